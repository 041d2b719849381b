/*
 * Exposes REST endpoints under /api/wps for one employer record and a list of WPS employee rows,
 * and for building PDF and Excel output from them. Each handler passes the work to one of the
 * injected services; apart from the date pattern, the controller keeps no state of its own between
 * requests. Employee rows can be padded with blank entries in blocks, pruned of incomplete
 * entries, filled from pasted data, or deleted by id. The dashboard merges employer fields with
 * counts and totals read from the employee service.
 */
package com.solsaria.bravo.forms.controllers;

import com.solsaria.bravo.forms.dto.PasteEventDataObject;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.Form;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.enums.WpsPaymentTypes;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.service.FormService;
import com.solsaria.bravo.forms.service.PasteEventDataService;
import com.solsaria.bravo.forms.services.WpsEmployeeService;
import com.solsaria.bravo.forms.services.WpsExcelGenerationService;
import com.solsaria.bravo.forms.services.WpsPdfGenerationService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/api/wps")
public class WPSPaymentsAppController {

    private final EmployerService employerService;
    private final WpsEmployeeService wpsEmployeeService;
    private final WpsPdfGenerationService wpsPdfGenerationService;
    private final WpsExcelGenerationService wpsExcelGenerationService;
    private final PasteEventDataService wpsPasteEventDataService;
    private final FormService formService;
    /**
     * Day/month/year pattern used only by the dashboard; a fresh SimpleDateFormat is built from it
     * on each call, so no formatter instance is shared between request threads.
     */
    String pattern = "dd/MM/yyyy";

    /**
     * Spring supplies all six services through this constructor, so none of them is null once the
     * controller exists.
     */
    public WPSPaymentsAppController(EmployerService employerService, WpsEmployeeService wpsEmployeeService,
                                    WpsPdfGenerationService wpsPdfGenerationService, WpsExcelGenerationService wpsExcelGenerationService,
                                    PasteEventDataService wpsPasteEventDataService, FormService formService) {
        this.employerService = employerService;
        this.wpsEmployeeService = wpsEmployeeService;
        this.wpsPdfGenerationService = wpsPdfGenerationService;
        this.wpsExcelGenerationService = wpsExcelGenerationService;
        this.wpsPasteEventDataService = wpsPasteEventDataService;
        this.formService = formService;
    }

    @GetMapping("/forms")
    public List<Form> getForms() {
        return formService.getAll();
    }

    @GetMapping("/employers")
    public Employer getEmployerRecord() {
        return employerService.getWpsEmployer();
    }

    @PutMapping("/employers")
    public Employer saveEmployer(@RequestBody Employer employer) {
        // The response is the request body object itself, not a value obtained back from the
        // service.
        employerService.add(employer);
        return employer;
    }

    @GetMapping("/employees")
    public List<?> getEmployees() {
        return wpsEmployeeService.getAll();
    }

    // Adds empty rows: a full block of count when already a multiple of count, otherwise up to the next multiple.
    @PostMapping("/employees/addRecords/{count}")
    public ResponseEntity<?> addExtraRecords(@PathVariable("count") int count) {
        long numberOfRecords = wpsEmployeeService.getCount();
        // Example with count 10: 23 existing rows gives 23 % 10 = 3, so the else branch adds 7
        // rows and reaches 30; 20 rows, or 0 rows, take this branch and add a full 10. A count of
        // zero makes the modulo throw ArithmeticException.
        if (numberOfRecords % count == 0) {
            for (int i = 0; i < count; i++) {
                // Each blank row has null in its first five arguments, 0 in the two ints and
                // BigDecimal.ZERO in the four amounts.
                wpsEmployeeService.add(new WpsEmployee(null, null, null, null, null, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO));
            }
        } else {
            for (int i = 0; i < count - (numberOfRecords % count); i++) {
                wpsEmployeeService.add(new WpsEmployee(null, null, null, null, null, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO));
            }
        }

        return ResponseEntity.status(HttpStatus.OK).body("Extra records added successfully!");
    }

    @DeleteMapping("/employees/incomplete")
    public ResponseEntity<?> deleteIncompleteRecords() {
        List<WpsEmployee> employees = wpsEmployeeService.findIncompleteRecords();
        // An empty result still answers with HTTP 200; only the CustomResponse body carries "204".
        if (employees.isEmpty()) {
            return new ResponseEntity<>(new CustomResponse("204", "No records were found."), HttpStatus.OK);
        }
        // Rows are deleted one at a time, and the first failure ends the loop. Rows already
        // deleted are not restored by this method, and the error body is a plain string rather
        // than a CustomResponse.
        try {
            for (WpsEmployee employee : employees) {
                wpsEmployeeService.deleteById(employee.getId());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            return ResponseEntity.status(500).body("error while deleting incomplete records");
        }
        return new ResponseEntity<>(new CustomResponse("200", "Incomplete records deleted successfully."), HttpStatus.OK);
    }

    @PostMapping("/employees/pasteHandler")
    public ResponseEntity<?> handlePasteEventObject(@RequestBody PasteEventDataObject payloadObj) {
        // The service builds the whole response, including its status, for the pasted payload.
        return wpsPasteEventDataService.handlePasteEventObject(payloadObj);
    }

    @GetMapping("/employees/count")
    public long getWpsEmployeesCount() {
        return wpsEmployeeService.getCount();
    }


    @GetMapping("/employees/total")
    public BigDecimal getEmployeesTotalAmount() {
        return wpsEmployeeService.getTotalAmount();
    }

    @GetMapping("/dashboard")
    public Map<String, Object> getDashboardData() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // getWpsEmployer is called again for the check and for each field below, rather than being
        // read once into a local variable.
        if (employerService.getWpsEmployer() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            stringObjectMap.put("name", employerService.getWpsEmployer().getEmployerName());
            stringObjectMap.put("accNumber", employerService.getWpsEmployer().getDebtorAccountNumber());
            stringObjectMap.put("month", employerService.getWpsEmployer().getPaymentMonth());
            stringObjectMap.put("year", employerService.getWpsEmployer().getPaymentYear());
            // The stored payment type value is mapped through WpsPaymentTypes to its display
            // description.
            stringObjectMap.put("type", WpsPaymentTypes.getPaymentTypeByValue(employerService.getWpsEmployer().getPaymentType()).getDescription());
            // Renders the value date with a zero-padded day and month and a four-digit year, for
            // example 05/03 followed by the year.
            stringObjectMap.put("valueDate", simpleDateFormat.format(employerService.getWpsEmployer().getValueDate()));
        } else {
            // With no employer, all six keys still appear, each holding "-", so the client gets
            // the same shape of map either way.
            stringObjectMap.put("name", "-");
            stringObjectMap.put("accNumber", "-");
            stringObjectMap.put("month", "-");
            stringObjectMap.put("year", "-");
            stringObjectMap.put("type", "-");
            stringObjectMap.put("valueDate", "-");
        }
        stringObjectMap.put("numberOfRecords", wpsEmployeeService.getCount());
        stringObjectMap.put("totalAmount", wpsEmployeeService.getTotalAmount());
        stringObjectMap.put("incompRecordsCount", wpsEmployeeService.findIncompleteRecords().size());
        // The complete count is the total minus the incomplete rows. For example, 30 rows with 7
        // incomplete gives 23. Each figure comes from a separate service call, so a change between
        // calls can make them disagree.
        stringObjectMap.put("compRecordsCount", wpsEmployeeService.getCount() - wpsEmployeeService.findIncompleteRecords().size());
        return stringObjectMap;
    }

    @PutMapping("/employees")
    public WpsEmployee addWpsEmployee(@RequestBody WpsEmployee employee) {
        // PUT returns whatever the service gives back from add, while the POST mapping below
        // discards it and answers with an empty body.
        return wpsEmployeeService.add(employee);
    }

    @PostMapping("/employees")
    public void addNewWpsEmployee(@RequestBody WpsEmployee employee) {
        wpsEmployeeService.add(employee);
    }

    @DeleteMapping("/employees/all")
    public ResponseEntity<?> deleteAllEmployees() {
        wpsEmployeeService.deleteAll();
        return ResponseEntity.ok().build();
    }

    @DeleteMapping("/employees/selected/{toBeDeletedList}")
    public ResponseEntity<?> deleteMultiWpsEmployees(@PathVariable("toBeDeletedList") int[] itemsList) {
        for (int id : itemsList) {
            wpsEmployeeService.deleteById(id);
        }
        return ResponseEntity.ok().build();
    }


    @GetMapping("/pdf")
    public ResponseEntity<?> generatePdf() {
        try {
            // A successful run wraps the service's CustomResponse in HTTP 200. Any exception
            // prints its stack trace and returns 500 with a generic text body.
            CustomResponse customResponse = wpsPdfGenerationService.generatePdfFile();
            return new ResponseEntity<>(customResponse, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Check server logs");
        }
    }

    @GetMapping("/excel")
    public ResponseEntity<?> generateExcel() {
        try {
            // The only difference from the /online/excel handler is the true argument passed to
            // generateExcelFile.
            CustomResponse customResponse = wpsExcelGenerationService.generateExcelFile(true);
            return new ResponseEntity<>(customResponse, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Check server logs");
        }
    }

    @GetMapping("/online/excel")
    public ResponseEntity<?> generateUnprotectedExcel() {
        try {
            // Same flow as /excel, with false passed to generateExcelFile.
            CustomResponse customResponse = wpsExcelGenerationService.generateExcelFile(false);
            return new ResponseEntity<>(customResponse, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Check server logs");
        }
    }
}
