/*
 * Three-letter month constants in calendar order, so ordinal() runs from 0 to 11.
 */
package base;

public enum MonthEnum {
	Jan,
	Feb,
	Mar,
	Apr,
	May,
	Jun,
	Jul,
	Aug,
	Sep,
	Oct,
	Nov,
	Dec;
}
