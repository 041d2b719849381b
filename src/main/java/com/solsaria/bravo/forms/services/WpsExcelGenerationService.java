/*
 * Single method returning a CustomResponse, with a flag choosing whether instructions are
 * included.
 */
package com.solsaria.bravo.forms.services;

import com.solsaria.bravo.forms.exception.CustomResponse;

import java.io.IOException;

public interface WpsExcelGenerationService {
	
	public CustomResponse generateExcelFile(boolean withInstructions) throws IOException;
}
