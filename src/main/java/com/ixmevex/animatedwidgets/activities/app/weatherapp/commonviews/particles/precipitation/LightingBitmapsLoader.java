/*
 * Builds a LightingBitmaps bundle asynchronously from two loads that run at the same time: the
 * rain bitmaps from a nested loader, and the lightning drawable at a fixed pixel size.
 * Tasks.whenAll joins the two tasks. Their results are combined only when both succeed, and if
 * either fails its failure goes to the returned task instead. The parent view is held through the
 * base class's weak reference, so a request made after the view is gone fails at once and starts
 * no load.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class LightingBitmapsLoader extends ParticleSystemBitmapsLoader<LightingBitmaps> {

    /**
     * The lighting resource drawable id.
     */
    private final int lightingDrawable;
    /**
     * The lighting rectangular width in pixels.
     */
    private final int lightingWidthPx;
    /**
     * The lighting rectangular height in pixels.
     */
    private final int lightingDropHeightPx;
    private final ParticleSystemBitmapsLoader<RainBitmaps> rainBitmapLoader;

    /**
     * The lightning width and height are already in pixels and go to the bitmap loader unchanged,
     * unlike the rain loader, which converts its drop size from dp.
     */
    LightingBitmapsLoader(@DrawableRes final int lightingResourceId,
                          @Dimension final int lightingWidthPx,
                          @Dimension final int lightingHeightPx,
                          @NonNull final ParticleSystemBitmapsLoader<RainBitmaps> rainBitmapLoader,
                          @NonNull final View view,
                          @NonNull final BitmapLoader bitmapLoader,
                          @NonNull final ViewUtils viewUtils) {
        super(view, bitmapLoader, viewUtils);
        Validator.validateNotNull(rainBitmapLoader, "rainBitmapLoader");

        this.lightingDrawable = lightingResourceId;
        this.lightingWidthPx = lightingWidthPx;
        this.lightingDropHeightPx = lightingHeightPx;
        this.rainBitmapLoader = rainBitmapLoader;
    }

    @NonNull
    @Override
    public Task<LightingBitmaps> getBitmaps() {
        // A strong reference is taken once, so the view cannot be collected between the null check
        // and its use in the load call below.
        final View parentView = this.parentViewWeakReference.get();
        if (parentView == null) {
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        final TaskCompletionSource<LightingBitmaps> allBitmapsCompletionSource
                = new TaskCompletionSource<>();

        // Both loads are started before anything waits on them, so they run concurrently, and
        // neither depends on the other's result.
        final Task<RainBitmaps> rainBitmapsTask = this.rainBitmapLoader.getBitmaps();
        final Task<Bitmap> lightingBitmapTask = this.bitmapLoader
                .loadBitmap(this.lightingDrawable,
                        this.lightingWidthPx,
                        this.lightingDropHeightPx,
                        parentView);

        // whenAll completes only after both tasks have finished. The success listener runs only
        // when both succeeded, so calling getResult inside it returns values instead of throwing.
        Tasks.whenAll(rainBitmapsTask, lightingBitmapTask)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        final RainBitmaps rainBitmaps = rainBitmapsTask.getResult();
                        final Bitmap lightingBitmap = lightingBitmapTask
                                .getResult();
                        allBitmapsCompletionSource
                                .setResult(
                                        new LightingBitmaps(lightingBitmap, rainBitmaps));

                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull final Exception e) {
                // If either load fails, the returned task fails, so a caller never receives a
                // bundle that is missing a bitmap.
                allBitmapsCompletionSource.setException(e);
            }
        });

        // Returns at once. The task completes later, from one of the two listeners above.
        return allBitmapsCompletionSource.getTask();
    }
}
