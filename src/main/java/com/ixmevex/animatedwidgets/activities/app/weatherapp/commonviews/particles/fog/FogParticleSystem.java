/*
 * Builds a fixed set of six fog clouds when constructed, each a FogAnimation on either the
 * half-width or the full-width bitmap, all sharing one top padding. The four half-width clouds
 * also get a random horizontal shift. update passes the same elapsed time to every cloud, and draw
 * paints them in list order, so later clouds cover earlier ones. Each cloud loops on its own
 * duration, shifted by its start time, so the clouds fade in and out out of step with each other.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.fog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;

/**
 * Particle system which draws fog.
 * The fog is drawn by individual clouds of different sizes.
 * @see ParticleAnimation for each cloud.
 */
class FogParticleSystem implements ParticleSystem {
    private static final String TAG = "FogParticleSystem";

    private final ArrayList<ParticleAnimation> fogAnimations;
    private final int parentWidthPx;
    private final Context applicationContext;
    private final ViewUtils viewUtils;
    private final RandomUtil randomUtil;

    /**
     * Gets a random whole number of dp between -50 and 50 and converts it to px. For example, 20
     * dp on a screen where 1 dp is 2 px moves the centered cloud 40 px to the right.
     */
    private float getPlusMinusOnX(){
        Log.v(TAG, "getPlusMinusOnX: ");
        int dpRandom = this.randomUtil.getRandom(-50, 50);
        float pxRandom = this.viewUtils.dpToPx(dpRandom, this.applicationContext);
        return pxRandom;
    }

    /**
     * The order of the add calls is also the draw order. Each start time shifts where a cloud
     * begins in its loop.
     */
    private void addCloudsAnimations(FogBitmaps fogBitmaps){
        Validator.validateNotNull(fogBitmaps, "fogBitmaps");
        // The same 100 dp converted to px is the y of every cloud. Scaling pivots on the bitmap
        // centre, so a cloud grows out from there.
        int topPadding = this.viewUtils.dpToPx(100, this.applicationContext);

        ParticleAnimation cloud1Animation = new FogAnimation(
                fogBitmaps.getHalfWidthBitmap(),
                this.parentWidthPx,
                topPadding,
                0.5f,
                10000,
                0,
                this.getPlusMinusOnX());
        this.fogAnimations.add(cloud1Animation);

        // With a 20000 ms loop and 15000 ms start, at time 0 this cloud is already past its
        // fade-out point at 13333 ms (two thirds of 20000). So it starts out partly faded.
        ParticleAnimation cloud2Animation = new FogAnimation(
                fogBitmaps.getHalfWidthBitmap(),
                this.parentWidthPx,
                topPadding,
                0.8f,
                20000,
                15000,
                this.getPlusMinusOnX());
        this.fogAnimations.add(cloud2Animation);

        // The full-width clouds get no random shift, so they stay centered.
        ParticleAnimation cloud3Animation = new FogAnimation(
                fogBitmaps.getFullWidthBitmap(),
                this.parentWidthPx,
                topPadding,
                0.5f,
                20000,
                10000,
                0f);
        this.fogAnimations.add(cloud3Animation);

        ParticleAnimation cloud4Animation = new FogAnimation(
                fogBitmaps.getHalfWidthBitmap(),
                this.parentWidthPx,
                topPadding,
                0.8f,
                10000,
                5000,
                this.getPlusMinusOnX());
        this.fogAnimations.add(cloud4Animation);

        ParticleAnimation cloud5Animation = new FogAnimation(
                fogBitmaps.getHalfWidthBitmap(),
                this.parentWidthPx,
                topPadding,
                0.8f,
                20000,
                4000,
                this.getPlusMinusOnX());
        this.fogAnimations.add(cloud5Animation);

        ParticleAnimation cloud6Animation = new FogAnimation(
                fogBitmaps.getFullWidthBitmap(),
                this.parentWidthPx,
                topPadding,
                0.5f,
                20000,
                0,
                0f);
        this.fogAnimations.add(cloud6Animation);
    }

    /**
     * Creates a {@link FogParticleSystem}.
     * @param fogBitmaps this sets the bitmaps used by this particle system.
     * @param parentWidthPx the parent width in px.
     * @param randomUtil the random util.
     * @param applicationContext the application context.
     */
    FogParticleSystem(FogBitmaps fogBitmaps, int parentWidthPx, RandomUtil randomUtil, Context applicationContext) {
        Log.v(TAG, "FogParticleSystem: ");
        Validator.validateNotNull(fogBitmaps, "fogBitmaps");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(randomUtil, "randomUtil");
        this.randomUtil = randomUtil;
        this.viewUtils = new ViewUtils();
        this.parentWidthPx = parentWidthPx;
        this.applicationContext = applicationContext;
        this.fogAnimations = new ArrayList<>();
        // Must run last, because addCloudsAnimations reads randomUtil, viewUtils,
        // applicationContext and the list, which are all assigned above.
        this.addCloudsAnimations(fogBitmaps);
    }

    private void updateFog(long animationTime){
        // Each cloud turns the same elapsed time into its own position in its loop.
        for (ParticleAnimation fogAnimation : this.fogAnimations) {
            fogAnimation.update(animationTime);
        }
    }

    private void drawFog(Canvas canvas){
        for (ParticleAnimation fogAnimation : this.fogAnimations) {
            fogAnimation.draw(canvas);
        }
    }

    @Override
    public void update(long animationTime) {
        this.updateFog(animationTime);
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawFog(canvas);
    }
}
