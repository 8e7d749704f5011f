/*
 * An HttpConnectionException for input/output failures, made either from a message alone or with
 * the throwable that caused it.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

/**
 * Input/output failure of an http connection.
 */
public class IoHttpConnectionException extends HttpConnectionException {

    public IoHttpConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public IoHttpConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
