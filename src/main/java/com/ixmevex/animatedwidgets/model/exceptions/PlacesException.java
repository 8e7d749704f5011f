/*
 * Subtype of AnimatedWidgetException that adds no fields; each constructor passes its description,
 * and any cause, to the superclass.
 */
package com.ixmevex.animatedwidgets.model.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

public class PlacesException extends AnimatedWidgetException {
    public PlacesException(String description) {
        super(description);
    }

    public PlacesException(String description, Throwable throwable) {
        super(description, throwable);
    }
}
