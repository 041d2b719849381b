/*
 * Produces the Excel file for the stored employer and every employee record: it checks the data
 * first, then hands both to a fresh ExcelGeneratorUtil. Results come back as a CustomResponse,
 * code 200 with the file name, or 204 with a message.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.util.ExcelGeneratorUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WpsExcelGenerationServiceImpl implements WpsExcelGenerationService {

	private final WpsEmployeeService wpsEmployeeService;
	private final EmployerService employerService;

	public WpsExcelGenerationServiceImpl(WpsEmployeeService wpsEmployeeService, EmployerService employerService) {
		this.wpsEmployeeService = wpsEmployeeService;
		this.employerService = employerService;
	}

	@Override
	public CustomResponse generateExcelFile(boolean withInstructions) {
		Employer employer = employerService.getWpsEmployer();
		List<WpsEmployee> employees = wpsEmployeeService.getAll();
		// A non-null result is a validation failure and is returned as is.
		CustomResponse customResponse = validateData(employer, employees);
		if (customResponse != null)
			return customResponse;
		String fileName;
		try {
			ExcelGeneratorUtil excelGeneratorUtil = new ExcelGeneratorUtil(wpsEmployeeService);
			fileName = excelGeneratorUtil.createWpsExcelFile(employer, employees, withInstructions);
		} catch (Exception e) {
			return new CustomResponse("204", "Error while creating the excel file!");
		}
		return new CustomResponse("200", fileName);
	}

	/**
	 * Checks run in order: no employer, then missing delivery details when delivery is required,
	 * then no employees; only the first failure is reported, and null means all passed.
	 */
	private CustomResponse validateData(Employer employer, List<WpsEmployee> employees) {
		if (employer == null)
			return new CustomResponse("204", "Fill employer records first!");
		CustomResponse customResponse =null;
		if (employer.isDeliveryRequired() && isDeliveryPersonMissing(employer))
			customResponse = new CustomResponse("204", "Fill delivery person details first!");
		else if (employees.isEmpty())
			customResponse = new CustomResponse("204", "Create some employee records first!");
		return customResponse;
	}

	private boolean isDeliveryPersonMissing(Employer employer) {
		// isEmpty treats null and empty text as missing, but blank text such as one space counts
		// as filled.
		return StringUtils.isEmpty(employer.getDeliveryPersonId()) || StringUtils.isEmpty(employer.getDeliveryPersonName());
	}
}
