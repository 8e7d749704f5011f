package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.fog;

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
 * Specialization of {@link ParticleSystemBitmapsLoader}, creates a {@link FogBitmaps}.
 */
class FogBitmapsLoader extends ParticleSystemBitmapsLoader<FogBitmaps> {

    /**
     * The width is used as given; a width of 0 or 1 makes the halved values 0.
     */
    private final int parentWidthPx;
    private final int fogDrawable;

    /**
     * Creates a {@link FogBitmapsLoader} using the provided parameters.
     *
     * @param fogDrawable the fog drawable.
     * @param parentWidthPx the parent width in pixels.
     * @param parentView  the parent view where the particle system will be drawn.
     * @param bitmapLoader the bitmap loader.
     * @param viewUtils the view utils.
     * @see ParticleSystemBitmapsLoader
     * @see BitmapLoader
     * @see ViewUtils
     */
    FogBitmapsLoader(int fogDrawable, int parentWidthPx, View parentView, BitmapLoader bitmapLoader, ViewUtils viewUtils) {
        super(parentView, bitmapLoader, viewUtils);
        this.parentWidthPx = parentWidthPx;
        this.fogDrawable = fogDrawable;
    }

    @Override
    public Task<FogBitmaps> getBitmaps() {

        // The view is held weakly; once it is gone the loader returns a failed task instead of
        // loading.
        final View view = parentViewWeakReference.get();
        // the view was null
        if(view == null){
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        final TaskCompletionSource<FogBitmaps> bitmapCompletionSource = new TaskCompletionSource<>();

        // Both loads start at once from the same drawable; the second asks for halved values, e.g.
        // 1080 and 540 versus 540 and 270.
        final Task<Bitmap> loadFullParentWidthBitmapTask = this.bitmapLoader.loadBitmap(this.fogDrawable,
                this.parentWidthPx, this.parentWidthPx / 2, view);

        final Task<Bitmap> loadHalfParentWidthBitmapTask = this.bitmapLoader.loadBitmap(this.fogDrawable,
                this.parentWidthPx / 2, this.parentWidthPx / 4, view);

        // The result is set only when both loads succeed, so getResult never sees an unfinished
        // task; any failure fails the returned task instead.
        Tasks.whenAll(loadFullParentWidthBitmapTask, loadHalfParentWidthBitmapTask).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void nothing) {
                bitmapCompletionSource.setResult(
                        new FogBitmaps(loadFullParentWidthBitmapTask.getResult(), loadHalfParentWidthBitmapTask.getResult()));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                bitmapCompletionSource.setException(e);
            }
        });

        return bitmapCompletionSource.getTask();
    }
}
