/*
 * Describes the columns of a paycheck pay detail record by database column name, display
 * description and alternate name. Each field also has a mutable column index and default value,
 * which resetMappedCols returns to -1 and null. The first call to getDescs or valueByDesc fills
 * both a sorted description list and a lookup map, which later calls reuse.
 */
package field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PaycheckPayDetailFieldEnum {
	CheckId("check_id", "Check Id"),
	PayTypeId("pay_type_id", "Pay Type Code", "IncomeId"),
	EmployeeId("employee_id", "Employee ID"),
	PayTypeName("pay_type_name", "Pay Type Name", "IncomeTitle"),
	RateType("rate_type", "Rate Type", "IncomeType"),
	PayRate("pay_rate", "Pay Rate", "IncomeRate"),
	PayValue("pay_value", "Pay Value", "IncomeValue"),
	HoursWorked("hours_worked", "Hours Worked"),
	IsSocialSecurityTaxable("is_social_security_taxable",
			"Is Social Security Taxable", "IsSubjectToSocialSecurityTax"),
	IsReportedTips("is_reported_tips", "Is Reported Tips");


	private final String dbFieldName;
	private final String desc;
	private String otherNames = "";
	private int mappedCol;
	private final boolean allowDefaultValue;
	private Object defaultValue;

	private static List<String> descs = null;
	private static Map<String, PaycheckPayDetailFieldEnum> descMap = null;

	/**
	 * Uses the constant name as the alternate name, so HoursWorked gives "HoursWorked"; the
	 * three-argument form supplies names such as "IncomeRate" for PayRate.
	 */
	PaycheckPayDetailFieldEnum(String dbFieldName, String desc) {
		this.dbFieldName = dbFieldName;
		this.otherNames = this.name();
		this.desc = desc;
		allowDefaultValue = false;
	}

	PaycheckPayDetailFieldEnum(String dbFieldName, String desc,
			String otherNames) {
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

	public final Object getDefaultValue() {
		return defaultValue;
	}

	public final void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Always false, since neither constructor sets allowDefaultValue to true.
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
		descMap = new HashMap<String, PaycheckPayDetailFieldEnum>();
		for (PaycheckPayDetailFieldEnum ppdfe : PaycheckPayDetailFieldEnum.values()) {
			descs.add(ppdfe.getDesc());
			descMap.put(ppdfe.getDesc(), ppdfe);
		}
		// Case-sensitive order puts "Pay Rate" before "Pay Type Code", "Pay Type Name" and "Pay
		// Value".
		Collections.sort(descs);
	}

	public static List<String> getDescs() {
		if (descs != null) {
			return descs;
		}

		initDescs();

		return descs;
	}

	public static void resetMappedCols() {
		for (PaycheckPayDetailFieldEnum ppdfe : PaycheckPayDetailFieldEnum.values()) {
			ppdfe.mappedCol = -1;
			ppdfe.defaultValue = null;
		}
	}

	/**
	 * Returns null unless the argument equals one of the ten descriptions exactly.
	 */
	public static PaycheckPayDetailFieldEnum valueByDesc(String desc) {
		if (descMap == null) {
			initDescs();
		}

		return descMap.get(desc);
	}
}
