/*
 * Computes Indiana withholding for one pay period. It takes a flat 3% after subtracting annual
 * exemption allowances spread evenly over the pay periods. When the employee names a county, it
 * also writes a county tax amount onto the input. The withholding form is built once per instance
 * and reset to defaults on each init call; the get method then fills it from the employee record,
 * and the save method copies the same fields back. County localities are read from the database on
 * first need and kept in static lists shared by all instances.
 */
package tax.y2025;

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

/**
 * <b>This class calculates Indiana state income tax withholding for given input for the year 2025.</b>
 * <p><b>Based on Indiana State Standard 2025:</b>
 * <ul>
 * <li>flat rate 3%</li>
 * <li>with personal exemption $1000, dependent exemption $1500, and adoption exemption $3000.</li>
 * </ul>
 * Additionally, it provides an option to calculate the Indiana County tax.
 * 
 */
public class StateTaxIN extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxIN.class);
	private final double taxRate = 0.03;				 // flat

	private final double personalExemptionAmount = 1000.0;
	private final double dependentExemptionAmount = 1500.0;
	/**
	 * Multiplied by the count stored in the employee's stateFilingStatus, which the form labels as
	 * adoption exemptions.
	 */
	private final double filingStatusExemptionAmount = 3000.0;

	private StateTaxWithholdInfo withholdInfo = null;

	// cached all the tax localities for the state
	private static List<TaxLocalityDao> localities = null;
	/**
	 * Stays null until loadLocalities runs; that null check is what makes the database read happen
	 * only once.
	 */
	private static List<String> countyNames = null;
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// Rejecting a zero pay count here keeps the per-period division of the exemptions below
		// from dividing by zero.
		if (input == null ||
			input.getPayPeriod() == null ||
			input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			// invalid input
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		// the employee info to determine exemption
		EmployeeDao emp = input.getEmployee();

		// annual exemptions are spread over the pay periods
		double adjustedIncome = input.getTaxableAmt().doubleValue() -
				((Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1())) * personalExemptionAmount +
				(Utils.isEmpty(emp.getStateInfo2()) ? 0 : Integer.parseInt(emp.getStateInfo2())) * dependentExemptionAmount +
				(Utils.isEmpty(emp.getStateFilingStatus()) ? 0 : Integer.parseInt(emp.getStateFilingStatus())) * filingStatusExemptionAmount) /
				input.getNumberOfPays();
		// Each exemption count must parse as an integer, or parseInt throws. Example: 52 pays,
		// 1000 taxable, one personal and one dependent exemption gives 1000 - 2500/52 = 951.92 and
		// a tax of 28.56. A negative adjusted income is withheld as zero.
		double taxAmount = (adjustedIncome < 0) ? 0 : (adjustedIncome * taxRate);
		logger.info("State Income Tax amount=" + taxAmount);

		// Local Income Tax if applicable
		emp = input.getEmployee();
		// The county tax goes into the input's local tax amount, not into the returned state
		// amount.
		if (emp != null &&
			!Utils.isEmpty(emp.getLocalTaxName1())) {
			// use whatever set in employee 1st local tax name
			loadLocalities();
			String taxname = emp.getLocalTaxName1();
			TaxLocalityDao lt = null;
			logger.debug("Indiana County tax=[{}]", taxname);
			// Matching is exact and case-sensitive, and the first match wins. If nothing matches,
			// the local tax amount on the input is left as it was.
			for(TaxLocalityDao locality: localities) {
				if(taxname.equals(locality.getLocalityName())) {
					lt = locality;
					break;
				}
			}
			if(lt != null &&
					lt.getTaxRate() != null &&
					input.getTaxableAmt() != null) {
				logger.debug("Indiana County tax=[{}], rate=[{}]", lt.getLocalityName(), lt.getTaxRate());
				// The locality rate is applied as stored to the per-period taxable amount, and the
				// result is rounded half-up to cents.
				input.setLocalTaxAmt1(input.getTaxableAmt().multiply(lt.getTaxRate()).setScale(2, RoundingMode.HALF_UP));
			}
		}
		
		return BigDecimal.valueOf(taxAmount).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Load all the localities for the state from database
	 */
	private static void loadLocalities() {
		if(countyNames == null) {
			localities = DbService.getInstance().findTaxLocalities("IN");
			countyNames = new ArrayList<String>();
			// The blank first choice matches the blank default set in the init method.
			countyNames.add("");
			for(TaxLocalityDao locality: localities) {
				countyNames.add(locality.getLocalityName());
			}
		}
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		// Localities must be loaded first, because field 9 is given the county name list.
		loadLocalities();
		if(withholdInfo == null) {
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
		// These defaults (1 personal, 1 dependent, 0 adoption, no county) are reapplied on every
		// call, even when the form already exists.
		withholdInfo.setField4("1");
		withholdInfo.setField5("1");
		withholdInfo.setField7("0");
		
		withholdInfo.setField9Value("");
		
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		// Resetting to defaults first means a null employee yields the default form.
		initStateTaxWithholdInfoImpl();
		if(emp != null) {
			withholdInfo.setField4(emp.getStateInfo1());
			withholdInfo.setField5(emp.getStateInfo2());
			withholdInfo.setField7(emp.getStateFilingStatus());
			withholdInfo.setField9Value(emp.getLocalTaxName1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
		if(emp != null && info != null) {
			emp.setStateInfo1(info.getField4());
			emp.setStateInfo2(info.getField5());
			emp.setStateFilingStatus(info.getField7());
			emp.setLocalTaxName1(info.getField9Value());
		}
	}
}
