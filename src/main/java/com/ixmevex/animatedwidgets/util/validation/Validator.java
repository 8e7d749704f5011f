/*
 * Checks the arguments a method receives and throws IllegalArgumentException, with the given
 * message or a default one, when a value is null, a string is empty or a condition is false. Each
 * one-argument overload passes a fixed default message to its two-argument form.
 */
package com.ixmevex.animatedwidgets.util.validation;

/**
 * Checks the arguments a method receives; a failed check throws {@link IllegalArgumentException}.
 */
public class Validator {

    public static void validateNotNull(Object object) {
        validateNotNull(object, "The value cannot be null.");
    }

    public static void validateNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validateNotNullOrEmpty(String value) {
        validateNotNullOrEmpty(value, "The value cannot be null or empty.");
    }

    public static void validateNotNullOrEmpty(String value, String message) {
        // Only null and the zero-length string fail; whitespace such as " " passes.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validateIsTrue(boolean condition) {
        validateIsTrue(condition, "The condition is not true.");
    }

    /**
     * A false condition throws, and a true one returns without doing anything.
     */
    public static void validateIsTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
