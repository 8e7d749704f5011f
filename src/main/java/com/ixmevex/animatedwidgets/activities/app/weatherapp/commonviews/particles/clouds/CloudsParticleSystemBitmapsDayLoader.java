package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun.SunBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun.SunInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;

/**
 * A {@link ParticleSystemBitmapsLoader} for Image Views that involves clouds.
 */
public class CloudsParticleSystemBitmapsDayLoader extends ParticleSystemBitmapsLoader<CloudsDayBitmaps> {

    private static final String TAG = "CloudsParticleSystemBitmapsDayLoader";
    private final int cloudBitmapWidthPx;
    private final int cloudBitmapHeightPx;
    private final int sunRaysBitmapWidthDp;
    private final int sunRaysBitmapHeightDp;
    private final int sunBitmapWidthDp;
    private final int sunBitmapHeightDp;
    private final int foregroundCloudResource;
    private final int backgroundCloudResource;

    /**
     * Constructor
     * @param parentView The parent {@link View}.
     * @param bitmapLoader The {@link BitmapLoader} to actually load {@link Bitmap}s.
     * @param viewUtils An instance of {@link ViewUtils}.
     * @param parentWidthPx The parent view width in pixels; clouds are 1.5 times as wide.
     * @param sunRaysBitmapWidthDp The width (in dp) of the sun ray bitmap.
     * @param sunRaysBitmapHeightDp The height (in dp) of the sun ray bitmap.
     * @param sunBitmapWidthDp The width (in dp) of the sun bitmap.
     * @param sunBitmapHeightDp The height (in dp) of the sun bitmap.
     * @param foregroundCloudResource The resource id for the foreground cloud.
     * @param backgroundCloudResource The resource id for the background cloud.
     */
     CloudsParticleSystemBitmapsDayLoader(View parentView, BitmapLoader bitmapLoader,
                                          ViewUtils viewUtils, int parentWidthPx,
                                          int sunRaysBitmapWidthDp, int sunRaysBitmapHeightDp,
                                          int sunBitmapWidthDp, int sunBitmapHeightDp,
                                          int foregroundCloudResource,
                                          int backgroundCloudResource){
        super(parentView, bitmapLoader, viewUtils);

        this.foregroundCloudResource = foregroundCloudResource;
        this.backgroundCloudResource = backgroundCloudResource;
        this.sunRaysBitmapHeightDp = sunRaysBitmapHeightDp;
        this.sunRaysBitmapWidthDp = sunRaysBitmapWidthDp;
        this.sunBitmapHeightDp = sunBitmapHeightDp;
        this.sunBitmapWidthDp = sunBitmapWidthDp;

        // Integer math scales the parent width by 1.5, multiplying first so the division does not
        // drop precision early. Example: 201 gives 30150 / 100 = 301.
        this.cloudBitmapWidthPx = parentWidthPx * 150 / 100;
        // Always 0, and passed as the height to both cloud loads.
        this.cloudBitmapHeightPx = 0;
    }

    @Override
    public Task<CloudsDayBitmaps> getBitmaps() {
        Log.d(TAG, "getBitmaps: ");
        // The view is held weakly. If it has been collected, the returned task fails at once with
        // IllegalStateException and no load starts.
        final View parentView = this.parentViewWeakReference.get();
        if(parentView == null){
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        // All three loads start before any result is awaited, so they run side by side. This
        // source is completed only by the listeners below.
        final TaskCompletionSource<CloudsDayBitmaps> allBitmapsCompletionSource =
                new TaskCompletionSource<>();

        // Get sun bitmaps.
        final Task<SunBitmaps> sunBitmapsTask =
                SunInjection.provideSunParticleSystemBitmapsLoader(parentView, sunBitmapWidthDp,
                        sunBitmapHeightDp, sunRaysBitmapWidthDp, sunRaysBitmapHeightDp).getBitmaps();

        // Get the background cloud bitmap.
        final Task<Bitmap> cloudsBackgroundBitmapTask = this.bitmapLoader.loadBitmap(
                backgroundCloudResource, cloudBitmapWidthPx, cloudBitmapHeightPx, parentView);

        // Get the foreground cloud bitmap.
        final Task<Bitmap> cloudsForegroundBitmapTask = this.bitmapLoader.loadBitmap(
                foregroundCloudResource, cloudBitmapWidthPx, cloudBitmapHeightPx, parentView);

        // When everything finishes successfully, this must return a CloudsDayBitmaps object and
        // by consequence complete the allBitmapsCompletionSource.
        Tasks.whenAll(sunBitmapsTask, cloudsBackgroundBitmapTask, cloudsForegroundBitmapTask)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // whenAll succeeded, so every task has finished successfully and getResult
                        // returns its value.
                        final SunBitmaps sunBitmaps = sunBitmapsTask.getResult();
                        final CloudsDayBitmaps cloudsBitmaps = new CloudsDayBitmaps(
                                cloudsBackgroundBitmapTask.getResult(),
                                cloudsForegroundBitmapTask.getResult(),
                                sunBitmaps);

                        allBitmapsCompletionSource.setResult(cloudsBitmaps);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // whenAll fails if any of the three loads fails. That exception is passed
                        // on, and no partial CloudsDayBitmaps is produced.
                        allBitmapsCompletionSource.setException(e);
                    }
                });

        // Returned before the loads finish, so callers must attach listeners to receive the
        // bitmaps.
        return allBitmapsCompletionSource.getTask();
    }
}
