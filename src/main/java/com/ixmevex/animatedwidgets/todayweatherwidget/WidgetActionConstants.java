package com.ixmevex.animatedwidgets.todayweatherwidget;

/**
 * This class contains the string constants required for the widget action implementation.
 */
public interface WidgetActionConstants {
    /**
     * Action strings must stay unique and unchanged. The request codes further down use 1 to 6,
     * each once, so a new code needs an unused number.
     */
    public final static String ON_CLICK_REFRESH_WEATHER = "OnClickRefreshWeatherAction";
    public final static String ON_CLICK_TODAY_WEATHER_CONFIGURATION =
            "OnClickTodayWeatherConfigurationAction";
    public final static String ON_USER_PRESENT = "OnUserPresent";
    public final static String ON_DELETE_WIDGET_ACTION = "OnDeleteWidgetAction";
    public final static String ON_UPDATE_WEATHER = "OnUpdateWeather";
    public final static String ON_RELOAD_CONFIGURATION = "OnReloadConfiguration";
    public final static String ON_LOCATION_UPDATE = "OnLocationUpdate";
    public final static String ON_TIME_UPDATE = "OnTimeUpdate";
    public final static String SETUP_WIDGET = "SetupWidget";
    //request code for removing app ads.
    public final static int REQUEST_REMOVE_ADS = 6;
    //request code for choosing the weather provider.
    public final static int REQUEST_CODE_CHOOSE_WEATHER_PROVIDER = 2;
    //request code for choosing the weather measure unit.
    public final static int REQUEST_CODE_CHOOSE_WEATHER_UNIT = 3;
    //request code for choosing the location.
    public final static int REQUEST_CODE_CHOOSE_LOCATION = 1;
    //request code for the ui settings.
    public final static int REQUEST_CODE_UI_SETTINGS = 4;
    //request code for upgrading.
    public final static int REQUEST_CODE_UPGRADE = 5;
}
