/*
 * Federal filing statuses with display text. valueOf2 maps text back to a status, ignoring case.
 */
package base;

public enum FilingStatus {

	Single, Married, HeadofHousehold(2, "Head of Household");

	private final String desc;

	FilingStatus() {
		this.desc = name();
	}

	/**
	 * Only HeadofHousehold uses this form, to get its spaced display text.
	 */
	FilingStatus(final int code, final String desc) {
		this.desc = desc;
	}

	public final String getDesc() {
		return desc;
	}

	private static final String[] descriptions = new String[] { Single.getDesc(), Married.getDesc(),
		HeadofHousehold.getDesc() };

	public static String[] getFederalFilingStatus() {
		return descriptions;
	}

	public static FilingStatus valueOf2(final String type) {
		for (final FilingStatus kw : values()) {
			if (kw.desc.equalsIgnoreCase(type)) {
				return kw;
			}
		}
		// Returned when no description matches, including for null input.
		return null;
	}
}
