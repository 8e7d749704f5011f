/*
 * Snow view. One loader fetches the snowflake and the overcast cloud. The overcast clouds system
 * is built first, because the snow system takes the clouds' bottom position. The clouds come first
 * in the list and the snow second, so the flakes are drawn over the clouds.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation.PrecipitationInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation.SnowBitmaps;
import com.ixmevex.weatherapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * Snow falling from under overcast clouds.
 */
public class SnowCustomView extends ParticleSystemsView<SnowBitmaps> {
    /**
     * Number of flakes given to the snow system. It is fewer than the rain views' 50 and 60 drops.
     */
    private static final int SNOW_FLAKES = 40;

    public SnowCustomView(final Context context) {
        super(context);
    }

    /**
     * Flakes are square, 6 by 6 dp, while rain drops are 2 by 12 dp. The cloud arguments match the
     * rain views.
     */
    @Override
    ParticleSystemBitmapsLoader<SnowBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // The flake size is in dp, the clouds width in pixels.
        return PrecipitationInjection.provideSnowBitmapsLoader(R.drawable.snow_flake, 6, 6, widthPx, 0,
                R.drawable.overcast_cloud, this, getContext().getApplicationContext());
    }

    @Override
    List<ParticleSystem> createParticleSystems(final SnowBitmaps bitmaps, final int widthPx, final int heightPx) {
        final Context applicationContext = getContext().getApplicationContext();
        // Built before the snow system so that its bottom position can be read.
        final OvercastCloudsParticleSystem clouds = CloudsInjection.provideOvercastCloudsParticleSystem(widthPx,
                bitmaps.getOvercastCloudsBitmaps().getForegroundCloud(), applicationContext);
        // Unlike the rain system, the snow system also receives the application context.
        return Arrays.asList(clouds,
                PrecipitationInjection.provideSnowParticleSystem(bitmaps.getSnowFlakeDrop(), widthPx, heightPx,
                        SNOW_FLAKES, clouds.getCloudsBottomPosition(), applicationContext));
    }
}
