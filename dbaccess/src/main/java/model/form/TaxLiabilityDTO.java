package model.form;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * The model is used to represent federal taxes payable by pay date.
 * It is a DTO object and the data is supplied from a native query.
 *
 */
public class TaxLiabilityDTO {
	
	/**
	 * Date the check was posted.
	 */
	private LocalDate payDate;
	
	/**
	 * The tax amount for the pay date.
	 */
	private BigDecimal taxAmount;
	
	/**
	 * Filled from a native query row in this parameter order. Values are stored as given, with no
	 * null or rounding handling, so callers see the raw query amounts.
	 */
	public TaxLiabilityDTO(LocalDate payDate, BigDecimal taxAmount) {

		this.payDate = payDate;
		this.taxAmount = taxAmount;
	}

	
	/**
	 * @return the payDate
	 */
	public LocalDate getPayDate() {
		return payDate;
	}

	/**
	 * @param payDate the payDate to set
	 */
	public void setPayDate(LocalDate payDate) {
		this.payDate = payDate;
	}

	/**
	 * @return the taxAmount
	 */
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	/**
	 * @param taxAmount the taxAmount to set
	 */
	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}
	

	@Override
	public String toString() {
		return "TaxLiabilityEntity [payDate=" + payDate + ", taxAmount=" + taxAmount + "]";
	}
	
	
}
