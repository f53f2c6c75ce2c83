/*
 * Holds one tax line of a paycheck, passing its ids, title, amount, wage base and taxable income
 * through to a PaycheckTaxDetailDao. The model adds year-to-date totals for tax and for taxable
 * income, plus a paidBy value; the DAO stores none of these. Setting the tax amount or taxable
 * income recomputes the matching total as the previous total plus the new value, so the Prev
 * fields must be set first.
 */
package model;

import dbaccess.PaycheckTaxDetailDao;

import java.math.BigDecimal;

import util.Utils;

public class PaycheckTaxDetailModel {
    private PaycheckTaxDetailDao dao;
    /**
     * These start at BigDecimal.ZERO and are replaced by the setters, which add the current value
     * to the matching Prev field.
     */
    private BigDecimal taxYTD = BigDecimal.ZERO;
    private BigDecimal taxYTDPrev = BigDecimal.ZERO;
    private BigDecimal taxableYTD = BigDecimal.ZERO;
    private BigDecimal taxableYTDPrev = BigDecimal.ZERO;

    /**
     * Kept only in the model; nothing in this class reads it besides getPaidBy.
     */
    private String paidBy;

    public PaycheckTaxDetailModel(){
        dao = new PaycheckTaxDetailDao();
    }
    public PaycheckTaxDetailModel(PaycheckTaxDetailDao dao){
        this.dao = dao;
    }
    public PaycheckTaxDetailDao getDao() {
        return dao;
    }
    public void setDao(PaycheckTaxDetailDao dao) {
        this.dao = dao;
    }

    public BigDecimal getTaxYTD() {
        return taxYTD;
    }
    public void setTaxYTD(BigDecimal taxYTD) {
        this.taxYTD = taxYTD;
    }
    public BigDecimal getTaxYTDPrev() {
        return taxYTDPrev;
    }
    public void setTaxYTDPrev(BigDecimal taxYTDPrev) {
        this.taxYTDPrev = taxYTDPrev;
    }
    public BigDecimal getTaxableYTD() {
        return taxableYTD;
    }
    public void setTaxableYTD(BigDecimal taxableYTD) {
        this.taxableYTD = taxableYTD;
    }
    public BigDecimal getTaxableYTDPrev() {
        return taxableYTDPrev;
    }
    public void setTaxableYTDPrev(BigDecimal taxableYTDPrev) {
        this.taxableYTDPrev = taxableYTDPrev;
    }
    public String getPaidBy() {
        return paidBy;
    }
    public void setPaidBy(String paidBy) {
        this.paidBy = paidBy;
    }

    public Integer getCheckId() {
        return this.dao.getCheckId();
    }
    public void setCheckId(Integer checkId) {
        Integer currentCheckId = this.dao.getCheckId();
        // Writes unless both values are non-null and equal; a null on either side always reaches
        // the DAO, and the later setters repeat this rule.
        if (currentCheckId == null || checkId == null || !checkId.equals(currentCheckId)){
            this.dao.setCheckId(checkId);
        }
    }

    public Integer getTaxId() {
        return this.dao.getTaxId();
    }
    public void setTaxId(Integer taxId) {
        Integer currentTaxId = this.dao.getTaxId();
        if (currentTaxId == null || taxId == null || !taxId.equals(currentTaxId)){
            this.dao.setTaxId(taxId);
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

    public String getTaxTitle() {
        return this.dao.getTaxTitle();
    }
    public void setTaxTitle(String taxTitle) {
        String currentTaxTitle = this.dao.getTaxTitle();
        if (currentTaxTitle == null || taxTitle == null || !taxTitle.equals(currentTaxTitle)){
            this.dao.setTaxTitle(taxTitle);
        }
    }

    public BigDecimal getTaxAmount() {
        return this.dao.getTaxAmount();
    }
    public void setTaxAmount(BigDecimal taxAmount) {
        BigDecimal currentTaxAmount = this.dao.getTaxAmount();
        if (currentTaxAmount == null || taxAmount == null || !taxAmount.equals(currentTaxAmount)){
            this.dao.setTaxAmount(taxAmount);
        }
        // Recomputed on every non-null call, even when the amount is unchanged. taxYTDPrev 400
        // plus 75 gives 475, and a later setTaxYTDPrev(500) followed by the same 75 gives 575.
        if (taxAmount != null) this.taxYTD = this.taxYTDPrev.add(taxAmount); // update YTD
    }
    public String getTaxAmountStr() {
        return Utils.BigDecimalToString(this.dao.getTaxAmount());
    }
    public void setTaxAmountStr(String taxAmountStr) {
        // The parsed text follows the same store-and-recompute steps as setTaxAmount. If parsing
        // yields null, the DAO amount is cleared but taxYTD keeps its earlier value.
        BigDecimal taxAmount = Utils.stringToAmount(taxAmountStr);
        BigDecimal currentTaxAmount = this.dao.getTaxAmount();
        if (currentTaxAmount == null || taxAmount == null || !taxAmount.equals(currentTaxAmount)){
            this.dao.setTaxAmount(taxAmount);
        }
        if (taxAmount != null) this.taxYTD = this.taxYTDPrev.add(taxAmount); // update YTD
    }

    public String getTaxCategoryVersion() {
        return this.dao.getTaxCategoryVersion();
    }
    public void setTaxCategoryVersion(String taxCategoryVersion) {
        String currentTaxCategoryVersion = this.dao.getTaxCategoryVersion();
        if (currentTaxCategoryVersion == null || taxCategoryVersion == null || !taxCategoryVersion.equals(currentTaxCategoryVersion)){
            this.dao.setTaxCategoryVersion(taxCategoryVersion);
        }
    }

    public BigDecimal getWageBase() {
        return this.dao.getWageBase();
    }
    public void setWageBase(BigDecimal grossIncome) {
        // Written without the change check used elsewhere, so every call reaches the DAO; no
        // wage-base YTD is tracked.
        this.dao.setWageBase(grossIncome);
    }

    public BigDecimal getTaxableIncome() {
        return this.dao.getTaxableIncome();
    }
    public void setTaxableIncome(BigDecimal taxableIncome) {
        BigDecimal currentTaxableIncome = this.dao.getTaxableIncome();
        if (currentTaxableIncome == null || taxableIncome == null || !taxableIncome.equals(currentTaxableIncome)){
            this.dao.setTaxableIncome(taxableIncome);
        }
        // Example: taxableYTDPrev 3000 and taxable income 1200 give taxableYTD 4200.
        if (taxableIncome != null) this.taxableYTD = this.taxableYTDPrev.add(taxableIncome); // update YTD
    }
    public String getTaxableIncomeStr() {
        return Utils.BigDecimalToString(this.dao.getTaxableIncome());
    }
    public void setTaxableIncomeStr(String taxableIncomeStr) {
        BigDecimal taxableIncome= Utils.stringToAmount(taxableIncomeStr);
        BigDecimal currentTaxableIncome = this.dao.getTaxableIncome();
        if (currentTaxableIncome == null || taxableIncome == null || !taxableIncome.equals(currentTaxableIncome)){
            this.dao.setTaxableIncome(taxableIncome);
        }
        // Same recompute as setTaxableIncome, applied to the parsed text; a null parse result
        // leaves taxableYTD unchanged.
        if (taxableIncome != null) this.taxableYTD = this.taxableYTDPrev.add(taxableIncome); // update YTD
    }
    @Override
    public String toString(){
        // Delegates to the DAO, so the YTD totals and paidBy are not part of this text.
        return this.dao.toString();
    }

}
