/*
 * Computes AZ withholding as a flat percentage of each paycheck's taxable amount, with no
 * annualizing or deductions. The percentage comes from the employee's StateInfo2, and the
 * withholding form offers it as a choice list in field 6, which saveStateTaxWithholdInfoImpl
 * copies back to StateInfo2.
 */
package tax.y2025;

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

public class StateTaxAZ extends AbstractStateTax {
	 private static Logger logger = LogManager.getLogger(StateTaxAZ.class);

	/**
	 * Percent choices shown on the form; calcStateIncomeTax parses whatever string is stored, so
	 * only these values reach it through the form.
	 */
	private final String[] rateOptions = { "0.5", "1.0", "1.5", "2.0", "2.5" , "3.0" , "3.5" };
	private final double defaultRate = 2.0;
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input== null || input.getPayPeriod()==null || input.getPayPeriod().getNumberOfPays().intValue()== 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		// A blank StateInfo2 falls back to 2.0 percent; a non-numeric value makes parseDouble
		// throw NumberFormatException.
		double rate = Utils.isEmpty(employee.getStateInfo2()) ? 
				defaultRate : Double.parseDouble(employee.getStateInfo2());
		double income = input.getTaxableAmt().doubleValue();
		// Per-pay tax, e.g. 2,000 of taxable pay at 2.5 gives 2,000 * 2.5 / 100 = 50.00.
		double tax = income * rate/100;

		tax = tax < 0 ? 0 : tax;

		logger.info("AZ State Tax amount=" + tax);

		return new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null ) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("AZ");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4(null);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6("% of Taxable Wages");
			withholdInfo.setField6(Arrays.asList(rateOptions));
		}

		// Resets the selected rate to "2.0" on every call, matching defaultRate.
		withholdInfo.setField6Value("2.0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			// Replaces the default with the stored rate, which may be null if the employee has
			// none.
			withholdInfo.setField6Value(dao.getStateInfo2());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo info) {
		if (dao != null && info != null) {
			dao.setStateInfo2(info.getField6Value());
		}
	}
}
