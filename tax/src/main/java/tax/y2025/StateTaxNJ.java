/*
 * Computes per-pay New Jersey income tax withholding and manages the state part of the withholding
 * form. calcStateIncomeTax turns one pay into an annual amount and subtracts 1000 for each
 * exemption. It then picks a bracket table by the employee's rate name, passes it to the inherited
 * calcBracketTax, and divides the result back down to one pay. The form methods share one cached
 * StateTaxWithholdInfo: init builds it once and resets its defaults, get puts an employee's stored
 * values on top, and save copies the form values back to the employee.
 */
package tax.y2025;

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

public class StateTaxNJ extends AbstractStateTax {	
	private static Logger logger = LogManager.getLogger(StateTaxNJ.class);
	/**
	 * Created on the first initStateTaxWithholdInfoImpl call and reused afterwards, so every
	 * caller gets the same instance with its values overwritten.
	 */
	private StateTaxWithholdInfo withholdInfo = null;
	/**
	 * Position matters: the name at index i selects stateBrackets[i]. Entry 0 is both the form
	 * default and the fallback for any status that matches no name.
	 */
	private String rateNames[] = {"Rate A", "Rate B", "Rate C", "Rate D", "Rate E"};
	// Each row: {lower bound, upper bound (-1 = no limit), rate, base tax}
	private double stateBrackets[][][] = {
		// Rate A
		{
			{0, 20000.00, 0.015, 0.0}, 
			{20000, 35000.00, 0.02, 300.00},
			{35000.00, 40000.00, 0.0390, 600.00},
			{40000.00, 75000.00, 0.0610, 795.00},
			{75000.00, 500000.00, 0.0700, 2930.00},
			{500000.00, 1000000.00, 0.0990, 32680.00},
			{1000000.00, -1, 0.1180, 82180.00}
		},
		// Rate B
		{
			{0, 20000.00, 0.015, 0.0}, 
			{20000.00, 50000.00, 0.02, 300.00},
			{50000.00, 70000.00, 0.0270, 900.00},
			{70000.00, 80000.00, 0.0390, 1440.00},
			{80000.00, 150000.00, 0.0610, 1830.00},
			{150000.00, 500000.00, 0.0700, 6100.00},
			{500000.00, 1000000.00, 0.0990, 30600.00},
			{1000000.00, -1, 0.1180, 80100.00}
		},
		// Rate C
		{
			{0, 20000.00, 0.015, 0.0},
			{20000.00, 40000.00, 0.0230, 300.00},
			{40000.00, 50000.00, 0.0280, 760.00},
			{50000.00, 60000.00, 0.0350, 1040.00},
			{60000.00, 150000.00, 0.0560, 1390.00},
			{150000.00, 500000.00, 0.0660, 6430.00},
			{500000.00, 1000000.00, 0.0990, 29530.00},
			{1000000.00, -1, 0.1180, 79030.00}
		},	
		// Rate D
		{
			{0, 20000.00, 0.015, 0.0}, 
			{20000.00, 40000.00, 0.027, 300.00},
			{40000.00, 50000.00, 0.0340, 840.00},
			{50000.00, 60000.00, 0.0430, 1180.00},
			{60000.00, 150000.00, 0.0560, 1610.00},
			{150000.00, 500000.00, 0.0650, 6650.00},
			{500000.00, 1000000.00, 0.0990, 29400.00},
			{1000000.00, -1, 0.1180, 78900.00}
		},
		// Rate E
		{
			{0, 20000.00, 0.015, 0.0},
			{20000.00, 35000.00, 0.02, 300.00},
			{35000.00, 100000.00, 0.0580, 600.00},
			{100000.00, 500000.00, 0.0650, 4370.00},
			{500000.00, 1000000.00, 0.0990, 30370.00},
			{1000000.00, -1, 0.1180, 79870.00}
		}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// Logs and returns zero when there is no input, no pay period, or a pay count of zero.
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;  
		}
		
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		
		EmployeeDao employee = input.getEmployee();
		// Converts one pay to an annual amount: 1500.00 taxable with 26 pays gives 39000.
		double taxableAmount = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		double allowance = 0;
		
		// stateInfo1 holds the exemption count as text, and each exemption removes 1000 from
		// annual income, so "2" gives 2000.
		if (!Utils.isEmpty(employee.getStateInfo1())) {
			allowance = Integer.parseInt(employee.getStateInfo1()) * 1000.0;
		}

		String filingStatus = employee.getStateFilingStatus();
		// Stays 0 (Rate A) for a null or unrecognized status, since equalsIgnoreCase returns false
		// for null.
		int bracketIndex = 0;
		
		if (rateNames[1].equalsIgnoreCase(filingStatus)) {			// Rate B
			bracketIndex = 1;
		} else if (rateNames[2].equalsIgnoreCase(filingStatus)) {	// Rate C
			bracketIndex = 2;
		} else if (rateNames[3].equalsIgnoreCase(filingStatus)) {	// Rate D
			bracketIndex = 3;
		} else if (rateNames[4].equalsIgnoreCase(filingStatus)) {	// Rate E
			bracketIndex = 4;
		}

		// Continuing the example, 39000 - 2000 = 37000 of annual income goes to the Rate A table.
		taxableAmount = calcBracketTax(stateBrackets[bracketIndex], (taxableAmount - allowance));
		// A negative result becomes zero. Otherwise the annual tax is spread back over the pays,
		// for example divided by 26.
		if (taxableAmount < 0) {
			taxableAmount = 0;
		} else {
			taxableAmount /= input.getNumberOfPays().doubleValue();
		}

		logger.info("State Income Tax amount=" + taxableAmount);
		
		// Rounding to cents happens once, on the per-pay amount.
		return BigDecimal.valueOf(taxableAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("NJ");
			
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(rateNames));
			
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// These defaults are applied again on every call, overwriting values left by an earlier
		// getStateTaxWithholdInfoImpl.
		withholdInfo.setField3Value(rateNames[0]);
		withholdInfo.setField4("1");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		// Makes sure withholdInfo exists and carries the defaults before the employee's values
		// replace them.
		initStateTaxWithholdInfoImpl();
		
		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
		}
		
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		// Field 3 maps to the filing status and field 4 to stateInfo1. This is the same pairing
		// read by getStateTaxWithholdInfoImpl and by the exemption lookup in calcStateIncomeTax.
		if (employee != null && info != null) {
			employee.setStateFilingStatus(info.getField3Value());
			employee.setStateInfo1(info.getField4());
		}
	}

}
