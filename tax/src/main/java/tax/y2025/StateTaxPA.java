/*
 * Computes Pennsylvania withholding for one pay without annualizing. The state tax is a flat 3.07%
 * of the pay's taxable amount. Up to three local amounts are also stored on the input: the
 * resident and non-resident earned income tax at the employee's saved rates, and the local
 * services tax spread over the pays in a year. The withholding form holds PSD codes as text and
 * rates as decimals. getStateTaxWithholdInfoImpl loads them from the employee's local tax name and
 * rate fields, and saveStateTaxWithholdInfoImpl writes them back.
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

import util.Utils;

public class StateTaxPA extends AbstractStateTax {
	private static Logger log = LogManager.getLogger(StateTaxPA.class);
	
	private StateTaxWithholdInfo withholdInfo = null;
	
	

	@Override
	public BigDecimal calcStateIncomeTax(StateTaxInput stateTaxInput) {
		BigDecimal tax = BigDecimal.ZERO;
		double taxAmt = 0;
		if (stateTaxInput == null || stateTaxInput.getPayPeriod() == null ||
				stateTaxInput.getPayPeriod().getNumberOfPays().intValue() == 0) {
			log.error("Empty input or Unknown pay frequency - "+stateTaxInput);
			return tax;
		}
		log.info("Pay Frequency="+stateTaxInput.getPayFrequency()+", Income="+stateTaxInput.getTaxableAmt());
		
		//flat state rate 0.0307
		double taxableAmt = stateTaxInput.getTaxableAmt().doubleValue();		
		// Example: a taxable amount of 2000 gives 61.40 after rounding.
		taxAmt = taxableAmt * 0.0307;

		log.info("State Income Tax amount="+taxAmt);
		tax = BigDecimal.valueOf(taxAmt).setScale(2, RoundingMode.HALF_UP);
		

        //*************** calculate the local EIT if set **********************
        EmployeeDao dao = null;
        if ((dao = stateTaxInput.getEmployee()) != null) {
        	// A null or non-numeric rate leaves only its own local amount unset; the others are
        	// still calculated.
			if (!Utils.isEmpty(dao.getLocalTaxName1())) {
				try {
					// The rate is a fraction, as the form prompt asks for 0.0x, so 2000 at 0.01
					// gives 20.00; a non-empty name alone is enough to attempt the calculation.
					stateTaxInput.setLocalTaxAmt1(BigDecimal.valueOf(taxableAmt*Double.parseDouble(dao.getLocalTaxRate1())).setScale(2, RoundingMode.HALF_UP));
				} catch (Exception e) {
					log.error("Invalid tax rate [{}]", dao.getLocalTaxRate1());
				}
			} 
			if (!Utils.isEmpty(dao.getLocalTaxName2())) {
				try {
					stateTaxInput.setLocalTaxAmt2(BigDecimal.valueOf(taxableAmt*Double.parseDouble(dao.getLocalTaxRate2())).setScale(2, RoundingMode.HALF_UP));
				} catch (Exception e) {
					log.error("Invalid tax rate [{}]", dao.getLocalTaxRate2());
				}
			}

			//*************** calculate the local LST if set **********************
			int iPay = stateTaxInput.getPayPeriod().getNumberOfPays();		
			// The LST is an annual amount split evenly over the pays, e.g. 52.00 over 26 pays
			// gives 2.00 per pay; it is skipped for a pay with no positive taxable amount.
			if (!Utils.isEmpty(dao.getLocalTaxName3()) && iPay > 0 && taxableAmt > 0) {
				try {
					stateTaxInput.setLocalTaxAmt3(BigDecimal.valueOf(Double.parseDouble(dao.getLocalTaxRate3())/iPay)
							.setScale(2, RoundingMode.HALF_UP));
				} catch (Exception e) {
					log.error("Invalid tax rate [{}]", dao.getLocalTaxRate3());
				}
			}
        }
        		
        return tax;
	}
	

	@Override
	public StateTaxWithholdInfo initStateTaxWithholdInfoImpl() {
		if (withholdInfo == null) {
			withholdInfo = new StateTaxWithholdInfo();
			withholdInfo.setState("PA");
			withholdInfo.setLabel3(null);
			withholdInfo.setLabel4("Resident PSD Code: ");
			withholdInfo.setField4Type(InputFieldType.TEXT);
			withholdInfo.setLabel5("Total Resident EIT Rate: ");
			withholdInfo.setField5Type(InputFieldType.DECIMAL);
			withholdInfo.setPrompt5("enter a value of 0.0x for x%");
			withholdInfo.setLabel6(null);			
			withholdInfo.setLabel7("Non-Resident PSD Code: ");
			withholdInfo.setField7Type(InputFieldType.TEXT);
			withholdInfo.setPrompt7("Non-PA Resident");
			withholdInfo.setLabel8("Non-Resident EIT Rate: ");
			withholdInfo.setField8Type(InputFieldType.DECIMAL);
			withholdInfo.setPrompt8("enter a value of 0.0x for x%");
			withholdInfo.setLabel10("Local Services Tax (LST) Amount: ");
			withholdInfo.setField10Type(InputFieldType.DECIMAL);
			withholdInfo.setPrompt10("enter LST amount, e.g. 52.00");
		}
		
		// The input fields are cleared on every initialization, so a form reused for another
		// employee starts empty until getStateTaxWithholdInfoImpl refills them.
		withholdInfo.setField4(null);
		withholdInfo.setField5(null);
		withholdInfo.setField7(null);
		withholdInfo.setField8(null);

		withholdInfo.setField10(null);

		return withholdInfo;
	}


	@Override
	public StateTaxWithholdInfo getStateTaxWithholdInfoImpl(EmployeeDao dao) {
        //initialize
        initStateTaxWithholdInfoImpl();
                
        //set field values
        if (dao != null) {
        	//psd code
            withholdInfo.setField4(dao.getLocalTaxName1());
            //resident EIT rate
            withholdInfo.setField5(dao.getLocalTaxRate1());
            
            //non-resident psd code
			withholdInfo.setField7(dao.getLocalTaxName2());
			//non-resident EIT rate
			withholdInfo.setField8(dao.getLocalTaxRate2());

			//lst rate
			withholdInfo.setField10(dao.getLocalTaxRate3());
        }

		return withholdInfo;
	}

	@Override
	public void saveStateTaxWithholdInfoImpl(EmployeeDao dao,
			StateTaxWithholdInfo info) {
		if (dao != null && info != null) {
            dao.setLocalTaxName1(info.getField4());
            dao.setLocalTaxRate1(info.getField5());
            dao.setLocalTaxName2(info.getField7());
            dao.setLocalTaxRate2(info.getField8());            
            // The LST name is always set on save, so the name check in calcStateIncomeTax passes
            // for any employee saved through this form, and an empty amount is left to fail the
            // parse there.
            dao.setLocalTaxName3("LST");
            dao.setLocalTaxRate3(info.getField10());            
		}		
	}

}
