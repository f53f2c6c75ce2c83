/*
 * Computes West Virginia withholding for one pay. The taxable amount is annualized and reduced by
 * 2,000 per exemption. The remainder is taxed with the inherited calcBracketTax using the regular
 * or two-earner table, and each pay's share is rounded to whole dollars. The filing status and
 * exemption count are edited as fields 3 and 4 of a cached StateTaxWithholdInfo that init resets,
 * get fills from the employee and save copies back.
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
 * West Virginia State Income Tax calculation.<br />
 * West Virginia has multi brackets.<br />
 * Exemption amount is 2000 per person.<br />
 */
public class StateTaxWV extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxWV.class);

	private StateTaxWithholdInfo withholdInfo = null;
	/**
	 * The first entry selects table 0 in the calculation, so the stored status text must match it,
	 * ignoring case, to get the regular table.
	 */
	private String[] filingStatuses = { "Regular Withholding", "Two Earner Withholding" };
	private final double exemptionAmount = 2000.0;
	/**
	 * Each base is the tax up to its row's lower bound, for example 222 + 15,000 × 0.0296 = 666.
	 * Every two-earner bound and base is three quarters of the regular one, rounded to cents:
	 * 2,053.5 × 0.75 = 1,540.13.
	 */
	private final double[][][] brackets = {
			// Regular Withholding
			{{0,        10000,   0.0222,0},
			 {10000,    25000,   0.0296,222.0},
			 {25000,    40000,   0.0333,666.0},
			 {40000,    60000,   0.0444,1165.5},
			 {60000,    -1,      0.0482,2053.5},
			},
			// Two Earner Withholding
			{{0,        7500,   0.0222, 0},
			 {7500,     18750,  0.0296, 166.5},
			 {18750,    30000,  0.0333, 499.5},
			 {30000,    45000,  0.0444, 874.13},
			 {45000,    -1,     0.0482, 1540.13},
			},
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput in) {
		if (in == null || in.getPayPeriod() == null || in.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + in);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + in.getPayFrequency() + ", Income=" + in.getTaxableAmt());

		EmployeeDao emp = in.getEmployee();
		double annualIncome = in.getTaxableAmt().doubleValue() * in.getNumberOfPays();
		// A blank value counts as zero exemptions, and non-numeric text makes Integer.parseInt
		// throw NumberFormatException.
		int exemptionCnt = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
		String stateFilingStatus = emp.getStateFilingStatus();

		// Any status other than "Regular Withholding", including null, uses the two-earner table.
		int brktIdx = (filingStatuses[0].equalsIgnoreCase(stateFilingStatus))? 0 : 1;

		// Example: regular, 2 exemptions, 52,000 a year leaves 48,000, which falls in the
		// 40,000–60,000 row.
		double taxableIncome = annualIncome - (exemptionAmount * exemptionCnt);
		double taxAmt = calcBracketTax(brackets[brktIdx], taxableIncome);
		// A negative tax becomes zero; otherwise the annual tax is split evenly across the pays.
		double retAmount = (taxAmt < 0)? 0 : taxAmt / in.getNumberOfPays();
		logger.info("State Income Tax amount=" + retAmount);

		// Rounds half up to whole dollars and then shows two decimals, so 41.50 becomes 42.00. The
		// second setScale only adds zeros, so it needs no rounding mode.
		return BigDecimal.valueOf(retAmount).setScale(0, RoundingMode.HALF_UP).setScale(2);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("WV");

			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));

			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);

			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}

		// Each init call resets the cached object to regular withholding with 1 exemption.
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
