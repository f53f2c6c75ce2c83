package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * One tax on one employee's check. Filled by the named native query
 * query_employee_tax_type_detail; EmployeeTaxCategorySumDTO holds the per-employee totals.
 */
public class EmployeeTaxCategoryDetailDTO {

	private Integer employeeId;
	private Integer checkId;
	private LocalDate payDate;
	private Integer taxId;
	private String taxTitle;
	private BigDecimal taxableAmount;
	private BigDecimal taxAmount;

	/**
	 * Column order: employee id, check id, pay date, tax id, tax title, taxable amount, tax amount.
	 * Any of them may be null.
	 */
	public EmployeeTaxCategoryDetailDTO(Integer employeeId, Integer checkId, LocalDate payDate, Integer taxId,
			String taxTitle, BigDecimal taxableAmount, BigDecimal taxAmount) {
		this.employeeId = employeeId;
		this.checkId = checkId;
		this.payDate = payDate;
		this.taxId = taxId;
		this.taxTitle = taxTitle;
		this.taxableAmount = taxableAmount;
		this.taxAmount = taxAmount;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public Integer getCheckId() {
		return checkId;
	}

	public LocalDate getPayDate() {
		return payDate;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public String getTaxTitle() {
		return taxTitle;
	}

	public BigDecimal getTaxableAmount() {
		return taxableAmount;
	}

	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	@Override
	public String toString() {
		return "EmployeeTaxCategoryDetailDTO [employeeId=" + employeeId + ", checkId=" + checkId + ", payDate="
				+ payDate + ", taxId=" + taxId + ", taxTitle=" + taxTitle + ", taxableAmount=" + taxableAmount
				+ ", taxAmount=" + taxAmount + "]";
	}

}
