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
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon.MoonBitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon.MoonInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;

/**
 * A {@link ParticleSystemBitmapsLoader} for Image Views that involves clouds.
 */
public class CloudsParticleSystemBitmapsNightLoader extends ParticleSystemBitmapsLoader<CloudsNightBitmaps> {

    private static final String TAG = "CloudsParticleSystemBitmapsNightLoader";

    private final int foregroundCloudResource;
    private final int backgroundCloudResource;
    private final int cloudBitmapWidthPx;
    private final int cloudBitmapHeightPx;
    private final int starsWidthPx;
    private final int starsHeightPx;

    private final int moonWidthDp;
    private final int moonHeightDp;
    private final int moonGlowWidthDp;
    private final int moonGlowHeightDp;
    private final int shootingStarWidthDp;
    private final int shootingStarHeightDp;
    private final int starWidthDp;
    private final int starHeightDp;

    /**
     * Constructor
     * @param parentView The parent {@link View}.
     * @param bitmapLoader The {@link BitmapLoader} to actually load {@link Bitmap}s.
     * @param viewUtils An instance of {@link ViewUtils}.
     * @param starsWidthPx The stars bitmap width in pixels.
     * @param moonWidthDp The width of the moon bitmap.
     * @param moonHeightDp The height of the moon bitmap.
     * @param moonGlowWidthDp The width of the moon glow bitmap.
     * @param moonGlowHeightDp The height of the moon glow bitmap.
     * @param shootingStarWidthDp The width of the shooting star bitmap.
     * @param shootingStarHeightDp The height of the shooting star bitmap.
     * @param starHeightDp The height of the star bitmap.
     * @param starWidthDp The width of the star bitmap.
     * @param foregroundCloudResource The resource id for the foreground cloud.
     * @param backgroundCloudResource The resource id for the background cloud.
     */
    CloudsParticleSystemBitmapsNightLoader(View parentView, BitmapLoader bitmapLoader,
                                           ViewUtils viewUtils, int starsWidthPx,
                                           int moonWidthDp, int moonHeightDp,
                                           int moonGlowWidthDp, int moonGlowHeightDp,
                                           int shootingStarWidthDp, int shootingStarHeightDp,
                                           int starHeightDp, int starWidthDp,
                                           int foregroundCloudResource,
                                           int backgroundCloudResource){
        super(parentView, bitmapLoader, viewUtils);

        this.moonWidthDp = moonWidthDp;
        this.moonHeightDp = moonHeightDp;
        this.moonGlowWidthDp = moonGlowWidthDp;
        this.moonGlowHeightDp = moonGlowHeightDp;
        this.shootingStarWidthDp = shootingStarWidthDp;
        this.shootingStarHeightDp = shootingStarHeightDp;
        this.starWidthDp = starWidthDp;
        this.starHeightDp = starHeightDp;
        this.foregroundCloudResource = foregroundCloudResource;
        this.backgroundCloudResource = backgroundCloudResource;

        // The cloud width comes from starsWidthPx, scaled by 1.5 in integer math. Example: 360
        // gives 54000 / 100 = 540.
        this.cloudBitmapWidthPx = starsWidthPx * 150 / 100;
        this.cloudBitmapHeightPx = 0;
        this.starsWidthPx = starsWidthPx;
        // The stars height is half the stars width, rounded down. Example: 361 gives 180.
        this.starsHeightPx = starsWidthPx / 2;
    }

    @Override
    public Task<CloudsNightBitmaps> getBitmaps() {
        Log.d(TAG, "getBitmaps: ");
        // The view is held weakly. If it has been collected, the returned task fails at once with
        // IllegalStateException and no load starts.
        final View parentView = this.parentViewWeakReference.get();
        if(parentView == null){
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        // The moon load and both cloud loads start before any result is awaited, so they run side
        // by side. This source is completed only by the listeners below.
        final TaskCompletionSource<CloudsNightBitmaps> allBitmapsCompletionSource =
                new TaskCompletionSource<>();

        // Get moon bitmaps.
        final Task<MoonBitmaps> moonBitmapsTask =
                MoonInjection.provideMoonParticleSystemBitmapsLoader(parentView, moonWidthDp,
                        moonHeightDp, moonGlowWidthDp, moonGlowHeightDp, shootingStarWidthDp,
                        shootingStarHeightDp, starsWidthPx, starsHeightPx, starWidthDp,
                        starHeightDp).getBitmaps();

        // Get the background cloud bitmap.
        final Task<Bitmap> cloudsBackgroundBitmapTask = this.bitmapLoader.loadBitmap(
                backgroundCloudResource, cloudBitmapWidthPx, cloudBitmapHeightPx, parentView);

        // Get the foreground cloud bitmap.
        final Task<Bitmap> cloudsForegroundBitmapTask = this.bitmapLoader.loadBitmap(
                foregroundCloudResource, cloudBitmapWidthPx, cloudBitmapHeightPx, parentView);

        // When everything finishes successfully, this must return a CloudsNightBitmaps object and
        // by consequence complete the allBitmapsCompletionSource.
        Tasks.whenAll(moonBitmapsTask, cloudsBackgroundBitmapTask, cloudsForegroundBitmapTask)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // whenAll succeeded, so every task has finished successfully and getResult
                        // returns its value.
                        final MoonBitmaps moonBitmaps = moonBitmapsTask.getResult();
                        final CloudsNightBitmaps cloudsBitmaps = new CloudsNightBitmaps(
                                cloudsBackgroundBitmapTask.getResult(),
                                cloudsForegroundBitmapTask.getResult(),
                                moonBitmaps);

                        allBitmapsCompletionSource.setResult(cloudsBitmaps);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // whenAll fails if any of the three loads fails. That exception is passed
                        // on, and no partial CloudsNightBitmaps is produced.
                        allBitmapsCompletionSource.setException(e);
                    }
                });

        // Returned before the loads finish, so callers must attach listeners to receive the
        // bitmaps.
        return allBitmapsCompletionSource.getTask();
    }
}
