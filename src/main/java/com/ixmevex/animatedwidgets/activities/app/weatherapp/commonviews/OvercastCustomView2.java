/*
 * Overcast view. It loads the overcast cloud at one and a half times the view width, and builds
 * one overcast clouds particle system from it as the only layer.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastBitmaps;
import com.ixmevex.weatherapp.R;

import java.util.Collections;
import java.util.List;

/**
 * Two rows of grey clouds drifting across an overcast sky.
 */
public class OvercastCustomView2 extends ParticleSystemsView<OvercastBitmaps> {

    public OvercastCustomView2(final Context context) {
        super(context);
    }

    /**
     * Example: a 1080 px wide view gets a cloud bitmap 1620 px wide, wider than the view itself.
     */
    @Override
    ParticleSystemBitmapsLoader<OvercastBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // 1.5 times the view width; a height of 0 keeps the cloud's aspect ratio.
        return CloudsInjection.provideOvercastBitmapLoader(widthPx * 150 / 100, 0, R.drawable.overcast_cloud, this);
    }

    @Override
    List<ParticleSystem> createParticleSystems(final OvercastBitmaps bitmaps, final int widthPx, final int heightPx) {
        // The explicit type argument makes singletonList return a List of ParticleSystem rather
        // than a list of the overcast system's own type.
        return Collections.<ParticleSystem>singletonList(CloudsInjection.provideOvercastCloudsParticleSystem(widthPx,
                bitmaps.getOvercastBitmap(), getContext().getApplicationContext()));
    }
}
