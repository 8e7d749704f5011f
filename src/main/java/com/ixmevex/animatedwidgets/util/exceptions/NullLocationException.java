/*
 * Exception for a location value that is null; it carries only a detail message and optional
 * cause.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Null location exception.
 */
public class NullLocationException extends AnimatedWidgetException {

    public NullLocationException(String detailMessage) {
        super(detailMessage);
    }

    public NullLocationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
