/*
 * Holds one pay-type line of a paycheck, such as hours, rate and value, by passing reads and
 * writes through to a PaycheckPayTypeDetailDao. The abbreviation, the omitted-from-net-pay flag
 * and the year-to-date totals live only in the model and are not written to the DAO. String
 * setters parse with Utils.stringToAmount, and string getters format with
 * Utils.BigDecimalToString. payTypeYTD is derived as payTypeYTDPrev plus the pay value, and only
 * setPayValue performs that step.
 */
package model;

import base.Consts;

import dbaccess.PaycheckPayTypeDetailDao;

import java.math.BigDecimal;

import util.Utils;

public class PaycheckPayTypeDetailModel {
    private PaycheckPayTypeDetailDao dao;
    private String abbreviation;
    /**
     * Starts at Consts.ZeroDollar; after a changing setPayValue call it equals payTypeYTDPrev plus
     * the new value.
     */
    private BigDecimal payTypeYTD = Consts.ZeroDollar;
    private BigDecimal payTypeYTDPrev = Consts.ZeroDollar;
    /**
     * Null until set, and kept only in the model, not in the DAO.
     */
    private Boolean isOmittedFromNetPay;

    /**
     * Starts from a fresh DAO so every pass-through getter and setter has an object to read and
     * write.
     */
    public PaycheckPayTypeDetailModel(){
        dao = new PaycheckPayTypeDetailDao();
    }
    public PaycheckPayTypeDetailModel(PaycheckPayTypeDetailDao dao){
        this.dao = dao;
    }
    public PaycheckPayTypeDetailDao getDao() {
        return dao;
    }
    public void setDao(PaycheckPayTypeDetailDao dao) {
        this.dao = dao;
    }
    public String getAbbreviation() {
        return abbreviation;
    }
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
    public BigDecimal getPayTypeYTD() {
        return payTypeYTD;
    }
    public void setPayTypeYTD(BigDecimal payTypeYTD) {
        this.payTypeYTD = payTypeYTD;
    }
    public BigDecimal getPayTypeYTDPrev() {
        return payTypeYTDPrev;
    }
    public void setPayTypeYTDPrev(BigDecimal payTypeYTDPrev) {
        this.payTypeYTDPrev = payTypeYTDPrev;
    }
    public Boolean getIsOmittedFromNetPay() {
        return isOmittedFromNetPay;
    }
    public void setIsOmittedFromNetPay(Boolean omittedFromNetPay) {
        isOmittedFromNetPay = omittedFromNetPay;
    }

    public Integer getCheckId() {
        return this.dao.getCheckId();
    }
    public void setCheckId(Integer checkId) {
        Integer currentCheckId = this.dao.getCheckId();
        // Writes unless both values are non-null and equal, so a null on either side always
        // reaches the DAO; the other setters repeat this rule.
        if (currentCheckId == null || checkId == null || !checkId.equals(currentCheckId)){
            this.dao.setCheckId(checkId);
        }
    }

    public Integer getPayTypeId() {
        return this.dao.getPayTypeId();
    }
    public void setPayTypeId(Integer payTypeId) {
        Integer currentPayTypeId = this.dao.getPayTypeId();
        if (currentPayTypeId == null || payTypeId == null || !payTypeId.equals(currentPayTypeId)){
            this.dao.setPayTypeId(payTypeId);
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
    public String getPayTypeName() {
        return this.dao.getPayTypeName();
    }
    public void setPayTypeName(String payTypeName) {
        String currentPayTypeName = this.dao.getPayTypeName();
        if (currentPayTypeName == null || payTypeName == null || !payTypeName.equals(currentPayTypeName)){
            this.dao.setPayTypeName(payTypeName);
        }
    }
    public String getRateType() {
        return this.dao.getRateType();
    }
    public void setRateType(String rateType) {
        String currentRateType = this.dao.getRateType();
        if (currentRateType == null || rateType == null || !rateType.equals(currentRateType)){
            this.dao.setRateType(rateType);
        }
    }
    public String getPayRateStr() {
        return Utils.BigDecimalToString(this.dao.getPayRate());
    }
    public void setPayRateStr(String payRateStr) {
        BigDecimal payRate = Utils.stringToAmount(payRateStr);
        BigDecimal currentPayRate = this.dao.getPayRate();
        // BigDecimal.equals compares scale too, so two amounts that differ only in scale, such as
        // 12.5 and 12.50, count as a change and are written.
        if (currentPayRate == null || payRate == null || !payRate.equals(currentPayRate)){
            this.dao.setPayRate(payRate);
        }
    }
    public BigDecimal getPayRate() {
        return this.dao.getPayRate();
    }
    public void setPayRate(BigDecimal payRate) {
        BigDecimal currentPayRate = this.dao.getPayRate();
        if (currentPayRate == null || payRate == null || !payRate.equals(currentPayRate)){
            this.dao.setPayRate(payRate);
        }
    }

    public String getPayValueStr() {
        return Utils.BigDecimalToString(this.dao.getPayValue());
    }
    public void setPayValueStr(String payValueStr) {
        BigDecimal payValue = Utils.stringToAmount(payValueStr);
        BigDecimal currentPayValue = this.dao.getPayValue();
        // Stores the parsed value only; payTypeYTD is not recomputed here.
        if (currentPayValue == null || payValue == null || !payValue.equals(currentPayValue)){
            this.dao.setPayValue(payValue);
        }

    }
    public BigDecimal getPayValue() {
        return this.dao.getPayValue();
    }
    public void setPayValue(BigDecimal payValue) {
        BigDecimal currentPayValue = this.dao.getPayValue();
        if (currentPayValue == null || payValue == null || !payValue.equals(currentPayValue)){
            this.dao.setPayValue(payValue);
            // Runs only inside the change branch. With payTypeYTDPrev 1000 and value 250, YTD
            // becomes 1250. Calling again with 250 after payTypeYTDPrev changes to 2000 leaves YTD
            // at 1250. A null payTypeYTDPrev also skips the update.
            if(payValue != null && this.payTypeYTDPrev != null) this.payTypeYTD = this.payTypeYTDPrev.add(payValue); // update YTD
        }

    }

    public String getPayQtyStr() {
        // The pay quantity is kept in the DAO's hoursWorked field, so both quantity getters and
        // setters read and write hours worked.
        return Utils.BigDecimalToString(this.dao.getHoursWorked());
    }
    public void setPayQtyStr(String payQtyStr) {
        BigDecimal payQty = Utils.stringToAmount(payQtyStr);
        BigDecimal currentHoursWorked = this.dao.getHoursWorked();
        if (currentHoursWorked == null || payQty == null || !payQty.equals(currentHoursWorked)){
            this.dao.setHoursWorked(payQty);
        }
    }
    public BigDecimal getPayQty() {
        return this.dao.getHoursWorked();
    }
    public void setPayQty(BigDecimal payQty) {
        BigDecimal currentHoursWorked = this.dao.getHoursWorked();
        if (currentHoursWorked == null || payQty == null || !payQty.equals(currentHoursWorked)){
            this.dao.setHoursWorked(payQty);
        }
    }

    public Boolean getIsSubjectToSocialSecurityTax() {
        return this.dao.getIsSubjectToSocialSecurityTax();
    }
    public void setIsSubjectToSocialSecurityTax(Boolean subjectToSocialSecurityTax) {
        Boolean currentValue = this.dao.getIsSubjectToSocialSecurityTax();
        // Null is accepted as a third state and is always written through to the DAO.
        if (currentValue == null || subjectToSocialSecurityTax == null ||
                !subjectToSocialSecurityTax.equals(currentValue)){
            this.dao.setIsSubjectToSocialSecurityTax(subjectToSocialSecurityTax);
        }
    }
    public Boolean getIsReportedTips() {
        return this.dao.getIsReportedTips();
    }
    public void setIsReportedTip(Boolean reportedTips) {
        Boolean currentValue = this.dao.getIsReportedTips();
        if (currentValue == null || reportedTips == null ||
                !reportedTips.equals(currentValue)){
            this.dao.setIsReportedTips(reportedTips);
        }

    }

    @Override
    public String toString(){
        // Delegates to the DAO, so the abbreviation, the omitted flag and the YTD totals are not
        // part of this text.
        return this.dao.toString();
    }
}
