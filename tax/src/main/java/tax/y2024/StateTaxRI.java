/*
 * Computes per-pay state withholding by annualizing the pay's taxable wage, then subtracting 1000
 * for each federal allowance unless annual gross exceeds 274650. The result goes through the
 * inherited calcBracketTax with a three-band table. The withhold form shows no labelled inputs,
 * but get and save still copy the employee's filing status and first state info value in and out
 * of fields 3 and 4; the calculation reads neither.
 */
package tax.y2024;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

public class StateTaxRI extends AbstractStateTax {
    private static Logger logger = LogManager.getLogger(StateTaxRI.class);
    /**
     * Rows are {lower bound, upper bound or -1 for none, rate, amount}. The fourth column equals
     * the tax accrued at the row's lower bound: 77450 × 0.0375 rounds to 2904.38, and 2904.38 +
     * 98600 × 0.0475 = 7587.88.
     */
    private final double[][] brackets = {
        {0.0d, 77450.0d, 0.0375d, 0.0d},
        {77450.0d, 176050.0d, 0.0475d, 2904.38d},
        {176050.0d, -1, 0.0599d, 7587.88d}
    };
    private final double[] thresholds = {
        1000,  // allowance
        274650 // allowance zero when gross pay > threshold
    };
    private StateTaxWithholdInfo withholdInfo = null;

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }

        double taxAmt = 0;
        logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

        EmployeeDao empl = input.getEmployee();
        int allownce = 0;
        if (empl != null) {
            allownce = empl.getFederalAllowances();
        }

        double totalGrossAmt = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        // Example: 3000 per pay over 26 pays is 78000, which is under the threshold, so 2
        // allowances remove 2000 and leave 76000 in the first band.
        double allowanceAmt = totalGrossAmt <= thresholds[1] ? thresholds[0] : 0.0d;
        double totalTaxableAmt = totalGrossAmt - allownce * allowanceAmt;

        if (totalTaxableAmt <= 0) return BigDecimal.ZERO;

        double total = calcBracketTax(brackets, totalTaxableAmt);
        // A negative total becomes zero; otherwise the annual tax is split evenly across the pays.
        taxAmt = (total < 0.0) ? 0d : total / input.getNumberOfPays();
        logger.info("State Income Tax amount=" + taxAmt);
        return new BigDecimal(taxAmt).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("RI");
            withholdInfo.setLabel3(null);
            withholdInfo.setLabel4(null);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
        }
        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empl) {
        initStateTaxWithholdInfoImpl();
        if (empl != null) {
            // Reload or use prompt
            withholdInfo.setField3Value(empl.getStateFilingStatus());
            withholdInfo.setField4(empl.getStateInfo1());
        }
        return withholdInfo;
    }

    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao empl, StateTaxWithholdInfo info) {
        if (empl == null || info == null) return;

        empl.setStateFilingStatus(info.getField3Value());
        empl.setStateInfo1(info.getField4());
    }
}
