/*
 * Exercises the parts shared by all forms, through the HTTP endpoints and through two helpers
 * called directly, using FormsTestSupport for requests, JsonPath reads and the employer fixture.
 * The form list must hold exactly WPS, Ministries and Simplified, with ids 1 to 3. The first
 * argument of employer(...) picks the form by that id: 1 is read back under /api/wps, 2 under
 * /api/ministries and 3 under /api/simplified. A form keeps one employer row, which a later save
 * replaces. The last two tests call AmountInWords and Banks without any web request.
 */
package com.solsaria.bravo.forms;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.PUT;

import com.solsaria.bravo.forms.enums.Banks;
import com.solsaria.bravo.forms.utils.AmountInWords;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.repository.init.ResourceReaderRepositoryPopulator;
import org.springframework.data.repository.support.Repositories;
import org.springframework.mock.web.MockHttpServletResponse;

class SharedPartTests extends FormsTestSupport {

    @Autowired
    ApplicationContext context;
    @Autowired
    ResourceReaderRepositoryPopulator formsPopulator;

    @Test
    void listsTheThreeFormsAndAStartAddsNoDuplicates() throws Exception {
        // Runs the forms populator once more; if it inserted rows again, the lists below would
        // hold more than three ids.
        formsPopulator.populate(new Repositories(context));
        // Both the general prefix and the WPS prefix must serve the same list of forms.
        for (String url : List.of("/api/gen/forms", "/api/wps/forms")) {
            String json = get(url);
            assertThat(read(json, "$[*].id").toString()).isEqualTo("[1,2,3]");
            assertThat(read(json, "$[*].name").toString()).isEqualTo("[\"WPS\",\"Ministries\",\"Simplified\"]");
        }
    }

    @Test
    void savesReadsAndReplacesTheEmployerOfEachForm() throws Exception {
        // Form 1 is the WPS form, so a save through the general endpoint is read back below
        // through /api/wps.
        String saved = body(PUT, "/api/gen/employers", employer(1, "ACME TRADING", 101, null));
        assertThat((String) read(saved, "$.employerName")).isEqualTo("ACME TRADING");
        body(PUT, "/api/wps/employers", employer(1, "ACME GROUP", 101, null));
        String wps = get("/api/wps/employers");
        assertThat((String) read(wps, "$.employerName")).isEqualTo("ACME GROUP");
        assertThat((Integer) read(wps, "$.paymentType")).isEqualTo(101);
        // Two PUTs for form 1 leave one row, so the second save replaced the first rather than
        // adding a new one.
        assertThat(employerRepository.count()).isEqualTo(1);

        // A form with no employer answers 200 with an empty body rather than an error status; the
        // plain get helper sees the same empty string.
        MockHttpServletResponse none = call(GET, "/api/ministries/employers", null).getResponse();
        assertThat(none.getStatus()).isEqualTo(200);
        assertThat(none.getContentAsString()).isEmpty();
        assertThat(get("/api/simplified/employers")).isEmpty();

        // Form 2 is saved through /api/gen and read through /api/ministries, while form 3 uses its
        // own /api/simplified endpoint.
        body(PUT, "/api/gen/employers", employer(2, "MINISTRY", 101, null));
        body(PUT, "/api/simplified/employers", employer(3, "SIMPLE CO", 101, null));
        assertThat((String) read(get("/api/ministries/employers"), "$.employerName")).isEqualTo("MINISTRY");
        assertThat((String) read(get("/api/simplified/employers"), "$.employerName")).isEqualTo("SIMPLE CO");
        // Saving forms 2 and 3 leaves the WPS employer as it was.
        assertThat((String) read(get("/api/wps/employers"), "$.employerName")).isEqualTo("ACME GROUP");
    }

    @Test
    void everyPageRouteShowsTheIndexPage() throws Exception {
        // Each client route, including /error, answers 200 by forwarding to /index.html.
        for (String route : List.of("/", "/wps-dashboard", "/simplified-dashboard", "/ministries-employees",
                "/wps-employees", "/simplified-employees", "/simplified-employer", "/wps-employer",
                "/ministries-employer", "/error")) {
            MockHttpServletResponse response = call(GET, route, null).getResponse();
            assertThat(response.getStatus()).as(route).isEqualTo(200);
            assertThat(response.getForwardedUrl()).as(route).isEqualTo("/index.html");
        }
        // The forward target is a real static page that contains "Payroll Forms".
        assertThat(get("/index.html")).contains("Payroll Forms");
    }

    @Test
    void amountInWords() {
        // Zero is spelled out rather than returned empty. 95 joins tens and units with a space,
        // and 2_000_017 skips the empty thousands group, giving "Two Million Seventeen" with no
        // "and".
        assertThat(AmountInWords.convert(0)).isEqualTo("Zero");
        assertThat(AmountInWords.convert(13)).isEqualTo("Thirteen");
        assertThat(AmountInWords.convert(40)).isEqualTo("Forty");
        assertThat(AmountInWords.convert(95)).isEqualTo("Ninety Five");
        assertThat(AmountInWords.convert(500)).isEqualTo("Five Hundred");
        assertThat(AmountInWords.convert(1250)).isEqualTo("One Thousand Two Hundred Fifty");
        assertThat(AmountInWords.convert(2_000_017)).isEqualTo("Two Million Seventeen");
    }

    @Test
    void banksAreFoundByExactValueOrDescription() {
        // Lookup by value is exact: the lowercase code finds nothing, and null yields null instead
        // of throwing.
        assertThat(Banks.getBankByValue("BDOFOMRUMIB")).isEqualTo(Banks.BDOFOMRUMIB);
        assertThat(Banks.getBankByValue("bmusomrx")).isNull();
        assertThat(Banks.getBankByValue(null)).isNull();
        // Lookup by description is case-sensitive too, so the mixed-case name misses.
        assertThat(Banks.getBankByDescription("MASHREQ BANK")).isEqualTo(Banks.MSHQOMRX);
        assertThat(Banks.getBankByDescription("Mashreq Bank")).isNull();
        assertThat(Banks.getBankByDescription(null)).isNull();
    }
}
