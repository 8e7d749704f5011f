package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;

import java.util.ArrayList;
import java.util.Random;

/**
 * Rain particle system where rain drops are updated as particles.
 */
class RainParticleSystem implements ParticleSystem {
    private final static String TAG = "RainParticleSystem";
    private final ArrayList<RainDropAnimation> rainDropsAnimations;
    private final int numberOfParticles;
    private final float rainDropStartPosition;
    private final int parentWidthPx;
    private final int parentHeightPx;


    /**
     * Creates every drop once, up front. The list is never added to or cleared afterwards, so the
     * drop count stays fixed for the life of the system.
     */
    private void addRainDrops(@NonNull final Bitmap rainDropBitmap) {
        Log.v(TAG, "addRainDrops: ");
        Assertion.assertNotNull(rainDropBitmap, "rainDropBitmap");
        final int minAnimationDuration = 1700;
        final int maxAnimationDuration = 2300;
        // One Random is shared by all drops and handed to each RainDropAnimation.
        final Random random = new Random();
        int animationDuration;
        RainDropAnimation rainDrop;
        for (int i = 0; i < numberOfParticles; i++) {
            // The +1 makes the upper bound inclusive, so durations span 1700 to 2300, each value
            // equally likely.
            animationDuration = minAnimationDuration + random.nextInt((maxAnimationDuration - minAnimationDuration) + 1);
            rainDrop = new RainDropAnimation(rainDropBitmap,
                    parentWidthPx, parentHeightPx, animationDuration, rainDropStartPosition, random);
            this.rainDropsAnimations.add(rainDrop);
        }
    }


    /**
     * Initializes a new instance of the RainParticleSystem class.
     *
     * @param rainDrop             a solid colour bitmap to be used for the rain.
     * @param parentWidthPx        the width in pixels of the view containing the rain.
     * @param parentHeightPx       the height in pixels of the view containing the rain.
     * @param numberOfParticles    the number of rain particles shown at a time.
     * @param rainDropStartPosition the y position from where the rain drops start.
     */
    RainParticleSystem(@NonNull final Bitmap rainDrop,
                       final int parentWidthPx, final int parentHeightPx, final int numberOfParticles,
                       final float rainDropStartPosition) {
        Log.v(TAG, "RainParticleSystem: ");
        Validator.validateNotNull(rainDrop, "rainDrop");
        this.parentWidthPx = parentWidthPx;
        this.parentHeightPx = parentHeightPx;
        this.rainDropStartPosition   = rainDropStartPosition;
        this.numberOfParticles = numberOfParticles;
        // A negative count makes the ArrayList constructor throw IllegalArgumentException. Zero
        // gives a system that updates and draws nothing.
        rainDropsAnimations = new ArrayList<>(this.numberOfParticles);
        // This must stay last, because addRainDrops reads the width, height, start position and
        // count assigned above.
        this.addRainDrops(rainDrop);
    }


    @Override
    public void update(final long elapsedTime) {
        for (RainDropAnimation rainDropAnimation : rainDropsAnimations) {
            rainDropAnimation.update(elapsedTime);
        }
    }


    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Drops are drawn in creation order, so later drops paint over earlier ones.
        for (final RainDropAnimation rainDropAnimation : rainDropsAnimations) {
            rainDropAnimation.draw(canvas);
        }
    }
}
