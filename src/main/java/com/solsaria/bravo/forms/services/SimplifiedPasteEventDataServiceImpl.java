/*
 * Applies a pasted column of text values to consecutive employee records. The payload loses a
 * blank first and last entry, and the record whose id matches the item id marks where pasting
 * starts. getUpdatedEmployeesList supplies one record per value, appending new records when the
 * paste runs past the end of the stored list. addValuesToAssignedField then cleans each value for
 * the named field and passes every record to the employee service's add. Bad input gets 400 with a
 * message, and an empty payload gets 204.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.dto.PasteEventDataObject;
import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.service.PasteEventDataService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class SimplifiedPasteEventDataServiceImpl implements PasteEventDataService {

	/**
	 * Supplies the full record list and receives every record the paste changes.
	 */
	private final SimplifiedEmployeeService simplifiedEmployeeService;

	public SimplifiedPasteEventDataServiceImpl(SimplifiedEmployeeService simplifiedEmployeeService) {
		this.simplifiedEmployeeService = simplifiedEmployeeService;
	}

	/**
	 * Even an unrecognised field name ends in 200, because the switch in addValuesToAssignedField
	 * ignores it.
	 */
	@Override
	public ResponseEntity<String> handlePasteEventObject(PasteEventDataObject payloadObj) {
		List<SimplifiedEmployee> employees = simplifiedEmployeeService.getAll();
		int employeesListSize = employees.size();
		List<String> payloadList = payloadObj.getPayload();
		if (payloadList.isEmpty()) {
			return ResponseEntity.status(HttpStatus.NO_CONTENT).build();
		}
		// Only one blank entry is dropped at each end, so ["","","a"] keeps its second blank and
		// writes it into a record.
		removeIndexedValueIfEmpty(payloadList, 0);
		if (payloadList.isEmpty())
			return getBadRequestResponse("Arraylist is empty");

		removeIndexedValueIfEmpty(payloadList, payloadList.size() - 1);
		int recordIndexInEmployees = getRecordStartingIndexInEmployees(payloadObj, employees);
		if (recordIndexInEmployees == -1)
			return getBadRequestResponse("No record found with ID: " + payloadObj.getItemId());

		// A payload of ["",""] passes the first emptiness check, loses both entries to the two
		// trims, and is caught here.
		int payloadSize = payloadList.size();
		if (payloadSize == 0)
			return getBadRequestResponse("Arraylist is empty");

		List<SimplifiedEmployee> toBeUpdatedEmployeesList = getUpdatedEmployeesList(employeesListSize,
				recordIndexInEmployees, payloadSize, employees);
		addValuesToAssignedField(payloadObj, payloadList, toBeUpdatedEmployeesList);

		return ResponseEntity.status(HttpStatus.OK).body("Paste handler finished successfully");
	}

	/**
	 * The loop never stops early, so when several ids match, the last matching index wins; ids are
	 * compared as strings against the item id.
	 */
	private static int getRecordStartingIndexInEmployees(PasteEventDataObject payloadObj,
														 List<SimplifiedEmployee> employees) {
		int recordIndexInEmployees = -1;
		int employeesSize = employees.size();
		for (int i = 0; i < employeesSize; i++) {
			SimplifiedEmployee employee = employees.get(i);
			if (String.valueOf(employee.getId()).equals(payloadObj.getItemId())) {
				recordIndexInEmployees = i;
			}
		}
		return recordIndexInEmployees;
	}

	private void addValuesToAssignedField(PasteEventDataObject payloadObj, List<String> payloadList,
										  List<SimplifiedEmployee> toBeUpdatedEmployeesList) {
		// Lowercasing makes the field name case-insensitive, so "AccountNumber" and
		// "accountnumber" both match.
		String fieldName = payloadObj.getFieldName().toLowerCase();
		switch (fieldName) {
			case "accountnumber":
				for (int i = 0; i < payloadList.size(); i++) {
					SimplifiedEmployee employee = toBeUpdatedEmployeesList.get(i);
					// Keeps only ASCII letters and digits, so " 12-34 56" becomes "123456".
					employee.setAccountNumber(payloadList.get(i).trim().replaceAll("[^a-zA-Z0-9]", ""));
					simplifiedEmployeeService.add(employee);
				}
				break;
			case "employeename":
				for (int i = 0; i < payloadList.size(); i++) {
					SimplifiedEmployee employee = toBeUpdatedEmployeesList.get(i);
					employee.setEmployeeName(payloadList.get(i).toUpperCase().trim());
					simplifiedEmployeeService.add(employee);
				}
				break;
			case "employeebank":
				for (int i = 0; i < payloadList.size(); i++) {
					SimplifiedEmployee employee = toBeUpdatedEmployeesList.get(i);
					employee.setEmployeeBank(payloadList.get(i).toUpperCase().trim());
					simplifiedEmployeeService.add(employee);
				}
				break;
			case "note":
				for (int i = 0; i < payloadList.size(); i++) {
					SimplifiedEmployee employee = toBeUpdatedEmployeesList.get(i);
					employee.setNote(payloadList.get(i).trim());
					simplifiedEmployeeService.add(employee);
				}
				break;
			case "amount":
				// Loops over the record list, which getUpdatedEmployeesList sizes to match the
				// payload.
				for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
					SimplifiedEmployee employee = toBeUpdatedEmployeesList.get(i);
					try {
						employee.setAmount(getValueInBigDecimal(payloadList, i));
					} catch (Exception exc) {
						employee.setAmount(BigDecimal.ZERO);
					}
					simplifiedEmployeeService.add(employee);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Changes the list in place, so the later size checks and the list slicing see the shortened
	 * list.
	 */
	private void removeIndexedValueIfEmpty(List<String> payloadList, int i) {
		if (payloadList.get(i).isEmpty()) {
			payloadList.remove(i);
		}
	}

	private ResponseEntity<String> getBadRequestResponse(String message) {
		return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(message);
	}

	/**
	 * Example: 5 records, start index 3 and 4 values give a difference of 2, so records 3 and 4
	 * are taken and 2 new ones are appended; with 2 values none are created and subList(3,5) is
	 * copied.
	 */
	private List<SimplifiedEmployee> getUpdatedEmployeesList(int employeesListSize, int recordIndexInEmployees,
															 int payloadSize, List<SimplifiedEmployee> employees) {
		int recordsToCreate = 0;
		int differenceInRecordIndex = employeesListSize - recordIndexInEmployees;
		if (payloadSize > differenceInRecordIndex) {
			recordsToCreate = payloadSize - differenceInRecordIndex;
		}
		List<SimplifiedEmployee> toBeUpdatedEmployeesList;
		if (recordsToCreate == 0) {
			toBeUpdatedEmployeesList = new ArrayList<>(employees.subList(recordIndexInEmployees,
					recordIndexInEmployees + payloadSize));
		} else {
			toBeUpdatedEmployeesList = new ArrayList<>(employees.subList(recordIndexInEmployees, employees.size()));
			for (int i = 0; i < recordsToCreate; i++) {
				// New records start from fixed constructor arguments and a zero amount, and the
				// paste then fills them like existing ones.
				toBeUpdatedEmployeesList.add(new SimplifiedEmployee(null, null, "BDOFOMRUMIB", BigDecimal.ZERO, ""));
			}
		}
		return toBeUpdatedEmployeesList;
	}

	private BigDecimal getValueInBigDecimal(List<String> payloadList, int i) {
		// Strips commas and apostrophes, so "1,234.50" parses as 1234.50; any other non-numeric
		// text makes the BigDecimal constructor throw.
		String filteredValue = payloadList.get(i).trim().replaceAll(",", "").replaceAll("'", "");
		return new BigDecimal(filteredValue);
	}
}
