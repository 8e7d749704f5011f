package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;

/**
 * This {@link ParticleSystem} is responsible of drawing clouds as {@link ParticleAnimation}s,
 * adding those to an array and then updating and drawing each of its items.
 */
public class CloudsParticleSystem implements ParticleSystem {

    private static final String TAG = "CloudsParticleSystem";

    /**
     * Filled once in the constructor. List order is both update and draw order, so later entries
     * paint over earlier ones.
     */
    private final ArrayList<ParticleAnimation> cloudsAnimations;
    private final Bitmap backgroundCloud;
    private final Bitmap foregroundCloud;
    private final int parentWidthPx;
    private final int parentHeightPx;
    private final int backgroundCloudsTopPositionPx;
    private final int foregroundCloudsTopPositionPx;

    /**
     * Create a {@link ParticleAnimation} for a cloud. This can be with tinting or without it.
     * @param cloud The cloud {@link Bitmap}.
     * @param topPositionPx The {@link ParticleAnimation} top position.
     * @param offsetFactor The {@link ParticleAnimation} horizontal offset.
     * @param duration The {@link ParticleAnimation} duration.
     * @param startTime The {@link ParticleAnimation} start time.
     * @param withTint True if we should tint the animation.
     * @param tint The color used to tint the bitmap. @ColorInt
     */
    private ParticleAnimation createParticleAnimation(Bitmap cloud, int topPositionPx,
                                                      float offsetFactor, long duration,
                                                      long startTime, boolean withTint, int tint){
        // Without a tint the other constructor is used, so the tint value is ignored.
        if(withTint){
            return new CloudsAnimation(cloud, parentWidthPx, parentHeightPx, topPositionPx,
                    offsetFactor, duration, startTime, tint);
        }else{
            return new CloudsAnimation(cloud, parentWidthPx, parentHeightPx, topPositionPx,
                    offsetFactor, duration, startTime);
        }
    }

    /**
     * Add all the necessary {@link ParticleAnimation} for the clouds, this is 2 layers of background
     * clouds and two layers of foreground.
     */
    private void addCloudsAnimations(boolean withTint, int tint){
        Log.v(TAG, "addCloudsAnimations: ");

        // Each cloud bitmap gets two animations with the same period, and one starts half a period
        // in so the pair stays half a cycle apart. Example: with 100000 ms, one copy starts at
        // phase 50000 and the other at 0.
        long lengthMillis = 100000;
        ParticleAnimation trippleCloud = createParticleAnimation(backgroundCloud,
                backgroundCloudsTopPositionPx, 1.0f, lengthMillis,
                lengthMillis / 2, withTint, tint);
        cloudsAnimations.add(trippleCloud);

        // Foreground clouds take 150000 ms per pass, compared with 100000 ms for background
        // clouds.
        lengthMillis = 150000;
        ParticleAnimation singularCloud = createParticleAnimation(foregroundCloud,
                foregroundCloudsTopPositionPx, 1.0f, lengthMillis,
                lengthMillis / 2, withTint, tint);
        cloudsAnimations.add(singularCloud);

        lengthMillis = 100000;
        ParticleAnimation trippleCloud2 = createParticleAnimation(backgroundCloud,
                backgroundCloudsTopPositionPx, 1.0f, lengthMillis,
                0, withTint, tint);
        cloudsAnimations.add(trippleCloud2);

        lengthMillis = 150000;
        ParticleAnimation singularCloud2 = createParticleAnimation(foregroundCloud,
                foregroundCloudsTopPositionPx, 1.0f, lengthMillis,
                0, withTint, tint);
        cloudsAnimations.add(singularCloud2);
    }

    /**
     * CloudsParticleSystem constructor.
     * @param parentWidthPx The parent view width in pixels.
     * @param parentHeightPx The parent view height in pixels.
     * @param withTint True if we should tint the animation.
     * @param tint The color used to tint the bitmap. @ColorInt
     * @param backgroundCloud The {@link Bitmap} for the background clouds.
     * @param foregroundCloud The {@link Bitmap} for the foreground clouds.
     * @param backgroundCloudsTopPositionPx The background clouds top position.
     * @param foregroundCloudsTopPositionPx The foreground clouds top position.
     */
    private CloudsParticleSystem(int parentWidthPx, int parentHeightPx, boolean withTint, int tint,
                                 Bitmap backgroundCloud, Bitmap foregroundCloud,
                                 int backgroundCloudsTopPositionPx,
                                 int foregroundCloudsTopPositionPx){
        Log.v(TAG, "FewCloudsParticleSystem: ");
        Validator.validateNotNull(backgroundCloud, "backgroundCloud");
        Validator.validateNotNull(foregroundCloud, "foregroundCloud");

        this.backgroundCloudsTopPositionPx = backgroundCloudsTopPositionPx;
        this.foregroundCloudsTopPositionPx = foregroundCloudsTopPositionPx;
        this.backgroundCloud = backgroundCloud;
        this.foregroundCloud = foregroundCloud;
        this.parentWidthPx = parentWidthPx;
        this.parentHeightPx = parentHeightPx;

        cloudsAnimations = new ArrayList<>();

        // Runs last because createParticleAnimation reads the size and position fields assigned
        // above.
        addCloudsAnimations(withTint, tint);
    }

    /**
     * CloudsParticleSystem constructor.
     * @param parentWidthPx The parent view width in pixels.
     * @param parentHeightPx The parent view height in pixels.
     * @param tint The color used to tint the bitmap. @ColorInt
     * @param backgroundCloud The {@link Bitmap} for the background clouds.
     * @param foregroundCloud The {@link Bitmap} for the foreground clouds.
     * @param backgroundCloudsTopPositionPx The background clouds top position.
     * @param foregroundCloudsTopPositionPx The foreground clouds top position.
     */
    CloudsParticleSystem(int parentWidthPx, int parentHeightPx, int tint,
                         Bitmap backgroundCloud, Bitmap foregroundCloud,
                         int backgroundCloudsTopPositionPx,
                         int foregroundCloudsTopPositionPx){
        this(parentWidthPx, parentHeightPx, true, tint, backgroundCloud, foregroundCloud,
                backgroundCloudsTopPositionPx, foregroundCloudsTopPositionPx);
    }

    /**
     * CloudsParticleSystem constructor.
     * @param parentWidthPx The parent view width in pixels.
     * @param parentHeightPx The parent view height in pixels.
     * @param backgroundCloud The {@link Bitmap} for the background clouds.
     * @param foregroundCloud The {@link Bitmap} for the foreground clouds.
     * @param backgroundCloudsTopPositionPx The background clouds top position.
     * @param foregroundCloudsTopPositionPx The foreground clouds top position.
     */
    CloudsParticleSystem(int parentWidthPx,
                                 int parentHeightPx,
                                 Bitmap backgroundCloud, Bitmap foregroundCloud,
                                 int backgroundCloudsTopPositionPx,
                                 int foregroundCloudsTopPositionPx){
        // A tint of 0 is never applied, because withTint is false.
        this(parentWidthPx, parentHeightPx, false, 0, backgroundCloud, foregroundCloud,
                backgroundCloudsTopPositionPx, foregroundCloudsTopPositionPx);
    }

    /**
     * Update all this {@link ParticleSystem} objects.
     * @param time The current animation time.
     */
    private void updateClouds(long time){
        for (ParticleAnimation cloud : cloudsAnimations) {
            cloud.update(time);
        }
    }

    /**
     * Draw all this {@link ParticleSystem} objects.
     * @param canvas The current canvas used to draw the bitmaps.
     */
    private void drawClouds(Canvas canvas){
        for (ParticleAnimation cloud : cloudsAnimations) {
            cloud.draw(canvas);
        }
    }

    /**
     * Every cloud receives the same time, and each one's own startTime sets its phase.
     */
    @Override
    public void update(long time) {
        updateClouds(time);
    }

    @Override
    public void draw(Canvas canvas) {
        drawClouds(canvas);
    }

    /**
     * Gets the clouds bottom position in pixels.
     */
    public int getCloudsBottomPosition(){
        Log.v(TAG, "getCloudsBottomPosition: ");
        // Only the foreground clouds count. Example: a top of 40 px and a 120 px tall foreground
        // bitmap give 160.
        return this.foregroundCloudsTopPositionPx + this.foregroundCloud.getHeight();
    }
}
