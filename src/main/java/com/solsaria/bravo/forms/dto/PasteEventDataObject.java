package com.solsaria.bravo.forms.dto;

import java.util.List;

/**
 * A column of values pasted into the grid, starting at the row with itemId, into the field named
 * fieldName.
 */
public class PasteEventDataObject {

    /**
     * Sent as a string, whatever the type of the row's own id.
     */
    private String itemId;

    private String fieldName;

    /**
     * One raw string per pasted cell, in order down the column from the starting row.
     */
    private List<String> payload;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public List<String> getPayload() {
        return payload;
    }

    public void setPayload(List<String> payload) {
        this.payload = payload;
    }
}
