/*
 * Computes Iowa state income tax withholding for one pay period and defines the Iowa withholding
 * form. The per-period amount is annualized and reduced by one of two standard deductions. It is
 * then taxed through one bracket table, reduced by the allowance dollar credit and divided back
 * over the pay count. A single cached StateTaxWithholdInfo is shared by init, get and save, with
 * field4 mapped to stateInfo1 and field5 to stateInfo2.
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

import util.Utils;

public class StateTaxIA extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxIA.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	/**
	 * Default allowance credit in dollars; it is used when the employee has no stateInfo2 value
	 * and is shown as the form default.
	 */
	private final double allowanceAmount = 40.0;
	
	private final double[] standardDeductions = {
			14600.0,
			29200.0
	};
	
	/**
	 * Rows are {lower bound, upper bound, rate, base tax}, and an upper bound of -1 marks the
	 * open-ended top row.
	 */
	private final double[][] brackets = {
			{0, 4896, 0.044, 0},
			{4896, 24480, 0.0482, 215.42},
			{24480, -1, 0.057, 1159.37}
	};

	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		if (taxInput == null || taxInput.getPayPeriod() == null || taxInput.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + taxInput.getPayFrequency() + ", Income=" + taxInput.getTaxableAmt());

		EmployeeDao employee = taxInput.getEmployee();
		double taxableAmt = taxInput.getTaxableAmt().doubleValue() * taxInput.getNumberOfPays();
		double amt = allowanceAmount;
		if (!Utils.isEmpty(employee.getStateInfo2())) {
			amt = Double.parseDouble(employee.getStateInfo2());			
		}

		// An allowance below 80 picks the 14600 deduction, otherwise 29200. For example, 50000
		// annual with the default 40 leaves 35400.
		double taxableIncome = taxableAmt - (amt < 80.0 ? standardDeductions[0] : standardDeductions[1]);
		double stateIncomeTax = 0.0;
		for (int i = 0; i < brackets.length; i++) {
			// Lower bounds are exclusive, so taxable income of zero or less matches no row and the
			// tax stays 0. For 35400 the top row applies: 1159.37 + 0.057 × 10920 = 1781.81.
			if (taxableIncome > brackets[i][0] && (taxableIncome <= brackets[i][1] || brackets[i][1] < 0)) {
				stateIncomeTax = brackets[i][3] + brackets[i][2] * (taxableIncome - brackets[i][0]); 
				break;
			}
		}
		
		// The entered allowance amount is taken from the annual tax as a credit, e.g. with the
		// default 40.0, 461.43 becomes 421.43.
		stateIncomeTax = stateIncomeTax - amt;
		
		// Continuing the example, 1781.81 minus the 40 credit is 1741.81, which over 26 pays is
		// about 66.99 per period.
		stateIncomeTax = stateIncomeTax < 0 ? 0.0 : stateIncomeTax / taxInput.getNumberOfPays().doubleValue();
		
		
		logger.info("State Income Tax amount=" + stateIncomeTax);

		// new BigDecimal(double) keeps the exact binary value of the double, so HALF_UP rounding
		// works on that full expansion.
		return new BigDecimal(stateIncomeTax).setScale(2, RoundingMode.HALF_UP);
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("IA");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Allowances (Do not use): ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5("Allowance $ (IA W-4 Line 6): ");
			withholdInfo.setField5Type(InputFieldType.CURRENCY);
			withholdInfo.setLabel6(null);
		}

		withholdInfo.setField4("1");
		withholdInfo.setField5("" + allowanceAmount);

		return withholdInfo; 
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if (employee != null) {
			withholdInfo.setField4(employee.getStateInfo1());
			withholdInfo.setField5(employee.getStateInfo2());
		} 

		return withholdInfo;		
	}
	
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo stateInfo) {
		if (employee == null || stateInfo == null) {
			return;
		} 
		employee.setStateInfo1(stateInfo.getField4());
		employee.setStateInfo2(stateInfo.getField5());
	}
}
