/*
 * Catalogue of employee pay types, each with an ID, title, abbreviation, alternative name,
 * pay-rate type text, W-2 code and tip flags. match finds a constant for free text by scoring it
 * against every name of every constant with Levenshtein distance from Apache Commons Text.
 */
package base;

import org.apache.commons.text.similarity.LevenshteinDistance;

public enum PayTypeBaseEnum {

	// Employee Pay Type

	Regular(1, "Regular Hourly", "Regular Hourly", "Per Hour"),
	Overtime(2, "Overtime Hourly", "Overtime Hourly", "Per Hour"),
	Salary(3, "Annual Salary", "Salary", "Per Year", null, false, false, "Yearly Salary"),
	Bonus(4, "Bonus", "Bonus", "Variable"),
	CashTips(5, "Cash Tips", "Cash Tips", "Variable", null, true, true, "Tips Received Directly by Employee"),
	PaycheckTips(6, "Paycheck Tips", "Paycheck Tips", "Variable", null, true, false, "Credit Card Tips"),
	AllocatedTips(7, "Allocated Tips", "Allocated Tips", "Variable", null, true, false),
	Commission(8, "Commission", "Variable"),
	Training(9, "Training", "Per Hour"),
	SickPayVariable(10, "Sick Pay", "Variable"),
	SickPayHourly(11, "Sick Pay Hourly", "Per Hour"),
	VacationPayVariable(12, "Vacation Pay Variable", "Variable"),
	VacationPayHourly(13, "Vacation Pay Hourly", "Per Hour"),
	PieceWork(14, "Piece Work", "Per Piece"),
	Milage(15, "Mileage", "Per Mile"),
	FringeBenefit(16, "Fringe Benefits", "Fringe B.", "Variable"),
	LifeInsurance(17, "Life Insurance over $50,000", "Life-Ins-50K", "Variable", "C", false, false),
	ReleaseOfLevy(18, "Releae of Levy", "Variable");

	public final int ID;
	public final String TITLE;
	public final String TYPE;
	/**
	 * Set only by the seven-argument constructor, so LifeInsurance is the one constant carrying a
	 * code ("C").
	 */
	public final String W2CODE;
	public final String ABBREV;
	public final String OtherName;
	/**
	 * True only for CashTips, PaycheckTips and AllocatedTips.
	 */
	public final boolean isReportedTips;
	public final boolean isOmittedFromNetPay;

	/**
	 * Count of constants: 18, with IDs running 1 to 18 in declaration order.
	 */
	public static final int size = PayTypeBaseEnum.values().length;

	/**
	 * The title doubles as the abbreviation, as for Commission or Training.
	 */
	PayTypeBaseEnum(final int id, final String title, final String type) {
		this(id, title, title, type, null, false, false);
	}

	PayTypeBaseEnum(final int id, final String title, final String abbrev, final String type) {
		this(id, title, abbrev, type, null, false, false);
	}

	PayTypeBaseEnum(final int id, final String title, final String abbrev, final String type, final String w2Code,
		final boolean isReportedTips, final boolean omittedFromNetPay) {
		this.ID = id;
		this.TITLE = title;
		this.ABBREV = abbrev;
		// OtherName repeats the title here, so match measures the same string twice for these
		// constants.
		this.OtherName = title;
		this.TYPE = type;
		this.W2CODE = w2Code;
		this.isReportedTips = isReportedTips;
		this.isOmittedFromNetPay = false;
	}
	PayTypeBaseEnum(final int id, final String title, final String abbrev, final String type, final String w2Code,
		final boolean isReportedTips, final boolean omittedFromNetPay, final String otherName) {
		this.ID = id;
		this.TITLE = title;
		this.ABBREV = abbrev;
		this.OtherName = otherName;
		this.TYPE = type;
		this.W2CODE = null;
		this.isReportedTips = isReportedTips;
		this.isOmittedFromNetPay = omittedFromNetPay;
	}

	/**
	 * Each constant, in declaration order, is tried by title, then abbreviation, then other name.
	 * The smallest distance under half the length of the name it was measured against wins, and
	 * the earlier try wins a tie. Integer division makes short names strict: "Bonus" allows just
	 * one edit.
	 */
	public static PayTypeBaseEnum match(final String text) {
		final LevenshteinDistance levenshtein = LevenshteinDistance.getDefaultInstance();
		PayTypeBaseEnum result = null;
		int distance = Integer.MAX_VALUE, distance0;

		for (final PayTypeBaseEnum name : PayTypeBaseEnum.values()) {
			for (final String title : new String[] { name.TITLE, name.ABBREV, name.OtherName }) {
				// Example: "Overtime" is 7 edits from "Overtime Hourly", but the limit is under
				// 15/2 = 7, so it is rejected and no other name comes close, giving null. A null
				// text makes the distance call throw.
				if ((distance0 = levenshtein.apply(text, title)) < title.length()/2 && distance0 < distance) {
					result = name;
					distance = distance0;
				}
			}
		}
		return result;
	}
}
