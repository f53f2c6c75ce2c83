package model.report;

import java.math.BigDecimal;

/**
 * This custom model is used when running a native query from the db.  It is used to send back 
 * information on hours worked for each employee.
 * 
 * @see model.report.EmployeeHoursWorkedDetailDTO
 *
 */
public class EmployeeHoursWorkedSumDTO {
	
	private Integer employeeId;
	
	private BigDecimal hoursWorked;

	/**
	 * One row per employee, with hours summed rather than split by check. The per-check breakdown
	 * is in EmployeeHoursWorkedDetailDTO. Values are stored as given.
	 */
	public EmployeeHoursWorkedSumDTO(Integer employeeId, BigDecimal hoursWorked) {
		this.employeeId = employeeId;
		this.hoursWorked = hoursWorked;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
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
