package com.ixmevex.animatedwidgets.util.bitmap.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

/**
 * Image loader class, useful to load images. Loads run through Glide and finish asynchronously
 * on the main thread.
 */
public class ImageLoader {

    private final Context context;

    /**
     * @param context The context the loads run in; the application context outlives every view.
     */
    public ImageLoader(final Context context) {
        Assertion.assertNotNull(context, "context");
        this.context = context;
    }

    /**
     * The context the loads run in.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Creates a Glide request that loads the given drawable resource.
     *
     * @param imageResourceValue The image resource.
     * @return An {@link ImageRequestCreator}.
     */
    public ImageRequestCreator load(@DrawableRes final int imageResourceValue) {
        // The context's Resources are kept to turn dimension ids into pixel sizes in
        // resizeWithValuesFromDimen.
        return new ImageRequestCreator(Glide.with(context).load(imageResourceValue),
                context.getResources());
    }


    /**
     * Helper class to create requests.
     */
    public static class ImageRequestCreator {

        private RequestBuilder<Drawable> drawableRequestBuilder;
        private final Resources resources;

        /**
         * Default constructor.
         *
         * @param drawableRequestBuilder The Glide drawable.
         * @param resources              The resources used to read dimensions.
         */
        public ImageRequestCreator(RequestBuilder<Drawable> drawableRequestBuilder, Resources resources) {
            Assertion.assertNotNull(drawableRequestBuilder, "drawableRequestBuilder");
            Assertion.assertNotNull(resources, "resources");
            this.drawableRequestBuilder = drawableRequestBuilder;
            this.resources = resources;
        }

        /**
         * Sets an {@link ImageView} inside which the image will be shown.
         *
         * @param imageView The image view.
         */
        public void into(ImageView imageView) {
            drawableRequestBuilder.into(imageView);
        }

        /**
         * Overrides the size of the image with values read from dimension resources.
         *
         * @param widthDimenResourceId  The width dimension.
         * @param heightDimenResourceId The height dimension.
         * @return This, useful to chain different calls.
         */
        public ImageRequestCreator resizeWithValuesFromDimen(
                final int widthDimenResourceId,
                final int heightDimenResourceId) {

            // getDimension returns pixels as a float and the cast truncates, so 48.75px becomes
            // 48; an unknown id throws Resources.NotFoundException.
            int width = (int) resources.getDimension(widthDimenResourceId);
            int height = (int) resources.getDimension(heightDimenResourceId);

            drawableRequestBuilder = drawableRequestBuilder.override(width, height);

            return this;
        }
    }
}
