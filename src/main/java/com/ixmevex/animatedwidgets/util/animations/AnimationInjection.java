/*
 * Builds attention-drawing pulses for a view: the returned command creates and starts a fresh
 * scale animator each time it is called, so repeated calls run independent animators on the same
 * view.
 */
package com.ixmevex.animatedwidgets.util.animations;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Provides the animations of the animations package.
 */
public class AnimationInjection {
    private static final long PULSE_DURATION = 300;
    private static final float PULSE_SCALE = 1.15F;

    /**
     * A pulse: the view grows a little and shrinks back, three times when repeated, else once.
     */
    public static NotifyUserOfViewAnimation provideNotifyUserOfViewAnimation(final View view,
                                                                             final boolean repeat) {
        Validator.validateNotNull(view, "view");
        return () -> {
            final ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, PULSE_SCALE),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, PULSE_SCALE));
            pulse.setDuration(PULSE_DURATION);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            // Each repeat reverses direction, so a count of 5 gives six 300 ms runs (grow, shrink,
            // three times, 1.8 s in all), while a count of 1 gives one grow and one shrink in 600
            // ms.
            pulse.setRepeatCount(repeat ? 5 : 1);
            pulse.start();
        };
    }
}
