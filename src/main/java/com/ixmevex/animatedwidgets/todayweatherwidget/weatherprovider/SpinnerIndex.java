package com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider;

import com.ixmevex.animatedwidgets.model.entities.RefreshInterval;

/**
 * Maps refresh intervals to positions of the refresh interval spinner. Each index must equal the
 * position of that interval's item in R.array.refresh_interval.
 */
enum SpinnerIndex {
    THIRTY_MINUTES(0, RefreshInterval.ThirtyMinutes),
    ONE_HOUR(1, RefreshInterval.OneHour),
    TWO_HOURS(2, RefreshInterval.TwoHours),
    THREE_HOURS(3, RefreshInterval.ThreeHours),
    SIX_HOURS(4, RefreshInterval.SixHours);

    private final int index;
    private final RefreshInterval refreshInterval;

    SpinnerIndex(final int index, final RefreshInterval refreshInterval) {
        this.index = index;
        this.refreshInterval = refreshInterval;
    }

    int toValue() {
        return index;
    }

    /**
     * @exception IllegalArgumentException Thrown if there is no spinner index for the interval.
     */
    static SpinnerIndex toSpinnerIndex(final RefreshInterval refreshInterval) {
        for (SpinnerIndex spinnerIndex : values()) {
            if (spinnerIndex.refreshInterval == refreshInterval) {
                return spinnerIndex;
            }
        }
        throw new IllegalArgumentException("The refresh interval is invalid: " + refreshInterval);
    }

    /**
     * @exception IllegalArgumentException Thrown if there is no refresh interval for the position.
     */
    static RefreshInterval toRefreshInterval(final int spinnerPosition) {
        for (SpinnerIndex spinnerIndex : values()) {
            if (spinnerIndex.index == spinnerPosition) {
                return spinnerIndex.refreshInterval;
            }
        }
        throw new IllegalArgumentException("Invalid refresh interval position: " + spinnerPosition);
    }
}
