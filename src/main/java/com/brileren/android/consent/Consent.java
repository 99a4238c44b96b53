package com.brileren.android.consent;

import com.brileren.android.core.Constants;
import com.brileren.android.core.PreferenceManager;
import com.brileren.android.util.CoreUtil;
import com.brileren.android.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class centralizes access to a user's consent data, based on existing declarations.
 */
public final class Consent {

    private final PreferenceManager preferenceManager;
    private final String jurisdiction;
    private final Logger logger;
    private final Constants constants;
    private final CoreUtil coreUtil;

    /**
     * Implements an initializer for the Consent class.
     *
     * @param preferenceManager The {@link PreferenceManager} instance
     * @param jurisdiction      The jurisdiction of the user
     * @param logger            The {@link Logger} instance
     */
    public Consent(PreferenceManager preferenceManager, String jurisdiction, Logger logger) {
        this.preferenceManager = preferenceManager;
        this.jurisdiction = jurisdiction;
        this.logger = logger;
        this.constants = new Constants();
        this.coreUtil = new CoreUtil();
    }

    /**
     * Returns the current consent model of the service.
     *
     * @return a {@link String} representing the consent model of the service
     */
    public String getConsentModel() {
        // Reads the stored jurisdiction, not the one passed to the constructor. When nothing is
        // stored yet, the model is DEFAULT_JURISDICTION.
        String jurisdiction = preferenceManager.getJurisdiction();
        return (jurisdiction == null ? constants.DEFAULT_JURISDICTION : jurisdiction);
    }

    /**
     * Returns the grant status of the specified category, based on existing declarations.
     *
     * @param category The {@link ConsentCategory} value of the category
     * @return the grant status of the specified category, based on existing declarations
     */
    public Boolean getConsent(ConsentCategory category) {
        // Child-directed users are denied every category before any stored or default state is
        // consulted.
        if (coreUtil.isChildDirected(preferenceManager, logger)) {
            return false;
        }
        boolean status = true;
        // These defaults are returned only if reading the state below throws; otherwise they are
        // replaced.
        switch (category) {
            case ESSENTIAL:
                status = constants.DEFAULT_ESSENTIAL;
                break;
            case ANALYTICS:
                status = constants.DEFAULT_ANALYTICS;
                break;
            case FUNCTIONAL:
                status = constants.DEFAULT_FUNCTIONAL;
                break;
            case MARKETING:
                status = constants.DEFAULT_MARKETING;
                break;
            case SOCIAL:
                status = constants.DEFAULT_SOCIAL;
                break;
        }
        try {
            Map<String, Boolean> consent = getState();
            // A category missing from the map counts as not granted, because
            // Boolean.TRUE.equals(null) is false.
            status = Boolean.TRUE.equals(consent.get(category.value()));
        } catch (Exception e) {
            logger.w("failed to determine consent status");
        }
        return status;
    }

    /**
     * Returns an object mapping of all categories, and their grant statuses, based on
     * existing declarations.
     *
     * @return an object mapping of all categories and their grant statuses, based on existing
     * declarations
     */
    public Map<String, Boolean> getState() {
        // Starts from a copy of the defaults, and that copy is what comes back if parsing or
        // lookup throws. Copying keeps callers from changing the map held by constants.
        Map<String, Boolean> consent = new HashMap<>(constants.DEFAULT_CONSENT);
        try {
            // Every category is reported false for child-directed users, whatever is stored.
            if (coreUtil.isChildDirected(preferenceManager, logger)) {
                consent = new HashMap<>();
                for (ConsentCategory category : ConsentCategory.values()) {
                    consent.put(category.value(), false);
                }
                return consent;
            }

            String cachedConsentResponse = preferenceManager.getConsent();

            // A saved response wins over the jurisdiction defaults. An empty stored string is not
            // null, so it reaches the JSON parser, which throws, and the defaults above are
            // returned.
            if (cachedConsentResponse != null) {
                // Check for consent response
                JSONObject consentObject = new JSONObject(cachedConsentResponse);
                consent = coreUtil.consentMapFromJSON(consentObject);
            } else {
                // Fallback use jurisdiction default
                consent = coreUtil.defaultJurisdictionConsent(
                        jurisdiction, preferenceManager, logger);
            }
        } catch (Exception e) {
            logger.w("fallback to use default consent state");
        }
        return consent;
    }

    /**
     * Checks if the user has consent based on existing declarations on the device.
     *
     * @return A boolean value of whether the user has consent based on existing declarations
     * on the device.
     */
    public boolean isReady() {
        // Ready once both a jurisdiction and a property response are stored, or once a consent
        // record exists. Saving null stores an empty string, so any key that was ever saved counts
        // as present.
        return (preferenceManager.getJurisdiction() != null
                && preferenceManager.getCachedPropertyResponse() != null)
                || preferenceManager.getConsent() != null;
    }

}
