/*
 * Adds one lightning bitmap to the rain bundle. The rain drop and overcast cloud bitmaps are taken
 * from an existing RainBitmaps through the parent's copy constructor, and a null lightning bitmap
 * is rejected.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.precipitation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class LightingBitmaps extends RainBitmaps {

    private final Bitmap lighting;

    @NonNull
    public Bitmap getLighting() {
        return lighting;
    }

    LightingBitmaps(@NonNull final Bitmap lighting,
                    @NonNull final RainBitmaps rainBitmaps) {
        super(rainBitmaps);
        Validator.validateNotNull(lighting, "lighting");
        this.lighting = lighting;

    }
}
