/*
 * Maps a row of the PaycheckTaxJurisdictionDetail table: the taxable amount, tax amount and wage
 * base of one tax on one paycheck within a given state and tax jurisdiction. The key has five
 * parts: check, employee, tax, state and jurisdiction. Because state and jurisdiction are part of
 * the key, the same tax on the same check can have one row for each jurisdiction.
 * PaycheckTaxJurisdictionDetailId is the matching key class.
 */
package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@Entity
@IdClass(PaycheckTaxJurisdictionDetailId.class)
@Table(name="PaycheckTaxJurisdictionDetail")
public class PaycheckTaxJurisdictionDetailDao {
	
	@Id	
	@Column(name="check_id", nullable=false)
	protected Integer checkId;
	
	@Id
	@Column(name="employee_id", nullable=false)
	protected Integer employeeId;

	@Id
	@Column(name="tax_id", nullable=false)
	protected Integer taxId;

	/**
	 * State and taxJurisdiction are strings, unlike the integer key parts, so matching keys
	 * requires exactly the same text.
	 */
	@Id
	@Column(name="state", nullable=false)
	protected String state;
	
	@Id
	@Column(name="tax_jurisdiction", nullable=false)
	protected String taxJurisdiction;

	
	/**
	 * Stored in the taxable_amount column, not one named after the field.
	 */
	@Column(name="taxable_amount")
	private BigDecimal taxableIncome;
	
	
	@Column(name="tax_amount")
	private BigDecimal taxAmount;
	
	@Column(name="wage_base")
	private BigDecimal wageBase;

	/**
	 * No-argument constructor that JPA uses to build instances when reading rows.
	 */
	public PaycheckTaxJurisdictionDetailDao() {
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

	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTaxJurisdiction() {
		return taxJurisdiction;
	}

	public void setTaxJurisdiction(String taxJurisdiction) {
		this.taxJurisdiction = taxJurisdiction;
	}

	@Override
	public String toString() {
		return "PaycheckTaxJurisdictionDetailDao [checkId=" + checkId + ", employeeId=" + employeeId
				+ ", taxId=" + taxId + ", state=" + state
				+ ", taxJurisdiction=" + taxJurisdiction + ", taxableIncome=" + taxableIncome + ", taxAmount="
				+ taxAmount + ", wageBase=" + wageBase + "]";
	}

	
}
