/*
 * Maps a CompanyPayType row: a pay type's name, abbreviation, rate type, rate, W-2 codes, three
 * flags and audit columns. Objects come either blank with defaults from the no-arg constructor or
 * prefilled from a PayTypeBaseEnum, whose constructor chains to the blank one and then overwrites
 * the descriptive fields. The column fields are declared after the accessors, but since @Id is on
 * a field the provider maps by field, and their position in the class has no effect.
 */
package dbaccess;

import base.PayTypeBaseEnum;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import model.GLB;

/***********************
 * the java bean class for the filer DB table "CompanyPayType"
 */
@Entity
@Table(name = "CompanyPayType")
public class CompanyPayTypeDao{
	
	/**
	 * The key column is not null; the no-arg constructor sets it to -1 and the enum constructor
	 * replaces it with the enum's ID.
	 */
	@Id
	@Column(name = "pay_type_id", nullable = false)
	protected Integer payTypeId;
	public Integer getPayTypeId() {
		return payTypeId;
	}
	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	public String getPayTypeAbbreviation() {
		return payTypeAbbreviation;
	}
	public void setPayTypeAbbreviation(String payTypeAbbreviation) {
		this.payTypeAbbreviation = payTypeAbbreviation;
	}
	public String getRateType() {
		return rateType;
	}
	public void setRateType(String rateType) {
		this.rateType = rateType;
	}
	public String getPayTypeW2Code() {
		return payTypeW2Code;
	}
	public void setPayTypeW2Code(String payTypeW2Code) {
		this.payTypeW2Code = payTypeW2Code;
	}
	public String getPayTypeW2Box14Code() {
		return payTypeW2Box14Code;
	}
	public void setPayTypeW2Box14Code(String payTypeW2Box14Code) {
		this.payTypeW2Box14Code = payTypeW2Box14Code;
	}
	public BigDecimal getPayRate() {
		return payRate;
	}
	public void setPayRate(BigDecimal payRate) {
		this.payRate = payRate;
	}
	public Boolean getIsReportedTips() {
		return isReportedTips;
	}
	public void setIsReportedTips(Boolean isReportedTips) {
		this.isReportedTips = isReportedTips;
	}
	public Boolean getIsOmittedFromNetPay() {
		return isOmittedFromNetPay;
	}
	public void setIsOmittedFromNetPay(Boolean isOmittedFromNetPay) {
		this.isOmittedFromNetPay = isOmittedFromNetPay;
	}
	public Boolean getIsPayTypeActive() {
		return isPayTypeActive;
	}
	public void setIsPayTypeActive(Boolean isPayTypeActive) {
		this.isPayTypeActive = isPayTypeActive;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public LocalDateTime getCreateTime() {
		return createTime;
	}
	public void setCreateTime(LocalDateTime createTime) {
		this.createTime = createTime;
	}
	public LocalDateTime getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(LocalDateTime updateTime) {
		this.updateTime = updateTime;
	}
	@Column(name = "pay_type_name")
	private String payTypeName;
	@Column(name = "pay_type_abbreviation")
	private String payTypeAbbreviation;
	@Column(name = "rate_type")
	private String rateType;
	@Column(name = "pay_rate")
	private BigDecimal payRate;
	/**
	 * The three flags are Boolean wrappers, so a row loaded with a null column yields null from
	 * the getters even though both constructors start them as non-null values.
	 */
	@Column(name = "is_reported_tips")
	private Boolean isReportedTips;
	@Column(name = "is_omitted_from_net_pay")
	private Boolean isOmittedFromNetPay;
	@Column(name = "is_pay_type_active")
	private Boolean isPayTypeActive;

	// w2 code recorded in the enum table. If it is 12(letter), fill it in "payTypeW2Code", if it is Q, then record the code in Box14 
	@Column(name = "w2_code")
	private String payTypeW2Code;
	@Column(name = "w2_box14_code")
	private String payTypeW2Box14Code;
	
	/**
	 * Unlike the alias and job category entities, these audit fields have no initialisers; only
	 * the constructor body fills them.
	 */
	@Column(name = "create_user")
	private String createUser;
	@Column(name = "update_user")
	private String updateUser;
	@Column(name = "create_time")
	private LocalDateTime createTime;
	@Column(name = "update_time")
	private LocalDateTime updateTime;

	/**
	 * Defaults live in this constructor, not in field initialisers: id -1, tips and net-pay flags
	 * false, active true, and both audit users and times stamped now. The enum constructor also
	 * picks them up by calling this one first.
	 */
	public CompanyPayTypeDao() {
		payTypeId = -1;
		isOmittedFromNetPay = false;
		isReportedTips = false;
		isPayTypeActive = true;
		createUser = GLB.user;
		updateUser = GLB.user;
		// now() is called separately for each field, so createTime and updateTime on a new object
		// can differ slightly rather than being equal.
		createTime = LocalDateTime.now();
		updateTime = LocalDateTime.now();
	};
	
	/**
	 * This constructor calls the no-arg one first for the defaults. payRate and payTypeW2Box14Code
	 * stay null unless set afterwards.
	 */
	public CompanyPayTypeDao(PayTypeBaseEnum ptbe) {
		this();
		payTypeId = ptbe.ID;
		payTypeName = ptbe.TITLE;
		// The enum's TYPE becomes rateType and ABBREV becomes payTypeAbbreviation; isPayTypeActive
		// is not copied and keeps the true set by this().
		rateType = ptbe.TYPE;
		payTypeAbbreviation = ptbe.ABBREV;
		payTypeW2Code = ptbe.W2CODE;
		isReportedTips = ptbe.isReportedTips;
		isOmittedFromNetPay = ptbe.isOmittedFromNetPay;
	}

	@Override
	public String toString() {
		// Every column field appears, payRate and the Box 14 code included, so values the enum
		// constructor leaves unset print as null.
		return "CompanyPayTypeDao [payTypeId=" + payTypeId + ", payTypeName=" + payTypeName + ", payTypeAbbreviation="
				+ payTypeAbbreviation + ", rateType=" + rateType + ", payRate=" + payRate + ", isReportedTips="
				+ isReportedTips + ", isOmittedFromNetPay=" + isOmittedFromNetPay + ", isPayTypeActive="
				+ isPayTypeActive + ", payTypeW2Code=" + payTypeW2Code + ", payTypeW2Box14Code=" + payTypeW2Box14Code
				+ ", createUser=" + createUser + ", updateUser=" + updateUser + ", createTime=" + createTime
				+ ", updateTime=" + updateTime + "]";
	}

}
