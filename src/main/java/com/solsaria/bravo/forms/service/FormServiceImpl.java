/*
 * Implements FormService by delegating straight to FormRepository; it is instantiated by
 * ServiceConfig rather than by component scanning.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.dao.FormRepository;
import com.solsaria.bravo.forms.entity.Form;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public class FormServiceImpl implements FormService {

    private final FormRepository formRepository;

    public FormServiceImpl(FormRepository formRepository) {
        this.formRepository = formRepository;
    }

    /**
     * Returns every row from findAll, so the result grows with the table.
     */
    @Override
    @Transactional
    public List<Form> getAll() {
        return formRepository.findAll();
    }

}
