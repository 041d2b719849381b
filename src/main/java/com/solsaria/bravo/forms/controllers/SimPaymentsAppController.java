/*
 * Serves the JSON API under /api/simplified for the simplified payment form. It mirrors the
 * ministries controller: employee row CRUD, counts and totals, a dashboard summary, paste handling
 * and Excel and PDF generation. Unlike that controller, it also saves the employer record itself
 * through EmployerService. Row data goes through SimplifiedEmployeeService and the employer
 * through getSimplifiedEmployer. The controller keeps no row state; only the date pattern field is
 * shared across requests.
 */
package com.solsaria.bravo.forms.controllers;

import com.solsaria.bravo.forms.dto.PasteEventDataObject;
import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.enums.AllSimplifiedPaymentTypesImpl;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.service.PasteEventDataService;
import com.solsaria.bravo.forms.services.SimplifiedEmployeeService;
import com.solsaria.bravo.forms.services.SimplifiedExcelGenerationService;
import com.solsaria.bravo.forms.services.SimplifiedPdfGenerationService;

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
@RequestMapping(value = "/api/simplified")
public class SimPaymentsAppController {

	private final EmployerService employerService;
	private final SimplifiedEmployeeService simplifiedEmployeeService;
	private final SimplifiedPdfGenerationService simplifiedPdfGenerationService;
	private final SimplifiedExcelGenerationService simplifiedExcelGenerationService;
	private final PasteEventDataService simplifiedPasteEventDataService;
	/**
	 * Day, month and four-digit year, zero-padded; getDashboardData builds a new formatter from it
	 * on each call.
	 */
	String pattern = "dd/MM/yyyy";

	/**
	 * Spring supplies all five services through this constructor, so the final fields are set
	 * once.
	 */
	public SimPaymentsAppController(EmployerService employerService, SimplifiedEmployeeService simplifiedEmployeeService, SimplifiedPdfGenerationService simplifiedPdfGenerationService, SimplifiedExcelGenerationService simplifiedExcelGenerationService, PasteEventDataService simplifiedPasteEventDataService) {
		this.employerService = employerService;
		this.simplifiedEmployeeService = simplifiedEmployeeService;
		this.simplifiedPdfGenerationService = simplifiedPdfGenerationService;
		this.simplifiedExcelGenerationService = simplifiedExcelGenerationService;
		this.simplifiedPasteEventDataService = simplifiedPasteEventDataService;

	}


	@GetMapping("/employers")
	public Employer getEmployerRecord() {
		// May return null, which getDashboardData also allows for; the response then has no body.
		return this.employerService.getSimplifiedEmployer();
	}

	@PutMapping("/employers")
	public Employer saveEmployer(@RequestBody Employer employer) {
		// The response is the request body object itself, so any value returned by add is not
		// used.
		this.employerService.add(employer);

		return employer;
	}

	@GetMapping("/employees")
	public List<?> getEmployees() {
		return simplifiedEmployeeService.getAll();
	}

	@PostMapping("/employees/addRecords")
	public ResponseEntity<?> addExtraRecords() {
		for (int i = 0; i < 50; i++) {
			// Appends exactly 50 blank rows for the grid. Each has null for its first three
			// constructor arguments, a zero amount and an empty string for the last argument.
			simplifiedEmployeeService.add(new SimplifiedEmployee(null, null, null,  BigDecimal.ZERO, ""));
		}
		return ResponseEntity.status(HttpStatus.OK).body("Extra records added successfully!");
	}
	@DeleteMapping("/employees/incomplete")
	public ResponseEntity<?> deleteIncompleteRecords() {
		// The incomplete rows are fetched once, and that list drives both the empty check and the
		// deletions.
		var employees = simplifiedEmployeeService.findIncompleteRecords();
		// No Records
		if(employees.isEmpty()){
			return new ResponseEntity(new CustomResponse(
					"204",
					"No records were found."
			), HttpStatus.OK);
		}
		// Catching deleting errors
		try {
			// Deletes one id at a time. The first exception stops the loop, earlier deletions are
			// not put back by this method, and a plain-text 500 replaces the CustomResponse.
			for (SimplifiedEmployee employee : employees) {
				simplifiedEmployeeService.deleteById(employee.getId());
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

	@PostMapping("/employees/pasteHandler")
	public ResponseEntity<?> handlePasteEventObject(@RequestBody PasteEventDataObject payloadObj) {
		// The paste service builds the whole response, status included.
		return simplifiedPasteEventDataService.handlePasteEventObject(payloadObj);
	}

	@GetMapping("/employees/count")
	public long getSimplifiedEmployeesCount() {
		return this.simplifiedEmployeeService.getCount();
	}

	@GetMapping("/employees/total")
	public BigDecimal getEmployeesTotalAmount() {
		return this.simplifiedEmployeeService.getTotalAmount();
	}

	@GetMapping("/dashboard")
	public Map<String, Object> getDashboardData() {
		Map<String, Object> stringObjectMap = new HashMap<>();
		// Null means no simplified employer is configured yet. In that case each employer field
		// shows "-" so the four keys are always present. Otherwise every field below looks up the
		// employer again through a separate service call.
		if (this.employerService.getSimplifiedEmployer() != null) {
			// A new formatter is built per request because SimpleDateFormat is not thread-safe and
			// the controller is a shared singleton.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			stringObjectMap.put("name", this.employerService.getSimplifiedEmployer().getEmployerName());
			stringObjectMap.put("accNumber", this.employerService.getSimplifiedEmployer().getDebtorAccountNumber());
			// The stored payment type value is turned into its enum constant so the dashboard
			// shows that constant's description.
			stringObjectMap.put("type", AllSimplifiedPaymentTypesImpl.getPaymentTypeByValue(this.employerService.getSimplifiedEmployer().getPaymentType()).getDescription());
			stringObjectMap.put("valueDate", simpleDateFormat.format(this.employerService.getSimplifiedEmployer().getValueDate()));
		} else {
			stringObjectMap.put("name", "-");
			stringObjectMap.put("accNumber", "-");
			stringObjectMap.put("type", "-");
			stringObjectMap.put("valueDate", "-");
		}
		stringObjectMap.put("numberOfRecords", this.simplifiedEmployeeService.getCount());
		stringObjectMap.put("totalAmount", this.simplifiedEmployeeService.getTotalAmount());
		stringObjectMap.put("incompRecordsCount",  this.simplifiedEmployeeService.findIncompleteRecords().size());
		// The completed count is total rows minus incomplete rows. For example, 40 rows with 6
		// incomplete gives 34. Both terms are fetched again rather than reused from the lines
		// above.
		stringObjectMap.put("compRecordsCount", this.simplifiedEmployeeService.getCount() - this.simplifiedEmployeeService.findIncompleteRecords().size());


		return stringObjectMap;
	}

	@PutMapping("/employees")
	public SimplifiedEmployee addSimplifiedEmployee(@RequestBody SimplifiedEmployee employee) {
		// PUT returns whatever add hands back, while POST below calls the same add and returns no
		// body.
		return this.simplifiedEmployeeService.add(employee);
	}

	@PostMapping("/employees")
	public void addNewSimplifiedEmployee(@RequestBody SimplifiedEmployee employee) {
		this.simplifiedEmployeeService.add(employee);
	}

	@DeleteMapping("/employees/all")
	public ResponseEntity<?> deleteAllEmployees() {
		simplifiedEmployeeService.deleteAll();
		return ResponseEntity.ok().build();
	}

	@DeleteMapping("/employees/selected/{toBeDeletedList}")
	public ResponseEntity<?> deleteMultiSimplifiedEmployees(@PathVariable("toBeDeletedList") int[] itemsList) {
		for (int id : itemsList) {
			this.simplifiedEmployeeService.deleteById(id);
		}
		return ResponseEntity.ok().build();
	}

	@GetMapping(value = "/pdf")
	public ResponseEntity<?> generatePdf() {
		try {
			// On success the CustomResponse is sent with 200. Any exception is printed and
			// answered with a plain-text 500.
			final CustomResponse customResponse = this.simplifiedPdfGenerationService.generatePdfFile();
			return new ResponseEntity(customResponse, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Check server logs");
		}

	}

	@GetMapping(value = "/excel")
	public ResponseEntity<?> generateExcel() {
		try {
			// Follows the same success and error handling as generatePdf, using the Excel service.
			final CustomResponse customResponse = this.simplifiedExcelGenerationService.generateExcelFile();
			return new ResponseEntity(customResponse, HttpStatus.OK);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("Check server logs");
		}
	}
	/**
	 * Adds recordsCount identical rows with fixed sample values and an amount of ten each. A count
	 * of zero or less adds nothing but still answers 200.
	 */
	public ResponseEntity<?> createMultiSimplifiedEmployee(@PathVariable("recordsCount") int recordsCount) {
		for (int i = 0; i < recordsCount; i++) {
			this.simplifiedEmployeeService.add(new SimplifiedEmployee("Jane Doe", "9123929", "BMUSOMRX", BigDecimal.TEN, "s note"));
		}
		return ResponseEntity.ok().build();
	}

}
