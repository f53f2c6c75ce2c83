/*
 * Defines the fixed set of payroll tax categories, each with a numeric ID, a display title, an
 * alternate name, who pays it and a W-2 box 19 flag. Callers look a category up either exactly by
 * ID through byId or loosely by text through match, which scores free-form input against both the
 * title and the alternate name.
 */
package base;

import org.apache.commons.text.similarity.LevenshteinDistance;

public enum TaxBaseCategory {
	FederalIncomeTax(1, "Federal Income Tax", PaidBy.Employee),
	SSTaxEmployee(2, "Social Security - Employee", PaidBy.Employee),
	SSTaxEmployer(3, "Social Security - Employer", PaidBy.Employer),
	MedicareTaxEmployee(4, "Medicare - Employee", PaidBy.Employee),
	MedicareTaxEmployer(5, "Medicare - Employer", PaidBy.Employer),
	
	FUT(6, "Fed Unemployment Tax", "Fed Unemployment (Employer)", PaidBy.Employer),
	
	StateIncomeTax(7, "State Income Tax", PaidBy.Employee),
	
	SUTAEmployee(8, "SUTA - Employee", "State Unemployment (Employee)", PaidBy.Employee),
	SUTAEmployer(9, "SUTA - Employer", "State Unemployment (Employer)", PaidBy.Employer),
	
	/**
	 * The only constant built with the five-argument constructor, and so the only one whose
	 * ISONW2BOX19 is true.
	 */
	LocalIncomeTax(10, "Local Income Tax", "Local Tax", PaidBy.Employee, true),
	
	SDIEmployee(11, "State Disability Insurance - Employee", "State Disability Insurance (Employee)", PaidBy.Employee),
	SDIEmployer(12, "State Disability Insurance - Employer", "State Disability Insurance (Employer)", PaidBy.Employer),
	
	SFLEmployee(13, "State Family Leave - Employee", PaidBy.Employee),
	SFLEmployer(14, "State Family Leave - Employer", PaidBy.Employer);

	/**
	 * Number of constants, 14 here; IDs run 1 to 14 in declaration order.
	 */
	public final static int size = TaxBaseCategory.values().length;
	
	public final int ID;
	public final String TITLE;
	public final PaidBy PAID;
	
	public final String OtherName;
	
	// W2 Box 19 (local tax)
	public final boolean ISONW2BOX19;
	
	TaxBaseCategory(int id, String title, PaidBy paid) {
		// With no alternate name given, the title doubles as OtherName, so match compares the
		// input against the same string twice.
		this(id, title, title, paid, false);
	}
	
	TaxBaseCategory(int id, String title, String otherName, PaidBy paid) {
		this(id, title, otherName, paid, false);
	}
	
	TaxBaseCategory(int id, String title, String otherName, PaidBy paid, boolean isOnW2Box19) {
		this.ID = id;
		
		this.TITLE = title;
		
		this.PAID = paid;
		
		this.ISONW2BOX19 = isOnW2Box19;
		
		this.OtherName = otherName;
	}
	
	/**
	 * Linear scan over the constants; an ID with no category, such as 0 or 15, returns null.
	 */
	public static TaxBaseCategory byId(int id) {
		for (TaxBaseCategory e: TaxBaseCategory.values()) {
			if (e.ID == id) {
				return e;
			}
		}
		return null;
	}
	
	// closest category by edit distance to either name, accepted only if under half that name's length
	public static TaxBaseCategory match(String name) {
		LevenshteinDistance ld = LevenshteinDistance.getDefaultInstance();
		TaxBaseCategory result = null;
		int distance0;
		int distance = 100;
		for (TaxBaseCategory tc: TaxBaseCategory.values()) {
			
			// The title is checked before OtherName, and only a strictly smaller distance replaces
			// the best so far, so ties go to the earlier candidate. For example, "Local Tax" is 7
			// edits from "Local Income Tax" (7 < 16/2 = 8), then 0 from its OtherName, so
			// LocalIncomeTax wins with 0.
			if ((distance0 = ld.apply(name, tc.TITLE)) < tc.TITLE.length()/2) {
				if (distance0 < distance) {
					result = tc;
					distance = distance0;
				}
			}
			
			if ((distance0 = ld.apply(name, tc.OtherName)) < tc.OtherName.length()/2) {
				if (distance0 < distance) {
					result = tc;
					distance = distance0;
				}
			}
		}
		return result;
	}
}
