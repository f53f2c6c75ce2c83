/*
 * Defines the columns of a main paycheck record, pairing each database column name with a display
 * description and an alternate name, and keeping a mutable column index and default value per
 * field. Callers record a mapping with setMappedCol and setDefaultValue, read it back through the
 * getters, and clear it either per field with resetMappedCol or for all fields with
 * resetMappedCols. A sorted description list and a description-to-constant map are built together
 * on first use and then reused.
 */
package field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PaycheckFieldEnum {
	CheckId("check_id", "Check Id"),
	CheckNumber("check_number", "Check Number"),
	EmployeeId("employee_id", "Employee ID"),
	FirstName("first_name", "First Name"),
	MiddleName("middle_name", "Middle Name"),
	LastName("last_name", "Last Name"),
	SocialSecurityNumber("social_security_number", "Social Security Number"),

	PayDate("pay_date", "Pay Date"),
	BeginDate("begin_date", "Begin Date"),
	EndDate("end_date", "End Date"),

	GrossPay("gross_pay", "Gross Pay", "TotalIncome"),
	TotalTax("total_tax", "Total Tax"),
	TotalDeduction("total_deduction", "Total Deduction"),
	NetPay("net_pay", "Net Pay"),

	FederalTaxableIncome("federal_taxable_income", "Federal Taxable Income",
			"FederalIncomeTaxTaxableIncomes"),
	SocialSecurityTaxableIncome("social_security_taxable_income",
			"Social Security Taxable Income",
			"SocialSecurityTaxTaxableIncomes"),
	SocialSecurityTips("social_security_tips", "Social Security Tips"),
	MedicareTaxableIncome("medicare_taxable_income", "Medicare Taxable Income",
			"MedicareTaxTaxableIncomes"),
	StateTaxableIncome("state_taxable_income", "State Taxable Income",
			"StateIncomeTaxTaxableIncomes"),
	LocalTaxableIncome("local_taxable_income", "Local Taxable Income",
			"LocalIncomeTaxTaxableIncomes"),
	FutaTaxableIncome("futa_taxable_income", "Futa Taxable Income"),
	FutaGrossTaxable("futa_gross_taxable", "Futa Gross Taxable"),
	SutaEmployeeTaxableIncome("suta_employee_taxable_income",
			"SUTA Employee Taxable Income"),
	SutaEmployerTaxableIncome("suta_employer_taxable_income",
			"SUTA Employer Taxable Income"),
	SutaEmployerGrossTaxable("suta_employer_gross_taxable",
			"SUTA Employer Gross Taxable"),

	AdvanceEicPayment("advance_eic_payment", "Advance EIC Payment"),

	SickHoursEarned("sick_hours_earned", "Sick Hours Earned"),
	SickHoursUsed("sick_hours_used", "Sick Hours Used"),
	VacationHoursEarned("vacation_hours_earned", "Vacation Hours Earned"),
	VacationHoursUsed("vacation_hours_used", "Vacation Hours Used"),
	HoursWorked("hours_worked", "Hours Worked"),
	PiecesWorked("pieces_worked", "Pieces Worked"),
	MilesWorked("miles_worked", "Miles Worked"),

	IsDirectDeposit("is_direct_deposit", "Is Direct Deposit",
			"WasUsedInDirectDeposit"),
	DirectDepositId("direct_deposit_id", "Direct Deposit Id");


	private final String dbFieldName;
	private final String desc;
	private String otherNames = "";
	/**
	 * Holds 0 until a reset sets -1, so only after a reset does -1 mean unmapped and 0 mean the
	 * first column.
	 */
	private int mappedCol;
	private final boolean allowDefaultValue;
	private Object defaultValue;

	private static List<String> descs = null;
	private static Map<String, PaycheckFieldEnum> descMap = null;

	/**
	 * The alternate name defaults to the constant name, so NetPay gives "NetPay"; the three-string
	 * form supplies names such as "TotalIncome" for GrossPay.
	 */
	PaycheckFieldEnum(String dbFieldName, String desc) {
		this.dbFieldName = dbFieldName;
		this.otherNames = this.name();
		this.desc = desc;
		allowDefaultValue = false;
	}

	PaycheckFieldEnum(String dbFieldName, String desc, String otherNames) {
		this.dbFieldName = dbFieldName;
		this.desc = desc;
		this.otherNames = otherNames;
		allowDefaultValue = false;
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

	/**
	 * Clears one field the same way resetMappedCols clears all of them.
	 */
	public final void resetMappedCol() {
		this.mappedCol = -1;
		this.defaultValue = null;
	}

	public final Object getDefaultValue() {
		return defaultValue;
	}

	public final void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Always false here, since neither constructor sets allowDefaultValue to true.
	 */
	public final boolean isAllowDefaultValue() {
		return allowDefaultValue;
	}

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
		descMap = new HashMap<String, PaycheckFieldEnum>();
		for (PaycheckFieldEnum pfe : PaycheckFieldEnum.values()) {
			descs.add(pfe.getDesc());
			descMap.put(pfe.getDesc(), pfe);
		}
		// The sort is case sensitive: "Advance EIC Payment" comes first, and the uppercase "SUTA
		// ..." entries precede "Sick Hours ...", which precede "Social Security ...", because 'U'
		// < 'i' < 'o'.
		Collections.sort(descs);
	}

	/**
	 * Returns the shared cached list, not a copy.
	 */
	public static List<String> getDescs() {
		if (descs != null) {
			return descs;
		}

		initDescs();

		return descs;
	}

	public static void resetMappedCols() {
		for (PaycheckFieldEnum pfe : PaycheckFieldEnum.values()) {
			pfe.mappedCol = -1;
			pfe.defaultValue = null;
		}
	}

	/**
	 * Looks up the description by exact match, and unknown text yields null.
	 */
	public static PaycheckFieldEnum valueByDesc(String desc) {
		if (descMap == null) {
			initDescs();
		}

		return descMap.get(desc);
	}
}
