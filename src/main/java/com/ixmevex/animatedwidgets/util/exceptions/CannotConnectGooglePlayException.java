/*
 * Subtype of IabHelperException for a failed connection to Google Play, so a handler catching
 * IabHelperException also receives it; constructors only forward message and cause.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

/**
 * Cannot connect to google play store exception.
 */
public class CannotConnectGooglePlayException extends IabHelperException {

    public CannotConnectGooglePlayException(String detailMessage) {
        super(detailMessage);
    }

    public CannotConnectGooglePlayException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
