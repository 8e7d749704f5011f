/*
 * Exception for a failed connection to the Play location services, built with the ConnectionResult
 * of that attempt alongside the detail message and optional cause forwarded to
 * AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

import com.google.android.gms.common.ConnectionResult;

/**
 * Failed connection to the play location services without a resolution.
 */
public class ConnectionFailedPlayLocationServicesWithoutResolutionException extends AnimatedWidgetException {

    /**
     * Holds the ConnectionResult exactly as handed to the constructor; being final, it stays fixed
     * for the exception's lifetime.
     */
    private final ConnectionResult connectionResult;

    public ConnectionFailedPlayLocationServicesWithoutResolutionException(String detailMessage,
                                                                         ConnectionResult connectionResult) {
        super(detailMessage);
        this.connectionResult = connectionResult;
    }

    public ConnectionFailedPlayLocationServicesWithoutResolutionException(String detailMessage,
                                                                         Throwable throwable,
                                                                         ConnectionResult connectionResult) {
        super(detailMessage, throwable);
        this.connectionResult = connectionResult;
    }
}
