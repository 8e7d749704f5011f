/*
 * One-shot AsyncTasks that each write a single widget setting into a WidgetSettingsAggregate and
 * then refresh the settings screen. The value, the fragment and the aggregate are fixed in the
 * constructor. After execute(), doInBackground runs the aggregate setter on a background thread,
 * and onPostExecute then calls UiSettingsFragment.updateUiState on the UI thread, so the screen is
 * redrawn only after the write returns. ShowField holds that refresh for the boolean visibility
 * flags and leaves the setter call to its subclasses.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.uisettings;

import android.os.AsyncTask;
import android.util.Log;

import com.ixmevex.animatedwidgets.model.agregates.WidgetSettingsAggregate;

public class UiSettingsCommands {
    /**
     * Stores whether the animation starts after screen unlock. Like every task here, an instance
     * can be executed only once, because AsyncTask rejects a second execute, so a new object is
     * needed for each change.
     */
    public static class StartAnimationWhenUserPresent extends AsyncTask {
        private final static String TAG = "StartAnimationWhenUserPresent";
        /**
         * Protected so that the subclass doInBackground methods can call the aggregate setter
         * directly.
         */
        protected final WidgetSettingsAggregate widgetSettingsAggregate;
        private final boolean startAnimation;
        private final UiSettingsFragment uiSettingsFragment;

        public StartAnimationWhenUserPresent(boolean startAnimation, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            Log.v(TAG, "Creating StartAnimationWhenUserPresent");
            this.widgetSettingsAggregate = widgetSettingsAggregate;
            this.startAnimation = startAnimation;
            this.uiSettingsFragment = uiSettingsFragment;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setStartAnimationAfterScreenUnlock(startAnimation);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            Log.v(TAG, "In onPostExecute");
            uiSettingsFragment.updateUiState();
            super.onPostExecute(o);
        }
    }


    /**
     * Stores the widget background colour as an int passed through unchanged to
     * setBackgroundColor; no range or format check is made here.
     */
    public static class BackgroundColor extends AsyncTask {
        private final static String TAG = "BackgroundColor";
        protected final WidgetSettingsAggregate widgetSettingsAggregate;
        protected final int backgroundColor;
        private final UiSettingsFragment uiSettingsFragment;

        public BackgroundColor(int backgroundColor, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            Log.v(TAG, "Creating StartAnimationWhenUserPresent");
            this.widgetSettingsAggregate = widgetSettingsAggregate;
            this.backgroundColor = backgroundColor;
            this.uiSettingsFragment = uiSettingsFragment;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setBackgroundColor(backgroundColor);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            Log.v(TAG, "In onPostExecute");
            uiSettingsFragment.updateUiState();
            super.onPostExecute(o);
        }
    }

    /**
     * Stores the widget font colour, handled the same way as BackgroundColor but through
     * setFontColor.
     */
    public static class FontColor extends AsyncTask {
        private final static String TAG = "BackgroundColor";
        protected final WidgetSettingsAggregate widgetSettingsAggregate;
        protected final int fontColor;
        private final UiSettingsFragment uiSettingsFragment;

        public FontColor(int fontColor, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            Log.v(TAG, "Creating StartAnimationWhenUserPresent");
            this.widgetSettingsAggregate = widgetSettingsAggregate;
            this.fontColor = fontColor;
            this.uiSettingsFragment = uiSettingsFragment;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setFontColor(fontColor);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            Log.v(TAG, "In onPostExecute");
            uiSettingsFragment.updateUiState();
            super.onPostExecute(o);
        }
    }

    /**
     * Abstract base for the show/hide toggles. It keeps the flag, the aggregate and the fragment,
     * and does the UI refresh after the write. It does not implement doInBackground, so each
     * subclass supplies the one setter call that gives it its meaning.
     */
    public static abstract class ShowField extends AsyncTask {
        private final static String TAG = "ShowField";
        protected final WidgetSettingsAggregate widgetSettingsAggregate;
        /**
         * Protected so subclasses can pass it to their own setter; true shows the field and false
         * hides it.
         */
        protected final boolean showField;
        private final UiSettingsFragment uiSettingsFragment;

        public ShowField(boolean showField, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            Log.v(TAG, "Creating StartAnimationWhenUserPresent");
            this.widgetSettingsAggregate = widgetSettingsAggregate;
            this.showField = showField;
            this.uiSettingsFragment = uiSettingsFragment;
        }

        @Override
        protected void onPostExecute(Object o) {
            Log.v(TAG, "In onPostExecute");
            uiSettingsFragment.updateUiState();
            super.onPostExecute(o);
        }
    }

    public static class ShowLocation extends ShowField {
        private final static String TAG = "ShowLocation";

        public ShowLocation(boolean showField, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            super(showField, uiSettingsFragment, widgetSettingsAggregate);
        }

        /**
         * Writes the location visibility flag; the refresh comes from ShowField.onPostExecute.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setShowLocation(showField);
            return null;
        }
    }

    public static class ShowDay extends ShowField {
        private final static String TAG = "ShowDay";

        public ShowDay(boolean showField, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            super(showField, uiSettingsFragment, widgetSettingsAggregate);
        }

        /**
         * Writes the day visibility flag through setShowDay.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setShowDay(showField);
            return null;
        }
    }
    public static class ShowDate extends ShowField {
        private final static String TAG = "ShowClock";

        public ShowDate(boolean showField, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            super(showField, uiSettingsFragment, widgetSettingsAggregate);
        }

        /**
         * Writes the date visibility flag through setShowDate.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setShowDate(showField);
            return null;
        }
    }

    public static class ShowClock extends ShowField {
        private final static String TAG = "ShowClock";

        public ShowClock(boolean showField, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            super(showField, uiSettingsFragment, widgetSettingsAggregate);
        }

        /**
         * Writes the clock visibility flag through setShowClock.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setShowClock(showField);
            return null;
        }
    }

    public static class ShowMinMax extends ShowField {
        private final static String TAG = "ShowMinMax";

        public ShowMinMax(boolean showField, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            super(showField, uiSettingsFragment, widgetSettingsAggregate);
        }

        /**
         * Writes the min/max visibility flag through setShowMinMax.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setShowMinMax(showField);
            return null;
        }
    }

    public static class ShowWeatherDescription extends ShowField {
        private final static String TAG = "ShowWeatherDescription";

        public ShowWeatherDescription(boolean showField, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            super(showField, uiSettingsFragment, widgetSettingsAggregate);
        }

        /**
         * Writes the weather-description visibility flag through setShowWeatherDescription.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setShowWeatherDescription(showField);
            return null;
        }
    }

    /**
     * Stores the flag for running the animation for a specified time. It does not extend
     * ShowField, so it repeats the same fields and the same refresh in onPostExecute itself.
     */
    public static class RunAnimationForSpecifiedTime extends AsyncTask {
        private final static String TAG = "RunAnimationForSpecifiedTime";
        protected final WidgetSettingsAggregate widgetSettingsAggregate;
        private final boolean runAnimation;
        private final UiSettingsFragment uiSettingsFragment;

        public RunAnimationForSpecifiedTime(boolean runAnimation, UiSettingsFragment uiSettingsFragment, WidgetSettingsAggregate widgetSettingsAggregate) {
            Log.v(TAG, "Creating StartAnimationWhenUserPresent");
            this.widgetSettingsAggregate = widgetSettingsAggregate;
            this.runAnimation = runAnimation;
            this.uiSettingsFragment = uiSettingsFragment;
        }

        @Override
        protected void onPostExecute(Object o) {
            Log.v(TAG, "In onPostExecute");
            uiSettingsFragment.updateUiState();
            super.onPostExecute(o);
        }

        /**
         * Only the boolean is written here; this task sets no duration.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.v(TAG, "In doInBackground");
            widgetSettingsAggregate.setRunAnimationForSpecifiedTime(runAnimation);
            return null;
        }
    }
}
