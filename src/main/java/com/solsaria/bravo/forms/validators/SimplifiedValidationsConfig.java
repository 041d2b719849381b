/*
 * Registers SimplifiedEmployeeRecordValidator as the Spring bean for
 * EmployeeRecordsValidator<SimplifiedEmployee>, so components can inject it by that generic type.
 */
package com.solsaria.bravo.forms.validators;

import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SimplifiedValidationsConfig {
    @Bean
    public EmployeeRecordsValidator<SimplifiedEmployee> simplifiedEmployeeRecordValidator() {
        return new SimplifiedEmployeeRecordValidator();
    }
}
