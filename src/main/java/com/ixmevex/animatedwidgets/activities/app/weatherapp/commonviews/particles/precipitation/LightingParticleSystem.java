/*
 * Wraps a single LightingAnimation and forwards every update and draw call to it. The same
 * lightning bitmap is passed as both of the animation's two bitmaps, so its random choice between
 * them always shows this one image.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;

/**
 * Animates lighting particles.
 *
 */
public class LightingParticleSystem implements ParticleSystem {

    private static final String TAG = "LightingParticleSystem";
    private final Context applicationContext;

    private LightingAnimation animation;
    private final int parentWidthPx;
    private final float cloudBottomPositionPx;

    /**
     * Runs once, from the constructor, so the animation exists before update or draw can be
     * called.
     */
    private void addAnimations(@NonNull final Bitmap lightingBitmap) {
        Log.v(TAG, "addAnimations: ");
        // The animation receives the application context derived from the stored context, not the
        // stored context itself.
        this.animation = new LightingAnimation(lightingBitmap,
                lightingBitmap,
                this.parentWidthPx, this.cloudBottomPositionPx, this.applicationContext
                .getApplicationContext());
    }

    public LightingParticleSystem(@NonNull final Bitmap lightingBitmap,
                                  final int parentWidthPx,
                                  final float cloudBottomPositionPx,
                                  @NonNull final Context applicationContext) {
        Log.v(TAG, "LightingParticleSystem: ");

        this.applicationContext = applicationContext;
        this.parentWidthPx = parentWidthPx;
        this.cloudBottomPositionPx = cloudBottomPositionPx;
        addAnimations(lightingBitmap);
    }

    @Override
    public void update(final long timeMills) {
        animation.update(timeMills);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        animation.draw(canvas);
    }
}
