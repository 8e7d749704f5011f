/*
 * Reads and writes application-wide settings through ApplicationSettingsRepository as typed
 * getters and setters, and implements SettingsAggregate for location and weather callers. Every
 * setter does a read-modify-write: it retrieves the whole ApplicationSettings object, changes one
 * field and stores the whole object back. Every getter retrieves the settings afresh, so this
 * class keeps no copy of them between calls. Saved locations are the exception, since that list is
 * read and changed through dedicated repository calls rather than through the settings object. Two
 * getters work out their answer instead of returning the stored field, as noted where they occur.
 */
package com.ixmevex.animatedwidgets.model.agregates;

import android.text.format.Time;
import android.util.Log;

import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregate;
import com.ixmevex.animatedwidgets.model.entities.ApplicationSettings;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.PressureUnit;
import com.ixmevex.animatedwidgets.model.entities.RefreshInterval;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.model.entities.WindSpeedUnit;
import com.ixmevex.animatedwidgets.model.repositories.settings.ApplicationSettingsRepository;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;

public class ApplicationSettingsAggregate implements SettingsAggregate{
    private final RateAppAggregate rateAppAggregate;
    private final String TAG = "ApplicationSettingsAggregate";
    /**
     * This repository is the only store of settings, and every accessor in this class goes through
     * it.
     */
    private final ApplicationSettingsRepository applicationSettingsRepository;

    /**
     * Both dependencies are checked against null before they are assigned.
     */
    public ApplicationSettingsAggregate(
            ApplicationSettingsRepository applicationSettingsRepository,
            RateAppAggregate rateAppAggregate) {
        Log.v(TAG, "New ApplicationSettingsAggregate");
        Validator.validateNotNull(applicationSettingsRepository);
        Validator.validateNotNull(rateAppAggregate, "rateAppAggregate");
        this.applicationSettingsRepository = applicationSettingsRepository;
        this.rateAppAggregate = rateAppAggregate;
    }

    @Override
    public void setWeatherProvider(WeatherProvider weatherProvider){
        Log.v(TAG, "In setWeatherProvider");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setWeatherProvider(weatherProvider);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    @Override
    public WeatherProvider getWeatherProvider(){
        Log.v(TAG, "In getWeatherProvider");
        WeatherProvider weatherProvider = applicationSettingsRepository
                .retrieveApplicationSettings().getWeatherProvider();

        // A stored WEATHER_UNDERGROUND is reported as FORECA. For example, after
        // setWeatherProvider(WEATHER_UNDERGROUND) this returns FORECA while the stored value stays
        // unchanged. Every other value, null included, passes through as stored.
        if (weatherProvider == WeatherProvider.WEATHER_UNDERGROUND){
            return WeatherProvider.FORECA;
        }
        return weatherProvider;
    }

    @Override
    public void setWeatherMeasureUnit(WeatherMeasureUnits measureUnitType){
        Log.v(TAG, "In setWeatherMeasureUnit");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setWeatherMeasureUnits(measureUnitType);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    @Override
    public WeatherMeasureUnits getWeatherMeasureUnit(){
        Log.v(TAG, "In getWeatherMeasureUnit");
        return applicationSettingsRepository
                .retrieveApplicationSettings().getWeatherMeasureUnits();
    }

    /**
     * Wind speed and pressure units use the same read-modify-write pattern but are not part of
     * SettingsAggregate, so callers reach them only through this concrete type.
     */
    public void setWindSpeedUnit(WindSpeedUnit windSpeedUnit){
        Log.v(TAG, "In setWindSpeedUnit");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setWindSpeedUnit(windSpeedUnit);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);

    }

    /**
     * Like each getter here, it retrieves the whole settings object to return one field, so a
     * caller that reads several units pays for several retrievals.
     */
    public WindSpeedUnit getWindSpeedUnit(){
        Log.v(TAG, "In getWindSpeedUnit");
        return applicationSettingsRepository.retrieveApplicationSettings().getWindSpeedUnit();
    }

    public void setPressureUnit(PressureUnit pressureUnit){
        Log.v(TAG, "In setPressureUnit");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setPressureUnit(pressureUnit);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    public PressureUnit getPressureUnit(){
        Log.v(TAG, "In getPressureUnit");
        return applicationSettingsRepository.retrieveApplicationSettings().getPressureUnit();
    }

    /**
     * This flag is stored apart from the featured-name flag, yet it gates that flag when
     * isShowLocationFeaturedName reads it.
     */
    public void setUseGoogleGeocoder(boolean useGoogleGeocoder) {
        Log.v(TAG, "In setUseGoogleGeocoder");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setUseGoogleGeocoder(useGoogleGeocoder);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    public void setShowLocationFeaturedName(boolean showLocationFeaturedName) {
        Log.v(TAG, "In setShowLocationFeaturedName");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setShowLocationFeaturedName(showLocationFeaturedName);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    public boolean isUseGoogleGeocoder() {
        Log.v(TAG, "In isUseGoogleGeocoder");
        return applicationSettingsRepository.retrieveApplicationSettings().isUseGoogleGeocoder();
    }

    public boolean isShowLocationFeaturedName() {
        Log.v(TAG, "In isShowLocationFeaturedName");
        //we show the featured name only if we are using the google geocoder
        ApplicationSettings applicationSettings = applicationSettingsRepository.retrieveApplicationSettings();
        // Both flags come from one retrieved snapshot. If useGoogleGeocoder is false and the
        // stored featured-name flag is true, this returns false; turning the geocoder back on
        // makes the stored true visible again.
        return applicationSettings.isUseGoogleGeocoder()
                && applicationSettings.isShowLocationFeaturedName() ;
    }

    @Override
    public void setLastDetectedLocation(LocationEntity location){
        Log.v(TAG, "In setLastDetectedLocation");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setLastLocation(location);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);

    }

    /**
     * Language is only read in this class; it has no setter here.
     */
    @Override
    public String getLanguage() {
        Log.v(TAG, "In getLanguage");
        return applicationSettingsRepository.retrieveApplicationSettings().getLanguage();
    }

    @Override
    public LocationEntity getLastDetectedLocation() {
        Log.v(TAG, "In getLastDetectedLocation");
        return applicationSettingsRepository.retrieveApplicationSettings().getLastLocation();
    }

    @Override
    public boolean isUseCurrentLocation() {
        Log.v(TAG, "In isUseCurrentLocation");
        return applicationSettingsRepository.retrieveApplicationSettings().isUseCurrentLocation();
    }

    @Override
    public LocationEntity getUserSelectedLocation() {
        Log.v(TAG, "In getUserSelectedLocation");
        return applicationSettingsRepository.retrieveApplicationSettings().getUserSelectedLocation();
    }

    /**
     * Returns the repository's saved-location list directly, without going through the
     * ApplicationSettings object that the other accessors use.
     */
    public ArrayList<LocationEntity> getLocations() {
        Log.v(TAG, "~IN getLocations");
        return applicationSettingsRepository.getLocations();
    }

    /**
     * locationEntity must be non-null, because the log statement reads its name and country before
     * anything is stored.
     */
    public void setUserSelectedLocation(LocationEntity locationEntity) {
        Log.v(TAG, "~IN setUserSelectedLocation" + " location: " + locationEntity.getName() +
        " country: " + locationEntity.getCountry());
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setUserSelectedLocation(locationEntity);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    /**
     * Changes the saved-location list through the repository's own call rather than through a
     * settings read-modify-write.
     */
    public void addLocation(LocationEntity locationToSave) {
        Log.v(TAG, "~IN getWidgetLocation");
        applicationSettingsRepository.addLocation(locationToSave);
    }

    public void removeLocation(LocationEntity locationToRemove) {
        Log.v(TAG, "~IN removeLocation");
        applicationSettingsRepository.removeLocation(locationToRemove);
    }

    /**
     * Takes no location. It persists whatever ApplicationSettings.setUseCurrentLocation() changes,
     * and LocationAggregate branches on isUseCurrentLocation when it picks between detection and
     * the user-selected location.
     */
    public void setAutomaticallyDetectLocation() {
        Log.v(TAG, "~IN setAutomaticallyDetectLocation");

        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setUseCurrentLocation();
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    public void setShowWidgetAnimations(boolean showWidgetAnimations) {
        Log.v(TAG, "In hasUserBoughtAnimations");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setShowWidgetAnimations(showWidgetAnimations);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    public boolean isShowWidgetAnimations() {
        Log.v(TAG, "In isShowWidgetAnimations");
        return applicationSettingsRepository
                .retrieveApplicationSettings().isShowWidgetAnimations();
    }

    /**
     * Records an android.text.format.Time in the settings; getLastTimeWhenAdWasShown returns it
     * from a fresh repository read.
     */
    public void setLastTimeWhenAdWasShown(Time lastTimeWhenAdWasShown) {
        Log.v(TAG, "In setLastTimeWhenAdWasShown");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setLastTimeWhenAdWasShown(lastTimeWhenAdWasShown);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    public Time getLastTimeWhenAdWasShown() {
        Log.v(TAG, "In getLastTimeWhenAdWasShown");
        return applicationSettingsRepository
                .retrieveApplicationSettings().getLastTimeWhenAdWasShown();
    }

    /**
     * Reads the stored minimum cache interval as it is; this class does not combine it with the
     * user-provided current and forecast intervals set below.
     */
    public RefreshInterval getMinimumMinutesToCacheWeather() {
        Log.v(TAG, "In getTimeUntilAnimationsAreShown");
        return applicationSettingsRepository
                .retrieveApplicationSettings().getMinimumMinutesToCacheWeather();
    }

    public RefreshInterval getUserProvidedMinimumMinutesToCacheCurrentWeather() {
        Log.v(TAG, "In getUserProvidedMinimumMinutesToCacheCurrentWeather");
        return applicationSettingsRepository
                .retrieveApplicationSettings()
                .getUserProvidedMinimumMinutesToCacheCurrentWeather();
    }

    /**
     * The forecast and current intervals each go through their own ApplicationSettings setter, so
     * each call persists one interval field.
     */
    public void setUserProvidedMinimumMinutesToCacheForecastWeather(
            RefreshInterval minimumMinutesToCacheWeather) {
        Log.v(TAG, "~IN setUserProvidedMinimumMinutesToCacheForecastWeather");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setUserProvidedMinimumMinutesToCacheForecastWeather(
                minimumMinutesToCacheWeather);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }

    public void setUserProvidedMinimumMinutesToCacheCurrentWeather(
            RefreshInterval minimumMinutesToCacheWeather) {
        Log.v(TAG, "~IN setUserProvidedMinimumMinutesToCacheCurrentWeather");
        ApplicationSettings applicationSettings = applicationSettingsRepository
                .retrieveApplicationSettings();
        applicationSettings.setUserProvidedMinimumMinutesToCacheCurrentWeather(
                minimumMinutesToCacheWeather);
        applicationSettingsRepository.storeApplicationSettings(applicationSettings);
    }
}
