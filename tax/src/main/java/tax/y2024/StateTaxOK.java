/*
 * Computes Oklahoma state withholding per pay from the filing status and exemption count, with no
 * local tax. The per-pay taxable amount becomes a yearly figure, is reduced by 1000 per exemption,
 * is priced with the status's bracket table through the inherited calcBracketTax and is divided
 * back by the pay count. The three withholding-info methods share one form object per instance:
 * init builds it and resets its defaults, get puts the employee's values on it, and save writes
 * them back.
 */
package tax.y2024;

import base.InputFieldType;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

public class StateTaxOK extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxOK.class);
	private StateTaxWithholdInfo withholdInfo = null;

	private final String[] filingStatuses = new String[] { "Single", "Married" };
	private final double exemptionAmount = 1000.0;
	/**
	 * The outer index is the filing status; the first row is taxed at zero, and the bases follow
	 * from the rates, e.g. 1000 × 0.0025 = 2.5 single and 2000 × 0.0025 = 5.0 married; -1 marks
	 * the open top row.
	 */
	private final double[][][] brackets = new double[][][] {
		{ {0.0, 6350.0, 0.0, 0.0},
			{6350.0, 7350.0, 0.0025, 0.0},
			{7350.0, 8850.0, 0.0075, 2.5},
			{8850.0, 10100.0, 0.0175, 13.75},
			{10100.0, 11250.0, 0.0275, 35.63},
			{11250.0, 13550.0, 0.0375, 67.25},
			{13550.0, -1.0, 0.0475, 153.5}
		},
		{ {0.0, 12700.0, 0.0, 0.0},
			{12700.0, 14700.0, 0.0025, 0.0},
			{14700.0, 17700.0, 0.0075, 5.0},
			{17700.0, 20200.0, 0.0175, 27.5},
			{20200.0, 22500.0, 0.0275, 71.25},
			{22500.0, 27100.0, 0.0375, 134.5},
			{27100.0, -1.0, 0.0475, 307.0}
		}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		EmployeeDao dao = input.getEmployee();
	    final double stateIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
	    
	    // A blank stateInfo1 counts as zero exemptions, and a non-numeric one makes
	    // Integer.parseInt throw NumberFormatException.
	    final int stateExemptions = Utils.isEmpty(dao.getStateInfo1()) ? 0 : Integer.parseInt(dao.getStateInfo1());
	    final String filingStatus = dao.getStateFilingStatus();
	    int k = 0;
	    // Only "Single" (in any case) selects the first table; every other status, including null,
	    // uses the married table.
	    if (filingStatuses[0].equalsIgnoreCase(filingStatus)) k = 0;
	    else k = 1;	    
	    // Example: single, 26 pays of 500 → 13000, one exemption → 12000, which falls in the
	    // 11250–13550 row.
	    final double stateTaxTmp = calcBracketTax(brackets[k], stateIncome - stateExemptions * exemptionAmount);
		// A negative yearly tax is clamped to zero before it is divided back to a per-pay amount.
		final double stateTax = stateTaxTmp < 0.0 ? 0.0 : stateTaxTmp / input.getNumberOfPays().doubleValue();		
		logger.info("State Income Tax amount=" + stateTax);
					
		return BigDecimal.valueOf(stateTax).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * The form object is built once per instance; each call resets it to Single and one exemption
	 * and returns the same object.
	 */
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("OK");

			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
		return withholdInfo;
	}
	
	/**
	 * Runs init first, so a null employee yields the defaults; otherwise the stored values replace
	 * them, even when they are null.
	 */
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			withholdInfo.setField4(dao.getStateInfo1());
		}
		return withholdInfo;
	}

	/**
	 * The parameter hides the withholdInfo field; the status text saved here is matched
	 * case-insensitively against "Single" in calcStateIncomeTax.
	 */
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo withholdInfo) {
		if (dao != null && withholdInfo != null) {
			dao.setStateFilingStatus(withholdInfo.getField3Value());
			dao.setStateInfo1(withholdInfo.getField4());
		}
	}
}
