/*
 * Spring Data JPA repository giving CRUD access to Form entities by Long id.
 */
package com.solsaria.bravo.forms.dao;

import com.solsaria.bravo.forms.entity.Form;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FormRepository extends JpaRepository<Form, Long> {

}
