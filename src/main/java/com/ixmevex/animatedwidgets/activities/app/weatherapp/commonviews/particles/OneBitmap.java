package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.graphics.Bitmap;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A concrete implementation of {@see Bitmaps} which hold only one bitmap.
 */
public class OneBitmap implements Bitmaps {

    private final Bitmap bitmap;

    /**
     * A null bitmap is rejected here, so getBitmap always has a value to return.
     */
    OneBitmap(final Bitmap bitmap) {
        Validator.validateNotNull(bitmap, "bitmap");
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
