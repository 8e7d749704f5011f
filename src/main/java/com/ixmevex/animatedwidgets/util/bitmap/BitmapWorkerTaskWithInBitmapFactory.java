package com.ixmevex.animatedwidgets.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

/**
 * Static factory with no state of its own. Every overload builds a new BitmapLoader, so no two
 * tasks share a loader.
 */
public class BitmapWorkerTaskWithInBitmapFactory {

    private static final String TAG = "BitmapWorkerTaskFactory";

    /**
     * Method used to create a new instance of {@link BitmapWorkerTaskWithInBitmap}.
     *
     * @param imageView       The reference to the image view which content will be loaded with the bitmap.
     * @param data            The resource id of the image.
     * @param res             The application resources associated with the image.
     * @param reqWidth        The width we want to image to have.
     * @param reqHeight       The height we want to image to have.
     * @param bitmapCommand   The bitmap command used to create the image.
     * @param reusableBitmap  it is a bitmap previously used that can be used as {@link android.graphics.BitmapFactory.Options#inBitmap}
     * @return                An instance of {@link BitmapWorkerTaskWithInBitmap}.
     */
    public static BitmapWorkerTaskWithInBitmap create(final ImageView imageView, final int data, final Resources res, final int reqWidth, final int reqHeight, final Bitmap reusableBitmap, final BitmapCommand bitmapCommand) {

        Log.v(TAG, "In create");

        final BitmapLoader bitmapLoader = new BitmapLoader();

        // Arguments keep this method's parameter order, with the new loader inserted between data
        // and res. Width goes before height, as in the signature.
        return new BitmapWorkerTaskWithInBitmap(imageView,
                data,
                bitmapLoader,
                res,
                reqWidth,
                reqHeight,
                reusableBitmap,
                bitmapCommand);
    }

    /**
     * Method used to create a new instance of {@link BitmapWorkerTaskWithInBitmap}.
     *
     * @param imageView             The reference to the image view which content will be loaded with the bitmap.
     * @param data                  The resource id of the image.
     * @param res                   The application resources associated with the image.
     * @param bitmapCommand          The bitmap command used to create the image.
     * @param reusableBitmap        it is a bitmap previously used that can be used as {@link android.graphics.BitmapFactory.Options#inBitmap}
     * @return                      An instance of {@link BitmapWorkerTaskWithInBitmap}.
     */
    public static BitmapWorkerTaskWithInBitmap create(final ImageView imageView, final int data, final Resources res, final Bitmap reusableBitmap, final BitmapCommand bitmapCommand) {

        // Without reqWidth and reqHeight this overload uses the task constructor that takes no
        // requested size, rather than passing placeholder values.
        Log.v(TAG, "In create");

        final BitmapLoader bitmapLoader = new BitmapLoader();

        return new BitmapWorkerTaskWithInBitmap(imageView,
                data,
                bitmapLoader,
                res,
                reusableBitmap,
                bitmapCommand);
    }

    /**
     * Method used to create a new instance of {@link BitmapWorkerTaskWithInBitmap}.
     *
     * @param imageView       The reference to the image view which content will be loaded with the bitmap.
     * @param data            The resource id of the image.
     * @param res             The application resources associated with the image.
     * @param reqWidth        The width we want to image to have.
     * @param reqHeight       The height we want to image to have.
     * @param reusableBitmap  it is a bitmap previously used that can be used as {@link android.graphics.BitmapFactory.Options#inBitmap}
     * @return                An instance of {@link BitmapWorkerTaskWithInBitmap}.
     */
    public static BitmapWorkerTaskWithInBitmap create(final ImageView imageView, final int data, final Resources res, final int reqWidth, final int reqHeight, final Bitmap reusableBitmap) {

        Log.v(TAG, "In create");

        final BitmapLoader bitmapLoader = new BitmapLoader();

        // The bitmap command is passed as null. This overload and the last one are the only ones
        // that never supply a command.
        return new BitmapWorkerTaskWithInBitmap(imageView,
                data,
                bitmapLoader,
                res,
                reqWidth,
                reqHeight,
                reusableBitmap,
                null);
    }

    /**
     * Method used to create a new instance of {@link BitmapWorkerTaskWithInBitmap}.
     *
     * @param imageView             The reference to the image view which content will be loaded with the bitmap.
     * @param data                  The resource id of the image.
     * @param res                   The application resources associated with the image.
     * @param reusableBitmap        it is a bitmap previously used that can be used as {@link android.graphics.BitmapFactory.Options#inBitmap}
     * @return                      An instance of {@link BitmapWorkerTaskWithInBitmap}.
     */
    public static BitmapWorkerTaskWithInBitmap create(final ImageView imageView, final int data, final Resources res, final Bitmap reusableBitmap) {

        Log.v(TAG, "In create");

        final BitmapLoader bitmapLoader = new BitmapLoader();

        // This is the same short constructor as the second overload, with null in place of the
        // bitmap command.
        return new BitmapWorkerTaskWithInBitmap(imageView,
                data,
                bitmapLoader,
                res,
                reusableBitmap,
                null);
    }
}
