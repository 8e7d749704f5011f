/*
 * Draws a divider under each child of a vertical RecyclerView, inset by a fixed pixel margin
 * inside the list's left and right padding. The constructor keeps the orientation because onDraw
 * must choose between its own drawing and the inherited drawing. For each child, onDraw reads the
 * child's decorated bounds into one reused Rect.
 */
package com.ixmevex.animatedwidgets.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a vertical list, kept the given margin away from the left and
 * right edges.
 */
public class MarginDividerItemDecoration extends DividerItemDecoration {
    private final int orientation;
    private final int marginPx;
    /**
     * Scratch rectangle refilled for every child on every draw, so onDraw allocates nothing.
     */
    private final Rect bounds = new Rect();

    public MarginDividerItemDecoration(Context context, int orientation, int marginPx) {
        super(context, orientation);
        this.orientation = orientation;
        this.marginPx = marginPx;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final Drawable divider = getDrawable();
        // Horizontal lists, a missing drawable or a list with no layout manager are all drawn by
        // DividerItemDecoration itself, without the margin.
        if (orientation != VERTICAL || divider == null || parent.getLayoutManager() == null) {
            super.onDraw(canvas, parent, state);
            return;
        }
        // Example: a 1080 px wide list with 16 px padding on each side and marginPx 24 draws from
        // x 40 to x 1040.
        final int left = parent.getPaddingLeft() + marginPx;
        final int right = parent.getWidth() - parent.getPaddingRight() - marginPx;
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the divider on a child that is moving in an item
            // animation, with the divider's bottom on the child's decorated bottom edge.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(canvas);
        }
    }
}
