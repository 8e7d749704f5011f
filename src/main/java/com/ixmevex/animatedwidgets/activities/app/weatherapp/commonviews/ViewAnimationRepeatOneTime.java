/*
 * Plays an animator set on a view once per startAnimation call and runs a supplied callback each
 * time the set ends. The callback runs both after natural completion and after stopAnimation,
 * because end() also reports the end to listeners. Cancellation is not handled.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.util.Log;
import android.view.View;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class ViewAnimationRepeatOneTime implements ViewAnimation {
    private static final String TAG = "ViewAnimationRepeatOneTime";

    private final View view;
    private final AnimatorSet animator;
    /**
     * Callback invoked from onAnimationEnd; the constructor validates that it is not null.
     */
    private final Runnable onAnimationEnd;

    private void addStarsGlowAnimationListener() {
        Log.v(TAG, "addStarsGlowAnimationListener: ");
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                /*Do nothing*/
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on every end, whether the set played to completion or was cut short by
                // stopAnimation.
                if(onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                /*Do nothing*/
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                /*Do nothing*/
            }
        });
    }

    /**
     * Package-private, so only code in this package can build instances; the listener is attached
     * once, here.
     */
    ViewAnimationRepeatOneTime(View view, AnimatorSet animator, Runnable onAnimationEnd) {
        Log.v(TAG, "ViewAnimation: ");
        //Validations
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(animator, "animator");
        Validator.validateNotNull(onAnimationEnd, "onAnimationEnd");

        this.view = view;
        this.animator = animator;
        this.animator.setTarget(this.view);
        this.onAnimationEnd = onAnimationEnd;

        addStarsGlowAnimationListener();
    }

    @Override
    public void startAnimation() {
        Log.v(TAG, "startAnimation: ");
        // A call while the set is running is ignored; a call after it has ended plays it again
        // from the start.
        if(!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stopAnimation() {
        Log.d(TAG, "stopAnimation: ");

        // end() jumps the target to its final animated values and then notifies the listener, so
        // the callback runs here as well.
        if (animator.isStarted()) {
            animator.end();
        }
    }
}
