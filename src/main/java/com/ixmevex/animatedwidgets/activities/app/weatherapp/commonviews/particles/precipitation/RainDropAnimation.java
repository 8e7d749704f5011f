/*
 * Moves one rain drop from a start height down to the parent's height over a fixed duration and
 * repeats this indefinitely. Each drop gets a random phase offset, so drops with the same duration
 * fall out of step, and a new x position and scale are chosen at the start of every fall. y
 * follows an accelerating curve, and the drop fades from opaque to transparent over the last part
 * of each fall. update must run before draw so that the particle has a position, an alpha and a
 * scale.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.animations.IntAnimatorValue;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.Random;

/**
 * Animates a rain drop.
 *
 */

class RainDropAnimation implements ParticleAnimation {

    private static final String TAG = "RainDropAnimation";
    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 0.80f;
    /**
     * Length of one fall in milliseconds. It is also the modulus that gives the position within a
     * fall and the divisor that gives the fall index.
     */
    private final long duration;
    private final long alphaAnimationStartTime;
    private final Particle particle;
    private final RandomUtil random;
    private final int parentWidth;
    private final AnimatorValue yAnimatorValue;
    private final IntAnimatorValue alphaAnimator;
    /**
     * Random phase offset that is added to every time value.
     */
    private int dropStartPositionTime;
    private int x;
    private int alpha;
    private float scale;
    /**
     * For non-negative time the fall index is never -1, so the first update always picks a fresh x
     * and scale.
     */
    private long currentFall = -1;

    RainDropAnimation(@NonNull final Bitmap rainDrop,
                      final int parentWidth,
                      final int parentHeight,
                      final long duration,
                      final float dropStartY,
                      @NonNull final Random random) {
        super();

        Log.v(TAG, "RainDropAnimation: ");

        Validator.validateNotNull(random, "random");
        this.duration = duration;
        this.parentWidth = parentWidth;
        // y moves from dropStartY at time 0 to parentHeight at the end of the duration.
        this.yAnimatorValue = new AnimatorValue(duration, dropStartY, parentHeight);
        // Fading starts at duration / 1.3, about 77% of the way through a fall. For a duration of
        // 1300 ms it starts at 1000 ms, and the alpha animator covers the remaining 300 ms.
        this.alphaAnimationStartTime = (int) (duration / 1.3);
        this.alphaAnimator = new IntAnimatorValue(this.duration - this.alphaAnimationStartTime
                , 255, 0);
        this.yAnimatorValue.setInterpolator(new AccelerateInterpolator(0.75f));
        this.random = new RandomUtil();
        // The offset lies in [0, duration). nextInt throws if its bound is zero or less, so the
        // duration must be positive after the int cast.
        this.dropStartPositionTime = random.nextInt((int) duration);
        this.x = this.random.getRandom(this.parentWidth);
        //the drop starts fully opaque.
        this.alpha = 255;
        this.particle = new Particle(rainDrop);
        //get different scale for each drop
        this.scale = this.random.getRandom(MIN_SCALE, MAX_SCALE);
    }

    @Override
    public void update(final long timeMills) {
        //dropStartPositionTime offsets the time of each drop so the drops don't fall in sync.
        final long totalTime = (timeMills + this.dropStartPositionTime) % this.duration;
        // x and scale are re-rolled whenever the frame falls into a new duration cycle.
        // Other frames keep the previous x and scale.
        final long fall = (timeMills + this.dropStartPositionTime) / this.duration;
        // Example with duration 1000 and offset 400: at time 1599 the fall index is 1999 / 1000 =
        // 1, and at 1600 it is 2000 / 1000 = 2 while totalTime wraps to 0. The new x and scale
        // therefore start exactly when the drop returns to the top.
        if (fall != this.currentFall) {
            this.currentFall = fall;
            //a new fall starts: pick a new random x position, alpha and scale for the drop
            this.x = this.random.getRandom(this.parentWidth);
            this.alpha = 255;
            this.scale = this.random.getRandom(MIN_SCALE, MAX_SCALE);
        }

        // totalTime runs from 0 to duration - 1, so the drop descends toward parentHeight along
        // the accelerate curve and jumps back to dropStartY when it wraps.
        final float y = this.yAnimatorValue.getValueForTime(totalTime);
        this.particle.updatePosition(x, y);

        // Negative before the fade point. With duration 1300 and totalTime 1150 it is 150, which
        // is halfway into the 300 ms fade.
        final long alphaAnimationTime = totalTime - this.alphaAnimationStartTime;
        if (alphaAnimationTime >= 0) {
            this.alpha = this.alphaAnimator.getValueForTime(alphaAnimationTime);
        } else {
            // Before the fade point the drop is fully opaque.
            this.alpha = 255;
        }
        this.particle.setAlpha(alpha);

        // The scale changes only at a new fall, but it is applied on every frame along with the
        // position and alpha.
        this.particle.setScale(scale);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        particle.draw(canvas);
    }
}
