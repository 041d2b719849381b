/*
 * Contract for adding, listing, finding, counting, totalling and deleting WpsEmployee records,
 * plus finding those the implementation deems incomplete.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.entity.WpsEmployee;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

public interface WpsEmployeeService {

	public WpsEmployee add(WpsEmployee employee);

	public List<WpsEmployee> getAll();

	public Optional<WpsEmployee> findById(long id);

	public void deleteById(long id);

	public void deleteAll();

	public long getCount();

	BigDecimal getTotalAmount();
	
	List<WpsEmployee> findIncompleteRecords();
}
