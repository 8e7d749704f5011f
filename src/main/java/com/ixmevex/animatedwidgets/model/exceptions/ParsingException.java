package com.ixmevex.animatedwidgets.model.exceptions;

/**
 * A weather response value could not be parsed.
 */
public class ParsingException extends InvalidResponseException {
    public ParsingException(String description) {
        super(description);
    }

    public ParsingException(String description, Throwable throwable) {
        super(description, throwable);
    }
}
