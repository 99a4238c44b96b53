/*
 * Wraps the events section, which holds one flag, deeplink_manual_enabled. The flag defaults to
 * true both when buildWithJson finds no key and when build() creates the default instance. toJson
 * writes the flag back under the same key so the section survives a save and reload.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

public final class ConfigResponseEvents
        implements ConfigResponseEventsApi {
    /**
     * Shared by the no-arg constructor and buildWithJson, so both paths agree on the default.
     */
    private static final boolean deeplinkManualEnabledDefault = true;

    private final boolean deeplinkManualEnabled;

    private ConfigResponseEvents() {
        this.deeplinkManualEnabled = deeplinkManualEnabledDefault;
    }

    @NonNull
    public static ConfigResponseEventsApi build() {
        return new ConfigResponseEvents();
    }

    @NonNull
    public static ConfigResponseEventsApi buildWithJson(@NonNull final JsonObjectApi json) {
        // Only the fallback comes from the constant; a value the server sends for this key is
        // stored unchanged.
        final boolean deeplinkManualEnabled =
                json.getBoolean("deeplink_manual_enabled", deeplinkManualEnabledDefault);

        return new ConfigResponseEvents(
                deeplinkManualEnabled
        );
    }

    @Override
    public boolean isDeeplinkManualEnabled() {
        return deeplinkManualEnabled;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();

        json.setBoolean("deeplink_manual_enabled", deeplinkManualEnabled);

        return json;
    }

    private ConfigResponseEvents(
            final boolean deeplinkManualEnabled) {
        this.deeplinkManualEnabled = deeplinkManualEnabled;
    }
}
