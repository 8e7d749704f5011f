package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Illegal json syntax exception.
 */
public class IllegalJsonSyntaxException extends a_2 {

    public IllegalJsonSyntaxException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the parser's original exception as cause for the stack trace.
     */
    public IllegalJsonSyntaxException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
