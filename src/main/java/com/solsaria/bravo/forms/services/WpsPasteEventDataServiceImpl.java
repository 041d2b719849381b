package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.dto.PasteEventDataObject;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.service.PasteEventDataService;
import com.solsaria.bravo.forms.utils.ParametersUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Applies a pasted column of values to consecutive WPS rows from the row with the given id,
 * creating rows when the paste runs past the end; handled as the Ministries and Simplified pastes
 * are.
 */
public class WpsPasteEventDataServiceImpl implements PasteEventDataService {

	/**
	 * Keyed by the field name upper-cased, so the field may be named in any case. Account numbers
	 * keep only letters and digits, names and codes are upper-cased, a value that is no number
	 * becomes 0.
	 */
	private static final Map<String, BiConsumer<WpsEmployee, String>> FIELD_SETTERS = Map.ofEntries(
			Map.entry("IDTYPE", (employee, value) -> employee.setIdType(value.toUpperCase().trim())),
			Map.entry("IDNUMBER", (employee, value) -> employee.setIdNumber(value.trim())),
			Map.entry("EMPLOYEENAME", (employee, value) -> employee.setEmployeeName(value.toUpperCase().trim())),
			Map.entry("EMPLOYEEBANK", (employee, value) -> employee.setEmployeeBank(value.toUpperCase().trim())),
			Map.entry("ACCOUNTNUMBER",
					(employee, value) -> employee.setAccountNumber(value.replaceAll("[^a-zA-Z0-9]", ""))),
			Map.entry("WORKINGDAYS", (employee, value) -> employee.setWorkingDays(toNumber(value).intValue())),
			Map.entry("EXTRAHOURS", (employee, value) -> employee.setExtraHours(toNumber(value).intValue())),
			Map.entry("BASICSALARY", (employee, value) -> employee.setBasicSalary(toNumber(value))),
			Map.entry("EXTRAINCOME", (employee, value) -> employee.setExtraIncome(toNumber(value))),
			Map.entry("DEDUCTIONS", (employee, value) -> employee.setDeductions(toNumber(value))),
			Map.entry("SOCIALSECURITYDEDUCTIONS",
					(employee, value) -> employee.setSocialSecurityDeductions(toNumber(value))));

	private final WpsEmployeeService wpsEmployeeService;

	public WpsPasteEventDataServiceImpl(WpsEmployeeService wpsEmployeeService) {
		this.wpsEmployeeService = wpsEmployeeService;
	}

	@Override
	public ResponseEntity<String> handlePasteEventObject(PasteEventDataObject payloadObj) {
		// The list is changed in place by the removals below, so it must be modifiable or remove
		// throws UnsupportedOperationException.
		List<String> payloadList = payloadObj.getPayload();
		if (payloadList.isEmpty())
			return ResponseEntity.status(HttpStatus.NO_CONTENT).build();
		// Only an empty first or last value is dropped, as spreadsheet copies often carry one.
		if (payloadList.get(0).isEmpty())
			payloadList.remove(0);
		// This is checked again after the first removal, so a payload holding one empty value
		// stops here before the last element is read.
		if (payloadList.isEmpty())
			return ResponseEntity.badRequest().body("Arraylist is empty");
		if (payloadList.get(payloadList.size() - 1).isEmpty())
			payloadList.remove(payloadList.size() - 1);

		List<WpsEmployee> employees = wpsEmployeeService.getAll();
		int startIndex = -1;
		// The loop does not stop at a match, so if several rows share the id the last one is used.
		for (int i = 0; i < employees.size(); i++) {
			if (String.valueOf(employees.get(i).getId()).equals(payloadObj.getItemId()))
				startIndex = i;
		}
		if (startIndex == -1)
			return ResponseEntity.badRequest().body("No record found with ID: " + payloadObj.getItemId());
		// The list can be empty again after the last removal. For example, a payload of two empty
		// values ends here.
		if (payloadList.isEmpty())
			return ResponseEntity.badRequest().body("Arraylist is empty");

		// An unknown field name changes nothing.
		BiConsumer<WpsEmployee, String> setter = FIELD_SETTERS.get(payloadObj.getFieldName().toUpperCase());
		// With no setter the loop never runs, yet the response is still 200.
		for (int i = 0; setter != null && i < payloadList.size(); i++) {
			// Rows past the end are new, with the bank code preset and zero amounts. For example,
			// 5 values pasted from the second-to-last of 10 rows update 2 rows and create 3.
			WpsEmployee employee = startIndex + i < employees.size() ? employees.get(startIndex + i)
					: new WpsEmployee(null, null, null, ParametersUtils.BANK_CODE, null, 0, 0, BigDecimal.ZERO,
							BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
			setter.accept(employee, payloadList.get(i));
			// Every touched row is passed to add, existing and new alike.
			wpsEmployeeService.add(employee);
		}
		return ResponseEntity.ok("Paste handler finished successfully");
	}

	/**
	 * Commas and apostrophes are thousands separators, so "1,250.500" reads 1250.500.
	 */
	private static BigDecimal toNumber(String value) {
		// Anything BigDecimal cannot parse gives zero rather than an error. Days and hours take
		// intValue of the result, so 22.5 stores 22.
		try {
			return new BigDecimal(value.trim().replaceAll("[,']", ""));
		} catch (NumberFormatException exc) {
			return BigDecimal.ZERO;
		}
	}
}
