package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation.LightingParticleSystem;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Contains all the methods for creating the cloud objects.
 */
public class CloudsInjection {

    /**
     * Creates a {@link CloudsParticleSystem} object.
     * @param parentWidthPx The parent view width in pixels.
     * @param parentHeightPx The parent view height in pixels.
     * @param tint The color used to tint the bitmap. @ColorInt
     * @param backgroundCloud The {@link Bitmap} for the background clouds.
     * @param foregroundCloud The {@link Bitmap} for the foreground clouds.
     * @param backgroundCloudsTopPositionPx The background clouds top position.
     * @param foregroundCloudsTopPositionPx The foreground clouds top position.
     */
    public static ParticleSystem provideCloudsParticleSystem(int parentWidthPx, int parentHeightPx,
                                                             int tint, Bitmap backgroundCloud,
                                                             Bitmap foregroundCloud, int backgroundCloudsTopPositionPx,
                                                             int foregroundCloudsTopPositionPx){
        // Checked here so a missing bitmap fails before the particle system is built. This
        // overload tints every cloud with the given color.
        Validator.validateNotNull(backgroundCloud, "backgroundCloud");
        Validator.validateNotNull(foregroundCloud, "foregroundCloud");

        return new CloudsParticleSystem(parentWidthPx,
                parentHeightPx,
                tint,
                backgroundCloud,
                foregroundCloud,
                backgroundCloudsTopPositionPx,
                foregroundCloudsTopPositionPx);
    }

    /**
     * Creates a {@link CloudsParticleSystem} object.
     * @param parentWidthPx The parent view width in pixels.
     * @param parentHeightPx The parent view height in pixels.
     * @param backgroundCloud The {@link Bitmap} for the background clouds.
     * @param foregroundCloud The {@link Bitmap} for the foreground clouds.
     * @param backgroundCloudsTopPositionPx The background clouds top position.
     * @param foregroundCloudsTopPositionPx The foreground clouds top position.
     */
    public static ParticleSystem provideCloudsParticleSystem(int parentWidthPx, int parentHeightPx,
                                                             Bitmap backgroundCloud,
                                                             Bitmap foregroundCloud,
                                                             int backgroundCloudsTopPositionPx,
                                                             int foregroundCloudsTopPositionPx){
        // Same as the tinted overload, but no tint is applied to any cloud.
        Validator.validateNotNull(backgroundCloud, "backgroundCloud");
        Validator.validateNotNull(foregroundCloud, "foregroundCloud");

        return new CloudsParticleSystem(parentWidthPx,
                parentHeightPx,
                backgroundCloud,
                foregroundCloud,
                backgroundCloudsTopPositionPx,
                foregroundCloudsTopPositionPx);
    }

    /**
     * Creates a {@link CloudsParticleSystemBitmapsDayLoader} object.
     * @param parentView The parent {@link View}.
     * @param parentWidthPx The parent view width in pixels; clouds are 1.5 times as wide.
     * @param sunRaysBitmapWidthDp The width (in dp) of the sun ray bitmap.
     * @param sunRaysBitmapHeightDp The height (in dp) of the sun ray bitmap.
     * @param sunBitmapWidthDp The width (in dp) of the sun bitmap.
     * @param sunBitmapHeightDp The height (in dp) of the sun bitmap.
     * @param foregroundCloudResource The resource id for the foreground cloud.
     * @param backgroundCloudResource The resource id for the background cloud.
     */
    public static CloudsParticleSystemBitmapsDayLoader provideCloudsParticleSystemBitmapsDayLoader(
            View parentView, int parentWidthPx,
            int sunRaysBitmapWidthDp,
            int sunRaysBitmapHeightDp, int sunBitmapWidthDp, int sunBitmapHeightDp,
            int foregroundCloudResource, int backgroundCloudResource){

        // Checked first because the view's context is read on the next line.
        Validator.validateNotNull(parentView, "parentView");

        // The loader gets the application context rather than the view's own context, so it does
        // not keep the view's context alive.
        BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext()
                .getApplicationContext());

        ViewUtils viewUtils = new ViewUtils();

        // Sizes are passed in dp. The day loader scales the cloud width itself.
        return new CloudsParticleSystemBitmapsDayLoader(parentView, bitmapLoader, viewUtils,
                parentWidthPx, sunRaysBitmapWidthDp, sunRaysBitmapHeightDp, sunBitmapWidthDp,
                sunBitmapHeightDp, foregroundCloudResource, backgroundCloudResource);
    }

    /**
     * Creates a {@link CloudsParticleSystemBitmapsNightLoader} object.
     * @param parentView The parent {@link View}.
     * @param starsWidthPx The stars bitmap width in pixels.
     * @param moonWidthDp The width of the moon bitmap.
     * @param moonHeightDp The height of the moon bitmap.
     * @param moonGlowWidthDp The width of the moon glow bitmap.
     * @param moonGlowHeightDp The height of the moon glow bitmap.
     * @param shootingStarWidthDp The width of the shooting star bitmap.
     * @param shootingStarHeightDp The height of the shooting star bitmap.
     * @param starWidthDp The width of the star bitmap.
     * @param starHeightDp The height of the star bitmap.
     * @param foregroundCloudResource The resource id for the foreground cloud.
     * @param backgroundCloudResource The resource id for the background cloud.
     */
    public static CloudsParticleSystemBitmapsNightLoader provideCloudsParticleSystemBitmapsNightLoader(
            View parentView, int starsWidthPx, int moonWidthDp, int moonHeightDp,
            int moonGlowWidthDp, int moonGlowHeightDp, int shootingStarWidthDp,
            int shootingStarHeightDp,
            int starWidthDp, int starHeightDp,
            int foregroundCloudResource, int backgroundCloudResource){

        // Checked first because the view's context is read on the next line.
        Validator.validateNotNull(parentView, "parentView");

        // As above, the loader receives the application context, not the view's.
        BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext()
                .getApplicationContext());

        ViewUtils viewUtils = new ViewUtils();

        // Inside the loader, starsWidthPx also sets the cloud bitmap width and the stars height.
        return new CloudsParticleSystemBitmapsNightLoader(parentView, bitmapLoader, viewUtils,
                starsWidthPx, moonWidthDp, moonHeightDp, moonGlowWidthDp, moonGlowHeightDp,
                shootingStarWidthDp, shootingStarHeightDp, starHeightDp, starWidthDp,
                foregroundCloudResource, backgroundCloudResource);
    }

    /**
     * Provides an instance of {@link OvercastCloudsBitmapsLoader}.
     * @param parentView The parent view.
     * @param cloudBitmapResource The cloud {@link Bitmap} resource, used for both cloud layers.
     * @param parentWidthPx The parent width in pixels; the clouds are loaded 1.5 times as wide.
     * @param cloudHeightPx Not used: the clouds keep their aspect ratio.
     */
    public static OvercastCloudsBitmapsLoader provideOvercastCloudsBitmapsLoader(View parentView,
                                                                                 int cloudBitmapResource,
                                                                                 int parentWidthPx,
                                                                                 int cloudHeightPx){
        // Checked first because the view's context is read on the next line.
        Validator.validateNotNull(parentView, "parentView");
        BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext()
                .getApplicationContext());

        ViewUtils viewUtils = new ViewUtils();
        return new OvercastCloudsBitmapsLoader(parentView, bitmapLoader, viewUtils, parentWidthPx,
                cloudBitmapResource, cloudBitmapResource);
    }


    /**
     * Provides an instance of {@link OvercastCloudsParticleSystem}.
     * @param widthPx The width of this {@link ParticleSystem}.
     * @param cloudBitmap The cloud model bitmap.
     * @param applicationContext The application {@link Context}.
     */
    public static OvercastCloudsParticleSystem provideOvercastCloudsParticleSystem(int widthPx,
                                                                           Bitmap cloudBitmap,
                                                                           Context applicationContext){
        // Both are required. The width is in pixels, not dp.
        Validator.validateNotNull(cloudBitmap, "cloudBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");
        return new OvercastCloudsParticleSystem(widthPx, cloudBitmap, applicationContext);
    }

    /**
     * Provides an instance of {@link OvercastBitmapLoader}.
     * @param cloudWidthPx The width (in pixels) to apply to the clouds.
     * @param cloudHeightPx The height (in pixels) to apply to the clouds.
     * @param cloudBitmapResource The resource id of the clouds.
     * @param parentView The parent {@link View} of this animation.
     */
    public static ParticleSystemBitmapsLoader<OvercastBitmaps> provideOvercastBitmapLoader(
                                                                        int cloudWidthPx,
                                                                        int cloudHeightPx,
                                                                        int cloudBitmapResource,
                                                                        View parentView){
        // Unlike the other loader providers, this one takes the cloud sizes already in pixels and
        // puts the view last.
        Validator.validateNotNull(parentView, "parentView");
        ViewUtils viewUtils = new ViewUtils();
        BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext()
                .getApplicationContext());

        return new OvercastBitmapLoader(cloudBitmapResource, cloudWidthPx, cloudHeightPx,
                parentView, bitmapLoader, viewUtils);
    }

    /**
     * Provides an instance of {@link LightingParticleSystem}.
     * @param lightingBitmap The {@link Bitmap} of the lighting particle {@link Bitmap}.
     * @param parentWidthPx The parent view width in pixels.
     * @param cloudBottomPositionPx The y position of the clouds' bottom edge in pixels.
     * @param applicationContext The application {@link Context}.
     */
    public static ParticleSystem provideLightingParticleSystem(Bitmap lightingBitmap,
                                                        int parentWidthPx,
                                                        float cloudBottomPositionPx,
                                                        Context applicationContext){
        // Both are required before the lighting system is built.
        Validator.validateNotNull(lightingBitmap, "lightingBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");
        return new LightingParticleSystem(lightingBitmap, parentWidthPx, cloudBottomPositionPx,
                applicationContext);
    }
}
