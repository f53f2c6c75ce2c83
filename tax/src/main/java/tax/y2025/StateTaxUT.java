/*
 * Computes Utah withholding for one pay. It takes 4.55% of the whole annualized income and
 * subtracts a filing-status credit. That credit shrinks by 1.3% of the income above the status's
 * standard amount. The result is floored at zero and split across the pays. The filing status is
 * edited as field 3, and field 4 goes to stateInfo1, through one cached StateTaxWithholdInfo that
 * init resets, get fills and save copies back.
 */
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

/**
 * Utah State Income Tax calculation.
 *
 * <p>Rate is at 4.55 percent, less a personal exemption amount that is phased out at 1.3 percent.
 *
 * <p>Income Tax Exemption Standards
 * <table border="1" summary="">
 * <thead>
 * <th>Filing Status</th><th>Exemption Standard</th>
 * </thead>
 * <tbody>
 * <tr><td>Single</td><td align="right">$8,826</td></tr>
 * <tr><td>Married</td><td align="right">$17,652</td></tr>
 * </tbody>
 * </table>
 */
public class StateTaxUT extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxUT.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = { "Single", "Married" };

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput in) {
		if (in == null || in.getPayPeriod() == null || in.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + in);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + in.getPayFrequency() + ", Income=" + in.getTaxableAmt());

		EmployeeDao emp = in.getEmployee();
		// Only a case-insensitive "Single" selects the single amounts; "Married", any other text,
		// or null uses the married amounts.
		boolean isSingle = filingStatuses[0].equalsIgnoreCase(emp.getStateFilingStatus());

		double annualIncome = in.getTaxableAmt().doubleValue() * in.getNumberOfPays();
		double standardDeduction = (isSingle)? 8826.0 : 17652.0;
		double taxableIncome = annualIncome - (standardDeduction);
		// Income below the standard amount gives a zero base, so the full credit applies.
		if (taxableIncome < 0) taxableIncome = 0;
		
		// The rate applies to the whole annual income; the standard amount only shrinks the
		// phase-out base. Example, single at 26,000 a year: gross tax 1,183, credit 440 − 17,174 ×
		// 0.013 = 216.74, tax 966.26, which is 37.16 per pay over 26 pays.
		double grossTax = annualIncome * 0.0455;
		double exemption = (isSingle)? 440 : 880;
		double exemptionPhaseOut = exemption - taxableIncome * 0.013;
		// A credit phased below zero counts as zero. For a single filer at 52,000, the phase-out
		// of 561.26 exceeds the 440 credit, so the full 2,366 gross tax is due.
		double taxAfterCredit = grossTax - ((exemptionPhaseOut < 0)? 0 : exemptionPhaseOut);
		double incomeTax =  taxAfterCredit < 0.0 ? 0.0 : taxAfterCredit;

		double retAmount = incomeTax / in.getNumberOfPays();
		logger.info("State Income Tax amount=" + retAmount);

		// The double result is rounded half up to cents only here, after the division.
		return BigDecimal.valueOf(retAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("UT");

			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));

			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);

			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}

		// Each init call resets the shared object to Single with 1 exemption, and get then
		// overwrites these from the employee.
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
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo withholdInfo) {
		if (emp == null || withholdInfo == null) return;
		emp.setStateFilingStatus(withholdInfo.getField3Value());
		emp.setStateInfo1(withholdInfo.getField4());
	}
}
