/*
 * Computes Michigan withholding as a flat 4.25% after 5,800 per exemption, plus optional resident
 * and nonresident city taxes. City rates and per-exemption amounts come from a locality list read
 * from the database once into static fields that all instances share. The resident city is
 * localTaxName1 and the nonresident city is localTaxName2. The city amounts are stored on the
 * input as local amounts 1 and 2, and only the state tax is returned. The form shows the same
 * locality list for both city choices.
 */
package tax.y2025;

import base.InputFieldType;

import dbaccess.DbService;
import dbaccess.EmployeeDao;
import dbaccess.TaxLocalityDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tax.AbstractStateTax;
import tax.StateTaxInput;
import tax.StateTaxWithholdInfo;

import util.Utils;

/**
 * Michigan State income tax with resident and nonresident city taxes
 *
 */
public class StateTaxMI extends AbstractStateTax
{
  private static Logger log = LogManager.getLogger(StateTaxMI.class);

  private StateTaxWithholdInfo withholdInfo = null;
  
  /**
   * Static and loaded lazily, so it is shared across instances; null until the first init or the
   * first calculation with a city.
   */
  private static List<TaxLocalityDao> localities = null;
  private static List<String> localityNames = null;
  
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

    // Total taxable amount
    double tax = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();

    // Number of exemptions
    int exemptionCount  = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
 
    // Adjust for personal exemption allowance
    tax = tax - (5_800 * exemptionCount);

    // For example 2,000 weekly × 52 = 104,000, and one exemption leaves 98,200. 98,200 × 0.0425 =
    // 4,173.50, which is 80.26 per pay.
    tax = tax * 0.0425;
    
    if (tax < 0)
    {
      tax = 0;
    }
    else
    {
      tax = tax / input.getNumberOfPays();
    }

    log.info("State Income Tax amount=" + tax);
    
    // City taxes run only when at least one city name is set.
    if ((employee = input.getEmployee()) != null)
    {     
      if (!Utils.isEmpty(employee.getLocalTaxName1()) || !Utils.isEmpty(employee.getLocalTaxName2()))
      {
 
        if (input.getTaxableAmt() != null)
        {          
          // Retrieve Michigan city information and calculate tax 
          loadLocalities();
          
          String residentCity = employee.getLocalTaxName1();
          String nonresidentCity = employee.getLocalTaxName2();
          
          TaxLocalityDao localityDao1 = null;    
          TaxLocalityDao localityDao2 = null;

          log.debug("Michigan City Tax Resident=[{}] nonresident=[{}]", residentCity, nonresidentCity);

          // A name that matches as resident is not tested as nonresident, so if both choices name
          // the same city only the resident entry is set.
          for (TaxLocalityDao dao : localities)
          {
            if (residentCity != null && residentCity.equals(dao.getLocalityName()))
            {
              localityDao1 = dao;
            }
            else if (nonresidentCity != null && nonresidentCity.equals(dao.getLocalityName()))
            {
              localityDao2 = dao;
            }
          }
          
          if ((localityDao1 != null && localityDao1.getTaxRate() != null) || (localityDao2 != null && localityDao2.getTaxRate() != null))
          {
            log.debug("Michigan City Taxes [{}], [{}]", localityDao1, localityDao2);
            
            // A missing entry or a null rate counts as rate 0, so only a city with a positive rate
            // is taxed below.
            double taxRate1 = localityDao1 == null || localityDao1.getTaxRate() == null ? 0.0 : localityDao1.getTaxRate().doubleValue();
            double taxRate2 = localityDao2 == null || localityDao2.getTaxRate() == null ? 0.0 : localityDao2.getTaxRate().doubleValue();
            // The locality's tax amount is used as the exemption amount per exemption for that
            // city.
            double residentExemptionAmt  = localityDao1 == null ? 0.0 : localityDao1.getTaxAmount().doubleValue();
            double nonresidentExemptionAmt  = localityDao2 == null ? 0.0 : localityDao2.getTaxAmount().doubleValue();
            
            double localTax;
            
            // Detroit residents: reduce the resident rate by the nonresident rate
            if (taxRate1 > 0 && "DETROIT".equalsIgnoreCase(residentCity))
            {
              // A Detroit resident who also has a nonresident city rate pays the difference. For
              // example 0.02 − 0.005 = 0.015; if the result is not positive, no resident tax is
              // set.
              if (taxRate2 > 0)
              {
                // resident - nonresident
                taxRate1 = taxRate1 - taxRate2;
              }
            }
            
            double taxableAmt = input.getTaxableAmt().doubleValue() * input.getNumberOfPays();
            
            int exemptions = Utils.isEmpty(employee.getStateInfo1()) ? 0 : Integer.parseInt(employee.getStateInfo1());
            
            // The resident tax is (annual taxable amount − exemptions × exemption amount) × rate,
            // divided by the pay count. It is not reduced by the state exemption.
            if (taxRate1 > 0)
            {
              // Calculate city resident tax after deducting the exemption amount
              localTax = (taxableAmt - exemptions * residentExemptionAmt) * taxRate1;

              if (localTax < 0)
              {
                localTax = 0;
              }
              else
              {
                localTax = localTax / input.getNumberOfPays().doubleValue();
              }
              
              // Set only when the rate is positive; otherwise the input keeps its existing local
              // amount 1.
              input.setLocalTaxAmt1(BigDecimal.valueOf(localTax).setScale(2, RoundingMode.HALF_UP));

              log.debug("Michigan City Taxes [{}], [{}]", residentCity, localTax);
            }

            if (taxRate2 > 0)
            {
              // Calculate city non-resident tax after deducting the exemption amount
              localTax = (taxableAmt - exemptions * nonresidentExemptionAmt) * taxRate2;

              if (localTax < 0)
              {
                localTax = 0;
              }
              else
              {
                localTax = localTax / input.getNumberOfPays().doubleValue();
              }
              
              // The nonresident tax goes to local amount 2 by the same formula, using the
              // nonresident exemption amount.
              input.setLocalTaxAmt2(BigDecimal.valueOf(localTax).setScale(2, RoundingMode.HALF_UP));
              
              log.debug("Michigan City Taxes [{}], [{}]", nonresidentCity, localTax);
            }
          }          
        }        
      }      
    }
    
    // Only the state tax is returned; the city taxes travel on the input.
    return BigDecimal.valueOf(tax)
                     .setScale(2, RoundingMode.HALF_UP);
  }
  
  private static void loadLocalities() 
  {
    // The null test means the database is queried only once while these static fields stay set.
    if (localityNames == null)
    {
      localities = DbService.getInstance().findTaxLocalities("MI");
      
      localityNames = new ArrayList<>();
      // The empty first entry is the blank choice that init selects for both city fields.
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
    loadLocalities();
    
    if (withholdInfo == null)
    {    
      withholdInfo = new StateTaxWithholdInfo();
      
      withholdInfo.setState("MI");
      
      withholdInfo.setLabel3(null);
      
      withholdInfo.setLabel4("Exemptions: ");
      withholdInfo.setField4Type(InputFieldType.INTEGER);
      
      withholdInfo.setLabel5(null);
      
      withholdInfo.setLabel6("City Tax - Resident: ");
      withholdInfo.setField6(localityNames);
      
      withholdInfo.setLabel9("City Tax - Nonresident: ");
      // Both city choices share one list object.
      withholdInfo.setField9(localityNames);
    }

    // Reset on every call, so get starts from one exemption and no cities before the employee
    // values are copied in.
    withholdInfo.setField4("1"); // Exemptions
    withholdInfo.setField6Value("");
    withholdInfo.setField9Value("");
    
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
      withholdInfo.setField4(dao.getStateInfo1());
      
      withholdInfo.setField6Value(dao.getLocalTaxName1());
      
      withholdInfo.setField9Value(dao.getLocalTaxName2());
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
      // Field 4, 6 and 9 go to stateInfo1, localTaxName1 and localTaxName2, the fields
      // calcStateIncomeTax reads.
      dao.setStateInfo1(withholdInfo.getField4());
      
      dao.setLocalTaxName1(withholdInfo.getField6Value());
      
      dao.setLocalTaxName2(withholdInfo.getField9Value());
      
    }
  }

}
