/*
 * Computes California state income tax withholding for one pay period from an employee's filing
 * status, allowance count and dependent count, and maps those values to and from a generic
 * withholding form. calcStateIncomeTax annualizes the per-pay taxable amount and returns early
 * below a low-income threshold. It then subtracts dependent exemptions and a standard deduction,
 * looks up a bracket, takes off allowance credits and divides back to one pay. The form methods
 * share one lazily built StateTaxWithholdInfo per instance, and get and save pass employee
 * stateFilingStatus, stateInfo1 and stateInfo2 through fields 3, 4 and 5.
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

public class StateTaxCA extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxCA.class);
	
	private static final String[] filingStatuses = {"Single", "Married", "Head of Household"}; 
	/**
	 * Each row is {from, to, rate in percent, start, base tax}, and a to of -1 marks the
	 * open-ended top bracket. Tax in a row is (income - start) * rate / 100 + base tax, so base
	 * tax holds the total of all lower brackets. The three tables follow the order of
	 * filingStatuses.
	 */
	private final double taxBrackets[][][] = {  //  income range (from to to), tax rate (%), start, tax base
		{{0, 10412, 1.1, 0, 0}, {10412, 24684, 2.2, 10412, 114.53}, {24684, 38959, 4.4, 24684, 428.51}, {38959, 54081, 6.6, 38959, 1056.61}, {54081, 68350, 8.8, 54081, 2054.66}, {68350, 349137, 10.23, 68350, 3310.33}, {349137, 418961, 11.33, 349137, 32034.84}, {418961, 698271, 12.43, 418961, 39945.9}, {698271, 1000000, 13.53, 698271, 74664.13}, {1000000, -1, 14.63, 1000000, 115488.06}},//single
		{{0, 20824, 1.1, 0, 0}, {20824, 49368, 2.2, 20824, 229.06}, {49368, 77918, 4.4, 49368, 857.03}, {77918, 108162, 6.6, 77918, 2113.23}, {108162, 136700, 8.8, 108162, 4109.33}, {136700, 698274, 10.23, 136700, 6620.67}, {698274, 837922, 11.33, 698274, 64069.69}, {837922, 1000000, 12.43, 837922, 79891.81}, {1000000, 1396542, 13.53, 1000000, 100038.11}, {1396542, -1, 14.63, 1396542, 153690.24}},// married
		{{0, 20839, 1.1, 0, 0}, {20839, 49371, 2.2, 20839, 229.23}, {49371, 63644, 4.4, 49371, 856.93}, {63644, 78765, 6.6, 63644, 1484.94}, {78765, 93037, 8.8, 78765, 2482.93}, {93037, 474824, 10.23, 93037, 3738.87}, {474824, 569790, 11.33, 474824, 42795.68}, {569790, 949649, 12.43, 569790, 53555.33}, {949649, 1000000, 13.53, 949649, 100771.8}, {1000000, -1, 14.63, 1000000, 107584.29}}, // HOH
	};
	private final double dependentExemption = 1000;  // per dependent
	private final double allowanceAmount = 158; 
	private StateTaxWithholdInfo withholdInfo = null;
	

	public StateTaxCA() {
	}
	
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		if(taxInput==null || taxInput.getPayPeriod()==null || taxInput.getPayPeriod().getNumberOfPays()==0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency="+taxInput.getPayFrequency()+", Income="+taxInput.getTaxableAmt());

		EmployeeDao empData = taxInput.getEmployee();
		// Allowances come from stateInfo1 and dependents from stateInfo2; non-numeric text makes
		// Integer.parseInt throw NumberFormatException. Allowances also choose the married
		// threshold and deduction below.
		int allowances = Utils.isEmpty(empData.getStateInfo1())? 0 : Integer.parseInt(empData.getStateInfo1());
		int numberOfDependents = Utils.isEmpty(empData.getStateInfo2())? 0 : Integer.parseInt(empData.getStateInfo2());
		double annualIncome = taxInput.getTaxableAmt().doubleValue()*taxInput.getNumberOfPays();
		String status = empData.getStateFilingStatus();
		double notTaxedIfLowIncome = 17769; //single
		// The higher threshold applies to Head of Household, and to Married only with two or more
		// allowances; Married with fewer allowances keeps the single threshold. The test uses
		// gross annual income, before dependent exemptions.
		if(filingStatuses[1].equalsIgnoreCase(status) && allowances>=2 
				|| filingStatuses[2].equalsIgnoreCase(status)) {
			// Head and Married
			notTaxedIfLowIncome = 35538;
		}
		if(annualIncome<=notTaxedIfLowIncome) {
			logger.info("Low Income, no CA state taxes - " + annualIncome);
			return BigDecimal.ZERO;
		}

		// Each dependent removes a flat 1000 from annual income before the standard deduction is
		// taken.
		double adjustedAnnualIncome = annualIncome - numberOfDependents*dependentExemption;


		double standardDeduction = 5363; //single
		if(filingStatuses[1].equalsIgnoreCase(status) && allowances>=2 
				|| filingStatuses[2].equalsIgnoreCase(status)) {
			// Head and Married
			standardDeduction = 10726;
		}

		double taxableIncome = adjustedAnnualIncome - standardDeduction;
		if(taxableIncome<=0) {
			logger.info("negative adjusted income - no CA state income tax, ["+taxableIncome + "]");
			return BigDecimal.ZERO;
		}
		// Any status other than Single or Married, including null, falls through to the Head of
		// Household table.
		int i = 0;
		if(filingStatuses[0].equalsIgnoreCase(status)){
			i = 0; // single 
		}else if(filingStatuses[1].equalsIgnoreCase(status)){
			i = 1; // married 
		}else {
			i = 2; // HOH
		}
		double annualStateTax = 0;
		// Because taxableIncome is positive here, some row always matches, and the -1 upper bound
		// lets the top row catch any income. Example, Single, 60000 annual, no dependents or
		// allowances: taxable 54637 lands in 54081-68350, giving 556 * 8.8% + 2054.66 = 2103.59,
		// or 80.91 over 26 pays.
		for(int j=0; j<taxBrackets[i].length; j++) {
			if(taxableIncome>taxBrackets[i][j][0]) {
				if(taxableIncome<=taxBrackets[i][j][1] || taxBrackets[i][j][1]<0) {
					annualStateTax = (taxableIncome - taxBrackets[i][j][3])*taxBrackets[i][j][2]/100 + taxBrackets[i][j][4];
					break;
				}
			}
		}
		
		// Each allowance is a 158 credit against the annual tax; a result below zero is clamped to
		// 0 before dividing by pays per year.
		double stateTaxAfterAllow = annualStateTax - allowances*allowanceAmount;
		double amt = stateTaxAfterAllow<0? 0: stateTaxAfterAllow/taxInput.getNumberOfPays();
		logger.info("Tax amount="+amt);

		// new BigDecimal(double) carries the full binary value, so setScale with HALF_UP rounds it
		// to cents.
		return new BigDecimal(amt).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		// The form object is built once per instance and then reused, so every caller of these
		// methods gets the same object.
		if(withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("CA");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5("Additional Allowances: ");
			withholdInfo.setField5Type(InputFieldType.INTEGER);
			withholdInfo.setLabel6(null);
		}
		// Field values are reset to defaults on each call: Single, and zero for both counts.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("0");
		withholdInfo.setField5("0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empData) {
		// init runs first so the object exists and holds defaults; employee values then overwrite
		// them, and a null employee leaves the defaults.
		initStateTaxWithholdInfoImpl();
		if(empData!=null) {
			withholdInfo.setField3Value(empData.getStateFilingStatus());
			withholdInfo.setField4(empData.getStateInfo1());
			withholdInfo.setField5(empData.getStateInfo2());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if(emp!=null && info!=null) {
			// Field 5, labelled Additional Allowances, is stored in stateInfo2, which
			// calcStateIncomeTax reads as the dependent count.
			emp.setStateFilingStatus(info.getField3Value());
			emp.setStateInfo1(info.getField4());
			emp.setStateInfo2(info.getField5());
		}
		return;
	}
}
