/*
 * Flashes a lens-glare image at the view's top-left corner on a repeating 7000 ms cycle. It stays
 * hidden for the first 3000 ms of each cycle. It then fades in over one second, holds full opacity
 * for two, and fades out over the last second, while growing and turning steadily across those
 * four seconds. update works out the cycle position and sets alpha, scale and rotation, and draw
 * skips the particle until the visible window starts.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.animations.IntAnimatorValue;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class SunLensGlareAnimation implements ParticleAnimation {
    private static final long START_ANIMATION_TIME = 3000L;
    private static final long ALPHA_SHOW_GLARE_END_TIME = 4000L;
    private static final long ALPHA_HIDE_GLARE_START_TIME = 6000L;
    private static final long ALPHA_HIDE_GLARE_END_TIME = 7000L;
    /**
     * The cycle ends when the fade-out ends; because the modulo never reaches 7000, the cycle time
     * runs from 0 to 6999.
     */
    private static final long SUN_LENS_GLARE_DURATION = ALPHA_HIDE_GLARE_END_TIME;

    private final Particle sunLensGlareParticle;
    private final IntAnimatorValue alphaShowGlare;
    private final IntAnimatorValue alphaHideGlare;
    private final AnimatorValue scale;
    private final AnimatorValue rotateGlare;
    private long animationTime;

    SunLensGlareAnimation(@NonNull final Bitmap sunLensGlareBitmap) {
        Validator.validateNotNull(sunLensGlareBitmap,"sunLensFlareBitmap");
        this.sunLensGlareParticle = new Particle(sunLensGlareBitmap);
        this.sunLensGlareParticle.updatePosition(0, 0);
        // Both fades last 1000 ms with an accelerating curve, matching the 3000 to 4000 and 6000
        // to 7000 windows.
        this.alphaShowGlare = new IntAnimatorValue(1000, 0, 255);
        this.alphaShowGlare.setInterpolator(new AccelerateInterpolator());
        this.alphaHideGlare = new IntAnimatorValue(1000, 255, 0);
        this.alphaHideGlare.setInterpolator(new AccelerateInterpolator());
        // Scale and rotation span 4000 ms starting at 3000, so they cover the whole visible
        // window: scale goes from 1.3 to 2.3 and rotation from 0 to -10.
        this.scale = new AnimatorValue(ALPHA_SHOW_GLARE_END_TIME, 1.3f, 2.3f);
        this.rotateGlare = new AnimatorValue(ALPHA_SHOW_GLARE_END_TIME, 0, -10f);
    }

    private void showHideGlare(){
        if(animationTime >= START_ANIMATION_TIME && animationTime <= ALPHA_SHOW_GLARE_END_TIME){
            sunLensGlareParticle.setAlpha(this.alphaShowGlare.getValueForTime(animationTime - START_ANIMATION_TIME));
        }

        // At exactly 4000 both this block and the fade-in block run, and this one runs later, so
        // full opacity wins; likewise at 6000 the fade-out block below runs last and decides.
        if(animationTime >= ALPHA_SHOW_GLARE_END_TIME && animationTime <= ALPHA_HIDE_GLARE_START_TIME){
            sunLensGlareParticle.setAlpha(255);
        }

        if(animationTime >= ALPHA_HIDE_GLARE_START_TIME && animationTime <= ALPHA_HIDE_GLARE_END_TIME) {
            sunLensGlareParticle.setAlpha(this.alphaHideGlare.getValueForTime(animationTime - ALPHA_HIDE_GLARE_START_TIME));
        }
    }

    private void scaleGlare(){
        if(animationTime>=START_ANIMATION_TIME){
            this.sunLensGlareParticle.setScale(this.scale.getValueForTime(animationTime - START_ANIMATION_TIME));
        }
    }

    private void rotate(){
        if(animationTime>=START_ANIMATION_TIME){
            sunLensGlareParticle.setRotate(this.rotateGlare.getValueForTime(animationTime - START_ANIMATION_TIME));
        }
    }

    @Override
    public void update(final long elapsedTime) {
        // Example: 12500 ms gives 5500, inside the full-opacity hold, with scale and rotation read
        // 2500 ms into their 4000 ms span.
        this.animationTime = elapsedTime % SUN_LENS_GLARE_DURATION;
        // Up to and including 3000 only alpha is reset, so scale and rotation keep the values from
        // the end of the previous cycle while hidden.
        if(animationTime<=START_ANIMATION_TIME) {
            sunLensGlareParticle.setAlpha(0);
        }else{
            showHideGlare();
            scaleGlare();
            rotate();
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        // At exactly 3000 the particle is drawn, but update has just set its alpha to 0.
        if(animationTime>=START_ANIMATION_TIME) {
            this.sunLensGlareParticle.draw(canvas);
        }
    }
}
