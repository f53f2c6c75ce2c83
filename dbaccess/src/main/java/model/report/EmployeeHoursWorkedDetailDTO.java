package model.report;

import java.math.BigDecimal;

/**
 * This custom model is used when running a native query from the db.  It is used to send back 
 * information on hours worked for each employee and check.
 * 
 * @see model.report.EmployeeHoursWorkedSumDTO
 *
 */
public class EmployeeHoursWorkedDetailDTO {
	
	private Integer employeeId;
	
	private Integer checkId;
	
	private BigDecimal hoursWorked;

	/**
	 * One row per employee and check, so several rows can share an employeeId. Hours are stored as
	 * given. EmployeeHoursWorkedSumDTO holds the per-employee figures.
	 */
	public EmployeeHoursWorkedDetailDTO(Integer employeeId, Integer checkId, BigDecimal hoursWorked) {
		this.employeeId = employeeId;
		this.checkId = checkId;
		this.hoursWorked = hoursWorked;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	
	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}

	public BigDecimal getHoursWorked() {
		return hoursWorked;
	}

	public void setHoursWorked(BigDecimal hoursWorked) {
		this.hoursWorked = hoursWorked;
	}

	@Override
	public String toString() {
		return "EmployeeHoursWorkedSumEntity [employeeId=" + employeeId + ", hoursWorked=" + hoursWorked
				+ ", toString()=" + super.toString() + "]";
	}





}
