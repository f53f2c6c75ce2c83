/*
 * Computes Vermont withholding for one pay. The taxable amount is annualized and reduced by 5,300
 * per exemption. The remainder is taxed with the inherited calcBracketTax using the single or
 * married table, and a non-negative result is split across the pays. The filing status and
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
 * Vermont State Income Tax calculation.<br />
 * Vermont State Tax only for Multi brackets.<br />
 * Exemption amount is 5300 per person.<br />
 */
public class StateTaxVT extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxVT.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = { "Single", "Married" };
	private final double exemptionAmount = 5300.0;

	/**
	 * Brackets format: 3-D  array {0/1 for SINGLE/MARRIED, 2D array of {taxable >= L, taxable < H, Rate, Base Tax}}
	 */
	private final double brackets[][][] = {
			{{0,        3825,   0,          0},         // Single
			 {3825,     53225,  0.0335,     0},
			 {53225,    123525, 0.066,      1654.9},
			 {123525,   253525, 0.076,      6294.7},
			 {253525,   -1,     0.0875,     16174.7},
			},
			{{0,        11475,   0,        0},         // Married
			 {11475,    93975,  0.0335,    0},
			 {93975,    210925, 0.066,     2763.75},
			 {210925,   315475, 0.076,     10482.45},
			 {315475,   -1,     0.0875,    18428.25},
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
		// throw NumberFormatException. The employee must be non-null.
		int exemptionCnt = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
		String stateFilingStatus = emp.getStateFilingStatus();

		// Only a case-insensitive "Single" picks the single table; "Married", any other text, or
		// null picks the married one.
		int brktIdx = (filingStatuses[0].equalsIgnoreCase(stateFilingStatus))? 0 : 1;

		// Example: single with 1 exemption at 60,000 a year leaves 54,700, which falls in the
		// 53,225–123,525 row. A negative difference is passed on unchanged.
		double taxableIncome = annualIncome - (exemptionCnt * exemptionAmount);
		// Each base is the tax accumulated up to its row's lower bound. For single filers, 49,400
		// × 0.0335 = 1,654.90, and 1,654.90 + 70,300 × 0.066 = 6,294.70.
		double incomeTax = calcBracketTax(brackets[brktIdx], taxableIncome);

		// A negative tax becomes zero; otherwise the annual tax is split evenly and then rounded
		// half up to cents on return.
		double retAmount = (incomeTax < 0)? 0 : incomeTax / in.getNumberOfPays();
		logger.info("State Income Tax amount=" + retAmount);

		return BigDecimal.valueOf(retAmount).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {	
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("VT");

			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));

			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);

			withholdInfo.setLabel5(null);
			
			withholdInfo.setLabel6(null);
		}

		// Every init call resets the cached object to Single with 1 exemption, before get applies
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
