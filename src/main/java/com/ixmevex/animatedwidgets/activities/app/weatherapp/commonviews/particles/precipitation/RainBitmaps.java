/*
 * Holds, in final fields, the rain drop bitmap and the overcast clouds bundle. The copy
 * constructor lets a subclass such as LightingBitmaps take an already loaded pair, and the other
 * constructor rejects a null value for either field.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds.OvercastCloudsBitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * An implementation of {@link Bitmaps} which holds {@link Bitmap}s to render rain particles and
 * overcast cloud.
 *
 */
public class RainBitmaps implements Bitmaps {


    /**
     * Set once by a constructor and returned as is by its getter.
     */
    private final Bitmap rainDrop;
    private final OvercastCloudsBitmaps overcastCloudsBitmaps;

    @NonNull
    public Bitmap getRainDrop() {
        return rainDrop;
    }

    @NonNull
    public OvercastCloudsBitmaps getOvercastCloudsBitmaps() {
        return overcastCloudsBitmaps;
    }

    /**
     * Copies only the references, so both instances share the same Bitmap and clouds objects. The
     * source object must not be null.
     */
    RainBitmaps(@NonNull final RainBitmaps rainBitmaps) {
        Validator.validateNotNull(rainBitmaps, "rainBitmaps");

        this.rainDrop = rainBitmaps.getRainDrop();
        this.overcastCloudsBitmaps = rainBitmaps.getOvercastCloudsBitmaps();
    }

    /**
     * Used by the loader once both loads have succeeded. Each argument is checked separately, so a
     * null fails with that argument's name.
     */
    RainBitmaps(@NonNull final Bitmap rainDrop,
                @NonNull final OvercastCloudsBitmaps overcastCloudsBitmaps) {
        Validator.validateNotNull(rainDrop, "rainDrop");
        Validator.validateNotNull(overcastCloudsBitmaps, "overcastCloudsBitmaps");

        this.rainDrop = rainDrop;
        this.overcastCloudsBitmaps = overcastCloudsBitmaps;
    }
}
