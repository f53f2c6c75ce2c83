/*
 * Computes Maryland withholding for one pay period and edits the Maryland fields of the
 * withholding form. calcStateIncomeTax annualizes the taxable amount, takes off a standard
 * deduction and 3,200 per exemption, and applies bracket tax by filing status, or a flat rate for
 * a Delaware locality. When the employee has a locality name it also works out a county or city
 * tax and stores it on the input. Both amounts are divided by the pay count and rounded to cents.
 * The locality list is read from the database once into static fields that all instances share.
 * The form methods store exemptions in stateInfo2 and the locality in localTaxName1, the same
 * fields the calculation reads.
 */
package tax.y2025;

import base.Consts;
import base.InputFieldType;

import dbaccess.DbService;
import dbaccess.EmployeeDao;
import dbaccess.TaxLocalityDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

/**
 * Maryland State income tax
 *
 */
public class StateTaxMD extends AbstractStateTax
{
  private static Logger log = LogManager.getLogger(StateTaxMD.class);

  /**
   * Built on the first init call and then reused, so every init or get call on this object returns
   * the same instance.
   */
  private StateTaxWithholdInfo withholdInfo = null;
  
  /**
   * Static and null until loadLocalities first runs, so all instances share one database read.
   */
  private static List<TaxLocalityDao> localities = null;
  private static List<String> localityNames = null;
  
  // Filing status for Withhold form  
  private String[] filingStatuses = {
    "Single", "Married Filing Separately", "Married Filing Jointly", "Head of Household"
  };

  /**
   * Each row is lower bound, upper bound (-1 on the last row), rate, and the tax already owed at
   * the lower bound, passed to calcBracketTax. For example 100,000 × 0.0475 = 4,750, and 4,750 +
   * 25,000 × 0.05 = 6,000. Table 0 serves filingStatuses entries 0 and 1; any other status, null
   * included, uses table 1.
   */
  private double[][][] brackets = { 
    { // Single persons and married persons filing separately
      { 0, 100_000, 0.0475, 0 }, { 100_000, 125_000, 0.05, 4750 }, { 125_000, 150_000, 0.0525, 6000 }, 
      { 150_000, 250_000, 0.055, 7312.5 }, { 250_000, -1, 0.0575, 12812.5 } 
    },
    { // Married persons filing jointly and heads of household
      { 0, 150_000, 0.0475, 0 }, { 150_000, 175_000, 0.05, 7125 }, { 175_000, 225_000, 0.0525, 8375 }, 
      { 225_000, 300_000, 0.055, 11000 }, { 300_000, -1, 0.0575, 15125 }
    } 
  };

  /**
   * Calculate the state income tax.<br/>
   * Annual wages not in excess of $5,000 are not taxed.
   */
  @Override
  public BigDecimal calcStateIncomeTax(StateTaxInput input)
  {
    // A zero pay count would break the per-pay divisions at the end, so such input returns zero
    // and sets no local tax.
    if (input == null || input.getPayPeriod() == null || input.getPayPeriod().getNumberOfPays() == 0)
    { 
      log.error("Empty input or Unknown pay frequency - " + input);
      return BigDecimal.ZERO;
    }
    
    log.info("Pay Frequency=" + input.getPayFrequency() + ", Income=" + input.getTaxableAmt());
    
    double tax = 0.0;
    
    EmployeeDao employee = input.getEmployee();
    
    // Determine annual income
    double annualIncome = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
        
    // Number of exemptions
    int exemptionCount = Utils.isEmpty(employee.getStateInfo2()) ? 0 : Integer.parseInt(employee.getStateInfo2());

    String localTaxName1 = employee.getLocalTaxName1();
    
    String stateFilingStatus = employee.getStateFilingStatus();
    
    // Annual wages not in excess of $5,000 are not taxed
    if (annualIncome <= 5_000)
    {
      // The 5,000 test uses the annualized gross before any deduction, and local tax is not set on
      // this path.
      return Consts.ZeroDollar;
    }
    
    // Adjust for standard deduction
    double deduction = annualIncome * 0.15;
    // The deduction is 15% held between 1,800 and 2,700. 10,000 gives 1,500, raised to 1,800;
    // 15,000 gives 2,250; 20,000 gives 3,000, capped at 2,700.
    if (deduction < 1800) deduction = 1800;
    if (deduction > 2700) deduction = 2700;    
    
    // Single and married filing separately use the first table,
    // married filing jointly and head of household the second
    int partIndex = filingStatuses[0].equalsIgnoreCase(stateFilingStatus) || 
                    filingStatuses[1].equalsIgnoreCase(stateFilingStatus) ? 0 : 1;
    
    // Adjust for standard deduction and personal exemptions
    annualIncome -= deduction + 3_200.0 * exemptionCount; 
    
    // Income below zero after deductions returns zero before any local tax is stored. For example
    // 6,000 gross with 2 exemptions gives 6,000 − (1,800 + 6,400) = −2,200.
    if (annualIncome < 0)
    {
      return Consts.ZeroDollar;
    }
    else
    {
      // The Delaware name is compared ignoring case and replaces the bracket tables with 3.2% of
      // adjusted income; the local-tax step below still runs for it.
      if (!Utils.isEmpty(localTaxName1) && "Delaware".equalsIgnoreCase(localTaxName1))
      {
        tax = annualIncome * 0.0320;
      }
      else 
      {
        tax = calcBracketTax(brackets[partIndex], annualIncome);
      }
      
      // Special local tax brackets for calculation
      if (!Utils.isEmpty(localTaxName1))
      {
        double localTax = 0.0;
 
        TaxLocalityDao localityDao = null;

        loadLocalities();
        
        // The match is exact and case-sensitive, and the first match wins. With no match localTax
        // stays zero, and that zero is still stored below.
        for (TaxLocalityDao dao : localities)
        {
          if (localTaxName1.equals(dao.getLocalityName()))
          {
            localityDao = dao;
            break;
          }
        }
        
        // The default local tax is adjusted income times the locality rate; the Anne Arundel and
        // Frederick schedules below overwrite it.
        if (localityDao != null && localityDao.getTaxRate() != null)
        {
          double taxRate = localityDao.getTaxRate().doubleValue();
          
          if (localTaxName1 != null)
          {
            localTax = annualIncome * taxRate;
          }
          
          // Anne Arundel County
          if ("AnneArundel".equalsIgnoreCase(localTaxName1))
          {
            // Single persons or married persons filing separately
            if (partIndex == 0)
            {
              // Each base is the tax at the band's lower bound: 50,000 × 0.027 = 1,350, and 1,350
              // + 350,000 × 0.0294 = 11,640.
              if (annualIncome <= 50_000)
              {
                localTax = annualIncome * 0.0270;
              }
              else if (annualIncome <= 400_000)
              {
                localTax = 1_350 + (annualIncome - 50_000) * .0294;
              }
              else
              {
                localTax = 11_640 + (annualIncome - 400_000) * .0320;
              }
            }
            // Married persons filing jointly or heads of household
            else
            {
              
              // Joint bands are wider: 75,000 × 0.027 = 2,025, and 2,025 + 405,000 × 0.0294 =
              // 13,932.
              if (annualIncome <= 75_000)
              {
                localTax = annualIncome * 0.0270;
              }
              else if (annualIncome <= 480_000)
              {
                localTax = 2_025 + (annualIncome - 75_000) * .0294;
              }
              else
              {
                localTax = 13_932 + (annualIncome - 480_000) * .0320;
              }            
            }            
          }

          // Frederick County
          if ("Frederick".equalsIgnoreCase(localTaxName1))
          {
            // Single persons or married persons filing separately
            if (partIndex == 0)
            {
              // Bases: 25,000 × 0.0225 = 562.50, plus 25,000 × 0.0275 gives 1,250, plus 100,000 ×
              // 0.0296 gives 4,210.
              if (annualIncome <= 25_000)
              {
                localTax = annualIncome * 0.02250;
              }
              else if (annualIncome <= 50_000)
              {
                localTax = 562.50 + (annualIncome - 25_000) * 0.0275;
              }
              else if (annualIncome <= 150_000)
              {
                localTax = 1_250 + (annualIncome - 50_000) * .0296;
              }
              else
              {
                localTax = 4_210 + (annualIncome - 150_000) * .0320;
              }
            }
            // Married persons filing jointly or heads of household
            else
            {
              // 562.50 + 75,000 × 0.0275 = 2,625, and 2,625 + 150,000 × 0.0296 = 7,065.
              if (annualIncome <= 25_000)
              {
                localTax = annualIncome * 0.02250;
              }
              else if (annualIncome <= 100_000)
              {
                localTax = 562.50 + (annualIncome - 25_000) * 0.0275;
              }
              else if (annualIncome <= 250_000)
              {
                localTax = 2_625 + (annualIncome - 100_000) * .0296;
              }
              else
              {
                localTax = 7_065 + (annualIncome - 250_000) * .0320;
              }              
            }
          }          
        }          
        
        if (localTax < 0)
        {
          localTax = 0;
        }
        else
        {
          localTax = localTax / input.getNumberOfPays();
        }
        
        // The local amount is returned through the input object, because the return value carries
        // only the state tax.
        input.setLocalTaxAmt1(BigDecimal.valueOf(localTax)
                                        .setScale(2, RoundingMode.HALF_UP));
      }      
    }
    
    if (tax < 0)
    {
      tax = 0;
    }
    else
    {
      tax = tax / input.getNumberOfPays();
    }

    log.info("State Income Tax amount=" + tax);
    
    return BigDecimal.valueOf(tax)
                     .setScale(2, RoundingMode.HALF_UP);
  }
  
  private static void loadLocalities() 
  {
    // The null test means the database is queried only once, for as long as these static fields
    // stay set.
    if (localityNames == null)
    {
      localities = DbService.getInstance().findTaxLocalities("MD");
      
      localityNames = new ArrayList<>();
      // The empty first entry gives the form a blank choice, which init uses as the default
      // County/City.
      localityNames.add("");
    
      for (TaxLocalityDao dao : localities)
      {
        localityNames.add(dao.getLocalityName());
      }            
    }
  }

  /**
   * This is the template implementation method to initialise withholdInfo
   * 
   * @return StateTaxWithholdInfo withholdInfo initialized
   */
  @Override
  public StateTaxWithholdInfo initStateTaxWithholdInfoImpl()
  {
    // Runs before the null test so that localityNames is filled before it is given to field 6.
    loadLocalities();
    
    if (withholdInfo == null)
    {    
      withholdInfo = new StateTaxWithholdInfo();
          
      withholdInfo.setState("MD");
      
      withholdInfo.setLabel3("State Filing Status: ");
      withholdInfo.setField3(Arrays.asList(filingStatuses));
      
      withholdInfo.setLabel4(null);
        
      withholdInfo.setLabel5("Exemptions: ");
      withholdInfo.setField5Type(InputFieldType.INTEGER);
      
      withholdInfo.setLabel6("County/City: ");
      withholdInfo.setField6(localityNames);
    }

    // Defaults are reset on every call, so the reused instance starts at Single, one exemption and
    // no locality.
    withholdInfo.setField3Value(filingStatuses[0]); // State Filing Status
    withholdInfo.setField5("1");   // Exemptions
    withholdInfo.setField6Value(localityNames.get(0)); // County/City
    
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
      withholdInfo.setField5(dao.getStateInfo2());
      withholdInfo.setField6Value(dao.getLocalTaxName1());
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
      // Mirrors getStateTaxWithholdInfoImpl: field 5 goes to stateInfo2 and field 6 to
      // localTaxName1.
      dao.setStateFilingStatus(withholdInfo.getField3Value());
      dao.setStateInfo2(withholdInfo.getField5());
      dao.setLocalTaxName1(withholdInfo.getField6Value());
    }
  }

}
