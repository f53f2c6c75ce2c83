/*
 * Lists calculation methods with display texts; dispName holds those texts in declaration order.
 */
package base;

public enum TaxMethod {
	Percentage,
	Fixed,
	Variable,
	PerHour("Per Hour"),
	PercentageOfTax("Percentage of Tax")
	;
	
	public final String desc;
	
	public static String[] dispName;
	
	static {
		dispName = new String[] {Percentage.desc, Fixed.desc, Variable.desc, PerHour.desc, PercentageOfTax.desc};
	}
	
	private TaxMethod() {
		desc = name();
	}
	
	private TaxMethod(String desc) {
		this.desc = desc;
	}
	
	/**
	 * Case-insensitive match on desc, so "per hour" gives PerHour, while "PerHour" and null both
	 * give null.
	 */
	public static TaxMethod valueOf2(String desc) {
		for (TaxMethod tm: TaxMethod.values())
			if (tm.desc.equalsIgnoreCase(desc))
				return tm;
		
		return null;
	}
}
