/*
 * Computes Montana withholding per pay by passing annualized pay straight to the inherited
 * calcBracketTax with a single bracket table, then dividing by the pay count and rounding to whole
 * dollars. The withholding-info methods keep one form object per instance and move the exemption
 * count between it and the employee.
 */
package tax.y2024;

import base.InputFieldType;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

public class StateTaxMT extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxMT.class);
	private StateTaxWithholdInfo withholdInfo = null;

	/**
	 * Rows ascend, each starting where the previous one ends.
	 */
	private double[][] taxBrackets = new double[][] {
		{0.00,14600,0.000,0.00},
		{14600,35100,0.047,0.00},		
		{35100,-1,0.059,964.00}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {

		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();

		// No deduction or exemption is subtracted first, so e.g. 2000 per pay at 26 pays passes
		// 52000 as it is.
		double annualTax = calcBracketTax(taxBrackets, annualIncome);
		double amount = annualTax < 0 ? 0 : annualTax / input.getNumberOfPays().doubleValue();

		logger.info("State Income Tax amount=" + amount);
		// Rounds half-up to whole dollars before showing two decimals, e.g. 75.5 becomes 76.00.
		return BigDecimal.valueOf(amount).setScale(0, RoundingMode.HALF_UP).setScale(2);
	}


	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {

		// Labels are set once per instance; the default exemption count below is reapplied on
		// every call.
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("MT");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		//Default values
		withholdInfo.setField4("1");

		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();

		if (employee != null) {
			withholdInfo.setField4(employee.getStateInfo1());
		}

		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if (employee != null && info != null) {
			employee.setStateInfo1(info.getField4());
		}
	}
}
