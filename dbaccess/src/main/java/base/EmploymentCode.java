/*
 * Employment codes paired with the federal form each is filed on. getCode maps a display
 * description back to its one-letter code.
 */
package base;

import java.util.Objects;

public enum EmploymentCode {
	F("Regular - Form 941"), A("Agriculture - Form 943"), H("Household - Schedule H"), M("Military - Form 941"), Q(
	"Medicare Qualified Govt Employment - Form 941"), X("Railroad - CT-1"), R("Regular (all others) - Form 941");

	public final String desc;
	/**
	 * Filled in declaration order after the constants exist. getDescriptions returns this same
	 * array, so a caller that writes into it changes it for every other caller.
	 */
	private static final String [] descriptions = {
		F.desc, A.desc, H.desc, M.desc, Q.desc, X.desc, R.desc, 	
	};
	
	EmploymentCode (final String desc) {
		this.desc = desc;
	}
	
	public static String [] getDescriptions () {
		return descriptions;
	}
	
	public static String getCode (final String desc) {
		
		for (EmploymentCode code: values()) {
			if (Objects.equals(desc, code.desc)) {
				return code.name();
			}
		}
		// A description that matches no constant exactly, including null, maps to F.
		return F.name();
	}
}
