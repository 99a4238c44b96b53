package com.brileren.android.core;

import android.content.SharedPreferences;

import com.brileren.android.util.Logger;

/**
 * This class centralizes managing the SDK's interaction with Shared Preferences on the device,
 * including retrieving and storing values.
 */
public class PreferenceManager {

    private final SharedPreferences sharedPreferences;
    private final Logger logger;
    private final Constants constants;

    /**
     * Implements an initializer for the PreferenceManager class.
     *
     * @param sharedPreferences The {@link SharedPreferences} of the class
     * @param logger            The {@link Logger} instance
     */
    public PreferenceManager(SharedPreferences sharedPreferences, Logger logger) {
        this.sharedPreferences = sharedPreferences;
        this.logger = logger;
        this.constants = new Constants();
    }

    /**
     * Returns the shared preference for use, across all classes in the SDK.
     *
     * @return a {@link SharedPreferences} instance, for use across all classes in the SDK
     */
    public SharedPreferences getSharedPreferences() {
        // Exposed so that EventManager registers its change listener on the same instance the
        // savers write to.
        return sharedPreferences;
    }

    /**
     * Writes one string key. With sync, commit blocks until the value is written and its success
     * is logged. Otherwise apply returns at once and the write completes in the background. Every
     * public saver here uses apply.
     */
    private void saveValue(String key, String value, String logMessage, boolean sync) {
        // store an empty string in place of null
        if (value == null) {
            // Null becomes an empty string, so the key exists after any save. The getters then
            // return "" rather than null, the contains checks in EventManager see the key, and
            // Consent.isReady treats it as present.
            value = "";
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        if (sync) {
            boolean status = editor.commit();
            logger.d(logMessage + " - " + status);
        } else {
            editor.apply();
            logger.d(logMessage);
        }
    }

    private String getSavedValue(String key) {
        // Returns null only when the key was never saved. SharedPreferences throws
        // ClassCastException if the key holds a non-string value.
        return sharedPreferences.getString(key, null);
    }

    /**
     * Returns the saved TCF value from Shared Preferences.
     *
     * @return the saved TCF value from Shared Preferences
     */
    public String getTcf() {
        return getSavedValue(constants.TCF_KEY);
    }

    /**
     * Returns the saved USP value from Shared Preferences.
     *
     * @return the saved USP value from Shared Preferences
     */
    public String getUsp() {
        return getSavedValue(constants.USP_KEY);
    }

    /**
     * Returns the saved GPP value from Shared Preferences.
     *
     * @return the saved GPP value from Shared Preferences
     */
    public String getGpp() {
        return getSavedValue(constants.GPP_KEY);
    }

    /**
     * Returns the saved GPP SID value from Shared Preferences.
     *
     * @return the saved GPP SID value from Shared Preferences
     */
    public String getGppSid() {
        return getSavedValue(constants.GPP_SID_KEY);
    }

    /**
     * Returns the saved Consent value from Shared Preferences.
     *
     * @return the saved Consent value from Shared Preferences
     */
    public String getConsent() {
        return getSavedValue(constants.CONSENT_KEY);
    }

    /**
     * Returns the saved Audience Type value from Shared Preferences.
     *
     * @return the saved Audience Type value from Shared Preferences
     */
    public String getAudienceType() {
        return getSavedValue(constants.AUDIENCE_KEY);
    }

    /**
     * Returns the saved Cached Menu Response value from Shared Preferences.
     *
     * @return the saved Cached Menu Response value from Shared Preferences
     */
    public String getCachedMenuResponse() {
        return getSavedValue(constants.CACHED_MENU_RESPONSE_KEY);
    }

    /**
     * Returns the saved Cached Property Response value from Shared Preferences.
     *
     * @return the saved Cached Property Response value from Shared Preferences
     */
    public String getCachedPropertyResponse() {
        return getSavedValue(constants.CACHED_PROPERTY_RESPONSE_KEY);
    }

    /**
     * Returns the saved Jurisdiction value from Shared Preferences.
     *
     * @return the saved Jurisdiction value from Shared Preferences
     */
    public String getJurisdiction() {
        return getSavedValue(constants.JURISDICTION_KEY);
    }

    /**
     * Saves the provided Consent value to the Shared Preferences instance.
     *
     * @param value The value to save to the Shared Preferences instance
     */
    public void saveConsent(String value) {
        saveValue(constants.CONSENT_KEY, value, constants.CONSENT_KEY + " is saved", false);
    }

    /**
     * Saves the provided Audience Type value to the Shared Preferences instance.
     *
     * @param value The value to save to the Shared Preferences instance
     */
    public void saveAudienceType(String value) {
        saveValue(constants.AUDIENCE_KEY, value, constants.AUDIENCE_KEY + " is saved", false);
    }

    /**
     * Saves the provided Cached Menu Response value to the Shared Preferences instance.
     *
     * @param value The value to save to the Shared Preferences instance
     */
    public void saveCachedMenuResponse(String value) {
        // Saving a new value fires MENU_RESPONSE_UPDATED through the change listener registered by
        // EventManager.
        saveValue(constants.CACHED_MENU_RESPONSE_KEY, value,
                constants.CACHED_MENU_RESPONSE_KEY + " is saved", false);
    }

    /**
     * Saves the provided Cached Property Response value to the Shared Preferences instance.
     *
     * @param value The value to save to the Shared Preferences instance
     */
    public void saveCachedPropertyResponse(String value) {
        saveValue(constants.CACHED_PROPERTY_RESPONSE_KEY, value,
                constants.CACHED_PROPERTY_RESPONSE_KEY + " is saved", false);
    }

    /**
     * Saves the provided Jurisdiction value to the Shared Preferences instance.
     *
     * @param value The value to save to the Shared Preferences instance
     */
    public void saveJurisdiction(String value) {
        // Saving the jurisdiction can fire USER_INTERFACE_READY, CONSENT_READY and
        // ADVERTISEMENTS_READY through the change listener, depending on which cached responses
        // already exist.
        saveValue(constants.JURISDICTION_KEY, value, constants.JURISDICTION_KEY + " is saved", false);
    }

}
