package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.moon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleAnimation;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;

/**
 * Class that represents a moon particle system.
 *
 */
public class MoonParticleSystem implements ParticleSystem {

    private static final String TAG = "SunParticleSystem";

    /**
     * This is the number of glowing stars. Each one gets its own random position, scale and
     * timing.
     */
    private static final int GLOWING_STARS = 20;

    private final ParticleAnimation moonAnimation;
    private final ParticleAnimation starsAnimation;
    private final ParticleAnimation shootingStarAnimation;
    /**
     * This is not final because it is assigned in addGlowingStars. That method runs from the
     * constructor, so the list exists before any update or draw.
     */
    private ArrayList<ParticleAnimation> glowingStars;

    private void addGlowingStars(final Bitmap glowingStarBitmap,
                                 final int parentWidth,
                                 final int parentHeight,
                                 final Context applicationContext) {
        Log.v(TAG, "addGlowingStars: ");
        Validator.validateNotNull(glowingStarBitmap, "glowingStarBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");
        // A new list replaces any earlier one, so repeated calls do not add to it.
        this.glowingStars = new ArrayList<>();
        for(int i = 0; i<GLOWING_STARS; i++) {
            final GlowingStarAnimation glowingStarAnimation = MoonInjection.provideGlowingStarAnimation(
                    glowingStarBitmap, parentWidth, parentHeight, applicationContext);
            this.glowingStars.add(glowingStarAnimation);
        }
    }

    /**
     * Constructor
     *
     * @param parentWidth the parent view width.
     * @param parentHeight the parent view height.
     * @param moonBitmap the moon bitmap. This cannot be null.
     * @param moonGlowBitmap the moon glow bitmap. This cannot be null.
     * @param shootingStarBitmap the shooting star bitmap. This cannot be null.
     * @param glowingStarBitmap the glowing star bitmap. This cannot be null.
     * @param starsBitmap the stars bitmap. This cannot be null.
     * @param rightAligned true if the moon is aligned right; otherwise false.
     * @param applicationContext the application context. This cannot be null.
     */
    MoonParticleSystem(
            final int parentWidth,
            final int parentHeight,
            final Bitmap moonBitmap,
            final Bitmap moonGlowBitmap,
            final Bitmap shootingStarBitmap,
            final Bitmap glowingStarBitmap,
            final Bitmap starsBitmap,
            final boolean rightAligned,
            final Context applicationContext) {
        Log.v(TAG, "MoonParticleSystem: ");
        Validator.validateNotNull(moonBitmap, "moonBitmap");
        Validator.validateNotNull(moonGlowBitmap, "moonGlowBitmap");
        Validator.validateNotNull(shootingStarBitmap, "shootingStarBitmap");
        Validator.validateNotNull(glowingStarBitmap, "glowingStarBitmap");
        Validator.validateNotNull(starsBitmap, "starsBitmap");
        // All animations are created here. Update and draw assume none of them is null.
        this.moonAnimation = new MoonAnimation(moonBitmap, moonGlowBitmap, parentWidth, rightAligned);
        this.shootingStarAnimation = new ShootingStarAnimation(shootingStarBitmap, parentWidth, parentHeight);
        addGlowingStars(glowingStarBitmap, parentWidth, parentHeight, applicationContext);
        this.starsAnimation = new StarsAnimation(starsBitmap);
    }

    private void updateGlowingStars(final long timeElapsed) {
        for (final ParticleAnimation glowingStar : this.glowingStars) {
            glowingStar.update(timeElapsed);
        }
    }

    private void drawGlowingStars(final Canvas canvas) {
        for (final ParticleAnimation glowingStar : this.glowingStars) {
            glowingStar.draw(canvas);
        }
    }

    /**
     * Every animation receives the same elapsed time and derives its own loop from it with a
     * modulo.
     */
    @Override
    public void update(final long timeElapsed) {
        this.starsAnimation.update(timeElapsed);
        this.moonAnimation.update(timeElapsed);
        this.shootingStarAnimation.update(timeElapsed);
        updateGlowingStars(timeElapsed);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Drawing goes from back to front: the stars background, then the glowing stars, the moon
        // with its glow, and the shooting star on top.
        this.starsAnimation.draw(canvas);
        drawGlowingStars(canvas);
        this.moonAnimation.draw(canvas);
        this.shootingStarAnimation.draw(canvas);
    }
}
