package com.ixmevex.animatedwidgets.util.bitmap;

import android.content.Context;

import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoaderInjector;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class is responsible of injecting the different components used to load bitmaps.
 */
public class BitmapInjection {

    /**
     * One loader shared by every caller for the rest of the process.
     */
    private static BitmapLoader bitmapLoader;

    /**
     * Provides a {@link BitmapLoader}.
     * The class is responsible of loading bitmaps.
     * @return The bitmap loader.
     */
    public static BitmapLoader provideBitmapLoader(Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");

        // Only the first call builds the loader; later calls get the same instance, whatever
        // context they pass.
        if (bitmapLoader == null) {
            ImageLoader imageLoader = ImageLoaderInjector.provideImageLoader(applicationContext);
            bitmapLoader = new BitmapLoader(imageLoader);
        }
        return bitmapLoader;
    }
}
