package com.ixmevex.animatedwidgets.weather.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import ce.h_2;

import com.ixmevex.animatedwidgets.model.entities.location.PlaceEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * The type User location option entity.
 */
@Keep
public class UserLocationOptionEntity implements Parcelable {

    /**
     * Exactly one mode holds: automatic detection with a null place, or detection off with a
     * non-null user-selected place.
     */
    private final boolean automaticallyDetectLocation;
    private final PlaceEntity userSelectedLocation;

    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<UserLocationOptionEntity> CREATOR =
            new h_2();

    /**
     * Create with automatically location detection user location option entity.
     *
     * @return the user location option entity
     */
    public static UserLocationOptionEntity createWithAutomaticallyLocationDetection() {
        // The place must be null here, because the constructor rejects a place when detection is
        // on.
        return new UserLocationOptionEntity(true, null);
    }

    /**
     * Create with user selected location user location option entity.
     *
     * @param userSelectedLocation the given selected location.
     * @return the user location option entity
     */
    public static UserLocationOptionEntity createWithUserSelectedLocation(PlaceEntity userSelectedLocation) {
        Validator.validateNotNull(userSelectedLocation, "userSelectedLocation");

        return new UserLocationOptionEntity(false, userSelectedLocation);
    }

    /**
     * Instantiates a new User location option entity.
     *
     * @param automaticallyDetectLocation the auto detect location option.
     * @param userSelectedLocation        the new selected location.
     */
    public UserLocationOptionEntity(boolean automaticallyDetectLocation, PlaceEntity userSelectedLocation) {
        // Enforces the mode rule: a place is required when detection is off and forbidden when it
        // is on.
        if(!automaticallyDetectLocation) {
            Validator.validateNotNull(userSelectedLocation, "userSelectedLocation");
        }
        else  {
            Validator.validateIsTrue(userSelectedLocation == null, "automaticallyDetectLocation and userSelectedLocation not null");
        }

        this.automaticallyDetectLocation = automaticallyDetectLocation;
        this.userSelectedLocation = userSelectedLocation;
    }

    /**
     * Instantiates a new User location option entity.
     *
     * @param in the in
     */
    private UserLocationOptionEntity(Parcel in) {
        // Reading from a parcel skips the mode checks; values must be read in the same order
        // writeToParcel writes them.
        this.automaticallyDetectLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.userSelectedLocation = (PlaceEntity) in.readValue(PlaceEntity.class.getClassLoader());
    }

    /**
     * Instantiates a new User location option entity from a parcel; used by the parcelable creator.
     *
     * @param in    the parcel to read from
     * @param flags not used
     */
    public UserLocationOptionEntity(Parcel in, int flags) {
        this(in);
    }

    /**
     * Is auto detect location option.
     *
     * @return true in case the user has selected the automatic location detection or false in case the
     * user has choose a custom location.
     */
    public boolean isAutomaticallyDetectLocation() {
        return automaticallyDetectLocation;
    }

    /**
     * Gets user selected location.
     *
     * @return the user selected location, if exists.
     */
    public PlaceEntity getUserSelectedLocation() {
        return userSelectedLocation;
    }

    /**
     * Describe contents int.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the boolean with a type tag; the write order here must match the parcel
        // constructor's read order.
        dest.writeValue(automaticallyDetectLocation);
        dest.writeValue(userSelectedLocation);
    }
}
