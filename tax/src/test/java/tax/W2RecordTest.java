/*
 * Builds W-2 and W-3 field data under a company inserted once before the tests. It checks the
 * employer fields taken from that company, the sums of wages and local taxes, and the fixed-width
 * RS state record that agents write. rs() captures one record as a string without its line ending,
 * so that lengths and substring positions count only the record.
 */
package tax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dbaccess.CompanyDao;
import dbaccess.CompanyFile;
import dbaccess.DbService;
import dbaccess.EmployeeDao;
import dbaccess.EmployeePaidDateRangeDTO;
import dbaccess.W2LocalTaxSumDTO;
import model.GLB;

class W2RecordTest {

	@BeforeAll
	static void connectWithACompany() {
		CompanyFile.createAndConnect("w2test");
		CompanyDao company = new CompanyDao();
		company.setCompanyId(1);
		company.setCompanyName("Acme Tools");
		company.setCity("Mobile");
		company.setState("AL");
		company.setZipCode("36602");
		company.setFederalEmployerIdNumber("12-3456789");
		company.setStateIdNumber("R12345");
		DbService.getInstance().insertRecord(company);
		// The company is read back into GLB.COMPANY, and the employer name and the city, state and
		// zip line asserted below come from there.
		GLB.COMPANY = DbService.getInstance().getCompany();
	}

	private static W2FormFieldData w2(String state) {
		EmployeeDao emp = new EmployeeDao();
		emp.setFirstName("Ann");
		emp.setLastName("Lee");
		emp.setSocialSecurityNumber("123-45-6789");
		emp.setIncomeTaxState(state);
		W2FormFieldData w2 = new W2FormFieldData(emp);
		w2.setWages(new BigDecimal("52000.00"));
		w2.setSutWages(new BigDecimal("7000.00"));
		w2.setStateWages(new BigDecimal("52000.00"));
		w2.setStateIncomeTax(new BigDecimal("1500.00"));
		w2.setFederalTaxWithheld(new BigDecimal("4200.00"));
		w2.setDtDao(new EmployeePaidDateRangeDTO(1, LocalDate.of(2025, 3, 14), LocalDate.of(2025, 10, 31)));
		return w2;
	}

	private static String rs(IStateTaxAgent agent, String state) {
		StringWriter out = new StringWriter();
		// try-with-resources closes the writer, which flushes everything into out before it is
		// read.
		try (PrintWriter writer = new PrintWriter(out)) {
			agent.generateRSRecord(writer, w2(state));
		}
		String line = out.toString();
		// Cuts the trailing platform line separator, so the 512-character check sees the record
		// alone.
		return line.substring(0, line.length() - System.lineSeparator().length());
	}

	@Test
	void w2AndW3CarryTheCompanyAndTheSums() {
		W2FormFieldData w2 = w2("AL");
		assertEquals("Mobile, AL 36602", w2.getEmployerCityStateZipCode());
		assertEquals("R12345", w2.getBox15StateEIN());
		w2.addSocialSecurityWages(new BigDecimal("50000.00"));
		w2.addSocialSecurityWages(new BigDecimal("2000.00"));
		w2.addSocialSecurityTips(new BigDecimal("2000.00"));
		// Wages add up to 52000 and tips to 2000, and after the fix the wages are 50000, so the
		// tips are taken out.
		w2.fixSocialSecurityWages();
		assertEquals(new BigDecimal("50000.00"), w2.getSocialSecurityWages());
		for (int checkId = 1; checkId <= 2; checkId++) {
			// Two checks each post 260.00 to Bessemer, so the summed local tax is 520.00.
			CompanyFile.jurisdictionLine(checkId, 1, 10, "AL", "Bessemer", "26000.00", "260.00");
		}
		w2.setLocalTaxes(DbService.getInstance().findEmployeeLocalTaxSum(1));
		W2LocalTaxSumDTO local = w2.getLocalTaxes().get(0);
		assertEquals("Bessemer", local.getLocalityName());
		// compareTo ignores scale, so the check holds however many decimals the sum carries.
		assertEquals(0, new BigDecimal("520.00").compareTo(local.getLocalIncomeTax()));

		W3FormFieldData w3 = new W3FormFieldData();
		w3.addWages(w2.getWages());
		w3.addWages(new BigDecimal("30000.00"));
		w3.setNumberOfW2s(2);
		// 52000.00 + 30000.00 comes back as the text 82000.00.
		assertEquals("82000.00", w3.getWages());
		assertEquals("Acme Tools", w3.getEmployerName());
		assertEquals("Mobile, AL 36602", w3.getEmployerCityStateZipCode());
	}

	@Test
	void rsRecordIs512CharactersWithFirstAndLastPaidDate() {
		String ca = rs(StateTaxFactory.getInstance().makeStateTax2("CA"), "CA");
		assertEquals(512, ca.length());
		assertEquals("RS06", ca.substring(0, 4));
		assertEquals("0314202510312025", ca.substring(226, 242));   // positions 227-242
		String al = rs(StateTaxFactory.getInstance().makeStateTax2("AL"), "AL");
		assertEquals(512, al.length());
		assertEquals("0314202510312025", al.substring(226, 242));
		// The state id R12345 appears here as its digits, padded with zeros on the left to ten
		// characters.
		assertEquals("0000012345", al.substring(247, 257));          // AL state account number
		assertEquals(al, rs(new tax.y2024.StateTaxAL(), "AL"));        // the 2024 agent writes the same line
	}
}
