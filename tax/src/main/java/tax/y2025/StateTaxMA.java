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
 * <b>This class calculates state income tax withholding for given input for Massachusetts state for the year 2025.</b>
 * <p><b>Based on Massachusetts State Standard 2025:</b>
 * <ul>
 * <li>Tax rate: 5%, 9% on annual taxable income above $1,083,150</li>
 * <li>no tax if annual income is at most $8000 and exemptions are claimed</li>
 * <li>deduction of $1000 per exemption plus $3400 when any exemption is claimed</li>
 * <li>deduction of social security and medicare tax, at most $2000 a year</li>
 * <li>tax credit $120 for head of household, $110 for blind, and $230 for head of household and blind</li>
 * </ul>
 */
public class StateTaxMA extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxMA.class);
	private StateTaxWithholdInfo withholdInfo = null;

	private String[] filingStatuses = { "Single or Married", "Head of Household", "Blind", "Head of Household and Blind" };
	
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
		// the employee info to determine exemption
		EmployeeDao emp = input.getEmployee();
		// determine filing status
		String filingStatus = emp.getStateFilingStatus();
		// annualized income
		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
		// A non-numeric value throws NumberFormatException.
		int exemptions = Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1());
		// no tax if annual income is at most $8000 and exemptions are claimed
		if(annualIncome <= 8000 && exemptions > 0) {
			// Zero with two decimals, to match the scale of the other results.
			return BigDecimal.ZERO.setScale(2);
		}
		// deduction - first the deduction for claimed exemptions
		double deduction = 0;
		// The 3400 is added once, no matter how many exemptions are claimed.
		if(exemptions > 0) {
			deduction = exemptions * 1000 + 3400;
		}
		
		double ficaTotals;

		// A missing year-to-date or current amount counts as zero.
		double socialSecurityYTD = input.getSocialSecurityTaxAmtYTD() == null ? 0.0 : input.getSocialSecurityTaxAmtYTD().doubleValue();
		double socialSecurityOfPeriod = input.getSocialSecurityTaxAmt() == null ? 0.0 : input.getSocialSecurityTaxAmt().doubleValue();

		double medicarePreTaxYTD = input.getMedicareTaxAmtYTD() == null ? 0.0 : input.getMedicareTaxAmtYTD().doubleValue();
		double medicareOfPeriod = input.getMedicareTaxAmt() == null ? 0.0 : input.getMedicareTaxAmt().doubleValue();
		
		// Annual FICA deduction is capped at 2000: none once year-to-date reaches it, only the
		// remaining room when this pay crosses it, otherwise this pay's amount limited to 2000
		// spread over the pays.
		if(socialSecurityYTD + medicarePreTaxYTD >= 2000){
			ficaTotals = 0;
		} else if(socialSecurityYTD + medicarePreTaxYTD + socialSecurityOfPeriod + medicareOfPeriod >= 2000){
			ficaTotals = 2000 - (socialSecurityYTD + medicarePreTaxYTD); 
		} else {
			ficaTotals = socialSecurityOfPeriod + medicareOfPeriod;
			if (ficaTotals*input.getNumberOfPays() > 2000){
				ficaTotals = 2000.0/input.getNumberOfPays();
			}
		} 
		// The per-pay figure is annualized. E.g. 76.50 at 26 pays gives 1989; with 1 exemption and
		// 1000 per pay, taxable is 26000 - 4400 - 1989 = 19611, tax 980.55, 37.71 per pay.
		ficaTotals = (ficaTotals < 0) ? 0 : (ficaTotals * input.getNumberOfPays());
		deduction += ficaTotals;
		double taxableIncome = annualIncome - deduction;
		double taxAmount;
		if(taxableIncome > 1083150) {
			// 54157.5 is 5% of 1,083,150, the tax on income up to the threshold.
			taxAmount = 54157.5 + 0.09 * (taxableIncome - 1083150);
		} else {
			taxAmount = 0.05 * taxableIncome;
		}
		// Credits are annual and come off before the tax is spread over the pays.
		if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			taxAmount -= 120;
		}
		else if(filingStatuses[2].equalsIgnoreCase(filingStatus)) {
			taxAmount -= 110;
		}
		else if(filingStatuses[3].equalsIgnoreCase(filingStatus)) {
			taxAmount -= 230;
		}
		taxAmount = (taxAmount < 0) ? 0 : (taxAmount / input.getNumberOfPays());
		logger.info("State Income Tax amount=" + taxAmount);
		return BigDecimal.valueOf(taxAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("MA");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		// Defaults are reset on every call, since the same object is reused.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		initStateTaxWithholdInfoImpl();
		if (emp != null) {
			withholdInfo.setField3Value(emp.getStateFilingStatus());
			withholdInfo.setField4(emp.getStateInfo1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if (emp != null && info != null) {
			emp.setStateFilingStatus(info.getField3Value());
			emp.setStateInfo1(info.getField4());
		}
	}
}
