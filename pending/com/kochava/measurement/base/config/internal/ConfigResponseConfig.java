/*
 * Parses the config section's staleness period, in seconds, and its init token. It keeps the raw
 * values and converts staleness to milliseconds only when read. A missing key falls back to 14400
 * seconds or an empty token, the same values build() uses.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

public final class ConfigResponseConfig
        implements ConfigResponseConfigApi {
    private static final double stalenessSecondsDefault = 14400.0;

    private final double stalenessSeconds;
    private final String configToken;

    private ConfigResponseConfig() {
        this.stalenessSeconds = stalenessSecondsDefault;
        this.configToken = "";
    }

    @NonNull
    public static ConfigResponseConfigApi build() {
        return new ConfigResponseConfig();
    }

    @NonNull
    public static ConfigResponseConfigApi buildWithJson(@NonNull final JsonObjectApi json) {
        final double stalenessSeconds =
                json.getDouble("staleness", stalenessSecondsDefault);
        final String configToken =
                json.getString("init_token", "");

        return new ConfigResponseConfig(
                stalenessSeconds,
                configToken
        );
    }

    @NonNull
    @Override
    public String getConfigToken() {
        return configToken;
    }

    @Override
    public long getStalenessMillis() {
        // The converted staleness is floored at 250. A zero or negative server value therefore
        // still gives 250, and a config received at time t counts as fresh in
        // JobConfig.isActionComplete until at least t + 250.
        return Math.max(TimeUtil.secondsDecimalToMillis(stalenessSeconds), 250);
    }

    @NonNull
    @Override
    public JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();

        // Writes the raw seconds, not the clamped milliseconds, so a reload through buildWithJson
        // reproduces the server's value.
        json.setDouble("staleness", stalenessSeconds);
        json.setString("init_token", configToken);

        return json;
    }

    private ConfigResponseConfig(
            final double stalenessSeconds,
            @NonNull final String configToken) {
        this.stalenessSeconds = stalenessSeconds;
        this.configToken = configToken;
    }
}
