/*
 * Builds an AnimatorSet that holds the target view at a fixed x for a delay, then slides it
 * linearly from startX to endX. The delay is itself an ObjectAnimator on x whose start and end
 * values are equal, so the set can play the wait and the move one after the other.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class OvercastAnimation {
    private static final String TAG = "OvercastAnimation";

    private final View target;

    public OvercastAnimation(final View target) {
        Log.v(TAG, "OvercastAnimation: ");

        Validator.validateNotNull(target, "target");

        this.target = target;
    }

    /**
     * Animating x from startX to startX pins the view at its start position for the whole wait, so
     * it does not show at its old x before the move begins.
     */
    private Animator createDellayAnimator(final long duration, final float startX) {
        Log.v(TAG, "createDellayAnimator: ");

        Animator delayAnimation = ObjectAnimator.ofFloat(this.target, "x", startX, startX);

        delayAnimation.setDuration(duration);

        return delayAnimation;
    }

    private Animator createMoveOnXAnimator(final long duration, final float startX, final float endX) {
        Log.v(TAG, "createMoveOnXAnimator: ");

        Animator createOvercastAnimator = ObjectAnimator.ofFloat(this.target, "x", startX, endX);

        createOvercastAnimator.setDuration(duration);
        createOvercastAnimator.setInterpolator(new LinearInterpolator());

        return createOvercastAnimator;
    }

    /**
     * The caller must start the returned set, since nothing here starts it. totalTime is the
     * length of the move alone, so a full run lasts delayTime plus totalTime, e.g. 500 + 3000 =
     * 3500 ms.
     */
    public AnimatorSet createAnimator(final long delayTime, final long totalTime, final float startX, final float endX) {
        Log.v(TAG, "createAnimator: ");

        AnimatorSet animationSet = new AnimatorSet();

        final Animator delayAnimator = createDellayAnimator(delayTime, startX);
        final Animator moveOnXAnimator = createMoveOnXAnimator(totalTime, startX, endX);

        animationSet.playSequentially(delayAnimator, moveOnXAnimator);

        return animationSet;
    }
}
