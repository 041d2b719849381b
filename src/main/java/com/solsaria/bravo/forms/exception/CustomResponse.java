package com.solsaria.bravo.forms.exception;

/**
 * Outcome of a file generation or delete request: a status code as text and a message, which is
 * the written file's path on success.
 */
public class CustomResponse {

    /**
     * Text such as "200", not an int, as the services build it.
     */
    private final String code;

    private final String message;

    public CustomResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
