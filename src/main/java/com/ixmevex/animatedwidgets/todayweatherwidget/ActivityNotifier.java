package com.ixmevex.animatedwidgets.todayweatherwidget;

/**
 * This interface is used by fragments for notifying their host activity when settings data
 * has been changed, in order to re-draw the activity's child fragments.
 */

public interface ActivityNotifier {
    /**
     * Called from a child fragment when some settings data is changed and the host activity
     * should update its child fragments.
     */
    public void onUpdateChildFragment();
}
