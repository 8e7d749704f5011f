/*
 * Signals that a request cannot go out for lack of a network; the second constructor keeps the
 * underlying throwable as the cause.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * No network connection exception.
 */
public class NoNetworkConnectionException extends AnimatedWidgetException {

    public NoNetworkConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public NoNetworkConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
