package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for table VendorPayment, one row per payment_id. The JPA entity name is VendorPayment,
 * not the class name, so JPQL must say "FROM VendorPayment". form1099Type holds a Form1099Enum
 * display name, or null when the payment is not reported; form1099Box holds a
 * tax.Form1099MiscBoxEnum constant name such as "Box1" for 1099-MISC payments.
 */
@Entity(name = "VendorPayment")
@Table(name="VendorPayment")
public class VendorPaymentDao {

	@Id
	@Column(name="payment_id", nullable=false)
	protected Integer paymentId;

	@Column(name="vendor_id", nullable=false)
	private Integer vendorId;

	@Column(name="payment_date")
	private LocalDate paymentDate;

	@Column(name="amount")
	private BigDecimal amount;

	@Column(name="check_number")
	private Integer checkNumber;

	@Column(name="expense_category_id")
	private Integer expenseCategoryId;

	@Column(name="form_1099_type")
	private String form1099Type;

	@Column(name="form_1099_box")
	private String form1099Box;

	public VendorPaymentDao() {
		super();
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public LocalDate getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(LocalDate paymentDate) {
		this.paymentDate = paymentDate;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Integer getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(Integer checkNumber) {
		this.checkNumber = checkNumber;
	}

	public Integer getExpenseCategoryId() {
		return expenseCategoryId;
	}

	public void setExpenseCategoryId(Integer expenseCategoryId) {
		this.expenseCategoryId = expenseCategoryId;
	}

	public String getForm1099Type() {
		return form1099Type;
	}

	public void setForm1099Type(String form1099Type) {
		this.form1099Type = form1099Type;
	}

	public String getForm1099Box() {
		return form1099Box;
	}

	public void setForm1099Box(String form1099Box) {
		this.form1099Box = form1099Box;
	}

	@Override
	public String toString() {
		return "VendorPaymentDao [paymentId=" + paymentId + ", vendorId=" + vendorId + ", paymentDate=" + paymentDate
				+ ", amount=" + amount + ", checkNumber=" + checkNumber + ", expenseCategoryId=" + expenseCategoryId
				+ ", form1099Type=" + form1099Type + ", form1099Box=" + form1099Box + "]";
	}
}
