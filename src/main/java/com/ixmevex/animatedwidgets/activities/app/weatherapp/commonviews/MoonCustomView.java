/*
 * Clear-night view with the moon, its glow, shooting and glowing stars, and a stars background.
 * The moon parts are sized in dp as fractions of the view's smaller side, somewhat larger than in
 * FewCloudsNightView. The stars background takes the full view size in pixels. The loaded bitmaps
 * feed a single moon particle system.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon.MoonBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon.MoonInjection;

import java.util.Collections;
import java.util.List;

/**
 * The moon, its glow and the stars, for a clear night.
 */
public class MoonCustomView extends ParticleSystemsView<MoonBitmaps> {

    public MoonCustomView(final Context context) {
        super(context);
    }

    @Override
    ParticleSystemBitmapsLoader<MoonBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // Example: a 720 px smaller side at density 2 gives a moon of 720 * 0.35 / 2 = 126 dp and
        // a glow of 180 dp. A shooting star rounds to 43 dp and a star to 22 dp.
        final int moonDp = smallerSideDp(widthPx, heightPx, 0.35f);
        final int moonGlowDp = smallerSideDp(widthPx, heightPx, 0.5f);
        final int shootingStarDp = smallerSideDp(widthPx, heightPx, 0.12f);
        final int starDp = smallerSideDp(widthPx, heightPx, 0.06f);
        // The stars background is sized in pixels.
        return MoonInjection.provideMoonParticleSystemBitmapsLoader(this, moonDp, moonDp, moonGlowDp, moonGlowDp,
                shootingStarDp, shootingStarDp, widthPx, heightPx, starDp, starDp);
    }

    @Override
    List<ParticleSystem> createParticleSystems(final MoonBitmaps bitmaps, final int widthPx, final int heightPx) {
        // The flag is false here, where FewCloudsNightView passes true. The explicit type argument
        // makes this a List of ParticleSystem, matching the return type.
        return Collections.<ParticleSystem>singletonList(MoonInjection.provideMoonParticleSystem(widthPx, heightPx,
                bitmaps.getMoon(), bitmaps.getMoonGlow(), bitmaps.getShootingStar(), bitmaps.getGlowingStar(),
                bitmaps.getStarsBitmap(), false, getContext().getApplicationContext()));
    }
}
