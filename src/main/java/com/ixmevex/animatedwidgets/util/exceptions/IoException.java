package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Io exception.
 */
public class IoException extends a_2 {
    public IoException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Distinct class from java.io.IOException; keeps the wrapped failure as cause.
     */
    public IoException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
