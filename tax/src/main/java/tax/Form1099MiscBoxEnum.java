/*
 * Lists the 1099-MISC boxes, each with a label, a description, a code and a position, and turns a
 * "label - description" display string back into its box; names gives those strings in declaration
 * order and valueOf2 reverses them.
 */
package tax;

import java.util.Objects;

import util.Utils;

public enum Form1099MiscBoxEnum {
	Box1("Box 1", "Rents", "1", 0),
	Box2("Box 2", "Royalties", "2", 1),
	Box3("Box 3", "Other Income", "3", 2),
	Box4("Box 4", "Federal Income Tax Withheld", "4", 3),
	Box5("Box 5", "Fishing Boat Proceeds", "5", 4),
	Box6("Box 6", "Medical and Health Care Payments", "6", 5),
	/**
	 * Box7, Box13 and Box15 through Box18 are the only boxes with an empty code and pos -1.
	 */
	Box7("Box 7", "Payer Made Direct Sales Totaling $5,000 or More", "", -1),
	Box8("Box 8", "Substitute Payments in Lieu of Dividends or Interest", "8", 7),
	Box9("Box 9", "Crop Insurance Proceeds", "A", 9),
	Box10("Box 10", "Gross Proceeds Paid to an Attorney", "C", 11),
	Box11("Box 11", "Fish Purchased for Resale", "F", 15),
	Box12("Box 12", "Section 409A Deferrals", "D", 13),
	Box13("Box 13", "FATCA Filing Requirement Checkbox", "", -1),
	Box14("Box 14", "Excess Golden Parachute Payments", "B", 10),
	Box15("Box 15", "Nonqualified Deferred Compensation", "", -1),
	Box16("Box 16", "State Tax withheld with Payment", "", -1),
	Box17("Box 17", "State Name and State ID Number", "", -1),
	Box18("Box 18", "State Payment Amount", "", -1);

	/**
	 * Built from fullName in constant order, so names[i] matches values()[i]; names[0] is "Box 1 -
	 * Rents".
	 */
	public static final String[] names = new String[] {
			Box1.fullName(), Box2.fullName(), Box3.fullName(), Box4.fullName(), Box5.fullName(),
			Box6.fullName(), Box7.fullName(), Box8.fullName(), Box9.fullName(), Box10.fullName(),
			Box11.fullName(), Box12.fullName(), Box13.fullName(), Box14.fullName(), Box15.fullName(),
			Box16.fullName(), Box17.fullName(), Box18.fullName()
	};

	public final String name;
	public final String desc;
	public final String code;
	public final int pos;
	private Form1099MiscBoxEnum(String name, String desc, String code, int pos) {
		this.name = name;
		this.desc = desc;
		this.code = code;
		this.pos = pos;
	}
	public final String fullName() {
		return this.name + " - " + this.desc;
	}

	/**
	 * Matches s exactly, case included, against each fullName; empty or unmatched input returns
	 * Box1, so a miss looks the same as a real Box 1.
	 */
	static public Form1099MiscBoxEnum valueOf2(String s) {
		if (Utils.isEmpty(s)) return Box1;
		for (Form1099MiscBoxEnum e: Form1099MiscBoxEnum.values()) {
			if (Objects.equals(s, e.fullName()))
				return e;
		}
		return Box1;
	}
} // END OF public enum Form1099MiscBoxEnum {
