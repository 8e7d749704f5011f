/*
 * Exception for JSON text with illegal syntax; it adds no fields and passes its message and
 * optional cause to AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Illegal json syntax exception.
 */
public class IllegalJsonSyntaxException extends AnimatedWidgetException {

    public IllegalJsonSyntaxException(String detailMessage) {
        super(detailMessage);
    }

    public IllegalJsonSyntaxException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
