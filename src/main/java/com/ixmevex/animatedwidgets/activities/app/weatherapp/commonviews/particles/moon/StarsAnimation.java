/*
 * Draws one fixed star image as a particle placed at the top-left corner and scaled to 1.3 times
 * its size. update ignores the time, so the stars never move, and draw just paints the particle on
 * the given canvas.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Animates stars in the sky.
 *
 */
class StarsAnimation implements ParticleAnimation {

    private static final String TAG = "StarsAnimation";

    private final Particle stars;

    StarsAnimation(@NonNull final Bitmap starsBitmap) {
        Log.v(TAG, "StarsAnimation: ");
        Validator.validateNotNull(starsBitmap, "stars");

        this.stars = new Particle(starsBitmap);
        this.stars.updatePosition(0, 0);
        // The pivot and the position are both (0, 0), so the 1.3 scale is measured from the
        // top-left corner, and the enlarged image extends right and down from there.
        this.stars.setPivotPointForScale(0, 0);
        this.stars.setScale(1.3f);
    }

    /**
     * Nothing depends on time, so frames differ only in when they are drawn.
     */
    @Override
    public void update(final long timeMills) {
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        this.stars.draw(canvas);
    }
}
