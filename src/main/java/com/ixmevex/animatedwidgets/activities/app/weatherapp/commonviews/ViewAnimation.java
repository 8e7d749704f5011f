/*
 * Two-method contract for starting and stopping an animation, implemented by the view animation
 * wrappers.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

public interface ViewAnimation {
    void startAnimation();
    void stopAnimation();
}
