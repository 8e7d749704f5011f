/*
 * Contract for a particle group updated with a time, then drawn.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.graphics.Canvas;

public interface ParticleSystem {
    void update(long time);

    void draw(Canvas canvas);
}
