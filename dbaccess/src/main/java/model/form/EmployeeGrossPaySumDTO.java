package model.form;

import java.math.BigDecimal;

/**
 * This model is used to send back data from a native query to get gross pay
 * for each employee.
 *
 */
public class EmployeeGrossPaySumDTO {
	private Integer employeeId;
	private BigDecimal grossPaySum;
	
	/**
	 * Filled from native query rows in this parameter order. grossPaySum is kept as given, so it
	 * can carry any scale or be null.
	 */
	public EmployeeGrossPaySumDTO(Integer employeeId, BigDecimal grossPaySum) {
		this.employeeId = employeeId;
		this.grossPaySum = grossPaySum;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getGrossPaySum() {
		return grossPaySum;
	}

	public void setGrossPaySum(BigDecimal grossPaySum) {
		this.grossPaySum = grossPaySum;
	}

	@Override
	public String toString() {
		return "EmployeeGrossPaySumEntity [employeeId=" + employeeId + ", grossPaySum=" + grossPaySum + "]";
	}

	
	
	
}
