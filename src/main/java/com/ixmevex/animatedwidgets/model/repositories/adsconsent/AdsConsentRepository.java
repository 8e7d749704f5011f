/*
 * Adapts the Google consent SDK's ConsentInformation to the app's own consent types. Reads load
 * the SDK's stored consent data and translate its status and ad provider list into ConsentStatus
 * and AdsProviders, and the two setters write a status back. requestConsentInformationUpdate
 * starts an asynchronous refresh for the configured publisher id. It turns the SDK's listener
 * callbacks into a Task that later resolves with the converted status or fails with
 * ConsentStatusError.
 */
package com.ixmevex.animatedwidgets.model.repositories.adsconsent;

import android.app.Application;

import b.d.a.d.b.ConsentStatusError;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentData;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ixmevex.animatedwidgets.model.entities.adsconsent.AdsProvider;
import com.ixmevex.animatedwidgets.model.entities.adsconsent.AdsProviders;
import com.ixmevex.animatedwidgets.model.entities.adsconsent.ConsentStatus;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class that represents the repository for manage the ads consent.
 */
public class AdsConsentRepository {
    /**
     * Per-application SDK instance; the status and provider reads lock on it so that loading the
     * consent data and taking values from it happen as one step.
     */
    private final ConsentInformation consentInformation;
    /**
     * Holds the single publisher id given to the constructor, kept as an array so the update
     * request can take it as a list.
     */
    private final String[] publisherIds;

    /**
     * Create the AdsConsentRepository.
     *
     * @param application the application instance.
     * @param publisherId the publisher id used when requesting the consent information.
     */
    public AdsConsentRepository(final Application application,
                                final String publisherId) {
        Validator.validateNotNull(application, "application");
        consentInformation = ConsentInformation.getInstance(application);
        publisherIds = new String[]{publisherId};
    }

    /**
     * A null list yields an empty AdsProviders rather than null, so callers can iterate the result
     * without a check.
     */
    private AdsProviders convertFrom(final List<AdProvider> adProviders) {
        final AdsProviders result = new AdsProviders();

        if (adProviders == null) {
            return result;
        }

        for (final AdProvider provider : adProviders) {
            result.add(new AdsProvider(
                    provider.getId(),
                    provider.getName(),
                    provider.getPrivacyPolicyUrlString()));
        }

        return result;
    }

    /**
     * Maps the SDK statuses one-to-one by name. Null becomes UNKNOWN, and any SDK value outside
     * the three handled ones throws IllegalArgumentException.
     */
    private ConsentStatus convertFrom(
            final com.google.ads.consent.ConsentStatus consentStatus) {
        if (consentStatus == null) {
            return ConsentStatus.UNKNOWN;
        }

        final ConsentStatus result;

        switch (consentStatus) {
            case UNKNOWN:
                result = ConsentStatus.UNKNOWN;
                break;
            case NON_PERSONALIZED:
                result = ConsentStatus.NON_PERSONALIZED;
                break;
            case PERSONALIZED:
                result = ConsentStatus.PERSONALIZED;
                break;
            default:
                throw new IllegalArgumentException("Invalid consent status");
        }

        return result;
    }

    public ConsentStatus getAdsConsentStatus() {
        final com.google.ads.consent.ConsentStatus consentStatus;
        synchronized (consentInformation) {
            final ConsentData consentData =
                    consentInformation.loadConsentData();
            consentStatus = consentData.getConsentStatus();
        }
        return convertFrom(consentStatus);
    }

    public AdsProviders getAdsProviders() {
        final List<AdProvider> adProviders;
        synchronized (consentInformation) {
            final ConsentData consentData =
                    consentInformation.loadConsentData();

            // The provider list is copied while the lock is held, and the conversion then runs on
            // that copy outside the lock.
            adProviders = new ArrayList<>(consentData.getAdProviders());
        }
        return convertFrom(adProviders);
    }

    /**
     * Reads the flag from the consent data as currently stored, without starting a refresh.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        final ConsentData consentData =
                consentInformation.loadConsentData();
        return consentData.isRequestLocationInEeaOrUnknown();
    }

    /**
     * Returns at once with a pending Task, which completes only when the SDK calls one of the
     * listener's two methods after the request started below finishes.
     */
    public Task<ConsentStatus> requestConsentInformationUpdate() {
        final TaskCompletionSource<ConsentStatus>
                consentStatusTaskCompletionSource =
                new TaskCompletionSource<>();

        final ConsentInfoUpdateListener consentInfoUpdateListener =
                new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(
                            final com.google.ads.consent.ConsentStatus consentStatus) {

                        consentStatusTaskCompletionSource.setResult(
                                convertFrom(consentStatus));
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(
                            final String errorDescriptionPhrase) {

                        // The SDK's error phrase becomes the exception message, so the Task's
                        // failure keeps the reason given.
                        consentStatusTaskCompletionSource.setException(
                                new ConsentStatusError(
                                        errorDescriptionPhrase));
                    }
                };

        if (!consentInformation.isTestDevice()) {
            String.valueOf(consentInformation.getHashedDeviceId()).length();
        }

        // The publisher array is passed as a one-element list, and the listener above receives the
        // outcome.
        new ConsentInformation.ConsentInfoUpdateTask(
                "https://adservice.google.com/getconfig/pubvendors",
                consentInformation,
                Arrays.asList(publisherIds),
                consentInfoUpdateListener).execute();
        return consentStatusTaskCompletionSource.getTask();
    }

    public void setUserConsentForNonPersonalizedAds() {
        // The user has consented to show non-personalized ads. Communicate that preference to
        // the Google Mobile Ads SDK by calling ConsentInformation.setConsentStatus().
        consentInformation.setConsentStatus(
                com.google.ads.consent.ConsentStatus.NON_PERSONALIZED, "programmatic");
    }

    public void setUserConsentForPersonalizedAds() {
        // The user has consented to show personalized ads. Communicate that preference to
        // the Google Mobile Ads SDK by calling ConsentInformation.setConsentStatus().
        consentInformation.setConsentStatus(
                com.google.ads.consent.ConsentStatus.PERSONALIZED, "programmatic");
    }
}
