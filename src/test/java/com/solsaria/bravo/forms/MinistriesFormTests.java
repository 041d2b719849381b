/*
 * These end-to-end tests drive the Ministries form through its REST routes. They cover saving,
 * updating, listing, counting and totalling records, then the dashboard, the paste handler and the
 * delete routes. They also cover the Excel and PDF outputs and the record validator's rules. Each
 * test builds its state through the API with SARA as a template.
 */
package com.solsaria.bravo.forms;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import com.solsaria.bravo.forms.entity.MinistriesEmployee;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import java.math.BigDecimal;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;

class MinistriesFormTests extends FormsTestSupport {

    /**
     * An amount of 300 less deductions of 25 gives the net of 275 seen on the dashboard and in the
     * PDF; the other fields are chosen so the validator accepts the record.
     */
    static final String SARA = """
            {"employeeName": "SARA ALI", "accountNumber": "0123456789", "employeeBank": "BMUSOMRX",
             "idNumber": "A1234567", "amount": 300.000, "deductions": 25.000, "note": "march"}""";

    @Autowired
    EmployeeRecordsValidator<MinistriesEmployee> validator;

    long addSara() throws Exception {
        // A PUT without an id creates a record, and its new id is read back from the saved JSON.
        return ((Number) read(body(PUT, "/api/ministries/employees", SARA), "$.id")).longValue();
    }

    MockHttpServletResponse paste(Object itemId, String fieldName, String payload) throws Exception {
        // itemId is sent as a JSON string, e.g. -1 becomes "-1", while payload is spliced in raw
        // and so must already be a JSON array literal.
        return call(POST, "/api/ministries/employees/pasteHandler", """
                {"itemId": "%s", "fieldName": "%s", "payload": %s}""".formatted(itemId, fieldName, payload))
                .getResponse();
    }

    @Test
    void addRecordsAddsFiftyBlankRows() throws Exception {
        body(POST, "/api/ministries/employees/addRecords", null);
        // The count route answers a bare number, so the whole body is compared as text.
        assertThat(get("/api/ministries/employees/count")).isEqualTo("50");
    }

    @Test
    void savesUpdatesListsCountsAndTotalsEmployees() throws Exception {
        long id = addSara();
        // Putting the id at the start of the JSON turns the save into an update of that record,
        // which the unchanged id confirms below.
        String updated = body(PUT, "/api/ministries/employees", SARA.replace("{", "{\"id\": " + id + ", ")
                .replace("march", "april"));
        assertThat(((Number) read(updated, "$.id")).longValue()).isEqualTo(id);
        body(POST, "/api/ministries/employees", SARA.replace("SARA ALI", "HIND ALI"));
        String list = get("/api/ministries/employees");
        // The list comes back in insertion order: the updated SARA, then HIND.
        assertThat(read(list, "$[*].note").toString()).isEqualTo("[\"april\",\"march\"]");
        assertThat(get("/api/ministries/employees/count")).isEqualTo("2");
        // 550.000 is two records of 300 less 25 each, written with three decimals.
        assertThat(get("/api/ministries/employees/total")).isEqualTo("550.000");
    }

    @Test
    void dashboardShowsTheEmployerAndTheRecords() throws Exception {
        addSara();
        // With no employer saved, the dashboard shows "-" as the name.
        assertThat((String) read(get("/api/ministries/dashboard"), "$.name")).isEqualTo("-");
        body(PUT, "/api/gen/employers", employer(2, "MINISTRY", 104, null));
        String json = get("/api/ministries/dashboard");
        assertThat((String) read(json, "$.name")).isEqualTo("MINISTRY");
        assertThat((String) read(json, "$.type")).isEqualTo("Bonus");
        assertThat((String) read(json, "$.valueDate")).isEqualTo("01/12/2026");
        // The JSON number 275.0 is SARA's 300 less 25.
        assertThat(read(json, "$.totalAmount").toString()).isEqualTo("275.0");
        assertThat((Integer) read(json, "$.compRecordsCount")).isEqualTo(1);
        assertThat((Integer) read(json, "$.incompRecordsCount")).isEqualTo(0);
    }

    @Test
    void pasteFillsConsecutiveRowsInAnyFieldCase() throws Exception {
        long first = addSara();
        // "1,250.500" fills the first row as 1250.5, "abc" creates a second row with amount 0, and
        // the trailing "" is dropped before any value is applied.
        MockHttpServletResponse response = paste(first, "AMOUNT", "[\"1,250.500\", \"abc\", \"\"]");
        assertThat(response.getContentAsString()).isEqualTo("Paste handler finished successfully");
        // The leading "" is dropped, so "hind" lands upper-cased on the first row, and the created
        // second row keeps a null name.
        paste(first, "employeename", "[\"\", \"hind\"]");
        String list = get("/api/ministries/employees");
        assertThat(read(list, "$[*].amount").toString()).isEqualTo("[1250.5,0.0]");
        assertThat(read(list, "$[*].employeeName").toString()).isEqualTo("[\"HIND\",null]");
        // Rows that a paste creates get this bank by default.
        assertThat((String) read(list, "$[1].employeeBank")).isEqualTo("BDOFOMRUMIB");

        // A payload holding only "" is empty once that value is dropped, so it is refused before
        // the id is looked up.
        assertThat(paste(first, "note", "[\"\"]").getContentAsString()).isEqualTo("Arraylist is empty");
        assertThat(paste(-1, "note", "[\"x\"]").getContentAsString()).isEqualTo("No record found with ID: -1");
        // An empty array answers status 204 with no body.
        assertThat(paste(first, "note", "[]").getStatus()).isEqualTo(204);
    }

    @Test
    void deletesIncompleteSelectedAndAllRows() throws Exception {
        // With no rows this answers code 204; after the fifty blank rows are added it answers 200
        // and leaves only the complete record.
        assertThat((String) read(body(DELETE, "/api/ministries/employees/incomplete", null), "$.code"))
                .isEqualTo("204");
        long complete = addSara();
        body(POST, "/api/ministries/employees/addRecords", null);
        assertThat((String) read(body(DELETE, "/api/ministries/employees/incomplete", null), "$.code"))
                .isEqualTo("200");
        assertThat(read(get("/api/ministries/employees"), "$[*].id").toString()).isEqualTo("[" + complete + "]");

        long second = addSara();
        body(DELETE, "/api/ministries/employees/selected/" + complete, null);
        assertThat(read(get("/api/ministries/employees"), "$[*].id").toString()).isEqualTo("[" + second + "]");
        body(DELETE, "/api/ministries/employees/all", null);
        assertThat(get("/api/ministries/employees/count")).isEqualTo("0");
    }

    @Test
    void excelHoldsTheHeaderThenOneRowPerEmployee() throws Exception {
        addSara();
        body(POST, "/api/ministries/employees", SARA.replace("SARA ALI", "HIND ALI"));
        // The Excel route refuses through validateData until an employer is saved.
        assertThat((String) read(get("/api/ministries/excel"), "$.message")).isEqualTo("Fill employer records first!");
        body(PUT, "/api/gen/employers", employer(2, "MINISTRY", 104, null));
        XSSFSheet sheet = sheet(writtenFile("/api/ministries/excel"));
        // Row 0 is the header itself, so this workbook has no instruction rows above it, and row 2
        // is the last of the two employees.
        assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("Employee Name");
        assertThat(sheet.getRow(0).getCell(6).getStringCellValue()).isEqualTo("Note");
        assertThat(sheet.getRow(1).getCell(3).getStringCellValue()).isEqualTo("A1234567");
        // Column 5 holds the deductions as a number.
        assertThat(sheet.getRow(1).getCell(5).getNumericCellValue()).isEqualTo(25.0);
        assertThat(sheet.getRow(2).getCell(0).getStringCellValue()).isEqualTo("HIND ALI");
        assertThat(sheet.getLastRowNum()).isEqualTo(2);
    }

    @Test
    void pdfHoldsTheConsent() throws Exception {
        addSara();
        assertThat((String) read(get("/api/ministries/pdf"), "$.message")).isEqualTo("Fill employer records first!");
        body(PUT, "/api/gen/employers", employer(2, "MINISTRY", 104, "SALIM"));
        String text = pdfText(writtenFile("/api/ministries/pdf"));
        // A delivery person is named here, so delivery is required and the civil ID line appears;
        // the Ministries consent carries no salary year line.
        assertThat(text).contains("to pay MINISTRY", "Payer CR Number: 1234567", "Amount in OMR: 275.000",
                "Two Hundred Seventy Five OMR and Zero Baisas.", "File Name: MINISTRIES_01234567890123_20261201",
                "Number of Records in File: 1", "Payment Type: Bonus", "Value Date: 01/12/2026",
                "Authorized Delivery Person Civil ID: 998877", "5- I/We understand", "\u0661")
                .doesNotContain("Salary Year:");
    }

    @Test
    void validatorRules() {
        // A complete record passes; each later case changes one or two fields from it.
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A1234567", "SARA ALI", "", "BMUSOMRX",
                "0123"))).isTrue();
        // A zero amount with zero deductions fails.
        assertThat(validator.isEmployeeRecordComplete(sara("0", "0", "A1234567", "SARA ALI", "", "BMUSOMRX",
                "0123"))).isFalse();
        // Deductions equal to the amount, leaving a net of 0, fail.
        assertThat(validator.isEmployeeRecordComplete(sara("300", "300", "A1234567", "SARA ALI", "", "BMUSOMRX",
                "0123"))).isFalse();
        // An id number of 17 characters fails, and so does a hyphen in it.
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A".repeat(17), "SARA ALI", "", "BMUSOMRX",
                "0123"))).isFalse();
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A-1", "SARA ALI", "", "BMUSOMRX",
                "0123"))).isFalse();
        // A 70-character name fails.
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A1", "S".repeat(70), "", "BMUSOMRX",
                "0123"))).isFalse();
        // A note of letters, digits and spaces passes, while a hyphen in it fails.
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A1", "SARA ALI", "pay 3", "BMUSOMRX",
                "0123"))).isTrue();
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A1", "SARA ALI", "pay-3", "BMUSOMRX",
                "0123"))).isFalse();
        // An unknown bank code fails.
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A1", "SARA ALI", "", "NOBANK",
                "0123"))).isFalse();
        // For BDOFOMRUMIB the 4-digit account fails but the 23-digit one passes, so the account
        // rule depends on the bank.
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A1", "SARA ALI", "", "BDOFOMRUMIB",
                "0123"))).isFalse();
        assertThat(validator.isEmployeeRecordComplete(sara("300", "25", "A1", "SARA ALI", "", "BDOFOMRUMIB",
                "01234567890123456789012"))).isTrue();
    }

    static MinistriesEmployee sara(String amount, String deductions, String idNumber, String name, String note,
            String bank, String account) {
        // The arguments are reordered into the constructor's order: name, account, bank, id
        // number, amount, deductions, note.
        return new MinistriesEmployee(name, account, bank, idNumber, new BigDecimal(amount),
                new BigDecimal(deductions), note);
    }
}
