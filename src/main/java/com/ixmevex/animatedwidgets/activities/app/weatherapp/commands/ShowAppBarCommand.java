package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

/**
 * Command to show the app bar.
 *
 */
public interface ShowAppBarCommand {

    /**
     * Command to be executed to show the app bar.
     */
    void showAppBar();
}
