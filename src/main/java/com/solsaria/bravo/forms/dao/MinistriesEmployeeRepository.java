package com.solsaria.bravo.forms.dao;

import com.solsaria.bravo.forms.entity.MinistriesEmployee;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data repository for MinistriesEmployee rows keyed by a Long id.
 */
public interface MinistriesEmployeeRepository extends JpaRepository<MinistriesEmployee, Long> {
}
