/*
 * Computes Oregon withholding for one pay from annualized wages and annualized federal income tax.
 * The federal tax is capped at 8250 and, for wages of 50000 or more, at a lower limit that falls
 * as wages rise. The wages minus that federal tax and a standard deduction then go through a
 * bracket formula, less a 249 credit per allowance. calcStateIncomeTax keeps its working values in
 * instance fields, and findFederalTaxCap reads taxableWages from them, so the two share state
 * within a call. The withholding form carries the filing status and allowances.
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

public class StateTaxOR extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxOR.class);
	/**
	 * Per-call working state. It must be set in calcStateIncomeTax before findFederalTaxCap, which reads
	 * taxableWages.
	 */
	private double 	taxableWages;	
	private double	federalTax;
	private int 	allowances;
	private boolean singleFiler;
	
	private StateTaxWithholdInfo withholdInfo = null;	
	
	private String[] filingStatuses = {"Single", "Married"};
	
	//These brackets use taxable wages for lookup and give the federal tax limit

    private double[][][] bracketTables = 
 		{{{50000, 125000, 8250}, 
   		{125000, 130000, 6600}, 
   		{130000, 135000, 4950},
   		{135000, 140000, 3300}, 
   		{140000, 145000, 1650}, 
   		{145000, -1, 0}},

   		{{50000, 250000, 8250}, 
   		{250000, 260000, 6600}, 
   		{260000, 270000, 4950},
   		{270000, 280000, 3300}, 
   		{280000, 290000, 1650}, 
   		{290000, -1, 0}}};			
        		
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
        // Allowances come from stateInfo1, and empty means none. The value may be zeroed below for
        // high wages, so it is reread here on every call.
        allowances = Utils.isEmpty(dao.getStateInfo1())?0:Integer.parseInt(dao.getStateInfo1());			
        
        taxableWages = stateTaxInput.getTaxableAmt().doubleValue()*stateTaxInput.getNumberOfPays().intValue(); //annualized taxable wages            
        
        // The per-pay federal tax is annualized the same way as the wages before it is capped.
        federalTax = stateTaxInput.getFederalTaxAmt().doubleValue() * stateTaxInput.getNumberOfPays().intValue(); //annualized fed income tax
        federalTax = federalTax > 8250 ? 8250 : federalTax; //fed max is 8250
        
        String status = dao.getStateFilingStatus();   
        // Any status other than a case-insensitive Single, null included, is treated as Married.
        singleFiler = filingStatuses[0].equalsIgnoreCase(status);
                
        // Below 50000 no federal phase-out applies. Example: a single filer with 1 allowance,
        // 40000 in wages and 3000 in federal tax gives 40000 − 3000 − 2745 = 34255, which is at
        // least 10750, so the tax is 888 + 23505 × 0.0875 − 249 ≈ 2695.69 a year.
        if (taxableWages < 50000) {
        	if (singleFiler && allowances < 3) {
        		taxAmt = taxableWages - federalTax - 2745;
        		if (taxAmt <= 0) taxAmt = 0;
        		else if (taxAmt < 4300) taxAmt = 249 + (taxAmt * 0.0475) - (249 * allowances);
        		else if (taxAmt < 10750) taxAmt = 453 + ((taxAmt - 4300) * 0.0675) - (249 * allowances);
        		else taxAmt = 888 + ((taxAmt - 10750) * 0.0875) - (249 * allowances);        		
        	} else { //MF or S with 3 or more allowances
        		// Married filers, and single filers claiming 3 or more allowances, use the larger
        		// 5495 deduction and wider brackets.
        		taxAmt = taxableWages - federalTax - 5495;
        		if (taxAmt <= 0) taxAmt = 0;
        		else if (taxAmt < 8600) taxAmt = 249 + (taxAmt * 0.0475) - (249 * allowances);
        		else if (taxAmt < 21500) taxAmt = 658 + ((taxAmt - 8600) * 0.0675) - (249 * allowances);
        		else taxAmt = 1529 + ((taxAmt - 21500) * 0.0875) - (249 * allowances);        		
        	}
        } else {
        	if (singleFiler && allowances < 3) {
        		// Above 100000 the allowance credit is dropped. Since allowances is an instance
        		// field, it stays zero until the next call rereads it.
        		allowances = taxableWages > 100000 ? 0 : allowances; //no credit for pay more than 100k
        		// taxableWages is already set for this call and is at least 50000 here, so the
        		// lookup always finds a row.
        		double fedMax = findFederalTaxCap(singleFiler);
        		federalTax = federalTax > fedMax ? fedMax : federalTax;
        		taxAmt = taxableWages - federalTax - 2745;
        		if (taxAmt <= 39005) taxAmt = 0;
        		else if (taxAmt < 125000) taxAmt = 639 + ((taxAmt - 10750) * 0.0875) - (249 * allowances);
        		else taxAmt = 10636 + ((taxAmt - 125000) * .0990) - (249 * allowances);
        	} else {
        		// && binds tighter than ||, so the credit is dropped for single filers above
        		// 100000 or for married filers above 200000.
        		allowances = singleFiler && taxableWages > 100000 || !singleFiler && taxableWages > 200000 ? 0 : allowances; //no credit for pay more than 100k for S or more than 200k for MF
        		double fedMax = findFederalTaxCap(singleFiler);
        		federalTax = federalTax > fedMax ? fedMax : federalTax;
        		taxAmt = taxableWages - federalTax - 5495;
        		if (taxAmt <= 36255) taxAmt = 0;
        		else if (taxAmt < 250000) taxAmt = 1280 + ((taxAmt - 21500) * 0.0875) - (249 * allowances);
        		else taxAmt = 21274 + ((taxAmt - 250000) * .0990) - (249 * allowances);
        	}
        }
        
        
        // The allowance credits can push the result below zero, in which case it is set to zero;
        // otherwise the annual tax is split over the pays.
        if (taxAmt < 0) taxAmt = 0;
        else taxAmt /= stateTaxInput.getNumberOfPays().doubleValue(); //per pay

		log.info("State Income Tax amount="+taxAmt);
		tax = BigDecimal.valueOf(taxAmt).setScale(2, RoundingMode.HALF_UP);
        
        return tax;
	}
	

 //bracket array is sorted already	
 private double findFederalTaxCap (boolean singleStatus) {
 	double rate = 0;
 	int index = singleStatus?0:1;

 	for (int i=0; i<bracketTables[index].length; i++) {
 		// Picks the first row whose range holds the wages, with a negative upper bound making the
 		// last row open-ended; wages below the first lower bound of 50000 give 0. Example: a
 		// single filer at 127000 falls in the 125000 to 130000 row and gets a cap of 6600.
 		if (taxableWages >= bracketTables[index][i][0] &&
 				(taxableWages < bracketTables[index][i][1] || bracketTables[index][i][1] < 0)) {
 			rate = bracketTables[index][i][2];
 			break;
 		}
 	}
 	return rate;
 }

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("OR");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Allowances: ");			
			withholdInfo.setField4Type(InputFieldType.INTEGER);			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);			
		}
		

		
		// Single and one allowance are reset as defaults on every initialization;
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
