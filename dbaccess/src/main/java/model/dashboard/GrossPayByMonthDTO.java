package model.dashboard;

import java.math.BigDecimal;

/**
 * This custom model is used when running a native query from the db.  It is used to send back 
 * information on gross pay by month.
 *
 */
public class GrossPayByMonthDTO {
	
	/**
	 * Month to which this row applies.
	 */
	private Integer month;
	
	/**
	 * The gross pay amount for the month.
	 */
	private BigDecimal amount;
	
	/**
	 * Parameter order and types match the columns of the native query that builds this row. Values
	 * are stored as given, with no null or rounding handling.
	 */
	public GrossPayByMonthDTO(Integer month, BigDecimal amount) {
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
