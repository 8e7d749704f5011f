package com.ixmevex.animatedwidgets.util.ui;

/**
 * Shows the child views of a container with an animation.
 */
public interface ShowChildViewsAnimation {
    void animateChildViews();

    void setOnAnimationDoneEvent(OnAnimationEndListener onAnimationEndListener);
}
