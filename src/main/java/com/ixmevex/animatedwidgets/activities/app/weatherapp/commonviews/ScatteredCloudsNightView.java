package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;

import com.ixmevex.weatherapp.R;

/**
 * The moon and stars behind scattered or broken clouds, tinted grey.
 */
public class ScatteredCloudsNightView extends FewCloudsNightView {

    public ScatteredCloudsNightView(final Context context) {
        super(context, R.drawable.overcast_cloud, R.color.scattered_clouds_tint);
    }
}
