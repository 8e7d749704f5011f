/*
 * Holds the user's choices for the weather widgets as a mutable bean: the data provider, display
 * units, how the location is chosen, cache intervals and display switches.
 * ApplicationSettingsSerializer turns it into JSON and back. The ad time is kept as epoch
 * milliseconds and converted to and from android.text.format.Time only in its accessors. Location
 * mode is a flag plus a location: setUserSelectedLocation clears the flag and
 * setUseCurrentLocation sets it again. The constructor and setLanguage are package-private, so
 * only code in this package supplies the language.
 */
package com.ixmevex.animatedwidgets.model.entities;

import android.text.format.Time;

/**
 * The settings of the app. New settings use the current location and the defaults below.
 */
public class ApplicationSettings implements Entity {
    private WeatherProvider weatherProvider = WeatherProvider.DARK_SKY;
    private WeatherMeasureUnits weatherMeasureUnits = WeatherMeasureUnits.METRIC;
    private WindSpeedUnit windSpeedUnit = WindSpeedUnit.KMH;
    private PressureUnit pressureUnit = PressureUnit.HPA;
    /**
     * Holds whatever setLastLocation last received; nothing in this class links it to
     * useCurrentLocation or userSelectedLocation.
     */
    private LocationEntity lastLocation;
    private boolean useCurrentLocation = true;
    private LocationEntity userSelectedLocation;
    // epoch milliseconds, null until an ad is shown
    private Long lastTimeWhenAdWasShown;
    /**
     * Has a getter but no setter here, so within this class it only changes when the stored JSON
     * carries a different value.
     */
    private RefreshInterval minimumMinutesToCacheWeather = RefreshInterval.ThirtyMinutes;
    private RefreshInterval userProvidedMinimumMinutesToCacheCurrentWeather =
            RefreshInterval.ThirtyMinutes;
    /**
     * Has a setter but no getter in this class, unlike the current-weather interval above.
     */
    private RefreshInterval userProvidedMinimumMinutesToCacheForecastWeather =
            RefreshInterval.OneHour;
    private boolean useGoogleGeocoder = true;
    private boolean showLocationFeaturedName = false;
    private boolean showWidgetAnimations = true;
    // not stored: the device language at the time the settings are read
    private transient String language;

    /**
     * Only the language is taken from the caller; every other field keeps the defaults declared
     * above. ApplicationSettingsSerializer.toEntity uses this when nothing is stored.
     */
    ApplicationSettings(String language) {
        this.language = language;
    }

    void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public WeatherProvider getWeatherProvider() {
        return weatherProvider;
    }

    public void setWeatherProvider(WeatherProvider weatherProvider) {
        this.weatherProvider = weatherProvider;
    }

    public WeatherMeasureUnits getWeatherMeasureUnits() {
        return weatherMeasureUnits;
    }

    public void setWeatherMeasureUnits(WeatherMeasureUnits weatherMeasureUnits) {
        this.weatherMeasureUnits = weatherMeasureUnits;
    }

    public WindSpeedUnit getWindSpeedUnit() {
        return windSpeedUnit;
    }

    public void setWindSpeedUnit(WindSpeedUnit windSpeedUnit) {
        this.windSpeedUnit = windSpeedUnit;
    }

    public PressureUnit getPressureUnit() {
        return pressureUnit;
    }

    public void setPressureUnit(PressureUnit pressureUnit) {
        this.pressureUnit = pressureUnit;
    }

    public LocationEntity getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(LocationEntity lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * Builds a new Time from the stored milliseconds on each call, so a caller that changes the
     * returned object does not change the setting. A null result means no ad time has been
     * recorded.
     */
    public Time getLastTimeWhenAdWasShown() {
        if (lastTimeWhenAdWasShown == null) {
            return null;
        }
        Time time = new Time();
        time.set(lastTimeWhenAdWasShown);
        return time;
    }

    /**
     * Passing false to toMillis makes it use the isDst flag already in the Time instead of working
     * it out again. A null argument clears the stored time.
     */
    public void setLastTimeWhenAdWasShown(Time lastTimeWhenAdWasShown) {
        this.lastTimeWhenAdWasShown =
                lastTimeWhenAdWasShown == null ? null : lastTimeWhenAdWasShown.toMillis(false);
    }

    public RefreshInterval getMinimumMinutesToCacheWeather() {
        return minimumMinutesToCacheWeather;
    }

    public RefreshInterval getUserProvidedMinimumMinutesToCacheCurrentWeather() {
        return userProvidedMinimumMinutesToCacheCurrentWeather;
    }

    public void setUserProvidedMinimumMinutesToCacheCurrentWeather(RefreshInterval interval) {
        this.userProvidedMinimumMinutesToCacheCurrentWeather = interval;
    }

    public void setUserProvidedMinimumMinutesToCacheForecastWeather(RefreshInterval interval) {
        this.userProvidedMinimumMinutesToCacheForecastWeather = interval;
    }

    public boolean isUseGoogleGeocoder() {
        return useGoogleGeocoder;
    }

    public void setUseGoogleGeocoder(boolean useGoogleGeocoder) {
        this.useGoogleGeocoder = useGoogleGeocoder;
    }

    public boolean isShowLocationFeaturedName() {
        return showLocationFeaturedName;
    }

    public void setShowLocationFeaturedName(boolean showLocationFeaturedName) {
        this.showLocationFeaturedName = showLocationFeaturedName;
    }

    public boolean isShowWidgetAnimations() {
        return showWidgetAnimations;
    }

    public void setShowWidgetAnimations(boolean showWidgetAnimations) {
        this.showWidgetAnimations = showWidgetAnimations;
    }

    public boolean isUseCurrentLocation() {
        return useCurrentLocation;
    }

    /**
     * Takes no argument and only ever sets true; the value goes back to false only through
     * setUserSelectedLocation. userSelectedLocation is left in place, so it is still there after
     * switching back.
     */
    public void setUseCurrentLocation() {
        this.useCurrentLocation = true;
    }

    public LocationEntity getUserSelectedLocation() {
        return userSelectedLocation;
    }

    /**
     * Also turns location detection off.
     */
    public void setUserSelectedLocation(LocationEntity userSelectedLocation) {
        // A null location is stored as given and still sets useCurrentLocation to false.
        this.userSelectedLocation = userSelectedLocation;
        this.useCurrentLocation = false;
    }
}
