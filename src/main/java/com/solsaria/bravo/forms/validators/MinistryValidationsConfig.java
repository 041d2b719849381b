/*
 * Registers MinistryEmployeeRecordValidator as a Spring bean under the EmployeeRecordsValidator
 * interface, so it can be injected for MinistriesEmployee records.
 */
package com.solsaria.bravo.forms.validators;

import com.solsaria.bravo.forms.entity.MinistriesEmployee;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MinistryValidationsConfig {

    @Bean
    public EmployeeRecordsValidator<MinistriesEmployee> ministryEmployeeRecordValidator(){
        return new MinistryEmployeeRecordValidator();
    }
}
