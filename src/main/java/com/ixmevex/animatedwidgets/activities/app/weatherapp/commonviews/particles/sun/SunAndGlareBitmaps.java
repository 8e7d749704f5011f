/*
 * Holds the glare bitmap next to the sun and rays bitmaps kept by the superclass, forming the
 * single result of the sun-and-glare loader.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SunAndGlareBitmaps extends SunBitmaps {
    private final Bitmap glare;

    SunAndGlareBitmaps(@NonNull final Bitmap sun,
                              @NonNull final Bitmap glare,
                              @NonNull final Bitmap sunRays) {
        super(sun,sunRays);
        // Only glare is checked here, because the superclass constructor already checks sun and
        // rays.
        Validator.validateNotNull(glare,"glare");
        this.glare = glare;
    }

    Bitmap getGlare() {
        return glare;
    }
}
