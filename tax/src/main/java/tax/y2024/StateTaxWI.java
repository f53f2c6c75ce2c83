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
   Wisconsin state income tax withholding.
   The annual income is reduced by a standard deduction that phases out with income
   and by 400 per exemption, then taxed by the bracket table.
 */
public class StateTaxWI extends AbstractStateTax
{
    private static Logger logger = LogManager.getLogger(StateTaxWI.class);
    private StateTaxWithholdInfo withholdInfo = null;
    
    private String[] filingStatuses = new String[]{"Single", "Married"};
    
    /**
     * One table serves both filing statuses. The fourth column must equal the tax on the lower
     * rows: 12760 × 0.0354 = 451.70, and 451.70 + 12760 × 0.0465 = 1045.04.
     */
    private double[][] taxBrackets = {	//Lower limit, upper limit (-1 = no limit), tax rate, tax on income below the lower limit
    {	0, 12760, .0354, 0.0},
    {	12760, 25520, .0465, 451.7},
    {	25520, 280950, .0530, 1045.04},
    {	280950, -1, .0765, 14582.83}
    };
    
    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput sti)
    {
    	// Zero pays are rejected because the annual tax is divided by the number of pays.
    	if (sti==null || sti.getPayPeriod()==null || sti.getPayPeriod().getNumberOfPays()==0) {
    		logger.error("Empty input or Unknown pay frequency - "+sti);
    		return BigDecimal.ZERO;
    	}

    	logger.info("Pay Frequency="+sti.getPayFrequency()+", Income="+sti.getTaxableAmt());	
    	
    	EmployeeDao emp = sti.getEmployee();	//From table employee
    	
        //Data from Input data form
    	double yearlyIncome = sti.getTaxableAmt().doubleValue() * sti.getNumberOfPays();
        // An empty value means no exemptions. Non-numeric text makes parseInt throw. The employee
        // must not be null here.
        int exemptions = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
        String filingStatus = emp.getStateFilingStatus();
 
       double standardDeduction;
       // Any value other than "Single" in any letter case, including null, falls to the Married
       // deduction.
       if (filingStatuses[0].equalsIgnoreCase(filingStatus)) //Single
       {
           double standdeductLowerLimit = 17780.0;
           double standdeductUpperLimit = 73630.0;
           double standdeductStartingVal = 6702.0;
           double standdeductAdjust = 0.12;		//Reduction rate applied to the income above the lower limit
           // The deduction falls linearly and reaches exactly 0 at the upper limit: 6702 − 0.12 ×
           // (73630 − 17780) = 0. At income 40000 it is 6702 − 0.12 × 22220 = 4035.60.
           standardDeduction = yearlyIncome < standdeductLowerLimit? standdeductStartingVal : (yearlyIncome >= standdeductUpperLimit? 0.0 : (standdeductStartingVal-standdeductAdjust*(yearlyIncome-standdeductLowerLimit)));
       } else  // Married - filingStatus = Married
       {
           double standdeductLowerLimit = 25727.0;
           double standdeductUpperLimit = 73032.0;
           double standdeductStartingVal = 9461.0;
           double standdeductAdjust = 0.2;		//Reduction rate applied to the income above the lower limit
           // Same phase-out as Single, also ending at exactly 0: 9461 − 0.2 × (73032 − 25727) = 0.
           // The limits, starting value and rate have to change together.
           standardDeduction = yearlyIncome < standdeductLowerLimit? standdeductStartingVal : (yearlyIncome >= standdeductUpperLimit? 0.0 : (standdeductStartingVal-standdeductAdjust*(yearlyIncome-standdeductLowerLimit)));
       } 

       double exemptionAmount = 400.0 * exemptions;
       // Example: Single, income 40000, one exemption gives 40000 − (4035.60 + 400) = 35564.40
       // taxable.
       double taxableIncome = yearlyIncome - (standardDeduction + exemptionAmount);
        
       double yearlyIncomeTax = calcBracketTax(taxBrackets, taxableIncome);
        
        if (yearlyIncomeTax < 0.0)	//NO TAX ON THIS INCOME!
        	yearlyIncomeTax = 0.0;
        
        
        double amountOfEachPeriod = yearlyIncomeTax / sti.getNumberOfPays();
        logger.info("State Income Tax amount="+amountOfEachPeriod);
        return BigDecimal.valueOf(amountOfEachPeriod).setScale(2, RoundingMode.HALF_UP);
    }

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("WI");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3( Arrays.asList(filingStatuses) );	//Single, Married
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// The defaults are reset on every call, so a reused object does not keep the previous
		// employee's values.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");			
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		
		// A null employee leaves the defaults Single and 1 exemption.
		initStateTaxWithholdInfoImpl();
		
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
		
		emp.setStateFilingStatus( data.getField3Value() );
		emp.setStateInfo1(data.getField4());
	}

}
