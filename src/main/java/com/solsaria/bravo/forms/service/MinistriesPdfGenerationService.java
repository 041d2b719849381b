package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.exception.CustomResponse;

/**
 * Builds the Ministries consent PDF.
 */
public interface MinistriesPdfGenerationService {

    CustomResponse generatePdfFile() throws Exception;
}
