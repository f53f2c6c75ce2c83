/*
 * Computes Michigan withholding for one pay period as a flat rate on annualized pay less a
 * deduction per exemption. When the employee names a resident or nonresident city, it also writes
 * city tax amounts onto the input through setLocalTaxAmt1 and setLocalTaxAmt2. City rates and
 * deductions come from MI tax locality rows held in static lists that every instance shares. The
 * withholding-info methods fill one form object from the employee's exemptions and city names and
 * save them back, and these are the fields the calculation reads.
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

public class StateTaxMI extends AbstractStateTax {

	private static Logger logger = LogManager.getLogger(StateTaxMI.class);
	private StateTaxWithholdInfo withholdInfo = null;
	/**
	 * Static and filled lazily by loadTaxLocalities, so every instance reads the same locality
	 * rows fetched on first use.
	 */
	private static List<TaxLocalityDao> taxLocalities = null;
	private static List<String> localityNames = null;

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		// Returns zero before any division by the pay count when the input or pay period is
		// missing or there are zero pays.
		if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}

		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();

		//In 2024, you get to deduct $5600
		double deductionAmt = 5600;
		double taxRate = 0.0425;

		double annualAmt = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		int exemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		// Annualize, subtract each exemption's deduction, then apply the rate; e.g. 2000 per pay
		// at 26 pays with 1 exemption gives (52000 - 5600) * 0.0425 = 1972 a year, which is 75.85
		// per pay after rounding.
		double annualTax = (annualAmt - exemptions * deductionAmt) * taxRate;
		double amount = annualTax < 0 ? 0 : annualTax / input.getNumberOfPays().doubleValue();

		logger.info("State Income Tax amount=" + amount);

		EmployeeDao employeeDao = input.getEmployee();
		// City tax is worked out only when at least one local tax name is set; otherwise the local
		// amounts on the input are left untouched.
		if (employeeDao != null &&
			(!Utils.isEmpty(employeeDao.getLocalTaxName1()) || !Utils.isEmpty(employeeDao.getLocalTaxName2())) &&
			input.getTaxableAmt() != null) {

			loadTaxLocalities();

			String localTaxResident = employeeDao.getLocalTaxName1();
			String localTaxNonresident = employeeDao.getLocalTaxName2();
			TaxLocalityDao resTaxLocality = null;
			TaxLocalityDao nonresTaxLocality = null;
			logger.debug("Michigan City Tax Resident=[{}] nonresident=[{}]", localTaxResident, localTaxNonresident);

			// Matching is exact and case-sensitive against the stored locality names; because of
			// the else-if, a row that matches the resident name is never also taken as the
			// nonresident one.
			for (TaxLocalityDao taxLocality : taxLocalities) {
				if (localTaxResident != null && localTaxResident.equals(taxLocality.getLocalityName())) {
					resTaxLocality = taxLocality;
				} else if (localTaxNonresident != null && localTaxNonresident.equals(taxLocality.getLocalityName())) {
					nonresTaxLocality = taxLocality;
				}
			}

			if (resTaxLocality != null && resTaxLocality.getTaxRate() != null ||
					nonresTaxLocality != null && nonresTaxLocality.getTaxRate() != null) {
				logger.debug("Michigan City Taxes [{}], [{}]", resTaxLocality, nonresTaxLocality);

				double resTaxRate = resTaxLocality == null || resTaxLocality.getTaxRate() == null ? 0 : resTaxLocality.getTaxRate().doubleValue();
				double nonresTaxRate = nonresTaxLocality == null || nonresTaxLocality.getTaxRate() == null ? 0 : nonresTaxLocality.getTaxRate().doubleValue();

				double resDeductionAmt = resTaxLocality == null ? 0 : resTaxLocality.getTaxAmount().doubleValue();
				double nonresDeductionAmt = nonresTaxLocality == null ? 0 : nonresTaxLocality.getTaxAmount().doubleValue();

				// e.g. a resident rate of 0.024 with a nonresident rate of 0.012 leaves 0.012 as
				// the resident rate; the city-name test ignores case.
				if (resTaxRate > 0 && "DETROIT".equalsIgnoreCase(localTaxResident) && nonresTaxRate > 0) {
					//Special case for Detroit; if there is a nonresident tax; then the resident tax is the difference.
					resTaxRate = resTaxRate - nonresTaxRate;
				}

				annualAmt = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
				exemptions = Utils.isEmpty(employeeDao.getStateInfo1()) ? 0 : Integer.parseInt(employeeDao.getStateInfo1());
				// Each city amount deducts the exemption count times that locality's tax amount,
				// then clamps at zero and splits per pay like the state amount; a rate of zero
				// leaves that local amount unset.
				if (resTaxRate > 0) {
					double localAnnualTax = (annualAmt - exemptions * resDeductionAmt) * resTaxRate;
					double localAmount = localAnnualTax < 0 ? 0 : localAnnualTax / input.getNumberOfPays().doubleValue();

					input.setLocalTaxAmt1(BigDecimal.valueOf(localAmount).setScale(2, RoundingMode.HALF_UP));
					logger.debug("Michigan City Taxes [{}], [{}]", localTaxResident, localAmount);
				}
				if (nonresTaxRate > 0) {
					double localAnnualTax = (annualAmt - exemptions * nonresDeductionAmt) * nonresTaxRate;
					double localAmount = localAnnualTax < 0 ? 0 : localAnnualTax / input.getNumberOfPays().doubleValue();

					input.setLocalTaxAmt2(BigDecimal.valueOf(localAmount).setScale(2, RoundingMode.HALF_UP));
					logger.debug("Michigan City Taxes [{}], [{}]", localTaxNonresident, localAmount);
				}
			}
		}
		return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
	}

	private static void loadTaxLocalities() {
		// localityNames doubles as the loaded flag, so the query is skipped once it is set.
		if (localityNames == null) {
			taxLocalities = DbService.getInstance().findTaxLocalities("MI");
			localityNames = new ArrayList<>();

			// The leading empty entry gives both city choice lists a no-city option, matching the
			// empty defaults set in initStateTaxWithholdInfoImpl.
			localityNames.add("");
			for (TaxLocalityDao dao : taxLocalities) {
				localityNames.add(dao.getLocalityName());
			}
		}
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		loadTaxLocalities();

		// Built once per instance and then reused; only the defaults below are reset on each call,
		// so callers share and change the same object.
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("MI");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Exemptions: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6("City Tax - Resident: ");
			withholdInfo.setField6(localityNames);
			withholdInfo.setLabel9("City Tax - Nonresident: ");
			withholdInfo.setField9(localityNames);
		}
		//Default values
		withholdInfo.setField4("1");
		withholdInfo.setField6Value("");
		withholdInfo.setField9Value("");

		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee) {
		// Resets the defaults first, so a null employee gets them, then overlays the employee's
		// stored exemptions and city names.
		initStateTaxWithholdInfoImpl();

		if (employee != null) {
			withholdInfo.setField4(employee.getStateInfo1());
			withholdInfo.setField6Value(employee.getLocalTaxName1());
			withholdInfo.setField9Value(employee.getLocalTaxName2());
		}

		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo info) {
		if (employee != null && info != null) {
			// Writes back the same three fields that getStateTaxWithholdInfoImpl reads.
			employee.setStateInfo1(info.getField4());
			employee.setLocalTaxName1(info.getField6Value());
			employee.setLocalTaxName2(info.getField9Value());
		}
	}
}
