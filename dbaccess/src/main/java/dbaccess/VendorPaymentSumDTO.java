package dbaccess;

import java.math.BigDecimal;

/**
 * One vendor's 1099 total for a date range, filled from the native queries
 * query_vendor_payment_sum_nec and query_vendor_payment_sum_misc. For 1099-MISC there is one row
 * per vendor and box; for 1099-NEC the box may be null.
 */
public class VendorPaymentSumDTO {

	private Integer vendorId;
	private String vendorName;
	private String tin;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zipCode;
	private String form1099Box;
	private BigDecimal amount;

	/**
	 * Parameters are in the column order of the native queries: Vendor.vendor_id, Vendor.vendor_name,
	 * Vendor.tin, Vendor.address_line1, Vendor.address_line2, Vendor.city, Vendor.state,
	 * Vendor.zip_code, VendorPayment.form_1099_box, SUM(VendorPayment.amount).
	 */
	public VendorPaymentSumDTO(Integer vendorId, String vendorName, String tin, String address1, String address2,
			String city, String state, String zipCode, String form1099Box, BigDecimal amount) {
		this.vendorId = vendorId;
		this.vendorName = vendorName;
		this.tin = tin;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.state = state;
		this.zipCode = zipCode;
		this.form1099Box = form1099Box;
		this.amount = amount;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public String getTin() {
		return tin;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getForm1099Box() {
		return form1099Box;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return "VendorPaymentSumDTO [vendorId=" + vendorId + ", vendorName=" + vendorName + ", tin=" + tin
				+ ", address1=" + address1 + ", address2=" + address2 + ", city=" + city + ", state=" + state
				+ ", zipCode=" + zipCode + ", form1099Box=" + form1099Box + ", amount=" + amount + "]";
	}
}
