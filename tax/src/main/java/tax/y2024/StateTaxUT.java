/*
 * Computes per-pay state withholding as a flat 4.65% of annual taxable income less a credit that
 * depends on filing status and shrinks as income rises. It also manages a form for filing status
 * and an exemption count. Only the filing status feeds the calculation; the exemption count is
 * stored and reloaded but never read there.
 */
package tax.y2024;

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

public class StateTaxUT extends AbstractStateTax {
    private static Logger logger = LogManager.getLogger(StateTaxUT.class);
    private StateTaxWithholdInfo withholdInfo = null;
    /**
     * Only index 0 counts as single, compared case-insensitively; any other status, null included,
     * gets the larger credit and the later phase-out start.
     */
    private String[] filingStatuses = {
        "Single",
        "Married"
    };

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }

        double taxAmt = 0;
        logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

        EmployeeDao empl = input.getEmployee();

        String filingStatus = empl.getStateFilingStatus();
        boolean isSingle = filingStatuses[0].equalsIgnoreCase(filingStatus);

        double totalTaxableAmt = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();  // annual taxable income
        double taxRate = 0.0465d;
        double credit = isSingle ? 415.0d : 830.0d;
        double taxCreditPhaseOutStart = isSingle ? 8371.0d : 16742.0;
        double taxCreditPhaseOutRate = 0.013d;

        // The credit loses 1.3% of income above the start point and never drops below zero.
        // Example: single at 20000 loses 11629 × 0.013 = 151.18, leaving 263.82, so the tax is 930
        // − 263.82 = 666.18. At 52000 the credit is gone and the tax is 2418, or 93.00 over 26
        // pays.
        double taxCreditPhaseOutAmt = (totalTaxableAmt - taxCreditPhaseOutStart);
        taxCreditPhaseOutAmt = (taxCreditPhaseOutAmt < 0) ? 0.0d : taxCreditPhaseOutAmt;

        credit = credit - taxCreditPhaseOutAmt * taxCreditPhaseOutRate;
        credit = (credit < 0) ? 0.0d : credit;

        double tax = totalTaxableAmt * taxRate - credit;
        // The clamp comes before the division, so a credit larger than the tax yields zero
        // withholding.
        tax = (tax < 0.0) ? 0d : tax;
        taxAmt = tax / input.getNumberOfPays();
        logger.info("State Income Tax amount=" + taxAmt);
        return BigDecimal.valueOf(taxAmt).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("UT");
            withholdInfo.setLabel3("State Filing Status: ");
            withholdInfo.setField3(Arrays.asList(filingStatuses));
            withholdInfo.setLabel4("Exemptions: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
        }
        // Defaults of Single and 1 are restored on each call to the reused form.
        withholdInfo.setField3Value(filingStatuses[0]);
        withholdInfo.setField4("1");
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
