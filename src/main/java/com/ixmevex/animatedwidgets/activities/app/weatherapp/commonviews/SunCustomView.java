/*
 * Clear-day view with the sun, its rays and a lens glare. All three are sized in dp as fractions
 * of the view's smaller side, larger than the sun in FewCloudsDayView. The loaded bitmaps feed a
 * single sun-and-glare particle system.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun.SunAndGlareBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun.SunInjection;

import java.util.Collections;
import java.util.List;

/**
 * The sun with its rays and the lens glare, for a clear day.
 */
public class SunCustomView extends ParticleSystemsView<SunAndGlareBitmaps> {

    public SunCustomView(final Context context) {
        super(context);
    }

    @Override
    ParticleSystemBitmapsLoader<SunAndGlareBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // Example: a 720 px smaller side at density 2 gives a sun of 180 dp, rays of 288 dp and a
        // glare of 108 dp.
        final int sunDp = smallerSideDp(widthPx, heightPx, 0.5f);
        final int raysDp = smallerSideDp(widthPx, heightPx, 0.8f);
        final int glareDp = smallerSideDp(widthPx, heightPx, 0.3f);
        return SunInjection.provideSunAndGlareParticleSystemBitmapsLoader(this, raysDp, raysDp, sunDp, sunDp,
                glareDp, glareDp);
    }

    @Override
    List<ParticleSystem> createParticleSystems(final SunAndGlareBitmaps bitmaps, final int widthPx, final int heightPx) {
        // The whole bitmaps object is passed as loaded, unlike FewCloudsDayView, which passes only
        // the sun bitmaps.
        return Collections.<ParticleSystem>singletonList(
                SunInjection.provideSunAndGlareParticleSystem(bitmaps, getContext().getApplicationContext(), widthPx));
    }
}
