/*
 * Maps the TaxLocality table: one row per locality, keyed by a string id. Each row gives the
 * locality's name, code, county and state, along with a tax type, tax rate, tax amount and a
 * free-text detail column.
 */
package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="TaxLocality")
public class TaxLocalityDao {

	@Id
	@Column(name="locality_id", nullable=false)
	protected String localityId;

	@Column(name="locality_name")
	protected String localityName;

	@Column(name="locality_code")
	protected String localityCode;

	@Column(name="tax_type")
	private String taxType;

	@Column(name="tax_rate")
	private BigDecimal taxRate;
	
	@Column(name="tax_amount")
	private BigDecimal taxAmount;

	@Column(name="county")
	private String county;

	@Column(name="state")
	protected String state;

	@Column(name="detail")
	private String detail;

	public String getLocalityId() {
		return localityId;
	}

	public void setLocalityId(String localityId) {
		this.localityId = localityId;
	}

	public String getLocalityName() {
		return localityName;
	}

	public void setLocalityName(String localityName) {
		this.localityName = localityName;
	}

	public String getLocalityCode() {
		return localityCode;
	}

	public void setLocalityCode(String localityCode) {
		this.localityCode = localityCode;
	}

	public String getTaxType() {
		return taxType;
	}

	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	@Override
	public String toString() {
		// The output is labelled TaxJurisdictionDao rather than the class name, which matters when
		// searching logs for these entries.
		return "TaxJurisdictionDao [localityId=" + localityId + ", localityName=" + localityName + ", localityCode="
				+ localityCode + ", taxType=" + taxType + ", taxRate=" + taxRate + ", taxAmount=" + taxAmount
				+ ", county=" + county + ", state=" + state + ", detail=" + detail + "]";
	}
	
}
