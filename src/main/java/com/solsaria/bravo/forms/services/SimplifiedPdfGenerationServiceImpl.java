/*
 * Produces the Simplified consent PDF after the same employer and employee checks as the Excel
 * export. It opens a PDF at the form's .pdf path with the logo on top, adds the debit table built
 * from the total and record count, adds the terms table, and closes the document. It answers code
 * 200 with the PDF path.
 */
package com.solsaria.bravo.forms.services;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.utils.OutputFileUtils;

import java.util.List;

/**
 * Writes the Simplified debit consent with SimplifiedConsentGeneration, refusing as the Excel
 * service does when data is missing.
 */
public class SimplifiedPdfGenerationServiceImpl implements SimplifiedPdfGenerationService {

    private final SimplifiedEmployeeService simplifiedEmployeeService;
    private final EmployerService employerService;

    public SimplifiedPdfGenerationServiceImpl(SimplifiedEmployeeService simplifiedEmployeeService,
                                              EmployerService employerService) {
        this.simplifiedEmployeeService = simplifiedEmployeeService;
        this.employerService = employerService;
    }

    @Override
    public CustomResponse generatePdfFile() throws Exception {
        Employer employer = employerService.getSimplifiedEmployer();
        List<SimplifiedEmployee> employees = simplifiedEmployeeService.getAll();
        CustomResponse customResponse = OutputFileUtils.validateData(employer, employees);
        if (customResponse != null)
            return customResponse;
        String pdfPath = OutputFileUtils.getFilePath("SIMPLIFIED", employer, ".pdf");
        SimplifiedConsentGeneration consentGeneration = new SimplifiedConsentGeneration(employerService);
        Document document = new Document();
        PdfWriter writer = OutputFileUtils.openPdfWithLogo(document, pdfPath);
        // The table is given the .xlsx path rather than the .pdf one, so the consent names the
        // payment file; getFilePath only builds the path, so the PDF can be made whether or not
        // that Excel file has been written yet.
        document.add(consentGeneration.addDebitOurAccountTable(OutputFileUtils.getFilePath("SIMPLIFIED", employer,
                ".xlsx"), employer, simplifiedEmployeeService.getTotalAmount(), employees.size()));
        // The terms table depends on whether delivery is required and on the payment type, both
        // read from the employer.
        document.add(consentGeneration.addTermsAndConditionsTable(writer, employer.isDeliveryRequired(),
                employer.getPaymentType()));
        // Closing finishes the PDF and closes the file opened by openPdfWithLogo, so it must come
        // after every add.
        document.close();
        return new CustomResponse("200", pdfPath);
    }
}
