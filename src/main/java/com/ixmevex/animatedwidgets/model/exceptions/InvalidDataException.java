package com.ixmevex.animatedwidgets.model.exceptions;

/**
 * A required block of a weather response is missing or invalid.
 */
public class InvalidDataException extends InvalidResponseException {
    public InvalidDataException(String description) {
        super(description);
    }
}
