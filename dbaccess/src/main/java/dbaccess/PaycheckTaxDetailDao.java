/*
 * Maps one row of the PaycheckTaxDetail table through JPA. Each row is a single tax line on a
 * paycheck, with the taxable amount, tax title, tax amount, tax category version and wage base. A
 * row is identified by three @Id fields: check id, tax id and employee id. PaycheckTaxDetailId is
 * the matching key class, which the persistence provider uses to find rows and compare their keys.
 */
package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@Entity
@IdClass(PaycheckTaxDetailId.class)
@Table(name="PaycheckTaxDetail")
public class PaycheckTaxDetailDao  {
	
	@Id
	@Column(name="check_id", nullable=false)
	protected Integer checkId;
	
	@Id
	@Column(name="tax_id", nullable=false)
	protected Integer taxId;
	
	@Id
	@Column(name="employee_id", nullable=false)
	protected Integer employeeId;
	
	@Column(name="taxable_amount")
	private BigDecimal taxableIncome;
	
	@Column(name="tax_title")
	private String taxTitle;
	
	@Column(name="tax_amount")
	private BigDecimal taxAmount;
	
	@Column(name="tax_category_version")
	private String taxCategoryVersion;
	
	@Column(name="wage_base")
	private BigDecimal wageBase;

	/**
	 * JPA creates instances through this no-argument constructor when it loads rows.
	 */
	public PaycheckTaxDetailDao() {
		super();
	}
	
	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer paycheckId) {
		this.checkId = paycheckId;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public void setTaxId(Integer taxId) {
		this.taxId = taxId;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public String getTaxTitle() {
		return taxTitle;
	}

	public void setTaxTitle(String taxTitle) {
		this.taxTitle = taxTitle;
	}

	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	public String getTaxCategoryVersion() {
		return taxCategoryVersion;
	}

	public void setTaxCategoryVersion(String taxCategoryVersion) {
		this.taxCategoryVersion = taxCategoryVersion;
	}

	public BigDecimal getWageBase() {
		return wageBase;
	}

	public void setWageBase(BigDecimal wageBase) {
		this.wageBase = wageBase;
	}

	public BigDecimal getTaxableIncome() {
		return taxableIncome;
	}

	public void setTaxableIncome(BigDecimal taxableIncome) {
		this.taxableIncome = taxableIncome;
	}

	@Override
	public String toString() {
		// Prints the three key fields, taxable income, title and tax amount; the category version
		// and wage base are not included.
		return "PaycheckTaxDetailDao [checkId=" + checkId + ", taxId=" + taxId + ", employeeId=" + employeeId
				+ ", taxableIncome=" + taxableIncome + ", taxTitle=" + taxTitle + ", taxAmount=" + taxAmount + "]";
	}

	
	
}
