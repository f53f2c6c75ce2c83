/*
 * Computes Ohio withholding for one pay. calcStateIncomeTax annualizes the pay's taxable amount,
 * subtracts 650 per exemption, runs the result through the bracket table and divides it back by
 * the number of pays. It then stores school district and municipal amounts on the input as its
 * first and second local taxes. The district and municipal lists are read from the database once
 * into static fields that every instance shares, and they also serve as the dropdown choices on
 * the withholding form. initStateTaxWithholdInfoImpl builds that form and resets its defaults,
 * getStateTaxWithholdInfoImpl loads an employee's values into it, and saveStateTaxWithholdInfoImpl
 * copies them back.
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

public class StateTaxOH extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxOH.class);
	
	private StateTaxWithholdInfo withholdInfo = null;	
	/**
	 * Static caches filled by loadLocalities and shared by every instance; null means the list has
	 * not yet been read from the database.
	 */
	private static List<TaxLocalityDao> schoolDistricts = null, municipals = null;
	private static List<String> schoolDistrictNames = null, municipalNames = null;

	private double allowanceAmount = 650.0;	
	/**
	 * Each row holds a lower bound, an upper bound (-1 for the top row), a rate and a fixed amount
	 * equal to the tax on all rows below it, e.g. 25.05 + 5000 × 0.01001 = 75.1 for the third row.
	 */
	private double brackets[][] = {{0, 5000, 0.00501, 0},
								 {5000, 10000, 0.01001, 25.05},
								 {10000, 15000, 0.02005, 75.1},
								 {15000, 20000, 0.02505, 175.35},
								 {20000, 100000, 0.02990, 300.6},
								 {100000, -1, 0.03800, 2692.6}};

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

        //*************** calculate the state income tax **********************
		double annualWage = stateTaxInput.getTaxableAmt().doubleValue()*stateTaxInput.getNumberOfPays().intValue();			
		// Exemptions come from stateInfo1, which saveStateTaxWithholdInfoImpl fills from form
		// field 4; empty means none, and Integer.parseInt throws on non-numeric text.
		int numAllowance = Utils.isEmpty(dao.getStateInfo1())?0:Integer.parseInt(dao.getStateInfo1());	
		taxAmt = calcBracketTax(brackets, annualWage - numAllowance*allowanceAmount);
		// A negative bracket result is set to zero; otherwise the annual tax is spread evenly over
		// the pays in a year.
		if (taxAmt < 0) taxAmt = 0;
		else taxAmt /= stateTaxInput.getNumberOfPays().doubleValue(); //per pay	
		
		log.info("State Income Tax amount="+taxAmt);
		tax = BigDecimal.valueOf(taxAmt).setScale(2, RoundingMode.HALF_UP);

        //*************** calculate the school district income tax **********************
		if ((dao = stateTaxInput.getEmployee()) != null && !Utils.isEmpty(dao.getLocalTaxName1()) &&
				dao.getLocalTaxName1().length() >= 4) {
			loadLocalities();
			
			//find the school district whose code matches the first four characters
			String code = dao.getLocalTaxName1().substring(0,4);
			TaxLocalityDao schoolDistrict = null;
			for (TaxLocalityDao l: StateTaxOH.schoolDistricts) {
				if (code.equals(l.getLocalityCode())) {
					schoolDistrict = l;
					break;
				}
			}

			if (schoolDistrict != null) {
				//got effective school district
				log.debug("OHIO State school district=[{}], rate=[{}]", schoolDistrict.getLocalityName(), 
						schoolDistrict.getTaxRate());

				// Example: 2000 per pay over 26 pays gives 52000; with 2 exemptions a Traditional
				// district lowers it by 1300 to 50700, and 50700 / 26 = 1950 per pay is multiplied
				// by the district rate. Other tax types skip the exemption deduction.
				double schoolTaxableWage = stateTaxInput.getTaxableAmt().doubleValue()*stateTaxInput.getNumberOfPays().intValue();	
				numAllowance = Utils.isEmpty(dao.getStateInfo1())?0:Integer.parseInt(dao.getStateInfo1());	
				
				if ("Traditional".equals(schoolDistrict.getTaxType())) {
					//traditional districts deduct the exemptions
					schoolTaxableWage -= numAllowance * allowanceAmount;
				}				
				
				// If exemptions push the per-pay wage below zero, no school tax is set.
				if ((schoolTaxableWage /= (stateTaxInput.getNumberOfPays().doubleValue())) >= 0) {
					stateTaxInput.setLocalTaxAmt1(BigDecimal.valueOf(schoolTaxableWage).multiply(schoolDistrict.getTaxRate()).setScale(2, RoundingMode.HALF_UP));
				}
			}
		}

        //*************** calculate the city income tax **********************
		// The city is a choice of its own: it is taxed whether or not a school district matched.
		if (dao != null && !Utils.isEmpty(dao.getLocalTaxName2()) && dao.getLocalTaxName2().length() >= 5) {
			loadLocalities();
			//find the municipal whose code matches the first five characters
			String cityCode = dao.getLocalTaxName2().substring(0,5);
			TaxLocalityDao cityLocal = null;
			for (TaxLocalityDao city: StateTaxOH.municipals) {
				if (cityCode.equals(city.getLocalityCode())) {
					cityLocal = city;
					break;
				}
			}
			
			if (cityLocal != null) {
				log.debug("OHIO State municipal name=[{}] rate=[{}]", 
						cityLocal.getLocalityName(), cityLocal.getTaxRate());
				
				// Unlike the school tax, the city rate is applied straight to the per-pay taxable
				// amount, with no annualizing and no exemptions.
				stateTaxInput.setLocalTaxAmt2(stateTaxInput.getTaxableAmt().multiply(cityLocal.getTaxRate()).setScale(2, RoundingMode.HALF_UP));
			}
		}

		return tax;
	}
	
	private static void loadLocalities() {
		// Each list pair is loaded only while its names list is null; the empty first name gives
		// the dropdown a choice for no selection.
		if (StateTaxOH.schoolDistrictNames == null) {
			schoolDistricts = DbService.getInstance().findTaxOhioSchoolDistricts();
			schoolDistrictNames = new ArrayList<String>();
			schoolDistrictNames.add("");
			for (TaxLocalityDao s: schoolDistricts) {
				schoolDistrictNames.add(s.getLocalityCode() + " " + s.getLocalityName());
			}				
		}

		if (StateTaxOH.municipalNames == null) {
			municipals = DbService.getInstance().findTaxOhioMuncipals();
			municipalNames = new ArrayList<String>();
			municipalNames.add("");
			for (TaxLocalityDao c: municipals) {
				municipalNames.add(c.getLocalityCode() + " " + c.getLocalityName());
			}				
		}

	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		loadLocalities();
		
		// The form is built once per instance and then reused, while the defaults below are reset
		// on every call, so callers that need an employee's values must overwrite them afterwards.
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("OH");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);			
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6("School District: ");
			withholdInfo.setField6(schoolDistrictNames);
			withholdInfo.setLabel9("Municipal: ");
			withholdInfo.setField9(municipalNames);
		}		
		// The defaults are 1 exemption, no school district and no municipal.
		withholdInfo.setField4("1");
		withholdInfo.setField6Value("");
		withholdInfo.setField9Value("");
		
		return withholdInfo;
	}


	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		// Resets the defaults first, then replaces them with the employee's stored exemptions,
		// school district and municipal entries.
		initStateTaxWithholdInfoImpl();		

		if (dao != null) {
			withholdInfo.setField4(dao.getStateInfo1());
			withholdInfo.setField6Value(dao.getLocalTaxName1());
			withholdInfo.setField9Value(dao.getLocalTaxName2());
		}

		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao,
			StateTaxWithholdInfo info) {
		if (dao != null && info != null) {
			dao.setStateInfo1(info.getField4());
			dao.setLocalTaxName1(info.getField6Value());
			dao.setLocalTaxName2(info.getField9Value());
		}		
	}

}
