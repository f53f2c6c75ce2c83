/*
 * Computes per-pay state withholding from annual taxable income, using the employee's stored
 * exemption count. Each exemption takes off 4610, plus 10% of income capped at 6925. A three-band
 * table is then applied as rate times income minus a band constant. The form offers only the
 * exemption count, which is stored in the employee's first state info field.
 */
package tax.y2024;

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

public class StateTaxSC extends AbstractStateTax {
    private static Logger logger = LogManager.getLogger(StateTaxSC.class);
    private final BigDecimal allowanceAmount = new BigDecimal(4610d);
    private final BigDecimal maxDeduction = new BigDecimal(6925d);
    private final BigDecimal deductionRate = new BigDecimal("0.10");
    /**
     * Rows are {lower bound, upper bound or -1 for none, rate, amount to subtract}. The constants
     * keep the bands continuous: at 17330, both 0.03 × 17330 − 103.8 and 0.064 × 17330 − 693.02
     * give 416.10.
     */
    private double[][] brackets = {
        {0, 3460, 0.0d, 0.0d},
        {3460, 17330, 0.03d, 103.8d},
        {17330, -1, 0.064d, 693.02d},
    };
    private StateTaxWithholdInfo withholdInfo = null;

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }

        BigDecimal taxAmt = BigDecimal.ZERO;
        BigDecimal numberOfPays = new BigDecimal(input.getNumberOfPays());
        EmployeeDao empl = input.getEmployee();
        int allowances = Utils.isEmpty(empl.getStateInfo1()) ? 0 : Integer.parseInt(empl.getStateInfo1());

        BigDecimal totalIncome = input.getTaxableAmt().multiply(numberOfPays);
        BigDecimal totalTaxableAmt = totalIncome;

        // Both deductions apply only with at least one exemption; with none, the whole annual
        // income is taxed.
        if (allowances > 0) {
            BigDecimal allowanceQty = new BigDecimal(allowances);

            BigDecimal allowanceDeduction = allowanceAmount.multiply(allowanceQty);
            BigDecimal percentDeduction = totalIncome.multiply(deductionRate);
            if (percentDeduction.compareTo(maxDeduction) > 0) {
                percentDeduction = maxDeduction;
            }

            totalTaxableAmt = totalTaxableAmt.subtract(allowanceDeduction).subtract(percentDeduction);
        }

        // Rounding up to whole dollars only selects the band; the tax is still figured on the
        // unrounded amount. A negative result matches no row, so the tax stays zero. Bands do not
        // overlap, so at most one row matches even though the loop never stops early.
        int taxableWholeDollars = totalTaxableAmt.setScale(0, RoundingMode.CEILING).intValue();
        for (int i = 0; i < brackets.length; i++) {
            if (taxableWholeDollars >= brackets[i][0] && (brackets[i][1] < 0 || taxableWholeDollars < brackets[i][1])) {
                // match found
                taxAmt = totalTaxableAmt.multiply(new BigDecimal(brackets[i][2])).subtract(new BigDecimal(brackets[i][3]));
            }
        }

        // Example: 2000 per pay over 26 pays is 52000. Two exemptions remove 9220 and 10% removes
        // 5200, leaving 37580 in the top band: 37580 × 0.064 − 693.02 = 1712.10, or 65.85 per pay.
        taxAmt = taxAmt.divide(numberOfPays, 2, RoundingMode.HALF_UP);
        return taxAmt;
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("SC");
            withholdInfo.setLabel3(null);
            withholdInfo.setLabel4("Exemptions:");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
        }
        // The default of 1 exemption is restored on each call, before any employee value is
        // loaded.
        withholdInfo.setField4("1");
        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empl) {
        initStateTaxWithholdInfoImpl();
        if (empl != null) {
            // Reload or use prompt
            withholdInfo.setField4(empl.getStateInfo1());
        }
        return withholdInfo;
    }

    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao empl, StateTaxWithholdInfo info) {
        if (empl == null || info == null) return;

        empl.setStateInfo1(info.getField4());
    }
}
