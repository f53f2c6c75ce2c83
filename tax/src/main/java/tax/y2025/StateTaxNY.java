/*
 * Computes per-pay New York State income tax withholding and, as a side effect, the city tax for
 * New York City or Yonkers. calcStateIncomeTax turns one pay into an annual amount and subtracts a
 * standard deduction plus 1000 per exemption. Above a top threshold it applies one flat rate to
 * the whole amount; otherwise it uses the inherited calcBracketTax. It then divides back to one
 * pay. The city amount is stored through input.setLocalTaxAmt1, and only the state amount is
 * returned. The form methods share one cached StateTaxWithholdInfo carrying the filing status,
 * exemptions and city fields.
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

public class StateTaxNY extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxNY.class);
	
	/**
	 * Created on first use and reused afterwards; initStateTaxWithholdInfoImpl resets its values
	 * each time.
	 */
	private StateTaxWithholdInfo withholdInfo = null;
	private final String filingStatuses[] = {"Single", "Married"};
	/**
	 * Choices for the City field, compared against employee.getLocalTaxName1(). Entry 0 is blank
	 * and matches none of the city branches, so no city tax is set for it.
	 */
	private final String localTaxNames[] = {"", "New York", "Yonkers - Resident", "Yonkers - Nonresident", "Other"};
	
	private final double stateBrackets[][][] = {
		// Single
		{
			{0, 8500, 0.04, 0},
			{8500, 11700, 0.0450, 340.00},
			{11700, 13900, 0.0525, 484.00},
			{13900, 80650, 0.0550, 600.00},
			{80650, 96800, 0.06, 4271.00},
			{96800, 107650, 0.0714, 5240.00},
			{107650, 157650, 0.0764, 6014.00},
			{157650, 215400, 0.0650, 9832.00},
			{215400, 265400, 0.1101, 13586.00},
			{265400, 1077550, 0.0735, 19092.00}
		},
		// Married
		{
			{0, 8500, 0.04, 0},
			{8500, 11700, 0.0450, 340.00},
			{11700, 13900, 0.0525, 484.00},
			{13900, 80650, 0.0550, 600.00},
			{80650, 96800, 0.06, 4271.00},
			{96800, 107650, 0.0667, 5240.00},
			{107650, 157650, 0.0717, 5963.00},
			{157650, 211550, 0.0811, 9546.00},
			{211550, 323200, 0.0650, 13919.00},
			{323200, 373200, 0.1284, 21177.00},
			{373200, 1077550, 0.0735, 27599.00},
			{1077550, 2155350, 0.0765, 79368.00}
		}
	};
	
	/**
	 * Used in place of stateBrackets for Yonkers residents. It has the same row layout and the
	 * same bounds, with different rates and base amounts.
	 */
	private final double yonkersBrackets[][][] = {
		// Single
		{
			{0, 8500, 0.04, 0},
			{8500, 11700, 0.045, 340.00},
			{11700, 13900, 0.0525, 484.00},
			{13900, 80650, 0.0585, 600.00},
			{80650, 96800, 0.0625, 4504.00},
			{96800, 107650, 0.0732, 5514.00},
			{107650, 157650, 0.0782, 6308.00},
			{157650, 215400, 0.0675, 10219.00},
			{215400, 265400, 0.0994, 14117.00},
			{265400, 1077550, 0.0735, 19085.00}
		},
		// Married
		{
			{0, 8500, 0.04, 0},
			{8500, 11700, 0.045, 340.00},
			{11700, 13900, 0.0525, 484.00},
			{13900, 80650, 0.0585, 600.00},
			{80650, 96800, 0.0625, 4504.00},
			{96800, 107650, 0.0711, 5514.00},
			{107650, 157650, 0.0761, 6285.00},
			{157650, 211550, 0.0804, 10090.00},
			{211550, 323200, 0.0675, 14425.00},
			{323200, 373200, 0.1123, 21961.00},
			{373200, 1077550, 0.0735, 27576.00},
			{1077550, 2155350, 0.0765, 79346.00}
		}
	};
	
	// Yonkers nonresident: {lower bound, upper bound (-1 = no limit), amount excluded from income}
	private final double nonresidentBrackets[][] = {
		{0, 3999.99, 0.0},
		{3999.99, 10000, 3000.00},
		{10000, 20000, 2000.00},
		{20000, 30000, 1000.00},
		{30000, -1, 0.0}
	};
	
	// New York City
	private final double nycBrackets[][] = {
		{0, 8000, 0.0205, 0},
		{8000, 8700, 0.0280, 164.00},
		{8700, 15000, 0.0325, 184.00},
		{15000, 25000, 0.0395, 388.00},
		{25000, 60000, 0.0415, 783.00},
		{60000, -1, 0.0425, 2236.00}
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
		// Converts one pay to an annual amount: 2000.00 on 26 pays gives 52000.
		double taxableAmount = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		String filingStatus = employee.getStateFilingStatus();
		
		int bracketIndex = 0;  // Single
		// The exemption count is stored as text in stateInfo1, and blank means zero.
		int allowance = Utils.isEmpty(employee.getStateInfo1()) ? 0: Integer.parseInt(employee.getStateInfo1());
		// Single deduction, kept for any status other than Married.
		double standDeduction = 7400;

		if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {			// Married
			bracketIndex = 1;
			standDeduction = 7950;
		}
		
		// Example for Single with 1 exemption: 52000 - (7400 + 1000) = 43600.
		taxableAmount -= (standDeduction + allowance * 1000.0);
		// Above the top table bound, the whole amount (not just the excess) is multiplied by one
		// rate chosen by size. Below 5,000,000 the rate is 10.45%, so 2,000,000 gives 209000 a
		// year.
		if (bracketIndex == 0 && taxableAmount > 1077550) {	// Single
			if (taxableAmount < 5000000) {
				taxableAmount *= 0.1045;
			} else if (taxableAmount < 25000000) {
				taxableAmount *= 0.1110;
			} else {
				taxableAmount *= 0.1170;
			}
		} else if (bracketIndex == 1 && taxableAmount > 2155350) {	// Married
			if (taxableAmount < 5000000) {
				taxableAmount *= 0.1045;
			} else if (taxableAmount < 25000000) {
				taxableAmount *= 0.1110;
			} else {
				taxableAmount *= 0.1170;
			}
		} else {
			// An unrecognized status is taxed as Single.
			taxableAmount = calcBracketTax(stateBrackets[bracketIndex], taxableAmount);
		}
		
		
		// Clamps to zero, then divides back to one pay, the same step the city branches repeat
		// below.
		if (taxableAmount < 0) {
			taxableAmount = 0;
		} else {
			taxableAmount /= input.getNumberOfPays().doubleValue();
		}
		
		logger.info("State Income Tax amount=" + taxableAmount);
		// Saved because taxableAmount is reused for the city tax below, and the method returns
		// only this state amount.
		double stateTax = taxableAmount;
		
		// City Income Tax
		if (localTaxNames[1].equalsIgnoreCase(employee.getLocalTaxName1())) {  // New York
			// City tax starts again from the annual income before any deduction.
			taxableAmount = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
			allowance = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
			// NYC deduction is 5500 unless the status equals Single ignoring case, which takes
			// 5000. Any other status, recognized or not, keeps 5500.
			standDeduction = 5500;
			
			if (filingStatuses[0].equalsIgnoreCase(filingStatus)) {			// Single
				standDeduction = 5000;
			}

			// Example for Single with 1 exemption: 52000 - (5000 + 1000) = 46000 goes to
			// nycBrackets.
			taxableAmount = calcBracketTax(nycBrackets, (taxableAmount - (standDeduction + allowance * 1000.0)));

			if (taxableAmount < 0) {
				taxableAmount = 0;
			} else {
				taxableAmount /= input.getNumberOfPays().doubleValue();
			}

			logger.info("NYC Income Tax amount=" + taxableAmount);
			// The city result is stored on the input object rather than returned.
			input.setLocalTaxAmt1(BigDecimal.valueOf(taxableAmount).setScale(2, RoundingMode.HALF_UP));
		} else if (localTaxNames[2].equalsIgnoreCase(employee.getLocalTaxName1())) {  // Yonkers - Resident
			// Yonkers residents repeat the state steps, using yonkersBrackets in place of
			// stateBrackets.
			taxableAmount = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
			filingStatus = employee.getStateFilingStatus();
			bracketIndex = 0;  // Single
			allowance = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
			standDeduction = 7400;

			if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {			// Married
				bracketIndex = 1;
				standDeduction = 7950;
			}

			taxableAmount -= (standDeduction + allowance * 1000.0);
			// Same flat top-rate rules and thresholds as the state calculation.
			if (bracketIndex == 0 && taxableAmount > 1077550) {	// Single
				if (taxableAmount < 5000000) {
					taxableAmount *= 0.1045;
				} else if (taxableAmount < 25000000) {
					taxableAmount *= 0.1110;
				} else {
					taxableAmount *= 0.1170;
				}
			} else if (bracketIndex == 1 && taxableAmount > 2155350) {	// Married
				if (taxableAmount < 5000000) {
					taxableAmount *= 0.1045;
				} else if (taxableAmount < 25000000) {
					taxableAmount *= 0.1110;
				} else {
					taxableAmount *= 0.1170;
				}
			} else {
				taxableAmount = calcBracketTax(yonkersBrackets[bracketIndex], taxableAmount);
			}
			
			if (taxableAmount < 0) {
				taxableAmount = 0;
			} else {
				taxableAmount /= input.getNumberOfPays().doubleValue();
			}

			logger.info("Yonkers city Income Tax amount=" + taxableAmount);
			input.setLocalTaxAmt1(BigDecimal.valueOf(taxableAmount).setScale(2, RoundingMode.HALF_UP));
		} else if (localTaxNames[3].equalsIgnoreCase(employee.getLocalTaxName1())) {  // Yonkers - Nonresident
			// Nonresident tax starts from gross annual income, with no standard deduction or
			// exemptions.
			double income = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
			taxableAmount = 0;
			
			// 0.5% of the income less the exclusion of its range
			for (int i = 0; i < nonresidentBrackets.length; i++) {
				// Matches the first row where lower < income <= upper, or where the upper bound is
				// the open -1. Example: 15000 hits {10000, 20000, 2000}, giving (15000 - 2000) *
				// 0.005 = 65 a year. Income of 0 or less matches no row and leaves the tax at 0.
				if (income > nonresidentBrackets[i][0] && (income <= nonresidentBrackets[i][1] || nonresidentBrackets[i][1] < 0)) {
					taxableAmount = (income - nonresidentBrackets[i][2]) * 0.005;
					break;
				}
			}
			
			if (taxableAmount < 0) {
				taxableAmount = 0;
			} else {
				taxableAmount /= input.getNumberOfPays().doubleValue();
			}

			logger.info("Yonkers Nonresident Income Tax amount=" + taxableAmount);
			input.setLocalTaxAmt1(BigDecimal.valueOf(taxableAmount).setScale(2, RoundingMode.HALF_UP));
		}
		
		// Returns only the state amount; any city amount stays on the input object.
		return BigDecimal.valueOf(stateTax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("NY");
			
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			
			withholdInfo.setLabel6("City: ");
			withholdInfo.setField6(Arrays.asList(localTaxNames));
		}
		
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
		// Resets City to the blank entry, so by default no city branch applies.
		withholdInfo.setField6Value("");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
			// City comes from localTaxName1, the same field calcStateIncomeTax checks.
			withholdInfo.setField6Value(employee.getLocalTaxName1());
		}
		
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if (employee != null && info != null) {
			employee.setStateFilingStatus(info.getField3Value());
			employee.setStateInfo1(info.getField4());
			// Field 6 is stored to localTaxName1, which selects the city branch in
			// calcStateIncomeTax.
			employee.setLocalTaxName1(info.getField6Value());
		}
	}

}
