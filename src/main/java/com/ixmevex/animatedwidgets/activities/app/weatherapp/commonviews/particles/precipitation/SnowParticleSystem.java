package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;

/**
 * Snow particle system where snow flags are updated as particles.
 */
class SnowParticleSystem implements ParticleSystem {
    private final static String TAG = "SnowParticleSystem";
    private final ArrayList<ParticleAnimation> snowflakeAnimations;
    private final int numberOfParticles;
    private final int snowFlagStartPosition;
    private final int width;
    private final int height;
    private final Context context;

    private final ViewUtils viewUtils;

    private void addSnowFlags(@NonNull final Bitmap snowFlakeBitmap) {
        Log.v(TAG, "addSnowFlags: ");
        Validator.validateNotNull(snowFlakeBitmap, "snowFlakeBitmap");
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        ParticleAnimation snowFlakeCustomAnimation;
        for (int i = 0; i < numberOfParticles; i++) {
            // Flakes start 20 dp above the given position. For example, start 100 px at density 2
            // gives 60 px. The conversion is repeated for every flake.
            snowFlakeCustomAnimation = new SnowFlakeCustomAnimation(snowFlakeBitmap,
                    snowFlagStartPosition - this.viewUtils.dpToPx(20, this.context),
                    this.width, this.height);
            this.snowflakeAnimations.add(snowFlakeCustomAnimation);
        }
    }

    /**
     * Initializes a new instance of the SnowParticleSystem class.
     *
     * @param snowFlakeBitmap     a solid colour bitmap to be used for the snow.
     * @param widthPx             the width in pixels of the view containing the snow.
     * @param heightPx            the height in pixels of the view containing the snow.
     * @param numberOfParticles   the number of snow particles shown at a time.
     * @param snowFlagStartPosition the y position from where the snow begins.
     * @param context             the context used to convert dips to pixels.
     */
    SnowParticleSystem(@NonNull final Bitmap snowFlakeBitmap,
                        final int widthPx, final int heightPx, final int numberOfParticles,
                        final int snowFlagStartPosition, @NonNull final Context context) {
        Log.v(TAG, "RainParticleSystem: ");

        Validator.validateNotNull(snowFlakeBitmap, "snowFlakeBitmap");
        this.context = context;
        this.viewUtils = new ViewUtils();
        this.width = widthPx;
        this.height = heightPx;
        this.snowFlagStartPosition = snowFlagStartPosition;
        this.numberOfParticles = numberOfParticles;
        // A negative count makes the ArrayList constructor throw IllegalArgumentException. Zero
        // gives an empty system.
        snowflakeAnimations = new ArrayList<>(this.numberOfParticles);
        // This must stay after the assignments above, because addSnowFlags reads viewUtils,
        // context, width, height, start and count.
        this.addSnowFlags(snowFlakeBitmap);
    }

    @Override
    public void update(final long elapsedTime) {
        for (final ParticleAnimation animation : snowflakeAnimations) {
            animation.update(elapsedTime);
        }
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Flakes are drawn in creation order, so later flakes paint over earlier ones.
        for (final ParticleAnimation animation : snowflakeAnimations) {
            animation.draw(canvas);
        }
    }
}
