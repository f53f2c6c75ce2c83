/*
 * Computes per-pay-period state income tax at one flat rate after subtracting, per period, a
 * filing-status deduction plus a fixed amount per dependent allowance, both spread over the year's
 * pays. The withholding-form methods share one cached StateTaxWithholdInfo: init builds it once
 * and resets defaults, get overlays the employee's status and allowance count, and save writes
 * them back.
 */
package tax.y2025;

import base.InputFieldType;

import dbaccess.EmployeeDao;
import dbaccess.PayPeriodDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

public class StateTaxGA extends AbstractStateTax {

    private static Logger logger = LogManager.getLogger(StateTaxGA.class);

    /**
     * Index 0 serves the joint status and index 1 single or head of household; index 2 catches
     * every other value.
     */
    private final double[] standardDeductions = {24000.0, 12000.0, 12000.0};
    private final double allowanceAmount = 4000.0;
    private final double taxRate = 0.0539;
    private final String[] filingStatuses = {"Single", "Head of Household", "Married Filing Joint", 
        "Married Filing Separate"};
    private StateTaxWithholdInfo withholdInfo = null;

    public StateTaxGA() {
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
        // The allowance count comes from stateInfo1; blank means 0, and non-numeric text makes
        // parseInt throw.
        int allowances = Utils.isEmpty(emp.getStateInfo1()) ? 0 : Integer.parseInt(emp.getStateInfo1());
        double taxableAmt = input.getTaxableAmt().doubleValue();       
        PayPeriodDao payPeriod = input.getPayPeriod();
        String filingStatus = emp.getStateFilingStatus();
        double stdDeduction = standardDeductions[0];
        // Any status that matches none of the first three names, null or unknown included, falls
        // to the else branch.
        if (filingStatuses[2].equalsIgnoreCase(filingStatus)) { // MFJ
            stdDeduction = standardDeductions[0];
        } else if (filingStatuses[0].equalsIgnoreCase(filingStatus) 
                || filingStatuses[1].equalsIgnoreCase(filingStatus)) { // S or H
            stdDeduction = standardDeductions[1];
        } else { // MFS
            stdDeduction = standardDeductions[2];
        }
        Integer num = payPeriod.getNumberOfPays();
        if (num != null && num.intValue() != 0) {
            // The annual deductions are spread over the pays and taken from the period amount,
            // which stays unannualized. E.g. single, one allowance, 26 pays: (12000 + 4000) / 26 =
            // 615.38, so 2000 becomes 1384.62.
            taxableAmt = taxableAmt - (stdDeduction + allowances * allowanceAmount) / num.intValue();
        }
        logger.info("Taxable amount after deductions=" + taxableAmt);
        // Deductions above the period amount give zero rather than a negative tax.
        if (taxableAmt <= 0) {
            return BigDecimal.ZERO;
        }
        logger.info("GA State Tax amount=" + taxableAmt * taxRate);
        // E.g. 1384.62 × 0.0539 = 74.63, rounded half up to cents.
        return new BigDecimal(taxableAmt * taxRate).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("GA");
            withholdInfo.setLabel3("State Filing Status: ");
            withholdInfo.setField3(Arrays.asList(filingStatuses));
            withholdInfo.setLabel4("Dependent Allowances: ");
            withholdInfo.setField4Type(InputFieldType.INTEGER);
            withholdInfo.setLabel5(null);
            withholdInfo.setLabel6(null);
        }
        // Defaults are reset on each call, so get starts from Single and zero allowances before
        // overlaying.
        withholdInfo.setField3Value(filingStatuses[0]);
        withholdInfo.setField4("0");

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

        emp.setStateFilingStatus(info.getField3Value());
        emp.setStateInfo1(info.getField4());
    }
}
