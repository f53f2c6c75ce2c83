/*
 * Computes per-pay-period state income tax: the period amount is annualized, reduced by a
 * filing-status deduction, run through a tiered bracket table, credited per allowance, then
 * divided back. A match on the one listed city also stores a city tax on the input. Init, get and
 * save share one cached StateTaxWithholdInfo: init builds it once and resets defaults, get
 * overlays the employee's values, and save copies the form values back.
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

public class StateTaxDE extends AbstractStateTax {

    private static Logger logger = LogManager.getLogger(StateTaxDE.class);
    
    private StateTaxWithholdInfo withholdInfo = null;
    /**
     * Index 0, the empty entry, means no city; only index 1 triggers the city tax in
     * calcStateIncomeTax.
     */
    private String[] localTaxCities = {"", "Wilmington"};
    private String[] filingStatuses = {"Single", "Married Filing Jointly", "Married Filing Separately"};
    /**
     * Index 1 is used only for the joint status; any other status, null included, gets index 0.
     */
    private final double[] standardDeductions = {3250, 6500};
    private final double allowanceAmount = 110.0;

    // lower, upper, base amount, rate, low end lower in bracket
    private final double[][] taxBrackets = {
            {0, 2000, 0, 0, 0},
            {2000, 5000, 0, 0.022, 2000},
            {5000, 10000, 66, 0.039, 5000},
            {10000, 20000, 261, 0.048, 10000},
            {20000, 25000, 741, 0.052, 20000},
            {25000, 60000, 1001, 0.0555, 25000},
            {60000, -1, 2943.50, 0.066, 60000}
        };

    public StateTaxDE() {
    }

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        // The later divisions need a nonzero pay count, so such input yields zero tax.
        if (input == null || input.getPayPeriod() == null
                || input.getPayPeriod().getNumberOfPays().intValue() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }
        logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
        EmployeeDao emp = input.getEmployee();
        double stateTax = 0;
        double taxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        int allowances = Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1());
        String filingStatus = emp.getStateFilingStatus();
        double stdDeduction = standardDeductions[0];
        if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
            stdDeduction = standardDeductions[1];
        }
        taxableIncome = taxableIncome - stdDeduction;
        // Takes the row whose lower bound is below the income and whose upper bound covers it,
        // with -1 marking the open top row; setting ii to the length ends the loop. Income at or
        // below zero matches no row, leaving 0. E.g. 30000 - 3250 = 26750: 1001 + 1750 × 0.0555 =
        // 1098.13.
        for (int ii = 0; ii < taxBrackets.length; ii++) {
            if ((taxableIncome > taxBrackets[ii][0]) && (taxableIncome <= taxBrackets[ii][1] || taxBrackets[ii][1] < 0)) {
                stateTax = taxBrackets[ii][2] + (taxableIncome - taxBrackets[ii][4]) * taxBrackets[ii][3];
                ii = taxBrackets.length;
            }
        }
        
        // The credit comes off the annual tax and the clamp follows the division, so surplus
        // credit yields zero. E.g. (1098.13 - 110) / 26 ≈ 38.00.
        stateTax = stateTax - allowanceAmount * allowances;
        stateTax = stateTax / input.getNumberOfPays();
        if (stateTax < 0) {
            stateTax = 0;
        }
        // Local tax
        emp = input.getEmployee();
        if (emp != null) {
            if (!Utils.isEmpty(emp.getLocalTaxName1()) && localTaxCities[1].equalsIgnoreCase(
                    emp.getLocalTaxName1())) {
                // The city tax is 1.25% of the period amount and goes to the input's second local
                // tax field, not the return value.
                input.setLocalTaxAmt2(input.getTaxableAmt().multiply(BigDecimal.valueOf(0.0125))
                        .setScale(2, RoundingMode.HALF_UP));
            }
        }
        return new BigDecimal(stateTax).setScale(2, RoundingMode.HALF_UP);
    }


    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("DE");
            withholdInfo.setLabel3("State Filing Status: ");
            withholdInfo.setField3(Arrays.asList(filingStatuses));
            withholdInfo.setLabel4("Allowances: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
            withholdInfo.setLabel6("City Tax: ");
            withholdInfo.setField6(Arrays.asList(localTaxCities));
        }
        // Reset on every call, even for an existing object, so get starts from defaults.
        withholdInfo.setField3Value(filingStatuses[0]);
        withholdInfo.setField4("1");
        withholdInfo.setField6Value(localTaxCities[0]);
        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao emp) {
        initStateTaxWithholdInfoImpl();
        if (emp != null) {
            withholdInfo.setField3Value(emp.getStateFilingStatus());
            withholdInfo.setField4(emp.getStateInfo1());
            withholdInfo.setField6Value(emp.getLocalTaxName1());
        }
        return withholdInfo;
    }

    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao emp, StateTaxWithholdInfo info) {
        if (emp == null || info == null) {
            return;
        }
        emp.setStateFilingStatus(info.getField3Value());
        emp.setStateInfo1(info.getField4());
        emp.setLocalTaxName1(info.getField6Value());
    }
}
