/*
 * Computes per-pay withholding for state code IL and manages its form fields. calcStateIncomeTax
 * turns the pay into a yearly amount, subtracts basic and additional allowances read from the
 * employee's stateInfo1 and stateInfo2, applies one flat rate, and divides the result back per
 * pay. The other three methods share one cached form object: init builds it once and resets its
 * defaults, get lays the employee's stored values over them, and save copies fields 4 and 5 back
 * to the employee.
 */
package tax.y2024;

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

public class StateTaxIL extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxIL.class);
	
	private final double taxRate = 0.0495;
	private final double exemptionAmount = 2775;
	private final double additionalAllowanceAmount = 1000.00;

	/**
	 * Created by the first init call and reused afterward, so each init or get call overwrites its
	 * field values.
	 */
	private StateTaxWithholdInfo withholdInfo = null;

	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		// A zero pay count would divide by zero below, so this returns 0 instead.
		if (taxInput == null || taxInput.getPayPeriod() == null || taxInput.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + taxInput.getPayFrequency() + ", Income=" + taxInput.getTaxableAmt());

		EmployeeDao employee = taxInput.getEmployee();
		
		// Both allowance counts must be empty or integers; other text throws
		// NumberFormatException.
		int basicAllowances = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		int addAllowances = Utils.isEmpty(employee.getStateInfo2()) ? 0 : Integer.parseInt(employee.getStateInfo2());

		// Annualized so the annual allowance amounts can be subtracted directly.
		double taxableAmt = taxInput.getTaxableAmt().doubleValue() * taxInput.getNumberOfPays();
		
		// Example: 1000.00 weekly * 52 = 52000. With 1 basic allowance and 0 additional, 52000 -
		// 2775 = 49225.
		double stateIncomeTax = Math.max(0, taxableAmt - (basicAllowances * exemptionAmount + addAllowances * additionalAllowanceAmount)); 

		// Flat rate, then converted back to one pay: 49225 * 0.0495 / 52 = 46.86.
		stateIncomeTax = stateIncomeTax * taxRate / taxInput.getNumberOfPays();

		
		logger.info("State Income Tax amount=" + stateIncomeTax);

		// BigDecimal.valueOf starts from the double's shortest decimal form, and the result is
		// rounded to cents, e.g. 46.8584 becomes 46.86.
		return BigDecimal.valueOf(stateIncomeTax).setScale(2, RoundingMode.HALF_UP);
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("IL");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Basic Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5("Additional Allowances: ");
			withholdInfo.setField5Type(InputFieldType.INTEGER);
			withholdInfo.setLabel6(null);
			withholdInfo.setLabel7(null);
		}

		// Defaults are reset on every call; get overlays the stored employee values afterward.
		withholdInfo.setField4("1");
		withholdInfo.setField5("0");

		return withholdInfo; 
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		// Init runs first, so a null employee gets the defaults of 1 and 0.
		initStateTaxWithholdInfoImpl();
		
		if (employee != null) {
			withholdInfo.setField4(employee.getStateInfo1());
			withholdInfo.setField5(employee.getStateInfo2());
		} 

		return withholdInfo;		
	}
	
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo stateInfo) {
		if (employee == null || stateInfo == null) {
			return;
		} 
		// Field 4 goes to stateInfo1 and field 5 to stateInfo2, the same keys calcStateIncomeTax
		// parses as basic and additional allowances.
		employee.setStateInfo1(stateInfo.getField4());
		employee.setStateInfo2(stateInfo.getField5());
	}
}
