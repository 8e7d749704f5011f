/*
 * Fog view. It loads the fog drawable sized from the view width, and builds one fog particle
 * system from it as the only layer.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.fog.FogBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.fog.FogInjection;
import com.ixmevex.weatherapp.R;

import java.util.Collections;
import java.util.List;

/**
 * Fog banks growing and fading across the view.
 */
public class FogView extends ParticleSystemsView<FogBitmaps> {

    public FogView(final Context context) {
        super(context);
    }

    @Override
    ParticleSystemBitmapsLoader<FogBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // Only the width is passed. The view height plays no part in loading the fog.
        return FogInjection.provideFogBitmapsLoader(R.drawable.fog, widthPx, this);
    }

    @Override
    List<ParticleSystem> createParticleSystems(final FogBitmaps bitmaps, final int widthPx, final int heightPx) {
        // This is a one-element list, so ParticleSystemsView updates and draws just this system on
        // each frame.
        return Collections.singletonList(
                FogInjection.provideFogParticleSystem(bitmaps, widthPx, getContext().getApplicationContext()));
    }
}
