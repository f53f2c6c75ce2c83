/*
 * Maps one row of PaycheckPayTypeDetail: one pay type paid on one check to one employee, keyed by
 * check, pay type and employee ids together. Each row holds the pay type's name, rate type, rate,
 * value and hours worked, plus two flags. The flag getters turn a stored null into false, while
 * toString and the persisted columns keep the raw wrapper. The key is mirrored field for field in
 * PaycheckPayTypeDetailId.
 */
package dbaccess;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@Entity
@IdClass(PaycheckPayTypeDetailId.class)
@Table(name="PaycheckPayTypeDetail")
public class PaycheckPayTypeDetailDao {
	
	@Id
	@Column(name = "check_id", nullable=false)
	protected Integer checkId;
	@Id
	@Column(name = "pay_type_id", nullable=false)
	protected Integer payTypeId;
	@Id
	@Column(name = "employee_id", nullable=false)
	protected Integer employeeId;
	
	@Column(name = "pay_type_name")
	private String payTypeName; // e.g., salary, commission, bonus, etc
	
	/**
	 * A free String; nothing here limits it to the listed values, so callers comparing it must
	 * match the exact spelling stored.
	 */
	@Column(name = "rate_type")
	private String rateType; // hours || pieces || month || week || day || PT (pay transaction)
	
	@Column(name = "pay_rate")
	private BigDecimal payRate;
	
	@Column(name = "pay_value")
	private BigDecimal payValue;
	
	@Column(name = "hours_worked")
	private BigDecimal hoursWorked;
	
	/**
	 * The column is is_social_security_taxable but the field is isSubjectToSocialSecurityTax, so
	 * SQL uses the column name while JPQL uses the field name.
	 */
	@Column(name = "is_social_security_taxable")
	private Boolean isSubjectToSocialSecurityTax;
	
	@Column(name = "is_reported_tips")
	private Boolean isReportedTips;
	
		public Integer getCheckId() {
		return checkId;
	}


	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}


	public Integer getPayTypeId() {
		return payTypeId;
	}


	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}


	public Integer getEmployeeId() {
		return employeeId;
	}


	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}


	public String getPayTypeName() {
		return payTypeName;
	}


	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}


	public String getRateType() {
		return rateType;
	}


	public void setRateType(String rateType) {
		this.rateType = rateType;
	}


	public BigDecimal getPayRate() {
		return payRate;
	}


	public void setPayRate(BigDecimal payRate) {
		this.payRate = payRate;
	}


	public BigDecimal getPayValue() {
		return payValue;
	}


	public void setPayValue(BigDecimal payValue) {
		this.payValue = payValue;
	}


	public BigDecimal getHoursWorked() {
		return hoursWorked;
	}


	public void setHoursWorked(BigDecimal hoursWorked) {
		this.hoursWorked = hoursWorked;
	}


	/**
	 * Returns a primitive: null becomes false, FALSE gives false and only TRUE gives true. Because
	 * of field access, the provider still stores null for an unset flag; only readers of this
	 * getter see false.
	 */
	public boolean getIsSubjectToSocialSecurityTax() {
		if(this.isSubjectToSocialSecurityTax != null && this.isSubjectToSocialSecurityTax){
			return true;
		}else{
			return false;
		}
	}


	/**
	 * Accepts null, which the getter later reports as false.
	 */
	public void setIsSubjectToSocialSecurityTax(Boolean isSubjectToSocialSecurityTax) {
		this.isSubjectToSocialSecurityTax = isSubjectToSocialSecurityTax;
	}


	/**
	 * Same mapping as the social security getter: null or FALSE gives false and only TRUE gives
	 * true.
	 */
	public boolean getIsReportedTips() {
		if(this.isReportedTips != null && this.isReportedTips){
			return true;
		}else{
			return false;
		}
	}


	public void setIsReportedTips(Boolean isReportedTips) {
		this.isReportedTips = isReportedTips;
	}


	/**
	 * Prints the raw flag wrappers, so an unset flag shows as "null" here even though its getter
	 * returns false.
	 */
	@Override
	public String toString() {
		return "PaycheckPayTypeDetailDao [checkId=" + checkId + ", payTypeId=" + payTypeId + ", employeeId="
				+ employeeId + ", payTypeName=" + payTypeName + ", rateType=" + rateType + ", payRate=" + payRate
				+ ", payValue=" + payValue + ", hoursWorked=" + hoursWorked + ", isSubjectToSocialSecurityTax="
				+ isSubjectToSocialSecurityTax + ", isReportedTips=" + isReportedTips + "]";
	}

}
