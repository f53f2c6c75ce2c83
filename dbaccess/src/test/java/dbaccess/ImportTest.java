/*
 * Imports CSV rows into a connected company file through the field enums' column mapping and
 * DbService's upsert calls, then reads the stored records back. Each import follows the same
 * order: reset the enum's mapped columns, map each field to a column index, build the update and
 * insert queries, then upsert one row. The mapping is static enum state, so every test resets it
 * before mapping. The pay, tax and deduction line tests show that a line's id comes from its
 * title, which overrides the id column.
 */
package dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import field.CompanyFieldEnum;
import field.PaycheckDeductionDetailFieldEnum;
import field.PaycheckFieldEnum;
import field.PaycheckFieldTypeEnum;
import field.PaycheckPayDetailFieldEnum;
import field.PaycheckTaxDetailFieldEnum;
import model.GLB;

class ImportTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void connect() {
		CompanyFile.createAndConnect("importtest");
	}

	/** Writes a header and one data row to a CSV file and reads the data row back as fields. */
	private static String[] csvRow(String name, String text) throws IOException {
		// Writes the text, reads it back and takes the second line, skipping the header. The split
		// limit of -1 keeps trailing empty fields, so column indexes stay aligned with the
		// mapping.
		Path file = dir.resolve(name);
		Files.writeString(file, text);
		return Files.readAllLines(file).get(1).split(",", -1);
	}

	@Test
	void companyRowIsInsertedThenUpdated() throws IOException {
		DbService db = DbService.getInstance();
		// Clears any mapping left by an earlier import before the five columns are set.
		CompanyFieldEnum.resetMappedCols();
		CompanyFieldEnum.CompanyName.setMappedCol(0);
		CompanyFieldEnum.State.setMappedCol(1);
		CompanyFieldEnum.PayFrequency.setMappedCol(2);
		CompanyFieldEnum.FEIN.setMappedCol(3);
		CompanyFieldEnum.FederalDoesRounding.setMappedCol(4);
		String[] row = csvRow("company.csv", "Company Name,State,Pay Frequency,FEIN,Rounding\n"
				+ "Acme Tools,CA,bi-weekly,12-3456789,Y\n");

		// the starter has no company row, so the first upsert inserts company 1
		assertNull(GLB.COMPANY);
		// Both queries must be built before the upsert. Because of &&, the insert query is built
		// only when the update query succeeded.
		assertTrue(db.createUpdateCompanyQuery() && db.createInsertCompanyQuery());
		// GLB.COMPANY is null, so the row is inserted as company 1.
		assertTrue(db.upsertCompanyRecord(row));
		// Reconnecting reloads GLB.COMPANY, so the assertions read what was stored.
		db.connectToDatabase("importtest");
		assertEquals("Acme Tools", GLB.COMPANY.getCompanyName());
		assertEquals("CA", GLB.COMPANY.getState());
		// The lower-case "bi-weekly" from the file is stored as the pay period name "Bi-Weekly".
		assertEquals("Bi-Weekly", GLB.COMPANY.getPayFrequency());
		assertEquals("12-3456789", GLB.COMPANY.getFederalEmployerIdNumber());

		// with the company loaded the next upsert updates it
		row[0] = "Acme Tools Inc";
		assertTrue(db.createUpdateCompanyQuery() && db.createInsertCompanyQuery());
		// The company is now loaded, so the row updates it.
		assertTrue(db.upsertCompanyRecord(row));
		db.connectToDatabase("importtest");
		assertEquals("Acme Tools Inc", GLB.COMPANY.getCompanyName());
	}

	/**
	 * Builds both queries for the given record type, upserts the row and asserts that each step
	 * returns true.
	 */
	private static void upsert(PaycheckFieldTypeEnum type, String[] row) {
		DbService db = DbService.getInstance();
		assertTrue(db.createUpdatePaycheckQuery(type) && db.createInsertPaycheckQuery(type));
		assertTrue(db.upsertPaycheckRecord(row, type));
	}

	/** Maps check, id, employee, name and amount columns, in that order, for pay lines. */
	private static void mapPayLines() {
		PaycheckPayDetailFieldEnum.resetMappedCols();
		PaycheckPayDetailFieldEnum.CheckId.setMappedCol(0);
		PaycheckPayDetailFieldEnum.PayTypeId.setMappedCol(1);
		PaycheckPayDetailFieldEnum.EmployeeId.setMappedCol(2);
		PaycheckPayDetailFieldEnum.PayTypeName.setMappedCol(3);
		PaycheckPayDetailFieldEnum.PayValue.setMappedCol(4);
	}

	/** The same columns for deduction lines. */
	private static void mapDeductionLines() {
		PaycheckDeductionDetailFieldEnum.resetMappedCols();
		PaycheckDeductionDetailFieldEnum.CheckId.setMappedCol(0);
		PaycheckDeductionDetailFieldEnum.DeductionId.setMappedCol(1);
		PaycheckDeductionDetailFieldEnum.EmployeeId.setMappedCol(2);
		PaycheckDeductionDetailFieldEnum.DeductionTitle.setMappedCol(3);
		PaycheckDeductionDetailFieldEnum.DeductionAmount.setMappedCol(4);
	}

	@Test
	void paycheckWithPayTaxAndDeductionLines() throws IOException {
		// Maps the paycheck columns, SSN included. The pay date is read from MM/dd/yyyy text, so
		// 01/15/2025 is stored as 2025-01-15.
		PaycheckFieldEnum.resetMappedCols();
		PaycheckFieldEnum.CheckId.setMappedCol(0);
		PaycheckFieldEnum.CheckNumber.setMappedCol(1);
		PaycheckFieldEnum.EmployeeId.setMappedCol(2);
		PaycheckFieldEnum.SocialSecurityNumber.setMappedCol(3);
		PaycheckFieldEnum.PayDate.setMappedCol(4);
		PaycheckFieldEnum.GrossPay.setMappedCol(5);
		PaycheckFieldEnum.NetPay.setMappedCol(6);
		upsert(PaycheckFieldTypeEnum.Paycheck, csvRow("check.csv",
				"Check,Number,Employee,SSN,Pay Date,Gross,Net\n7,1001,1,123-45-6789,01/15/2025,1000.00,850.00\n"));

		// the id columns are ignored when the name matches a base pay type, tax or deduction
		mapPayLines();
		// The title "Salary" with id 0 lands on pay type 3, stored under the name "Annual Salary".
		upsert(PaycheckFieldTypeEnum.PaycheckPayDetail, csvRow("pay.csv",
				"Check,Pay Type Id,Employee,Pay Type,Amount\n7,0,1,Salary,1000.00\n"));

		PaycheckTaxDetailFieldEnum.resetMappedCols();
		PaycheckTaxDetailFieldEnum.CheckId.setMappedCol(0);
		PaycheckTaxDetailFieldEnum.TaxId.setMappedCol(1);
		PaycheckTaxDetailFieldEnum.EmployeeId.setMappedCol(2);
		PaycheckTaxDetailFieldEnum.TaxTitle.setMappedCol(3);
		PaycheckTaxDetailFieldEnum.TaxAmount.setMappedCol(4);
		// "Federal Income" lands on tax 1, whose stored title is "Federal Income Tax".
		upsert(PaycheckFieldTypeEnum.PaycheckTaxDetail, csvRow("tax.csv",
				"Check,Tax Id,Employee,Tax,Amount\n7,0,1,Federal Income,100.00\n"));

		mapDeductionLines();
		// "Health Insurance" lands on deduction 3, which the key below looks up.
		upsert(PaycheckFieldTypeEnum.PaycheckDeductionDetail, csvRow("deduction.csv",
				"Check,Deduction Id,Employee,Deduction,Amount\n7,0,1,Health Insurance,50.00\n"));

		DbService db = DbService.getInstance();
		PaycheckDao check = db.findRecordById(PaycheckDao.class, 7);
		assertEquals(1001, check.getCheckNumber());
		assertEquals(LocalDate.of(2025, 1, 15), check.getPayDate());
		assertEquals(0, new BigDecimal("850").compareTo(check.getNetPay()));
		// The key is check id, pay type id and employee id, here check 7, pay type 3 and employee
		// 1.
		PaycheckPayTypeDetailDao pay = db.findRecordById(PaycheckPayTypeDetailDao.class, new PaycheckPayTypeDetailId(7, 3, 1));
		assertEquals("Annual Salary", pay.getPayTypeName());
		assertEquals(0, new BigDecimal("1000").compareTo(pay.getPayValue()));
		PaycheckTaxDetailDao tax = db.findRecordById(PaycheckTaxDetailDao.class, new PaycheckTaxDetailId(7, 1, 1));
		assertEquals("Federal Income Tax", tax.getTaxTitle());
		assertEquals(0, new BigDecimal("100").compareTo(tax.getTaxAmount()));
		PaycheckDeductionDetailDao deduction = db.findRecordById(PaycheckDeductionDetailDao.class, new PaycheckDeductionDetailId(7, 3, 1));
		assertEquals(0, new BigDecimal("50").compareTo(deduction.getDeductionAmount()));
	}

	@Test
	void paycheckWithoutCheckNumberIsInserted() throws IOException {
		// No CheckNumber column is mapped for this import.
		PaycheckFieldEnum.resetMappedCols();
		PaycheckFieldEnum.CheckId.setMappedCol(0);
		PaycheckFieldEnum.EmployeeId.setMappedCol(1);
		PaycheckFieldEnum.PayDate.setMappedCol(2);
		PaycheckFieldEnum.GrossPay.setMappedCol(3);
		PaycheckFieldEnum.NetPay.setMappedCol(4);
		upsert(PaycheckFieldTypeEnum.Paycheck, csvRow("nonumber.csv",
				"Check,Employee,Pay Date,Gross,Net\n8,1,01/31/2025,1000.00,850.00\n"));

		PaycheckDao check = DbService.getInstance().findRecordById(PaycheckDao.class, 8);
		// With no column for it, the check number stays null instead of becoming 0.
		assertNull(check.getCheckNumber());
		assertEquals(LocalDate.of(2025, 1, 31), check.getPayDate());
	}

	@Test
	void linesLandOnTheClosestTitle() throws IOException {
		mapPayLines();
		// The title "Vacation Pay Hourly" lands on pay type 13 and keeps its name.
		upsert(PaycheckFieldTypeEnum.PaycheckPayDetail, csvRow("vacation.csv",
				"Check,Pay Type Id,Employee,Pay Type,Amount\n9,0,1,Vacation Pay Hourly,80.00\n"));
		mapDeductionLines();
		// "401K (Employee)" and "401K (Employer)" differ only inside the brackets, yet they land
		// on deductions 1 and 2. Both lines share check 9 and employee 1, so they stay separate
		// only because of their deduction ids.
		upsert(PaycheckFieldTypeEnum.PaycheckDeductionDetail, csvRow("employee401k.csv",
				"Check,Deduction Id,Employee,Deduction,Amount\n9,0,1,401K (Employee),40.00\n"));
		upsert(PaycheckFieldTypeEnum.PaycheckDeductionDetail, csvRow("employer401k.csv",
				"Check,Deduction Id,Employee,Deduction,Amount\n9,0,1,401K (Employer),20.00\n"));

		DbService db = DbService.getInstance();
		assertEquals("Vacation Pay Hourly", db.findRecordById(PaycheckPayTypeDetailDao.class, new PaycheckPayTypeDetailId(9, 13, 1)).getPayTypeName());
		assertEquals(0, new BigDecimal("40").compareTo(db.findRecordById(PaycheckDeductionDetailDao.class, new PaycheckDeductionDetailId(9, 1, 1)).getDeductionAmount()));
		assertEquals(0, new BigDecimal("20").compareTo(db.findRecordById(PaycheckDeductionDetailDao.class, new PaycheckDeductionDetailId(9, 2, 1)).getDeductionAmount()));
	}
}
