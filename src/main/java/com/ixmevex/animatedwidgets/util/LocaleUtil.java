package com.ixmevex.animatedwidgets.util;

import java.util.Locale;

/**
 * Gives the language and the country of the device's current locale.
 */
public class LocaleUtil {
    private static final String DEFAULT_LANGUAGE_CODE = "en";

    /**
     * The ISO 639 language code; never empty.
     */
    public String getCurrentLanguageCode() {
        final String language = Locale.getDefault().getLanguage();
        if (language == null || language.isEmpty()) {
            return DEFAULT_LANGUAGE_CODE;
        }
        return language;
    }

    /**
     * The ISO 3166 country code, empty when the locale has no country.
     */
    public String getCurrentCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
