/*
 * Static factories for the util classes: each call builds and returns a new instance, so callers
 * share no state through these methods.
 */
package com.ixmevex.animatedwidgets.util;

import android.content.Context;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Provides the objects of the util package.
 */
public class UtilInjection {

    public static JsonUtil provideJsonUtil() {
        return new JsonUtil();
    }

    public static LocaleUtil provideLocaleUtil() {
        return new LocaleUtil();
    }

    public static SharedPreferencesUtil provideSharedPreferencesUtil(Context applicationContext) {
        // A null context fails here, before any preferences object is built.
        Validator.validateNotNull(applicationContext, "applicationContext");
        return new SharedPreferencesUtil(applicationContext);
    }

    public static TextUtils provideTextUtils() {
        return new TextUtils();
    }

    public static UnitConverter provideUnitConverter() {
        return new UnitConverter();
    }
}
