/*
 * Read side of the events section: one flag plus its JSON form.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

public interface ConfigResponseEventsApi {
    boolean isDeeplinkManualEnabled();

    @NonNull
    JsonObjectApi toJson();
}
