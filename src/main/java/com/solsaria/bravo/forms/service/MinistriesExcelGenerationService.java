package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.exception.CustomResponse;

import java.io.IOException;

/**
 * Builds the Ministries Excel file from the stored employer and employees.
 */
public interface MinistriesExcelGenerationService {

    /**
     * Code 200 with the file path, or the validation response.
     */
    CustomResponse generateExcelFile() throws IOException;
}
