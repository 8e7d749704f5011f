/*
 * Subtype of IabHelperException for a Google Play error of unknown kind; it forwards message and
 * optional cause.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

/**
 * Unknown Google play store exception.
 */
public class UnknownGooglePlayException extends IabHelperException {

    public UnknownGooglePlayException(String detailMessage) {
        super(detailMessage);
    }

    public UnknownGooglePlayException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
