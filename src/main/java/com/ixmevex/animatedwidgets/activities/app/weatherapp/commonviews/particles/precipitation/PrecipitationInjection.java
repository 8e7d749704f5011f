/*
 * Static factories that wire together the bitmap loaders and particle systems for rain, snow and
 * lightning. Each loader factory builds an overcast clouds loader, a view helper and a bitmap
 * loader bound to the parent view's application context, and passes them to the concrete loader.
 * The lightning factory reuses the rain factory, so a lightning request also loads rain drop and
 * cloud bitmaps. The particle system factories check only their object arguments and then
 * construct the system.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.CloudsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsBitmapsLoader;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.UiUtilsInjection;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class PrecipitationInjection {

    /**
     * The rain drop size is in dp and is converted by RainBitmapsLoader's constructor. The cloud
     * size is in pixels and goes to the clouds loader as given. Both parentView and
     * applicationContext must be non-null.
     */
    public static ParticleSystemBitmapsLoader<RainBitmaps> provideRainBitmapsLoader(@DrawableRes final int rainDropDrawable,
                                                                                    @Dimension final int rainDropWidthDp,
                                                                                    @Dimension final int rainDropHeightDp,
                                                                                    @Dimension final int cloudsWidthPx,
                                                                                    @Dimension final int cloudsHeightPx,
                                                                                    @DrawableRes final int cloudsDrawable,
                                                                                    @NonNull final View parentView,
                                                                                    @NonNull final Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(parentView, "parentView");

        // The clouds loader becomes a nested dependency: each time the rain loader's bitmaps are
        // requested, it also requests the cloud bitmaps and waits for them.
        final OvercastCloudsBitmapsLoader overcastCloudsBitmapsLoader =
                CloudsInjection.provideOvercastCloudsBitmapsLoader(parentView,
                        cloudsDrawable,
                        cloudsWidthPx,
                        cloudsHeightPx);
        final ViewUtils viewUtils = UiUtilsInjection.provideViewUtils();
        // The bitmap loader is built from the parent view's own context. The applicationContext
        // argument goes to the rain loader, which uses it only for the dp conversion.
        final BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext()
                .getApplicationContext());

        return new RainBitmapsLoader(rainDropDrawable,
                rainDropWidthDp,
                rainDropHeightDp,
                overcastCloudsBitmapsLoader,
                parentView,
                bitmapLoader,
                viewUtils,
                applicationContext);
    }

    /**
     * Only the bitmap is checked here. The number of drops and their start position go through as
     * given.
     */
    public static ParticleSystem provideRainParticleSystem(@NonNull final Bitmap rainDrop,
                                                           @Px final int parentWidthPx,
                                                           @Px final int parentHeightPx,
                                                           @IntRange(from = 0) final int numberOfParticles,
                                                           @FloatRange(from = 0) final float rainDropStartPosition) {
        Validator.validateNotNull(rainDrop, "rainDrop");
        return new RainParticleSystem(rainDrop,
                parentWidthPx,
                parentHeightPx,
                numberOfParticles,
                rainDropStartPosition);
    }

    /**
     * Follows the rain loader factory with the snow flake drawable. It performs the same null
     * checks and builds the clouds loader, view helper and bitmap loader the same way.
     */
    public static ParticleSystemBitmapsLoader<SnowBitmaps> provideSnowBitmapsLoader(@DrawableRes final int snowFlakeResourceId,
                                                                                    @Dimension final int snowFlakeWidthDp,
                                                                                    @Dimension final int snowFlakeHeightDp,
                                                                                    @Dimension final int cloudsWidthPx,
                                                                                    @Dimension final int cloudsHeightPx,
                                                                                    @DrawableRes final int cloudsDrawable,
                                                                                    @NonNull final View parentView,
                                                                                    @NonNull final Context applicationContext) {

        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(parentView, "parentView");

        // The overcast clouds loader is built from the same kind of arguments as in the rain
        // factory, so snow also brings its cloud bitmaps with it.
        final OvercastCloudsBitmapsLoader overcastCloudsBitmapsLoader =
                CloudsInjection.provideOvercastCloudsBitmapsLoader(parentView,
                        cloudsDrawable,
                        cloudsWidthPx,
                        cloudsHeightPx);
        final ViewUtils viewUtils = UiUtilsInjection.provideViewUtils();
        final BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext()
                .getApplicationContext());

        return new SnowBitmapsLoader(snowFlakeResourceId,
                snowFlakeWidthDp,
                snowFlakeHeightDp,
                overcastCloudsBitmapsLoader,
                parentView,
                bitmapLoader,
                viewUtils, applicationContext);
    }

    /**
     * numberOfParticles must be at least 1. Unlike the rain system, snowFlakeStartPosition here is
     * an int.
     */
    public static ParticleSystem provideSnowParticleSystem(@NonNull final Bitmap snowFlak,
                                                           @Px final int parentWidthPx,
                                                           @Px final int parentHeightPx,
                                                           @IntRange(from = 1, to = Integer.MAX_VALUE)
                                                           final int numberOfParticles,
                                                           final int snowFlakeStartPosition,
                                                           @NonNull final Context applicationContext) {
        // Unlike the rain factory, this one also requires a non-null context, which is passed on
        // to the snow system.
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(snowFlak, "snowflake");
        return new SnowParticleSystem(snowFlak,
                parentWidthPx,
                parentHeightPx,
                numberOfParticles,
                snowFlakeStartPosition,
                applicationContext);
    }

    /**
     * The lightning size is in pixels, while the rain drop size is in dp, because each loader
     * expects its own unit. Both parentView and applicationContext are checked before anything is
     * built.
     */
    public static ParticleSystemBitmapsLoader<LightingBitmaps> provideLightingBitmapsLoader(@DrawableRes final int lightingResourceId,
                                                                                            @Dimension final int lightningWidthPx,
                                                                                            @Dimension final int lightningHeightPx,
                                                                                            @DrawableRes final int rainDropDrawable,
                                                                                            @Dimension final int rainDropWidthDp,
                                                                                            @Dimension final int rainDropHeightDp,
                                                                                            @Dimension final int cloudsWidthPx,
                                                                                            @Dimension final int cloudsHeightPx,
                                                                                            @DrawableRes final int cloudsDrawable,
                                                                                            @NonNull final View parentView,
                                                                                            @NonNull final Context applicationContext) {
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(applicationContext, "applicationContext");

        // This helper and bitmap loader go only to the lightning loader. The nested call to the
        // rain factory builds a separate pair of its own.
        final ViewUtils viewUtils = UiUtilsInjection.provideViewUtils();
        final BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext()
                .getApplicationContext());

        // Because the rain factory is reused, the lightning bundle always includes the rain drop
        // and overcast cloud bitmaps, and a failure to load either of them makes the lightning
        // load fail as well.
        final ParticleSystemBitmapsLoader<RainBitmaps> rainBitmapsLoader = provideRainBitmapsLoader
                (rainDropDrawable,
                        rainDropWidthDp,
                        rainDropHeightDp,
                        cloudsWidthPx,
                        cloudsHeightPx,
                        cloudsDrawable,
                        parentView,
                        applicationContext);

        // The lightning loader receives the rain loader as a dependency and waits on it whenever
        // its own bitmaps are requested.
        return new LightingBitmapsLoader(lightingResourceId,
                lightningWidthPx,
                lightningHeightPx,
                rainBitmapsLoader,
                parentView,
                bitmapLoader,
                viewUtils);
    }
}
