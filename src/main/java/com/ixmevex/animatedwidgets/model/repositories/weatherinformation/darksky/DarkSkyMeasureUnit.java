package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky;

import androidx.annotation.Keep;

import java.util.Locale;

/**
 * The unit systems of the Dark Sky "units" request parameter.
 */
@Keep
public enum DarkSkyMeasureUnit {
    US, SI, CA, UK2;

    /**
     * The parameter value, e.g. "si".
     */
    public String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }
}
