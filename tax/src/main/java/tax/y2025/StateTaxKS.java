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

/**
 * <b>This class calculates state income tax withholding for given input for Kansas state for the year 2025.</b>
 * <p><b>Based on Kansas State Standard 2025:</b>
 * <ul>
 * <li>Annual taxable income minus 1)standard deduction(filing status:single-$9160; filing status:Married-$18320, filing status:head of household-$9160+2320=$11480), 2)
 *     exemption=$2320*number of exemptions</li>
 * </ul>
 * Tax rate: Filing status:Single
 *          --if annual taxable income from 0 to $3,605, then 0 tax
 *          --if annual taxable income above $3,605 to $26,605, then 5.2% of taxable income in excess of $3,605
 *          --if annual taxable income above $26,605, then $1196 from above plus 5.58% of the excess of taxable income above $26,605
 *          
 *          Filing status:Married/Head of household
 *          --if annual taxable income from 0 to $8,240, then 0 tax
 *          --if annual taxable income above $8,240 to $54,240, then 5.2% of taxable income in excess of $8,240
 *          --if annual taxable income above $54,240, then $2392 from above plus 5.58% of the excess of taxable income above $54,240.
 *          
 */
public class StateTaxKS extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxKS.class);
	private StateTaxWithholdInfo withholdInfo = null;

	/**
	 * Order matters: index 0 selects the single table, 1 the married deduction, 2 the extra head
	 * of household deduction.
	 */
	private String[] filingStatuses = { "Single", "Married", "HeadofHousehold" };

	// 0 - min, 1 - max, 2 - rate, 3 - tax from lower brackets
	//first is single, second is married and HoH.
	private double[][][] bracketTable = new double[][][] {
		{{0.00, 3605, 0.00, 0.00}, 
		 {3605, 26605, 0.0520, 0.00}, 
		 {26605, -1, 0.0558, 1196.00}},
		{{0.00, 8240, 0.00, 0.00}, 
		{8240, 54240, 0.0520, 0.00}, 
		 {54240, -1, 0.0558, 2392.00}}};

	/*
	 * (non-Javadoc)
	 * @see tax.AbstractStateTax#calcStateIncomeTax(tax.StateTaxInput)
	 */
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			// invalid input
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		// annualized income
		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
		// the employee info to determine exemption
		EmployeeDao emp = input.getEmployee();
		// exemption
		int exemption = (Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1()));
		// get standard deduction
		String filingStatus = emp.getStateFilingStatus();
		// Only Married gets 18320; single, head of household, blank or unknown values start at
		// 9160, and head of household then adds 2320 for 11480.
		double deduction = filingStatuses[1].equalsIgnoreCase(filingStatus) ? 18320 : 9160;
		if(filingStatuses[2].equalsIgnoreCase(filingStatus)) {
			deduction += 2320;
		}
		// E.g. single, 1 exemption, 1000 per pay at 26 pays: 26000 - (9160 + 2320) = 14520, which
		// falls in the 5.2% bracket above 3,605.
		double taxableIncome = annualIncome - (deduction + 2320 * exemption);
		// Only Single uses the single table; Married, head of household and any other value,
		// including blank, use the second table.
		int  table_idx = filingStatuses[0].equalsIgnoreCase(filingStatus) ? 0 : 1;
		double taxAmount = calcBracketTax(bracketTable[table_idx], taxableIncome);
		// Tax is annual here; a negative result is zero, otherwise it is spread over the pays.
		taxAmount = (taxAmount < 0) ? 0 : (taxAmount / input.getNumberOfPays());
		taxAmount += Utils.isEmpty(emp.getStateInfo2()) ? 0.0 : Double.parseDouble(emp.getStateInfo2());
		logger.info("State Income Tax amount=" + taxAmount);
		// new BigDecimal(double) keeps the exact binary value before rounding to cents.
		return new BigDecimal(taxAmount).setScale(2, RoundingMode.HALF_UP);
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
		// Defaults are reset on every call, since the same object is reused.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
		withholdInfo.setField5("0");// no additional withholding by default
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		// Reset defaults first, then overwrite with employee values.
		initStateTaxWithholdInfoImpl();
		if (emp != null) {
			withholdInfo.setField3Value(emp.getStateFilingStatus());
			withholdInfo.setField4(emp.getStateInfo1());
			withholdInfo.setField5(emp.getStateInfo2());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if (emp != null && info != null) {
			emp.setStateFilingStatus(info.getField3Value());
			emp.setStateInfo1(info.getField4());
			emp.setStateInfo2(info.getField5());
		}
	}
}
