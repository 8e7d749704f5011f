package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsBitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Holds snowflakes {@link Bitmap}s used for the snow animation.
 */
public class SnowBitmaps implements Bitmaps {
    private final Bitmap snowFlakeDrop;
    private final OvercastCloudsBitmaps overcastCloudsBitmaps;

    /**
     * Initializes a new instance of the {@link SnowBitmaps} class.
     *
     * @param snowFlakeDrop a solid colour bitmap to be used for the snow.
     * @param overcastCloudsBitmaps contains the clouds {@link Bitmap clouds bitmaps}
     *                              for the animation created.
     */
    SnowBitmaps(@NonNull final Bitmap snowFlakeDrop,
                @NonNull final OvercastCloudsBitmaps overcastCloudsBitmaps) {

        // Both references are checked before either field is set. The getters return exactly these
        // instances, with nothing copied.
        Validator.validateNotNull(snowFlakeDrop, "snowFlakeDrop");
        Validator.validateNotNull(overcastCloudsBitmaps, "overcastCloudsBitmaps");

        this.snowFlakeDrop = snowFlakeDrop;
        this.overcastCloudsBitmaps = overcastCloudsBitmaps;
    }

    public OvercastCloudsBitmaps getOvercastCloudsBitmaps() {
        return overcastCloudsBitmaps;
    }

    public Bitmap getSnowFlakeDrop() {
        return snowFlakeDrop;
    }
}
