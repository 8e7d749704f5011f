package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class that holds a list of {@link Bitmap} that are needed for rendering all the overcast clouds.
 */
@SuppressWarnings({"WeakerAccess"})
public class OvercastCloudsBitmaps implements Bitmaps {
    // Both bitmaps are set once and are never null. The getters return these same instances, not
    // copies.
    private final Bitmap backgroundCloud, foregroundCloud;

    /**
     * Creates new {@link OvercastCloudsBitmaps}
     * @param backgroundCloud - The background cloud {@link Bitmap}, must not be null
     * @param foregroundCloud - The foreground cloud {@link Bitmap}, must not be null
     */
    public OvercastCloudsBitmaps(final Bitmap backgroundCloud,
                                 final Bitmap foregroundCloud) {
        // Both arguments are validated before any field is assigned, so an instance never holds a
        // null bitmap.
        Validator.validateNotNull(backgroundCloud, "backgroundCloud");
        Validator.validateNotNull(foregroundCloud, "foregroundCloud");
        this.backgroundCloud = backgroundCloud;
        this.foregroundCloud = foregroundCloud;
    }

    /**
     * Gets the background cloud {@link Bitmap}
     * @return an instance of the background cloud {@link Bitmap}
     */
    public Bitmap getBackgroundCloud() {
        // This is the first result of the loader's whenAll, loaded from backgroundCloudResource.
        return this.backgroundCloud;
    }

    /**
     *  Gets the foreground cloud {@link Bitmap}
     * @return an instance of the foreground cloud {@link Bitmap}
     */
    public Bitmap getForegroundCloud() {
        return this.foregroundCloud;
    }
}
