/*
 * Computes Kentucky withholding for one pay period. It annualizes the taxable pay, subtracts a
 * fixed standard deduction, and applies a flat 4%, then divides by the pay count. The form exposes
 * a single integer field mapped to stateInfo1.
 */
package tax.y2025;

import base.InputFieldType;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

/**
 * <b>This class calculates Kentucky state income tax withholding for given input for the year 2025.</b>
 * <p><b>Based on Kentucky State Standard 2025:</b>
 * <ul>
 * <li>flat rate 4%</li>
 * <li>standard deduction $3,270</li>
 * <li>no exemption allowance</li>
 * </ul>
 * 
 */
public class StateTaxKY extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxKY.class);
	private final double taxRate = 0.04;				 // flat
	/**
	 * An annual amount, subtracted after the pay is annualized.
	 */
	private final double exemptionAmount = 3270.0;       // standard deduction

	private StateTaxWithholdInfo withholdInfo = null;

	/*
	 * (non-Javadoc)
	 * @see tax.AbstractStateTax#calcStateIncomeTax(tax.StateTaxInput)
	 */
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// Rejecting a zero pay count keeps the later division from dividing by zero.
		if (input == null ||
			input.getPayPeriod() == null ||
			input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			// invalid input
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		// annualized income
		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();

		// no personal exemption
		double adjustedIncome = annualIncome - exemptionAmount;
		// Example: 26 pays at 2000 gives 52000 - 3270 = 48730, and 48730 × 0.04 / 26 = 74.97.
		// Income below the deduction withholds nothing.
		double taxAmount = (adjustedIncome < 0) ? 0 : (adjustedIncome * taxRate / input.getNumberOfPays());
		logger.info("State Income Tax amount=" + taxAmount);
		// new BigDecimal(double) keeps the double's exact binary value, so rounding half-up to
		// cents fixes the result.
		return new BigDecimal(taxAmount).setScale(2, RoundingMode.HALF_UP);
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("KY");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		// The field is reset to "0" on each call, then overwritten by the get method when an
		// employee is given.
		withholdInfo.setField4("0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		initStateTaxWithholdInfoImpl();
		if(emp != null) {
			withholdInfo.setField4(emp.getStateInfo1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if(emp != null && info != null) {
			emp.setStateInfo1(info.getField4());
		}
	}
}
