/*
 * Keeps one deduction line of a paycheck. Most getters and setters pass straight through to a
 * PaycheckDeductionDetailDao. The model adds year-to-date totals and the company and employee
 * deduction categories, none of which that DAO stores. Setting the deduction id, or building from
 * a DAO, looks up the company category through GLB.getDeductionById, and that category answers who
 * pays, the deduction method and taxability. Year-to-date totals are derived as the previous total
 * plus the current value, so the Prev fields must be set before the amount or base.
 */
package model;

import base.Consts;
import base.DeductionMethod;

import dbaccess.CompanyDeductionCategoryDao;
import dbaccess.EmployeeDeductionCategoryDao;
import dbaccess.PaycheckDeductionDetailDao;

import java.math.BigDecimal;

import util.Utils;

public class PaycheckDeductionDetailModel {
    private PaycheckDeductionDetailDao dao; // This is the main database representation
    /**
     * Running total through this paycheck, starting at Consts.ZeroDollar. The amount setters
     * recompute it as deductionYTDPrev plus the amount.
     */
    private BigDecimal deductionYTD = Consts.ZeroDollar;
    private BigDecimal deductionYTDPrev = Consts.ZeroDollar;
    /**
     * Same pattern for the base: deductionBaseYTDPrev plus the value passed to setDeductionBase.
     */
    private BigDecimal deductionBaseYTD = Consts.ZeroDollar;
    private BigDecimal deductionBaseYTDPrev = Consts.ZeroDollar;
    /**
     * Resolved from the deduction id. After the no-argument constructor it stays null until
     * setDeductionId or setCat runs, and every category-based method reads it.
     */
    private CompanyDeductionCategoryDao cat; // company deduction category
    private EmployeeDeductionCategoryDao employeeDeductionCategoryDao; // applicable to the employee

    /**
     * Starts with an empty DAO and no category, so the category methods return null or empty text
     * until a deduction id is set.
     */
    public PaycheckDeductionDetailModel(){
        dao = new PaycheckDeductionDetailDao();
    }
    public PaycheckDeductionDetailModel(PaycheckDeductionDetailDao dao){
        this.dao = dao;
        // With a null DAO the lookup is skipped and construction does not fail here; otherwise the
        // category is resolved from the id already in the DAO.
        if (this.dao != null) this.cat = GLB.getDeductionById(this.getDeductionId());
    }
    public PaycheckDeductionDetailDao getDao() {
        return dao;
    }
    public void setDao(PaycheckDeductionDetailDao dao) {
        this.dao = dao;
    }

    public CompanyDeductionCategoryDao getCat() {
        return cat;
    }
    public void setCat(CompanyDeductionCategoryDao cat) {
        this.cat = cat;
    }
    public boolean isPaidByEmployee(){
        if (this.cat != null){
            // Matching ignores case, so "employee" or "EMPLOYEE" count too. A missing category, or
            // a paidBy that does not match, yields false.
            if ("Employee".equalsIgnoreCase(this.cat.getPaidBy())){
                return true;
            }
        }
        return false;
    }
    public DeductionMethod getDeductionMethod(){
        if (this.cat == null) return null;
        // Enum.valueOf needs the stored text to match a constant name exactly, including case, and
        // throws IllegalArgumentException otherwise.
        return DeductionMethod.valueOf(this.cat.getDeductionMethod());
    }
    public String getDeductionMethodStr(){
        if (this.cat == null) return "";
        return this.cat.getDeductionMethod();
    }

    public BigDecimal getDeductionYTD() {
        return deductionYTD;
    }
    public void setDeductionYTD(BigDecimal deductionYTD) {
        this.deductionYTD = deductionYTD;
    }
    public BigDecimal getDeductionYTDPrev() {
        return deductionYTDPrev;
    }
    public void setDeductionYTDPrev(BigDecimal deductionYTDPrev) {
        this.deductionYTDPrev = deductionYTDPrev;
    }

    public BigDecimal getDeductionBaseYTD() {
        return deductionBaseYTD;
    }
    public void setDeductionBaseYTD(BigDecimal deductionBaseYTD) {
        this.deductionBaseYTD = deductionBaseYTD;
    }
    public BigDecimal getDeductionBaseYTDPrev() {
        return deductionBaseYTDPrev;
    }
    public void setDeductionBaseYTDPrev(BigDecimal deductionBaseYTDPrev) {
        this.deductionBaseYTDPrev = deductionBaseYTDPrev;
    }

    public Integer getCheckId() {
        return this.dao.getCheckId();
    }
    public void setCheckId(Integer checkId) {
        Integer currentCheckId = this.dao.getCheckId();
        // The DAO is written unless both old and new values are non-null and equal; the other
        // pass-through setters follow the same rule.
        if (currentCheckId == null || checkId == null || !checkId.equals(currentCheckId)){
            this.dao.setCheckId(checkId);
        }

    }
    public Integer getDeductionId() {
        return this.dao.getDeductionId();
    }
    public void setDeductionId(Integer deductionId) {
        Integer currentDeductionId = this.dao.getDeductionId();
        if (currentDeductionId == null || deductionId == null || !deductionId.equals(currentDeductionId)){
            this.dao.setDeductionId(deductionId);
            // Re-resolves the category only when the id changes, so setting the same id again
            // keeps any category supplied through setCat.
            this.cat = GLB.getDeductionById(deductionId);
        }
    }
    public Integer getEmployeeId() {
        return this.dao.getEmployeeId();
    }
    public void setEmployeeId(Integer employeeId) {
        Integer currentEmployeeId = this.dao.getEmployeeId();
        if (currentEmployeeId == null || employeeId == null || !employeeId.equals(currentEmployeeId)){
            this.dao.setEmployeeId(employeeId);
        }
    }
    public String getDeductionTitle() {
        return this.dao.getDeductionTitle();
    }
    public void setDeductionTitle(String deductionTitle) {
        String currentDeductionTitle = this.dao.getDeductionTitle();
        if (currentDeductionTitle == null || deductionTitle == null || !deductionTitle.equals(currentDeductionTitle)){
            this.dao.setDeductionTitle(deductionTitle);
        }
    }
    public BigDecimal getDeductionAmount() {
        return this.dao.getDeductionAmount();
    }
    public void setDeductionAmount(BigDecimal deductionAmount) {
        BigDecimal currentDeductionAmount = this.dao.getDeductionAmount();
        if (currentDeductionAmount == null || deductionAmount == null || !deductionAmount.equals(currentDeductionAmount)){
            this.dao.setDeductionAmount(deductionAmount);
        }
        // Example: deductionYTDPrev 100.00 and amount 25.50 give deductionYTD 125.50. This runs
        // even when the amount is unchanged, while a null amount clears the DAO value but leaves
        // the YTD as it was.
        if(deductionAmount != null) this.deductionYTD = this.deductionYTDPrev.add(deductionAmount); // update YTD
    }
    public String getDeductionAmountStr() {
        return Utils.BigDecimalToString(this.dao.getDeductionAmount());
    }
    public void setDeductionAmountStr(String deductionAmountStr) {
        // Parses with Utils.stringToAmount, then follows the same store-and-recompute steps as
        // setDeductionAmount.
        BigDecimal deductionAmount = Utils.stringToAmount(deductionAmountStr);
        BigDecimal currentDeductionAmount = this.dao.getDeductionAmount();
        if (currentDeductionAmount == null || deductionAmount == null || !deductionAmount.equals(currentDeductionAmount)){
            this.dao.setDeductionAmount(deductionAmount);
        }
        if(deductionAmount != null) this.deductionYTD = this.deductionYTDPrev.add(deductionAmount); // update YTD
    }

    public BigDecimal getDeductionBase() {
        return this.dao.getDeductionBase();
    }
    public void setDeductionBase(BigDecimal deductionBase) {
        BigDecimal currentDeductionBase = this.dao.getDeductionBase();
        // compareTo ignores scale, so 10.0 and 10.00 count as equal here, whereas the equals
        // checks in the other setters treat them as different.
        if (currentDeductionBase == null || deductionBase == null || deductionBase.compareTo(currentDeductionBase) != 0){
            this.dao.setDeductionBase(deductionBase);
        }
        if(deductionBase != null) this.deductionBaseYTD = this.deductionBaseYTDPrev.add(deductionBase); // update YTD
    }

    public String
    getDeductionCategoryVersion() {
        return this.dao.getDeductionCategoryVersion();
    }
    public void setDeductionCategoryVersion(String deductionCategoryVersion) {
        String currentDeductionCategoryVersion = this.dao.getDeductionCategoryVersion();
        if (currentDeductionCategoryVersion == null || deductionCategoryVersion == null || !deductionCategoryVersion.equals(currentDeductionCategoryVersion)){
            this.dao.setDeductionCategoryVersion(deductionCategoryVersion);
        }
    }


    /**
     * Reads cat without a null check, so the category must already be resolved through a DAO
     * constructor, setDeductionId or setCat.
     */
    public Boolean isDeductionFederalTaxable(){
        return this.cat.getIsFederalTaxable();
    }
    public Boolean isDeductionSSMTaxable(){
        return this.cat.getIsSSMTaxable();
    }

    public void setEmployeeDeductionCategoryDao(EmployeeDeductionCategoryDao employeeDeductionCategoryDao) {
        this.employeeDeductionCategoryDao = employeeDeductionCategoryDao;
    }
    public EmployeeDeductionCategoryDao getEmployeeDeductionCategoryDao() {
        return employeeDeductionCategoryDao;
    }

    public String getDeductionRate(){
        // Returns empty text, not null, when no employee category is attached; otherwise returns
        // the Q1 deduction value formatted by Utils.BigDecimalToString.
        if (this.employeeDeductionCategoryDao == null) return "";
        return Utils.BigDecimalToString(this.employeeDeductionCategoryDao.getDeductionValueQ1());
    }


    @Override
    public String toString(){
        return this.dao.toString();
    }
}
