/*
 * Computes per-pay withholding for MD and, when the employee names a locality, a per-pay local tax
 * stored into the input as localTaxAmt1. Annualized pay, less a 15% standard deduction clamped to
 * 1700–2550 and 3200 per exemption, goes through a bracket table chosen by filing status. For the
 * Delaware locality a flat 3.2% is used instead. Locality names and rates are loaded once from
 * DbService into static lists shared by all instances. These lists also fill the County/City list
 * on the form that init, get and save map to filing status, stateInfo2 and localTaxName1.
 */
package tax.y2024;

import base.Consts;
import base.InputFieldType;

import dbaccess.DbService;
import dbaccess.EmployeeDao;
import dbaccess.TaxLocalityDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

public class StateTaxMD extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxMD.class);
	
	private StateTaxWithholdInfo withholdInfo = null;

	/**
	 * Static cache filled by loadLocalities on first use, so it is loaded once per class rather
	 * than per instance.
	 */
	private static List<TaxLocalityDao> localities = null;
	private static List<String> localityNames = null;

	private String[] filingStatuses = {"Single", "Married Filing Separately", "Married Filing Jointly", "Head of Household"};

	/*
	 * self-defined: 1st=filing status group, 2nd=bracket, 3rd=double[startAmt, endAmt, rate, offset]
	 */
	private double[][][] bracketTable =
		{
		 	{
				{0.00, 100000.00, 0.0475, 0.00},
				{100000.00, 125000.00, 0.0500, 4750.00},
				{125000.00, 150000.00, 0.0525, 6000.00},
				{150000.00, 250000.00, 0.0550, 7312.50},
				{250000.00, -1.00,     0.0575, 12812.50}  //-1: no end
			},
			{
				{0.00, 150000.00, 0.0475, 0.00},
				{150000.00, 175000.00, 0.0500, 7125.00},
				{175000.00, 225000.00, 0.0525, 8375.00},
				{225000.00, 300000.00, 0.0550, 11000.00},
				{300000.00, -1.00,     0.0575, 15125.00}  //-1: no end
			}
		};
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if(input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		double adjustedAnnualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
		// Exemptions are read from stateInfo2 here; blank counts as zero.
		int exemptions = Utils.isEmpty(employee.getStateInfo2()) ? 0 : Integer.parseInt(employee.getStateInfo2());
		String localName = employee.getLocalTaxName1();
		String filingStatus = employee.getStateFilingStatus();
		double annualIncome = adjustedAnnualIncome; //will adjust by exemption or standard deduction
		double deduction = 0.00;
		double tax = 0.00; 
		// Starts at 1, so any status other than the two separate-filer ones, null included, uses
		// the second table.
		int bracketIndex = 1;
		
		//Standard deduction: 15% of income, between 1700 and 2550
		if(annualIncome <= 5000.00) {
			// Annual pay of 5000 or less returns before the local tax step, so localTaxAmt1 is
			// left untouched.
			return Consts.ZeroDollar;
		}
		else {
			// Example: 52000 × 0.15 = 7800 is clamped down to 2550, while 10000 × 0.15 = 1500 is
			// raised to 1700.
			deduction = adjustedAnnualIncome * 0.15;
			if(deduction < 1700.00) {
				deduction = 1700.00;
			}
			else if(deduction > 2550.00) {
				deduction = 2550.00;
			}
		}
		// Example: 52000 − (2550 + 1 × 3200) = 46250 taxable.
		annualIncome = adjustedAnnualIncome - (deduction + exemptions * 3200.00);
		if(annualIncome < 0) {
			// When deduction and exemptions exceed income, the method returns zero for the state
			// tax and skips the local tax.
			return Consts.ZeroDollar;
		}
		
		if(filingStatuses[0].equalsIgnoreCase(filingStatus) 
				|| filingStatuses[1].equalsIgnoreCase(filingStatus) ) { 
			//Single or Married Filing Separately
			bracketIndex = 0;
		}
		else { // Filing Jointly or Head of Household
			bracketIndex = 1; 
		}
		
		//Delaware: flat rate
		if((!Utils.isEmpty(localName) && "Delaware".equalsIgnoreCase(localName))) {
			// Locality names are compared case-insensitively here but exactly when the rate is
			// looked up below.
			tax = annualIncome * 0.032;
		}
		else {
			// Table rows are start, end, rate and offset, with -1 as an open end. Each offset
			// equals the tax at the row's start, e.g. 4750 = 100000 × 0.0475 and 6000 = 4750 +
			// 25000 × 0.05.
			tax = calcBracketTax(bracketTable[bracketIndex], annualIncome);
		}
		
		//Local tax calculation
		if(!Utils.isEmpty(localName)) {
			double localTax = 0.0;
		    
			// Makes sure the static list exists before it is searched.
			loadLocalities();
			
			TaxLocalityDao locality = null;
			for(TaxLocalityDao l : localities) {
				// The match is exact and case-sensitive. With no match, or a null rate, the local
				// tax stays zero but is still written as 0.00.
				if(localName.equals(l.getLocalityName())) {
					locality = l;
					break;
				}
			}
			if(locality != null && locality.getTaxRate() != null) {
				double localTaxRate = locality.getTaxRate().doubleValue();
				if(localName != null) {
					// The default local tax is the locality's stored rate applied to the same
					// taxable income as the state tax.
					localTax = annualIncome * localTaxRate;
				}
				
			    // Anne Arundel and Frederick replace the stored rate with tiers, but only when the
			    // locality was found with a rate. Each base equals the tax through the earlier
			    // tiers, e.g. 1350 = 50000 × 0.027 and 11185 = 1350 + 350000 × 0.0281.
			    if("AnneArundel".equalsIgnoreCase(localName)) {
					//Anne Arundel
			    	if(bracketIndex == 0) {
			    		//Single & Married Filing Separate
			    		if(annualIncome <= 50000.00) {
			    			localTax = annualIncome * 0.027;
			    		}
			    		else if(annualIncome <= 400000.00) {
			    			localTax = 1350.00 + (annualIncome - 50000.00) * 0.0281;
			    		}
			    		else {
			    			localTax = 11185.00 + (annualIncome - 400000.00) * 0.032;
			    		}
			    	}
			    	else {
			    		//Married Filing Jointly & Head of Household
			    		if(annualIncome <= 75000.00) {
			    			localTax = annualIncome * 0.027;
			    		}
			    		else if(annualIncome <= 480000.00) {
			    			localTax = 2025.00 + (annualIncome - 75000.00) * 0.0281;
			    		}
			    		else {
			    			localTax = 13405.50 + (annualIncome - 480000.00) * 0.032;
			    		}
			    	}
			    }
			    else if("Frederick".equalsIgnoreCase(localName)) {
					//Frederick
	          	    if(bracketIndex == 0) {
	    	    		//Single & Married Filing Separate
	                    if(annualIncome <= 25000.00) {
	                   	   	localTax = annualIncome * 0.0225;
	                    }
	                    else if(annualIncome <= 50000.00) {
	                   	   	// 562.50 = 25000 × 0.0225, and the next base 1250 = 562.50 + 25000 ×
	                   	   	// 0.0275.
	                   	   	localTax = 562.50 + (annualIncome - 25000.00) * 0.0275;
	                    }
			    		else if(annualIncome <= 150000.00) {
			    			localTax = 1250.00 + (annualIncome - 50000.00) * 0.0296;
			    		}
			    		else {
			    			localTax = 4210.00 + (annualIncome - 150000.00) * 0.032;
			    		}
	    	    	}
	    	    	else if(bracketIndex == 1) { 
	    	    		//Married Filing Jointly & Head of Household
	                    if(annualIncome <= 25000.00) {
	                   	   	localTax = annualIncome * 0.0225;
	                    }
	                    else if(annualIncome <= 100000.00) {
	                   	   	localTax = 562.50 + (annualIncome - 25000.00) * 0.0275;
	                    }
			    		else if(annualIncome <= 250000.00) {
			    			localTax = 2625.00 + (annualIncome - 100000.00) * 0.0296;
			    		}
			    		else {
			    			localTax = 7065.00 + (annualIncome - 250000.00) * 0.032;
			    		}
	    	    	}				
			    }

			}//end if
			// Turned into a per-pay amount and rounded before being stored on the input for the
			// caller to read.
			localTax = localTax < 0 ? 0 : localTax / input.getNumberOfPays();
			input.setLocalTaxAmt1(BigDecimal.valueOf(localTax).setScale(2, RoundingMode.HALF_UP));
		} //end local tax

		tax = tax < 0 ? 0 : tax / input.getNumberOfPays();
	    logger.info("State Income Tax amount=" + tax);  
	    return BigDecimal.valueOf(tax).setScale(2, RoundingMode.HALF_UP);
	}
	
	private static void loadLocalities() {
		// Guarded on localityNames, which is assigned after localities, so a later call finds both
		// lists set.
		if(localityNames == null) {
			localities = DbService.getInstance().findTaxLocalities("MD");
			localityNames = new ArrayList<String>();
			localityNames.add(""); //No locality
			
			for(TaxLocalityDao l : localities) {
				localityNames.add(l.getLocalityName());
			}
		}
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		// Loaded before the form is built, because field 6 is given localityNames.
		loadLocalities();
		
		if(withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();

			withholdInfo.setState("MD");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4(null);
			
			withholdInfo.setLabel5("Exemptions: ");
			withholdInfo.setField5Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel6("County/City: ");
			withholdInfo.setField6(localityNames);
		}
		
		withholdInfo.setField3Value(filingStatuses[0]);
		// New forms default to one exemption.
		withholdInfo.setField5("1");
		// Index 0 is the empty no-locality entry added by loadLocalities.
		withholdInfo.setField6Value(localityNames.get(0));
		
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		
		if(employee != null) {
			withholdInfo.setField3Value(employee.getStateFilingStatus());
			withholdInfo.setField5(employee.getStateInfo2());
			withholdInfo.setField6Value(employee.getLocalTaxName1());
		}
		
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if(employee == null || info == null) {
			return;
		}

		employee.setStateFilingStatus(info.getField3Value());
		employee.setStateInfo2(info.getField5());
		employee.setLocalTaxName1(info.getField6Value());
	}
	
}
