/*
 * Runs state agents from StateTaxFactory against a bi-weekly employee and checks three things: the
 * per-pay state tax, the local amounts the agent leaves on the StateTaxInput, and the withholding
 * form round trip. In that round trip, getStateTaxWithholdInfoImpl fills a form, the test edits
 * its fields, and saveStateTaxWithholdInfoImpl copies them onto the employee. Several expectations
 * rest on TaxLocality rows in the database opened before the tests.
 */
package tax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dbaccess.CompanyFile;
import dbaccess.DbService;
import dbaccess.EmployeeDao;
import model.GLB;
import tax.y2025.StateTax00;

class StateWithholdingTest {

	@BeforeAll
	static void connect() {
		CompanyFile.createAndConnect("statetax");
	}

	/**
	 * Sets only the employee and the per-pay taxable amount. The worked numbers all multiply by
	 * 26, which matches the Bi-Weekly frequency of biweekly().
	 */
	private static StateTaxInput input(EmployeeDao emp, String amount) {
		StateTaxInput in = new StateTaxInput();
		in.setEmployee(emp);
		in.setTaxableAmt(new BigDecimal(amount));
		return in;
	}

	private static EmployeeDao biweekly() {
		EmployeeDao emp = new EmployeeDao();
		emp.setPayFrequency("Bi-Weekly");
		return emp;
	}

	@Test
	void flatRateCountyTaxFromTheDatabaseAndUnknownState() {
		// IL flat 4.95%: (1000 x 26 - 2775) x 0.0495 / 26 = 44.22, plus 5 extra through calc2
		EmployeeDao il = biweekly();
		// One allowance here gives the 2775 subtracted in the worked number.
		il.setStateInfo1("1");
		il.setAdditionalStateWithholding(new BigDecimal("5"));
		// assertEquals on BigDecimal uses equals, which also compares scale, so each expected
		// value is written with exactly two decimals.
		assertEquals(new BigDecimal("49.22"), StateTaxFactory.getInstance().makeStateTax("IL").calcStateIncomeTax2(input(il, "1000")));

		// IN 3% after (1000 + 1500) / 26 exemptions: (2000 - 96.15) x 0.03 = 57.12; Marion county
		// (TaxLocality row IN-49, 2.02%) on the full 2000 = 40.40
		EmployeeDao in = biweekly();
		in.setStateInfo1("1");
		in.setStateInfo2("1");
		in.setLocalTaxName1("Marion");
		StateTaxInput inInput = input(in, "2000");
		// The county tax is read from the same input after the state call, so calcStateIncomeTax
		// has to run first to leave it there.
		assertEquals(new BigDecimal("57.12"), StateTaxFactory.getInstance().makeStateTax("IN").calcStateIncomeTax(inInput));
		assertEquals(new BigDecimal("40.40"), inInput.getLocalTaxAmt1());

		// An unknown code gets null from makeStateTax, but makeStateTax2 gives a StateTax00 that
		// can still be called and returns zero.
		assertNull(StateTaxFactory.getInstance().makeStateTax("ZZ"));
		IStateTaxAgent none = StateTaxFactory.getInstance().makeStateTax2("ZZ");
		assertTrue(none instanceof StateTax00);
		assertEquals(0, none.calcStateIncomeTax(input(il, "1000")).signum());
	}

	@Test
	void delawareBracketsAndWilmingtonSetThroughItsForm() {
		IStateTaxAgent de = StateTaxFactory.getInstance().makeStateTax("DE");
		EmployeeDao emp = biweekly();
		// Passing null gives the form with its defaults, which the worked number below reads as
		// single with one allowance. Only the Wilmington choice is changed before saving onto the
		// employee.
		StateTaxWithholdInfo form = de.getStateTaxWithholdInfoImpl(null);
		form.setField6Value("Wilmington");
		de.saveStateTaxWithholdInfoImpl(emp, form);
		// Single, 1 allowance, 1500 bi-weekly: 39000 - 3250 = 35750; row 25000-60000:
		// 1001 + 5.55% x 10750 = 1597.63 - 110 = 1487.63 / 26 = 57.22; Wilmington 1.25% x 1500
		StateTaxInput in = input(emp, "1500");
		assertEquals(new BigDecimal("57.22"), de.calcStateIncomeTax(in));
		assertEquals(new BigDecimal("18.75"), in.getLocalTaxAmt2());
	}

	@Test
	void formSavedOnTheEmployeeComesBackAfterReload() {
		DbService db = DbService.getInstance();
		IStateTaxAgent in = StateTaxFactory.getInstance().makeStateTax("IN");
		EmployeeDao emp = new EmployeeDao();
		emp.setEmployeeId(GLB.getNextEmployeeId());
		emp.setLastName("Form");
		emp.setDateOfBirth(LocalDate.of(1990, 1, 1));
		// The row is inserted first so that the later updateRecord and findRecordById have a
		// stored employee to work on.
		db.insertRecord(emp);

		StateTaxWithholdInfo form = in.getStateTaxWithholdInfoImpl(emp);
		assertTrue(form.getField9().contains("Hamilton"));   // county list read from TaxLocality
		form.setField4("2");
		form.setField5("3");
		form.setField7("1");
		form.setField9Value("Hamilton");
		in.saveStateTaxWithholdInfoImpl(emp, form);
		db.updateRecord(emp);

		// Resetting the form first means the values asserted below must come from the reloaded
		// employee, not from what is still set on the agent's form object.
		in.initStateTaxWithholdInfoImpl();
		StateTaxWithholdInfo back = in.getStateTaxWithholdInfoImpl(db.findRecordById(EmployeeDao.class, emp.getEmployeeId()));
		assertEquals("2", back.getField4());
		assertEquals("3", back.getField5());
		assertEquals("1", back.getField7());
		assertEquals("Hamilton", back.getField9Value());
	}

	@Test
	void alabamaFormOpensBeforeAnyAlabamaPay() {
		StateTaxWithholdInfo form = StateTaxFactory.getInstance().makeStateTax("AL").getStateTaxWithholdInfoImpl(new EmployeeDao());
		// The list starts with an empty entry, so the form offers a blank choice before any city.
		assertEquals(List.of("", "Bessemer", "Birmingham", "Gadsden", "Macon County"), form.getField6());
	}

	@Test
	void ohioCityIsTaxedWithoutASchoolDistrict() {
		// Columbus (TaxLocality OH-M-18000, 2.5%) on 2000 bi-weekly, no school district
		EmployeeDao emp = biweekly();
		// The value is the locality code, a space, then the city name, as in the TaxLocality key
		// of the comment.
		emp.setLocalTaxName2("18000 Columbus");
		StateTaxInput in = input(emp, "2000");
		StateTaxFactory.getInstance().makeStateTax("OH").calcStateIncomeTax(in);
		assertEquals(new BigDecimal("50.00"), in.getLocalTaxAmt2());
	}

	@Test
	void lowPayOwesNoStateTaxButStillItsLocalTax() {
		// IL: 100 x 26 = 2600 is below the 2775 allowance, so nothing is withheld (not -0.33)
		EmployeeDao il = biweekly();
		il.setStateInfo1("1");
		assertEquals(new BigDecimal("0.00"), StateTaxFactory.getInstance().makeStateTax("IL").calcStateIncomeTax(input(il, "100")));

		// AL: 2600 a year is under the 3000 standard deduction, but Birmingham's 1% is still due
		EmployeeDao al = biweekly();
		al.setStateFilingStatus("S");
		al.setLocalTaxName1("Birmingham");
		StateTaxInput alInput = input(al, "100");
		alInput.setFederalTaxAmt(BigDecimal.ZERO);
		// signum checks for zero whatever the scale of the result, unlike the equals-based checks
		// elsewhere.
		assertEquals(0, StateTaxFactory.getInstance().makeStateTax("AL").calcStateIncomeTax(alInput).signum());
		// Birmingham's 1% of the 100 pay gives 1.00.
		assertEquals(new BigDecimal("1.00"), alInput.getLocalTaxAmt2());
	}

	@Test
	void blankNorthCarolinaAllowancesCountAsNone() {
		// (2000 x 26 - 12750) x 0.0435 / 26 = 65.67, withheld in whole dollars
		assertEquals(new BigDecimal("66.00"), StateTaxFactory.getInstance().makeStateTax("NC").calcStateIncomeTax(input(biweekly(), "2000")));
	}

	@Test
	void pennsylvaniaBlankResidentRateStillTakesTheOtherLocalTaxes() {
		// PA form with a resident PSD code but no rate: non-resident 1% of 2000 and LST 52.00 / 26
		for (IStateTaxAgent pa : List.of(StateTaxFactory.getInstance().makeStateTax("PA"), new tax.y2024.StateTaxPA())) {
			EmployeeDao emp = biweekly();
			StateTaxWithholdInfo form = pa.getStateTaxWithholdInfoImpl(null);
			form.setField4("510101");
			form.setField7("880000");
			form.setField8("0.01");
			form.setField10("52.00");
			pa.saveStateTaxWithholdInfoImpl(emp, form);
			StateTaxInput in = input(emp, "2000");
			// 61.40 is 3.07% of 2000.
			assertEquals(new BigDecimal("61.40"), pa.calcStateIncomeTax(in));
			assertEquals(new BigDecimal("20.00"), in.getLocalTaxAmt2());
			// 52.00 / 26 pays gives 2.00 in the third local amount.
			assertEquals(new BigDecimal("2.00"), in.getLocalTaxAmt3());
		}
	}

	@Test
	void ohioFormForANewEmployeeStartsWithoutTheLastCity() {
		IStateTaxAgent oh = StateTaxFactory.getInstance().makeStateTax("OH");
		EmployeeDao emp = biweekly();
		emp.setLocalTaxName2("18000 Columbus");
		assertEquals("18000 Columbus", oh.getStateTaxWithholdInfoImpl(emp).getField9Value());
		// Calling init afterwards clears the city, so a form opened for the next employee does not
		// carry Columbus over.
		assertEquals("", oh.initStateTaxWithholdInfoImpl().getField9Value());
	}
}
