package dbaccess;

import java.math.BigDecimal;

/**
 * One employee's totals for one tax over a date range: PayPeriodTaxCategorySumDTO per employee.
 * Filled by the named native query query_employee_tax_type_sum.
 */
public class EmployeeTaxCategorySumDTO {

	private Integer employeeId;
	private Integer taxId;
	private String taxTitle;
	private String paidBy;
	private BigDecimal taxableAmount;
	private BigDecimal taxAmount;

	/**
	 * Column order: employee id, tax id, tax title, paid by, taxable amount, tax amount. Any of
	 * them may be null.
	 */
	public EmployeeTaxCategorySumDTO(Integer employeeId, Integer taxId, String taxTitle, String paidBy,
			BigDecimal taxableAmount, BigDecimal taxAmount) {
		this.employeeId = employeeId;
		this.taxId = taxId;
		this.taxTitle = taxTitle;
		this.paidBy = paidBy;
		this.taxableAmount = taxableAmount;
		this.taxAmount = taxAmount;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public String getTaxTitle() {
		return taxTitle;
	}

	public String getPaidBy() {
		return paidBy;
	}

	public BigDecimal getTaxableAmount() {
		return taxableAmount;
	}

	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	@Override
	public String toString() {
		return "EmployeeTaxCategorySumDTO [employeeId=" + employeeId + ", taxId=" + taxId + ", taxTitle=" + taxTitle
				+ ", paidBy=" + paidBy + ", taxableAmount=" + taxableAmount + ", taxAmount=" + taxAmount + "]";
	}

}
