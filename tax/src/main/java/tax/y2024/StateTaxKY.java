/*
 * Computes per-pay withholding for state KY as a flat 4% of annualized pay above a 3160 threshold.
 * It also keeps a single exemptions field on a shared StateTaxWithholdInfo form in step with the
 * employee's stateInfo1. initStateTaxWithholdInfoImpl builds the form once and resets its value on
 * every call. getStateTaxWithholdInfoImpl then overlays the stored value, and
 * saveStateTaxWithholdInfoImpl writes it back.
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

public class StateTaxKY extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxKY.class);
	
	private final double taxRate = 0.04;
	private final double exemptionThreshold = 3160;
			
	private StateTaxWithholdInfo withholdInfo = null;
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// A zero pay count is turned away here because the result is later divided by it.
		if(input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}
		
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
	    //Taxable income calculation
	    double  annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays(); 
	    // Example: 2000 per pay over 26 pays is 52000 a year; 52000 − 3160 = 48840, × 0.04 =
	    // 1953.60, ÷ 26 ≈ 75.14 per pay.
	    double tax = (annualIncome - exemptionThreshold);
	    // Income under the threshold gives zero rather than a negative amount.
	    tax = tax < 0 ? 0 : tax * taxRate / input.getNumberOfPays();
	    logger.info("State Income Tax amount=" + tax);  
	    return new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if(withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();

			withholdInfo.setState("KY");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// This is reset on every call, so the one shared form starts at zero until get overlays
		// the stored value.
		withholdInfo.setField4("0"); //No exemptions
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if(employee != null) {
			withholdInfo.setField4(employee.getStateInfo1());
		}
		
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if(employee == null || info == null) {
			return;
		}

		employee.setStateInfo1(info.getField4());
	}
	
}
