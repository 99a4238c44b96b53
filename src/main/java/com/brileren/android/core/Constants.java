/*
 * Holds the preference keys, request settings and consent defaults read by the other classes; each
 * of them creates its own instance.
 */
package com.brileren.android.core;

import com.brileren.android.audience.AudienceType;
import com.brileren.android.consent.ConsentCategory;

import com.cydevia.api.Api;
import java.util.HashMap;
import java.util.Map;

/**
 * This class holds all constants used in the library, and centralizes managing them.
 */
public class Constants {
    public String USP_KEY = "IABUSPrivacy_String";
    public String TCF_KEY = "IABTCF_TCString";
    public String GPP_KEY = "IABGPP_HDR_GppString";
    public String GPP_SID_KEY = "IABGPP_GppSID";
    public String AUDIENCE_KEY = "Paramount_Audience";
    /**
     * EventManager's preference listener fires its events when this key or the jurisdiction, menu
     * or property keys change.
     */
    public String CONSENT_KEY = "Paramount_Consent";
    public String JURISDICTION_KEY = "Paramount_Jurisdiction";
    public String CACHED_MENU_RESPONSE_KEY = "Paramount_Menu";
    public String CACHED_PROPERTY_RESPONSE_KEY = "Paramount_Property";
    public String LOG_TAG = "PrivacySdk";
    public String DEFAULT_LANGUAGE = "en";
    public String DEFAULT_JURISDICTION = "default";
    public String PARAMOUNT_BASE_URL = Api.getHost();
    public String PROVIDER_BASE_URL = Api.getHost();
    /**
     * A cached response counts as stale once its timestamp is at least 6 × 3600 = 21600 seconds
     * old.
     */
    public long REQUEST_DATA_DELAY_HOURS = 6;
    public int REQUEST_TIMEOUT_MS = 7500;
    public int REQUEST_CONNECTION_TIMEOUT_MS = 7500;
    public String ANONYMOUS_USER_KEY = "anonymous_id";
    public Boolean DEFAULT_ESSENTIAL = true;
    public Boolean DEFAULT_FUNCTIONAL = true;
    public Boolean DEFAULT_ANALYTICS = true;
    public Boolean DEFAULT_MARKETING = true;
    public Boolean DEFAULT_SOCIAL = true;
    /**
     * Built from the DEFAULT_ flags above, which are set first because fields initialize in
     * textual order; Consent.getState copies this map as its starting value.
     */
    public Map<String, Boolean> DEFAULT_CONSENT = new HashMap<String, Boolean>() {{
        put(ConsentCategory.ESSENTIAL.value(), DEFAULT_ESSENTIAL);
        put(ConsentCategory.FUNCTIONAL.value(), DEFAULT_FUNCTIONAL);
        put(ConsentCategory.ANALYTICS.value(), DEFAULT_ANALYTICS);
        put(ConsentCategory.MARKETING.value(), DEFAULT_MARKETING);
        put(ConsentCategory.SOCIAL.value(), DEFAULT_SOCIAL);
    }};
    public AudienceType DEFAULT_AUDIENCE_TYPE = AudienceType.GENERAL;
    public String DEFAULT_MENU_BUTTON_TEXT = "Your Privacy Choices";
}
