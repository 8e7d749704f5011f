package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.animations.IntAnimatorValue;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.weatherapp.R;

/**
 * Animates rain lightings.
 *
 */
class LightingAnimation implements ParticleAnimation {

    private static final String TAG = "LightingAnimation";
    private static final long MAX_DURATION_BETWEEN_LIGHTING = 5000;
    private static final long MIN_DURATION_BETWEEN_LIGHTING = 3500;
    private static final long MAX_LIGHTING_DURATION = 2000;
    private static final long MIN_LIGHTING_DURATION = 1250;
    private final RandomUtil randomUtil;
    private final Particle lightingBitmap1;
    private final Particle lightingBitmap2;
    private final Context applicationContext;
    private final float cloudsBottomPosition;
    private final int parentWidth;
    private IntAnimatorValue alphaLightingAnimator;
    private float lightingPercentFromCloudBottomPositionForY;
    private Particle lightingBitmap;
    private boolean drawBitmap;

    private Particle getRandomLightingParticle() {
        //since we have two lighting bitmaps, one and two, we render one of them in random.
        return randomUtil.getRandomBoolean() ? lightingBitmap1 : lightingBitmap2;
    }

    /**
     * Larger scales place the bolt higher above the cloud bottom. Example: cloud bottom 400,
     * percent 0.2 gives 80; scale 1.5 gives y = 400 - 120 = 280, scale 0.8 gives y = 400 - 64 =
     * 336.
     */
    private float getPositionForY(final float lightingBitmapRandomScale) {
        final float lightingMinPositionForY = cloudsBottomPosition
                * lightingPercentFromCloudBottomPositionForY;
        return cloudsBottomPosition
                - (lightingBitmapRandomScale * lightingMinPositionForY);
    }

    LightingAnimation(@NonNull final Bitmap lightingBitmap1,
                      @NonNull final Bitmap lightingBitmap2,
                      final int parentWidth,
                      final float cloudsBottomPosition,
                      @NonNull final Context applicationContext) {
        Log.v(TAG, "LightingAnimation: ");
        Assertion.assertNotNull(lightingBitmap1, "lightingBitmap1");
        Assertion.assertNotNull(lightingBitmap2, "lightingBitmap2");
        Assertion.assertNotNull(applicationContext, "applicationContext");

        this.randomUtil = new RandomUtil();
        this.applicationContext = applicationContext;

        this.lightingBitmap1 = new Particle(lightingBitmap1);
        this.lightingBitmap2 = new Particle(lightingBitmap2);
        this.lightingBitmap = getRandomLightingParticle();

        this.parentWidth = parentWidth;
        this.cloudsBottomPosition = cloudsBottomPosition;

        final TypedValue percentFromCloudBottomPositionForY = new TypedValue();
        // Reads a float dimension resource, resolving references, as a fraction of the cloud
        // bottom position.
        this.applicationContext.getResources().getValue(R.dimen
                .lighting_percent_from_cloud_bottom_position_for_y, percentFromCloudBottomPositionForY, true);
        lightingPercentFromCloudBottomPositionForY = percentFromCloudBottomPositionForY
                .getFloat();
        // Milliseconds: the cycle length is between 3500 and 5000 and the flash length between
        // 1250 and 2000. The cycle must stay above zero so that update() can advance through it.
        // Alpha fades from 255 to 0. With the accelerate curve the bolt stays bright at first and
        // then fades quickly. updateLightingDuration() builds the animator with each new flash
        // length.
        updateLightingDuration();
        this.drawBitmap = false;

        final float randomScale1 = getRandomScale();
        final float randomScale2 = getRandomScale();
        // Both particles get their own random scale and y up front. x stays 0 until the first
        // non-flash frame picks one.
        this.lightingBitmap1.updatePosition(0, getPositionForY(randomScale1));
        this.lightingBitmap2.updatePosition(0, getPositionForY(randomScale2));
        this.lightingBitmap1.setScale(randomScale1);
        this.lightingBitmap2.setScale(randomScale2);
    }

    //the lightning duration in ms.
    private long lightingDuration;
    private long durationBetweenLightingStrinkes;
    private long lightingAnimationTime;
    private long totalAnimationTime;
    private long cycleStartTime;

    /**
     * Equals totalAnimationTime + lightingDuration - durationBetweenLightingStrinkes, so the flash
     * fills the last lightingDuration ms of each cycle. Example: cycle 4000, flash 1500, time 3000
     * gives 500 ms into the flash; time 2000 gives -500, so no flash yet.
     */
    private long getLightingAnimationTime() {
        // get how many milliseconds since the lighting has burst.
        //when value is smaller then zero this means that lighting animation time didn't start.
        // we take the lighting burst time from the total time.
        return (durationBetweenLightingStrinkes - totalAnimationTime - lightingDuration) * -1;
    }

    /**
     * Upper bound for a random x. Example: parent 400, bitmap 200 gives 300. Parent 50, bitmap 200
     * gives -50, so 100 is used instead.
     */
    private float getUpperX() {
        float upperX = parentWidth - (lightingBitmap.getParticleWidth() / 2);
        if (upperX < 0) {
            //when the parent width is too small for the
            //bitmap width, we use the bitmap width (divided by 2)
            upperX = lightingBitmap.getParticleWidth() / 2;
        }

        return upperX;
    }

    /**
     * x ranges from a third of the bitmap past the left edge up to getUpperX().
     */
    private void updateX() {
        //get begining and end + half of the bitmap in x position
        lightingBitmap.updateX(
                randomUtil.getRandom(-lightingBitmap.getParticleWidth() / 3.0f,
                        getUpperX()));
    }

    private void updateLightingDuration() {
        this.durationBetweenLightingStrinkes = randomUtil.getRandom(MIN_DURATION_BETWEEN_LIGHTING, MAX_DURATION_BETWEEN_LIGHTING);
        this.lightingDuration = randomUtil.getRandom(MIN_LIGHTING_DURATION, MAX_LIGHTING_DURATION);
        this.alphaLightingAnimator = new IntAnimatorValue(lightingDuration, 255, 0);
        this.alphaLightingAnimator.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Random scale between 0.8 and 1.5.
     */
    private float getRandomScale() {
        return randomUtil.getRandom(0.80f, 1.5f);
    }

    @Override
    public void update(final long timeMills) {
        // Position within the current cycle. A new cycle, with newly picked durations, starts
        // once the current one has run its full length.
        if (timeMills < cycleStartTime
                || timeMills - cycleStartTime >= durationBetweenLightingStrinkes) {
            this.cycleStartTime = timeMills;
            updateLightingDuration();
        }
        this.totalAnimationTime = timeMills - cycleStartTime;
        this.lightingAnimationTime = getLightingAnimationTime();

        if (lightingAnimationTime >= 0) {
            // Alpha comes from the milliseconds elapsed since the flash began.
            lightingBitmap.setAlpha(alphaLightingAnimator.getValueForTime(lightingAnimationTime));
            drawBitmap = true;
        } else {
            // On every frame without a flash, the particle, scale, x and y are
            // re-rolled. A strike therefore uses the values from the last frame before it starts,
            // and they are held fixed while it shows because this branch does not run then.
            this.lightingBitmap = getRandomLightingParticle();
            float randomScale = getRandomScale();
            lightingBitmap.setScale(randomScale);
            drawBitmap = false;
            updateX();
            lightingBitmap.updateY(getPositionForY(randomScale));
        }
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Drawn only while a flash is in progress.
        if (drawBitmap) {
            lightingBitmap.draw(canvas);
        }
    }
}
