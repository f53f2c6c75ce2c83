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
 * Wisconsin State Income Tax calculation.<br />
 * Wisconsin has multi brackets.<br />
 * Exemption amount is 400 per person.<br />
 *
 * <p>Tax rate tables:
 * <table border="1" summary="">
 * <thead>
 * <th>Amount range</th><th>Tax Rate</th><th>Base tax</th>
 * </thead>
 * <tbody>
 * <tr><td>$0-$12,760</td><td align="right">3.54%</td><td>$0</td></tr>
 * <tr><td>$12,760-$25,520</td><td align="right">4.65%</td><td>$451.70</td></tr>
 * <tr><td>$25,520-$280,950</td><td align="right">5.3%</td><td>$1045.04</td></tr>
 * <tr><td>$280,950 or more</td><td align="right">7.65%</td><td>$14582.83</td></tr>
 * </tbody>
 * </table>
 * <br />
 *
 *<p>Standard Deductions:
 *
 * <p>Single
 * <table border="1" summary="">
 * <thead>
 * <th>AGI</th><th>Standard Deduction</th>
 * </thead>
 * <tbody>
 * <tr><td>$0-$17,780</td><td align="right">$6702</td></tr>
 * <tr><td>$17,780 - $73,630</td><td align="right">( 6702 - ((AGI-17780)*0.12)</td></tr>
 * <tr><td>Over $73,630</td><td align="right">0</td></tr>
 * </tbody>
 * </table>
 *
 * <p>Married
 * <table border="1" summary="">
 * <thead>
 * <th>AGI</th><th>Standard Deduction</th>
 * </thead>
 * <tbody>
 * <tr><td>$0-$25,727</td><td align="right">$9461</td></tr>
 * <tr><td>$25,727 - $73,032</td><td align="right">( 9461 - ((AGI-25727)*0.20)</td></tr>
 * <tr><td>Over $73,032</td><td align="right">0</td></tr>
 * </tbody>
 * </table>
 */
public class StateTaxWI extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxWI.class);

	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = {"Single", "Married"};
	/**
	 * Base tax is the tax at each row's lower bound, rounded to cents: 12760 * 3.54% = 451.70, +
	 * 12760 * 4.65% = 1045.04, + 255430 * 5.3% = 14582.83.
	 */
	private double[][] brackets = {
			{ 0,      12760,   0.0354,0},
			{ 12760,  25520,   0.0465,451.7},
			{ 25520,  280950,  0.053,1045.04},
			{ 280950,-1,    0.0765,14582.83},
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput in) {
		if (in == null || in.getPayPeriod() == null || in.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + in);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + in.getPayFrequency() + ", Income=" + in.getTaxableAmt());

		double retAmount = 0.0;
		EmployeeDao emp = in.getEmployee();
		double annualIncome = in.getTaxableAmt().doubleValue() * in.getNumberOfPays();
		// Each exemption in stateInfo1 removes 400 below. Empty counts as zero; non-numeric text
		// throws NumberFormatException.
		int exemptionCnt = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
		String stateFilingStatus = emp.getStateFilingStatus();

		// calculate standard deduction
		double standardDeduction = 0.0;
		// Only "Single" (any case) uses the single schedule; any other value, null included, falls
		// to the married one.
		if (filingStatuses[0].equalsIgnoreCase(stateFilingStatus))
		{
			// The deduction shrinks by 12% of income above 17,780 and reaches exactly zero at
			// 73,630: (73630 - 17780) * 0.12 = 6702. E.g. 40000 gives 6702 - 2666.40 = 4035.60.
			if (annualIncome < 17780)
				standardDeduction = 6702;
			else if (annualIncome >= 73630)
				standardDeduction = 0;
			else
				standardDeduction = 6702 - ((annualIncome-17780) * 0.12);
		}
		else
		{
			// Same shape at 20%: (73032 - 25727) * 0.20 = 9461, so the deduction hits zero at
			// 73,032.
			if (annualIncome < 25727)
				standardDeduction = 9461;
			else if (annualIncome >= 73032)
				standardDeduction = 0;
			else
				standardDeduction = 9461 - ((annualIncome-25727) * 0.20);
		}

		// calculate taxable income
		double taxableIncome = annualIncome - (standardDeduction + exemptionCnt * 400.0);
		// calculate income tax amount
		double taxAmt = calcBracketTax(brackets, taxableIncome);
		// A negative bracket result is paid as zero; otherwise the annual tax is split evenly over
		// the pays.
		retAmount = (taxAmt < 0)? 0 : taxAmt / in.getNumberOfPays();
		logger.info("State Income Tax amount=" + retAmount);

		return BigDecimal.valueOf(retAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("WI");

			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));

			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);

			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}

		// Defaults are reset on every call, later overwritten by getStateTaxWithholdInfoImpl with
		// the employee's values.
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
