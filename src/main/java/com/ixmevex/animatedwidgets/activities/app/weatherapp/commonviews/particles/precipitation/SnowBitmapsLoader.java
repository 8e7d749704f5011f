package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.content.Context;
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
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsBitmaps;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Loads a solid colour bitmap to be used to render the snow in the animation.
 */
class SnowBitmapsLoader extends ParticleSystemBitmapsLoader<SnowBitmaps> {
    private final int snowDropWidthPx;
    private final int snowDropHeightPx;
    private final int snowflakeDrawable;
    private final ParticleSystemBitmapsLoader<OvercastCloudsBitmaps> overcastCloudsBitmapLoader;

    /**
     * Initializes a new instance of the {@link SnowBitmapsLoader} class.
     * @param snowflakeDrawable the drawable to load.
     * @param snowDropWidthDp a snowflake drop bitmap width in dips.
     * @param snowDropHeightDp a snowflake drop bitmap height in dips.
     * @param overcastCloudsBitmapLoader the clouds layer in the background of the animation.
     * @param parentView the view that will be the parent of the animation.
     * @param bitmapLoader the object used to load a bitmap from a drawable.
     * @param viewUtils the object to get view utility methods.
     * @param applicationContext the context used to convert dips to pixels.
     */
    SnowBitmapsLoader(@DrawableRes final int snowflakeDrawable,
                      @Dimension final int snowDropWidthDp, @Dimension final int snowDropHeightDp,
                      @NonNull final ParticleSystemBitmapsLoader<OvercastCloudsBitmaps> overcastCloudsBitmapLoader,
                      @NonNull final View parentView, @NonNull final BitmapLoader bitmapLoader, @NonNull final ViewUtils viewUtils,
                      @NonNull final Context applicationContext) {
        super(parentView, bitmapLoader, viewUtils);

        Validator.validateNotNull(overcastCloudsBitmapLoader, "overcastCloudsBitmapLoader");
        Validator.validateNotNull(applicationContext, "applicationContext");

        this.snowflakeDrawable = snowflakeDrawable;
        // Dips are converted to pixels once, here. Later density changes do not affect the loaded
        // size.
        this.snowDropWidthPx  = this.viewUtils.dpToPx(snowDropWidthDp , applicationContext);
        this.snowDropHeightPx = this.viewUtils.dpToPx(snowDropHeightDp , applicationContext);
        this.overcastCloudsBitmapLoader = overcastCloudsBitmapLoader;
    }

    @Override
    public Task<SnowBitmaps> getBitmaps() {
        // The view is held weakly and may already be collected. In that case a failed task is
        // returned and no loading is started.
        final View parentView = this.parentViewWeakReference.get();
        if (parentView == null) {
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }
        final TaskCompletionSource<SnowBitmaps> allCompletionSource = new TaskCompletionSource<>();

        // Both loads are started before either is awaited, so neither waits for the other to
        // begin.
        final Task<OvercastCloudsBitmaps> overcastCloudsTask =
                this.overcastCloudsBitmapLoader.getBitmaps();

        final Task<Bitmap> snowBitmapTask = this.bitmapLoader
                .loadBitmap(this.snowflakeDrawable, this.snowDropWidthPx, this.snowDropHeightPx,
                        parentView);

        // whenAll fails as soon as either input fails. That exception is forwarded unchanged to
        // the returned task.
        Tasks.whenAll(overcastCloudsTask, snowBitmapTask)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    // Listeners added without an executor run on the main thread, so SnowBitmaps
                    // is built there.
                    @Override
                    public void onSuccess(final Void aVoid) {

                        // whenAll succeeded, so both tasks succeeded and getResult returns without
                        // throwing.
                        final OvercastCloudsBitmaps overcastCloudsBitmaps =
                                overcastCloudsTask.getResult();

                        final Bitmap snowDropBitmap = snowBitmapTask.getResult();
                        final SnowBitmaps snowBitmaps = new SnowBitmaps(snowDropBitmap,
                                overcastCloudsBitmaps);

                        allCompletionSource.setResult(snowBitmaps);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        allCompletionSource.setException(e);
                    }
                });

        // A separate source is returned so the caller receives SnowBitmaps rather than the Void
        // result of whenAll.
        return allCompletionSource.getTask();
    }
}
