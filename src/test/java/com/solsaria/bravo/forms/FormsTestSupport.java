/*
 * This shared base for the form integration tests boots the Spring context with MockMvc and clears
 * the four repositories before each test. Its helpers send requests, read JSON paths from
 * responses, build employer JSON, and open the generated PDF and Excel files. writtenFile ties
 * them together by calling a file route and failing unless the route reported code 200 with a file
 * that exists.
 */
package com.solsaria.bravo.forms;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jayway.jsonpath.JsonPath;
import com.solsaria.bravo.forms.dao.EmployerRepository;
import com.solsaria.bravo.forms.dao.MinistriesEmployeeRepository;
import com.solsaria.bravo.forms.dao.SimplifiedEmployeeRepository;
import com.solsaria.bravo.forms.dao.WpsEmployeeRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

/**
 * The application as the start class assembles it, on an in-memory database emptied before each
 * test.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class FormsTestSupport {

    @Autowired
    MockMvc mvc;
    @Autowired
    EmployerRepository employerRepository;
    @Autowired
    WpsEmployeeRepository wpsEmployeeRepository;
    @Autowired
    MinistriesEmployeeRepository ministriesEmployeeRepository;
    @Autowired
    SimplifiedEmployeeRepository simplifiedEmployeeRepository;

    @BeforeEach
    void emptyDatabase() {
        // Clearing every form's table makes counts, totals and lists start from nothing in each
        // test.
        employerRepository.deleteAll();
        wpsEmployeeRepository.deleteAll();
        ministriesEmployeeRepository.deleteAll();
        simplifiedEmployeeRepository.deleteAll();
    }

    /**
     * The CR, account, value date and civil ID are fixed; deliveryRequired is true exactly when a
     * name is given, e.g. null yields deliveryRequired false with deliveryPersonName null, while
     * "SALIM" yields true with the name quoted.
     */
    static String employer(long id, String name, int paymentType, String deliveryPersonName) {
        return """
                {"id": %d, "employerName": "%s", "payerCr": "1234567", "emailAddress": "pay@acme.om",
                 "phoneNumber": "99887766", "debtorAccountNumber": "01234567890123", "paymentType": %d,
                 "valueDate": "2026-12-01", "paymentYear": 2026, "paymentMonth": 12,
                 "deliveryRequired": %b, "deliveryPersonName": %s, "deliveryPersonId": "998877"}
                """.formatted(id, name, paymentType, deliveryPersonName != null,
                deliveryPersonName == null ? "null" : "\"" + deliveryPersonName + "\"");
    }

    MvcResult call(HttpMethod method, String url, String json) throws Exception {
        var builder = request(method, url);
        // Only a request with a body gets the JSON content type; GET calls and body-less POST or
        // DELETE calls go without one.
        if (json != null)
            builder.contentType(MediaType.APPLICATION_JSON).content(json);
        return mvc.perform(builder).andReturn();
    }

    String body(HttpMethod method, String url, String json) throws Exception {
        // The body is decoded as UTF-8 whatever encoding the response declares.
        return call(method, url, json).getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    String get(String url) throws Exception {
        return body(HttpMethod.GET, url, null);
    }

    <T> T read(String json, String path) {
        // The result type is inferred at the call site, so a wrong cast fails with
        // ClassCastException where the value is used.
        return JsonPath.read(json, path);
    }

    /**
     * Calls a file route and checks it answered code 200 with the path of a file that exists.
     */
    String writtenFile(String url) throws Exception {
        String json = get(url);
        if (!"200".equals(read(json, "$.code")) || !new File((String) read(json, "$.message")).isFile())
            throw new AssertionError(url + " answered " + json);
        return read(json, "$.message");
    }

    static String pdfText(String path) throws IOException {
        PdfReader reader = new PdfReader(path);
        try {
            // Only page 1 is read, so assertions see only text that lands on the first page.
            return PdfTextExtractor.getTextFromPage(reader, 1);
        } finally {
            reader.close();
        }
    }

    static XSSFSheet sheet(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            // The constructor reads the whole stream into memory, so the sheet stays usable after
            // the input stream closes.
            return new XSSFWorkbook(in).getSheetAt(0);
        }
    }
}
