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

Vermont state income tax withholding, annual percentage method.
The annual taxable income is reduced by the exemptions and taxed by the
bracket table of the filing status; the result is divided by the number of pays.
 */
public class StateTaxVT extends AbstractStateTax
{
    private static Logger logger = LogManager.getLogger(StateTaxVT.class);
    private StateTaxWithholdInfo withholdInfo = null;
    
    private String[] filingStatuses = new String[]{"Single", "Married"};
    private final double exemptionAmount = 5100.0;
    /**
     * The fourth column must equal the tax on all lower rows, so changing a limit or rate means
     * recomputing every later value. Single: 47900 × 0.0335 = 1604.65. Married: 79950 × 0.0335 =
     * 2678.33, and 2678.33 + 113400 × 0.066 = 10162.73.
     */
    private final double[][][] taxBrackets = {	//Lower limit, upper limit (-1 = no limit), tax rate, tax on income below the lower limit
    {	{0.0,		3700.0,		0.0000, 0.0}, 
        {3700.0,	51600.0,    0.0335, 0.0},
        {51600.0,	 119700.0,  0.0660, 1604.65},
        {119700.0,	 245700.0,  0.0760, 6099.25},
        {245700.0,	    -1.0,   0.0875, 15675.25}
    },
    {	{0.0,		11138.0,     0.0000, 0.0}, 
        {11138.0,	 91088.0,    0.0335, 0.0},
        {91088.0,	 204488.0,   0.0660, 2678.33},
        {204488.0,	 305788.0,   0.0760, 10162.73},
        {305788.0,	    -1.0,     0.0875, 17861.53}
    }
    };
    
    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput sti)
    {
    	// Zero pays are rejected here because the annual tax is later divided by the number of
    	// pays.
    	if (sti==null || sti.getPayPeriod()==null || sti.getPayPeriod().getNumberOfPays()==0) {
    		logger.error("Empty input or Unknown pay frequency - "+sti);
    		return BigDecimal.ZERO;
    	}

    	logger.info("Pay Frequency="+sti.getPayFrequency()+", Income="+sti.getTaxableAmt());	
    	
    	EmployeeDao emp = sti.getEmployee();	//From table employee
    	
        //Data from Input data form
    	double yearlyIncome = sti.getTaxableAmt().doubleValue() * sti.getNumberOfPays();
        // An empty value means no exemptions. Any other non-numeric text makes parseInt throw
        // NumberFormatException. The employee must not be null here.
        int vermontExemptions = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
        String filingStatus = emp.getStateFilingStatus();
        
        //Adjust for vermont data file
        boolean isSingle = filingStatuses[0].equalsIgnoreCase(filingStatus);
        // Any value other than "Single" in any letter case, including null, selects the Married
        // table.
        int taxRateRow = isSingle? 0 : 1;
        
        //Calculate tax
        double yearlyIncomeTax = calcBracketTax(taxBrackets[taxRateRow], yearlyIncome-vermontExemptions*exemptionAmount);
        if (yearlyIncomeTax < 0.0)	//NO TAX ON THIS INCOME!
        	yearlyIncomeTax = 0.0;
        double amountOfEachPeriod = yearlyIncomeTax / sti.getNumberOfPays();
        logger.info("State Income Tax amount="+amountOfEachPeriod);
        // By the table, Single with income 60000 and one exemption has 54900 taxable: 1604.65 +
        // 3300 × 0.066 = 1822.45, which over 26 pays gives 70.09.
        return BigDecimal.valueOf(amountOfEachPeriod).setScale(2, RoundingMode.HALF_UP);
    }

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("VT");
			withholdInfo.setLabel3("State Filing Status: ");
			// Index 0 of this list is both the default choice and the only value the calculation
			// treats as Single.
			withholdInfo.setField3( Arrays.asList(filingStatuses) );	//Single, Married
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}
		
		// These defaults are reset on every call, so a reused object does not keep the previous
		// employee's values.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");			
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		
		// The defaults are reset first, so a null employee gets Single and 1 exemption.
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
