package com.ixmevex.animatedwidgets.util.bitmap.loader;

import android.content.Context;

/**
 * Class useful to inject different components related to image loading.
 */
public class ImageLoaderInjector {

    /**
     * Provides an instance of {@link ImageLoader}.
     * This class is responsible of loading images.
     *
     * @param context any context; the loader keeps its application context.
     * @return An instance of {@link ImageLoader}.
     */
    public static ImageLoader provideImageLoader(Context context) {
        // Returns a new ImageLoader on every call; BitmapInjection keeps the first one it
        // receives.
        return new ImageLoader(context.getApplicationContext());
    }
}
