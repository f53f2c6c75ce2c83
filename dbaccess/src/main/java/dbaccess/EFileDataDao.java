/*
 * Maps one row of the EFileData table to a JPA entity. The row holds transmitter identifiers, the
 * submitter company's address, the submitter's own name and address, contact details and a
 * terminating-business flag. Each field is bound to its column by @Column, and because @Id is on a
 * field the provider accesses the fields directly, which leaves the getters and setters for
 * callers only. The class declares no constructor, so Java supplies the public no-argument one
 * that JPA needs to build loaded rows. Every setter stores exactly what it is given, null
 * included.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EFileData")
public class EFileDataDao 
{
	/**
	 * The key column is ID. No generator is declared, so the id must be set with setId before
	 * persisting, and an unset id is null.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	protected Integer id;

	@Column(name = "bso_user_id")
	private String bsoUserId;

	@Column(name = "transmitter_control_code")
	private String transmitterControlCode;

	/**
	 * Kept as a String, so any leading zeros in the number are preserved as text.
	 */
	@Column(name = "transmitter_TIN")
	private String transmitterTIN;

	@Column(name = "submitter_company_name")
	private String submitterCompanyName;

	/**
	 * The location and delivery addresses are separate columns. Neither one is filled from the
	 * other when it is empty, so each must be set on its own.
	 */
	@Column(name = "submitter_company_location_address")
	private String submitterCompanyLocationAddress;

	@Column(name = "submitter_company_delivery_address")
	private String submitterCompanyDeliveryAddress;

	@Column(name = "submitter_company_city")
	private String submitterCompanyCity;

	@Column(name = "submitter_company_state")
	private String submitterCompanyState;

	/**
	 * The zip code and its extension are separate Strings. A code such as 01234 keeps its leading
	 * zero, which an integer type would drop, leaving 1234.
	 */
	@Column(name = "submitter_company_zipcode")
	private String submitterCompanyZipCode;

	@Column(name = "submitter_company_zipcode_ext")
	private String submitterCompanyZipCodeExt;

	@Column(name = "submitter_name")
	private String submitterName;

	/**
	 * The submitter's own address uses the same layout as the company address above: two street
	 * lines, city, state, zip and extension. It is stored independently of the company address.
	 */
	@Column(name = "submitter_location_address")
	private String submitterLocationAddress;

	@Column(name = "submitter_delivery_address")
	private String submitterDeliveryAddress;

	@Column(name = "submitter_city")
	private String submitterCity;

	@Column(name = "submitter_state")
	private String submitterState;

	@Column(name = "submitter_zipcode")
	private String submitterZipCode;

	@Column(name = "submitter_zipcode_ext")
	private String submitterZipCodeExt;

	@Column(name = "contact_name")
	private String contactName;

	/**
	 * The phone, its extension and the fax are free text. No format is enforced, so digits, dashes
	 * or spaces are stored exactly as set.
	 */
	@Column(name = "contact_phone")
	private String contactPhone;

	@Column(name = "contact_phone_ext")
	private String contactPhoneExt;
	
	/**
	 * Stored as given, with no format check.
	 */
	@Column(name = "contact_email")
	private String contactEmail;

	@Column(name = "contact_fax")
	private String contactFax;

	/**
	 * A boxed Boolean has three states: true, false, and null when the column is NULL. Unboxing
	 * null in a condition throws NullPointerException.
	 */
	@Column(name = "terminating_business")
	private Boolean terminatingBusiness;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBsoUserId() {
		return bsoUserId;
	}

	public void setBsoUserId(String bsoUserId) {
		this.bsoUserId = bsoUserId;
	}

	public String getTransmitterControlCode() {
		return transmitterControlCode;
	}

	public void setTransmitterControlCode(String transmitterControlCode) {
		this.transmitterControlCode = transmitterControlCode;
	}

	public String getTransmitterTIN() {
		return transmitterTIN;
	}

	public void setTransmitterTIN(String transmitterTIN) {
		this.transmitterTIN = transmitterTIN;
	}

	public String getSubmitterCompanyName() {
		return submitterCompanyName;
	}

	public void setSubmitterCompanyName(String submitterCompanyName) {
		this.submitterCompanyName = submitterCompanyName;
	}

	public String getSubmitterCompanyLocationAddress() {
		return submitterCompanyLocationAddress;
	}

	public void setSubmitterCompanyLocationAddress(String submitterCompanyLocationAddress) {
		this.submitterCompanyLocationAddress = submitterCompanyLocationAddress;
	}

	public String getSubmitterCompanyDeliveryAddress() {
		return submitterCompanyDeliveryAddress;
	}

	public void setSubmitterCompanyDeliveryAddress(String submitterCompanyDeliveryAddress) {
		this.submitterCompanyDeliveryAddress = submitterCompanyDeliveryAddress;
	}

	public String getSubmitterCompanyCity() {
		return submitterCompanyCity;
	}

	public void setSubmitterCompanyCity(String submitterCompanyCity) {
		this.submitterCompanyCity = submitterCompanyCity;
	}

	public String getSubmitterCompanyState() {
		return submitterCompanyState;
	}

	public void setSubmitterCompanyState(String submitterCompanyState) {
		this.submitterCompanyState = submitterCompanyState;
	}

	public String getSubmitterCompanyZipCode() {
		return submitterCompanyZipCode;
	}

	public void setSubmitterCompanyZipCode(String submitterCompanyZipCode) {
		this.submitterCompanyZipCode = submitterCompanyZipCode;
	}

	public String getSubmitterCompanyZipCodeExt() {
		return submitterCompanyZipCodeExt;
	}

	public void setSubmitterCompanyZipCodeExt(String submitterCompanyZipCodeExt) {
		this.submitterCompanyZipCodeExt = submitterCompanyZipCodeExt;
	}

	public String getSubmitterName() {
		return submitterName;
	}

	public void setSubmitterName(String submitterName) {
		this.submitterName = submitterName;
	}

	public String getSubmitterLocationAddress() {
		return submitterLocationAddress;
	}

	public void setSubmitterLocationAddress(String submitterLocationAddress) {
		this.submitterLocationAddress = submitterLocationAddress;
	}

	public String getSubmitterDeliveryAddress() {
		return submitterDeliveryAddress;
	}

	public void setSubmitterDeliveryAddress(String submitterDeliveryAddress) {
		this.submitterDeliveryAddress = submitterDeliveryAddress;
	}

	public String getSubmitterCity() {
		return submitterCity;
	}

	public void setSubmitterCity(String submitterCity) {
		this.submitterCity = submitterCity;
	}

	public String getSubmitterState() {
		return submitterState;
	}

	public void setSubmitterState(String submitterState) {
		this.submitterState = submitterState;
	}

	public String getSubmitterZipCode() {
		return submitterZipCode;
	}

	public void setSubmitterZipCode(String submitterZipCode) {
		this.submitterZipCode = submitterZipCode;
	}

	public String getSubmitterZipCodeExt() {
		return submitterZipCodeExt;
	}

	public void setSubmitterZipCodeExt(String submitterZipCodeExt) {
		this.submitterZipCodeExt = submitterZipCodeExt;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactPhoneExt() {
		return contactPhoneExt;
	}

	public void setContactPhoneExt(String contactPhoneExt) {
		this.contactPhoneExt = contactPhoneExt;
	}
	
	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getContactFax() {
		return contactFax;
	}

	public void setContactFax(String contactFax) {
		this.contactFax = contactFax;
	}	
	
	public Boolean getTerminatingBusiness() {
		return terminatingBusiness;
	}

	public void setTerminatingBusiness(Boolean terminatingBusiness) {
		this.terminatingBusiness = terminatingBusiness;
	}

	@Override
	public String toString() {
		// The text starts with the label W2EFileDao, so a search of output for this entity must
		// use that label. It covers the id, user id, submitter and contact fields. It leaves out
		// both transmitter fields, all seven submitter company fields and the phone extension.
		return "W2EFileDao [id=" + id + ", bsoUserId=" + bsoUserId + ", submitterName=" + submitterName
				+ ", submitterLocationAddress=" + submitterLocationAddress + ", submitterDeliveryAddress="
				+ submitterDeliveryAddress + ", submitterCity=" + submitterCity + ", submitterState=" + submitterState
				+ ", submitterZipCode=" + submitterZipCode + ", submitterZipCodeExt=" + submitterZipCodeExt
				+ ", contactName=" + contactName + ", contactPhone=" + contactPhone
				+ ", contactEmail=" + contactEmail + ", contactFax=" + contactFax + ", terminatingBusiness=" + terminatingBusiness
				+ "]";
	}
}
