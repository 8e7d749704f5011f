/*
 * Contract for a weather scene: start and stop its animation, and tear it down with destroy. The
 * manager also casts every implementation to View.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

interface WeatherConditionView {

    void startAnimation();

    void stopAnimation();

    void destroy();
}
