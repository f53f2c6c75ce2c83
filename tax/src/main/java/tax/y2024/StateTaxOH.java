/*
 * Computes Ohio state withholding per pay, plus a school district amount and a municipal amount
 * stored on the input as the first and second local taxes. The state amount turns per-pay taxable
 * income into a yearly figure, subtracts 650 per exemption, prices the result with the inherited
 * calcBracketTax and divides back by the pay count. School districts and municipals are loaded
 * from the database by loadLocalities into static lists that all instances share. The employee
 * stores the chosen display string, and its leading code is matched against locality codes. As in
 * the other states, init builds the shared form object, get puts employee values on it and save
 * writes them back.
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

public class StateTaxOH extends AbstractStateTax {
	private static Logger logger = LogManager.getLogger(StateTaxOH.class);
	private StateTaxWithholdInfo withholdInfo = null;

	// School districts, loaded from the database
	private static List<TaxLocalityDao> schoolDistricts = null;
	/**
	 * Display strings of the form "code name", with a blank first entry, used as form choices;
	 * loadLocalities checks whether this list is null to decide whether to load.
	 */
	private static List<String> schoolDistrictNames = null;	
	// Municipal income taxes, loaded from the database
	private static List<TaxLocalityDao> municipals = null;
	private static List<String> municipalNames = null;
	
	/**
	 * Subtracted once per exemption from yearly income for the state tax and for "Traditional"
	 * school districts.
	 */
	private double personalExemptionAmount = 650.0;	
	/**
	 * Columns read as lower bound, upper bound, rate and base; e.g. 5000 × 0.00501 = 25.05 and
	 * 25.05 + 5000 × 0.01001 = 75.1, and -1 marks the open top row.
	 */
	private double[][] brackets = new double[][] {
		{0.0, 5000.0, 0.00501, 0.0},
		{5000.0, 10000.0, 0.01001, 25.05},
		{10000.0, 15000.0, 0.02005, 75.1},
		{15000.0, 20000.0, 0.02505, 175.35},		
		{20000.0, 100000.0, 0.0299, 300.6},
		{100000.0, -1.0, 0.0441, 2692.6}
	};

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
		EmployeeDao dao = input.getEmployee();
	    double stateTaxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		// A null employee or a blank stateInfo1 counts as zero exemptions; e.g. 52000 with 2
		// exemptions → 52000 − 1300 = 50700.
		stateTaxableIncome -= (dao == null || Utils.isEmpty(dao.getStateInfo1()) ? 0 : Integer.parseInt(dao.getStateInfo1())) * personalExemptionAmount;
	    double stateTaxTmp = calcBracketTax(brackets, stateTaxableIncome);
	    final double stateTax = stateTaxTmp < 0.0 ? 0.0 : stateTaxTmp / input.getNumberOfPays().doubleValue();
		logger.info("State Income Tax amount=" + stateTax);

		// Local taxes need a stored school district string of at least four characters, and
		// loadLocalities must run before the static lists are read, since they stay null until it
		// does.
		if ((dao = input.getEmployee()) != null && !Utils.isEmpty(dao.getLocalTaxName1()) && dao.getLocalTaxName1().length() >= 4) {
			loadLocalities();
			
			// Only the first four characters are compared, so a district matches only when its
			// locality code is exactly those four characters.
			final String schLocalityCode = dao.getLocalTaxName1().substring(0, 4);
			TaxLocalityDao schoolDistrict = null;
			for (TaxLocalityDao d: schoolDistricts) {
				if (schLocalityCode.equals(d.getLocalityCode())) {
					schoolDistrict = d;
					break;
				}
			}
			if (schoolDistrict != null) {
				logger.debug("OHIO State school district=[{}], rate=[{}]", 
						schoolDistrict.getLocalityName(), schoolDistrict.getTaxRate());
				stateTaxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue(); // Annualized income
				int exemptions = Utils.isEmpty(dao.getStateInfo1()) ? 0 : Integer.parseInt(dao.getStateInfo1());
				// Districts of any other tax type are taxed on the yearly amount with no
				// exemptions; for "Traditional", 50700 / 26 = 1950 per pay is then multiplied by
				// the district rate.
				if ("Traditional".equals(schoolDistrict.getTaxType()))
					stateTaxableIncome -= exemptions * personalExemptionAmount;
				stateTaxTmp = stateTaxableIncome / input.getNumberOfPays().doubleValue();
				// Local taxes are skipped when the per-pay taxable income is negative
				if (!(stateTaxTmp < 0.0)) {
					input.setLocalTaxAmt1(BigDecimal.valueOf(stateTaxTmp).multiply(schoolDistrict.getTaxRate())
							.setScale(2, RoundingMode.HALF_UP));
				
					// The municipal amount is looked up only after a school district matched and
					// the per-pay amount is not negative; its code is the first five characters.
					if (!Utils.isEmpty(dao.getLocalTaxName2()) && dao.getLocalTaxName2().length() >= 5) {
						TaxLocalityDao municipal = null;
						final String muncipalCode = dao.getLocalTaxName2().substring(0, 5);
						for (TaxLocalityDao d: municipals) {
							if (muncipalCode.equals(d.getLocalityCode())) {
								municipal = d;
								break;
							}
						}
						if (municipal != null) {
							logger.debug("OHIO State municipal name=[{}] rate=[{}]", 
									municipal.getLocalityName(), municipal.getTaxRate());
							// The municipal amount is the per-pay taxable amount times the rate,
							// with no yearly figure and no exemptions.
							input.setLocalTaxAmt2(input.getTaxableAmt().multiply(municipal.getTaxRate())
									.setScale(2, RoundingMode.HALF_UP));					
						}
					}
				}
			}
		}	
		
		// Rounded HALF_UP to cents.
		return BigDecimal.valueOf(stateTax).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Each list is loaded only once per class, on first use, from DbService; later calls reuse the
	 * static lists, so database changes made after that point are not picked up.
	 */
	private static void loadLocalities() {
		if (schoolDistrictNames == null) {
			schoolDistricts = DbService.getInstance().findTaxOhioSchoolDistricts();
			schoolDistrictNames = new ArrayList<>();
			schoolDistrictNames.add("");
			for (TaxLocalityDao district: schoolDistricts) {
				schoolDistrictNames.add(district.getLocalityCode() + " " + district.getLocalityName());
			}
		}
		
		if (municipalNames == null) {
			municipals = DbService.getInstance().findTaxOhioMuncipals();
			municipalNames = new ArrayList<String>();
			municipalNames.add("");
			for (TaxLocalityDao municipal: municipals) {
				municipalNames.add(municipal.getLocalityCode() + " " + municipal.getLocalityName());
			}
		}
	}
	
	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		loadLocalities();
		
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("OH");

			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			
			withholdInfo.setLabel6("School District: ");
			// The form holds the static name lists themselves.
			withholdInfo.setField6(schoolDistrictNames);
			withholdInfo.setLabel9("Municipal: ");
			withholdInfo.setField9(municipalNames);
		}
		
		// Exemptions, school district and municipal are reset here.
		withholdInfo.setField4("1");
		withholdInfo.setField6Value("");
		withholdInfo.setField9Value("");
		
		return withholdInfo;
	}
	
	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			withholdInfo.setField4(dao.getStateInfo1());
			withholdInfo.setField6Value(dao.getLocalTaxName1());
			withholdInfo.setField9Value(dao.getLocalTaxName2());
		}
		return withholdInfo;
	}

	/**
	 * The parameter hides the withholdInfo field; the school district and municipal display
	 * strings are saved whole, and calcStateIncomeTax later reads only their leading codes.
	 */
	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo withholdInfo) {
		if (dao != null && withholdInfo != null) {
			dao.setStateInfo1(withholdInfo.getField4());
			dao.setLocalTaxName1(withholdInfo.getField6Value());
			dao.setLocalTaxName2(withholdInfo.getField9Value());
		}
	}
}
