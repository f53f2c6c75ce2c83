/*
 * Computes per-pay state withholding by annualizing the pay's taxable wage and subtracting three
 * deductions: an 8000 standard deduction, 930 per exemption and 800 per age-65-or-blind exemption.
 * The rest goes to the inherited calcBracketTax with a four-band table. The form collects both
 * exemption counts, which are kept in the employee's first and second state info fields.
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

public class StateTaxVA extends AbstractStateTax {
    private static Logger logger = LogManager.getLogger(StateTaxVA.class);
    private StateTaxWithholdInfo withholdInfo = null;

    /**
     * Rows are {lower bound, upper bound or -1 for none, rate, amount}. The fourth column equals
     * the tax accrued at the lower bound: 3000 × 0.02 = 60, then 60 + 2000 × 0.03 = 120, then 120
     * + 12000 × 0.05 = 720.
     */
    private double[][] brackets = {
        {0.0d, 3000.0d, 0.02d, 0},
        {3000.0d, 5000.0d, 0.03d, 60.0d},
        {5000.0d, 17000.0d, 0.05d, 120.0d},
        {17000.0d, -1, 0.0575d, 720.0d}};

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }

        double taxAmt = 0;
        logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
        EmployeeDao empl = input.getEmployee();
        // A blank count means zero; non-numeric text makes Integer.parseInt throw.
        int allowance = Utils.isEmpty(empl.getStateInfo1()) ? 0 : Integer.parseInt(empl.getStateInfo1());
        int agedBlindAllowance = Utils.isEmpty(empl.getStateInfo2()) ? 0 : Integer.parseInt(empl.getStateInfo2());

        int standardDedution = 8000;
        double allownceAmt = 930.0d;
        double agedBlindAllownceAmt = 800.0d;

        double totalTaxableAmt = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        // Example: 2000 per pay over 26 pays is 52000; one exemption and no age-or-blind
        // exemptions leave 52000 − 8000 − 930 = 43070. No floor is applied, so large deductions
        // pass a negative amount on to calcBracketTax.
        totalTaxableAmt = (totalTaxableAmt - standardDedution - allowance * allownceAmt - agedBlindAllowance * agedBlindAllownceAmt);
        double totalTaxAmt = calcBracketTax(brackets, totalTaxableAmt);
        taxAmt = totalTaxAmt / input.getNumberOfPays();
        logger.info("State Income Tax amount=" + taxAmt);
        return BigDecimal.valueOf(taxAmt).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("VA");
            withholdInfo.setLabel3(null);
            withholdInfo.setLabel4("Exemptions: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5("Age 65 or Blind Exemptions: ");
            withholdInfo.setField5Type(InputFieldType.INTEGER);
            withholdInfo.setLabel6(null);
            withholdInfo.setLabel7(null);
        }
        // Defaults of 1 exemption and 0 age-or-blind exemptions are reset on each call to the
        // reused form.
        withholdInfo.setField4("1");
        withholdInfo.setField5("0");
        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empl) {
        initStateTaxWithholdInfoImpl();
        if (empl != null) {
            withholdInfo.setField4(empl.getStateInfo1());
            withholdInfo.setField5(empl.getStateInfo2());
        }
        return withholdInfo;
    }

    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao empl, StateTaxWithholdInfo info) {
        if (empl == null || info == null) return;

        empl.setStateInfo1(info.getField4());
        empl.setStateInfo2(info.getField5());
    }
}
