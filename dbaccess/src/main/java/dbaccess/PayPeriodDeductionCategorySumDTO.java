/*
 * Carries one deduction's id, title and summed amount as a plain value holder, built through its
 * constructor and read back through getters.
 */
package dbaccess;

import java.math.BigDecimal;

public class PayPeriodDeductionCategorySumDTO {
	
	private Integer deductionId;
	private String deductionTitle;

	private BigDecimal deductionAmount;
	
	/**
	 * There is no no-argument constructor, so every instance needs all three values at creation,
	 * in the order id, title, amount. Null is accepted for any of them.
	 */
	public PayPeriodDeductionCategorySumDTO(Integer deductionId, String deductionTitle, BigDecimal deductionAmount) {
		this.deductionId = deductionId;
		this.deductionTitle = deductionTitle;
		this.deductionAmount = deductionAmount;
	}

	public Integer getDeductionId() {
		return deductionId;
	}

	public void setDeductionId(Integer deductionId) {
		this.deductionId = deductionId;
	}

	public String getDeductionTitle() {
		return deductionTitle;
	}

	public void setDeductionTitle(String deductionTitle) {
		this.deductionTitle = deductionTitle;
	}

	public BigDecimal getDeductionAmount() {
		return deductionAmount;
	}

	public void setDeductionAmount(BigDecimal deductionAmount) {
		this.deductionAmount = deductionAmount;
	}

	@Override
	public String toString() {
		// Uses a short form: id 3, title X and amount 10.50 print as [id=3, title=X, amt=10.50].
		return "[id=" + deductionId + ", title=" + deductionTitle + ", amt=" + deductionAmount + "]";
	}
	
	
}
