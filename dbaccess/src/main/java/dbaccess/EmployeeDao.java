/*
 * Maps one row of the Employee table to a JPA entity holding an employee's identity, contact
 * details, job placement, direct-deposit bank details, vacation and sick accrual settings,
 * federal, state and local withholding inputs, W-4 entries and audit stamps. The @Id annotation
 * sits on a field, so under JPA's access rules the provider reads and writes the annotated fields
 * directly, and the getters and setters serve application code. The constructor stamps the audit
 * fields from GLB.user and the clock. Every setter stores its argument unchanged with no
 * validation. Only getEmployeeName and getIsW4New compute anything.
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
 * Every field below names its column explicitly, so renaming a Java field does not change which
 * column it maps to.
 */
@Entity
@Table(name = "Employee")
public class EmployeeDao {
    /**
     * The key has nullable = false and no generation strategy, so application code must set it
     * through setEmployeeId before the entity is persisted.
     */
    @Id
    @Column(name = "employee_id", nullable = false)
    protected Integer employeeId;

    /**
     * firstName, middleName and lastName are protected like employeeId and employeeStatus, so
     * subclasses and same-package code can change them without going through the setters; the
     * remaining fields are private.
     */
    @Column(name = "first_name")
    protected String firstName;

    @Column(name = "middle_name")
    protected String middleName;

    @Column(name = "last_name")
    protected String lastName;

    @Column(name = "address_line1")
    private String address1;

    @Column(name = "address_line2")
    private String address2;

    @Column(name = "City")
    private String city;

    @Column(name = "State")
    private String state;

    @Column(name = "zip_code")
    private String zipCode;

    @Column(name = "phone_number")
    private String phoneNumber;

    @Column(name = "fax_number")
    private String faxNumber;

    @Column(name = "email")
    private String email;

    /**
     * Status is a free String, and nothing in this class limits it to a set of values.
     */
    @Column(name = "employee_status")
    protected String employeeStatus;

    /**
     * Kept as a String, so leading zeros and any separators are stored exactly as supplied.
     */
    @Column(name = "social_security_number")
    private String socialSecurityNumber;

    @Column(name = "date_of_birth")
    private LocalDate dateOfBirth;

    @Column(name = "primary_job_name")
    private String primaryJobName;

    /**
     * Holds only the department's numeric id, not a mapped relationship, so loading an employee
     * does not load any department object.
     */
    @Column(name = "department_id")
    private Integer departmentId;

    /**
     * Boolean flags like this one are wrapper types, so a NULL column arrives as null, and
     * unboxing it in an if or with == true throws NullPointerException; getIsW4New shows the
     * null-tolerant way of reading one.
     */
    @Column(name = "is_direct_deposit")
    private Boolean isDirectDeposit;

    /**
     * Routing and account numbers are Strings, which keeps leading zeros that a numeric column
     * type would drop.
     */
    @Column(name = "bank_routing_number")
    private String bankRoutingNumber;

    @Column(name = "bank_account_number")
    private String bankAccountNumber;

    @Column(name = "bank_account_type")
    private String bankAccountType;

    @Column(name = "employee_memo")
    private String employeeMemo;

    /**
     * Vacation and sick accrual methods are bare Integer codes with nothing here restricting their
     * range, while the accrual rates and yearly caps are BigDecimal so fractional hour amounts are
     * held exactly.
     */
    @Column(name = "vacation_hour_accrual_method")
    private Integer vacationHourAccrualMethod;

    @Column(name = "vacation_hour_accrual_rate")
    private BigDecimal vacationHourAccrualRate;

    @Column(name = "vacation_hours_max_per_year")
    private BigDecimal vacationHoursMaxPerYear;

    @Column(name = "sick_hour_accrual_method")
    private Integer sickHourAccrualMethod;

    @Column(name = "sick_hour_accrual_rate")
    private BigDecimal sickHourAccrualRate;

    @Column(name = "sick_hours_max_per_year")
    private BigDecimal sickHoursMaxPerYear;

    @Column(name = "is_zero_federal_tax_withholding")
    private Boolean isZeroFederalTaxWithholding;

    @Column(name = "is_zero_state_tax_withholding")
    private Boolean isZeroStateTaxWithholding;

    @Column(name = "is_zero_employee_fica_tax_withholding")
    private Boolean isZeroEmployeeFicaTaxWithholding;

    @Column(name = "is_zero_employer_fica_tax_withholding")
    private Boolean isZeroEmployerFicaTaxWithholding;

    /**
     * Pay frequency and salaryOrHourlyRate are unconstrained Strings, so code that reads them must
     * cope with unexpected text and with null.
     */
    @Column(name = "pay_frequency")
    private String payFrequency;

    /**
     * An Integer, so only whole hours per week can be stored; a value such as 37.5 cannot be
     * represented.
     */
    @Column(name = "default_work_hours_per_week")
    private Integer defaultWorkHoursPerWeek;

    @Column(name = "salary_or_hourly_rate")
    private String salaryOrHourlyRate;

    /**
     * The field is numberOfOtherIncomes, but its accessors are get/setNumberOfOtherIncomeTypes, so
     * anything that works through bean property names sees numberOfOtherIncomeTypes.
     */
    @Column(name = "number_of_other_incomes")
    private Integer numberOfOtherIncomes;

    @Column(name = "federal_tax_filing_status")
    private String federalTaxFilingStatus;

    @Column(name = "federal_allowances")
    private Integer federalAllowances;

    @Column(name = "is_w2_statutory_employee")
    private Boolean isW2StatutoryEmployee;

    @Column(name = "is_w2_retirement_plan")
    private Boolean isW2RetirementPlan;

    @Column(name = "does_receive_advance_EIC")
    private Boolean doesReceiveAdvanceEic;

    /**
     * incomeTaxState is a separate column from the address field state, so the two can hold
     * different values.
     */
    @Column(name = "income_tax_state")
    private String incomeTaxState;

    @Column(name = "state_tax_filing_status")
    private String stateFilingStatus;

    @Column(name = "state_info1")
    private String stateInfo1;

    @Column(name = "state_info2")
    private String stateInfo2;

    /**
     * Up to three local taxes are kept as numbered name/rate pairs. The rates are Strings, so
     * arithmetic needs a parse step such as new BigDecimal(getLocalTaxRate1()), which throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    @Column(name = "local_tax_name1")
    private String localTaxName1;

    @Column(name = "local_tax_rate1")
    private String localTaxRate1;

    @Column(name = "local_tax_name2")
    private String localTaxName2;

    @Column(name = "local_tax_rate2")
    private String localTaxRate2;

    @Column(name = "local_tax_name3")
    private String localTaxName3;

    @Column(name = "local_tax_rate3")
    private String localTaxRate3;

    /**
     * isW4New is the only flag in this class whose getter returns a primitive boolean; see
     * getIsW4New for how null is read.
     */
    @Column(name = "is_w4_new")
    private Boolean isW4New;

    @Column(name = "is_w4_step2_checked")
    private Boolean isW4Step2Checked;

    /**
     * The W-4 step amounts and the additional withholding amounts are BigDecimal and stay null
     * when the column is empty, because nothing here substitutes zero.
     */
    @Column(name = "w4_step3_amount")
    private BigDecimal w4Step3Amount;

    @Column(name = "w4_step4a_amount")
    private BigDecimal w4Step4aAmount;

    @Column(name = "w4_step4b_amount")
    private BigDecimal w4Step4bAmount;

    @Column(name = "additional_federal_withholding")
    private BigDecimal additionalFederalWithholding;

    @Column(name = "additional_state_withholding")
    private BigDecimal additionalStateWithholding;

    /**
     * Only the constructor and these fields' own setters assign the audit fields. Changing any
     * other field does not refresh updateUser or updateTime, so code that modifies a row has to
     * set them itself.
     */
    @Column(name = "create_user")
    private String createUser;

    @Column(name = "update_user")
    private String updateUser;

    @Column(name = "create_time")
    private LocalDateTime createTime;

    @Column(name = "update_time")
    private LocalDateTime updateTime;

    /**
     * Runs for every instance, including ones the persistence provider creates through this
     * no-argument constructor before copying a loaded row's columns into the fields. In that case
     * the loaded audit values replace the ones set here.
     */
    public EmployeeDao() {
        // Reads the static GLB.user at the moment of construction, so both user fields take
        // whatever it holds then, including null.
        this.createUser = GLB.user;
        this.updateUser = GLB.user;
        // now() is called twice, so createTime and updateTime can differ by the small gap between
        // the two calls.
        this.createTime = LocalDateTime.now();
        this.updateTime = LocalDateTime.now();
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

    public String getMiddleName() {
        return middleName;
    }

    /**
     * Joins the first and last name with one space and leaves middleName out. A null part prints
     * as the text null; for example, firstName "First" with a null lastName gives "First null".
     */
    public String getEmployeeName() {
        return this.firstName + " " + this.lastName;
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

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPrimaryJobName() {
        return primaryJobName;
    }

    public void setPrimaryJobName(String primaryJobName) {
        this.primaryJobName = primaryJobName;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Boolean getIsDirectDeposit() {
        return isDirectDeposit;
    }

    public void setIsDirectDeposit(Boolean isDirectDeposit) {
        this.isDirectDeposit = isDirectDeposit;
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

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getEmployeeMemo() {
        return employeeMemo;
    }

    public void setEmployeeMemo(String employeeMemo) {
        this.employeeMemo = employeeMemo;
    }

    public Integer getVacationHourAccrualMethod() {
        return vacationHourAccrualMethod;
    }

    public void setVacationHourAccrualMethod(Integer vacationHourAccrualMethod) {
        this.vacationHourAccrualMethod = vacationHourAccrualMethod;
    }

    public BigDecimal getVacationHourAccrualRate() {
        return vacationHourAccrualRate;
    }

    public void setVacationHourAccrualRate(BigDecimal vacationHourAccrualRate) {
        this.vacationHourAccrualRate = vacationHourAccrualRate;
    }

    public BigDecimal getVacationHoursMaxPerYear() {
        return vacationHoursMaxPerYear;
    }

    public void setVacationHoursMaxPerYear(BigDecimal vacationHoursMaxPerYear) {
        this.vacationHoursMaxPerYear = vacationHoursMaxPerYear;
    }

    public Integer getSickHourAccrualMethod() {
        return sickHourAccrualMethod;
    }

    public void setSickHourAccrualMethod(Integer sickHourAccrualMethod) {
        this.sickHourAccrualMethod = sickHourAccrualMethod;
    }

    public BigDecimal getSickHourAccrualRate() {
        return sickHourAccrualRate;
    }

    public void setSickHourAccrualRate(BigDecimal sickHourAccrualRate) {
        this.sickHourAccrualRate = sickHourAccrualRate;
    }

    public BigDecimal getSickHoursMaxPerYear() {
        return sickHoursMaxPerYear;
    }

    public void setSickHoursMaxPerYear(BigDecimal sickHoursMaxPerYear) {
        this.sickHoursMaxPerYear = sickHoursMaxPerYear;
    }

    public Boolean getIsZeroFederalTaxWithholding() {
        return isZeroFederalTaxWithholding;
    }

    public void setIsZeroFederalTaxWithholding(Boolean isZeroFederalTaxWithholding) {
        this.isZeroFederalTaxWithholding = isZeroFederalTaxWithholding;
    }

    public Boolean getIsZeroStateTaxWithholding() {
        return isZeroStateTaxWithholding;
    }

    public void setIsZeroStateTaxWithholding(Boolean isZeroStateTaxWithholding) {
        this.isZeroStateTaxWithholding = isZeroStateTaxWithholding;
    }

    /**
     * The accessors spell FICA in capitals while the field uses Fica, so the bean property is
     * isZeroEmployeeFICATaxWithholding; the employer pair below follows the same pattern.
     */
    public Boolean getIsZeroEmployeeFICATaxWithholding() {
        return isZeroEmployeeFicaTaxWithholding;
    }

    public void setIsZeroEmployeeFICATaxWithholding(Boolean isZeroEmployeeFicaTaxWithholding) {
        this.isZeroEmployeeFicaTaxWithholding = isZeroEmployeeFicaTaxWithholding;
    }

    public Boolean getIsZeroEmployerFICATaxWithholding() {
        return isZeroEmployerFicaTaxWithholding;
    }

    public void setIsZeroEmployerFICATaxWithholding(Boolean isZeroEmployerFicaTaxWithholding) {
        this.isZeroEmployerFicaTaxWithholding = isZeroEmployerFicaTaxWithholding;
    }

    public String getPayFrequency() {
        return payFrequency;
    }

    public void setPayFrequency(String payFrequency) {
        this.payFrequency = payFrequency;
    }

    public Integer getDefaultWorkHoursPerWeek() {
        return defaultWorkHoursPerWeek;
    }

    public void setDefaultWorkHoursPerWeek(Integer defaultWorkHoursPerWeek) {
        this.defaultWorkHoursPerWeek = defaultWorkHoursPerWeek;
    }

    public String getSalaryOrHourlyRate() {
        return salaryOrHourlyRate;
    }

    public void setSalaryOrHourlyRate(String salaryOrHourlyRate) {
        this.salaryOrHourlyRate = salaryOrHourlyRate;
    }

    public Integer getNumberOfOtherIncomeTypes() {
        return numberOfOtherIncomes;
    }

    public void setNumberOfOtherIncomeTypes(Integer numberOfOtherIncomes) {
        this.numberOfOtherIncomes = numberOfOtherIncomes;
    }

    public String getFederalTaxFilingStatus() {
        return federalTaxFilingStatus;
    }

    public void setFederalTaxFilingStatus(String federalTaxFilingStatus) {
        this.federalTaxFilingStatus = federalTaxFilingStatus;
    }

    public Integer getFederalAllowances() {
        return federalAllowances;
    }

    public void setFederalAllowances(Integer federalAllowances) {
        this.federalAllowances = federalAllowances;
    }

    public Boolean getIsW2StatutoryEmployee() {
        return isW2StatutoryEmployee;
    }

    public void setIsW2StatutoryEmployee(Boolean isW2StatutoryEmployee) {
        this.isW2StatutoryEmployee = isW2StatutoryEmployee;
    }

    public Boolean getIsW2RetirementPlan() {
        return isW2RetirementPlan;
    }

    public void setIsW2RetirementPlan(Boolean isW2RetirementPlan) {
        this.isW2RetirementPlan = isW2RetirementPlan;
    }

    /**
     * The accessor ends in EIC while the field ends in Eic, so the bean property name does not
     * match the field name.
     */
    public Boolean getDoesReceiveAdvanceEIC() {
        return doesReceiveAdvanceEic;
    }

    public void setDoesReceiveAdvanceEIC(Boolean doesReceiveAdvanceEic) {
        this.doesReceiveAdvanceEic = doesReceiveAdvanceEic;
    }

    public String getIncomeTaxState() {
        return incomeTaxState;
    }

    public void setIncomeTaxState(String incomeTaxState) {
        this.incomeTaxState = incomeTaxState;
    }

    public String getStateFilingStatus() {
        return stateFilingStatus;
    }

    public void setStateFilingStatus(String stateFilingStatus) {
        this.stateFilingStatus = stateFilingStatus;
    }

    public String getStateInfo1() {
        return stateInfo1;
    }

    public void setStateInfo1(String stateInfo1) {
        this.stateInfo1 = stateInfo1;
    }

    public String getStateInfo2() {
        return stateInfo2;
    }

    public void setStateInfo2(String stateInfo2) {
        this.stateInfo2 = stateInfo2;
    }

    public String getLocalTaxName1() {
        return localTaxName1;
    }

    public void setLocalTaxName1(String localTaxName1) {
        this.localTaxName1 = localTaxName1;
    }

    public String getLocalTaxRate1() {
        return localTaxRate1;
    }

    public void setLocalTaxRate1(String localTaxRate1) {
        this.localTaxRate1 = localTaxRate1;
    }

    public String getLocalTaxName2() {
        return localTaxName2;
    }

    public void setLocalTaxName2(String localTaxName2) {
        this.localTaxName2 = localTaxName2;
    }

    public String getLocalTaxRate2() {
        return localTaxRate2;
    }

    public void setLocalTaxRate2(String localTaxRate2) {
        this.localTaxRate2 = localTaxRate2;
    }

    public String getLocalTaxName3() {
        return localTaxName3;
    }

    public void setLocalTaxName3(String localTaxName3) {
        this.localTaxName3 = localTaxName3;
    }

    public String getLocalTaxRate3() {
        return localTaxRate3;
    }

    public void setLocalTaxRate3(String localTaxRate3) {
        this.localTaxRate3 = localTaxRate3;
    }

    /**
     * Returns a primitive boolean by folding null into false, so callers can test the result
     * directly. A stored NULL and a stored false both give false, and only a stored true gives
     * true.
     */
    public boolean getIsW4New() {
        if (this.isW4New != null && this.isW4New == true) {
            return true;
        } else {
            return false;
        }
    }

    public void setIsW4New(Boolean isW4New) {
        this.isW4New = isW4New;
    }

    public Boolean getIsW4Step2Checked() {
        return isW4Step2Checked;
    }

    public void setIsW4Step2Checked(Boolean isW4Step2Checked) {
        this.isW4Step2Checked = isW4Step2Checked;
    }

    public BigDecimal getW4Step3Amount() {
        return w4Step3Amount;
    }

    public void setW4Step3Amount(BigDecimal w4Step3Amount) {
        this.w4Step3Amount = w4Step3Amount;
    }

    public BigDecimal getW4Step4aAmount() {
        return w4Step4aAmount;
    }

    public void setW4Step4aAmount(BigDecimal w4Step4aAmount) {
        this.w4Step4aAmount = w4Step4aAmount;
    }

    public BigDecimal getW4Step4bAmount() {
        return w4Step4bAmount;
    }

    public void setW4Step4bAmount(BigDecimal w4Step4bAmount) {
        this.w4Step4bAmount = w4Step4bAmount;
    }

    public BigDecimal getAdditionalFederalWithholding() {
        return additionalFederalWithholding;
    }

    public void setAdditionalFederalWithholding(BigDecimal additionalFederalWithholding) {
        this.additionalFederalWithholding = additionalFederalWithholding;
    }

    public BigDecimal getAdditionalStateWithholding() {
        return additionalStateWithholding;
    }

    public void setAdditionalStateWithholding(BigDecimal additionalStateWithholding) {
        this.additionalStateWithholding = additionalStateWithholding;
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
     * Prints identity, primary address, contact, pay frequency and tax-setting fields only. Middle
     * name, second address line, fax, status, social security number, date of birth, bank details,
     * accrual settings, W-4 entries and audit stamps do not appear in its output.
     */
    @Override
    public String toString() {
        return "EmployeeDao [employeeId=" + employeeId + ", firstName=" + firstName + ", lastName=" + lastName
                + ", address1=" + address1 + ", city=" + city + ", state=" + state + ", zipCode=" + zipCode
                + ", phoneNumber=" + phoneNumber + ", email=" + email + ", payFrequency=" + payFrequency
                + ", federalTaxFilingStatus=" + federalTaxFilingStatus + ", federalAllowances=" + federalAllowances
                + ", incomeTaxState=" + incomeTaxState + ", stateFilingStatus=" + stateFilingStatus
                + ", stateInfo1=" + stateInfo1 + ", stateInfo2=" + stateInfo2
                + ", additionalFederalWithholding=" + additionalFederalWithholding
                + ", additionalStateWithholding=" + additionalStateWithholding + "]";
    }

}
