/*
 * Carries one read-only row: every value comes in through the constructor, and there are only
 * getters, so a row cannot change once built. Values reach the constructor by position, so its
 * parameter types and order must match the query's select list. Adding or moving a column means
 * changing both together.
 */
package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * One vendor payment row for display, joined with the vendor name and the expense category name.
 * Filled from the native query query_all_payments_for_vendor.
 */
public class VendorPaymentDTO {

	private Integer paymentId;
	private Integer vendorId;
	private String vendorName;
	/**
	 * A LocalDate, so the date column must reach the constructor as a LocalDate and not as another
	 * date type.
	 */
	private LocalDate paymentDate;
	private Integer checkNumber;
	/**
	 * A BigDecimal keeps cents exact, where a double would round them.
	 */
	private BigDecimal amount;
	private Integer expenseCategoryId;
	private String expenseCategoryName;
	/**
	 * The form 1099 type and box come from the payment row, not the vendor, so they can differ
	 * from the vendor's own form_1099_type.
	 */
	private String form1099Type;
	private String form1099Box;

	/**
	 * Parameters are in the column order of the native query: VendorPayment.payment_id,
	 * VendorPayment.vendor_id, Vendor.vendor_name, VendorPayment.payment_date,
	 * VendorPayment.check_number, VendorPayment.amount, VendorPayment.expense_category_id,
	 * ExpenseCategory.expense_category_name, VendorPayment.form_1099_type, VendorPayment.form_1099_box.
	 */
	public VendorPaymentDTO(Integer paymentId, Integer vendorId, String vendorName, LocalDate paymentDate,
			Integer checkNumber, BigDecimal amount, Integer expenseCategoryId, String expenseCategoryName,
			String form1099Type, String form1099Box) {
		// Values are stored as given, with no checks or defaults, so null columns come back as
		// null from the getters.
		this.paymentId = paymentId;
		this.vendorId = vendorId;
		this.vendorName = vendorName;
		this.paymentDate = paymentDate;
		this.checkNumber = checkNumber;
		this.amount = amount;
		this.expenseCategoryId = expenseCategoryId;
		this.expenseCategoryName = expenseCategoryName;
		this.form1099Type = form1099Type;
		this.form1099Box = form1099Box;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public LocalDate getPaymentDate() {
		return paymentDate;
	}

	public Integer getCheckNumber() {
		return checkNumber;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public Integer getExpenseCategoryId() {
		return expenseCategoryId;
	}

	public String getExpenseCategoryName() {
		return expenseCategoryName;
	}

	public String getForm1099Type() {
		return form1099Type;
	}

	public String getForm1099Box() {
		return form1099Box;
	}

	@Override
	public String toString() {
		return "VendorPaymentDTO [paymentId=" + paymentId + ", vendorId=" + vendorId + ", vendorName=" + vendorName
				+ ", paymentDate=" + paymentDate + ", checkNumber=" + checkNumber + ", amount=" + amount
				+ ", expenseCategoryId=" + expenseCategoryId + ", expenseCategoryName=" + expenseCategoryName
				+ ", form1099Type=" + form1099Type + ", form1099Box=" + form1099Box + "]";
	}
}
