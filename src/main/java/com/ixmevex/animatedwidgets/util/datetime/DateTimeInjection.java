/*
 * Gives a new TimeUtil on each call; nothing is shared between callers.
 */
package com.ixmevex.animatedwidgets.util.datetime;

public class DateTimeInjection {

    public static TimeUtil provideTimeUtil() {
        return new TimeUtil();
    }
}
