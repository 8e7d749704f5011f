/*
 * Builds an animation that hides each visible child of a scroll view's content, then slides each
 * child up by 80 dp and fades it in, each starting 80 ms after the previous one. The factory
 * checks its arguments and converts the offset to pixels once. The animation object then keeps the
 * scroll view and one optional end listener. Set the listener before calling animateChildViews to
 * be sure it is told, because with no visible children it is told at once.
 */
package com.ixmevex.animatedwidgets.util.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Makes the animations which show the child views of a scroll view.
 */
public class ShowChildViewsAnimationFactory {

    /**
     * The children of the scroll view's content slide up from the bottom and fade in, one after
     * the other.
     */
    public static ShowChildViewsAnimation createShowChildViewsFromBottomAnimation(
            Context context, ScrollView scrollView) {
        Validator.validateNotNull(context, "context");
        Validator.validateNotNull(scrollView, "scrollView");
        // dpToPx scales the 80 dp offset by the display density of the context, for example to 160
        // px at density 2.0.
        return new ShowChildViewsFromBottomAnimation(
                UiUtilsInjection.provideViewUtils().dpToPx(80, context), scrollView);
    }

    private static class ShowChildViewsFromBottomAnimation implements ShowChildViewsAnimation {
        private static final long DURATION = 400;
        private static final long DELAY_BETWEEN_CHILDREN = 80;
        private final int offsetPx;
        private final ScrollView scrollView;
        private OnAnimationEndListener onAnimationEndListener;

        ShowChildViewsFromBottomAnimation(int offsetPx, ScrollView scrollView) {
            this.offsetPx = offsetPx;
            this.scrollView = scrollView;
        }

        @Override
        public void animateChildViews() {
            View content = scrollView.getChildAt(0);
            // Only content that is a ViewGroup has children to animate. Any other content, or none
            // at all, leaves container null, so the loop never runs and the listener is told at
            // once.
            ViewGroup container = content instanceof ViewGroup ? (ViewGroup) content : null;
            View lastChild = null;
            long startDelay = 0;
            for (int i = 0; container != null && i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // The start state is set before animate(), so each child begins hidden and
                // offsetPx below its place.
                child.setTranslationY(offsetPx);
                child.setAlpha(0F);
                child.animate().translationY(0F).alpha(1F)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(DURATION).setStartDelay(startDelay);
                // Example: three visible children start at 0, 80 and 160 ms and end at 400, 480
                // and 560 ms. All share one duration, so the last child started is the last to
                // end.
                startDelay += DELAY_BETWEEN_CHILDREN;
                lastChild = child;
            }
            if (lastChild == null) {
                notifyAnimationEnd();
                return;
            }
            // The end action is added to the last child's animator, which already holds the
            // settings above, so the listener fires once, when the whole sequence is done.
            lastChild.animate().withEndAction(this::notifyAnimationEnd);
        }

        @Override
        public void setOnAnimationDoneEvent(OnAnimationEndListener onAnimationEndListener) {
            this.onAnimationEndListener = onAnimationEndListener;
        }

        private void notifyAnimationEnd() {
            if (onAnimationEndListener != null) {
                onAnimationEndListener.onAnimationEnd();
            }
        }
    }
}
