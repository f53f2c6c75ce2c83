/*
 * Computes an annual state withholding figure from one pay's taxable wage and federal tax, returns
 * the per-pay share rounded to cents, and builds, loads and saves the employee's filing-status and
 * allowance inputs. calcStateIncomeTax annualizes both amounts into instance fields, caps federal
 * tax at 8250, and picks one of four helpers. The choice depends on whether income is below 50000
 * and whether the filer is single with fewer than 3 allowances. The two higher-income helpers
 * first lower the federal cap through findBracketAmount and may zero the allowances, and all four
 * subtract 249 per remaining allowance.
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

import util.Utils;

public class StateTaxOR extends AbstractStateTax {
    private static Logger logger = LogManager.getLogger(StateTaxOR.class);
    /**
     * These fields hold working state for one call. calcStateIncomeTax resets taxableTotal,
     * federalTaxCapped, allowances and singleFiling at its start, and the calcOrTax helpers read
     * them. The two High helpers also overwrite allowances and federalTaxCapped before using them.
     */
    private double taxableTotal;
    private double federalTaxCapped;
    private int allowances;
    private boolean singleFiling;
    private StateTaxWithholdInfo withholdInfo = null;
    /**
     * Only index 0 counts as single, compared case-insensitively; any other status, null included,
     * is treated as not single. The same array supplies the choice list shown in the withhold
     * form.
     */
    private String[] filingStatuses = {
        "Single",
        "Married"
    };
    // bracket amount for adjustment on federal tax
    private double[][][] bracketTable = {
        {
            {50000, 125000, 8250}, // Single
            {125000, 130000, 6600},
            {130000, 135000, 4950},
            {135000, 140000, 3300},
            {140000, 145000, 1650},
            {145000, -1, 0} // No Deduction
        },
        {
            {50000, 250000, 8250},
            {250000, 260000, 6600},
            {260000, 270000, 4950},
            {270000, 280000, 3300},
            {280000, 290000, 1650},
            {290000, -1, 0} // No Deduction
        }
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

        // A blank value means no allowances; non-numeric text makes Integer.parseInt throw, and
        // nothing here catches it.
        allowances = Utils.isEmpty(empl.getStateInfo1()) ? 0 : Integer.parseInt(empl.getStateInfo1());
        taxableTotal = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();  // annual taxable income
        federalTaxCapped = input.getFederalTaxAmt().doubleValue() * input.getNumberOfPays();  // annual federal tax
        // This first cap applies on every path; the High helpers may lower it further according to
        // the income bracket.
        federalTaxCapped = (federalTaxCapped > 8250.0) ? 8250.0d : federalTaxCapped;

        String filingStatus = empl.getStateFilingStatus();
        this.singleFiling = filingStatuses[0].equalsIgnoreCase(filingStatus);

        if (taxableTotal < 50000) {
            taxAmt = singleFiling && allowances < 3 ? calcOrTaxLow(this) : calcOrTaxLow2(this);
        }
        else {
            taxAmt = singleFiling && allowances < 3 ? calcOrTaxHigh1(this) : calcOrTaxHigh2(this);
        }

        // A negative annual tax, possible when the 249-per-allowance credit exceeds the band
        // amount, becomes zero; otherwise the annual figure is spread evenly over the pays.
        taxAmt = (taxAmt < 0.0) ? 0d : taxAmt / input.getNumberOfPays();
        logger.info("State Income Tax amount=" + taxAmt);
        return BigDecimal.valueOf(taxAmt).setScale(2, RoundingMode.HALF_UP);
    }

    // Single filers with fewer than 3 allowances, annual income below 50000.
    private double calcOrTaxLow(StateTaxOR orTax) {
        // Example: annual income 30000, federal tax 3000 and 1 allowance give amt = 24255, which
        // is in the top band: 888 + 13505 × 0.0875 − 249 = 1820.69.
        double amt = orTax.taxableTotal - orTax.federalTaxCapped - 2745.0d;
        double tax = 0;
        if (amt <= 0.0) {
            tax = 0.0d;
        }
        else if (amt < 4300.0d) {
            tax = 249.0d + amt * 0.0475d - 249 * orTax.allowances;
        }
        else if (amt < 10750.0d) {
            tax = 453.0d + (amt - 4300.0d) * 0.0675d - 249 * orTax.allowances;
        }
        else {
            tax = 888.0d + (amt - 10750.0d) * 0.0875d - 249 * orTax.allowances;
        }
        return tax;
    }

    // All other filers (not single, or 3 or more allowances), annual income below 50000.
    private double calcOrTaxLow2(StateTaxOR orTax) {
        double amt = orTax.taxableTotal - orTax.federalTaxCapped - 5495.0d;
        double tax = 0;
        if (amt <= 0.0) {
            tax = 0.0d;
        }
        else if (amt < 8600.0d) {
            tax = 249.0d + amt * 0.0475d - 249 * orTax.allowances;
        }
        else if (amt < 21500.0d) {
            tax = 658.0d + (amt - 8600.0d) * 0.0675d - 249 * orTax.allowances;
        }
        else {
            tax = 1529.0d + (amt - 21500.0d) * 0.0875d - 249 * orTax.allowances;
        }
        return tax;
    }

    // Single filers with fewer than 3 allowances, annual income of 50000 or more.
    private double calcOrTaxHigh1(StateTaxOR orTax) {
        // This writes the field, so the formulas below subtract nothing for allowances; the next
        // call re-reads the count from the employee.
        orTax.allowances = (orTax.taxableTotal > 100000) ? 0 : orTax.allowances;
        double incomeBracketAdj = findBracketAmount(singleFiling);
        orTax.federalTaxCapped = (orTax.federalTaxCapped > incomeBracketAdj) ? incomeBracketAdj : orTax.federalTaxCapped;

        // Example: a single filer at 127000 with 9000 federal tax is first capped to 8250, then to
        // the bracket's 6600. That gives amt = 117655 and a tax of 639 + 106905 × 0.0875 =
        // 9993.19, with the allowances already zeroed.
        double amt = orTax.taxableTotal - orTax.federalTaxCapped - 2745.0d;

        double tax = 0;
        // High helpers run only when taxableTotal is at least 50000, and federal tax is at most
        // 8250, so amt is at least 39005 here. This zero branch is reached only at that exact
        // floor.
        if (amt <= 39005.0) {
            tax = 0.0d;
        }
        else if (amt < 125000.0d) {
            tax = 639.0d + (amt - 10750.0d) * 0.0875d - 249 * orTax.allowances;
        }
        else {
            tax = 10636.0d + (amt - 125000.0d) * 0.099d - 249 * orTax.allowances;
        }
        return tax;
    }

    // All other filers (not single, or 3 or more allowances), annual income of 50000 or more.
    private double calcOrTaxHigh2(StateTaxOR orTax) {
        // This helper also serves single filers with 3 or more allowances, so the 100000 limit and
        // the bracket table still follow singleFiling. Other filers lose their allowances only
        // above 200000.
        if ((singleFiling && orTax.taxableTotal > 100000) || (!singleFiling && orTax.taxableTotal > 200000)) {
            orTax.allowances = 0;
        }
        double incomeBracketAdj = findBracketAmount(singleFiling);
        orTax.federalTaxCapped = (orTax.federalTaxCapped > incomeBracketAdj) ? incomeBracketAdj : orTax.federalTaxCapped;

        double amt = orTax.taxableTotal - orTax.federalTaxCapped - 5495.0d;

        double tax = 0;
        // By the same floor reasoning as the single path, 50000 − 8250 − 5495 = 36255 is the
        // smallest amt possible here.
        if (amt <= 36255.0) {
            tax = 0.0d;
        }
        else if (amt < 250000.0d) {
            tax = 1280.0d + (amt - 21500.0d) * 0.0875d - 249 * orTax.allowances;
        }
        else {
            tax = 21274.0d + (amt - 250000.0d) * 0.099d - 249 * orTax.allowances;
        }
        return tax;
    }

    // find amount of corresponding income bracket for adjustment
    private double findBracketAmount(boolean isSingle) {
        double amt = 0;
        int idx = isSingle ? 0 : 1;
        // Scans the chosen table for the row whose range holds taxableTotal; an upper bound of -1
        // matches anything at or above its lower bound. Below 50000 no row matches and 0 is
        // returned, but only the High helpers call this, after the 50000 test. Example: single at
        // 127000 falls in 125000–130000 and returns 6600.
        for (int i = 0; i < bracketTable[idx].length; i++) {
            if (taxableTotal >= bracketTable[idx][i][0]
                && (taxableTotal < bracketTable[idx][i][1] || bracketTable[idx][i][1] < 0)) {
                amt = bracketTable[idx][i][2];
                break;
            }
        }
        return amt;
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        // The form object is built once per instance and reused; the two value fields below are
        // reset to Single and 1 on every call, so a fresh form starts from defaults.
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("OR");
            withholdInfo.setLabel3("State Filing Status: ");
            withholdInfo.setField3(Arrays.asList(filingStatuses));
            withholdInfo.setLabel4("Allowances: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
        }
        withholdInfo.setField3Value(filingStatuses[0]);
        withholdInfo.setField4("1");
        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empl) {
        // Starts from the defaults set by initStateTaxWithholdInfoImpl, then shows the employee's
        // stored status and allowance text; with no employee the defaults remain.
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

        // Fields 3 and 4 go back to the employee fields that calcStateIncomeTax reads as the
        // filing status and the allowance count.
        empl.setStateFilingStatus(info.getField3Value());
        empl.setStateInfo1(info.getField4());
    }
}
