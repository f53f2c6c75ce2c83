/*
 * Holds per-employee totals of paycheck amounts and leave hours, one field for each of gross, net,
 * tax, deduction, sick hours earned and used, and vacation hours earned and used. Nothing here
 * sums or checks them: the values come in through the nine-argument constructor or the setters and
 * are returned unchanged by the getters. The fields mirror PaycheckDao's gross, net, tax,
 * deduction and leave-hour columns with a YTD suffix.
 */
package dbaccess;

import java.math.BigDecimal;

public class PaycheckEmployeeYTDDTO {
	
	private Integer employeeId;
	private BigDecimal grossPayYTD;
	private BigDecimal netPayYTD;
	private BigDecimal totalTaxYTD;
	private BigDecimal totalDeductionYTD;
	private BigDecimal sickHoursEarnedYTD;
	private BigDecimal sickHoursUsedYTD;
	private BigDecimal vacationHoursEarnedYTD;
	private BigDecimal vacationHoursUsedYTD;
	
	/**
	 * The order is employeeId, then gross, net, tax, deduction, sick earned, sick used, vacation
	 * earned, vacation used. Eight BigDecimal parameters sit side by side, so swapping two of
	 * them, such as net and gross, still compiles.
	 */
	public PaycheckEmployeeYTDDTO(Integer employeeId, BigDecimal grossPayYTD, BigDecimal netPayYTD,
			BigDecimal totalTaxYTD, BigDecimal totalDeductionYTD, BigDecimal sickHoursEarnedYTD, BigDecimal sickHoursUsedYTD,
			BigDecimal vacationHoursEarnedYTD, BigDecimal vacationHoursUsedYTD) {
		super();
		this.employeeId = employeeId;
		this.grossPayYTD = grossPayYTD;
		this.netPayYTD = netPayYTD;
		this.totalTaxYTD = totalTaxYTD;
		this.totalDeductionYTD = totalDeductionYTD;
		this.sickHoursEarnedYTD = sickHoursEarnedYTD;
		this.sickHoursUsedYTD = sickHoursUsedYTD;
		this.vacationHoursEarnedYTD = vacationHoursEarnedYTD;
		this.vacationHoursUsedYTD = vacationHoursUsedYTD;
	}

	
	
	/**
	 * Leaves all fields null for callers that fill them in through the setters.
	 */
	public PaycheckEmployeeYTDDTO() {
		super();
	}



	public Integer getEmployeeId() {
		return employeeId;
	}



	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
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



	/**
	 * Labels its output "PaycheckEmployeeYTDEntity", not the class name, and lists tax and
	 * deduction before net, which differs from the constructor order; read it by field name, not
	 * position.
	 */
	@Override
	public String toString() {
		return "PaycheckEmployeeYTDEntity [employeeId=" + employeeId + ", grossPayYTD=" + grossPayYTD + ", totalTaxYTD="
				+ totalTaxYTD + ", totalDeductionYTD=" + totalDeductionYTD + ", netPayYTD=" + netPayYTD
				+ ", sickHoursEarnedYTD=" + sickHoursEarnedYTD + ", sickHoursUsedYTD=" + sickHoursUsedYTD
				+ ", vacationHoursEarnedYTD=" + vacationHoursEarnedYTD + ", vacationHoursUsedYTD=" + vacationHoursUsedYTD
				+ "]";
	}
	
	
	

}
