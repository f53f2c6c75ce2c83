/*
 * Computes per-pay withholding for MA from annualized pay, less an exemption amount and an
 * annualized Social Security plus Medicare credit capped at 2000. The remainder is taxed at 5%, or
 * 9% on the part above 1053750. Filing-status credits are then subtracted and the result is spread
 * over the pays. Exemptions come from stateInfo1 and the status from the employee's state filing
 * status. The shared form used by init, get and save carries those two values in fields 3 and 4.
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

public class StateTaxMA extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxMA.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	private String[] filingStatuses = {"Single or Married", "Head of Household", "Blind", "Head of Household and Blind"};
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if(input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		
		EmployeeDao employee = input.getEmployee();
		String filingStatus = employee.getStateFilingStatus();
		double adjustedAnnualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays(); 
		int exemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		
		//Exemption amount: 3400 + 1000 per exemption
		if(adjustedAnnualIncome <= 8000.00
				&& exemptions > 0) {
			// With any exemption, annual pay of 8000 or less owes nothing.
			return BigDecimal.ZERO.setScale(2);
		}
		double exemptionAmt = 0.0;
		if(exemptions > 0) {
			// For example, 2 exemptions give 3400 + 2000 = 5400; zero exemptions leave no
			// exemption amount at all.
			exemptionAmt = 3400 + exemptions * 1000;
		}
		
		// Null amounts count as zero, so a missing year-to-date or current figure does not stop
		// the credit calculation.
		double ytdSocialSecurityTax = (input.getSocialSecurityTaxAmtYTD() == null) ? 0.0 : input.getSocialSecurityTaxAmtYTD().doubleValue();
		double currentSocialSecurityTax = (input.getSocialSecurityTaxAmt() == null) ? 0.0 : input.getSocialSecurityTaxAmt().doubleValue();
		double ytdMedicareTax = (input.getMedicareTaxAmtYTD() == null) ? 0.0 : input.getMedicareTaxAmtYTD().doubleValue();
		double currentMedicareTax = (input.getMedicareTaxAmt() == null) ? 0.0 : input.getMedicareTaxAmt().doubleValue();

		double creditAmt = 0.0;
		// Once prior year-to-date Social Security plus Medicare reach 2000, no credit is left.
		if(ytdSocialSecurityTax + ytdMedicareTax >= 2000.00) {
			creditAmt = 0.0;
		}
		else if(ytdSocialSecurityTax + ytdMedicareTax + currentSocialSecurityTax + currentMedicareTax >= 2000.00) {
			// This pay crosses the cap, so only the unused remainder counts.
			creditAmt = 2000.00 - (ytdSocialSecurityTax + ytdMedicareTax);
		}
		else {
			creditAmt = currentSocialSecurityTax + currentMedicareTax;
			// The credit is capped per pay at 2000 / numberOfPays so the annualized credit cannot
			// pass 2000; e.g. 153 × 26 = 3978, so it caps to 76.92.
			if(creditAmt * input.getNumberOfPays() > 2000.00) {
				creditAmt = 2000.00 / input.getNumberOfPays();  
			}
		}
		if(creditAmt < 0.0) {
			creditAmt = 0.0;
		}
		else {
			// The per-pay credit is annualized to match adjustedAnnualIncome.
			creditAmt = creditAmt * input.getNumberOfPays();
		}
		
		double annualIncome = adjustedAnnualIncome - (exemptionAmt + creditAmt);
		double tax = 0.0;
		if(annualIncome > 1053750.00) {  //9% for above
		    // 52687.5 is 5% of 1053750, so the two rates meet at the bound.
		    tax = (annualIncome - 1053750.00) * 0.09 + 52687.5;
		}
		else { //flat rate 5%
		    tax = annualIncome * 0.05;
		}

		// These credits are annual and are taken before the division by pays; an unmatched or null
		// status gets none.
		if(filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			tax -= 120.00;
		}
		else if(filingStatuses[2].equalsIgnoreCase(filingStatus)) {
			tax -= 110.00;
		}
		else if(filingStatuses[3].equalsIgnoreCase(filingStatus)) {
			tax -= 230.00;
		}
		// Example: 2000 × 26 = 52000, with 1 exemption (4400) and a credit of 2000, leaves 45600.
		// That gives 45600 × 0.05 = 2280, and 2280 ÷ 26 ≈ 87.69 for Single or Married.
		tax = tax < 0 ? 0.00 : tax / input.getNumberOfPays();  
	    logger.info("State Income Tax amount=" + tax);  
	    return BigDecimal.valueOf(tax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();

			withholdInfo.setState("MA");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		withholdInfo.setField3Value(filingStatuses[0]);
		// New forms default to one exemption.
		withholdInfo.setField4("1");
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
