/*
 * Exception for a WeakReference whose referent is gone; it takes only a detail message, with no
 * constructor for a cause.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * A better {@link NullPointerException} for {@link java.lang.ref.WeakReference}.
 */
public class WeakReferenceNullException extends AnimatedWidgetException {
    public WeakReferenceNullException(String detailMessage) {
        super(detailMessage);
    }
}
