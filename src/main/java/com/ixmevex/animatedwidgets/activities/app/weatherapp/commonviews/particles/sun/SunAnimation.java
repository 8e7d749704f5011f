/*
 * Animates a fixed sun disc under a rays image whose opacity pulses and whose rotation rocks over
 * a repeating six-second cycle. The constructor places both particles once, centring the rays on
 * the sun at either the view's left edge or flush with its right edge. It also fixes the rotation
 * pivot at the centre of the rays. Each update folds the elapsed time into the cycle and picks its
 * rising or falling half, and draw paints the sun first with the rays over it.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.animations.IntAnimatorValue;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class SunAnimation implements ParticleAnimation {

    /**
     * Each half lasts 3000 ms, so the full cycle is twice that, 6000 ms.
     */
    private static final long HALF_ANIMATION_DURATION = 3000L;
    private static final long SUN_RAYS_ANIMATION_DURATION = 2 * HALF_ANIMATION_DURATION;

    private final Particle sunParticle;
    private final Particle sunRaysParticle;
    private final IntAnimatorValue alphaShow;
    private final IntAnimatorValue alphaHide;
    private final AnimatorValue clockWiseRotation;
    private final AnimatorValue counterClockWiseAnimation;
    private long animationTime;


    SunAnimation(@NonNull final Bitmap sunBitmap,
                         @NonNull final Bitmap sunRaysBitmap,
                         @NonNull final ViewUtils viewUtils,
                         @NonNull final Context applicationContext,
                         final float viewWidth,
                         final boolean isSunAndGlareWeatherStatus) {
        Validator.validateNotNull(sunBitmap, "sunBitmap");
        Validator.validateNotNull(sunRaysBitmap, "sunRaysBitmap");
        Validator.validateNotNull(viewUtils, "viewUtils");
        Validator.validateNotNull(applicationContext, "applicationContext");

        this.sunParticle = new Particle(sunBitmap);
        this.sunRaysParticle = new Particle(sunRaysBitmap);

        // Half the size difference between rays and sun: shifting the rays back by it lines their
        // centre up with the sun's. Example: rays 200 tall and sun 100 tall give 50, so the rays
        // start 50 above the sun.
        final float sunBitmapCenterOfRaysVerticalOffset =
                (sunRaysParticle.getParticleHeight() - sunParticle.getParticleHeight()) / 2;
        final float sunBitmapCenterOfRaysHorizontalOffset =
                (sunRaysParticle.getParticleWidth() - sunParticle.getParticleWidth()) / 2;
        if(isSunAndGlareWeatherStatus){
            // Puts the sun's right edge at the view's right edge; for example, a 1080-wide view
            // and a 150-wide sun place it at x = 930, and the rays at 930 minus the offset.
            float sunRightHorizontalPosition = viewWidth - sunParticle.getParticleWidth();
            sunParticle.updatePosition(
                    sunRightHorizontalPosition,
                    viewUtils.dpToPx(0, applicationContext));
            sunRaysParticle.updatePosition(
                    sunRightHorizontalPosition - sunBitmapCenterOfRaysHorizontalOffset,
                    -sunBitmapCenterOfRaysVerticalOffset);
        }
        else{
            sunParticle.updatePosition(
                    viewUtils.dpToPx(0, applicationContext),
                    viewUtils.dpToPx(0, applicationContext));
            sunRaysParticle.updatePosition(
                    -sunBitmapCenterOfRaysHorizontalOffset,
                    -sunBitmapCenterOfRaysVerticalOffset);
        }

        // The pivot is half the rays' width and height, so rotation turns about the rays' centre,
        // which was aligned with the sun's centre above.
        sunRaysParticle.setPivotPointForRotation(
                sunRaysParticle.getParticleWidth() / 2,
                sunRaysParticle.getParticleHeight() / 2);
        // Alpha runs between 26 and 60 percent of 255, which is 153 in integer arithmetic; the
        // hide animator is the exact reverse, so the two halves meet at the same values.
        this.alphaShow = new IntAnimatorValue(HALF_ANIMATION_DURATION, 26, 60 * 255 / 100);
        this.alphaHide = new IntAnimatorValue(HALF_ANIMATION_DURATION, 60 * 255 / 100, 26);
        // Rotation goes from 9 to 12 in the first half and back from 12 to 9 in the second, so the
        // rays rock back and forth instead of spinning.
        this.clockWiseRotation = new AnimatorValue(HALF_ANIMATION_DURATION, 9, 12);
        this.counterClockWiseAnimation = new AnimatorValue(HALF_ANIMATION_DURATION, 12, 9);
    }

    @Override
    public void update(final long elapsedTime) {
        // Folds the caller's time into one 6000 ms cycle. Example: 7500 ms gives 1500, which is in
        // the first half; 10000 ms gives 4000, which is 1000 ms into the second half.
        this.animationTime = elapsedTime % SUN_RAYS_ANIMATION_DURATION;
        // The exact midpoint of 3000 still takes the first branch and reads the show and clockwise
        // animators at their full duration.
        if(this.animationTime<=HALF_ANIMATION_DURATION) {
            this.sunRaysParticle.setAlpha(this.alphaShow.getValueForTime(this.animationTime));
            this.sunRaysParticle.setRotate(clockWiseRotation.getValueForTime(this.animationTime));
        }else{
            // The second half is offset by 3000, so each animator sees a time from 0 to its own
            // duration.
            this.sunRaysParticle.setAlpha(this.alphaHide.getValueForTime(this.animationTime - HALF_ANIMATION_DURATION));
            this.sunRaysParticle.setRotate(counterClockWiseAnimation.getValueForTime(this.animationTime - HALF_ANIMATION_DURATION));
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        this.sunParticle.draw(canvas);
        this.sunRaysParticle.draw(canvas);
    }
}
