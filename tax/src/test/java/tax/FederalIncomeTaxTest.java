/*
 * Checks FederalIncomeTax.calcWithhold against yearly figures worked by hand. Each test builds an
 * employee with employee(), adds Step 3, Step 4 or older-form amounts where the case needs them,
 * and compares the per-pay result within half a cent.
 */
package tax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dbaccess.CompanyFile;
import dbaccess.EmployeeDao;

class FederalIncomeTaxTest {

	/**
	 * JUnit runs this static method once, before the first test of the class.
	 */
	@BeforeAll
	static void connect() {
		CompanyFile.createAndConnect("fedtax");
	}

	/**
	 * Sets only the filing status, frequency and the two W-4 flags. With w4New false, the
	 * allowance and extra-withholding fields drive the result instead, as the second test shows.
	 */
	private static EmployeeDao employee(String status, String frequency, boolean w4New, boolean step2) {
		EmployeeDao emp = new EmployeeDao();
		emp.setFederalTaxFilingStatus(status);
		emp.setPayFrequency(frequency);
		emp.setIsW4New(w4New);
		emp.setIsW4Step2Checked(step2);
		return emp;
	}

	@Test
	void singleAndMarriedMatchThe2025Table() {
		// Single, bi-weekly 2000: 2000 x 26 = 52000 - 8600 = 43400; row 18325-54875:
		// 1192.50 + 12% x (43400 - 18325) = 4201.50 a year / 26 = 161.60
		assertEquals(161.60, FederalIncomeTax.calcWithhold(employee("Single", "Bi-Weekly", true, false), 2000), 0.005);
		// Married, monthly 5000: 60000 - 12900 = 47100; row 40950-114050:
		// 2385 + 12% x (47100 - 40950) = 3123 / 12 = 260.25
		assertEquals(260.25, FederalIncomeTax.calcWithhold(employee("Married", "Monthly", true, false), 5000), 0.005);
	}

	@Test
	void step2Step4AndOlderW4Allowances() {
		// Head of household, Step 2 checked, weekly 1000, 4a 2600, 4b 1000: 52000 + 2600 - 1000 =
		// 53600, no standard deduction; Step 2 row 43675-62925: 3721 + 22% x 9925 = 5904.50 / 52
		EmployeeDao hoh = employee("Head of Household", "Weekly", true, true);
		hoh.setW4Step4aAmount(new BigDecimal("2600"));
		hoh.setW4Step4bAmount(new BigDecimal("1000"));
		// 5904.50 / 52 is 113.548, which is within the 0.005 tolerance of 113.55.
		assertEquals(113.55, FederalIncomeTax.calcWithhold(hoh, 1000), 0.005);
		// 2019 W-4, single, 2 allowances, semi-monthly 2000, 10 extra: 48000 - 2 x 4300 = 39400;
		// 1192.50 + 12% x 21075 = 3721.50 / 24 = 155.06 + 10
		EmployeeDao old = employee("Single", "Semi-Monthly", false, false);
		old.setFederalAllowances(2);
		old.setAdditionalFederalWithholding(BigDecimal.TEN);
		// 3721.50 / 24 is 155.0625. The 10 extra is added whole after the yearly tax is split per
		// pay.
		assertEquals(165.06, FederalIncomeTax.calcWithhold(old, 2000), 0.005);
	}

	@Test
	void step3CreditsComeOffTheBracketTax() {
		// Single, bi-weekly 2300: 59800 - 8600 = 51200; 1192.50 + 12% x 32875 = 5137.50 / 26 =
		// 197.60, less Step 3 2000 / 26 = 76.92
		EmployeeDao emp = employee("Single", "Bi-Weekly", true, false);
		emp.setW4Step3Amount(new BigDecimal("2000"));
		// Unrounded, 197.596 less 76.923 is 120.673. So the expected 120.67 is not the difference
		// of the rounded parts, which would be 120.68.
		assertEquals(120.67, FederalIncomeTax.calcWithhold(emp, 2300), 0.005);
	}
}
