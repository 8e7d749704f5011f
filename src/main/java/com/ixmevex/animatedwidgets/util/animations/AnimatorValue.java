package com.ixmevex.animatedwidgets.util.animations;

import android.animation.TimeInterpolator;

/**
 * A value animated from a start to an end value over a duration, read for a given time.
 */
public class AnimatorValue {
    private final long duration;
    private final float from;
    private final float to;
    private TimeInterpolator interpolator;

    public AnimatorValue(long duration, float from, float to) {
        this.duration = duration;
        this.from = from;
        this.to = to;
    }

    /**
     * Linear when none is set.
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * The value at the time since the start; times outside the duration give the bound values.
     */
    public float getValueForTime(long time) {
        float fraction = duration <= 0 ? 1F : Math.max(0F, Math.min(1F, (float) time / duration));
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        return from + (to - from) * fraction;
    }
}
