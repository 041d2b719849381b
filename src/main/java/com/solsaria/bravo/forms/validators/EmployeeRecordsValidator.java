/*
 * Declares a generic, one-method completeness check over records of any type T.
 */
package com.solsaria.bravo.forms.validators;

public interface EmployeeRecordsValidator<T> {
    /**
     * What counts as complete is left to each implementation.
     */
    public boolean isEmployeeRecordComplete(T record);
}
