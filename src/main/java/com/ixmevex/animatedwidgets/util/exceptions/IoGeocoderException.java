/*
 * Wraps an input/output failure of the geocoder, keeping the failing throwable as the cause.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Input/output failure of the geocoder.
 */
public class IoGeocoderException extends AnimatedWidgetException {

    public IoGeocoderException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
