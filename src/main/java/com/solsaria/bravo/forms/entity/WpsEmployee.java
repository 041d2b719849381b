/*
 * Holds one WPS payment row as a JPA entity, with identity, bank, working time and four money
 * fields; the eleven-argument constructor fills every field but the id, and the no-argument one
 * serves JPA.
 */
package com.solsaria.bravo.forms.entity;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

/**
 * One row of the WPS grid; money keeps three decimals (baisas).
 */
@Entity
public class WpsEmployee {

	/**
	 * Generated on first save, so it is null on a new object until the repository stores it.
	 */
	@Id
	@GeneratedValue
	private Long id;

	/**
	 * Kept as raw text; IdTypes.getIdTypeByValue turns C or P into an enum case-sensitively and
	 * gives null for any other value, lower case included.
	 */
	private String idType;

	private String idNumber;

	private String employeeName;

	private String employeeBank;

	private String accountNumber;

	/**
	 * workingDays and extraHours are primitive ints, so a row built with the no-argument
	 * constructor holds 0 for them rather than null.
	 */
	private int workingDays;

	private int extraHours;

	/**
	 * Each money column has precision 15 and scale 3, up to twelve digits before the point; 1500
	 * is stored as 1500.000.
	 */
	@Column(precision = 15, scale = 3)
	private BigDecimal basicSalary;

	@Column(precision = 15, scale = 3)
	private BigDecimal extraIncome;

	@Column(precision = 15, scale = 3)
	private BigDecimal deductions;

	@Column(precision = 15, scale = 3)
	private BigDecimal socialSecurityDeductions;

	/**
	 * Leaves all four money fields null and both counts at 0 until setters fill them.
	 */
	public WpsEmployee() {
	}

	public WpsEmployee(String idType, String idNumber, String employeeName, String employeeBank, String accountNumber,
			int workingDays, int extraHours, BigDecimal basicSalary, BigDecimal extraIncome, BigDecimal deductions,
			BigDecimal socialSecurityDeductions) {
		this.idType = idType;
		this.idNumber = idNumber;
		this.employeeName = employeeName;
		this.employeeBank = employeeBank;
		this.accountNumber = accountNumber;
		this.workingDays = workingDays;
		this.extraHours = extraHours;
		this.basicSalary = basicSalary;
		this.extraIncome = extraIncome;
		this.deductions = deductions;
		this.socialSecurityDeductions = socialSecurityDeductions;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeBank() {
		return employeeBank;
	}

	public void setEmployeeBank(String employeeBank) {
		this.employeeBank = employeeBank;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public int getWorkingDays() {
		return workingDays;
	}

	public void setWorkingDays(int workingDays) {
		this.workingDays = workingDays;
	}

	public int getExtraHours() {
		return extraHours;
	}

	public void setExtraHours(int extraHours) {
		this.extraHours = extraHours;
	}

	public BigDecimal getBasicSalary() {
		return basicSalary;
	}

	public void setBasicSalary(BigDecimal basicSalary) {
		this.basicSalary = basicSalary;
	}

	public BigDecimal getExtraIncome() {
		return extraIncome;
	}

	public void setExtraIncome(BigDecimal extraIncome) {
		this.extraIncome = extraIncome;
	}

	public BigDecimal getDeductions() {
		return deductions;
	}

	public void setDeductions(BigDecimal deductions) {
		this.deductions = deductions;
	}

	public BigDecimal getSocialSecurityDeductions() {
		return socialSecurityDeductions;
	}

	public void setSocialSecurityDeductions(BigDecimal socialSecurityDeductions) {
		this.socialSecurityDeductions = socialSecurityDeductions;
	}
}
