/*
 * Loads the sun disc and sun rays drawables as bitmaps at fixed sizes and delivers them together
 * as one asynchronous result. Sizes arrive in dp and are converted to pixels once in the
 * constructor, using the parent view's application context. getBitmaps starts both loads, waits
 * for them with Tasks.whenAll, and completes its own task with a SunBitmaps or with the failure
 * whenAll reports.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.weatherapp.R;

class SunParticleSystemBitmapsLoaderLoader extends ParticleSystemBitmapsLoader<SunBitmaps> {

    private static final String TAG = "SunParticleSystemBitmapsLoader";

    private final int sunBitmapWidthPx;
    private final int sunBitmapHeightPx;

    private final int sunRaysBitmapHeightPx;
    private final int sunRaysBitmapWidthPx;

    SunParticleSystemBitmapsLoaderLoader(final @NonNull View parentView,
                                                 final @NonNull BitmapLoader bitmapLoader,
                                                 final @NonNull ViewUtils viewUtils,
                                                 final int sunBitmapWidthDp,
                                                 final int sunBitmapHeightDp,
                                                 final int sunRaysBitmapWidthDp,
                                                 final int sunRaysBitmapHeightDp) {
        super(parentView, bitmapLoader, viewUtils);
        // The application context, not the view's own context, is used for the dp-to-pixel
        // conversions below.
        Context appContext = parentView.getContext().getApplicationContext();

        this.sunRaysBitmapHeightPx = this.viewUtils.dpToPx(sunRaysBitmapHeightDp, appContext);
        this.sunRaysBitmapWidthPx = this.viewUtils.dpToPx(sunRaysBitmapWidthDp, appContext);

        this.sunBitmapHeightPx = this.viewUtils.dpToPx(sunBitmapHeightDp, appContext);
        this.sunBitmapWidthPx = this.viewUtils.dpToPx(sunBitmapWidthDp, appContext);
    }

    @Override
    public Task<SunBitmaps> getBitmaps() {
        Log.d(TAG, "getBitmaps: ");
        // The view is read again on each call; if it is no longer available, an already-failed
        // task is returned and no load is started.
        final View parentView = this.parentViewWeakReference.get();
        if(parentView==null){
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        // Completed by hand below, so callers get a task typed as SunBitmaps instead of the
        // untyped result of whenAll.
        final TaskCompletionSource<SunBitmaps> allBitmapsCompletionSource = new TaskCompletionSource<>();

        final Task<Bitmap> sunBitmapTask =
                this.bitmapLoader.loadBitmap(
                        R.drawable.sun_white,
                        this.sunBitmapWidthPx,
                        this.sunBitmapHeightPx,
                        parentView
                );
        // Both loads are started before any waiting, so neither has to finish before the other
        // begins.
        final Task<Bitmap> sunRaysBitmapTask =
                this.bitmapLoader.loadBitmap(
                        R.drawable.sun_white_glow,
                        this.sunRaysBitmapWidthPx,
                        this.sunRaysBitmapHeightPx,
                        parentView
                );

        // Success here means both loads succeeded, so getResult on each task returns its bitmap
        // without throwing.
        Tasks.whenAll(sunBitmapTask, sunRaysBitmapTask).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                final SunBitmaps sunBitmaps = new SunBitmaps(
                        sunBitmapTask.getResult(),
                        sunRaysBitmapTask.getResult());
                allBitmapsCompletionSource.setResult(sunBitmaps);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Passes the failure through, so the returned task fails whenever either load
                // fails.
                allBitmapsCompletionSource.setException(e);
            }
        });
        return allBitmapsCompletionSource.getTask();
    }
}
