/*
 * Employer kinds with display text. getCode maps a description back to its one-letter code using
 * an exact, case-sensitive match that accepts null.
 */
package base;

import java.util.Objects;

public enum EmployerKind {
	N("None Apply"), F("Federal govt."), S("State/local non-501c"), T("501c non-govt."), Y("State/local 501c"), P(
	"Puerto Rico");

	public final String desc;
	private static final String [] descriptions = {N.desc, F.desc,S.desc,T.desc,Y.desc,P.desc};
	
	EmployerKind (final String desc) {
		this.desc = desc;
	}
	
	public static String [] getDescriptions() {
		return descriptions;
	}
	
	public static String getCode (String desc) {
		for (EmployerKind kind: values()) {
			if (Objects.equals(desc, kind.desc)) {
				// P yields a single space instead of its name.
				return P == kind ? " " : kind.name();
			}
		}
		// An unknown or null description falls back to N.
		return N.name();
	}
}
