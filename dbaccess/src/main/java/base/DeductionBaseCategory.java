package base;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.similarity.LevenshteinDistance;

/**
 * Deduction kinds keyed by a numeric ID. The constant arguments are ID, title, method, payer,
 * federal-taxable flag and Social Security-taxable flag.
 */
public enum DeductionBaseCategory {

	Ded401kEmployee(1, "401K (Employee)", DeductionMethod.Percentage, PaidBy.Employee, false, true),
	Ded401kEmployer(2, "401K (Employer)", DeductionMethod.Percentage, PaidBy.Employer, false, true),
	DedHealthInsurance(3, "Health Insurance", DeductionMethod.Fixed, PaidBy.Employee, false, false),
	DedGarnishment(4, "Garnishment", DeductionMethod.Variable, PaidBy.Employee, false, false);

	public final int ID;
	public final String TITLE;
	public final DeductionMethod METHOD;
	public final Boolean isFederalTaxable;
	public final Boolean isSSTaxable;
	public final PaidBy PAID;

	public static final int size = DeductionBaseCategory.values().length;
	/**
	 * Filled once in the static block below. IDs must be unique, or a later constant replaces an
	 * earlier one in lookups.
	 */
	private static final Map<Integer, DeductionBaseCategory> byId = new HashMap<Integer, DeductionBaseCategory>();
	static {
		for (DeductionBaseCategory value : DeductionBaseCategory.values()) {
			DeductionBaseCategory.byId.put(value.ID, value);
		}
	}

	DeductionBaseCategory(final int id, final String title, final DeductionMethod method, final PaidBy paid,
		final Boolean isFederalTaxable, final Boolean isSSTaxable) {
		this.ID = id;
		this.TITLE = title;
		this.METHOD = method;
		this.isFederalTaxable = isFederalTaxable;
		this.isSSTaxable = isSSTaxable;
		this.PAID = paid;
	}

	public static Boolean isFederalTaxable(final int id) { // Return true if the ID is not found
		final DeductionBaseCategory element = DeductionBaseCategory.valueOf(id);
		if (element != null) {
			return element.isFederalTaxable;
		}
		return true;
	}

	public static Boolean isSSTaxable(final int id) { // Return true if the ID is not found
		final DeductionBaseCategory element = DeductionBaseCategory.valueOf(id);
		if (element != null) {
			return element.isSSTaxable;
		}
		return true;
	}

	/**
	 * Returns null for an unknown ID, and the taxability helpers above turn that into true.
	 */
	public static DeductionBaseCategory valueOf(final int id) {
		return byId.get(id);
	}

	/**
	 * The constant with the smallest edit distance wins, if that distance is under half its title
	 * length; the earlier constant wins a tie. "Garnishment" (11 chars) accepts at most 4 edits.
	 * Returns null when no title is close enough.
	 */
	public static DeductionBaseCategory match(final String text) {
		final LevenshteinDistance levenshtein = LevenshteinDistance.getDefaultInstance();
		DeductionBaseCategory result = null;
		int distance = Integer.MAX_VALUE, distance0;

		for (final DeductionBaseCategory name : DeductionBaseCategory.values()) {
			if ((distance0 = levenshtein.apply(text, name.TITLE)) < name.TITLE.length()/2 && distance0 < distance) {
				result = name;
				distance = distance0;
			}
		}
		return result;
	}

}
