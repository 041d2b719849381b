/*
 * Looks up, saves and removes employers through the repository, with the three form getters each
 * reading the employer stored under its form's fixed id.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.dao.EmployerRepository;
import com.solsaria.bravo.forms.entity.Employer;

import java.util.List;

/**
 * Each form keeps one employer whose id is the form's id. Registered as a bean by ServiceConfig.
 */
public class EmployerServiceImpl implements EmployerService {

    private static final long WPS_FORM_ID = 1;
    private static final long MINISTRIES_FORM_ID = 2;
    private static final long SIMPLIFIED_FORM_ID = 3;

    private final EmployerRepository employerRepository;

    public EmployerServiceImpl(EmployerRepository employerRepository) {
        this.employerRepository = employerRepository;
    }

    @Override
    public Employer getSimplifiedEmployer() {
        // Reads id 3, so it gives null until an employer has been saved for the Simplified form.
        return getById(SIMPLIFIED_FORM_ID);
    }

    @Override
    public Employer getWpsEmployer() {
        return getById(WPS_FORM_ID);
    }

    @Override
    public Employer getMinistriesEmployer() {
        return getById(MINISTRIES_FORM_ID);
    }

    @Override
    public List<Employer> getAll() {
        // Unsorted, unlike the employee lists, which are ordered by id.
        return employerRepository.findAll();
    }

    /**
     * Returns null when no employer is saved under this id.
     */
    @Override
    public Employer getById(Long id) {
        return employerRepository.findById(id).orElse(null);
    }

    /**
     * add and update both call save; since the id is assigned rather than generated, either one
     * inserts a new row or replaces the row already stored under that id.
     */
    @Override
    public void add(Employer employer) {
        employerRepository.save(employer);
    }

    @Override
    public void delete(Long id) {
        employerRepository.deleteById(id);
    }

    @Override
    public void update(Employer employer) {
        employerRepository.save(employer);
    }
}
