/*
 * Lists the columns of a paycheck deduction detail record, each with its database column name and
 * display description, plus mutable per-field state for an assigned column index and a default
 * value. The first call to getDescs or valueByDesc collects the descriptions into a sorted list
 * and a lookup map. resetMappedCols puts every field back to -1 with no default.
 */
package field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PaycheckDeductionDetailFieldEnum {
	CheckId("check_id", "Check ID"),
	DeductionId("deduction_id", "Deduction Id"),
	EmployeeId("employee_id", "Employee ID"),
	DeductionTitle("deduction_title", "Deduction Title"),
	DeductionAmount("deduction_amount", "Deduction Amount"),
	DeductionBase("deduction_base", "Deduction Base");

	private final String dbFieldName;
	private final String desc;
	private String otherNames = "";
	private int mappedCol;
	private final boolean allowDefaultValue;
	private Object defaultValue;

	private static List<String> descs = null;
	private static Map<String, PaycheckDeductionDetailFieldEnum> descMap = null;

	/**
	 * This is the only constructor, so each entry's alternate name is its constant name and
	 * isAllowDefaultValue is always false.
	 */
	PaycheckDeductionDetailFieldEnum(String dbFieldName, String desc) {
		this.dbFieldName = dbFieldName;
		this.otherNames = this.name();
		this.desc = desc;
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
		descMap = new HashMap<String, PaycheckDeductionDetailFieldEnum>();
		for (PaycheckDeductionDetailFieldEnum pddfe : PaycheckDeductionDetailFieldEnum.values()) {
			descs.add(pddfe.getDesc());
			descMap.put(pddfe.getDesc(), pddfe);
		}
		// The sort is case sensitive, so "Deduction Id" falls after "Deduction Base" and before
		// "Deduction Title".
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
		for (PaycheckDeductionDetailFieldEnum pddfe : PaycheckDeductionDetailFieldEnum.values()) {
			pddfe.mappedCol = -1;
			pddfe.defaultValue = null;
		}
	}

	/**
	 * Returns null for any text that is not exactly one of the six descriptions.
	 */
	public static PaycheckDeductionDetailFieldEnum valueByDesc(String desc) {
		if (descMap == null) {
			initDescs();
		}

		return descMap.get(desc);
	}
}
