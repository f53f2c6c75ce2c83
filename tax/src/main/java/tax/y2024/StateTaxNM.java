/*
 * Computes New Mexico income tax withholding per pay period from the employee's state filing
 * status, and edits that status and stateInfo1 through a cached withholding form.
 * calcStateIncomeTax multiplies the period amount by the number of pays, picks one of three
 * bracket tables, runs it through the inherited calcBracketTax and divides by the pays, with no
 * amount subtracted from income first. initStateTaxWithholdInfoImpl builds the form once, then
 * resets its values on each call; get overlays the employee's values and save copies them back.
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

public class StateTaxNM extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxNM.class);

	private StateTaxWithholdInfo withholdInfo = null;

	private String[] filingStatuses = {"Single", "Married", "Head of Household"};
	/**
	 * Columns are lower bound, upper bound (-1 last), rate and the tax on lower rows, e.g. Single
	 * (12800 - 7300) × 0.017 = 93.5. Several rows share the 0.049 rate, so their amounts grow by
	 * width × 0.049, as 504.5 + 10000 × 0.049 = 994.5.
	 */
	private double[][][] brackets = {
			/* Single */	{
				{	0, 7300,	0,	0	},	
				{	7300, 12800,	.0170,	0	},	
				{	12800, 18300,	.0320,	93.5	},	
				{	18300, 23300,	.0470,	269.5	},	
				{	23300, 33300,	.0490,	504.5	},	
				{	33300, 49300,	.0490,	994.5	},	
				{	49300, 72300,	.0490,	1778.5	},	
				{	72300, 132300,	.0490,	2905.5	},	
				{	132300, 217300,	.0490,	5845.5	},	
				{	217300, -1,	.0590,	10010.5	},	
			},
			/* Married */		{
				{	0, 14600,	0,	0	},	
				{	14600, 22600,	.0170,	0	},	
				{	22600, 30600,	.0320,	136	},	
				{	30600, 38600,	.0470,	392	},	
				{	38600, 54600,	.0490,	768	},	
				{	54600, 78600,	.0490,	1552	},	
				{	78600, 114600,	.0490,	2728	},	
				{	114600, 214600,	.0490,	4492	},	
				{	214600, 329600,	.0490,	9392	},	
				{	329600, -1,	.0590,	15027	},	
			},
			/* Head of Household */		{
				{	0, 10950,	0,	0	},	
				{	10950, 18950,	.0170,	0	},	
				{	18950, 26950,	.0320,	136	},	
				{	26950, 34950,	.0470,	392	},	
				{	34950, 50950,	.0490,	768	},	
				{	50950, 74950,	.0490,	1552	},	
				{	74950, 110950,	.0490,	2728	},	
				{	110950, 210950,	.0490,	4492	},	
				{	210950, 325950,	.0490,	9392	},	
				{	325950, -1,	.0590,	15027	},	
			}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// Null input, a missing pay period or zero pays logs an error and returns zero tax.
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		
		double yearlyIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		int index = 0;
		String filingStatus = employee.getStateFilingStatus();
		// Comparison ignores case and follows the order of filingStatuses, so a null or unlisted
		// status uses the Single table.
		if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			index = 1;
		} else if (filingStatuses[2].equalsIgnoreCase(filingStatus)) {
			index = 2;
		}
		double d = calcBracketTax(brackets[index], yearlyIncome);
		// A negative bracket result gives zero; otherwise e.g. 1300 yearly over 26 pays is 50 per
		// pay, returned as 50.00.
		double incomeTax = (d < 0) ? 0 : (d / input.getNumberOfPays().doubleValue());
		logger.info("State Income Tax amount=" + incomeTax);
		
		return BigDecimal.valueOf(incomeTax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("NM");
			
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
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
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo withholdInfo) {
		if (employee != null && withholdInfo != null) {
			employee.setStateFilingStatus(withholdInfo.getField3Value());
			employee.setStateInfo1(withholdInfo.getField4());
		}
	}
}
