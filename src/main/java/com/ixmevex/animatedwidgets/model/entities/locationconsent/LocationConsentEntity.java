package com.ixmevex.animatedwidgets.model.entities.locationconsent;

import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.Entity;
import com.ixmevex.animatedwidgets.util.Time2;

/**
 * Contains the state of the user's location consent.
 */
public class LocationConsentEntity implements Entity {
    //True in case the user granted the location consent.
    private boolean hasLocationConsent;
    //The date in case the user gave the location consent. Otherwise it's null.
    private Time2 dateOfConsent;
    //The message/description of the location permission state.
    private String message;
    //The message about an action item like "do something to change the permission state".
    private String actionMessage;

    /**
     * Default state: no consent, so the date and both messages read as null.
     */
    public LocationConsentEntity() {
        hasLocationConsent = false;
        dateOfConsent = null;
        message = null;
        actionMessage = null;
    }

    /**
     * No value is checked. dateOfConsent is not tied to hasLocationConsent, so a date can exist
     * without consent and the reverse.
     */
    public LocationConsentEntity(final boolean hasLocationConsent, @Nullable Time2 dateOfConsent, final String message, final String actionMessage){
        this.hasLocationConsent = hasLocationConsent;
        this.dateOfConsent = dateOfConsent;
        this.message = message;
        this.actionMessage = actionMessage;
    }


    public String getActionMessage() {
        return actionMessage;
    }

    @Nullable
    public Time2 getDateOfConsent() {
        return dateOfConsent;
    }

    /**
     * Gets the message/description of the user location permission.
     *
     * @return the message/description of the permission.
     */
    public String getMessage() {
        return message;
    }

    public boolean hasUserGrantedLocationConsent() {
        return hasLocationConsent;
    }
}
