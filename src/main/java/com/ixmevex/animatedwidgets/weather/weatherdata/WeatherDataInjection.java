/*
 * Builds a WeatherForecastRepository by pairing a local forecast source with a remote one, each
 * taken from its own injection helper.
 */
package com.ixmevex.animatedwidgets.weather.weatherdata;

import android.app.Application;
import android.content.Context;

import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.weather.weatherdata.localdata.LocalDataInjection;
import com.ixmevex.animatedwidgets.weather.weatherdata.localdata.WeatherForecastLocal;
import com.ixmevex.animatedwidgets.weather.weatherdata.remotedata.WeatherForecastRemote;
import com.ixmevex.animatedwidgets.weather.weatherdata.remotedata.WeatherRemoteDataInjection;

public class WeatherDataInjection {

    public static WeatherForecastRepository provideWeatherForecastRepository(Context context) {
        // Rejects a null context before either source is created.
        Validator.validateNotNull(context, "context");

        WeatherForecastLocal weatherForecastLocal = LocalDataInjection.provideWeatherForecastLocal(context);
        // The remote source gets the application context cast to Application, so it does not hold
        // onto a shorter-lived caller context such as an activity.
        WeatherForecastRemote remoteSource = WeatherRemoteDataInjection.provideWeatherForecastRemote((Application) context.getApplicationContext());

        return new WeatherForecastRepository(weatherForecastLocal, remoteSource);
    }

}
