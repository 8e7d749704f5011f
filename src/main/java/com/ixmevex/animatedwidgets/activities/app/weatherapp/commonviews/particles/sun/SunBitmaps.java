/*
 * Carries the two loaded bitmaps for a plain sun, the disc and its rays, handed from a loader to
 * the particle-system factories.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SunBitmaps implements Bitmaps {

    private final Bitmap sun;
    private final Bitmap rays;

    SunBitmaps(@NonNull final Bitmap sun,
                         @NonNull final Bitmap rays) {
        // Each bitmap is null-checked before it is stored, and the getters just return the stored
        // references.
        Validator.validateNotNull(sun,"sun");
        Validator.validateNotNull(rays,"rays");
        this.sun = sun;
        this.rays = rays;
    }

    public  Bitmap getSun() {
        return sun;
    }

    Bitmap getRays() {
        return rays;
    }
}
