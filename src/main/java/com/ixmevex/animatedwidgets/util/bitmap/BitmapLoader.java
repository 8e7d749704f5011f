/*
 * Turns a drawable resource id into a Task of a bitmap at an exact pixel size. When no height is
 * given, the drawable's bounds are decoded first to derive one from the width. Glide then loads
 * the resource into a target of that size, whose callbacks complete or fail the task. A drawable
 * whose bounds cannot be decoded ends early with an already failed task, and Glide is never
 * called.
 */
package com.ixmevex.animatedwidgets.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.exceptions.BitmapNotFoundException;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Loads drawable resources as bitmaps of an exact pixel size, through Glide with the context of
 * the given {@link ImageLoader}. Tasks complete on the main thread.
 */
public class BitmapLoader {

    private final ImageLoader imageLoader;

    public BitmapLoader(ImageLoader imageLoader) {
        Validator.validateNotNull(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
    }

    /**
     * A heightPx of 0 keeps the drawable's aspect ratio for the given width. The view is not used.
     */
    public Task<Bitmap> loadBitmap(@DrawableRes final int drawable, final int widthPx, final int heightPx,
                                   final View view) {
        final Context context = imageLoader.getContext();
        final TaskCompletionSource<Bitmap> completionSource = new TaskCompletionSource<>();

        int height = heightPx;
        if (height == 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the dimensions are read, so no pixel memory is allocated; a resource
            // BitmapFactory cannot decode leaves outWidth at or below zero, which the next check
            // turns into a failed task.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), drawable, bounds);
            if (bounds.outWidth <= 0) {
                return Tasks.forException(
                        new BitmapNotFoundException("Cannot decode drawable " + drawable));
            }
            // Keeps the aspect ratio: a 400x300 drawable at widthPx 200 gives round(200 * 300 /
            // 400) = 150, and the floor of 1 keeps a very flat image from getting a zero height.
            height = Math.max(1, Math.round((float) widthPx * bounds.outHeight / bounds.outWidth));
        }
        final int width = widthPx;
        final int finalHeight = height;

        Glide.with(context).asBitmap().load(drawable).into(new CustomTarget<Bitmap>(width, finalHeight) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The delivered bitmap is checked against the requested size and scaled when it
                // differs, so the task's result always has exactly width by finalHeight pixels.
                if (resource.getWidth() != width || resource.getHeight() != finalHeight) {
                    resource = Bitmap.createScaledBitmap(resource, width, finalHeight, true);
                }
                // trySetResult and trySetException ignore a second completion instead of throwing,
                // so a later callback cannot break an already finished task.
                completionSource.trySetResult(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                completionSource.trySetException(new BitmapNotFoundException("Cannot load drawable " + drawable));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return completionSource.getTask();
    }
}
