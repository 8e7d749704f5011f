package com.ixmevex.animatedwidgets.todayweatherwidget.measureunits;

import com.ixmevex.animatedwidgets.common.view.BaseFragment;
import com.ixmevex.animatedwidgets.model.entities.PressureUnit;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.entities.WindSpeedUnit;

/**
 * The view for {@link ChooseMeasureUnitPresenter}.
 */
public abstract class ChooseMeasureUnitView extends BaseFragment {

    /**
     * Informs the user about the new wind speed unit selected.
     *
     * @param newWindSpeedUnit The new wind speed unit selected by the user.
     */
    public abstract void onUpdateUiAfterWindSpeedUnitChange(
            final WindSpeedUnit newWindSpeedUnit);

    /**
     * Informs the user about the new pressure unit selected.
     *
     * @param newPressureUnit The new pressure unit selected by the user.
     */
    public abstract void onUpdateUiAfterPressureUnitChange(
            final PressureUnit newPressureUnit);

    /**
     * Informs the user about the new temperature unit selected.
     *
     * @param newTemperatureMeasureUnitIndex The new temperature unit selected by the user.
     */
    public abstract void onUpdateUiAfterTemperatureUnitChange(
            final WeatherMeasureUnits newTemperatureMeasureUnitIndex);

    /**
     * Update the UI after the data load.
     *
     * @param weatherMeasureUnit The loaded weather unit.
     * @param windSpeedUnit      The loaded wind speed unit.
     * @param pressureUnit       The loaded pressure unit.
     */
    public abstract void onUpdateUiAfterDataLoad(final WeatherMeasureUnits weatherMeasureUnit,
                                                 final WindSpeedUnit windSpeedUnit,
                                                 final PressureUnit pressureUnit);
}
