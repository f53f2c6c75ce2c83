/*
 * Kinds of value an input field accepts: integer, currency, decimal or text.
 */
package base;

public enum InputFieldType {
	INTEGER, CURRENCY, DECIMAL, TEXT;
}
