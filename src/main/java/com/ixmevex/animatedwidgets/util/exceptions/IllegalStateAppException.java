package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Illegal state exception of the application.
 */
public class IllegalStateAppException extends a_2 {

    public IllegalStateAppException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the triggering exception as cause so its stack trace is preserved.
     */
    public IllegalStateAppException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
