/*
 * Builds the two iText tables of a payment consent PDF: a label and value debit table filled from
 * an Employer, and a terms table holding the English terms as cells, while the Arabic title and
 * terms are painted straight onto the writer's page at fixed coordinates. The areTermsLong flag,
 * read once per instance, shrinks fonts and row heights and shifts those coordinates together. The
 * payment type decides whether salary year and month rows are added and which coordinate set the
 * Arabic text uses, and delivery adds two rows and moves the coordinates again.
 * addTermsAndConditionsTable paints its Arabic text during the call itself, before the caller adds
 * any returned table.
 */
package com.solsaria.bravo.forms.services;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.enums.WpsPaymentTypes;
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

public class WpsConsentGeneration {

	/**
	 * Read once per instance from ParametersUtils; it picks the 8- or 10-point label font, the 16-
	 * or 20-point row height, the Arabic column coordinates and the spacer cell padding, so all of
	 * these change together.
	 */
	private final boolean areTermsLong = ParametersUtils.checkTermsLength();

	public PdfPTable addDebitOurAccountTable(Employer employer, BigDecimal totalAmount, long recordsCount,
			String fileName) {
		// Relative widths: the label column gets 120/390, about 31% of the table width, and the
		// value column the rest.
		float[] pointColumnWidths = { 120F, 270f };
		PdfPTable debitStatementTable = new PdfPTable(pointColumnWidths);
		debitStatementTable.setWidthPercentage(100f);
		debitStatementTable.setSpacingBefore(0f);
		debitStatementTable.setSpacingAfter(0f);
		// Smaller font when the terms are long
		Font defualtFont = new Font(Font.FontFamily.TIMES_ROMAN, areTermsLong ? 8 : 10, Font.NORMAL);

		// ---------------- TOP INFORMATION -----------------------
		String TodayDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		// The date uses the default time zone and sits in borderless cells, unlike the underlined
		// data rows below.
		Paragraph generationLeft = new Paragraph("Generation Date:", defualtFont);
		Paragraph generationRight = new Paragraph(TodayDate, defualtFont);
		PdfPCell generationLeftCell = getPdfPCellWithStyleNoBorder(generationLeft);
		PdfPCell generationRightCell = getPdfPCellWithStyleNoBorder(generationRight);
		debitStatementTable.addCell(generationLeftCell);
		debitStatementTable.addCell(generationRightCell);
		// ---------------- Statement -----------------------
		PdfPCell statementBigCell = getPdfPCellWithStyleNoBorder(getStatementParagraph(employer, defualtFont));
		// The statement spans both columns, overriding the colspan of 1 that the helper sets.
		statementBigCell.setColspan(2);
		debitStatementTable.addCell(statementBigCell);
		// ---------------- PAYER Name -----------------------
		Paragraph PayerNameLeft = new Paragraph("Payer Company Name:", defualtFont);
		Paragraph PayerNameRight = new Paragraph(employer.getEmployerName(), defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerNameLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerNameRight));
		// ---------------- PAYER CR NUM -----------------------
		Paragraph PayerCRNUMLeft = new Paragraph("Payer CR Number:", defualtFont);
		Paragraph PayerCRNUMRight = new Paragraph(employer.getPayerCr(), defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerCRNUMLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerCRNUMRight));
		// ---------------- PAYER Email ID -----------------------
		Paragraph PayerEmailLeft = new Paragraph("Payer Email ID:", defualtFont);
		Paragraph PayerEmailRight = new Paragraph(employer.getEmailAddress(), defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerEmailLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerEmailRight));
		// ---------------- PAYER Phone NUM --------------------------
		Paragraph PayerPhoneLeft = new Paragraph("Payer Phone Number:", defualtFont);
		Paragraph PayerPhoneRight = new Paragraph(employer.getPhoneNumber(), defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerPhoneLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(PayerPhoneRight));
		// ---------------- Debit Account -----------------------
		Paragraph debitAccountLeft = new Paragraph("Debit Account Number:", defualtFont);
		Paragraph debitAccountRight = new Paragraph(employer.getDebtorAccountNumber(), defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(debitAccountLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(debitAccountRight));
		// ---------------- Amount In OMR --------------------------
		Paragraph amountNLeft = new Paragraph("Amount in OMR:", defualtFont);
		// String.valueOf prints the BigDecimal with its own scale and no grouping or rounding, so
		// 150.500 shows as 150.500.
		Paragraph amountNRight = new Paragraph(String.valueOf(totalAmount), defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(amountNLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(amountNRight));

		// -----------------------Amount In OMR In
		// WORDS---------------------------
		Paragraph amountWLeft = new Paragraph("Amount in OMR (in Words):", defualtFont);
		Paragraph amountInWordsParagraph = new Paragraph(getAmountInWordsValue(totalAmount, defualtFont));
		PdfPCell amountInWordsCell = getPdfPCellWithStyle(amountInWordsParagraph);
		debitStatementTable.addCell(getPdfPCellWithStyle(amountWLeft));
		debitStatementTable.addCell(amountInWordsCell);
		// ---------------- File Name ---------------------------
		Paragraph fileNLeft = new Paragraph("File Name:", defualtFont);
		// Drops any folder and keeps only the text before the first dot: a path ending in
		// payroll.v2.xlsx shows payroll, and a name with no dot shows whole.
		String[] arrFileName = new File(fileName).getName().split("\\.");
		Paragraph fileNRight = new Paragraph(arrFileName[0], defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(fileNLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(fileNRight));
		// --------------- Number Of Records In File -------------------
		Paragraph numberOfRecordsParagraph = new Paragraph("Number of Records in File: ", defualtFont);
		Paragraph numberOfRecordsRight = new Paragraph(String.valueOf(recordsCount), defualtFont);
		PdfPCell numberOfRecordsCell = getPdfPCellWithStyle(numberOfRecordsParagraph);
		PdfPCell RecordsRightCell = getPdfPCellWithStyle(numberOfRecordsRight);
		debitStatementTable.addCell(numberOfRecordsCell);
		debitStatementTable.addCell(RecordsRightCell);
		// ---------------- Bank Name ---------------------------
		Paragraph bankNameLeft = new Paragraph("Payer Bank Name:", defualtFont);
		Paragraph bankNameRight = new Paragraph("Northwind Financial", defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(bankNameLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(bankNameRight));
		// ---------------- P Type ---------------------------
		Paragraph pTypeLeft = new Paragraph("Payment Type:", defualtFont);
		// The stored numeric payment type is mapped to its enum; the description labels this row
		// and prefixes the salary labels, and the value decides whether salary rows appear.
		WpsPaymentTypes wpsPaymentType = WpsPaymentTypes.getPaymentTypeByValue(employer.getPaymentType());
		String paymentType = wpsPaymentType.getDescription();
		Paragraph pTypeRight = new Paragraph(paymentType, defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(pTypeLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(pTypeRight));
		// ---------------- Value Date ---------------------------
		Paragraph vDateLeft = new Paragraph("Value Date:", defualtFont);
		Paragraph vDateRight = new Paragraph(new SimpleDateFormat("dd/MM/yyyy").format(employer.getValueDate()), defualtFont);
		debitStatementTable.addCell(getPdfPCellWithStyle(vDateLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(vDateRight));
		// ---------- Adding Salary fields in case of salary payment ----------
		if (isSalaryType(wpsPaymentType.getValue())) {
			// Salary adds two rows and delivery two more, so after the date and statement rows the
			// table holds 12 to 16 labelled rows.
			addSalaryInfoRows(employer, debitStatementTable, defualtFont, paymentType);
		}
		// ---------------- Delivery Person ---------------------------
		if (employer.isDeliveryRequired())
			addDeliveryPersonInfo(employer, debitStatementTable, defualtFont);

		return debitStatementTable;
	}

	/**
	 * Labels repeat the payment description: a description D gives 'D Year:' and 'D Month:', with
	 * the employer's year and month printed as plain numbers.
	 */
	private void addSalaryInfoRows(Employer employer, PdfPTable debitStatementTable, Font font, String paymentType) {
		Paragraph sYearLeft = new Paragraph(getPaymentTypeYearHeader(paymentType), font);
		Paragraph sYearRight = new Paragraph(String.valueOf(employer.getPaymentYear()), font);
		debitStatementTable.addCell(getPdfPCellWithStyle(sYearLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(sYearRight));
		// ---------------- Payment Month ---------------------------
		Paragraph sMonthLeft = new Paragraph(getPaymentTypeMonthHeader(paymentType), font);
		Paragraph sMonthRight = new Paragraph(String.valueOf(employer.getPaymentMonth()), font);
		debitStatementTable.addCell(getPdfPCellWithStyle(sMonthLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(sMonthRight));
	}

	private String getPaymentTypeMonthHeader(String paymentType) {
		return paymentType + " " + "Month:";

	}

	private String getPaymentTypeYearHeader(String paymentType) {

		return paymentType + " " + "Year:";
	}

	/**
	 * True for the monthly, late and advance salary types; addTermsAndConditionsTable uses it to
	 * pick the salary coordinates and the salary way of reading the Arabic terms.
	 */
	private boolean isSalaryPayment(short typeValue) {
		return WpsPaymentTypes.MONTHLY_SALARY.getValue() == typeValue
			|| WpsPaymentTypes.LATE_SALARY.getValue() == typeValue
			|| WpsPaymentTypes.ADVANCE_SALARY.getValue() == typeValue;
	}

	/**
	 * Checks the same three salary types; this one gates the year and month rows of the debit
	 * table.
	 */
	private boolean isSalaryType(short paymentTypeValue) {
		return WpsPaymentTypes.MONTHLY_SALARY.getValue() == paymentTypeValue
			|| WpsPaymentTypes.LATE_SALARY.getValue() == paymentTypeValue
			|| WpsPaymentTypes.ADVANCE_SALARY.getValue() == paymentTypeValue;
	}

	/**
	 * The font is set on the chunk because the caller wraps it in a paragraph built without a
	 * font.
	 */
	private Chunk getAmountInWordsValue(BigDecimal totalAmount, Font font) {
		Chunk totalAmountInWordsChunk = new Chunk(AmountInWords.convertAmount(totalAmount));
		totalAmountInWordsChunk.setFont(font);
		return totalAmountInWordsChunk;
	}

	/**
	 * One sentence from three pieces: the opening text, the bank clause and a clause naming the
	 * employer.
	 */
	private Paragraph getStatementParagraph(Employer employer, Font font) {
		// // Adding Frist part of the statment in a paragraph
		Paragraph statementParagraph = new Paragraph("We hereby authorize ", font);
		Chunk debitChunk = new Chunk("Northwind Financial to debit our Account with the amount indicated below ");

		// // adding second part of the paragraph
		Chunk payEmployeesChunk = new Chunk(
				"to pay " + employer.getEmployerName() + " employees as per attached file");

		// adding the text to the paragraph
		statementParagraph.add(debitChunk);
		statementParagraph.add(payEmployeesChunk);
		return statementParagraph;
	}

	/**
	 * Adds the name and civil ID rows; the caller runs it only when delivery is required, and
	 * values print as stored.
	 */
	private void addDeliveryPersonInfo(Employer employer, PdfPTable debitStatementTable, Font font) {
		Paragraph deliveryNameLeft = new Paragraph("Authorized Delivery Person Name:", font);
		Paragraph deliveryNameRight = new Paragraph(employer.getDeliveryPersonName(), font);
		debitStatementTable.addCell(getPdfPCellWithStyle(deliveryNameLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(deliveryNameRight));
		// ---------------- Delivery Person ID ---------------------------
		Paragraph deliveryIdLeft = new Paragraph("Authorized Delivery Person Civil ID:", font);
		Paragraph deliveryIdRight = new Paragraph(employer.getDeliveryPersonId(), font);
		debitStatementTable.addCell(getPdfPCellWithStyle(deliveryIdLeft));
		debitStatementTable.addCell(getPdfPCellWithStyle(deliveryIdRight));
	}

	/**
	 * Borderless, vertically centred cell used for the date, statement, title and term cells.
	 */
	private PdfPCell getPdfPCellWithStyleNoBorder(Paragraph paragraph) {
		PdfPCell pCell = new PdfPCell(paragraph);
		pCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		pCell.setColspan(1);
		pCell.setBorder(Rectangle.NO_BORDER);
		return pCell;
	}

	/**
	 * Data-row cell with only a bottom rule, giving an underlined form look; its height is fixed
	 * at 16 points when terms are long, else 20, whatever the text length.
	 */
	private PdfPCell getPdfPCellWithStyle(Paragraph paragraph) {
		PdfPCell pCell = new PdfPCell(paragraph);
		pCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		pCell.setColspan(1);
		pCell.setFixedHeight(areTermsLong ? 16 : 20);
		pCell.setBorder(Rectangle.BOTTOM);
		return pCell;
	}

	/**
	 * Builds the English terms table and, as a side effect, draws the Arabic title and terms onto
	 * the writer's direct content right away, so that text lands on whatever page the writer is on
	 * at the call.
	 */
	public PdfPTable addTermsAndConditionsTable(PdfWriter writer, boolean deliveryRequired, int paymentType)
			throws DocumentException, IOException {
		PdfPTable termsAndConditions = new PdfPTable(1);
		termsAndConditions.setWidthPercentage(100f);
		termsAndConditions.setSpacingBefore(0f);
		termsAndConditions.setSpacingAfter(0f);

		List<String> arabicTermsList = ParametersUtils.getArabicTerms();
		// More than five Arabic terms drops the Arabic font from 8 to 6.5 points; this count is
		// separate from areTermsLong, which picks the coordinates.
		boolean longTerms = arabicTermsList.size() > 5;
		// Font
		Font font = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.NORMAL);
		// An embedded Unicode font with Identity-H encoding, loaded from fonts/ARIALUNI.TTF on
		// every call, lets the Arabic glyphs render; a missing file surfaces as IOException.
		BaseFont bf = BaseFont.createFont("fonts/ARIALUNI.TTF", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
		Font f = new Font(bf, longTerms ? 6.5f : 8);


		// The int type is narrowed to short to compare; salary types reread the Arabic terms
		// themselves, other types use the list read above.
		if (isSalaryPayment((short) paymentType)) {
			setArTermsAndConditionsWhenSalaryType(writer, deliveryRequired, f);
		} else
			setArTermsAndConditionsWhenNonSalaryType(writer, deliveryRequired, f, arabicTermsList);

		// Add padding to the arabic cell
		setTermCell("ا", font,areTermsLong ? 60 : 45 , termsAndConditions);

		// Set the title cell
		PdfPCell titleCell = getPdfPCellWithStyleNoBorder(new Paragraph("Terms and Conditions:", font));
		// The row before this title is a one-letter spacer padded 45 points on every side, or 60
		// when terms are long, which leaves height above the English title.
		termsAndConditions.addCell(titleCell);

		List<String> englishTerms = ParametersUtils.getEnglishTerms();
		// Set the cells with information
		for (int i = 0; i < englishTerms.size(); i++) {
			// Terms are numbered from 1 as '1- text'; delivery adds two debit rows and tightens
			// each term's padding from 2 points to 1.
			String term = (i + 1) + "- " + englishTerms.get(i);
			setTermCell(term, font, deliveryRequired ? 1 : 2, termsAndConditions);
		}

		return termsAndConditions;
	}

	private void setArTermsAndConditionsWhenSalaryType(PdfWriter writer, boolean deliveryRequired, Font f)
			throws DocumentException {

		// Set the title
		String headerArabic = "الشروط والأحكام:";

		// The title's bound sits above the terms' bound, e.g. 505 against 490 with long terms and
		// no delivery; both columns are only set up here and are painted by the go() calls below.
		ColumnText titleColumn = getColumnText(writer, f, headerArabic, getLlyForArTermsTitleWhenSalary(deliveryRequired), 20);


		// Set the terms list
		ColumnText termsColumn = getColumnText(writer, f, listTheArTerms(), getLlyForArTermsWhenSalary(deliveryRequired),
				20);

		// go() writes onto the direct content immediately, title first, then terms.
		titleColumn.go();
		termsColumn.go();
	}

	/**
	 * PDF y grows upward, so lower values sit further down the page; delivery lowers the terms by
	 * 30 points with long terms (460 vs 490) and by 25 otherwise (390 vs 415).
	 */
	private int getLlyForArTermsWhenSalary(boolean deliveryRequired) {
		if(areTermsLong)
			return deliveryRequired ? 460 : 490;
		else
			return deliveryRequired ? 390 :415;
	}

	/**
	 * Each title bound is 10 to 15 points above its terms bound, e.g. 400 over 390 with delivery
	 * and short terms.
	 */
	private int getLlyForArTermsTitleWhenSalary(boolean deliveryRequired) {
		if(areTermsLong)
			return deliveryRequired ? 470 : 505;
		else
			return deliveryRequired ? 400 :430;
	}

	/**
	 * The nu-arab extension asks for Arabic-Indic digits, and grouping is off so term numbers
	 * print as bare digits without separators.
	 */
	private NumberFormat getARNumberFormat() {
		Locale locale = new Locale.Builder().setLanguageTag("ar-SA-u-nu-arab").build();
		NumberFormat format = NumberFormat.getIntegerInstance(locale);
		format.setGroupingUsed(false);
		return format;
	}

	private void setArTermsAndConditionsWhenNonSalaryType(PdfWriter writer, boolean deliveryRequired, Font f,
			List<String> terms) throws DocumentException {
		// Set the title
		String headerArabic = "الشروط والأحكام:";

		ColumnText titleColumn = getColumnText(writer, f, headerArabic, getLlyForArTitleWhenNonSalary(deliveryRequired), 20);
		// Set the terms list
		StringJoiner termsJoiner = new StringJoiner("\n ");
		// Each item gets its Arabic-Indic number and '. ', counting from 1, and items are joined
		// by a newline plus a space.
		NumberFormat format = getARNumberFormat();

		// adding the list to the joiner
		for (int i = 0; i < terms.size(); i++)
			termsJoiner.add(format.format(i + 1) + ". " + terms.get(i));

		ColumnText termsColumn = getColumnText(writer, f, termsJoiner.toString(),
				getLlyForArTermsWhenNonSalary(deliveryRequired), 20);

		titleColumn.go();
		termsColumn.go();
	}

	/**
	 * Non-salary terms sit higher than salary ones (425 vs 390 with delivery and short terms),
	 * matching the missing year and month rows; delivery lowers them by 35 or 45 points.
	 */
	private int getLlyForArTermsWhenNonSalary(boolean deliveryRequired) {
		if(areTermsLong)
			return deliveryRequired ? 490 : 525;
		else
			return deliveryRequired ? 425 : 470;
	}

	/**
	 * Title bounds sit 10 to 15 points above the terms: 505 over 490, 540 over 525, 435 over 425,
	 * 480 over 470.
	 */
	private int getLlyForArTitleWhenNonSalary(boolean deliveryRequired) {
		if(areTermsLong)
			return deliveryRequired ? 505 : 540;
		else
			return deliveryRequired ? 435 : 480;
	}

	/**
	 * Even padding on all four sides is what makes the spacer cell tall and spaces out the term
	 * rows.
	 */
	private void setTermCell(String text, Font font, int padding, PdfPTable termsAndConditions) {
		PdfPCell cell = getPdfPCellWithStyleNoBorder(new Paragraph(text, font));
		cell.setPadding(padding);
		termsAndConditions.addCell(cell);
	}

	/**
	 * The column spans x 36 to 559, 523 points wide; iText orders the two y bounds itself, so text
	 * starts at lly and runs down toward 20, and right-to-left direction lets the Arabic order and
	 * join correctly.
	 */
	private ColumnText getColumnText(PdfWriter writer, Font f, String arab, int lly, int ury) {
		ColumnText column = new ColumnText(writer.getDirectContent());
		column.setSimpleColumn(36, lly, 559, ury);
		column.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
		column.addElement(new Phrase(new Chunk(arab, f)));
		return column;
	}

	/**
	 * Rereads the Arabic terms from ParametersUtils and formats them like the non-salary path:
	 * Arabic-Indic number, '. ', text, joined by newline and space.
	 */
	private String listTheArTerms() {
		StringJoiner termsJoiner = new StringJoiner("\n ");
		NumberFormat format = getARNumberFormat();
		List<String> terms = ParametersUtils.getArabicTerms();
		for (int i = 0; i < terms.size(); i++) {
			termsJoiner.add(format.format(i + 1) + ". " + terms.get(i));
		}
		return termsJoiner.toString();
	}
}
