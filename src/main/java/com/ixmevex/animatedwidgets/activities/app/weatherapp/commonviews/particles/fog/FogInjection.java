package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.fog;

import android.content.Context;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystem;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles.ParticleSystemBitmapsLoader;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.math.MathInjection;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.ui.UiUtilsInjection;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Helper class. For easy creation of fog particle system.
 */
public class FogInjection {

    /**
     * Create a {@link ParticleSystemBitmapsLoader} that loads the needed bitmaps for a {@link FogAnimation}
     * This bitmap loader loads asynchronously the bitmap by reading from the provided fogDrawable,
     * It returns these bitmaps in a {@link FogBitmaps}
     *
     * @param fogDrawable the fog drawable.
     * @param parentWidthPx the parent width in pixels.
     * @param parentView  the parent view where the particle system will be drawn.
     * @return the {@link ParticleSystemBitmapsLoader} specialisation configured to return bitmaps.
     */
    public static ParticleSystemBitmapsLoader<FogBitmaps> provideFogBitmapsLoader(int fogDrawable, int parentWidthPx, View parentView) {

        // Checked first because the view's context is read below.
        Validator.validateNotNull(parentView, "parentView");

        final ViewUtils viewUtils = UiUtilsInjection.provideViewUtils();
        // The loader gets the application context, not the view's own context.
        final BitmapLoader bitmapLoader = BitmapInjection.provideBitmapLoader(parentView.getContext().getApplicationContext());

        // The loader keeps the view only weakly, so getBitmaps can fail if the view is gone by the
        // time it runs.
        final ParticleSystemBitmapsLoader<FogBitmaps> fogBitmapsLoader = new FogBitmapsLoader(fogDrawable, parentWidthPx, parentView, bitmapLoader, viewUtils);
        return fogBitmapsLoader;
    }

    /**
     * Creates a fog {@link ParticleSystem} from the params.
     *
     * @param fogBitmaps  the bitmaps used by this system.
     * @param parentWidthPx the parent width (to know bounds for particle) in px.
     * @param applicationContext the applicationContext
     * @return the particle system which draws the fog.
     */
    public static ParticleSystem provideFogParticleSystem(FogBitmaps fogBitmaps, int parentWidthPx, Context applicationContext) {

        // fogBitmaps normally comes from the loader above. parentWidthPx is not checked and should
        // match the width used for loading, since clouds are centred on it while their sizes come
        // from the loaded bitmaps.
        Validator.validateNotNull(fogBitmaps, "fogBitmaps");
        Validator.validateNotNull(applicationContext, "applicationContext");

        final RandomUtil randomUtil = MathInjection.provideRandomUtil();

        final ParticleSystem particleSystem = new FogParticleSystem(fogBitmaps, parentWidthPx, randomUtil, applicationContext);
        return particleSystem;
    }
}
