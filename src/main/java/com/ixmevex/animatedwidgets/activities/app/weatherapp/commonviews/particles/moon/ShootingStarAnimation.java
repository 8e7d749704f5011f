/*
 * Runs one shooting star on a repeating 4000 ms cycle. The star is hidden for the first 2000 ms,
 * then fades in, slides down and to the right by equal steps on both axes, and fades out by the
 * end. Each cycle restarts from a random x between 100 px and two thirds of the parent width.
 * Update derives the phase from the elapsed time and moves alpha and position. Draw shows the star
 * only after the start time and while its x stays within the parent width.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.animation.AccelerateInterpolator;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.animations.IntAnimatorValue;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A shooting star animation.
 *
 */
class ShootingStarAnimation implements ParticleAnimation {

    private static final long DURATION = 4000;
    private static final long ANIMATION_START_TIME = 2000;
    private static final long ALPHA_SHOW_END_TIME = 2500;
    private static final long ALPHA_HIDE_START_TIME = 3500;

    private final int parentWidth, minPositionForX, maxPositionForX;
    private final IntAnimatorValue alphaShowShootingStar, alphaHideShootingStar;
    private final Particle shootingStarParticle;
    private final RandomUtil randomUtil;
    private final AnimatorValue translateStar;

    private long animationTime, oldAnimationTime;
    private float xPreTranslateValue;
    private float translation;

    /**
     * Constructor
     *
     * @param shootingStarBitmap  the shooting star bitmap.
     * @param parentWidth the parent view width.
     * @param parentHeight the parent view height.
     */
    ShootingStarAnimation(
            final Bitmap shootingStarBitmap,
            final int parentWidth,
            final int parentHeight) {
        Validator.validateNotNull(shootingStarBitmap, "shootingStarBitmap");

        this.parentWidth = parentWidth;
        this.shootingStarParticle = new Particle(shootingStarBitmap);

        this.minPositionForX = 100;
        this.maxPositionForX = (parentWidth * 2) / 3;

        this.randomUtil = new RandomUtil();

        // Starting above any possible cycle time makes the first update look like a wrap, so an x
        // is picked before the star first appears.
        this.oldAnimationTime = DURATION + 1;

        this.alphaShowShootingStar = new IntAnimatorValue(
                ALPHA_SHOW_END_TIME - ANIMATION_START_TIME, 0, 255);
        this.alphaShowShootingStar.setInterpolator(new AccelerateInterpolator());

        this.alphaHideShootingStar = new IntAnimatorValue(
                DURATION - ALPHA_HIDE_START_TIME, 255, 0);
        this.alphaHideShootingStar.setInterpolator(new AccelerateInterpolator());

        // Translation goes from 0 to parentHeight over the 2000 ms visible span and is added to
        // both x and y.
        this.translateStar = new AnimatorValue(
                DURATION - ANIMATION_START_TIME,
                0,
                parentHeight);
    }

    private void updatePositionOnX() {
        this.xPreTranslateValue = this.randomUtil.getRandom(this.minPositionForX, this.maxPositionForX);
    }

    private void updateAlphaShowShootingStar() {
        if (this.animationTime >= ANIMATION_START_TIME && this.animationTime <= ALPHA_SHOW_END_TIME) {
            this.shootingStarParticle.setAlpha(
                    this.alphaShowShootingStar.getValueForTime(this.animationTime - ANIMATION_START_TIME));
        }
    }

    private void updateAlphaHideShootingStar() {
        if (this.animationTime >= ALPHA_HIDE_START_TIME && this.animationTime <= DURATION) {
            this.shootingStarParticle.setAlpha(
                    this.alphaHideShootingStar.getValueForTime(this.animationTime - ALPHA_HIDE_START_TIME));
        }
    }

    private void updateTranslate() {
        if (this.animationTime >= ANIMATION_START_TIME && this.animationTime <= DURATION) {
            // Once x passes the parent width the star stops moving for the rest of the cycle, and
            // draw hides it by the same test.
            if ((this.xPreTranslateValue + this.translation) <= this.parentWidth) {
                this.translation = this.translateStar.getValueForTime(this.animationTime - ANIMATION_START_TIME);
                this.shootingStarParticle.updatePosition(
                        this.xPreTranslateValue + this.translation,
                        this.translation);
            }
        }
    }

    @Override
    public void update(long timeElapsed) {
        this.animationTime = timeElapsed % DURATION;
        // A wrap is detected when the cycle time falls below the last stored one. The early return
        // below skips storing it, so this also fires on every frame of the hidden phase. As a
        // result x is re-picked until 2000 ms, and the last pick is the one used.
        if (this.animationTime < this.oldAnimationTime) {
            updatePositionOnX();
            this.translation = 0;
        }
        if (this.animationTime < ANIMATION_START_TIME) {
            return;
        }
        // Between 2500 and 3500 ms neither alpha step runs, so the star keeps the alpha set last
        // by the fade-in.
        updateAlphaShowShootingStar();
        updateAlphaHideShootingStar();
        updateTranslate();
        this.oldAnimationTime = this.animationTime;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.animationTime >= ANIMATION_START_TIME &&
                (this.xPreTranslateValue + this.translation) <= this.parentWidth) {
            this.shootingStarParticle.draw(canvas);
        }
    }
}
