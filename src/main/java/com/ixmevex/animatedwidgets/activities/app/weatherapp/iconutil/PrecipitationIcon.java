/*
 * Picks one of five precipitation drawables from an amount in millimetres and loads it into an
 * ImageView through the injected ImageLoader, resized from dimension resources. A null amount
 * hides the view instead of loading anything.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Utility class that universally works to present
 * a precipitation icon.
 */

public class PrecipitationIcon {

    private final ImageLoader imageLoader;

    /**
     * Hidden constructor for the class.
     * @param imageLoader - the image loader
     */
    PrecipitationIcon(final ImageLoader imageLoader) {
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
    }

    /**
     * Loads into the given
     * image view an icon corresponding to the given quantity.
     */
    public void loadPrecipitationIcon(
            final Double mmWhatIsThePrecipitation,
            final ImageView ImageViewToLoadTheIcon,
            final int dimenResourceIdForWidth,
            final int dimenResourceIdForHeight) {

        // Only the view is checked here, because the amount may be null and is handled below.
        Validator.validateNotNull(ImageViewToLoadTheIcon, "into");

        final int imageResourceId;
        if (mmWhatIsThePrecipitation == null) {
            // INVISIBLE keeps the view's space in the layout. Any image loaded earlier stays in
            // the view but is hidden.
            ImageViewToLoadTheIcon.setVisibility(View.INVISIBLE);
            return;
        }
        else {
            // Needed because an earlier call with a null amount may have hidden this view.
            ImageViewToLoadTheIcon.setVisibility(View.VISIBLE);
            imageResourceId = getDrawableFor(mmWhatIsThePrecipitation);

            imageLoader
                    .load(imageResourceId)
                    .resizeWithValuesFromDimen(dimenResourceIdForWidth, dimenResourceIdForHeight)
                    .into(ImageViewToLoadTheIcon);
        }
    }

    @DrawableRes
    private int getDrawableFor(final double mmOfPrecipitation) {

        int imageResourceId = R.drawable.ic_precipitation_none;
        // Upper bounds are inclusive: 0.01 gives none, 0.3 slight, 4 moderate, 8 heavy and 8.5
        // very high. Zero and negative amounts fall into none.
        if(mmOfPrecipitation <= 0.01) {
            imageResourceId = R.drawable.ic_precipitation_none;
        }
        else if(mmOfPrecipitation <= 0.5) {
            imageResourceId = R.drawable.ic_precipitation_slight;
        }
        else if(mmOfPrecipitation <= 4) {
            imageResourceId = R.drawable.ic_precipitation_moderate;
        }
        else if(mmOfPrecipitation <= 8) {
            imageResourceId = R.drawable.ic_precipitation_heavy;
        }
        else {
            imageResourceId = R.drawable.ic_precipitation_very_high;
        }
        return imageResourceId;
    }
}
