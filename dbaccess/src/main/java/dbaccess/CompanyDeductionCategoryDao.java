/*
 * Maps one row of the CompanyDeductionCategory table: a company's deduction with its method,
 * payer, quarterly values, tax and W-2 flags, and accounting account names. Instances come either
 * empty from the no-argument constructor, which JPA uses when loading rows, or seeded from a
 * DeductionBaseCategory, which fills only the id, title, method and payer.
 */
package dbaccess;

import base.DeductionBaseCategory;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="CompanyDeductionCategory") 
public class CompanyDeductionCategoryDao {
	
	/**
	 * Assigned key with no generator; when seeded from a base category, it equals that category's
	 * ID, so company rows line up with the base list.
	 */
	@Id
    @Column(name = "deduction_id", nullable=false)
	protected Integer deductionId;
	
	@Column(name = "deduction_title")
	private String deductionTitle;
	
	/**
	 * When set by the seeding constructor, this holds an enum constant name, not a display text.
	 */
	@Column(name = "deduction_method")
	private String deductionMethod;
	
	@Column(name = "paid_by")
	private String paidBy;
	
	/**
	 * None of the Boolean flags here has an initializer; each stays null until set, so callers
	 * must not unbox them blindly.
	 */
	@Column(name = "is_deduction_active")
	private Boolean isDeductionActive;
	
	@Column(name = "abbreviation")
	private String abbreviation;
	
	@Column(name = "Cutoff")
	private String cutoff;
	
	/**
	 * One value per quarter, each a nullable BigDecimal; no method here sums or compares them.
	 */
	@Column(name = "value_q1")
	private BigDecimal valueQuat1;
	
	@Column(name = "value_q2")
	private BigDecimal valueQuat2;
	
	@Column(name = "value_q3")
	private BigDecimal valueQuat3;
	
	@Column(name = "value_q4")
	private BigDecimal valueQuat4;
	
	@Column(name = "w2_code")
	private String w2Code;
	
	@Column(name = "is_federal_taxable")
	private Boolean isFederalTaxable;
	
	@Column(name = "is_ssm_taxable")
	private Boolean isSSMTaxable;
	
	/**
	 * The box flags are independent: nothing here stops more than one from being true, or requires
	 * w2Code or w2Box14Abbreviation when one is set.
	 */
	@Column(name = "is_used_on_w2_box10")
	private Boolean isUsedOnW2Box10;
	
	@Column(name = "is_used_on_w2_box12")
	private Boolean isUsedOnW2Box12;
	
	@Column(name = "is_used_on_w2_box14")
	private Boolean isUsedOnW2Box14;
	
	@Column(name = "w2_box14_abbreviation")
	private String w2Box14Abbreviation;
	
	/**
	 * Kept as text; nothing here parses or compares versions.
	 */
	@Column(name = "deduction_category_version")
	private String deductionCategoryVersion;
	
	@Column(name = "account_qb_expense")
	private String accountQBExpense;
	
	@Column(name = "account_qb_liability")
	private String accountQBLiability;
	
	public CompanyDeductionCategoryDao() { }
	
	/**
	 * Copies the id, the title and the names of the method and payer from the base category; every
	 * other field stays null, including isDeductionActive. A null argument throws
	 * NullPointerException at the first read.
	 */
	public CompanyDeductionCategoryDao(DeductionBaseCategory baseDed) {
		
		this.deductionId = baseDed.ID;
		this.deductionTitle = baseDed.TITLE;
		// name() stores the constant's identifier rather than any display text, so reading the
		// value back needs a lookup by name, such as the enum's valueOf.
		this.deductionMethod = baseDed.METHOD.name();
		this.paidBy = baseDed.PAID.name();
	}

	public Integer getDeductionId() {
		return deductionId;
	}

	public void setDeductionId(Integer deductionId) {
		this.deductionId = deductionId;
	}

	public String getDeductionTitle() {
		return deductionTitle;
	}

	public void setDeductionTitle(String deductionTitle) {
		this.deductionTitle = deductionTitle;
	}

	public String getDeductionMethod() {
		return deductionMethod;
	}

	public void setDeductionMethod(String deductionMethod) {
		this.deductionMethod = deductionMethod;
	}

	public String getPaidBy() {
		return paidBy;
	}

	public void setPaidBy(String paidBy) {
		this.paidBy = paidBy;
	}

	public Boolean getIsDeductionActive() {
		return isDeductionActive;
	}

	public void setIsDeductionActive(Boolean isDeductionActive) {
		this.isDeductionActive = isDeductionActive;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getCutoff() {
		return cutoff;
	}

	public void setCutoff(String cutoff) {
		this.cutoff = cutoff;
	}

	public BigDecimal getValueQuat1() {
		return valueQuat1;
	}

	public void setValueQuat1(BigDecimal valueQuat1) {
		this.valueQuat1 = valueQuat1;
	}

	public BigDecimal getValueQuat2() {
		return valueQuat2;
	}

	public void setValueQuat2(BigDecimal valueQuat2) {
		this.valueQuat2 = valueQuat2;
	}

	public BigDecimal getValueQuat3() {
		return valueQuat3;
	}

	public void setValueQuat3(BigDecimal valueQuat3) {
		this.valueQuat3 = valueQuat3;
	}

	public BigDecimal getValueQuat4() {
		return valueQuat4;
	}

	public void setValueQuat4(BigDecimal valueQuat4) {
		this.valueQuat4 = valueQuat4;
	}

	public String getW2Code() {
		return w2Code;
	}

	public void setW2Code(String w2Code) {
		this.w2Code = w2Code;
	}

	public Boolean getIsFederalTaxable() {
		return isFederalTaxable;
	}

	public void setIsFederalTaxable(Boolean isFederalTaxable) {
		this.isFederalTaxable = isFederalTaxable;
	}

	public Boolean getIsSSMTaxable() {
		return isSSMTaxable;
	}

	public void setIsSSMTaxable(Boolean isSSMTaxable) {
		this.isSSMTaxable = isSSMTaxable;
	}

	public Boolean getIsUsedOnW2Box10() {
		return isUsedOnW2Box10;
	}

	public void setIsUsedOnW2Box10(Boolean isUsedOnW2Box10) {
		this.isUsedOnW2Box10 = isUsedOnW2Box10;
	}

	public Boolean getIsUsedOnW2Box12() {
		return isUsedOnW2Box12;
	}

	public void setIsUsedOnW2Box12(Boolean isUsedOnW2Box12) {
		this.isUsedOnW2Box12 = isUsedOnW2Box12;
	}

	public Boolean getIsUsedOnW2Box14() {
		return isUsedOnW2Box14;
	}

	public void setIsUsedOnW2Box14(Boolean isUsedOnW2Box14) {
		this.isUsedOnW2Box14 = isUsedOnW2Box14;
	}

	public String getW2Box14Abbreviation() {
		return w2Box14Abbreviation;
	}

	public void setW2Box14Abbreviation(String w2Box14Abbreviation) {
		this.w2Box14Abbreviation = w2Box14Abbreviation;
	}

	public String getDeductionCategoryVersion() {
		return deductionCategoryVersion;
	}

	public void setDeductionCategoryVersion(String deductionCategoryVersion) {
		this.deductionCategoryVersion = deductionCategoryVersion;
	}

	public String getAccountQBExpense() {
		return accountQBExpense;
	}

	public void setAccountQBExpense(String accountQBExpense) {
		this.accountQBExpense = accountQBExpense;
	}

	public String getAccountQBLiability() {
		return accountQBLiability;
	}

	public void setAccountQBLiability(String accountQBLiability) {
		this.accountQBLiability = accountQBLiability;
	}
	
	/**
	 * Shows only the id, title, method, payer, abbreviation and box 10 flag; the other fields are
	 * left out.
	 */
	@Override
	public String toString() {
		return "[" + deductionId + ", "
				   + deductionTitle + ", "
				   + deductionMethod + ", "
				   + paidBy + ", "
				   + abbreviation + ", "
				   + isUsedOnW2Box10 + "]"; 
	}
}
