package com.ixmevex.animatedwidgets.todayweatherwidget;

/**
 * Holds a list of String constants that are used as keys for extra information.
 */
public interface WidgetExtraConstants {
    /**
     * ChooseMeasureUnitFragment writes and reads this key, WIDGET_ID and STARTED_FROM_APPLICATION
     * as string literals, so those literals must stay equal to these values.
     */
    public final static String UPDATE_WIDGET_SETTINGS = "updateWidgetSettings";
    //key for the flag telling whether an ad should be shown.
    public final static String SHOW_AD = "ShowAd";
    //Key used to bundle together the connection result error code.
    public final static String CONNECTION_RESULT_ERROR_CODE = "connectionResultErrorCode";
    //Key used to bundle together the connection result pending intent.
    public final static String CONNECTION_RESULT_PENDING_INTENT_ERROR_CODE =
            "connectionResultPendingIntent";

    public final static String WIDGET_TYPE_EXTRA = "widgetType";

    public final static String WIDGET_ID = "widgetId";

    public final static String STARTED_FROM_APPLICATION = "StartedFromApplication";

    public final static String TWO_PANE = "TwoPane";

    public final static String STARTED_FROM_WIDGET = "StartedFromWidget";
}
