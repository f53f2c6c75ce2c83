/*
 * Computes Delaware withholding for one pay period and, for employees whose local tax name is
 * Wilmington, also sets a city tax amount on the input. The state part annualizes income,
 * subtracts a status-based standard deduction and applies a bracket table. It then subtracts a
 * credit per allowance and divides back to one pay. Filing status, allowances and city travel
 * between the employee record and fields 3, 4 and 6 of a shared, lazily built form object.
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

public class StateTaxDE extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxDE.class);
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] cityNames = {"", "Wilmington"};
	private String[] filingStatuses = {"Single", "Married Filing Jointly", "Married Filing Separately"}; 
	/**
	 * Index 0 serves every status except Married Filing Jointly, which gets index 1.
	 */
	private final double[] standardDeductions = {3250, 6500};
	private final double allowanceAmount = 110.0; 
	// {income range(from to to), base taxes, rate of tax, base income }
	private final double[][] taxBrackets = {  
			{0.00, 2000.00, 0.0, 0.000, 0.00},
			{2000.00, 5000.00, 0.0, 0.022, 2000.00},
			{5000.00, 10000.00, 66.0, 0.039, 5000.00},
			{10000.00, 20000.00, 261.0, 0.048, 10000.00},
			{20000.00, 25000.00, 741.0, 0.052, 20000.00},
			{25000.00, 60000.00, 1001.0, 0.0555, 25000.00},
			{60000.00, -1.0, 2943.50, 0.066, 60000.00},
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		if(taxInput==null || taxInput.getPayPeriod()==null || taxInput.getPayPeriod().getNumberOfPays()==0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}
		
		logger.info("Pay Frequency="+taxInput.getPayFrequency()+", Income="+taxInput.getTaxableAmt());
		
		EmployeeDao empData = taxInput.getEmployee();
		double annualIncome = taxInput.getTaxableAmt().doubleValue()*taxInput.getNumberOfPays().intValue();
		// Allowances come from stateInfo1; non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		int inputNumAllowances = Utils.isEmpty(empData.getStateInfo1())? 0 : Integer.parseInt(empData.getStateInfo1());
		String filingStatus = empData.getStateFilingStatus();
		
		double standardDeduction = standardDeductions[0];
		if(filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			standardDeduction = standardDeductions[1];
		}
		double taxableIncome = annualIncome-standardDeduction;
		
		// find tax bracket
		double annualIncomeTax = 0;
		// Rows are {from, to, base tax, rate as a fraction, base income}, tax is base tax +
		// (income - base income) * rate, and a to of -1 is the open top bracket. Taxable income at
		// or below zero matches no row and stays 0. Example, Single, 52000 annual: 48750 falls in
		// 25000-60000, giving 1001 + 23750 * 0.0555 = 2319.13.
		for(int i=0; i<taxBrackets.length; i++) {
			if(taxableIncome>taxBrackets[i][0]) {
				if(taxableIncome<=taxBrackets[i][1] || taxBrackets[i][1]<0) {
					annualIncomeTax = taxBrackets[i][2] + (taxableIncome-taxBrackets[i][4])*taxBrackets[i][3];
					break;
				}
				
			}
		}// end of for
		
		// Each allowance is a 110 credit on the annual tax. In the example, one allowance leaves
		// 2209.13, or 84.97 over 26 pays. A negative result is clamped to 0 after the division.
		annualIncomeTax -= inputNumAllowances*allowanceAmount;
		
		double amt = annualIncomeTax/taxInput.getNumberOfPays().intValue();
		if(amt<0) {
			amt = 0.0;
		}
		
		// calculate local tax
		EmployeeDao emp = taxInput.getEmployee();
		// The city name match ignores case. The city tax is 1.25% of the per-pay taxable amount,
		// rounded to cents, and is written to localTaxAmt2 on the input rather than added to the
		// returned state amount.
		if(emp!=null && !Utils.isEmpty(emp.getLocalTaxName1()) && cityNames[1].equalsIgnoreCase(emp.getLocalTaxName1())) {
			// Wilmington
			taxInput.setLocalTaxAmt2(taxInput.getTaxableAmt().multiply(BigDecimal.valueOf(0.0125)).setScale(2, RoundingMode.HALF_UP));
		}

		return new BigDecimal(amt).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("DE");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
			withholdInfo.setLabel6("City Tax: ");
			withholdInfo.setField6(Arrays.asList(cityNames));
		}			
		withholdInfo.setField3Value(filingStatuses[0]);
		// Unlike the other fields, allowances default to 1. Every call resets the field values, so
		// get applies employee values after this.
		withholdInfo.setField4("1");
		withholdInfo.setField6Value(cityNames[0]);
		return withholdInfo;
	}


	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empData) {
		initStateTaxWithholdInfoImpl();
		if(empData!=null) {
			withholdInfo.setField3Value(empData.getStateFilingStatus());
			withholdInfo.setField4(empData.getStateInfo1());
			withholdInfo.setField6Value(empData.getLocalTaxName1());
		}
		return withholdInfo;
	}


	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if(emp!=null && info!=null) {
			emp.setStateFilingStatus(info.getField3Value());
			emp.setStateInfo1(info.getField4());
			emp.setLocalTaxName1(info.getField6Value());
		}
		return;
	}
	
}
