package view;

/**
 * One failed or rejected outcome of the employee CSV import: the file line number (counting the
 * header; null or -2 when the error is not tied to a row), the raw CSV line and the message.
 */
public class ImportResult {
	private Integer rowNo;
	private String csvLine;
	private String message;

	public ImportResult(Integer rowNo, String csvLine, String message) {
		this.rowNo = rowNo;
		this.csvLine = csvLine;
		this.message = message;
	}
	public Integer getRowNo() {
		return rowNo;
	}
	public String getCsvLine() {
		return csvLine;
	}
	public String getMessage() {
		return message;
	}
	@Override
	public String toString() {
		return "ImportResult [rowNo=" + rowNo + ", csvLine=" + csvLine + ", message=" + message + "]";
	}
}
