/*
 * Computes Oklahoma withholding for one pay. The pay's taxable amount is annualized, reduced by
 * 1000 per exemption, run through the Single or Married bracket table, then divided back by the
 * number of pays and rounded to whole dollars. The withholding form is built once per instance.
 * initStateTaxWithholdInfoImpl resets its defaults, getStateTaxWithholdInfoImpl fills in the
 * employee's filing status and exemptions, and saveStateTaxWithholdInfoImpl copies them back.
 */
package tax.y2025;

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

public class StateTaxOK extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxOK.class);
	
	private StateTaxWithholdInfo withholdInfo = null;	
    
	private final String[] filingStatuses = {"Single", "Married"};

    private final double allowanceAmount = 1000.0;
	/**
	 * Index 0 is Single and index 1 is Married, matching the order of filingStatuses. Each row
	 * holds a lower bound, an upper bound (-1 for the top row), a rate and the tax on all lower
	 * rows, e.g. 1000 × 0.0025 = 2.5 for the single row starting at 7350.
	 */
	private final double[][][] bracketTables = 
		{{{0, 6350, 0.00, 0}, 
		{6350, 7350, 0.0025, 0}, 
		{7350, 8850, 0.0075, 2.5},
		{8850, 10100, 0.0175, 13.75}, 
		{10100, 11250, 0.0275, 35.63}, 
		{11250, 13550, 0.0375, 67.25}, 
		{13550, -1, 0.0475, 153.50}},

		{{0, 12700, 0.00, 0}, 
		{12700, 14700, 0.0025, 0}, 
		{14700, 17700, 0.0075, 5},
		{17700, 20200, 0.0175, 27.50}, 
		{20200, 22500, 0.0275, 71.25}, 
		{22500, 27100, 0.0375, 134.50}, 
		{27100, -1, 0.0475, 307.00}}};	
    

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
		
        double annualIncome;
        annualIncome = stateTaxInput.getTaxableAmt().doubleValue()*stateTaxInput.getNumberOfPays().intValue();                    
		
		int numAllowance = Utils.isEmpty(dao.getStateInfo1())?0:Integer.parseInt(dao.getStateInfo1());
        
		String status = dao.getStateFilingStatus();   

        // Only a case-insensitive match of Single selects the first table; any other value, null
        // included, falls to the Married table.
        int index = filingStatuses[0].equalsIgnoreCase(status)?0:1;
        
        taxAmt = calcBracketTax(bracketTables[index], annualIncome - numAllowance*allowanceAmount);        
        
        if (taxAmt < 0) taxAmt = 0;
        else taxAmt /= stateTaxInput.getNumberOfPays().doubleValue(); //per pay
        
		log.info("State Income Tax amount="+taxAmt);
		// Rounds to whole dollars but keeps two decimals, e.g. 12.5 becomes 13 and then 13.00.
		tax = BigDecimal.valueOf(taxAmt).setScale(0, RoundingMode.HALF_UP).setScale(2);
		
        return tax;
	}
	

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("OK");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}		
		// Single and one exemption are reset as defaults on every initialization;
		// getStateTaxWithholdInfoImpl then overwrites them from the employee.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1");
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
