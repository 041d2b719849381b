/*
 * Decides whether a WPS employee record is complete by chaining short-circuit checks: salary
 * limits when an employer is configured, then required fields, then enum lookups, ID format,
 * account length and name. Each private check returns a boolean, and the first failure makes the
 * whole result false. The only state is the injected EmployerService, queried once per call.
 */
package com.solsaria.bravo.forms.validators;

import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.enums.Banks;
import com.solsaria.bravo.forms.enums.IdTypes;
import com.solsaria.bravo.forms.enums.WpsPaymentTypes;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.utils.ParametersUtils;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class WPSEmployeeRecordValidator implements EmployeeRecordsValidator<WpsEmployee> {
	private final EmployerService employerService;

	public WPSEmployeeRecordValidator(EmployerService employerService) {
		this.employerService = employerService;

	}

	@Override
	public boolean isEmployeeRecordComplete(WpsEmployee employee) {
		// The employer is fetched on every call; when it is null the salary checks are skipped and
		// only the field checks decide.
		Employer employer = employerService.getWpsEmployer();
		if (employer != null && !validateBasicAndNetSalary(employee, employer))
			return false;
		// This blank check runs first because the later checks call length() and switch on these
		// strings, which would throw on null.
		if (isBlank(employee.getIdType(), employee.getAccountNumber(), employee.getEmployeeBank(),
				employee.getEmployeeName(), employee.getIdNumber()))
			return false;

		return checkNonNull(employee) && validateIdType(employee)
				&& validateAccountNumber(employee.getAccountNumber(), employee.getEmployeeBank())
				&& validateEmployeeName(employee);
	}

	private boolean checkNonNull(WpsEmployee employee) {
		// Both codes must resolve through their enum lookups, so an id type or bank that is not
		// blank but is unknown fails here.
		return Objects.nonNull(IdTypes.getIdTypeByValue(employee.getIdType()))
				&& Objects.nonNull(Banks.getBankByValue(employee.getEmployeeBank()));

	}

	private boolean validateEmployeeName(WpsEmployee employee) {
		// Only letters and spaces are allowed, up to 70 characters; digits or punctuation such as
		// hyphens fail.
		return employee.getEmployeeName().length() <= 70 && StringUtils.isAlphaSpace(employee.getEmployeeName());

	}

	private boolean validateAccountNumber(String accountNumber, String employeeBank) {
		boolean validAccountLength = accountNumber.length() <= 35;
		/*
		 * on-us account numbers must additionally be 14 or 23 characters long.
		 */
		if (isOnUs(employeeBank))
			return validAccountLength && (accountNumber.length() == ParametersUtils.BANK_ACCOUNT_NUMBER_LENGTH
					|| accountNumber.length() == ParametersUtils.IBAN_NUMBER_LENGTH);
		return validAccountLength;
	}

	private boolean isOnUs(String employeeBank) {
		// This is a case-insensitive match against one fixed bank code, and only that bank gets
		// the stricter length rule.
		return employeeBank.equalsIgnoreCase("BDOFOMRUMIB");
	}

	private boolean validateIdType(WpsEmployee employee) {
		switch (employee.getIdType()) {
		case "C":
			return StringUtils.isNumeric(employee.getIdNumber());
		case "P":
			return StringUtils.isAlphanumeric(employee.getIdNumber());
		/*
		 * any other id type is not valid.
		 */
		default:
			return false;
		}
	}

	private boolean validateBasicAndNetSalary(WpsEmployee employee, Employer employer) {
		BigDecimal basicSalary = employee.getBasicSalary();

		// The upper bound is inclusive: 999999999.999 passes, while 1000000000 fails.
		boolean maxBasicSalary = new BigDecimal("999999999.999").compareTo(basicSalary) >= 0;
		if (employer.getPaymentType() == WpsPaymentTypes.MONTHLY_SALARY.getValue())
			/*
			 * payment type 101 requires a positive basic salary
			 */
			return maxBasicSalary && BigDecimal.ZERO.compareTo(basicSalary) < 0
					&& compareToZero(getNetSalary(employee)) >= 0;
		/*
		 * other payment types require a positive net salary
		 */
		return maxBasicSalary && compareToZero(basicSalary) >= 0 && compareToZero(getNetSalary(employee)) > 0;
	}

	private int compareToZero(BigDecimal amount) {
		return amount.compareTo(BigDecimal.ZERO);
	}

	private BigDecimal getNetSalary(WpsEmployee employee) {
		// For example, basic 500 plus extra 50, minus deductions 100, minus social security 30,
		// gives 420.
		return employee.getBasicSalary().add(employee.getExtraIncome()).subtract(employee.getDeductions())
				.subtract(employee.getSocialSecurityDeductions());
	}

	private boolean isBlank(String... strings) {
		// Returns true as soon as any argument is null, empty or whitespace-only.
		for (String string : strings) {
			if (StringUtils.isBlank(string))
				return true;
		}
		return false;
	}

}
