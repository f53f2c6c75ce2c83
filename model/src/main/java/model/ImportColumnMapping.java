package model;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * One row of the employee CSV import mapping table: a CSV column (1-based number and header name),
 * two example values from the data rows, and the employee field it is mapped to ("Unmapped" for
 * none).
 */
public class ImportColumnMapping {
	private int colNo;
	private StringProperty columnName = new SimpleStringProperty();
	private StringProperty exampleValue1 = new SimpleStringProperty();
	private StringProperty exampleValue2 = new SimpleStringProperty();
	private StringProperty fieldName = new SimpleStringProperty();

	public ImportColumnMapping(int colNo) {
		this.colNo = colNo;
	}
	public String getColumnName() {
		return columnName.get();
	}
	public void setColumnName(String columnName) {
		this.columnName.set(columnName);
	}
	public String getExampleValue1() {
		return exampleValue1.get();
	}
	public void setExampleValue1(String exampleValue1) {
		this.exampleValue1.set(exampleValue1);
	}
	public String getExampleValue2() {
		return exampleValue2.get();
	}
	public void setExampleValue2(String exampleValue2) {
		this.exampleValue2.set(exampleValue2);
	}
	public StringProperty getFieldName() {
		return fieldName;
	}
	@Override
	public String toString() {
		return "ImportColumnMapping [colNo=" + colNo + ", columnName=" + columnName.get() + ", exampleValue1="
				+ exampleValue1.get() + ", exampleValue2=" + exampleValue2.get() + ", fieldName=" + fieldName.get() + "]";
	}
}
