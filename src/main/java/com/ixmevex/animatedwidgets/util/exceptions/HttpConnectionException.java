package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Http connection exception.
 */
public class HttpConnectionException extends a_2 {

    public HttpConnectionException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the lower-level failure as cause so its stack trace is preserved.
     */
    public HttpConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
