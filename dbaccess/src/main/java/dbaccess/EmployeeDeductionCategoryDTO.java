/*
 * Carries one deduction category together with one employee's quarterly amounts for it, as a plain
 * object with no persistence annotations. The single constructor fills all 21 fields at once, and
 * afterwards each setter replaces one field without any checks. Every field is a wrapper type, so
 * any of them may be null.
 */
package dbaccess;

import java.math.BigDecimal;

/**
 * The class has no no-argument constructor, so an instance can only be created by passing all 21
 * values to the constructor in order.
 */
public class EmployeeDeductionCategoryDTO {
    private Integer deductionId;
    private Integer employeeId;
    private String deductionTitle;
    private String deductionMethod;
    private String cutoff;
    /**
     * valueQ1 to valueQ4 and deductionValueQ1 to deductionValueQ4 are two separate quarterly sets.
     * The second set shares its names with the columns of EmployeeDeductionCategoryDao, and
     * nothing in this class links the two sets.
     */
    private BigDecimal valueQ1;
    private BigDecimal valueQ2;
    private BigDecimal valueQ3;
    private BigDecimal valueQ4;
    private String w2Code;
    private String paidBy;
    /**
     * The active flag and the three W-2 box flags may be null. Comparing with
     * Boolean.TRUE.equals(...) avoids the NullPointerException that unboxing a null would throw.
     */
    private Boolean isDeductionActive;
    private Boolean isUsedOnW2Box10;
    private Boolean isUsedOnW2Box12;
    private Boolean isUsedOnW2Box14;
    /**
     * w2Box14Abbreviation and abbreviation are distinct String fields that are stored
     * independently.
     */
    private String w2Box14Abbreviation;
    private String abbreviation;
    private BigDecimal deductionValueQ1;
    private BigDecimal deductionValueQ2;
    private BigDecimal deductionValueQ3;
    private BigDecimal deductionValueQ4;

    /**
     * Arguments are assigned in declaration order. Because the eight quarterly values are all
     * BigDecimal and the four flags are all Boolean, swapping two of them still compiles but
     * stores the values in the wrong fields. Every call site must therefore follow this exact
     * parameter order.
     */
    public EmployeeDeductionCategoryDTO(Integer deductionId, Integer employeeId, String deductionTitle,
            String deductionMethod, String cutoff, BigDecimal valueQ1, BigDecimal valueQ2, BigDecimal valueQ3,
            BigDecimal valueQ4, String w2Code, String paidBy, Boolean isDeductionActive, Boolean isUsedOnW2Box10,
            Boolean isUsedOnW2Box12, Boolean isUsedOnW2Box14, String w2Box14Abbreviation, String abbreviation,
            BigDecimal deductionValueQ1, BigDecimal deductionValueQ2, BigDecimal deductionValueQ3,
            BigDecimal deductionValueQ4) {
        this.deductionId = deductionId;
        this.employeeId = employeeId;
        this.deductionTitle = deductionTitle;
        this.deductionMethod = deductionMethod;
        this.cutoff = cutoff;
        this.valueQ1 = valueQ1;
        this.valueQ2 = valueQ2;
        this.valueQ3 = valueQ3;
        this.valueQ4 = valueQ4;
        this.w2Code = w2Code;
        this.paidBy = paidBy;
        this.isDeductionActive = isDeductionActive;
        this.isUsedOnW2Box10 = isUsedOnW2Box10;
        this.isUsedOnW2Box12 = isUsedOnW2Box12;
        this.isUsedOnW2Box14 = isUsedOnW2Box14;
        this.w2Box14Abbreviation = w2Box14Abbreviation;
        this.abbreviation = abbreviation;
        this.deductionValueQ1 = deductionValueQ1;
        this.deductionValueQ2 = deductionValueQ2;
        this.deductionValueQ3 = deductionValueQ3;
        this.deductionValueQ4 = deductionValueQ4;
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

    public String getDeductionMethod() {
        return deductionMethod;
    }

    public void setDeductionMethod(String deductionMethod) {
        this.deductionMethod = deductionMethod;
    }

    public String getCutoff() {
        return cutoff;
    }

    public void setCutoff(String cutoff) {
        this.cutoff = cutoff;
    }

    public BigDecimal getValueQ1() {
        return valueQ1;
    }

    public void setValueQ1(BigDecimal valueQ1) {
        this.valueQ1 = valueQ1;
    }

    public BigDecimal getValueQ2() {
        return valueQ2;
    }

    public void setValueQ2(BigDecimal valueQ2) {
        this.valueQ2 = valueQ2;
    }

    public BigDecimal getValueQ3() {
        return valueQ3;
    }

    public void setValueQ3(BigDecimal valueQ3) {
        this.valueQ3 = valueQ3;
    }

    public BigDecimal getValueQ4() {
        return valueQ4;
    }

    public void setValueQ4(BigDecimal valueQ4) {
        this.valueQ4 = valueQ4;
    }

    public String getW2Code() {
        return w2Code;
    }

    public void setW2Code(String w2Code) {
        this.w2Code = w2Code;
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

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public BigDecimal getDeductionValueQ1() {
        return deductionValueQ1;
    }

    public void setDeductionValueQ1(BigDecimal deductionValueQ1) {
        this.deductionValueQ1 = deductionValueQ1;
    }

    public BigDecimal getDeductionValueQ2() {
        return deductionValueQ2;
    }

    public void setDeductionValueQ2(BigDecimal deductionValueQ2) {
        this.deductionValueQ2 = deductionValueQ2;
    }

    public BigDecimal getDeductionValueQ3() {
        return deductionValueQ3;
    }

    public void setDeductionValueQ3(BigDecimal deductionValueQ3) {
        this.deductionValueQ3 = deductionValueQ3;
    }

    public BigDecimal getDeductionValueQ4() {
        return deductionValueQ4;
    }

    public void setDeductionValueQ4(BigDecimal deductionValueQ4) {
        this.deductionValueQ4 = deductionValueQ4;
    }

    /**
     * Prints only the two ids, the title, method, paidBy and the active flag; the quarterly
     * amounts and W-2 fields are left out.
     */
    @Override
    public String toString() {
        return "EmployeeDeductionCategoryDTO [deductionId=" + deductionId + ", employeeId=" + employeeId
                + ", deductionTitle=" + deductionTitle +
                ", deductionMethod=" + deductionMethod + ", paidBy=" + paidBy + ", isDeductionActive="
                + isDeductionActive + "]";
    }

}
