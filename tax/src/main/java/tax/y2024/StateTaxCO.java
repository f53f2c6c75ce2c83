/*
 * Computes Colorado withholding for one pay period at a flat 4.4% of annual income after a
 * deduction. It also maps the employee's filing status and a dollar deduction amount to and from a
 * shared, lazily built form object. Form field 5 is saved in stateInfo2, which the calculation
 * reads back as the deduction.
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

public class StateTaxCO extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxCO.class);
	
	private final double taxRate=0.0440;
	private final double standardDeductions[] = {5000, 10000}; // Single, Married
	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = {"Single", "Married"}; 
	
	public StateTaxCO() {
	}
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		if(taxInput==null || taxInput.getPayPeriod()==null || taxInput.getPayPeriod().getNumberOfPays()==0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency="+taxInput.getPayFrequency()+", Income="+taxInput.getTaxableAmt());

		EmployeeDao empData = taxInput.getEmployee();
		// Annual income is the per-pay taxable amount times pays per year.
		double adjusted = taxInput.getTaxableAmt().doubleValue()*taxInput.getNumberOfPays();

		String status = empData.getStateFilingStatus();
		String allowances = empData.getStateInfo2();
		double standardDeduction = 0;
		// A positive dollar amount in stateInfo2 replaces the status-based deduction rather than
		// adding to it; zero or negative values fall back to the table. Double.parseDouble throws
		// NumberFormatException on non-numeric text.
		if(!Utils.isEmpty(allowances)) {
			double amt = Double.parseDouble(allowances);
			if(amt>0) {
				standardDeduction = amt;
			}
		}
		if(standardDeduction==0) {
			// Any status other than Single, including null, gets the married deduction of 10000.
			standardDeduction = standardDeductions[1]; // married
			if(filingStatuses[0].equalsIgnoreCase(status)){
				standardDeduction = standardDeductions[0]; // single
			}
		}
		
		// Example: Single, 2000 per pay, 26 pays gives (52000 - 5000) * 0.044 = 2068 a year, or
		// 79.54 per pay after rounding. A negative annual tax is clamped to 0.
		double annualStateTax = (adjusted-standardDeduction)*taxRate;
		double amt = annualStateTax<0? 0: annualStateTax/taxInput.getNumberOfPays();
		return new BigDecimal(amt).setScale(2, RoundingMode.HALF_UP);
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("CO");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4(null);
			withholdInfo.setLabel5("Additional Withholding Allowance $: ");
			withholdInfo.setField5Type(InputFieldType.CURRENCY);
			withholdInfo.setLabel6(null);
		}
		// The defaults, Single and 0.0, are rewritten on every call, so get must apply employee
		// values after this.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField5("0.0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empData) {
		initStateTaxWithholdInfoImpl();
		if(empData!=null) {
			// Only status and the dollar amount are mapped, because field 4 has no label for this
			// state.
			withholdInfo.setField3Value(empData.getStateFilingStatus());
			withholdInfo.setField5(empData.getStateInfo2());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if(emp!=null && info!=null) {
			emp.setStateFilingStatus(info.getField3Value());
			emp.setStateInfo2(info.getField5());
		}
		return;
	}
	
}
