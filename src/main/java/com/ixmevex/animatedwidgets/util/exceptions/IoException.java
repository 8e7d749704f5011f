/*
 * Application exception for input/output failures, distinct from java.io.IOException; it forwards
 * a message and optional cause only.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Io exception.
 */
public class IoException extends AnimatedWidgetException {
    public IoException(String detailMessage) {
        super(detailMessage);
    }

    public IoException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
