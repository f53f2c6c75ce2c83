/*
 * 1099 form variants with display names, collected in declaration order for getDispNames.
 */
package base;

public enum Form1099Enum {

	F1099_NEC("1099-NEC"),
	F1099_MISC("1099-MISC");

	public String dispName;
	private static String [] dispNames = { F1099_NEC.dispName, F1099_MISC.dispName };
	
	Form1099Enum(String dispName) {
		this.dispName = dispName;
	}

	public static String[] getDispNames() {
		return dispNames;
	}

}
