package com.solsaria.bravo.forms.enums;

/**
 * Ministries payment types; a monthly salary adds the salary year and month to the consent.
 */
public enum MinistriesPaymentTypes {

    MONTHLY_SALARY(101, "Monthly Salary"),
    BONUS(104, "Bonus");

    /**
     * Stored as short; the constructor narrows the int, so a code must fit -32768 to 32767.
     */
    private final short value;

    private final String description;

    private MinistriesPaymentTypes(int value, String description) {
        this.value = (short) value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when no type has this value.
     */
    public static MinistriesPaymentTypes getPaymentTypeByValue(short value) {
        // Callers that read getDescription on the result need a code listed here.
        for (MinistriesPaymentTypes paymentType : MinistriesPaymentTypes.values()) {
            if (paymentType.value == value) {
                return paymentType;
            }
        }
        return null;
    }
}
