/*
 * Spring Data JPA repository giving CRUD and paging for SimplifiedEmployee entities, keyed by Long
 * IDs.
 */
package com.solsaria.bravo.forms.dao;

import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SimplifiedEmployeeRepository extends JpaRepository<SimplifiedEmployee, Long> {
}
