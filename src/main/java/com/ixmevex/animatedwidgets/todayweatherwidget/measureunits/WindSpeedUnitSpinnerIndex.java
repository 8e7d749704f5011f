package com.ixmevex.animatedwidgets.todayweatherwidget.measureunits;

import com.ixmevex.animatedwidgets.model.entities.WindSpeedUnit;

/**
 * Maps wind speed units to spinner positions. Each index must equal the position of that unit's
 * item in the spinner, and the indexes must stay unique and run 0 to 4.
 */
public enum WindSpeedUnitSpinnerIndex {
    MPH(0),
    KMH(1),
    MS(2),
    KNOTS(3),
    BEAUFORT(4);

    /**
     * Set only in the constructor.
     */
    private int index;

    WindSpeedUnitSpinnerIndex(final int index) {
        this.index = index;
    }

    public int toValue() {
        return index;
    }

    /**
     * Convert the WindSpeedUnit to Spinner index.
     *
     * @param windSpeedUnit the wind speed unit to be converted.
     * @return The Spinner index.
     *
     * @exception IllegalArgumentException Thrown if there is no spinner index for the wind speed
     *                                     unit.
     */
    public static WindSpeedUnitSpinnerIndex toSpinnerIndex(final WindSpeedUnit
                                                                   windSpeedUnit) {

        // Mapping is by case, not by name. A null unit makes the switch throw
        // NullPointerException.
        switch (windSpeedUnit) {

            case MPH:
                return MPH;
            case KMH:
                return KMH;
            case MS:
                return MS;
            case KNOTS:
                return KNOTS;
            case BEAUFORT:
                return BEAUFORT;
            // Reached only if WindSpeedUnit gains a constant with no case here.
            default:
                throw new IllegalArgumentException(
                        "The wind speed unit is invalid: " + windSpeedUnit);
        }
    }

    /**
     * Convert the spinner position to a Spinner index.
     *
     * @param spinnerPosition the spinner position to be converted.
     * @return The Spinner index.
     * <p>
     * @exception IllegalArgumentException Thrown if there is no spinner index for the position.
     */
    public static WindSpeedUnitSpinnerIndex toSpinnerIndex(final int spinnerPosition) {
        // Linear search over the five constants. For example, position 4 gives BEAUFORT.
        for (WindSpeedUnitSpinnerIndex windSpeedUnitIndex : values()) {
            if (windSpeedUnitIndex.index == spinnerPosition) {
                return windSpeedUnitIndex;
            }
        }
        // Any position outside 0 to 4, such as -1 or 5, ends here.
        throw new IllegalArgumentException("Invalid wind speed unit position.");
    }

    /**
     * Convert the spinner position to WindSpeedUnit.
     *
     * @param windSpeedUnitSpinnerIndex the spinner position to be converted.
     * @return The wind speed unit.
     * <p>
     * @exception IllegalArgumentException Thrown if there is no wind speed unit for the position.
     */
    public static WindSpeedUnit toWindSpeedUnit(final int windSpeedUnitSpinnerIndex) {
        // An invalid position throws here, before the switch.
        WindSpeedUnitSpinnerIndex spinnerIndex =
                WindSpeedUnitSpinnerIndex.toSpinnerIndex(windSpeedUnitSpinnerIndex);
        switch (spinnerIndex) {
            case MPH:
                return WindSpeedUnit.MPH;
            case KMH:
                return WindSpeedUnit.KMH;
            case MS:
                return WindSpeedUnit.MS;
            case KNOTS:
                return WindSpeedUnit.KNOTS;
            case BEAUFORT:
                return WindSpeedUnit.BEAUFORT;
            default:
                throw new IllegalArgumentException(
                        "The wind speed unit position is invalid: "
                                + windSpeedUnitSpinnerIndex);
        }
    }
}
