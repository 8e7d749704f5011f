/*
 * Shared base for the cloudy views. It keeps the back cloud's drawable and an optional tint
 * colour, and builds the clouds particle system for subclasses. Whether a tint was given decides
 * between the untinted and the tinted factory call.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;

/**
 * Base of the views with clouds in front of the sun or the moon: few clouds, or other, tinted
 * clouds for scattered and broken clouds.
 */
abstract class CloudsView<B extends Bitmaps> extends ParticleSystemsView<B> {

    /**
     * Drawable resource of the back cloud. It is package-visible because subclasses pass it to
     * their bitmaps loader.
     */
    @DrawableRes
    final int backgroundCloud;
    /**
     * 0 leaves the clouds untinted.
     */
    @ColorRes
    private final int cloudsTint;

    CloudsView(final Context context, @DrawableRes final int backgroundCloud, @ColorRes final int cloudsTint) {
        super(context);
        this.backgroundCloud = backgroundCloud;
        this.cloudsTint = cloudsTint;
    }

    /**
     * Both branches use the same two offsets, 30% and 45% of the view height. For a 400 px tall
     * view these are 120 and 180 px. The multiply comes before the divide, so integer math loses
     * little.
     */
    ParticleSystem createCloudsParticleSystem(final Bitmap backgroundCloud, final Bitmap foregroundCloud,
                                              final int widthPx, final int heightPx) {
        // A tint of 0 means no colour resource was given. The colour is then never resolved, and
        // the untinted overload is used.
        if (cloudsTint == 0) {
            return CloudsInjection.provideCloudsParticleSystem(widthPx, heightPx, backgroundCloud,
                    foregroundCloud, heightPx * 3 / 10, heightPx * 45 / 100);
        }
        return CloudsInjection.provideCloudsParticleSystem(widthPx, heightPx,
                ContextCompat.getColor(getContext(), cloudsTint), backgroundCloud, foregroundCloud,
                heightPx * 3 / 10, heightPx * 45 / 100);
    }
}
