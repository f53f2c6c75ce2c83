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

/**
 * Arkansas withholding from annualized wages, using a bracket table with fixed subtraction
 * amounts.
 */
public class StateTaxAR extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxAR.class);
	/**
	 * This is subtracted from annual income before the table lookup.
	 */
	private double personalExemption = 2340.00;
	/**
	 * Columns: low, high, rate in percent, annual subtraction. The high value -1 in the last row
	 * marks it as open-ended.
	 */
	private double[][] taxTable = { 
    		{ 0.0, 5299.0, 0.0, 0.0 }, 
    		{ 5300.0, 10599.0, 2.0, 105.98 },
    		{10600.0, 15099.0, 3.0, 211.97 }, 
    		{15100.0, 24999.0, 3.4, 272.37 },
    		{25000.0, 89600.0, 4.4, 522.36 }, 
    		{89601.0, 89700.0, 4.4, 506.40 },
    		{89701.0, 89800.0, 4.4, 496.40 }, 
    		{89801.0, 89900.0, 4.4, 486.40 },
    		{89901.0, 90000.0, 4.4, 476.40 }, 
    		{90001.0, 90200.0, 4.4, 466.40 },
    		{90201.0, 90300.0, 4.4, 456.40 }, 
    		{90301.0, 90400.0, 4.4, 446.40 },
    		{90401.0, 90500.0, 4.4, 436.40 }, 
    		{90501.0, 90600.0, 4.4, 426.40 },
    		{90601.0, 90700.0, 4.4, 416.40 }, 
    		{90701.0, 90800.0, 4.4, 406.40 },
    		{90801.0, 90900.0, 4.4, 396.40 }, 
    		{90901.0, 91100.0, 4.4, 386.40 },
    		{91101.0, 91200.0, 4.4, 376.40 }, 
    		{91201.0, 91300.0, 4.4, 366.40 },
    		{91301.0, 91400.0, 4.4, 356.40 }, 
    		{91401.0, 91500.0, 4.4, 346.40 },
    		{91501.0, 91600.0, 4.4, 336.40 }, 
    		{91601.0, 91700.0, 4.4, 326.40 },
    		{91701.0, 91800.0, 4.4, 316.40 }, 
    		{91801.0, 91900.0, 4.4, 306.40 },
    		{91901.0, 92000.0, 4.4, 296.40 }, 
    		{92001.0, 92100.0, 4.4, 286.40 },
    		{92101.0, 92200.0, 4.4, 276.40 }, 
    		{92201.0, 92300.0, 4.4, 266.40 },
    		{92301.0, 92400.0, 4.4, 256.40 }, 
    		{92401.0, 92500.0, 4.4, 246.40 },
    		{92501.0, 92600.0, 4.4, 236.40 }, 
    		{92601.0, 92700.0, 4.4, 226.40 },
    		{92701.0, 92800.0, 4.4, 216.40 }, 
    		{92801.0, 92900.0, 4.4, 206.40 },
    		{92901.0, 93000.0, 4.4, 196.40 }, 
    		{93001.0, 93100.0, 4.4, 186.40 },
    		{93101.0, 93200.0, 4.4, 176.40 }, 
    		{93201.0, 93300.0, 4.4, 166.40 },
    		{93301.0, 93400.0, 4.4, 156.40 }, 
    		{93401.0, 93500.0, 4.4, 146.40 },
    		{93501.0, 93600.0, 4.4, 136.40 }, 
    		{93601.0, 100000.0, 4.4, 126.40 },
    		{100001.0, -1.0, 4.4, 126.40 } 
    };	
    
	private StateTaxWithholdInfo withholdInfo = null;
    
    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
    	// 1. Check for valid input
    	if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
    		log.error("Empty input or Unknown pay frequency - " + input);
    		return BigDecimal.ZERO;
    	}
    	
        log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
        double taxAmt = 0.00;
        
        // 2. Get employee who contains some AR state information to calculate tax
        EmployeeDao employee = input.getEmployee();
        
        // 3. Get the number of dependents
        int dependents = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
        
        // 4. Annualize the taxable income amount
        double income = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        
        // 5. Get the adjusted annual income by subtracting the $2,340 personal exemption
        double netIncome = income - personalExemption;
        log.info("AR State Net Taxable amount after deductions=" + netIncome);
        // Zero or negative net income returns zero, so the dependent credit is never applied to
        // it.
        if (netIncome <= 0) {
        	log.info("No taxable income - [" +  netIncome + "]");
    		return BigDecimal.ZERO;
        }
        
        // 6. Use the midpoint of the $100 bracket below the highest table row
        if (netIncome < taxTable[taxTable.length - 2][1]) {
	        // The table is looked up at the midpoint of the income's $100 band. For example, net
	        // 20000 gives x = 20050, which matches the 3.4 row: 20050 * 3.4 / 100 - 272.37 =
	        // 409.33 a year.
	        double x = Math.floor(netIncome / 100) * 100 + 50;
	
	        // The last row is excluded here because it applies to the exact income, not to a
	        // midpoint. Midpoints always end in 50, so the strict lower bound never falls on a row
	        // edge.
	        for (int i = 0; i < taxTable.length - 1; i++) {
	            if (x > taxTable[i][0] && x <= taxTable[i][1]) {
	                taxAmt = (x * taxTable[i][2] / 100) - taxTable[i][3];
	                break;
	            }
	        }
        } else {
            // From the second-last row's high bound up, the exact net income is taxed with no banding.
            taxAmt = (netIncome * taxTable[taxTable.length - 1][2] / 100) - taxTable[taxTable.length - 1][3];        	
        }        
        
        // 7. $29 for each dependent      
        taxAmt = taxAmt - 29.0 * dependents;
        
        // 8. Calculate periodic tax amount
        taxAmt = taxAmt / input.getNumberOfPays();
        
        taxAmt = taxAmt < 0 ? 0 : taxAmt;
        
        log.info("AR State Tax amount=" + taxAmt);
        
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
			withholdInfo.setState("AR");
			// No filing status label is shown, but field 3 still carries the stored status through
			// get and save.
			withholdInfo.setLabel3(null);	// No Filing Status
			
			withholdInfo.setLabel4("Exemptions: ");	// State Dependent Amount
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);	// No Additional Tax Amount
			withholdInfo.setLabel6(null);
    	}
		
    	// Always use default values when first added 
		withholdInfo.setField4("0"); // No dependents
			    	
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
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			withholdInfo.setField4(dao.getStateInfo1());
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
        	dao.setStateFilingStatus(withholdInfo.getField3Value());
    		dao.setStateInfo1(withholdInfo.getField4());
    	}
    }
}
