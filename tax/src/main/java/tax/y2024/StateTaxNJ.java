/*
 * Computes New Jersey income tax withholding per pay period, with the employee's state filing
 * status naming one of five rate tables and stateInfo1 holding an exemption count.
 * calcStateIncomeTax annualizes the period amount, subtracts 1000 per exemption, runs the matching
 * table through the inherited calcBracketTax and divides by the number of pays. A single
 * withholding form built in initStateTaxWithholdInfoImpl is kept in withholdInfo and reused; get
 * overlays the employee's values on it, and save copies field 3 and field 4 back to the employee.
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

public class StateTaxNJ extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxNJ.class);

	private StateTaxWithholdInfo withholdInfo = null;

	/**
	 * Position here must match the table order in brackets, since calcStateIncomeTax maps a
	 * matched name to the same index.
	 */
	private String[] rateNames = {"Rate A", "Rate B", "Rate C", "Rate D", "Rate E"};
	/**
	 * Rows are lower bound, upper bound (-1 last), rate and the tax on lower rows; here the first
	 * row already taxes from 0, e.g. Rate E 300 + 300 = 600, then 600 + 65000 × 0.058 = 4370. Rate
	 * E has six rows, Rate A seven and the others eight.
	 */
	private double[][][] brackets = {
			/* Rate A */	{
				{0, 20000, 0.0150, 0}, 	
				{20000, 35000, 0.0200, 300}, 
				{35000, 40000, 0.0390, 600}, 

				{40000, 75000, 0.0610, 795},
				{75000, 500000, 0.0700, 2930},
				{500000, 1000000, 0.0990, 32680}, 
				{1000000, -1, 0.118, 82180}, 
			},
			/* Rate B */		{
				{0, 20000, 0.0150, 0}, 	
				{20000, 50000, 0.0200, 300}, 
				{50000, 70000, 0.0270, 900}, 

				{70000, 80000, 0.0390, 1440},
				{80000, 150000, 0.0610, 1830},
				{150000, 500000, 0.0700, 6100}, 
				{500000, 1000000, 0.0990, 30600}, 
				{1000000, -1, 0.118, 80100}, 
			},
			/* Rate C */		{
				{0, 20000, 0.0150, 0}, 	
				{20000, 40000, 0.0230, 300}, 
				{40000, 50000, 0.0280, 760}, 

				{50000, 60000, 0.0350, 1040},
				{60000, 150000, 0.0560, 1390},
				{150000, 500000, 0.0660, 6430}, 
				{500000, 1000000, 0.0990, 29530}, 
				{1000000, -1, 0.118, 79030}, 
			},
			/* Rate D */		{
				{0, 20000, 0.0150, 0}, 	
				{20000, 40000, 0.0270, 300}, 
				{40000, 50000, 0.0340, 840}, 

				{50000, 60000, 0.0430, 1180},
				{60000, 150000, 0.0560, 1610},
				{150000, 500000, 0.0650, 6650}, 
				{500000, 1000000, 0.0990, 29400}, 
				{1000000, -1, 0.118, 78900}, 
			},
			/* Rate E */		{
				{0, 20000, 0.0150, 0}, 	
				{20000, 35000, 0.0200, 300}, 
				{35000, 100000, 0.0580, 600}, 

				{100000, 500000, 0.0650, 4370},
				{500000, 1000000, 0.0990, 30370}, 
				{1000000, -1, 0.118, 79870}, 
			}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		
		double yearlyIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		int exemptions = (Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1()));
		String filingStatus = employee.getStateFilingStatus();
		
		// Matching ignores case; a null, empty or unknown status falls through to Rate A at index
		// 0.
		int index = 0;
		if (rateNames[1].equalsIgnoreCase(filingStatus)) {
			index = 1;
		} else if (rateNames[2].equalsIgnoreCase(filingStatus)) {
			index = 2;
		} else if (rateNames[3].equalsIgnoreCase(filingStatus)) {
			index = 3;
		} else if (rateNames[4].equalsIgnoreCase(filingStatus)) {
			index = 4;
		}
		// Example: 3 exemptions remove 3000, so 60000 yearly is taxed as 57000, in Rate C's 50000
		// to 60000 row.
		double d = calcBracketTax(brackets[index], yearlyIncome - exemptions * 1000d);
		double incomeTax = (d < 0) ? 0 : (d / input.getNumberOfPays().doubleValue());
		logger.info("State Income Tax amount=" + incomeTax);
		
		return BigDecimal.valueOf(incomeTax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("NJ");
			
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(rateNames));
			
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// Defaults of Rate A and one exemption are reapplied on every call, overwriting whatever
		// the cached form held.
		withholdInfo.setField3Value(rateNames[0]);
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
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo withholdInfo) {
		if (employee != null && withholdInfo != null) {
			employee.setStateFilingStatus(withholdInfo.getField3Value());
			employee.setStateInfo1(withholdInfo.getField4());
		}
	}
}
