/*
 * Read-only contract that exposes every stored Form.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.entity.Form;

import java.util.List;

public interface FormService {

    List<Form> getAll();

}
