/*
 * Holds totals over a group of paychecks: a count plus eight BigDecimal sums for income, tax,
 * deductions, net pay and several wage bases. Values enter through the nine-argument constructor
 * or the setters and leave through the getters. The class performs no arithmetic, so whether
 * totalNetPay equals totalIncome minus totalTax and totalDeduction depends entirely on whatever
 * supplies the values.
 */
package dbaccess;

import java.math.BigDecimal;

public class PayPeriodPaycheckSumDTO {

	/**
	 * count is an Integer, so it can hold null as well as zero, and unboxing a null count throws
	 * NullPointerException.
	 */
	private Integer count;
	private BigDecimal totalIncome;
	private BigDecimal totalTax;
	private BigDecimal totalDeduction;
	private BigDecimal totalNetPay;
	/**
	 * The four wage fields are separate bases, each stored as given; none is derived from
	 * totalIncome.
	 */
	private BigDecimal federalTaxableWages;
	private BigDecimal ssWages;
	private BigDecimal ssTips;
	private BigDecimal medicareWages;
	
	/**
	 * There is no no-argument constructor, so every instance starts from these nine positional
	 * arguments: count first, then the eight BigDecimal values in field order. Because those eight
	 * share a type, swapping any two compiles and silently mislabels the totals.
	 */
	public PayPeriodPaycheckSumDTO(Integer count, BigDecimal totalIncome, BigDecimal totalTax, BigDecimal totalDeduction,
			BigDecimal totalNetPay, BigDecimal federalTaxableWages, BigDecimal ssWages, BigDecimal ssTips,
			BigDecimal medicareWages) {
		// This calls Object's constructor, which Java would also call implicitly.
		super();
		this.count = count;
		this.totalIncome = totalIncome;
		this.totalTax = totalTax;
		this.totalDeduction = totalDeduction;
		this.totalNetPay = totalNetPay;
		this.federalTaxableWages = federalTaxableWages;
		this.ssWages = ssWages;
		this.ssTips = ssTips;
		this.medicareWages = medicareWages;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public BigDecimal getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(BigDecimal totalIncome) {
		this.totalIncome = totalIncome;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalDeduction() {
		return totalDeduction;
	}

	public void setTotalDeduction(BigDecimal totalDeduction) {
		this.totalDeduction = totalDeduction;
	}

	public BigDecimal getTotalNetPay() {
		return totalNetPay;
	}

	public void setTotalNetPay(BigDecimal totalNetPay) {
		this.totalNetPay = totalNetPay;
	}

	public BigDecimal getFederalTaxableWages() {
		return federalTaxableWages;
	}

	public void setFederalTaxableWages(BigDecimal federalTaxableWages) {
		this.federalTaxableWages = federalTaxableWages;
	}

	public BigDecimal getSsWages() {
		return ssWages;
	}

	public void setSsWages(BigDecimal ssWages) {
		this.ssWages = ssWages;
	}

	public BigDecimal getSsTips() {
		return ssTips;
	}

	public void setSsTips(BigDecimal ssTips) {
		this.ssTips = ssTips;
	}

	public BigDecimal getMedicareWages() {
		return medicareWages;
	}

	public void setMedicareWages(BigDecimal medicareWages) {
		this.medicareWages = medicareWages;
	}

	@Override
	public String toString() {
		return "PayPeriodPaycheckSumEntity [totalIncome=" + totalIncome + ", totalTax=" + totalTax
				+ ", totalDeduction=" + totalDeduction + ", totalNetPay=" + totalNetPay + ", federalTaxableWages="
				+ federalTaxableWages + ", ssWages=" + ssWages + ", ssTips=" + ssTips + ", medicareWages="
				+ medicareWages + "]";
	}
	
}
