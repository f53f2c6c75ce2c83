/*
 * Collects the values printed on one employee's W-2 form. The constructor fills the tax year and
 * employer fields from Consts.TAXYEAR and the shared GLB.COMPANY. It keeps the EmployeeDao, whose
 * name, SSN and address are read from it on every call rather than copied. Money amounts start
 * null and are filled by setters, or built up through the add methods for social security wages,
 * social security tips and allocated tips. fixSocialSecurityWages then subtracts tips from wages,
 * so it belongs after all adds, and each Str getter turns a missing amount into an empty string.
 */
package tax;

import base.Consts;
import dbaccess.CompanyDao;
import dbaccess.EmployeeDao;
import dbaccess.EmployeePaidDateRangeDTO;
import dbaccess.W2LocalTaxSumDTO;

import java.math.BigDecimal;
import java.util.List;

import model.GLB;

public class W2FormFieldData
{
	/**
	 * The fields from here down to box15StateEIN are copies taken in the constructor; later
	 * changes to GLB.COMPANY or Consts.TAXYEAR do not reach an existing instance unless a setter
	 * is called.
	 */
	private String  year;
	private String  EIN;
	private String  employerName;
	private String  employerAddress1;
	private String  employerAddress2;
	private String  employerCityStateZipCode;
	private String  box15State;
	private String  box15StateEIN;
	
	/**
	 * Set only by the constructor and never replaced. The employee getters below dereference it,
	 * so constructing with null makes getSSN, getEmployeeName and the address getters throw
	 * NullPointerException.
	 */
	private EmployeeDao         employee;
	/**
	 * Null until setDtDao is called; nothing in this class reads it except its getter.
	 */
	private EmployeePaidDateRangeDTO dtDao;

	private BigDecimal wages;
	private BigDecimal federalTaxWithheld;
	private BigDecimal socialSecurityWages;
	private BigDecimal socialSecurityTaxWithheld;
	private BigDecimal medicareWages;
	private BigDecimal medicareTaxWithheld;
	private BigDecimal socialSecurityTips;
	private BigDecimal allocatedTips;
	private BigDecimal dependentCareBenifits;
	private BigDecimal nonqualifiedPlans;
	private BigDecimal sutWages;

	// optional
	
	//   L = Excludable medical reimbursement payments, accommodation allowance (active duty), and moving expense amounts
	//   V = Income from exercise of non-statutory stock option(s)
	//   DD = Cost of employer-sponsored health coverage
	private String		box12aCode;
	/**
	 * Each of the four box 12 slots a to d pairs the code of one letter with the amount of the
	 * same letter; nothing here checks that a code is set when its amount is.
	 */
	private String		box12bCode;
	private String		box12cCode;
	private String		box12dCode;
	private BigDecimal	box12aAmt;
	private BigDecimal	box12bAmt;
	private BigDecimal	box12cAmt;
	private BigDecimal	box12dAmt;

	/**
	 * Unlike the money fields, the three box 13 flags default to FALSE, so a form that never sets
	 * them reads FALSE rather than null.
	 */
	private Boolean		box13StatutoryEmployee			= Boolean.FALSE;
	private Boolean 	box13RetirementPlan				= Boolean.FALSE;
	private Boolean		box13ThirdPartySickPay			= Boolean.FALSE;

	private String		box14Other;
	
	private BigDecimal	stateWages;
	private BigDecimal	stateIncomeTax;

	/**
	 * Stays null, not an empty list, until setLocalTaxes stores the given list reference.
	 */
	private List<W2LocalTaxSumDTO> localTaxes = null;

	public W2FormFieldData(EmployeeDao employeeDao)
	{
		this.employee = employeeDao;

		year       = Consts.TAXYEAR;
		EIN        = GLB.COMPANY.getFederalEmployerIdNumber();

		CompanyDao company = GLB.COMPANY;
		employerName             = company.getCompanyName();
		employerAddress1         = company.getAddress1();
		employerAddress2         = company.getAddress2();
		// Joined as city, comma, state, space, zip: Springfield, IL and 62701 give "Springfield,
		// IL 62701". A null part is written as the text null.
		employerCityStateZipCode = company.getCity() + ", " + company.getState() + " " + company.getZipCode();

		// Box 15 takes the company's own state, so a W-2 built here reports the employer's state
		// whatever the employee's address is.
		box15State               = company.getState();
		box15StateEIN            = GLB.COMPANY.getStateIdNumber();
	}

	public String getYear()
	{
		return year;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

	public String getEIN()
	{
		return EIN;
	}

	public void setEIN(String EIN)
	{
		this.EIN = EIN;
	}

	public String getEmployerName()
	{
		return employerName;
	}

	public void setEmployerName(String employerName)
	{
		this.employerName = employerName;
	}

	public String getEmployerAddress1()
	{
		return employerAddress1;
	}

	public void setEmployerAddress1(String employerAddress1)
	{
		this.employerAddress1 = employerAddress1;
	}

	public String getEmployerAddress2()
	{
		return employerAddress2;
	}

	public void setEmployerAddress2(String employerAddress2)
	{
		this.employerAddress2 = employerAddress2;
	}

	public String getEmployerCityStateZipCode()
	{
		return employerCityStateZipCode;
	}

	public void setEmployerCityStateZipCode(String employerCityStateZipCode)
	{
		this.employerCityStateZipCode = employerCityStateZipCode;
	}

	public String getBox15State()
	{
		return box15State;
	}

	public void setBox15State(String box15State)
	{
		this.box15State = box15State;
	}

	public String getBox15StateEIN()
	{
		return box15StateEIN;
	}

	public void setBox15StateEIN(String box15StateEIN)
	{
		this.box15StateEIN = box15StateEIN;
	}

	public EmployeeDao getEmployee()
	{
		return employee;
	}

	public EmployeePaidDateRangeDTO getDtDao()
	{
		return dtDao;
	}

	public void setDtDao(EmployeePaidDateRangeDTO dtDao)
	{
		this.dtDao = dtDao;
	}

	/**
	 * Read from the employee on each call, so edits to the EmployeeDao after construction appear
	 * on the form.
	 */
	public String getSSN()
	{
		return employee.getSocialSecurityNumber();
	}

	public String getEmployeeName()
	{
		return employee.getEmployeeName();
	}

	public String getEmployeeAddress1()
	{
		return employee.getAddress1();
	}

	public String getEmployeeAddress2()
	{
		return employee.getAddress2();
	}

	/**
	 * Built fresh on each call with the same city, state and zip joining as the employer line,
	 * including the text null for a null part.
	 */
	public String getEmployeeCityStateZipCode()
	{
		return employee.getCity() + ", " + employee.getState() + " " + employee.getZipCode();
	}

	public BigDecimal getWages()
	{
		return wages;
	}
	
	public String getWagesStr()
	{
		// A null amount gives an empty box. toString keeps the BigDecimal's scale, so 1500.00
		// prints as 1500.00 while 1500 prints as 1500. The other Str getters follow the same rule.
		if (wages == null)
			return "";
		
		return wages.toString();
	}

	public void setWages(BigDecimal wages)
	{
		this.wages = wages;
	}

	public BigDecimal getFederalTaxWithheld()
	{
		return federalTaxWithheld;
	}
	
	public String getFederalTaxWithheldStr()
	{
		if (federalTaxWithheld == null)
			return "";
		
		return federalTaxWithheld.toString();
	}

	public void setFederalTaxWithheld(BigDecimal federalTaxWithheld)
	{
		this.federalTaxWithheld = federalTaxWithheld;
	}

	public BigDecimal getSocialSecurityWages()
	{
		return socialSecurityWages;
	}

	public String getSocialSecurityWagesStr()
	{
		if (socialSecurityWages == null)
			return "";
	
		return socialSecurityWages.toString();
	}

	public void setSocialSecurityWages(BigDecimal socialSecurityWages)
	{
		this.socialSecurityWages = socialSecurityWages;
	}
	
	/**
	 * A null argument is ignored, the first non-null amount becomes the total, and later amounts
	 * are added to it. For example, adding null, 400.00 and 250.00 leaves 650.00.
	 * addSocialSecurityTips and addAllocatedTips work the same way.
	 */
	public void addSocialSecurityWages(BigDecimal socialSecurityWages)
	{
		if (socialSecurityWages == null)
			return;
		
		if (this.socialSecurityWages == null)
		{
			this.socialSecurityWages = socialSecurityWages;
			return;
		}
		
		this.socialSecurityWages = this.socialSecurityWages.add(socialSecurityWages);
	}

	public BigDecimal getSocialSecurityTaxWithheld()
	{
		return socialSecurityTaxWithheld;
	}

	public String getSocialSecurityTaxWithheldStr()
	{
		if (socialSecurityTaxWithheld == null)
			return "";
		
		return socialSecurityTaxWithheld.toString();
	}

	public void setSocialSecurityTaxWithheld(BigDecimal socialSecurityTaxWithheld)
	{
		this.socialSecurityTaxWithheld = socialSecurityTaxWithheld;
	}
	
	public BigDecimal getMedicareWages()
	{
		return medicareWages;
	}

	public String getMedicareWagesStr()
	{
		if (medicareWages == null)
			return "";
		
		return medicareWages.toString();
	}

	public void setMedicareWages(BigDecimal medicareWages)
	{
		this.medicareWages = medicareWages;
	}

	public BigDecimal getMedicareTaxWithheld()
	{
		return medicareTaxWithheld;
	}

	public String getMedicareTaxWithheldStr()
	{
		if (medicareTaxWithheld == null)
			return "";
		
		return medicareTaxWithheld.toString();
	}

	public void setMedicareTaxWithheld(BigDecimal medicareTaxWithheld)
	{
		this.medicareTaxWithheld = medicareTaxWithheld;
	}

	public BigDecimal getSocialSecurityTips()
	{
		return socialSecurityTips;
	}

	public String getSocialSecurityTipsStr()
	{
		if (socialSecurityTips == null)
			return "";
		
		return socialSecurityTips.toString();
	}

	public void setSocialSecurityTips(BigDecimal socialSecurityTips)
	{
		this.socialSecurityTips = socialSecurityTips;
	}
	
	/**
	 * Tips gathered here are the amount fixSocialSecurityWages later removes from social security
	 * wages, so all tips should be added before that call.
	 */
	public void addSocialSecurityTips(BigDecimal socialSecurityTips)
	{
		if (socialSecurityTips == null)
			return;
		
		if (this.socialSecurityTips == null)
		{
			this.socialSecurityTips = socialSecurityTips;
			return;
		}
		
		this.socialSecurityTips = this.socialSecurityTips.add(socialSecurityTips);
	}

	public BigDecimal getAllocatedTips()
	{
		return allocatedTips;
	}

	public String getAllocatedTipsStr()
	{
		if (allocatedTips == null)
			return "";
		
		return allocatedTips.toString();
	}

	public void setAllocatedTips(BigDecimal allocatedTips)
	{
		this.allocatedTips = allocatedTips;
	}

	public void addAllocatedTips(BigDecimal allocatedTips)
	{
		if (allocatedTips == null)
			return;
		
		if (this.allocatedTips == null)
		{
			this.allocatedTips = allocatedTips;
			return;
		}
		
		this.allocatedTips = this.allocatedTips.add(allocatedTips);
	}
	
	public BigDecimal getDependentCareBenifits()
	{
		return dependentCareBenifits;
	}

	public String getDependentCareBenifitsStr()
	{
		if (dependentCareBenifits == null)
			return "";
		
		return dependentCareBenifits.toString();
	}

	public void setDependentCareBenifits(BigDecimal dependentCareBenifits)
	{
		this.dependentCareBenifits = dependentCareBenifits;
	}

	public BigDecimal getNonqualifiedPlans()
	{
		return nonqualifiedPlans;
	}
	
	public String getNonqualifiedPlansStr()
	{
		if (nonqualifiedPlans == null)
			return "";
		
		return nonqualifiedPlans.toString();
	}

	public void setNonqualifiedPlans(BigDecimal nonqualifiedPlans)
	{
		this.nonqualifiedPlans = nonqualifiedPlans;
	}

	public BigDecimal getSutWages()
	{
		return sutWages;
	}

	public void setSutWages(BigDecimal sutWages)
	{
		this.sutWages = sutWages;
	}

	public String getBox12aCode()
	{
		return box12aCode;
	}

	public void setBox12aCode(String box12aCode)
	{
		this.box12aCode = box12aCode;
	}

	public String getBox12bCode()
	{
		return box12bCode;
	}

	public void setBox12bCode(String box12bCode)
	{
		this.box12bCode = box12bCode;
	}

	public String getBox12cCode()
	{
		return box12cCode;
	}

	public void setBox12cCode(String box12cCode)
	{
		this.box12cCode = box12cCode;
	}

	public String getBox12dCode()
	{
		return box12dCode;
	}

	public void setBox12dCode(String box12dCode)
	{
		this.box12dCode = box12dCode;
	}

	public BigDecimal getBox12aAmt()
	{
		return box12aAmt;
	}

	public String getBox12aAmtStr()
	{
		if (box12aAmt == null)
			return "";
		
		return box12aAmt.toString();
	}

	public void setBox12aAmt(BigDecimal box12aAmt)
	{
		this.box12aAmt = box12aAmt;
	}

	public BigDecimal getBox12bAmt()
	{
		return box12bAmt;
	}

	public String getBox12bAmtStr()
	{
		if (box12bAmt == null)
			return "";
		
		return box12bAmt.toString();
	}

	public void setBox12bAmt(BigDecimal amount)
	{
		this.box12bAmt = amount;
	}

	public BigDecimal getBox12cAmt()
	{
		return box12cAmt;
	}

	public String getBox12cAmtStr()
	{
		if (box12cAmt == null)
			return "";
		
		return box12cAmt.toString();
	}

	public void setBox12cAmt(BigDecimal amount)
	{
		this.box12cAmt = amount;
	}

	public BigDecimal getBox12dAmt()
	{
		return box12dAmt;
	}

	public String getBox12dAmtStr()
	{
		if (box12dAmt == null)
			return "";
		
		return box12dAmt.toString();
	}

	public void setBox12dAmt(BigDecimal amount)
	{
		this.box12dAmt = amount;
	}

	public Boolean getBox13StatutoryEmployee()
	{
		return box13StatutoryEmployee;
	}

	public void setBox13StatutoryEmployee(Boolean box13StatutoryEmployee)
	{
		this.box13StatutoryEmployee = box13StatutoryEmployee;
	}

	public Boolean getBox13RetirementPlan()
	{
		return box13RetirementPlan;
	}

	public void setBox13RetirementPlan(Boolean box13RetirementPlan)
	{
		this.box13RetirementPlan = box13RetirementPlan;
	}

	public Boolean getBox13ThirdPartySickPay()
	{
		return box13ThirdPartySickPay;
	}

	public void setBox13ThirdPartySickPay(Boolean box13ThirdPartySickPay)
	{
		this.box13ThirdPartySickPay = box13ThirdPartySickPay;
	}

	public String getBox14Other()
	{
		return box14Other;
	}

	public void setBox14Other(String box14Other)
	{
		this.box14Other = box14Other;
	}
	
	public BigDecimal getStateWages()
	{
		return stateWages;
	}
	
	public String getStateWagesStr()
	{
		if (stateWages == null)
			return "";
		
		return stateWages.toString();
	}
	
	public void setStateWages(BigDecimal stateWages)
	{
		this.stateWages = stateWages;
	}
	
	public BigDecimal getStateIncomeTax()
	{
		return stateIncomeTax;
	}

	public String getStateIncomeTaxStr()
	{
		if (stateIncomeTax == null)
			return "";
		
		return stateIncomeTax.toString();
	}
	
	public void setStateIncomeTax(BigDecimal stateIncomeTax)
	{
		this.stateIncomeTax = stateIncomeTax;
	}

	/**
	 * Returns the stored list itself, or null if none was set, so callers iterating it must check
	 * for null first.
	 */
	public List<W2LocalTaxSumDTO> getLocalTaxes()
	{
		return localTaxes;
	}

	public void setLocalTaxes(List<W2LocalTaxSumDTO> localTaxes)
	{
		this.localTaxes = localTaxes;
	}

	// Takes the social security tips back out of the social security wages
	public void fixSocialSecurityWages()
	{
		// Returns early if either total is still null, so wages stay unchanged when no tips were
		// added.
		if (socialSecurityTips == null)
			return;
		
		if (socialSecurityWages == null)
			return;
		
		// Each call subtracts again, so it must run once, after every addSocialSecurityWages and
		// addSocialSecurityTips. For example, wages 1000.00 and tips 200.00 leave 800.00, and a
		// second call would leave 600.00.
		socialSecurityWages = socialSecurityWages.subtract(socialSecurityTips);
	}
}
