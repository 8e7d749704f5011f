/*
 * Loads everything a sun-with-glare scene needs: the sun and rays bitmaps come from a fresh
 * sun-only loader, and the lens-glare bitmap is loaded directly. getBitmaps starts both requests
 * and joins them with Tasks.whenAll. The combined SunAndGlareBitmaps then completes the returned
 * task, and any failure fails it instead. Glare sizes become pixels in the constructor, while sun
 * and rays sizes stay in dp because the sun-only loader converts them itself.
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

public class SunAndGlareParticleSystemBitmapsLoaderLoader extends ParticleSystemBitmapsLoader<SunAndGlareBitmaps> {

    private static final String TAG = "SunParticleSystemBitmap";

    /**
     * Glare size in pixels, converted once at construction from the dp arguments.
     */
    private final int sunGlareBitmapHeightPx;
    private final int sunGlareBitmapWidthPx;

    /**
     * Kept in dp, not pixels, since these are handed to a loader that does its own dp-to-pixel
     * conversion; converting here too would scale them twice.
     */
    private final int sunRaysBitmapWidthDp;
    private final int sunRaysBitmapHeightDp;

    private final int sunBitmapHeightDp;
    private final int sunBitmapWidthDp;

    /**
     * Parameter order is rays size, then sun size, then glare height before glare width;
     * SunInjection passes its arguments in this same order, so reordering either side silently
     * swaps sizes.
     */
    SunAndGlareParticleSystemBitmapsLoaderLoader(@NonNull final View parentView,
                                                     @NonNull final BitmapLoader bitmapLoader,
                                                     @NonNull final ViewUtils viewUtils,
                                                     final int sunRaysBitmapWidthDp,
                                                     final int sunRaysBitmapHeightDp,
                                                     final int sunBitmapWidthDp,
                                                     final int sunBitmapHeightDp,
                                                     final int glareBitmapHeightDp,
                                                     final int glareBitmapWidthDp) {
        super(parentView, bitmapLoader, viewUtils);
        Context appContext = parentView.getContext().getApplicationContext();

        this.sunRaysBitmapHeightDp = sunRaysBitmapHeightDp;
        this.sunRaysBitmapWidthDp = sunRaysBitmapWidthDp;

        this.sunBitmapHeightDp = sunBitmapHeightDp;
        this.sunBitmapWidthDp = sunBitmapWidthDp;
        this.sunGlareBitmapHeightPx = this.viewUtils.dpToPx(glareBitmapHeightDp, appContext);
        this.sunGlareBitmapWidthPx = this.viewUtils.dpToPx(glareBitmapWidthDp, appContext);

    }

    @Override
    public Task<SunAndGlareBitmaps> getBitmaps() {
        Log.d(TAG, "getBitmaps: ");
        // Null means the parent view is no longer available, so an already-failed task is returned
        // and nothing is loaded.
        final View parentView = this.parentViewWeakReference.get();
        if(parentView==null){
            Task<SunAndGlareBitmaps> unsuccessfulTask = Tasks.forException(new IllegalStateException("The view is null!"));
            return unsuccessfulTask;
        }


        final TaskCompletionSource<SunAndGlareBitmaps> allBitmapsCompletionSource = new TaskCompletionSource<>();

        // A new sun-only loader is built on every call, with the sun size before the rays size as
        // that factory expects, which differs from this class's constructor order.
        final Task<SunBitmaps> sunBitmapsTask =
                SunInjection.provideSunParticleSystemBitmapsLoader(
                            parentView,
                                                             this.sunBitmapWidthDp,
                                                             this.sunBitmapHeightDp,
                                                             this.sunRaysBitmapWidthDp,
                                                             this.sunRaysBitmapHeightDp)
                            .getBitmaps();
        // The glare load is started before any waiting, so neither request holds up the start of
        // the other.
        final Task<Bitmap> sunGlareBitmapTask =
                this.bitmapLoader.loadBitmap(
                        R.drawable.glare_lens,
                        this.sunGlareBitmapWidthPx,
                        this.sunGlareBitmapHeightPx,
                        parentView
                );

        Tasks.whenAll(sunBitmapsTask,sunGlareBitmapTask).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Both tasks have succeeded by this point, so getResult returns their values
                // without throwing; sun and rays are unpacked and repacked with the glare.
                final SunBitmaps sunBitmaps = sunBitmapsTask.getResult();
                // Constructor order is sun, glare, rays, unlike SunBitmaps, which takes sun then
                // rays.
                final SunAndGlareBitmaps sunAndGlareBitmaps =
                        new SunAndGlareBitmaps(
                                sunBitmaps.getSun(),
                                sunGlareBitmapTask.getResult(),
                                sunBitmaps.getRays());
                allBitmapsCompletionSource.setResult(sunAndGlareBitmaps);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failures from either task end up here, including a failed view check inside the
                // sun-only loader, so the returned task fails too.
                allBitmapsCompletionSource.setException(e);
            }
        });
        return allBitmapsCompletionSource.getTask();
    }
}
