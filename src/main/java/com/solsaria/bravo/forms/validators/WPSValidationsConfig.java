/*
 * Registers the WPS record validator as a Spring bean typed by the generic interface, wiring in
 * the EmployerService from the context.
 */
package com.solsaria.bravo.forms.validators;

import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.service.EmployerService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WPSValidationsConfig {

	@Bean
	public EmployeeRecordsValidator<WpsEmployee> wPSEmployeeRecordValidator(EmployerService employerService) {
		return new WPSEmployeeRecordValidator(employerService);
	}

}
