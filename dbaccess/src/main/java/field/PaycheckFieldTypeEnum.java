/*
 * Names the four kinds of paycheck record and their display labels.
 */
package field;

public enum PaycheckFieldTypeEnum {
	Paycheck("Main Record"),
	PaycheckPayDetail("Pay Details"),
	PaycheckTaxDetail("Tax Details"),
	PaycheckDeductionDetail("Deduction Details");

	public final String desc;

	public static String[] dispName;
	static {
		dispName = new String[] {
				Paycheck.desc,
				PaycheckPayDetail.desc,
				PaycheckTaxDetail.desc,
				PaycheckDeductionDetail.desc};
	}

	private PaycheckFieldTypeEnum(String desc) {
		this.desc = desc;
	}

}
