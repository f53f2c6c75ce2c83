/*
 * US states and DC, each mapped to a two-digit code string. getCode turns a state abbreviation
 * into its code.
 */
package base;

public enum StateEnum {
	
	AK("02"),
	AL("01"),
	AR("05"),
	AZ("04"),
	CA("06"),
	CO("08"),
	CT("09"),
	DC("11"),
	DE("10"),
	FL("12"),
	GA("13"),
	HI("15"),
	IA("19"),
	ID("16"),
	IL("17"),
	IN("18"),
	KS("20"),
	KY("21"),
	LA("22"),
	MA("25"),
	MD("24"),
	ME("23"),
	MI("26"),
	MN("27"),
	MO("29"),
	MS("28"),
	MT("30"),
	NC("37"),
	ND("38"),
	NE("31"),
	NH("33"),
	NJ("34"),
	NM("35"),
	NV("32"),
	NY("36"),
	OH("39"),
	OK("40"),
	OR("41"),
	PA("42"),
	RI("44"),
	SC("45"),
	SD("46"),
	TN("47"),
	TX("48"),
	UT("49"),
	VA("51"),
	VT("50"),
	WA("53"),
	WI("55"),
	WV("54"),
	WY("56");

	public final String code;

	StateEnum(final String code) {
		this.code = code;
	}

	public static String getCode(final String empCode) {

		// valueOf is exact and case-sensitive. It throws IllegalArgumentException for an unknown
		// name and NullPointerException for null, and both are caught here.
		try {
			final StateEnum w2 = StateEnum.valueOf(empCode);
			return w2.code;
		} catch (final Exception e) {
			// unknown or missing state abbreviation
		}
		// Two spaces, the same width as a real code.
		return "  ";
	}
}
