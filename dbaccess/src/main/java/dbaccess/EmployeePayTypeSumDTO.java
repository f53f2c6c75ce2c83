package dbaccess;

import java.math.BigDecimal;

/**
 * One employee's totals for one pay type over a date range: PayPeriodPayTypeSumDTO per employee.
 * Filled by the named native query query_employee_pay_type_sum.
 */
public class EmployeePayTypeSumDTO {

	private Integer employeeId;
	private Integer payTypeId;
	private String payTypeName;
	private String rateType;
	private BigDecimal qty;
	private BigDecimal amount;

	/**
	 * Column order: employee id, pay type id, pay type name, rate type, quantity, amount. Any of
	 * them may be null.
	 */
	public EmployeePayTypeSumDTO(Integer employeeId, Integer payTypeId, String payTypeName, String rateType,
			BigDecimal qty, BigDecimal amount) {
		this.employeeId = employeeId;
		this.payTypeId = payTypeId;
		this.payTypeName = payTypeName;
		this.rateType = rateType;
		this.qty = qty;
		this.amount = amount;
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

	public BigDecimal getQty() {
		return qty;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return "EmployeePayTypeSumDTO [employeeId=" + employeeId + ", payTypeId=" + payTypeId + ", payTypeName="
				+ payTypeName + ", rateType=" + rateType + ", qty=" + qty + ", amount=" + amount + "]";
	}

}
