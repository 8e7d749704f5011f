/*
 * Represents the settings of one widget, identified by the id given to the constructor, and
 * answers each query with a fixed value. Clock, location, description, date, day and min/max are
 * shown, both animation options are off, both colors are 1, and location is detected
 * automatically. No setter stores its argument, so a setter call never changes what a getter
 * returns.
 */
package com.ixmevex.animatedwidgets.model.agregates;

import android.util.Log;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;

/**
 * Setters take parameters they never read; this silences the unused-parameter inspection for the
 * whole class.
 */
@SuppressWarnings("UnusedParameters")
public class WidgetSettingsAggregate {

    private static final String TAG = "WidgetSettingsAggregate";

    /**
     * The only state kept; being final, it is what getWidgetId returns for the object's whole
     * lifetime.
     */
    private final int widgetId;

    public WidgetSettingsAggregate(int widgetId){
        Log.v(TAG, "~Creating WidgetSettingsAggregate widgetId: " + widgetId);
        this.widgetId = widgetId;
    }

    public boolean isDetectingAutomaticallyLocation(){
        Log.v(TAG, "~IN isDetectingAutomaticallyLocation");
        return true;
    }

    public LocationEntity getWidgetLocation() {
        Log.v(TAG, "~IN getWidgetLocation");
        // isDetectingAutomaticallyLocation returns true, so this branch is taken; both branches
        // return null, so callers must handle a null location.
        if(isDetectingAutomaticallyLocation())
        {
            return null;
        }
        else
        {
            return null;
        }
    }

    public void setAutomaticallyDetectLocation(){
        Log.v(TAG, "~IN setAutomaticallyDetectLocation");
    }

    public void setLocation(LocationEntity location){
        // location must not be null: its name and country are read to build the message, so null
        // throws NullPointerException. The log labels this call setUserSelectedLocation.
        Log.v(TAG, "~IN setUserSelectedLocation location: " + location.getName() + " country: " +
                location.getCountry());
    }

    public int getWidgetId() {
        return widgetId;
    }

    public boolean isStartAnimationAfterScreenUnlock(){
        Log.v(TAG, "~IN isRunAnimationAfterScreenUnlock");
        return false;
    }

    public boolean isRunAnimationForSpecifiedTime(){
        Log.v(TAG, "~IN isRunAnimationForSpecifiedTime");
        return false;
    }

    public boolean isShowClock() {
        Log.v(TAG, "~IN isShowClock");
        return true;
    }

    public boolean isShowLocation() {
        Log.v(TAG, "~IN isShowLocation");
        return true;
    }

    public boolean isShowWeatherDescription() {
        Log.v(TAG, "~IN isShowWeatherDescription");
        return true;
    }

    public Integer getFontColor() {
        Log.v(TAG, "~IN getFontColor");
        // Boxed 1, the same value getBackgroundColor returns.
        return 1;
    }

    public Integer getBackgroundColor() {
        Log.v(TAG, "~IN getBackgroundColor");
        return 1;
    }

    public boolean isShowDate() {
        Log.v(TAG, "~IN isShowDate");
        return true;
    }

    public boolean isShowDay() {
        Log.v(TAG, "~IN isShowDay");
        return true;
    }

    public boolean isShowMinMax() {
        Log.v(TAG, "~IN isShowMinMax");
        return true;
    }

    public void setShowClock(boolean showClock) {
        Log.v(TAG, "~IN setShowClock");
    }

    public void setShowLocation(boolean showLocation) {
        Log.v(TAG, "~IN setShowLocation");
    }

    public void setShowWeatherDescription(boolean showWeatherDescription) {
        Log.v(TAG, "~IN setShowWeatherDescription");
    }

    /**
     * Takes a boxed Integer, unlike setBackgroundColor's int, so null is accepted here.
     */
    public void setFontColor(Integer fontColor) {
        Log.v(TAG, "~IN setFontColor");
    }

    public void setBackgroundColor(int backgroundColor) {
        Log.v(TAG, "~IN setBackgroundColor");
    }

    public void setShowDate(boolean showDate) {
        Log.v(TAG, "~IN setShowDate");
    }

    public void setShowDay(boolean showDay) {
        Log.v(TAG, "~IN setShowDay");
    }

    public void setShowMinMax(boolean showMinMax) {
        Log.v(TAG, "~IN setShowMinMax");
    }

    public void setStartAnimationAfterScreenUnlock(boolean runAnimationAfterScreenUnlock){
        Log.v(TAG, "~IN setStartAnimationAfterScreenUnlock");
    }

    /**
     * Unlike the other setters, this one does not log.
     */
    public void setRunAnimationForSpecifiedTime(boolean runAnimationForSpecifiedTime){
    }

}
