/*
 * Contract for a per-state tax object: compute state income tax from a StateTaxInput, create, load
 * and save an employee's state withholding info, and write an employee's RS record.
 */
package tax;

import dbaccess.EmployeeDao;

import java.io.PrintWriter;
import java.math.BigDecimal;

public interface IStateTaxAgent {
	public BigDecimal calcStateIncomeTax(StateTaxInput taxInput);
	public BigDecimal calcStateIncomeTax2(StateTaxInput taxInput);

	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl();
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao employee);
	public void saveStateTaxWithholdInfoImpl(EmployeeDao employee, StateTaxWithholdInfo stateInfo);
	public void generateRSRecord(PrintWriter writer, W2FormFieldData w2FieldData);
}
