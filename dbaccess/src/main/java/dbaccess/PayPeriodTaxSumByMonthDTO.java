/*
 * Pairs a month number with an amount. An instance can start empty and be filled by setters, or be
 * built with both values, and neither value is checked.
 */
package dbaccess;

import java.math.BigDecimal;

public class PayPeriodTaxSumByMonthDTO {
	
	private Integer month;
	private BigDecimal amount;
	
	public PayPeriodTaxSumByMonthDTO() {}

	public PayPeriodTaxSumByMonthDTO(Integer month, BigDecimal amount) {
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
		return "PayPeriodTaxSumByMonthDTO [month=" + month + ", amount=" + amount + "]";
	}
	
}
