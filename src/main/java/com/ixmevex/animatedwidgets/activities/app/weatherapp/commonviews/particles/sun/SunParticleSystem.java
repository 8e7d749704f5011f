/*
 * Runs a single sun animation as a particle system, with no glare. Each update and draw call is
 * passed straight to the wrapped animation, so the caller's elapsed time drives the rays cycle
 * directly.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SunParticleSystem implements ParticleSystem {
    private static final String TAG = "SunParticleSystem";

    private ParticleAnimation sunAnimation;

    SunParticleSystem(@NonNull final SunAnimation sunAnimation) {
        Log.v(TAG, "SunParticleSystem: ");

        Validator.validateNotNull(sunAnimation, "sunAnimation");

        // Held through the animation interface; SunInjection builds this system with the sun flush
        // against the right edge of the view.
        this.sunAnimation = sunAnimation;
    }

    @Override
    public void update(final long elapsedTime) {
        this.sunAnimation.update(elapsedTime);
    }

    @Override
    public void draw(final Canvas canvas) {
        sunAnimation.draw(canvas);
    }
}
