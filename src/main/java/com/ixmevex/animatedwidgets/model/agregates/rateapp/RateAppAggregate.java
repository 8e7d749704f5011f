/*
 * Every method loads the whole RateAppDataEntity from the "RateApp" preferences file, and the mark
 * and increase methods change it and write it back whole. requiresRating and showTheRateAppDialog
 * only read. They combine the rated flag, the times shown, the days of use and the uses with
 * limits that the caller passes.
 */
package com.ixmevex.animatedwidgets.model.agregates.rateapp;

import com.ixmevex.animatedwidgets.model.entities.rateapp.RateAppDataEntity;
import com.ixmevex.animatedwidgets.model.entities.serializers.SimpleEntitySerializer;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Decides when to ask the user to rate the app. The usage counters live in a
 * {@link RateAppDataEntity} kept as JSON in the shared preferences.
 */
public class RateAppAggregate {
    private static final String FILE_NAME = "RateApp";
    private static final String KEY = "RateAppDataKey";

    private final SharedPreferencesUtil sharedPreferencesUtil;
    private final SimpleEntitySerializer simpleEntitySerializer;

    RateAppAggregate(SharedPreferencesUtil sharedPreferencesUtil,
                     SimpleEntitySerializer simpleEntitySerializer) {
        Validator.validateNotNull(sharedPreferencesUtil, "sharedPreferencesUtil");
        Validator.validateNotNull(simpleEntitySerializer, "simpleEntitySerializer");
        this.sharedPreferencesUtil = sharedPreferencesUtil;
        this.simpleEntitySerializer = simpleEntitySerializer;
    }

    /**
     * True while the app is not rated and the dialog was shown fewer than maximumTimesShown times.
     */
    public boolean requiresRating(int maximumTimesShown) {
        RateAppDataEntity data = retrieve();
        // A maximum of 0 gives false as long as the stored count is not negative.
        return !data.isAppRated()
                && data.getNumberOfTimesTheAppRateWasShownToUser() < maximumTimesShown;
    }

    public boolean showTheRateAppDialog(int minimumDays, int minimumUses, int maximumTimesShown) {
        RateAppDataEntity data = retrieve();
        // Example with minimumDays 3, minimumUses 5 and maximumTimesShown 2: a dialog shown once,
        // 4 days, 6 uses and no rating give true. One more increase makes the count 2 and the
        // answer false.
        return requiresRating(maximumTimesShown)
                && data.getNumberOfDaysWhenTheAppWasUsed() >= minimumDays
                && data.getNumberOfTimesTheAppWasUsed() >= minimumUses;
    }

    public int getNumberOfTimesTheAppRateWasShownToUser() {
        return retrieve().getNumberOfTimesTheAppRateWasShownToUser();
    }

    public void markAppOpened() {
        RateAppDataEntity data = retrieve();
        data.markAppOpened();
        store(data);
    }

    public void markAppRated() {
        RateAppDataEntity data = retrieve();
        data.markAppRated();
        store(data);
    }

    public void increaseNumberOfTimesTheAppRateWasShownToUserWithOne() {
        RateAppDataEntity data = retrieve();
        data.increaseNumberOfTimesTheAppRateWasShownToUserWithOne();
        store(data);
    }

    private RateAppDataEntity retrieve() {
        String json = sharedPreferencesUtil.getCachedData(FILE_NAME, KEY);
        // A missing or blank value starts from a new entity with its default counters, so the
        // first launch needs no stored JSON.
        if (json == null || json.trim().length() == 0) {
            return new RateAppDataEntity();
        }
        return simpleEntitySerializer.toEntity(json, RateAppDataEntity.class);
    }

    /**
     * Rewrites the whole entity under one key, so the last write wins.
     */
    private void store(RateAppDataEntity data) {
        sharedPreferencesUtil.cacheData(
                simpleEntitySerializer.toJsonString(data, RateAppDataEntity.class), FILE_NAME, KEY);
    }
}
