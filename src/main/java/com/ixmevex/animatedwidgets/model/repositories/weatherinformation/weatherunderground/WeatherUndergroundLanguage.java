/*
 * Maps a device language, given as an ISO 639-1 code plus an optional country, to the language
 * codes the weather service accepts in its request URL. It also decides, from the raw ISO code,
 * which languages lack a weather description and which need HTML decoding of returned text. Each
 * enum constant carries the service code that toValue returns. The enum holds no mutable state,
 * and each static method is independent. Callers pass ISO codes to the static methods and use
 * toValue only when building the request.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground;

import android.os.Build;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public enum WeatherUndergroundLanguage {
    Africans("AF"),
    Albanian("AL"),
    Arabic("AR"),
    Armenian("HY"),
    Azerbaijani("AZ"),
    Basque("EU"),
    Belarusian("BY"),
    Bulgarian("BU"),
    BritishEnglish("LI"),
    Burmese("MY"),
    Catalan("CA"),
    ChineseSimplified("CN"),
    ChineseTraditional("TW"),
    Croatian("CR"),
    Czech("CZ"),
    Danish("DK"),
    Dhivehi("DV"),
    Dutch("NL"),
    English("EN"),
    Esperanto("EO"),
    Estonian("ET"),
    Farsi("FA"),
    Finnish("FI"),
    French("FR"),
    FrenchCanadian("FC"),
    Galician("GZ"),
    German("DL"),
    Georgian("KA"),
    Greek("GR"),
    Gujarati("GU"),
    HaitianCreole("HT"),
    Hebrew("IL"),
    Hindi("HI"),
    Hungarian("HU"),
    Icelandic("IS"),
    Ido("IO"),
    Indonesian("ID"),
    IrishGaelic("IR"),
    Italian("IT"),
    Japanese("JP"),
    Javanese("JW"),
    Khmer("KM"),
    Korean("KR"),
    Kurdish("KU"),
    Latin("LA"),
    Latvian("LV"),
    Lithuanian("LT"),
    LowGerman("ND"),
    Macedonian("MK"),
    Maltese("MT"),
    Mandinka("GM"),
    Maori("MI"),
    Marathi("MR"),
    Mongolian("MN"),
    MALAY("M2"),
    Norwegian("NO"),
    Occitan("OC"),
    Pashto("PS"),
    Plautdietsch("GN"),
    Polish("PL"),
    Portuguese("BR"),
    Punjabi("PM"),
    Romanian("RO"),
    Russian("RU"),
    Serbian("SR"),
    Slovak("SK"),
    Slovenian("SL"),
    Spanish("SP"),
    Swahili("SI"),
    Swedish("SW"),
    Swiss("CH"),
    Tagalog("TL"),
    Tatarish("TT"),
    Thai("TH"),
    Turkish("TR"),
    Turkmen("TK"),
    Ukrainian("UA"),
    Uzbek("UZ"),
    Vietnamese("VU"),
    Welsh("CY"),
    Wolof("SN"),
    YiddishTransliterated("JI"),
    YiddishUnicode("YI");

    /**
     * Language code the service expects, which often differs from the ISO code: German is DL and
     * Portuguese is BR, so never compare it with an ISO code.
     */
    private final String value;

    WeatherUndergroundLanguage(@NonNull final String value) {
        this.value = value;
    }

    /**
     * Returns the service code used in the request URL, for example LI for BritishEnglish.
     */
    @NonNull
    public String toValue() {
        return value;
    }

    /**
     * Only Chinese and English consult the country: zh with TW becomes zh-tw, giving
     * ChineseTraditional, and en with GB becomes en-gb, giving BritishEnglish. The country
     * comparison ignores case.
     */
    @NonNull
    public static WeatherUndergroundLanguage convertFromIso6391Language(
            @NonNull final String language,
            @Nullable final String countryIso3166) {
        Validator.validateNotNullOrEmpty(language, "language");

        // Lowercasing first lets the switch match inputs such as EN or Zh. A full tag like en-GB
        // becomes en-gb and matches directly; since it is not equal to en, it gets no second
        // suffix.
        String currentLanguage = language.toLowerCase();
        // Without a country, zh stays ChineseSimplified and en stays plain English.
        if (countryIso3166 != null) {
            if (currentLanguage.equalsIgnoreCase("zh") &&
                    countryIso3166.equalsIgnoreCase("tw"))
                currentLanguage += "-tw";
            if (currentLanguage.equalsIgnoreCase("en") &&
                    countryIso3166.equalsIgnoreCase("gb"))
                currentLanguage += "-gb";
        }

        // currentLanguage is in lowercase
        switch (currentLanguage) {
            case "af":
                return WeatherUndergroundLanguage.Africans;
            case "sq":
                return WeatherUndergroundLanguage.Albanian;
            case "ar":
                return WeatherUndergroundLanguage.Arabic;
            case "hy":
                return WeatherUndergroundLanguage.Armenian;
            case "az":
                return WeatherUndergroundLanguage.Azerbaijani;
            case "eu":
                return WeatherUndergroundLanguage.Basque;
            case "be":
                return WeatherUndergroundLanguage.Belarusian;
            case "bg":
                return WeatherUndergroundLanguage.Bulgarian;
            case "en-gb":// British English
                return WeatherUndergroundLanguage.BritishEnglish;
            case "my":
                return WeatherUndergroundLanguage.Burmese;
            case "ca":
                return WeatherUndergroundLanguage.Catalan;
            case "zh":// Chinese simplified
                return WeatherUndergroundLanguage.ChineseSimplified;
            case "zh-tw"://Chinese traditional
                return WeatherUndergroundLanguage.ChineseTraditional;
            case "hr":
                return WeatherUndergroundLanguage.Croatian;
            case "cs":
                return WeatherUndergroundLanguage.Czech;
            case "da":
                return WeatherUndergroundLanguage.Danish;
            case "dv":
                return WeatherUndergroundLanguage.Dhivehi;
            case "nl":
                return WeatherUndergroundLanguage.Dutch;
            case "en":
                return WeatherUndergroundLanguage.English;
            case "eo":
                return WeatherUndergroundLanguage.Esperanto;
            case "et":
                return WeatherUndergroundLanguage.Estonian;
            case "fa":
                return WeatherUndergroundLanguage.Farsi;
            case "fi":
                return WeatherUndergroundLanguage.Finnish;
            case "fr":
                return WeatherUndergroundLanguage.French;
            case "gl":
                return WeatherUndergroundLanguage.Galician;
            case "de":
                return WeatherUndergroundLanguage.German;
            case "ka":
                return WeatherUndergroundLanguage.Georgian;
            case "el":
                return WeatherUndergroundLanguage.Greek;
            case "gu":
                return WeatherUndergroundLanguage.Gujarati;
            case "ht":
                return WeatherUndergroundLanguage.HaitianCreole;
            // iw is the older Hebrew code that java.util.Locale has long returned; the newer he is
            // not listed and falls through to English.
            case "iw":
                return WeatherUndergroundLanguage.Hebrew;
            case "hi":
                return WeatherUndergroundLanguage.Hindi;
            case "hu":
                return WeatherUndergroundLanguage.Hungarian;
            case "is":
                return WeatherUndergroundLanguage.Icelandic;
            case "io":
                return WeatherUndergroundLanguage.Ido;
            // in is the older Indonesian code; id is not listed and would fall through to English,
            // even though the service code for Indonesian is ID.
            case "in":
                return WeatherUndergroundLanguage.Indonesian;
            case "ga":
                return WeatherUndergroundLanguage.IrishGaelic;
            case "it":
                return WeatherUndergroundLanguage.Italian;
            case "ja":
                return WeatherUndergroundLanguage.Japanese;
            case "jv":
                return WeatherUndergroundLanguage.Javanese;
            case "km":
                return WeatherUndergroundLanguage.Khmer;
            case "ko":
                return WeatherUndergroundLanguage.Korean;
            case "ku":
                return WeatherUndergroundLanguage.Kurdish;
            case "la":
                return WeatherUndergroundLanguage.Latin;
            case "lv":
                return WeatherUndergroundLanguage.Latvian;
            case "lt":
                return WeatherUndergroundLanguage.Lithuanian;
            case "mk":
                return WeatherUndergroundLanguage.Macedonian;
            case "mt":
                return WeatherUndergroundLanguage.Maltese;
            case "ms":
                return WeatherUndergroundLanguage.MALAY;
            case "mi":
                return WeatherUndergroundLanguage.Maori;
            case "mr":
                return WeatherUndergroundLanguage.Marathi;
            case "mn":
                return WeatherUndergroundLanguage.Mongolian;
            // Norwegian is matched only by nb, so an input of no falls through to English.
            case "nb":
                return WeatherUndergroundLanguage.Norwegian;
            case "oc":
                return WeatherUndergroundLanguage.Occitan;
            case "ps":
                return WeatherUndergroundLanguage.Pashto;
            case "pl":
                return WeatherUndergroundLanguage.Polish;
            // Every Portuguese input maps to the BR service code, with no country check.
            case "pt":
                return WeatherUndergroundLanguage.Portuguese;
            case "pa":
                return WeatherUndergroundLanguage.Punjabi;
            case "ro":
                return WeatherUndergroundLanguage.Romanian;
            case "ru":
                return WeatherUndergroundLanguage.Russian;
            case "sr":
                return WeatherUndergroundLanguage.Serbian;
            case "sk":
                return WeatherUndergroundLanguage.Slovak;
            case "sl":
                return WeatherUndergroundLanguage.Slovenian;
            case "es":
                return WeatherUndergroundLanguage.Spanish;
            case "sw":
                return WeatherUndergroundLanguage.Swahili;
            case "sv":
                return WeatherUndergroundLanguage.Swedish;
            case "tl":
                return WeatherUndergroundLanguage.Tagalog;
            case "tt":
                return WeatherUndergroundLanguage.Tatarish;
            case "th":
                return WeatherUndergroundLanguage.Thai;
            case "tr":
                return WeatherUndergroundLanguage.Turkish;
            case "tk":
                return WeatherUndergroundLanguage.Turkmen;
            case "uk":
                return WeatherUndergroundLanguage.Ukrainian;
            case "uz":
                return WeatherUndergroundLanguage.Uzbek;
            case "vi":
                return WeatherUndergroundLanguage.Vietnamese;
            case "cy":
                return WeatherUndergroundLanguage.Welsh;
            case "wo":
                return WeatherUndergroundLanguage.Wolof;
            // Only yi is matched, and it gives the Unicode Yiddish constant.
            case "yi":
                return WeatherUndergroundLanguage.YiddishUnicode;
            // Unlisted or unknown inputs, such as zh-cn or he, return English instead of throwing,
            // so the method always yields a usable constant.
            default:
                return WeatherUndergroundLanguage.English;
        }
    }

    /**
     * Takes an ISO code, not a service code, and matches it ignoring case against seven languages.
     * So BG returns true, but the service code BU for Bulgarian returns false.
     */
    public static boolean doesNotHaveWeatherDescription(@NonNull final String language) {
        Validator.validateNotNullOrEmpty(language, "language");

        return language.equalsIgnoreCase("bg") || // Bulgarian
                language.equalsIgnoreCase("et") || // Estonian
                language.equalsIgnoreCase("ka") || // Georgian
                language.equalsIgnoreCase("lt") || // Lithuanian
                language.equalsIgnoreCase("lv") || // Latvian
                language.equalsIgnoreCase("sr") || // Serbian
                language.equalsIgnoreCase("sl");// Slovenian
    }

    /**
     * A null or blank text is returned as given, but only after the language has been checked.
     * Which languages are decoded depends on the ISO code, matched ignoring case.
     */
    @Nullable
    public static String unescapeHtmlString(
            @Nullable final String htmlText,
            @NonNull final String language) {
        Validator.validateNotNullOrEmpty(language, "langauge");
        if (htmlText == null || htmlText.trim().isEmpty())
            return htmlText;

        // Only Hindi, Finnish and Georgian text is unescaped from HTML.
        if (language.equalsIgnoreCase("hi") || language.equalsIgnoreCase("fi") || language.equalsIgnoreCase("ka")) {
            // API 24 and later use the overload with flags, where compact mode separates block
            // elements with single line breaks. Older versions use the deprecated one-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // toString keeps only the characters and drops any styling spans from the parsed
                // result.
                return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT).toString();
            } else {
                //noinspection deprecation
                return Html.fromHtml(htmlText).toString();
            }
        }

        return htmlText;
    }
}
