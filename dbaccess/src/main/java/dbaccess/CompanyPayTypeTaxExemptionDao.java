/*
 * Maps a CompanyPayTypeTaxExemption row, linking a pay type to a tax by the key pair pay_type_id
 * and tax_id, with an optional memo.
 */
package dbaccess;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CompanyPayTypeTaxExemption")
public class CompanyPayTypeTaxExemptionDao{
	
	@Id
	@Column(name = "pay_type_id", nullable = false)
    protected Integer payTypeId;

	@Id
	@Column(name = "tax_id", nullable = false)
    protected Integer taxId;
	
	@Column(name = "memo")
	private String memo;
	
	/**
	 * Leaves both key parts null; JPA needs this no-arg form to build loaded rows.
	 */
	public CompanyPayTypeTaxExemptionDao() {
	}

	/**
	 * Takes primitive ints, so both key parts are non-null once set here, while memo stays null.
	 */
	public CompanyPayTypeTaxExemptionDao(int payTypeId, int taxId) {
		this.payTypeId = payTypeId;
		this.taxId = taxId;
	}

	public Integer getPayTypeId() {
		return payTypeId;
	}

	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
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
		return "CompanyPayTypeTaxExemptionDao [payTypeId=" + payTypeId + ", taxId=" + taxId + ", memo=" + memo + "]";
	}

}
