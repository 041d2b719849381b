package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.dao.WpsEmployeeRepository;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.service.AbstractEmployeeService;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import java.math.BigDecimal;

/**
 * Registered as a bean by WpsServiceConfiguration.
 */
public class WpsEmployeeServiceImpl extends AbstractEmployeeService<WpsEmployee> implements WpsEmployeeService {

	public WpsEmployeeServiceImpl(WpsEmployeeRepository wpsEmployeeRepository,
			EmployeeRecordsValidator<WpsEmployee> employeeRecordValidator) {
		super(wpsEmployeeRepository, employeeRecordValidator);
	}

	/**
	 * Sum of the net salaries, by the validator's formula: basic + extra income - deductions -
	 * social security.
	 */
	@Override
	public BigDecimal getTotalAmount() {
		// Each of the four amounts must be non-null. This is the same net formula the WPS
		// validator checks, e.g. 500 + 50 - 30 - 20 gives 500 per employee.
		return sum(employee -> employee.getBasicSalary().add(employee.getExtraIncome())
				.subtract(employee.getDeductions()).subtract(employee.getSocialSecurityDeductions()));
	}
}
