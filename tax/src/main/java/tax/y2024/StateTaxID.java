/*
 * Computes Idaho state income tax withholding for one pay period and defines the Idaho withholding
 * form. The per-period taxable amount is annualized and reduced by a fixed amount per exemption.
 * It is then run through a two-row table chosen by filing status, where the first row is untaxed
 * and the second taxes the excess at one rate. The result is divided back over the pay count and
 * rounded to whole dollars. One cached StateTaxWithholdInfo is reset by init, filled from the
 * employee by get and copied back by save.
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

public class StateTaxID extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxID.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	/**
	 * Annual amount subtracted for each exemption counted in stateInfo1.
	 */
	private final double exemptionAmount = 3534;
	
	private final String[] filingStatuses = {
			"Single",
			"Married",
			"Head of Household"
	};

	
	// { lower bracket, upper bound, base tax amount, rate}
	private final double[][][] brackets = {
			{
				{1, 13850, 0.000, 0},
				{13850, -1, 0, 0.058}
			},
			{
				{1, 27700, 0.000, 0},
				{27700, -1, 0, 0.058}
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
		// parseInt throws NumberFormatException on a non-numeric stateInfo1, and the employee must
		// be non-null here.
		int exemptCount = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		
		String filingStatus = employee.getStateFilingStatus();
		
		double taxableIncome = taxableAmt - exemptCount * exemptionAmount;
		
		// Only a case-insensitive "Married" selects the second table; Single, Head of Household,
		// null and any other text use the first.
		int fIdx = 0;
		if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			fIdx = 1;
		}
		
		double stateIncomeTax = 0.0;
		// The lower bound is exclusive and an upper bound of -1 means open-ended, so income of 1
		// or less matches nothing and leaves the tax at 0. The first row has a zero rate, so
		// income up to 13850 (27700 for Married) owes nothing.
		for (int row = 0; row < brackets[fIdx].length; row++) {
			if (taxableIncome > brackets[fIdx][row][0] && (taxableIncome <= brackets[fIdx][row][1] || brackets[fIdx][row][1] < 0)) {
				// For example, 3000 per pay over 26 pays with one exemption gives 74466; as Single
				// that is (74466 - 13850) × 0.058 = 3515.73 a year.
				stateIncomeTax = brackets[fIdx][row][2] + (taxableIncome - brackets[fIdx][row][0]) * brackets[fIdx][row][3];
				break;
			}
		}
		
		
		stateIncomeTax = stateIncomeTax < 0 ? 0.0 : stateIncomeTax / taxInput.getNumberOfPays().doubleValue();

		
		logger.info("State Income Tax amount=" + stateIncomeTax);

		// Scale 0 rounds to whole dollars: 3515.73 / 26 = 135.22 becomes 135.
		return BigDecimal.valueOf(stateIncomeTax).setScale(0, RoundingMode.HALF_UP);
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("ID");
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
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo stateInfo) {
		if (employee == null || stateInfo == null) {
			return;
		} 
		employee.setStateFilingStatus(stateInfo.getField3Value());
		employee.setStateInfo1(stateInfo.getField4());
	}
}
