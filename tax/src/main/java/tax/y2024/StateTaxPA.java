/*
 * Withholds a flat 3.07% of each pay's taxable wage as state tax, with no annualizing. As a side
 * effect it stores up to three local tax amounts on the input: two earned-income amounts from
 * stored rates and a per-pay share of an annual Local Services Tax. The withhold form collects
 * resident and non-resident PSD codes and rates plus the LST amount. saveStateTaxWithholdInfoImpl
 * writes these into the employee's three local tax name and rate slots, which the calculation
 * later reads.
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

public class StateTaxPA extends AbstractStateTax {
    private static Logger logger = LogManager.getLogger(StateTaxPA.class);
    private StateTaxWithholdInfo withholdInfo = null;

    @Override
    public BigDecimal calcStateIncomeTax(StateTaxInput input) {
        if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0) {
            logger.error("Empty input or Unknown pay frequency - " + input);
            return BigDecimal.ZERO;
        }

        double taxAmt = 0;
        logger.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

        double income = input.getTaxableAmt().doubleValue();
        // Example: a 2000.00 pay gives 61.40 of state tax.
        taxAmt = income * 0.0307d;
        logger.info("State Income Tax amount=" + taxAmt);

        EmployeeDao empl = input.getEmployee();
        if (empl != null) {
            // calculate local tax. A bad or blank rate leaves only its own local amount unset;
            // the others are still calculated, and the state tax is still returned.
            if (!Utils.isEmpty(empl.getLocalTaxName1())) {
                try {
                    // Rates are stored as fractions, as the form prompt asks: a stored 0.01 on a
                    // 2000.00 pay gives 20.00.
                    input.setLocalTaxAmt1(BigDecimal.valueOf(income * Double.parseDouble(empl.getLocalTaxRate1()))
                        .setScale(2, RoundingMode.HALF_UP));
                }
                catch (Exception e) {
                    logger.error("Invalid tax rate [{}]", empl.getLocalTaxRate1());
                }
            }
            if (!Utils.isEmpty(empl.getLocalTaxName2())) {
                try {
                    input.setLocalTaxAmt2(BigDecimal.valueOf(income * Double.parseDouble(empl.getLocalTaxRate2()))
                        .setScale(2, RoundingMode.HALF_UP));
                }
                catch (Exception e) {
                    logger.error("Invalid tax rate [{}]", empl.getLocalTaxRate2());
                }
            }

            int numberOfPays = input.getPayPeriod().getNumberOfPays();
            if (!Utils.isEmpty(empl.getLocalTaxName3())) {  // LST
                // The earlier guard rules out only zero pays, so this test also skips negative
                // counts; pays with no positive income carry no LST share.
                if (numberOfPays > 0 && income > 0) {
                    try {
                        double lstRate = Double.parseDouble(empl.getLocalTaxRate3());
                        // The third rate slot holds an annual amount here, not a percentage: 52.00
                        // over 26 pays gives 2.00 per pay.
                        input.setLocalTaxAmt3(BigDecimal.valueOf(lstRate/numberOfPays).setScale(2, RoundingMode.HALF_UP));
                    }
                    catch (Exception e) {
                        logger.error("Invalid tax rate [{}]", empl.getLocalTaxRate3());
                    }
                }
            }
        }
        // State tax is rounded only here; each local amount was rounded when it was set.
        return BigDecimal.valueOf(taxAmt).setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
        // The form object is built once and reused for every employee.
        if (withholdInfo == null) {
            withholdInfo = new StateTaxWithholdInfo();
            withholdInfo.setState("PA");
            withholdInfo.setLabel3(null); // EIT = 3.07%
            withholdInfo.setLabel4("Resident PSD Code: ");
            withholdInfo.setField4Type(InputFieldType.TEXT);
            withholdInfo.setLabel5("Total Resident EIT Rate: ");
            withholdInfo.setField5Type(InputFieldType.DECIMAL);
            withholdInfo.setPrompt5("enter a value of 0.0x for x%");
            withholdInfo.setLabel6(null);
            withholdInfo.setLabel7("Non-Resident PSD Code: ");
            withholdInfo.setField7Type(InputFieldType.TEXT);
            withholdInfo.setPrompt7("Non-PA Resident");
            withholdInfo.setLabel8("Non-Resident EIT Rate: ");
            withholdInfo.setField8Type(InputFieldType.DECIMAL);
            withholdInfo.setPrompt8("enter a value of 0.0x for x%");
            withholdInfo.setLabel10("Local Services Tax (LST) Amount: ");
            withholdInfo.setField10Type(InputFieldType.DECIMAL);
            withholdInfo.setPrompt10("enter LST amount, e.g. 52.00");
        }

        // Values are cleared on every call, so a form for a new employee does not keep the
        // previous employee's codes and rates.
        withholdInfo.setField4(null);
        withholdInfo.setField5(null);
        withholdInfo.setField7(null);
        withholdInfo.setField8(null);
        withholdInfo.setField10(null);

        return withholdInfo;
    }

    @Override
    public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao empl) {
        initStateTaxWithholdInfoImpl();
        if (empl != null) {
            // Reload or use prompt
            withholdInfo.setField4(empl.getLocalTaxName1());
            withholdInfo.setField5(empl.getLocalTaxRate1());
            withholdInfo.setField7(empl.getLocalTaxName2());
            withholdInfo.setField8(empl.getLocalTaxRate2());
            withholdInfo.setField10(empl.getLocalTaxRate3());
        }

        return withholdInfo;
    }

    @Override
    public void saveStateTaxWithholdInfoImpl(EmployeeDao empl, StateTaxWithholdInfo info) {
        if (empl == null || info == null) return;

        // Fields 4 and 5 become local slot 1 and fields 7 and 8 become slot 2, the two rate-based
        // taxes; field 10 becomes slot 3.
        empl.setLocalTaxName1(info.getField4());
        empl.setLocalTaxRate1(info.getField5());
        empl.setLocalTaxName2(info.getField7());
        empl.setLocalTaxRate2(info.getField8());
        // Slot 3 always gets the name LST, so calcStateIncomeTax finds a name before the LST
        // branch. It then parses whatever amount was entered, logging and skipping it if the
        // amount is blank or invalid.
        empl.setLocalTaxName3("LST");
        empl.setLocalTaxRate3(info.getField10());
    }
}
