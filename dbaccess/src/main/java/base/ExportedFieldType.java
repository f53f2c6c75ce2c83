/*
 * Value kinds an exported field can declare: text, whole number or currency.
 */
package base;

public enum ExportedFieldType {
	STRING, INTEGER, CURRENCY;
}
