/*
 * Carries one employee's identity, mailing address and summed wage figures for an income summary
 * row. It is built either through the fifteen-argument constructor or through setters. Every field
 * except count is tagged with ExportedField, giving it an export heading and type. Apart from
 * toString, getAddress is the only method that derives anything, joining the address parts into a
 * printable block; every other accessor stores or returns its field unchanged.
 */
package model.report;

import base.ExportedField;
import base.ExportedFieldType;

import java.math.BigDecimal;

import util.Utils;

public class EmployeeIncomeSummaryDTO {
	@ExportedField(name = "EmployeeId", type = ExportedFieldType.INTEGER)
	private Integer employeeId;
	
	@ExportedField(name = "FirstName", type = ExportedFieldType.STRING)
	private String firstName;
	
	@ExportedField(name = "LastName", type = ExportedFieldType.STRING)
	private String lastName;
	
	/**
	 * Stored and exported as a String with no format check, so any separators are kept exactly as
	 * supplied.
	 */
	@ExportedField(name = "SSN", type = ExportedFieldType.STRING)
	private String ssn;
	
	@ExportedField(name = "Address 1", type = ExportedFieldType.STRING)
	private String address1;
	
	@ExportedField(name = "Address 2", type = ExportedFieldType.STRING)
	private String address2;
	
	@ExportedField(name = "City", type = ExportedFieldType.STRING)
	private String city;
	
	@ExportedField(name = "State", type = ExportedFieldType.STRING)
	private String state; 
	
	@ExportedField(name = "Zip Code", type = ExportedFieldType.STRING)
	private String zipCode;
	
	/**
	 * Unlike EmployeeIncomeAndTaxSumDTO, this row has no income or tax totals. Net pay is held as
	 * netPay rather than totalNetPay.
	 */
	@ExportedField(name = "Deduction", type = ExportedFieldType.CURRENCY)
	private BigDecimal totalDeduction;

	@ExportedField(name = "Net Pay", type = ExportedFieldType.CURRENCY)
	private BigDecimal netPay;
	
	@ExportedField(name = "Federal Taxable Wages", type = ExportedFieldType.CURRENCY)
	private BigDecimal federalTaxableWages;
	
	@ExportedField(name = "Social Security Wages", type = ExportedFieldType.CURRENCY)
	private BigDecimal ssWages;
	
	@ExportedField(name = "Social Security Tips", type = ExportedFieldType.CURRENCY)
	private BigDecimal ssTips;
	
	@ExportedField(name = "Medicare Wages", type = ExportedFieldType.CURRENCY)
	private BigDecimal medicareWages;
	
	/**
	 * The one annotated field the constructor does not set, so it stays null until setHours is
	 * called.
	 */
	@ExportedField(name = "Hours Worked", type = ExportedFieldType.CURRENCY)
	private BigDecimal hours;

	/**
	 * Starts at 0 and is changed only by setCount; neither constructor touches it.
	 */
	private int count = 0;
	
	
	/**
	 * Copies each argument straight into its field with no null or format checks, leaving hours
	 * null and count at 0.
	 */
	public EmployeeIncomeSummaryDTO(Integer employeeId, String firstName, String lastName, String ssn, String address1, String address2, String city, String state,
			String zipCode, BigDecimal totalDeduction, BigDecimal netPay, BigDecimal federalTaxableWages, BigDecimal ssWages,
			BigDecimal ssTips, BigDecimal medicareWages) {
		this.employeeId = employeeId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.ssn = ssn;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.state = state;
		this.zipCode = zipCode;
		this.totalDeduction = totalDeduction;
		this.netPay = netPay;
		this.federalTaxableWages = federalTaxableWages;
		this.ssWages = ssWages;
		this.ssTips = ssTips;
		this.medicareWages = medicareWages;
	}
	
	/**
	 * Leaves every field at its default, for callers that fill the row through setters.
	 */
	public EmployeeIncomeSummaryDTO() {}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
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

	public BigDecimal getFederalTaxableWages() {
		return federalTaxableWages;
	}

	public void setFederalTaxableWages(BigDecimal federalTaxableWages) {
		this.federalTaxableWages = federalTaxableWages;
	}

	public BigDecimal getSsWages() {
		return ssWages;
	}

	public void setSsWages(BigDecimal ssWages) {
		this.ssWages = ssWages;
	}

	public BigDecimal getSsTips() {
		return ssTips;
	}

	public void setSsTips(BigDecimal ssTips) {
		this.ssTips = ssTips;
	}

	public BigDecimal getMedicareWages() {
		return medicareWages;
	}

	public void setMedicareWages(BigDecimal medicareWages) {
		this.medicareWages = medicareWages;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Builds up to three lines: address1, then address2 only when Utils.isEmpty reports it not
	 * empty, then city, state and zip. With address1 A, an empty address2, city C, state S and zip
	 * Z, the result is "A\nC, S Z". A null address1, city, state or zip is joined as the text
	 * null, because Java string concatenation prints null that way.
	 */
	public String getAddress() {
		String address = address1 + "\n";
		if (!Utils.isEmpty(address2)) {
			address += address2 + "\n";
		}
		address += city + ", " + state + " " + zipCode;
		return address;
	}
	
	@Override
	public String toString() {
		// Lists every field, including ssn, hours and count, after a fixed label string.
		return "EmployeeIncomeSummariesEntity [employeeId=" + employeeId + ", firstName=" + firstName + ", lastName="
				+ lastName + ", ssn=" + ssn + ", address1=" + address1 + ", address2=" + address2 + ", city=" + city
				+ ", state=" + state + ", zipCode=" + zipCode + ", totalDeduction=" + totalDeduction + ", netPay="
				+ netPay + ", federalTaxableWages=" + federalTaxableWages + ", ssWages=" + ssWages + ", ssTips="
				+ ssTips + ", medicareWages=" + medicareWages + ", hours=" + hours + ", count=" + count + "]";
	}
	
}
