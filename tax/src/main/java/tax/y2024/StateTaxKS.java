/*
 * Computes Kansas state income tax withholding for one pay period and defines the Kansas
 * withholding form. The per-period amount is annualized and reduced by a fixed 2250 per exemption.
 * It is then passed with the filing-status bracket table to the inherited calcBracketTax, divided
 * back over the pay count, and increased by a flat per-period additional withholding. One cached
 * StateTaxWithholdInfo is reset by init, filled by get and copied back by save, with field3,
 * field4 and field5 mapped to the filing status, stateInfo1 and stateInfo2.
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

public class StateTaxKS extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxKS.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	private String[] filingStatuses = {
			"Single",
			"Married"
	};
	
	/**
	 * Rows are {lower bound, upper bound, rate, base tax}, with -1 marking the open-ended top row.
	 * The first index is the filing-status table chosen below.
	 */
	private double[][][] brackets = {
			{
				{0, 3500, 0.000, 0},
				{3500, 18500, 0.031, 0},
				{18500, 33500, 0.0525, 465},
				{33500, -1, 0.057, 1252.5}
			},
			{
				{0, 8000, 0.000, 0},
				{8000, 38000, 0.031, 0},
				{38000, 68000, 0.0525, 930},
				{68000, -1, 0.057, 2505}
			}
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
		
		int exemptCount = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		
		String filingStatus = employee.getStateFilingStatus();
		
		// Each exemption removes 2250, e.g. 2500 per pay over 26 pays with two exemptions gives
		// 65000 - 4500 = 60500.
		double taxableIncome = taxableAmt - exemptCount * 2250.0;
		
		// Only a case-insensitive "Single" selects the first table; Married, null and any other
		// text use the second.
		int fIdx = 0;
		if (filingStatuses[0].equalsIgnoreCase(filingStatus)) {
			fIdx = 0;
		} else {
			fIdx = 1;
		}
		
		double stateIncomeTax = calcBracketTax(brackets[fIdx], taxableIncome);
		
		
		stateIncomeTax = stateIncomeTax < 0 ? 0.0 : stateIncomeTax / taxInput.getNumberOfPays().doubleValue();
		// The additional amount is added after the division, so it counts in full each period. It
		// is added even when the computed tax was clamped to zero, e.g. 0 plus 15 yields 15.00.
		// parseDouble also accepts decimals here.
		stateIncomeTax += Utils.isEmpty(employee.getStateInfo2()) ? 0.0 : Double.parseDouble(employee.getStateInfo2());

		
		logger.info("State Income Tax amount=" + stateIncomeTax);

		// new BigDecimal(double) keeps the exact binary value of the sum, so HALF_UP rounding
		// works on that full expansion.
		return new BigDecimal(stateIncomeTax).setScale(2, RoundingMode.HALF_UP);
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("KS");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5("Additional State Withholding: ");
			withholdInfo.setField5Type(InputFieldType.INTEGER);
			withholdInfo.setLabel6(null);
		}

		// Defaults are reapplied on each call, so a reused form starts from Single, one exemption
		// and no additional withholding.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
		withholdInfo.setField5("0");
		return withholdInfo; 
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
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
		employee.setStateFilingStatus(stateInfo.getField3Value());
		employee.setStateInfo1(stateInfo.getField4());
		employee.setStateInfo2(stateInfo.getField5());
	}
}
