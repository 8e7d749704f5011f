package com.ixmevex.animatedwidgets.util;

/**
 * Converts the string values of the weather json responses into numbers and times.
 * Every conversion gives null when the value is missing or can not be parsed.
 */
public class JsonUtil {

    public Double convertFromStringToDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Decimal values, e.g. a pressure of 1015.8, are rounded to the nearest integer.
     */
    public Integer convertFromStringToInteger(String value) {
        Double number = convertFromStringToDouble(value);
        if (number == null || number.isNaN() || number.isInfinite()) {
            return null;
        }
        return (int) Math.round(number);
    }

    public Time2 convertToTime2(String epochSeconds) {
        if (epochSeconds == null) {
            return null;
        }
        try {
            return Time2.from(Long.parseLong(epochSeconds.trim()) * 1000L);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
