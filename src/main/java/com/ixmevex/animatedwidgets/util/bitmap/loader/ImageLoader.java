package com.ixmevex.animatedwidgets.util.bitmap.loader;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import b.b.a.b_2;
import b.b.a.g;
import b.b.a.g$a;
import b.b.a.h;
import b.b.a.l.m;
import b.b.a.l.w.c.i;
import b.b.a.l.w.c.l;
import b.b.a.l.w.c.q;
import b.b.a.p.e;
import b.b.a.p.h.f;
import b.b.a.q.a_2;
import b.b.a.q.d;
import b.b.a.r.j;

import com.ixmevex.animatedwidgets.util.validation.Assertion;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Image loader class, useful to load images.
 */
public class ImageLoader {

    /**
     * Creates a Glide request that loads the given drawable resource.
     *
     * @param activity           The Activity that owns this view.
     * @param imageResourceValue The image resource.
     * @return An {@link ImageRequestCreator}.
     * @throws NullPointerException If the activity is null.
     */
    public ImageRequestCreator load(final Activity activity, final int imageResourceValue) {
        // Checked before any other work, so a detached Fragment's null activity fails with this
        // message rather than somewhere deeper.
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                    "returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the " +
                    "Fragment is destroyed).");
        }

        h glideRequestManager = b_2.get(activity).h.get(activity);
        // Boxed once so the id can be stored as an object.
        Integer resourceId = imageResourceValue;
        Objects.requireNonNull(glideRequestManager);

        // Request for a Drawable loaded from the resource id.
        g requestBuilder = new g(glideRequestManager.c, glideRequestManager, Drawable.class, glideRequestManager.d);
        requestBuilder.H = resourceId;
        requestBuilder.K = true;

        // Signature built from the application version code and the night mode bits of the UI mode.
        Context context = requestBuilder.C;
        int signatureConstant = a_2.d;
        ConcurrentMap<String, m> applicationVersions = b.b.a.q.b_2.a;
        String packageName = context.getPackageName();
        m versionKey = b.b.a.q.b_2.a.get(packageName);
        // Computed once per package name; later loads reuse the key already held in the shared
        // map.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                // Flags 0 ask for no extra package details; only versionCode is read.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException exception) {
                context.getPackageName();
                packageInfo = null;
            }
            // Without package info a random UUID stands in for the version; it is stored in the
            // map, so it stays the same for the rest of the process but differs from one process
            // to the next.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            d newVersionKey = new d(version);
            // putIfAbsent returns the key another thread stored first, if any, so every load for
            // this package ends up with the same key.
            versionKey = b.b.a.q.b_2.a.putIfAbsent(packageName, newVersionKey);
            if (versionKey == null) {
                versionKey = newVersionKey;
            }
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK, leaving UI_MODE_NIGHT_NO (0x10),
        // UI_MODE_NIGHT_YES (0x20) or UI_MODE_NIGHT_UNDEFINED (0).
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        a_2 signature = new a_2(nightMode, versionKey);

        g<Drawable> drawableRequestBuilder = requestBuilder.apply((e) new e().signature(signature));
        // The activity's Resources are kept to turn dimension ids into pixel sizes in
        // resizeWithValuesFromDimen.
        return new ImageRequestCreator(drawableRequestBuilder, activity.getResources());
    }


    /**
     * Helper class to create requests.
     */
    public static class ImageRequestCreator {

        private final g<Drawable> drawableRequestBuilder;
        private final Resources resources;

        /**
         * Default constructor.
         *
         * @param drawableRequestBuilder The Glide drawable.
         * @param applicationContext     The resources used to read dimensions.
         */
        public ImageRequestCreator(g<Drawable> drawableRequestBuilder, Resources applicationContext) {
            Assertion.assertNotNull(drawableRequestBuilder, "drawableRequestBuilder");
            Assertion.assertNotNull(applicationContext, "applicationContext");
            this.drawableRequestBuilder = drawableRequestBuilder;
            this.resources = applicationContext;
        }

        /**
         * Sets an {@link ImageView} inside which the image will be shown.
         *
         * @param imageView The image view.
         */
        public void into(ImageView imageView) {
            g<Drawable> requestBuilder = this.drawableRequestBuilder;
            Objects.requireNonNull(requestBuilder);
            j.assertMainThread();
            Objects.requireNonNull(imageView, "Argument must not be null");

            // Applies a transformation matching the scale type of the view, unless one was already set.
            b.b.a.p.a_2 requestOptions = requestBuilder;
            if (!b.b.a.p.a_2.a(requestBuilder.c_3, 2048) && requestBuilder.p
                    && imageView.getScaleType() != null) {
                switch (g$a.$SwitchMap$android$widget$ImageView$ScaleType[imageView.getScaleType().ordinal()]) {
                    case 1:
                        requestOptions = requestBuilder.clone_2().b(l.c, new i());
                        break;
                    case 2:
                    case 6:
                        requestOptions = requestBuilder.clone_2().b(l.b_4, new b.b.a.l.w.c.j());
                        requestOptions.A = true;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        requestOptions = requestBuilder.clone_2().b(l.a, new q());
                        requestOptions.A = true;
                        break;
                    default:
                        break;
                }
            }

            b.b.a.d glideContext = requestBuilder.F;
            Class transcodeClass = requestBuilder.E;
            Objects.requireNonNull(glideContext.c);
            f target;
            // Only a Bitmap or a Drawable subtype can be shown in an ImageView here; any other
            // transcode class throws IllegalArgumentException.
            if (Bitmap.class.equals(transcodeClass)) {
                target = new b.b.a.p.h.b_2(imageView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new b.b.a.p.h.e(imageView);
            }
            requestBuilder.g(target, null, requestOptions, b.b.a.r.e.a);
        }

        /**
         * Loads into a caller-supplied target; no transformation is picked from a scale type, and
         * the builder's own options are passed unchanged.
         */
        public void into(b.b.a.p.h.d<View, Drawable> target) {
            g<Drawable> requestBuilder = this.drawableRequestBuilder;
            Objects.requireNonNull(requestBuilder);
            requestBuilder.g(target, null, requestBuilder, b.b.a.r.e.a);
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

            drawableRequestBuilder.override(width, height);

            return this;
        }
    }
}
