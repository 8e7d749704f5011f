package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Cannot get locations exception.
 */
public class CannotGetLocationException extends a_2 {

    public CannotGetLocationException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the underlying cause so callers can inspect the original failure.
     */
    public CannotGetLocationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
