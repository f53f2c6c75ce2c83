/*
 * Computes North Carolina withholding per pay as a flat rate on annualized pay less a standard
 * deduction, chosen by whether the filing status is head of household, and less a fixed allowance
 * for each allowance claimed. The withholding-info methods reuse one form object per instance and
 * move filing status and allowance count between it and the employee.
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

public class StateTaxNC extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxNC.class);
	private double exemptionAllowance = 2500;
	private double taxRate = 0.046;
	private double singleStandardDeduction = 12750;
	private double hohStandardDeduction = 19125;
	private final String[] filingStatuses = {"Single, Married, or Surviving Spouse","Head of Household"};
	private StateTaxWithholdInfo withholdInfo = null;

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {

		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		EmployeeDao e = input.getEmployee();
		// An empty or null allowances field counts as zero; otherwise it must hold an integer, or
		// Integer.valueOf throws NumberFormatException.
		int allowance = Utils.isEmpty(e.getStateInfo1()) ? 0 : Integer.valueOf(e.getStateInfo1());

		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		double annualTaxableIncome = 0;

		// Only "Head of Household", in any case, gets the larger deduction; the default status and
		// any other or null value fall to the single deduction.
		if ("Head of Household".equalsIgnoreCase(e.getStateFilingStatus())) {
			annualTaxableIncome = annualIncome - hohStandardDeduction;
		} else {
			annualTaxableIncome = annualIncome - singleStandardDeduction;
		}
		// A zero or negative allowance count subtracts nothing.
		if (allowance >  0) {
			annualTaxableIncome = annualTaxableIncome - (allowance * exemptionAllowance);
		}
		// The clamp comes before the rate, so the division below never yields a negative amount;
		// e.g. single with 1 allowance at 2000 per pay and 26 pays gives (52000 - 12750 - 2500) *
		// 0.046 = 1690.50 a year, which is 65.02 per pay, returned as 65.00.
		double annualTax =  annualTaxableIncome < 0 ? 0 : annualTaxableIncome * taxRate;
		double amount = annualTax / input.getNumberOfPays().doubleValue();

		logger.info("State Income Tax amount=" + amount);
		return BigDecimal.valueOf(amount).setScale(0, RoundingMode.HALF_UP).setScale(2);
	}


	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {

		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("NC");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		//Default values
		withholdInfo.setField3Value(filingStatuses[0]);
		// Defaults are reapplied on every call; labels and choices are set only when the object is
		// first built.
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
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if (employee != null && info != null) {
			employee.setStateFilingStatus(info.getField3Value());
			employee.setStateInfo1(info.getField4());
		}
	}
}
