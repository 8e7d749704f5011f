/*
 * Loads one overcast drawable at a fixed pixel size and wraps it in an OvercastBitmaps, delivered
 * as a Play services Task. getBitmaps reads the parent view from the base class's weak reference.
 * If that view is gone, it returns an already failed task. Otherwise it forwards the bitmap
 * loader's success or failure into a TaskCompletionSource, whose task it returns at once. The
 * drawable id and size are fixed at construction, so every call requests the same bitmap.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;

/**
 * {@link ParticleSystemBitmapsLoader} implementation for overcast weather
 */
class OvercastBitmapLoader extends ParticleSystemBitmapsLoader<OvercastBitmaps> {
    private final int overcastDrawable;
    private final int overcastWidthPx;
    private final int overcastHeightPx;

    /**
     * Creates new instance
     * @param overcastDrawable - The overcast drawable id @DrawableRes
     * @param overcastWidthPx - The overcast width in px
     * @param overcastHeightPx - The overcast height in px
     * @param animatedWidgetView - The animated widget view
     * @param bitmapLoader - A {@link BitmapLoader} instance
     * @param viewUtils - A {@link ViewUtils} instance
     */
    OvercastBitmapLoader(final int overcastDrawable,
                         final int overcastWidthPx,
                         final int overcastHeightPx,
                         final View animatedWidgetView,
                         final BitmapLoader bitmapLoader,
                         final ViewUtils viewUtils) {
        super(animatedWidgetView, bitmapLoader, viewUtils);
        this.overcastWidthPx = overcastWidthPx;
        this.overcastHeightPx = overcastHeightPx;
        this.overcastDrawable = overcastDrawable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Task<OvercastBitmaps> getBitmaps() {
        // The base class holds the view only weakly, so it may already have been collected when
        // bitmaps are requested.
        View parentView = parentViewWeakReference.get();
        if (parentView == null) {
            // Returning a failed task instead of throwing lets callers handle a lost view in the
            // same failure listener as a load error.
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }
        final TaskCompletionSource<OvercastBitmaps> bitmapCompletionSource;
        bitmapCompletionSource = new TaskCompletionSource<>();
        // The loader yields a Task of Bitmap, and the completion source converts it into a Task of
        // OvercastBitmaps. Only one of the two listeners below runs, so the source gets exactly
        // one result or one exception.
        bitmapLoader.loadBitmap(
                overcastDrawable,
                overcastWidthPx,
                overcastHeightPx,
                parentView)
                .addOnSuccessListener(new OnSuccessListener<Bitmap>() {
                    @Override
                    public void onSuccess(final Bitmap result) {
                        OvercastBitmaps overcastBitmaps = new OvercastBitmaps(result);
                        bitmapCompletionSource.setResult(overcastBitmaps);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        bitmapCompletionSource.setException(e);
                    }
                });
        // This task is returned before the load finishes, so callers must attach listeners rather
        // than read its result directly.
        return bitmapCompletionSource.getTask();
    }
}
