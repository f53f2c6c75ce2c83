/*
 * Computes Rhode Island withholding for one pay. It annualizes the pay's taxable amount, subtracts
 * 1000 per federal allowance while annual wages are at most 283250, runs the rest through three
 * brackets and divides the result back by the number of pays. Its withholding form shows no
 * state-specific inputs, though get and save still move the filing status and stateInfo1 between
 * the form and the employee.
 */
package tax.y2025;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

public class StateTaxRI extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxRI.class);
	
	//tax rates and calculation - annual
	private final double[][] brackets = new double[][]{{0,79900,0.0375, 0},
		{79900,181650,0.0475, 2996.25},
		{181650,-1,0.0599, 7829.38}};	    
	
    private final double[] allowanceLimits = new double[] {1000, 283250}; //allowance amount, and the annual wage up to which it applies    


    private StateTaxWithholdInfo withholdInfo = null;

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput stateTaxInput) {
		BigDecimal tax = BigDecimal.ZERO;
		double taxAmt = 0;
		if (stateTaxInput == null || stateTaxInput.getPayPeriod() == null ||
				stateTaxInput.getPayPeriod().getNumberOfPays().intValue() == 0) {
			log.error("Empty input or Unknown pay frequency - "+stateTaxInput);
			return tax;
		}
		log.info("Pay Frequency="+stateTaxInput.getPayFrequency()+", Income="+stateTaxInput.getTaxableAmt());
        
		EmployeeDao dao = stateTaxInput.getEmployee();

        int numAllowance = 0;
        if (dao != null) {
        	// The allowance count is the federal one, not a state entry; with no employee the
        	// count stays at zero.
        	numAllowance = dao.getFederalAllowances();
        }
        
		double annualWage = stateTaxInput.getTaxableAmt().doubleValue()*stateTaxInput.getNumberOfPays().intValue();
		// Example: 1500 per pay over 26 pays is 39000, which is within the limit, so 2 allowances
		// leave 37000 to tax; above 283250 allowances count for nothing.
		double allowanceAmount = annualWage <= allowanceLimits[1] ? allowanceLimits[0] : 0;
		
		if ((taxAmt = annualWage - numAllowance*allowanceAmount) <= 0) { //nothing due when no wage remains after allowances
			return tax;
		}
		
	    // The bracket rows hold a lower bound, an upper bound (-1 for the top row), a rate and the
	    // tax on all lower rows, e.g. 79900 × 0.0375 = 2996.25, and 2996.25 + 101750 × 0.0475 ≈
	    // 7829.38.
	    taxAmt = calcBracketTax(brackets, taxAmt);
	    if (taxAmt < 0) taxAmt = 0;
	    else taxAmt /= stateTaxInput.getNumberOfPays().doubleValue(); //per pay
	    
		log.info("State Income Tax amount="+taxAmt);
		tax = new BigDecimal(taxAmt).setScale(2, RoundingMode.HALF_UP);
		return tax;
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("RI");
			withholdInfo.setLabel3(null);		
			withholdInfo.setLabel4(null);			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);			
		}		
		return withholdInfo;
	}


	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
        //initialize
        initStateTaxWithholdInfoImpl();
        
        //set field values
        if (dao != null) {
            withholdInfo.setField3Value(dao.getStateFilingStatus());    
            withholdInfo.setField4(dao.getStateInfo1());            
        }

		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao,
			StateTaxWithholdInfo info) {
        //set field values
        if (dao != null && info != null) {
        	dao.setStateFilingStatus(info.getField3Value());
            dao.setStateInfo1(info.getField4());
        }
	}

}
