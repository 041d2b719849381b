/*
 * Contract that turns a paste-event payload into an HTTP response carrying a string body.
 */
package com.solsaria.bravo.forms.service;

import com.solsaria.bravo.forms.dto.PasteEventDataObject;

import org.springframework.http.ResponseEntity;

public interface PasteEventDataService {

    ResponseEntity<String> handlePasteEventObject(PasteEventDataObject pasteEventDataObject);

}
