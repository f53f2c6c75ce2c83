/*
 * Lists the columns of a paycheck tax detail record, each pairing a database column name with a
 * display description, and adds mutable state for a column mapping and an optional default value.
 * Lookups built lazily from the descriptions give a sorted description list and a
 * description-to-constant map, and resetMappedCols clears the mapping state on every constant.
 */
package field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PaycheckTaxDetailFieldEnum {
	CheckId			("check_id",		"Check ID"),
	TaxId			("tax_id",			"Tax Id"),
	EmployeeId		("employee_id",		"Employee ID"),
	TaxTitle		("tax_title",		"Tax Title"),
	TaxableAmount	(4, "taxable_amount",	"Taxable Amount",	"TaxableIncomes"),
	TaxAmount		("tax_amount",		"Tax Amount"),
	WageBase		("wage_base",		"Wage Base")
	;

	private final String dbFieldName;
	private final String desc;
	/**
	 * Set to the constant's own name by the two-argument constructor, while TaxableAmount supplies
	 * its own alternate name.
	 */
	private String otherNames = "";
	/**
	 * Holds 0 until set or until resetMappedCols sets it to -1, and, like defaultValue, is shared
	 * by every caller because each constant is a single instance.
	 */
	private int mappedCol;
	private final boolean allowDefaultValue;
	private Object defaultValue;
	
	PaycheckTaxDetailFieldEnum(String dbFieldName, String desc) {
		this.dbFieldName = dbFieldName;
		this.otherNames = this.name();
		this.desc = desc;
		this.allowDefaultValue = false;
	}

	PaycheckTaxDetailFieldEnum(int colNo, String dbFieldName, String desc, String otherNames) {
		this.dbFieldName = dbFieldName;
		this.desc = desc;
		this.otherNames = otherNames;
		this.allowDefaultValue = false;
	}

	public final String getDBFieldName() {
		return this.dbFieldName;
	}

	public final String getDesc() {
		return this.desc;
	}

	public final int getMappedCol() {
		return this.mappedCol;
	}

	public final void setMappedCol(int col) {
		this.mappedCol = col;
	}

	public final Object getDefaultValue() {
		return this.defaultValue;
	}

	public final void setDefaultValue(Object val) {
		this.defaultValue = val;
	}

	public final boolean isAllowDefaultValue() {
		return this.allowDefaultValue;
	}

	public final boolean hasDefaultValue() {
		if (this.defaultValue != null)
			return true;
		else
			return false;
	}

	public final String getOtherNames() {
		return this.otherNames;
	}

	private static List<String> descs = null;
	private static Map<String, PaycheckTaxDetailFieldEnum> descMap = null;

	/**
	 * Builds both lookups in one pass over values(), so a repeated description would replace the
	 * earlier constant in the map.
	 */
	private static void initLookups() {
		descs = new ArrayList<String>();
		descMap = new HashMap<String, PaycheckTaxDetailFieldEnum>();

		for(PaycheckTaxDetailFieldEnum fld : values()) {
			descs.add(fld.getDesc());
			descMap.put(fld.getDesc(), fld);
		}
	}

	public static List<String> getDescs() {
		if (descs != null)
			return descs;
		
		initLookups();
		// Sorting happens on this path, ordering the list by description rather than by
		// declaration order.
		Collections.sort(descs);
		return descs;
	}

	public static void resetMappedCols() {
		for (PaycheckTaxDetailFieldEnum ptdfe : PaycheckTaxDetailFieldEnum.values()) {
			ptdfe.mappedCol = -1;
			ptdfe.defaultValue = null;
		}
	}

	public static PaycheckTaxDetailFieldEnum valueByDesc(String desc) {
		if (descMap == null) {
			initLookups();
		}
		// Returns null when no constant has this description.
		return descMap.get(desc);
	}

}
