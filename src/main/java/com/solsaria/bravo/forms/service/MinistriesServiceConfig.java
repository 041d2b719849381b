/*
 * Creates the four Ministries service beans; Spring builds the employee service before the Excel,
 * PDF and paste beans, which take it as a parameter, and supplies the shared EmployerService to
 * the two file services.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.dao.MinistriesEmployeeRepository;
import com.solsaria.bravo.forms.entity.MinistriesEmployee;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Wires the Ministries services as Spring beans, as WpsServiceConfiguration and
 * SimplifiedServiceConfig do theirs; the paste bean's name is the one MinistryPaymentsAppController
 * asks for.
 */
@Configuration
public class MinistriesServiceConfig {

    /**
     * Spring picks the validator bean by its generic type, EmployeeRecordsValidator of
     * MinistriesEmployee.
     */
    @Bean
    MinistriesEmployeeService ministriesEmployeeService(MinistriesEmployeeRepository ministriesEmployeeRepository,
                                                        EmployeeRecordsValidator<MinistriesEmployee> employeeRecordValidator) {
        return new MinistriesEmployeeServiceImpl(ministriesEmployeeRepository, employeeRecordValidator);
    }

    /**
     * Both file services receive the same employee service bean, so their rows and totals come
     * from one place.
     */
    @Bean
    MinistriesExcelGenerationService ministriesExcelGenerationService(MinistriesEmployeeService ministriesEmployeeService,
                                                                      EmployerService employerService) {
        return new MinistriesExcelGenerationServiceImpl(ministriesEmployeeService, employerService);
    }

    @Bean
    MinistriesPdfGenerationService ministriesPdfGenerationService(MinistriesEmployeeService ministriesEmployeeService,
                                                                  EmployerService employerService) {
        return new MinistriesPdfGenerationServiceImpl(ministriesEmployeeService, employerService);
    }

    /**
     * The bean's name comes from this method's name, so renaming the method changes the name the
     * controller looks up.
     */
    @Bean
    PasteEventDataService ministriesPasteEventDataService(MinistriesEmployeeService ministriesEmployeeService) {
        return new MinistriesPasteEventDataServiceImpl(ministriesEmployeeService);
    }
}
