/*
 * Drives the Simplified form end to end. Employee rows are created, pasted into, counted, totalled
 * and deleted through /api/simplified/employees, then summarised on the dashboard and written to
 * Excel and PDF. Both exports refuse until an employer exists for form 3, so those tests check
 * that refusal before saving the employer. The validator is also called directly to pin down which
 * rows count as complete.
 */
package com.solsaria.bravo.forms;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import com.solsaria.bravo.forms.entitiy.SimplifiedEmployee;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import java.math.BigDecimal;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;

class SimplifiedFormTests extends FormsTestSupport {

    /**
     * The dashboard counts this record as complete and the incomplete delete keeps it. Its amount
     * of 120.500 produces the 120.5 total, the Excel cell and "One Hundred Twenty OMR and Five
     * Hundred Baisas."
     */
    static final String OMAR = """
            {"employeeName": "OMAR SAID", "accountNumber": "0123456789", "employeeBank": "BMUSOMRX",
             "amount": 120.500, "note": "bonus"}""";

    @Autowired
    EmployeeRecordsValidator<SimplifiedEmployee> validator;

    /**
     * A PUT without an id creates a row; the generated id is read from the response so later steps
     * can target that row.
     */
    long addOmar() throws Exception {
        return ((Number) read(body(PUT, "/api/simplified/employees", OMAR), "$.id")).longValue();
    }

    /**
     * itemId is quoted whatever its type, while payload is spliced in raw and must already be a
     * JSON array.
     */
    MockHttpServletResponse paste(Object itemId, String fieldName, String payload) throws Exception {
        return call(POST, "/api/simplified/employees/pasteHandler", """
                {"itemId": "%s", "fieldName": "%s", "payload": %s}""".formatted(itemId, fieldName, payload))
                .getResponse();
    }

    @Test
    void addRecordsAddsFiftyBlankRows() throws Exception {
        // From an empty table this variant takes no count and adds 50 rows.
        body(POST, "/api/simplified/employees/addRecords", null);
        assertThat(get("/api/simplified/employees/count")).isEqualTo("50");
    }

    @Test
    void savesUpdatesListsCountsAndTotalsEmployees() throws Exception {
        long id = addOmar();
        // Inserting an id after the opening brace turns the save into an update of the same row
        // instead of a new row.
        String updated = body(PUT, "/api/simplified/employees", OMAR.replace("{", "{\"id\": " + id + ", ")
                .replace("bonus", "march"));
        assertThat(((Number) read(updated, "$.id")).longValue()).isEqualTo(id);
        // A POST with no id adds a second row with amount 10, so the total is 120.500 + 10 =
        // 130.500, returned as text with three decimals.
        body(POST, "/api/simplified/employees", OMAR.replace("120.500", "10"));
        String list = get("/api/simplified/employees");
        // The updated row keeps its place ahead of the new one.
        assertThat(read(list, "$[*].note").toString()).isEqualTo("[\"march\",\"bonus\"]");
        assertThat(get("/api/simplified/employees/count")).isEqualTo("2");
        assertThat(get("/api/simplified/employees/total")).isEqualTo("130.500");
    }

    @Test
    void dashboardShowsTheEmployerAndTheRecords() throws Exception {
        addOmar();
        // Before an employer exists the dashboard still answers, showing "-" as the type.
        assertThat((String) read(get("/api/simplified/dashboard"), "$.type")).isEqualTo("-");
        body(PUT, "/api/simplified/employers", employer(3, "SIMPLE CO", 101, null));
        String json = get("/api/simplified/dashboard");
        assertThat((String) read(json, "$.name")).isEqualTo("SIMPLE CO");
        assertThat((String) read(json, "$.type")).isEqualTo("Monthly Salary");
        // The value date comes from the employer fixture, day first. The total is a JSON number,
        // so 120.500 prints as 120.5.
        assertThat((String) read(json, "$.valueDate")).isEqualTo("01/12/2026");
        assertThat(read(json, "$.totalAmount").toString()).isEqualTo("120.5");
        assertThat((Integer) read(json, "$.compRecordsCount")).isEqualTo(1);
    }

    @Test
    void pasteFillsConsecutiveRowsAndIgnoresUnknownFields() throws Exception {
        long first = addOmar();
        // Pasting starts at the given row and creates rows past the end. "2'000" loses its
        // apostrophe and becomes 2000, and "abc" fills a new second row with 0.
        assertThat(paste(first, "amount", "[\"2'000\", \"abc\"]").getStatus()).isEqualTo(200);
        // An unknown field is answered 200 but changes nothing: three values here add no rows, as
        // the two-element list below shows.
        assertThat(paste(first, "salary", "[\"1\", \"2\", \"3\"]").getStatus()).isEqualTo(200);
        String list = get("/api/simplified/employees");
        assertThat(read(list, "$[*].amount").toString()).isEqualTo("[2000.0,0.0]");
        // A row created by pasting gets BDOFOMRUMIB as its bank.
        assertThat((String) read(list, "$[1].employeeBank")).isEqualTo("BDOFOMRUMIB");
        // An id with no matching row gives 400, and an empty payload gives 204.
        assertThat(paste(-1, "note", "[\"x\"]").getStatus()).isEqualTo(400);
        assertThat(paste(first, "note", "[]").getStatus()).isEqualTo(204);
    }

    @Test
    void deletesIncompleteSelectedAndAllRows() throws Exception {
        // The code sits in the JSON body as a string: "204" when there is nothing to delete, "200"
        // after a deletion.
        assertThat((String) read(body(DELETE, "/api/simplified/employees/incomplete", null), "$.code"))
                .isEqualTo("204");
        long complete = addOmar();
        body(POST, "/api/simplified/employees/addRecords", null);
        // The 50 blank rows are incomplete and are removed; the OMAR row stays.
        assertThat((String) read(body(DELETE, "/api/simplified/employees/incomplete", null), "$.code"))
                .isEqualTo("200");
        assertThat(read(get("/api/simplified/employees"), "$[*].id").toString()).isEqualTo("[" + complete + "]");

        long second = addOmar();
        // A single id in the path deletes only that row.
        body(DELETE, "/api/simplified/employees/selected/" + complete, null);
        assertThat(read(get("/api/simplified/employees"), "$[*].id").toString()).isEqualTo("[" + second + "]");
        body(DELETE, "/api/simplified/employees/all", null);
        assertThat(get("/api/simplified/employees/count")).isEqualTo("0");
    }

    @Test
    void excelHoldsTheEmployerAndTheRows() throws Exception {
        addOmar();
        // Employee rows alone are not enough, because the export checks the employer first.
        assertThat((String) read(get("/api/simplified/excel"), "$.message")).isEqualTo("Fill employer records first!");
        body(PUT, "/api/simplified/employers", employer(3, "SIMPLE CO", 101, null));
        XSSFSheet sheet = sheet(writtenFile("/api/simplified/excel"));
        // Row 1 holds employer data and row 3 the first employee, whose amount is in column 3.
        assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("1234567");
        assertThat(sheet.getRow(3).getCell(0).getStringCellValue()).isEqualTo("OMAR SAID");
        assertThat(sheet.getRow(3).getCell(3).getNumericCellValue()).isEqualTo(120.5);
    }

    @Test
    void pdfShowsSalaryRowsOnlyForMonthlySalary() throws Exception {
        addOmar();
        assertThat((String) read(get("/api/simplified/pdf"), "$.message")).isEqualTo("Fill employer records first!");
        body(PUT, "/api/simplified/employers", employer(3, "SIMPLE CO", 101, "SALIM"));
        String salary = pdfText(writtenFile("/api/simplified/pdf"));
        // 120.500 reads as 120 OMR and 500 baisas. The file name joins the form, the employer
        // account and the value date as year, month and day, so 01/12/2026 becomes 20261201.
        assertThat(salary).contains("to pay SIMPLE CO", "pay@acme.om", "Amount in OMR: 120.500",
                "One Hundred Twenty OMR and Five Hundred Baisas.", "File Name: SIMPLIFIED_01234567890123_20261201",
                "Number of Records in File: 1", "Payment Type: Monthly Salary", "Salary Year: 2026",
                "Salary Month: 12", "Authorized Delivery Person Name: SALIM", "5- I/We understand", "\u0661");
        // Payment type 104 prints as Bonus and drops the salary year, salary month and delivery
        // person lines.
        body(PUT, "/api/simplified/employers", employer(3, "SIMPLE CO", 104, null));
        String bonus = pdfText(writtenFile("/api/simplified/pdf"));
        assertThat(bonus).contains("Payment Type: Bonus").doesNotContain("Salary Year:", "Delivery Person");
    }

    @Test
    void validatorRules() {
        // An amount of 0 makes a row incomplete, and so does an unknown bank code.
        assertThat(validator.isEmployeeRecordComplete(omar("OMAR SAID", "BMUSOMRX", "0123", "1", null))).isTrue();
        assertThat(validator.isEmployeeRecordComplete(omar("OMAR SAID", "BMUSOMRX", "0123", "0", null))).isFalse();
        assertThat(validator.isEmployeeRecordComplete(omar("OMAR SAID", "NOBANK", "0123", "1", null))).isFalse();
        // BDOFOMRUMIB needs a 14-digit account: "0123" fails and a 14-character account passes.
        assertThat(validator.isEmployeeRecordComplete(omar("OMAR SAID", "BDOFOMRUMIB", "0123", "1", null)))
                .isFalse();
        assertThat(validator.isEmployeeRecordComplete(omar("OMAR SAID", "BDOFOMRUMIB", "01234567890123", "1",
                null))).isTrue();
        // A name of 70 characters passes and one of 71 fails; a digit in the name or a slash in
        // the note also fails.
        assertThat(validator.isEmployeeRecordComplete(omar("O".repeat(70), "BMUSOMRX", "0123", "1", null))).isTrue();
        assertThat(validator.isEmployeeRecordComplete(omar("O".repeat(71), "BMUSOMRX", "0123", "1", null))).isFalse();
        assertThat(validator.isEmployeeRecordComplete(omar("OMAR 2", "BMUSOMRX", "0123", "1", null))).isFalse();
        assertThat(validator.isEmployeeRecordComplete(omar("OMAR SAID", "BMUSOMRX", "0123", "1", "a/b"))).isFalse();
    }

    /**
     * The arguments are reordered here, because the constructor takes name, account, bank, amount
     * and note in that order; the amount string becomes a BigDecimal.
     */
    static SimplifiedEmployee omar(String name, String bank, String account, String amount, String note) {
        return new SimplifiedEmployee(name, account, bank, new BigDecimal(amount), note);
    }
}
