/*
 * Fills one company file, "paychecks", in @BeforeAll and then exercises DbService lookups,
 * year-to-date sums, the direct deposit list and vendor payment queries against that shared data.
 * The tests run in the order set by @Order. Only the delete test is annotated, with
 * Integer.MAX_VALUE, so it runs after the others that read the rows it empties. The direct deposit
 * test changes check 1, but no other test reads deposit state. Amounts are compared through
 * assertAmount, so a stored scale such as 20.00 still equals 20.
 */
package dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Employees, paychecks, year to date, direct deposit and vendors on a company file holding two
 * employees, three checks on two pay dates and one vendor with two payments.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EmployeePaycheckTest {

	/**
	 * JAN10 and JAN24 are the two pay dates. JAN24 is the date of check 3, which the year-to-date
	 * test uses as its cutoff.
	 */
	static final LocalDate JAN10 = LocalDate.of(2025, 1, 10);
	static final LocalDate JAN24 = LocalDate.of(2025, 1, 24);
	/**
	 * Set once in fill and shared by every test and helper.
	 */
	static DbService db;

	@BeforeAll
	static void fill() {
		CompanyFile.createAndConnect("paychecks");
		db = DbService.getInstance();
		// Ann has direct deposit and Bob has not. This decides which checks the direct deposit
		// list shows.
		employee(1, "Ann", "Lee", "111-11-1111", true);
		employee(2, "Bob", "Stone", "222-22-2222", false);
		// Bob's chosen name is Bobby Stone. A name search for Bobby finds him only through this
		// row.
		EmployeeChosenNameDao chosen = new EmployeeChosenNameDao();
		chosen.setEmployeeId(2);
		chosen.setFirstName("Bobby");
		chosen.setLastName("Stone");
		db.insertRecord(chosen);
		EmployeePayTypeDao pay = new EmployeePayTypeDao();
		pay.setEmployeeId(1);
		pay.setPayTypeId(1);
		pay.setPayRate(new BigDecimal("20.00"));
		db.insertRecord(pay);
		// Employee 1 gets tax ids 1 and 2, in that order. The DTO test reads tax 2 at index 1.
		for (int taxId : new int[] { 1, 2 }) {
			EmployeeTaxCategoryDao tax = new EmployeeTaxCategoryDao();
			tax.setEmployeeId(1);
			tax.setTaxId(taxId);
			db.insertRecord(tax);
		}
		EmployeeDeductionCategoryDao ded = new EmployeeDeductionCategoryDao();
		ded.setEmployeeId(1);
		ded.setDeductionId(1);
		ded.setDeductionValueQ1(new BigDecimal("5"));
		db.insertRecord(ded);

		// Each check's net pay is gross minus tax minus deduction: 900-150-45=705, 500-60-0=440
		// and 1000-170-50=780. Checks 1 and 3 are flagged for direct deposit, and check 2 is not.
		check(1, 1, 101, JAN10, "900", "150", "45", "705", true);
		check(2, 2, 102, JAN10, "500", "60", "0", "440", false);
		check(3, 1, 103, JAN24, "1000", "170", "50", "780", true);
		// The pay lines add up to each check's gross. Check 1 is 800+100=900, and check 3 is
		// 800+200=1000.
		payLine(1, 1, 1, "800");
		payLine(1, 1, 4, "100");
		payLine(2, 2, 1, "500");
		payLine(3, 1, 1, "800");
		payLine(3, 1, 4, "200");
		// The tax lines add up to each check's total tax. Check 1 is 100+50=150, and check 3 is
		// 108+62=170.
		CompanyFile.taxLine(1, 1, 1, "855", "100");
		CompanyFile.taxLine(1, 1, 2, "900", "50");
		CompanyFile.taxLine(2, 2, 1, "500", "60");
		CompanyFile.taxLine(3, 1, 1, "950", "108");
		CompanyFile.taxLine(3, 1, 2, "1000", "62");
		// Deduction 1 on both of Ann's checks, with base 900 and amount 45, then base 1000 and
		// amount 50.
		deductionLine(1, 1, "900", "45");
		deductionLine(3, 1, "1000", "50");
		// A Detroit local tax line on check 3 only, under tax id 10.
		CompanyFile.jurisdictionLine(3, 1, 10, "MI", "DETROIT", "1000", "20");

		VendorDao vendor = new VendorDao();
		vendor.setVendorId(1);
		vendor.setVendorName("Acme Supply");
		db.insertRecord(vendor);
		ExpenseCategoryDao category = new ExpenseCategoryDao();
		category.setExpenseCategoryId(1);
		category.setExpenseCategoryName("Office");
		db.insertRecord(category);
		// Two payments to vendor 1 with check numbers 501 and 502. These feed the max payment id
		// and check number pair.
		payment(1, LocalDate.of(2025, 2, 1), 501, "250");
		payment(2, LocalDate.of(2025, 3, 1), 502, "125");
	}

	@Test
	void employeesAreFoundByNameFullNameAndChosenName() {
		assertEquals(2, db.findAllEmployees().size());
		assertEquals(1, db.findEmployeeByName("Ann", "Lee").get(0).getEmployeeId());
		// no employee is called Bobby Stone: the second try finds him by his chosen name
		assertEquals(2, db.findEmployeeByName("Bobby", "Stone").get(0).getEmployeeId());
		// Ann's first name with Bob's last name matches neither a legal name nor a chosen name.
		assertTrue(db.findEmployeeByName("Ann", "Stone").isEmpty());
		// A full name search uses the legal name, so "Bob Stone" finds employee 2 without his
		// chosen name.
		List<EmployeeDao> byFullName = db.findEmployeeByFullName("Bob Stone");
		assertEquals(1, byFullName.size());
		assertEquals(2, byFullName.get(0).getEmployeeId());
		assertEquals(2, db.getMaxEmployeeId());
		assertEquals(2L, db.findEmployeeCount());
	}

	@Test
	void employeeSetupComesAsDtosAndEntities() {
		// The DTO carries the pay type name joined from the setup, so pay type 1 reads "Regular
		// Hourly".
		EmployeePayTypeDTO pay = db.findEmployeePayTypeList(1).get(0);
		assertEquals("Regular Hourly", pay.getPayTypeName());
		assertAmount("20", pay.getPayRate());
		List<EmployeeTaxCategoryDTO> taxes = db.findEmployeeTaxCategoryList(1);
		assertEquals(2, taxes.size());
		// Index 1 holds tax id 2, so the assertion relies on the list coming back with tax 1
		// first.
		assertEquals("Social Security - Employee", taxes.get(1).getTaxTitle());
		assertEquals("Employee", taxes.get(1).getPaidBy());
		assertEquals("401K (Employee)", db.findEmployeeDeductionCategoryList(1).get(0).getDeductionTitle());
		// The Dao lists give the same setup rows as entities: 1 pay type, 2 taxes and 1 deduction.
		assertEquals(1, db.findEmployeePayTypeDaoList(1).size());
		assertEquals(2, db.findEmployeeTaxDaoList(1).size());
		assertEquals(1, db.findEmployeeDeductionDaoList(1).size());
		// Employee 2 has no tax rows, and the result is an empty list.
		assertTrue(db.findEmployeeTaxDaoList(2).isEmpty());
	}

	@Test
	void checksAndTheirLinesAreListed() {
		assertEquals(3, db.findPaycheckList().size());
		// Lines are fetched by check id and employee id. Index 1 being pay type 4 with value 200
		// relies on the lines coming back in pay type order.
		List<PaycheckPayTypeDetailDao> pay = db.findCheckPayTypeDetails(3, 1);
		assertEquals(2, pay.size());
		assertAmount("200", pay.get(1).getPayValue());
		assertEquals(2, db.findCheckTaxDetails(3, 1).size());
		assertEquals("DETROIT", db.findCheckTaxJurisdictionDetails(3, 1).get(0).getTaxJurisdiction());
		assertAmount("50", db.findCheckDeductionDetails(3, 1).get(0).getDeductionAmount());
		// Check 3 belongs to employee 1, so asking for employee 2 on it finds no lines.
		assertTrue(db.findCheckPayTypeDetails(3, 2).isEmpty());
		// The pair holds the highest check id in int1 and the highest check number in int2.
		IntegerPairDTO max = db.getMaxCheckNumberAndId();
		assertEquals(3, max.getInt1());
		assertEquals(103, max.getInt2());
	}

	@Test
	void yearToDateSumsEachIdOverTheEarlierChecks() {
		// all checks of employee 1: the lines of checks 1 and 3 come sorted by id and are summed
		Hashtable<Integer, BigDecimal> payAll = db.findEmployeePayTypeAll(1);
		// Pay type 1 is 800 on check 1 plus 800 on check 3, giving 1600. Pay type 4 is 100 + 200 =
		// 300.
		assertAmount("1600", payAll.get(1));
		assertAmount("300", payAll.get(4));
		EmployeeTaxYTD taxAll = db.findEmployeeTaxAll(1).get(1);
		// Tax 1 amounts are 100 + 108 = 208. The taxable bases are 855 + 950 = 1805.
		assertAmount("208", taxAll.getTaxYTD());
		assertAmount("1805", taxAll.getTaxBaseYTD());
		// Deduction 1 is 45 + 50 = 95.
		assertAmount("95", db.findEmployeeDeductionAll(1).get(1).getDeductionYTD());

		// before check 3 (paid Jan 24): check 1 only; employee 2's check of Jan 10 is not counted
		Hashtable<Integer, BigDecimal> payYtd = db.findEmployeePayTypeYTD(1, JAN24, 3);
		assertAmount("800", payYtd.get(1));
		assertAmount("100", payYtd.get(4));
		Hashtable<Integer, EmployeeTaxYTD> taxYtd = db.findEmployeeTaxYTD(1, JAN24, 3);
		assertAmount("100", taxYtd.get(1).getTaxYTD());
		// Tax 2 had a taxable base of 900 on check 1.
		assertAmount("900", taxYtd.get(2).getTaxBaseYTD());
		EmployeeDeductionYTD dedYtd = db.findEmployeeDeductionYTD(1, JAN24, 3).get(1);
		assertAmount("45", dedYtd.getDeductionYTD());
		assertAmount("900", dedYtd.getDeductionBaseYTD());
		// One summary row for the checks before check 3. It carries check 1's header totals: gross
		// 900, net 705, tax 150 and deduction 45.
		PaycheckEmployeeYTDDTO ytd = db.findPaycheckYTD(1, JAN24, 3).get(0);
		assertAmount("900", ytd.getGrossPayYTD());
		assertAmount("705", ytd.getNetPayYTD());
		assertAmount("150", ytd.getTotalTaxYTD());
		assertAmount("45", ytd.getTotalDeductionYTD());

		// before check 1, the employee's first: nothing earlier
		assertTrue(db.findEmployeePayTypeYTD(1, JAN10, 1).isEmpty());
		// With no earlier check, the paycheck year to date is an empty list, not a row of zeros.
		assertTrue(db.findPaycheckYTD(1, JAN10, 1).isEmpty());
	}

	@Test
	void depositedCheckLeavesTheDirectDepositList() {
		// Checks 1 and 3 are open. Check 2 is not a direct deposit check. All employees share
		// routing number 111000025.
		List<PaycheckDirectDepositDTO> open = db.findPaycheckListForDirectDeposit();
		assertEquals(2, open.size());
		assertEquals("111000025", open.get(0).getBankRoutingNumber());
		// A deposit with id 7 and trace number 40 must exist before checks can be linked to it.
		DirectDepositDao deposit = new DirectDepositDao(7);
		deposit.setTraceNo(40);
		db.insertRecord(deposit);
		// Links check 1 to deposit 7. After that it leaves the open list, and only check 3
		// remains.
		db.updatePaycheckForDirectDeposit(1, 7);
		open = db.findPaycheckListForDirectDeposit();
		assertEquals(1, open.size());
		assertEquals(3, open.get(0).getCheckId());
		assertEquals(1, db.findAllDirectDeposits().size());
		// int1 is the highest deposit id, 7, and int2 is the highest trace number, 40.
		IntegerPairDTO max = db.getMaxDirectDepositIdTraceNo();
		assertEquals(7, max.getInt1());
		assertEquals(40, max.getInt2());
	}

	@Test
	void vendorPaymentsAreListedWithVendorAndCategory() {
		assertEquals("Acme Supply", db.findAllVendors().get(0).getVendorName());
		assertEquals(1, db.findExpenseCategories().size());
		assertEquals(2, db.findVendorPaymentList(1).size());
		List<VendorPaymentDTO> payments = db.findVendorPaymentDTOList(1);
		assertEquals(2, payments.size());
		// Index 1 is the March 1 payment for 125. The DTO adds the vendor name and expense
		// category name to each payment.
		assertEquals("Acme Supply", payments.get(1).getVendorName());
		assertEquals("Office", payments.get(1).getExpenseCategoryName());
		assertEquals(LocalDate.of(2025, 3, 1), payments.get(1).getPaymentDate());
		assertAmount("125", payments.get(1).getAmount());
		assertEquals(1, db.getMaxVendorId());
		// The pair holds the highest payment id, 2, and the highest vendor check number, 502.
		IntegerPairDTO max = db.getMaxPaymentIdCheckNumber();
		assertEquals(2, max.getInt1());
		assertEquals(502, max.getInt2());
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void deleteAllEmptiesChecksAndVendorPayments() {
		// This test runs last because of its @Order. It removes the checks and vendor payments the
		// other tests read.
		db.deleteAllChecks();
		db.deleteAllVendorPayments();
		assertTrue(db.findPaycheckList().isEmpty());
		// The pay lines of check 3 are gone as well, so deleting all checks also clears their
		// detail lines.
		assertTrue(db.findCheckPayTypeDetails(3, 1).isEmpty());
		assertTrue(db.findVendorPaymentList(1).isEmpty());
	}

	static void assertAmount(String expected, BigDecimal actual) {
		// compareTo ignores scale, so "20" matches 20.00. The message supplier builds its text
		// only when the assertion fails.
		assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " <> " + actual);
	}

	/**
	 * Every employee gets the same routing number and an account number ending in the employee's
	 * id, for example "123451" for id 1.
	 */
	static void employee(int id, String first, String last, String ssn, boolean directDeposit) {
		EmployeeDao emp = new EmployeeDao();
		emp.setEmployeeId(id);
		emp.setFirstName(first);
		emp.setLastName(last);
		emp.setSocialSecurityNumber(ssn);
		emp.setIsDirectDeposit(directDeposit);
		emp.setBankRoutingNumber("111000025");
		emp.setBankAccountNumber("12345" + id);
		emp.setBankAccountType("Checking");
		db.insertRecord(emp);
	}

	/**
	 * The period begins 13 days before the pay date and ends on it, which makes a 14-day period.
	 */
	static void check(int checkId, int employeeId, int checkNumber, LocalDate payDate, String gross, String tax,
			String deduction, String net, boolean directDeposit) {
		PaycheckDao check = new PaycheckDao();
		check.setCheckId(checkId);
		check.setEmployeeId(employeeId);
		check.setCheckNumber(checkNumber);
		check.setPayDate(payDate);
		check.setBeginDate(payDate.minusDays(13));
		check.setEndDate(payDate);
		check.setGrossPay(new BigDecimal(gross));
		check.setTotalTax(new BigDecimal(tax));
		check.setTotalDeduction(new BigDecimal(deduction));
		check.setNetPay(new BigDecimal(net));
		check.setIsDirectDeposit(directDeposit);
		db.insertRecord(check);
	}

	static void payLine(int checkId, int employeeId, int payTypeId, String value) {
		PaycheckPayTypeDetailDao line = new PaycheckPayTypeDetailDao();
		line.setCheckId(checkId);
		line.setEmployeeId(employeeId);
		line.setPayTypeId(payTypeId);
		line.setPayValue(new BigDecimal(value));
		db.insertRecord(line);
	}

	/**
	 * Every deduction line uses deduction id 1.
	 */
	static void deductionLine(int checkId, int employeeId, String base, String amount) {
		PaycheckDeductionDetailDao line = new PaycheckDeductionDetailDao();
		line.setCheckId(checkId);
		line.setEmployeeId(employeeId);
		line.setDeductionId(1);
		line.setDeductionBase(new BigDecimal(base));
		line.setDeductionAmount(new BigDecimal(amount));
		db.insertRecord(line);
	}

	/**
	 * Every payment goes to vendor 1 under expense category 1, with form 1099 type NEC.
	 */
	static void payment(int paymentId, LocalDate date, int checkNumber, String amount) {
		VendorPaymentDao payment = new VendorPaymentDao();
		payment.setPaymentId(paymentId);
		payment.setVendorId(1);
		payment.setPaymentDate(date);
		payment.setCheckNumber(checkNumber);
		payment.setAmount(new BigDecimal(amount));
		payment.setExpenseCategoryId(1);
		payment.setForm1099Type("NEC");
		db.insertRecord(payment);
	}
}
