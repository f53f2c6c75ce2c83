package dbaccess;

/**
 * One company tax category (CompanyTaxCategory) with the employee's EmployeeTaxCategory link.
 * Filled by the named native query query_employee_tax_categories.
 */
public class EmployeeTaxCategoryDTO {

	private Integer taxId;
	private Integer employeeId;
	private String taxTitle;
	private String paidBy;
	private Boolean isTaxActive;

	/**
	 * Column order: CompanyTaxCategory.tax_id, EmployeeTaxCategory.employee_id,
	 * CompanyTaxCategory.tax_title, CompanyTaxCategory.paid_by, CompanyTaxCategory.is_tax_active.
	 * Any of them may be null.
	 */
	public EmployeeTaxCategoryDTO(Integer taxId, Integer employeeId, String taxTitle, String paidBy,
			Boolean isTaxActive) {
		this.taxId = taxId;
		this.employeeId = employeeId;
		this.taxTitle = taxTitle;
		this.paidBy = paidBy;
		this.isTaxActive = isTaxActive;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public String getTaxTitle() {
		return taxTitle;
	}

	public String getPaidBy() {
		return paidBy;
	}

	public Boolean getIsTaxActive() {
		return isTaxActive;
	}

	@Override
	public String toString() {
		return "EmployeeTaxCategoryDTO [taxId=" + taxId + ", employeeId=" + employeeId + ", taxTitle=" + taxTitle
				+ ", paidBy=" + paidBy + ", isTaxActive=" + isTaxActive + "]";
	}

}
