package com.ixmevex.animatedwidgets.util.animations;

/**
 * An animation which draws the user's attention to a view.
 */
public interface NotifyUserOfViewAnimation {
    void startAnimation();
}
