/*
 * Registers the services as Spring beans by hand, building the employee service from the
 * repository and validator and passing it, with the employer service, to the PDF, Excel and
 * paste-event services.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.dao.WpsEmployeeRepository;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.service.PasteEventDataService;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WpsServiceConfiguration {

	@Bean
	WpsPdfGenerationService wpsPdfGenerationService(WpsEmployeeService wpsEmployeeService, EmployerService employerService) {
		return new WpsPdfGenerationServiceImpl(wpsEmployeeService, employerService);
	}
	@Bean
	WpsExcelGenerationService wpsExcelGenerationService(WpsEmployeeService wpsEmployeeService,
			EmployerService employerService) {
		return new WpsExcelGenerationServiceImpl(wpsEmployeeService, employerService);
	}

	/**
	 * The other three beans take this one as a parameter, so Spring creates it first.
	 */
	@Bean
	WpsEmployeeService wpsEmployeeService(WpsEmployeeRepository wpsEmployeeRepository, EmployeeRecordsValidator<WpsEmployee> employeeRecordValidator) {
		return new WpsEmployeeServiceImpl(wpsEmployeeRepository,employeeRecordValidator);
	}
	
	/**
	 * Spring names this bean after the method, wpsPasteEventDataService, the name to qualify by
	 * when injecting a PasteEventDataService.
	 */
	@Bean
	PasteEventDataService wpsPasteEventDataService(WpsEmployeeService wpsEmployeeService) {
		return new WpsPasteEventDataServiceImpl(wpsEmployeeService);
	}
}
