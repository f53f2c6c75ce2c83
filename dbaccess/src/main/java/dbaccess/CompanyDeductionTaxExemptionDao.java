/*
 * Maps a row of CompanyDeductionTaxExemption that pairs a deduction id with a tax id, plus an
 * optional memo.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="CompanyDeductionTaxExemption") 
public class CompanyDeductionTaxExemptionDao {
	
	@Id
    @Column(name = "deduction_id", nullable=false)
	protected Integer deductionId;
	
	@Id
    @Column(name = "tax_id", nullable=false)
	protected Integer taxId;
	
	@Column(name = "memo")
	private String memo;

	public CompanyDeductionTaxExemptionDao() { }
	
	/**
	 * Takes primitive ints, so both key parts end up non-null; memo stays null.
	 */
	public CompanyDeductionTaxExemptionDao(int deductionId, int taxId) {
		this.deductionId = deductionId;
		this.taxId = taxId;
	}

	public Integer getDeductionId() {
		return deductionId;
	}

	public void setDeductionId(Integer deductionId) {
		this.deductionId = deductionId;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public void setTaxId(Integer taxId) {
		this.taxId = taxId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
	
	@Override
	public String toString() {
		return "[ deductionId=" + deductionId + ", taxId=" + taxId + ", memo=" + memo + "]";
	}
}
