/*
 * Holds year-to-date paycheck totals: a count plus gross pay, net pay, tax, deductions, and sick
 * and vacation hours earned and used. It has no JPA annotations, so it is not mapped to a table.
 * Values are filled in either through the nine-argument constructor or one setter at a time.
 */
package dbaccess;

import java.math.BigDecimal;

public class PaycheckTotalDTO {

	private Integer count;
	/**
	 * Money is held as BigDecimal so sums keep exact decimal cents; hours are BigDecimal too, so
	 * they can be fractional, such as 7.5.
	 */
	private BigDecimal grossPayYTD;
	private BigDecimal netPayYTD;
	private BigDecimal totalTaxYTD;
	private BigDecimal totalDeductionYTD;
	private BigDecimal sickHoursEarnedYTD;
	private BigDecimal sickHoursUsedYTD;
	private BigDecimal vacationHoursEarnedYTD;
	private BigDecimal vacationHoursUsedYTD;
	
	/**
	 * Leaves every field null, so code that reads totals from an instance built this way must
	 * handle null rather than expect zero.
	 */
	public PaycheckTotalDTO() {
		super();
	}
	
	/**
	 * Arguments are positional, with net pay second, ahead of total tax and total deduction. The
	 * body assigns the fields in a different order, so match each argument by position to avoid
	 * swapping two BigDecimal totals.
	 */
	public PaycheckTotalDTO(Integer count, BigDecimal grossPayYTD, BigDecimal netPayYTD, BigDecimal totalTaxYTD,
			BigDecimal totalDeductionYTD, BigDecimal sickHoursEarnedYTD, BigDecimal sickHoursUsedYTD,
			BigDecimal vacationHoursEarnedYTD, BigDecimal vacationHoursUsedYTD) {
		super();
		this.count = count;
		this.grossPayYTD = grossPayYTD;
		this.totalTaxYTD = totalTaxYTD;
		this.totalDeductionYTD = totalDeductionYTD;
		this.netPayYTD = netPayYTD;
		this.sickHoursEarnedYTD = sickHoursEarnedYTD;
		this.sickHoursUsedYTD = sickHoursUsedYTD;
		this.vacationHoursEarnedYTD = vacationHoursEarnedYTD;
		this.vacationHoursUsedYTD = vacationHoursUsedYTD;
	}

	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public BigDecimal getGrossPayYTD() {
		return grossPayYTD;
	}
	public void setGrossPayYTD(BigDecimal grossPayYTD) {
		this.grossPayYTD = grossPayYTD;
	}
	public BigDecimal getTotalTaxYTD() {
		return totalTaxYTD;
	}
	public void setTotalTaxYTD(BigDecimal totalTaxYTD) {
		this.totalTaxYTD = totalTaxYTD;
	}
	public BigDecimal getTotalDeductionYTD() {
		return totalDeductionYTD;
	}
	public void setTotalDeductionYTD(BigDecimal totalDeductionYTD) {
		this.totalDeductionYTD = totalDeductionYTD;
	}
	public BigDecimal getNetPayYTD() {
		return netPayYTD;
	}
	public void setNetPayYTD(BigDecimal netPayYTD) {
		this.netPayYTD = netPayYTD;
	}
	public BigDecimal getSickHoursEarnedYTD() {
		return sickHoursEarnedYTD;
	}
	public void setSickHoursEarnedYTD(BigDecimal sickHoursEarnedYTD) {
		this.sickHoursEarnedYTD = sickHoursEarnedYTD;
	}
	public BigDecimal getSickHoursUsedYTD() {
		return sickHoursUsedYTD;
	}
	public void setSickHoursUsedYTD(BigDecimal sickHoursUsedYTD) {
		this.sickHoursUsedYTD = sickHoursUsedYTD;
	}
	public BigDecimal getVacationHoursEarnedYTD() {
		return vacationHoursEarnedYTD;
	}
	public void setVacationHoursEarnedYTD(BigDecimal vacationHoursEarnedYTD) {
		this.vacationHoursEarnedYTD = vacationHoursEarnedYTD;
	}
	public BigDecimal getVacationHoursUsedYTD() {
		return vacationHoursUsedYTD;
	}
	public void setVacationHoursUsedYTD(BigDecimal vacationHoursUsedYTD) {
		this.vacationHoursUsedYTD = vacationHoursUsedYTD;
	}

	@Override
	public String toString() {
		// The output is labelled PaycheckTotalEntity, not the class name, and it lists net pay
		// after deductions.
		return "PaycheckTotalEntity [count=" + count + ", grossPayYTD=" + grossPayYTD + ", totalTaxYTD=" + totalTaxYTD
				+ ", totalDeductionYTD=" + totalDeductionYTD + ", netPayYTD=" + netPayYTD + ", sickHoursEarnedYTD="
				+ sickHoursEarnedYTD + ", sickHoursUsedYTD=" + sickHoursUsedYTD + ", vacationHoursEarnedYTD="
				+ vacationHoursEarnedYTD + ", vacationHoursUsedYTD=" + vacationHoursUsedYTD + "]";
	}
	
	
}
