/*
 * Builds the debit tables of both consent PDFs straight from the generators, with a mocked
 * EmployerService for the Simplified one. Each table is flattened to text to check the amount in
 * words. Totals with zero or one decimal place are scaled to thousandths, so 12 reads as Zero
 * Baisas and 12.5 as Five Hundred.
 */
package com.solsaria.bravo.forms.services;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.service.EmployerService;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The amount in words of the WPS and Simplified debit tables, for totals without three decimals.
 */
class ConsentAmountInWordsTests {

    /**
     * Walks every row and cell in order and writes one line per phrase. Cells that are null or
     * have no phrase are skipped.
     */
    static String text(PdfPTable table) {
        StringBuilder text = new StringBuilder();
        for (PdfPRow row : table.getRows())
            for (PdfPCell cell : row.getCells())
                if (cell != null && cell.getPhrase() != null)
                    text.append(cell.getPhrase().getContent()).append('\n');
        return text.toString();
    }

    @Test
    void wholeAndOneDecimalTotalsReadAsOmrAndThousandthBaisas() {
        Employer employer = new Employer();
        employer.setEmployerName("ACME TRADING");
        employer.setPaymentType((short) 101);
        employer.setValueDate(new Date());
        EmployerService employerService = mock(EmployerService.class);
        // SimplifiedConsentGeneration gets its employer through the service, so the stub returns
        // the same object that is passed to the table method.
        when(employerService.getSimplifiedEmployer()).thenReturn(employer);
        // WpsConsentGeneration is built without a service here.
        WpsConsentGeneration wps = new WpsConsentGeneration();
        SimplifiedConsentGeneration simplified = new SimplifiedConsentGeneration(employerService);

        assertThat(text(wps.addDebitOurAccountTable(employer, new BigDecimal("12"), 1, "WPS_1.xlsx")))
                .contains("Twelve OMR and Zero Baisas.");
        // 12.5 has one decimal, so the fraction .5 counts as 500 thousandths, not 5.
        assertThat(text(wps.addDebitOurAccountTable(employer, new BigDecimal("12.5"), 1, "WPS_1.xlsx")))
                .contains("Twelve OMR and Five Hundred Baisas.");
        // The Simplified method takes the file name first, while the WPS method takes it last.
        assertThat(text(simplified.addDebitOurAccountTable("SIMPLIFIED_1.xlsx", employer, new BigDecimal("12"), 1)))
                .contains("Twelve OMR and Zero Baisas.");
        assertThat(text(simplified.addDebitOurAccountTable("SIMPLIFIED_1.xlsx", employer, new BigDecimal("12.5"), 1)))
                .contains("Twelve OMR and Five Hundred Baisas.");
    }
}
