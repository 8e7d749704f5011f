/*
 * Night view with the moon, its glow, and shooting and glowing stars behind a few clouds. The moon
 * parts and stars are sized as fractions of the view's smaller side, converted to dp. The cloud
 * bitmaps come from the same night loader. After loading, the moon system is listed before the
 * clouds, so the clouds are drawn on top. Subclasses use the package-private constructor to change
 * the back cloud and the tint.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsNightBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon.MoonBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon.MoonInjection;
import com.ixmevex.weatherapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * The moon and stars behind a few clouds; {@link ScatteredCloudsNightView} uses other, tinted
 * clouds.
 */
public class FewCloudsNightView extends CloudsView<CloudsNightBitmaps> {

    public FewCloudsNightView(final Context context) {
        // Uses the regular back cloud, and 0 so that CloudsView leaves the clouds untinted.
        this(context, R.drawable.cloud_background, 0);
    }

    FewCloudsNightView(final Context context, @DrawableRes final int backgroundCloud, @ColorRes final int cloudsTint) {
        super(context, backgroundCloud, cloudsTint);
    }

    @Override
    ParticleSystemBitmapsLoader<CloudsNightBitmaps> createBitmapsLoader(final int widthPx, final int heightPx) {
        // Example: on a 1080 x 720 px view at density 3, the moon is 720 * 0.3 / 3 = 72 dp and the
        // glow 108 dp. A shooting star rounds to 29 dp and a star to 14 dp.
        final int moonDp = smallerSideDp(widthPx, heightPx, 0.3f);
        final int moonGlowDp = smallerSideDp(widthPx, heightPx, 0.45f);
        final int shootingStarDp = smallerSideDp(widthPx, heightPx, 0.12f);
        final int starDp = smallerSideDp(widthPx, heightPx, 0.06f);
        // The stars width is taken in pixels; the clouds are 1.5 times as wide.
        return CloudsInjection.provideCloudsParticleSystemBitmapsNightLoader(this, widthPx, moonDp, moonDp,
                moonGlowDp, moonGlowDp, shootingStarDp, shootingStarDp, starDp, starDp,
                R.drawable.cloud_foreground, backgroundCloud);
    }

    @Override
    List<ParticleSystem> createParticleSystems(final CloudsNightBitmaps bitmaps, final int widthPx, final int heightPx) {
        final MoonBitmaps moon = bitmaps.getMoonBitmaps();
        // The flag is true here, where MoonCustomView passes false. The clouds come second, so
        // they are drawn over the moon and stars.
        return Arrays.asList(
                MoonInjection.provideMoonParticleSystem(widthPx, heightPx, moon.getMoon(), moon.getMoonGlow(),
                        moon.getShootingStar(), moon.getGlowingStar(), moon.getStarsBitmap(), true,
                        getContext().getApplicationContext()),
                createCloudsParticleSystem(bitmaps.getBackgroundCloud(), bitmaps.getForegroundCloud(),
                        widthPx, heightPx));
    }
}
