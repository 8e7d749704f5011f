/*
 * Exception for a location lookup that finds no result; constructors forward message and optional
 * cause to AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * No location found exception.
 */
public class NoLocationFoundException extends AnimatedWidgetException {
    public NoLocationFoundException(String detailMessage) {
        super(detailMessage);
    }

    public NoLocationFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
