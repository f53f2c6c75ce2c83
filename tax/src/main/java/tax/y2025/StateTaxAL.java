package tax.y2025;

import base.InputFieldType;
import base.StateEnum;

import dbaccess.CompanyDao;
import dbaccess.DbService;
import dbaccess.EmployeeDao;
import dbaccess.EmployeePaidDateRangeDTO;
import dbaccess.TaxLocalityDao;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.GLB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;
import tax.W2FormFieldData;

import util.Utils;

/**
2025 PAYROLL TAX and formulas
  ------------------------------
 Alabama state income tax withholding:
 	annual income
 	- standard deduction (by filing status, reduced stepwise between the income limits)
 	- annual federal income tax
 	- personal exemption (by filing status)
 	- dependent exemption per exemption claimed:
 		income of $50,000 or less: $1,000
 		income of $50,001 - $100,000: $500
 		more than $100,000: $300
 	= taxable income, taxed at 2%, 4% and 5%.
 Occupational tax of the employee's locality is calculated as well.
*/
public class StateTaxAL extends AbstractStateTax
{
    private static Logger logger = LogManager.getLogger(StateTaxAL.class);
    
    private String[] filingStatusCodes = new String[]{ "O", "S", "M","MS", "H"};
    
    //Standard deduction: lower income limit, upper income limit, deduction up to the lower limit,
    //reduction per income step, income step, deduction above the upper limit
    private double[][] deductionTable = {
                            {25999,35500,3000,25, 500, 2500.0},  //O, S
                            {25999,35500,8500,175,500, 5000.0},  //M
							{12999,17750,4250,88, 250, 2500.0},  //MS
							{25999,35500,5200,135,500, 2500.0}   //H
                         };
   
    //Tax brackets: bracket amount, tax rate. Row 0 for all filing statuses except M, row 1 for M
    private double[][][] taxRateTable = {
    {
    		{500,.02},
    		{2500, .04},
    		{3000, .05}},
    {
    		{1000,.02},
    		{5000, .04},
    		{6000, .05}}
   };
    
    /**
     * These are the personal exemptions: 0 for O, 1500 for S and MS, 3000 for M and H.
     */
    private double[] personalExemptions = {0.0, 1500.0, 3000.0};
    /**
     * Only the first two income limits are compared. The −1 in the last row is never read.
     */
    private double[][] dependentExemptions = {{50000.0, 1000.0}, {100000.0, 500.0},{-1.0,300.0}};

    private StateTaxWithholdInfo withholdInfo = null;
    

    private static List<String> occupationalTaxNames = null;
    private static List<TaxLocalityDao> taxLocalities = null;
    
    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput sti)
    {
    	// Zero pays are rejected because the annual tax is divided by the number of pays.
    	if (sti==null || sti.getPayPeriod()==null || sti.getPayPeriod().getNumberOfPays()==0) {
    		logger.error("Empty input or Unknown pay frequency - "+sti);
    		return BigDecimal.ZERO;
    	}

    	logger.info("Pay Frequency="+sti.getPayFrequency()+", Income="+sti.getTaxableAmt());	
    	
    	EmployeeDao emp;
        double standardDeduction;
        double personalExemption;
        double dependentExemption;
        double taxAmount;
        double taxableIncome;
        int pays = sti.getNumberOfPays();
        
    	double income = sti.getTaxableAmt().doubleValue() * pays;
    	emp = sti.getEmployee();	//From table employee
        // An empty value means no exemptions. Non-numeric text makes parseInt throw. The employee
        // must not be null here.
        int exemptions = Utils.isEmpty(emp.getStateInfo1())? 0 : Integer.parseInt(emp.getStateInfo1());
        String filingStatus = emp.getStateFilingStatus(); //No exemption, Single, Married, Married filing Separately, or Head of Family
        int filingStatusIndex = -1;  //row of deductionTable for the filing status
    
        // Any unlisted status, including null, ends the calculation with zero.
        if (filingStatusCodes[0].equalsIgnoreCase(filingStatus) || filingStatusCodes[1].equalsIgnoreCase(filingStatus)	) {	// O or S
        	filingStatusIndex = 0; }
        else if (filingStatusCodes[2].equalsIgnoreCase(filingStatus) ) {	// M
        	filingStatusIndex = 1; }
         else if (filingStatusCodes[3].equalsIgnoreCase(filingStatus)) {	//  MS Married Filing Separately
            filingStatusIndex = 2; }   	
         else if (filingStatusCodes[4].equalsIgnoreCase(filingStatus)) {	//  H Head of Family
         filingStatusIndex = 3; }   	
        else 
        {
        	logger.error("Unknown filing status - ["+filingStatus+"]");
        	// Returning here skips the occupational tax step, so setLocalTaxAmt2 is not called.
        	return BigDecimal.ZERO;
        }
        
//  Calculate Standard Deduction
//  if income <= lower limit:  deduction up to the lower limit
//  if income > upper limit:   deduction above the upper limit
//  otherwise:                 deduction - reduction * Ceiling((income - lower limit) / income step)
		
        if( income<= deductionTable[filingStatusIndex][0]) {
        	standardDeduction = deductionTable[filingStatusIndex][2];
        }
        else if(income<= deductionTable[filingStatusIndex][1]) {
          double n  = Math.ceil( (income- deductionTable[filingStatusIndex][0] ) / (deductionTable[filingStatusIndex][4]) );
          // The deduction drops one step per started income step. Row 0 at income 30000: ceil(4001
          // / 500) = 9, so 3000 − 25 × 9 = 2775. At 35500 there are 20 steps, giving 2500, which
          // matches the last column.
          standardDeduction = deductionTable[filingStatusIndex][2] - ( deductionTable[filingStatusIndex][3] * n );
        }
        else  {
        	standardDeduction = deductionTable[filingStatusIndex][5];
        }
        
        //Annual federal income tax
        taxAmount = sti.getFederalTaxAmt().doubleValue() * pays;
        
        //Personal exemption by filing status
        if (filingStatus.equalsIgnoreCase(filingStatusCodes[0]))  //No exemption
        	personalExemption = personalExemptions[0];
        else if (filingStatus.equalsIgnoreCase(filingStatusCodes[1]) || filingStatus.equalsIgnoreCase(filingStatusCodes[3])) //Single or Married Filing Separately
        	personalExemption = personalExemptions[1];
        else 
        	personalExemption = personalExemptions[2];	//Married or Head of Family
        
        //Dependent exemption - annual amounts
        logger.info("Dependent Exemption Table:{}, {}"+dependentExemptions[0][0],dependentExemptions[0][1]);
        if (income<=dependentExemptions[0][0]) //  <=50000
            dependentExemption = dependentExemptions[0][1];
        else if (income<=dependentExemptions[1][0])	//between 50,000 and 100,000
            dependentExemption = dependentExemptions[1][1];
        else
            dependentExemption = dependentExemptions[2][1];	//other wise
        
        
        //Calculate taxable income
        taxableIncome = income - standardDeduction - taxAmount - personalExemption - dependentExemption * exemptions;
        logger.info("Taxable amount after deductions="+taxableIncome);
        
        // Zero or negative taxable income yields zero withholding.
        if (taxableIncome<=0) //No tax on this income
        	taxableIncome = 0;
        
        //Compute tax from the brackets
        int taxRateRow = filingStatus.equalsIgnoreCase(filingStatusCodes[2]) ? 1 : 0;	//M uses its own brackets
           if (taxableIncome<=taxRateTable[taxRateRow][0][0]) {
	          taxAmount = taxableIncome * taxRateTable[taxRateRow][0][1];
          }
          else if (taxableIncome<=(taxRateTable[taxRateRow][0][0]+taxRateTable[taxRateRow][1][0])) {
	          taxAmount = (taxRateTable[taxRateRow][0][0]) * (taxRateTable[taxRateRow][0][1]);
	          taxAmount += (taxableIncome-taxRateTable[taxRateRow][0][0])*taxRateTable[taxRateRow][1][1];
          }
          else
          {	          
	          taxAmount =   (taxRateTable[taxRateRow][0][0]) * (taxRateTable[taxRateRow][0][1]);
	          taxAmount += (taxRateTable[taxRateRow][1][0]) * (taxRateTable[taxRateRow][1][1]);
	          // This line subtracts the third amount as the sum of the first two brackets, so it
	          // must stay equal to 500 + 2500 = 3000 and 1000 + 5000 = 6000. Example: Single with
	          // 10000 taxable: 10 + 100 + 7000 × 0.05 = 460.
	          taxAmount += (taxableIncome-(taxRateTable[taxRateRow][2][0])) * (taxRateTable[taxRateRow][2][1]);
          } 
        
        //Amount of each pay = annual tax amount / number of pays
        double amountOfEachPeriod = taxAmount / pays;
        logger.info("AL State Tax amount="+ amountOfEachPeriod);
        
        //Occupational tax
        
        if (emp!=null) {
	        if (!Utils.isEmpty(emp.getLocalTaxName1())) {
	        	loadLocalities();
	        	
	        	String occup = emp.getLocalTaxName1();
	        	TaxLocalityDao tld1 = null;
	        	for (TaxLocalityDao tl : taxLocalities) {
	        		// The locality is matched by name, ignoring case. With no match the local tax
	        		// amount is left unchanged.
	        		if (occup.equalsIgnoreCase(tl.getLocalityName())) {
	        			tld1 = tl;
	        			break;
	        		}
    			}
	        	
	        	if (tld1 != null) {
	        		logger.debug("Alabama State occupational tax name=[{}] rate=[{}]", tld1.getLocalityName(), tld1.getTaxRate());
	        		// The rate applies to the per-pay taxable amount, not the annual one. Example:
	        		// 2000 × 0.01 = 20.00.
	        		sti.setLocalTaxAmt2(sti.getTaxableAmt().multiply(tld1.getTaxRate()).setScale(2, RoundingMode.HALF_UP));
	        	}
	        }
        }
        
        // The per-pay amount is rounded half up to cents.
        return new BigDecimal(amountOfEachPeriod).setScale(2, RoundingMode.HALF_UP);
    }
    
	private static void loadLocalities() {
		// The locality lists are static, shared by all instances, and loaded only once.
		// The leading "" entry stands for no occupational tax.
		if (occupationalTaxNames == null) {
			taxLocalities = DbService.getInstance().findTaxLocalities("AL");	//Alabama
			occupationalTaxNames = new ArrayList<>();
			occupationalTaxNames.add("");
			
			for (TaxLocalityDao tl : taxLocalities) {
				occupationalTaxNames.add(tl.getLocalityName());
			}
		}
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		
		loadLocalities();
		if (withholdInfo==null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("AL");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3( Arrays.asList(filingStatusCodes) );	//No exemption(O), Single(S), Married(M), Separately(MS), Head of Family (H)		
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6("Occupational Tax: ");
	
			withholdInfo.setField6(occupationalTaxNames);
		}
		
		// The defaults are reset on every call, so a reused object does not keep the previous
		// employee's values.
		withholdInfo.setField3Value(filingStatusCodes[0]);
		withholdInfo.setField4("1");
		withholdInfo.setField6Value(occupationalTaxNames.get(0));
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		
		initStateTaxWithholdInfoImpl();
		
		if (emp!=null) {
			withholdInfo.setField3Value(emp.getStateFilingStatus());
			withholdInfo.setField4(emp.getStateInfo1());
			withholdInfo.setField6Value(emp.getLocalTaxName1());
		}
		
		return withholdInfo; 
	}
	
	@Override
	public void saveStateTaxWithholdInfoImpl( EmployeeDao emp, StateTaxWithholdInfo data) {
		
		if (emp==null || data==null)
			return;
		
		emp.setStateFilingStatus( data.getField3Value() );
		emp.setStateInfo1(data.getField4());
		emp.setLocalTaxName1(data.getField6Value());
	}
	
    /** Writes one RS (state wage) record of an employee
     * @param writer
     * @param rec
     */
    @Override
    public void generateRSRecord(PrintWriter writer, W2FormFieldData rec)
    {
    	EmployeeDao emp = rec.getEmployee();
    	// A missing employee writes nothing, not even the line end.
    	if (emp==null) {
    		logger.error("empty employee record");
    		return;
    	}
    	
    	// The writer must be set here, before any field is written below.
    	this.writer = writer;

		writeText("RS");							// Record-Type constant: (RS) 
		writePadded(StateEnum.getCode(emp.getIncomeTaxState()),2);	// State code 2A
		writePadded(" ", 5);                        // Spaces1 5A
		writePadded(Utils.filterDigits(emp.getSocialSecurityNumber()),9);	// Social security number 9A
		writePadded(emp.getFirstName(),15);			// Employee 1st name 
		writePadded(emp.getMiddleName(),15);		// Employee middle name 	 
		writePadded(emp.getLastName(),20);			// Employee last name 
		writePadded(" ",4);							//Suffix	4A 
		writePadded(emp.getAddress2(),22);			// Employee address line 2 (left justified)	22A 	 
		writePadded(emp.getAddress1(),22);			// Employee address line 1 (left justified)	22A
		writePadded(emp.getCity(),22);				// Employee City (left justified)	22A
		writePadded(emp.getState(),2);				// Employee State (left justified)	2A
		writePadded(emp.getZipCode(),5);			// Employee Zip (left justified)	5A
		writePadded(" ",4);							// Zip code extension 4A
		writePadded(" ",5);							// not used	5A 	 
		writePadded(" ",23);						// not used 23A	 
		writePadded(" ",15);         	     		// not used 15A	  	 
		writePadded(" ",2);         		    	// reserved 2A	  	 
		writePadded(" ",2);         	     		// not used 2A	 
		// The period is fixed at December of the tax year.
		writePadded("122025",6);         	    	// Reporting period (MMYYYY)	6N	 
		writeText(Utils.CurrencyToIntString(rec.getWages(),11));         	  	// 11N Wages, tips, other compensation	 
		writeText(Utils.CurrencyToIntString(rec.getSutWages(),11));         		// SUTA taxable wages 11N
		writePadded(" ",2);         	       							// reserved	2A	 
		EmployeePaidDateRangeDTO dtDao = rec.getDtDao();
		if (dtDao==null) {
			// Without a paid date range the full year 01012025 to 12312025 is written.
			writePadded("01012025",8);
			writePadded("12312025",8);
		} else {
			LocalDate firstDate = dtDao.getFirstDate();
			// A missing first date, or one before 2025-01-31, is written as 01012025.
			if (firstDate!=null && !firstDate.isBefore(LocalDate.parse("2025-01-31"))) 
			{ 
				String df = firstDate.format(DateTimeFormatter.ofPattern("MMddyyyy"));
				writePadded(df,8); 
			}
			else 
			{ 
				writePadded("01012025",8); 
			}
			
			LocalDate endDate = dtDao.getLastDate();
			// A date on or before 2025-12-01 is written as MMddyyyy. A later or missing one is
			// written as 12312025.
			if (endDate!=null && !endDate.isAfter(LocalDate.parse("2025-12-01"))) 
			{ 
				String df = endDate.format(DateTimeFormatter.ofPattern("MMddyyyy"));
				writePadded(df,8); 
			}
			else 
			{ 
				writePadded("12312025",8); 
			}
		}
		writePadded(" ",5);         	   		// Reserved 5A
		// The company data comes from GLB.COMPANY, so it must be set before records are generated.
		CompanyDao com = GLB.COMPANY;
		int stateIdNumber = Utils.stringToInt(Utils.filterDigits(com.getStateIdNumber()));
		// Numbers below 700000 take 10 digits. Higher ones take "R" plus 9 digits, filling the
		// same 10 positions.
		if (stateIdNumber<700000) {
			writeText(Utils.IntToString(stateIdNumber, 10));   // State account number 10N
		} else {
			writeText("R"+Utils.IntToString(stateIdNumber, 9));   // State account number, R followed by 9N
		}
		
		writePadded(Utils.filterDigits(com.getFederalEmployerIdNumber()),10); // FEIN 10N 	 
		writePadded(" ",6);         	       	// Reserved 6A	 
		writePadded(StateEnum.getCode(emp.getIncomeTaxState()),2);      // State code 2A 	
		writeText(Utils.CurrencyToIntString(rec.getStateWages(),11));   // State wages tip other comp 11N 	 
		writeText(Utils.CurrencyToIntString(rec.getStateIncomeTax(),11));  // State income taxes 11N 	 
		writeText(Utils.CurrencyToIntString(rec.getFederalTaxWithheld(),10)); // Federal income tax withheld 10N 
		writePadded(" ",1);    					// Reserved 1A 	 
		writePadded(" ",11);         	    	// Social security tips (NOT USED) 11N 	 
		writePadded(" ",11);         	    	// Allocated tips 11N (NOT USED) 	 
		writePadded(" ",7);         	    	// Dependent care benefits - not used 7N 	 	
		// The local income tax field is always written as eleven zeros.
		writeText("00000000000");         	    // Local income tax - not used 11N 	 	
		writePadded(" ",44);         	    	// Spaces 44A 
		writePadded("2025",4);         	    	// Tax year 4N 
		writePadded(" ",16);         	    	// Reserved 16A 
		writePadded(" ",75);         	    	// Spaces 75A 
		writePadded(" ",25);         	    	// Spaces 25A 
		
		writer.println();
    }
}
