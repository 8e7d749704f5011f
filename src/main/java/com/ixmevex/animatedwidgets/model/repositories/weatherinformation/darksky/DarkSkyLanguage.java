package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The languages Dark Sky writes its summaries in ("lang" request parameter).
 */
public class DarkSkyLanguage {
    private static final Set<String> API_LANGUAGES = new HashSet<>(Arrays.asList(
            "ar", "az", "be", "bg", "bn", "bs", "ca", "cs", "da", "de", "el", "en", "eo", "es",
            "et", "fi", "fr", "he", "hi", "hr", "hu", "id", "is", "it", "ja", "ka", "kn", "ko",
            "kw", "lv", "ml", "mr", "nb", "nl", "no", "pa", "pl", "pt", "ro", "ru", "sk", "sl",
            "sr", "sv", "ta", "te", "tr", "uk", "ur", "zh"));

    /**
     * The summaries are in the user's language when the request named it, that is when
     * toApiLanguage gave a code for it.
     */
    public static boolean isLanguageSupported(String language, @Nullable String apiLanguage) {
        return apiLanguage != null;
    }

    /**
     * The "lang" code for an ISO 639 language code, or null when Dark Sky has none.
     */
    @Nullable
    public static String toApiLanguage(@Nullable String iso639) {
        if (iso639 == null) {
            return null;
        }
        String code = iso639.trim().toLowerCase(Locale.ROOT);
        // Android still reports the old codes for Hebrew and Indonesian.
        code = code.equals("iw") ? "he" : code.equals("in") ? "id" : code;
        return API_LANGUAGES.contains(code) ? code : null;
    }
}
