package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

import com.google.android.gms.common.api.Status;

/**
 * Command to show the enable location detection popup.
 *
 */
public interface ShowEnableLocationDetectionCommand {

    /**
     * Command to be executed to enable the location detection.
     */
    void showEnableShowLocationDetection(Status status);
}
