/*
 * Read-only view of the whole server configuration, with one getter per section plus toJson. Every
 * getter is declared @NonNull, so callers such as JobConfig chain through
 * getPrivacy().getIntelligentConsent() without null checks.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public interface ConfigResponseApi {
    @NonNull
    ConfigResponseAttributionApi getAttribution();

    @NonNull
    ConfigResponseConfigApi getConfig();

    @NonNull
    ConfigResponseDeeplinksApi getDeeplinks();

    @NonNull
    ConfigResponseEventsApi getEvents();

    @NonNull
    ConfigResponseGeneralApi getGeneral();

    @NonNull
    ConfigResponseGoogleReferrerApi getGoogleReferrer();

    @NonNull
    ConfigResponseHuaweiReferrerApi getHuaweiReferrer();

    @NonNull
    ConfigResponseInstallApi getInstall();

    @NonNull
    ConfigResponseIpAlternateApi getIpAlternate();

    @NonNull
    ConfigResponseMetaReferrerApi getMetaReferrer();

    @NonNull
    ConfigResponseNetworkingApi getNetworking();

    @NonNull
    ConfigResponsePrivacyApi getPrivacy();

    @NonNull
    ConfigResponseSamsungReferrerApi getSamsungReferrer();

    @NonNull
    ConfigResponseSessionsApi getSessions();

    /**
     * In ConfigResponse this returns the full configuration as nested JSON, keyed the way
     * buildWithJson reads it.
     */
    @NonNull
    JsonObjectApi toJson();
}
