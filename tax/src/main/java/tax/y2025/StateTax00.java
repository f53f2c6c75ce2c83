/*
 * Handles a state without income tax: the calculation always returns zero, the info methods return
 * a field that nothing assigns, so they return null, and saving does nothing.
 */
package tax.y2025;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

/**
 * Dummy - No income tax
*/
public class StateTax00 extends AbstractStateTax
{
    private StateTaxWithholdInfo withholdInfo = null;

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput sti) {
		return BigDecimal.ZERO;
	}

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		return withholdInfo;
	}

	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo data) {
	}
}
