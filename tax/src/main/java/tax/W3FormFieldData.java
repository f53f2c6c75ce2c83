/*
 * Totals the values for a W-3 summary across many W-2s. The constructor copies the year, EIN,
 * company type, name, contact, address and box 15 state data from the shared GLB.COMPANY. It also
 * keeps that company object, which the contact name, email, phone and fax getters read on each
 * call. Every money total starts at Consts.ZeroDollar, so the add methods can sum without a
 * special case for the first value; a caller feeds each W-2's amounts through them and sets
 * numberOfW2s itself. The money getters return strings, except getBox14Other, which returns a
 * BigDecimal.
 */
package tax;

import base.Consts;

import dbaccess.CompanyDao;

import java.math.BigDecimal;

import model.GLB;

import util.Utils;

public class W3FormFieldData
{
	/**
	 * Plain int starting at 0; nothing here counts the adds, so it holds only what setNumberOfW2s
	 * was given.
	 */
	private int numberOfW2s;
	
	private String  year;
	private String  EIN;
	private String  companyType;
	private String  employerName;
	private String  contactName;
	private String  employerAddress1;
	private String  employerAddress2;
	private String  employerCityStateZipCode;

	private String  box15State;
	private String  box15StateEIN;

	/**
	 * Starting at ZeroDollar instead of null is what lets each add method call add on the field
	 * directly. A caller who sets a total to null and then adds to it gets a NullPointerException.
	 */
	private BigDecimal wages						= Consts.ZeroDollar;
	private BigDecimal federalTaxWithheld			= Consts.ZeroDollar;
	private BigDecimal socialSecurityWages			= Consts.ZeroDollar;
	private BigDecimal socialSecurityTaxWithheld	= Consts.ZeroDollar;
	private BigDecimal medicareWages				= Consts.ZeroDollar;
	private BigDecimal medicareTaxWithheld			= Consts.ZeroDollar;
	private BigDecimal socialSecurityTips			= Consts.ZeroDollar;
	private BigDecimal allocatedTips				= Consts.ZeroDollar;
	private BigDecimal dependentCareBenifits			= Consts.ZeroDollar;
	private BigDecimal nonqualifiedPlans			= Consts.ZeroDollar;
	
	private BigDecimal unusedAmount  				= Consts.ZeroDollar;
	
	private BigDecimal box14Other					= Consts.ZeroDollar;

	private BigDecimal	stateWages					= Consts.ZeroDollar;
	private BigDecimal	stateIncomeTax				= Consts.ZeroDollar;
	private BigDecimal	localWages					= Consts.ZeroDollar;
	private BigDecimal	localIncomeTax				= Consts.ZeroDollar;

	/**
	 * Kept from construction so the contact, email, phone and fax getters see the company's
	 * current values, unlike the copied fields above.
	 */
	private CompanyDao company;
	
	public W3FormFieldData()
	{
		year        = Consts.TAXYEAR;
		EIN         = GLB.COMPANY.getFederalEmployerIdNumber();
		companyType = GLB.COMPANY.getFederalCompanyType();

		company = GLB.COMPANY;
		employerName             = company.getCompanyName();
		// This joined name always contains the space, even when a part is empty;
		// getEmployerContactName builds its own result and does not read this field.
		contactName              = company.getContactFirstName() + " " + company.getContactLastName();
		employerAddress1         = company.getAddress1();
		employerAddress2         = company.getAddress2();
		employerCityStateZipCode = company.getCity() + ", " + company.getState() + " " + company.getZipCode();
		box15State               = company.getState();
		box15StateEIN            = company.getStateIdNumber();
	}

	public int getNumberOfW2s()
	{
		return numberOfW2s;
	}

	public void setNumberOfW2s(int numberOfW2s)
	{
		this.numberOfW2s = numberOfW2s;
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

	public String getCompanyType()
	{
		return companyType;
	}

	/**
	 * Rebuilds the name from the company on each call and leaves out the parts that Utils.isEmpty
	 * reports as empty. First Ann and last Lee give "Ann Lee", first Ann with an empty last name
	 * gives "Ann", and both empty give an empty string.
	 */
	public String getEmployerContactName()
	{
		String contactName = "";

		if (!Utils.isEmpty(company.getContactFirstName()))
			contactName = company.getContactFirstName();

		if (!Utils.isEmpty(company.getContactLastName()))
			contactName = contactName + " " + company.getContactLastName();
		
		return contactName;
	}

	public String getEmployerEmail()
	{
		return company.getEmail();
	}

	public String getEmployerPhoneNumber()
	{
		return company.getPhoneNumber();
	}

	public String getEmployerFaxNumber()
	{
		return company.getFaxNumber();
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

	/**
	 * Returns text, not a BigDecimal. The null check only matters after setWages(null), since the
	 * field otherwise starts at zero and a fresh instance returns the string form of
	 * Consts.ZeroDollar.
	 */
	public String getWages()
	{
		if (wages == null)
			return "";
		
		return wages.toString();
	}

	public void setWages(BigDecimal wages)
	{
		this.wages = wages;
	}

	/**
	 * A null amount is skipped, so a W-2 with an empty box adds nothing. For example, adding
	 * 1000.00, null and 500.50 gives 1500.50. The other add methods follow the same pattern.
	 */
	public void addWages(BigDecimal amount)
	{
		if (amount != null)
			wages = wages.add(amount);
	}

	public String getFederalTaxWithheld()
	{
		if (federalTaxWithheld == null)
			return "";
		
		return federalTaxWithheld.toString();
	}

	public void setFederalTaxWithheld(BigDecimal federalTaxWithheld)
	{
		this.federalTaxWithheld = federalTaxWithheld;
	}

	public void addFederalTaxWithheld(BigDecimal amount)
	{
		if (amount != null)
			federalTaxWithheld = federalTaxWithheld.add(amount);
	}

	public String getSocialSecurityWages()
	{
		if (socialSecurityWages == null)
			return "";
	
		return socialSecurityWages.toString();
	}

	public void setSocialSecurityWages(BigDecimal socialSecurityWages)
	{
		this.socialSecurityWages = socialSecurityWages;
	}
	
	public void addSocialSecurityWages(BigDecimal amount)
	{
		if (amount != null)
			socialSecurityWages = socialSecurityWages.add(amount);
	}

	public String getSocialSecurityTaxWithheld()
	{
		if (socialSecurityTaxWithheld == null)
			return "";
		
		return socialSecurityTaxWithheld.toString();
	}

	public void setSocialSecurityTaxWithheld(BigDecimal socialSecurityTaxWithheld)
	{
		this.socialSecurityTaxWithheld = socialSecurityTaxWithheld;
	}
	
	public void addSocialSecurityTaxWithheld(BigDecimal amount)
	{
		if (amount != null)
			socialSecurityTaxWithheld = socialSecurityTaxWithheld.add(amount);
	}
	
	public String getMedicareWages()
	{
		if (medicareWages == null)
			return "";
		
		return medicareWages.toString();
	}

	public void setMedicareWages(BigDecimal medicareWages)
	{
		this.medicareWages = medicareWages;
	}

	public void addMedicareWages(BigDecimal amount)
	{
		if (amount != null)
			medicareWages = medicareWages.add(amount);
	}

	public String getMedicareTaxWithheld()
	{
		if (medicareTaxWithheld == null)
			return "";
		
		return medicareTaxWithheld.toString();
	}

	public void setMedicareTaxWithheld(BigDecimal medicareTaxWithheld)
	{
		this.medicareTaxWithheld = medicareTaxWithheld;
	}

	public void addMedicareTaxWithheld(BigDecimal amount)
	{
		if (amount != null)
			medicareTaxWithheld = medicareTaxWithheld.add(amount);
	}
	
	public String getSocialSecurityTips()
	{
		if (socialSecurityTips == null)
			return "";
		
		return socialSecurityTips.toString();
	}

	public void setSocialSecurityTips(BigDecimal socialSecurityTips)
	{
		this.socialSecurityTips = socialSecurityTips;
	}
	
	public void addSocialSecurityTips(BigDecimal amount)
	{
		if (amount != null)
			socialSecurityTips = socialSecurityTips.add(amount);
	}

	public String getAllocatedTips()
	{
		if (allocatedTips == null)
			return "";
		
		return allocatedTips.toString();
	}

	public void setAllocatedTips(BigDecimal allocatedTips)
	{
		this.allocatedTips = allocatedTips;
	}
	
	public void addAllocatedTips(BigDecimal amount)
	{
		if (amount != null)
			allocatedTips = allocatedTips.add(amount);
	}
	
	/**
	 * Has a setter but no add method in this class, so each setDependentCareBenifits call replaces
	 * the total rather than adding to it; nonqualifiedPlans works the same way.
	 */
	public String getDependentCareBenifits()
	{
		if (dependentCareBenifits == null)
			return "";
		
		return dependentCareBenifits.toString();
	}

	public void setDependentCareBenifits(BigDecimal dependentCareBenifits)
	{
		this.dependentCareBenifits = dependentCareBenifits;
	}

	public String getNonqualifiedPlans()
	{
		if (nonqualifiedPlans == null)
			return "";
		
		return nonqualifiedPlans.toString();
	}

	public void setNonqualifiedPlans(BigDecimal nonqualifiedPlans)
	{
		this.nonqualifiedPlans = nonqualifiedPlans;
	}

	/**
	 * Unlike the other totals, box 14 is returned as a BigDecimal, so callers format it
	 * themselves; it starts at zero and changes only through setBox14Other.
	 */
	public BigDecimal getBox14Other()
	{
		return box14Other;
	}

	public void setBox14Other(BigDecimal box14Other)
	{
		this.box14Other = box14Other;
	}

	public String getStateWages()
	{
		if (stateWages == null)
			return "";
		
		return stateWages.toString();
	}

	public void setStateWages(BigDecimal stateWages)
	{
		this.stateWages = stateWages;
	}
	
	public void addStateWages(BigDecimal amount)
	{
		if (amount != null)
			stateWages = stateWages.add(amount);
	}
	
	public String getStateIncomeTax()
	{
		if (stateIncomeTax == null)
			return "";
		
		return stateIncomeTax.toString();
	}

	public void setStateIncomeTax(BigDecimal stateIncomeTax)
	{
		this.stateIncomeTax = stateIncomeTax;
	}
	
	public void addStateIncomeTax(BigDecimal amount)
	{
		if (amount != null)
			stateIncomeTax = stateIncomeTax.add(amount);
	}
	
	/**
	 * Local wages and tax are single totals across all W-2s, not kept per locality the way the W-2
	 * localTaxes list is.
	 */
	public String getLocalWages()
	{
		if (localWages == null)
			return "";
		
		return localWages.toString();
	}
	
	public void setLocalWages(BigDecimal localWages)
	{
		this.localWages = localWages;
	}
	
	public void addLocalWages(BigDecimal amount)
	{
		if (amount != null)
			localWages = localWages.add(amount);
	}
	
	public String getLocalIncomeTax()
	{
		if (localIncomeTax == null)
			return "";
		
		return localIncomeTax.toString();
	}
	
	/**
	 * The parameter is named amount, so this call replaces the running local tax total outright,
	 * while addLocalIncomeTax adds to it.
	 */
	public void setLocalIncomeTax(BigDecimal amount)
	{
		this.localIncomeTax = amount;
	}
	
	public void addLocalIncomeTax(BigDecimal amount)
	{
		if (amount != null)
			localIncomeTax = localIncomeTax.add(amount);
	}
}
