/*
 * Holds one Ministries payment row as a JPA entity; the services save and list these rows, and the
 * Excel service writes the seven non-id fields in the order of its header.
 */
package com.solsaria.bravo.forms.entity;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

/**
 * One row of the Ministries grid; money keeps three decimals (baisas).
 */
@Entity
public class MinistriesEmployee {

    /**
     * Generated on first save and used to order rows, so rows built by either constructor have a
     * null id until saved.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String employeeName;

    private String accountNumber;

    private String employeeBank;

    private String idNumber;

    /**
     * Precision 15 with scale 3 allows twelve digits before the point; 250.5 is stored as 250.500.
     */
    @Column(precision = 15, scale = 3)
    private BigDecimal amount;

    /**
     * MinistriesEmployeeServiceImpl.getTotalAmount subtracts this from amount on every stored row,
     * so both must be set before a total is taken; an amount of 500.250 with deductions of 20.100
     * counts as 480.150.
     */
    @Column(precision = 15, scale = 3)
    private BigDecimal deductions;

    private String note;

    public MinistriesEmployee() {
    }

    public MinistriesEmployee(String employeeName, String accountNumber, String employeeBank, String idNumber,
                              BigDecimal amount, BigDecimal deductions, String note) {
        this.employeeName = employeeName;
        this.accountNumber = accountNumber;
        this.employeeBank = employeeBank;
        this.idNumber = idNumber;
        this.amount = amount;
        this.deductions = deductions;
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

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getDeductions() {
        return deductions;
    }

    public void setDeductions(BigDecimal deductions) {
        this.deductions = deductions;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
