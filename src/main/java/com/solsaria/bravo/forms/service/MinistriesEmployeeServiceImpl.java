/*
 * Adds the Ministries total to the shared employee operations, which do the listing, deleting,
 * counting and completeness checks through the repository and validator passed to the base class.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.dao.MinistriesEmployeeRepository;
import com.solsaria.bravo.forms.entity.MinistriesEmployee;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import java.math.BigDecimal;

/**
 * Registered as a bean by MinistriesServiceConfig.
 */
public class MinistriesEmployeeServiceImpl extends AbstractEmployeeService<MinistriesEmployee>
        implements MinistriesEmployeeService {

    public MinistriesEmployeeServiceImpl(MinistriesEmployeeRepository ministriesEmployeeRepository,
                                         EmployeeRecordsValidator<MinistriesEmployee> employeeRecordValidator) {
        super(ministriesEmployeeRepository, employeeRecordValidator);
    }

    @Override
    public BigDecimal getTotalAmount() {
        // Each row contributes amount minus deductions; sum then adds these from zero and rounds
        // to three decimals, so an empty table gives 0.000.
        return sum(employee -> employee.getAmount().subtract(employee.getDeductions()));
    }
}
