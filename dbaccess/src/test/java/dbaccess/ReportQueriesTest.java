/*
 * Builds the company file "reports" once and checks DbService's report, tax form and dashboard
 * queries against sums worked from the rows in the class comment. Each assertion turns the query
 * result into strings of space-joined fields. It uses rows for lists and s for amounts, which
 * prints a BigDecimal without trailing zeros. Most tests only read. The paid-date and dashboard
 * tests write paid-date ranges and monthly summary rows that no other test reads. The tax
 * liability test changes only the deposit objects it got back.
 */
package dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import model.form.FederalTaxDeposit;
import model.form.FederalTaxDepositSettlement;

/**
 * Reports, tax form sums and the dashboard on a company file filled here. Sums were worked out by
 * hand from the rows below.
 *
 * <pre>
 * check emp pay date    gross  tax  ded  hours  taxes (id: amount; taxable = gross)
 * 1     101 2025-01-10  1000   100  50   40     1: 38     2: 62     3: 62
 * 2     102 2025-01-10  2000   300  0    80     1: 176    2: 124    3: 124    (tips 100, FUTA gross taxable 1800)
 * 3     101 2025-02-14  1200   120  50   48     1: 20.60  2: 74.40  3: 74.40  10: 25 (Detroit)
 * 4     102 2025-07-01  3000   450  0    80     1: 264    2: 186    3: 186
 * </pre>
 * Net pay = gross - tax - deduction, federal taxable = gross - deduction, the other wages = gross.
 * Vendor 1 (1099-NEC) is paid 500 on 01-15, 700 on 03-20, 100 on 04-02 and 50 unreported on 02-05;
 * vendor 2 (1099-MISC) 1000 in Box1 on 01-31 and on 02-28, and 300 in Box3 on 02-28.
 */
class ReportQueriesTest {

	/**
	 * JAN10 to FEB14 is the main range. It covers checks 1 to 3 and leaves out check 4, paid July
	 * 1.
	 */
	static final LocalDate JAN10 = LocalDate.of(2025, 1, 10), FEB14 = LocalDate.of(2025, 2, 14);

	/**
	 * Set once in fill and shared by every test and helper.
	 */
	static DbService db;

	@BeforeAll
	static void fill() {
		CompanyFile.createAndConnect("reports");
		db = DbService.getInstance();
		employee(101, "Ann", "Lee", "111-11-1111");
		employee(102, "Bob", "Kim", "222-22-2222");
		paycheck(1, 101, JAN10, "1000", "100", "50", "40", null);
		paycheck(2, 102, JAN10, "2000", "300", "0", "80", "1800");
		paycheck(3, 101, FEB14, "1200", "120", "50", "48", null);
		paycheck(4, 102, LocalDate.of(2025, 7, 1), "3000", "450", "0", "80", null);
		taxes(1, 101, "1000", "38", "62");
		taxes(2, 102, "2000", "176", "124");
		taxes(3, 101, "1200", "20.60", "74.40");
		taxes(4, 102, "3000", "264", "186");
		// Check 3 gets a Detroit local tax under tax 10 as both a tax line and a jurisdiction
		// line. The MI state line under tax 7 is only a jurisdiction line, so no tax-line sum
		// shows a tax 7.
		CompanyFile.taxLine(3, 101, 10, "1200", "25");
		CompanyFile.jurisdictionLine(3, 101, 10, "MI", "Detroit", "1200", "25");
		CompanyFile.jurisdictionLine(3, 101, 7, "MI", "MI", "1200", "50");
		payType(1, 101, 1, "Regular Hourly", "Per Hour", "40", "1000");
		payType(2, 102, 3, "Annual Salary", "Per Year", "80", "2000");
		payType(3, 101, 1, "Regular Hourly", "Per Hour", "48", "1200");
		payType(4, 102, 3, "Annual Salary", "Per Year", "80", "3000");
		deduction(1, 101, 1, "50");
		deduction(3, 101, 1, "50");
		vendor(1, "Acme Consulting", "1099-NEC");
		vendor(2, "Main Street Rentals", "1099-MISC");
		payment(1, 1, LocalDate.of(2025, 1, 15), "500", "1099-NEC", null);
		payment(2, 1, LocalDate.of(2025, 3, 20), "700", "1099-NEC", null);
		payment(3, 1, LocalDate.of(2025, 4, 2), "100", "1099-NEC", null);
		// Payment 4 has no form 1099 type. It counts in the monthly vendor totals but in neither
		// 1099 sum.
		payment(4, 1, LocalDate.of(2025, 2, 5), "50", null, null);
		payment(5, 2, LocalDate.of(2025, 1, 31), "1000", "1099-MISC", "Box1");
		payment(6, 2, LocalDate.of(2025, 2, 28), "1000", "1099-MISC", "Box1");
		payment(7, 2, LocalDate.of(2025, 2, 28), "300", "1099-MISC", "Box3");
	}

	@Test
	void payPeriodReportsSumTheChecksInTheRange() {
		// Tax 1 over checks 1 to 3 has taxable 1000+2000+1200=4200 and amount 38+176+20.60=234.6.
		// Tax 2 and tax 3 are each 62+124+74.40=260.4. Tax 10 appears only on check 3.
		assertEquals(List.of("1 Federal Income Tax Employee 4200 234.6", "2 Social Security - Employee Employee 4200 260.4",
				"3 Social Security - Employer Employer 4200 260.4", "10 Local Income Tax Employee 1200 25"),
				rows(db.findPayPeriodTaxCategorySum(JAN10, FEB14),
						d -> d.getTaxId() + " " + d.getTaxTitle() + " " + d.getPaidBy() + " " + s(d.getTaxableAmount()) + " " + s(d.getTaxAmount())));
		// January is checks 1 and 2: 38+62+62+176+124+124=586. February is check 3:
		// 20.60+74.40+74.40+25=194.4, which includes the local tax.
		assertEquals(List.of("1 586", "2 194.4"), rows(db.findTaxTotalByMonth(JAN10, FEB14), d -> d.getMonth() + " " + s(d.getAmount())));
		// Pay type 1 covers checks 1 and 3, with 40+48=88 hours and 1000+1200=2200. Pay type 3
		// covers check 2 only.
		assertEquals(List.of("1 Regular Hourly Per Hour 88 2200", "3 Annual Salary Per Year 80 2000"),
				rows(db.findPayPeriodPayTypeSum(JAN10, FEB14),
						d -> d.getPayTypeId() + " " + d.getPayTypeName() + " " + d.getRateType() + " " + s(d.getQty()) + " " + s(d.getAmount())));
		PaycheckTotalDTO total = db.findPaycheckTotal(JAN10, FEB14);
		// Net pay is 850+1700+1030=3580. Tax is 100+300+120=520, and deduction is 50+0+50=100.
		// Each check earns 2 sick hours, giving 6.
		assertEquals("3 4200 3580 520 100 6", total.getCount() + " " + s(total.getGrossPayYTD()) + " " + s(total.getNetPayYTD()) + " "
				+ s(total.getTotalTaxYTD()) + " " + s(total.getTotalDeductionYTD()) + " " + s(total.getSickHoursEarnedYTD()));
		PayPeriodPaycheckSumDTO sum = db.findPayPeriodPaycheckSum(JAN10, FEB14);
		// Federal taxable wages are gross minus deduction: 950+2000+1150=4100. Social security
		// tips are 100, from check 2 only.
		assertEquals("3 4200 520 100 3580 4100 4200 100 4200", sum.getCount() + " " + s(sum.getTotalIncome()) + " " + s(sum.getTotalTax())
				+ " " + s(sum.getTotalDeduction()) + " " + s(sum.getTotalNetPay()) + " " + s(sum.getFederalTaxableWages()) + " "
				+ s(sum.getSsWages()) + " " + s(sum.getSsTips()) + " " + s(sum.getMedicareWages()));
		assertEquals(List.of("1 401K (Employee) 100"), rows(db.findPayPeriodDeductionCategorySum(JAN10, FEB14),
				d -> d.getDeductionId() + " " + d.getDeductionTitle() + " " + s(d.getDeductionAmount())));
		assertEquals("3580 4200 3 2", s(db.findPayPeriodNetPay(JAN10, FEB14)) + " " + s(db.findPayPeriodGrossPay(JAN10, FEB14)) + " "
				+ db.findPayPeriodTotalChecks(JAN10, FEB14) + " " + db.findPayPeriodTotalEmployees(JAN10, FEB14));
	}

	@Test
	void dateRangeIncludesItsEndsAndExcludesChecksOutsideIt() {
		LocalDate jan11 = JAN10.plusDays(1);
		// Starting one day after JAN10 leaves only check 3. Ending one day before FEB14 as well
		// leaves none, so both range ends are inclusive.
		assertEquals(1, db.findPayPeriodTotalChecks(jan11, FEB14));
		assertEquals(0, db.findPayPeriodTotalChecks(jan11, FEB14.minusDays(1)));
		assertEquals(List.of("101 1200"), rows(db.findEmployeeGrossPaySum(jan11, FEB14), d -> d.getEmployeeId() + " " + s(d.getGrossPaySum())));
		// An empty range still returns a total, with a count of 0.
		assertEquals(0, db.findPaycheckTotal(jan11, FEB14.minusDays(1)).getCount());
	}

	@Test
	void employeeReportsSumPerEmployee() {
		assertEquals(List.of("101 2200", "102 2000"), rows(db.findEmployeeGrossPaySum(JAN10, FEB14), d -> d.getEmployeeId() + " " + s(d.getGrossPaySum())));
		// Ann's tax is 100+120=220, and her net pay is 850+1030=1880. Federal taxable wages are
		// 950+1150=2100. Only Bob has tips.
		assertEquals(List.of("101 Ann Lee 2200 220 100 1880 2100 2200 0 2200", "102 Bob Kim 2000 300 0 1700 2000 2000 100 2000"),
				rows(db.findEmployeeIncomeAndTaxSum(JAN10, FEB14), d -> d.getEmployeeId() + " " + d.getFirstName() + " " + d.getLastName() + " "
						+ s(d.getTotalIncome()) + " " + s(d.getTotalTax()) + " " + s(d.getTotalDeduction()) + " " + s(d.getTotalNetPay()) + " "
						+ s(d.getFederalTaxableWages()) + " " + s(d.getSsWages()) + " " + s(d.getSsTips()) + " " + s(d.getMedicareWages())));
		// Rows come ordered by employee and then check. Check numbers are 1000 plus the check id,
		// and Ann's second net pay is 1200-120-50=1030.
		assertEquals(List.of("101 1 1001 2025-01-10 Ann 1000 850", "101 3 1003 2025-02-14 Ann 1200 1030", "102 2 1002 2025-01-10 Bob 2000 1700"),
				rows(db.findEmployeeIncomeAndTaxDetail(JAN10, FEB14), d -> d.getEmployeeId() + " " + d.getCheckId() + " " + d.getCheckNumber() + " "
						+ d.getPayDate() + " " + d.getFirstName() + " " + s(d.getTotalIncome()) + " " + s(d.getNetPay())));
		assertEquals(List.of("101 88", "102 80"), rows(db.findEmployeeHoursWorkedSum(JAN10, FEB14), d -> d.getEmployeeId() + " " + s(d.getHoursWorked())));
		assertEquals(List.of("101 1 40", "101 3 48", "102 2 80"),
				rows(db.findEmployeeHoursWorkedDetail(JAN10, FEB14), d -> d.getEmployeeId() + " " + d.getCheckId() + " " + s(d.getHoursWorked())));
		assertEquals(List.of("101 1 88 2200", "102 3 80 2000"),
				rows(db.findEmployeePayTypeSum(JAN10, FEB14), d -> d.getEmployeeId() + " " + d.getPayTypeId() + " " + s(d.getQty()) + " " + s(d.getAmount())));
		// Ann's tax 1 is 38+20.60=58.6, and her tax 2 and tax 3 are each 62+74.40=136.4. The
		// employer share is tagged Employer.
		assertEquals(List.of("101 1 Employee 2200 58.6", "101 2 Employee 2200 136.4", "101 3 Employer 2200 136.4", "101 10 Employee 1200 25",
				"102 1 Employee 2000 176", "102 2 Employee 2000 124", "102 3 Employer 2000 124"),
				rows(db.findEmployeeTaxCategorySum(JAN10, FEB14), d -> d.getEmployeeId() + " " + d.getTaxId() + " " + d.getPaidBy() + " "
						+ s(d.getTaxableAmount()) + " " + s(d.getTaxAmount())));
		List<EmployeeTaxCategoryDetailDTO> detail = db.findEmployeeTaxCategoryDetail(JAN10, FEB14);
		// Ten rows: three tax lines each on checks 1 and 2, and four on check 3. Ordered by
		// employee, check and tax, index 6 is Ann's tax 10 on check 3.
		assertEquals(10, detail.size());
		assertEquals("101 3 2025-02-14 10 Local Income Tax 1200 25", rows(detail.subList(6, 7), d -> d.getEmployeeId() + " " + d.getCheckId() + " "
				+ d.getPayDate() + " " + d.getTaxId() + " " + d.getTaxTitle() + " " + s(d.getTaxableAmount()) + " " + s(d.getTaxAmount())).get(0));
		// The summary adds the employee's SSN and address to the per-employee totals.
		assertEquals(List.of("101 Ann 111-11-1111 12 Elm St Detroit MI 48201 100 1880 2100 2200 0 2200",
				"102 Bob 222-22-2222 12 Elm St Detroit MI 48201 0 1700 2000 2000 100 2000"),
				rows(db.findEmployeeIncomeSummary(JAN10, FEB14), d -> d.getEmployeeId() + " " + d.getFirstName() + " " + d.getSsn() + " "
						+ d.getAddress1() + " " + d.getCity() + " " + d.getState() + " " + d.getZipCode() + " " + s(d.getTotalDeduction()) + " "
						+ s(d.getNetPay()) + " " + s(d.getFederalTaxableWages()) + " " + s(d.getSsWages()) + " " + s(d.getSsTips()) + " "
						+ s(d.getMedicareWages())));
	}

	@Test
	void taxLiabilityGivesOneDepositPerPayDateAndASettlementSetsAmountAndStatus() {
		// Whole year 2025. Before any settlement, each deposit has the status "No Matching
		// Deposit".
		List<FederalTaxDeposit> deposits = db.findTaxLiability(LocalDate.of(2025, 1, 1), LocalDate.of(2025, 12, 31));
		// 941 taxes only (ids 1 to 5): the local tax of check 3 is left out
		assertEquals(List.of("2025-01-10 2025-01-15 586 No Matching Deposit", "2025-02-14 2025-02-19 169.4 No Matching Deposit",
				"2025-07-01 2025-07-07 636 No Matching Deposit"),
				rows(deposits, d -> d.getPayDate() + " " + d.getDepositDueDate() + " " + s(d.getAmount()) + " " + d.getStatus()));
		FederalTaxDeposit jan = deposits.get(0), feb = deposits.get(1);
		// The settlement date equals the Jan 15 due date, so the status is Ok even though 580 is 6
		// short. getAmount now gives the settled 580, and getTaxAmount keeps 586.
		jan.setSettlement(new FederalTaxDepositSettlement(LocalDate.of(2025, 1, 15), new BigDecimal("580.00")));
		// Settled Feb 20, one day after the Feb 19 due date, so the status is Overdue.
		feb.setSettlement(new FederalTaxDepositSettlement(LocalDate.of(2025, 2, 20), new BigDecimal("169.40")));
		assertEquals("580 Ok 586", s(jan.getAmount()) + " " + jan.getStatus() + " " + s(jan.getTaxAmount()));
		assertEquals("Overdue", feb.getStatus());
		// Once marked deleted and without a settlement, the amount falls back to the tax amount of
		// 169.4 and the status is Deleted.
		feb.setDeleted(true);
		feb.setSettlement(null);
		assertEquals("169.4 Deleted", s(feb.getAmount()) + " " + feb.getStatus());
	}

	@Test
	void futaSumsPerQuarter() {
		// The quarterly sums are printed with toString, so their scale of 2 is part of the
		// expected text. In Q1, gross is 4200 and FUTA taxable is 1000+1800+1200=4000.
		assertEquals(List.of("1 4200.00 4000.00", "3 3000.00 3000.00"),
				rows(db.getFutaQuarterlySum(), d -> d.getQuarter() + " " + d.getTotalGrossPay() + " " + d.getTotalFutaTaxable()));
		assertEquals(List.of("101 1 2200 2200", "102 1 2000 1800", "102 3 3000 3000"), rows(db.getFutaEmployeeQuarterlySum(),
				d -> d.getEmployeeId() + " " + d.getQuarter() + " " + s(d.getTotalGrossPay()) + " " + s(d.getTotalFutaGrossTaxable())));
		// Exempt income is gross minus FUTA taxable per quarter: 4200-4000=200 in Q1 and 0 in Q3.
		assertEquals(List.of("1 200", "3 0"), rows(db.getFutaExemptIncome(), d -> d.getInt1() + " " + s(d.getDecimal1())));
	}

	@Test
	void w2LocalTaxPaidDatesAnd1099Sums() {
		// Only Ann's Detroit line is summed. The MI line on the same check is not in the list, and
		// Bob has no jurisdiction lines.
		assertEquals(List.of("Detroit 1200 25"),
				rows(db.findEmployeeLocalTaxSum(101), d -> d.getLocalityName() + " " + s(d.getLocalWages()) + " " + s(d.getLocalIncomeTax())));
		assertEquals(List.of(), db.findEmployeeLocalTaxSum(102));

		// an existing record keeps its first date and gets the last one; a missing one is added
		EmployeePaidDateRangeDao kept = new EmployeePaidDateRangeDao();
		kept.setEmployeeId(101);
		kept.setFirstDate(LocalDate.of(2025, 1, 3));
		kept.setLastDate(LocalDate.of(2025, 1, 3));
		// Ann already has a range beginning Jan 3. Bob has none.
		db.insertRecord(kept);
		db.updateEmployeePaidDate();
		// Ranges computed from the checks: Ann from Jan 10 to Feb 14, and Bob from Jan 10 to Jul
		// 1.
		assertEquals(List.of("101 2025-01-10 2025-02-14", "102 2025-01-10 2025-07-01"),
				rows(db.findPayDateRange(), d -> d.getEmployeeId() + " " + d.getFirstDate() + " " + d.getLastDate()));
		// After the update, Ann keeps her stored Jan 3 start with the new Feb 14 end, and Bob's
		// range is added.
		assertEquals(List.of("101 2025-01-03 2025-02-14", "102 2025-01-10 2025-07-01"), List.of(101, 102).stream()
				.map(id -> db.findRecordById(EmployeePaidDateRangeDao.class, id))
				.map(d -> d.getEmployeeId() + " " + d.getFirstDate() + " " + d.getLastDate()).collect(Collectors.toList()));

		LocalDate from = LocalDate.of(2025, 1, 1), to = LocalDate.of(2025, 3, 31);
		// NEC from Jan 1 to Mar 31 is 500+700=1200. The Apr 2 payment falls outside, the untyped
		// 50 is left out, and the box is null.
		assertEquals(List.of("1 Acme Consulting 12-3456781 Detroit null 1200"), rows(db.findVendorPaymentSumNEC(from, to),
				d -> d.getVendorId() + " " + d.getVendorName() + " " + d.getTin() + " " + d.getCity() + " " + d.getForm1099Box() + " " + s(d.getAmount())));
		// MISC is summed per box: Box1 is 1000+1000=2000 and Box3 is 300.
		assertEquals(List.of("2 Main Street Rentals Box1 2000", "2 Main Street Rentals Box3 300"), rows(db.findVendorPaymentSumMISC(from, to),
				d -> d.getVendorId() + " " + d.getVendorName() + " " + d.getForm1099Box() + " " + s(d.getAmount())));
	}

	@Test
	void dashboardReadsThisFileAndStoresItAsTheYearBefore() {
		// With argument 0, the sums come from this file's checks: January is 1000+2000=3000,
		// February 1200 and July 3000.
		assertEquals(List.of("1 3000", "2 1200", "7 3000"), rows(db.findGrossPayByMonth(0), d -> d.getMonth() + " " + s(d.getAmount())));
		// February is 50+1000+300=1350. Vendor months include the payment that has no 1099 type.
		assertEquals(List.of("1 1500", "2 1350", "3 700", "4 100"), rows(db.findVendorPaymentByMonth(0), d -> d.getMonth() + " " + s(d.getAmount())));
		assertEquals(2L, db.findEmployeeCount());

		// a stale row of the year before is updated; rows of other years are not read
		summary(2024, 1, "GROSSPAY", "1");
		summary(2023, 5, "GROSSPAY", "999");
		// Writes this file's monthly totals as the year before, which replaces the stale 2024
		// January amount of 1.
		db.updateGrossPayByMonth();
		db.updateVendorPayByMonth();
		// Argument 1 now reads the summary rows stored under 2024, and argument 2 reads the
		// untouched 2023 row.
		assertEquals(List.of("1 3000", "2 1200", "7 3000"), rows(db.findGrossPayByMonth(1), d -> d.getMonth() + " " + s(d.getAmount())));
		assertEquals(List.of("5 999"), rows(db.findGrossPayByMonth(2), d -> d.getMonth() + " " + s(d.getAmount())));
		assertEquals(List.of("1 1500", "2 1350", "3 700", "4 100"), rows(db.findVendorPaymentByMonth(1), d -> d.getMonth() + " " + s(d.getAmount())));
	}

	static <T> List<String> rows(List<T> list, Function<T, String> row) {
		return list.stream().map(row).collect(Collectors.toList());
	}

	static String s(BigDecimal value) {
		// stripTrailingZeros alone would print 4200.00 as 4.2E+3. toPlainString keeps it as
		// "4200", and 234.60 becomes "234.6".
		return value == null ? "null" : value.stripTrailingZeros().toPlainString();
	}

	static BigDecimal d(String value) {
		// A null string stays null, so optional amounts can be passed through.
		return value == null ? null : new BigDecimal(value);
	}

	static void employee(int id, String first, String last, String ssn) {
		EmployeeDao e = new EmployeeDao();
		e.setEmployeeId(id);
		e.setFirstName(first);
		e.setLastName(last);
		e.setSocialSecurityNumber(ssn);
		e.setAddress1("12 Elm St");
		e.setCity("Detroit");
		e.setState("MI");
		e.setZipCode("48201");
		db.insertRecord(e);
	}

	/**
	 * A non-null futaGross gives the check 100 in tips and that FUTA gross. Otherwise FUTA gross
	 * is the full gross. Net pay and federal taxable income are derived from gross, tax and
	 * deduction.
	 */
	static void paycheck(int checkId, int employeeId, LocalDate payDate, String gross, String tax, String deduction, String hours,
			String futaGross) {
		PaycheckDao p = new PaycheckDao();
		p.setCheckId(checkId);
		p.setEmployeeId(employeeId);
		p.setCheckNumber(1000 + checkId);
		p.setPayDate(payDate);
		p.setGrossPay(d(gross));
		p.setTotalTax(d(tax));
		p.setTotalDeduction(d(deduction));
		p.setNetPay(d(gross).subtract(d(tax)).subtract(d(deduction)));
		p.setFederalTaxableIncome(d(gross).subtract(d(deduction)));
		p.setSocialSecurityTaxableIncome(d(gross));
		p.setSocialSecurityTips(futaGross == null ? BigDecimal.ZERO : new BigDecimal("100"));
		p.setMedicareTaxableIncome(d(gross));
		p.setFutaGrossTaxable(futaGross == null ? d(gross) : d(futaGross));
		p.setFutaTaxableIncome(p.getFutaGrossTaxable());
		p.setHoursWorked(d(hours));
		p.setSickHoursEarned(new BigDecimal("2"));
		db.insertRecord(p);
	}

	/**
	 * Tax 2 and tax 3 get the same amount, so the employee and employer social security shares
	 * match on every check.
	 */
	static void taxes(int checkId, int employeeId, String taxable, String federal, String socialSecurity) {
		CompanyFile.taxLine(checkId, employeeId, 1, taxable, federal);
		CompanyFile.taxLine(checkId, employeeId, 2, taxable, socialSecurity);
		CompanyFile.taxLine(checkId, employeeId, 3, taxable, socialSecurity);
	}

	static void payType(int checkId, int employeeId, int payTypeId, String name, String rateType, String hours, String amount) {
		PaycheckPayTypeDetailDao p = new PaycheckPayTypeDetailDao();
		p.setCheckId(checkId);
		p.setEmployeeId(employeeId);
		p.setPayTypeId(payTypeId);
		p.setPayTypeName(name);
		p.setRateType(rateType);
		p.setHoursWorked(d(hours));
		p.setPayValue(d(amount));
		db.insertRecord(p);
	}

	static void deduction(int checkId, int employeeId, int deductionId, String amount) {
		PaycheckDeductionDetailDao p = new PaycheckDeductionDetailDao();
		p.setCheckId(checkId);
		p.setEmployeeId(employeeId);
		p.setDeductionId(deductionId);
		p.setDeductionAmount(d(amount));
		db.insertRecord(p);
	}

	/**
	 * The TIN ends in the vendor id, so vendor 1's TIN is "12-3456781".
	 */
	static void vendor(int id, String name, String form1099Type) {
		VendorDao v = new VendorDao();
		v.setVendorId(id);
		v.setVendorName(name);
		v.setTin("12-345678" + id);
		v.setCity("Detroit");
		v.setForm1099Type(form1099Type);
		db.insertRecord(v);
	}

	static void payment(int id, int vendorId, LocalDate date, String amount, String form1099Type, String box) {
		VendorPaymentDao p = new VendorPaymentDao();
		p.setPaymentId(id);
		p.setVendorId(vendorId);
		p.setPaymentDate(date);
		p.setAmount(d(amount));
		p.setForm1099Type(form1099Type);
		p.setForm1099Box(box);
		db.insertRecord(p);
	}

	/**
	 * A summary row is keyed by year, month and payment type, and only its gross pay is set.
	 */
	static void summary(int year, int month, String type, String amount) {
		MonthlyPayrollSummaryId id = new MonthlyPayrollSummaryId();
		id.setYear(year);
		id.setMonth(month);
		id.setPaymentType(type);
		MonthlyPayrollSummaryDao s = new MonthlyPayrollSummaryDao(id);
		s.setGrossPay(d(amount));
		db.insertRecord(s);
	}
}
