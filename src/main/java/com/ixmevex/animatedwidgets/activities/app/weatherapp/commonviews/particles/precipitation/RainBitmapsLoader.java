/*
 * Builds a RainBitmaps bundle asynchronously from two concurrent loads: the overcast clouds
 * bitmaps from a nested loader, and the rain drop drawable decoded at a pixel size fixed when the
 * loader is constructed. Tasks.whenAll joins the two tasks, and their results are combined only
 * when both succeed; a failure of either is passed to the returned task. If the weakly held parent
 * view is gone when getBitmaps runs, a failed task is returned and no load starts.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsBitmaps;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class RainBitmapsLoader extends ParticleSystemBitmapsLoader<RainBitmaps> {

    /**
     * The rain drop resource drawable id.
     */
    private final int rainDropDrawable;
    /**
     * The rain drop pixel (converted from Dp) width.
     */
    private final int rainDropWidthPx;
    /**
     * The rain drop pixel (converted from Dp) height.
     */
    private final int rainDropHeightPx;
    /**
     * Called once for each getBitmaps call, so every rain request also requests the cloud bitmaps.
     */
    private final ParticleSystemBitmapsLoader<OvercastCloudsBitmaps> overcastBitmapLoader;

    /**
     * rainDropWidthDp and rainDropHeightDp are in dp and are converted to pixels once, here.
     */
    RainBitmapsLoader(@DrawableRes final int rainDropDrawable,
                      final int rainDropWidthDp,
                      final int rainDropHeightDp,
                      @NonNull final ParticleSystemBitmapsLoader<OvercastCloudsBitmaps>
                              overcastCloudsBitmapLoader,
                      @NonNull final View parentView,
                      @NonNull final BitmapLoader bitmapLoader,
                      @NonNull final ViewUtils viewUtils,
                      @NonNull final Context applicationContext) {
        // Must run first, because it stores the view, the bitmap loader and the viewUtils that the
        // conversions below read.
        super(parentView, bitmapLoader, viewUtils);
        Validator.validateNotNull(overcastCloudsBitmapLoader, "overcastCloudsBitmapLoader");
        Validator.validateNotNull(applicationContext, "applicationContext");

        this.rainDropDrawable = rainDropDrawable;
        // viewUtils is inherited from the base class, which receives it through super, so this
        // conversion depends on the base constructor having run.
        this.rainDropWidthPx = this.viewUtils.dpToPx(rainDropWidthDp, applicationContext);
        this.rainDropHeightPx = this.viewUtils.dpToPx(rainDropHeightDp, applicationContext);

        this.overcastBitmapLoader = overcastCloudsBitmapLoader;
    }

    @NonNull
    @Override
    public Task<RainBitmaps> getBitmaps() {
        // A strong reference is taken once, so the view cannot be collected between the null check
        // and the load call below.
        final View parentView = this.parentViewWeakReference.get();
        if (parentView == null) {
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        final TaskCompletionSource<RainBitmaps> allBitmapsCompletionSource = new TaskCompletionSource<>();

        // The cloud load is requested first, but nothing waits before the drop load is started, so
        // the two run concurrently.
        final Task<OvercastCloudsBitmaps> overcastBitmapsTask = this.overcastBitmapLoader.getBitmaps();
        // Loads the rain drop drawable at the converted pixel size.
        final Task<Bitmap> rainDropBitmapTask = this.bitmapLoader.loadBitmap(this.rainDropDrawable,
                this.rainDropWidthPx,
                this.rainDropHeightPx,
                parentView);

        // whenAll completes only after both tasks have finished. The success listener runs only
        // when both succeeded.
        Tasks.whenAll(overcastBitmapsTask, rainDropBitmapTask)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        final OvercastCloudsBitmaps overcastBitmaps = overcastBitmapsTask.getResult();
                        final Bitmap rainDropBitmap = rainDropBitmapTask.getResult();
                        // Both tasks succeeded here, so getResult returns their values instead of
                        // throwing.
                        allBitmapsCompletionSource.setResult(new RainBitmaps(rainDropBitmap, overcastBitmaps));
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull final Exception e) {
                // If either load fails, the returned task fails, so a caller never receives a
                // bundle that is missing a bitmap.
                allBitmapsCompletionSource.setException(e);
            }
        });

        // Returns at once. The task completes later, from one of the listeners above.
        return allBitmapsCompletionSource.getTask();
    }
}
