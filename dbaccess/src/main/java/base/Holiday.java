/*
 * Computes federal holidays for the tax year in Consts and tells whether a date counts as a
 * payroll holiday. Fixed-date holidays are parsed from month/day text, and floating ones are found
 * by weekday and week number. isHoliday builds the list on its first call and reuses it
 * afterwards. It checks the date itself and, on Fridays and Mondays, the adjoining weekend day.
 */
package base;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import util.Utils;

public class Holiday {
	private LocalDate date;
	private String name;
	public static List<Holiday> holidays = null;
	private Holiday () {}
	private Holiday(LocalDate date, String name) {
		this.date = date;
		this.name = name;
	}
	
	/**
	 * week counts occurrences of dOw starting from 1; a week of 0 asks for the month's last
	 * occurrence.
	 */
	private Holiday(int month, int week, DayOfWeek dOw, String name) {
		String firstOfMonth = String.format("%02d/01/", month);
		LocalDate dt = Utils.stringToLocalDate(firstOfMonth + Consts.TAXYEAR);
		int count = 0;
		// Steps forward to the month's first dOw. At most six steps are ever needed, so count only
		// caps the loop.
		while (count < 7 && !dt.getDayOfWeek().equals(dOw)) {
			dt = dt.plusDays(1);
			count++;
		}
		if (week > 0) {
			// Thanksgiving example: the first Thursday of November 2025 is the 6th, and adding 21
			// days gives the 27th.
			date = dt.plusDays(week * 7 - 7);
		} else {
			// Tries a fifth week and falls back to the fourth. In May 2025 the first Monday is the
			// 5th; adding 28 days lands on June 2, so Memorial Day becomes May 26.
			date = dt.plusDays(28);
			if (date.getMonth().getValue() != month) {
				date = dt.plusDays(21);
			}
		}
		this.name = name;
	}

	private Holiday(String monthDate, String name) {
		date = Utils.stringToLocalDate(monthDate + "/" + Consts.TAXYEAR);
		this.name = name;
	}

	public String getName() {
		return name;
	}
	public LocalDate getDate() {
		return date;
	}

	public static boolean isHoliday(LocalDate now) {
		if (holidays == null) {
			holidays = new ArrayList<Holiday>();

			holidays.add(new Holiday("01/01", "New Year's Day"));
			holidays.add(new Holiday(01, 3, DayOfWeek.MONDAY, "Martin Luther King Jr. Day"));
			holidays.add(new Holiday(02, 3, DayOfWeek.MONDAY, "President's Day"));
			holidays.add(new Holiday(05, 0, DayOfWeek.MONDAY,"Memorial Day"));
			holidays.add(new Holiday("06/19", "Juneteenth"));
			holidays.add(new Holiday("07/04", "Independence Day"));
			holidays.add(new Holiday(9, 1, DayOfWeek.MONDAY, "Labor Day"));
			holidays.add(new Holiday(10, 2, DayOfWeek.MONDAY, "Columbus Day"));
			holidays.add(new Holiday("11/11", "Veterans Day"));
			holidays.add(new Holiday(11, 4, DayOfWeek.THURSDAY, "Thanksgiving"));
			holidays.add(new Holiday("12/25", "Christmas Day"));

			// The next year's New Year's Day is kept so that a Friday, December 31 in the tax
			// year, matches it through the Friday rule below.
			int ty = Consts.taxyear + 1;
			holidays.add(new Holiday(Utils.stringToLocalDate("01/01" + "/" + String.format("%04d",ty)), "New Year's Day"));
		}
		boolean isFriday = false;
		boolean isMonday = false;
		// Any date outside the tax year returns false, because the list holds only that year's
		// dates plus one extra day.
		if (now == null || !(Consts.TAXYEAR.equals(String.format("%04d",now.getYear())))) {
			return false;
		}
		isFriday = now.getDayOfWeek().equals(DayOfWeek.FRIDAY);
		LocalDate next = now.plusDays(1);
		isMonday = now.getDayOfWeek().equals(DayOfWeek.MONDAY);
		LocalDate last = now.minusDays(1);
		
		for (Holiday h : holidays) {
			if (h.getDate().equals(now)) {
				return true;
			}
			// A Saturday holiday is flagged on the Friday before it, and a Sunday holiday on the
			// Monday after it.
			if (isFriday) {
				if (h.getDate().equals(next)) {
					return true;
				}
			} else if (isMonday) {
				if (h.getDate().equals(last)) {
					return true;
				}
			}
		}
		return false;
	}

}
