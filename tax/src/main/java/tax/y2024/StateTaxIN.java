/*
 * Computes Indiana state income tax withholding on the per-period amount at one flat rate, after
 * spreading annual personal, dependent and adoption exemptions across the pay periods. It also
 * computes an optional county tax. The county tax is not part of the returned value: when the
 * employee's localTaxName1 matches a loaded locality, the amount is written into the StateTaxInput
 * as localTaxAmt1. Locality rows and the county choice list are loaded once into static fields
 * shared by all instances and by the withholding form. The form maps field4, field5, field7 and
 * field9 to stateInfo1, stateInfo2, the filing-status column and localTaxName1.
 */
package tax.y2024;

import base.InputFieldType;

import dbaccess.DbService;
import dbaccess.EmployeeDao;
import dbaccess.TaxLocalityDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

public class StateTaxIN extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxIN.class);
	
	private final double taxRate = 0.0305;
	private final double personalExemptionAmount = 1000.00;
	private final double dependentExemptionAmount = 1500.00;
	private final double adoptionExemptionAmount = 3000.00;
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	/**
	 * Static cache filled by loadTaxLocalities on first use and kept for the life of the class;
	 * taxLocalities drives the county lookup and countyNames the form's choice list.
	 */
	private static List<TaxLocalityDao> taxLocalities = null;
	private static List<String> countyNames = null;

	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput) {
		if (taxInput == null || taxInput.getPayPeriod() == null || taxInput.getPayPeriod().getNumberOfPays() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + taxInput);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + taxInput.getPayFrequency() + ", Income=" + taxInput.getTaxableAmt());

		EmployeeDao employee = taxInput.getEmployee();

		// Not annualized: the flat rate applies to a single period's amount.
		double taxableAmt = taxInput.getTaxableAmt().doubleValue();
		
		int personalExempts = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		int dependentExempts = Utils.isEmpty(employee.getStateInfo2()) ? 0 : Integer.parseInt(employee.getStateInfo2());
		// The adoption exemption count is stored in the filing-status column, so that column must
		// hold a number or be blank, or parseInt throws.
		int adoptionExempts = Utils.isEmpty(employee.getStateFilingStatus()) ? 0 : Integer.parseInt(employee.getStateFilingStatus());
		
		// annual exemptions are spread over the pay periods
		taxableAmt = taxableAmt - (personalExempts * personalExemptionAmount + dependentExempts * dependentExemptionAmount + adoptionExempts * adoptionExemptionAmount) / taxInput.getNumberOfPays();

		// For example, 52 pays of 1000 with one personal and one dependent exemption: 2500 / 52 =
		// 48.08, leaving 951.92, and × 0.0305 = 29.03. A negative remainder yields zero tax.
		double stateIncomeTax = taxableAmt < 0 ? 0.0 : taxableAmt * taxRate;		
		
		logger.info("State Income Tax amount=" + stateIncomeTax);

		EmployeeDao emp = taxInput.getEmployee();
		if (emp != null && !Utils.isEmpty(emp.getLocalTaxName1())) {
			loadTaxLocalities();
			String countyName = emp.getLocalTaxName1();
			TaxLocalityDao matchedLocality = null;
			logger.debug("Indiana County tax=[{}]", countyName);
			// Names are compared exactly and case-sensitively, and the first match wins. An
			// unmatched name leaves localTaxAmt1 untouched.
			for (TaxLocalityDao taxLocality : taxLocalities) {
				if (countyName.equals(taxLocality.getLocalityName())) {
					matchedLocality = taxLocality;
					break;
				}
			}
			
			if (matchedLocality != null && matchedLocality.getTaxRate() != null && taxInput.getTaxableAmt() != null) {
				logger.debug("Indiana County tax=[{}], rate=[{}]", matchedLocality.getLocalityName(), matchedLocality.getTaxRate());
				// The county tax uses the per-period taxable amount before exemptions, e.g. 1000
				// at a rate of 0.01 gives 10.00.
				BigDecimal localIncomeTaxAmt = taxInput.getTaxableAmt().multiply(matchedLocality.getTaxRate());
				taxInput.setLocalTaxAmt1(localIncomeTaxAmt.setScale(2, RoundingMode.HALF_UP));
			}
		}
		
		return BigDecimal.valueOf(stateIncomeTax).setScale(2, RoundingMode.HALF_UP);
	}
	
	private static void loadTaxLocalities() {
		// countyNames acts as the loaded flag: both lists are filled on the first call, and later
		// calls reuse them without querying again.
		if (countyNames == null) {
			taxLocalities = DbService.getInstance().findTaxLocalities("IN");
			countyNames = new ArrayList<String>();
			// The leading empty entry is the no-county choice and matches the blank default that
			// init sets for field9.
			countyNames.add("");
			for (TaxLocalityDao taxLocality : taxLocalities) {
				countyNames.add(taxLocality.getLocalityName());
			}
		}
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		// Loading first ensures countyNames exists before it is handed to field9 as the choice
		// list.
		loadTaxLocalities();

		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("IN");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Personal Exemptions(WH-4 line 5): ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5("Dependent Exemptions(WH-4 line 6,7): ");
			withholdInfo.setField5Type(InputFieldType.INTEGER);
			withholdInfo.setLabel6(null);
			withholdInfo.setLabel7("Adoption Exemptions(WH-4 line 8): ");
			withholdInfo.setField7Type(InputFieldType.INTEGER);
			withholdInfo.setLabel9("County Tax: ");
			withholdInfo.setField9(countyNames);
		}
		// Defaults are reset on every call, so a reused form starts from one personal, one
		// dependent, no adoption exemptions and no county.
		withholdInfo.setField4("1");
		withholdInfo.setField5("1");
		withholdInfo.setField7("0");
		withholdInfo.setField9Value("");

		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		initStateTaxWithholdInfoImpl();
		if (employee != null) {
			withholdInfo.setField4(employee.getStateInfo1());
			withholdInfo.setField5(employee.getStateInfo2());
			withholdInfo.setField7(employee.getStateFilingStatus());
			withholdInfo.setField9Value(employee.getLocalTaxName1());
		} 

		
		return withholdInfo;		
	}
	
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo stateInfo) {
		if (employee == null || stateInfo == null) {
			return;
		} 
		employee.setStateInfo1(stateInfo.getField4());
		employee.setStateInfo2(stateInfo.getField5());
		employee.setStateFilingStatus(stateInfo.getField7());
		employee.setLocalTaxName1(stateInfo.getField9Value());
	}
}
