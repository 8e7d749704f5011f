/*
 * Contract for an animation stepped by total time, then drawn.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.graphics.Canvas;

public interface ParticleAnimation {
    void update(long totalTime);

    void draw(Canvas canvas);
}
