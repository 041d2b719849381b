/*
 * Serves the shared /api/gen endpoints. It lists every form through FormService and saves an
 * employer record through EmployerService, and it keeps no state of its own.
 */
package com.solsaria.bravo.forms.controllers;

import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.Form;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.service.FormService;

import java.util.List;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping(value = "/api/gen")
public class PaymentsAppController {

	private final EmployerService employerService;
	private final FormService formService;

	public PaymentsAppController(EmployerService employerService, FormService formService) {
		this.employerService = employerService;
		this.formService = formService;
	}

	@GetMapping("/forms")
	public List<Form> getForms() {
		// The forms list from FormService is returned as is and serialized to a JSON array.
		return formService.getAll();
	}

	@PutMapping("/employers")
	public Employer saveEmployer(@RequestBody Employer employer) {
		// The response is the request body object itself, so any value returned by add is not
		// used.
		this.employerService.add(employer);
		return employer;
	}
}
