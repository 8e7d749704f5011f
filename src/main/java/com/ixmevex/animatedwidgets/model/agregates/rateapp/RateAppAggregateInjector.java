/*
 * Builds a RateAppAggregate from a new SharedPreferencesUtil on the given context and the
 * serializer from SerializersInjection, after a non-null check. The context is used as passed, not
 * converted with getApplicationContext.
 */
package com.ixmevex.animatedwidgets.model.agregates.rateapp;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.entities.serializers.SerializersInjection;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Builds the {@link RateAppAggregate}.
 */
public class RateAppAggregateInjector {
    public static RateAppAggregate provideRateAppAggregate(Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        return new RateAppAggregate(new SharedPreferencesUtil(applicationContext),
                SerializersInjection.provideSerializersInjection());
    }
}
