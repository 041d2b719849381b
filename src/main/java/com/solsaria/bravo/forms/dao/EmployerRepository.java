/*
 * Spring Data JPA repository giving CRUD access to Employer entities by Long id.
 */
package com.solsaria.bravo.forms.dao;

import com.solsaria.bravo.forms.entity.Employer;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EmployerRepository extends JpaRepository<Employer, Long> {}
