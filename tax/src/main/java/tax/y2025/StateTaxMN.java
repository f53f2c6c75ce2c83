/*
 * Computes Minnesota withholding for one pay period and edits the Minnesota fields of the
 * withholding form. The taxable amount is annualized, reduced by 5,200 per exemption, run through
 * the bracket table for the filing status, then divided by the pay count and rounded to cents.
 * Exemptions move between form field 4 and stateInfo1.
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
 * Minnesota State income tax
 *
 */
public class StateTaxMN extends AbstractStateTax
{
  private static Logger log = LogManager.getLogger(StateTaxMN.class);


  /**
   * One cached instance per object; init resets its values on each call.
   */
  private StateTaxWithholdInfo withholdInfo = null;
  
  // Filing status for Withhold form  
  private String[] filingStatuses = {
    "Single", "Married"
  };

  /**
   * The first row of each table has rate zero. Each later row carries the tax already owed at its
   * lower bound: (37,120 − 4,550) × 0.0535 = 1,742.50, and 1,742.50 + 74,420 × 0.068 = 6,803.06.
   */
  private double[][][] brackets = { 
    {
      // Single 
      { 0, 4_550, 0.0, 0 }, { 4_550, 37_120,	0.0535, 0 }, { 37_120,	111_540,	0.0680,1_742.50 }, 
      { 111_540, 203_180,	0.0785,6_803.06 }, { 203_180, -1,	0.0985,13_996.80 } 
    },
    {
      // Married
      { 0, 14_300, 0.0, 0 }, { 14_300, 61_920, 0.0535, 0.0 },  { 61_920, 203_480,	0.0680,2_547.67 }, 
      { 203_480, 344_710, 0.0785,12_173.75 }, { 344_710, -1,	0.0985,23_260.31 } 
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
    
    // Only Single, compared ignoring case, selects table 0; anything else, null included, uses the
    // married table.
    int partIndex = filingStatuses[0].equalsIgnoreCase(stateFilingStatus) ? 0 : 1;
    
    // Adjust for personal exemption
    annualIncome -= (5_200.0 * exemptionCount);
    
    // Income can be below zero after exemptions; a negative tax from the tables is set to zero
    // below.
    double tax = calcBracketTax(brackets[partIndex], annualIncome);

    if (tax < 0)
    {
      tax = 0;
    }
    else
    {
      // Annual tax spread over the pays: for example 2,600 over 26 pays gives 100.00.
      tax = tax / input.getNumberOfPays();
    }
    
    log.info("State Income Tax amount=" + tax);
    
    return BigDecimal.valueOf(tax)
                     .setScale(2, RoundingMode.HALF_UP);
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
          
      withholdInfo.setState("MN");
      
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
