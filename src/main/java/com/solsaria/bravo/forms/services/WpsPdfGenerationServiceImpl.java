/*
 * The WPS counterpart of the Simplified consent PDF reads the WPS employer and records and returns
 * the validateData response when data is missing. Otherwise it writes the logo, the debit table
 * and the terms table into the WPS .pdf file and answers code 200 with its path.
 */
package com.solsaria.bravo.forms.services;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.utils.OutputFileUtils;

import java.util.List;

/**
 * Writes the WPS debit consent with WpsConsentGeneration, refusing as the Excel service does when
 * data is missing.
 */
public class WpsPdfGenerationServiceImpl implements WpsPdfGenerationService {

	private final WpsEmployeeService wpsEmployeeService;
	private final EmployerService employerService;

	public WpsPdfGenerationServiceImpl(WpsEmployeeService wpsEmployeeService, EmployerService employerService) {
		this.wpsEmployeeService = wpsEmployeeService;
		this.employerService = employerService;
	}

	@Override
	public CustomResponse generatePdfFile() throws Exception {
		Employer employer = employerService.getWpsEmployer();
		List<WpsEmployee> employees = wpsEmployeeService.getAll();
		CustomResponse customResponse = OutputFileUtils.validateData(employer, employees);
		if (customResponse != null)
			return customResponse;
		String pdfPath = OutputFileUtils.getFilePath("WPS", employer, ".pdf");
		WpsConsentGeneration consentGeneration = new WpsConsentGeneration();
		Document document = new Document();
		PdfWriter writer = OutputFileUtils.openPdfWithLogo(document, pdfPath);
		// Here the argument order is employer, total, count, then the .xlsx path; the total is the
		// net-salary sum from WpsEmployeeServiceImpl, basic salary plus extra income minus both
		// kinds of deductions.
		document.add(consentGeneration.addDebitOurAccountTable(employer, wpsEmployeeService.getTotalAmount(),
				employees.size(), OutputFileUtils.getFilePath("WPS", employer, ".xlsx")));
		document.add(consentGeneration.addTermsAndConditionsTable(writer, employer.isDeliveryRequired(),
				employer.getPaymentType()));
		// This must follow the last add: closing finishes the PDF and the file stream opened by
		// openPdfWithLogo.
		document.close();
		return new CustomResponse("200", pdfPath);
	}
}
