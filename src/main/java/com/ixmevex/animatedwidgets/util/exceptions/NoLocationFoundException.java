package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * No location found exception.
 */
public class NoLocationFoundException extends a_2 {
    public NoLocationFoundException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the underlying lookup failure as cause so diagnosis stays possible.
     */
    public NoLocationFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
