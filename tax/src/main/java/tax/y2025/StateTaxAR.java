/*
 * Computes AR per-pay state withholding. It annualizes the taxable pay, subtracts a fixed standard
 * deduction, looks the result up in the bracket table, subtracts a per-exemption credit and
 * divides the total back over the pay periods. The exemption count comes from the employee's
 * StateInfo1 string, which saveStateTaxWithholdInfoImpl fills from field 4 of the withholding
 * form. The form object is built once per instance and then reused, so callers of one instance
 * share and mutate the same object.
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

public class StateTaxAR extends AbstractStateTax {
	 private static Logger logger = LogManager.getLogger(StateTaxAR.class);

//	 Standard Deduction: 2,410
//	 Personal Credits: 29/exemption

	private double standardDeduction = 2410.0;
	// {min, max, rate in percent, amount subtracted}
	private double[][] brackets = new double[][] { { 0, 5499,0,0 }, 
		{ 5500, 10899,2.0,109.98 }, 
		{ 10900, 15599,3.0,218.97 },
		{ 15600, 25699,3.4,281.37 }, 
		{ 25700, 92300,3.90,409.86 },

		{ 92301, 92400,3.9,397.4 },
		{ 92401, 92500,3.9,387.4 },
		{ 92501, 92600,3.9,377.4 },
		{ 92601, 92700,3.9,367.4 },
		{ 92701, 92800,3.9,357.4 },
		{ 92801, 92900,3.9,347.4 },
		{ 92901, 93000,3.9,337.4 },
		{ 93001, 93100,3.9,327.4 },
		{ 93101, 93200,3.9,317.4 },
		{ 93201, 93300,3.9,307.4 },
		{ 93301, 93400,3.9,297.4 },
		{ 93401, 93500,3.9,287.4 },
		{ 93501, 93600,3.9,277.4 },
		{ 93601, 93700,3.9,267.4 },
		{ 93701, 93800,3.9,257.4 },
		{ 93801, 93900,3.9,247.4 },
		{ 93901, 94000,3.9,237.4 },
		{ 94001, 94100,3.9,227.4 },
		{ 94101, 94200,3.9,217.4 },
		{ 94201, 94300,3.9,207.4 },
		{ 94301, 94500,3.9,197.4 },
		{ 94501, 94600,3.9,187.4 },
		{ 94601, 94700,3.9,177.4 },
		{ 94701, 94800,3.9,167.4 },
		{ 94801, 94900,3.9,157.4 },
		{ 94901, 95000,3.9,147.4 },
		{ 95001, 95100,3.9,137.4 },
		{ 95101, 95200,3.9,127.4 },
		{ 95201, 95300,3.9,117.4 },
		{ 95301, 95400,3.9,107.4 },
		{ 95401, 95500,3.9,97.4 },
		{ 95501, -1, 3.9, 87.4 } };

	/**
	 * Cached form definition, created on the first init call and returned by reference afterwards.
	 */
	private StateTaxWithholdInfo withholdInfo = null;
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// A null input, a missing pay period or zero pays per year returns zero before anything is
		// divided by the pay count.
		if (input== null || input.getPayPeriod()==null || input.getPayPeriod().getNumberOfPays().intValue()== 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		double tax = 0;
		double income = 0;
		EmployeeDao employee = input.getEmployee();
		// A blank StateInfo1 means zero exemptions; any other value must parse as an int, or
		// parseInt throws NumberFormatException.
		int exemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		// Annualizes the pay, e.g. 1,500 per pay over 26 pays gives 39,000, and 39,000 - 2,410
		// leaves 36,590.
		income = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		income = income - standardDeduction;

		logger.info("AR State Net Taxable amount after deductions=" + income);
		
		// With no income left after the deduction, nothing is withheld and the exemption credit is
		// never applied.
		if (income <= 0) {
			logger.info("No taxable income - [" + income + "]");
			return BigDecimal.ZERO;
		}
		
		// Below 95500, tax uses the midpoint of the 100-dollar band. For example, 30,123 becomes
		// 30,150, giving 30,150 * 3.9% - 409.86 = 765.99.
		if (income < brackets[brackets.length -2][1])  {
		    // Rounds down to the hundred and adds 50, e.g. 36,590 becomes 36,550, then 36,550 *
		    // 3.9% - 409.86 = 1,015.59; the loop skips the last, open-ended row.
		    double middleOfRange = (Math.floor(income/100) *100) +50;
		    for(int i=0; i < brackets.length-1;i++) {
		    	if (middleOfRange > brackets[i][0] && middleOfRange <= brackets[i][1]) {
		    		tax = (middleOfRange * brackets[i][2])/100  - brackets[i][3];
		    		break;
		    	}
		    }
		} else {
			// At 95,500 and above the exact income is taxed, e.g. 100,000 * 3.9% - 87.4 =
			// 3,812.60.
			tax = (income * brackets[brackets.length -1][2])/100  - brackets[brackets.length -1][3];
		}
		
		//personal credits
		tax = tax - (29 * exemptions);
		
		// Continuing the example, 2 exemptions take 58 off 1,015.59, and 957.59 / 26 pays = 36.83
		// per pay.
		tax = tax / input.getNumberOfPays().intValue();
		
		// A credit larger than the tax would give a negative amount, so it is floored at zero.
		tax = tax < 0 ? 0 : tax;

		logger.info("AR State Tax amount=" + tax);

		// new BigDecimal(double) carries the exact binary value of the double, so rounding half up
		// to cents is what yields a money amount.
		return new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * The form is configured only on the first call, but the exemption field is reset to "0" on
	 * every call.
	 */
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null ) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("AR");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}

		withholdInfo.setField4("0");
		return withholdInfo;
	}

	/**
	 * Runs init first so the cached form exists, then overwrites the reset defaults with the
	 * employee's stored filing status and exemptions when an employee is given.
	 */
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			withholdInfo.setField4(dao.getStateInfo1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo info) {
		// Writes the form back into the same employee fields that calcStateIncomeTax reads; a null
		// employee or form leaves everything unchanged.
		if (dao != null && info != null) {
			dao.setStateFilingStatus(info.getField3Value());
			dao.setStateInfo1(info.getField4());
		}
	}
}
