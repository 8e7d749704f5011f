package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Iab helper exception.
 */
public class IabHelperException extends a_2 {

    /**
     * Base type for CannotConnectGooglePlayException and UnknownGooglePlayException; catching it
     * covers both.
     */
    public IabHelperException(String detailMessage) {
        super(detailMessage);
    }

    public IabHelperException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
