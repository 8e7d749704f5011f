/*
 * Thunderstorm view. One loader fetches the lightning bolt, a rain drop and the overcast cloud.
 * The overcast clouds are built first, because the lightning and the rain both take the clouds'
 * bottom position. The list then draws lightning, clouds and rain in that order: the bolt sits
 * behind the clouds and the drops in front.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation.LightingBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation.PrecipitationInjection;
import com.ixmevex.weatherapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * Lightning behind overcast clouds, with rain falling from under them.
 */
public class LightingView extends ParticleSystemsView<LightingBitmaps> {
    /**
     * Number of drops passed to the rain system. RainCustomView uses 50.
     */
    private static final int RAIN_DROPS = 60;

    public LightingView(final Context context) {
        super(context);
    }

    @Override
    ParticleSystemBitmapsLoader<LightingBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // The bolt is a quarter by a half of the smaller side. On a 1000 x 600 px view that is 150
        // by 300 px.
        final int side = Math.min(widthPx, heightPx);
        // The bolt size is in pixels, the drop size in dp, the clouds width in pixels.
        return PrecipitationInjection.provideLightingBitmapsLoader(R.drawable.lightning, side / 4, side / 2,
                R.drawable.rain_drop, 2, 12, widthPx, 0, R.drawable.overcast_cloud, this,
                getContext().getApplicationContext());
    }

    @Override
    List<ParticleSystem> createParticleSystems(final LightingBitmaps bitmaps, final int widthPx, final int heightPx) {
        final Context applicationContext = getContext().getApplicationContext();
        final OvercastCloudsParticleSystem clouds = CloudsInjection.provideOvercastCloudsParticleSystem(widthPx,
                bitmaps.getOvercastCloudsBitmaps().getForegroundCloud(), applicationContext);
        // Read once and passed to both the lightning system and the rain system.
        final int cloudsBottom = clouds.getCloudsBottomPosition();
        // Order matters for layering: the bolt first, the clouds over it, and the rain last.
        return Arrays.asList(
                CloudsInjection.provideLightingParticleSystem(bitmaps.getLighting(), widthPx, cloudsBottom,
                        applicationContext),
                clouds,
                PrecipitationInjection.provideRainParticleSystem(bitmaps.getRainDrop(), widthPx, heightPx,
                        RAIN_DROPS, cloudsBottom));
    }
}
