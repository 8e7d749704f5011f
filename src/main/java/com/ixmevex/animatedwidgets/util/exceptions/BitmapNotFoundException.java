package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * Bitmap not found exception.
 */
public class BitmapNotFoundException extends a_2 {
    public BitmapNotFoundException(String detailMessage) {
        // Keeps the underlying cause so its stack trace is preserved.
        super(detailMessage);
    }

    public BitmapNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
