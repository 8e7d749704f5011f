package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.fog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.animations.IntAnimatorValue;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * An implementation of {@link ParticleAnimation}.
 * Animates a cloud by changing its scale and alpha.
 */
class FogAnimation implements ParticleAnimation {
    private static final String TAG = "FogAnimation";
    private final long startTime;
    private final long duration;

    private final Particle cloud;
    private final AnimatorValue scaleAnimator;
    private final IntAnimatorValue showFogAnimator;
    private final IntAnimatorValue hideFogAnimator;

    private final long showFogEndTime;
    private final long startHideFogTime;

    private long animationTime;

    /**
     * Creates and initializes a {@link FogAnimation}.
     * @param cloudBitmap the bitmap to use.
     * @param parentWidthPx the parent width in px.
     * @param topPadding padding to begin cloud when animated.
     * @param initialScale the initial scale of the cloud.
     * @param duration the duration of the animation in ms.
     * @param startTime the start time of the animation in ms.
     * @param left horizontal offset added to the centered cloud.
     */
    FogAnimation(Bitmap cloudBitmap, int parentWidthPx,
                        int topPadding, float initialScale, long duration, long startTime, float left) {
        Log.v(TAG, "FogAnimation: ");
        Validator.validateNotNull(cloudBitmap, "cloud");
        // Hiding starts at two thirds of the period, e.g. 10000 ms gives 6666, leaving a 3334 ms
        // fade out.
        this.startHideFogTime = (2 * duration) / 3; // start hiding after 2/3 of the duration
        this.startTime = startTime;
        this.duration = duration;
        this.cloud = new Particle(cloudBitmap);
        // Centres the bitmap horizontally, then shifts it by left; e.g. a 540 px bitmap in 1080 px
        // gives 270 + left.
        this.cloud.updateX(((parentWidthPx - this.cloud.getParticleWidth()) / 2)+left);
        this.cloud.updateY(topPadding);
        this.cloud.setPivotPointForScale(
                this.cloud.getParticleWidth() / 2,
                this.cloud.getParticleHeight() / 2);
        this.cloud.setScale(initialScale);
        // Over each period the scale grows by 1.5 around the centre, e.g. 0.5 to 2.0, then jumps
        // back when the time wraps.
        this.scaleAnimator = new AnimatorValue(this.duration, initialScale, 1.5f + initialScale);
        // hide the cloud during the last third of the duration.
        this.hideFogAnimator = new IntAnimatorValue(this.duration - this.startHideFogTime, 255, 0);
        this.showFogEndTime = startHideFogTime;
        this.showFogAnimator = new IntAnimatorValue(showFogEndTime, 0, 255);
    }

    private void updateScale() {
        float newScale = this.scaleAnimator.getValueForTime(animationTime);
        this.cloud.setScale(newScale);
    }

    private void updateAlpha(){
        // show
        if(animationTime <= showFogEndTime){
            this.cloud.setAlpha(this.showFogAnimator.getValueForTime(animationTime));
        }
        // keep it as it is
        if(animationTime > showFogEndTime && animationTime < startHideFogTime){
            this.cloud.setAlpha(255);
        }
        // hide
        if(animationTime >= startHideFogTime){
            // The hide animator runs from zero, so its time is measured from the start of hiding.
            this.cloud.setAlpha(this.hideFogAnimator.getValueForTime(animationTime - startHideFogTime));
        }
    }

    @Override
    public void update(long animationTime) {
        // The duration must be non-zero, since the modulo would throw. The start time shifts the
        // phase: with 15000 and a 20000 period, time 0 maps to 15000, which is already fading out.
        this.animationTime = (animationTime + this.startTime)  % this.duration;
        this.updateScale();
        this.updateAlpha();
    }

    @Override
    public void draw(Canvas canvas) {
        this.cloud.draw(canvas);
    }
}
