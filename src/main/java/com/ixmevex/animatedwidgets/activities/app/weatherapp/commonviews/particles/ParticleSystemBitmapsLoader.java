/*
 * Base for loaders that produce a Bitmaps set for a particle system asynchronously. It holds the
 * parent view, a BitmapLoader and a ViewUtils for subclasses to use.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.lang.ref.WeakReference;

/**
 * An abstract class for providing loading logic for a {@see Bitmaps}.
 *
 * @param <B> The {@see Bitmaps} implementation.
 */
public abstract class ParticleSystemBitmapsLoader<B extends Bitmaps> {

    /**
     * The reference is weak so a pending loader does not keep the view alive, and subclasses must
     * handle get() returning null.
     */
    protected final WeakReference<View> parentViewWeakReference;
    protected final BitmapLoader bitmapLoader;
    protected final ViewUtils viewUtils;

    public ParticleSystemBitmapsLoader(final View view,
                                       final BitmapLoader bitmapLoader,
                                       final ViewUtils viewUtils) {
        Validator.validateNotNull(view, "parentView");
        Validator.validateNotNull(bitmapLoader, "bitmapLoader");
        Assertion.assertNotNull(viewUtils, "viewUtils");

        this.parentViewWeakReference = new WeakReference<>(view);
        this.bitmapLoader = bitmapLoader;
        this.viewUtils = viewUtils;
    }

    /**
     * Returns a task that completes with the loaded bitmaps or fails. An implementation may return
     * a task that has already failed.
     */
    public abstract Task<B> getBitmaps();
}
