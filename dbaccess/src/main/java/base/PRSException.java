/*
 * Checked exception that carries an error code and detail text beside its message. The no-argument
 * form leaves the code at 0 and the details null.
 */
package base;

public class PRSException extends Exception {
	private int errorCode;
	private String errorDetails;
	
	public PRSException () {
		
	}
	
	public PRSException(String msg, String errorDetails, int errorCode) {
		super(msg);
		this.errorDetails = errorDetails;
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getErrorDetails() {
		return errorDetails;
	}
}
