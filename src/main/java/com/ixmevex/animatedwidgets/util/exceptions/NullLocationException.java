package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Null location exception.
 */
public class NullLocationException extends a_2 {

    /**
     * Message-only form; use the two-argument constructor when a cause exists.
     */
    public NullLocationException(String detailMessage) {
        super(detailMessage);
    }

    public NullLocationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
