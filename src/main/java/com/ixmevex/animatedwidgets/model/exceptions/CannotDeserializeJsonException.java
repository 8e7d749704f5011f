/*
 * Subtype of AnimatedWidgetException adding no state; both constructors forward the description,
 * with or without a cause, to the superclass.
 */
package com.ixmevex.animatedwidgets.model.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

public class CannotDeserializeJsonException extends AnimatedWidgetException {
    public CannotDeserializeJsonException(String desc, Throwable throwable) {
        super(desc, throwable);
    }

    public CannotDeserializeJsonException(String desc) {
        super(desc);
    }
}
