/*
 * Holds the full server configuration as fourteen immutable section objects, one per top-level
 * JSON key. buildWithJson pulls each section's object out of the response and hands it to that
 * section's own buildWithJson, while build() fills every section from that section's build()
 * defaults. toJson writes each section back under the same key buildWithJson reads, so the two
 * methods agree on the document's shape. The class has no mutable state: each field is set once by
 * a constructor and the getters hand those objects out.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

@SuppressWarnings("unused")
public final class ConfigResponse
        implements ConfigResponseApi {
    private final ConfigResponseAttributionApi attribution;
    private final ConfigResponseConfigApi config;
    private final ConfigResponseDeeplinksApi deeplinks;
    private final ConfigResponseEventsApi events;
    private final ConfigResponseGeneralApi general;
    private final ConfigResponseGoogleReferrerApi googleReferrer;
    private final ConfigResponseHuaweiReferrerApi huaweiReferrer;
    private final ConfigResponseInstallApi install;
    private final ConfigResponseIpAlternateApi ipAlternate;
    private final ConfigResponseMetaReferrerApi metaReferrer;
    private final ConfigResponseNetworkingApi networking;
    private final ConfigResponsePrivacyApi privacy;
    private final ConfigResponseSamsungReferrerApi samsungReferrer;
    private final ConfigResponseSessionsApi sessions;

    /**
     * Default instance: each section comes from its own build(), with no JSON involved. The
     * assignments run in a different order from the field declarations, but every final field is
     * set, which the compiler requires.
     */
    private ConfigResponse() {
        this.attribution = ConfigResponseAttribution.build();
        this.config = ConfigResponseConfig.build();
        this.deeplinks = ConfigResponseDeeplinks.build();
        this.general = ConfigResponseGeneral.build();
        this.huaweiReferrer = ConfigResponseHuaweiReferrer.build();
        this.install = ConfigResponseInstall.build();
        this.googleReferrer = ConfigResponseGoogleReferrer.build();
        this.networking = ConfigResponseNetworking.build();
        this.privacy = ConfigResponsePrivacy.build();
        this.samsungReferrer = ConfigResponseSamsungReferrer.build();
        this.sessions = ConfigResponseSessions.build();
        this.metaReferrer = ConfigResponseMetaReferrer.build();
        this.ipAlternate = ConfigResponseIpAlternate.build();
        this.events = ConfigResponseEvents.build();
    }

    /**
     * Returns an instance with every section at its defaults, as the private constructor builds
     * them.
     */
    @NonNull
    public static ConfigResponseApi build() {
        return new ConfigResponse();
    }

    @NonNull
    public static ConfigResponseApi buildWithJson(@NonNull final JsonObjectApi json) {
        // Each section key is fetched with the flag true, and the result goes straight to a
        // sub-builder without a null check. ConfigResponseDeeplinks does the opposite for its
        // optional deferred_prefetch, passing false and checking for null. Here the code relies on
        // the true flag giving an object even for a missing key, so that section's own defaults
        // apply.
        final ConfigResponseAttributionApi attribution =
                ConfigResponseAttribution.buildWithJson(json.getJsonObject("attribution", true));
        final ConfigResponseConfigApi config =
                ConfigResponseConfig.buildWithJson(json.getJsonObject("config", true));
        final ConfigResponseDeeplinksApi deeplinks =
                ConfigResponseDeeplinks.buildWithJson(json.getJsonObject("deeplinks", true));
        final ConfigResponseGeneralApi general =
                ConfigResponseGeneral.buildWithJson(json.getJsonObject("general", true));
        final ConfigResponseHuaweiReferrerApi huaweiReferrer =
                ConfigResponseHuaweiReferrer.buildWithJson(json.getJsonObject("huawei_referrer", true));
        final ConfigResponseInstallApi install =
                ConfigResponseInstall.buildWithJson(json.getJsonObject("install", true));
        // The Google referrer section is read from the key install_referrer, not a key named after
        // the field. toJson writes it back under the same key, so both places must change
        // together.
        final ConfigResponseGoogleReferrerApi googleReferrer =
                ConfigResponseGoogleReferrer.buildWithJson(json.getJsonObject("install_referrer", true));
        final ConfigResponseNetworkingApi networking =
                ConfigResponseNetworking.buildWithJson(json.getJsonObject("networking", true));
        final ConfigResponsePrivacyApi privacy =
                ConfigResponsePrivacy.buildWithJson(json.getJsonObject("privacy", true));
        final ConfigResponseSamsungReferrerApi samsungReferrer =
                ConfigResponseSamsungReferrer.buildWithJson(json.getJsonObject("samsung_referrer", true));
        final ConfigResponseSessionsApi sessions =
                ConfigResponseSessions.buildWithJson(json.getJsonObject("sessions", true));
        final ConfigResponseMetaReferrerApi metaReferrer =
                ConfigResponseMetaReferrer.buildWithJson(json.getJsonObject("meta_referrer", true));
        final ConfigResponseIpAlternateApi ipAlternate =
                ConfigResponseIpAlternate.buildWithJson(json.getJsonObject("ip_alternate", true));
        final ConfigResponseEventsApi events =
                ConfigResponseEvents.buildWithJson(json.getJsonObject("events", true));

        // The arguments must follow the public constructor's parameter order, which differs from
        // the field declaration order. Every parameter has a distinct interface type, so swapping
        // two sections fails to compile instead of silently mixing them.
        return new ConfigResponse(
                attribution,
                config,
                deeplinks,
                general,
                huaweiReferrer,
                install,
                googleReferrer,
                networking,
                privacy,
                samsungReferrer,
                sessions,
                metaReferrer,
                ipAlternate,
                events
        );
    }

    /**
     * The getters return the stored section objects themselves, not copies, so any two calls see
     * the same instance.
     */
    @NonNull
    @Override
    public ConfigResponseAttributionApi getAttribution() {
        return attribution;
    }

    @NonNull
    @Override
    public ConfigResponseConfigApi getConfig() {
        return config;
    }

    @NonNull
    @Override
    public ConfigResponseDeeplinksApi getDeeplinks() {
        return deeplinks;
    }

    @NonNull
    @Override
    public ConfigResponseEventsApi getEvents() {
        return events;
    }

    @NonNull
    @Override
    public ConfigResponseGeneralApi getGeneral() {
        return general;
    }

    @NonNull
    @Override
    public ConfigResponseGoogleReferrerApi getGoogleReferrer() {
        return googleReferrer;
    }

    @NonNull
    @Override
    public ConfigResponseHuaweiReferrerApi getHuaweiReferrer() {
        return huaweiReferrer;
    }

    @NonNull
    @Override
    public ConfigResponseInstallApi getInstall() {
        return install;
    }

    @NonNull
    @Override
    public ConfigResponseIpAlternateApi getIpAlternate() {
        return ipAlternate;
    }

    @NonNull
    @Override
    public ConfigResponseMetaReferrerApi getMetaReferrer() {
        return metaReferrer;
    }

    @NonNull
    @Override
    public ConfigResponseNetworkingApi getNetworking() {
        return networking;
    }

    @NonNull
    @Override
    public ConfigResponsePrivacyApi getPrivacy() {
        return privacy;
    }

    @NonNull
    @Override
    public ConfigResponseSamsungReferrerApi getSamsungReferrer() {
        return samsungReferrer;
    }

    @NonNull
    @Override
    public ConfigResponseSessionsApi getSessions() {
        return sessions;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson() {
        // Each call builds a fresh JSON object and nests the output of each section's own toJson
        // inside it.
        final JsonObjectApi json = JsonObject.build();

        json.setJsonObject("attribution", attribution.toJson());
        json.setJsonObject("config", config.toJson());
        json.setJsonObject("deeplinks", deeplinks.toJson());
        json.setJsonObject("general", general.toJson());
        json.setJsonObject("huawei_referrer", huaweiReferrer.toJson());
        json.setJsonObject("install", install.toJson());
        json.setJsonObject("install_referrer", googleReferrer.toJson());
        json.setJsonObject("networking", networking.toJson());
        json.setJsonObject("privacy", privacy.toJson());
        json.setJsonObject("samsung_referrer", samsungReferrer.toJson());
        json.setJsonObject("sessions", sessions.toJson());
        json.setJsonObject("meta_referrer", metaReferrer.toJson());
        json.setJsonObject("ip_alternate", ipAlternate.toJson());
        json.setJsonObject("events", events.toJson());

        return json;
    }

    /**
     * Precondition: every argument is non-null. Nothing here checks it, so a null section is
     * stored as given and would first fail where toJson or a getter's caller dereferences it.
     */
    public ConfigResponse(
            @NonNull final ConfigResponseAttributionApi attribution,
            @NonNull final ConfigResponseConfigApi config,
            @NonNull final ConfigResponseDeeplinksApi deeplinks,
            @NonNull final ConfigResponseGeneralApi general,
            @NonNull final ConfigResponseHuaweiReferrerApi huaweiReferrer,
            @NonNull final ConfigResponseInstallApi install,
            @NonNull final ConfigResponseGoogleReferrerApi googleReferrer,
            @NonNull final ConfigResponseNetworkingApi networking,
            @NonNull final ConfigResponsePrivacyApi privacy,
            @NonNull final ConfigResponseSamsungReferrerApi samsungReferrer,
            @NonNull final ConfigResponseSessionsApi sessions,
            @NonNull final ConfigResponseMetaReferrerApi metaReferrer,
            @NonNull final ConfigResponseIpAlternateApi ipAlternate,
            @NonNull final ConfigResponseEventsApi events) {
        this.attribution = attribution;
        this.config = config;
        this.deeplinks = deeplinks;
        this.general = general;
        this.huaweiReferrer = huaweiReferrer;
        this.install = install;
        this.googleReferrer = googleReferrer;
        this.networking = networking;
        this.privacy = privacy;
        this.samsungReferrer = samsungReferrer;
        this.sessions = sessions;
        this.metaReferrer = metaReferrer;
        this.ipAlternate = ipAlternate;
        this.events = events;
    }
}
