/*
 * Contract for producing the PDF file; may throw any Exception.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.exception.CustomResponse;

public interface SimplifiedPdfGenerationService {
    CustomResponse generatePdfFile() throws Exception;
}
