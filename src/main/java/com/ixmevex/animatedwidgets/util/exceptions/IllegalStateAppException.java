/*
 * Exception for the application reaching a state it does not allow, separate from
 * java.lang.IllegalStateException; constructors forward message and cause.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Illegal state exception of the application.
 */
public class IllegalStateAppException extends AnimatedWidgetException {

    public IllegalStateAppException(String detailMessage) {
        super(detailMessage);
    }

    public IllegalStateAppException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
