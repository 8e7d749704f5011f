/*
 * Loads the five bitmaps the moon scene needs at fixed pixel sizes and delivers them together as
 * one MoonBitmaps through a Play services Task. The constructor converts every size except the
 * stars bitmap's from dp to pixels once, using the application context. getBitmaps starts all five
 * loads against the parent view and waits for all of them with Tasks.whenAll. It then either
 * builds MoonBitmaps from the results or fails the returned task with the exception whenAll
 * reports. Callers must listen to the returned task rather than expect bitmaps on return.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.content.Context;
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
import com.ixmevex.weatherapp.R;

/**
 * Class used for loading bitmaps for moon particle system.
 * Image is loaded asynchronously.
 *
 */
class MoonParticleSystemBitmapLoader extends ParticleSystemBitmapsLoader<MoonBitmaps> {

    private static final String TAG = MoonParticleSystemBitmapLoader.class.getSimpleName();

    private final int moonWidthPx, moonHeightPx, moonGlowWidthPx,
            moonGlowHeightPx, shootingStarWidthPx, shootingStarHeightPx,
            starsWidthPx, starsHeightPx, starWidthPx, starHeightPx;

    /**
     * Constructor
     *
     * @param parentView   the parent view.
     * @param bitmapLoader the bitmap loader.
     * @param viewUtils    the view utils.
     * @param moonWidth the moon width in dp.
     * @param moonHeight the moon height in dp.
     * @param moonGlowWidth   the moon glow width in dp.
     * @param moonGlowHeight   the moon glow height in dp.
     * @param shootingStarWidth   the shooting star width in dp.
     * @param shootingStarHeight   the shooting star height in dp.
     * @param starsWidth   the stars width in pixels.
     * @param starsHeight   the stars height in pixels.
     * @param starWidth   the star width in dp.
     * @param starHeight   the star height in dp.
     */
    MoonParticleSystemBitmapLoader(
            final View parentView,
            final BitmapLoader bitmapLoader,
            final ViewUtils viewUtils,
            final int moonWidth,
            final int moonHeight,
            final int moonGlowWidth,
            final int moonGlowHeight,
            final int shootingStarWidth,
            final int shootingStarHeight,
            final int starsWidth,
            final int starsHeight,
            final int starWidth,
            final int starHeight) {
        // this.viewUtils, used in the conversions below, is an inherited field and is not assigned
        // in this class.
        super(parentView, bitmapLoader, viewUtils);
        final Context applicationContext = parentView.getContext().getApplicationContext();
        this.moonWidthPx = this.viewUtils.dpToPx(moonWidth, applicationContext);
        this.moonHeightPx = this.viewUtils.dpToPx(moonHeight, applicationContext);
        this.moonGlowWidthPx = this.viewUtils.dpToPx(moonGlowWidth, applicationContext);
        this.moonGlowHeightPx = this.viewUtils.dpToPx(moonGlowHeight, applicationContext);
        this.shootingStarWidthPx = this.viewUtils.dpToPx(shootingStarWidth, applicationContext);
        this.shootingStarHeightPx = this.viewUtils.dpToPx(shootingStarHeight, applicationContext);
        // The stars size is taken as pixels and stored unconverted, unlike every other size here.
        this.starsHeightPx = starsHeight;
        this.starsWidthPx = starsWidth;
        this.starWidthPx = this.viewUtils.dpToPx(starWidth, applicationContext);
        this.starHeightPx = this.viewUtils.dpToPx(starHeight, applicationContext);
    }

    @Override
    public Task<MoonBitmaps> getBitmaps() {
        Log.d(TAG, "getBitmaps: ");
        // The parent view comes from a reference that can return null. In that case the task fails
        // at once with IllegalStateException and no load starts.
        final View view = this.parentViewWeakReference.get();
        if (view == null) {
            return Tasks.forException(new IllegalStateException("The view is null!"));
        }
        // This source backs the returned task and is completed once, by one of the two listeners
        // below.
        final TaskCompletionSource<MoonBitmaps> allBitmapsCompletionSource = new TaskCompletionSource<>();

        // All five loads are started before any result is awaited.
        final Task<Bitmap> moonBitmapTask = this.bitmapLoader.loadBitmap(
                R.drawable.moon,
                this.moonWidthPx,
                this.moonHeightPx,
                view);

        final Task<Bitmap> moonGlowBitmapTask = this.bitmapLoader.loadBitmap(
                R.drawable.moon_glow,
                this.moonGlowWidthPx,
                this.moonGlowHeightPx,
                view);

        final Task<Bitmap> shootingStarBitmapTask = this.bitmapLoader.loadBitmap(
                R.drawable.shooting_star,
                this.shootingStarWidthPx,
                this.shootingStarHeightPx,
                view);

        final Task<Bitmap> starsBitmapTask = this.bitmapLoader.loadBitmap(
                R.drawable.stars,
                this.starsWidthPx,
                this.starsHeightPx,
                view);

        // R.drawable.star1 supplies the glowing star image.
        final Task<Bitmap> starBitmapTask = this.bitmapLoader.loadBitmap(
                R.drawable.star1,
                this.starWidthPx,
                this.starHeightPx,
                view);

        // whenAll succeeds only once every load has succeeded, so the getResult calls below never
        // meet an unfinished or failed task. If any load fails, the failure listener passes
        // whenAll's exception on instead.
        Tasks.whenAll(moonBitmapTask, moonGlowBitmapTask, shootingStarBitmapTask, starBitmapTask, starsBitmapTask)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        // Argument order matters: MoonBitmaps takes moon, glow, shooting star,
                        // glowing star and stars. That is why starBitmapTask comes before
                        // starsBitmapTask, even though whenAll lists them the other way round.
                        final MoonBitmaps moonBitmaps = new MoonBitmaps(
                                moonBitmapTask.getResult(),
                                moonGlowBitmapTask.getResult(),
                                shootingStarBitmapTask.getResult(),
                                starBitmapTask.getResult(),
                                starsBitmapTask.getResult()
                                );

                        allBitmapsCompletionSource.setResult(moonBitmaps);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        allBitmapsCompletionSource.setException(e);
                    }
                });
        // The task is returned before the loads finish; with no executor given, the listeners run
        // on the main thread.
        return allBitmapsCompletionSource.getTask();
    }
}
