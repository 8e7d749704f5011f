/*
 * Loads one drawable at a fixed pixel size and wraps it in a OneBitmap, delivered through a Play
 * services Task. getBitmaps reads the parent view from the base class's weak reference and asks
 * the BitmapLoader for the bitmap. It bridges that task's success or failure into a
 * TaskCompletionSource and returns that source's task at once.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;

class OneBitmapParticleSystemBitmapLoader extends ParticleSystemBitmapsLoader<OneBitmap> {
    /**
     * The target size is in pixels and is passed straight to the loader, so callers convert from
     * dp before constructing this.
     */
    private final int widthPx;
    private final int heightPx;
    private final int drawable;

    OneBitmapParticleSystemBitmapLoader(final int drawable,
                                        final int widthPx, final int heightPx,
                                        final View parentView,
                                        final BitmapLoader bitmapLoader,
                                        final ViewUtils viewUtils) {
        super(parentView, bitmapLoader, viewUtils);

        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.drawable = drawable;
    }

    @Override
    public Task<OneBitmap> getBitmaps() {
        final View view = this.parentViewWeakReference.get();

        // The view may have been garbage collected since construction. In that case an
        // already-failed task is returned instead of throwing, so callers see the error through
        // their failure listener.
        if (view == null) {
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        final TaskCompletionSource<OneBitmap> bitmapCompletionSource =
                new TaskCompletionSource<>();

        // Listeners are added without an executor, so under the Tasks API they run on the main
        // thread.
        this.bitmapLoader.loadBitmap(this.drawable, this.widthPx, this.heightPx, view).
                addOnSuccessListener(new OnSuccessListener<Bitmap>() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        bitmapCompletionSource.setResult(new OneBitmap(bitmap));
                    }
                }).
                addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        // Passes the loader's exception through unchanged, so the returned task
                        // fails with the same cause.
                        bitmapCompletionSource.setException(e);
                    }
                });

        return bitmapCompletionSource.getTask();
    }
}
