/*
 * Covers the WPS form: employee rows under /api/wps/employees, the dashboard, Excel in a protected
 * and an online layout, and the consent PDF. Unlike Simplified, the WPS employer is saved through
 * /api/gen with form id 1. Its payment type feeds both the PDF text and the completeness rules, so
 * validatorRules saves an employer before asking the validator. The exports check their inputs in
 * order: employer, then employees, then delivery person details, which
 * excelAndPdfRefuseWhenDataIsMissing walks step by step.
 */
package com.solsaria.bravo.forms;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.validators.EmployeeRecordsValidator;

import java.math.BigDecimal;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;

class WpsFormTests extends FormsTestSupport {

    /**
     * ALI's extra income of 50 is cancelled by deductions of 30 and 20, so his net equals his
     * basic salary of 500 and the totals below cannot tell the two apart.
     */
    static final String ALI = """
            {"idType": "C", "idNumber": "12345678", "employeeName": "ALI SAID", "employeeBank": "BMUSOMRX",
             "accountNumber": "0123456789", "workingDays": 30, "extraHours": 2, "basicSalary": 500.000,
             "extraIncome": 50.000, "deductions": 30.000, "socialSecurityDeductions": 20.000}""";

    @Autowired
    EmployeeRecordsValidator<WpsEmployee> validator;

    /**
     * Fixes 30 working days, no extra hours and the same 50, 30 and 20 as ALI, so the net equals
     * the basic salary given.
     */
    WpsEmployee employee(String idType, String idNumber, String name, String bank, String account, String basic) {
        return new WpsEmployee(idType, idNumber, name, bank, account, 30, 0, new BigDecimal(basic),
                new BigDecimal("50"), new BigDecimal("30"), new BigDecimal("20"));
    }

    long addAli() throws Exception {
        return ((Number) read(body(PUT, "/api/wps/employees", ALI), "$.id")).longValue();
    }

    @Test
    void addRecordsFillsUpToTheNextMultiple() throws Exception {
        // The count works as a block size: from 0 rows it adds 10, and after three ALI rows make
        // 13 it adds 7 to reach 20.
        body(POST, "/api/wps/employees/addRecords/10", null);
        assertThat(get("/api/wps/employees/count")).isEqualTo("10");
        for (int i = 0; i < 3; i++)
            addAli();
        body(POST, "/api/wps/employees/addRecords/10", null);
        assertThat(get("/api/wps/employees/count")).isEqualTo("20");
    }

    @Test
    void savesUpdatesListsCountsAndTotalsEmployees() throws Exception {
        long id = addAli();
        // Adding the id makes this PUT update the first row, renaming it to ALI SAIF.
        String updated = body(PUT, "/api/wps/employees", ALI.replace("{", "{\"id\": " + id + ", ")
                .replace("ALI SAID", "ALI SAIF"));
        assertThat(((Number) read(updated, "$.id")).longValue()).isEqualTo(id);
        body(POST, "/api/wps/employees", ALI.replace("500.000", "100.000"));
        String list = get("/api/wps/employees");
        assertThat(read(list, "$[*].employeeName").toString()).isEqualTo("[\"ALI SAIF\",\"ALI SAID\"]");
        assertThat(get("/api/wps/employees/count")).isEqualTo("2");
        // The total is 500.000 + 100.000, kept as text with three decimals.
        assertThat(get("/api/wps/employees/total")).isEqualTo("600.000");
    }

    @Test
    void dashboardShowsTheEmployerAndTheRecords() throws Exception {
        addAli();
        body(POST, "/api/wps/employees/addRecords/10", null);
        String empty = get("/api/wps/dashboard");
        // Without an employer, every field taken from the employer shows "-".
        assertThat(List.of("name", "accNumber", "month", "year", "type", "valueDate"))
                .allSatisfy(key -> assertThat((String) read(empty, "$." + key)).isEqualTo("-"));
        body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, null));
        String json = get("/api/wps/dashboard");
        assertThat((String) read(json, "$.type")).isEqualTo("Monthly Salary");
        assertThat((String) read(json, "$.valueDate")).isEqualTo("01/12/2026");
        assertThat((Integer) read(json, "$.month")).isEqualTo(12);
        // After one ALI row, addRecords/10 adds nine blank rows: 10 records, 1 complete and 9
        // incomplete. The total holds only ALI's 500.
        assertThat(read(json, "$.totalAmount").toString()).isEqualTo("500.0");
        assertThat((Integer) read(json, "$.numberOfRecords")).isEqualTo(10);
        assertThat((Integer) read(json, "$.compRecordsCount")).isEqualTo(1);
        assertThat((Integer) read(json, "$.incompRecordsCount")).isEqualTo(9);
    }

    @Test
    void pasteFillsRowsFromTheStartRowAndCreatesRowsPastTheEnd() throws Exception {
        body(POST, "/api/wps/employees/addRecords/3", null);
        String second = read(get("/api/wps/employees"), "$[1].id").toString();
        // Empty values are dropped before pasting. Starting at row 1, ali, sara and omar fill rows
        // 1 and 2 plus one new row, in upper case, and row 0 keeps its null name.
        MockHttpServletResponse response = paste(second, "employeeName", "[\"\", \"ali\", \"sara\", \"omar\", \"\"]");
        assertThat(response.getContentAsString()).isEqualTo("Paste handler finished successfully");
        assertThat(read(get("/api/wps/employees"), "$[*].employeeName").toString())
                .isEqualTo("[null,\"ALI\",\"SARA\",\"OMAR\"]");

        // Field names match regardless of case. "1,250.500" loses its comma and becomes 1250.5,
        // and "abc" gives 0 on the next row.
        paste(second, "BasicSalary", "[\"1,250.500\", \"abc\"]");
        // Dashes and spaces are removed from account numbers.
        paste(second, "ACCOUNTNUMBER", "[\"0123-4567 89\"]");
        String list = get("/api/wps/employees");
        assertThat(read(list, "$[1:3].basicSalary").toString()).isEqualTo("[1250.5,0.0]");
        assertThat((String) read(list, "$[1].accountNumber")).isEqualTo("0123456789");

        // An unknown id gives 400 with a message naming that id; an empty payload gives 204.
        assertThat(paste("999999", "employeeName", "[\"x\"]").getStatus()).isEqualTo(400);
        assertThat(paste("999999", "employeeName", "[\"x\"]").getContentAsString())
                .isEqualTo("No record found with ID: 999999");
        assertThat(paste(second, "employeeName", "[]").getStatus()).isEqualTo(204);
    }

    /**
     * Same request shape as the Simplified helper, but here itemId is passed as text.
     */
    MockHttpServletResponse paste(String itemId, String fieldName, String payload) throws Exception {
        return call(POST, "/api/wps/employees/pasteHandler", """
                {"itemId": "%s", "fieldName": "%s", "payload": %s}""".formatted(itemId, fieldName, payload))
                .getResponse();
    }

    @Test
    void deletesIncompleteSelectedAndAllRows() throws Exception {
        body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, null));
        // With no rows the endpoint returns this exact body, with the code as a string.
        assertThat(body(DELETE, "/api/wps/employees/incomplete", null))
                .isEqualTo("{\"code\":\"204\",\"message\":\"No records were found.\"}");
        long complete = addAli();
        body(POST, "/api/wps/employees/addRecords/3", null);
        // The three blank rows fail the rules and are removed; the ALI row stays.
        assertThat((String) read(body(DELETE, "/api/wps/employees/incomplete", null), "$.code")).isEqualTo("200");
        assertThat(read(get("/api/wps/employees"), "$[*].id").toString()).isEqualTo("[" + complete + "]");

        long second = addAli();
        long third = addAli();
        // Several ids are joined with commas in one path segment.
        body(DELETE, "/api/wps/employees/selected/" + complete + "," + third, null);
        assertThat(read(get("/api/wps/employees"), "$[*].id").toString()).isEqualTo("[" + second + "]");
        body(DELETE, "/api/wps/employees/all", null);
        assertThat(get("/api/wps/employees/count")).isEqualTo("0");
    }

    @Test
    void excelHoldsTheInstructionsAndTheRows() throws Exception {
        body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, null));
        addAli();
        XSSFSheet sheet = sheet(writtenFile("/api/wps/excel"));
        // The upload sheet is protected. Row 1 carries the employer's CR number, the account and
        // 500 in column 6; row 2 holds the headers and row 3 the first employee.
        assertThat(sheet.getProtect()).isTrue();
        assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("1234567");
        assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isEqualTo("01234567890123");
        assertThat(sheet.getRow(1).getCell(6).getNumericCellValue()).isEqualTo(500.0);
        assertThat(sheet.getRow(2).getCell(2).getStringCellValue()).isEqualTo("Employee Name");
        assertThat(sheet.getRow(3).getCell(2).getStringCellValue()).isEqualTo("ALI SAID");
        assertThat(sheet.getRow(3).getCell(7).getNumericCellValue()).isEqualTo(500.0);

        // The online layout is unprotected and starts employees at row 1, with no employer rows
        // above them.
        XSSFSheet online = sheet(writtenFile("/api/wps/online/excel"));
        assertThat(online.getProtect()).isFalse();
        assertThat(online.getRow(1).getCell(2).getStringCellValue()).isEqualTo("ALI SAID");
    }

    @Test
    void excelAndPdfRefuseWhenDataIsMissing() throws Exception {
        for (String url : List.of("/api/wps/excel", "/api/wps/pdf")) {
            // Each URL starts from an empty database, since the previous pass left an employer and
            // a row behind.
            emptyDatabase();
            assertThat(get(url)).as(url).isEqualTo("{\"code\":\"204\",\"message\":\"Fill employer records first!\"}");
            body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, null));
            assertThat((String) read(get(url), "$.message")).isEqualTo("Create some employee records first!");
            // A blank delivery name and the "998877" field set to null make the last check fail
            // once an employee exists.
            body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, "").replace("\"998877\"", "null"));
            addAli();
            assertThat((String) read(get(url), "$.message")).isEqualTo("Fill delivery person details first!");
        }
    }

    @Test
    void pdfHoldsTheConsent() throws Exception {
        body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, "SALIM"));
        addAli();
        // With no id this adds a second row at 0.500. That gives 500 + 0.500 = 500.500 over two
        // records, and the words read Five Hundred OMR and Five Hundred Baisas.
        body(PUT, "/api/wps/employees", ALI.replace("500.000", "0.500"));
        String text = pdfText(writtenFile("/api/wps/pdf"));
        assertThat(text).contains("We hereby authorize", "to pay ACME TRADING", "Payer CR Number: 1234567",
                "pay@acme.om", "99887766", "01234567890123", "Amount in OMR: 500.500",
                "Five Hundred OMR and Five Hundred Baisas.", "File Name: WPS_01234567890123_20261201",
                "Number of Records in File: 2", "Payment Type: Monthly Salary", "Value Date: 01/12/2026",
                "Monthly Salary Year: 2026", "Monthly Salary Month: 12", "Authorized Delivery Person Name: SALIM",
                "Terms and Conditions:", "5- I/We understand", "\u0661");
        // The Arabic title keeps its letters, not question marks.
        assertThat(text).doesNotContain("?");
    }

    @Test
    void validatorRules() throws Exception {
        // The validator reads the payment type from the saved employer, as the switch to 104 below
        // shows.
        body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, null));
        // Type C needs a numeric id number and type P accepts letters; the type code is
        // case-sensitive.
        assertThat(validator.isEmployeeRecordComplete(employee("C", "123", "ALI SAID", "BMUSOMRX", "0123", "500")))
                .isTrue();
        assertThat(validator.isEmployeeRecordComplete(employee("C", "A123", "ALI SAID", "BMUSOMRX", "0123", "500")))
                .isFalse();
        assertThat(validator.isEmployeeRecordComplete(employee("P", "A123", "ALI SAID", "BMUSOMRX", "0123", "500")))
                .isTrue();
        assertThat(validator.isEmployeeRecordComplete(employee("c", "123", "ALI SAID", "BMUSOMRX", "0123", "500")))
                .isFalse();
        // An unknown bank fails. BDOFOMRUMIB needs an account of 14 characters, so one of 13
        // fails.
        assertThat(validator.isEmployeeRecordComplete(employee("C", "123", "ALI SAID", "NOBANK", "0123", "500")))
                .isFalse();
        assertThat(validator.isEmployeeRecordComplete(employee("C", "123", "ALI SAID", "BDOFOMRUMIB",
                "01234567890123", "500"))).isTrue();
        assertThat(validator.isEmployeeRecordComplete(employee("C", "123", "ALI SAID", "BDOFOMRUMIB",
                "0123456789012", "500"))).isFalse();
        // A digit in the name fails, and so does a name of 71 characters.
        assertThat(validator.isEmployeeRecordComplete(employee("C", "123", "ALI 2", "BMUSOMRX", "0123", "500")))
                .isFalse();
        assertThat(validator.isEmployeeRecordComplete(employee("C", "123", "A".repeat(71), "BMUSOMRX", "0123",
                "500"))).isFalse();
        // Payment type 101 needs a basic salary above zero; other types need a net above zero.
        WpsEmployee noBasic = employee("C", "123", "ALI SAID", "BMUSOMRX", "0123", "0");
        // With basic 0 the net is 0 + 50 - 30 - 20 = 0, so the row fails under both 101 and 104.
        // Raising extra income to 60 gives a net of 10, which passes under 104.
        assertThat(validator.isEmployeeRecordComplete(noBasic)).isFalse();
        body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 104, null));
        assertThat(validator.isEmployeeRecordComplete(noBasic)).isFalse();
        noBasic.setExtraIncome(new BigDecimal("60"));
        assertThat(validator.isEmployeeRecordComplete(noBasic)).isTrue();
    }
}
