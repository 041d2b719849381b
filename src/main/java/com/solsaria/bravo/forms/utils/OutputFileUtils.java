package com.solsaria.bravo.forms.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.exception.CustomResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.util.ResourceUtils;

/**
 * Checks, names and writes the Excel files and consent PDFs of the three forms, in the folder
 * output under the working directory.
 */
public class OutputFileUtils {

    private static final String OUTPUT_FOLDER = "output";

    private static final String[] INSTRUCTION_HEADER = { "Payer CR", "Debit Account", "Payment Type", "Value Date",
            "Salary Year", "Salary Month", "Total Amount", "Number of Records" };

    /**
     * The checks of WpsExcelGenerationServiceImpl: null when the data is complete, otherwise the
     * first problem found.
     */
    public static CustomResponse validateData(Employer employer, List<?> employees) {
        // The checks run in the same order as WpsExcelGenerationServiceImpl, so both return the
        // same first message.
        if (employer == null)
            return new CustomResponse("204", "Fill employer records first!");
        if (employer.isDeliveryRequired() && (StringUtils.isEmpty(employer.getDeliveryPersonId())
                || StringUtils.isEmpty(employer.getDeliveryPersonName())))
            return new CustomResponse("204", "Fill delivery person details first!");
        if (employees.isEmpty())
            return new CustomResponse("204", "Create some employee records first!");
        return null;
    }

    /**
     * The Excel file and the PDF of one form share the base name, e.g.
     * WPS_01234567890123_20261201, which the PDF shows as its file name.
     */
    public static String getFilePath(String formName, Employer employer, String extension) {
        File folder = new File(OUTPUT_FOLDER);
        // The folder is created when missing; an existing folder is left as it is.
        folder.mkdirs();
        // The same form, account and value date give the same path, so a later file overwrites an
        // earlier one.
        String baseName = formName + "_" + employer.getDebtorAccountNumber() + "_"
                + new SimpleDateFormat("yyyyMMdd").format(employer.getValueDate());
        return new File(folder, baseName + extension).getAbsolutePath();
    }

    /**
     * One sheet: with instructions, the employer's instruction rows come first and the sheet is
     * protected; then the header and one row per employee.
     */
    public static String writeExcelFile(String filePath, Employer employer, BigDecimal totalAmount, long recordsCount,
            String[] header, List<Object[]> employeeRows, boolean withInstructions) throws IOException {
        List<Object[]> rows = new ArrayList<>();
        // The instruction rows take rows 0 and 1, putting the header at row 2 with instructions
        // and at row 0 without.
        if (withInstructions) {
            rows.add(INSTRUCTION_HEADER);
            rows.add(new Object[] { employer.getPayerCr(), employer.getDebtorAccountNumber(), employer.getPaymentType(),
                    new SimpleDateFormat("dd/MM/yyyy").format(employer.getValueDate()), employer.getPaymentYear(),
                    employer.getPaymentMonth(), totalAmount, recordsCount });
        }
        rows.add(header);
        rows.addAll(employeeRows);
        // The workbook and the stream are both closed on exit, even on failure. Opening the stream
        // empties an existing file before anything is written.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(filePath)) {
            XSSFSheet sheet = workbook.createSheet();
            CellStyle amountStyle = workbook.createCellStyle();
            amountStyle.setDataFormat(workbook.createDataFormat().getFormat("0.000"));
            for (int i = 0; i < rows.size(); i++) {
                Row row = sheet.createRow(i);
                Object[] values = rows.get(i);
                for (int j = 0; j < values.length; j++) {
                    Cell cell = row.createCell(j);
                    // Only BigDecimal gets the style, so amounts show three decimals, e.g. 12.5 as
                    // 12.500, while counts stay plain.
                    if (values[j] instanceof BigDecimal)
                        cell.setCellStyle(amountStyle);
                    // Every Number, including the records count, becomes a numeric cell through
                    // double. A null value leaves the cell blank.
                    if (values[j] instanceof Number number)
                        cell.setCellValue(number.doubleValue());
                    else if (values[j] != null)
                        cell.setCellValue(values[j].toString());
                }
            }
            if (withInstructions)
                sheet.protectSheet("");
            workbook.write(out);
        }
        return filePath;
    }

    /**
     * Opens the document on a new PDF file and puts the logo at the top; closing the document
     * closes the file.
     */
    public static PdfWriter openPdfWithLogo(Document document, String filePath) throws DocumentException, IOException {
        // The writer must be attached before open, as iText requires, or nothing reaches the file.
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(filePath));
        document.open();
        // The logo location goes through ResourceUtils, so it may be a classpath or file location.
        Image logo = Image.getInstance(ResourceUtils.getURL(ParametersUtils.LOGO_IMAGE_DIR));
        logo.setAlignment(Element.ALIGN_CENTER);
        document.add(logo);
        return writer;
    }
}
