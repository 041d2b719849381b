/*
 * Registers the simplified-flow services as Spring beans, building each implementation by hand
 * from its dependencies. The SimplifiedEmployeeService bean is built from the repository and a
 * record validator for SimplifiedEmployee. That single bean instance is then injected into the
 * Excel, paste-event and PDF service beans, so all three share it.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.dao.SimplifiedEmployeeRepository;
import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.service.PasteEventDataService;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SimplifiedServiceConfig {

    @Bean
    SimplifiedEmployeeService simplifiedEmployeeService(SimplifiedEmployeeRepository simplifiedEmployeeRepository, EmployeeRecordsValidator<SimplifiedEmployee> employeeRecordValidator){
        return new SimplifiedEmployeeServiceImpl(simplifiedEmployeeRepository, employeeRecordValidator);
    }

    @Bean
    SimplifiedExcelGenerationService simplifiedExcelGenerationService(EmployerService employerService, SimplifiedEmployeeService simplifiedEmployeeService){
        return new SimplifiedExcelGenerationServiceImpl(employerService, simplifiedEmployeeService);
    }

    /**
     * The bean name defaults to the method name, simplifiedPasteEventDataService, which callers
     * can use to select this PasteEventDataService implementation by name.
     */
    @Bean
    PasteEventDataService simplifiedPasteEventDataService(SimplifiedEmployeeService simplifiedEmployeeService){
        return new SimplifiedPasteEventDataServiceImpl(simplifiedEmployeeService);
    }

    @Bean
    SimplifiedPdfGenerationService simplifiedPdfGenerationService(SimplifiedEmployeeService simplifiedEmployeeService, EmployerService employerService){
        return new SimplifiedPdfGenerationServiceImpl(simplifiedEmployeeService, employerService);
    }
}
