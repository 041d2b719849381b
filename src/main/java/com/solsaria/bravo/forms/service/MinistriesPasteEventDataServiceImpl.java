/*
 * Writes a pasted column of text values into one field of consecutive employee records, starting
 * at the record whose id matches the paste's item id. handlePasteEventObject loads every record,
 * drops a blank first and a blank last entry from the payload, and finds the start index.
 * getUpdatesMinistriesEmployees then takes the records from that index onward, adding new ones
 * when the paste runs past the end. addValuesToAssignedField writes one payload value per record
 * into the chosen field and saves each record through the employee service's add method. Empty or
 * unmatched input returns NO_CONTENT or BAD_REQUEST, and other outcomes return OK.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.dto.PasteEventDataObject;
import com.solsaria.bravo.forms.entity.MinistriesEmployee;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class MinistriesPasteEventDataServiceImpl implements PasteEventDataService {


    /**
     * Used both to read every record up front and to save each updated or newly created record.
     */
    private final MinistriesEmployeeService ministriesEmployeeService;

    public MinistriesPasteEventDataServiceImpl(MinistriesEmployeeService ministriesEmployeeService) {
        this.ministriesEmployeeService = ministriesEmployeeService;
    }

    @Override
    public ResponseEntity<String> handlePasteEventObject(PasteEventDataObject payloadObj) {
        // 1- get all the ministries records
        List<MinistriesEmployee> employees = ministriesEmployeeService.getAll();
        // The record count is taken before any records are created, so the creation count is
        // computed against the stored records only.
        int employeesListSize = employees.size();

        // 2- check if pasted record has any values, then remove first and last items if they are empty
        List<String> payloadList = payloadObj.getPayload();

        // An empty payload gets NO_CONTENT, while a payload left empty by trimming gets
        // BAD_REQUEST below.
        if (payloadList.isEmpty()) {
            return ResponseEntity.status(HttpStatus.NO_CONTENT).build();
        } else {
            // The first entry is checked before the last, and the emptiness check between them
            // lets size() - 1 be a valid index. A payload of [""] ends here with BAD_REQUEST.
            removeIndexedPayloadValueIfEmpty(payloadList, 0);
            if (payloadList.isEmpty()) {
                return getBadRequestResponse("Arraylist is empty");
            }
            removeIndexedPayloadValueIfEmpty(payloadList, payloadList.size() - 1);

        }
        int payloadSize = payloadList.size();


        // 3- get the index of the record in the list that the user started paste from
        int recordIndexInEmployees = getStartingIndexInEmployeesList(payloadObj, employees);


        if (recordIndexInEmployees == -1)
            return getBadRequestResponse("No record found with ID: " + payloadObj.getItemId());

        // This catches payloads that become empty only after the last entry is removed. For
        // example, ["", ""] loses index 0 to become [""], then loses its last entry to become [].
        if (payloadSize == 0) {
            return getBadRequestResponse("Arraylist is empty");
        }

        // 4- if pasted records length is more than the list of records in the DB then we should create
        //    new records at the back of the list
        List<MinistriesEmployee> toBeUpdatedEmployeesList = getUpdatesMinistriesEmployees(payloadSize, employeesListSize
                , recordIndexInEmployees, employees);

        // 5- Add the updated payload to the records
        //    based on the selected field name from user
        addValuesToAssignedField(payloadObj, toBeUpdatedEmployeesList, payloadList);

        return ResponseEntity.status(HttpStatus.OK).body("Paste handler finished successfully");
    }

    private void addValuesToAssignedField(PasteEventDataObject payloadObj, List<MinistriesEmployee> toBeUpdatedEmployeesList, List<String> payloadList) {
        // Upper-casing the field name makes the match case-insensitive, so "amount" selects
        // AMOUNT. A name that matches no case saves nothing, and the caller still returns OK.
        String fieldName = payloadObj.getFieldName().toUpperCase();
        switch (fieldName) {
            case "ACCOUNTNUMBER":
                // Both lists are payloadSize long, so payload entry i goes to record i.
                for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
                    MinistriesEmployee employee = toBeUpdatedEmployeesList.get(i);
                    // Every character that is not an ASCII letter or digit is removed, so "12-34
                    // 56" is stored as "123456".
                    employee.setAccountNumber(payloadList.get(i).replaceAll("[^a-zA-Z0-9]", "").trim());
                    ministriesEmployeeService.add(employee);
                }
                break;
            case "EMPLOYEENAME":
                for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
                    MinistriesEmployee employee = toBeUpdatedEmployeesList.get(i);
                    employee.setEmployeeName(payloadList.get(i).toUpperCase().trim());
                    ministriesEmployeeService.add(employee);
                }
                break;
            case "IDNUMBER":
                for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
                    MinistriesEmployee employee = toBeUpdatedEmployeesList.get(i);
                    employee.setIdNumber(payloadList.get(i).trim());
                    ministriesEmployeeService.add(employee);
                }
                break;
            case "EMPLOYEEBANK":
                for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
                    MinistriesEmployee employee = toBeUpdatedEmployeesList.get(i);
                    employee.setEmployeeBank(payloadList.get(i).toUpperCase().trim());
                    ministriesEmployeeService.add(employee);
                }
                break;
            case "NOTE":
                for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
                    MinistriesEmployee employee = toBeUpdatedEmployeesList.get(i);
                    employee.setNote(payloadList.get(i).trim());
                    ministriesEmployeeService.add(employee);
                }
                break;
            case "AMOUNT":
                for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
                    MinistriesEmployee employee = toBeUpdatedEmployeesList.get(i);
                    try {
                        // A value BigDecimal cannot parse, such as "n/a", is stored as zero
                        // instead of aborting the paste.
                        employee.setAmount(getValueInBigDecimal(payloadList, i));
                    } catch (Exception exc) {
                        employee.setAmount(BigDecimal.ZERO);
                    }
                    ministriesEmployeeService.add(employee);
                }
                break;
            case "DEDUCTIONS":
                for (int i = 0; i < toBeUpdatedEmployeesList.size(); i++) {
                    MinistriesEmployee employee = toBeUpdatedEmployeesList.get(i);
                    try {
                        employee.setDeductions(getValueInBigDecimal(payloadList, i));
                    } catch (Exception exc) {
                        employee.setDeductions(BigDecimal.ZERO);
                    }
                    ministriesEmployeeService.add(employee);
                }
                break;
        }
    }

    private List<MinistriesEmployee> getUpdatesMinistriesEmployees(int payloadSize, int employeesListSize,
                                                                   int recordIndexInEmployees,
                                                                   List<MinistriesEmployee> employees) {
        int recordsToCreate = 0;
        // The records remaining from the start index are compared with the paste length. With 10
        // records, start index 7 and 5 values, 3 remain, so 2 new records are created.
        if (payloadSize > employeesListSize - recordIndexInEmployees) {
            recordsToCreate = payloadSize - (employeesListSize - recordIndexInEmployees);
        }
        List<MinistriesEmployee> toBeUpdatedEmployeesList;
        if (recordsToCreate == 0) {
            // With 10 records, start index 7 and 2 values, this takes the records at indexes 7 and
            // 8. Copying into a new ArrayList detaches the result from the view of the source
            // list.
            toBeUpdatedEmployeesList = new ArrayList<>(employees.subList(recordIndexInEmployees, recordIndexInEmployees + payloadSize));
        } else {
            toBeUpdatedEmployeesList = new ArrayList<>(employees.subList(recordIndexInEmployees, employees.size()));
            for (int i = 0; i < recordsToCreate; i++) {
                // Each new record has null in its first two arguments and zero for both BigDecimal
                // arguments, and addValuesToAssignedField fills only the pasted field.
                toBeUpdatedEmployeesList.add(new MinistriesEmployee(null, null,
                        "BDOFOMRUMIB", null, BigDecimal.ZERO, BigDecimal.ZERO, ""));
            }
        }
        return toBeUpdatedEmployeesList;
    }

    private int getStartingIndexInEmployeesList(PasteEventDataObject payloadObj, List<MinistriesEmployee> employees) {
        int recordIndexInEmployees = -1;
        int employeesSize = employees.size();
        // The loop does not stop at a match, so if several records share the id, the last one
        // wins. It returns -1 when none match.
        for (int i = 0; i < employeesSize; i++) {
            MinistriesEmployee employee = employees.get(i);
            // The id is turned into a string before comparing, so a null id becomes "null" and
            // never throws here.
            if (String.valueOf(employee.getId()).equals(payloadObj.getItemId())) {
                recordIndexInEmployees = i;
            }
        }
        return recordIndexInEmployees;
    }


    private void removeIndexedPayloadValueIfEmpty(List<String> payloadList, int i) {
        if (payloadList.get(i).isEmpty()) {
            payloadList.remove(i);
        }
    }

    private ResponseEntity<String> getBadRequestResponse(String message) {
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(message);
    }

    private BigDecimal getValueInBigDecimal(List<String> payloadList, int i) {
        // Commas and apostrophes are stripped as thousands separators, so "1,234.50" and
        // "1'234.50" both parse as 1234.50.
        String filteredValue = payloadList.get(i).trim().replaceAll(",", "").replaceAll("'", "");
        return new BigDecimal(filteredValue);
    }
}
