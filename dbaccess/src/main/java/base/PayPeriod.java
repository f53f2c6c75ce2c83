/*
 * Pay frequencies, each with a numeric value, the number of pays per year as a BigDecimal, and
 * display text. getWorkHours gives the nominal hours in one period. valueOf2 turns free text into
 * a period, defaulting to Weekly for empty text.
 */
package base;

import java.math.BigDecimal;

import util.Utils;

public enum PayPeriod {
	Weekly(1, 52, "Weekly"),
	Biweekly(2,26,"Bi-Weekly"),
	Semimonthly(3,24,"Semi-Monthly"),
	Monthly(4,12,"Monthly"),
	Quarterly(5,4,"Quarterly"),
	Semiannually(6,2,"Semi-Annually"),
	Annually(7,1,"Annually"),
	Daily(8,260, "Daily");

	private final int value;
	private final BigDecimal numberOfPays;
	private final String description;

	/**
	 * Built after the constants in declaration order, so index i matches ordinal i.
	 */
	private static final String[] descriptions = new String[] {Weekly.getDescription(),
		Biweekly.getDescription(),
		Semimonthly.getDescription(),
		Monthly.getDescription(),
		Quarterly.getDescription(),
		Semiannually.getDescription(),
		Annually.getDescription(),
		Daily.getDescription() };

	PayPeriod(int value, int noOfPays, String description) {
		this.value = value;
		this.numberOfPays = new BigDecimal(noOfPays);
		this.description = description;
	}
	public final int getValue() {
		return value;
	}
	public final String getDescription() {
		return description;
	}

	public final BigDecimal getNumberOfPays () {
		return numberOfPays;
	}

	/**
	 * Hours assume 40 a week and 160 a month: Quarterly is 3 × 160 = 480 and Annually 12 × 160 =
	 * 1920. Biweekly and Semimonthly both get 80, and Daily (value 8) falls through to the default
	 * of 8.
	 */
	public final int getWorkHours () {
		int hours = 8;
		switch (value) {
		case 1:
			hours = 40;
			break;
		case 2:
		case 3:
			hours = 80;
			break;
		case 4:
			hours = 160;
			break;
		case 5:
			hours = 480;
			break;
		case 6:
			hours = 960;
			break;
		case 7:
			hours = 1920;
			break;
		}
		return hours;
	}

	public static PayPeriod valueOf2(final String per) {
		// Checks run in the order shown and the first hit wins; empty text counts as Weekly.
		if (Utils.isEmpty(per) || Utils.startsWithIgnoreCase(per, "Weekly")) {
			return Weekly;
		}
		if (Utils.startsWithIgnoreCase(per, "Biweekly") || Utils.startsWithIgnoreCase(per, "Bi-weekly")) {
			return Biweekly;
		}
		if (Utils.startsWithIgnoreCase(per, "Semimonthly") || Utils.startsWithIgnoreCase(per, "Semi-monthly")) {
			return Semimonthly;
		}
		if (Utils.startsWithIgnoreCase(per, "Monthly")) {
			return Monthly;
		}
		if (Utils.startsWithIgnoreCase(per, "Quarterly")) {
			return Quarterly;
		}
		if (Utils.startsWithIgnoreCase(per, "Semiannually") || Utils.startsWithIgnoreCase(per, "Semi-annually")) {
			return Semiannually;
		}
		if (Utils.startsWithIgnoreCase(per, "Annually")) {
			return Annually;
		}
		if (Utils.startsWithIgnoreCase(per, "Daily")) {
			return Daily;
		}
		// Text that passes no earlier check must be an exact constant name. Enum.valueOf throws
		// IllegalArgumentException when none fits.
		return PayPeriod.valueOf(PayPeriod.class, per);
	}

	public static String[] getDescriptions() {
		return descriptions;
	}
}
