package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class that holds the {@link Bitmap} that is needed for rendering a single overcast element.
 */
public class OvercastBitmaps implements Bitmaps {
    /**
     * Set once and never null. The getter returns this same instance, so every caller shares one
     * bitmap.
     */
    private final Bitmap overcastBitmap;

    /**
     * Creates new {@link OvercastBitmaps}
     * @param overcastBitmap - The overcast {@link Bitmap}, must not be null
     */
    /*package*/ OvercastBitmaps(final Bitmap overcastBitmap) {
        // Null is rejected here, so getOvercastBitmap can be used without a null check.
        Validator.validateNotNull(overcastBitmap, "overcastBitmap");
        this.overcastBitmap = overcastBitmap;
    }

    /**
     * Gets the overcast {@link Bitmap}
     * @return an instance of the overcast {@link Bitmap}
     */
    public Bitmap getOvercastBitmap() {
        return overcastBitmap;
    }
}
