/*
 * Computes per-pay New Mexico income tax withholding and handles the state part of the withholding
 * form. calcStateIncomeTax turns one pay into an annual amount and picks one of three bracket
 * tables by filing status. It passes that annual amount to the inherited calcBracketTax and
 * divides the result back down to one pay. The form methods share one cached StateTaxWithholdInfo:
 * init creates it once and resets the defaults, get fills it from an employee, and save writes it
 * back.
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

public class StateTaxNM extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxNM.class);
	
	/**
	 * Created on the first initStateTaxWithholdInfoImpl call and shared by all later calls.
	 */
	private StateTaxWithholdInfo withholdInfo = null;
	/**
	 * Order pairs each name with the stateBrackets table at the same index. Entry 0 is the form
	 * default and the fallback for unmatched statuses.
	 */
	private String filingStatuses[] = {"Single", "Married", "Head of Household"};
	/**
	 * Rows follow {lower bound, upper bound (-1 = no limit), rate, base tax}. The first row of
	 * each table has a zero rate.
	 */
	private double stateBrackets[][][] = {
		// Single
		{
			{0, 7500, 0, 0},
			{7500, 13000, 0.0150, 0},
			{13000, 20000, 0.0320, 82.50},
			{20000, 24000, 0.0320, 306.50},
			{24000, 33000, 0.0430, 434.50},
			{33000, 41000, 0.0430, 821.50},
			{41000, 58000, 0.0470, 1165.50},
			{58000, 74000, 0.0470, 1964.50},
			{74000, 217500, 0.0490, 2716.50},
			{217500, -1, 0.0590, 9748.00}
		},
		// Married
		{
			{0, 15000, 0, 0},
			{15000, 23000, 0.0150, 0},
			{23000, 31000, 0.0320, 120.00},
			{31000, 40000, 0.0320, 376.00},
			{40000, 56000, 0.0430, 664.00},
			{56000, 65000, 0.0430, 1352.00},
			{65000, 101000, 0.0470, 1739.00},
			{101000, 115000, 0.0470, 3431.00},
			{115000, 330000, 0.0490, 4089.00},
			{330000, -1, 0.0590, 14624.00}
		},
		// Head of Household
		{
			{0, 11250, 0, 0},
			{11250, 19250, 0.0150, 0},
			{19250, 27250, 0.0320, 120.00},
			{27250, 36250, 0.0320, 376.00},
			{36250, 52250, 0.0430, 664.00},
			{52250, 61250, 0.0430, 1352.00},
			{61250, 97250, 0.0470, 1739.00},
			{97250, 111250, 0.0470, 3431.00},
			{111250, 326250, 0.0490, 4089.00},
			{326250, -1, 0.0590, 14624.00}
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
		// Converts one pay to an annual figure: 800.00 taxable on 52 weekly pays gives 41600.
		double taxableAmount = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		String filingStatus = employee.getStateFilingStatus();
		
		// Stays 0 for a null or unrecognized status because equalsIgnoreCase is false for null.
		int bracketIndex = 0;  // Single
		
		if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {			// Married
			bracketIndex = 1;
		} else if (filingStatuses[2].equalsIgnoreCase(filingStatus)) {	// Head of Household
			bracketIndex = 2;
		}
		
		// The annual amount goes in unchanged, so in the example 41600 for Single uses the Single
		// table.
		taxableAmount = calcBracketTax(stateBrackets[bracketIndex], taxableAmount);

		// Negative tax is clamped to zero. Otherwise it is divided back to one pay, by 52 in the
		// example.
		if (taxableAmount < 0) {
			taxableAmount = 0;
		} else {
			taxableAmount /= input.getNumberOfPays().doubleValue();
		}
		
		logger.info("State Income Tax amount=" + taxableAmount);
		
		return BigDecimal.valueOf(taxableAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("NM");
			
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// Defaults are reset on every call, not only when the object is created.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		// Called first so that withholdInfo is non-null and holds the defaults before the
		// employee's values overlay them.
		initStateTaxWithholdInfoImpl();
		
		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
		}
		
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		// Writes only when both arguments are present. The field-to-column pairing mirrors
		// getStateTaxWithholdInfoImpl.
		if (employee != null && info != null) {
			employee.setStateFilingStatus(info.getField3Value());
			employee.setStateInfo1(info.getField4());
		}
	}

}
