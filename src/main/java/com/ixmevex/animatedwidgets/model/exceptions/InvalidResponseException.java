/*
 * Subtype of AnimatedWidgetException whose two constructors forward the description, and
 * optionally the wrapped cause, unchanged to the superclass.
 */
package com.ixmevex.animatedwidgets.model.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

public class InvalidResponseException extends AnimatedWidgetException {
    public InvalidResponseException(String description) {
        super(description);
    }

    public InvalidResponseException(String description, Throwable throwable) {
        super(description, throwable);
    }
}
