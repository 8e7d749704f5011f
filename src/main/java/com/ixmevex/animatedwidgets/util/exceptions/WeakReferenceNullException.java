package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

/**
 * A better {@link NullPointerException} for {@link java.lang.ref.WeakReference}.
 */
public class WeakReferenceNullException extends a_2 {
    /**
     * Only a message constructor exists; no cause can be attached here.
     */
    public WeakReferenceNullException(String detailMessage) {
        super(detailMessage);
    }
}
