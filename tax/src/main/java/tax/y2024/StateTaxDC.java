/*
 * Computes District of Columbia withholding for one pay period. It annualizes income, subtracts
 * 4150 per allowance, applies a progressive bracket table and divides back to one pay. Filing
 * status is offered, stored and reloaded through field 3 of a shared, lazily built form object,
 * but the calculation does not read it. Allowances travel through field 4 and stateInfo1.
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

public class StateTaxDC extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxDC.class);
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = {"Single", "Married Filing Jointly", "Married Filing Separately", "Head of Household"}; 
	
	// income low,  income high, base tax amount, rate
	private double[][] taxBrackets = { 
			{0.00, 10000.00, 0.0, 0.04},
			{10000, 40000.00, 400.0, 0.06},
			{40000, 60000.00, 2200.0, 0.065},
			{60000, 250000.00, 3500.0, 0.085},
			{250000, 500000.00, 19650.0, 0.0925},
			{500000, 1000000.00, 42775.0, 0.0975},
			{1000000, -1.0, 91525.0, 0.1075}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		if(taxInput==null || taxInput.getPayPeriod()==null || taxInput.getPayPeriod().getNumberOfPays()==0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}
		
		logger.info("Pay Frequency="+taxInput.getPayFrequency()+", Income="+taxInput.getTaxableAmt());
		
		EmployeeDao emp = taxInput.getEmployee();
		double adjusted = taxInput.getTaxableAmt().doubleValue()*taxInput.getNumberOfPays().intValue();
		// Allowances are parsed as an int from stateInfo1, so a decimal or non-numeric value
		// throws NumberFormatException.
		double inputNumAllowances = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
		double annualAllowanceAmt = 4150.00;
		adjusted -= inputNumAllowances*annualAllowanceAmt;
		
		double annualIncomeTax = 0;
		// Rows are {low, high, base tax, rate as a fraction}, a high of -1 marks the open top
		// bracket, and tax is base + (income - low) * rate. Income at or below zero matches no row
		// and leaves the tax at 0. Example: 52000 annual with one allowance gives 47850, so 2200 +
		// 7850 * 0.065 = 2710.25, or 104.24 over 26 pays.
		for(int i=0; i<taxBrackets.length; i++) {
			if(adjusted>taxBrackets[i][0]) {
				if(adjusted<=taxBrackets[i][1] || taxBrackets[i][1]<0) {
					annualIncomeTax = taxBrackets[i][2] + (adjusted-taxBrackets[i][0])*taxBrackets[i][3];
					break;
				}
				
			}
		}// end of for
		
		// The per-pay amount is clamped at 0 and then rounded to cents with HALF_UP.
		double amt = annualIncomeTax/taxInput.getNumberOfPays().intValue();
		if(amt<0) {
			amt = 0.0;
		}
		logger.info("State Income Tax amount="+amt);

		return new BigDecimal(amt).setScale(2, RoundingMode.HALF_UP);
	}

	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("DC");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}			
		// The defaults are rewritten on every call, so get applies employee values only after
		// calling this.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("0");
		return withholdInfo;
	}


	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empData) {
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
