package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

/**
 * Command to reload the weather app.
 *
 */
public interface ReloadAppCommand {
    /**
     * Command to be executed to reload the weather app.
     */
    void reloadApp();
}
