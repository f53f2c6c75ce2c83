/*
 * Describes each employee field by database column name, display description and alternate name,
 * and carries per-field state for a column mapping and an optional default value. The mapping
 * state sits on the shared enum constants, so setMappedCol and setDefaultValue affect every user
 * until resetMappedCols returns each field to -1 and null. Lookups by description go through a
 * sorted list and a map, which getDescs or valueByDesc build together on first use.
 */
package field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum EmployeeFieldEnum {
	EmployeeId("employee_id", "Employee ID"),
	FirstName("first_name", "First Name"),
	MiddleName("middle_name", "Middle Name"),
	LastName("last_name", "Last Name"),
	Address1("address_line1", "Address Line1"),
	Address2("address_line2", "Address Line2"),
	City("city", "City"),
	State("state", "State (in address)"),
	ZipCode("zip_code", "ZIP Code"),
	PhoneNumber("phone_number", "Phone Number"),
	FaxNumber("fax_number", "Fax Number"),
	Email("email", "Email"),
	EmployeeStatus("employee_status", "Employee Status"),
	SocialSecurityNumber("social_security_number", "Social Security Number"),
	DateOfBirth("date_of_birth", "Date of Birth"),
	DepartmentId("department_id", "Department No"),
	IsDirectDeposit("is_direct_deposit", "Is Direct Deposit"),

	BankRoutingNumber("bank_routing_number", "Bank Routing Number"),
	BankAccountNumber("bank_account_number", "Bank Account Number"),
	BankAccountType("bank_account_type", "Bank Account Type"),
	VacationHourAccrualRate("vacation_hour_accrual_rate",
			"Vacation Hours Accrual Rate"),
	VacationHoursMaxPerYear("vacation_hours_max_per_year",
			"Max Vacation Hours Per Year"),
	VacationHourAccrualMethod("vacation_hour_accrual_method",
			"Vacation Hour Accrual Method"),
	SickHourAccrualMethod("sick_hour_accrual_method",
			"Sick Hour Accrual Method"),
	SickHourAccrualRate("sick_hour_accrual_rate", "Sick Hour Accrual Rate"),
	SickHoursMaxPerYear("sick_hours_max_per_year", "Max Sick Hours Per Year"),

	IsZeroFederalTaxWithholding("is_zero_federal_tax_withholding",
			"Zero Federal Tax Withholding?"),
	IsZerostateTaxWithholding("is_zero_state_tax_withholding",
			"Zero State Tax Withholding?"),
	IsZeroEmployeeFICATaxWithholding("is_zero_employee_fica_tax_withholding",
			"Zero Employee FICA Tax Withholding?"),
	IsZeroEmployerFICATaxWithholding("is_zero_employer_fica_tax_withholding",
			"Zero Employer FICA Tax Withholding?"),

	PayFrequency("pay_frequency", "Pay Frequency", "Pay Frequency", true),
	DefaultWorkHoursPerWeek("default_work_hours_per_week",
			"Default Work Hours Per Week"),
	SalaryOrHourlyRate("salary_or_hourly_rate", "Salary or Hourly Rate"),
	NumberOfOtherIncomes("number_of_other_incomes", "Number of Other Incomes"),

	FederalTaxFilingStatus("federal_tax_filing_status",
			"Federal Tax Filing Status", "FilingStatus", true),
	FederalAllowances("federal_allowances", "Federal Allowances", "Allowances"),
	IsW2StatutoryEmployee("is_w2_statutory_employee",
			"Is W2 Statutory Employee"),
	IsW2RetirementPlan("is_w2_retirement_plan", "Is W2 Retirement Plan"),
	DoesReceiveAdvanceEIC("does_receive_advance_EIC",
			"Does Receive Advance EIC"),

	IncomeTaxState("income_tax_state", "State (for Income Tax)", "StateInfo3"),
	StateTaxFilingStatus("state_tax_filing_status", "State Tax Filing Status"),

	StateAllowances("state_info1", "State Allowances/Exemptions", "StateInfo1"),

	IsW4New("is_w4_new", "Is W4 New"),
	IsW4Step2Checked("is_w4_step2_checked", "Is W4 Step2 Checked"),
	W4Step3Amount("w4_step3_amount", "W4 Step3 Amount"),
	W4Step4aAmount("w4_step4a_amount", "W4 Step4a Amount"),
	W4Step4bAmount("w4_step4b_amount", "W4 Step4b Amount"),
	ExtraFederalWithholding("additional_federal_withholding",
			"Extra Federal Withholding", "AdditionalFederalWithholding"),
	ExtraStateWithholding("additional_state_withholding",
			"Extra State Withholding", "AdditionalStateWithholding");

	private final String dbFieldName;
	private final String desc;
	private String otherNames = "";
	/**
	 * Holds 0 until resetMappedCols first runs, then -1 until setMappedCol assigns a column.
	 */
	private int mappedCol;
	private final boolean allowDefaultValue;
	private Object defaultValue;

	private static List<String> descs = null;
	private static Map<String, EmployeeFieldEnum> descMap = null;

	/**
	 * Uses the constant's own name as its alternate name, so City gets "City" and EmployeeId gets
	 * "EmployeeId".
	 */
	EmployeeFieldEnum(String dbFieldName, String desc) {
		this.dbFieldName = dbFieldName;
		this.otherNames = this.name();
		this.desc = desc;
		allowDefaultValue = false;
	}

	EmployeeFieldEnum(String dbFieldName, String desc, String otherNames) {
		this.dbFieldName = dbFieldName;
		this.desc = desc;
		this.otherNames = otherNames;
		allowDefaultValue = false;
	}

	/**
	 * Only PayFrequency and FederalTaxFilingStatus use this constructor, which makes them the only
	 * entries whose isAllowDefaultValue returns true; their alternate name comes from the third
	 * argument, for example "FilingStatus".
	 */
	EmployeeFieldEnum(String dbFieldName, String desc, String otherNames,
			boolean hasDefault) {
		this.dbFieldName = dbFieldName;
		this.otherNames = otherNames;
		this.desc = desc;
		allowDefaultValue = true;
	}

	public final String getDBFieldName() {
		return dbFieldName;
	}

	public final String getDesc() {
		return desc;
	}

	public final int getMappedCol() {
		return mappedCol;
	}

	public final void setMappedCol(int mappedCol) {
		this.mappedCol = mappedCol;
	}

	public final Object getDefaultValue() {
		return defaultValue;
	}

	public final void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Reports whether the field permits a default, which is fixed at construction; hasDefaultValue
	 * below reports instead whether a default has actually been stored.
	 */
	public final boolean isAllowDefaultValue() {
		return allowDefaultValue;
	}

	/**
	 * True only while setDefaultValue holds a non-null object; resetMappedCols or
	 * setDefaultValue(null) turns it back to false.
	 */
	public final boolean hasDefaultValue() {
		if (defaultValue != null) {
			return true;
		} else {
			return false;
		}
	}

	public final String getOtherNames() {
		return otherNames;
	}

	private static void initDescs() {
		descs = new ArrayList<String>();
		descMap = new HashMap<String, EmployeeFieldEnum>();
		for (EmployeeFieldEnum efe : EmployeeFieldEnum.values()) {
			descs.add(efe.getDesc());
			descMap.put(efe.getDesc(), efe);
		}
		// Case-sensitive natural ordering: "Bank Account Number" precedes "Bank Account Type", and
		// "State (for Income Tax)" precedes "State (in address)" because 'f' sorts before 'i'.
		Collections.sort(descs);
	}

	/**
	 * Hands back the cached list itself on every call after the first, not a copy.
	 */
	public static List<String> getDescs() {
		if (descs != null) {
			return descs;
		}

		initDescs();

		return descs;
	}

	/**
	 * Clears the mapping and stored default on all constants but leaves the description caches as
	 * they are.
	 */
	public static void resetMappedCols() {
		for (EmployeeFieldEnum efe : EmployeeFieldEnum.values()) {
			efe.mappedCol = -1;
			efe.defaultValue = null;
		}
	}

	/**
	 * Matches the full description text exactly, so "State (in address)" returns State while plain
	 * "State" returns null.
	 */
	public static EmployeeFieldEnum valueByDesc(String desc) {
		if (descMap == null) {
			initDescs();
		}

		return descMap.get(desc);
	}
}
