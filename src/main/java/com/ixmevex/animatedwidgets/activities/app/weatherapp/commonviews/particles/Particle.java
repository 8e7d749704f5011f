/*
 * A drawable sprite whose state callers set beforehand: position, rotation, scale and their
 * pivots, tint and alpha. draw() rebuilds a Matrix from that state and paints the bitmap onto the
 * canvas. Scale is applied first around its pivot, then rotation around its pivot, then the
 * translation to (x, y), so both pivots are given relative to the bitmap before it is moved. The
 * Paint and Matrix are created once and reused for every draw.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

/**
 * A drawable particle which draw a {@See Bitmap} to a {@See Canvas}.
 */
public class Particle {
    private static final String TAG = "Particle";
    protected final Bitmap bitmap;
    protected final Paint paint;
    protected float x = 0;
    protected float y = 0;
    protected float degrees = 0;
    protected float scale = 1f;
    /**
     * Package-visible so that a subclass in this package can rebuild it in its own draw.
     */
    final Matrix matrix;
    private float rotateAroundX;
    private float rotateAroundY;
    float scaleAroundX;
    float scaleAroundY;

    public Particle(final Bitmap bitmap) {
        Log.d(TAG, "Particle: ");

        this.paint = new Paint();
        this.bitmap = bitmap;
        this.matrix = new Matrix();
        this.rotateAroundX = 0;
        this.rotateAroundY = 0;
        this.scaleAroundX = 0;
        this.scaleAroundY = 0;
    }

    public void setTint(final int color) {
        // LightingColorFilter multiplies each RGB channel by the matching channel of color, then
        // adds the int 1 (a blue offset of one). White therefore leaves the bitmap nearly
        // unchanged, and 0xFF0000 keeps only red.
        LightingColorFilter colorFilter = new LightingColorFilter(color, 1);
        this.paint.setColorFilter(colorFilter);
    }

    public void setAlpha(final int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void updatePosition(final float x, final float y) {
        this.x = x;
        this.y = y;
    }


    public void updateX(final float x) {
        this.x = x;
    }

    public void updateY(final float y) {
        this.y = y;
    }

    public void setRotate(final float degrees) {
        this.degrees = degrees;
    }

    public void setPivotPointForRotation(final float rotateAroundX, final float rotateAroundY) {
        this.rotateAroundX = rotateAroundX;
        this.rotateAroundY = rotateAroundY;
    }

    public void setPivotPointForScale(final float scaleAroundX, final float scaleAroundY) {
        this.scaleAroundY = scaleAroundY;
        this.scaleAroundX = scaleAroundX;
    }

    public void setScale(final float scale) {
        this.scale = scale;
    }

    public void draw(final Canvas canvas) {
        // Reset on each call so that transforms from the previous frame do not pile up.
        this.matrix.reset();

        // Identity scale and zero rotation skip their matrix step, and the result is the same.
        if (this.scale != 1f) {
            this.matrix.postScale(this.scale, this.scale, this.scaleAroundX, this.scaleAroundY);
        }

        if (this.degrees != 0) {
            this.matrix.postRotate(this.degrees, this.rotateAroundX, this.rotateAroundY);
        }

        this.matrix.postTranslate(x, y);

        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
    }

    /**
     * Returns the scaled size truncated toward zero, so a 30 px bitmap reports 45 at scale 1.5 and
     * 9 at scale 0.33. Rotation is not taken into account.
     */
    public int getParticleHeight() {
        Log.v(TAG, "getParticleHeight");
        return (int) (this.bitmap.getHeight() * this.scale);
    }

    public int getParticleWidth() {
        Log.v(TAG, "getParticleWidth: ");
        return (int) (this.bitmap.getWidth() * this.scale);
    }
}
