package model.dashboard;

import java.math.BigDecimal;

/**
 * This custom model is used when running a native query from the db.  It is used to send back 
 * information on vendor payment totals for each month.
 *
 */
public class VendorPaymentByMonthDTO {
	
	/**
	 * Month to which this row applies.
	 */
	private Integer month;
	
	/**
	 * The total paid for the month.
	 */
	private BigDecimal amount;
	
	/**
	 * Built from native query rows in this parameter order. Month and amount are kept exactly as
	 * supplied, with no null check or rounding applied.
	 */
	public VendorPaymentByMonthDTO(Integer month, BigDecimal amount) {
		this.month = month;
		this.amount = amount;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "GrossPayByMonthEntity [month=" + month + ", amount=" + amount + "]";
	}
	
	
}
