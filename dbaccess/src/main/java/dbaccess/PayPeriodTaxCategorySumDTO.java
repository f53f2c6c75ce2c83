/*
 * Describes one tax category: its id, title, who pays it, the taxable base and the tax amount. It
 * is built only through the five-argument constructor, since there is no empty one, and is then
 * read or changed through getters and setters.
 */
package dbaccess;

import java.math.BigDecimal;

public class PayPeriodTaxCategorySumDTO {

	private Integer taxId;
	private String taxTitle;
	/**
	 * paidBy is plain text, and its value is not checked.
	 */
	private String paidBy;
	private BigDecimal taxableAmount;
	private BigDecimal taxAmount;
	
	/**
	 * The two BigDecimal arguments come last, taxable amount before tax amount. Exchanging them
	 * still compiles, and each value is stored in the other's field.
	 */
	public PayPeriodTaxCategorySumDTO(Integer taxId, String taxTitle, String paidBy, BigDecimal taxableAmount, BigDecimal taxAmount) {
		this.taxId = taxId;
		this.taxTitle = taxTitle;
		this.paidBy = paidBy;
		this.taxableAmount = taxableAmount;
		this.taxAmount = taxAmount;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public void setTaxId(Integer taxId) {
		this.taxId = taxId;
	}

	public String getTaxTitle() {
		return taxTitle;
	}

	public void setTaxTitle(String taxTitle) {
		this.taxTitle = taxTitle;
	}

	public BigDecimal getTaxableAmount() {
		return taxableAmount;
	}

	public String getPaidBy() {
		return paidBy;
	}

	public void setPaidBy(String paidBy) {
		this.paidBy = paidBy;
	}
	public void setTaxableAmount(BigDecimal taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	@Override
	public String toString() {
		return "[" + taxId + ", " + taxTitle + ", " + paidBy + ", " + taxAmount + "]";
	}
	
	
}
