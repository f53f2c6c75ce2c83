/*
 * Computes Minnesota withholding per pay by annualizing pay, subtracting a fixed amount per
 * exemption, and passing the result to the inherited calcBracketTax with either the single or the
 * married bracket table. The withholding-info methods keep one form object per instance, fill it
 * from the employee's filing status and exemption count, and save those two fields back, and these
 * are the fields the calculation reads.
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

public class StateTaxMN extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxMN.class);
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = {"Single", "Married"};

	/**
	 * Two tables chosen by taxArrayIndex, single first and married second; within each, rows
	 * ascend and each row starts where the previous one ends.
	 */
	private double[][][] taxBrackets = new double[][][] {
		{
			{0.0, 4475.0, 0, 0.0},
			{4475.0, 36165, 0.0535, 0},
			{36165, 108565, 0.0680, 1695.42},
			{108565, 197715, 0.0785, 6618.62},
			{197715, -1, 0.0985, 13616.90},
		},
		{
			{0.0, 14000, 0, 0},
			{14000, 60330, 0.0535, 0},
			{60330, 198040, 0.0680, 2478.66},
			{198040, 335450, 0.0785, 11842.94},
			{335450, -1, 0.0985, 22629.63},
		}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {

		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();

		//Minnesota tax calculation
		double annualTaxableAmount = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		int numExemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		double exemptionAmount = 5050;

		String filingStatus = employee.getStateFilingStatus();
		// Only a case-insensitive "Single" picks the first table; any other status, including null
		// or empty, gets the married table.
		int taxArrayIndex = filingStatuses[0].equalsIgnoreCase(filingStatus) ? 0 : 1;
		// e.g. 2000 per pay at 26 pays with 1 exemption passes 52000 - 5050 = 46950; a result
		// below zero is clamped to zero on the next line.
		double annualTax = calcBracketTax(taxBrackets[taxArrayIndex], annualTaxableAmount - numExemptions * exemptionAmount);
		double amount = annualTax < 0 ? 0 : annualTax / input.getNumberOfPays().doubleValue();

		logger.info("State Income Tax amount=" + amount);
		return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {

		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("MN");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		//Default values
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
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if (employee != null && info != null) {
			employee.setStateFilingStatus(info.getField3Value());
			employee.setStateInfo1(info.getField4());
		}
	}
}
