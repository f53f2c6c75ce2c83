/*
 * Computes Missouri 2025 withholding for each pay period. It also computes a 1% city tax when the
 * employee's first local tax name matches one of the two listed cities, and writes that tax back
 * onto the input. Annual pay, less a deduction chosen by filing status, goes through the inherited
 * bracket calculation and is split back per pay. The withholding form object is built once and
 * cached in a field, then refilled from defaults or from an employee on each call. Saving copies
 * the form's filing status, exemption count and city back onto the employee.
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
 * Missouri State Income Tax 2025
 */
public class StateTaxMO extends AbstractStateTax {
  private static Logger log = LogManager.getLogger(StateTaxMO.class);

  /**
   * Created lazily by initStateTaxWithholdInfoImpl and reused afterwards, so every caller of the
   * init and get methods receives the same object, holding the values set by the latest call.
   */
  private StateTaxWithholdInfo withholdInfo = null; // for UI display

  // Missouri City Tax
  private BigDecimal cityTaxRate = BigDecimal.valueOf(0.01); // 1% regardless of filing status
  /**
   * Index 0 is the empty choice shown as the default local tax; only indexes 1 and 2 trigger the
   * city tax in calcStateIncomeTax.
   */
  private String[] cityNames = new String[] {"", "St. Louis", "Kansas City"};

  /**
   * Order matters: the calculation matches filing status by index, case-insensitively, and index 0
   * is the form default.
   */
  private String[] filingStatuses = new String[] {"Single", "Married and Spouse Works", "Married and Spouse Doesn't Work", "Head of Household"};
    /**
     * Each row holds a lower limit, an upper limit (-1 on the open top row), a rate and an amount
     * matching the tax accumulated below the row, e.g. (2626 − 1313) × 0.02 = 26.26 → 26.
     */
    private double[][] taxBrackets = new double[][] {
         {  0, 1313,0, 0},      
         { 1313, 2626,0.02, 0}, 
         { 2626, 3939,0.025, 26}, 
         { 3939, 5252,0.03, 59}, 
         { 5252, 6565,0.035, 98}, 
         { 6565, 7878,0.04, 144}, 
         { 7878, 9191,0.045, 197}, 
         { 9191, -1,0.047, 256}
    };
  
  /**
   *  Missouri State Income tax calculator
   *
   * @param input StateTaxInput
   * @return BigDecimal
   */
  @Override
  public BigDecimal calcStateIncomeTax(StateTaxInput input) {
    // A missing input or pay period, or a zero pay count, returns zero before anything is divided
    // by the number of pays.
    if (input == null || input.getPayPeriod() == null
        || input.getPayPeriod().getNumberOfPays() == 0) {
      log.error("Empty input or Unknown pay frequency - " + input);
      return BigDecimal.ZERO;
    }
    log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());

    EmployeeDao employee = input.getEmployee();
    // Annualizes the per-period amount, e.g. 2000 per pay × 26 pays = 52000.
    double annualTaxableIncome =
        input.getTaxableAmt().doubleValue() * input.getNumberOfPays().intValue();
    double stateIncomeTax;  
    String filingStatus = employee.getStateFilingStatus(); 
    // Stays 0 when the stored status is null or not one of the four listed.
    double standardDeduction = 0;
    if (filingStatuses[0].equalsIgnoreCase(filingStatus)) { 
        standardDeduction = 15000; // Individual
    }else if (filingStatuses[1].equalsIgnoreCase(filingStatus)) {
        standardDeduction = 15000; // Joint both spouses work
    }else if (filingStatuses[2].equalsIgnoreCase(filingStatus)) {
        standardDeduction = 30000; // Joint one spouse works
    }else if (filingStatuses[3].equalsIgnoreCase(filingStatus)) {
        standardDeduction = 22500; // Head of Household
    }
    
    // E.g. a Single employee at 52000 a year passes 37000 to the inherited bracket calculation
    // with the table above.
    stateIncomeTax = calcBracketTax(taxBrackets, annualTaxableIncome - standardDeduction);     
    // A negative result becomes zero; otherwise the annual tax is split evenly over the pays.
    stateIncomeTax = (stateIncomeTax < 0) ?  0 : stateIncomeTax / input.getNumberOfPays().doubleValue();
    log.info("State Income Tax amount=" + stateIncomeTax);

    // add city tax
    EmployeeDao empDao;
    // City tax needs an employee, a non-empty first local tax name and a taxable amount; otherwise
    // the input's local tax is left untouched.
    if ((empDao = input.getEmployee()) != null
        && !Utils.isEmpty(empDao.getLocalTaxName1()) && input.getTaxableAmt() != null) {
      String taxCityName = empDao.getLocalTaxName1();
      if (cityNames[1].equalsIgnoreCase(taxCityName) || cityNames[2].equalsIgnoreCase(taxCityName)) {
        // Applied to the per-period taxable amount, not the annual one: 2000 × 0.01 = 20.00,
        // stored with two decimals.
        BigDecimal cityTax = input.getTaxableAmt().multiply(cityTaxRate);
        input.setLocalTaxAmt1(cityTax.setScale(2, RoundingMode.HALF_UP));
        log.debug("Missouri city tax=[{}], amt=[{}]", taxCityName, input.getLocalTaxAmt1());
      }
    }
    // Rounds half up to whole dollars, then shows two decimals, e.g. 57.50 → 58 → 58.00.
    return BigDecimal.valueOf(stateIncomeTax).setScale(0, RoundingMode.HALF_UP).setScale(2);
  }

  /**
   * Initialize StateTaxWithholdInfo 
   *
   */
  @Override
  public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
    // Labels and choice lists are built only once, but the defaults below are reapplied on every
    // call, overwriting values left by getStateTaxWithholdInfoImpl.
    if (withholdInfo == null) {
      withholdInfo = new StateTaxWithholdInfo();
      withholdInfo.setState("MO");
      withholdInfo.setLabel3("State Filing Status: ");
      withholdInfo.setField3(Arrays.asList(filingStatuses)); 
      withholdInfo.setLabel4("Exemptions: ");
      withholdInfo.setField4Type(InputFieldType.INTEGER);
      withholdInfo.setLabel5(null);
      withholdInfo.setLabel6("Local Tax: ");
      withholdInfo.setField6(Arrays.asList(cityNames));
    }
    withholdInfo.setField3Value(filingStatuses[0]);  
    withholdInfo.setField4("1"); 
    withholdInfo.setField6Value(cityNames[0]); 
    return withholdInfo;
  } 

  /**
   * Resets the shared form to its defaults. When an employee is given, it then replaces the filing
   * status, exemption count and city with that employee's stored values.
   */
  @Override
  public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao e) {
    initStateTaxWithholdInfoImpl();
    if (e != null) {
      withholdInfo.setField3Value(e.getStateFilingStatus());
      withholdInfo.setField4(e.getStateInfo1());
      withholdInfo.setField6Value(e.getLocalTaxName1());
    }
    return withholdInfo;
  }

  /**
   * Copies the three edited form values back onto the employee; a null employee or form does
   * nothing.
   */
  @Override
  public void saveStateTaxWithholdInfoImpl(EmployeeDao e, StateTaxWithholdInfo info) { 
    if (e != null && info != null) {
      e.setStateFilingStatus(info.getField3Value());
      e.setStateInfo1(info.getField4());
      e.setLocalTaxName1(info.getField6Value());
    }
  }
}
