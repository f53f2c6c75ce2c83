package tax.y2024;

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
 * Arizona withholding as an employee-chosen flat percentage of each period's taxable wages, with
 * no annualizing.
 */
public class StateTaxAZ extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxAZ.class);
    /**
     * The chosen option is stored as text in StateInfo2 and read back with Double.parseDouble, so
     * every entry must stay a plain decimal number.
     */
    private final String[] rateOptions = { "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5" };
    /**
     * This rate is used when StateInfo2 is empty. It matches the "2.0" picklist default.
     */
    private final double defaultRate = 2.0;
    private StateTaxWithholdInfo withholdInfo = null;

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
    	// 1. Check for valid input
    	if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
    		log.error("Empty input or Unknown pay frequency - " + input);
    		return BigDecimal.ZERO;
    	}
    	
        log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
        double taxAmt = 0.0;
        
        // 2. Get employee who contains some AZ state information to calculate tax
        EmployeeDao employee = input.getEmployee();
        
        // 3. Get the tax rate
        double rate = Utils.isEmpty(employee.getStateInfo2()) ? defaultRate : Double.parseDouble(employee.getStateInfo2());
        
        // 4. Calculate tax
        double taxableIncome = input.getTaxableAmt().doubleValue();
		// The rate is a percent. For example, 1500.00 at 2.5 gives 37.50.
		taxAmt = taxableIncome * rate / 100.0;
		// Only a negative taxable amount can make this negative.
		taxAmt = taxAmt < 0 ? 0 : taxAmt;
		
        log.info("AZ State Tax amount=" + taxAmt);
        
        return new BigDecimal(taxAmt).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Returns the labels and fields that control the state tax withholding UI.
     * This returns a predefined set of labels and fields to control the UI.
     *  
     * @return - the controller info
     */
    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    	if (withholdInfo == null) {
	    	withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("AZ");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4(null);
			withholdInfo.setLabel5(null);
			
			// Set picklist of rates
			withholdInfo.setLabel6("% of Taxable Wages");
			withholdInfo.setField6(Arrays.asList(rateOptions));
    	}
		
    	// Always use default values when first added 
		withholdInfo.setField6Value("2.0");
			    	
		return withholdInfo;
    }
    
    /**
     * This retrieve the stored tax withholding info for the given employee.
     * If nothing is stored, it will load the default values.
     *   
     * @param dao - the employee dao
     * 
     * @return - a holder containing the withholding info
     */
    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
    	// Set labels and field types
    	initStateTaxWithholdInfoImpl();
    
    	if (dao != null) {
	    	// Load stored configurable info
			withholdInfo.setField6Value(dao.getStateInfo2());
    	}
    		    	
    	return withholdInfo;
    }
    
    /**
     * Copy the current tax withholding info into the employee record
     * 
     * @param dao - the employee record
     * @param withholdInfo - the holder containing the information to be saved
     */
    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo withholdInfo) {
    	if (dao != null && withholdInfo != null) {
    		dao.setStateInfo2(withholdInfo.getField6Value());
    	}
    }
}
