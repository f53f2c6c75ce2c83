/*
 * Computes per-pay-period state income tax by annualizing the period amount, subtracting a fixed
 * amount per exemption, and applying a two-row table per filing status whose first row has a zero
 * rate. The result is divided back over the pays and rounded to whole dollars. Init, get and save
 * share one cached StateTaxWithholdInfo for the status and exemption fields.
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

public class StateTaxID extends AbstractStateTax {

    private static Logger logger = LogManager.getLogger(StateTaxID.class);

    private StateTaxWithholdInfo withholdInfo = null;
    private final double allowanceAmount = 3600.0;
    /**
     * Only Married selects the second table; head of household and any unmatched status use the
     * first.
     */
    private final String[] filingStatuses = {"Single", "Married", "Head of Household"};

    // lower, upper, base tax amount, rate for low end
    private final double[][][] taxBrackets = {
        {
            {1, 14600, 0, 0},
            {14600, -1, 0, 0.05695}
        },
        {
            {1, 29200, 0, 0},
            {29200, -1, 0, 0.05695}
        }
    };

    public StateTaxID() {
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
        int allowances = Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1());
        String filingStatus = emp.getStateFilingStatus();

        // Only exemptions reduce income here; the zero-rate first row covers income up to its
        // upper bound.
        taxableIncome = taxableIncome - allowances * allowanceAmount;
        int idx = filingStatuses[1].equalsIgnoreCase(filingStatus) ? 1 : 0;
        double stateTax = 0.0;
        // Takes the row whose lower bound is below the income and whose upper bound covers it,
        // with -1 marking the open top row; setting ii to the length stops the loop. Income of 1
        // or less matches no row and yields 0. E.g. single, 60000 with one exemption: 56400 -
        // 14600 = 41800, × 0.05695 = 2380.51.
        for (int ii = 0; ii < taxBrackets[idx].length; ii++) {
            if ((taxableIncome > taxBrackets[idx][ii][0]) 
                    && (taxableIncome <= taxBrackets[idx][ii][1] || taxBrackets[idx][ii][1] < 0)) {
                stateTax = taxBrackets[idx][ii][2] + (taxableIncome - taxBrackets[idx][ii][0]) * taxBrackets[idx][ii][3];
                ii = taxBrackets[idx].length;
            }
        }
        if (stateTax < 0) {
            stateTax = 0;
        }
        stateTax = stateTax / input.getNumberOfPays();
        logger.info("State Income Tax amount=" + stateTax);
        // Scale 0 rounds to whole dollars, e.g. 2380.51 / 26 = 91.56 becomes 92.
        return BigDecimal.valueOf(stateTax).setScale(0, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("ID");
            withholdInfo.setLabel3("State Filing Status: ");
            withholdInfo.setField3(Arrays.asList(filingStatuses));
            withholdInfo.setLabel4("Exemptions: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
        }
        // Defaults are reset on every call, so get starts from Single and one exemption.
        withholdInfo.setField3Value(filingStatuses[0]);
        withholdInfo.setField4("1");

        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
        initStateTaxWithholdInfoImpl();

        if (emp != null) {
            withholdInfo.setField3Value(emp.getStateFilingStatus());
            withholdInfo.setField4(emp.getStateInfo1());
        }

        return withholdInfo;
    }

    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
        if (emp == null || info == null) {
            return;
        }

        // Copies the status and exemption text unchecked; a blank count is read as 0 by the
        // calculation.
        emp.setStateFilingStatus(info.getField3Value());
        emp.setStateInfo1(info.getField4());
    }
}
