/*
 * Computes Mississippi 2025 withholding per pay period at one flat rate. Annual pay, less a filing
 * status deduction, the employee's exemption amount and a fixed 10000, is taxed at 4.4% and split
 * back per pay. A withholding form, built lazily and cached in a field, shows the filing status
 * and a currency exemption amount. Get refills the form from the employee, and save copies the
 * status and amount back.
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

/**
 * Mississippi Tax 2025
 *
 */
public class StateTaxMS extends AbstractStateTax {

  private static Logger log = LogManager.getLogger(StateTaxMS.class);
  /**
   * Shared across calls: init resets its defaults and get overwrites them, so every caller holds
   * the same object.
   */
  private StateTaxWithholdInfo withholdInfo = null; // for UI display

  /**
   * Matched by index and case-insensitively in the calculation; index 0 is the form default.
   */
  private String[] filingStatuses =
      new String[] {"Single", "Married", "Head of Household", "Married Both Spouses Working"};

  /**
   * Calculate Mississippi State Income Tax: annual income less the filing status deduction,
   * the exemption amount and a further 10000, taxed at 4.4% and split over the pay periods.
   * 
   * @param input tax input
   * @return State Income Tax
   */
  @Override
  public BigDecimal calcStateIncomeTax(StateTaxInput input) {

    if (input == null || input.getPayPeriod() == null
        || input.getPayPeriod().getNumberOfPays() == 0) {
      log.error("Empty input or Unknown pay frequency - " + input);
      return BigDecimal.ZERO;
    }
 
    log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
    EmployeeDao employee = input.getEmployee();

    double annualTaxableIncome =
        input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
    // stateInfo1 holds the exemption as a dollar amount; null or blank counts as zero, and
    // non-numeric text throws NumberFormatException.
    double exemptions =
        Utils.isEmpty(employee.getStateInfo1()) ? 0.0 : Double.parseDouble(employee.getStateInfo1());
    String stateFilingStatus = employee.getStateFilingStatus();
    // Stays 0 for a status outside the list.
    double standardDeduction = 0.0;
    if (filingStatuses[0].equalsIgnoreCase(stateFilingStatus)) {
      standardDeduction = 2300;
    } else if (filingStatuses[1].equalsIgnoreCase(stateFilingStatus)) {
      standardDeduction = 4600;
    } else if (filingStatuses[2].equalsIgnoreCase(stateFilingStatus)) {
      standardDeduction = 3400;
    } else if (filingStatuses[3].equalsIgnoreCase(stateFilingStatus)) {
      standardDeduction = 2300;
    }

    // E.g. Single at 24000 a year with no exemption: (24000 − 2300 − 0 − 10000) × 0.044 = 514.80.
    double stateIncomeTax = (annualTaxableIncome - standardDeduction - exemptions - 10000) * 0.044;
    // Income below the deductions gives a negative value, which is clamped to zero; otherwise
    // 514.80 over 12 pays is 42.90.
    stateIncomeTax =
        (stateIncomeTax < 0) ? 0 : stateIncomeTax / input.getNumberOfPays().doubleValue();
    log.info("State Income Tax amount=" + stateIncomeTax);
    // Rounded half up to whole dollars and shown with two decimals: 42.90 → 43.00.
    return BigDecimal.valueOf(stateIncomeTax).setScale(0, RoundingMode.HALF_UP).setScale(2);
  }

  /**
   * initialize state tax withhold info
   */
  @Override
  public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    if (withholdInfo == null) {
      withholdInfo = new StateTaxWithholdInfo();
      withholdInfo.setState("MS");
      withholdInfo.setLabel3("State Filing Status: ");
      withholdInfo.setField3(Arrays.asList(filingStatuses));
      withholdInfo.setLabel4("Exemption Amount: ");
      withholdInfo.setField4Type(InputFieldType.CURRENCY);
      withholdInfo.setLabel5(null);
      withholdInfo.setLabel6(null);
    }
    withholdInfo.setField3Value(filingStatuses[0]);
    withholdInfo.setField4("0"); // default employee exemptions
    return withholdInfo;
  } 

  @Override
  public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao e) {
    // Defaults are reapplied before the employee's values, so with no employee the form shows
    // Single and 0.
    initStateTaxWithholdInfoImpl();
    if (e != null) {
      withholdInfo.setField3Value(e.getStateFilingStatus());
      withholdInfo.setField4(e.getStateInfo1());
      withholdInfo.setField5(e.getStateInfo2());
    }
    return withholdInfo;
  }

  @Override
  public void saveStateTaxWithholdInfoImpl(EmployeeDao e, StateTaxWithholdInfo info) { 
    // Only the status and exemption amount are saved; a null employee or form does nothing.
    if (e != null && info != null) {
      e.setStateFilingStatus(info.getField3Value());
      e.setStateInfo1(info.getField4());
    }
  }
}
