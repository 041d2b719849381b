/*
 * Decides whether a simplified employee record is complete by joining checks with short-circuit
 * AND. The checks are: required fields not blank, a positive amount, a bank known to Banks, the
 * account number length, the name format, and the note format when a note is present.
 */
package com.solsaria.bravo.forms.validators;

import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.enums.Banks;
import com.solsaria.bravo.forms.utils.ParametersUtils;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class SimplifiedEmployeeRecordValidator implements EmployeeRecordsValidator<SimplifiedEmployee> {

    @Override
    public boolean isEmployeeRecordComplete(SimplifiedEmployee employee) {
        // The blank check runs first so the later length() and equalsIgnoreCase calls get non-null
        // strings; the first failing check ends evaluation.
        return !isBlank(employee.getAccountNumber(), employee.getEmployeeBank(), employee.getEmployeeName())
                && validateAmount(employee)
                && Objects.nonNull(Banks.getBankByValue(employee.getEmployeeBank()))
                && validateAccountNumberLength(employee.getAccountNumber(), employee.getEmployeeBank())
                && validateEmployeeName(employee)
                && validateNotesIfExists(employee);
    }

    private boolean validateAmount(SimplifiedEmployee employee) {
        // Zero and negative amounts fail; for example 0.00 compares equal to ZERO and is rejected.
        return employee.getAmount().compareTo(BigDecimal.ZERO) > 0;
    }

    private boolean validateNotesIfExists(SimplifiedEmployee employee) {
        // A null, empty or whitespace-only note passes; any other note may hold only letters,
        // digits and spaces.
        if (!StringUtils.isBlank(employee.getNote())) {
            return StringUtils.isAlphanumericSpace(employee.getNote());
        }
        return true;
    }

    private boolean validateEmployeeName(SimplifiedEmployee employee) {
        // Allows up to 70 characters of letters and spaces only, so digits, hyphens or apostrophes
        // fail.
        return employee.getEmployeeName().length() <= 70 && StringUtils.isAlphaSpace(employee.getEmployeeName());
    }

    private boolean validateAccountNumberLength(String accountNumber, String employeeBank) {
        // Every bank caps account numbers at 35 characters; for the on-us bank the length must
        // also equal one of the two ParametersUtils lengths.
        boolean valid = accountNumber.length() <= 35;
        if (isOnUs(employeeBank)) {
            valid = valid && (accountNumber.length() == ParametersUtils.BANK_ACCOUNT_NUMBER_LENGTH
                    || accountNumber.length() == ParametersUtils.IBAN_NUMBER_LENGTH);
        }
        return valid;
    }

    private boolean isOnUs(String employeeBank) {
        // Bank code of the on-us bank
        return employeeBank.equalsIgnoreCase("BDOFOMRUMIB");
    }

    /**
     * Returns true as soon as any argument is null, empty or whitespace only.
     */
    private boolean isBlank(String... values) {
        for (String value : values) {
            if (StringUtils.isBlank(value))
                return true;
        }
        return false;
    }
}
