/*
 * Holds one widget's font and background colors, its configured flag and its location mode, where
 * automatic location detection and a user-chosen location exclude each other. The two static
 * factories each pick one mode and go through the private constructor, which checks that rule
 * before storing any field, so callers cannot build a mixed state.
 */
package com.ixmevex.animatedwidgets.model.entities.widgets;

import com.ixmevex.animatedwidgets.model.entities.Entity;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class WidgetSettings implements Entity {
    private final int widgetId;
    private final int fontColor;
    private final int backgroundColor;
    private final boolean hasBeenConfigured;
    private boolean automaticallyDetectLocation;
    private LocationEntity userSelectedLocation;

    /**
     * When detection is off the location must be non-null, and when it is on the location must be
     * null; automatic mode with a location passed in fails the validateIsTrue check.
     */
    private WidgetSettings(final int widgetId, final int fontColor,
                           final int backgroundColor, final boolean automaticallyDetectLocation,
                           final LocationEntity userSelectedLocation,
                           final boolean hasBeenConfigured) {

        if (!automaticallyDetectLocation) {
            Validator.validateNotNull(userSelectedLocation,
                    "userSelectedLocation");
        } else {
            Validator.validateIsTrue(userSelectedLocation == null);
        }

        this.widgetId = widgetId;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.automaticallyDetectLocation = automaticallyDetectLocation;
        this.userSelectedLocation = userSelectedLocation;
        this.hasBeenConfigured = hasBeenConfigured;
    }

    /**
     * Fixes detection to true and the location to null, which meets the constructor's rule for any
     * id, colors and configured flag.
     */
    public static WidgetSettings
    createWidgetSettingsWithAutomaticallyLocationDetection
            (final int widgetId, final int fontColor,
             final int backgroundColor,
             final boolean hasBeenConfigured) {

        return new WidgetSettings(
                widgetId,
                fontColor,
                backgroundColor,
                true,
                null,
                hasBeenConfigured);
    }

    public static WidgetSettings createWidgetSettingsWithUserSelectedLocation
            (final int widgetId, final int fontColor,
             final int backgroundColor,
             final LocationEntity userSelectedLocation,
             final boolean hasBeenConfigured) {

        // Checked here as well as in the constructor, so a null location is caught as soon as the
        // factory is entered.
        Validator.validateNotNull(userSelectedLocation,
                "userSelectedLocation");

        return new WidgetSettings(
                widgetId,
                fontColor,
                backgroundColor,
                false,
                userSelectedLocation,
                hasBeenConfigured);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    /**
     * Returns null when the widget is in automatic detection mode, as the constructor requires.
     */
    public LocationEntity getUserSelectedLocation() {
        return userSelectedLocation;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public boolean hasBeenConfigured() {
        return hasBeenConfigured;
    }

    public boolean isAutomaticallyDetectingLocation() {
        return automaticallyDetectLocation;
    }
}
