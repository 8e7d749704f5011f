/*
 * Combines a sun animation with a lens-glare animation and drives both from one elapsed time. Each
 * frame the caller calls update and then draw, and both animations receive the same time value.
 * The sun is drawn before the glare, so the glare appears on top. Separate sun-only methods let a
 * caller advance and paint the sun without touching the glare.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SunAndGlareParticleSystem implements ParticleSystem {

    private static final String TAG = "SunAndGlareParticleSystem";

    /**
     * Both fields are held through the animation interface, though the constructor accepts only
     * the concrete sun and glare types.
     */
    private ParticleAnimation sunAnimation;
    private ParticleAnimation sunLensGlareAnimation;

    SunAndGlareParticleSystem(@NonNull final SunAnimation sunAnimation,
                                  @NonNull final SunLensGlareAnimation sunLensGlareAnimation) {
        Log.v(TAG, "SunAndGlareParticleSystem: ");

        Validator.validateNotNull(sunAnimation, "sunAnimation");
        Validator.validateNotNull(sunLensGlareAnimation, "sunLensGlareAnimation");

        this.sunAnimation = sunAnimation;
        this.sunLensGlareAnimation = sunLensGlareAnimation;
    }

    /**
     * Advances only the sun, so the glare keeps whatever alpha, scale and rotation its last update
     * left.
     */
    public void updateSun(final long elapsedTime){
        this.sunAnimation.update(elapsedTime);
    }

    public void drawSun(final Canvas canvas){
        this.sunAnimation.draw(canvas);
    }

    @Override
    public void update(final long elapsedTime) {
        this.sunAnimation.update(elapsedTime);
        this.sunLensGlareAnimation.update(elapsedTime);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Order matters here, because the glare is painted over the sun and its rays.
        sunAnimation.draw(canvas);
        sunLensGlareAnimation.draw(canvas);
    }
}
