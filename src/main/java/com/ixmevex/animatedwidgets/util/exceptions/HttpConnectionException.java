/*
 * Exception for an HTTP connection failure; constructors forward the detail message and optional
 * cause to AnimatedWidgetException unchanged.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Http connection exception.
 */
public class HttpConnectionException extends AnimatedWidgetException {

    public HttpConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public HttpConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
