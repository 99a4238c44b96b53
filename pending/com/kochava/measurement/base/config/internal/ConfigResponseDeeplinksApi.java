/*
 * Read side of the deeplinks section. getDeferredPrefetch is the one getter that may return null,
 * and both timeouts are reported in milliseconds.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;

public interface ConfigResponseDeeplinksApi {
    @Nullable
    ConfigResponseDeeplinksDeferredPrefetchApi getDeferredPrefetch();

    long getTimeoutMaximumMillis();

    long getTimeoutMinimumMillis();

    boolean isAllowDeferred();

    boolean isEventAutoEnabled();

    @NonNull
    JsonObjectApi toJson();
}
