/*
 * Animates one snowflake that falls from a start line, drifts sideways as its heading wanders at
 * random, fades out across the lower part of its parent view and respawns at the start line once
 * it leaves the bounds. Each update call moves the flake, sets its alpha, pushes position and
 * scale to the wrapped Particle and resets the flake when it has left; draw only renders that
 * Particle, so a frame shows movement only after update has run.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Particle;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class SnowFlakeCustomAnimation implements ParticleAnimation {

    private final static String TAG = "SnowFlakeCustomAnimatio";

    private static final int MIN_ALPHA = 170;
    private static final int MAX_ALPHA = 255;

    /**
     * Position, heading in radians, distance moved per update and draw scale; all but increment
     * are re-randomised on reset.
     */
    private float x, y, angle, increment, scale;

    private final Particle snowFlakeBitmap;
    private final long snowFlakeStartPosition;
    private final float flakeSize;
    private int alpha;
    private final int    parentHeight;
    private final int    parentWidth;
    private final float  snowFlakePositionToStartFading;
    /**
     * Height of the band between the fade start line and the bottom of the parent, across which
     * alpha drops to zero.
     */
    private final float  parentFadingDistance;
    private final RandomUtil random;

    private static final float INCREMENT_LOWER     = 2.0f;
    private static final float INCREMENT_UPPER     = 4.0f;
    private static final float MIN_SCALE           = 0.4f;
    private static final float MAX_SCALE           = 0.9f;
    private static final float FADE_SNOW_FLAKE_AT_PERCENT_FROM_PARENT_HEIGHT = 0.7f;
    private static final float HALF_PI             = (float) (Math.PI / 2);
    private static final float ANGLE_RANGE         = 0.5f;
    private static final float HALF_ANGLE_RANGE    = ANGLE_RANGE / 2f;
    private static final float ANGLE_SEED          = 100f;
    private static final float ANGLE_DIVISOR       = 10000f;

    private int getAlphaForSnowFlake() {
        return random.getRandom(MIN_ALPHA, MAX_ALPHA);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param snowFlakeBitmap a solid colour bitmap to be used for the snow flake.
     * @param snowFlakeStartPosition the y position from where the snow begins.
     * @param parentWidthPx width of the view displaying the snow anim
     * @param parentHeightPx height of the view displaying the snow anim
     */
    SnowFlakeCustomAnimation(@NonNull final Bitmap snowFlakeBitmap,
                             final int snowFlakeStartPosition,
                             final int parentWidthPx, final int parentHeightPx) {
        Log.v(TAG, "SnowFlakeCustomAnimation: ");
        Validator.validateNotNull(snowFlakeBitmap, "snowFlakeBitmap");
        this.random = new RandomUtil();
        this.x = this.random.getRandom(parentWidthPx);
        // Initial flakes start anywhere between the start line and the bottom, so the first frame
        // is not a single row of snow.
        this.y = this.random.getRandom((float) snowFlakeStartPosition, (float) parentHeightPx);

        // The heading is HALF_PI plus an offset of up to ANGLE_RANGE centred on zero when the
        // random ratio is between 0 and 1; at HALF_PI, cos is 0 and sin is 1, so the flake falls
        // straight down because canvas y grows downward.
        this.angle = HALF_PI + ((this.random.getRandom(ANGLE_SEED) / ANGLE_SEED) * ANGLE_RANGE) - HALF_ANGLE_RANGE;
        this.increment = this.random.getRandom(INCREMENT_LOWER, INCREMENT_UPPER);

        this.snowFlakeBitmap = new Particle(snowFlakeBitmap);

        this.snowFlakeStartPosition = snowFlakeStartPosition;
        this.parentHeight = parentHeightPx;
        this.parentWidth = parentWidthPx;

        // Bounds checks use the bitmap width as the flake size, whatever the scale is.
        this.flakeSize = snowFlakeBitmap.getWidth();

        this.alpha = getAlphaForSnowFlake();

        this.snowFlakePositionToStartFading = parentHeightPx * FADE_SNOW_FLAKE_AT_PERCENT_FROM_PARENT_HEIGHT;
        this.parentFadingDistance = parentHeightPx - this.snowFlakePositionToStartFading;
        this.scale = random.getRandom(MIN_SCALE, MAX_SCALE);
    }

    private boolean isInside() {
        // A flake counts as inside while within one flake size of the left and right edges and
        // between the start line and one flake size past the bottom.
        if ((this.x >= -flakeSize) && ((this.x - flakeSize) < parentWidth)) {
            if ((this.y >= snowFlakeStartPosition) && ((this.y - flakeSize) < parentHeight)) {
                return true;
            }
        }
        return false;
    }

    private void reset() {
        this.x = random.getRandom(parentWidth);
        // Respawned flakes always begin exactly on the start line; increment is kept from
        // construction.
        this.y = snowFlakeStartPosition;
        this.angle = HALF_PI + ((random.getRandom(ANGLE_SEED) / ANGLE_SEED) * ANGLE_RANGE) - HALF_ANGLE_RANGE;
        this.alpha = getAlphaForSnowFlake();
        this.scale = random.getRandom(MIN_SCALE, MAX_SCALE);
    }

    private void setAlpha() {
        if (this.y < snowFlakePositionToStartFading) {
            snowFlakeBitmap.setAlpha(this.alpha);
        }
        else {
            // Example: parent height 1000 puts the fade start at 700 with a distance of 300; at y
            // 850 with alpha 200 the flake gets 200 × (150 / 300) = 100.
            final float differenceFromParentHeight = this.y - snowFlakePositionToStartFading;
            final float alphaDesired = alpha
                    * ((parentFadingDistance - differenceFromParentHeight) / parentFadingDistance);
            snowFlakeBitmap.setAlpha((int)(alphaDesired));
        }
    }

    @Override
    public void update(final long elapsedTime) {
        // Movement is a fixed step per call, so on-screen speed depends on how often update runs.
        this.x = (float) (this.x + (this.increment * Math.cos(this.angle)));
        this.y = (float) (this.y + (this.increment * Math.sin(this.angle)));

        // The heading takes a random walk of up to ANGLE_SEED / ANGLE_DIVISOR, 0.01 rad, per
        // update, which gives the sideways wobble.
        this.angle = this.angle - (this.random.getRandom(-ANGLE_SEED, ANGLE_SEED) / ANGLE_DIVISOR);
        setAlpha();
        snowFlakeBitmap.updatePosition(this.x, this.y);
        snowFlakeBitmap.setScale(scale);
        if (!isInside()) {
            reset();
        }
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        snowFlakeBitmap.draw(canvas);
    }
}
