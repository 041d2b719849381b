/*
 * Spring configuration that builds the form and employer service beans, injecting each with its
 * JPA repository.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.dao.EmployerRepository;
import com.solsaria.bravo.forms.dao.FormRepository;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ServiceConfig {

    @Bean
    FormService formService(FormRepository formRepository) {
        return new FormServiceImpl(formRepository);
    }

    /**
     * EmployerServiceImpl receives the repository through its constructor.
     */
    @Bean
    EmployerService employerService(EmployerRepository employerRepository) {
        return new EmployerServiceImpl(employerRepository);
    }
}
