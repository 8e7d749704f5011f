package com.ixmevex.animatedwidgets.todayweatherwidget.measureunits;

import com.ixmevex.animatedwidgets.model.entities.PressureUnit;

/**
 * Maps pressure units to spinner positions. Each index must equal the position of that unit's item
 * in the spinner, and the indexes must stay unique and run 0 to 6.
 */
public enum PressureUnitSpinnerIndex {
    MBAR(0),
    HPA(1),
    ATM(2),
    MMHG(3),
    INHG(4),
    KPA(5),
    PSI(6);

    /**
     * Set only in the constructor.
     */
    private int index;

    PressureUnitSpinnerIndex(final int index) {
        this.index = index;
    }

    public int toValue() {
        return index;
    }

    /**
     * Convert the PressureUnit to Spinner index.
     *
     * @param pressureUnit the pressure unit to be converted.
     * @return The Spinner index.
     *
     * @exception IllegalArgumentException Thrown if there is no spinner index for the pressure
     *                                     unit.
     */
    public static PressureUnitSpinnerIndex toSpinnerIndex(final PressureUnit
                                                                  pressureUnit) {

        // Mapping is by case, not by name, so renaming a constant needs the matching case changed.
        // A null unit makes the switch throw NullPointerException.
        switch (pressureUnit) {

            case MBAR:
                return MBAR;
            case HPA:
                return HPA;
            case ATM:
                return ATM;
            case MMHG:
                return MMHG;
            case INHG:
                return INHG;
            case KPA:
                return KPA;
            case PSI:
                return PSI;
            // Reached only if PressureUnit gains a constant with no case here.
            default:
                throw new IllegalArgumentException(
                        "The pressure unit is invalid: " + pressureUnit);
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
    public static PressureUnitSpinnerIndex toSpinnerIndex(final int spinnerPosition) {
        // Linear search over the seven constants. With duplicate indexes, the first one declared
        // would win. For example, position 3 gives MMHG.
        for (PressureUnitSpinnerIndex pressureUnitIndex : values()) {
            if (pressureUnitIndex.index == spinnerPosition) {
                return pressureUnitIndex;
            }
        }
        // Any position outside 0 to 6, such as -1 or 7, ends here.
        throw new IllegalArgumentException("Invalid pressure unit position.");
    }

    /**
     * Convert the spinner position to PressureUnit.
     *
     * @param pressureUnitSpinnerIndex the spinner position to be converted.
     * @return The pressure unit.
     * <p>
     * @exception IllegalArgumentException Thrown if there is no pressure unit for the position.
     */
    public static PressureUnit toPressureUnit(final int pressureUnitSpinnerIndex) {
        // An invalid position throws here, before the switch. So the default branch below is
        // reached only if a constant lacks a case.
        PressureUnitSpinnerIndex spinnerIndex =
                PressureUnitSpinnerIndex.toSpinnerIndex(pressureUnitSpinnerIndex);
        switch (spinnerIndex) {
            case MBAR:
                return PressureUnit.MBAR;
            case HPA:
                return PressureUnit.HPA;
            case ATM:
                return PressureUnit.ATM;
            case MMHG:
                return PressureUnit.MMHG;
            case INHG:
                return PressureUnit.INHG;
            case KPA:
                return PressureUnit.KPA;
            case PSI:
                return PressureUnit.PSI;
            default:
                throw new IllegalArgumentException(
                        "The pressure unit position is invalid: "
                                + pressureUnitSpinnerIndex);
        }
    }
}
