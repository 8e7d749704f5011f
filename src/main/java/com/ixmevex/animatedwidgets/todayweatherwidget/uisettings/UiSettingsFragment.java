/*
 * Shows one weather widget's display and animation options as check boxes and two color pickers,
 * and saves each change through settings aggregates. onCreateView binds the views. Every onResume
 * then gets aggregates for the widget id taken from the fragment arguments, copies their values
 * into the controls with updateUiState, and attaches the click listeners. Each listener reads its
 * control's new state and calls a handler. The per-widget handlers report the change to the
 * tracker, raise updateWidget and run a UiSettingsCommands object against the widget aggregate.
 * The global animation switch instead writes the application aggregate inside a
 * SimpleFragmentAsyncTask.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.uisettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixmevex.animatedwidgets.common.view.BaseFragment;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.WidgetSettingsAggregate;
import com.ixmevex.animatedwidgets.util.analytics.AppTrackerFactory;
import com.ixmevex.animatedwidgets.util.async.ReturnCommand;
import com.ixmevex.animatedwidgets.util.async.SimpleFragmentAsyncTask;
import com.ixmevex.animatedwidgets.util.dialogs.colorpicker.ColorPickerDialog;
import com.ixmevex.animatedwidgets.util.dialogs.colorpicker.ColorPickerPanelView;
import com.ixmevex.weatherapp.R;

public class UiSettingsFragment extends BaseFragment {
    private static final String TAG = "UiSettingsFragment";
    /**
     * Startup and timed-run animation options. updateAnimationsFieldsVisibility hides both of them
     * whenever the global animation switch is off.
     */
    private CheckBox startAnimationsAfterScreenUnlock;
    private CheckBox showWidgetAnimations;
    private CheckBox runAnimationsForSpecifiedPeriod;
    private CheckBox showDateCheckBox;
    private CheckBox showDayCheckBox;
    private CheckBox showClockCheckBox;
    private CheckBox showLocationCheckBox;
    private CheckBox showMinMaxCheckBox;
    private CheckBox showWeatherDescriptionCheckBox;
    /**
     * Takes the stored background color directly through setColor, while fontColorPreview is shown
     * by tinting its background drawable.
     */
    private ColorPickerPanelView backgroundColorPreview;
    private FrameLayout fontColorPreview;
    /**
     * Tapping either row opens a ColorPickerDialog for the matching color.
     */
    private RelativeLayout fontColorRelativeLayout;
    private RelativeLayout backgroundColorRelativeLayout;

    /**
     * Widget whose settings are edited. It is read from the arguments in onCreate and is 0 when
     * that argument is absent.
     */
    private int widgetId;
    /**
     * Raised by every change handler and cleared again in onPause; nothing else in this class
     * reads it.
     */
    private boolean updateWidget;
    /**
     * Application context kept from onCreate, so the aggregates fetched in onResume are built from
     * a context that outlives the hosting activity.
     */
    private Context context;
    /**
     * Both aggregates are null until the first onResume and are replaced on each resume. Handlers,
     * listeners and updateUiState dereference them, so none of these may run before onResume.
     */
    private ApplicationSettingsAggregate applicationSettingsAggregate;
    private WidgetSettingsAggregate widgetSettingsAggregate;

    /**
     * Stores the widget id under the same key that onCreate reads back. If the two key strings
     * ever differ, onCreate silently falls back to widget id 0.
     */
    public static UiSettingsFragment newInstance(int widgetId) {
        Log.v(TAG, "~In newInstance widgetId: " + widgetId);
        final UiSettingsFragment uiSettingsFragment = new UiSettingsFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("widgetId", widgetId);
        uiSettingsFragment.setArguments(bundle);
        return uiSettingsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreate");

        AppTrackerFactory.getSafeAppTracker(this).sendScreenView("UiSettingsFragment");
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built by newInstance. A fragment constructed plainly
        // has null arguments, and this call would then throw.
        this.widgetId = getArguments().getInt("widgetId", 0);
        Log.v(TAG, "Started configuration activity for widget id: " + widgetId);
        // getActivity() is non-null here because onCreate runs while the fragment is attached.
        this.context = this.getActivity().getApplicationContext();
    }

    /**
     * Handles the global animation switch. Unlike the per-widget handlers, it writes the
     * application-level aggregate through a SimpleFragmentAsyncTask built around this fragment,
     * and it sends no tracker event.
     */
    private void onShowWidgetAnimations(final boolean showWidgetAnimationsValue) {
        Log.v(TAG, "onShowWidgetAnimations: ");

        new SimpleFragmentAsyncTask.Builder<>(this, new ReturnCommand<Void>() {
            @Override
            public Void execute() {
                applicationSettingsAggregate.setShowWidgetAnimations(showWidgetAnimationsValue);
                return null;
            }
        }).build().execute();

        // The flag and the dependent check boxes change right away, without waiting for the task.
        // For example, unchecking the switch sets both sub-options to GONE at once.
        updateWidget = true;
        updateAnimationsFieldsVisibility(showWidgetAnimationsValue);
    }

    /**
     * Pattern shared by the per-widget handlers below. Log, report the new value to the tracker
     * under this screen name, raise updateWidget, then let a UiSettingsCommands object apply the
     * value to the widget aggregate, passing this fragment along as well.
     */
    private void onStartAnimationAfterScreenUnlock(boolean start) {
        Log.v(TAG, "~In onStartAnimationAfterScreenUnlock start: " + start);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onStartAnimationAfterScreenUnlock: " + start);

        updateWidget = true;
        new UiSettingsCommands.StartAnimationWhenUserPresent(start, this, this.widgetSettingsAggregate).execute();
    }

    private void onShowDate(boolean show) {
        Log.v(TAG, "~In onShowDate show: " + show);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onShowDate: " + show);

        updateWidget = true;
        new UiSettingsCommands.ShowDate(show, this, this.widgetSettingsAggregate).execute();
    }

    private void onShowDay(boolean show) {
        Log.v(TAG, "~In onShowDay show: " + show);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onShowDay: " + show);

        updateWidget = true;
        new UiSettingsCommands.ShowDay(show, this, this.widgetSettingsAggregate).execute();
    }

    private void onShowClock(boolean show) {
        Log.v(TAG, "~In onShowClock show: " + show);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onShowClock: " + show);

        updateWidget = true;
        new UiSettingsCommands.ShowClock(show, this, this.widgetSettingsAggregate).execute();
    }

    private void onShowMinMax(boolean show) {
        Log.v(TAG, "~In onShowMinMax show: " + show);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onShowMinMax: " + show);

        updateWidget = true;
        new UiSettingsCommands.ShowMinMax(show, this, this.widgetSettingsAggregate).execute();
    }

    private void onShowWeatherDescription(boolean show) {
        Log.v(TAG, "~In onShowWeatherDescription show: " + show);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onShowWeatherDescription: " + show);

        updateWidget = true;
        new UiSettingsCommands.ShowWeatherDescription(show, this, this.widgetSettingsAggregate).execute();
    }

    private void onShowLocation(boolean show) {
        Log.v(TAG, "~In onShowLocation show: " + show);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onShowLocation: " + show);

        updateWidget = true;
        new UiSettingsCommands.ShowLocation(show, this, this.widgetSettingsAggregate).execute();
    }


    private void onRunAnimationForSpecifiedPeriod(boolean run) {
        Log.v(TAG, "~In onRunAnimationForSpecifiedPeriod run: " + run);
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onRunAnimationForSpecifiedPeriod: " + run);

        updateWidget = true;
        new UiSettingsCommands.RunAnimationForSpecifiedTime(run, this, this.widgetSettingsAggregate).execute();
    }

    /**
     * Tints the preview first so the pick is visible at once, then stores it. MULTIPLY multiplies
     * each pixel of the preview's background drawable by the chosen color, so the drawable's own
     * colors also shape what appears.
     */
    private void onFontColorChanged(int fontColor) {
        Log.v(TAG, "~In onFontColorChanged");
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onFontColorChanged");

        fontColorPreview.getBackground().setColorFilter(fontColor, PorterDuff.Mode.MULTIPLY);

        new UiSettingsCommands.FontColor(fontColor, this, this.widgetSettingsAggregate).execute();
        updateWidget = true;
    }

    /**
     * Background counterpart of onFontColorChanged. The preview panel takes the ARGB value
     * directly, so an alpha chosen in the picker shows up in the preview.
     */
    private void onBackgroundColorChanged(int backgroundColor) {
        Log.v(TAG, "~In onBackgroundColorChanged");
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi("UiSettingsFragment",
                "onBackgroundColorChanged");

        backgroundColorPreview.setColor(backgroundColor);

        new UiSettingsCommands.BackgroundColor(backgroundColor, this, this.widgetSettingsAggregate).execute();

        updateWidget = true;
    }


    /**
     * Copies the six show/hide flags from the widget aggregate into their check boxes. setChecked
     * does not fire the OnClickListeners from setupEvents, so this refresh writes nothing back and
     * raises no flag.
     */
    public void updateShowHideFields(){
        Log.v(TAG, "~In updateShowHideFields");
        final boolean isShowClock = this.widgetSettingsAggregate.isShowClock();
        final boolean isShowDate = this.widgetSettingsAggregate.isShowDate();
        final boolean isShowMinMax = this.widgetSettingsAggregate.isShowMinMax();
        final boolean isShowLocation = this.widgetSettingsAggregate.isShowLocation();
        final boolean isShowWeatherDescription = this.widgetSettingsAggregate.isShowWeatherDescription();
        final boolean isShowDay = this.widgetSettingsAggregate.isShowDay();

        showClockCheckBox.setChecked(isShowClock);
        showDateCheckBox.setChecked(isShowDate);
        showMinMaxCheckBox.setChecked(isShowMinMax);
        showLocationCheckBox.setChecked(isShowLocation);
        showWeatherDescriptionCheckBox.setChecked(isShowWeatherDescription);
        showDayCheckBox.setChecked(isShowDay);
    }

    /**
     * When no background color is stored, the panel falls back to fully transparent black with
     * alpha 0.
     */
    private void setBackgroundColorPreview(){
        Integer backgroundColor = this.widgetSettingsAggregate.getBackgroundColor();
        if(backgroundColor == null){
            backgroundColor = Color.parseColor("#00000000");
        }

        backgroundColorPreview.setColor(backgroundColor);
    }

    /**
     * With no stored font color, the preview is tinted opaque white, the same value the font
     * picker opens with.
     */
    private void setFontColorPreview(){
        Integer fontColor = this.widgetSettingsAggregate.getFontColor();

        if(fontColor == null){
            fontColor = Color.parseColor("#ffffffff");
        }

        fontColorPreview.getBackground().setColorFilter(fontColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Only the two dependent options are toggled. GONE, unlike INVISIBLE, also removes their space
     * from the layout, so the list closes up when animations are off.
     */
    private void updateAnimationsFieldsVisibility(boolean showWidgetAnimationsValue) {
        Log.v(TAG, "updateAnimationsFields: ");
        final int animationVisibility = (showWidgetAnimationsValue ?  View.VISIBLE : View.GONE);

        startAnimationsAfterScreenUnlock.setVisibility(animationVisibility);
        runAnimationsForSpecifiedPeriod.setVisibility(animationVisibility);
    }

    /**
     * Full refresh of every control from both aggregates. Visibility follows the application-level
     * flag, so the sub-options stay hidden after a resume while animations are globally off. Their
     * checked state is still restored, though.
     */
    public void updateUiState() {
        Log.v(TAG, "~In updateWeatherProviderUiState");

        final boolean isStartAnimationAfterScreenUnlock = this.widgetSettingsAggregate.isStartAnimationAfterScreenUnlock();
        final boolean isRunAnimationForSpecifiedTime = this.widgetSettingsAggregate.isRunAnimationForSpecifiedTime();
        final boolean isShowWidgetAnimations = this.applicationSettingsAggregate.isShowWidgetAnimations();

        showWidgetAnimations.setChecked(isShowWidgetAnimations);
        startAnimationsAfterScreenUnlock.setChecked(isStartAnimationAfterScreenUnlock);
        runAnimationsForSpecifiedPeriod.setChecked(isRunAnimationForSpecifiedTime);

        updateAnimationsFieldsVisibility(isShowWidgetAnimations);
        updateShowHideFields();
        setFontColorPreview();
        setBackgroundColorPreview();
    }

    /**
     * Attaches all click listeners. It runs on every resume, and each setOnClickListener call
     * replaces the listener from the previous resume, so handlers do not pile up.
     */
    private void setupEvents() {
        Log.v(TAG, "~In setupEvents");
        runAnimationsForSpecifiedPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In runAnimationsForSpecifiedPeriod.setOnClickListener");
                // CompoundButton toggles its state before the click listener runs, so isChecked
                // already returns the new value in this and every listener below.
                final boolean isChecked = runAnimationsForSpecifiedPeriod.isChecked();
                onRunAnimationForSpecifiedPeriod(isChecked);
            }
        });

        showWidgetAnimations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isChecked = showWidgetAnimations.isChecked();
                onShowWidgetAnimations(isChecked);
            }
        });

        startAnimationsAfterScreenUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In startAnimationsAfterScreenUnlock.setOnClickListener");
                final boolean isChecked = startAnimationsAfterScreenUnlock.isChecked();
                onStartAnimationAfterScreenUnlock(isChecked);
            }
        });

        showDateCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In showDateCheckBox.setOnClickListener");
                final boolean isChecked = showDateCheckBox.isChecked();
                onShowDate(isChecked);
            }
        });

        showDayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In showDayCheckBox.setOnClickListener");
                final boolean isChecked = showDayCheckBox.isChecked();
                onShowDay(isChecked);
            }
        });

        showClockCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In showClockCheckBox.setOnClickListener");
                final boolean isChecked = showClockCheckBox.isChecked();
                onShowClock(isChecked);
            }
        });

        showLocationCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In showLocationCheckBox.setOnClickListener");
                final boolean isChecked = showLocationCheckBox.isChecked();
                onShowLocation(isChecked);
            }
        });

        showMinMaxCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In showMinMaxCheckBox.setOnClickListener");
                final boolean isChecked = showMinMaxCheckBox.isChecked();
                onShowMinMax(isChecked);
            }
        });

        showWeatherDescriptionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v(TAG, "~In showWeatherDescriptionCheckBox.setOnClickListener");
                final boolean isChecked = showWeatherDescriptionCheckBox.isChecked();
                onShowWeatherDescription(isChecked);
            }
        });

        // Inside the anonymous listeners, this refers to the listener itself. The fragment is
        // captured here so getActivity() can be reached when a dialog is built.
        final BaseFragment self = this;

        fontColorRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The aggregate is read when the row is tapped, not when listeners are attached.
                // The picker opens on the stored font color, or on opaque white if none is stored.
                Integer fontColor = widgetSettingsAggregate.getFontColor();

                if(fontColor == null){
                    fontColor = Color.parseColor("#ffffffff");
                }

                final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(self.getActivity(), fontColor);

                // Every color the dialog reports goes through onFontColorChanged, which updates
                // the preview and stores the value.
                colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        onFontColorChanged(color);
                    }
                });

                colorPickerDialog.show();
            }
        });
        backgroundColorRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer backgroundColor = widgetSettingsAggregate.getBackgroundColor();

                if(backgroundColor == null){
                    // Default when no background is stored is black with alpha 0x50, that is 80 of
                    // 255, about 31 percent opaque. The preview panel instead falls back to full
                    // transparency.
                    backgroundColor = Color.parseColor("#50000000");
                }

                final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(self.getActivity(), backgroundColor);
                // Only the background picker shows the alpha slider, so the user can pick a
                // translucent background this way.
                colorPickerDialog.setAlphaSliderVisible(true);
                colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        onBackgroundColorChanged(color);
                    }
                });

                colorPickerDialog.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreateView");
        // Inflated without attaching to the container, since the fragment manager adds the view
        // itself. The fields bound below point into this view hierarchy.
        final View view = inflater.inflate(R.layout.fragment_ui_settings, container, false);
        startAnimationsAfterScreenUnlock = (CheckBox)view.findViewById(R.id.run_animations_when_user_present);
        showWidgetAnimations = (CheckBox) view.findViewById(R.id.show_widget_animations);
        runAnimationsForSpecifiedPeriod = (CheckBox) view.findViewById(R.id.run_animations_for_specified_time);
        showDateCheckBox = (CheckBox) view.findViewById(R.id.show_hide_date);
        showDayCheckBox = (CheckBox) view.findViewById(R.id.show_hide_day);
        showClockCheckBox = (CheckBox) view.findViewById(R.id.show_hide_clock);
        showLocationCheckBox = (CheckBox) view.findViewById(R.id.show_hide_location);
        showMinMaxCheckBox = (CheckBox) view.findViewById(R.id.show_hide_min_max_temp);
        showWeatherDescriptionCheckBox = (CheckBox) view.findViewById(R.id.show_hide_weather_description);
        fontColorRelativeLayout = (RelativeLayout) view.findViewById(R.id.font_color_layout);
        backgroundColorRelativeLayout = (RelativeLayout) view.findViewById(R.id.background_color_layout);
        fontColorPreview = (FrameLayout) view.findViewById(R.id.font_color_preview);
        backgroundColorPreview = (ColorPickerPanelView) view.findViewById(R.id.background_color_preview);

        return  view;
    }

    /**
     * Order matters here. The aggregates must exist before updateUiState reads them and before
     * setupEvents lets a click reach a handler. Both aggregates are replaced on every resume, not
     * only the first.
     */
    @Override
    public void onResume() {
        Log.v(TAG, "~In onResume");
        super.onResume();
        this.applicationSettingsAggregate = AggregatesInjection.provideApplicationSettingsAggregate(this.context);
        this.widgetSettingsAggregate =  AggregatesInjection.provideWidgetSettingsAggregate(context, widgetId);
        this.updateUiState();
        this.setupEvents();
    }

    @Override
    public void onPause() {
        Log.v(TAG, "~In onPause");
        // Clears the change flag when the fragment pauses. A true value only records that some
        // setting changed since the previous pause.
        if (updateWidget) {
            updateWidget = false;
        }

        super.onPause();
    }
}
