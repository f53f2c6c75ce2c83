package model.report;

import base.Consts;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * This model is used as a result entity to get income and tax information
 * for each employee and check.  It is used both for viewing income and tax
 * information for a single check and for a summary of several checks.
 */
public class EmployeeIncomeAndTaxDetailDTO {
	
	/** 
	 * Id of the employee for whom this check was issued.
	 */
	private Integer employeeId;
	
	/** 
	 * Check Id of this check.
	 */
	private Integer checkId;
	
	/** 
	 * Check Number of this check.  Depending on how it is used, it may not
	 * be initialized with an actual value.
	 */
	private Integer checkNumber;
	
	/** 
	 * Date the check was posted.
	 */
	private LocalDate payDate;
	
	/**
	 * Employee's first name.
	 */
	private String firstName;
	
	/**
	 * Employee's last name.
	 */
	private String lastName;
	
	/**
	 * Total income for the check.
	 */
	private BigDecimal totalIncome;
	
	private BigDecimal totalTax;
		
	private BigDecimal totalDeduction;
	
	/**
	 * Total net pay for the check listed.
	 */
	private BigDecimal netPay;
	
	/**
	 * Wages eligible for federal tax.
	 */
	private BigDecimal  federalTaxableWages;
	
	/**
	 * Wages eligible for social security tax deduction purposes
	 */
	private BigDecimal  ssWages;
	
	/**
	 * Tips subject to social security tax.
	 */
	private BigDecimal  ssTips;
	
	/**
	 * Wages eligible for medicare tax deduction purposes
	 */
	private BigDecimal  medicareWages;
	
	/**
	 * Total hours.
	 */
	private BigDecimal hours;
	
	/**
	 * Amount withheld for federal taxes on a check.
	 */
	private BigDecimal federalTax;
	
	/**
	 * Social Security tax amount.
	 */
	private BigDecimal ssTax;
	
	/**
	 * Medicare tax amount
	 */
	private BigDecimal medicareTax;
	
	/**
	 * State income tax amount.
	 */
	private BigDecimal stateIncomeTax;
	
	/**
	 * Local income tax amount.
	 */
	private BigDecimal localIncomeTax;
	
	/**
	 * FICA tax amount.
	 */
	private BigDecimal FICA;
	
	/**
	 * Federal Unemployment Tax Act amount.
	 */
	private BigDecimal FUTA;
	
	/**
	 * State Unemployment Insurance amount.
	 */
	private BigDecimal SUI;
	
	/**
	 * Number of checks being summarized, so the average can be determined.
	 */
	private int count = 0;


	/**
	 * Creates new instance of EmployeeIncomeAndTaxDetailEntity, first setting attributes to the
	 * values in resetValues().
	 * @see resetValues()
	 * @param employeeId
	 * @param checkId
	 * @param checkNumber
	 * @param payDate
	 * @param firstName
	 * @param lastName
	 * @param totalIncome
	 * @param totalTax
	 * @param totalDeduction
	 * @param netPay
	 * @param federalTaxableWages
	 * @param ssWages
	 * @param ssTips
	 * @param medicareWages
	 */
	public EmployeeIncomeAndTaxDetailDTO(Integer employeeId, Integer checkId, Integer checkNumber, LocalDate payDate, String firstName,
			String lastName, BigDecimal totalIncome, BigDecimal totalTax, BigDecimal totalDeduction, BigDecimal netPay,
			BigDecimal federalTaxableWages, BigDecimal ssWages, BigDecimal ssTips, BigDecimal medicareWages) {
		// Must run before the assignments below. It zeroes the hours, tax and unemployment fields
		// this constructor does not take, so they are never null. Moved after the assignments, it
		// would overwrite the passed values. It also sets count to 0.
		resetValues();
		this.employeeId = employeeId;
		this.checkId = checkId;
		this.checkNumber = checkNumber;
		this.payDate = payDate;
		this.firstName = firstName;
		this.lastName = lastName;
		this.totalIncome = totalIncome;
		this.totalTax = totalTax;
		this.totalDeduction = totalDeduction;
		this.netPay = netPay;
		this.federalTaxableWages = federalTaxableWages;
		this.ssWages = ssWages;
		this.ssTips = ssTips;
		this.medicareWages = medicareWages;		
	}
	

	/** 
	 * Creates new default instance of EmployeeIncomeAndTaxDetailEntity
	 * @see resetValues()
	 */
	public EmployeeIncomeAndTaxDetailDTO() {
		// Ids and check number start at -1 and amounts at zero. The pay date and names start at
		// null.
		resetValues();
	}

	/**
	 * Sets all BigDecimal attributes to zero, the Integer ids and check number to -1
	 * and the count to 0.  The pay date and the names are not changed.
	 */
	public void resetValues() {
		// A value of -1 marks an id or check number that has not been set, as in a summary over
		// several checks where no single check applies.
		employeeId = -1;
		checkId = -1;
		checkNumber = -1;
		// Amounts are zeroed rather than nulled so a running summary can add into them directly.
		// Calling this on an existing instance clears that summary so the object can be reused.
		totalIncome = Consts.ZeroDollar;
		totalTax = Consts.ZeroDollar;		
		totalDeduction = Consts.ZeroDollar;
		netPay = Consts.ZeroDollar;
		federalTaxableWages = Consts.ZeroDollar;
		ssWages = Consts.ZeroDollar;
		ssTips = Consts.ZeroDollar;
		medicareWages = Consts.ZeroDollar;
		hours = Consts.ZeroDollar;
		federalTax = Consts.ZeroDollar;
		ssTax = Consts.ZeroDollar;
		medicareTax = Consts.ZeroDollar;
		stateIncomeTax = Consts.ZeroDollar;
		localIncomeTax = Consts.ZeroDollar;
		FICA = Consts.ZeroDollar;
		FUTA = Consts.ZeroDollar;
		SUI = Consts.ZeroDollar;
		// count is the divisor for averages. Three checks with totalIncome summed to 3000.00 give
		// an average of 1000.00. It stays 0 until the caller sets it.
		count = 0;
	}




	/**
	 * @return the employeeId
	 */
	public Integer getEmployeeId() {
		return employeeId;
	}


	/**
	 * @param employeeId the employeeId to set
	 */
	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}


	/**
	 * @return the checkId
	 */
	public Integer getCheckId() {
		return checkId;
	}


	/**
	 * @param checkId the checkId to set
	 */
	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}


	/**
	 * @return the checkNumber
	 */
	public Integer getCheckNumber() {
		return checkNumber;
	}


	/**
	 * @param checkNumber the checkNumber to set
	 */
	public void setCheckNumber(Integer checkNumber) {
		this.checkNumber = checkNumber;
	}


	/**
	 * @param netPay the netPay to set
	 */
	public void setNetPay(BigDecimal netPay) {
		// setNetPay and setTotalNetPay both write netPay, so either one changes what getNetPay
		// returns.
		this.netPay = netPay;
	}


	/**
	 * @return the payDate
	 */
	public LocalDate getPayDate() {
		return payDate;
	}


	/**
	 * @param payDate the payDate to set
	 */
	public void setPayDate(LocalDate payDate) {
		this.payDate = payDate;
	}


	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}


	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}


	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	/**
	 * @return the hours
	 */
	public BigDecimal getHours() {
		// Getters return the stored value as is, with no null check or rounding. A setter given
		// null leaves null in the field.
		return hours;
	}


	/**
	 * @param hours the hours to set
	 */
	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}


	/**
	 * @return the federalTax
	 */
	public BigDecimal getFederalTax() {
		return federalTax;
	}


	/**
	 * @param federalTax the federalTax to set
	 */
	public void setFederalTax(BigDecimal federalTax) {
		this.federalTax = federalTax;
	}


	/**
	 * @return the ssTax
	 */
	public BigDecimal getSsTax() {
		return ssTax;
	}


	/**
	 * @param ssTax the ssTax to set
	 */
	public void setSsTax(BigDecimal ssTax) {
		this.ssTax = ssTax;
	}


	/**
	 * @return the medicareTax
	 */
	public BigDecimal getMedicareTax() {
		return medicareTax;
	}


	/**
	 * @param medicareTax the medicareTax to set
	 */
	public void setMedicareTax(BigDecimal medicareTax) {
		this.medicareTax = medicareTax;
	}


	/**
	 * @return the stateIncomeTax
	 */
	public BigDecimal getStateIncomeTax() {
		return stateIncomeTax;
	}


	/**
	 * @param stateIncomeTax the stateIncomeTax to set
	 */
	public void setStateIncomeTax(BigDecimal stateIncomeTax) {
		this.stateIncomeTax = stateIncomeTax;
	}


	/**
	 * @return the localIncomeTax
	 */
	public BigDecimal getLocalIncomeTax() {
		return localIncomeTax;
	}


	/**
	 * @param localIncomeTax the localIncomeTax to set
	 */
	public void setLocalIncomeTax(BigDecimal localIncomeTax) {
		this.localIncomeTax = localIncomeTax;
	}


	/**
	 * @return the fICA
	 */
	public BigDecimal getFICA() {
		return FICA;
	}


	/**
	 * @param fICA the fICA to set
	 */
	public void setFICA(BigDecimal fICA) {
		FICA = fICA;
	}


	/**
	 * @return the fUTA
	 */
	public BigDecimal getFUTA() {
		return FUTA;
	}


	/**
	 * @param fUTA the fUTA to set
	 */
	public void setFUTA(BigDecimal fUTA) {
		FUTA = fUTA;
	}


	/**
	 * @return the sUI
	 */
	public BigDecimal getSUI() {
		return SUI;
	}


	/**
	 * @param sUI the sUI to set
	 */
	public void setSUI(BigDecimal sUI) {
		SUI = sUI;
	}


	/**
	 * @return the totalIncome
	 */
	public BigDecimal getTotalIncome() {
		return totalIncome;
	}


	/**
	 * @param totalIncome the totalIncome to set
	 */
	public void setTotalIncome(BigDecimal totalIncome) {
		this.totalIncome = totalIncome;
	}


	/**
	 * @return the totalTax
	 */
	public BigDecimal getTotalTax() {
		return totalTax;
	}


	/**
	 * @param totalTax the totalTax to set
	 */
	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}


	/**
	 * @return the totalDeduction
	 */
	public BigDecimal getTotalDeduction() {
		return totalDeduction;
	}


	/**
	 * @param totalDeduction the totalDeduction to set
	 */
	public void setTotalDeduction(BigDecimal totalDeduction) {
		this.totalDeduction = totalDeduction;
	}


	/**
	 * @return the netPay
	 */
	public BigDecimal getNetPay() {
		return netPay;
	}


	/**
	 * @param netPay the netPay to set
	 */
	public void setTotalNetPay(BigDecimal netPay) {
		this.netPay = netPay;
	}


	/**
	 * @return the federalTaxableWages
	 */
	public BigDecimal getFederalTaxableWages() {
		return federalTaxableWages;
	}


	/**
	 * @param federalTaxableWages the federalTaxableWages to set
	 */
	public void setFederalTaxableWages(BigDecimal federalTaxableWages) {
		this.federalTaxableWages = federalTaxableWages;
	}


	/**
	 * @return the ssWages
	 */
	public BigDecimal getSsWages() {
		return ssWages;
	}


	/**
	 * @param ssWages the ssWages to set
	 */
	public void setSsWages(BigDecimal ssWages) {
		this.ssWages = ssWages;
	}


	/**
	 * @return the ssTips
	 */
	public BigDecimal getSsTips() {
		return ssTips;
	}


	/**
	 * @param ssTips the ssTips to set
	 */
	public void setSsTips(BigDecimal ssTips) {
		this.ssTips = ssTips;
	}


	/**
	 * @return the medicareWages
	 */
	public BigDecimal getMedicareWages() {
		return medicareWages;
	}


	/**
	 * @param medicareWages the medicareWages to set
	 */
	public void setMedicareWages(BigDecimal medicareWages) {
		this.medicareWages = medicareWages;
	}


	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}


	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}


	@Override
	public String toString() {
		return "EmployeeIncomeAndTaxDetailEntity [employeeId=" + employeeId + ", checkId=" + checkId + ", payDate="
				+ payDate + ", firstName=" + firstName + ", lastName=" + lastName + ", totalIncome=" + totalIncome
				+ ", totalTax=" + totalTax + ", totalDeduction=" + totalDeduction + ", netPay=" + netPay
				+ ", federalTaxableWages=" + federalTaxableWages + ", ssWages=" + ssWages + ", ssTips=" + ssTips
				+ ", medicareWages=" + medicareWages + ", hours=" + hours + ", federalTax=" + federalTax + ", ssTax="
				+ ssTax + ", medicareTax=" + medicareTax + ", stateIncomeTax=" + stateIncomeTax + ", localIncomeTax="
				+ localIncomeTax + ", FICA=" + FICA + ", FUTA=" + FUTA + ", SUI=" + SUI + ", count=" + count + "]";
	}
	



}
