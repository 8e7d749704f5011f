package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Date parse exception.
 */
public class DateParseException extends a_2 {
    public DateParseException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Wraps the parser's failure as cause so the original exception is kept.
     */
    public DateParseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
