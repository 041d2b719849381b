/*
 * Single method returning a CustomResponse, allowed to throw any exception.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.exception.CustomResponse;

public interface WpsPdfGenerationService {
	public CustomResponse generatePdfFile() throws Exception;
}
