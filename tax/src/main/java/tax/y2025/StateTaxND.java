/*
 * Computes North Dakota 2025 withholding per pay period from annualized taxable pay and one of
 * three bracket tables. The table is chosen from the employee's federal filing status. For a
 * new-style W-4, the status's enum position selects it directly; otherwise a per-allowance amount
 * is subtracted first, and only married or not decides. Get fills filing status and stateInfo1
 * from the employee and save copies them back, while the calculation reads the federal status.
 */
package tax.y2025;

import base.FilingStatus;

import dbaccess.EmployeeDao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

/**
 * North Dakota State Income Tax 2025  
 */
public class StateTaxND extends AbstractStateTax {
  private static Logger log = LogManager.getLogger(StateTaxND.class);

  /**
   * Created once and reused; init sets only the state code and clears labels 3 to 6.
   */
  private StateTaxWithholdInfo withholdInfo = null; // for UI display

  /**
   * Three tables indexed 0 to 2. Rows hold a lower limit, an upper limit (-1 open), a rate and an
   * amount matching the tax below the row, e.g. (233275 − 52025) × 0.0195 = 3534.38.
   */
  private double[][][] taxBrackets = new double[][][] { 
                       { 
                          { 0, 52025, 0, 0 },
                          { 52025, 233275, 0.0195, 0 },
                          { 233275, -1, 0.025, 3534.38 },
                        },
                        { 
                          { 0, 51975, 0, 0 },
                          { 51975, 152150, 0.0195, 0 },
                          { 152150, -1, 0.025, 1953.41 } 
                        },
                        { 
                          { 0, 70900, 0, 0 }, 
                          { 70900, 261500, 0.0195, 0 }, 
                          { 261500, -1, 0.025, 3716.7 } 
                        },
  };
  
  /**
   * Calculate North Dakota State Tax given income. 
   */ 
  @Override
  public BigDecimal calcStateIncomeTax(StateTaxInput input) {
    if (input == null || input.getPayPeriod() == null
        || input.getPayPeriod().getNumberOfPays() == 0) {
      log.error("Empty input or Unknown pay frequency - " + input);
      return BigDecimal.ZERO;
    }

    // calculate State Income Tax
    log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
    EmployeeDao employee = input.getEmployee();
    double annualTaxableIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
    // The first table applies unless one of the branches below picks another.
    int taxBracketIdx = 0;
    
    String federalFilingStatus = employee.getFederalTaxFilingStatus();
    if(employee.getIsW4New()) {
      // A null result from valueOf2 keeps index 0; reordering the enum's constants would change
      // which table is used.
      FilingStatus fs = FilingStatus.valueOf2(federalFilingStatus);
      if(fs != null) {
        taxBracketIdx = fs.ordinal(); // index matches 
      } 
    } else {
      // Null or blank stateInfo1 counts as zero allowances; non-numeric text throws
      // NumberFormatException.
      int allowances = (Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1()));
      // E.g. 3 allowances on 60000 leaves 60000 − 12900 = 47100.
      annualTaxableIncome =  annualTaxableIncome - allowances * 4300.0;
      // Only the first two tables are reachable on this path.
      taxBracketIdx = (FilingStatus.Married.name().equalsIgnoreCase(federalFilingStatus)) ? 1 : 0; // married or not
    } 
    
    double stateIncomeTax = calcBracketTax(taxBrackets[taxBracketIdx], annualTaxableIncome);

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
      withholdInfo.setState("ND");
      withholdInfo.setLabel3(null);
      withholdInfo.setLabel4(null);
      withholdInfo.setLabel5(null);
      withholdInfo.setLabel6(null);
    }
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
    // Stores the form's filing status and field 4 value; a null employee or form does nothing.
    if (e != null && info != null) {
      e.setStateFilingStatus(info.getField3Value());
      e.setStateInfo1(info.getField4());
    }
  }
}
