/*
 * Computes CA per-pay withholding. It annualizes the pay and returns zero at or below a low-income
 * threshold. Otherwise it subtracts 1,000 per additional allowance and a standard deduction,
 * applies the bracket table for the filing status, subtracts a fixed credit per allowance and
 * divides the result by the pay count. Married filers with two or more allowances get the same
 * threshold and deduction as head of household. Filing status, allowances and additional
 * allowances come from the employee's filing status, StateInfo1 and StateInfo2, which the
 * withholding form fields 3, 4 and 5 map to.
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

public class StateTaxCA extends AbstractStateTax {
	 private static Logger logger = LogManager.getLogger(StateTaxCA.class);

	/**
	 * The order matters: index 0, 1 and 2 select the matching bracket table, and the strings are
	 * compared case-insensitively with the stored filing status.
	 */
	private static final  String[] filingStatuses = { "Single", "Married", "Head of Household" };
   
    	 
		//{min, max, rate, bracket start, base tax}
	private final double[][][] brackets = new double[][][]{ 
		 
		 // single filer
		{ { 0, 10756,0.011, 0 ,0}, 
		{ 10756, 25499,0.022, 10756 , 118.32 }, 
		{ 25499, 40245,0.044, 25499 , 442.67 },
		{ 40245,55866,0.066 , 40245 , 1091.49 }, 
		{ 55866, 70606,0.088, 55866, 2122.48 },
		{ 70606,360659, 0.1023, 70606, 3419.60},
		{ 360659,432787, 0.1133 , 360659, 33092.02},
		{ 432787, 721314, 0.1243 , 432787, 41264.12 },
		{ 721314, 1000000, 0.1353 , 721314, 77128.03},
		{ 1000000, -1, 0.1463 , 1000000, 114834.25}},
		
		// married
		{{0,21512,0.0110,0,0},
		{ 21512, 50998,0.022, 21512, 236.63},
		{ 50998, 80490,0.044 , 50998, 885.32 },
		{ 80490, 111732,0.066 , 80490 , 2182.97},
		{ 111732, 141212,0.088 , 111732 ,4244.94 },
		{ 141212, 721318,0.1023 , 141212 , 6839.18},
		{ 721318, 865574,0.1133 , 721318 ,66184.02},
		{ 865574,1000000 ,0.1243 , 865574,82528.22},
		{ 1000000,1442628 ,0.1353 , 1000000,99237.37},
		{ 1442628,-1 ,0.1463, 1442628,159124.94}},
		
		// head of household and any other status
		{ { 0, 21527, 0.0110,0,0}, 
		{ 21527, 51000,0.022,21527 , 236.80 }, 
		{ 51000, 65744,0.044 , 51000 ,885.21},
		{ 65744,81364,0.066 , 65744 , 1533.95}, 
		{ 81364, 96107,0.088, 81364, 2564.87 },
		{ 96107,490493, 0.1023, 96107, 3862.25},
		{ 490493, 588593 , 0.1133, 490493, 44207.94},
		{ 588593, 980987, 0.1243, 588593, 55322.67 },
		{ 980987, 1000000, 0.1353 , 980987, 104097.24},
		{ 1000000, -1, 0.1463 , 1000000, 106669.70}}
		
		};
		
	    
		
	/**
	 * Annual income removed for each additional allowance.
	 */
	private final double allowanceAmount = 1000;
	/**
	 * Annual tax credit taken off for each regular allowance.
	 */
	private final double allowanceCredit = 163.9;

	private StateTaxWithholdInfo withholdInfo = null;
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input== null || input.getPayPeriod()==null || input.getPayPeriod().getNumberOfPays().intValue()== 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		double tax = 0;
		EmployeeDao employee = input.getEmployee();
		// Blank counts mean zero; a non-numeric value throws NumberFormatException.
		int allowances = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		int additionalAllowances = Utils.isEmpty(employee.getStateInfo2()) ? 0 : Integer.parseInt(employee.getStateInfo2());

		double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().doubleValue();
		String filingStatus = employee.getStateFilingStatus();
		// low income exempt
		double lowIncomeExempt = 18368;
		// The exemption threshold doubles for head of household, and for married filers only when
		// they claim at least two allowances.
		if ((filingStatuses[1].equalsIgnoreCase(filingStatus) && allowances >=2)
				|| filingStatuses[2].equalsIgnoreCase(filingStatus)) {
			lowIncomeExempt = 36736;
		}
		
		if (annualIncome <= lowIncomeExempt) {
			logger.info("Low Income, no CA state taxes - " + annualIncome);
			return BigDecimal.ZERO;
		}
		
		// E.g. 1,500 * 24 pays = 36,000 annual, above the single threshold of 18,368; with no
		// additional allowances the income stays 36,000.
		double income = annualIncome  - (additionalAllowances * allowanceAmount);

		
		double standardDeduction = 5540;
		if ((filingStatuses[1].equalsIgnoreCase(filingStatus) && allowances >=2)
				|| filingStatuses[2].equalsIgnoreCase(filingStatus)) {
			// The deduction doubles under the same condition as the low-income threshold.
			standardDeduction = 11080;
		}
		
		income = income - standardDeduction;

		if (income <= 0) {
			logger.info("negative adjusted income - no CA state income tax, [" + income +"]");
			return BigDecimal.ZERO;
		}
		
		// Any status other than Single or Married, including null, uses the third table.
		int statusIdx = 0;
		if (filingStatuses[0].equalsIgnoreCase(filingStatus)) {
			statusIdx = 0;
		} else if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
			statusIdx = 1;
		} else {
			statusIdx = 2;
		}
		
		// A row matches when income is above its min and at or below its max, or when its max is
		// negative; e.g. 36,000 - 5,540 = 30,460 falls in the single 25,499 to 40,245 row: (30,460
		// - 25,499) * 0.044 + 442.67 = 660.95.
		for(int i=0; i < brackets[statusIdx].length;i++) {
			if (income > brackets[statusIdx][i][0] && ((income <= brackets[statusIdx][i][1] || brackets[statusIdx][i][1] < 0 ))) {
				tax = (income - brackets[statusIdx][i][3])  * brackets[statusIdx][i][2] + brackets[statusIdx][i][4];
				break;
			}
		}
		
		// Continuing the example, 1 allowance gives 660.95 - 163.90 = 497.05, and 497.05 / 24 =
		// 20.71 per pay.
		tax = tax - (allowances * allowanceCredit);
		// A negative result is set to zero before the division, so the division only runs on
		// positive tax.
		tax = tax < 0 ? 0 : tax/ input.getNumberOfPays().doubleValue();

		logger.info("Tax amount=" + tax);

		return new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("CA");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5("Additional Allowances: ");
			withholdInfo.setField5Type(InputFieldType.INTEGER);
			withholdInfo.setLabel6(null);
		}

		// Filing status, allowances and additional allowances are reset here.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("0");
		withholdInfo.setField5("0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		// Init resets the shared form to defaults, then the employee's stored values, which may be
		// null, overwrite them.
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			withholdInfo.setField4(dao.getStateInfo1());
			withholdInfo.setField5(dao.getStateInfo2());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo info) {
		// Field 3 maps to the filing status, field 4 to StateInfo1 (allowances) and field 5 to
		// StateInfo2 (additional allowances).
		if (dao != null && info != null) {
			dao.setStateFilingStatus(info.getField3Value());
			dao.setStateInfo1(info.getField4());
			dao.setStateInfo2(info.getField5());
		}
	}
}
