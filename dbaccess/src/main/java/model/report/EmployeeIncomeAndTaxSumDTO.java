/*
 * Holds one employee's summed pay and tax amounts for a report row. It is filled either all at
 * once through the eleven-argument constructor or field by field through setters. Only the fields
 * marked with ExportedField carry an export heading and type; the state, local, FICA, FUTA and SUI
 * amounts and count carry none. Nothing is computed here: every getter and setter returns or
 * replaces its stored value as is.
 */
package model.report;

import base.ExportedField;
import base.ExportedFieldType;

import java.math.BigDecimal;

public class EmployeeIncomeAndTaxSumDTO {
	/**
	 * Each annotation's name is a string separate from the field name, so renaming one does not
	 * change the other. For example, totalNetPay is tagged Net Pay and ssWages is tagged Social
	 * Security Wages.
	 */
	@ExportedField(name = "EmployeeId", type = ExportedFieldType.INTEGER)
	private Integer employeeId;
	
	@ExportedField(name = "FirstName", type = ExportedFieldType.STRING)
	private String firstName;
	
	@ExportedField(name = "LastName", type = ExportedFieldType.STRING)
	private String lastName;

	@ExportedField(name = "Income", type = ExportedFieldType.CURRENCY)
	private BigDecimal totalIncome;
	
	@ExportedField(name = "Tax", type = ExportedFieldType.CURRENCY)
	private BigDecimal totalTax;
	
	@ExportedField(name = "Deduction", type = ExportedFieldType.CURRENCY)
	private BigDecimal totalDeduction;
	
	@ExportedField(name = "Net Pay", type = ExportedFieldType.CURRENCY)
	private BigDecimal totalNetPay;
	
	@ExportedField(name = "Federal Taxable Wages", type = ExportedFieldType.CURRENCY)
	private BigDecimal federalTaxableWages;
	
	@ExportedField(name = "Social Security Wages", type = ExportedFieldType.CURRENCY)
	private BigDecimal ssWages;
	
	@ExportedField(name = "Social Security Tips", type = ExportedFieldType.CURRENCY)
	private BigDecimal ssTips;
	
	@ExportedField(name = "Medicare Wages", type = ExportedFieldType.CURRENCY)
	private BigDecimal medicareWages;
	
	@ExportedField(name = "Hours Worked", type = ExportedFieldType.CURRENCY)
	private BigDecimal hours;

	@ExportedField(name = "Federal Tax", type = ExportedFieldType.CURRENCY)
	private BigDecimal federalTax;

	@ExportedField(name = "Social Security Tax", type = ExportedFieldType.CURRENCY)
	private BigDecimal ssTax;

	@ExportedField(name = "Medicare Tax", type = ExportedFieldType.CURRENCY)
	private BigDecimal medicareTax;
	
	/**
	 * From here down the fields have no ExportedField annotation. The constructor never touches
	 * them, so they stay null until their setters run.
	 */
	private BigDecimal stateIncomeTax;
	
	private BigDecimal localIncomeTax;
	
	private BigDecimal fica;
	
	private BigDecimal futa;
	
	private BigDecimal sui;
	
	/**
	 * A primitive starting at 0, so unlike the BigDecimal fields it is never null. Neither
	 * constructor changes it; only setCount does.
	 */
	private int count = 0;

	/**
	 * Sets the identity fields and the eight money totals. hours, the federal, Social Security and
	 * Medicare tax amounts and the five unannotated taxes stay null, so readers of a constructed
	 * object must allow for nulls there.
	 */
	public EmployeeIncomeAndTaxSumDTO(Integer employeeId, String firstName, String lastName, BigDecimal totalIncome, BigDecimal totalTax, BigDecimal totalDeduction, BigDecimal totalNetPay, BigDecimal federalTaxableWages, BigDecimal ssWages,
			BigDecimal ssTips, BigDecimal medicareWages) {
		this.employeeId = employeeId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.totalIncome = totalIncome;
		this.totalTax = totalTax;
		this.totalDeduction = totalDeduction;
		this.totalNetPay = totalNetPay;
		this.federalTaxableWages = federalTaxableWages;
		this.ssWages = ssWages;
		this.ssTips = ssTips;
		this.medicareWages = medicareWages;
	}

	/**
	 * Leaves every reference field null and count at 0, for callers that fill the row through
	 * setters.
	 */
	public EmployeeIncomeAndTaxSumDTO() {
	}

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

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public BigDecimal getFederalTax() {
		return federalTax;
	}

	public void setFederalTax(BigDecimal federalTax) {
		this.federalTax = federalTax;
	}

	public BigDecimal getSsTax() {
		return ssTax;
	}

	public void setSsTax(BigDecimal ssTax) {
		this.ssTax = ssTax;
	}

	public BigDecimal getMedicareTax() {
		return medicareTax;
	}

	public void setMedicareTax(BigDecimal medicareTax) {
		this.medicareTax = medicareTax;
	}

	public BigDecimal getStateIncomeTax() {
		return stateIncomeTax;
	}

	public void setStateIncomeTax(BigDecimal stateIncomeTax) {
		this.stateIncomeTax = stateIncomeTax;
	}

	public BigDecimal getLocalIncomeTax() {
		return localIncomeTax;
	}

	public void setLocalIncomeTax(BigDecimal localIncomeTax) {
		this.localIncomeTax = localIncomeTax;
	}

	/**
	 * Under JavaBeans naming the property read by getFICA is FICA, not fica, because a name whose
	 * first two letters are capitals keeps its case. The same holds for FUTA and SUI.
	 */
	public BigDecimal getFICA() {
		return fica;
	}

	public void setFICA(BigDecimal fica) {
		this.fica = fica;
	}

	public BigDecimal getFUTA() {
		return futa;
	}

	public void setFUTA(BigDecimal futa) {
		this.futa = futa;
	}

	public BigDecimal getSUI() {
		return sui;
	}

	public void setSUI(BigDecimal sui) {
		this.sui = sui;
	}

	public BigDecimal getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(BigDecimal totalIncome) {
		this.totalIncome = totalIncome;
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

	public BigDecimal getTotalNetPay() {
		return totalNetPay;
	}

	public void setTotalNetPay(BigDecimal totalNetPay) {
		this.totalNetPay = totalNetPay;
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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		// Prints only the eight money totals the constructor sets, not the id, names, hours, tax
		// breakdowns or count. A null amount shows as the text null.
		return "PayPeriodPaycheckSumEntity [totalIncome=" + totalIncome + ", totalTax=" + totalTax + ", totalDeduction="
				+ totalDeduction + ", totalNetPay=" + totalNetPay + ", federalTaxableWages=" + federalTaxableWages
				+ ", ssWages=" + ssWages + ", ssTips=" + ssTips + ", medicareWages=" + medicareWages + "]";
	}

}
