/*
 * Holds a vendor's name, tax id and mailing address, mapped field by field to columns through
 * annotations. The key is not generated, so callers set vendorId before persisting. The Java names
 * address1 and address2 differ from their columns address_line1 and address_line2, so JPQL and
 * native SQL must use different names for them.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for table Vendor, one row per vendor_id. form1099Type holds a Form1099Enum display name
 * ("1099-NEC" or "1099-MISC"), or null for a vendor that gets no 1099.
 */
@Entity
@Table(name="Vendor")
public class VendorDao {

	@Id
	@Column(name="vendor_id", nullable=false)
	protected Integer vendorId;

	@Column(name="vendor_name")
	private String vendorName;

	/**
	 * Held as a String, so leading zeros and any dashes are kept exactly as entered.
	 */
	@Column(name="tin")
	private String tin;

	/**
	 * JPQL refers to this field as address1, while native SQL needs address_line1.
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

	@Column(name="form_1099_type")
	private String form1099Type;

	public VendorDao() {
		super();
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getTin() {
		return tin;
	}

	public void setTin(String tin) {
		this.tin = tin;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getForm1099Type() {
		return form1099Type;
	}

	public void setForm1099Type(String form1099Type) {
		this.form1099Type = form1099Type;
	}

	@Override
	public String toString() {
		return "VendorDao [vendorId=" + vendorId + ", vendorName=" + vendorName + ", tin=" + tin + ", address1="
				+ address1 + ", address2=" + address2 + ", city=" + city + ", state=" + state + ", zipCode=" + zipCode
				+ ", form1099Type=" + form1099Type + "]";
	}
}
