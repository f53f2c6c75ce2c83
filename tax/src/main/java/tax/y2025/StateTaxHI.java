/*
 * Computes per-pay-period state income tax by annualizing the period amount, subtracting a base
 * deduction plus a fixed amount per exemption, and passing the remainder with one of two bracket
 * tables to the inherited calcBracketTax. The annual result is clamped at zero and divided back
 * over the pays. The withholding-form methods share one cached StateTaxWithholdInfo that init
 * builds once and resets, get fills from the employee, and save copies back.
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

public class StateTaxHI extends AbstractStateTax {

    private static Logger logger = LogManager.getLogger(StateTaxHI.class);

    private StateTaxWithholdInfo withholdInfo = null;
    /**
     * Only index 1 switches to the second bracket table; head of household uses the first, as does
     * any unmatched status.
     */
    private String[] filingStatuses = {"Single", "Married", "Unmarried Head of Household"};
    private final double allowanceAmount = 1144.0;
    private final double baseDeduction = 1650.0;

    // lower, upper, rate, base amount for low (single, married) 
    private final double[][][] taxBrackets = {
        {
            {0, 9600, 0.014, 0},
            {9600, 14400, 0.032, 134},
            {14400, 19200, 0.055, 288},
            {19200, 24000, 0.064, 552},
            {24000, 36000, 0.068, 859},
            {36000, 48000, 0.072, 1675},
            {48000, 125000, 0.076, 2539},
            {125000, -1, 0.079, 8391}
        },
        {
            {0, 19200, 0.014, 0},
            {19200, 28800, 0.032, 269},
            {28800, 38400, 0.055, 576},
            {38400, 48000, 0.064, 1104},
            {48000, 72000, 0.068, 1718},
            {72000, 96000, 0.072, 3350},
            {96000, 250000, 0.076, 5078},
            {250000, -1, 0.079, 16782}
        }
    };

    public StateTaxHI() {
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
        double stateIncomeTax = 0;
        // Annual figure, e.g. 2000 × 26 pays = 52000.
        double taxableAmt = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        int allowances = Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1());
        // E.g. two exemptions: 1650 + 2 × 1144 = 3938 deducted from the annual amount.
        double stdDeductions = baseDeduction + allowances * allowanceAmount;
        int idx = 0;
        if (filingStatuses[1].equalsIgnoreCase(emp.getStateFilingStatus())) { // Married
            idx = 1;
        }
        // The deducted amount can be zero or negative here; whatever calcBracketTax returns for it
        // is clamped below.
        stateIncomeTax = calcBracketTax(taxBrackets[idx], taxableAmt - stdDeductions);
        if (stateIncomeTax < 0) {
            stateIncomeTax = 0;
        }
        // Clamped before dividing so a negative annual figure never reaches the per-period result.
        stateIncomeTax = stateIncomeTax / input.getNumberOfPays();
        logger.info("State Income Tax amount=" + stateIncomeTax);
        // valueOf uses the double's decimal string, then rounds half up to cents.
        return BigDecimal.valueOf(stateIncomeTax).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("HI");
            withholdInfo.setLabel3("State Filing Status: ");
            withholdInfo.setField3(Arrays.asList(filingStatuses));
            withholdInfo.setLabel4("Exemptions: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
        }
        // Defaults are reset on every call, so get starts from Single and one exemption before
        // overlaying employee values.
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

        // Stores the form values as given; a blank exemption count is read as 0 by the
        // calculation.
        emp.setStateFilingStatus(info.getField3Value());
        emp.setStateInfo1(info.getField4());
    }
}
