/*
 * Computes Mississippi withholding per pay as a flat rate on annualized pay after subtracting a
 * standard deduction set by filing status, a dollar exemption amount and a fixed 10000, then
 * rounds to whole dollars. The withholding-info methods reuse one form object per instance, fill
 * it from the employee's filing status and state info, and save the filing status and exemption
 * amount back.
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

public class StateTaxMS extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxMS.class);
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = {"Single", "Married","Head of Household","Married Both Spouses Working"};

	//Flat rate on income above the standard deduction, the exemption amount and the first $10,000.
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {

		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();

		double taxRate = .047;

		// The exemption field is a dollar amount, not a count, so it is parsed as a double and
		// subtracted once; an empty or null field counts as zero.
		double exemptionAmount = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Double.parseDouble(employee.getStateInfo1());

		String filingStatus = employee.getStateFilingStatus();
		double standardDeduction = 0;
		// Case-insensitive; a null or unlisted status leaves the deduction at zero.
		if (filingStatuses[0].equalsIgnoreCase(filingStatus)) {  //Single
			standardDeduction = 2300;
		} else if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {  //Married
			standardDeduction = 4600;
		} else if (filingStatuses[2].equalsIgnoreCase(filingStatus)) {  //Head of Household
			standardDeduction = 3400;
		} else if (filingStatuses[3].equalsIgnoreCase(filingStatus)) {  //Married Both Spouses Working
			standardDeduction = 2300;
		}
		// e.g. Single at 2000 per pay and 26 pays with no exemption amount gives (52000 - 2300 - 0
		// - 10000) * 0.047 = 1865.90 a year, which is 71.765 per pay, returned as 72.00.
		double annualTax = (annualIncome - standardDeduction - exemptionAmount  - 10000) * taxRate;
		// Income at or below the subtracted amounts gives a negative figure, which is clamped to
		// zero here.
		double amount = annualTax < 0 ? 0 : annualTax / input.getNumberOfPays().doubleValue();

		logger.info("State Income Tax amount=" + amount);
		return BigDecimal.valueOf(amount).setScale(0, RoundingMode.HALF_UP).setScale(2);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {

		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("MS");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemption Amount: ");
			withholdInfo.setField4Type(InputFieldType.CURRENCY);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		//Default values
		withholdInfo.setField3Value(filingStatuses[0]);
		// The default of 0 subtracts no exemption dollars.
		withholdInfo.setField4("0");

		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();

		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
			withholdInfo.setField5(employee.getStateInfo2());
		}

		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if (employee != null && info != null) {
			employee.setStateFilingStatus(info.getField3Value());
			employee.setStateInfo1(info.getField4());
		}
	}
}
