/*
 * Computes Nebraska 2025 withholding per pay period and rounds it to cents. Annual pay, less 2250
 * per exemption, goes through a single or married bracket table and is split back per pay. The
 * withholding form lists the two filing statuses and an integer exemption count. It is built once
 * into a shared field, defaulted on each init, refilled from the employee on get and copied back
 * onto the employee on save.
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
 * Nebraska State Income Tax 2025 
 *
 */
public class StateTaxNE extends AbstractStateTax {
  private static Logger log = LogManager.getLogger(StateTaxNE.class);

  private StateTaxWithholdInfo withholdInfo = null; // for UI display
  /**
   * Index 1 selects the married table; any other stored status, null included, uses the single
   * table at index 0.
   */
  private final String[] filingStatuses = new String[] {"Single", "Married"};
  /**
   * Subtracted per exemption from annual pay, e.g. 2 × 2250 = 4500.
   */
  private final double exemptionAmount = 2250d;
  // tax brackets for single and married
  private final double[][][] taxBrackets = new double[][][] { 
      { 
        { 0, 3310, 0, 0 },
        { 3310, 6480, 0.0226, 0 },
        { 6480, 21050, 0.0322, 71.64 },
        { 21050, 30510, 0.0491, 540.79 },
        { 30510, 38740, 0.0507, 1005.28 },
        { 38740, 72750, 0.0523, 1422.54 },
        { 72750, -1, 0.0537, 3201.26 },
      },
      { 
        { 0, 7910, 0, 0 },
        { 7910, 12560, 0.0226, 0 },
        { 12560, 31270, 0.0322, 105.09 },
        { 31270, 48650, 0.0491, 707.55 },
        { 48650, 60360, 0.0507, 1560.91 },
        { 60360, 80040, 0.0523, 2154.61 },
        { 80040, -1, 0.0537, 3183.87 },
    }
  };
  
  /**
   * Nebraska State Tax
   * 
   * @param input StateTaxInput
   * @return BigDecimal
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
    EmployeeDao empDao = input.getEmployee();

    // E.g. 1500 per pay × 26 = 39000.
    double annualTaxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays(); 

    // Null or blank counts as zero exemptions; non-numeric text throws NumberFormatException.
    int exemptionCount = (Utils.isEmpty(empDao.getStateInfo1())) ? 0 : Integer.parseInt(empDao.getStateInfo1()); // field 4
    int taxBracketIdx = (filingStatuses[1].equalsIgnoreCase(empDao.getStateFilingStatus())) ? 1 : 0; 

    // With 2 exemptions: 39000 − 4500 = 34500.
    annualTaxableIncome =  annualTaxableIncome - exemptionCount * exemptionAmount;

    // Table rows hold a lower limit, an upper limit (-1 open), a rate and an amount matching the
    // tax below the row, e.g. (6480 − 3310) × 0.0226 = 71.64.
    double stateIncomeTax = calcBracketTax(taxBrackets[taxBracketIdx], annualTaxableIncome);

    // get tax per pay period
    stateIncomeTax = (stateIncomeTax < 0) ? 0 : stateIncomeTax / input.getNumberOfPays();
    log.info("State Income Tax amount=" + stateIncomeTax);

    // Unlike the whole-dollar rounding in the other states, this keeps cents, rounding half up:
    // 45.678 → 45.68.
    return BigDecimal.valueOf(stateIncomeTax).setScale(2, RoundingMode.HALF_UP);
  }
  
  @Override
  public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    if (withholdInfo == null) {
      withholdInfo = new StateTaxWithholdInfo();
      withholdInfo.setState("NE");
      withholdInfo.setLabel3("State Filing Status: "); 
      withholdInfo.setField3(Arrays.asList(filingStatuses)); 
      withholdInfo.setLabel4("Exemptions: ");
      withholdInfo.setField4Type(InputFieldType.INTEGER);
      withholdInfo.setLabel5(null);
      withholdInfo.setLabel6(null);
    }
    // Defaults are reapplied on every call, so values from an earlier get are overwritten.
    withholdInfo.setField3Value(filingStatuses[0]);
    withholdInfo.setField4("1"); 
    return withholdInfo;
  }

 

  @Override
  public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao e) {
    initStateTaxWithholdInfoImpl();
    if (e != null) {
     
      withholdInfo.setField3Value(e.getStateFilingStatus()); 
      withholdInfo.setField4(e.getStateInfo1());
    }
    return withholdInfo;
  }

  @Override
  public void saveStateTaxWithholdInfoImpl(EmployeeDao e, StateTaxWithholdInfo info) { 
    // A null employee or form leaves the employee unchanged.
    if (e != null && info != null) { 
      e.setStateFilingStatus(info.getField3Value());
      e.setStateInfo1(info.getField4());
    }
  }
}
