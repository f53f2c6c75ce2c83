/*
 * Lists the W-2 form variants by one-letter code and maps a description back to the code string.
 */
package base;

import java.util.Objects;

public enum TaxJurisdictionCode {
	
	R("Regular W-2"), V("Virgin Islands W-2VI"), G("Guam W-2GU"), S("American Samoa W-2AS"), N("Northern Mariana Islands W-2CM"), P("Puerto Rico W-2PR/499R-2");
	
	public final String desc;
	
	private final static String[] descriptions;
	
	static {
		descriptions = new String[] {R.desc, V.desc, G.desc, S.desc, N.desc, P.desc};
	}
	
	private TaxJurisdictionCode(String desc) {
		this.desc = desc;
	}
	
	public static String[] getDescriptions() {
		return descriptions;
	}
	
	/**
	 * Exact, case-sensitive match on desc: R's description yields a single space, any other match
	 * yields its letter, and null or unknown text yields "R".
	 */
	public static String getCode(String description) {
		for (TaxJurisdictionCode tj_code: TaxJurisdictionCode.values()) {
			if (Objects.equals(description,tj_code.desc)) {
				if (tj_code == R)
					return " ";
				else
					return tj_code.name();
			}
		}
		return TaxJurisdictionCode.R.name();
	}
	
}
