package com.solsaria.bravo.forms.enums;

/**
 * Simplified payment types; only a monthly salary adds the salary year and month to the consent.
 */
public enum AllSimplifiedPaymentTypesImpl {

    /**
     * Codes 101 and 104 match the same types in the WPS and Ministries enums; 102 and 103 have no
     * simplified type.
     */
    MONTHLY_SALARY(101, "Monthly Salary"),
    BONUS(104, "Bonus");

    private final int value;

    private final String description;

    private AllSimplifiedPaymentTypesImpl(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when no type has this value.
     */
    public static AllSimplifiedPaymentTypesImpl getPaymentTypeByValue(int value) {
        for (AllSimplifiedPaymentTypesImpl paymentType : AllSimplifiedPaymentTypesImpl.values()) {
            // The first match wins, so codes must stay unique.
            if (paymentType.value == value) {
                return paymentType;
            }
        }
        return null;
    }
}
