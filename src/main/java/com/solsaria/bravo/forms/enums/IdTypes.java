package com.solsaria.bravo.forms.enums;

/**
 * Kinds of WPS employee id: C a civil id, P a passport.
 */
public enum IdTypes {

	CIVIL_ID("C"),
	PASSPORT("P");

	private final String value;

	private IdTypes(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive match; null when nothing matches.
	 */
	public static IdTypes getIdTypeByValue(String value) {
		for (IdTypes idType : IdTypes.values()) {
			// Called on the constant's value, so a null argument returns null instead of throwing.
			if (idType.value.equals(value)) {
				return idType;
			}
		}
		return null;
	}
}
