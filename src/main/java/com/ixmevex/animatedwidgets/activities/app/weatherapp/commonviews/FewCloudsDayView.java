package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;


import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsDayBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun.SunInjection;
import com.ixmevex.weatherapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * The sun behind a few clouds.
 */
public class FewCloudsDayView extends ParticleSystemsView<CloudsDayBitmaps> {

    public FewCloudsDayView(final Context context) {
        super(context);
    }

    @Override
    ParticleSystemBitmapsLoader<CloudsDayBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        final int sunDp = smallerSideDp(widthPx, heightPx, 0.4f);
        final int raysDp = smallerSideDp(widthPx, heightPx, 0.65f);
        // The cloud width is taken in pixels.
        return CloudsInjection.provideCloudsParticleSystemBitmapsDayLoader(this, widthPx, raysDp, raysDp,
                sunDp, sunDp, R.drawable.cloud_foreground, R.drawable.cloud_background);
    }

    @Override
    List<ParticleSystem> createParticleSystems(final CloudsDayBitmaps bitmaps, final int widthPx, final int heightPx) {
        final Context applicationContext = getContext().getApplicationContext();
        return Arrays.asList(
                SunInjection.provideSunParticleSystem(bitmaps.getSunBitmaps(), applicationContext, widthPx),
                CloudsInjection.provideCloudsParticleSystem(widthPx, heightPx,
                        bitmaps.getBackgroundCloud(), bitmaps.getForegroundCloud(),
                        heightPx * 3 / 10, heightPx * 45 / 100));
    }
}
