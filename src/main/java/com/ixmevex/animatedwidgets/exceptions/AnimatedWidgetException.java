package com.ixmevex.animatedwidgets.exceptions;

/**
 * Thrown by the model when there is an unexpected error.
 */
public class AnimatedWidgetException extends RuntimeException {
    public AnimatedWidgetException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the underlying cause so its stack trace stays attached.
     */
    public AnimatedWidgetException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
