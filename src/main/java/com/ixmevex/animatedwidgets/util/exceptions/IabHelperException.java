/*
 * Base exception for in-app billing helper errors, extended by the Google Play connection and
 * unknown-error exceptions so one catch clause can handle both.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Iab helper exception.
 */
public class IabHelperException extends AnimatedWidgetException {

    public IabHelperException(String detailMessage) {
        super(detailMessage);
    }

    public IabHelperException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
