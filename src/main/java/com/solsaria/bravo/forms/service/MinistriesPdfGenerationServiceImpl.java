/*
 * Builds the Ministries consent PDF: after the same employer and row checks as the Excel service,
 * it opens the document with the logo, adds a two-column debit table of employer and payment
 * details, then the shared terms table, and closes the document to finish the file. The file name
 * shown in the table is taken from the Excel path built for the same employer.
 */
package com.solsaria.bravo.forms.service;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.MinistriesEmployee;
import com.solsaria.bravo.forms.enums.MinistriesPaymentTypes;
import com.solsaria.bravo.forms.exception.CustomResponse;
import com.solsaria.bravo.forms.services.WpsConsentGeneration;
import com.solsaria.bravo.forms.utils.AmountInWords;
import com.solsaria.bravo.forms.utils.OutputFileUtils;
import com.solsaria.bravo.forms.utils.ParametersUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Writes the Ministries debit consent: a debit table laid out as the WPS one, with the Ministries
 * payment type, then the terms of WpsConsentGeneration.
 */
public class MinistriesPdfGenerationServiceImpl implements MinistriesPdfGenerationService {

    private final MinistriesEmployeeService ministriesEmployeeService;
    private final EmployerService employerService;
    /**
     * Set once when the service is built, not per file; true gives 8-point text and 16-point rows,
     * false gives 10 and 20.
     */
    private final boolean areTermsLong = ParametersUtils.checkTermsLength();

    public MinistriesPdfGenerationServiceImpl(MinistriesEmployeeService ministriesEmployeeService,
                                              EmployerService employerService) {
        this.ministriesEmployeeService = ministriesEmployeeService;
        this.employerService = employerService;
    }

    @Override
    public CustomResponse generatePdfFile() throws Exception {
        Employer employer = employerService.getMinistriesEmployer();
        List<MinistriesEmployee> employees = ministriesEmployeeService.getAll();
        CustomResponse customResponse = OutputFileUtils.validateData(employer, employees);
        if (customResponse != null)
            return customResponse;
        String pdfPath = OutputFileUtils.getFilePath("MINISTRIES", employer, ".pdf");
        Document document = new Document();
        // The writer is kept because the terms table needs it, and the document must be open
        // before anything is added.
        PdfWriter writer = OutputFileUtils.openPdfWithLogo(document, pdfPath);
        document.add(addDebitOurAccountTable(employer, ministriesEmployeeService.getTotalAmount(), employees.size(),
                OutputFileUtils.getFilePath("MINISTRIES", employer, ".xlsx")));
        document.add(new WpsConsentGeneration().addTermsAndConditionsTable(writer, employer.isDeliveryRequired(),
                employer.getPaymentType()));
        // Closing the document finishes the PDF, so the path is returned only after that.
        document.close();
        return new CustomResponse("200", pdfPath);
    }

    private PdfPTable addDebitOurAccountTable(Employer employer, BigDecimal totalAmount, long recordsCount,
                                              String fileName) {
        // Relative widths, so the label column takes 120 of 390 parts, about 31 percent of the
        // page width.
        PdfPTable debitStatementTable = new PdfPTable(new float[] { 120f, 270f });
        debitStatementTable.setWidthPercentage(100f);
        Font font = new Font(Font.FontFamily.TIMES_ROMAN, areTermsLong ? 8 : 10, Font.NORMAL);
        // SimpleDateFormat keeps mutable state, so one is made per call; it formats both the
        // generation date and the value date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        addCell(debitStatementTable, "Generation Date:", font, false);
        addCell(debitStatementTable, dateFormat.format(new Date()), font, false);
        PdfPCell statementCell = new PdfPCell(new Paragraph("We hereby authorize " + ParametersUtils.BANK_NAME_ENGLISH
                + " to debit our Account with the amount indicated below to pay " + employer.getEmployerName()
                + " employees as per attached file", font));
        // Spanning both columns, the statement fills a whole row without a border before the
        // detail pairs start.
        statementCell.setColspan(2);
        statementCell.setBorder(Rectangle.NO_BORDER);
        debitStatementTable.addCell(statementCell);

        // Missing employer details stay empty cells.
        MinistriesPaymentTypes paymentType = MinistriesPaymentTypes.getPaymentTypeByValue(employer.getPaymentType());
        // Labels and values alternate, and the two-column table fills row by row, so each pair
        // lands on one line; an entry added alone would shift every later pair. The list is copied
        // into an ArrayList because the fixed-size list from Arrays.asList rejects addAll. The
        // file name keeps only the text before the first dot, so MINISTRIES_X.xlsx shows as
        // MINISTRIES_X.
        List<String> rows = new ArrayList<>(Arrays.asList(
                "Payer Company Name:", employer.getEmployerName(),
                "Payer CR Number:", employer.getPayerCr(),
                "Payer Email ID:", employer.getEmailAddress(),
                "Payer Phone Number:", employer.getPhoneNumber(),
                "Debit Account Number:", employer.getDebtorAccountNumber(),
                "Amount in OMR:", String.valueOf(totalAmount),
                "Amount in OMR (in Words):", AmountInWords.convertAmount(totalAmount),
                "File Name:", new File(fileName).getName().split("\\.")[0],
                "Number of Records in File: ", String.valueOf(recordsCount),
                "Payer Bank Name:", ParametersUtils.BANK_NAME_ENGLISH,
                "Payment Type:", paymentType.getDescription(),
                "Value Date:", dateFormat.format(employer.getValueDate())));
        // Only code 101 adds the salary year and month; 104 leaves the table without them.
        if (paymentType == MinistriesPaymentTypes.MONTHLY_SALARY)
            rows.addAll(Arrays.asList("Salary Year:", String.valueOf(employer.getPaymentYear()),
                    "Salary Month:", String.valueOf(employer.getPaymentMonth())));
        // Delivery rows come last, after any salary rows.
        if (employer.isDeliveryRequired())
            rows.addAll(Arrays.asList("Authorized Delivery Person Name:", employer.getDeliveryPersonName(),
                    "Authorized Delivery Person Civil ID:", employer.getDeliveryPersonId()));
        // Every detail cell is bordered, so each gets the fixed height from addCell.
        for (String text : rows)
            addCell(debitStatementTable, text, font, true);
        return debitStatementTable;
    }

    /**
     * A bordered cell has the fixed height of the WPS table, which the terms' Arabic positions
     * expect.
     */
    private void addCell(PdfPTable table, String text, Font font, boolean bordered) {
        PdfPCell cell = new PdfPCell(new Paragraph(text, font));
        cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        cell.setBorder(bordered ? Rectangle.BOTTOM : Rectangle.NO_BORDER);
        // The two generation date cells pass false and so keep their natural height.
        if (bordered)
            cell.setFixedHeight(areTermsLong ? 16 : 20);
        table.addCell(cell);
    }
}
