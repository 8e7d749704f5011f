/*
 * Shared machinery for the animated weather views. onSizeChanged starts one asynchronous bitmap
 * load. Its success callback asks the subclass for the particle systems, primes each at time 0 and
 * requests a redraw. startAnimation records the start time, and each running onDraw advances every
 * system, draws them and schedules the next frame. stopAnimation freezes the last state, and
 * destroy ends the view for good.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;

import java.util.List;

/**
 * Base of the weather condition views. On the first non-zero size the bitmaps are loaded and the
 * particle systems built from them; while running, every frame updates each system with the
 * milliseconds since the start and draws them in list order.
 *
 * @param <B> The bitmaps the particle systems are built from.
 */
abstract class ParticleSystemsView<B extends Bitmaps> extends View implements WeatherConditionView {
    private static final String TAG = "ParticleSystemsView";

    /**
     * Null until the bitmaps have loaded, and null again after destroy. onDraw draws nothing while
     * it is null.
     */
    private List<ParticleSystem> particleSystems;
    /**
     * Set before the load starts, so later size changes, such as a rotation, never start a second
     * load. The systems keep the size they were first built with.
     */
    private boolean loadStarted;
    private boolean running;
    /**
     * Never cleared once set. After destroy there is no new load and no restart, and a load that
     * finishes late is dropped.
     */
    private boolean destroyed;
    /**
     * Uptime in milliseconds at the last startAnimation. Elapsed time counts from it, so a stop
     * followed by a restart begins the systems again from 0.
     */
    private long startTime;

    ParticleSystemsView(final Context context) {
        super(context);
    }

    abstract ParticleSystemBitmapsLoader<B> createBitmapsLoader(int widthPx, int heightPx);

    /**
     * The systems in draw order, back to front.
     */
    abstract List<ParticleSystem> createParticleSystems(B bitmaps, int widthPx, int heightPx);

    /**
     * Converts a fraction of the view's smaller side from pixels to dp.
     */
    int smallerSideDp(final int widthPx, final int heightPx, final float fraction) {
        // Example: 600 px * 0.5 at density 2.5 is 120 dp. The product is a float, so Math.round
        // returns an int.
        return Math.round(Math.min(widthPx, heightPx) * fraction / getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The bitmaps are sized from width and height, so loading waits for a size with both
        // non-zero.
        if (loadStarted || destroyed || width == 0 || height == 0) {
            return;
        }
        loadStarted = true;
        createBitmapsLoader(width, height).getBitmaps()
                .addOnSuccessListener(new OnSuccessListener<B>() {
                    @Override
                    public void onSuccess(final B bitmaps) {
                        // The load can finish after destroy. The result is then ignored, and
                        // particleSystems stays null.
                        if (destroyed) {
                            return;
                        }
                        // width and height are this call's values, not the view's size when the
                        // load finishes.
                        particleSystems = createParticleSystems(bitmaps, width, height);
                        for (final ParticleSystem particleSystem : particleSystems) {
                            // Updating at time 0 gives each system a starting state, so a still
                            // frame can be drawn before startAnimation.
                            particleSystem.update(0);
                        }
                        // If startAnimation ran before the load finished, that earlier onDraw
                        // returned without scheduling a frame. This invalidate is what starts the
                        // frame loop then.
                        invalidate();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        // Failure is only logged. No retry follows because loadStarted stays true,
                        // so the view stays empty.
                        Log.e(TAG, "The bitmaps could not be loaded", e);
                    }
                });
    }

    @Override
    public void startAnimation() {
        // Repeat calls are ignored, so the start time is not reset in the middle of an animation.
        if (running || destroyed) {
            return;
        }
        running = true;
        startTime = SystemClock.uptimeMillis();
        // Triggers the first onDraw of the frame loop.
        invalidate();
    }

    @Override
    public void stopAnimation() {
        // No invalidate is needed here. The next onDraw sees running as false, draws the last
        // state and posts no further frame.
        running = false;
    }

    @Override
    public void destroy() {
        destroyed = true;
        running = false;
        // Drops the view's reference to the systems, so onDraw draws nothing from now on.
        particleSystems = null;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (particleSystems == null) {
            return;
        }
        if (running) {
            // Every system gets the same elapsed time, so they stay in step.
            final long elapsedTime = SystemClock.uptimeMillis() - startTime;
            for (final ParticleSystem particleSystem : particleSystems) {
                particleSystem.update(elapsedTime);
            }
        }
        // Drawn in list order, so later systems paint over earlier ones.
        for (final ParticleSystem particleSystem : particleSystems) {
            particleSystem.draw(canvas);
        }
        if (running) {
            // Schedules the next frame on the display's animation timing. This is what keeps the
            // loop going while running.
            postInvalidateOnAnimation();
        }
    }
}
