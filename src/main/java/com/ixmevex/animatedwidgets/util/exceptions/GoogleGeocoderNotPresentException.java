package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * The geocoder is not present on the device.
 */
public class GoogleGeocoderNotPresentException extends AnimatedWidgetException {

    public GoogleGeocoderNotPresentException(String detailMessage) {
        super(detailMessage);
    }
}
