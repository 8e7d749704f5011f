package com.ixmevex.animatedwidgets.model.entities.rateapp;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.Entity;
import com.ixmevex.animatedwidgets.util.Time2;

/**
 * Contains data relevant to the rate the app scenario.
 */
@Keep
public class RateAppDataEntity implements Entity {
    private int numberOfDaysWhenTheAppWasUsed = 0;
    //how many times in total the app was started
    private int numberOfTimesTheAppWasUsed = 0;
    //how many times the rate the app dialog was shown
    private int numberOfTimesTheAppRateWasShownToUser;
    private boolean appRated = false;
    @Nullable
    private Time2 appFirstStartedTime = null;
    //keeps track of the last time the app was used
    @Nullable
    private Time2 lastDayTheAppWasUsed = null;

    @Nullable
    public Time2 getAppFirstStartedTime() {
        return appFirstStartedTime;
    }

    public int getNumberOfDaysWhenTheAppWasUsed() {
        return numberOfDaysWhenTheAppWasUsed;
    }

    public int getNumberOfTimesTheAppRateWasShownToUser() {
        return numberOfTimesTheAppRateWasShownToUser;
    }

    public int getNumberOfTimesTheAppWasUsed() {
        return numberOfTimesTheAppWasUsed;
    }

    /**
     * Unbounded counter with no reset here.
     */
    public void increaseNumberOfTimesTheAppRateWasShownToUserWithOne() {
        numberOfTimesTheAppRateWasShownToUser += 1;
    }

    public boolean isAppRated() {
        return appRated;
    }

    /**
     * Marks the app as opened.
     */
    public void markAppOpened() {
        // One timestamp serves every update, so on the first call the first-start time and the
        // last-used day are equal.
        final Time2 currentTime = Time2.now();

        numberOfTimesTheAppWasUsed += 1;

        if (appFirstStartedTime == null) {
            appFirstStartedTime = currentTime;
        }

        // The first call counts day one.
        if (lastDayTheAppWasUsed == null) {
            numberOfDaysWhenTheAppWasUsed += 1;
            lastDayTheAppWasUsed = currentTime;
        } else {
            // Midnight today. Since lastDayTheAppWasUsed keeps its time of day, any time on an
            // earlier day is before it and any time today is not. For example, 23:50 yesterday
            // then 00:05 today adds a day, but 08:00 then 12:00 today does not.
            final Time2 currentTimeWithClearedTime = Time2.of(
                    currentTime.getYear(),
                    currentTime.getMonth(),
                    currentTime.getDayOfMonth());
            //if the app is used at least one day later start counting from it
            //the time will not play any role here
            if (lastDayTheAppWasUsed.isBefore(currentTimeWithClearedTime)) {
                numberOfDaysWhenTheAppWasUsed += 1;
                lastDayTheAppWasUsed = currentTime;
            }
        }
    }

    public void markAppRated() {
        appRated = true;
    }
}
