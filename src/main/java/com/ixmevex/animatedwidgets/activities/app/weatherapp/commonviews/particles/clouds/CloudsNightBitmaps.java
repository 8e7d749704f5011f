package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon.MoonBitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class contains the bitmaps needed to the clouds particle system. This bitmaps are
 * reusable by all the individual clouds.
 */
public class CloudsNightBitmaps implements Bitmaps {
    /**
     * Shared by every cloud drawn from this set. The moon bitmaps are kept with them so one load
     * yields everything the night scene needs.
     */
    private final Bitmap backgroundCloud;
    private final Bitmap foregroundCloud;
    private final MoonBitmaps moonBitmaps;

    /**
     * Constructor
     * @param backgroundCloud The {@link Bitmap} that represents the background cloud.
     * @param foregroundCloud The {@link Bitmap} that represents the foreground cloud.
     * @param moonBitmaps The bitmaps used in the moon particle system.
     */
    CloudsNightBitmaps(Bitmap backgroundCloud, Bitmap foregroundCloud,
                       MoonBitmaps moonBitmaps){
        // All three are required. They are filled in by the night loader once all of its loads
        // have succeeded.
        Validator.validateNotNull(backgroundCloud, "backgroundCloud");
        Validator.validateNotNull(foregroundCloud, "foregroundCloud");
        Validator.validateNotNull(moonBitmaps, "moonBitmaps");
        this.moonBitmaps = moonBitmaps;
        this.backgroundCloud = backgroundCloud;
        this.foregroundCloud = foregroundCloud;
    }

    /**
     * Gets the background cloud.
     */
    public Bitmap getBackgroundCloud() {
        return backgroundCloud;
    }

    /**
     * Gets the foreground cloud.
     */
    public Bitmap getForegroundCloud() {
        return foregroundCloud;
    }

    /**
     * Gets the {@link MoonBitmaps}.
     * @return The {@link MoonBitmaps} model.
     */
    public MoonBitmaps getMoonBitmaps() {
        return moonBitmaps;
    }
}
