/*
 * Deduction methods. A constant declared without text uses its own name as desc, and dispName
 * holds every desc in declaration order for display.
 */
package base;

public enum DeductionMethod {
	Percentage, Fixed, Variable, PerHour("Per Hour"), PerPiece("Per Piece"), PerMile("Per Mile"), PercentageOfNetPay("Percentage of Net Pay");

	public final String desc;
	public static String[] dispName = { Percentage.desc, Fixed.desc, Variable.desc, PerHour.desc, PerPiece.desc, PerMile.desc, PercentageOfNetPay.desc };

	DeductionMethod() {
		desc = name();
	}

	DeductionMethod(final String desc) {
		this.desc = desc;
	}
}
