package com.ixmevex.animatedwidgets.model.repositories.adsconsent;

import android.app.Application;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ixmevex.animatedwidgets.model.entities.adsconsent.AdsProvider;
import com.ixmevex.animatedwidgets.model.entities.adsconsent.AdsProviders;
import com.ixmevex.animatedwidgets.model.entities.adsconsent.ConsentStatus;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.List;

import s8.ConsentInfoUpdateException;

/**
 * It represents the Ads Consent repository for Admob.
 */
public class AdmobAdsConsentRepository {
    private final ConsentInformation consentInformation;
    private final String[] publisherIds;

    /**
     * Instantiates a new Admob ads consent repository.
     *
     * @param application the application
     * @param publisherId the publisher id
     */
    public AdmobAdsConsentRepository(final Application application, final String publisherId) {
        Validator.validateNotNull(application, "application");
        this.consentInformation = ConsentInformation.getInstance(application);
        // The update request takes an array of publisher ids; this repository always sends exactly
        // the one it was given.
        this.publisherIds = new String[]{publisherId};
    }

    /**
     * Gets ads consent status.
     *
     * @return the ads consent status
     */
    public ConsentStatus getAdsConsentStatus() {
        final com.google.ads.consent.ConsentStatus status = this.consentInformation.getConsentStatus();
        return convertFrom(status);
    }

    /**
     * Gets ads providers.
     *
     * @return the ads providers
     */
    public AdsProviders getAdsProviders() {
        return convertFrom(this.consentInformation.getAdProviders());
    }

    /**
     * Checks if the request location is in EEA or unknown.
     *
     * @return true if location is in EEA or unknown, false otherwise.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return this.consentInformation.isRequestLocationInEeaOrUnknown();
    }

    /**
     * Request consent information update.
     *
     * @return a task that completes with the updated consent status, or fails with a
     * {@link ConsentInfoUpdateException} if the update failed.
     */
    public Task<ConsentStatus> requestConsentInformationUpdate() {
        final TaskCompletionSource<ConsentStatus> consentStatusTaskCompletionSource = new TaskCompletionSource<>();

        // The task completes only through one of these two callbacks, so callers wait until the
        // library reports back.
        this.consentInformation.requestConsentInfoUpdate(this.publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(final com.google.ads.consent.ConsentStatus consentStatus) {
                consentStatusTaskCompletionSource.setResult(convertFrom(consentStatus));
            }

            @Override
            public void onFailedToUpdateConsentInfo(final String errorDescription) {
                // The library's error text is wrapped so the task fails instead of staying
                // pending.
                consentStatusTaskCompletionSource.setException(new ConsentInfoUpdateException(errorDescription));
            }
        });

        return consentStatusTaskCompletionSource.getTask();
    }

    /**
     * Sets user consent for non personalized ads.
     */
    public void setUserConsentForNonPersonalizedAds() {
        // Stored through the library, so a later call to getAdsConsentStatus returns this value.
        this.consentInformation.setConsentStatus(com.google.ads.consent.ConsentStatus.NON_PERSONALIZED);
    }

    /**
     * Sets user consent for personalized ads.
     */
    public void setUserConsentForPersonalizedAds() {
        this.consentInformation.setConsentStatus(com.google.ads.consent.ConsentStatus.PERSONALIZED);
    }

    private AdsProviders convertFrom(final List<AdProvider> adProviders) {
        final AdsProviders adsProviders = new AdsProviders();
        // A null provider list gives an empty collection, so callers never get null.
        if(adProviders == null) {
            return adsProviders;
        }

        for (final AdProvider adProvider : adProviders) {
            // Providers are copied field by field into the app's own type, keeping the library
            // type out of callers.
            final AdsProvider adsProvider = new AdsProvider(
                    adProvider.getId(), adProvider.getName(), adProvider.getPrivacyPolicyUrlString());

            adsProviders.add(adsProvider);
        }

        return adsProviders;
    }

    private ConsentStatus convertFrom(final com.google.ads.consent.ConsentStatus googleAdsConsentStatus) {
        // A null status is treated as unknown rather than rejected, so callers always receive one
        // of the three values.
        if (googleAdsConsentStatus == null) {
            return ConsentStatus.UNKNOWN;
        }
        switch (googleAdsConsentStatus) {
            case UNKNOWN:
                return ConsentStatus.UNKNOWN;
            case PERSONALIZED:
                return ConsentStatus.PERSONALIZED;
            case NON_PERSONALIZED:
                return ConsentStatus.NON_PERSONALIZED;
            // Any library status not mapped above throws instead of being silently reported as
            // unknown.
            default:
                throw new IllegalArgumentException("Invalid consent status");
        }
    }
}
