/*
 * Computes Maine withholding for one pay period and edits the Maine fields of the withholding
 * form. The taxable amount is annualized, then reduced by 5,150 per exemption and by a standard
 * deduction that phases out above an income threshold. Bracket tax is applied by filing status,
 * and the per-pay result is rounded to whole dollars. Exemptions move between form field 4 and
 * stateInfo1, the field the calculation reads.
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
 * Maine State income tax
 *
 */
public class StateTaxME extends AbstractStateTax
{
  private static Logger log = LogManager.getLogger(StateTaxME.class);


  /**
   * One cached instance per object; init resets its values on each call.
   */
  private StateTaxWithholdInfo withholdInfo = null;
  
  // Filing status for Withhold form  
  private String[] filingStatuses = {
    "Single", "Married"
  };

  /**
   * Each base is the tax at the lower bound, rounded to dollars: 26,800 × 0.058 = 1,554.40 becomes
   * 1,554, and 1,554 + 36,650 × 0.0675 = 4,027.88 becomes 4,028.
   */
  private double[][][] brackets = { 
    {
      // Single 
      { 0, 26_800, 0.0580, 0.0 },  { 26_800, 63_450, 0.0675, 1_554 },  { 63_450, -1, 0.0715, 4_028 } 
    },
    {
      // Married
      { 0, 53_600, 0.0580, 0.0 },  { 53_600, 126_900, 0.0675, 3_109 },  { 126_900, -1, 0.0715, 8_057 } 
    }
  };

  /**
   * Calculate the state income tax
   */
  @Override
  public BigDecimal calcStateIncomeTax(StateTaxInput input)
  {
    if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0)
    {
      log.error("Empty input or Unknown pay frequency - " + input);
      return BigDecimal.ZERO;
    }
    
    log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
   
    EmployeeDao employee = input.getEmployee();
    
    // Determine annual income
    double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        
    // Number of exemptions
    int exemptionCount = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
   
    String stateFilingStatus = employee.getStateFilingStatus();
    
    
    
    // Adjust for personal exemption
    double standardDeduction = 5_150.0 * exemptionCount;
    
    int partIndex = 0;
    if (filingStatuses[0].equalsIgnoreCase(stateFilingStatus))
    {
      // Single filing
      partIndex = 0;
      
      // The single deduction of 12,150 falls in a straight line to zero at 175,000. For example
      // 130,000 gives 12,150 × 45,000 / 75,000 = 7,290; at 175,000 or more nothing is added.
      if (annualIncome <= 100_000)
      {
        standardDeduction += 12_150;
      }
      else if (annualIncome < 175_000)
      {
        standardDeduction += 12_150 * (175_000 - annualIncome)/75_000;
      }
    }
    else
    {
      // Married
      partIndex = 1;
      
      // Any status other than Single, null included, takes this branch. For example 275,050 gives
      // 27,150 × 75,000 / 150,000 = 13,575.
      if (annualIncome <= 200_050)
      {
        standardDeduction += 27_150;
      }
      else if (annualIncome < 350_050)
      {
        standardDeduction += 27_150 * (350_050 - annualIncome)/150_000;
      }
    }

    // Adjust for standard deduction
    annualIncome = annualIncome - standardDeduction;
        
    // Adjusted income can be negative here; a negative tax from the tables is set to zero below.
    double tax = calcBracketTax(brackets[partIndex], annualIncome);
      
    if (tax < 0)
    {
      tax = 0;
    }
    else
    {
      tax = tax / input.getNumberOfPays();
    }
    
    log.info("State Income Tax amount=" + tax);
    
    // The per-pay tax is rounded to whole dollars and then shown with two decimals, so 123.50
    // becomes 124.00.
    return BigDecimal.valueOf(tax)
                     .setScale(0, RoundingMode.HALF_UP)
                     .setScale(2);
  }

  /**
   * This is the template implementation method to initialise withholdInfo
   * 
   * @return StateTaxWithholdInfo withholdInfo initialized
   */
  @Override
  public StateTaxWithholdInfo initStateTaxWithholdInfoImpl()
  {
    if (withholdInfo == null)
    {    
      withholdInfo = new StateTaxWithholdInfo();
          
      withholdInfo.setState("ME");
      
      withholdInfo.setLabel3("State Filing Status: ");
      withholdInfo.setField3(Arrays.asList(filingStatuses));
      
      withholdInfo.setLabel4("Exemptions: ");
      withholdInfo.setField4Type(InputFieldType.INTEGER);
      
      withholdInfo.setLabel5(null);
      
      withholdInfo.setLabel6(null);
    }

    // Resetting on every call means get starts from Single and one exemption before the employee
    // values are copied in.
    withholdInfo.setField3Value(filingStatuses[0]); // State Filing Status
    withholdInfo.setField4("1");   // Exemptions
    
    return withholdInfo;
  }

  /**
   * This is the template implementation method to get withholdInfo
   * 
   * @param EmployeeDao dao Employee information
   * @return StateTaxWithholdInfo withholdInfo initialized
   */
  @Override
  public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao)
  {
    initStateTaxWithholdInfoImpl();
    
    if (dao != null)
    {
      withholdInfo.setField3Value(dao.getStateFilingStatus());
      withholdInfo.setField4(dao.getStateInfo1());
    }
    
    return withholdInfo;
  }
  
  /**
   * This is the template implementation method to save withholdInfo
   * 
   * @param dao Employee object
   * @param withholdInfo StateTaxWithholdInfo
   */
  @Override
  public void saveStateTaxWithholdInfoImpl(EmployeeDao dao, StateTaxWithholdInfo withholdInfo)
  {
    if (dao != null && withholdInfo != null)
    {
      dao.setStateFilingStatus(withholdInfo.getField3Value());
      // Stored in stateInfo1, the same field calcStateIncomeTax parses for exemptions.
      dao.setStateInfo1(withholdInfo.getField4());
    }
  }

}
