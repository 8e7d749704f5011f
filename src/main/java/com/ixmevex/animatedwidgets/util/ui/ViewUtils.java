package com.ixmevex.animatedwidgets.util.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Helpers for views: unit conversion, visibility inside a scroll view and layout timing.
 */
public class ViewUtils {

    public int dpToPx(int dp, Context context) {
        Validator.validateNotNull(context, "context");
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public boolean isViewVisibleInsideScrollView(View view, ObservableNestedScrollView scrollView) {
        return isViewVisibleInsideScrollView(view, scrollView, 0);
    }

    /**
     * True when the view, shrunk by the margin on each side, is at least partly inside the visible
     * area of the scroll view.
     */
    public boolean isViewVisibleInsideScrollView(View view, ObservableNestedScrollView scrollView,
                                                 int marginPx) {
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(scrollView, "scrollView");
        if (!view.isShown() || view.getHeight() == 0) {
            return false;
        }
        final Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);

        // The view's position relative to the scroll view's content.
        final Rect viewBounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        try {
            scrollView.offsetDescendantRectToMyCoords(view, viewBounds);
        } catch (IllegalArgumentException e) {
            // The view is not a descendant of the scroll view.
            return false;
        }
        final int top = viewBounds.top + marginPx;
        final int bottom = viewBounds.bottom - marginPx;
        return top < bottom && bottom > scrollBounds.top && top < scrollBounds.bottom;
    }

    /**
     * Runs the command now if the view is already measured, else after its next layout.
     */
    public void executeAfterTheViewIsMeasured(final View view, final Runnable command) {
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(command, "command");
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            command.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (view.getWidth() > 0 && view.getHeight() > 0) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            command.run();
                        }
                    }
                });
    }
}
