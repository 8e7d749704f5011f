/*
 * Extends NestedScrollView so that each change of scroll position is passed to at most one
 * listener, set through setScrollViewListener. A new listener replaces the old one, and null stops
 * the forwarding.
 */
package com.ixmevex.animatedwidgets.util.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells a listener when it scrolls.
 */
public class ObservableNestedScrollView extends NestedScrollView {

    /**
     * Gets the new and the old scroll position.
     */
    public interface ScrollViewListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Null until set, and nothing is forwarded while it stays null.
     */
    private ScrollViewListener scrollViewListener;

    /**
     * This two-argument constructor is the one the platform calls when the view is inflated from
     * XML.
     */
    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
