/*
 * Maps one row of the Paycheck table to a JPA entity keyed by check_id. The row holds the employee
 * reference, the pay period and pay date, and gross, tax, deduction and net totals. It also holds
 * a taxable base for each tax, leave hours, hours, pieces and miles worked, a direct-deposit link
 * and audit columns. Callers fill it through the setters and hand it to an EntityManager, or
 * receive it filled in by a query. The class computes nothing, so any consistency between the
 * totals and the bases is kept by the code that sets them; only the four audit fields get values
 * at construction.
 */
package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import model.GLB;

/**
 * The mapping annotations sit on fields, so the provider uses field access: it reads and writes
 * the fields directly, and the getters and setters serve application code. The provider also
 * relies on the implicit no-argument constructor, which runs the audit-field initializers below.
 */
@Entity
@Table(name="Paycheck")
public class PaycheckDao{
	
	/**
	 * No generation strategy is declared, so the check id must be assigned before persist, and two
	 * objects persisted with the same id collide on the primary key.
	 */
	@Id
	@Column(name = "check_id", nullable=false)
	protected Integer checkId;
	
	/**
	 * Declared non-nullable in the mapping, so every paycheck must carry an employee id before it
	 * is persisted.
	 */
	@Column(name = "employee_id", nullable=false )
	private Integer employeeId; // int
	
	@Column(name = "check_number")
	private Integer checkNumber; //NULL
	
	/**
	 * LocalDate holds a calendar day with no time or zone, so the pay date and the period bounds
	 * compare as plain days.
	 */
	@Column(name = "pay_date")
	private LocalDate payDate; // date
	
	/**
	 * beginDate and endDate are protected, unlike most fields, so same-package classes can reach
	 * them directly; nothing here checks that begin falls on or before end.
	 */
	@Column(name = "begin_date")
	protected LocalDate beginDate;
	
	@Column(name = "end_date")
	protected LocalDate endDate;
	
	/**
	 * Money is held as BigDecimal for exact decimal values; compare amounts with compareTo,
	 * because equals also compares scale (10.0 is not equal to 10.00).
	 */
	@Column(name = "gross_pay")
	private BigDecimal grossPay;
	
	/**
	 * Like most columns below, this total is nullable, so a loaded row may return null here;
	 * null-check before arithmetic, since calling add on a null reference throws
	 * NullPointerException.
	 */
	@Column(name = "total_tax")
	private BigDecimal totalTax; //NULL
	
	@Column(name = "total_deduction")
	private BigDecimal totalDeduction; //NULL
	
	@Column(name = "net_pay")
	private BigDecimal netPay; //NULL
	
	/**
	 * A Boolean wrapper has three states: true, false, or null for an empty column. Unboxing a
	 * null into a primitive boolean throws NullPointerException.
	 */
	@Column(name = "is_auto_calculated")
	private Boolean isAutoCalculated; //NULL
	
	/**
	 * Each tax has its own base column and nothing here derives one from gross pay or from another
	 * base, so each must be set on its own.
	 */
	@Column(name = "federal_taxable_income")
	private BigDecimal federalTaxableIncome; //NULL
	
	@Column(name = "social_security_taxable_income")
	private BigDecimal socialSecurityTaxableIncome; //NULL
	
	@Column(name = "social_security_tips")
	private BigDecimal socialSecurityTips; //NULL
	
	@Column(name = "medicare_taxable_income")
	private BigDecimal medicareTaxableIncome; //NULL
	
	@Column(name = "state_taxable_income")
	private BigDecimal stateTaxableIncome; //NULL
	
	@Column(name = "local_taxable_income")
	private BigDecimal localTaxableIncome; //NULL

	@Column(name = "futa_taxable_income")
	private BigDecimal futaTaxableIncome; //NULL
	
	@Column(name = "futa_gross_taxable")
	private BigDecimal futaGrossTaxable; //NULL
	
	@Column(name = "suta_employee_taxable_income")
	private BigDecimal sutaEmployeeTaxableIncome; //NULL
	
	@Column(name = "suta_employer_taxable_income")
	private BigDecimal sutaEmployerTaxableIncome; //NULL
	
	@Column(name = "suta_employer_gross_taxable")
	private BigDecimal sutaEmployerGrossTaxable; //NULL
	
	@Column(name = "advance_eic_payment")
	private BigDecimal advanceEICPayment; //NULL

	/**
	 * Leave hours and work quantities are BigDecimal, so fractional values such as 7.5 hours are
	 * stored exactly.
	 */
	@Column(name = "sick_hours_earned")
	private BigDecimal sickHoursEarned; //NULL
	
	@Column(name = "sick_hours_used")
	private BigDecimal sickHoursUsed; //NULL
	
	@Column(name = "vacation_hours_earned")
	private BigDecimal vacationHoursEarned; //NULL
	
	@Column(name = "vacation_hours_used")
	private BigDecimal vacationHoursUsed; //NULL
	
	@Column(name = "hours_worked")
	private BigDecimal hoursWorked; //NULL
	
	@Column(name = "pieces_worked")
	private BigDecimal piecesWorked; //NULL
	
	@Column(name = "miles_worked")
	private BigDecimal milesWorked; //NULL
	
	/**
	 * The flag and directDepositId are separate columns; nothing in this class ties a non-null id
	 * to the flag being true.
	 */
	@Column(name = "is_direct_deposit")
	private Boolean isDirectDeposit; //NULL
	
	@Column(name = "direct_deposit_id")
	private Integer directDepositId; //NULL
	
	/**
	 * Set from GLB.user each time an object is constructed. A new paycheck records whatever that
	 * holds at that moment; on a row loaded from the database, the stored value replaces it.
	 */
	@Column(name = "create_user")
	private String createUser=GLB.user; //NULL
	
	/**
	 * Also starts from GLB.user, and no other setter in the class touches it, so code that changes
	 * a loaded paycheck must call setUpdateUser itself.
	 */
	@Column(name = "update_user")
	private String updateUser=GLB.user; //NULL
	
	/**
	 * LocalDateTime.now() reads the system clock in the default time zone at construction time.
	 */
	@Column(name = "create_time")
	private LocalDateTime createTime=LocalDateTime.now(); //NULL
	
	/**
	 * Taken by a second now() call, so it can differ slightly from createTime. It changes only
	 * through setUpdateTime.
	 */
	@Column(name = "update_time")
	private LocalDateTime updateTime=LocalDateTime.now(); //NULL
	
	
	public Integer getCheckId() {
		return checkId;
	}
	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}
	public Integer getEmployeeId() {
		return employeeId;
	}
	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}
	public Integer getCheckNumber() {
		return checkNumber;
	}
	public void setCheckNumber(Integer checkNumber) {
		this.checkNumber = checkNumber;
	}
	public LocalDate getPayDate() {
		return payDate;
	}
	public void setPayDate(LocalDate payDate) {
		this.payDate = payDate;
	}
	public LocalDate getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(LocalDate beginDate) {
		this.beginDate = beginDate;
	}
	public LocalDate getEndDate() {
		return endDate;
	}
	public void setEndDate(LocalDate endDate) {
		this.endDate = endDate;
	}
	public BigDecimal getGrossPay() {
		return grossPay;
	}
	public void setGrossPay(BigDecimal grossPay) {
		this.grossPay = grossPay;
	}
	public BigDecimal getTotalTax() {
		return totalTax;
	}
	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}
	public BigDecimal getTotalDeduction() {
		return totalDeduction;
	}
	public void setTotalDeduction(BigDecimal totalDeduction) {
		this.totalDeduction = totalDeduction;
	}
	public BigDecimal getNetPay() {
		return netPay;
	}
	public void setNetPay(BigDecimal netPay) {
		this.netPay = netPay;
	}
	/**
	 * Returns the raw wrapper, which may be null, unlike the flag getters in
	 * PaycheckPayTypeDetailDao, which turn null into false.
	 */
	public Boolean getIsAutoCalculated() {
		return isAutoCalculated;
	}
	public void setIsAutoCalculated(Boolean isAutoCalculated) {
		this.isAutoCalculated = isAutoCalculated;
	}
	public BigDecimal getFederalTaxableIncome() {
		return federalTaxableIncome;
	}
	public void setFederalTaxableIncome(BigDecimal federalTaxableIncome) {
		this.federalTaxableIncome = federalTaxableIncome;
	}
	public BigDecimal getSocialSecurityTaxableIncome() {
		return socialSecurityTaxableIncome;
	}
	public void setSocialSecurityTaxableIncome(BigDecimal socialSecurityTaxableIncome) {
		this.socialSecurityTaxableIncome = socialSecurityTaxableIncome;
	}
	public BigDecimal getSocialSecurityTips() {
		return socialSecurityTips;
	}
	public void setSocialSecurityTips(BigDecimal socialSecurityTips) {
		this.socialSecurityTips = socialSecurityTips;
	}
	public BigDecimal getMedicareTaxableIncome() {
		return medicareTaxableIncome;
	}
	public void setMedicareTaxableIncome(BigDecimal medicareTaxableIncome) {
		this.medicareTaxableIncome = medicareTaxableIncome;
	}
	public BigDecimal getStateTaxableIncome() {
		return stateTaxableIncome;
	}
	public void setStateTaxableIncome(BigDecimal stateTaxableIncome) {
		this.stateTaxableIncome = stateTaxableIncome;
	}
	public BigDecimal getLocalTaxableIncome() {
		return localTaxableIncome;
	}
	public void setLocalTaxableIncome(BigDecimal localTaxableIncome) {
		this.localTaxableIncome = localTaxableIncome;
	}
	public BigDecimal getFutaTaxableIncome() {
		return futaTaxableIncome;
	}
	public void setFutaTaxableIncome(BigDecimal futaTaxableIncome) {
		this.futaTaxableIncome = futaTaxableIncome;
	}
	public BigDecimal getFutaGrossTaxable() {
		return futaGrossTaxable;
	}
	public void setFutaGrossTaxable(BigDecimal futaGrossTaxable) {
		this.futaGrossTaxable = futaGrossTaxable;
	}
	public BigDecimal getSutaEmployeeTaxableIncome() {
		return sutaEmployeeTaxableIncome;
	}
	public void setSutaEmployeeTaxableIncome(BigDecimal sutaEmployeeTaxableIncome) {
		this.sutaEmployeeTaxableIncome = sutaEmployeeTaxableIncome;
	}
	public BigDecimal getSutaEmployerTaxableIncome() {
		return sutaEmployerTaxableIncome;
	}
	public void setSutaEmployerTaxableIncome(BigDecimal sutaEmployerTaxableIncome) {
		this.sutaEmployerTaxableIncome = sutaEmployerTaxableIncome;
	}
	public BigDecimal getSutaEmployerGrossTaxable() {
		return sutaEmployerGrossTaxable;
	}
	public void setSutaEmployerGrossTaxable(BigDecimal sutaEmployerGrossTaxable) {
		this.sutaEmployerGrossTaxable = sutaEmployerGrossTaxable;
	}
	public BigDecimal getAdvanceEICPayment() {
		return advanceEICPayment;
	}
	public void setAdvanceEICPayment(BigDecimal advanceEICPayment) {
		this.advanceEICPayment = advanceEICPayment;
	}
	/**
	 * Also returns the raw wrapper, so a row with an empty column yields null rather than false.
	 */
	public Boolean getIsDirectDeposit() {
		return isDirectDeposit;
	}
	public void setIsDirectDeposit(Boolean isDirectDeposit) {
		this.isDirectDeposit = isDirectDeposit;
	}
	public Integer getDirectDepositId() {
		return directDepositId;
	}
	public void setDirectDepositId(Integer directDepositId) {
		this.directDepositId = directDepositId;
	}
	public BigDecimal getSickHoursEarned() {
		return sickHoursEarned;
	}
	public void setSickHoursEarned(BigDecimal sickHoursEarned) {
		this.sickHoursEarned = sickHoursEarned;
	}
	public BigDecimal getSickHoursUsed() {
		return sickHoursUsed;
	}
	public void setSickHoursUsed(BigDecimal sickHoursUsed) {
		this.sickHoursUsed = sickHoursUsed;
	}
	public BigDecimal getVacationHoursEarned() {
		return vacationHoursEarned;
	}
	public void setVacationHoursEarned(BigDecimal vacationHoursEarned) {
		this.vacationHoursEarned = vacationHoursEarned;
	}
	public BigDecimal getVacationHoursUsed() {
		return vacationHoursUsed;
	}
	public void setVacationHoursUsed(BigDecimal vacationHoursUsed) {
		this.vacationHoursUsed = vacationHoursUsed;
	}
	public BigDecimal getHoursWorked() {
		return hoursWorked;
	}
	public void setHoursWorked(BigDecimal hoursWorked) {
		this.hoursWorked = hoursWorked;
	}
	public BigDecimal getPiecesWorked() {
		return piecesWorked;
	}
	public void setPiecesWorked(BigDecimal piecesWorked) {
		this.piecesWorked = piecesWorked;
	}
	public BigDecimal getMilesWorked() {
		return milesWorked;
	}
	public void setMilesWorked(BigDecimal milesWorked) {
		this.milesWorked = milesWorked;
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
	
	
	
	/**
	 * Prints ids, dates, gross/tax/deduction/net, the federal through local bases, advance EIC,
	 * direct-deposit id, leave hours and hours worked. The FUTA/SUTA bases, social security tips,
	 * pieces, miles, the direct-deposit flag and the audit columns do not appear.
	 */
	@Override
	public String toString() {
		return "PaycheckDao [checkId=" + checkId + ", employeeId=" + employeeId + ", checkNumber=" + checkNumber
				+ ", payDate=" + payDate + ", beginDate=" + beginDate + ", endDate=" + endDate + ", grossPay="
				+ grossPay + ", totalTax=" + totalTax + ", totalDeduction=" + totalDeduction + ", netPay=" + netPay
				+ ", isAutoCalculated=" + isAutoCalculated + ", federalTaxableIncome=" + federalTaxableIncome
				+ ", socialSecurityTaxableIncome=" + socialSecurityTaxableIncome + ", socialSecurityTips="
				+ socialSecurityTips + ", medicareTaxableIncome=" + medicareTaxableIncome + ", stateTaxableIncome="
				+ stateTaxableIncome + ", localTaxableIncome=" + localTaxableIncome + ", advanceEICPayment="
				+ advanceEICPayment + ", directDepositId=" + directDepositId + ", sickHoursEarned=" + sickHoursEarned
				+ ", sickHoursUsed=" + sickHoursUsed + ", vacationHoursEarned=" + vacationHoursEarned
				+ ", vacationHoursUsed=" + vacationHoursUsed + ", hoursWorked=" + hoursWorked + "]";
	}
	
}
