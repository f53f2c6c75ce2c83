/*
 * Pay-rate kinds with display text; a constant declared without text shows its own name.
 */
package base;

import util.Utils;

public enum PayTypeEnum {

	PerHour("Per Hour"), PerYear("Per Year"), Fixed, Variable, PerPiece("Per Piece"), PerMile("Per Mile");

	public final String desc;
	public static String [] dispName = { PerHour.desc, PerYear.desc , Fixed.desc, Variable.desc, PerPiece.desc, PerMile.desc };
	
	PayTypeEnum () {
		this.desc = name();
	}
	
	PayTypeEnum (final String desc) {
		this.desc = desc;
	}

	/**
	 * Matches display text ignoring case, so "per hour" gives PerHour. Empty text or no match
	 * returns null.
	 */
	public static PayTypeEnum valueOf2 (final  String pay) {
		if (Utils.isEmpty(pay)) {
			return null;
		}
		for (final PayTypeEnum e: PayTypeEnum.values()) {
			if (pay.equalsIgnoreCase(e.desc)) {
				return e;
			}
		}
		return null;
	}
}
