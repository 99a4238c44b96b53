/*
 * Holds the deeplinks section: a deferred-deeplink switch, a minimum and a maximum timeout in
 * seconds, an optional deferred-prefetch subsection and an auto-event switch. buildWithJson reads
 * each key with its class default as fallback, and build() uses those defaults outright. toJson
 * writes the same keys back and leaves out deferred_prefetch when there is none. Timeouts stay in
 * seconds and are converted to milliseconds on each getter call.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

public final class ConfigResponseDeeplinks
        implements ConfigResponseDeeplinksApi {
    private static final boolean allowDeferredDefault = true;
    private static final double timeoutMinimumSecondsDefault = 0.250;
    private static final double timeoutMaximumSecondsDefault = 30.0;
    private static final boolean eventAutoEnabledDefault = true;

    private final boolean allowDeferred;
    private final double timeoutMinimumSeconds;
    private final double timeoutMaximumSeconds;
    /**
     * Null when the response had no deferred_prefetch object; the default instance from build()
     * also has none.
     */
    @Nullable
    private final ConfigResponseDeeplinksDeferredPrefetchApi deferredPrefetch;
    private final boolean eventAutoEnabled;

    private ConfigResponseDeeplinks() {
        this.allowDeferred = allowDeferredDefault;
        this.timeoutMinimumSeconds = timeoutMinimumSecondsDefault;
        this.timeoutMaximumSeconds = timeoutMaximumSecondsDefault;
        this.deferredPrefetch = null;
        this.eventAutoEnabled = eventAutoEnabledDefault;
    }

    @NonNull
    public static ConfigResponseDeeplinksApi build() {
        return new ConfigResponseDeeplinks();
    }

    @NonNull
    public static ConfigResponseDeeplinksApi buildWithJson(@NonNull final JsonObjectApi json) {
        final boolean allowDeferred = json.getBoolean("allow_deferred", allowDeferredDefault);
        final double timeoutMinimumSeconds = json.getDouble("timeout_minimum", timeoutMinimumSecondsDefault);
        final double timeoutMaximumSeconds = json.getDouble("timeout_maximum", timeoutMaximumSecondsDefault);
        // Unlike the top-level section lookups in ConfigResponse, the flag here is false and the
        // result is checked for null. An absent key therefore leaves deferredPrefetch null instead
        // of building an empty subsection.
        final JsonObjectApi pDeferredPrefetch = json.getJsonObject("deferred_prefetch", false);
        final ConfigResponseDeeplinksDeferredPrefetchApi deferredPrefetch =
                (pDeferredPrefetch != null) ? ConfigResponseDeeplinksDeferredPrefetch.buildWithJson(pDeferredPrefetch) : null;
        // Read after the prefetch subsection, but independent of it; a missing key gives true.
        final boolean eventAutoEnabled = json.getBoolean("event_auto_enabled", eventAutoEnabledDefault);

        return new ConfigResponseDeeplinks(
                allowDeferred,
                timeoutMinimumSeconds,
                timeoutMaximumSeconds,
                deferredPrefetch,
                eventAutoEnabled
        );
    }

    @Nullable
    @Override
    public ConfigResponseDeeplinksDeferredPrefetchApi getDeferredPrefetch() {
        return deferredPrefetch;
    }

    @Override
    public long getTimeoutMaximumMillis() {
        // Both timeouts are converted as given, with no floor, no ceiling and no check that the
        // minimum stays below the maximum, unlike the staleness getters elsewhere in this package.
        // The defaults are 0.25 s for the minimum and 30 s for the maximum.
        return TimeUtil.secondsDecimalToMillis(timeoutMaximumSeconds);
    }

    @Override
    public long getTimeoutMinimumMillis() {
        return TimeUtil.secondsDecimalToMillis(timeoutMinimumSeconds);
    }

    @Override
    public boolean isAllowDeferred() {
        return allowDeferred;
    }

    @Override
    public boolean isEventAutoEnabled() {
        return eventAutoEnabled;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();

        json.setBoolean("allow_deferred", allowDeferred);
        json.setDouble("timeout_minimum", timeoutMinimumSeconds);
        json.setDouble("timeout_maximum", timeoutMaximumSeconds);
        // Leaving the key out when there is no prefetch means a reload through buildWithJson also
        // yields null, rather than a subsection built from an empty object.
        if (deferredPrefetch != null) {
            json.setJsonObject("deferred_prefetch", deferredPrefetch.toJson());
        }
        json.setBoolean("event_auto_enabled", eventAutoEnabled);

        return json;
    }

    private ConfigResponseDeeplinks(
            final boolean allowDeferred,
            final double timeoutMinimumSeconds,
            final double timeoutMaximumSeconds,
            @Nullable final ConfigResponseDeeplinksDeferredPrefetchApi deferredPrefetch,
            final boolean eventAutoEnabled) {
        this.allowDeferred = allowDeferred;
        this.timeoutMinimumSeconds = timeoutMinimumSeconds;
        this.timeoutMaximumSeconds = timeoutMaximumSeconds;
        this.deferredPrefetch = deferredPrefetch;
        this.eventAutoEnabled = eventAutoEnabled;
    }
}
