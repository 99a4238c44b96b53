/*
 * Builds a consent-management entry point: initialize creates a logger, a preference manager over
 * the context's default SharedPreferences, an event manager and a request manager, then a Cmp from
 * the settings and propertyMap values, and the public sections that read from that shared
 * preference manager. The two nested listeners pass CONSENT_UPDATED and JURISDICTION_UPDATED
 * payloads into the same preference manager. Each load overload first fires a ready event for each
 * section whose isReady is true, then schedules a data fetch for the Cmp's property, then loads
 * the Cmp. The static fetchJurisdictionCode overloads resolve a jurisdiction from the stored
 * value, then the caller's default, then a network fetch.
 */
package com.brileren.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.brileren.android.advertisements.Advertisements;
import com.brileren.android.audience.Audience;
import com.brileren.android.cmp.Cmp;
import com.brileren.android.cmp.KetchEventManager;
import com.brileren.android.configuration.Configuration;
import com.brileren.android.configuration.Event;
import com.brileren.android.configuration.EventListener;
import com.brileren.android.configuration.LogLevel;
import com.brileren.android.consent.Consent;
import com.brileren.android.core.Constants;
import com.brileren.android.core.PreferenceManager;
import com.brileren.android.core.RequestManager;
import com.brileren.android.userinterface.UserInterface;
import com.brileren.android.util.AsyncCallback;
import com.brileren.android.util.DeviceUtil;
import com.brileren.android.util.Logger;
import com.brileren.android.util.RequestUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class BrileRen {
    private Logger logger;
    private PreferenceManager preferenceManager;
    private Constants constants;
    private DeviceUtil deviceUtil;
    private KetchEventManager eventManager;
    private RequestManager requestManager;
    private Cmp cmp;
    /**
     * Every constructor calls initialize, which assigns these; Advertisements, Audience, Consent
     * and UserInterface all receive the same preferenceManager instance.
     */
    public Configuration configuration;
    public UserInterface userInterface;
    public Advertisements advertisements;
    public Audience audience;
    public Consent consent;

    /**
     * settings must map "organization" and "property" to non-null values, and propertyMap must be
     * non-null because initialize calls get on it.
     */
    public BrileRen(
            Context context, FragmentManager fragmentManager,
            Map<String, String> settings, Map<String, String> parameters,
            String environment, Map<String, String> propertyMap, LogLevel logLevel
    ) {
        /*
         * settings
         * organization <required>
         * property <required>
         * language
         * */

        initialize(
                context, fragmentManager, settings, parameters,
                environment, propertyMap, logLevel);
    }

    /**
     * Same as the full constructor, with logLevel fixed at LogLevel.ERROR.
     */
    public BrileRen(
            Context context, FragmentManager fragmentManager,
            Map<String, String> settings, Map<String, String> parameters,
            String environment, Map<String, String> propertyMap) {

        initialize(
                context, fragmentManager, settings, parameters,
                environment, propertyMap, LogLevel.ERROR);
    }

    public BrileRen(
            Context context, FragmentManager fragmentManager,
            Map<String, String> settings, Map<String, String> parameters, String environment) {

        // An empty propertyMap makes region and jurisdiction null for Cmp, UserInterface and
        // Consent.
        initialize(
                context, fragmentManager, settings, parameters,
                environment, new HashMap<>(), LogLevel.ERROR);
    }

    /**
     * Public and callable again; a second call replaces every dependency and section, so
     * references a caller kept to the old sections still point at the old objects.
     */
    public void initialize(
            Context context, FragmentManager fragmentManager,
            Map<String, String> settings, Map<String, String> parameters,
            String environment, Map<String, String> propertyMap, LogLevel logLevel
    ) {
        // Initialize our dependencies
        constants = new Constants();
        deviceUtil = new DeviceUtil();
        logger = new Logger(logLevel);

        // The static fetchJurisdictionCode overload opens this same default store, so both paths
        // see the same saved jurisdiction.
        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        preferenceManager = new PreferenceManager(sharedPreferences, logger);
        eventManager = new KetchEventManager(preferenceManager, logger);
        requestManager = new RequestManager(preferenceManager, logger);
        // A missing organization or property throws NullPointerException here, before the Cmp or
        // any section is created.
        String organization = getOrganizationHelper(settings);
        String property = getPropertyHelper(settings);

        // Setup CMP with the provided values
        cmp = new Cmp(
                context,
                fragmentManager,
                eventManager,
                organization,
                property,
                parameters,
                settings.get("language"),
                propertyMap.get("region"),
                propertyMap.get("jurisdiction"),
                environment,
                logLevel
        );

        // Relies on constants and deviceUtil, which were assigned at the top of this method.
        String language = getLanguageHelper(settings, context);
        configuration = new Configuration(cmp, eventManager);
        userInterface = new UserInterface(cmp, preferenceManager, language, propertyMap.get("jurisdiction"), logger);
        advertisements = new Advertisements(preferenceManager, logger);
        audience = new Audience(preferenceManager, logger);
        consent = new Consent(preferenceManager, propertyMap.get("jurisdiction"), logger);

        // Registration happens after all sections exist, so events raised later reach listeners
        // that write into the shared preferenceManager.
        eventManager.registerChangeListener(this.preferenceManager);
        configuration.addEventListener(Event.CONSENT_UPDATED, new ConsentUpdatedEventListener(this.preferenceManager));
        configuration.addEventListener(Event.JURISDICTION_UPDATED, new JurisdictionUpdatedEventListener(this.preferenceManager));
    }

    /**
     * Throws NullPointerException both when the key is absent and when it maps to null.
     */
    private String getOrganizationHelper(Map<String, String> settings) {
        String organization = settings.get("organization");
        Objects.requireNonNull(organization, "organization cannot be null");
        return organization;
    }

    private String getPropertyHelper(Map<String, String> settings) {
        String property = settings.get("property");
        Objects.requireNonNull(property, "property cannot be null");
        return property;
    }

    /**
     * An explicit non-null setting wins; otherwise the device's normalized locale is used. For
     * settings {"language": null}, containsKey is true but the value is null, so the device locale
     * is taken.
     */
    private String getLanguageHelper(Map<String, String> settings, Context applicationContext) {
        String language = constants.DEFAULT_LANGUAGE;

        try {
            if(settings.containsKey("language") && settings.get("language") != null) {
                language = settings.get("language");
            } else {
                language = deviceUtil.getNormalizedLocaleString(applicationContext).toString();
            }
            logger.d("language configured as "+language);
        } catch (Exception e) {
            logger.w("fallback to use default language");
        }
        return language;
    }

    /**
     * The three checks are independent, so zero to three events fire, each with a null payload.
     */
    private void triggerReadyEvents() {
        if(this.consent.isReady()) {
            eventManager.triggerConsentEvent(Event.CONSENT_READY, null);
        }
        if(this.advertisements.isReady()) {
            eventManager.triggerConsentEvent(Event.ADVERTISEMENTS_READY, null);
        }
        if(this.userInterface.isReady()) {
            eventManager.triggerConsentEvent(Event.USER_INTERFACE_READY, null);
        }
    }

    /**
     * Ready events fire before the fetch is scheduled and before the Cmp loads, so they reflect
     * only what is already stored.
     */
    public void load() {
        triggerReadyEvents();
        requestManager.scheduleFetchAllData(cmp.getProperty());
        cmp.load();
    }

    /**
     * Same sequence as load(), with the animation values passed through to the Cmp.
     */
    public void load(int enterAnimation, int exitAnimation) {
        triggerReadyEvents();
        requestManager.scheduleFetchAllData(cmp.getProperty());
        cmp.load(enterAnimation, exitAnimation);
    }

    /**
     * Same sequence as load(), using the given context and fragment manager for the Cmp.
     */
    public void load(Context context, FragmentManager fragmentManager) {
        triggerReadyEvents();
        requestManager.scheduleFetchAllData(cmp.getProperty());
        cmp.load(context, fragmentManager);
    }

    public void load(Context context, FragmentManager fragmentManager, int enterAnimation, int exitAnimation) {
        triggerReadyEvents();
        requestManager.scheduleFetchAllData(cmp.getProperty());
        cmp.load(context, fragmentManager, enterAnimation, exitAnimation);
    }

    /**
     * Resolution order: stored jurisdiction, then defaultJurisdiction, then a network lookup.
     * Every path ends in callback.onSuccess; onFailure is never called.
     */
    public static void fetchJurisdictionCode(
            String organization, String property, String anonymousId,
            AsyncCallback<String> callback,
            PreferenceManager preferenceManager,
            RequestManager requestManager,
            String defaultJurisdiction
    ) {
        final Constants constants = new Constants();

        String jurisdictionCode = preferenceManager.getJurisdiction();

        // A stored value takes priority even over a non-null defaultJurisdiction.
        if(jurisdictionCode != null) {
            callback.onSuccess(jurisdictionCode);
            return;
        }

        if(defaultJurisdiction != null) {
            callback.onSuccess(defaultJurisdiction);
            return;
        }

        // The only query parameter is the anonymous id under ANONYMOUS_USER_KEY.
        Map<String, String> parameters = new HashMap<>();
        parameters.put(constants.ANONYMOUS_USER_KEY, anonymousId);

        // The environment is always "production" here, whatever environment a BrileRen instance
        // was built with.
        requestManager.scheduleFetchConsentData(
                organization,
                property,
                parameters,
                "production",
                null,
                new AsyncCallback<JSONObject>() {
                    final RequestUtil requestUtil = new RequestUtil();
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Keeps only the jurisdictionCode field. If it is missing, getString
                            // throws a JSONException and the catch falls back to
                            // DEFAULT_JURISDICTION.
                            JSONObject filteredResponse = requestUtil.filterJSONResponse(response, Collections.singletonList("jurisdictionCode"));

                            String jurisdictionCode = filteredResponse.getString("jurisdictionCode");
                            callback.onSuccess(jurisdictionCode);
                        } catch (Exception e) {
                            // Fallback to an existing jurisdiction code
                            callback.onSuccess(constants.DEFAULT_JURISDICTION);
                            return;
                        }
                    }

                    // A request failure is also reported through onSuccess, with
                    // DEFAULT_JURISDICTION as the result.
                    @Override
                    public void onFailure(Exception exception) {
                        // Fallback to an existing jurisdiction code
                        callback.onSuccess(constants.DEFAULT_JURISDICTION);
                    }
                });
    }

    /**
     * Builds its own managers on the context's default SharedPreferences, so it sees the same
     * stored jurisdiction as a BrileRen on that context, without constructing one.
     */
    public static void fetchJurisdictionCode(Context context,
           String organization, String property, String anonymousId,
           AsyncCallback<String> callback, String defaultJurisdiction) {

        // These managers are local to this call and are discarded after it returns.
        Logger logger = new Logger(LogLevel.ERROR);

        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        PreferenceManager preferenceManager = new PreferenceManager(sharedPreferences, logger);
        RequestManager requestManager = new RequestManager(preferenceManager, logger);

        BrileRen.fetchJurisdictionCode(organization, property, anonymousId, callback, preferenceManager, requestManager, defaultJurisdiction);
    }

    public static void fetchJurisdictionCode(
            Context context,
            String organization, String property, String anonymousId,
            AsyncCallback<String> callback) {

        // With no default, the network lookup runs whenever nothing is stored yet.
        BrileRen.fetchJurisdictionCode(context, organization, property, anonymousId, callback, null);
    }


    /**
     * Holds the preferenceManager passed at construction and writes each CONSENT_UPDATED payload
     * to it.
     */
    private static class ConsentUpdatedEventListener implements EventListener {
        private final PreferenceManager preferenceManager;

        public ConsentUpdatedEventListener(PreferenceManager preferenceManager) {
            this.preferenceManager = preferenceManager;
        }

        @Override
        public void handleEvent(String consent) {
            preferenceManager.saveConsent(consent);
        }
    }

    /**
     * Writes each JURISDICTION_UPDATED payload to the preference manager, which is where
     * fetchJurisdictionCode reads a stored jurisdiction from first.
     */
    private static class JurisdictionUpdatedEventListener implements EventListener {
        private final PreferenceManager preferenceManager;

        public JurisdictionUpdatedEventListener(PreferenceManager preferenceManager) {
            this.preferenceManager = preferenceManager;
        }

        @Override
        public void handleEvent(String jurisdiction) {
            preferenceManager.saveJurisdiction(jurisdiction);
        }
    }

}
