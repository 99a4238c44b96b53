/*
 * Reads stored preferences and cached server JSON to derive jurisdiction, audience type, marketing
 * opt-out and default consent maps. Each preference reader starts from a value in Constants and
 * overrides it only when the stored value parses. Failures are logged at warn level and never
 * rethrown, except by consentMapFromJSON, which throws to its caller.
 */
package com.brileren.android.util;

import com.brileren.android.audience.AudienceType;
import com.brileren.android.consent.ConsentCategory;
import com.brileren.android.core.Constants;
import com.brileren.android.core.PreferenceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreUtil {

    private final Constants constants;


    public CoreUtil() {
        this.constants = new Constants();
    }


    /**
     * Returns the stored jurisdiction, or DEFAULT_JURISDICTION when none is stored or reading it
     * throws.
     */
    public String determineJurisdiction (PreferenceManager preferenceManager, Logger logger) {
        String jurisdiction = this.constants.DEFAULT_JURISDICTION;
        try {
            String preferenceJurisdiction = preferenceManager.getJurisdiction();
            if (preferenceJurisdiction != null) {
                jurisdiction = preferenceJurisdiction;
            }
        } catch (Exception e) {
            logger.w("an error occurred while determining jurisdiction");
        }
        return jurisdiction;
    }


    /**
     * The audience type is stored as the string of an enum ordinal, e.g. "1" selects
     * AudienceType.values()[1]. A non-numeric or out-of-range value throws, is caught, and leaves
     * DEFAULT_AUDIENCE_TYPE in place.
     */
    public Boolean isChildDirected (PreferenceManager preferenceManager, Logger logger) {
        AudienceType audienceType = this.constants.DEFAULT_AUDIENCE_TYPE;
        try {
            String preferenceAudienceType = preferenceManager.getAudienceType();
            if (preferenceAudienceType != null) {
                audienceType = AudienceType.values()[Integer.parseInt(preferenceAudienceType)];
            }
        } catch (Exception e) {
            logger.w("an error occurred while determining audience type");
        }
        return audienceType == AudienceType.CHILD_DIRECTED;
    }


    /**
     * Reads a boolean under the marketing category key from the stored consent JSON and returns
     * its negation. For example, stored true gives false, meaning not opted out. A missing key or
     * a parse failure keeps DEFAULT_MARKETING before the negation.
     */
    public Boolean isMarketingOptOut (PreferenceManager preferenceManager, Logger logger) {
        boolean marketingConsent = this.constants.DEFAULT_MARKETING;
        try {
            String preferenceConsent = preferenceManager.getConsent();
            if (preferenceConsent != null) {
                JSONObject preferenceConsentObj = new JSONObject(preferenceConsent);
                marketingConsent = preferenceConsentObj.getBoolean(ConsentCategory.MARKETING.value());
            }
        } catch (Exception e) {
            logger.w("an error occurred determining marketing consent");
        }
        return !marketingConsent;
    }


    /**
     * Starts from a copy of DEFAULT_CONSENT, so keys absent from the JSON keep their defaults, and
     * the shared constant map is never written. Values are read as follows: a Boolean is taken as
     * is; an Integer is true only when it is 1; a String is true only when it is "1". For example,
     * {"analytics":1,"ads":"0"} sets analytics true and ads false. Any other value type, such as a
     * nested object or a double, throws JSONException.
     */
    public Map<String, Boolean> consentMapFromJSON (JSONObject json) throws JSONException {
        Map<String, Boolean> consentMap = new HashMap<>(this.constants.DEFAULT_CONSENT);
        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            if (json.get(key).getClass() == Boolean.class) {
                consentMap.put(key, json.getBoolean(key));
            } else if (json.get(key).getClass() == Integer.class) {
                consentMap.put(key, json.getInt(key) == 1);
            } else if (json.get(key).getClass() == String.class) {
                consentMap.put(key, json.getString(key).equals("1"));
            } else {
                throw new JSONException("invalid consent value");
            }
        }

        return consentMap;
    }


    /**
     * Resolves the jurisdiction from the argument, then from stored preferences, then from
     * DEFAULT_JURISDICTION. It then reads that entry, or the default entry, from the "consent"
     * object of the cached property response. With no cache, or on any error, it returns a plain
     * copy of DEFAULT_CONSENT.
     */
    public Map<String, Boolean> defaultJurisdictionConsent (String jurisdiction, PreferenceManager preferenceManager,
            Logger logger) {
        Map<String, Boolean> consentMap = new HashMap<>(this.constants.DEFAULT_CONSENT);
        try {
            if (jurisdiction == null) {
                jurisdiction = preferenceManager.getJurisdiction();
            }

            if (jurisdiction == null) {
                jurisdiction = this.constants.DEFAULT_JURISDICTION;
            }

            String cachedPropertyResponse = preferenceManager.getCachedPropertyResponse();
            if (cachedPropertyResponse != null) {
                JSONObject allJurisdictionsConsentData = new JSONObject(cachedPropertyResponse).getJSONObject(
                        "consent");
                JSONObject jurisdictionConsentData;
                if (allJurisdictionsConsentData.has(jurisdiction)) {
                    jurisdictionConsentData = allJurisdictionsConsentData.getJSONObject(jurisdiction);
                } else {
                    jurisdictionConsentData = allJurisdictionsConsentData.getJSONObject(
                            this.constants.DEFAULT_JURISDICTION);
                }
                return consentMapFromJSON(jurisdictionConsentData);
            }
        } catch (Exception e) {
            logger.w("failed to determine default consent for jurisdiction");
        }
        return consentMap;
    }

}
