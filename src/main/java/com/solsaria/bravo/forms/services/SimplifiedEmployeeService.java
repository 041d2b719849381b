/*
 * Contract for storing, fetching and deleting simplified employee records, plus aggregates: the
 * record count, a total amount, and the records flagged as incomplete.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

public interface SimplifiedEmployeeService {
    SimplifiedEmployee add(SimplifiedEmployee simplifiedEmployee);

    List<SimplifiedEmployee> getAll();

    Optional<SimplifiedEmployee> findById(long id);

    void deleteById(long id);

    void deleteAll();

    long getCount();

    BigDecimal getTotalAmount();

    List<SimplifiedEmployee> findIncompleteRecords();
}
