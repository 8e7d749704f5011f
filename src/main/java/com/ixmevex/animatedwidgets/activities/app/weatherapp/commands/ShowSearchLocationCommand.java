package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

/**
 * Command to show the Location search popup.
 *
 */
public interface ShowSearchLocationCommand {

    /**
     * Command to be executed to search the new location.
     */
    void showSearchLocation();
}
