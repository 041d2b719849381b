/*
 * Decides whether a MinistriesEmployee record is complete through a chain of checks that all must
 * pass. It rejects a blank account number, bank, name or ID first, then applies the amount,
 * bank/account, name, ID and note rules in order, stopping at the first failure.
 */
package com.solsaria.bravo.forms.validators;

import com.solsaria.bravo.forms.entity.MinistriesEmployee;
import com.solsaria.bravo.forms.enums.Banks;
import com.solsaria.bravo.forms.utils.ParametersUtils;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class MinistryEmployeeRecordValidator implements EmployeeRecordsValidator<MinistriesEmployee> {

    @Override
    public boolean isEmployeeRecordComplete(MinistriesEmployee employee) {
        // The blank check runs first so that the later length() calls on these four fields never
        // see a blank or null value.
        return !isBlank(
                employee.getAccountNumber(),
                employee.getEmployeeBank(),
                employee.getEmployeeName(),
                employee.getIdNumber()
        ) && validateAmount(employee)
                && validateBankAndAccount(employee)
                && validateName(employee.getEmployeeName())
                && validateIdNum(employee)
                && validateNotes(employee);
    }

    private boolean validateNotes(MinistriesEmployee employee) {
        // A blank note passes; otherwise only letters, digits and spaces are allowed.
        return !isBlank(employee.getNote()) ? StringUtils.isAlphanumericSpace(employee.getNote()) : true;
    }

    private boolean validateBankAndAccount(MinistriesEmployee employee) {
        return Objects.nonNull(Banks.getBankByValue(employee.getEmployeeBank()))
                && isValidAccountLength(employee);
    }

    private boolean validateAmount(MinistriesEmployee employee) {
        // Amount must be positive and stay positive after deductions: 100 with deductions of 30
        // nets 70 and passes, while deductions of 100 net 0 and fail.
        return employee.getAmount().compareTo(BigDecimal.ZERO) > 0 && employee.getAmount().subtract(employee.getDeductions()).compareTo(BigDecimal.ZERO) > 0;
    }

    private boolean validateIdNum(MinistriesEmployee employee) {
        // Allows at most 16 characters, letters and digits only.
        return employee.getIdNumber().length() < 17 && isAlphanumeric(employee.getIdNumber());
    }

    private boolean isAlphanumeric(String value) {
        return StringUtils.isAlphanumeric(value);
    }

    private boolean validateName(String name) {
        // Allows at most 69 characters, letters and spaces only.
        return name.length() < 70 && StringUtils.isAlphaSpace(name);
    }


    private boolean isValidAccountLength(MinistriesEmployee employee) {
        int accountLength = employee.getAccountNumber().length();
        // Every account is capped at 35 characters, and on-us accounts must also match one of the
        // two ParametersUtils lengths.
        boolean valid = accountLength <= 35;

        // accounts at the on-us bank must be 14 or 23 characters long
        if (isOnUs(employee.getEmployeeBank()))
            valid = valid && (
                    employee.getAccountNumber().length() == ParametersUtils.BANK_ACCOUNT_NUMBER_LENGTH ||
                            employee.getAccountNumber().length() == ParametersUtils.IBAN_NUMBER_LENGTH
            );
        return valid;
    }

    private boolean isOnUs(String employeeBank) {
        // Matches the bank value against one fixed code, ignoring case.
        return employeeBank.equalsIgnoreCase("BDOFOMRUMIB");
    }

    private boolean isBlank(String... values) {
        // Returns true as soon as any argument is blank, and false when no arguments are given.
        for (String value : values) {
            if (StringUtils.isBlank(value))
                return true;
        }
        return false;
    }
}
