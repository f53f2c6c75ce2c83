/*
 * Maps one row of PaycheckDeductionDetail: one deduction on one paycheck for one employee, keyed
 * by the check, deduction and employee ids together. Each row also holds the deduction's title,
 * base, amount and a category version string. The key is declared twice: with @Id on the three
 * fields here and in PaycheckDeductionDetailId. That class's field names and types must match
 * these so the provider can build keys and look rows up by them.
 */
package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@Entity
@IdClass(PaycheckDeductionDetailId.class)
@Table(name="PaycheckDeductionDetail")
public class PaycheckDeductionDetailDao {
	
	/**
	 * No key field is generated, so all three must be set before persisting; the same check and
	 * employee can hold many rows that differ only in deductionId.
	 */
	@Id
	@Column(name = "check_id", nullable=false)
	protected Integer checkId;
	@Id
	@Column(name = "deduction_id", nullable=false)
	protected Integer deductionId;
	@Id
	@Column(name = "employee_id", nullable=false)
	protected Integer employeeId;
	
	@Column(name = "deduction_title")
	private String deductionTitle; // e.g., IRA
	
	/**
	 * Base and amount are separate columns; no rate linking them is stored or applied in this
	 * class.
	 */
	@Column(name = "deduction_base")
	private BigDecimal deductionBase; // base
	
	@Column(name = "deduction_amount")
	private BigDecimal deductionAmount;
	
	@Column(name = "deduction_category_version")
	private String deductionCategoryVersion;
	
	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}

	public Integer getDeductionId() {
		return deductionId;
	}

	public void setDeductionId(Integer deductionId) {
		this.deductionId = deductionId;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public String getDeductionTitle() {
		return deductionTitle;
	}

	public void setDeductionTitle(String deductionTitle) {
		this.deductionTitle = deductionTitle;
	}

	public BigDecimal getDeductionBase() {
		return deductionBase;
	}

	public void setDeductionBase(BigDecimal deductionBase) {
		this.deductionBase = deductionBase;
	}

	public BigDecimal getDeductionAmount() {
		return deductionAmount;
	}

	public void setDeductionAmount(BigDecimal deductionAmount) {
		this.deductionAmount = deductionAmount;
	}

	public String getDeductionCategoryVersion() {
		return deductionCategoryVersion;
	}

	public void setDeductionCategoryVersion(String deductionCategoryVersion) {
		this.deductionCategoryVersion = deductionCategoryVersion;
	}

	/**
	 * Prints check, deduction and employee ids, title, amount and category version; deductionBase
	 * is left out.
	 */
	@Override
	public String toString() {
		return "[" + checkId + ", " + deductionId + ", " + employeeId + ", " + deductionTitle + ", " + deductionAmount
				+ ", " + deductionCategoryVersion + ", ]";
	}
	
	

}
