/*
 * Federal company filing forms with display text. valueOf2 finds a form by its description,
 * ignoring case.
 */
package base;

public enum FederalCompanyFilingType {

	Form941("Form 941"), Form943("Form 943"), Form944("Form 944");

	private final String desc;

	FederalCompanyFilingType (final String desc) {
		this.desc = desc;
	}

	public final String getDesc() {
		return desc;
	}

	/**
	 * Static fields initialise in order, so the constants exist before this array is built. The
	 * getter hands out this shared array.
	 */
	private static final String [] descriptions = {
		Form941.getDesc(), Form943.getDesc(), Form944.getDesc()
	};
	
	public static String[] getFederalCompanyFilingType() {
		return descriptions;
	}

	public static FederalCompanyFilingType valueOf2(final String type) {
		for (final FederalCompanyFilingType kw : values()) {
			if (kw.desc.equalsIgnoreCase(type)) {
				return kw;
			}
		}
		// Reached when nothing matches, and also for null input, because equalsIgnoreCase(null) is
		// false.
		return null;
	}
}
