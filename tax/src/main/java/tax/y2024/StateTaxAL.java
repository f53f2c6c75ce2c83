package tax.y2024;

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
 * Alabama withholding from annualized wages, plus an optional occupational tax that is stored on
 * the input separately from the returned state tax.
 */
public class StateTaxAL extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxAL.class);
	/**
	 * Entries are matched case-insensitively. O and S share deduction row 0; M, MS and H map to
	 * rows 1, 2 and 3.
	 */
	private String[] filingStatuses = { "O", "S", "M", "MS", "H" };
    /**
     * Columns: full-deduction income limit, phase-out upper limit, maximum deduction, reduction
     * per step, step size, minimum deduction.
     */
    private double[][] deductionTable = {
    		{ 25999., 35500., 3000.0, 25.0, 500.0, 2500.0 },
    		{ 25999., 35500., 8500.0, 175.0, 500.0, 5000.0 },
    		{ 12999., 17750., 4250.0, 88.0, 250.0, 2500.0 },
    		{ 25999., 35500., 5200.0, 135.0, 500.0, 2500.0 }
    };
    /**
     * Entries 0 and 1 hold band widths, but entry 2 holds the cumulative start of the top band, so
     * [2][0] must equal [0][0] + [1][0].
     */
    private double[][][] rateTable = {
    		{ { 500.0, 0.02 }, { 2500.0, 0.04 }, { 3000., 0.05 }},	// 3 ranges for all filing statuses except married
    		{ { 1000.0, 0.02}, { 5000.0, 0.04 }, { 6000., 0.05 }}	// 3 ranges for married
    };
    /**
     * O gets entry 0, S and MS get entry 1, every other status gets entry 2.
     */
    private double[] exemptionAmounts = { 0.0, 1500.0, 3000.0};
    /**
     * Bracketed on gross annual income. The -1 limit in the last row is never compared; it covers
     * all higher incomes.
     */
    private double[][] dependentExemptionTable = {
    		{ 50000.0,  1000.0 },
    		{ 100000.0, 500.0 },
    		{ -1.0, 300.0 }
    };		
    /**
     * Built once per instance and reused; the field values are reset on each init call.
     */
    private StateTaxWithholdInfo withholdInfo = null;
    /**
     * Shared by all instances. It is filled on first use by calcStateIncomeTax or
     * initStateTaxWithholdInfoImpl.
     */
    private static List<String> localTaxNames = null;
    private static List<TaxLocalityDao> taxLocalities = null;
    
    /**
     * Annualizes the period amounts, applies the annual deduction, exemption and rate tables, and
     * divides the result back by the number of pays. A non-numeric StateInfo1 makes
     * Integer.parseInt throw.
     */
    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
    	// 1. Check for valid input
    	if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
    		log.error("Empty input or Unknown pay frequency - " + input);
    		return BigDecimal.ZERO;
    	}
    	
        log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
        double taxAmt = 0.0;
        
        // 2. Get employee who contains some AL state information to calculate tax
        EmployeeDao employee = input.getEmployee();
        
        // 3. Get the number of paid periods
        int numberOfPays = input.getNumberOfPays();
        
        // 4. Get the number of dependents
        int dependents = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
        
        // 5. Annualize the taxable income amount
        double income = input.getTaxableAmt().doubleValue() * numberOfPays;
        
        // 6. Map the filing status to a row of the deduction table
        String filingStatus = employee.getStateFilingStatus(); 
        // A null status matches nothing, ends at -1 and returns zero below. This keeps the later
        // equalsIgnoreCase calls on filingStatus from seeing null.
        int statusIndex = -1;
        if (!filingStatuses[0].equalsIgnoreCase(filingStatus) && !filingStatuses[1].equalsIgnoreCase(filingStatus))    
        	statusIndex = filingStatuses[2].equalsIgnoreCase(filingStatus) ? 1
        			: filingStatuses[3].equalsIgnoreCase(filingStatus) ? 2
        			: filingStatuses[4].equalsIgnoreCase(filingStatus) ? 3
        			: -1;
        else
        	statusIndex = 0;  // O and S
        
    	if (statusIndex < 0) {
    		log.error("Unknown filing status - [" + filingStatus + "]");
    		return BigDecimal.ZERO;
    	}
    	
        // standard or regular deduction(before any exemptions)
        double standardDeduction = 0.0; 
        if (income <= deductionTable[statusIndex][0]) {
        	standardDeduction = deductionTable[statusIndex][2];
        }
        else if (income <= deductionTable[statusIndex][1]) {
        	// Example for M with income 30000: x = 4001, y = ceil(4001 / 500) = 9, deduction =
        	// 8500 - 175 * 9 = 6925.
        	double x = income - deductionTable[statusIndex][0];
        	double y = Math.ceil(x / deductionTable[statusIndex][4]);
        	standardDeduction = deductionTable[statusIndex][2] - deductionTable[statusIndex][3] * y;
        } else {
        	standardDeduction = deductionTable[statusIndex][5];
        }
        
        // annual federal tax
        double federalTax = input.getFederalTaxAmt().doubleValue() * numberOfPays;
        
    	// personal exemption amount
        double perExemption;
    	if (filingStatus.equalsIgnoreCase("O")) 
    		perExemption = exemptionAmounts[0];
    	else if (filingStatus.equalsIgnoreCase("S") || filingStatus.equalsIgnoreCase("MS"))
    		perExemption = exemptionAmounts[1];
    	else
    		perExemption = exemptionAmounts[2];
    	
    	// dependent exemption amount
    	double depExemption;
    	log.info("Dependent Exemption Table:{}, {}" + dependentExemptionTable[0][0], dependentExemptionTable[0][1]);
    	if (income <= dependentExemptionTable[0][0]) {
    		depExemption = dependentExemptionTable[0][1];
    	} else if (income <= dependentExemptionTable[1][0]) {
    		depExemption = dependentExemptionTable[1][1];
    	} else
    		depExemption = dependentExemptionTable[2][1];
    	
    	// taxable amount after deductions and exemptions
    	taxAmt = income - standardDeduction - federalTax - perExemption - depExemption * dependents;
    	log.info("Taxable amount after deductions=" + taxAmt);
    	
    	// A non-positive amount owes no state tax, but the occupational tax below still applies.
    	if (taxAmt <= 0) {
    		taxAmt = 0.0;
    	}
        
    	// Only M uses the married bands; MS and H use row 0.
    	int index = filingStatus.equalsIgnoreCase("M") ? 1 : 0;
        // Example for a non-married taxable amount of 4000: 500 * 0.02 + 2500 * 0.04 + (4000 -
        // 3000) * 0.05 = 160 a year.
        if (taxAmt <= rateTable[index][0][0])
        	taxAmt = taxAmt * rateTable[index][0][1]; 
        else if (taxAmt <= rateTable[index][0][0] + rateTable[index][1][0]) 
        	taxAmt = rateTable[index][0][0]*rateTable[index][0][1] + (taxAmt - rateTable[index][0][0]) * rateTable[index][1][1];
        else 
        	taxAmt = rateTable[index][0][0]*rateTable[index][0][1] + rateTable[index][1][0]*rateTable[index][1][1] + (taxAmt - rateTable[index][2][0]) * rateTable[index][2][1];
        
        taxAmt /= numberOfPays;
        log.info("AL State Tax amount=" + taxAmt);
		
	    // 7. Calculate alabama occupational tax
	    if ((employee = input.getEmployee()) != null && !Utils.isEmpty(employee.getLocalTaxName1())) {	    
			// Both static lists are loaded on first use only. The list of names starts with a
			// blank entry, so its index 0 always means no locality.
			loadLocalities();
	
		    String selectedLocalTaxName = employee.getLocalTaxName1();
		    TaxLocalityDao selectedLocal = null;
		    // Matching is case-insensitive. A name with no match leaves localTaxAmt2 untouched.
		    for (TaxLocalityDao taxLocality : taxLocalities) {
		    	if (selectedLocalTaxName.equalsIgnoreCase(taxLocality.getLocalityName())) {
		    		selectedLocal = taxLocality;
		    		break;
		    	}
		    }
		    
		    if (selectedLocal != null) {
		    	log.debug("Alabama State occupational tax name=[{}] rate=[{}]", selectedLocal.getLocalityName(), selectedLocal.getTaxRate());
		    	// The rate is multiplied directly, so it is a fraction. For example, 2000.00 *
		    	// 0.01 gives 20.00, rounded half-up to cents.
		    	input.setLocalTaxAmt2(input.getTaxableAmt().multiply(selectedLocal.getTaxRate()).setScale(2, RoundingMode.HALF_UP));
		    }
	    }
	    
	    return new BigDecimal(taxAmt).setScale(2, RoundingMode.HALF_UP);
    }
    
    private static void loadLocalities() {
    	if (localTaxNames == null) {
    		taxLocalities = DbService.getInstance().findTaxLocalities("AL");
    		localTaxNames = new ArrayList<>();
    		// blank is the default if nothing is selected
    		localTaxNames.add("");
    		for (TaxLocalityDao taxLocality : taxLocalities) {
    			localTaxNames.add(taxLocality.getLocalityName());
    		}
    	}
    }
    
    /**
     * Returns the labels and fields that control the state tax withholding UI.
     * This returns a predefined set of labels and fields to control the UI.
     *  
     * @return - the controller info
     */
    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    	// Labels and picklists are set once; the default values below are overwritten on every
    	// call.
    	loadLocalities();
    	if (withholdInfo == null) {
	    	withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("AL");
			withholdInfo.setLabel3("State Filing Status: ");	// Filing Status: O, S, M, MS, or H
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			
			withholdInfo.setLabel4("Exemptions: ");	// State Dependent Amount
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			
			withholdInfo.setLabel5(null);	// No Additional Tax Amount
			
			// Set picklist from a table
			withholdInfo.setLabel6("Occupational Tax: ");
			// This passes the shared static list itself rather than a copy.
			withholdInfo.setField6(localTaxNames);
    	}
		
    	// Always use default values when first added 
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("1"); // 1 State dependents
		// Index 0 is the blank no-locality entry.
		withholdInfo.setField6Value(localTaxNames.get(0));
		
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
    	
    	// With no employee record, the defaults set above are returned.
    	if (dao != null) {
	    	// Load stored configurable info
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			withholdInfo.setField4(dao.getStateInfo1());
			withholdInfo.setField6Value(dao.getLocalTaxName1());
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
    	// The mapping mirrors getStateTaxWithholdInfoImpl: field 3 is the filing status, field 4
    	// is StateInfo1 (dependents) and field 6 is LocalTaxName1.
    	if (dao != null && withholdInfo != null) {
        	dao.setStateFilingStatus(withholdInfo.getField3Value());
    		dao.setStateInfo1(withholdInfo.getField4());
			dao.setLocalTaxName1(withholdInfo.getField6Value());
    	}
    }
    
    /**
     * Writes one fixed-width RS line. Every field's position follows from the widths before it, so
     * changing one width or the order shifts all later fields.
     */
    @Override
    public void generateRSRecord(PrintWriter wr, W2FormFieldData data) {
    	EmployeeDao employee = data.getEmployee();
    	if (employee == null) {
    		log.error("empty employee record");
    		return;
    	}
    	
    	// The write helpers use this inherited writer, so it must be set before the first write.
    	this.writer = wr;
    	writeText("RS");      // RECORD-TYPE-CODE
    	writePadded(StateEnum.getCode(employee.getIncomeTaxState()), 2);      // STATE-CODE
    	writePadded(" ", 5);     // STATE-OFFICE-USE    	
    	writePadded(Utils.filterDigits(employee.getSocialSecurityNumber()), 9);  // EMPLOYEE-SSN
    	writePadded(employee.getFirstName(), 15);  // EMPLOYEE-FIRST-NAME
    	writePadded(employee.getMiddleName(), 15);  // EMPLOYEE-MIDDLE-NAME
    	writePadded(employee.getLastName(), 20);  // EMPLOYEE-LAST-NAME
    	writePadded(" ", 4);     // EMPLOYEE-SUFFIX-NAME
    	writePadded(employee.getAddress2(), 22);  // EMPLOYEE-ADDRESS-1ST-LINE
    	writePadded(employee.getAddress1(), 22);  // EMPLOYEE-ADDRESS-2ND-LINE
    	writePadded(employee.getCity(), 22);  // EMPLOYEE-CITY
    	writePadded(employee.getState(), 2);  // EMPLOYEE-STATE
    	writePadded(employee.getZipCode(), 5);  // EMPLOYEE-ZIP-CODE
    	writePadded(" ", 4);   // EMPLOYEE-ZIP-CODE-EXT
    	writePadded(" ", 5);   // ACCOUNT-NUMBER
    	writePadded(" ", 23);  // MISCELLANEOUS
    	writePadded(" ", 15);  // EMPLOYEE-COUNTRY-NAME
    	writePadded(" ", 2);   // EMPLOYEE-COUNTRY-CODE
    	writePadded(" ", 2);   // RECORD-CORRECTION-FLAG
    	writePadded("122025", 6);   // DATE LAST EMPLOYED
    	
    	writeText(Utils.CurrencyToIntString(data.getWages(), 11));   // TAXABLE-WAGES
    	writeText(Utils.CurrencyToIntString(data.getSutWages(), 11));   // SUT-TAXABLE-WAGES
    	writePadded(" ", 2);   // RESERVED
    	
    	EmployeePaidDateRangeDTO dao = data.getDtDao();
    	if (dao == null) {
        	writePadded("01012025", 8);   // FIRST-DATE-EMPLOYED
        	writePadded("12312025", 8);   // LAST-DATE-EMPLOYED    		
    	} else {
        	LocalDate dt = dao.getFirstDate();
        	// A missing date, or one before 2025-01-31, is reported as January 1.
        	if (dt == null || dt.isBefore(LocalDate.parse("2025-01-31")))
        		writePadded("01012025", 8);   // FIRST-DATE-EMPLOYED
        	else
        		writePadded(dt.format(DateTimeFormatter.ofPattern("MMddyyyy")), 8);   // FIRST-DATE-EMPLOYED

        	dt = dao.getLastDate();
        	if (dt == null || dt.isAfter(LocalDate.parse("2025-12-01")))
        		writePadded("12312025", 8);   // LAST-DATE-EMPLOYED    		
        	else
        		writePadded(dt.format(DateTimeFormatter.ofPattern("MMddyyyy")), 8);   // LAST-DATE-EMPLOYED    		
    	}
    	writePadded(" ", 5);   // YEARS-EMPLOYED
    	
    	CompanyDao company = GLB.COMPANY;
    	int stateID = Utils.stringToInt(Utils.filterDigits(company.getStateIdNumber()));
    	// Both branches produce a ten-character account field: ten digits, or R followed by nine
    	// digits.
    	if (stateID < 700000) {
    		writeText(Utils.IntToString(stateID, 10));   // EMPLOYER-STATE-ACCOUNT
    	} else {
    		writeText("R" + Utils.IntToString(stateID, 9));   // EMPLOYER-STATE-ACCOUNT
    	}
    	
    	writePadded(Utils.filterDigits(company.getFederalEmployerIdNumber()), 10);   // EMPLOYER-FEDERAL-ID
    	writePadded(" ", 6);   // RESERVED
    	writePadded(StateEnum.getCode(employee.getIncomeTaxState()), 2);      // WORK-STATE
    	writeText(Utils.CurrencyToIntString(data.getStateWages(), 11));   // STATE-WAGE
    	writeText(Utils.CurrencyToIntString(data.getStateIncomeTax(), 11));   // STATE-INCOME-TAX
    	writeText(Utils.CurrencyToIntString(data.getFederalTaxWithheld(), 10));   // FEDERAL-TAX-WITHHELD
    	writePadded(" ", 1);   // TAX-TYPE-CODE-1-4
    	
    	writePadded(" ", 11);   // LOCAL-TAXABLE-WAGES
    	writePadded(" ", 11);   // LOCAL-INCOME-TAX
    	writePadded(" ", 7);   // LOCALITY-CODE
    	writeText("00000000000");   // LOCAL-INCOME-TAX-2
    	writePadded(" ", 44);   // RESERVED
    	writePadded("2025", 4);   // TAX-YEAR
    	writePadded(" ", 16);   // RESERVED
    	writePadded(" ", 75);   // RESERVED
    	writePadded(" ", 25);   // RESERVED
    	
    	this.writer.println();
    }
}
