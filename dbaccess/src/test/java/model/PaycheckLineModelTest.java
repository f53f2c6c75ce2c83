/*
 * Checks that paycheck line models derive year-to-date values as the previous YTD plus the current
 * amount. It also checks that a deduction line reads its employee-paid flag, method and taxability
 * from the category its deduction id selects. The company file is created and connected once
 * before the tests, and the deduction answers come from that company's categories.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import base.DeductionMethod;
import dbaccess.CompanyFile;
import dbaccess.PaycheckDeductionDetailDao;

class PaycheckLineModelTest {

	@BeforeAll
	static void connect() {
		// Runs once for the class; the deduction assertions expect this new company's categories,
		// where id 1 is an employee-paid percentage deduction and id 3 is fixed.
		CompanyFile.createAndConnect("linemodels");
	}

	@Test
	void payLineYtdFollowsThePayValue() {
		PaycheckPayTypeDetailModel pay = new PaycheckPayTypeDetailModel();
		pay.setPayTypeYTDPrev(new BigDecimal("1200.00"));
		pay.setPayValue(new BigDecimal("300.00"));
		// 1200.00 + 300.00 = 1500.00; assertEquals on BigDecimal also compares scale, so the sum
		// must keep two decimals.
		assertEquals(new BigDecimal("1500.00"), pay.getPayTypeYTD());
	}

	@Test
	void taxLineYtdFollowsTheTaxAndTaxableAmounts() {
		PaycheckTaxDetailModel tax = new PaycheckTaxDetailModel();
		tax.setTaxYTDPrev(new BigDecimal("40.00"));
		// The tax is given as text; 40.00 + 12.34 = 52.34.
		tax.setTaxAmountStr("12.34");
		assertEquals(new BigDecimal("52.34"), tax.getTaxYTD());
		tax.setTaxableYTDPrev(new BigDecimal("5000.00"));
		tax.setTaxableIncome(new BigDecimal("1250.00"));
		assertEquals(new BigDecimal("6250.00"), tax.getTaxableYTD());
	}

	@Test
	void deductionLineAnswersFromItsCategoryAndKeepsYtd() {
		PaycheckDeductionDetailDao dao = new PaycheckDeductionDetailDao();
		dao.setDeductionId(1);
		PaycheckDeductionDetailModel ded = new PaycheckDeductionDetailModel(dao);
		assertTrue(ded.isPaidByEmployee());
		assertEquals(DeductionMethod.Percentage, ded.getDeductionMethod());
		assertFalse(ded.isDeductionFederalTaxable());
		assertTrue(ded.isDeductionSSMTaxable());

		ded.setDeductionYTDPrev(new BigDecimal("100.00"));
		// "25.5" is taken at two decimals, so 100.00 + 25.50 = 125.50, which equals the expected
		// value only at scale 2.
		ded.setDeductionAmountStr("25.5");
		assertEquals(new BigDecimal("125.50"), ded.getDeductionYTD());

		// Changing the id alone switches the category the answers come from, so the same model now
		// reports Fixed.
		ded.setDeductionId(3);
		assertEquals(DeductionMethod.Fixed, ded.getDeductionMethod());
	}
}
