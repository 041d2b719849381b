/*
 * Spring Data JPA repository giving CRUD, paging and sorting for WpsEmployee rows keyed by Long
 * ids.
 */
package com.solsaria.bravo.forms.dao;

import com.solsaria.bravo.forms.entity.WpsEmployee;

import org.springframework.data.jpa.repository.JpaRepository;

public interface WpsEmployeeRepository extends JpaRepository<WpsEmployee, Long> {
}
