package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

/**
 * The employee operations the three forms share: rows are listed in id order, since the paste
 * services find their starting row by position, and a row is incomplete when the form's validator
 * does not pass it.
 */
public abstract class AbstractEmployeeService<T> {

    private final JpaRepository<T, Long> repository;
    private final EmployeeRecordsValidator<T> validator;

    protected AbstractEmployeeService(JpaRepository<T, Long> repository, EmployeeRecordsValidator<T> validator) {
        this.repository = repository;
        this.validator = validator;
    }

    public T add(T employee) {
        return repository.save(employee);
    }

    public List<T> getAll() {
        // Sorting by id fixes the order the files and paste services see; without a sort the
        // database guarantees none.
        return repository.findAll(Sort.by("id"));
    }

    public Optional<T> findById(long id) {
        return repository.findById(id);
    }

    public void deleteById(long id) {
        repository.deleteById(id);
    }

    public void deleteAll() {
        repository.deleteAll();
    }

    public long getCount() {
        return repository.count();
    }

    public List<T> findIncompleteRecords() {
        // Loads every row and filters in memory; an empty table gives an empty list.
        return getAll().stream().filter(employee -> !validator.isEmployeeRecordComplete(employee)).toList();
    }

    /**
     * Sum of one amount per row with the three decimals of the baisas, which the consent classes
     * read after the decimal point.
     */
    protected BigDecimal sum(Function<T, BigDecimal> amount) {
        // Starts at zero, so no rows give 0.000; setScale pads, e.g. 12.5 to 12.500. A null amount
        // from any row makes add throw.
        return getAll().stream().map(amount).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(3, RoundingMode.HALF_UP);
    }
}
