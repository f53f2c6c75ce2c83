/*
 * Computes Louisiana withholding for one pay period at 3.09%. Unless deduction option "0" is
 * chosen, an annual allowance is spread over the pay periods and subtracted first: 12,500 for
 * Single and 25,000 for any other status. The filing status and deduction option are stored in the
 * employee's stateFilingStatus and stateInfo1 through a two-field form.
 */
package tax.y2025;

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
 * <b>This class calculates Louisiana state income tax withholding for given input for the year 2025.</b>
 * <p><b>Based on Louisiana State Standard 2025:</b>
 * <ul>
 * <li>flat rate 3.09% on income above 12,500 for single, above 25,000 otherwise</li>
 * <li>with deduction option "0" the whole income is taxed</li>
 * </ul>
 * 
 */
public class StateTaxLA extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxLA.class);
	private StateTaxWithholdInfo withholdInfo = null;

	/**
	 * Only index 0 is compared in the calculation; any other value, including null, gets the
	 * larger allowance.
	 */
	private String[] filingStatuses = { "Single", "Married", "HeadofHousehold" };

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
		EmployeeDao emp = input.getEmployee();
		String filingStatus = emp.getStateFilingStatus();
		double taxableAmt = input.getTaxableAmt().doubleValue();
		double adjustedIncome = 0;
		double taxAmount = 0;
		// Holds the Deductions choice saved from field 6.
		String exemptionOption = emp.getStateInfo1();
		int numberOfPays = input.getNumberOfPays();
		// A non-positive pay count yields no tax instead of an allowance divided by zero or a
		// negative number.
		if (numberOfPays <= 0) {
			taxAmount = 0;
		} else if ("0".equals(exemptionOption)) {
			adjustedIncome = taxableAmt;
			taxAmount = (adjustedIncome * 0.0309);
		} else {
			if (filingStatuses[0].equalsIgnoreCase(filingStatus)) {
				// Example: 26 pays at 2000 gives 2000 - 12500/26 = 1519.23 and a tax of 46.94.
				// Married at the same pay gives 1038.46 and a tax of 32.09.
				adjustedIncome = taxableAmt - (12500.0 / numberOfPays);
			} else {
				adjustedIncome = taxableAmt - (25000.0 / numberOfPays);
			}
			taxAmount = (adjustedIncome * 0.0309);
		}
		// The allowance branch goes negative when pay is below the per-period allowance; that case
		// withholds zero.
		taxAmount = (taxAmount < 0) ? 0 : taxAmount;
		logger.info("State Income Tax amount=" + taxAmount);
		return new BigDecimal(taxAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("LA");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4(null);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6("Deductions: ");
			withholdInfo.setField6(Arrays.asList(new String[] { "0", "1" }));
		}
		// These defaults (Single, option "0") are reapplied on every call, then replaced by the
		// employee's values in the get method.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField6Value("0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		initStateTaxWithholdInfoImpl();
		if (emp != null) {
			withholdInfo.setField3Value(emp.getStateFilingStatus());
			withholdInfo.setField6Value(emp.getStateInfo1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if (emp != null && info != null) {
			emp.setStateFilingStatus(info.getField3Value());
			emp.setStateInfo1(info.getField6Value());
		}
	}
}
