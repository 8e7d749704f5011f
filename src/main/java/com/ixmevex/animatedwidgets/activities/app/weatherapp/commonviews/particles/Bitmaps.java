package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

/**
 * A marker interface for classes that hold the bitmaps of a particle system.
 */
public interface Bitmaps {
}
