/*
 * A particle that draws its bitmap flipped horizontally. It uses scale and its pivot but ignores
 * rotation.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

/**
 * A {@see Particle} that mirror it's bitmap on X axes.
 */
public class ParticleWithMirroredBitmap extends Particle {
    private static final String TAG = "ParticleWithMirroredBitmap";

    public ParticleWithMirroredBitmap(final Bitmap bitmap) {
        super(bitmap);
        Log.v(TAG, "ParticleWithMirroredBitmap: ");
    }

    @Override
    public void draw(final Canvas canvas) {
        this.matrix.reset();
        // The negative x scale flips the image across the scale pivot, and the translation adds
        // the scaled width back. For example, width 40, scale 1 and pivot 0 flip the image to
        // -40..0, and the shift places it at x..x+40.
        this.matrix.postScale(-scale, scale, this.scaleAroundX, this.scaleAroundY);
        this.matrix.postTranslate(this.x + (bitmap.getWidth() * scale), this.y);

        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
    }
}
