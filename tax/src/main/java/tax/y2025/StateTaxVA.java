/*
 * Computes Virginia withholding for one pay. The taxable amount is annualized and reduced by a
 * filing-status standard deduction, 930 per exemption and 800 per age-65-or-blind exemption. The
 * remainder goes through the inherited calcBracketTax and is divided over the pays. The two counts
 * live in the employee's stateInfo1 and stateInfo2 and are edited as fields 4 and 5 of a cached
 * StateTaxWithholdInfo that init resets, get fills and save copies back.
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

import util.Utils;

/**
 * Virginia State Income Tax calculation.
 * <p>Virginia Tax Rates
 * <table border="1" summary="">
 * <thead>
 * <th>Income range</th><th>Tax rate</th><th>Base tax</th>
 * </thead>
 * <tbody>
 * <tr><td>$0-$3,000</td><td align="right">2%</td><td>$0</td></tr>
 * <tr><td>$3,001-$5,000</td><td align="right">3%</td><td>$60.00</td></tr>
 * <tr><td>$5,001-$17,000</td><td align="right">5%</td><td>$120.00</td></tr>
 * <tr><td>$17,001 and over</td><td align="right">5.75%</td><td>$720.00</td></tr>
 * </tbody>
 * </table>
 *
 * <p>Deduction amounts:
 * <ul>
 * <li>Taxpayer - $8,500
 * <li>Joint taxpayer - 17,000
 * </ul>
 * <p>Extra personal exemption:
 * <ul>
 * <li>Exemption per person - $930
 * <li>Age 65 or blind - $800
 * </ul>
 */
public class StateTaxVA  extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxVA.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = { "Single", "Married" };
	/**
	 * Each row holds a lower bound, an upper bound (-1 on the last row), a rate and a base. Each
	 * base is the tax up to that row's lower bound: 3,000 × 0.02 = 60, 60 + 2,000 × 0.03 = 120,
	 * and 120 + 12,000 × 0.05 = 720.
	 */
	private double brackets[][] = {
			{ 0,      3000,   0.02,0.00},
			{ 3000,   5000,   0.03,60.0},
			{ 5000,   17000,  0.05,120.0},
			{ 17000, -1,    0.0575,720.0},
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput in) {
		if (in == null || in.getPayPeriod() == null || in.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + in);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + in.getPayFrequency() + ", Income=" + in.getTaxableAmt());

		EmployeeDao emp = in.getEmployee();
		String stateFilingStatus = emp.getStateFilingStatus();
		// Blank counts are zero, and non-numeric text makes Integer.parseInt throw
		// NumberFormatException. The employee is dereferenced without a null check.
		int exemptionCnt = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
		int exemption65CntOrBlind = Utils.isEmpty(emp.getStateInfo2())? 0 : Integer.parseInt(emp.getStateInfo2());

		// calculate standard deduction
		double standardDeduction = (filingStatuses[1].equalsIgnoreCase(stateFilingStatus))? 17000.0 : 8500.0;
        //calculate taxable income
		double annualIncome = in.getTaxableAmt().doubleValue() * in.getNumberOfPays();
		// Example: married with 2 exemptions and 1 age-65-or-blind exemption at 60,000 a year
		// gives 60,000 − (17,000 + 1,860 + 800) = 40,340. The value is not floored, so large
		// deductions pass a negative amount to calcBracketTax.
		double taxableIncome = annualIncome - (standardDeduction + exemptionCnt * 930.0 + exemption65CntOrBlind * 800.0);

		// calculate income tax amount and adjust it to pay amount
		double taxAmt = calcBracketTax(brackets, taxableIncome);
		// The annual tax is split evenly across the pays and rounded half up to cents only on
		// return.
		double retAmount = taxAmt / in.getNumberOfPays();
		logger.info("State Income Tax amount=" + retAmount);

		return BigDecimal.valueOf(retAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("VA");

			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));

			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);

			withholdInfo.setLabel5("Age 65 or Blind Exemptions: ");
			withholdInfo.setField5Type(InputFieldType.INTEGER);

			withholdInfo.setLabel6(null);
			withholdInfo.setLabel7(null);
		}

		// Every init call resets the status, exemptions and age-65-or-blind count to Single, 1 and
		// 0 on the one cached object.
		withholdInfo.setField3Value(filingStatuses[0]);

		withholdInfo.setField4("1");

		withholdInfo.setField5("0");

		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		initStateTaxWithholdInfoImpl();
		if (emp != null) {
			withholdInfo.setField3Value(emp.getStateFilingStatus());
			withholdInfo.setField4(emp.getStateInfo1());
			// Field 5 maps to stateInfo2, which the calculation reads as the age-65-or-blind
			// count.
			withholdInfo.setField5(emp.getStateInfo2());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo withholdInfo) {
		if (emp == null || withholdInfo == null) return;
		emp.setStateFilingStatus(withholdInfo.getField3Value());
		emp.setStateInfo1(withholdInfo.getField4());
		// Writes all three fields back; the calculation parses the two counts as integers.
		emp.setStateInfo2(withholdInfo.getField5());
	}
}
