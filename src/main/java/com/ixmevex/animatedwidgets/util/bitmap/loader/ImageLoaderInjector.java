package com.ixmevex.animatedwidgets.util.bitmap.loader;

/**
 * Class useful to inject different components related to image loading.
 */
public class ImageLoaderInjector {

    /**
     * Provides an instance of {@link ImageLoader}.
     * This class is responsible of loading images.
     *
     * @return An instance of {@link ImageLoader}.
     */
    public static ImageLoader provideImageLoader() {
        // Returns a new ImageLoader on every call; BitmapInjection keeps the first one it
        // receives.
        return new ImageLoader();
    }
}
