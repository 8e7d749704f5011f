/*
 * Picks and hosts one animated weather scene inside a container. setWeatherCondition maps a
 * condition plus a day flag to a scene view and swaps it into the container so that it fills it.
 * It also records that pair, so a repeat call with the same values rebuilds nothing. Animation
 * requests go to the hosted view; before any view exists, a start request is stored in a flag that
 * setWeatherCondition applies after it adds the first view. destroy tears down the hosted view but
 * leaves it in the container.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;
import com.ixmevex.weatherapp.R;

public class WeatherConditionViewManager {
    private static final String TAG = "WeatherConditionViewFac";

    /**
     * Container that scene views are added to and removed from.
     */
    private final ViewGroup parentContainer;
    /**
     * Context passed to every scene view constructor in the switch below.
     */
    private final Context applicationContext;
    /**
     * The hosted scene; it must also be a View, since setWeatherConditionView casts it before
     * adding it.
     */
    private WeatherConditionView weatherConditionView;
    /**
     * Condition and day flag of the hosted scene, compared by setWeatherCondition to skip
     * rebuilding an identical scene.
     */
    private WeatherCondition currentWeatherCondition;
    private boolean isDay;
    /**
     * Set only by startAnimation when no view exists yet. Cleared once applied by
     * setWeatherCondition, by stopAnimation while no view exists and by destroy.
     */
    private boolean startAnimationAfterTheViewIsAdded;
    /**
     * Both arguments are validated as non-null; no scene view is created until setWeatherCondition
     * runs.
     */
    public WeatherConditionViewManager(ViewGroup parentContainer, Context applicationContext) {
        Log.v(TAG, "WeatherConditionViewManager: ");
        //validations
        Validator.validateNotNull(parentContainer, "parentContainer");
        Validator.validateNotNull(applicationContext, "applicationContext");

        startAnimationAfterTheViewIsAdded = false;

        this.parentContainer = parentContainer;
        this.applicationContext = applicationContext;
    }

    /**
     * Destroys and removes the old view before adding the new one, so the container holds at most
     * one scene from this manager.
     */
    private void setWeatherConditionView(WeatherConditionView weatherConditionView) {
        Log.v(TAG, "setWeatherConditionView: ");
        if (this.weatherConditionView != null) {
            this.weatherConditionView.destroy();
            parentContainer.removeView((View) this.weatherConditionView);
        }

        // MATCH_PARENT in both directions makes the scene fill the container.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View weatherContainerView = (View) weatherConditionView;
        weatherContainerView.setLayoutParams(layoutParams);
        // Every replacement reuses this id; because the old view is removed first, a lookup by the
        // id finds the current scene.
        weatherContainerView.setId(R.id.current_weather_animation_view);

        this.weatherConditionView = weatherConditionView;

        parentContainer.addView(weatherContainerView);
    }

    /**
     * Rebuilds the hosted scene only when the condition or the day flag differs from the last
     * call, then applies any deferred start.
     */
    public void setWeatherCondition(final WeatherCondition currentWeatherCondition, boolean isDay) {
        Log.v(TAG, "setWeatherCondition: ");
        Assertion.assertNotNull(currentWeatherCondition, "weatherCondition");

        // All three must match to skip the rebuild; for example Fog with the day flag flipped
        // still creates a new FogView, even though fog ignores the flag.
        if ((this.weatherConditionView != null)
                && this.currentWeatherCondition == currentWeatherCondition
                && this.isDay == isDay) {
            if(startAnimationAfterTheViewIsAdded){
                startAnimation();
            }
            return;
        }

        // Stops the current view's animation before it is replaced; a pending start is kept.
        if (weatherConditionView != null) {
            weatherConditionView.stopAnimation();
        }

        // Many conditions share a scene: ShowerSleet and Hail reuse the rain view, Smoke and Dust
        // reuse the fog view, and tornadoes and hurricanes reuse the lightning view.
        switch (currentWeatherCondition) {
            case SkyIsClearDay:
            // Only this group, FewCloudsDay and the broken or scattered group switch on isDay;
            // every other case ignores it.
            case Setting:
            case Calm:
                if(isDay){
                    //Show the sun
                    setWeatherConditionView(new SunCustomView(this.applicationContext));
                }
                else{
                    //Show the moon
                    setWeatherConditionView(new MoonCustomView(this.applicationContext));
                }
                break;
            case FewCloudsDay:
                if(isDay){
                    //Show the sun behind the clouds
                    setWeatherConditionView(new FewCloudsDayView(this.applicationContext));
                }
                else{
                    setWeatherConditionView(new FewCloudsNightView(this.applicationContext));
                }
                break;
            case BrokenCloudsDay:
            case ScatteredCloudsDay:
                if(isDay){
                    setWeatherConditionView(new ScatteredCloudsDayView(this.applicationContext));
                }
                else{
                    setWeatherConditionView(new ScatteredCloudsNightView(this.applicationContext));
                }
                break;

            // Overcast clouds use the same view by day and by night.
            case OvercastCloudsDay:
                setWeatherConditionView(new OvercastCustomView2(this.applicationContext));
                break;

            case LightRain:
            case ModerateRain:
            case HeavyIntensityRain:
            case VeryHeavyRain:
            case ExtremeRain:
            case LightIntensityShowerRain:
            case FreezingRain:
            case ShowerRain:
            case HeavyIntensityShowerRain:
            case RaggedShowerRain:
            case LightIntensityDrizzle:
            case Drizzle:
            case HeavyIntensityDrizzle:
            case LightIntensityDrizzleRain:
            case DrizzleRain:
            case HeavyIntensityDrizzleRain:
            case ShowerDrizzle:
            case ShowerRainAndDrizzle:
            case HeavyShowerRainAndDrizzle:
                setWeatherConditionView(new RainCustomView(this.applicationContext));
                break;

            case ShowerSleet:
            case Sleet:
                setWeatherConditionView(new RainCustomView(this.applicationContext));
                break;

            case LightSnow:
            case LightRainAndSnow:
            case Snow:
            case HeavySnow:
            case HeavyShowerSnow:
            case ShowerSnow:
            case RainAndSnow:
            case LightShowerSnow:
                setWeatherConditionView(new SnowCustomView(this.applicationContext));

                break;

            case ThunderstormWithLightRain:
            case ThunderstormWithRain:
            case ThunderstormWithHeavyRain:
            case LightThunderstorm:
            case Thunderstorm:
            case HeavyThunderstorm:
            case RaggedThunderstorm:
            case ThunderstormWithLightDrizzle:
            case ThunderstormWithDrizzle:
            case ThunderstormWithHeavyDrizzle:
            case Storm:
            case ViolentStorm:
                setWeatherConditionView(new LightingView(this.applicationContext));
                break;

            case Fog:
                setWeatherConditionView(new FogView(this.applicationContext));
                break;
            case NoData:
                setWeatherConditionView(new OvercastCustomView2(this.applicationContext));
                break;
            case Mist:
                setWeatherConditionView(new FogView(this.applicationContext));
                break;
            case Smoke:
            case VolcanicAsh:
                setWeatherConditionView(new FogView(this.applicationContext));
                break;
            case Haze:
                setWeatherConditionView(new FogView(this.applicationContext));
                break;
            case Dust:
            case Sand:
                setWeatherConditionView(new FogView(this.applicationContext));
                break;
            case SandDustWhirls:
                setWeatherConditionView(new FogView(this.applicationContext));
                break;
            case TropicalStorm:
            case Tornado:
            case TornadoAtmosphere:
            case Hurricane:
            case HurricaneAdditional:
                setWeatherConditionView(new LightingView(this.applicationContext));
                break;
            case Cold:
                setWeatherConditionView(new OvercastCustomView2(this.applicationContext));
                break;
            case Hail:
                setWeatherConditionView(new RainCustomView(this.applicationContext));
                break;
            case Hot:
                setWeatherConditionView(new SunCustomView(this.applicationContext));
                break;
            case Windy:
                setWeatherConditionView(new OvercastCustomView2(this.applicationContext));
                break;
            case Squalls:
                setWeatherConditionView(new OvercastCustomView2(this.applicationContext));
                break;
            case LightBreeze:
            case GentleBreeze:
            case ModerateBreeze:
            case FreshBreeze:
            case StrongBreeze:
            case HighWindNearGale:
            case Gale:
            case SevereGale:
                setWeatherConditionView(new OvercastCustomView2(this.applicationContext));
                break;
            // Any value not matched above falls back to the overcast view, the same view as
            // NoData.
            default:
                setWeatherConditionView(new OvercastCustomView2(this.applicationContext));
                break;
        }

        // Recorded only after the swap, so the skip check compares against the scene actually
        // shown.
        this.currentWeatherCondition = currentWeatherCondition;
        this.isDay = isDay;
        // Applies a start requested before the first view existed; the flag is cleared before
        // starting so the request runs once.
        if(startAnimationAfterTheViewIsAdded){
            startAnimationAfterTheViewIsAdded = false;
            startAnimation();
        }
    }

    /**
     * With no view yet, the request is deferred rather than dropped; for example, startAnimation
     * followed by setWeatherCondition(Fog, true) adds a FogView and starts it.
     */
    public void startAnimation() {
        Log.v(TAG, "startAnimation: ");
        if(weatherConditionView != null) {
            weatherConditionView.startAnimation();
        }
        else {
            // Only this line sets the deferred flag, and only while no view has been added.
            startAnimationAfterTheViewIsAdded = true;
        }
    }

    /**
     * With no view yet, this cancels a deferred start, so start then stop before any condition
     * arrives leaves the first scene still.
     */
    public void stopAnimation() {
        Log.v(TAG, "stopAnimation: ");
        if(weatherConditionView != null) {
            weatherConditionView.stopAnimation();
        }
        else {
            startAnimationAfterTheViewIsAdded = false;
        }
    }

    public boolean isDay() {
        return this.isDay;
    }

    /**
     * Tears down the hosted view but leaves it in the container and in the field.
     */
    public void destroy(){
        if(weatherConditionView != null) {
            weatherConditionView.destroy();
        }
        // Drops any deferred start so it cannot fire on a later setWeatherCondition.
        startAnimationAfterTheViewIsAdded = false;
    }
}
