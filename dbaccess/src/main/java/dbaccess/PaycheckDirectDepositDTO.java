/*
 * Carries paycheck figures together with the employee's name and bank account details as a plain
 * object, not an entity. It fits code that pays or lists checks by direct deposit. Values arrive
 * either all at once through the fifteen-argument constructor or one at a time through the setters
 * after the empty constructor; nothing is validated or derived.
 */
package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDate;

public class PaycheckDirectDepositDTO {
	
	private Integer checkId;
	private Integer employeeId;
	private Integer checkNumber;
	private LocalDate payDate;
	private LocalDate beginDate;
	private LocalDate endDate;
	private BigDecimal grossPay;
	private BigDecimal netPay;
	private String firstName;
	private String middleName;
	private String lastName;
	private Boolean isDirectDeposit;
	/**
	 * Bank fields are Strings, so digits with leading zeros keep them, which a numeric type would
	 * drop.
	 */
	private String bankAccountType;
	private String bankRoutingNumber;
	private String bankAccountNumber; 
	
	
	/**
	 * Arguments are positional, so every caller must follow this exact order. Swapping two of the
	 * same type, such as beginDate and endDate or bankRoutingNumber and bankAccountNumber, still
	 * compiles and silently stores wrong values.
	 */
	public PaycheckDirectDepositDTO(Integer checkId, Integer employeeId, Integer checkNumber, LocalDate payDate,
			LocalDate beginDate, LocalDate endDate, BigDecimal grossPay, BigDecimal netPay, String firstName, String middleName,
			String lastName, Boolean isDirectDeposit, String bankAccountType,
			String bankRoutingNumber, String bankAccountNumber) {
		super();
		this.checkId = checkId;
		this.employeeId = employeeId;
		this.checkNumber = checkNumber;
		this.payDate = payDate;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.grossPay = grossPay;
		this.netPay = netPay;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.isDirectDeposit = isDirectDeposit;
		this.bankAccountType = bankAccountType;
		this.bankRoutingNumber = bankRoutingNumber;
		this.bankAccountNumber = bankAccountNumber;
	}
	
	/**
	 * Leaves every field null until the setters fill it in.
	 */
	public PaycheckDirectDepositDTO(){
			super();
	}
	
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


	public Integer getCheckNumber() {
		return checkNumber;
	}


	public void setCheckNumber(Integer checkNumber) {
		this.checkNumber = checkNumber;
	}


	public BigDecimal getNetPay() {
		return netPay;
	}


	public void setNetPay(BigDecimal netPay) {
		this.netPay = netPay;
	}


	public String getFirstName() {
		return firstName;
	}


	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	public String getMiddleName() {
		return middleName;
	}


	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}


	public String getLastName() {
		return lastName;
	}


	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	/**
	 * Returns the wrapper unchanged, so a null passed to the constructor or setter comes back as
	 * null.
	 */
	public Boolean getIsDirectDeposit() {
		return isDirectDeposit;
	}


	public void setIsDirectDeposit(Boolean isDirectDeposit) {
		this.isDirectDeposit = isDirectDeposit;
	}


	public String getBankAccountType() {
		return bankAccountType;
	}


	public void setBankAccountType(String bankAccountType) {
		this.bankAccountType = bankAccountType;
	}


	public String getBankRoutingNumber() {
		return bankRoutingNumber;
	}


	public void setBankRoutingNumber(String bankRoutingNumber) {
		this.bankRoutingNumber = bankRoutingNumber;
	}


	public String getBankAccountNumber() {
		return bankAccountNumber;
	}


	public void setBankAccountNumber(String bankAccountNumber) {
		this.bankAccountNumber = bankAccountNumber;
	}


	/**
	 * Prints all fifteen fields in declaration order, each as its own toString or "null".
	 */
	@Override
	public String toString() {
		return "PaycheckDirectDepositDTO [checkId=" + checkId + ", employeeId=" + employeeId + ", checkNumber="
				+ checkNumber + ", payDate=" + payDate + ", beginDate=" + beginDate + ", endDate=" + endDate
				+ ", grossPay=" + grossPay + ", netPay=" + netPay + ", firstName=" + firstName + ", middleName="
				+ middleName + ", lastName=" + lastName + ", isDirectDeposit=" + isDirectDeposit + ", bankAccountType="
				+ bankAccountType + ", bankRoutingNumber=" + bankRoutingNumber + ", bankAccountNumber="
				+ bankAccountNumber + "]";
	}
	
	

}
