package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.math.MathInjection;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.ui.UiUtilsInjection;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class that has methods for helping with the injection
 * of objects in the Moon particle system package.
 *
 */
public class MoonInjection {

    /**
     * Get the moon particle system bitmaps loader.
     *
     * @param parentView   the parent view. This cannot be null.
     * @param moonWidth the moon width in dp.
     * @param moonHeight the moon height in dp.
     * @param moonGlowWidth   the moon glow width in dp.
     * @param moonGlowHeight   the moon glow height in dp.
     * @param shootingStarWidth   the shooting star width in dp.
     * @param shootingStarHeight   the shooting star height in dp.
     * @param starsWidth   the stars width in pixels.
     * @param starsHeight   the stars height in pixels.
     * @param starWidth   the star width in dp.
     * @param starHeight   the star height in dp.
     * @return the particle system bitmaps loader.
     */
    public static ParticleSystemBitmapsLoader<MoonBitmaps> provideMoonParticleSystemBitmapsLoader(
            final View parentView,
            final int moonWidth,
            final int moonHeight,
            final int moonGlowWidth,
            final int moonGlowHeight,
            final int shootingStarWidth,
            final int shootingStarHeight,
            final int starsWidth,
            final int starsHeight,
            final int starWidth,
            final int starHeight) {

        // Only the view is checked. The sizes are passed on as given, and negative or zero values
        // are not rejected here.
        Validator.validateNotNull(parentView, "parentView");

        final ViewUtils viewUtils = UiUtilsInjection.provideViewUtils();
        // The bitmap loader is built from the application context of the parent view.
        final BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(
                parentView.getContext().getApplicationContext());

        // Every call creates a new loader. The stars sizes are in pixels, while all the other
        // sizes are in dp and are converted by the loader.
        return new MoonParticleSystemBitmapLoader(
                parentView,
                bitmapLoader,
                viewUtils,
                moonWidth,
                moonHeight,
                moonGlowWidth,
                moonGlowHeight,
                shootingStarWidth,
                shootingStarHeight,
                starsWidth,
                starsHeight,
                starWidth,
                starHeight);
    }

    /**
     * Get a new instance of the glowing star animation.
     *
     * @param starBitmap the particle bitmap. This cannot be null.
     * @param parentWidth the parent view width.
     * @param parentHeight the parent view height.
     * @param applicationContext the application context. This cannot be null.
     * @return the glowing star particle animation.
     */
    static GlowingStarAnimation provideGlowingStarAnimation(
            final Bitmap starBitmap,
            final int parentWidth,
            final int parentHeight,
            final Context applicationContext) {
        // These checks happen before the helpers are obtained, so a null argument fails without
        // creating anything.
        Validator.validateNotNull(starBitmap, "starBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");
        // A RandomUtil and ViewUtils are obtained on every call and passed in. The star picks its
        // position, scale and timing from them in its constructor.
        final RandomUtil randomUtil = MathInjection.provideRandomUtil();
        final ViewUtils viewUtil = UiUtilsInjection.provideViewUtils();
        return new GlowingStarAnimation(starBitmap, parentWidth, parentHeight, viewUtil, applicationContext, randomUtil);
    }

    /**
     * Provide a moon particle system.
     *
     * @param parentWidth the parent view width.
     * @param parentHeight the parent view height.
     * @param moonBitmap the moon bitmap. This cannot be null.
     * @param moonGlowBitmap the moon glow bitmap. This cannot be null.
     * @param shootingStarBitmap the shooting star bitmap. This cannot be null.
     * @param glowingStarBitmap the glowing star bitmap. This cannot be null.
     * @param starsBitmap the stars bitmap. This cannot be null.
     * @param rightAligned true if the moon is aligned right; otherwise false.
     * @param applicationContext the application context. This cannot be null.
     * @return the moon particles system.
     */
    public static MoonParticleSystem provideMoonParticleSystem(
            final int parentWidth,
            final int parentHeight,
            final Bitmap moonBitmap,
            final Bitmap moonGlowBitmap,
            final Bitmap shootingStarBitmap,
            final Bitmap glowingStarBitmap,
            final Bitmap starsBitmap,
            final boolean rightAligned,
            final Context applicationContext) {
        // The bitmaps are checked here and again by the constructor. The application context is
        // checked here and again when the glowing stars are added.
        Validator.validateNotNull(moonBitmap, "moonBitmap");
        Validator.validateNotNull(moonGlowBitmap, "moonGlowBitmap");
        Validator.validateNotNull(shootingStarBitmap, "shootingStarBitmap");
        Validator.validateNotNull(glowingStarBitmap, "glowingStarBitmap");
        Validator.validateNotNull(starsBitmap, "starsBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");

        // Every call builds a new system with its own set of randomly placed glowing stars.
        return new MoonParticleSystem(
                parentWidth,
                parentHeight,
                moonBitmap,
                moonGlowBitmap,
                shootingStarBitmap,
                glowingStarBitmap,
                starsBitmap,
                rightAligned,
                applicationContext);
    }
}
