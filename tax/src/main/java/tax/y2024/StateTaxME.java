/*
 * Computes per-pay withholding for ME from annualized pay, less 5000 per exemption (stateInfo1)
 * and a standard deduction that phases out with income. The remainder is taxed through a two-group
 * bracket table, divided by pays and rounded to whole dollars. Single uses the first group; any
 * other status, null included, uses the married deduction and the second group. The shared form
 * built by init and filled by get and save carries filing status and exemptions in fields 3 and 4.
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

public class StateTaxME extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxME.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	private String[] filingStatuses = {"Single", "Married"}; //No HOH
	/**
	 * Self-defined: 1st=filing status group, 2nd=bracket, 3rd=double[startAmt, endAmt, rate, offset]
	 */
	private double[][][] bracketTable = 
		{	
			{
				{0.00, 26050.00, 0.058, 0.00},
				{26050.00, 61600.00, 0.0675, 1511.00},
				{61600.00, -1.0, 0.0715, 3911.00}			
			},
			{
				{0.00, 52100.00, 0.058, 0.00},
				{52100.00, 123250.00, 0.0675, 3022.00},
				{123250.00, -1.0, 0.0715, 7825.00}
			}
		};
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if(input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		double adjustedAnnualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
		int exemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		String filingStatus = employee.getStateFilingStatus();
		double annualIncome = adjustedAnnualIncome; //will adjust by exemption or standard deduction
		double deduction = 0.00;
		double exemption = 5000.00;
		double tax = 0.00; 
		int bracketIndex = 0;
		
		if(filingStatuses[0].equalsIgnoreCase(filingStatus)) {
			//Single: 11750, phaseout: adjusted gross income each year $97,150
			if(annualIncome <= 97150.00) {
				deduction = 11750.00;
			}
			else if(annualIncome < 172150.00) {
				// The deduction falls linearly to zero over 75000; e.g. 134650 gives 11750 × 37500
				// / 75000 = 5875, and 172150 or more gives none.
				deduction = 11750 * (172150 - annualIncome) / 75000.00;
			}
			bracketIndex = 0;
		}
		else {
			//Married: 26350, phaseout: adjusted gross income each year $194,300 
			bracketIndex = 1;
			if(annualIncome <= 194300.00) {
				deduction = 26350.00;
			}
			else if(annualIncome < 344300.00) {
				// The same phaseout runs over 150000; e.g. 269300 gives 26350 × 75000 / 150000 =
				// 13175.
				deduction = 26350 * (344300 - annualIncome) / 150000.00;
			}
		}
		// This can go negative for low pay; any negative tax is clamped to zero below.
		annualIncome = adjustedAnnualIncome - (exemptions * exemption + deduction);

		// Table rows are start, end, rate and offset, with -1 as an open end. Offsets sit near the
		// tax at each row's start, e.g. 1511 ≈ 26050 × 0.058.
		tax = calcBracketTax(bracketTable[bracketIndex], annualIncome);
		tax = tax < 0 ? 0 : tax / input.getNumberOfPays();  
	    logger.info("State Income Tax amount=" + tax);  
	    // Rounds to whole dollars and then shows two decimals; e.g. 87.5 becomes 88.00.
	    return BigDecimal.valueOf(tax).setScale(0, RoundingMode.HALF_UP).setScale(2);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();

			withholdInfo.setState("ME");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// Defaults are reapplied to the one shared form on every call, so get overlays stored
		// values after this.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1"); //Default: 1 exemption
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if(employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
		}
		
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if(employee == null || info == null) {
			return;
		}
		
		employee.setStateFilingStatus(info.getField3Value());
		employee.setStateInfo1(info.getField4());
	}
	
}
