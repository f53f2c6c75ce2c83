/*
 * Computes West Virginia withholding for one pay and maps the state's withholding form fields onto
 * the employee record. calcStateIncomeTax annualizes the pay, subtracts exemptions, applies the
 * bracket table picked by the stored status, then spreads the yearly tax back over the pays. The
 * init, get and save methods share one cached StateTaxWithholdInfo: get resets it through init and
 * then overlays the employee's stored values, and save copies the form values back.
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

/**
 * 2024 PAYROLL TAX TABLES
   -----------------------

West Virginia income tax withholding.
Regular and two earner withholding use separate bracket tables;
the result per pay is rounded to whole dollars.
*/
public class StateTaxWV extends AbstractStateTax
{
    private static Logger logger = LogManager.getLogger(StateTaxWV.class);
    private StateTaxWithholdInfo withholdInfo = null;
    
    /**
     * Offered as the status choices on the form; only index 0 is compared when choosing the
     * bracket table.
     */
    private String[] filingStatuses = new String[]{"Regular Withholding", "Two Earner Withholding"};
    private final double exemptionAmount = 2000.0;
    /**
     * Outer index matches the index in filingStatuses, so row 0 is regular and row 1 is two earner
     * withholding.
     */
    private final double[][][] taxBrackets = {	//Lower limit, upper limit (-1 = no limit), tax rate, tax on income below the lower limit
    	{
    		{0.0, 		10000.0,	 0.0236, 0.0},
            {10000.0,	25000.0,	 0.0315, 236},
            {25000.0,	 40000.0,	 0.0354, 708.5},
            {40000.0,	 60000.0,	 0.0472, 1239.50},   
            {60000.0,	     -1,     0.0512, 2183.50}   
    	},
    	{
    		{0.0, 		7500.0,		 0.0236, 0.0},
            {7500.0,	18750.0,	 0.0315, 177},
            {18750.0,	 30000.0,	 0.0354, 531.38},
            {30000.0,	 45000.0,	 0.0472, 929.63},   
            {45000.0,	     -1,     0.0512, 1637.63}   
    	}
    };
    
    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput sti)
    {
    	// Rejecting zero pays here keeps the later divisions by the number of pays from dividing
    	// by zero.
    	if (sti==null || sti.getPayPeriod()==null || sti.getPayPeriod().getNumberOfPays()==0) {
    		logger.error("Empty input or Unknown pay frequency - "+sti);
    		return BigDecimal.ZERO;
    	}

    	logger.info("Pay Frequency="+sti.getPayFrequency()+", Income="+sti.getTaxableAmt());	
    	
    	EmployeeDao emp = sti.getEmployee();	//From table employee
    	
        //Data from Input data form
    	double yearlyIncome = sti.getTaxableAmt().doubleValue() * sti.getNumberOfPays();
        // stateInfo1 holds the exemption count as text; an empty value counts as zero, while
        // non-digit text makes parseInt throw.
        int exemptions = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
        String filingStatus = emp.getStateFilingStatus();
        
        //Select the bracket table of the withholding type
        boolean isRegularWithholding = filingStatuses[0].equalsIgnoreCase(filingStatus);
        // Any status other than the first, including null or an unknown value, falls to the two
        // earner table.
        int taxRateRow = isRegularWithholding? 0 : 1;
        
        //Calculate tax
        double yearlyIncomeTax = calcBracketTax(taxBrackets[taxRateRow], yearlyIncome-exemptions*exemptionAmount);
        // With 26 pays of 2,000 and 2 exemptions, the table receives 52,000 - 4,000 = 48,000; the
        // clamp keeps a negative table result from becoming a negative withholding.
        if (yearlyIncomeTax < 0.0)	//NO TAX ON THIS INCOME!
        	yearlyIncomeTax = 0.0;
        double amountOfEachPeriod = yearlyIncomeTax / sti.getNumberOfPays();
        logger.info("State Income Tax amount="+amountOfEachPeriod);
        // Rounds to whole dollars, then restores two decimals: 57.69 becomes 58.00, and 57.50 also
        // becomes 58.00.
        return BigDecimal.valueOf(amountOfEachPeriod).setScale(0, RoundingMode.HALF_UP).setScale(2);
    }

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		// Built once per instance; later calls reuse and mutate the same object.
		if (withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("WV");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3( Arrays.asList(filingStatuses) );	//Regular Withholding, Two Earner Withholding
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// Defaults are written on every call so that get starts clean before applying the
		// employee's values.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");			
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		
		initStateTaxWithholdInfoImpl();
		
		// With a null employee the defaults from init are returned.
		if (emp!=null) {
			withholdInfo.setField3Value(emp.getStateFilingStatus());
			withholdInfo.setField4(emp.getStateInfo1());
		}
		
		return withholdInfo; 
	}
	
	@Override
	public void saveStateTaxWithholdInfoImpl( EmployeeDao emp, StateTaxWithholdInfo data) {
		
		if (emp==null || data==null)
			return;
		
		// Exemptions are stored as the raw form text and parsed only when tax is calculated.
		emp.setStateFilingStatus( data.getField3Value() );
		emp.setStateInfo1(data.getField4());
	}
}
