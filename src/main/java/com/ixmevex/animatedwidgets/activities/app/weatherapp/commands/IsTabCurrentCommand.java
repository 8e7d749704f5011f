package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

/**
 * Command to find out whether a tab is the current tab in the ViewPager
 *
 */
public interface IsTabCurrentCommand {
    /**
     * Command to be executed to check if the provided tab is the current tab of the ViewPager.
     * @param position tab position to check
     * @return true if the provided tab position is the current tab.
     */
    boolean isTabCurrent(int position);
}
