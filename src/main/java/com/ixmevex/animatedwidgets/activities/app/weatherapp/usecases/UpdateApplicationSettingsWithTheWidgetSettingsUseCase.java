package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases;

import android.util.Log;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseCase;
import com.ixmevex.animatedwidgets.common.usecase.UseCaseParams;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.WidgetSettingsAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Accepts any UseCaseParams object. Because the result type is Void, a caller never receives a
 * value.
 */
public class UpdateApplicationSettingsWithTheWidgetSettingsUseCase  extends BaseUseCase<Void, UseCaseParams> {
    private static final String TAG = "UpdateApplicationSettingsWithTheWidgetSettingsUseCase";

    private final ApplicationSettingsAggregate applicationSettingsAggreagate;
    private final WidgetSettingsAggregate widgetSettingsAggregate;

    /**
     * Creates a new objects instance.
     *
     * @param applicationSettingsAggreagate the application settings to update
     * @param widgetSettingsAggregate the widget settings to get the values from.
     */
    public UpdateApplicationSettingsWithTheWidgetSettingsUseCase(
            ApplicationSettingsAggregate applicationSettingsAggreagate,
            WidgetSettingsAggregate widgetSettingsAggregate){
        Log.v(TAG, TAG + ": ");
        // Only applicationSettingsAggreagate goes through the null check; widgetSettingsAggregate
        // is stored as given.
        Validator.validateNotNull(applicationSettingsAggreagate, "applicationSettingsAggreagate");

        this.applicationSettingsAggreagate = applicationSettingsAggreagate;
        this.widgetSettingsAggregate = widgetSettingsAggregate;
    }


    /**
     * Copies the widget's location mode into the application settings. This method never reads
     * useCaseParams, and with a Void result it can only return null.
     */
    @Override
    protected Void execute(UseCaseParams useCaseParams)  {
        Log.v(TAG, "executeAsync: ");
        if (widgetSettingsAggregate.isDetectingAutomaticallyLocation()) {
            applicationSettingsAggreagate.setAutomaticallyDetectLocation();
        } else if (widgetSettingsAggregate.getWidgetLocation() != null) {
            applicationSettingsAggreagate.setUserSelectedLocation(widgetSettingsAggregate.getWidgetLocation());
        }
        return null;
    }
}
