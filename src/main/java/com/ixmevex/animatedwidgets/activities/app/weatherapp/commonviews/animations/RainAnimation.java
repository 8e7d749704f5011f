/*
 * Builds a falling-drop animation for the target view. After a delay that holds y at startY, the
 * view moves linearly from startY to endY while it drifts 60 pixels sideways and fades out near
 * the end. The delay and an inner set that groups the three motions play in sequence inside the
 * outer set. Each grouped animator gets totalTime as its duration, so they start and finish
 * together.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class RainAnimation {
    private static final String TAG = "RainAnimation";

    private final View target;

    public RainAnimation(final View target) {
        Log.v(TAG, "RainAnimation: ");

        Validator.validateNotNull(target, "target");

        this.target = target;
    }

    /**
     * Animates y from startY to startY, which keeps the view at its drop start for the length of
     * the delay.
     */
    private Animator createDellayAnimator(final long duration, final float startY) {
        Log.v(TAG, "createDellayAnimator: ");

        Animator delayAnimation = ObjectAnimator.ofFloat(this.target, "y", startY, startY);

        delayAnimation.setDuration(duration);

        return delayAnimation;
    }

    private Animator createMoveOnYAnimator(final long duration, final float startY, final float endY) {
        Log.v(TAG, "createMoveOnYAnimator: ");

        Animator moveOnYAnimator = ObjectAnimator.ofFloat(this.target, View.Y, startY, endY);

        moveOnYAnimator.setDuration(duration);
        moveOnYAnimator.setInterpolator(new LinearInterpolator());

        return moveOnYAnimator;
    }

    /**
     * Keyframes set alpha to 1 at fraction 0.9 and to 0 at the end, which limits the fade to the
     * tail. The accelerating interpolator (t squared by default) reaches fraction 0.9 at about 95%
     * of the elapsed time, e.g. near 949 ms of 1000.
     */
    private Animator createHideAnimator(final long duration) {
        Log.v(TAG, "createHideAnimator: ");

        Keyframe k1 = Keyframe.ofFloat(0.9f, 1);
        Keyframe k2 = Keyframe.ofFloat(1.0f, 0);

        PropertyValuesHolder translatePropertyValuesHolder =
                PropertyValuesHolder.ofKeyframe(View.ALPHA, k1, k2);

        Animator hideAnimator =
                ObjectAnimator.ofPropertyValuesHolder(this.target, translatePropertyValuesHolder);

        hideAnimator.setDuration(duration);
        hideAnimator.setInterpolator(new AccelerateInterpolator());

        return hideAnimator;
    }

    /**
     * Shifts translationX from 0 to 60 pixels over the run. This offset is added on top of the
     * view's x position and is independent of the y animator.
     */
    private Animator createMoveOnXAnimator(final long duration) {
        Log.v(TAG, "createRotateAnimator: ");

        PropertyValuesHolder translatePropertyValuesHolder
                = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, 60);

        Animator rotateAnimation
                = ObjectAnimator.ofPropertyValuesHolder(this.target, translatePropertyValuesHolder);

        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        return rotateAnimation;
    }

    /**
     * Move, fade and drift all share totalTime, so a delay of 200 ms and a total of 1000 ms end at
     * 1200 ms.
     */
    public AnimatorSet createAnimator(final long delayTime, final long totalTime, final float startY, final float endY) {
        Log.v(TAG, "createAnimator: ");

        AnimatorSet animationSet = new AnimatorSet();

        final Animator delayAnimator = createDellayAnimator(delayTime, startY);
        final Animator moveOnYAnimator = createMoveOnYAnimator(totalTime, startY, endY);
        final Animator hideAnimator = createHideAnimator(totalTime);
        final Animator rotateAnimator = createMoveOnXAnimator(totalTime);

        // The three animators are grouped in their own set so that the outer sequence starts all
        // of them together once the delay ends.
        AnimatorSet synchronizedAnimationSet = new AnimatorSet();

        synchronizedAnimationSet.playTogether(moveOnYAnimator, hideAnimator, rotateAnimator);

        animationSet.playSequentially(delayAnimator, synchronizedAnimationSet);

        return animationSet;
    }
}
