package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.graphics.Bitmap;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.sun.SunBitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class contains the bitmaps needed to the clouds particle system. This bitmaps are
 * reusable by all the individual clouds.
 */
public class CloudsDayBitmaps implements Bitmaps {
    /**
     * Both cloud bitmaps are shared by every cloud animation built from them, so no single cloud
     * should alter or recycle them.
     */
    private final Bitmap backgroundCloud;
    private final Bitmap foregroundCloud;

    private final SunBitmaps sunBitmaps;

    /**
     * Constructor
     * @param backgroundCloud The {@link Bitmap} that represents the background cloud.
     * @param foregroundCloud The {@link Bitmap} that represents the foreground cloud.
     * @param sunBitmaps The bitmaps used in the sun particle system.
     */
    CloudsDayBitmaps(Bitmap backgroundCloud, Bitmap foregroundCloud, SunBitmaps sunBitmaps){
        // All three are required. They are filled in by the day loader once all of its loads have
        // succeeded.
        Validator.validateNotNull(backgroundCloud, "backgroundCloud");
        Validator.validateNotNull(foregroundCloud, "foregroundCloud");
        Validator.validateNotNull(sunBitmaps, "sunBitmaps");
        this.sunBitmaps = sunBitmaps;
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
     * Gets the {@link SunBitmaps}.
     * @return The {@link SunBitmaps} model.
     */
    public SunBitmaps getSunBitmaps() {
        return sunBitmaps;
    }
}
