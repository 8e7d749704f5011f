/*
 * An immutable value for one weather alert: when it was issued and when it expires, short and long
 * texts, a severity, an attribution and a details link. The constructor stores every argument as
 * given with no checks, so any field may be null. Each getter returns its field unchanged.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;

import com.ixmevex.animatedwidgets.util.Time2;

@Keep
public class WeatherAlert {
    private final Time2 issuedAt;
    private final Time2 expiresAt;
    private final String shortDescription;
    private final String description;
    private final WeatherAlertSeverity weatherAlertSeverity;
    private final String attribution;
    private final String moreDetailsUrl;

    /**
     * Nothing here checks that expiresAt comes after issuedAt.
     */
    public WeatherAlert(Time2 issuedAt,
                        Time2 expiresAt,
                        String shortDescription,
                        String description,
                        WeatherAlertSeverity weatherAlertSeverity,
                        String attribution,
                        String moreDetailsUrl) {
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        this.shortDescription = shortDescription;
        this.description = description;
        this.weatherAlertSeverity = weatherAlertSeverity;
        this.attribution = attribution;
        this.moreDetailsUrl = moreDetailsUrl;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getDescription() {
        return description;
    }

    public Time2 getExpiresAt() {
        return expiresAt;
    }

    public Time2 getIssuedAt() {
        return issuedAt;
    }

    public String getMoreDetailsUrl() {
        return moreDetailsUrl;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public WeatherAlertSeverity getWeatherAlertSeverity() {
        return weatherAlertSeverity;
    }
}
