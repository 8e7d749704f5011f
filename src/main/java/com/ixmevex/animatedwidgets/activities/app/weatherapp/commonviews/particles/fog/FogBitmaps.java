package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.fog;

import android.graphics.Bitmap;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class that holds bitmaps used by fog particle system.
 * Create this class by using {@link FogBitmapsLoader}.
 */
public class FogBitmaps implements Bitmaps {

    /**
     * Both bitmaps are required non-null and never change after construction; FogParticleSystem
     * hands the same bitmap to several clouds.
     */
    private final Bitmap fullWidthBitmap;
    private final Bitmap halfWidthBitmap;

    FogBitmaps(Bitmap fullWidthBitmap, Bitmap halfWidthBitmap){
        Validator.validateNotNull(fullWidthBitmap, "fullWidthBitmap");
        Validator.validateNotNull(halfWidthBitmap, "halfWidthBitmap");

        this.fullWidthBitmap = fullWidthBitmap;
        this.halfWidthBitmap = halfWidthBitmap;
    }

    /**
     * Gets the full width bitmap used in particle system.
     *
     * @return the bitmap.
     */
    Bitmap getFullWidthBitmap() {
        return this.fullWidthBitmap;
    }

    /**
     * Gets the half width bitmap, used in particle system.
     *
     * @return the bitmap.
     */
    Bitmap getHalfWidthBitmap() {
        return this.halfWidthBitmap;
    }
}
