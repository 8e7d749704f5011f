/*
 * Animates one star bitmap that sits at a random spot in the upper part of the parent and pulses
 * in size on a repeating cycle. The constructor draws a random position, base scale, cycle length
 * and start delay. It then builds a grow animator and a shrink animator that share the peak scale
 * preScale + 0.5. Each update folds the elapsed time into the star's own cycle and sets the scale
 * for the current phase. Draw paints the particle with whatever scale the last update left.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class that represents a glowing star animation.
 *
 */
class GlowingStarAnimation implements ParticleAnimation {

    private static final String TAG = GlowingStarAnimation.class.getSimpleName();
    private static final long ANIMATION_START_TIME = 1000L;
    private static final long MAX_ANIMATION_START_TIME = 1500L;
    private static final long MIN_DURATION = 3500L;
    private static final long MAX_DURATION = 5000L;
    private static final float MIN_PRE_SCALE = 0.4f;
    private static final float MAX_PRE_SCALE = 0.9f;

    private final Particle starParticle;
    private final float preScale;
    private final long starGrowEndTime;
    private final AnimatorValue starGrowAnimator;
    private final AnimatorValue starShrinkAnimator;
    private final long duration;
    private final long animationStartTime;

    private long animationTime;

    GlowingStarAnimation(
            final Bitmap starBitmap,
            final int parentWidth,
            final int parentHeight,
            final ViewUtils vieUtils,
            final Context applicationContext,
            final RandomUtil randomUtil) {
        Log.v(TAG, "GlowingStarAnimation: ");
        Validator.validateNotNull(starBitmap, "starBitmap");
        Validator.validateNotNull(vieUtils, "vieUtils");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(randomUtil, "randomUtil");

        this.starParticle = new Particle(starBitmap);

        // X is drawn between 5dp from the left edge and 20dp short of the right edge, keeping the
        // drawn position off both edges.
        final int maxX = parentWidth - vieUtils.dpToPx(20, applicationContext);
        final int minX = vieUtils.dpToPx(5, applicationContext);
        final float positionForX = randomUtil.getRandom(minX, maxX);

        // Y is limited to the top 40% of the parent less 100dp; for a 1000 px tall parent the
        // upper bound is 400 px minus 100dp converted to pixels.
        final float maxY = parentHeight / 2.5f - vieUtils.dpToPx(100, applicationContext);
        final int minY = vieUtils.dpToPx(5, applicationContext);
        final float positionForY = randomUtil.getRandom(minY, maxY);
        this.starParticle.updatePosition(positionForX, positionForY);

        this.preScale = randomUtil.getRandom(MIN_PRE_SCALE, MAX_PRE_SCALE);

        // Each star gets its own random cycle length and start delay, so stars created together do
        // not pulse in step.
        this.duration = randomUtil.getRandom(MIN_DURATION, MAX_DURATION);
        this.animationStartTime = randomUtil.getRandom(ANIMATION_START_TIME, MAX_ANIMATION_START_TIME);
        // The grow phase takes the first third of the time after the delay and the shrink phase
        // takes the rest. With duration 4000 and start 1200, growth ends at 2800 / 3 + 1200 = 2133
        // after integer division, leaving 1867 ms to shrink.
        this.starGrowEndTime = (this.duration - this.animationStartTime)/3 + this.animationStartTime;

        this.starGrowAnimator = new AnimatorValue(
                starGrowEndTime - this.animationStartTime,
                preScale,
                preScale + 0.5f);
        this.starGrowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        this.starShrinkAnimator = new AnimatorValue(
                this.duration - starGrowEndTime,
                preScale + 0.5f,
                preScale);
        this.starShrinkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Scaling about the bitmap centre keeps the star centred on its spot while it pulses.
        this.starParticle.setPivotPointForScale(
                starParticle.getParticleWidth() / 2,
                starParticle.getParticleHeight() / 2);
    }

    private void updateStarGrow() {
        if (animationTime >= this.animationStartTime && animationTime <= starGrowEndTime) {
            final float scale = this.starGrowAnimator.getValueForTime(animationTime - this.animationStartTime);
            starParticle.setScale(scale);
        }
    }

    private void updateStarShrink() {
        if (animationTime > starGrowEndTime && animationTime <= this.duration) {
            final float scale = this.starShrinkAnimator.getValueForTime(animationTime - starGrowEndTime);
            starParticle.setScale(scale);
        }
    }

    @Override
    public void update(final long timeElapsed) {
        // Folding the elapsed time by the star's own duration makes the cycle repeat. During the
        // delay the star is held at its base scale. Because animationTime is always below
        // duration, the upper bound in the shrink check always holds.
        animationTime = timeElapsed%this.duration;
        if (animationTime < this.animationStartTime) {
            starParticle.setScale(this.preScale);
        }
        updateStarGrow();
        updateStarShrink();
    }

    @Override
    public void draw(Canvas canvas) {
        starParticle.draw(canvas);
    }
}
