/*
 * Draws a moon centred inside a larger glow bitmap at the top of the parent, against the left or
 * right edge, and makes the glow breathe on a fixed 4100 ms cycle. The constructor places both
 * particles once, and update only rescales the glow. It grows the glow for the first 2000 ms and
 * shrinks it from 2100 ms on. Draw paints the glow before the moon so the moon sits on top.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class that represents a moon. The moon is represented by two particles
 * (the moon and the moon glow).
 * The moon glow is animated.
 */
class MoonAnimation implements ParticleAnimation {
    private static final String TAG = MoonAnimation.class.getSimpleName();
    private static final int DURATION = 4100;
    private static final int SCALE_UP_END_ANIMATION_TIME = 2000;
    private static final int SCALE_DOWN_START_ANIMATION_TIME = 2100;

    private final Particle moonParticle, moonGlowParticle;
    private final AnimatorValue scaleUp, scaleDown;

    private long animationTime;

    /**
     * Constructor
     *
     * @param moonBitmap  the moon bitmap.
     * @param moonGlowBitmap the moon glow bitmap.
     * @param parentWidth the parent view width.
     * @param alignRight true if the moon should be drawn
     *                   in the right part of the screen; otherwise false.
     */
    MoonAnimation(
            final Bitmap moonBitmap,
            final Bitmap moonGlowBitmap,
            final int parentWidth,
            final boolean alignRight) {
        Log.v(TAG, "MoonAnimation: ");
        Validator.validateNotNull(moonBitmap, "moonBitmap");
        Validator.validateNotNull(moonGlowBitmap, "moonGlowBitmap");
        this.moonParticle = new Particle(moonBitmap);
        this.moonGlowParticle = new Particle(moonGlowBitmap);

        final float moonGlowForX;
        final float moonForX;
        // Both branches centre the moon horizontally within the glow. For a 1080 px parent, a 300
        // px glow and a 200 px moon on the right, the glow starts at 780 and the moon at 1080 -
        // 200 - 50 = 830, so both centres are at 930.
        if (alignRight) {
            moonForX = ((parentWidth - this.moonParticle.getParticleWidth()) -
                    ((this.moonGlowParticle.getParticleWidth() - this.moonParticle.getParticleWidth()) /2));
            moonGlowForX = parentWidth - this.moonGlowParticle.getParticleWidth();
        } else {
            moonForX = (this.moonGlowParticle.getParticleWidth() - this.moonParticle.getParticleWidth())/2;
            moonGlowForX = 0;
        }
        final float moonGlowForY = 0;
        // The moon is centred vertically in the glow, whose top sits at y = 0.
        final float moonForY = (this.moonGlowParticle.getParticleHeight() - this.moonParticle.getParticleHeight()) / 2;
        this.moonParticle.updatePosition(moonForX, moonForY);
        this.moonGlowParticle.updatePosition(moonGlowForX, moonGlowForY);

        // Putting the pivot at the glow's centre keeps the glow centred around the moon while it
        // scales.
        this.moonGlowParticle.setPivotPointForScale(
                moonGlowParticle.getParticleWidth() / 2,
                moonGlowParticle.getParticleHeight() / 2);

        this.scaleDown = new AnimatorValue(2000, 1.18f, 1);
        this.scaleUp = new AnimatorValue(2000, 1, 1.18f);
    }

    @Override
    public void update(final long timeElapsed) {
        // Between 2001 and 2099 ms neither branch runs, so the glow holds the last scale set by
        // the grow branch. The shrink is fed the time since 2100, covering 0 to 1999 of its 2000
        // ms span, before the cycle wraps back to the grow from scale 1.
        this.animationTime = timeElapsed % DURATION;
        if (this.animationTime <= SCALE_UP_END_ANIMATION_TIME) {
            moonGlowParticle.setScale(this.scaleUp.getValueForTime(this.animationTime));
        }

        if (this.animationTime >= SCALE_DOWN_START_ANIMATION_TIME) {
            final long currentAnimationTime = this.animationTime - SCALE_DOWN_START_ANIMATION_TIME;
            moonGlowParticle.setScale(this.scaleDown.getValueForTime(currentAnimationTime));
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        moonGlowParticle.draw(canvas);
        moonParticle.draw(canvas);
    }
}
