/*
 * Computes North Dakota income tax withholding for one pay period and copies the employee's state
 * fields to and from a withholding form. calcStateIncomeTax annualizes the per-period amount,
 * picks a bracket table by filing status, applies the inherited calcBracketTax and divides the
 * yearly result by the number of pays. The form object is built once and kept in withholdInfo, so
 * each get call refills and returns the same instance.
 */
package tax.y2024;

import base.FilingStatus;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

public class StateTaxND extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxND.class);

	private StateTaxWithholdInfo withholdInfo = null;

	/**
	 * Each row holds a lower bound, an upper bound (-1 in the last row), a rate and an amount; the
	 * amount equals the tax on all lower rows, e.g. (233275 - 52025) × 0.0195 = 3534.375, stored
	 * as 3534.38.
	 */
	private double[][][] brackets = {
			/* Single */	{
				{0, 52025, 0, 0},
				{52025, 233275, 0.0195, 0},
				{233275, -1, 0.025, 3534.38},
			},
			/* Married */		{
				{0, 51975, 0, 0},
				{51975, 152150, 0.0195, 0},
				{152150, -1, 0.025, 1953.41},
			},
			{
				{0, 70900, 0, 0},
				{70900, 261500, 0.0195, 0},
				{261500, -1, 0.025, 3716.7},
			}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();

		double yearlyIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		double d;
		
		int statusIndex = 0;
		
		String federalFilingStatus = employee.getFederalTaxFilingStatus();
		if (employee.getIsW4New()) {
			// new W-4: bracket table follows the federal filing status
			FilingStatus filingStatus;
			if ((filingStatus=FilingStatus.valueOf2(federalFilingStatus)) != null) {
				// The table is chosen by the enum's declaration position, so brackets needs one
				// table, in the same order, for each constant valueOf2 can return; an unrecognised
				// status keeps index 0.
				statusIndex = filingStatus.ordinal();
			} 
		} else {
			// old W-4: state allowances reduce the yearly income
			d = (Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1())) * 4300d;
			yearlyIncome -= d;
			if (FilingStatus.Married.name().equalsIgnoreCase(federalFilingStatus)) {
				statusIndex = 1;
			}
		}

		d = calcBracketTax(brackets[statusIndex], yearlyIncome);
		double incomeTax = (d < 0) ? 0 : (d / input.getNumberOfPays().doubleValue());
		logger.info("State Income Tax amount=" + incomeTax);

		// Rounds to whole dollars before showing two decimals, e.g. 123.5 becomes 124.00.
		return BigDecimal.valueOf(incomeTax).setScale(0, RoundingMode.HALF_UP).setScale(2);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("ND");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4(null);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo withholdInfo) {
		if (employee != null && withholdInfo != null) {
			employee.setStateFilingStatus(withholdInfo.getField3Value());
			employee.setStateInfo1(withholdInfo.getField4());
		}
	}
}
