/*
 * Builds an infinitely looping animation for one child view. It finds the view by id inside a
 * parent, inflates an animator resource, and wraps both in ViewAnimationInfiniteRepeat, which
 * targets the animator at that view.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.ixmevex.animatedwidgets.util.validation.Assertion;

class ViewAnimationFactory {

    private static final String TAG = "ViewAnimationFactory";

    static ViewAnimationInfiniteRepeat create(Context applicationContext, View parentView,
                                              int viewToAnimationResourceId,
                                              int animationResourceId) {
        Log.v(TAG, "create: ");

        //Validations
        Assertion.assertNotNull(applicationContext, "applicationContext");
        Assertion.assertNotNull(parentView, "parentView");

        // An id with no matching descendant yields null here, which is then passed to the
        // wrapper's not-null check on view.
        View view = parentView.findViewById(viewToAnimationResourceId);

        // The cast requires the resource to inflate to an AnimatorSet; any other animator type
        // fails here with a ClassCastException.
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(applicationContext, animationResourceId);

        return new ViewAnimationInfiniteRepeat(view, animator);
    }
}
