/*
 * Builds the sun classes from plain inputs: bitmap loaders from a parent view and dp sizes, and
 * particle systems from already loaded bitmaps. The loader factories take the view's application
 * context and create a new BitmapLoader and ViewUtils on every call. The system factories turn
 * bitmaps into a SunAnimation, add a lens-glare animation for the glare variant, and wrap them in
 * the matching particle system. The bitmaps the system factories require are exactly what the
 * loaders' tasks produce.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SunInjection {
    /**
     * Glare height comes before glare width in this parameter list, and both are passed to the
     * loader constructor in that order.
     */
    public static SunAndGlareParticleSystemBitmapsLoaderLoader provideSunAndGlareParticleSystemBitmapsLoader(
            @NonNull final View parentView,
            final int sunRaysBitmapWidthDp,
            final int sunRaysBitmapHeightDp,
            final int sunBitmapWidthDp,
            final int sunBitmapHeightDp,
            final int glareBitmapHeightDp,
            final int glareBitmapWidthDp){
        // Each loader gets its own BitmapLoader and ViewUtils, built from the application context
        // rather than the view's context.
        final Context appContext = parentView.getContext().getApplicationContext();
        final BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(appContext);
        final ViewUtils viewUtils = new ViewUtils();

        SunAndGlareParticleSystemBitmapsLoaderLoader sunParticleSystemBitmapsLoader =
                new SunAndGlareParticleSystemBitmapsLoaderLoader(
                        parentView,
                        bitmapLoader,
                        viewUtils,
                        sunRaysBitmapWidthDp,
                        sunRaysBitmapHeightDp,
                        sunBitmapWidthDp,
                        sunBitmapHeightDp,
                        glareBitmapHeightDp,
                        glareBitmapWidthDp);

        return sunParticleSystemBitmapsLoader;
    }

    /**
     * The sun size comes before the rays size, as in the loader constructor.
     */
    public static ParticleSystemBitmapsLoader<SunBitmaps> provideSunParticleSystemBitmapsLoader(
            @NonNull final View parentView,
            final int sunBitmapWidthDp,
            final int sunBitmapHeightDp,
            final int sunRaysBitmapWidthDp,
            final int sunRaysBitmapHeightDp){
        Validator.validateNotNull(parentView, "parentView");
        final Context appContext = parentView.getContext().getApplicationContext();
        final BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(appContext);
        final ViewUtils viewUtils = new ViewUtils();

        final ParticleSystemBitmapsLoader<SunBitmaps> sunParticleSystemBitmapsLoader =
                new SunParticleSystemBitmapsLoaderLoader(
                        parentView,
                        bitmapLoader,
                        viewUtils,
                        sunBitmapWidthDp,
                        sunBitmapHeightDp,
                        sunRaysBitmapWidthDp,
                        sunRaysBitmapHeightDp);

        return sunParticleSystemBitmapsLoader;
    }

    /**
     * The flag chooses placement: true puts the sun flush with the right edge of viewWidth, and
     * false puts it at the left edge. viewWidth is only used when the flag is true.
     */
    private static SunAnimation provideSunAnimation(
            @NonNull final Bitmap sunBitmap,
            @NonNull final Bitmap sunRaysBitmap,
            @NonNull final Context applicationContext,
            final float viewWidth,
            final boolean isSunAndGlareWeatherStatus) {
        Validator.validateNotNull(sunBitmap, "sunBitmap");
        Validator.validateNotNull(sunRaysBitmap, "sunRaysBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");

        final ViewUtils viewUtils = new ViewUtils();

        return new SunAnimation(sunBitmap, sunRaysBitmap, viewUtils, applicationContext, viewWidth, isSunAndGlareWeatherStatus);
    }

    private static SunLensGlareAnimation provideSunLensGlareAnimation(
            @NonNull final Bitmap sunLensGlareBitmap) {
        Validator.validateNotNull(sunLensGlareBitmap, "sunLensFlareBitmap");
        return new SunLensGlareAnimation(sunLensGlareBitmap);
    }

    /**
     * viewWidth does not affect the result here, because the sun animation below is built with its
     * placement flag set to false.
     */
    public static SunAndGlareParticleSystem provideSunAndGlareParticleSystem(
            @NonNull final SunAndGlareBitmaps sunAndGlareBitmaps,
            @NonNull final Context applicationContext,
            final float viewWidth) {
        Validator.validateNotNull(sunAndGlareBitmaps, "sunAndGlareBitmaps");
        Validator.validateNotNull(applicationContext, "applicationContext");

        // Passing false places the sun at the left edge in the glare system, where the glare image
        // also sits at the top-left.
        final SunAnimation sunAnimation =
                provideSunAnimation(
                        sunAndGlareBitmaps.getSun(),
                        sunAndGlareBitmaps.getRays(),
                        applicationContext, viewWidth, false);
        // The glare animation needs no view size, since it always positions its particle at 0,0.
        final SunLensGlareAnimation sunLensGlareAnimation = provideSunLensGlareAnimation(sunAndGlareBitmaps.getGlare());

        return  new SunAndGlareParticleSystem(sunAnimation,sunLensGlareAnimation);
    }

    public static SunParticleSystem provideSunParticleSystem(
            @NonNull final SunBitmaps sunBitmaps,
            @NonNull final Context applicationContext,
            final float viewWidth) {
        Validator.validateNotNull(sunBitmaps, "sunBitmaps");
        Validator.validateNotNull(applicationContext, "applicationContext");

        // Passing true makes the sun-only system place the sun flush with the right edge of
        // viewWidth.
        final SunAnimation sunAnimation =
                provideSunAnimation(
                        sunBitmaps.getSun(),
                        sunBitmaps.getRays(),
                        applicationContext,
                        viewWidth,
                        true);

        return  new SunParticleSystem(sunAnimation);
    }
}
