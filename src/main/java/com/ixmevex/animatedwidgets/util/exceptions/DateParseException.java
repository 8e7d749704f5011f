/*
 * Exception for a date that fails to parse, carrying only a detail message and optional cause for
 * AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Date parse exception.
 */
public class DateParseException extends AnimatedWidgetException {
    public DateParseException(String detailMessage) {
        super(detailMessage);
    }

    public DateParseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
