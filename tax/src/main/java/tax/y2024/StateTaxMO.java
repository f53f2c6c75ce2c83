/*
 * Computes Missouri withholding per pay by taking annualized pay less a standard deduction chosen
 * by filing status, running it through the inherited calcBracketTax, and rounding to whole
 * dollars. When the employee's local tax name is St. Louis or Kansas City, it also stores a flat
 * city tax on the input through setLocalTaxAmt1. The withholding-info methods share one form
 * object per instance and carry filing status, exemptions and the local tax name between it and
 * the employee.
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

public class StateTaxMO extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxMO.class);
	private StateTaxWithholdInfo withholdInfo = null;
	private BigDecimal cityTaxRate = BigDecimal.valueOf(0.01);
	/**
	 * The leading empty name is the default choice and matches neither city, so it means no city
	 * tax.
	 */
	private String[] localTaxNames = {"", "St. Louis", "Kansas City"};

	private String[] filingStatuses = {"Single", "Married and Spouse Works","Married and Spouse Doesn't Work","Head of Household"};
	private double taxBrackets[][] = new double[][] {
		{0.00,1273,0,0.00},
		{1273,2546,.020,0.00},
		{2546,3819,.025,25},
		{3819,5092,.030,57},
		{5092,6365,.035,95},		
		{6365,7638,.040,140},
		{7638,8911,.045,191},
		{8911,-1,.048,248}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {

		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();

		String filingStatus = employee.getStateFilingStatus();
		double standardDeduction = 0;
		// Matching is case-insensitive; a null or unlisted status keeps a deduction of zero.
		if (filingStatuses[0].equalsIgnoreCase(filingStatus)) {  //Single
			standardDeduction = 14600;
		} else if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {  //Married and Spouse Works
			standardDeduction = 14600;
		} else if (filingStatuses[2].equalsIgnoreCase(filingStatus)) {  //Married and Spouse Doesn't Work
			standardDeduction = 29200;
		} else if (filingStatuses[3].equalsIgnoreCase(filingStatus)) {  //Head of Household
			standardDeduction = 21900;
		}
		double taxableIncome = annualIncome - standardDeduction;

		// e.g. Single at 2000 per pay and 26 pays gives 52000 - 14600 = 37400 passed to
		// calcBracketTax.
		double annualTax = calcBracketTax(taxBrackets, taxableIncome);

		double amount = annualTax < 0 ? 0 : annualTax / input.getNumberOfPays().doubleValue();

		logger.info("State Income Tax amount=" + amount);

		EmployeeDao employeeDao = input.getEmployee();
		// When the local tax name is empty no city tax is set, and any amount already on the input
		// is left as it is.
		if (employeeDao != null &&
				!Utils.isEmpty(employeeDao.getLocalTaxName1()) &&
				input.getTaxableAmt() != null) {

			String localTaxResident = employeeDao.getLocalTaxName1();
			if (localTaxNames[1].equalsIgnoreCase(localTaxResident) ||
					localTaxNames[2].equalsIgnoreCase(localTaxResident)) {

				// City tax is 1% of the per-pay taxable amount, not of the annual figure; e.g.
				// 2000 gives 20.00.
				input.setLocalTaxAmt1(input.getTaxableAmt().multiply(cityTaxRate).setScale(2, RoundingMode.HALF_UP));
				logger.debug("Missouri city tax=[{}], amt=[{}]", localTaxResident, input.getLocalTaxAmt1());
			}
		}

		// Rounds half-up to whole dollars and then shows two decimals, e.g. 75.846 becomes 76.00;
		// the city amount keeps its cents.
		return BigDecimal.valueOf(amount).setScale(0, RoundingMode.HALF_UP).setScale(2);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {

		// Built once per instance and reused; the defaults below are reset on every call, and
		// getStateTaxWithholdInfoImpl then overlays the employee's values on the same object.
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("MO");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6("Local Tax: ");
			withholdInfo.setField6(Arrays.asList(localTaxNames));
		}
		//Default values
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
		withholdInfo.setField6Value(localTaxNames[0]);

		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();

		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
			withholdInfo.setField6Value(employee.getLocalTaxName1());
		}

		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if (employee != null && info != null) {
			employee.setStateFilingStatus(info.getField3Value());
			employee.setStateInfo1(info.getField4());
			employee.setLocalTaxName1(info.getField6Value());
		}
	}
}
