/*
 * Holds the employer details of one form as a JPA entity, read by the consent and Excel services
 * through plain getters and setters; the primitive fields start at zero or false on a new object,
 * while the text and date fields stay null until set.
 */
package com.solsaria.bravo.forms.entity;

import java.util.Date;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

/**
 * The employer of one form; its id is the id of that form (1 WPS, 2 Ministries, 3 Simplified) and is
 * assigned by the caller.
 */
@Entity
public class Employer {

    /**
     * With no generated value, the id must be set before saving, and saving under an id already
     * stored replaces that row.
     */
    @Id
    private Long id;

    private String employerName;

    private String payerCr;

    private String emailAddress;

    private String phoneNumber;

    private String debtorAccountNumber;

    /**
     * Kept as a short code that MinistriesPaymentTypes and WpsPaymentTypes look up; on the
     * Ministries consent, 101 adds the salary year and month rows and 104 does not.
     */
    private short paymentType;

    /**
     * Printed as dd/MM/yyyy on the Ministries consent, below the generation date.
     */
    private Date valueDate;

    private int paymentYear;

    private int paymentMonth;

    /**
     * When true, the Ministries consent adds the delivery person's name and id rows and passes the
     * flag on to the terms table.
     */
    private boolean deliveryRequired;

    private String deliveryPersonName;

    private String deliveryPersonId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getPayerCr() {
        return payerCr;
    }

    public void setPayerCr(String payerCr) {
        this.payerCr = payerCr;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDebtorAccountNumber() {
        return debtorAccountNumber;
    }

    public void setDebtorAccountNumber(String debtorAccountNumber) {
        this.debtorAccountNumber = debtorAccountNumber;
    }

    public short getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(short paymentType) {
        this.paymentType = paymentType;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public int getPaymentYear() {
        return paymentYear;
    }

    public void setPaymentYear(int paymentYear) {
        this.paymentYear = paymentYear;
    }

    public int getPaymentMonth() {
        return paymentMonth;
    }

    public void setPaymentMonth(int paymentMonth) {
        this.paymentMonth = paymentMonth;
    }

    public boolean isDeliveryRequired() {
        return deliveryRequired;
    }

    public void setDeliveryRequired(boolean deliveryRequired) {
        this.deliveryRequired = deliveryRequired;
    }

    public String getDeliveryPersonName() {
        return deliveryPersonName;
    }

    public void setDeliveryPersonName(String deliveryPersonName) {
        this.deliveryPersonName = deliveryPersonName;
    }

    public String getDeliveryPersonId() {
        return deliveryPersonId;
    }

    public void setDeliveryPersonId(String deliveryPersonId) {
        this.deliveryPersonId = deliveryPersonId;
    }
}
