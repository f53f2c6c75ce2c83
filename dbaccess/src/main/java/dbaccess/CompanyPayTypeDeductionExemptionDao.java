/*
 * Maps a CompanyPayTypeDeductionExemption row, a link whose key is the pair of pay_type_id and
 * deduction_id, with an optional memo.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CompanyPayTypeDeductionExemption")
public class CompanyPayTypeDeductionExemptionDao{
	
	@Id
	@Column(name = "pay_type_id", nullable = false)
	protected Integer payTypeId;

	@Id
	@Column(name = "deduction_id", nullable = false)
	protected Integer deductionId;
	
	@Column(name = "memo")
	private String memo;
	
	/**
	 * The no-arg constructor, which JPA requires, leaves both key parts and memo null.
	 */
	public CompanyPayTypeDeductionExemptionDao() {
	};

	/**
	 * The int arguments are boxed into the Integer fields, so this path cannot produce a null key;
	 * memo stays null.
	 */
	public CompanyPayTypeDeductionExemptionDao(int payTypeId, int deductionId) {
		this.payTypeId = payTypeId;
		this.deductionId = deductionId;
	};

	public Integer getPayTypeId() {
		return payTypeId;
	}

	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}

	public Integer getDeductionId() {
		return deductionId;
	}

	public void setDeductionId(Integer deductionId) {
		this.deductionId = deductionId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public String toString() {
		return "CompanyPayTypeDeductionExemptionDao [payTypeId=" + payTypeId + ", deductionId=" + deductionId
				+ ", memo=" + memo + "]";
	}

}
