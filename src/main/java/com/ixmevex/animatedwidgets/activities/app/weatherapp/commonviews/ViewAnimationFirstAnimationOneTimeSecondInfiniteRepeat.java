/*
 * Plays one animator set once on a view, then hands over to a second set that restarts itself each
 * time it ends, so the view loops after an intro. Two flags coordinate the listeners:
 * startInfiniteAnimator lets the end of the first set start the second, and restartAnimation lets
 * the end of the second set restart it. startAnimation raises both flags before starting the first
 * set. stopAnimation lowers the matching flag before calling end(), because end() reports the end
 * to the listeners straight away.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.util.Log;
import android.view.View;

import com.ixmevex.animatedwidgets.util.validation.Validator;

class ViewAnimationFirstAnimationOneTimeSecondInfiniteRepeat implements ViewAnimation {
    private static final String TAG = "ViewAnimation";

    private final View view;
    private final AnimatorSet animatorOneTime;
    private final AnimatorSet animatorInfiniteRepeat;
    /**
     * True while the looping set should start again each time it ends; cleared by stopAnimation
     * just before it ends that set.
     */
    private boolean restartAnimation;

    /**
     * True while the end of the one-time set should start the looping set.
     */
    private boolean startInfiniteAnimator;

    private void addOneTimeAnimationListener(){
        Log.v(TAG, "addStarsGlowAnimationListener: ");
        animatorOneTime.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                /*Do nothing*/
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // end() also fires this callback, so stopAnimation clears the flag first;
                // otherwise stopping the intro would start the loop.
                if(startInfiniteAnimator) {
                    animatorInfiniteRepeat.start();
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

    private void addInfiniteAnimationListener() {
        Log.v(TAG, "addStarsGlowAnimationListener: ");
        animatorInfiniteRepeat.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                /*Do nothing*/
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from the end callback repeats the whole set, including the sequencing
                // between its children, until stopAnimation clears the flag.
                if(restartAnimation) {
                    animatorInfiniteRepeat.start();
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

    ViewAnimationFirstAnimationOneTimeSecondInfiniteRepeat(View view, AnimatorSet animatorOneTime, AnimatorSet animatorInfiniteRepeat) {
        Log.v(TAG, "ViewAnimation: ");
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(animatorOneTime, "animatorOneTime");
        Validator.validateNotNull(animatorInfiniteRepeat, "animatorInfiniteRepeat");

        this.view = view;

        this.animatorOneTime = animatorOneTime;
        // Both sets animate the same view; setTarget on an AnimatorSet passes that target on to
        // its child animators.
        this.animatorOneTime.setTarget(this.view);
        addOneTimeAnimationListener();

        this.animatorInfiniteRepeat = animatorInfiniteRepeat;
        this.animatorInfiniteRepeat.setTarget(this.view);
        addInfiniteAnimationListener();
    }

    @Override
    public void startAnimation() {
        Log.v(TAG, "startAnimation: ");
        // Ignored while either set is running, so a second call does not restart the intro in the
        // middle of the sequence.
        if(!animatorOneTime.isRunning() && !animatorInfiniteRepeat.isRunning()) {
            restartAnimation = true;
            startInfiniteAnimator = true;
            animatorOneTime.start();
        }
    }

    @Override
    public void stopAnimation() {
        Log.d(TAG, "stopAnimation: ");

        // isStarted also covers a set still waiting out its start delay, so such a set is ended
        // too.
        if(animatorOneTime.isStarted()){
            startInfiniteAnimator = false;
            animatorOneTime.end();
        }

        if(animatorInfiniteRepeat.isStarted()) {
            restartAnimation = false;
            animatorInfiniteRepeat.end();
        }
    }
}
