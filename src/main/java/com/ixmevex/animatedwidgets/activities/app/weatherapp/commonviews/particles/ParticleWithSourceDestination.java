/*
 * Draws only the part of a bitmap that lies inside a canvas-sized rectangle. Callers move the
 * particle with the offset setters, call update() to recompute the visible source and destination
 * rectangles, then call draw(). draw() paints nothing when the bitmap is entirely off the canvas.
 * Every rectangle is allocated once and reused on each update.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class ParticleWithSourceDestination {

    private final Bitmap bitmap;
    private final Paint paint;
    private final Rect bitmapSource;
    /**
     * The visible area in canvas coordinates, multiplied by scale when scale is not 1.
     */
    private final RectF dst;
    private final RectF src;
    /**
     * The bitmap's bounds at (left, top). update() moves this rectangle but never resizes it.
     */
    private final RectF fullBitmapSrc;
    private float newSrcLeftCache;
    private float newSrcTopCache;
    private float left;
    private float top;
    private float scale;
    /**
     * The clip area, from (0, 0) to the canvas size given at construction.
     */
    private final RectF canvasSrc;
    private boolean shouldDrawBitmap;

    public ParticleWithSourceDestination(final Bitmap bitmap, final float left, final float top, final int canvasWidth, final int canvasHeight) {
        Validator.validateNotNull(bitmap, "bitmap");

        this.left = left;
        this.top = top;
        this.paint = new Paint();
        this.bitmap = bitmap;
        this.canvasSrc = new RectF(0f, 0f, canvasWidth, canvasHeight);
        this.fullBitmapSrc = new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        this.src = new RectF();
        this.bitmapSource = new Rect();
        this.dst = new RectF();
        this.shouldDrawBitmap = false;
        this.scale = 1;
    }

    /**
     * The offset setters only store the position. Nothing is recomputed until update() runs.
     */
    public ParticleWithSourceDestination offsetToNewLeft(final float left) {
        this.left = left;
        return this;
    }

    public ParticleWithSourceDestination offsetToNewTop(final float top) {
        this.top = top;
        return this;
    }

    public ParticleWithSourceDestination offsetToNew(final float left, final float top) {
        this.left = left;
        this.top = top;
        return this;
    }

    public void setTint(final int color) {
        final LightingColorFilter colorFilter = new LightingColorFilter(color, 1);
        this.paint.setColorFilter(colorFilter);
    }

    /**
     * Returns the unscaled width, since scale only affects the destination.
     */
    public int getParticleWidth() {
        return this.bitmap.getWidth();
    }

    /**
     * For example, a 100x50 bitmap at left -30, top 10 on a 200x200 canvas intersects the canvas
     * at (0,10)-(70,60). The source is then (30,0)-(100,50), the bitmap's right 70 px.
     */
    public void update() {
        this.fullBitmapSrc.offsetTo(this.left, this.top);

        // setIntersect returns false when the rectangles do not overlap, and that value turns
        // drawing off.
        this.shouldDrawBitmap = this.dst.setIntersect(this.fullBitmapSrc, this.canvasSrc);
        if (this.shouldDrawBitmap) {
            this.newSrcLeftCache = this.dst.left - this.fullBitmapSrc.left;
            this.newSrcTopCache = this.dst.top - this.fullBitmapSrc.top;

            this.src.set(this.newSrcLeftCache, this.newSrcTopCache,
                    this.newSrcLeftCache + this.dst.width(),
                    this.newSrcTopCache + this.dst.height());

            // Scaling is about the canvas origin, not the particle, so at scale 2 a rectangle at
            // (10,10)-(20,20) becomes (20,20)-(40,40).
            if (this.scale != 1) {
                this.dst.set(this.dst.left * this.scale, this.dst.top * this.scale,
                        this.dst.right * this.scale, this.dst.bottom * this.scale);
            }
            // The drawBitmap overload used in draw takes an integer Rect as its source, so the
            // float source is rounded to whole pixels.
            this.src.round(bitmapSource);
        } else {
            // Both rectangles are zeroed so no stale bounds remain while the particle is off the
            // canvas.
            this.src.set(0, 0, 0, 0);
            this.dst.set(0, 0, 0, 0);
        }
    }

    public ParticleWithSourceDestination setAlpha(final int alpha) {
        this.paint.setAlpha(alpha);
        return this;
    }

    public ParticleWithSourceDestination setScale(final float scale) {
        this.scale = scale;
        return this;
    }

    public void draw(final Canvas canvas) {
        if (this.shouldDrawBitmap) {
            canvas.drawBitmap(this.bitmap, this.bitmapSource, dst, this.paint);
        }
    }
}
