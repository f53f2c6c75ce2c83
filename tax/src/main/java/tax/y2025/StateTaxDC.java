/*
 * Computes DC per-pay withholding. It annualizes the pay, subtracts 4,150 per allowance stored in
 * the employee's StateInfo1, and applies a cumulative bracket table: each row's base tax plus its
 * rate times the income above the row's min. The result is then divided over the pay periods. The
 * withholding form edits the filing status in field 3 and the allowance count in field 4, and
 * saveStateTaxWithholdInfoImpl writes them back to the same employee fields.
 */
package tax.y2025;

import base.InputFieldType;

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

public class StateTaxDC extends AbstractStateTax {
	 private static Logger logger = LogManager.getLogger(StateTaxDC.class);

	private StateTaxWithholdInfo withholdInfo = null;
	private String[] filingStatuses = { "Single", "Married Filing Jointly", "Married Filing Separately", "Head of Household" };
	
		// {min, max, base tax, rate}
		private double[][] brackets = new double[][] {
				{ 0, 10000, 0, 0.04 },
				{ 10000, 40000, 400.00, 0.06 },
				{ 40000, 60000, 2200.00, 0.065 },
				{ 60000, 250000, 3500.00, 0.085 },
				{ 250000, 500000, 19650.00, 0.0925 },
				{ 500000, 1000000, 42775, 0.0975},
				{ 1000000, -1, 91525.00, 0.1075}
		};

	
	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput input) {
		if (input== null || input.getPayPeriod()==null || input.getPayPeriod().getNumberOfPays().intValue()== 0) {
			logger.error("Empty input or Unknown pay frequency - " + input);
			return BigDecimal.ZERO;
		}
		logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

		EmployeeDao employee = input.getEmployee();
		double income = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
		
		int exemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
		// E.g. 3,000 * 12 pays = 36,000, and 1 allowance leaves 31,850; a blank StateInfo1 counts
		// as zero, and a non-numeric value throws NumberFormatException.
		income = income - (exemptions * 4150.0);

		double annualTax = 0;
		// Income at or below zero matches no row, because each min needs to be strictly exceeded,
		// so the annual tax stays 0.
		for(int i=0; i < brackets.length;i++) {
			if (income > brackets[i][0] && ((income <= brackets[i][1] || brackets[i][1] < 0 ))) {
				// Continuing the example, 31,850 falls in the 10,000 to 40,000 row: 400 + 21,850 *
				// 0.06 = 1,711, and 1,711 / 12 = 142.58 per pay.
				annualTax = brackets[i][2] + ((income - brackets[i][0])  * brackets[i][3]) ;
				break;
			}
		}
		
		double tax = annualTax / input.getNumberOfPays().intValue();
		tax = tax < 0 ? 0 : tax;

		logger.info("State Income Tax amount=" + tax);

		return new BigDecimal(tax).setScale(2, RoundingMode.HALF_UP);
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null ) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("DC");
			withholdInfo.setLabel3("State Filing Status: ");
			withholdInfo.setField3(Arrays.asList(filingStatuses));
			withholdInfo.setLabel4("Allowances: ");
			withholdInfo.setField4Type(InputFieldType.INTEGER);
			withholdInfo.setLabel5(null);
			withholdInfo.setLabel6(null);
		}

		// Every call resets the form to Single and zero allowances before
		// getStateTaxWithholdInfoImpl applies the stored values.
		withholdInfo.setField3Value(filingStatuses[0]);
		withholdInfo.setField4("0");
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
		initStateTaxWithholdInfoImpl();
		if (dao != null) {
			withholdInfo.setField3Value(dao.getStateFilingStatus());
			withholdInfo.setField4(dao.getStateInfo1());
		}
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo info) {
		if (dao != null && info != null) {
			dao.setStateFilingStatus(info.getField3Value());
			dao.setStateInfo1(info.getField4());
		}
	}
}
