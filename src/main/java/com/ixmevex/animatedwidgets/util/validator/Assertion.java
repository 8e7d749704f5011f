package com.ixmevex.animatedwidgets.util.validator;

/**
 * The same checks as {@link com.ixmevex.animatedwidgets.util.validation.Assertion}, under the
 * package some callers import.
 */
public class Assertion extends com.ixmevex.animatedwidgets.util.validation.Assertion {
}
