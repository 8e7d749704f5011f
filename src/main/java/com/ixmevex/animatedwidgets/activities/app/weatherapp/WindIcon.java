package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import androidx.annotation.NonNull;
import android.widget.ImageView;

import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Loads one fixed wind image into a view at a size read from dimension resources.
 */
public class WindIcon {

    @NonNull
    private final ImageLoader imageLoader;

    WindIcon(@NonNull final ImageLoader imageLoader) {
        Validator.validateNotNull(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
    }

    public void loadWindIcon(@NonNull final ImageView into, int resourceHeightId, int resourceWidthId) {

        Validator.validateNotNull(into, "into");

        // Width id goes before height id here, the reverse of this method's parameters, so
        // callers must not swap them.
        this.imageLoader
                .load(R.drawable.ic_wind_circle_n)
                .resizeWithValuesFromDimen(resourceWidthId, resourceHeightId)
                .into(into);

    }
}
