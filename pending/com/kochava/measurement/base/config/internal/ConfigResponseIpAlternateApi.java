/*
 * Read side of the ip_alternate section. In ConfigResponseIpAlternate, both durations come back in
 * milliseconds, already clamped to their floors.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public interface ConfigResponseIpAlternateApi {
    long getNetworkChangeMinimumMillis();

    long getStalenessMillis();

    boolean isEnabled();

    @NonNull
    JsonObjectApi toJson();
}
