/*
 * Computes per-pay withholding for LA from annualized pay, filing status, exemptions (stateInfo1)
 * and dependents (stateInfo2), using tiers of 1.85%, 1.65% and 0.75% less a per-pay credit and
 * reduction. Married with more than one exemption uses 25000/100000 tier bounds, and every other
 * case uses 12500/50000. The withholding form is built once and reset on each init. It shows
 * dependents in field 4 and exemptions in the field 6 list, which get and save map to stateInfo2
 * and stateInfo1.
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

public class StateTaxLA extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxLA.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	/**
	 * Index 0 is the default status and index 1 selects the married tiers; the array also serves
	 * as the field 3 option list.
	 */
	private String[] filingStatuses = {"Single", "Married"}; //No HOH
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if(input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		
		EmployeeDao employee = input.getEmployee();
		String filingStatus = employee.getStateFilingStatus();
		double payPeriodIncome = input.getTaxableAmt().doubleValue();
		// Blank values count as zero; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		int exemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		int dependents = Utils.isEmpty(employee.getStateInfo2()) ? 0 : Integer.parseInt(employee.getStateInfo2());
		int numberOfPays = input.getNumberOfPays();
		double annualIncome = payPeriodIncome * numberOfPays; 
		double tax = 0;
		
		// A married employee with 0 or 1 exemption falls to the single branch. So does any status
		// other than Married, compared case-insensitively, with null included.
		if(filingStatuses[1].equalsIgnoreCase(filingStatus)
				&& exemptions > 1) { //Married Filing Jointly
			// Credit and reduction are annual amounts spread per pay; e.g. 2 exemptions and 1
			// dependent give 0.0185 × 10000 / 26 ≈ 7.12 per biweekly pay.
			double credit = 0.0185 * (exemptions * 4500.0 + dependents * 1000.0) / numberOfPays;
			double reduction = 0.0165 * (exemptions * 4500.0 + dependents * 1000.0 - 25000.0) / numberOfPays;
			// The reduction counts only once the exemption and dependent total exceeds the tier
			// bound; otherwise it is zero.
			reduction = reduction < 0.0 ? 0 : reduction;
			if(annualIncome <= 25000.00) {
				tax = payPeriodIncome * 0.0185 - (credit + reduction);
			}
			else if(annualIncome <= 100000.00) {
				// Tier bounds are annual, so each is divided by numberOfPays before being compared
				// with a single pay's income.
				tax = payPeriodIncome * 0.0185 + 0.0165 * (payPeriodIncome - 25000.00 / numberOfPays) - (credit + reduction);
			}
			else {
				tax = payPeriodIncome * 0.0185 + 0.0165 * (payPeriodIncome - 25000.00 / numberOfPays)
						+ 0.0075 * (payPeriodIncome - 100000.00 / numberOfPays) - (credit + reduction);
			}
		}
		else { //Single, or fewer than two exemptions
			double credit = 0.0185 * (exemptions * 4500.0 + dependents * 1000.0) / numberOfPays;
			double reduction = 0.0165 * (exemptions * 4500.0 + dependents * 1000.0 - 12500.0) / numberOfPays;
			reduction = reduction < 0.0 ? 0 : reduction;
			if(annualIncome <= 12500.00) {
				tax = payPeriodIncome * 0.0185 - (credit + reduction);
			}
			else if(annualIncome <= 50000.00) {
				tax = payPeriodIncome * 0.0185 + 0.0165 * (payPeriodIncome - 12500.00 / numberOfPays) - (credit + reduction);
			}
			else {
				// Example: single, 1 exemption, 2000 per pay over 26 pays (52000 a year): 37.00 +
				// 0.0165 × (2000 − 480.77) + 0.0075 × (2000 − 1923.08) − 3.20 ≈ 59.44.
				tax = payPeriodIncome * 0.0185 + 0.0165 * (payPeriodIncome - 12500.00 / numberOfPays)
						+ 0.0075 * (payPeriodIncome - 50000.00 / numberOfPays) - (credit + reduction);
			}
		}
		// When credits exceed the tiered tax, withholding is zero rather than a refund.
		tax = tax < 0 ? 0 : tax;
	    logger.info("State Income Tax amount=" + tax);  
	    return new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();

			withholdInfo.setState("LA");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Dependents: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);  //number of dependents 
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6("Exemptions: ");
			// Exemption choices are limited to 0, 1 and 2 here, so the married branch is reached
			// only when 2 is chosen.
			withholdInfo.setField6(Arrays.asList(new String[] {"0", "1", "2"}));  //number of exemptions
		}
		
		// Defaults are reapplied on every call to the one shared form instance; get overlays
		// stored values afterwards.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("0");
		withholdInfo.setField6Value("0");
		
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if(employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo2()); //Dependents
			withholdInfo.setField6Value(employee.getStateInfo1());  //Exemptions 
		}
		
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if(employee == null || info == null) {
			return;
		}

		employee.setStateFilingStatus(info.getField3Value());
		employee.setStateInfo2(info.getField4()); //Dependents
		employee.setStateInfo1(info.getField6Value());  //Exemptions
		
	}
	
}
