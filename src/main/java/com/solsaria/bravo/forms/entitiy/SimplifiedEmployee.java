/*
 * Holds one Simplified payment row as a JPA entity: the no-argument constructor serves JPA, the
 * five-argument one fills every field but the id, and getters and setters give plain field access.
 */
package com.solsaria.bravo.forms.entitiy;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

/**
 * One row of the Simplified grid; the amount keeps three decimals (baisas).
 */
@Entity
public class SimplifiedEmployee {

    /**
     * The id is generated when the row is first saved, so it stays null on rows built with either
     * constructor until then; the services list rows in id order.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String employeeName;

    private String accountNumber;

    private String employeeBank;

    /**
     * A column of precision 15 and scale 3 takes up to twelve digits before the point, so 1234.5
     * is stored as 1234.500.
     */
    @Column(precision = 15, scale = 3)
    private BigDecimal amount;

    private String note;

    public SimplifiedEmployee() {
    }

    public SimplifiedEmployee(String employeeName, String accountNumber, String employeeBank, BigDecimal amount,
                              String note) {
        this.employeeName = employeeName;
        this.accountNumber = accountNumber;
        this.employeeBank = employeeBank;
        this.amount = amount;
        this.note = note;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getEmployeeBank() {
        return employeeBank;
    }

    public void setEmployeeBank(String employeeBank) {
        this.employeeBank = employeeBank;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
