/*
 * Holds the ip_alternate section: an on/off switch that defaults to off, a staleness period of
 * 7200 seconds and a minimum of 300 seconds tied to network changes. Values are kept in raw
 * seconds and written back that way by toJson. They are converted to milliseconds, with a floor,
 * only when a getter is called.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

public final class ConfigResponseIpAlternate
        implements ConfigResponseIpAlternateApi {
    private static final boolean enabledDefault = false;
    private static final double stalenessSecondsDefault = 7200.0;
    private static final double networkChangeMinimumSecondsDefault = 300.0;

    private final boolean enabled;
    private final double stalenessSeconds;
    private final double networkChangeMinimumSeconds;

    private ConfigResponseIpAlternate() {
        this.enabled = enabledDefault;
        this.stalenessSeconds = stalenessSecondsDefault;
        this.networkChangeMinimumSeconds = networkChangeMinimumSecondsDefault;
    }

    @NonNull
    public static ConfigResponseIpAlternateApi build() {
        return new ConfigResponseIpAlternate();
    }

    @NonNull
    public static ConfigResponseIpAlternateApi buildWithJson(@NonNull final JsonObjectApi json) {
        final boolean enabled = json.getBoolean("enabled", enabledDefault);
        final double stalenessSeconds = json.getDouble("staleness", stalenessSecondsDefault);
        // Each of the three keys falls back to its own class default independently, so a partial
        // object keeps the server's values for the keys it does contain.
        final double networkChangeMinimumSeconds = json.getDouble("network_change_minimum", networkChangeMinimumSecondsDefault);

        return new ConfigResponseIpAlternate(
                enabled,
                stalenessSeconds,
                networkChangeMinimumSeconds
        );
    }

    @Override
    public long getNetworkChangeMinimumMillis() {
        // Clamped at 0, so a negative server value can never come out below zero. For example, a
        // converted -1000 becomes 0, while 300 seconds passes through unchanged.
        return Math.max(TimeUtil.secondsDecimalToMillis(networkChangeMinimumSeconds), 0);
    }

    @Override
    public long getStalenessMillis() {
        // Floored at 250, the same lower bound ConfigResponseConfig uses for its staleness, so a
        // server value of 0 still yields 250.
        return Math.max(TimeUtil.secondsDecimalToMillis(stalenessSeconds), 250);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();

        // Raw seconds go out, not the clamped milliseconds, so a reload restores exactly what the
        // server sent.
        json.setBoolean("enabled", enabled);
        json.setDouble("staleness", stalenessSeconds);
        json.setDouble("network_change_minimum", networkChangeMinimumSeconds);

        return json;
    }

    private ConfigResponseIpAlternate(
            final boolean enabled,
            final double stalenessSeconds,
            final double networkChangeMinimumSeconds) {
        this.enabled = enabled;
        this.stalenessSeconds = stalenessSeconds;
        this.networkChangeMinimumSeconds = networkChangeMinimumSeconds;
    }
}
