/*
 * Carries what one paycheck view needs: identifiers, pay dates, pay and tax totals, taxable wage
 * bases, leave hours, and the employee's name, address, phone and direct-deposit flag. It is
 * filled either by the 31-argument constructor or by the empty constructor and setters, and it is
 * read through getters. The only derived value is getEmployeeName, which joins the first and last
 * names. No field is validated or computed from another, so totals such as netPay are kept exactly
 * as supplied.
 */
package dbaccess;

import java.math.BigDecimal;
import java.time.LocalDate;

public class PaycheckDTO {

	/**
	 * These are three Integer identifiers. As wrappers, each may be null, which differs from 0 and
	 * throws NullPointerException if unboxed into an int.
	 */
	private Integer checkId;
	private Integer employeeId;
	private Integer checkNumber;
	/**
	 * LocalDate is immutable, so sharing a date object with the caller cannot let either side
	 * change the other's value. Nothing here checks that beginDate comes before endDate.
	 */
	private LocalDate payDate;
	private LocalDate beginDate;
	private LocalDate endDate;
	/**
	 * Money and hour values use BigDecimal, which keeps decimal amounts exact: 0.10 plus 0.20
	 * gives exactly 0.30, where double gives 0.30000000000000004. BigDecimal.equals also compares
	 * scale, so 1.0 and 1.00 are not equal, while compareTo treats them as equal.
	 */
	private BigDecimal grossPay;
	private BigDecimal totalTax;
	private BigDecimal totalDeduction;
	private BigDecimal netPay;
	private BigDecimal federalIncomeTaxTaxableIncomes;
	private BigDecimal socialSecurityTaxTaxableIncomes;
	private BigDecimal socialSecurityTips;
	private BigDecimal medicareTaxTaxableIncomes;
	private BigDecimal stateIncomeTaxTaxableIncomes;
	private BigDecimal localIncomeTaxTaxableIncomes;
	private BigDecimal advanceEICPayment;
	/**
	 * Earned and used hours are kept as separate values for this check, and no running balance is
	 * stored or computed.
	 */
	private BigDecimal sickHoursEarned;
	private BigDecimal sickHoursUsed;
	private BigDecimal vacationHoursEarned;
	private BigDecimal vacationHoursUsed;
	/**
	 * Name, address and contact fields are plain strings with no format check. Keeping zipCode and
	 * phoneNumber as text preserves leading zeros that a numeric type would drop.
	 */
	private String firstName;
	private String middleName;
	private String lastName;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zipCode;
	private String phoneNumber;
	/**
	 * As a Boolean wrapper, this field can be true, false or null when never set.
	 */
	private Boolean isDirectDeposit;
	
	/**
	 * Parameters follow the field declaration order exactly: 3 Integers, 3 dates, 15 BigDecimal
	 * values, 9 strings and the Boolean, 31 in all. Long runs share a type, so moving an argument
	 * one place, for example putting sickHoursUsed in the sickHoursEarned slot, compiles and
	 * silently stores the wrong figures.
	 */
	public PaycheckDTO(Integer checkId, Integer employeeId, Integer checkNumber, LocalDate payDate, LocalDate beginDate, LocalDate endDate, BigDecimal grossPay, BigDecimal totalTax, BigDecimal totalDeduction,
			BigDecimal netPay, BigDecimal federalIncomeTaxTaxableIncomes, BigDecimal socialSecurityTaxTaxableIncomes,
			BigDecimal socialSecurityTips, BigDecimal medicareTaxTaxableIncomes,
			BigDecimal stateIncomeTaxTaxableIncomes, BigDecimal localIncomeTaxTaxableIncomes, BigDecimal advanceEICPayment, 
			BigDecimal sickHoursEarned, BigDecimal sickHoursUsed, BigDecimal vacationHoursEarned, BigDecimal vacationHoursUsed,
			String firstName, String middleName, String lastName, String address1, String address2, String city, String state,
			String zipCode, String phoneNumber, Boolean isDirectDeposit) {
		this.checkId = checkId;
		this.employeeId = employeeId;
		this.checkNumber = checkNumber;
		this.payDate = payDate;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.grossPay = grossPay;
		this.totalTax = totalTax;
		this.totalDeduction = totalDeduction;
		this.netPay = netPay;
		this.federalIncomeTaxTaxableIncomes = federalIncomeTaxTaxableIncomes;
		this.socialSecurityTaxTaxableIncomes = socialSecurityTaxTaxableIncomes;
		this.socialSecurityTips = socialSecurityTips;
		this.medicareTaxTaxableIncomes = medicareTaxTaxableIncomes;
		this.stateIncomeTaxTaxableIncomes = stateIncomeTaxTaxableIncomes;
		this.localIncomeTaxTaxableIncomes = localIncomeTaxTaxableIncomes;
		this.advanceEICPayment = advanceEICPayment;
		this.sickHoursEarned = sickHoursEarned;
		this.sickHoursUsed = sickHoursUsed;
		this.vacationHoursEarned = vacationHoursEarned;
		this.vacationHoursUsed = vacationHoursUsed;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.state = state;
		this.zipCode = zipCode;
		this.phoneNumber = phoneNumber;
		this.isDirectDeposit = isDirectDeposit;
	}
	
	/**
	 * Leaves every field null until a setter fills it, so each getter returns null for any value
	 * never set.
	 */
	public PaycheckDTO() {}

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

	/**
	 * The setters replace references directly. For LocalDate and BigDecimal this is harmless,
	 * since neither type can be changed after creation.
	 */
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

	public BigDecimal getFederalIncomeTaxTaxableIncomes() {
		return federalIncomeTaxTaxableIncomes;
	}

	public void setFederalIncomeTaxTaxableIncomes(BigDecimal federalIncomeTaxTaxableIncomes) {
		this.federalIncomeTaxTaxableIncomes = federalIncomeTaxTaxableIncomes;
	}

	public BigDecimal getSocialSecurityTaxTaxableIncomes() {
		return socialSecurityTaxTaxableIncomes;
	}

	public void setSocialSecurityTaxTaxableIncomes(BigDecimal socialSecurityTaxTaxableIncomes) {
		this.socialSecurityTaxTaxableIncomes = socialSecurityTaxTaxableIncomes;
	}

	public BigDecimal getSocialSecurityTips() {
		return socialSecurityTips;
	}

	public void setSocialSecurityTips(BigDecimal socialSecurityTips) {
		this.socialSecurityTips = socialSecurityTips;
	}

	public BigDecimal getMedicareTaxTaxableIncomes() {
		return medicareTaxTaxableIncomes;
	}

	public void setMedicareTaxTaxableIncomes(BigDecimal medicareTaxTaxableIncomes) {
		this.medicareTaxTaxableIncomes = medicareTaxTaxableIncomes;
	}

	public BigDecimal getStateIncomeTaxTaxableIncomes() {
		return stateIncomeTaxTaxableIncomes;
	}

	public void setStateIncomeTaxTaxableIncomes(BigDecimal stateIncomeTaxTaxableIncomes) {
		this.stateIncomeTaxTaxableIncomes = stateIncomeTaxTaxableIncomes;
	}

	public BigDecimal getLocalIncomeTaxTaxableIncomes() {
		return localIncomeTaxTaxableIncomes;
	}

	public void setLocalIncomeTaxTaxableIncomes(BigDecimal localIncomeTaxTaxableIncomes) {
		this.localIncomeTaxTaxableIncomes = localIncomeTaxTaxableIncomes;
	}

	public BigDecimal getAdvanceEICPayment() {
		return advanceEICPayment;
	}

	public void setAdvanceEICPayment(BigDecimal advanceEICPayment) {
		this.advanceEICPayment = advanceEICPayment;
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

	/**
	 * These accessors read and write the same field that the constructor's third argument fills.
	 */
	public Integer getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(Integer checkNumber) {
		this.checkNumber = checkNumber;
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
	 * Joins firstName, one space and lastName, leaving out middleName. String concatenation turns
	 * a null part into the text "null", so firstName A with lastName null yields "A null". Because
	 * this is a get method with no setter or field behind it, bean tools see employeeName as a
	 * read-only property.
	 */
	public String getEmployeeName() {
		return this.firstName + " " + this.lastName;
	}
	
	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * For a Boolean wrapper, JavaBeans introspection uses the get prefix, so the property is named
	 * isDirectDeposit rather than directDeposit. Testing a null value directly in an if statement
	 * unboxes it and throws NullPointerException.
	 */
	public Boolean getIsDirectDeposit() {
		return isDirectDeposit;
	}

	public void setIsDirectDeposit(Boolean isDirectDeposit) {
		this.isDirectDeposit = isDirectDeposit;
	}

	@Override
	public String toString() {
		// Concatenation prints each null field as "null", dates in LocalDate's ISO year-month-day
		// form, and BigDecimal values with their stored scale, so 5.00 stays 5.00.
		return "PaycheckDTO [checkId=" + checkId + ", employeeId=" + employeeId + ", checkNumber=" + checkNumber + ", payDate="
				+ payDate + ", beginDate=" + beginDate + ", endDate=" + endDate + ", grossPay=" +
				grossPay + ", totalTax=" + totalTax + ", totalDeduction=" + totalDeduction + ", netPay="
				+ netPay + ", federalIncomeTaxTaxableIncomes=" + federalIncomeTaxTaxableIncomes + ", socialSecurityTaxTaxableIncomes="
				+ socialSecurityTaxTaxableIncomes + ", socialSecurityTips=" + socialSecurityTips
				+ ", medicareTaxTaxableIncomes=" + medicareTaxTaxableIncomes + ", stateIncomeTaxTaxableIncomes="
				+ stateIncomeTaxTaxableIncomes + ", localIncomeTaxTaxableIncomes=" + localIncomeTaxTaxableIncomes
				+ ", advanceEICPayment=" + advanceEICPayment + 
				", firstName=" + firstName + ", middleName=" + middleName + ", lastName=" + lastName 
				+ ", address1=" + address1 + ", address2=" + address2 + ", city=" + city + ", state=" + state 
				+ ", zipCode=" + zipCode + ", phoneNumber=" + phoneNumber + ", isDirectDeposit=" + isDirectDeposit
				+ "]";
	}
	
	
}
