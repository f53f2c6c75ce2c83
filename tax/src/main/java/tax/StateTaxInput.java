/*
 * Holds the inputs for one state tax calculation: the employee, the pay period looked up from the
 * employee's pay frequency, the taxable amount, and taxes already figured for federal, Social
 * Security, Medicare and up to three local taxes.
 */
package tax;

import base.Consts;

import dbaccess.EmployeeDao;
import dbaccess.PayPeriodDao;

import java.math.BigDecimal;

import model.GLB;

public class StateTaxInput {
	private EmployeeDao employee = null;
	/**
	 * No setter; setEmployee fills it, so it stays in step with the employee.
	 */
	private PayPeriodDao payPeriod = null;
	private BigDecimal taxableAmt;

	private BigDecimal federalTaxAmt;
	private BigDecimal socialSecurityTaxAmt;
	private BigDecimal socialSecurityTaxAmtYTD;
	private BigDecimal medicareTaxAmt;
	private BigDecimal medicareTaxAmtYTD;
	/**
	 * Local amounts start at zero rather than null so getLocalTaxAmt can add them when a caller
	 * sets none of them.
	 */
	private BigDecimal localTaxAmt1 = Consts.ZeroDollar;
	private BigDecimal localTaxAmt2 = Consts.ZeroDollar;
	private BigDecimal localTaxAmt3 = Consts.ZeroDollar;

	public EmployeeDao getEmployee() {
		return employee;
    }
	/**
	 * Looks the pay period up again on each call; a null employee passes a null frequency to
	 * GLB.getPayPeriod.
	 */
	public void setEmployee(EmployeeDao employee) {
		this.employee = employee; 
		this.payPeriod = GLB.getPayPeriod((this.employee==null) ? null : this.employee.getPayFrequency()); 
    }
	public PayPeriodDao getPayPeriod() {
		return payPeriod;
    }
	/**
	 * Without a pay period the frequency name defaults to WEEKLY, matching the 52 pays that
	 * getNumberOfPays gives in the same case.
	 */
	public String getPayFrequency() {
		return (this.payPeriod==null) ? "WEEKLY" : this.payPeriod.getPayPeriodName();
    }
	public Integer getNumberOfPays() {
		return (this.payPeriod==null) ? 52 : this.payPeriod.getNumberOfPays().intValue(); 
	}

    public BigDecimal getTaxableAmt() {
        return taxableAmt;
    }
    public void setTaxableAmt(BigDecimal taxableAmt) {
        this.taxableAmt = taxableAmt;
    }
	public BigDecimal getFederalTaxAmt() {
		return federalTaxAmt;
	}
	public void setFederalTaxAmt(BigDecimal federalTaxAmt) {
		this.federalTaxAmt = federalTaxAmt;
	}
	public BigDecimal getSocialSecurityTaxAmt() {
		return socialSecurityTaxAmt;
	}
	public void setSocialSecurityTaxAmt(BigDecimal socialSecurityTaxAmt) {
		this.socialSecurityTaxAmt = socialSecurityTaxAmt;
	}
	public BigDecimal getSocialSecurityTaxAmtYTD() {
		return socialSecurityTaxAmtYTD;
	}
	public void setSocialSecurityTaxAmtYTD(BigDecimal socialSecurityTaxAmtYTD) {
		this.socialSecurityTaxAmtYTD = socialSecurityTaxAmtYTD;
	}
	public BigDecimal getMedicareTaxAmt() {
		return medicareTaxAmt;
	}
	public void setMedicareTaxAmt(BigDecimal medicareTaxAmt) {
		this.medicareTaxAmt = medicareTaxAmt;
	}
	public BigDecimal getMedicareTaxAmtYTD() {
		return medicareTaxAmtYTD;
	}
	public void setMedicareTaxAmtYTD(BigDecimal medicareTaxAmtYTD) {
		this.medicareTaxAmtYTD = medicareTaxAmtYTD;
	}
	public BigDecimal getLocalTaxAmt1() {
		return localTaxAmt1;
	}
	public void setLocalTaxAmt1(BigDecimal localTaxAmt1) {
		this.localTaxAmt1 = localTaxAmt1;
	}
	public BigDecimal getLocalTaxAmt2() {
		return localTaxAmt2;
	}
	public void setLocalTaxAmt2(BigDecimal localTaxAmt2) {
		this.localTaxAmt2 = localTaxAmt2;
	}
	public BigDecimal getLocalTaxAmt3() {
		return localTaxAmt3;
	}
	public void setLocalTaxAmt3(BigDecimal localTaxAmt3) {
		this.localTaxAmt3 = localTaxAmt3;
	}
	/**
	 * Writes zero back into any null local field before summing, so it changes state: with 5.00,
	 * null and 2.50 it returns 7.50 and leaves localTaxAmt2 at zero.
	 */
	public BigDecimal getLocalTaxAmt() {
		localTaxAmt1 = (localTaxAmt1 == null) ? Consts.ZeroDollar : localTaxAmt1;
		localTaxAmt2 = (localTaxAmt2 == null) ? Consts.ZeroDollar : localTaxAmt2;
		localTaxAmt3 = (localTaxAmt3 == null) ? Consts.ZeroDollar : localTaxAmt3;
		return localTaxAmt1.add(localTaxAmt2).add(localTaxAmt3);
	}
}
