/*
 * Computes Nebraska income tax withholding per pay period from the employee's state filing status
 * and exemption count, and exposes those two fields through a cached withholding form.
 * calcStateIncomeTax multiplies the period amount by the number of pays, subtracts 2250 per
 * exemption, taxes the rest through the inherited calcBracketTax and divides by the pays again.
 * The form's choices come from filingStatuses, and save writes back what get reads: field 3 to the
 * state filing status and field 4 to stateInfo1.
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

public class StateTaxNE extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxNE.class);

	private StateTaxWithholdInfo withholdInfo = null;

	private final String[] filingStatuses = { "Single", "Married" };
	private final double exemptionAmount = 2250d;
	
	/**
	 * The fourth column is the tax already owed below each row's lower bound, e.g. Single (6290 -
	 * 3210) × 0.0226 = 69.608, kept as 69.61, then 69.61 + 14150 × 0.0322 = 525.24.
	 */
	private final double[][][] brackets = {
			/* Single */	{
				{0, 3210, 0, 0}, 	
				{3210, 6290, 0.0226, 0}, 
				{6290, 20440, 0.0322, 69.61}, 

				{20440, 29620, 0.0491, 525.24},
				{29620, 37610, 0.0577, 975.98},
				{37610, 70630, 0.0594, 1437}, 
				{70630, -1, 0.0610, 3398.39}, 
			},
			/* Married */		{
				{0, 7680, 0, 0}, 
				{7680, 12190, 0.0226, 0}, 
				{12190, 30360, 0.0322, 101.93}, 

				{30360, 47230, 0.0491, 687},
				{47230, 58600, 0.0577, 1515.32},
				{58600, 77710, 0.0594, 2171.37}, 
				{77710, -1, 0.0610, 3306.50}, 
			}
	};
	

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// Null input, no pay period or zero pays returns zero before any division by the pay
		// count.
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		
		double yearlyIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		int exemptions = (Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1()));
		String filingStatus = employee.getStateFilingStatus();
		
		int index = 0;
		if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			index = 1;
		}
		// Example: 2000 per period over 26 pays is 52000, less 2 exemptions (4500) leaves 47500,
		// which falls in the Single 37610 to 70630 row.
		double d = calcBracketTax(brackets[index], yearlyIncome - exemptions * exemptionAmount);
		double incomeTax = (d < 0) ? 0 : (d / input.getNumberOfPays().doubleValue());
		logger.info("State Income Tax amount=" + incomeTax);
		
		return BigDecimal.valueOf(incomeTax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("NE");
			
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// These defaults are set on every call, not only on first build, so get must run init
		// before copying in the employee's values or the defaults would overwrite them.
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
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo withholdInfo) {
		if (employee != null && withholdInfo != null) {
			employee.setStateFilingStatus(withholdInfo.getField3Value());
			employee.setStateInfo1(withholdInfo.getField4());
		}
	}
}
