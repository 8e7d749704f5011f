/*
 * Checks conditions that the program's own state must meet, and throws IllegalStateException with
 * the given message or a default one when a check fails. Each one-argument overload passes a fixed
 * default message to its two-argument form.
 */
package com.ixmevex.animatedwidgets.util.validation;

/**
 * Checks a state the code relies on; a failed check throws {@link IllegalStateException}.
 */
public class Assertion {

    public static void assertNotNull(Object object) {
        assertNotNull(object, "The value cannot be null.");
    }

    public static void assertNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalStateException(message);
        }
    }

    public static void assertNotNullOrEmpty(String value) {
        assertNotNullOrEmpty(value, "The value cannot be null or empty.");
    }

    public static void assertNotNullOrEmpty(String value, String message) {
        // Both null and the zero-length string fail; a blank string such as " " passes.
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException(message);
        }
    }
}
