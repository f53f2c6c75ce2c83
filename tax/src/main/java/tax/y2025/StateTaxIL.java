/*
 * Computes per-pay-period state income tax at one flat rate on annualized income less two kinds of
 * allowance, each a count times a fixed dollar amount. The withholding-form methods share one
 * cached StateTaxWithholdInfo: init builds it and resets the two counts to defaults, get overlays
 * the employee's stored counts, and save copies them back.
 */
package tax.y2025;

import base.InputFieldType;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

public class StateTaxIL extends AbstractStateTax {

    private static Logger logger = LogManager.getLogger(StateTaxIL.class);

    private final double taxRate = 0.0495;
    private final double allowanceAmount = 2775.0; // default value
    private final double additionalAllowanceAmount = 1000.0; // default value
    private StateTaxWithholdInfo withholdInfo = null;

    public StateTaxIL() {
    }

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        // A zero pay count would break the division below, so such input yields zero tax.
        if (input == null || input.getPayPeriod() == null
                || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }
        logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
        EmployeeDao emp = input.getEmployee();
        // The basic count comes from stateInfo1 and the additional count from stateInfo2; blank
        // means 0, and non-numeric text makes parseInt throw.
        int allowances = Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1());
        int addiAllowances = Utils.isEmpty(emp.getStateInfo2()) ? 0 : Integer.parseInt(emp.getStateInfo2());
        double taxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        // Allowances above income give zero, never a negative amount. E.g. 1000 × 26 =
        // 26000 with one basic allowance: (26000 - 2775) × 0.0495 = 1149.64, / 26 ≈ 44.22.
        double stateTax = Math.max(0.0, (taxableIncome - (allowances * allowanceAmount + addiAllowances * additionalAllowanceAmount))
                * taxRate / input.getNumberOfPays());
        logger.info("State Income Tax amount=" + stateTax);
        // valueOf works from the double's decimal string before rounding half up to cents.
        return BigDecimal.valueOf(stateTax).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("IL");

            withholdInfo.setLabel3(null);
            withholdInfo.setLabel4("Basic Allowances: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5("Additional Allowances: ");
            withholdInfo.setField5Type(InputFieldType.INTEGER);
            withholdInfo.setLabel6(null);
            withholdInfo.setLabel7(null);
        }
        // Defaults are reset on each call to one basic and no additional allowance, which get then
        // overlays.
        withholdInfo.setField4("1");
        withholdInfo.setField5("0");

        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
        initStateTaxWithholdInfoImpl();

        if (emp != null) {
            // A null employee leaves the defaults in place.
            withholdInfo.setField4(emp.getStateInfo1());
            withholdInfo.setField5(emp.getStateInfo2());
        }

        return withholdInfo;
    }

    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
        if (emp == null || info == null) {
            return;
        }

        // Counts are stored as text without checking; a blank one is read as 0 by the calculation.
        emp.setStateInfo1(info.getField4());
        emp.setStateInfo2(info.getField5());
    }
}
