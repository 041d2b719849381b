/*
 * Serves the JSON API under /api/ministries for the ministries payment form. It lists, adds and
 * deletes employee rows, reports counts and totals, builds a dashboard summary and triggers Excel
 * and PDF generation. Every endpoint hands its work to one of the injected services: the employer
 * record comes from EmployerService and all row data from MinistriesEmployeeService. The
 * controller keeps no row state itself. The only mutable field is the date pattern, and each
 * dashboard call builds a new formatter from it.
 */
package com.solsaria.bravo.forms.controllers;

import com.solsaria.bravo.forms.dto.PasteEventDataObject;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.MinistriesEmployee;
import com.solsaria.bravo.forms.enums.MinistriesPaymentTypes;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.service.MinistriesEmployeeService;
import com.solsaria.bravo.forms.service.MinistriesExcelGenerationService;
import com.solsaria.bravo.forms.service.MinistriesPdfGenerationService;
import com.solsaria.bravo.forms.service.PasteEventDataService;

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
@RequestMapping(value = "/api/ministries")
public class MinistryPaymentsAppController {

	private final MinistriesEmployeeService ministriesEmployeeService;
	private final MinistriesExcelGenerationService ministriesExcelGenerationService;
	private final MinistriesPdfGenerationService ministriesPdfGenerationService;
	private final EmployerService employerService;
	/**
	 * Package-private, unlike the other collaborators; only handlePasteEventObject reads it.
	 */
	final PasteEventDataService ministriesPasteEventDataService;
	/**
	 * Day, month and four-digit year, zero-padded, so day 5 of month 3 prints as "05/03/" followed
	 * by the year; only getDashboardData uses it.
	 */
	String pattern = "dd/MM/yyyy";

	/**
	 * Spring supplies all five services through this single constructor, so the final fields are
	 * set once and never reassigned.
	 */
	public MinistryPaymentsAppController(MinistriesEmployeeService ministriesEmployeeService,
			MinistriesExcelGenerationService ministriesExcelGenerationService,
			MinistriesPdfGenerationService ministriesPdfGenerationService, EmployerService employerService,
			PasteEventDataService ministriesPasteEventDataService
	) {
		this.ministriesEmployeeService = ministriesEmployeeService;
		this.ministriesExcelGenerationService = ministriesExcelGenerationService;
		this.ministriesPdfGenerationService = ministriesPdfGenerationService;
		this.employerService = employerService;
		this.ministriesPasteEventDataService = ministriesPasteEventDataService;
	}

	@GetMapping("/employees")
	public List<?> getEmployees() {
		return ministriesEmployeeService.getAll();
	}
	@GetMapping("/employers")
	public Employer getEmployerRecord() {
		// May return null, which getDashboardData also allows for; the response then has no body.
		return employerService.getMinistriesEmployer();
	}
	@PostMapping("/employees/addRecords")
	public ResponseEntity<?> addMinsExtraRecords() {
		// Appends exactly 50 blank rows so the grid has empty lines to fill. Each row has null for
		// its first four constructor arguments, zero for both amounts and an empty string for the
		// last.
		for (int i = 0; i < 50; i++) {
			ministriesEmployeeService.add(new MinistriesEmployee(null, null, null, null, BigDecimal.ZERO, BigDecimal.ZERO, ""));
		}
		return ResponseEntity.status(HttpStatus.OK).body("Extra records added successfully!");
	}
	@DeleteMapping("/employees/incomplete")
	public ResponseEntity<?> deleteMinsIncompleteRecords() {
		// The incomplete rows are fetched once, and that same list drives both the empty check and
		// the deletions.
		var employees = ministriesEmployeeService.findIncompleteRecords();
		// No Records
		if(employees.isEmpty()){
			return new ResponseEntity(new CustomResponse(
					"204",
					"No records were found."
			), HttpStatus.OK);
		}
		// Catching deleting errors
		try {
			// Rows are deleted one id at a time. If a call throws, the loop stops there, rows
			// deleted earlier are not put back by this method, and the client gets a plain-text
			// 500 instead of a CustomResponse.
			for (MinistriesEmployee employee : employees) {
				ministriesEmployeeService.deleteById(employee.getId());
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			return ResponseEntity.status(500).body("error while deleting incomplete records");
		}

		// Records deleted successfully
		return new ResponseEntity(new CustomResponse(
				"200",
				"Incomplete records deleted successfully."
		), HttpStatus.OK);
	}
	@GetMapping("/employees/count")
	public long getMEmployeesCount() {
		return ministriesEmployeeService.getCount();
	}

	@GetMapping("/employees/total")
	public BigDecimal getEmployeesTotalAmount() {
		return ministriesEmployeeService.getTotalAmount();
	}

	@PostMapping("/employees/pasteHandler")
	public ResponseEntity<?> handlePasteEventObject(@RequestBody PasteEventDataObject payloadObj) {
		// The paste service builds the whole response, status included; this method adds nothing
		// to it.
		return ministriesPasteEventDataService.handlePasteEventObject(payloadObj);
	}

	@GetMapping("/dashboard")
	public Map<String, Object> getDashboardData() {
		Map<String, Object> stringObjectMap = new HashMap<>();

		// Fetched once. A null employer means none is configured yet, and each employer field then
		// shows "-" so the four dashboard keys are always present.
		Employer employer = employerService.getMinistriesEmployer();
		if (employer != null) {
			// A new formatter is built on each request because SimpleDateFormat is not thread-safe
			// and this controller is a shared singleton.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			stringObjectMap.put("name", employer.getEmployerName());
			stringObjectMap.put("accNumber", employer.getDebtorAccountNumber());
			// The stored payment type value is turned into its enum constant so the dashboard
			// shows that constant's description.
			stringObjectMap.put("type", MinistriesPaymentTypes.getPaymentTypeByValue(employer.getPaymentType()).getDescription());
			stringObjectMap.put("valueDate", simpleDateFormat.format(employer.getValueDate()));
		} else {
			stringObjectMap.put("name", "-");
			stringObjectMap.put("accNumber", "-");
			stringObjectMap.put("type", "-");
			stringObjectMap.put("valueDate", "-");
		}

		stringObjectMap.put("numberOfRecords", ministriesEmployeeService.getCount());
		stringObjectMap.put("totalAmount", ministriesEmployeeService.getTotalAmount());
		stringObjectMap.put("incompRecordsCount", ministriesEmployeeService.findIncompleteRecords().size());
		// The completed count is derived, not stored: total rows minus incomplete rows. For
		// example, 120 rows with 15 incomplete gives 105. Each term comes from its own service
		// call.
		stringObjectMap.put("compRecordsCount", ministriesEmployeeService.getCount() - ministriesEmployeeService.findIncompleteRecords().size());

		return stringObjectMap;
	}
	@PutMapping("/employees")
	public MinistriesEmployee addMinistriesEmployee(@RequestBody MinistriesEmployee employee) {
		// PUT returns whatever add hands back, while POST below calls the same add and returns no
		// body.
		return this.ministriesEmployeeService.add(employee);
	}

	@PostMapping("/employees")
	public void addNewMinistriesEmployee(@RequestBody MinistriesEmployee employee) {
		this.ministriesEmployeeService.add(employee);
	}

	@DeleteMapping("/employees/all")
	public ResponseEntity<?> deleteAllEmployees() {
		ministriesEmployeeService.deleteAll();
		return ResponseEntity.ok().build();
	}

	@DeleteMapping("/employees/selected/{toBeDeletedList}")
	public ResponseEntity<?> deleteMultiMinistriesEmployees(@PathVariable("toBeDeletedList") int[] itemsList) {
		for (int id : itemsList) {
			this.ministriesEmployeeService.deleteById(id);
		}
		return ResponseEntity.ok().build();
	}

	@GetMapping(value = "/excel")
	public ResponseEntity<?> generateExcel() {
		try {
			// On success the service's CustomResponse is sent with 200. Any exception is printed
			// and answered with a plain-text 500.
			final CustomResponse customResponse = this.ministriesExcelGenerationService.generateExcelFile();
			return new ResponseEntity(customResponse, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Check server logs");
		}
	}

	@GetMapping(value = "/pdf")
	public ResponseEntity<?> generatePDF() {
		try {
			// Follows the same success and error handling as generateExcel, using the PDF service.
			final CustomResponse customResponse = this.ministriesPdfGenerationService.generatePdfFile();
			return new ResponseEntity(customResponse, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Check server logs");
		}
	}
}
