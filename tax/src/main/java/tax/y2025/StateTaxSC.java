/*
 * Computes South Carolina withholding for one pay. The pay's taxable amount is annualized, reduced
 * by 4,860 per exemption and a 10% deduction capped at 7,300, taxed with one bracket row, and
 * divided back over the pays. The exemption count is the employee's stateInfo1 string, which the
 * withholding-info methods edit as field 4 of one cached StateTaxWithholdInfo.
 */
package tax.y2025;

import base.InputFieldType;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

/**
 * South Carolina State Income Tax calculation. <br />
 * Standard deduction is 10%. <br />
 * Exemption amount is 4,860 per person.
 */
public class StateTaxSC extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxSC.class);
	
	private final BigDecimal exemptionAmount = new BigDecimal(4860);
	/**
	 * Cap on the 10% deduction: at an annual taxable amount of 80,000 the deduction would be
	 * 8,000, so it is cut to 7,300.
	 */
	private final BigDecimal maxDeduction = new BigDecimal(7300);
	private final BigDecimal deductionRate = new BigDecimal("0.1");

	/**
	 * Brackets format: 2-D  array {taxable >= L, taxable < H, Rate, Base Tax}
	 */
	private double brackets[][] = {
			{0,    3560,   0, 0},
			{3560,  17830, .03, 106.8},
			{17830, -1,   .062, 677.36},
	};

	private StateTaxWithholdInfo withholdInfo = null;

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput in) {
		if (in == null || in.getPayPeriod() == null || in.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + in);
			return BigDecimal.ZERO;
		}

		BigDecimal retAmount = BigDecimal.ZERO;
		BigDecimal cycles = new BigDecimal(in.getNumberOfPays());
		
		EmployeeDao emp = in.getEmployee();
		// A blank value counts as zero exemptions, and non-numeric text makes Integer.parseInt
		// throw NumberFormatException. The employee is dereferenced without a null check.
		int exemptionCnt = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
		BigDecimal taxable = in.getTaxableAmt().multiply(cycles);

		// The exemptions and the deduction are applied only when at least one exemption is
		// entered; with zero, the full annual amount reaches the brackets.
		if (exemptionCnt > 0) {
			BigDecimal qExemptions = new BigDecimal(exemptionCnt);
			BigDecimal totalExempt = exemptionAmount.multiply(qExemptions);
			BigDecimal deduction = taxable.multiply(deductionRate);
			if (deduction.compareTo(maxDeduction) > 0) {
				deduction = maxDeduction; // ignore the calculation result
			}
			
			// deduct exemption and deduction from taxableAmt.
			taxable = taxable.subtract(totalExempt).subtract(deduction);
		}
		
		// calculate rate base on the brackets.
		int taxableInt = taxable.setScale(0, RoundingMode.CEILING).intValue();
		// The rows do not overlap, so at most one matches, and a negative taxable amount matches
		// none, leaving the tax at zero. The amount rounded up to a whole number picks the row,
		// but the unrounded amount is taxed. Subtracting the fourth column keeps adjacent rows
		// continuous: at 17,830 both 17,830 × 0.03 − 106.8 and 17,830 × 0.062 − 677.36 give
		// 428.10.
		for (int i = 0; i < brackets.length; i++) {
			if (taxableInt >= brackets[i][0] && (brackets[i][1] < 0 || taxableInt < brackets[i][1])) {
				retAmount = taxable.multiply(new BigDecimal(brackets[i][2])).subtract(new BigDecimal(brackets[i][3]));
			}
		}
		// Splits the annual tax into one pay's share, rounded half up to cents; for example 193.20
		// over 26 pays gives 7.43.
		retAmount = retAmount.divide(cycles, 2, RoundingMode.HALF_UP);

		return retAmount;
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {	
		// The object is built once per instance and the same one is returned on every later call.
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("SC");

			withholdInfo.setLabel3(null);
			
			withholdInfo.setLabel4("Exemptions:");
			withholdInfo.setField4Type(InputFieldType.INTEGER);

			withholdInfo.setLabel5(null);
			
			withholdInfo.setLabel6(null);
		}

		// Each init call resets the exemption field to 1, so a get without an employee returns
		// this default.
		withholdInfo.setField4("1");

		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		initStateTaxWithholdInfoImpl();
		// With an employee, the stored stateInfo1 replaces the default, even when it is null.
		if (emp != null) {
			withholdInfo.setField4(emp.getStateInfo1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo withholdInfo) {
		// Copies field 4 back to stateInfo1 as text; the calculation later parses it as an
		// integer.
		if (emp == null || withholdInfo == null) return;
		emp.setStateInfo1(withholdInfo.getField4());
	}
}
