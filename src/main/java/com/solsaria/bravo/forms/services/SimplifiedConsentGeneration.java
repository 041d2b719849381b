/*
 * Builds the two iText tables of a payroll debit consent PDF: a two-column summary of the
 * employer, amount, file and payment details, and a one-column terms section. The English terms go
 * into table cells. The Arabic terms are drawn right-to-left straight onto the writer's current
 * page at fixed coordinates, and a padded cell in the terms table reserves room for them. A flag
 * read once from ParametersUtils.checkTermsLength() switches the font sizes, row heights and
 * Arabic coordinates between two layouts. Whether delivery is required also shifts these sizes and
 * coordinates, and a salary payment type moves the Arabic text lower.
 */
package com.solsaria.bravo.forms.services;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.enums.AllSimplifiedPaymentTypesImpl;
import com.solsaria.bravo.forms.service.EmployerService;
import com.solsaria.bravo.forms.utils.AmountInWords;
import com.solsaria.bravo.forms.utils.ParametersUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;

public class SimplifiedConsentGeneration {

    /**
     * Used only to look up the current payment type for the summary table; the employer details
     * themselves come from the method argument.
     */
    private final EmployerService employerService;
    /**
     * Read once at construction, so an existing instance does not see a later change in
     * ParametersUtils; true selects the smaller fonts, shorter rows and the alternative Arabic
     * coordinates.
     */
    private final boolean areLongTerms;

    public SimplifiedConsentGeneration(EmployerService employerService) {
        this.employerService = employerService;
        this.areLongTerms = ParametersUtils.checkTermsLength();
    }

    /**
     * Lays out label/value rows in a table with relative column widths of 110:270 that spans the
     * full width. Cells are added left then right, so each pair forms one row, and the statement
     * cell spans both columns. Salary year and month rows appear only for the monthly salary type,
     * and delivery person rows appear only when the employer requires delivery.
     */
    PdfPTable addDebitOurAccountTable(String fileName, Employer employer, BigDecimal totalAmount, long recordsCount) {
        float[] pointColumnWidths = {110f, 270f};
        PdfPTable debitStatementTable = new PdfPTable(pointColumnWidths);

        debitStatementTable.setWidthPercentage(100);
        debitStatementTable.setSpacingBefore(0f);
        debitStatementTable.setSpacingAfter(0f);

        // Size 8 in the long-terms layout, 9 otherwise.
        Font font = new Font(Font.FontFamily.TIMES_ROMAN, areLongTerms ? 8 : 9, Font.NORMAL);

        // The generation date is the current system date in day/month/year form; the value date
        // below uses the same pattern.
        String TodayDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        Paragraph generationLeft = new Paragraph("Generation Date:", font);
        Paragraph generationRight = new Paragraph(TodayDate, font);
        PdfPCell generationLeftCell = getPdfPCellWithStyleNoBorder(generationLeft);
        PdfPCell generationRightCell = getPdfPCellWithStyleNoBorder(generationRight);
        debitStatementTable.addCell(generationLeftCell);
        debitStatementTable.addCell(generationRightCell);

        Paragraph statementParagraph = new Paragraph("We hereby authorize ", font);
        Chunk debitChunk = new Chunk("Crescent Valley Lender to debit our Account with the amount indicated below ");
        Chunk payEmployeesChunk = new Chunk("to pay " + employer.getEmployerName() + " employees as per attached file");
        statementParagraph.add(debitChunk);
        statementParagraph.add(payEmployeesChunk);
        PdfPCell statementBigCell = getPdfPCellWithStyleNoBorder(statementParagraph);
        statementBigCell.setColspan(2);

        debitStatementTable.addCell(statementBigCell);

        Paragraph PayerNameLeft = new Paragraph("Payer Company Name:", font);
        Paragraph PayerNameRight = new Paragraph(employer.getEmployerName(), font);
        debitStatementTable.addCell(getPdfPCellWithStyle(PayerNameLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(PayerNameRight));

        Paragraph PayerEmailLeft = new Paragraph("Payer Email ID:", font);
        Paragraph PayerEmailRight = new Paragraph(employer.getEmailAddress(), font);
        debitStatementTable.addCell(getPdfPCellWithStyle(PayerEmailLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(PayerEmailRight));

        Paragraph PayerPhoneLeft = new Paragraph("Payer Phone Number:", font);
        Paragraph PayerPhoneRight = new Paragraph(employer.getPhoneNumber(), font);
        debitStatementTable.addCell(getPdfPCellWithStyle(PayerPhoneLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(PayerPhoneRight));

        Paragraph debitAccountLeft = new Paragraph("Debit Account Number:", font);
        Paragraph debitAccountRight = new Paragraph(employer.getDebtorAccountNumber(), font);
        debitStatementTable.addCell(getPdfPCellWithStyle(debitAccountLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(debitAccountRight));

        Paragraph amountNLeft = new Paragraph("Amount in OMR:", font);
        Paragraph amountNRight = new Paragraph(String.valueOf(totalAmount), font);
        debitStatementTable.addCell(getPdfPCellWithStyle(amountNLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(amountNRight));

        Paragraph amountWLeft = new Paragraph("Amount in OMR (in Words):", font);
        // AmountInWords.convertAmount receives the same BigDecimal shown as a number in the row
        // above; the resulting text is placed in a Chunk carrying the table font.
        Chunk totalAmountInWordsChunk = new Chunk(AmountInWords.convertAmount(totalAmount));
        totalAmountInWordsChunk.setFont(font);
        Paragraph amountInWordsParagraph = new Paragraph(totalAmountInWordsChunk);
        PdfPCell amountInWordsCell = getPdfPCellWithStyle(amountInWordsParagraph);
        debitStatementTable.addCell(getPdfPCellWithStyle(amountWLeft));
        debitStatementTable.addCell(amountInWordsCell);

        Paragraph fileNLeft = new Paragraph("File Name:", font);
        // Only the part of the base name before its first dot is shown, so a path ending in
        // payroll.final.xlsx shows payroll, while a name with no dot is shown whole.
        String[] arrFileName = new File(fileName).getName().split("\\.");
        Paragraph fileNRight = new Paragraph(arrFileName[0], font);
        debitStatementTable.addCell(getPdfPCellWithStyle(fileNLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(fileNRight));

        Paragraph numberOfRecordsParagraph = new Paragraph("Number of Records in File: ", font);
        Paragraph numberOfRecordsRight = new Paragraph(String.valueOf(recordsCount), font);
        PdfPCell numberOfRecordsCell = getPdfPCellWithStyle(numberOfRecordsParagraph);
        PdfPCell RecordsRightCell = getPdfPCellWithStyle(numberOfRecordsRight);
        debitStatementTable.addCell(numberOfRecordsCell);
        debitStatementTable.addCell(RecordsRightCell);

        Paragraph bankNameLeft = new Paragraph("Payer Bank Name:", font);
        Paragraph bankNameRight = new Paragraph("Crescent Valley Lender", font);
        debitStatementTable.addCell(getPdfPCellWithStyle(bankNameLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(bankNameRight));

        Paragraph pTypeLeft = new Paragraph("Payment Type:", font);
        // The payment type comes from the employer held by employerService, not from the employer
        // argument, so both must describe the same payment. Its description fills the cell and
        // also decides whether the salary rows are added.
        String paymentType = AllSimplifiedPaymentTypesImpl.getPaymentTypeByValue(employerService.getSimplifiedEmployer().getPaymentType()).getDescription();
        Paragraph pTypeRight = new Paragraph(paymentType, font);
        debitStatementTable.addCell(getPdfPCellWithStyle(pTypeLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(pTypeRight));

        Paragraph vDateLeft = new Paragraph("Value Date:", font);
        Paragraph vDateRight = new Paragraph(new SimpleDateFormat("dd/MM/yyyy").format(employer.getValueDate()), font);
        debitStatementTable.addCell(getPdfPCellWithStyle(vDateLeft));
        debitStatementTable.addCell(getPdfPCellWithStyle(vDateRight));


        if (isSalaryType(paymentType)) {
            Paragraph sYearLeft = new Paragraph("Salary Year:", font);
            Paragraph sYearRight = new Paragraph(String.valueOf(employer.getPaymentYear()), font);
            debitStatementTable.addCell(getPdfPCellWithStyle(sYearLeft));
            debitStatementTable.addCell(getPdfPCellWithStyle(sYearRight));

            Paragraph sMonthLeft = new Paragraph("Salary Month:", font);
            Paragraph sMonthRight = new Paragraph(String.valueOf(employer.getPaymentMonth()), font);
            debitStatementTable.addCell(getPdfPCellWithStyle(sMonthLeft));
            debitStatementTable.addCell(getPdfPCellWithStyle(sMonthRight));
        }

        if (employer.isDeliveryRequired()) {
            Paragraph deliveryNameLeft = new Paragraph("Authorized Delivery Person Name:", font);
            Paragraph deliveryNameRight = new Paragraph(employer.getDeliveryPersonName(), font);
            debitStatementTable.addCell(getPdfPCellWithStyle(deliveryNameLeft));
            debitStatementTable.addCell(getPdfPCellWithStyle(deliveryNameRight));

            Paragraph deliveryIdLeft = new Paragraph("Authorized Delivery Person Civil ID:", font);
            Paragraph deliveryIdRight = new Paragraph(employer.getDeliveryPersonId(), font);
            debitStatementTable.addCell(getPdfPCellWithStyle(deliveryIdLeft));
            debitStatementTable.addCell(getPdfPCellWithStyle(deliveryIdRight));
        }

        return debitStatementTable;
    }

    /**
     * Matches by description text rather than by enum constant, so only a type whose description
     * equals MONTHLY_SALARY's counts as salary.
     */
    private boolean isSalaryType(String paymentType) {
        return AllSimplifiedPaymentTypesImpl.MONTHLY_SALARY.getDescription().equals(paymentType);
    }

    /**
     * Call this while the writer's current page is the one the returned table will land on,
     * because the Arabic terms are written to that page's direct content immediately, wherever the
     * table ends up. The paymentType integer is resolved through AllSimplifiedPaymentTypesImpl to
     * choose the salary or non-salary coordinates.
     */
    PdfPTable addTermsAndConditionsTable(PdfWriter writer, boolean deliveryRequired, int paymentType) throws DocumentException, IOException {
        PdfPTable termsAndConditions = new PdfPTable(1);
        termsAndConditions.setWidthPercentage(100);
        termsAndConditions.setSpacingBefore(0f);
        termsAndConditions.setSpacingAfter(0f);


        Font font = new Font(Font.FontFamily.TIMES_ROMAN, getEngFontSize(deliveryRequired), Font.NORMAL);
        // Loads fonts/ARIALUNI.TTF with Identity-H encoding and embeds it so the Arabic glyphs can
        // be rendered; a font that cannot be loaded surfaces as IOException or DocumentException.
        BaseFont bf = BaseFont.createFont("fonts/ARIALUNI.TTF", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        Font f = new Font(bf, getArFontSize(deliveryRequired));

        String headerArabic = "الشروط والأحكام:";

        // Arabic terms are drawn directly on the page at fixed positions
        if (isSalaryType(AllSimplifiedPaymentTypesImpl.getPaymentTypeByValue(paymentType).getDescription())) {
            setArTermsWhenSalaryType(writer, deliveryRequired, f, headerArabic);
        } else
            setArTermsWhenNonSalaryType(writer, deliveryRequired, f, headerArabic);

        // padded placeholder cell that reserves the space taken by the Arabic terms
        PdfPCell arabicPlaceholderCell = getPdfPCellWithStyleNoBorder(new Paragraph("ا", font));
        // The padding applies on every side: 67 points in the long layout, 60 otherwise. With the
        // single character, it sets the cell height that has to match the area the Arabic text
        // covers.
        arabicPlaceholderCell.setPadding(areLongTerms ? 67f : 60f);
        termsAndConditions.addCell(arabicPlaceholderCell);

        // From here the title and English terms are set at size 8 in both layouts.
        font.setSize(8);

        PdfPCell titleCell = getPdfPCellWithStyleNoBorder(new Paragraph("Terms and Conditions:", font));
        termsAndConditions.addCell(titleCell);

        List<String> englishTerms = ParametersUtils.getEnglishTerms();

        // Terms are numbered from 1 with a dash, so the first entry becomes "1- " followed by its
        // text; an empty list leaves only the title.
        for (int i = 0; i < englishTerms.size(); i++) {
            String term = (i + 1) + "- " + englishTerms.get(i);
            setEngTermCell(deliveryRequired, termsAndConditions, font, term);
        }

        return termsAndConditions;
    }

    /**
     * Draws the title, then the numbered terms, as two right-to-left columns at the non-salary
     * heights; a DocumentException from either go() call is printed and not rethrown.
     */
    private void setArTermsWhenNonSalaryType(PdfWriter writer, boolean deliveryRequired, Font f, String headerArabic) {
        ColumnText titleColumn = getColumnText(writer, f, headerArabic, getTitleLlyWhenNonSalary(deliveryRequired), 20);

        StringJoiner termsJoiner = new StringJoiner("\n ");

        List<String> arabicTerms = ParametersUtils.getArabicTerms();
        // The nu-arab Unicode extension makes the formatter print Arabic-Indic digits, and with
        // grouping off no separators appear; entries are joined with a newline plus a space.
        Locale locale = new Locale.Builder().setLanguageTag("ar-SA-u-nu-arab").build();
        NumberFormat format = NumberFormat.getIntegerInstance(locale);
        format.setGroupingUsed(false);
        for (int i = 0; i < arabicTerms.size(); i++)
            termsJoiner.add(format.format(i + 1) + ". " + arabicTerms.get(i));

        ColumnText termsColumn = getColumnText(writer, f, termsJoiner.toString(), getTermsLlyWhenNonSalary(deliveryRequired), 20);
        try {
            titleColumn.go();
            termsColumn.go();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The y coordinate in points (PDF y grows upward) at which the terms column starts. For
     * example, the long layout with delivery gives 510, and the short layout without delivery
     * gives 490. The delivery cases use lower values, placing the text further down the page.
     */
    private int getTermsLlyWhenNonSalary(boolean deliveryRequired) {
        if (areLongTerms)
            return deliveryRequired ? 510 : 545;
        return deliveryRequired ? 446 : 490;
    }

    /**
     * The title sits 10 to 12 points above the matching terms position, for example 555 against
     * 545 for the long layout without delivery.
     */
    private int getTitleLlyWhenNonSalary(boolean deliveryRequired) {
        if (areLongTerms)
            return deliveryRequired ? 522 : 555;
        return deliveryRequired ? 456 : 500;
    }

    /**
     * Same drawing as the non-salary case, but at the lower salary heights.
     */
    private void setArTermsWhenSalaryType(PdfWriter writer, boolean deliveryRequired, Font f, String headerArabic) {
        ColumnText titleColumn = getColumnText(writer, f, headerArabic, getTitleLlyWhenSalary(deliveryRequired), 20);

        StringJoiner termsJoiner = new StringJoiner("\n ");

        List<String> arabicTerms = ParametersUtils.getArabicTerms();
        Locale locale = new Locale.Builder().setLanguageTag("ar-SA-u-nu-arab").build();
        NumberFormat format = NumberFormat.getIntegerInstance(locale);
        format.setGroupingUsed(false);
        for (int i = 0; i < arabicTerms.size(); i++)
            termsJoiner.add(format.format(i + 1) + ". " + arabicTerms.get(i));

        ColumnText termsColumn = getColumnText(writer, f, termsJoiner.toString(), getTermsLlyWhenSalary(deliveryRequired), 20);
        try {
            titleColumn.go();
            termsColumn.go();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Salary heights sit 30 to 40 points below the non-salary ones for the same flags, for example
     * 450 against 490 for the short layout without delivery.
     */
    private int getTermsLlyWhenSalary(boolean deliveryRequired) {
        if (areLongTerms)
            return deliveryRequired ? 480 : 510;
        return deliveryRequired ? 410 : 450;
    }

    /**
     * The title is exactly 10 points above the terms in every case, for example 490 against 480
     * for the long layout with delivery.
     */
    private int getTitleLlyWhenSalary(boolean deliveryRequired) {
        if (areLongTerms)
            return deliveryRequired ? 490 : 520;
        return deliveryRequired ? 420 : 460;
    }


    /**
     * The Arabic size is 7 or 7.5 in the long layout and 8 or 9 in the short one, the smaller
     * value being used when delivery is required.
     */
    private float getArFontSize(boolean deliveryRequired) {
        if (areLongTerms)
            return deliveryRequired ? 7 : 7.5f;
        return deliveryRequired ? 8 : 9f;
    }

    /**
     * Starting size of the shared English font: 7 or 8 in the long layout, 8 or 9 otherwise. It is
     * used for the placeholder cell before the font is resized to 8.
     */
    private int getEngFontSize(boolean deliveryRequired) {
        if (areLongTerms)
            return deliveryRequired ? 7 : 8;
        return deliveryRequired ? 8 : 9;
    }

    private void setEngTermCell(boolean deliveryRequired, PdfPTable termsAndConditions, Font font, String term) {
        PdfPCell termCell = getPdfPCellWithStyleNoBorder(new Paragraph(term, font));
        // Tighter padding, 1 point instead of 3, when delivery is required.
        termCell.setPadding(deliveryRequired ? 1f : 3f);
        termsAndConditions.addCell(termCell);
    }

    /**
     * Builds a column from x 36 to 559 between the y values lly and ury. ColumnText orders the two
     * y values itself, so with ury at 20 the text starts at lly and flows downward toward y 20.
     * Nothing is drawn until go() is called.
     */
    private ColumnText getColumnText(PdfWriter writer, Font f, String arab, int lly, int ury) {
        ColumnText column = new ColumnText(writer.getDirectContent());
        column.setSimpleColumn(36, lly, 559, ury);
        // Right-to-left run direction is what makes ColumnText shape and order the Arabic text
        // correctly.
        column.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        column.addElement(new Phrase(new Chunk(arab, f)));
        return column;
    }

    /**
     * Borderless cell with vertically centred content and natural height; callers may still change
     * its colspan or padding afterwards.
     */
    private PdfPCell getPdfPCellWithStyleNoBorder(Paragraph paragraph) {
        PdfPCell pCell = new PdfPCell(paragraph);
        pCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell.setColspan(1);
        pCell.setBorder(PdfPCell.NO_BORDER);
        return pCell;
    }

    private PdfPCell getPdfPCellWithStyle(Paragraph paragraph) {
        // create pdf cell with paragraph and bottom border
        PdfPCell pCell = new PdfPCell(paragraph);
        pCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell.setColspan(1);
        // Every bordered summary row gets a fixed height: 16 points in the long layout, 20
        // otherwise.
        pCell.setFixedHeight(areLongTerms ? 16f : 20f);
        pCell.setBorder(PdfPCell.BOTTOM);
        return pCell;
    }
}
