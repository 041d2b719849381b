/*
 * Simplified employee records run on the shared AbstractEmployeeService, which is handed this
 * form's repository and validator; the only form-specific logic here is how the total is worked
 * out.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.dao.SimplifiedEmployeeRepository;
import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.service.AbstractEmployeeService;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import java.math.BigDecimal;

/**
 * Registered as a bean by SimplifiedServiceConfig.
 */
public class SimplifiedEmployeeServiceImpl extends AbstractEmployeeService<SimplifiedEmployee>
        implements SimplifiedEmployeeService {

    public SimplifiedEmployeeServiceImpl(SimplifiedEmployeeRepository simplifiedEmployeeRepository,
                                         EmployeeRecordsValidator<SimplifiedEmployee> employeeRecordValidator) {
        super(simplifiedEmployeeRepository, employeeRecordValidator);
    }

    @Override
    public BigDecimal getTotalAmount() {
        // The total is each record's amount summed through the inherited sum helper, with no
        // deductions taken off as the WPS total does.
        return sum(SimplifiedEmployee::getAmount);
    }
}
