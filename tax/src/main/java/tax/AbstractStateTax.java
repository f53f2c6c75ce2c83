package tax;

import base.Consts;
import base.StateEnum;

import dbaccess.EmployeeDao;
import dbaccess.EmployeePaidDateRangeDTO;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import model.GLB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import util.Utils;

/**
 * Base for state tax agents. It provides bracket math, adds the employee's extra state
 * withholding, and writes the fixed-width RS record. The writer field is set by generateRSRecord,
 * and writeText and writePadded print to it.
 */
public abstract class AbstractStateTax implements IStateTaxAgent {
	private static Logger logger = LogManager.getLogger(AbstractStateTax.class);
	protected PrintWriter writer = null;
	/*
	 Each bracket row: [lower bound, upper bound (negative = no upper limit), marginal rate, accumulated tax]
	 tax = (taxable amount - lower bound) * marginal rate + accumulated tax
	 */
	public double calcBracketTax(double[][] stateBracket, double taxableAmt) {
		double stateTax = 0;
		if (taxableAmt <= 0 || stateBracket == null) return 0;
		// Rows must be in ascending order. The first row whose lower bound is below the amount and
		// whose upper bound covers it, or is open, decides the tax. Example: row [10000, 40000,
		// 0.05, 300] with 25000 taxable gives (25000-10000)*0.05+300 = 1050. If no row matches,
		// the result is 0.
		for (int i = 0; i < stateBracket.length; i++) {
			// skip brackets starting at or above the taxable amount
			if (taxableAmt <= stateBracket[i][0])
				continue;
			else if (taxableAmt <= stateBracket[i][1] || stateBracket[i][1] < 0) {
				stateTax = (taxableAmt - stateBracket[i][0]) * stateBracket[i][2] + stateBracket[i][3];
				break;
			}
		} // for
		
		return stateTax;
	}
	
	@Override
	public BigDecimal calcStateIncomeTax2(StateTaxInput taxInput) {
		BigDecimal stateTax;
		// A null state result returns zero, and the extra withholding is then not added.
		if ((stateTax = calcStateIncomeTax(taxInput)) == null) return Consts.ZeroDollar;
		EmployeeDao employee;
		BigDecimal additionalWithhold;

		if ((employee = taxInput.getEmployee()) != null && (additionalWithhold=employee.getAdditionalStateWithholding()) != null) {
			// Only a positive extra amount is added. Zero or negative amounts are ignored.
			if (additionalWithhold.compareTo(Consts.ZeroDollar) > 0)
				stateTax = stateTax.add(additionalWithhold);
		}
		return stateTax;
	}
	
	@Override
	public void generateRSRecord(PrintWriter writer, W2FormFieldData w2FieldData) {
		EmployeeDao employee;
		if ((employee = w2FieldData.getEmployee()) == null) { logger.error("empty employee record"); return; }
		this.writer = writer;
		writeText("RS"); // 001 - 002, Record Identifier
		writePadded(StateEnum.getCode(employee.getIncomeTaxState()), 2); // 003 - 004, State Code
		writePadded(" ", 5); // 005 - 009
		writePadded(Utils.filterDigits(employee.getSocialSecurityNumber()), 9); // 010 - 018, SSN
		writePadded(employee.getFirstName(), 15); // 019 - 033, First Name
		writePadded(employee.getMiddleName(), 15); // 034 - 048, Middle Name
		writePadded(employee.getLastName(), 20); // 049 - 068, Last Name
		writePadded(" ", 4); // 069 - 072
		writePadded(employee.getAddress2(), 22); // 073 - 094, Address Line 2
		writePadded(employee.getAddress1(), 22); // 095 - 116, Address Line 1
		writePadded(employee.getCity(), 22); // 117 - 138, City
		writePadded(employee.getState(), 2); // 139 - 140, State
		writePadded(employee.getZipCode(), 5); // 141 - 145, Zip Code
		writePadded(" ", 4); // 146 - 149, Zip Code Ext.
		writePadded(" ", 5); // 150 - 154, blank
		writePadded(" ", 23); // 155 - 177, blank
		writePadded(" ", 15); // 178 - 192, blank
		writePadded(" ", 2); // 193 - 194, blank
		writePadded(" ", 2); // 195 - 196, blank
		writePadded("122025", 6); // 197 - 202, Reporting Month-Year
		// CurrencyToIntString output is written without padding, so it must itself be 11
		// characters long or every later column shifts.
		writeText(Utils.CurrencyToIntString(w2FieldData.getWages(), 11)); // 203 - 213, Wages
		writeText(Utils.CurrencyToIntString(w2FieldData.getSutWages(), 11)); // 214 - 224, SUT Wages
		writePadded(" ", 2); // 225 - 226, blank
		EmployeePaidDateRangeDTO dtDao;
		LocalDate paidDate;
		// With no paid date range, the whole year is reported as the pay period.
		if ((dtDao = w2FieldData.getDtDao()) == null) {
			writePadded("01012025", 8); // 227 - 234, Beginning Pay Period
			writePadded("12312025", 8); // 235 - 242, Ending Pay Period
		}
		else {
			if ((paidDate = dtDao.getFirstDate()) == null || paidDate.isBefore(LocalDate.parse("2025-01-31")))
				writePadded("01012025", 8);
			else writePadded(paidDate.format(DateTimeFormatter.ofPattern("MMddyyyy")), 8);
			if ((paidDate = dtDao.getLastDate()) == null || paidDate.isAfter(LocalDate.parse("2025-12-01")))
				writePadded("12312025", 8);
			else writePadded(paidDate.format(DateTimeFormatter.ofPattern("MMddyyyy")), 8);
		}
		writePadded(" ", 5); // 243 - 247, blank
		writePadded(Utils.filterDigits(GLB.COMPANY.getStateIdNumber()), 20); // 248 - 267, State ID Number
		writePadded(" ", 6); // 268 - 273, blank
		writePadded(StateEnum.getCode(employee.getIncomeTaxState()), 2); // 274 - 275, State Code
		writeText(Utils.CurrencyToIntString(w2FieldData.getStateWages(), 11)); // 276 - 286, State Wages
		writeText(Utils.CurrencyToIntString(w2FieldData.getStateIncomeTax(), 11)); // 287 - 297, State Income Tax
		writePadded(" ", 10); // 298 - 307, blank
		writePadded(" ", 1); // 308 - 308, blank
		writePadded(" ", 11); // 309 - 319, blank
		writePadded(" ", 11); // 320 - 330, blank
		writePadded(" ", 7); // 331 - 337, blank
		writePadded(" ", 75); // 338 - 412, blank
		writePadded(" ", 75); // 413 - 487, blank
		writePadded(" ", 25); // 488 - 512, blank
		// Each record is 512 characters followed by the line separator.
		writer.println();
	}

	final protected void writeText(String s) {
		writer.print(s); // no pad
	}
	final protected void writePadded(String s, int length) {
		writeFixed(s, length, true);
	}
	/**
	 * "%-N.Ns" left-justifies, pads with spaces to N and cuts anything longer. Example: "Smith" at
	 * width 20 becomes "SMITH" plus 15 spaces. Null is written as all blanks.
	 */
	final private void writeFixed(String s, int length, boolean rightPad) {
		if (s == null) s = "";
		s = s.toUpperCase(); // force uppercase
		String flen = "%-"+length+"."+length+"s"; // field length
		writer.print(String.format(flen, s));
	}
}
