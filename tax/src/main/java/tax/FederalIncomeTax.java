package tax;

import base.Consts;
import base.FilingStatus;

import dbaccess.EmployeeDao;
import dbaccess.PayPeriodDao;

import java.math.BigDecimal;

import model.GLB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.federaltaxtable.FederalTaxTable2020;
import tax.federaltaxtable.IFederalTaxTable;

/**
 * Per-period federal withholding, computed on annualized wages. The tax table is loaded on first
 * use and kept in a static field for later calls.
 */
public class FederalIncomeTax {
	private static Logger logger = LogManager.getLogger(FederalIncomeTax.class);
	private static IFederalTaxTable taxTable = null;
	
	/**
	 * 計算聯邦稅
	 * @param employee 員工資料
	 * @param wages - 該PayPeriod應稅所得
	 * @return 該PayPeriod應扣繳稅金
	 */
	@SuppressWarnings("deprecation")
	public static double calcWithhold(EmployeeDao employee, double wages) {
		double taxable = 0,                                  /* annual taxable amount*/
			   stdDeduction = 0,                             /* the standard deduction*/
		       annualFrequencyWages = 0;                     /* amount of gross earnings during annual frequency*/
		int annualFrequency = 0,                             /* Total pay periods per year*/
		    tableRow;                                        /* determine rate table row*/
		int is_Step2Checked;                                 /* 0 -> step 2 not checked; 1 -> step 2 checked*/
		double tax = 0;
		double[][] taxtable = null;

		// Zero or negative wages return 0, and the extra federal withholding is then not added
		// either.
		if (employee == null || wages <= 0) return tax;
		if (taxTable==null) taxTable = loadTaxTable();

		logger.info("Filing Status={} allowances={} pay frequency={} wages={}",
				employee.getFederalTaxFilingStatus(), employee.getFederalAllowances(),
				employee.getPayFrequency(), wages);

		FilingStatus fstatus = FilingStatus.valueOf2(employee.getFederalTaxFilingStatus());
		PayPeriodDao payPeriod = GLB.getPayPeriod(employee.getPayFrequency());
		// An unresolvable filing status or pay frequency returns 0 after logging.
		if (fstatus == null
				|| payPeriod == null
				|| payPeriod.getNumberOfPays() == null
				|| payPeriod.getNumberOfPays().intValue() < 0) {
			logger.error("Unknown pay frequency - " + employee.getPayFrequency());
			return tax;
		}
		annualFrequency = payPeriod.getNumberOfPays();
		// Example: 1000 weekly with 52 pays gives 52000.
		annualFrequencyWages = wages * payPeriod.getNumberOfPays().doubleValue(); // annualized wages
		if (employee.getIsW4New()) {
			// Step 4a: add to annualized wages
			BigDecimal w4step4a;
			if ((w4step4a=employee.getW4Step4aAmount()) != null)
				annualFrequencyWages += w4step4a.doubleValue();

			BigDecimal w4step4b;
			w4step4b = employee.getW4Step4bAmount();
			stdDeduction = 0;
			// The standard deduction applies only when Step 2 is unchecked: 12900 for married,
			// 8600 otherwise. Example: 52000 single gives 43400 before Step 4b.
			if (!employee.getIsW4Step2Checked()) 
				stdDeduction = (fstatus == FilingStatus.Married) ? 12900 : 8600;

			// subtract the standard deduction and the Step 4b deductions
			taxable = annualFrequencyWages - (stdDeduction + ((w4step4b == null) ? 0 : w4step4b.doubleValue()));
		} 
		else {
			Integer fedAllowances =  employee.getFederalAllowances();
			// Older W-4: 4300 per allowance. Example: 2 allowances on 52000 gives 43400.
			taxable = annualFrequencyWages - (4300* ((fedAllowances == null) ? 0 : fedAllowances.intValue()));
		}
		if (taxable < 0) taxable = 0;

		// Index 0 or 1 picks the Step 2 variant of each table. Head of household on an older W-4
		// uses the single table.
		is_Step2Checked = employee.getIsW4Step2Checked() ? 1 : 0;
		if (fstatus == FilingStatus.Married) {
			taxtable = taxTable.getMarried()[is_Step2Checked];
		}
		else {
			if (fstatus == FilingStatus.HeadofHousehold && employee.getIsW4New()) 
				taxtable = taxTable.getHeadOfHousehold()[is_Step2Checked];
			else /* pre W-4 folks use single rate*/ 
				taxtable = taxTable.getSingle()[is_Step2Checked];
		}
		logger.info("tax table length=" + taxtable.length);
		// find the bracket row
		tableRow = 0;
		// Row layout is [lower, upper (-1 means none), base tax, rate, excess-over]. The lower
		// bound is inclusive and the upper bound exclusive. Example: [10000, 50000, 1000, 0.12,
		// 10000] with 43400 gives (1000+0.12*33400)/52 = 96.31. With no matching row, the bracket
		// tax stays 0.
		while (tableRow < taxtable.length) {
			if (taxable >= taxtable[tableRow][0]) {
    		    if (taxable < taxtable[tableRow][1] || taxtable[tableRow][1] == -1) {
        			/* found the row. compute rates*/
    		        tax = (taxtable[tableRow][2] + (taxtable[tableRow][3] * (taxable - taxtable[tableRow][4])))
    		                / annualFrequency;
    				logger.info("i="+tableRow+", taxable Amt="+taxable+", tax table=["+
    						taxtable[tableRow][0]+", "+taxtable[tableRow][1]+", "+taxtable[tableRow][2]+", "+
    				        taxtable[tableRow][3]+", "+taxtable[tableRow][4]+"]"+ ", tax amount=" + tax);
    					break;
				}
			}
			tableRow++;
    	}
		
		// Step 3: the annual credits, divided by the number of pays, come off the bracket tax,
		// not below 0. Older W-4s have no Step 3.
		BigDecimal w4step3;
		if (employee.getIsW4New() && (w4step3 = employee.getW4Step3Amount()) != null)
			tax = Math.max(0, tax - w4step3.doubleValue() / annualFrequency);

		BigDecimal additionalWithhold; 
		// This is added after the division by pay count, so it counts per period. Unlike the state
		// path, it is not restricted to positive values.
		if ((additionalWithhold = employee.getAdditionalFederalWithholding()) != null) {
			tax += additionalWithhold.doubleValue();
		}
		return tax;
	} // End of calcWithHold()

	/**
	 * Loads FederalTaxTable2025 by class name. Any failure falls back to the 2020 table, so the
	 * result is never null.
	 */
	private static IFederalTaxTable loadTaxTable() {
		IFederalTaxTable taxTable = null;
		final int year = Consts.taxyear;
		logger.info("tax year: " + year);
		try {	// load the table class by name
			taxTable = (IFederalTaxTable)Class.forName("tax.federaltaxtable.FederalTaxTable" + year).getDeclaredConstructor().newInstance();
		}catch(Exception e) {logger.error("Exception Caught:", e);}
		if (taxTable == null) taxTable = new FederalTaxTable2020();
		return taxTable;
	}
} // End of Class FederalIncomeTax
