package com.ixmevex.animatedwidgets.util.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user dismiss a view by swiping it horizontally: the view follows the finger and,
 * when swiped far or fast enough, slides out and the callbacks are told; otherwise it slides back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    /**
     * Decides whether the view may be dismissed and does the dismissal.
     */
    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    private static final long ANIMATION_TIME = 200;
    private final View view;
    private final Object token;
    private final DismissCallbacks callbacks;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
    }

    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        // The event is moved by the view's translation so the deltas stay in screen terms.
        event.offsetLocation(view.getTranslationX(), 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                if (callbacks.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // Not consumed, so clicks and long clicks still work.
                return false;

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // The view must stop treating this gesture as a press or click.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping) {
                    view.setTranslationX(deltaX);
                    view.setAlpha(Math.max(0F, Math.min(1F, 1F - 2F * Math.abs(deltaX) / viewWidth())));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                boolean dismiss = Math.abs(deltaX) > viewWidth() / 2F
                        || (swiping && Math.abs(velocityX) >= minFlingVelocity
                        && Math.signum(velocityX) == Math.signum(deltaX));
                if (swiping && dismiss) {
                    float toX = deltaX > 0 ? viewWidth() : -viewWidth();
                    view.animate().translationX(toX).alpha(0F).setDuration(ANIMATION_TIME)
                            .withEndAction(this::performDismiss);
                } else if (swiping) {
                    animateBack();
                }
                reset();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null) {
                    break;
                }
                if (swiping) {
                    animateBack();
                }
                reset();
                break;

            default:
                break;
        }
        return false;
    }

    private int viewWidth() {
        return Math.max(view.getWidth(), 1);
    }

    private void animateBack() {
        view.animate().translationX(0F).alpha(1F).setDuration(ANIMATION_TIME);
    }

    private void performDismiss() {
        callbacks.onDismiss(view, token);
        // The view may be reused, e.g. by a RecyclerView, so it is put back in place.
        view.setTranslationX(0F);
        view.setAlpha(1F);
    }

    private void reset() {
        velocityTracker.recycle();
        velocityTracker = null;
        swiping = false;
        downX = 0;
        downY = 0;
    }
}
