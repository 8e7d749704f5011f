/*
 * Rain view. One loader fetches the rain drop and the overcast cloud. The overcast clouds system
 * is built first, so that its bottom position can be handed to the rain system. The clouds come
 * first in the list and the rain second, so the drops are drawn over the clouds.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation.PrecipitationInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation.RainBitmaps;
import com.ixmevex.weatherapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * Rain falling from under overcast clouds.
 */
public class RainCustomView extends ParticleSystemsView<RainBitmaps> {
    /**
     * Number of drops given to the rain system. LightingView uses 60.
     */
    private static final int RAIN_DROPS = 50;

    public RainCustomView(final Context context) {
        super(context);
    }

    /**
     * The same drop and cloud arguments as in LightingView, without the lightning bolt.
     */
    @Override
    ParticleSystemBitmapsLoader<RainBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // The drop size is in dp, the clouds width in pixels.
        return PrecipitationInjection.provideRainBitmapsLoader(R.drawable.rain_drop, 2, 12, widthPx, 0,
                R.drawable.overcast_cloud, this, getContext().getApplicationContext());
    }

    @Override
    List<ParticleSystem> createParticleSystems(final RainBitmaps bitmaps, final int widthPx, final int heightPx) {
        final OvercastCloudsParticleSystem clouds = CloudsInjection.provideOvercastCloudsParticleSystem(widthPx,
                bitmaps.getOvercastCloudsBitmaps().getForegroundCloud(), getContext().getApplicationContext());
        // The clouds must be built before the rain system, which takes their bottom position.
        return Arrays.asList(clouds,
                PrecipitationInjection.provideRainParticleSystem(bitmaps.getRainDrop(), widthPx, heightPx,
                        RAIN_DROPS, clouds.getCloudsBottomPosition()));
    }
}
