/*
 * Builds the telemetry body for a DeeperDive status event. It takes the parent request's JSON
 * body, adds the status, and adds a failure reason only when one was given. It reports
 * "DeeperDive" as its event type and its class name as its tag.
 */
package com.cyratra.android.global_components.network.requests.kusto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratra.android.utils.TBLLogger;

import org.json.JSONObject;

/**
 * Class that reports DeeperDive status events to Kusto SDK telemetry.
 * This Kusto report can be for success or failures.
 */
public class TBLDeeperDiveKustoReport extends TBLKustoRequest {
    private static final String TAG = TBLDeeperDiveKustoReport.class.getSimpleName();
    private static final String DEEPER_DIVE_EVENT = "DeeperDive";
    private static final String DEEPER_DIVE_STATUS_KEY = "deeperDiveStatus";
    private static final String DEEPER_DIVE_FAIL_REASON_KEY = "failReason";

    private final String deeperDiveStatus;
    private final String failReason;

    public TBLDeeperDiveKustoReport(@NonNull String deeperDiveStatus, @Nullable String failReason) {
        this.deeperDiveStatus = deeperDiveStatus;
        this.failReason = failReason;
    }

    public TBLDeeperDiveKustoReport(@NonNull String deeperDiveStatus) {
        this(deeperDiveStatus, null);
    }

    @Override
    public JSONObject getJsonBody() {
        JSONObject json = new JSONObject();
        try {
            // Any exception from the parent body or from a put goes to the catch. The catch logs
            // it and returns an empty object rather than a partly filled body.
            json = super.getJsonBody();
            json.put(DEEPER_DIVE_STATUS_KEY, deeperDiveStatus);

            // A null reason leaves the key out, so the one-argument constructor always produces a
            // body without failReason.
            if (failReason != null) {
                json.put(DEEPER_DIVE_FAIL_REASON_KEY, failReason);
            }
        } catch (Exception e) {
            TBLLogger.e(TAG, "TBLDeeperDiveKustoReport | getJsonBody | Failed to extract Json from object.");
            json = new JSONObject();
        }
        return json;
    }

    @Override
    public String getEventType() {
        return DEEPER_DIVE_EVENT;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
