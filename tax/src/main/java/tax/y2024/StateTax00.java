package tax.y2024;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

/**
 * State tax for states and territories that have no state income tax.
 */
public class StateTax00 extends AbstractStateTax {
    /**
     * Never assigned, so both withholding accessors below always return null and there are no
     * labels or fields to show.
     */
    private StateTaxWithholdInfo withholdInfo = null;
    
    /**
     * Always returns zero, even for a null input, without reading the employee or pay period.
     */
    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        // No state income tax
        return BigDecimal.ZERO;
    }

    /**
     * Returns the labels and fields that control the state tax withholding UI.
     * There is no withholding info for these states.
     *  
     * @return - the controller info
     */
    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    	// Callers get null here, not an empty holder.
    	return withholdInfo;
    }
    
    /**
     * Returns the stored tax withholding info for the given employee.
     * There is no withholding info for these states.
     *   
     * @param dao - the employee dao
     * 
     * @return - a holder containing the withholding info
     */
    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
    	// No withholding info to load
    	return withholdInfo;
    }
    
    /**
     * Copy the current tax withholding info into the employee record
     * 
     * @param dao - the employee record
     * @param info - the holder containing the information to be saved
     */
    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo info) {
    	// No withholding info to save
    	return;
    }
    
}
