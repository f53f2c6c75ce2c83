/*
 * Maps a CompanyTaxCategory row describing one tax: who pays it, whether it is active or used on
 * W-2 box 19, its method, wage base, four quarterly values, W-2 codes, a version string and a
 * per-paycheck cap. A row is either built empty or seeded from a TaxBaseCategory, which fills only
 * the key, title, payer and box 19 flag, leaving every other column to callers or loaded data.
 * Unlike the pay type entities, it has no audit columns and no defaults.
 */
package dbaccess;

import base.TaxBaseCategory;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/***********************
 * 
 * the java bean class for the filer DB table "CompanyTaxCategory"
 */
@Entity
@Table(name = "CompanyTaxCategory")
public class CompanyTaxCategoryDao{
	
	/**
	 * Leaves every field null, including taxId and the Boolean flags, so getIsTaxActive returns
	 * null until set.
	 */
	public CompanyTaxCategoryDao() {};
	/**
	 * paidBy receives category.PAID.name(), the constant's name as text, and a null PAID would
	 * throw NullPointerException here.
	 */
	public CompanyTaxCategoryDao(TaxBaseCategory category) {
		taxId = category.ID;
		taxTitle = category.TITLE;
		paidBy = category.PAID.name();
		isUsedOnW2Box19 = category.ISONW2BOX19;
	};
	
	/**
	 * taxId and paidBy are protected rather than private, so subclasses and other classes in the
	 * dbaccess package can read them directly, bypassing the accessors.
	 */
	@Id
	@Column(name = "tax_id", nullable = false)
	protected Integer taxId;
	public Integer getTaxId() {
		return taxId;
	}
	public void setTaxId(Integer taxId) {
		this.taxId = taxId;
	}
	public String getTaxTitle() {
		return taxTitle;
	}
	public void setTaxTitle(String taxTitle) {
		this.taxTitle = taxTitle;
	}
	public String getPaidBy() {
		return paidBy;
	}
	public void setPaidBy(String paidBy) {
		this.paidBy = paidBy;
	}
	public String getTaxAbbreviation() {
		return taxAbbreviation;
	}
	public void setTaxAbbreviation(String taxAbbreviation) {
		this.taxAbbreviation = taxAbbreviation;
	}
	public Boolean getIsTaxActive() {
		return isTaxActive;
	}
	public void setIsTaxActive(Boolean isTaxActive) {
		this.isTaxActive = isTaxActive;
	}
	public Boolean getIsUsedOnW2Box19() {
		return isUsedOnW2Box19;
	}
	public void setIsUsedOnW2Box19(Boolean isUsedOnW2Box19) {
		this.isUsedOnW2Box19 = isUsedOnW2Box19;
	}
	public String getTaxMethod() {
		return taxMethod;
	}
	public void setTaxMethod(String taxMethod) {
		this.taxMethod = taxMethod;
	}
	public Integer getTaxIdOfPercentageChoice() {
		return taxIdOfPercentageChoice;
	}
	public void setTaxIdOfPercentageChoice(Integer taxIdOfPercentageChoice) {
		this.taxIdOfPercentageChoice = taxIdOfPercentageChoice;
	}
	public BigDecimal getWageBase() {
		return wageBase;
	}
	public void setWageBase(BigDecimal wageBase) {
		this.wageBase = wageBase;
	}
	public BigDecimal getTaxValueQ1() {
		return taxValueQ1;
	}
	public void setTaxValueQ1(BigDecimal taxValueQ1) {
		this.taxValueQ1 = taxValueQ1;
	}
	public BigDecimal getTaxValueQ2() {
		return taxValueQ2;
	}
	public void setTaxValueQ2(BigDecimal taxValueQ2) {
		this.taxValueQ2 = taxValueQ2;
	}
	public BigDecimal getTaxValueQ3() {
		return taxValueQ3;
	}
	public void setTaxValueQ3(BigDecimal taxValueQ3) {
		this.taxValueQ3 = taxValueQ3;
	}
	public BigDecimal getTaxValueQ4() {
		return taxValueQ4;
	}
	public void setTaxValueQ4(BigDecimal taxValueQ4) {
		this.taxValueQ4 = taxValueQ4;
	}
	public String getTaxW2Code() {
		return taxW2Code;
	}
	public void setTaxW2Code(String taxW2Code) {
		this.taxW2Code = taxW2Code;
	}
	public String getTaxCategoryVersion() {
		return taxCategoryVersion;
	}
	public void setTaxCategoryVersion(String taxCategoryVersion) {
		this.taxCategoryVersion = taxCategoryVersion;
	}
	public String getW2Box14Code() {
		return w2Box14Code;
	}
	public void setW2Box14Code(String w2Box14Code) {
		this.w2Box14Code = w2Box14Code;
	}
	public BigDecimal getMaxAmountPerPaycheck() {
		return maxAmountPerPaycheck;
	}
	public void setMaxAmountPerPaycheck(BigDecimal maxAmountPerPaycheck) {
		this.maxAmountPerPaycheck = maxAmountPerPaycheck;
	}
	@Column(name = "tax_title")
	private String taxTitle;
	
	@Column(name = "paid_by")
    protected String paidBy;
	
	@Column(name = "tax_abbreviation")
	private String taxAbbreviation;
	
	@Column(name = "is_tax_active")
	private Boolean isTaxActive;
	
	@Column(name = "is_used_on_w2_box19")
	private Boolean isUsedOnW2Box19;
	
	@Column(name = "tax_method")
	private String taxMethod;
	
	/**
	 * An Integer tax id held as a plain column, not an entity link, so JPA loads no related
	 * category through it.
	 */
	@Column(name = "tax_id_of_percentage_choice")
	private Integer taxIdOfPercentageChoice;
	
	@Column(name = "wage_base")
	private BigDecimal wageBase;
	
	/**
	 * One column per quarter, Q1 to Q4; neither constructor fills them, so each is null until set
	 * or loaded.
	 */
	@Column(name = "tax_value_q1")
	private BigDecimal taxValueQ1;
	
	@Column(name = "tax_value_q2")
	private BigDecimal taxValueQ2;
	
	@Column(name = "tax_value_q3")
	private BigDecimal taxValueQ3;
	
	@Column(name = "tax_value_q4")
	private BigDecimal taxValueQ4;
	
	@Column(name = "tax_w2_code")
	private String taxW2Code;
	
	@Column(name = "tax_category_version")
	private String taxCategoryVersion;
	
	/**
	 * Kept apart from taxW2Code, so a tax can carry both a W-2 code and a Box 14 code.
	 */
	@Column(name = "w2_box14_code")
	private String w2Box14Code;
	
	@Column(name = "max_amount_per_paycheck")
	private BigDecimal maxAmountPerPaycheck;	//$ amount
	
	/**
	 * Prints only the key, title, payer, abbreviation, active flag and method; the box 19 flag,
	 * wage base, quarterly values, codes, version and cap never appear in this output.
	 */
	@Override
	public String toString() {
		return "CompanyTaxCategoryDao [taxId=" + taxId + ", taxTitle=" + taxTitle + ", paidBy=" + paidBy
				+ ", taxAbbreviation=" + taxAbbreviation + ", isTaxActive=" + isTaxActive + ", taxMethod=" + taxMethod
				+ "]";
	}
	
    
}
