/*
 * Subtype of AnimatedWidgetException that hands a description, and optionally a cause, straight to
 * the superclass constructors.
 */
package com.ixmevex.animatedwidgets.model.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

public class BillingException extends AnimatedWidgetException{
    public BillingException(String desc){
        super(desc);
    }
    public BillingException(String desc, Throwable throwable){
        super(desc, throwable);
    }
}
