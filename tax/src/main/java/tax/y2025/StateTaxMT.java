/*
 * Computes Montana 2025 withholding per pay period from annualized taxable pay alone, using one
 * bracket table with no deduction or filing status. The withholding form shows only an integer
 * exemption count, which the calculation does not read. The form is cached in a field, defaulted
 * on init, refilled from the employee on get and saved back on save.
 */
package tax.y2025;

import base.InputFieldType;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

/**
 * Montana State Tax 2025
 */
public class StateTaxMT extends AbstractStateTax {
  private static Logger log = LogManager.getLogger(StateTaxMT.class);

  private StateTaxWithholdInfo withholdInfo = null; // for UI display

  /**
   * Rows hold a lower limit, an upper limit (-1 for the open top), a rate and an amount matching
   * the tax below the row: (36100 − 15000) × 0.047 = 991.70 → 992.
   */
  private double[][] taxBrackets = new double[][] { 
          { 0, 15000, 0, 0 },
          { 15000, 36100, 0.047, 0 },
          { 36100, -1, 0.059, 992 }, 
  };

  /**
   * Calculate Montana State Tax given income.
   */ 
  @Override
  public BigDecimal calcStateIncomeTax(StateTaxInput input) {
    // Returns zero before a zero pay count could be divided by.
    if (input == null || input.getPayPeriod() == null
        || input.getPayPeriod().getNumberOfPays() == 0) {
      log.error("Empty input or Unknown pay frequency - " + input);
      return BigDecimal.ZERO;
    }

    // calculate State Income Tax
    log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
    // E.g. 1500 per pay × 26 = 39000, passed unchanged to the inherited bracket calculation.
    double annualTaxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
    
    double stateIncomeTax = calcBracketTax(taxBrackets, annualTaxableIncome );

    // get tax per pay period
    stateIncomeTax = (stateIncomeTax < 0) ? 0 : stateIncomeTax / input.getNumberOfPays();

    log.info("State Income Tax amount=" + stateIncomeTax);
    // Rounded half up to whole dollars, then shown with two decimals.
    return BigDecimal.valueOf(stateIncomeTax).setScale(0, RoundingMode.HALF_UP).setScale(2);
  }

  @Override
  public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    if (withholdInfo == null) {
      withholdInfo = new StateTaxWithholdInfo();
      withholdInfo.setState("MT");
      withholdInfo.setLabel3(null);
      withholdInfo.setLabel4("Exemptions: ");
      withholdInfo.setField4Type(InputFieldType.INTEGER);
      withholdInfo.setLabel5(null);
      withholdInfo.setLabel6(null);
    }
    // Reset on every call, so get overwrites it with the employee's value right after.
    withholdInfo.setField4("1");
    return withholdInfo;
  }

  @Override
  public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao e) {
    initStateTaxWithholdInfoImpl();
    if (e != null) {
      withholdInfo.setField4(e.getStateInfo1());
    }
    return withholdInfo;
  }

  @Override
  public void saveStateTaxWithholdInfoImpl(EmployeeDao e, StateTaxWithholdInfo info) {
 
    if (e != null && info != null) {
      // Only the exemption count is stored, in stateInfo1.
      e.setStateInfo1(info.getField4());
    }
  }
}
