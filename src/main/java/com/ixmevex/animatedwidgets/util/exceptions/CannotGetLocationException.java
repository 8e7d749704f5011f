/*
 * Exception for failing to obtain a location; it adds no state and forwards its detail message and
 * optional cause to AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Cannot get locations exception.
 */
public class CannotGetLocationException extends AnimatedWidgetException {

    public CannotGetLocationException(String detailMessage) {
        super(detailMessage);
    }

    public CannotGetLocationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
