/*
 * Maps each company field to a database column name, a display description and an alternate name,
 * and keeps per-field mapping state: a column index set with setMappedCol and an optional default
 * value. That state lives on the enum constants, so every caller in the JVM shares it until
 * resetMappedCols clears it. getDescs and valueByDesc build a sorted description list and a
 * description-to-constant map on first use and reuse them afterwards.
 */
package field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum CompanyFieldEnum {
	CompanyName("company_name", "Company Name"),

	FederalTradeName("fed_trade_name", "Federal Trade Name"),

	FirstName("contact_first_name", "Contact First Name", "ContactNameFirst"),
	MiddleName("contact_middle_name", "Contact Middle Name", "ContactNameMiddle"
	),
	LastName("contact_last_name", "Contact Last Name", "ContactNameLast"),

	Address1("address_line1", "Address Line1"),
	Address2("address_line2", "Address Line2"),
	City("city", "City"),
	State("state", "State"),
	ZipCode("zip_code", "ZIP Code"),
	PhoneNumber("phone_number", "Phone Number"),
	FaxNumber("fax_number", "Fax Number"),

	Email("email", "Email"),

	PayFrequency("pay_frequency", "Pay Frequency", true),
	FederalCompanyType("fed_company_type", "Federal Company Type", true),
	FEIN("fed_employer_id_number", "Federal Employer ID",
			"FederalEmployerIdNumber"),
	FederalFilingAddress("fed_filing_address", "Federal Filing Address"),
	FederalDoesRounding("fed_does_rounding", "Federal Tax Rounding",
			"FederalDoesRound"),
	W3ControlNo("fed_w3_control_no", "W3 Control Number",
			"FedW3ControlNumber"),
	W3Establishment("fed_w3_establishment_no", "W3 Establishment No",
			"FedW3EstablishmentNumber"),
	W3OtherEIN("fed_w3_other_ein_used", "W3 Other EIN Used"),
	W33rdPartySickPay("fed_w3_3rd_party_sick_pay", "W3 3rd Party Sick Pay",
			"FedW3ThirdPartySickPay"),
	W33rdPartySickPayTaxWithheld("fed_w3_3rd_party_sick_pay_tax_wthheld",
			"3rd Party Sick Pay Tax Withheld"), //federal

	StateTaxID("state_id_number", "State Tax ID", "StateIdNumber"),
	FirstFiscalMonth("state_first_fiscal_month", "First Fiscal Month",
			"StateFirstFiscalMonth"),
	StateDoesRounding("state_does_rounding", "State Tax Rounding",
			"StateDoesRound"),

	SUIAccountNo("SUI_account_no", "State Unemployment Insurance Account No",
			"StateUnemploymentAccountNumber"),

	SDIAccountNo("SDI_account_no", "State Disability Insurance Account No",
			"SDIAccountNumber"),

	IsStateIdOnPayStub("state_id_on_paystub", "Is State ID on Paystub"), //state

	IsSSNOnPayStub("ssn_on_paystub", "Is SSN on Paystub");

	private final String dbFieldName;
	private final String desc;
	/**
	 * Stays empty unless the three-string constructor supplies a name, so entries built with the
	 * two-argument constructor return an empty string here.
	 */
	private String otherNames = "";
	/**
	 * Starts at 0 and becomes -1 after resetMappedCols, so before the first reset an unmapped
	 * field looks the same as one mapped to column 0.
	 */
	private int mappedCol;
	private final boolean allowDefaultValue;
	private Object defaultValue;

	/**
	 * Both caches stay null until initDescs runs and fills them together, so a call to either
	 * getDescs or valueByDesc builds both.
	 */
	private static List<String> descs = null;
	private static Map<String, CompanyFieldEnum> descMap = null;

	CompanyFieldEnum(String dbFieldName, String desc) {
		this.dbFieldName = dbFieldName;
		this.desc = desc;
		allowDefaultValue = false;
	}

	CompanyFieldEnum(String dbFieldName, String desc, String otherNames) {
		this.dbFieldName = dbFieldName;
		this.desc = desc;
		this.otherNames = otherNames;
		allowDefaultValue = false;
	}

	/**
	 * Only PayFrequency and FederalCompanyType use this constructor, and they are the only entries
	 * whose isHasDefaultValue returns true; otherNames stays empty for them.
	 */
	CompanyFieldEnum(String dbFieldName, String desc, boolean hasDefault) {
		this.dbFieldName = dbFieldName;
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

	public final boolean isHasDefaultValue() {
		return allowDefaultValue;
	}

	public final String getOtherNames() {
		return otherNames;
	}

	private static void initDescs() {
		descs = new ArrayList<String>();
		descMap = new HashMap<String, CompanyFieldEnum>();
		for (CompanyFieldEnum cfe : CompanyFieldEnum.values()) {
			descs.add(cfe.getDesc());
			descMap.put(cfe.getDesc(), cfe);
		}

		// String natural order is case sensitive and puts digits before letters: "3rd Party Sick
		// Pay Tax Withheld" comes first, and "Is SSN on Paystub" precedes "Is State ID on Paystub"
		// because 'S' sorts before 't'.
		Collections.sort(descs);
	}

	/**
	 * Returns the cached list itself rather than a copy, so any change a caller makes to it shows
	 * up in later calls.
	 */
	public static List<String> getDescs() {
		if (descs != null) {
			return descs;
		}

		initDescs();

		return descs;
	}

	public static void resetMappedCols() {
		for (CompanyFieldEnum cfe : CompanyFieldEnum.values()) {
			cfe.mappedCol = -1;
			cfe.defaultValue = null;
		}
	}

	/**
	 * Returns the constant whose description equals the argument exactly, so text that matches no
	 * entry, even one differing only in case, gives null.
	 */
	public static CompanyFieldEnum valueByDesc(String desc) {

		if (descMap == null) {
			initDescs();
		}

		return descMap.get(desc);
	}

}
