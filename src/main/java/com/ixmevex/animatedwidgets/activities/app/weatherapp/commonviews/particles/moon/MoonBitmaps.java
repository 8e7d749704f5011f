package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.graphics.Bitmap;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.Bitmaps;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Moon bitmaps.
 *
 */
public class MoonBitmaps implements Bitmaps {

    private final Bitmap moon, moonGlow, shootingStar, glowingStar, starsBitmap;

    /**
     * Constructor
     *
     * @param moon        the moon bitmap. This can not be null.
     * @param moonGlow        the moon glow bitmap. This can not be null.
     * @param shootingStar the shooting star bitmap. This can not be null.
     * @param glowingStar the glowing star bitmap. This can not be null.
     * @param starsBitmap the stars bitmap. This can not be null.
     */
    MoonBitmaps(
            final Bitmap moon,
            final Bitmap moonGlow,
            final Bitmap shootingStar,
            final Bitmap glowingStar,
            final Bitmap starsBitmap) {
        // Construction fails on the first null bitmap, so a MoonBitmaps never exists with a
        // missing image.
        Validator.validateNotNull(moon, "moon");
        Validator.validateNotNull(moonGlow, "moonGlow");
        Validator.validateNotNull(shootingStar, "shootingStar");
        Validator.validateNotNull(glowingStar, "glowingStar");
        Validator.validateNotNull(starsBitmap, "starsBitmap");

        // The fields are final and assigned once, so the bitmaps stay the same for the life of
        // this object.
        this.moon = moon;
        this.moonGlow = moonGlow;
        this.shootingStar = shootingStar;
        this.glowingStar = glowingStar;
        this.starsBitmap = starsBitmap;
    }

    /**
     * Get the moon bitmap.
     *
     * @return the moon bitmap.
     */
    public Bitmap getMoon() {
        return this.moon;
    }

    /**
     * Get the moon glow bitmap.
     *
     * @return the moon glow bitmap.
     */
    public Bitmap getMoonGlow() {
        return this.moonGlow;
    }

    /**
     * Get the shooting star bitmap.
     *
     * @return the shooting star bitmap.
     */
    public Bitmap getShootingStar() {
        return this.shootingStar;
    }

    /**
     * Get the glowing star bitmap.
     *
     * @return the glowing star bitmap.
     */
    public Bitmap getGlowingStar() {

        return this.glowingStar;
    }

    /**
     * Get the stars bitmap.
     *
     * @return the stars bitmap.
     */
    public Bitmap getStarsBitmap() {
        return this.starsBitmap;
    }
}
