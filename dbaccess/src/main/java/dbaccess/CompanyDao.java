/*
 * Maps one row of the Company table to a JPA entity whose fields are read and written through
 * plain getters and setters. The row holds a company's contact and address data, federal and state
 * filing settings, W-3 values, state account numbers, direct-deposit file settings and audit
 * columns. Apart from the accessors, getContactName assembles a display name from the three name
 * parts, and toString dumps every field.
 */
package dbaccess;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import util.Utils;

/**
 * <b>CompanyDao</b> is a dao class for table "Company"
 */

@Entity
@Table(name="Company") 
public class CompanyDao {

	/**
	 * The key is assigned by the application because there is no generator, so companyId must be
	 * set before the entity is persisted; the column is not nullable.
	 */
	@Id
	@Column(name="company_id", nullable=false)
	protected Integer companyId;

	@Column(name="company_name")
	private String companyName;

	/**
	 * The three contact name parts are stored separately and any of them may be null;
	 * getContactName joins them.
	 */
	@Column(name="contact_first_name")
	private String contactFirstName;

	@Column(name="contact_middle_name")
	private String contactMiddleName;

	@Column(name="contact_last_name")
	private String contactLastName;

	/**
	 * Address fields are free text; nothing in this class validates or normalizes them.
	 */
	@Column(name="address_line1")
	private String address1;

	@Column(name="address_line2")
	private String address2;

	@Column(name="city")
	private String city;

	@Column(name="state")
	private String state;

	@Column(name="zip_code")
	private String zipCode;

	@Column(name="phone_number")
	private String phoneNumber;

	@Column(name="fax_number")
	private String faxNumber;

	@Column(name="email")
	private String email;

	/**
	 * Stored as free text; no enum or range is enforced here.
	 */
	@Column(name="pay_frequency")
	private String payFrequency;

	@Column(name="fed_company_type")
	private String federalCompanyType;

	/**
	 * Held as a string, so leading zeros and any dashes are kept exactly as entered.
	 */
	@Column(name="fed_employer_id_number")
	private String federalEmployerIdNumber;

	@Column(name="fed_trade_name")
	private String federalTradeName;

	@Column(name="fed_filing_address")
	private String federalFilingAddress;

	/**
	 * The false initializers on this and the other three initialized Boolean flags apply only to
	 * instances built with new. With field access, JPA writes the column value directly, so a row
	 * holding NULL yields null here, and callers unboxing the getter must allow for it.
	 */
	@Column(name="fed_does_rounding")
	private Boolean federalDoesRounding = false;

	/**
	 * W-3 values, including the sick-pay fields, are held as strings, so any numeric meaning is
	 * left to callers.
	 */
	@Column(name="fed_w3_control_no")
	private String fedW3ControlNumber;

	@Column(name="fed_w3_establishment_no")
	private String fedW3EstablishmentNumber;

	@Column(name="fed_w3_other_ein_used")
	private String fedW3OtherEinUsedThisYear;

	@Column(name="fed_w3_3rd_party_sick_pay")
	private String fedW3ThirdPartySickPay;

	@Column(name="fed_w3_3rd_party_sick_pay_tax_wthheld")
	private String fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay;

	@Column(name="kind_of_employer")
	private String kindOfEmployer;

	@Column(name="employment_code")
	private String employmentCode;

	/**
	 * Kept as a raw string; nothing here ties it to the TaxJurisdictionCode enum.
	 */
	@Column(name="tax_jurisdiction_code")
	private String taxJurisdictionCode;

	@Column(name="state_id_number")
	private String stateIdNumber;

	/**
	 * A string rather than a number, so the month is neither parsed nor range-checked here.
	 */
	@Column(name="state_first_fiscal_month")
	private String stateFirstFiscalMonth;

	@Column(name="state_does_rounding")
	private Boolean stateDoesRounding = false;

	/**
	 * These two flags only record the choice; no method in this class reads them.
	 */
	@Column(name="state_id_on_paystub")
	private Boolean isStateIdOnPaystub = false;

	@Column(name="ssn_on_paystub")
	private Boolean isSSNOnPaystub = false;

	/**
	 * The SUI, SDI and SFL account numbers are independent optional strings.
	 */
	@Column(name="SUI_account_no")
	private String suiAccountNumber;

	@Column(name="SDI_account_no")
	private String sdiAccountNumber;

	@Column(name="SFL_account_no")
	private String sflAccountNumber;

	/**
	 * The immediate destination and origin values and their names are separate strings; nothing
	 * here pads or formats them to any width.
	 */
	@Column(name="immediate_destination")
	private String immediateDestination;

	@Column(name="immediate_origin")
	private String immediateOrigin;

	@Column(name="immediate_destination_name")
	private String immediateDestinationName;

	@Column(name="immediate_origin_name")
	private String immediateOriginName;

	/**
	 * The dd5 fields are plain strings with no format enforced here.
	 */
	@Column(name="dd5_company_id")
	private String dd5CompanyId;

	@Column(name="dd5_company_name")
	private String dd5CompanyName;

	@Column(name="dd5_ODFI")
	private String dd5ODFI;

	/**
	 * Unlike the other Boolean flags, this one has no initializer, so a new instance reports null
	 * until it is set.
	 */
	@Column(name="dd_is_balanced_file")
	private Boolean ddIsBalancedFile;

	/**
	 * The offset routing number, account number, description and id are stored as given; nothing
	 * here checks them against ddIsBalancedFile.
	 */
	@Column(name="dd_offset_routing_number")
	private String ddOffsetRoutingNumber;

	@Column(name="dd_offset_account_number")
	private String ddOffsetAccountNumber;

	@Column(name="dd_offset_description")
	private String ddOffsetDescription;

	@Column(name="dd_offset_id")
	private String ddOffsetId;

	/**
	 * Audit columns: no method in this class fills them, so they hold only what the setters were
	 * given.
	 */
	@Column(name="create_user")
	private String createUser;

	@Column(name="update_user")
	private String updateUser;

	@Column(name="create_time")
	private LocalDateTime createTime;

	@Column(name="update_time")
	private LocalDateTime updateTime;

	/**
	 * Leaves every field null except the four flags initialized to false; JPA needs a no-argument
	 * constructor to instantiate loaded rows.
	 */
	public CompanyDao() { }

	public Integer getCompanyId() {
		return this.companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContactFirstName() {
		return contactFirstName;
	}

	public void setContactFirstName(String contactFirstName) {
		this.contactFirstName = contactFirstName;
	}

	public String getContactMiddleName() {
		return contactMiddleName;
	}

	public void setContactMiddleName(String contactMiddleName) {
		this.contactMiddleName = contactMiddleName;
	}

	public String getContactLastName() {
		return contactLastName;
	}

	public void setContactLastName(String contactLastName) {
		this.contactLastName = contactLastName;
	}

	/**
	 * Joins the first name, the optional middle name and the last name with single spaces. For
	 * example, "Ann", null, "Lee" gives "Ann Lee"; a middle name of "B" gives "Ann B Lee"; a null
	 * first name gives " Lee"; and three nulls give a single space.
	 */
	public String getContactName() {
		String name = "";
		// Null is replaced because string concatenation would otherwise insert the text "null".
		name = (contactFirstName != null) ? contactFirstName : "";
		// The middle name and its leading space are both skipped when Utils.isEmpty reports it
		// empty, so no double space appears.
		name += (Utils.isEmpty(contactMiddleName)) ? "" : " " + contactMiddleName;
		// The space before the last name is always added, even when the last name is missing, so
		// the result can end in a space.
		name += " " + ((contactLastName != null) ? contactLastName : "");
		return name;
	}

	public String getAddress1() {
		return this.address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return this.address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return this.zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getFaxNumber() {
		return this.faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPayFrequency() {
		return this.payFrequency;
	}

	public void setPayFrequency(String payFrequency) {
		this.payFrequency = payFrequency;
	}

	public String getFederalCompanyType() {
		return this.federalCompanyType;
	}

	public void setFederalCompanyType(String federalCompanyType) {
		this.federalCompanyType = federalCompanyType;
	}

	public String getFederalEmployerIdNumber() {
		return this.federalEmployerIdNumber;
	}

	public void setFederalEmployerIdNumber(String federalEmployerIdNumber) {
		this.federalEmployerIdNumber = federalEmployerIdNumber;
	}

	public String getFederalTradeName() {
		return this.federalTradeName;
	}

	public void setFederalTradeName(String federalTradeName) {
		this.federalTradeName = federalTradeName;
	}

	public String getFederalFilingAddress() {
		return this.federalFilingAddress;
	}

	public void setFederalFilingAddress(String federalFilingAddress) {
		this.federalFilingAddress = federalFilingAddress;
	}

	public Boolean getFederalDoesRounding() {
		return this.federalDoesRounding;
	}

	/**
	 * Accepts null, which then replaces the default false.
	 */
	public void setFederalDoesRounding(Boolean federalDoesRounding) {
		this.federalDoesRounding = federalDoesRounding;
	}

	public String getFedW3ControlNumber() {
		return this.fedW3ControlNumber;
	}

	public void setFedW3ControlNumber(String fedW3ControlNumber) {
		this.fedW3ControlNumber = fedW3ControlNumber;
	}

	public String getFedW3EstablishmentNumber() {
		return this.fedW3EstablishmentNumber;
	}

	public void setFedW3EstablishmentNumber(String fedW3EstablishmentNumber) {
		this.fedW3EstablishmentNumber = fedW3EstablishmentNumber;
	}

	public String getFedW3OtherEinUsedThisYear() {
		return this.fedW3OtherEinUsedThisYear;
	}

	public void setFedW3OtherEinUsedThisYear(String fedW3OtherEinUsedThisYear) {
		this.fedW3OtherEinUsedThisYear = fedW3OtherEinUsedThisYear;
	}

	public String getFedW3ThirdPartySickPay() {
		return this.fedW3ThirdPartySickPay;
	}

	public void setFedW3ThirdPartySickPay(String fedW3ThirdPartySickPay) {
		this.fedW3ThirdPartySickPay = fedW3ThirdPartySickPay;
	}

	public String getFedW3IncomeTaxWithheldByPayerOfThirdPartySickPay() {
		return this.fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay;
	}

	public void setFedW3IncomeTaxWithheldByPayerOfThirdPartySickPay(String fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay) {
		this.fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay = fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay;
	}

	public String getKindOfEmployer() {
		return this.kindOfEmployer;
	}

	public void setKindOfEmployer(String kindOfEmployer) {
		this.kindOfEmployer = kindOfEmployer;
	}

	public String getEmploymentCode() {
		return this.employmentCode;
	}

	public void setEmploymentCode(String employmentCode) {
		this.employmentCode = employmentCode;
	}

	public String getTaxJurisdictionCode() {
		return this.taxJurisdictionCode;
	}

	/**
	 * Accepts any text, including values that are not jurisdiction codes.
	 */
	public void setTaxJurisdictionCode(String taxJurisdictionCode) {
		this.taxJurisdictionCode = taxJurisdictionCode;
	}

	public String getStateIdNumber() {
		return this.stateIdNumber;
	}

	public void setStateIdNumber(String stateIdNumber) {
		this.stateIdNumber = stateIdNumber;
	}

	public String getStateFirstFiscalMonth() {
		return this.stateFirstFiscalMonth;
	}

	public void setStateFirstFiscalMonth(String stateFirstFiscalMonth) {
		this.stateFirstFiscalMonth = stateFirstFiscalMonth;
	}

	public Boolean getStateDoesRounding() {
		return this.stateDoesRounding;
	}

	public void setStateDoesRounding(Boolean stateDoesRounding) {
		this.stateDoesRounding = stateDoesRounding;
	}

	/**
	 * The accessor names keep the field's "Is" prefix, so bean introspection sees the properties
	 * as isStateIdOnPaystub and isSSNOnPaystub.
	 */
	public Boolean getIsStateIdOnPaystub() {
		return this.isStateIdOnPaystub;
	}

	public void setIsStateIdOnPaystub(Boolean isStateIdOnPaystub) {
		this.isStateIdOnPaystub = isStateIdOnPaystub;
	}

	public Boolean getIsSSNOnPaystub() {
		return this.isSSNOnPaystub;
	}

	public void setIsSSNOnPaystub(Boolean isSSNOnPaystub) {
		this.isSSNOnPaystub = isSSNOnPaystub;
	}

	public String getSuiAccountNumber() {
		return this.suiAccountNumber;
	}

	public void setSuiAccountNumber(String suiAccountNumber) {
		this.suiAccountNumber = suiAccountNumber;
	}

	public String getSdiAccountNumber() {
		return this.sdiAccountNumber;
	}

	public void setSdiAccountNumber(String sdiAccountNumber) {
		this.sdiAccountNumber = sdiAccountNumber;
	}

	public String getSflAccountNumber() {
		return this.sflAccountNumber;
	}

	public void setSflAccountNumber(String sflAccountNumber) {
		this.sflAccountNumber = sflAccountNumber;
	}

	public String getImmediateDestination() {
		return this.immediateDestination;
	}

	public void setImmediateDestination(String immediateDestination) {
		this.immediateDestination = immediateDestination;
	}

	public String getImmediateOrigin() {
		return this.immediateOrigin;
	}

	public void setImmediateOrigin(String immediateOrigin) {
		this.immediateOrigin = immediateOrigin;
	}

	public String getImmediateDestinationName() {
		return this.immediateDestinationName;
	}

	public void setImmediateDestinationName(String immediateDestinationName) {
		this.immediateDestinationName = immediateDestinationName;
	}

	public String getImmediateOriginName() {
		return this.immediateOriginName;
	}

	public void setImmediateOriginName(String immediateOriginName) {
		this.immediateOriginName = immediateOriginName;
	}

	public String getDd5CompanyId() {
		return this.dd5CompanyId;
	}

	public void setDd5CompanyId(String dd5CompanyId) {
		this.dd5CompanyId = dd5CompanyId;
	}

	public String getDd5CompanyName() {
		return this.dd5CompanyName;
	}

	public void setDd5CompanyName(String dd5CompanyName) {
		this.dd5CompanyName = dd5CompanyName;
	}

	public String getDd5ODFI() {
		return this.dd5ODFI;
	}

	public void setDd5ODFI(String dd5ODFI) {
		this.dd5ODFI = dd5ODFI;
	}

	/**
	 * May return null even for a saved row if it was never set, since the field has no default.
	 */
	public Boolean getDdIsBalancedFile() {
		return this.ddIsBalancedFile;
	}

	public void setDdIsBalancedFile(Boolean ddIsBalancedFile) {
		this.ddIsBalancedFile = ddIsBalancedFile;
	}

	public String getDdOffsetRoutingNumber() {
		return this.ddOffsetRoutingNumber;
	}

	public void setDdOffsetRoutingNumber(String ddOffsetRoutingNumber) {
		this.ddOffsetRoutingNumber = ddOffsetRoutingNumber;
	}

	public String getDdOffsetAccountNumber() {
		return this.ddOffsetAccountNumber;
	}

	public void setDdOffsetAccountNumber(String ddOffsetAccountNumber) {
		this.ddOffsetAccountNumber = ddOffsetAccountNumber;
	}

	public String getDdOffsetDescription() {
		return this.ddOffsetDescription;
	}

	public void setDdOffsetDescription(String ddOffsetDescription) {
		this.ddOffsetDescription = ddOffsetDescription;
	}

	public String getDdOffsetId() {
		return this.ddOffsetId;
	}

	public void setDdOffsetId(String ddOffsetId) {
		this.ddOffsetId = ddOffsetId;
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getUpdateUser() {
		return this.updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	/**
	 * LocalDateTime carries no zone, so these times are stored as local wall-clock values.
	 */
	public LocalDateTime getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(LocalDateTime createTime) {
		this.createTime = createTime;
	}

	public LocalDateTime getUpdateTime() {
		return this.updateTime;
	}

	/**
	 * Nothing in this class calls this, so callers must set it on each change they want recorded.
	 */
	public void setUpdateTime(LocalDateTime updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Lists every mapped field in declaration order; null fields print as "null", and Booleans
	 * print as true or false.
	 */
	@Override
	public String toString() {
		return "CompanyDao ["
				+ "companyId=" + companyId
				+ ", companyName=" + companyName
				+ ", contactFirstName=" + contactFirstName
				+ ", contactMiddleName=" + contactMiddleName
				+ ", contactLastName=" + contactLastName
				+ ", address1=" + address1
				+ ", address2=" + address2
				+ ", city=" + city
				+ ", state=" + state
				+ ", zipCode=" + zipCode
				+ ", phoneNumber=" + phoneNumber
				+ ", faxNumber=" + faxNumber
				+ ", email=" + email
				+ ", payFrequency=" + payFrequency
				+ ", federalCompanyType=" + federalCompanyType
				+ ", federalEmployerIdNumber=" + federalEmployerIdNumber
				+ ", federalTradeName=" + federalTradeName
				+ ", federalFilingAddress=" + federalFilingAddress
				+ ", federalDoesRounding=" + federalDoesRounding
				+ ", fedW3ControlNumber=" + fedW3ControlNumber
				+ ", fedW3EstablishmentNumber=" + fedW3EstablishmentNumber
				+ ", fedW3OtherEinUsedThisYear=" + fedW3OtherEinUsedThisYear
				+ ", fedW3ThirdPartySickPay=" + fedW3ThirdPartySickPay
				+ ", fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay=" + fedW3IncomeTaxWithheldByPayerOfThirdPartySickPay 
				+ ", kindOfEmployer=" + kindOfEmployer
				+ ", employmentCode=" + employmentCode
				+ ", taxJurisdictionCode=" + taxJurisdictionCode
				+ ", stateIdNumber=" + stateIdNumber
				+ ", stateFirstFiscalMonth=" + stateFirstFiscalMonth
				+ ", stateDoesRounding=" + stateDoesRounding
				+ ", isStateIdOnPaystub=" + isStateIdOnPaystub
				+ ", isSSNOnPaystub=" + isSSNOnPaystub
				+ ", suiAccountNumber=" + suiAccountNumber
				+ ", sdiAccountNumber=" + sdiAccountNumber
				+ ", sflAccountNumber=" + sflAccountNumber
				+ ", immediateDestination=" + immediateDestination
				+ ", immediateOrigin=" + immediateOrigin
				+ ", immediateDestinationName=" + immediateDestinationName
				+ ", immediateOriginName=" + immediateOriginName
				+ ", dd5CompanyId=" + dd5CompanyId
				+ ", dd5CompanyName=" + dd5CompanyName
				+ ", dd5ODFI=" + dd5ODFI
				+ ", ddIsBalancedFile=" + ddIsBalancedFile
				+ ", ddOffsetRoutingNumber=" + ddOffsetRoutingNumber
				+ ", ddOffsetAccountNumber=" + ddOffsetAccountNumber
				+ ", ddOffsetDescription=" + ddOffsetDescription
				+ ", ddOffsetId=" + ddOffsetId
				+ ", createUser=" + createUser
				+ ", updateUser=" + updateUser
				+ ", createTime=" + createTime
				+ ", updateTime=" + updateTime + "]";
	}
}
