package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleWithMirroredBitmap;
import com.ixmevex.animatedwidgets.util.animations.AnimatorValue;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * {@link ParticleAnimation} implementation for overcast clouds moving horizontally across the view
 */
class OvercastCloudsAnimation implements ParticleAnimation {
    private final static String TAG = "OvercastCloudsAnimation";
    private final long duration;

    // the back background clouds durations
    private final long backCloudsDuration;

    // the foreground clouds x positions
    private float xFirstCloud, xSecondCloud;

    // the background clouds x positions
    private float xBackFirstCloud, xBackSecondCloud;

    private int yFirstCloud, ySecondCloud;
    private int yBackFirstCloud, yBackSecondCloud;

    // clouds and back clouds animators
    private final AnimatorValue xAnimatorValue, xAnimatorValueForBack;

    // the time advances used for making the animations
    // asynchronous.
    private long firstCloudTimeAdvance, firstBackCloudTimeAdvance;

    private final Context applicationContext;
    private final ViewUtils viewUtils;

    // the background clouds particles
    private final Particle backFirstCloud, backSecondCloud;

    // the foreground clouds particles
    private final Particle firstCloud, secondCloud;

    /**
     * Creates new instance
     * @param cloudBitmap - A {@link Bitmap} of the cloud
     * @param parentWidth - The width of the parent view in px
     * @param backgroundCloudDuration - The background clouds duration in ms
     * @param yBackFirstCloud - The first background cloud y position
     * @param applicationContext - A {@link Context} object
     */
    /*package*/ OvercastCloudsAnimation(final Bitmap cloudBitmap,
                                        final int parentWidth,
                                        final long backgroundCloudDuration,
                                        final int yBackFirstCloud,
                                        final Context applicationContext) {
        // Logs on every construction.
        Log.v(TAG, "RainDropAnimation: ");
        Validator.validateNotNull(cloudBitmap, "cloudBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");
        this.applicationContext = applicationContext;
        viewUtils = new ViewUtils();
        // The foreground cycle is always 40000 ms longer than the background one, so the
        // foreground clouds move more slowly. With 100000 ms passed in, the foreground cycle is
        // 140000 ms.
        this.duration = backgroundCloudDuration + 40000;
        this.backCloudsDuration = backgroundCloudDuration;

        // the x positions are set on every update
        xFirstCloud = 0;
        xSecondCloud = 0;
        xBackFirstCloud = 0;
        xBackSecondCloud = 0;

        // Each first cloud is shifted 120/250 (48%) of its cycle ahead of its partner, so the two
        // clouds of a layer never overlap. For example, 140000 ms * 120 / 250 = 67200 ms, and
        // 100000 ms * 120 / 250 = 48000 ms.
        firstCloudTimeAdvance = this.duration * 120 / 250;
        firstBackCloudTimeAdvance = this.backCloudsDuration * 120 / 250;

        // Runs from fully off-screen left (-bitmap width) to fully off-screen right (parentWidth).
        // For example, a 1620 px cloud over a 1080 px view travels 2700 px in one cycle.
        xAnimatorValue = new AnimatorValue(
                this.duration,                  //clouds duration
                -cloudBitmap.getWidth(),        //start value
                parentWidth);    //end value
        xAnimatorValue.setInterpolator(new LinearInterpolator());

        xAnimatorValueForBack = new AnimatorValue(
                backCloudsDuration,    //clouds duration
                -cloudBitmap.getWidth(),        //start value
                parentWidth);    //end value
        xAnimatorValueForBack.setInterpolator(new LinearInterpolator());

        // Both layers use the same bitmap. The back layer gets variety only from the mirrored
        // particles and its different speed and height.
        firstCloud = new Particle(cloudBitmap);
        secondCloud = new Particle(cloudBitmap);
        backFirstCloud = new ParticleWithMirroredBitmap(cloudBitmap);
        backSecondCloud = new ParticleWithMirroredBitmap(cloudBitmap);

        // The foreground row sits 70 dp below the background row. Within a row, both clouds share
        // one y and differ only in x.
        yFirstCloud = viewUtils.dpToPx(70, this.applicationContext) + yBackFirstCloud;
        ySecondCloud = yFirstCloud;
        this.yBackFirstCloud = yBackFirstCloud;
        yBackSecondCloud = yBackFirstCloud;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(final long dt) {
        // dt is treated as a running time. Each position depends only on dt modulo its cycle, not
        // on previous updates. Both durations must be non-zero, or the modulo throws
        // ArithmeticException.
        long currentAnimationTime = dt + firstCloudTimeAdvance;
        long timeInCycle = currentAnimationTime % this.duration;
        // The second cloud of each layer uses dt with no advance.
        currentAnimationTime = dt;
        long timeInCycle2 = currentAnimationTime % this.duration;

        long currentAnimationTimeForBack = dt + firstBackCloudTimeAdvance;
        long timeInCloudAnimation = currentAnimationTimeForBack % this.backCloudsDuration;
        currentAnimationTimeForBack = dt;
        long timeInCloudAnimation2 = currentAnimationTimeForBack % this.backCloudsDuration;

        xFirstCloud = xAnimatorValue.getValueForTime(timeInCycle);
        firstCloud.updatePosition(xFirstCloud, yFirstCloud);

        xSecondCloud = xAnimatorValue.getValueForTime(timeInCycle2);
        secondCloud.updatePosition(xSecondCloud, ySecondCloud);

        xBackFirstCloud = xAnimatorValueForBack.getValueForTime(timeInCloudAnimation);
        backFirstCloud.updatePosition(xBackFirstCloud, yBackFirstCloud);

        xBackSecondCloud = xAnimatorValueForBack.getValueForTime(timeInCloudAnimation2);
        backSecondCloud.updatePosition(xBackSecondCloud, yBackSecondCloud);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(final Canvas canvas) {
        //draw background particles first
        backFirstCloud.draw(canvas);
        backSecondCloud.draw(canvas);

        //draw the foreground particles
        firstCloud.draw(canvas);
        secondCloud.draw(canvas);
    }

    /**
     * Clouds can use the space until this position in the y axis. So, the next particle system
     * can be drawn after this one.
     * @return an integer that represents the bottom position of the clouds in the y axis
     */
    /* package */ int getCloudBottomPosition() {
        Log.v(TAG, "getCloudBottomPosition: ");
        // bottom of the foreground cloud, less a 45dp overlap
        return  yFirstCloud + firstCloud.getParticleHeight() - viewUtils.dpToPx(45, applicationContext);
    }
}
