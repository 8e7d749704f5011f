package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleWithSourceDestination;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class represents a cloud animation.
 */
class CloudsAnimation implements ParticleAnimation {
    private static final String TAG = "CloudsAnimation";
    private final ParticleWithSourceDestination cloud;
    private final AnimatorValue xAnimatorValue;
    private final long duration;
    /**
     * Set by update() and read by updatePositionOnX(). It stays in [0, duration) as long as time +
     * startTime is not negative.
     */
    private long animationTime;
    private final long startTime;

    /**
     * CloudsAnimation constructor.
     * @param bitmap The cloud {@link Bitmap}.
     * @param parentWidthPx The parent view width (in pixels).
     * @param parentHeightPx The parent view height (in pixels).
     * @param topPositionPx The top position from where our cloud will move.
     * @param offsetFactor How much width from the left of the view can be reached (1.0f = 100%).
     * @param duration The animation value period.
     * @param startTime The animation start time.
     * @param tint The color used to tint the bitmap. @ColorInt
     */
    CloudsAnimation(Bitmap bitmap, int parentWidthPx, int parentHeightPx, int topPositionPx,
                    float offsetFactor, long duration, long startTime, int tint){
        // Delegation comes first because cloud is only assigned in the other constructor, so the
        // tint can only be set once it exists.
        this(bitmap, parentWidthPx, parentHeightPx, topPositionPx, offsetFactor, duration, startTime);
        this.cloud.setTint(tint);
    }

    /**
     * CloudsAnimation constructor.
     * @param bitmap The cloud {@link Bitmap}.
     * @param parentWidthPx The parent view width (in pixels).
     * @param parentHeightPx The parent view height (in pixels).
     * @param topPositionPx The top position from where our cloud will move.
     * @param offsetFactor How much width from the left of the view can be reached (1.0f = 100%).
     * @param duration The animation value period.
     * @param startTime The animation start time.
     */
    CloudsAnimation(Bitmap bitmap, int parentWidthPx, int parentHeightPx, int topPositionPx,
                    float offsetFactor, long duration, long startTime){
        Log.v(TAG, "StarsAnimation: ");
        Validator.validateNotNull(bitmap, "cloud");

        this.startTime = startTime;
        this.duration = duration;

        // The cloud starts at x 0. Only its top position and the parent size matter here, because
        // every update moves its left edge to the animated value.
        this.cloud = new ParticleWithSourceDestination(bitmap, 0, topPositionPx,
                parentWidthPx, parentHeightPx);
        // This is the movement of our clouds, from a definite position outside of the width,
        // on the left, to the width of the view.
        this.xAnimatorValue = new AnimatorValue(this.duration,
                -cloud.getParticleWidth() * offsetFactor,
                parentWidthPx);
    }

    private void updatePositionOnX() {
        cloud.offsetToNewLeft(xAnimatorValue.getValueForTime(animationTime));
        cloud.update();
    }

    /**
     * Wraps the caller's time into one period so the cloud loops, and startTime shifts its phase.
     * Example: duration 100000, startTime 50000 and time 70000 give (70000 + 50000) % 100000 =
     * 20000. A duration of 0 makes the modulo throw ArithmeticException.
     */
    @Override
    public void update(long time) {
        // We calculate the proper time to use when calculating the position of the cloud.
        animationTime = (time + startTime) % duration;

        // animationTime must be computed before this call, which reads it.
        updatePositionOnX();
    }

    @Override
    public void draw(Canvas canvas) {
        cloud.draw(canvas);
    }
}
