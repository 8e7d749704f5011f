package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.weatherapp.R;

/**
 * The sun behind scattered or broken clouds, tinted grey.
 */
public class ScatteredCloudsDayView extends FewCloudsDayView {

    public ScatteredCloudsDayView(final Context context) {
        super(context, R.drawable.overcast_cloud, R.color.scattered_clouds_tint);
    }
}
