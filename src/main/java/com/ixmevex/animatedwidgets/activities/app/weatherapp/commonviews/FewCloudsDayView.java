/*
 * Day view with the sun behind a few clouds. The loader sizes the sun and its rays from the view's
 * smaller side and loads the front and back cloud bitmaps. Once they are loaded, the sun system is
 * listed first and the clouds second, so the clouds are drawn over the sun. The package-private
 * constructor lets a subclass change the back cloud and set a tint.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsDayBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun.SunInjection;
import com.ixmevex.weatherapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * The sun behind a few clouds; {@link ScatteredCloudsDayView} uses other, tinted clouds.
 */
public class FewCloudsDayView extends CloudsView<CloudsDayBitmaps> {

    public FewCloudsDayView(final Context context) {
        // Uses the regular back cloud, and 0 so that CloudsView skips tinting.
        this(context, R.drawable.cloud_background, 0);
    }

    FewCloudsDayView(final Context context, @DrawableRes final int backgroundCloud, @ColorRes final int cloudsTint) {
        super(context, backgroundCloud, cloudsTint);
    }

    @Override
    ParticleSystemBitmapsLoader<CloudsDayBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // Example: a 1000 x 800 px view at density 2 gives a sun of 800 * 0.4 / 2 = 160 dp and
        // rays of 800 * 0.65 / 2 = 260 dp.
        final int sunDp = smallerSideDp(widthPx, heightPx, 0.4f);
        final int raysDp = smallerSideDp(widthPx, heightPx, 0.65f);
        // The cloud width is taken in pixels.
        return CloudsInjection.provideCloudsParticleSystemBitmapsDayLoader(this, widthPx, raysDp, raysDp,
                sunDp, sunDp, R.drawable.cloud_foreground, backgroundCloud);
    }

    @Override
    List<ParticleSystem> createParticleSystems(final CloudsDayBitmaps bitmaps, final int widthPx, final int heightPx) {
        final Context applicationContext = getContext().getApplicationContext();
        // List order sets the layering. The sun is drawn first and the clouds over it.
        return Arrays.asList(
                SunInjection.provideSunParticleSystem(bitmaps.getSunBitmaps(), applicationContext, widthPx),
                createCloudsParticleSystem(bitmaps.getBackgroundCloud(), bitmaps.getForegroundCloud(),
                        widthPx, heightPx));
    }
}
