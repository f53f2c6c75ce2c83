/*
 * Computes per-pay-period state income tax at one flat rate on annualized income less a deduction
 * picked from the federal filing status, minus an annual dollar credit that the employee can
 * override. The withholding-form methods share one cached StateTaxWithholdInfo: init builds it and
 * resets defaults, get overlays stateInfo1 and stateInfo2, and save writes both fields back.
 */
package tax.y2025;

import base.FilingStatus;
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

public class StateTaxIA extends AbstractStateTax {

    private static Logger logger = LogManager.getLogger(StateTaxIA.class);

    private StateTaxWithholdInfo withholdInfo = null;
    /**
     * Annual credit used when stateInfo2 is blank; also shown as the form's default.
     */
    private final double allowanceAmount = 40.0; // default value

    public StateTaxIA() {
    }

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        if (input == null || input.getPayPeriod() == null
                || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }
        logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
        EmployeeDao emp = input.getEmployee();
        double taxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        // Filing status comes from the federal field, so this state form has no status selector.
        FilingStatus filingStatus = FilingStatus.valueOf2(emp.getFederalTaxFilingStatus());
        // Married gets 24050, head of household 18050, and any other status 12000.
        double stdDeduction = 12000.0;
        if (filingStatus == FilingStatus.Married) {
            stdDeduction = 24050.0;
        } else if (filingStatus == FilingStatus.HeadofHousehold) {
            stdDeduction = 18050.0;
        }

        taxableIncome = taxableIncome - stdDeduction;
        double stateTax = taxableIncome * 0.038;
        double allowanceCredit = allowanceAmount;
        if (!Utils.isEmpty(emp.getStateInfo2())) {
            // stateInfo2 holds a dollar amount, parsed as a double; non-numeric text throws.
            allowanceCredit = Double.parseDouble(emp.getStateInfo2());
        }
        // The credit comes off the annual tax; the clamp follows the division. E.g. 1500 × 26 =
        // 39000, (39000 - 12000) × 0.038 = 1026, (1026 - 40) / 26 = 37.92.
        stateTax = stateTax - allowanceCredit;
        stateTax = stateTax / input.getNumberOfPays();
        if (stateTax < 0) {
            stateTax = 0;
        }
        logger.info("State Income Tax amount=" + stateTax);
        return new BigDecimal(stateTax).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("IA");

            withholdInfo.setLabel3(null);
            withholdInfo.setLabel4("Allowances (Do not use): ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5("Allowance $ (IA W-4 Line 6): ");
            withholdInfo.setField5Type(InputFieldType.CURRENCY);
            withholdInfo.setLabel6(null);
        }
        withholdInfo.setField4("1");
        // Concatenation gives the text 40.0 as the default credit.
        withholdInfo.setField5("" + allowanceAmount);

        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
        initStateTaxWithholdInfoImpl();

        if (emp != null) {
            // Overlays both stored fields onto the freshly reset defaults; a null employee keeps
            // the defaults.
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

        emp.setStateInfo1(info.getField4());
        emp.setStateInfo2(info.getField5());
    }
}
