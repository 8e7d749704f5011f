/*
 * Exception for a bitmap that cannot be found; both constructors pass a detail message, and
 * optionally a cause, straight to AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Bitmap not found exception.
 */
public class BitmapNotFoundException extends AnimatedWidgetException {
    public BitmapNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    public BitmapNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
