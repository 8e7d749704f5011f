package com.ixmevex.animatedwidgets.util.animations;

import android.animation.TimeInterpolator;

/**
 * An integer value, e.g. an alpha, animated from a start to an end value over a duration.
 */
public class IntAnimatorValue {
    private final AnimatorValue animatorValue;

    public IntAnimatorValue(long duration, int from, int to) {
        this.animatorValue = new AnimatorValue(duration, from, to);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animatorValue.setInterpolator(interpolator);
    }

    public int getValueForTime(long time) {
        return Math.round(animatorValue.getValueForTime(time));
    }
}
