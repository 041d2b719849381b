/*
 * Contract for reading and maintaining Employer records, including lookups for three specific
 * employers and plain CRUD by id.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.entity.Employer;

import java.util.List;

public interface EmployerService {

    Employer getSimplifiedEmployer();

    Employer getWpsEmployer();

    Employer getMinistriesEmployer();

    List<Employer> getAll();

    Employer getById(Long id);

    void add(Employer employer);

    void delete(Long id);

    void update(Employer employer);
}
