/*
 * Computes Hawaii state income tax withholding for one pay period and supplies the withholding
 * form used to edit and store an employee's Hawaii settings. calcStateIncomeTax turns the
 * per-period taxable amount into an annual figure and subtracts exemptions. It then passes that
 * figure, with the bracket table for the filing status, to the inherited calcBracketTax and
 * divides the annual result back over the pay count. The three withholding methods share one
 * cached StateTaxWithholdInfo: init resets its defaults, get overlays an employee's stored values,
 * and save copies edited values back, with field3 mapped to the filing status and field4 to
 * stateInfo1.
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

public class StateTaxHI extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxHI.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	/**
	 * Order matters: index 0 is the only status tested in the calculation and is the form default,
	 * and every other value selects the second bracket table.
	 */
	private String[] filingStatuses = {
			"Single",
			"Married",
			"Unmarried Head of Household"
	};
	
	private final double exemptionAmount = 1144.0;
	
	// { lower bracket, upper bound, rate, base tax amount}
	private final double[][][] brackets = {
			{
				{0, 2400, 0.0140, 0},
				{2400, 4800, 0.0320, 34},
				{4800, 9600, 0.0550, 110},
				{9600, 14400, 0.0640, 374},
				{14400, 19200, 0.0680, 682},
				{19200, 24000, 0.0720, 1008},
				{24000, 36000, 0.0760, 1354},
				{36000, -1, 0.0790, 2266},
			},
			{
				{0, 4800, 0.0140, 0},
				{4800, 9600, 0.0320, 67},
				{9600, 19200, 0.0550, 221},
				{19200, 28800, 0.0640, 749},
				{28800, 38400, 0.0680, 1363},
				{38400, 48000, 0.0720, 2016},
				{48000, 72000, 0.0760, 2707},
				{72000, -1, 0.0790, 4531},
			}
	};
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		// A zero pay count is rejected here because the annual tax is later divided by it.
		if (taxInput == null || taxInput.getPayPeriod() == null || taxInput.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + taxInput.getPayFrequency() + ", Income=" + taxInput.getTaxableAmt());

		EmployeeDao employee = taxInput.getEmployee();
		// Annualized, e.g. 2000 per pay with 26 pays gives 52000.
		double taxableAmt = taxInput.getTaxableAmt().doubleValue() * taxInput.getNumberOfPays();
		
		// stateInfo1 holds the exemption count, and a non-numeric value makes parseInt throw
		// NumberFormatException. The employee is dereferenced without a null check, so the input
		// must carry one.
		int exemptCount = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		
		boolean singleFiling = filingStatuses[0].equalsIgnoreCase(employee.getStateFilingStatus());
		
		int formIdx = singleFiling ? 0 : 1;
		
		// With one exemption, 52000 becomes 50856 before the bracket lookup.
		double stateIncomeTax = calcBracketTax(brackets[formIdx], taxableAmt - exemptCount * exemptionAmount);

		// A negative annual tax becomes zero; otherwise it is spread evenly across the pay
		// periods.
		stateIncomeTax = stateIncomeTax < 0 ? 0.0 : stateIncomeTax / taxInput.getNumberOfPays().doubleValue();

		
		logger.info("State Income Tax amount=" + stateIncomeTax);

		return BigDecimal.valueOf(stateIncomeTax).setScale(2, RoundingMode.HALF_UP);
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("HI");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// Defaults are reapplied on every call, even when the cached object is reused, so a new
		// form starts from Single with one exemption rather than the last employee's values.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");

		return withholdInfo; 
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if (employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField4(employee.getStateInfo1());
		} 

		return withholdInfo;		
	}
	
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo stateInfo) {
		if (employee == null || stateInfo == null) {
			return;
		} 
		employee.setStateFilingStatus(stateInfo.getField3Value());
		employee.setStateInfo1(stateInfo.getField4());
	}
}
