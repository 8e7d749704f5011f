/*
 * Loops one animator set on a view by restarting it from its own end callback while
 * restartAnimation is set. startAnimation sets the flag and starts the set; stopAnimation clears
 * the flag and ends the set.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.util.Log;
import android.view.View;

import com.ixmevex.animatedwidgets.util.validation.Validator;

class ViewAnimationInfiniteRepeat implements ViewAnimation {
    private static final String TAG = "ViewAnimation";

    private final View view;
    private final AnimatorSet animator;
    /**
     * True while each end of the set should start it again; it is set only by startAnimation and
     * cleared only by stopAnimation.
     */
    private boolean restartAnimation;

    private void addStarsGlowAnimationListener() {
        Log.v(TAG, "addStarsGlowAnimationListener: ");
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                /*Do nothing*/
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting here repeats the whole set, including any sequencing between its
                // children, rather than relying on per-animator repeat counts.
                if(restartAnimation) {
                    animator.start();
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

    ViewAnimationInfiniteRepeat(View view, AnimatorSet animator) {
        Log.v(TAG, "ViewAnimation: ");
        //Validations
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(animator, "animator");

        this.view = view;
        this.animator = animator;
        this.animator.setTarget(this.view);

        addStarsGlowAnimationListener();
    }

    @Override
    public void startAnimation() {
        Log.v(TAG, "startAnimation: ");
        // A call while the set is running is ignored, so repeated start requests do not reset the
        // loop.
        if(!animator.isRunning()) {
            restartAnimation = true;
            animator.start();
        }
    }

    @Override
    public void stopAnimation() {
        Log.d(TAG, "stopAnimation: ");

        // The flag is cleared before end() because end() calls onAnimationEnd right away, and that
        // callback would otherwise restart the set.
        if(animator.isStarted()) {
            restartAnimation = false;
            animator.end();
        }
    }
}
