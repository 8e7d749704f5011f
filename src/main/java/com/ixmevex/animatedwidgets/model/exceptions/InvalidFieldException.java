package com.ixmevex.animatedwidgets.model.exceptions;

/**
 * A field of a weather response has a missing or unknown value.
 */
public class InvalidFieldException extends InvalidResponseException {
    public InvalidFieldException(String description) {
        super(description);
    }
}
