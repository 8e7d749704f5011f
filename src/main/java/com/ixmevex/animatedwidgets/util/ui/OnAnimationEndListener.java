package com.ixmevex.animatedwidgets.util.ui;

/**
 * Called when an animation has ended.
 */
public interface OnAnimationEndListener {
    void onAnimationEnd();
}
