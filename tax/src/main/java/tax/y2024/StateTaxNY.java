/*
 * Computes New York State withholding per pay from the employee's filing status and exemption
 * count, and for a chosen city also a local amount that is stored on the input as the first local
 * tax. calcStateIncomeTax turns the per-pay taxable amount into a yearly figure, subtracts
 * deductions, prices the result with the inherited calcBracketTax and divides the yearly tax back
 * by the number of pays. The three withholding-info methods share one StateTaxWithholdInfo per
 * instance, built on first use: init builds it and resets its defaults, get puts the stored
 * employee values on it, and save copies edited values back to the employee.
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

public class StateTaxNY extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxNY.class);
	private StateTaxWithholdInfo withholdInfo = null;

	/**
	 * Index 1 ("Married") selects the second bracket row set and the larger standard deduction;
	 * any other status, including null, is handled as index 0.
	 */
	private final String[] filingStatuses = new String[] { "Single", "Married" };
	/**
	 * City choices for the form; calcStateIncomeTax compares the stored name case-insensitively
	 * with entries 1 to 3 only, so the blank entry or "Other" leaves the local amount unset.
	 */
	private final String[] localTaxNames = new String[] { "", "New York", "Yonkers - Resident", "Yonkers - Nonresident", "Other" };

	/**
	 * The outer index is the filing-status index k, and the columns read as lower bound, upper
	 * bound, rate and base amount; in the first rows the base equals the tax built up at the lower
	 * bound, e.g. 8500 × 0.04 = 340 and 340 + 3200 × 0.045 = 484.
	 */
	private final double[][][] stateBrackets = new double[][][] {
		{ {0.0, 8500.0, 0.04, 0.0},
			{8500.0, 11700.0, 0.045, 340.0},
			{11700.0, 13900.0, 0.0525, 484.0},
			{13900.0, 80650.0, 0.055, 600.0},
			{80650.0, 96800.0, 0.06, 4271.0},
			{96800.0, 107650.0, 0.0714, 5240.0},
			{107650.0, 157650.0, 0.0764, 6014.0},
			{157650.0, 215400.0, 0.065, 9832.0},
			{215400.0, 265400.0, 0.1101, 13586.0},
			{265400.0, 1077550.0, 0.0735, 19092.0}
		},
		{ {0.0, 8500.0, 0.04, 0.0},
			{8500.0, 11700.0, 0.045, 340.0},
			{11700.0, 13900.0, 0.0525, 484.0},
			{13900.0, 80650.0, 0.055, 600.0},
			{80650.0, 96800.0, 0.06, 4271.0},
			{96800.0, 107650.0, 0.0667, 5240.0},
			{107650.0, 157650.0, 0.0717, 5963.0},
			{157650.0, 211550.0, 0.0811, 9546.0},
			{211550.0, 323200.0, 0.065, 13919.0},
			{323200.0, 373200.0, 0.1284, 21177.0},
			{373200.0, 1077550.0, 0.0735, 27599.0},
			{1077550.0, 2155350.0, 0.0765, 79368.0}
		}
	};

	/**
	 * Same layout and filing-status indexing as stateBrackets, used in its place when the city is
	 * "Yonkers - Resident"; the rates differ from the fourth row on.
	 */
	private final double[][][] yonkersBrackets = new double[][][] {
		{ {0.0, 8500.0, 0.04, 0.0},
			{8500.0, 11700.0, 0.045, 340.0},
			{11700.0, 13900.0, 0.0525, 484.0},
			{13900.0, 80650.0, 0.0585, 600.0},
			{80650.0, 96800.0, 0.0625, 4504.0},
			{96800.0, 107650.0, 0.0732, 5514.0},	
			{107650.0, 157650.0, 0.0782, 6308.0},
			{157650.0, 215400.0, 0.0675, 10219.0},
			{215400.0, 265400.0, 0.0994, 14117.0},
			{265400.0, 1077550.0, 0.0735, 19085.0}
		},
		{ {0.0, 8500.0, 0.04, 0.0},
			{8500.0, 11700.0, 0.045, 340.0},
			{11700.0, 13900.0, 0.0525, 484.0},
			{13900.0, 80650.0, 0.0585, 600.0},
			{80650.0, 96800.0, 0.0625, 4504.0},
			{96800.0, 107650.0, 0.0711, 5514.0},
			{107650.0, 157650.0, 0.0761, 6285.0},
			{157650.0, 211550.0, 0.0804, 10090.0},
			{211550.0, 323200.0, 0.0675, 14425.0},
			{323200.0, 373200.0, 0.1123, 21961.0},
			{373200.0, 1077550.0, 0.0735, 27576.0},
			{1077550.0, 2155350.0, 0.0765, 79346.0}
		}
	};

	// Yonkers nonresident rows: {lower bound, upper bound (-1 = no limit), exclusion};
	// tax is 0.5% of the annualized income less the exclusion.
	private final double[][] yonkersNonresidentBrackets = new double[][] {
		{0.0, 3999.99, 0.0},
		{3999.99, 10000.0, 3000},
		{10000.0, 20000.0, 2000},
		{20000.0, 30000.0, 1000},
		{30000.0, -1.0, 0.0}
	};

	/**
	 * One table for New York City with no filing-status dimension; its last upper bound is -1, as
	 * in the nonresident table, and 8000 × 0.0205 gives the second row's base of 164.
	 */
	private final double[][] nycBrackets = new double[][] {
		{0.0, 8000.0, 0.0205, 0.0},
		{8000.0, 8700.0, 0.028, 164.0},
		{8700.0, 15000.0, 0.0325, 184.0},
		{15000.0, 25000.0, 0.0395, 388.0},
		{25000.0, 60000.0, 0.0415, 783.0},
		{60000.0, -1.0, 0.0425, 2236.0}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// A zero pay count is rejected because every amount below is multiplied by it to get a
		// yearly figure and later divided by it.
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		EmployeeDao dao = input.getEmployee();
		// Yearly figure, e.g. 2000 per pay × 26 pays = 52000.
		double stateIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		String filingStatus = dao.getStateFilingStatus();
		// The exemption count is stored as text in stateInfo1; a blank value counts as zero, and a
		// non-numeric one makes Integer.parseInt throw NumberFormatException.
		int stateExemptions = Utils.isEmpty(dao.getStateInfo1()) ? 0 : Integer.parseInt(dao.getStateInfo1());
		double standardDeduction = 7400.0;
		int k = 0;
		if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			k = 1;
			standardDeduction = 7950.0;
		}
		
		// Example: single, 1 exemption, 52000 a year → 52000 − (7400 + 1000) = 43600, which falls
		// in the 13900–80650 row.
		double stateTaxableIncome = stateIncome - (standardDeduction + stateExemptions * 1000.0);
		double stateTaxTmp = 0.0;
		// The limits are the top upper bounds of each table (1077550 single, 2155350 married);
		// e.g. a single taxable income of 2000000 gives 2000000 × 0.1045 = 209000.
		if ((k == 0 && stateTaxableIncome > 1077550)
				|| (k == 1 && stateTaxableIncome > 2155350)) {
			// Above the bracket table a flat rate applies to the whole taxable income
        	if (stateTaxableIncome < 5000000.0)
        		stateTaxTmp = stateTaxableIncome * 0.1045;
        	else if (stateTaxableIncome < 25000000.0)
        		stateTaxTmp = stateTaxableIncome * 0.111;
        	else
        		stateTaxTmp = stateTaxableIncome * 0.117;
		} else {
		    stateTaxTmp = calcBracketTax(stateBrackets[k], stateTaxableIncome);	
		}	    
		// A negative yearly tax is clamped to zero before it is divided back to a per-pay amount,
		// e.g. 209000 / 26 ≈ 8038.46.
		final double stateTax = stateTaxTmp < 0.0 ? 0.0 : stateTaxTmp / input.getNumberOfPays().doubleValue();		
		logger.info("State Income Tax amount=" + stateTax);

		// Local income tax by selected city
		if (localTaxNames[1].equalsIgnoreCase(dao.getLocalTaxName1())) {
			if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
				logger.error("Empty input or Unknown pay frequency - " + input);
			} else {
				logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
				dao = input.getEmployee();
				// New York City uses its own deductions: 5000 for Single, 5500 for any other
				// status, plus 1000 for each exemption read from the same stateInfo1 value.
				stateIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue(); // Annualized income
				int localExemptions = Utils.isEmpty(dao.getStateInfo1()) ? 0 : Integer.parseInt(dao.getStateInfo1());
				standardDeduction = 5500.0;
				if (filingStatuses[0].equalsIgnoreCase(dao.getStateFilingStatus())) {
					standardDeduction = 5000.0;					
				}
				// Example: married, 52000 a year, 1 exemption → 52000 − (1000 + 5500) = 45500, in
				// the 25000–60000 row.
				final double localTax = calcBracketTax(nycBrackets, stateIncome - (localExemptions * 1000.0 + standardDeduction));
				final double localIncomeTax = localTax < 0.0 ? 0.0 : localTax / input.getNumberOfPays().doubleValue();
				logger.info("NYC Income Tax amount=" + localIncomeTax);
				// The local amount goes onto the input instead of being returned; only the state
				// amount is returned.
				input.setLocalTaxAmt1(BigDecimal.valueOf(localIncomeTax).setScale(2, RoundingMode.HALF_UP));
			}
		} else if (localTaxNames[2].equalsIgnoreCase(dao.getLocalTaxName1())) {
			if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
				logger.error("Empty input or Unknown pay frequency - " + input);
			} else {
				logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
				dao = input.getEmployee();
				stateIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue(); // Annualized income
				filingStatus = dao.getStateFilingStatus();
				stateExemptions = Utils.isEmpty(dao.getStateInfo1()) ? 0 : Integer.parseInt(dao.getStateInfo1());
				standardDeduction = 7400.0;
				k = 0;
				if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
					k = 1;
					standardDeduction = 7950.0;
				}
				
				// A Yonkers resident gets the state computation repeated, with the same deductions
				// and the same flat rates above the table limits, but bracketed income is priced
				// with yonkersBrackets.
				stateTaxableIncome = stateIncome - (standardDeduction + stateExemptions * 1000.0);
				stateTaxTmp = 0.0;
				if ((k == 0 && stateTaxableIncome > 1077550)
						|| (k == 1 && stateTaxableIncome > 2155350)) {
					if (stateTaxableIncome < 5000000.0)
						stateTaxTmp = stateTaxableIncome * 0.1045;
					else if (stateTaxableIncome < 25000000.0)
						stateTaxTmp = stateTaxableIncome * 0.111;
					else
						stateTaxTmp = stateTaxableIncome * 0.117;
				} else {
				    stateTaxTmp = calcBracketTax(yonkersBrackets[k], stateTaxableIncome);	
				}			
				final double yonkersTax = stateTaxTmp < 0.0 ? 0.0 : stateTaxTmp / input.getNumberOfPays().doubleValue();
				logger.info("Yonkers city Income Tax amount=" + yonkersTax);
				input.setLocalTaxAmt1(BigDecimal.valueOf(yonkersTax).setScale(2, RoundingMode.HALF_UP));
			}
		} else if (localTaxNames[3].equalsIgnoreCase(dao.getLocalTaxName1())) { // Yonkers nonresidents
			if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
				logger.error("Empty input or Unknown pay frequency - " + input);
			} else {			
				logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
				stateIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue(); // Annualized income
				double localTax = 0.0;
				// The first row whose range holds the yearly income is used; income of zero or
				// less matches no row and leaves the tax at zero. Example: 15000 → row {10000,
				// 20000, 2000} → (15000 − 2000) × 0.005 = 65 a year.
				for (int i = 0; i < yonkersNonresidentBrackets.length; i++) {
					if (stateIncome > yonkersNonresidentBrackets[i][0]
							&& (stateIncome <= yonkersNonresidentBrackets[i][1] || yonkersNonresidentBrackets[i][1] < 0.0)) {
						localTax = (stateIncome - yonkersNonresidentBrackets[i][2]) * 0.005;
						break;
					}
				}
				
				// Per pay, e.g. 65 / 26 = 2.50.
				final double localIncomeTax = localTax < 0.0 ? 0.0 : localTax / input.getNumberOfPays().doubleValue();
				logger.info("Yonkers Nonresident Income Tax amount=" + localIncomeTax);
				input.setLocalTaxAmt1(BigDecimal.valueOf(localIncomeTax).setScale(2, RoundingMode.HALF_UP));
			}
		}
					
		// Rounded HALF_UP to cents, the same way as any local amount set above.
		return BigDecimal.valueOf(stateTax).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * The form object is built once per instance, but each call resets its selections to Single,
	 * one exemption and no city, so every caller gets the same object back and sees changes made
	 * through it.
	 */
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
		withholdInfo.setField6Value("");
		return withholdInfo;
	}
	
	/**
	 * Runs init first, so a null employee yields the defaults; otherwise the employee's stored
	 * values replace them, even when they are null.
	 */
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			withholdInfo.setField4(dao.getStateInfo1());
			withholdInfo.setField6Value(dao.getLocalTaxName1());
		}
		return withholdInfo;
	}

	/**
	 * The parameter hides the withholdInfo field, so the values come only from the passed object;
	 * the status text saved here is what calcStateIncomeTax later compares case-insensitively.
	 */
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo withholdInfo) {
		if (dao != null && withholdInfo != null) {
			dao.setStateFilingStatus(withholdInfo.getField3Value());
			dao.setStateInfo1(withholdInfo.getField4());
			dao.setLocalTaxName1(withholdInfo.getField6Value());
		}
	}
}
