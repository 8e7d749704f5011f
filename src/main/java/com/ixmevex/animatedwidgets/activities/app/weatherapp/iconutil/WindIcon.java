package com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Utility class that universally works to present
 * a wind icon.
 */

public class WindIcon {

    private final ImageLoader imageLoader;

    /**
     * Hidden constructor for the class.
     * @param imageLoader - the image loader
     */
    WindIcon(final ImageLoader imageLoader) {
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
    }

    /**
     * Loads into the given image view a wind icon.
     */
    public void loadWindIcon(
            final ImageView ImageViewToLoadTheIcon,
            final int dimenResourceIdForWidth,
            final int dimenResourceIdForHeight) {

        Validator.validateNotNull(ImageViewToLoadTheIcon, "into");
        // The drawable is always the same and does not depend on wind speed or direction.
        final int imageResourceId = getDrawableForWind();
        imageLoader.load(imageResourceId).
                resizeWithValuesFromDimen(dimenResourceIdForWidth, dimenResourceIdForHeight).
                into(ImageViewToLoadTheIcon);
    }

    @DrawableRes
    private int getDrawableForWind() {
        return R.drawable.ic_wind_circle_n;
    }
}
