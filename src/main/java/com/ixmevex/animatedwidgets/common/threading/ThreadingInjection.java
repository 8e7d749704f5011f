/*
 * Keeps one lazily created AppExecutors in a static field, so callers share the same executors.
 */
package com.ixmevex.animatedwidgets.common.threading;

public class ThreadingInjection {

    private static AppExecutors appExecutorsInstance;

    public static AppExecutors provideAppExecutors() {

        if (appExecutorsInstance == null) {
            appExecutorsInstance = new AppExecutors();
        }

        return appExecutorsInstance;
    }
}
