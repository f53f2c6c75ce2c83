package dbaccess;

import java.math.BigDecimal;

/**
 * One pay type of one employee: the company pay type (CompanyPayType) joined with the employee's
 * EmployeePayType row. Filled by the named native query query_employee_pay_type.
 */
public class EmployeePayTypeDTO {

	private Integer employeeId;
	private Integer payTypeId;
	private String payTypeName;
	private String rateType;
	private BigDecimal payRate;

	/**
	 * Column order: EmployeePayType.employee_id, CompanyPayType.pay_type_id,
	 * CompanyPayType.pay_type_name, CompanyPayType.rate_type, EmployeePayType.pay_rate (the
	 * employee's rate or amount). Any of them may be null.
	 */
	public EmployeePayTypeDTO(Integer employeeId, Integer payTypeId, String payTypeName, String rateType,
			BigDecimal payRate) {
		this.employeeId = employeeId;
		this.payTypeId = payTypeId;
		this.payTypeName = payTypeName;
		this.rateType = rateType;
		this.payRate = payRate;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public Integer getPayTypeId() {
		return payTypeId;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public String getRateType() {
		return rateType;
	}

	public BigDecimal getPayRate() {
		return payRate;
	}

	@Override
	public String toString() {
		return "EmployeePayTypeDTO [employeeId=" + employeeId + ", payTypeId=" + payTypeId + ", payTypeName="
				+ payTypeName + ", rateType=" + rateType + ", payRate=" + payRate + "]";
	}

}
