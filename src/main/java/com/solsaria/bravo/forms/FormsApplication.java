package com.solsaria.bravo.forms;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.data.repository.init.Jackson2RepositoryPopulatorFactoryBean;

/**
 * Starts the forms tool; scanning from this package finds the configurations, controllers,
 * entities and repositories of every package below it.
 */
@SpringBootApplication
public class FormsApplication {

    public static void main(String[] args) {
        // Starts the embedded server; the populator bean below fills the repositories once the
        // context has started.
        SpringApplication.run(FormsApplication.class, args);
    }

    /**
     * Saves the three forms of forms.json at every start; their ids are fixed, so a restart
     * replaces them instead of adding more.
     */
    @Bean
    Jackson2RepositoryPopulatorFactoryBean formsPopulator() {
        Jackson2RepositoryPopulatorFactoryBean populator = new Jackson2RepositoryPopulatorFactoryBean();
        // Each object in forms.json must name its entity class under "_class" so the populator can
        // find the matching repository.
        populator.setResources(new Resource[] { new ClassPathResource("forms.json") });
        return populator;
    }
}
