/*
 * Computes Georgia withholding for one pay period at a flat 5.49% of what is left of the per-pay
 * amount after a pay-period share of the standard deduction and dependent allowances. Filing
 * status picks the deduction, and the allowance count comes from stateInfo1. Status and allowances
 * move between the employee record and fields 3 and 4 of a shared, lazily built form object, which
 * each init call resets to Single and 0.
 */
package tax.y2024;

import base.InputFieldType;

import dbaccess.EmployeeDao;
import dbaccess.PayPeriodDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

public class StateTaxGA extends AbstractStateTax{
	private static Logger logger = LogManager.getLogger(StateTaxGA.class);
	
	/**
	 * These indexes do not follow filingStatuses: index 0 is for Married Filing Joint, index 1 for
	 * Single and Head of Household, and index 2 for everything else.
	 */
	private final double[] standardDeductions = {24000, 12000, 12000};  // mfj (married filing joint), single/head, mfs (married filing separate)
	private final double allowanceAmount = 3000;  //adjustment
	private final double taxRate = 0.0549;
	private final String[] filingStatuses = {"Single",  "Head of Household", "Married Filing Joint",  "Married Filing Separate"}; 
	private StateTaxWithholdInfo withholdInfo = null;

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		if(taxInput==null || taxInput.getPayPeriod()==null || taxInput.getPayPeriod().getNumberOfPays()==0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency="+taxInput.getPayFrequency()+", Income="+taxInput.getTaxableAmt());

		EmployeeDao empData = taxInput.getEmployee();
		String strNumAllowances = empData.getStateInfo1();
		// Non-numeric text in stateInfo1 makes Integer.parseInt throw NumberFormatException.
		int numAllowances = Utils.isEmpty(strNumAllowances)? 0 : Integer.parseInt(strNumAllowances);
		double taxable = taxInput.getTaxableAmt().doubleValue();
		PayPeriodDao period = taxInput.getPayPeriod();
		
		double standardDeduction = 0;
		String status = empData.getStateFilingStatus();
		// Married Filing Separate, null and any unrecognized status take the last branch.
		if(filingStatuses[2].equalsIgnoreCase(status)) {
			standardDeduction = standardDeductions[0];
		}else if(filingStatuses[0].equalsIgnoreCase(status) || filingStatuses[1].equalsIgnoreCase(status)){
			standardDeduction = standardDeductions[1];
		}else {
			standardDeduction = standardDeductions[2];
		}

		Integer numPayPerYear = period.getNumberOfPays();
		// Unlike the annualizing calculators, the deductions are spread over the year's pays and
		// taken from this one pay. Example, Single, one allowance, 26 pays, 2000 taxable: 2000 -
		// 15000 / 26 = 1423.08, which times 0.0549 is 78.13.
		if(numPayPerYear!=null && numPayPerYear!=0) {
			taxable -= (standardDeduction+allowanceAmount*numAllowances)/numPayPerYear;
		}
		logger.info("Taxable amount after deductions="+taxable);
		
		// A pay that the deductions use up entirely owes no tax.
		if(taxable<=0) {
			return BigDecimal.ZERO;
		}
		double amt = taxable*taxRate;
		logger.info("GA State Tax amount="+amt);
		
		return new BigDecimal(amt).setScale(2, RoundingMode.HALF_UP);
	}


	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("GA");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Dependent Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("0");
		return withholdInfo;
	}


	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empData) {
		// init runs first so the object exists with defaults; a null employee leaves those
		// defaults.
		initStateTaxWithholdInfoImpl();
		if(empData!=null) {
			withholdInfo.setField3Value(empData.getStateFilingStatus());
			withholdInfo.setField4(empData.getStateInfo1());
		}
		return withholdInfo;
	}


	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if(emp!=null && info!=null) {
			emp.setStateFilingStatus(info.getField3Value());
			emp.setStateInfo1(info.getField4());
		}
		return;
	}

}
