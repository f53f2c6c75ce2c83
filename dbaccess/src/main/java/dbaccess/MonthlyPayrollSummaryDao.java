/*
 * JPA entity for one monthly summary row, identified by year, month and payment type through the
 * MonthlyPayrollSummaryId class. The three key fields are set from an id object or by setters,
 * while grossPay and the create and update user and time columns hold the row's data.
 */
package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * Entity for table MonthlyPayrollSummary: one total per year, month and payment type. Vendor
 * payment totals (type VENDORPAY) are kept in grossPay as well.
 */
@Entity
@IdClass(MonthlyPayrollSummaryId.class)
@Table(name="MonthlyPayrollSummary")
public class MonthlyPayrollSummaryDao {

	@Id
	@Column(name="year", nullable=false)
	protected Integer year;

	@Id
	@Column(name="month", nullable=false)
	protected Integer month;

	@Id
	@Column(name="payment_type", nullable=false)
	protected String paymentType;

	@Column(name="gross_pay")
	private BigDecimal grossPay;

	/**
	 * Nothing in this class fills the audit columns, so a caller sets them before saving.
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
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public MonthlyPayrollSummaryDao() {
		super();
	}

	/**
	 * Copies the three key values, because callers change and reuse the same id object.
	 */
	public MonthlyPayrollSummaryDao(MonthlyPayrollSummaryId id) {
		// A null id throws NullPointerException here; later setYear, setMonth or setPaymentType
		// calls on that id leave this entity unchanged.
		this.year = id.getYear();
		this.month = id.getMonth();
		this.paymentType = id.getPaymentType();
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public BigDecimal getGrossPay() {
		return grossPay;
	}

	public void setGrossPay(BigDecimal grossPay) {
		this.grossPay = grossPay;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public LocalDateTime getCreateTime() {
		return createTime;
	}

	public void setCreateTime(LocalDateTime createTime) {
		this.createTime = createTime;
	}

	public LocalDateTime getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(LocalDateTime updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Leaves out the audit fields.
		return "MonthlyPayrollSummaryDao [year=" + year + ", month=" + month + ", paymentType=" + paymentType
				+ ", grossPay=" + grossPay + "]";
	}
}
