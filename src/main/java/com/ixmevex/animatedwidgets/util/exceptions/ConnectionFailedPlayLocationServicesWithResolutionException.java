/*
 * Exception for a failed connection to the Play location services that keeps the ConnectionResult
 * given at construction, so a handler can inspect it through the getter. Message and optional
 * cause go to AnimatedWidgetException, and the result is stored as passed.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

import com.google.android.gms.common.ConnectionResult;

/**
 * Failed connection to the play location services that carries its {@link ConnectionResult}.
 */
public class ConnectionFailedPlayLocationServicesWithResolutionException extends AnimatedWidgetException {

    /**
     * Set once by either constructor and never changed afterwards; it is null if the caller passes
     * null.
     */
    private final ConnectionResult connectionResult;

    public ConnectionFailedPlayLocationServicesWithResolutionException(String detailMessage,
                                                                      ConnectionResult connectionResult) {
        super(detailMessage);
        this.connectionResult = connectionResult;
    }

    public ConnectionFailedPlayLocationServicesWithResolutionException(String detailMessage,
                                                                      Throwable throwable,
                                                                      ConnectionResult connectionResult) {
        super(detailMessage, throwable);
        this.connectionResult = connectionResult;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
