/*
 * Fixed set of deposit statuses, each pairing a numeric code with a display message; the private
 * constructors allow no other instances.
 */
package model;

public class DepositStats {
	private Integer value;
	private String statusMsg;
	public static final DepositStats 
	OK = new DepositStats((Integer)0, "Ok"),
	OVERDUE = new DepositStats((Integer)1, "Overdue"),
	NOMATCH = new DepositStats((Integer)2, "No Matching Deposit"),
	AMTMISMATCH = new DepositStats((Integer)3, "Amount Mismatch"),
	DELETED = new DepositStats((Integer)3, "Deleted")
	;
	
	private DepositStats() {;}
	private DepositStats(Integer val, String msg) {
		this.value = val;
		this.statusMsg = msg;
	}

	public Integer getValue() { return value;}
	public String getStatusMsg() { return statusMsg;}
}
