/*
 * Computes CO withholding at a flat 4.4% of annualized pay minus a deduction, spread back over the
 * pay periods. A positive amount in the employee's StateInfo2 replaces the deduction. Otherwise
 * Single gets 5,000 and every other status, including null, gets 10,000. The withholding form
 * edits the filing status in field 3 and that amount in field 5 as currency.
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

public class StateTaxCO extends AbstractStateTax {
	 private static Logger logger = LogManager.getLogger(StateTaxCO.class);

	private final double taxRate = 0.0440;
	/**
	 * Index 0 is the Single deduction and index 1 covers every other status.
	 */
	private final double[] standardDeductions  = {5000.0, 10000.0};
	
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = {"Single", "Married"};
    
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input== null || input.getPayPeriod()==null || input.getPayPeriod().getNumberOfPays().intValue()== 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		double tax = 0;
		EmployeeDao employee = input.getEmployee();

		double income = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		double deduction = 0;
		String filingStatus = employee.getStateFilingStatus();
		String stateInfo2 = employee.getStateInfo2();
		// The assignment inside the condition parses StateInfo2 into deduction; a positive value
		// is kept, while zero or a negative value is replaced by the default for the filing
		// status.
		if ( !Utils.isEmpty(stateInfo2) && (deduction = Double.parseDouble(stateInfo2)) > 0) {
			// whatever is manually set
		} else if (filingStatuses[0].equalsIgnoreCase(filingStatus)) {
			deduction = this.standardDeductions[0];
		} else {
			deduction = this.standardDeductions[1];
		}
		
		// E.g. 2,000 * 26 pays = 52,000, and 52,000 - 5,000 for Single = 47,000.
		income = income - deduction;
		// The annual tax and the per-pay split are computed in one step: 47,000 * 0.044 / 26 =
		// 79.54; income below the deduction gives a negative value that the next line sets to
		// zero.
		tax = income * taxRate / input.getNumberOfPays().intValue();
		tax = tax < 0 ? 0 : tax;

		return new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null ) {
		   withholdInfo = new StateTaxWithholdInfo();
		   withholdInfo.setState("CO");
		   withholdInfo.setLabel3("State Filing Status: ");
		   withholdInfo.setField3(Arrays.asList(filingStatuses));
		   withholdInfo.setLabel4(null);
		   withholdInfo.setLabel5("Additional Withholding Allowance $: ");
		   withholdInfo.setField5Type(InputFieldType.CURRENCY);
		   withholdInfo.setLabel6(null);
		}

		withholdInfo.setField3Value(filingStatuses[0]);
		// Clears the amount to "0.0", which calcStateIncomeTax treats as no amount and so uses the
		// standard deduction.
		withholdInfo.setField5("0.0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			// Field 5 carries StateInfo2, the deduction amount that calcStateIncomeTax reads.
			withholdInfo.setField5(dao.getStateInfo2());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo info) {
		if (dao != null && info != null) {
			dao.setStateFilingStatus(info.getField3Value());
			dao.setStateInfo2(info.getField5());
		}
	}
}
