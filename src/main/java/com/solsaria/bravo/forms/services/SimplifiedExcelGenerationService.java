/*
 * Contract for producing the Excel file; may fail with IOException.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.exception.CustomResponse;

import java.io.IOException;

public interface SimplifiedExcelGenerationService {
    CustomResponse generateExcelFile() throws IOException;
}
