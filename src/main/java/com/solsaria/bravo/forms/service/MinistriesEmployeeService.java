package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.entity.MinistriesEmployee;

import java.math.BigDecimal;
import java.util.List;

/**
 * Operations on the stored Ministries employee records.
 */
public interface MinistriesEmployeeService {

    /**
     * Returns the saved row, which carries the generated id.
     */
    MinistriesEmployee add(MinistriesEmployee employee);

    List<MinistriesEmployee> getAll();

    void deleteById(long id);

    void deleteAll();

    long getCount();

    /**
     * Sum of amount minus deductions over the stored rows.
     */
    BigDecimal getTotalAmount();

    /**
     * Rows the Ministries validator rejects, in id order.
     */
    List<MinistriesEmployee> findIncompleteRecords();
}
