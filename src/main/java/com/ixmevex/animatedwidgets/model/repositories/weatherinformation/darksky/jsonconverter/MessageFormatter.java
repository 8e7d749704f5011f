package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

/**
 * Puts a value into a message at its first "{}"; a message without one is returned as is.
 */
public class MessageFormatter {
    public static String format(String message, Object value) {
        int index = message.indexOf("{}");
        if (index < 0) {
            return message;
        }
        return message.substring(0, index) + value + message.substring(index + 2);
    }
}
