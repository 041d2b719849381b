package com.solsaria.bravo.forms.enums;

/**
 * WPS payment types; the first three are salary types, which add the salary year and month to the
 * consent.
 */
public enum WpsPaymentTypes {

	/**
	 * 101 and 104 are shared with the Ministries and simplified enums, so keep each code's meaning
	 * the same across all three.
	 */
	MONTHLY_SALARY(101, "Monthly Salary"),
	LATE_SALARY(102, "Late Salary"),
	ADVANCE_SALARY(103, "Advance Salary"),
	BONUS(104, "Bonus");

	private final short value;

	private final String description;

	/**
	 * Narrowing cast: a code outside -32768 to 32767 wraps to a different number.
	 */
	private WpsPaymentTypes(int value, String description) {
		this.value = (short) value;
		this.description = description;
	}

	public short getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns null when no type has this value.
	 */
	public static WpsPaymentTypes getPaymentTypeByValue(short value) {
		for (WpsPaymentTypes paymentType : WpsPaymentTypes.values()) {
			if (paymentType.getValue() == value) {
				return paymentType;
			}
		}
		return null;
	}
}
