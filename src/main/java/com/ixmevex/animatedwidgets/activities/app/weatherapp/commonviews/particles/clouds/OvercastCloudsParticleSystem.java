package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.clouds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * {@link ParticleSystem} implementation for overcast weather. The clouds are made of four particles:
 * two foreground clouds moving over two mirrored background clouds.
 */
public class OvercastCloudsParticleSystem implements ParticleSystem{
    private final static String TAG = "OvercastCloudsParticleSystem";
    private OvercastCloudsAnimation overcastCloudsAnimation;
    private Bitmap cloudBitmap;
    private final Context applicationContext;
    private final int parentWidth;

    /**
     * Adds the clouds animations i.e. an {@link OvercastCloudsAnimation}
     */
    private void addCloudsAnimations() {
        Log.v(TAG, "addCloudsAnimations: ");
        // The background cycle is 100000 ms, which makes the foreground cycle 140000 ms.
        // Background clouds start at y 0, so they sit at the top of the view.
        overcastCloudsAnimation = new OvercastCloudsAnimation(
                cloudBitmap,
                parentWidth,
                100000,
                0,
                applicationContext);
    }

    /**
     * Class constructor
     * @param parentWidth - The width of the parent view in px
     * @param cloudBitmap - A {@link Bitmap} representing the cloud.
     * @param applicationContext - A {@link Context} object
     */
    /*package*/ OvercastCloudsParticleSystem(final int parentWidth, final Bitmap cloudBitmap, final Context applicationContext) {
        Log.v(TAG, "OvercastCloudsParticleSystem: ");
        Validator.validateNotNull(cloudBitmap, "cloudBitmap");
        Validator.validateNotNull(applicationContext, "applicationContext");
        this.cloudBitmap = cloudBitmap;
        this.applicationContext = applicationContext;
        this.parentWidth = parentWidth;
        // This must come after the field assignments, because the animation is built from
        // cloudBitmap, parentWidth and applicationContext.
        this.addCloudsAnimations();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(final long deltaMs) {
        // deltaMs is passed straight through. The animation reduces it modulo each cycle, so it
        // acts as a running time, not a step.
        overcastCloudsAnimation.update(deltaMs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(final Canvas canvas) {
        overcastCloudsAnimation.draw(canvas);
    }

    /**
     * The clouds don't use sky space fully. So, other particle systems have
     * space to be located under the foremost clouds. This method returns the
     * position of the imaginary border under which their space is located.
     * @return an integer that represents the bottom position of the clouds in the y axis
     */
    public int getCloudsBottomPosition() {
        Log.v(TAG, "getCloudsBottomPosition: ");
        // The value lies 45 dp above the foreground clouds' bottom edge. Systems placed there
        // therefore overlap the clouds slightly.
        return this.overcastCloudsAnimation.getCloudBottomPosition();
    }
}
