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
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;

/**
 * {@link ParticleSystemBitmapsLoader} implementation for overcast weather
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class OvercastCloudsBitmapsLoader extends ParticleSystemBitmapsLoader<OvercastCloudsBitmaps> {
    private final static String TAG = "OvercastCloudsBitmapsLoader";
    private final int foregroundCloudResource, backgroundCloudResource;
    private final int cloudBitmapWidthPx, cloudBitmapHeightPx;
    /**
     * Creates new instance
     * @param animatedWidgetView - The animatedWidgetView
     * @param bitmapLoader - A {@link BitmapLoader} instance
     * @param viewUtils - A {@link ViewUtils} instance
     * @param parentWidth - The parent width in px; the clouds are loaded 1.5 times as wide
     * @param foregroundCloudResource - The id of the should-be foreground cloud drawable
     * @param backgroundCloudResource - The id of the should-be background cloud drawable
     */
    /*package*/ OvercastCloudsBitmapsLoader(final View animatedWidgetView,
                                            final BitmapLoader bitmapLoader,
                                            final ViewUtils viewUtils,
                                            final int parentWidth,
                                            final int foregroundCloudResource,
                                            final int backgroundCloudResource) {
        super(animatedWidgetView, bitmapLoader, viewUtils);
        this.foregroundCloudResource = foregroundCloudResource;
        this.backgroundCloudResource = backgroundCloudResource;
        // Integer math truncates. For example, 1080 gives 1620, and 1081 gives 1621 rather than
        // 1621.5.
        cloudBitmapWidthPx = parentWidth * 150 / 100;
        // Height is always passed as 0. Only the width is computed here.
        cloudBitmapHeightPx = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Task<OvercastCloudsBitmaps> getBitmaps() {
        Log.d(TAG, "getBitmaps: ");
        // The parent view is held weakly. Once it is gone, no load is started and the returned
        // task fails at once.
        View parentView = parentViewWeakReference.get();
        if (parentView == null) {
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }

        final TaskCompletionSource<OvercastCloudsBitmaps> allBitmapsCompletionSource;
        allBitmapsCompletionSource = new TaskCompletionSource<>();

        // load all the clouds bitmaps
        final Task<Bitmap> cloudsBackgroundBitmapTask = bitmapLoader.loadBitmap(
                backgroundCloudResource,
                cloudBitmapWidthPx,
                cloudBitmapHeightPx,
                parentView);

        final Task<Bitmap> cloudsForegroundBitmapTask = bitmapLoader.loadBitmap(
                foregroundCloudResource,
                cloudBitmapWidthPx,
                cloudBitmapHeightPx,
                parentView);

        // when all the bitmaps are loaded
        Tasks.whenAll(
                cloudsBackgroundBitmapTask,
                cloudsForegroundBitmapTask)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        OvercastCloudsBitmaps bitmaps;
                        // Argument order matters: background first, then foreground, matching the
                        // OvercastCloudsBitmaps constructor.
                        bitmaps = new OvercastCloudsBitmaps(
                                cloudsBackgroundBitmapTask.getResult(),
                                cloudsForegroundBitmapTask.getResult());
                        // return the set of all the needed OvercastCloudsBitmaps
                        allBitmapsCompletionSource.setResult(bitmaps);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        allBitmapsCompletionSource.setException(e);
                    }
                });
        return allBitmapsCompletionSource.getTask();
    }
}
