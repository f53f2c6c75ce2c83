/*
 * Computes North Carolina 2025 withholding per pay period at a flat 4.35%. Annual pay, less a
 * standard deduction chosen by filing status and 2500 per allowance, is taxed and split back per
 * pay. The withholding form offers two filing statuses and an integer allowance count. It is built
 * once into a shared field, defaulted on init, refilled from the employee on get and saved back on
 * save.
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
 * North Carolina State Tax 2025
 * 
 */
public class StateTaxNC extends AbstractStateTax {

  private static Logger log = LogManager.getLogger(StateTaxNC.class);

  /**
   * Subtracted once per allowance; zero or negative allowance counts subtract nothing.
   */
  private double exemptionAmount = 2500;
  private double taxRate = 0.0435;
  private double singleDeduction = 12750;
  private double headOfHouseholdDeduction = 19125;

  /**
   * Index 1 must stay identical to the literal compared in calcStateIncomeTax; every other status,
   * null included, takes the single deduction.
   */
  private final String[] filingStatuses =
      new String[] {"Single, Married, or Surviving Spouse", "Head of Household"};

  
  private StateTaxWithholdInfo withholdInfo = null; // for UI display
 

  /**
   * North Carolina State Tax 
   * 
   * @param input pay period & pay
   * @return tax amount
   */
  @Override
  public BigDecimal calcStateIncomeTax(StateTaxInput input) {
    if (input == null || input.getPayPeriod() == null
        || input.getPayPeriod().getNumberOfPays() == 0) {
      log.error("Empty input or Unknown pay frequency - " + input);
      return BigDecimal.ZERO;
    }

    EmployeeDao employee = input.getEmployee();
    // stateInfo1 must hold an integer; null or blank counts as zero, and non-numeric text throws
    // NumberFormatException here.
    int allowances = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.valueOf(employee.getStateInfo1());

    // E.g. 2000 per pay × 26 pays = 52000.
    double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
    double stateIncomeTax;
    // Case-insensitive; a non-head-of-household employee at 52000 gets 52000 − 12750 = 39250.
    if ("Head of Household".equalsIgnoreCase(employee.getStateFilingStatus())) {
      stateIncomeTax = (annualIncome - headOfHouseholdDeduction);
    } else {
      stateIncomeTax = (annualIncome - singleDeduction);
    }

    // With 2 allowances, 39250 − 5000 = 34250.
    if (allowances > 0) {
      stateIncomeTax -= allowances * exemptionAmount;
    }

    // A negative base is clamped to zero; otherwise 34250 × 0.0435 = 1489.88 a year, about 57.30
    // over 26 pays.
    stateIncomeTax = (stateIncomeTax < 0) ? 0
        : stateIncomeTax * taxRate / input.getNumberOfPays().doubleValue();
    log.info("State Income Tax amount=" + stateIncomeTax);
    // Rounded half up to whole dollars: 57.30 → 57.00.
    return BigDecimal.valueOf(stateIncomeTax).setScale(0, RoundingMode.HALF_UP).setScale(2);
  }

  /**
   * Initialize state tax withhold info
   * @return StateTaxWithholdInfo 
   */
  @Override
  public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    if (withholdInfo == null) {
      withholdInfo = new StateTaxWithholdInfo();
      withholdInfo.setState("NC");
      withholdInfo.setLabel3("State Filing Status: ");
      withholdInfo.setField3(Arrays.asList(filingStatuses));
      withholdInfo.setLabel4("Allowances: ");
      withholdInfo.setField4Type(InputFieldType.INTEGER);
      withholdInfo.setLabel5(null);
      withholdInfo.setLabel6(null);
    }
    withholdInfo.setField3Value(filingStatuses[0]);
    // Default of one allowance, reapplied on every call.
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
