package com.cyratra.android.kill_switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratra.android.utils.TBLLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles init sync kill switch evaluation.
 * Reads cached config, evaluates per SDK version.
 */
public class TBLInitSyncKillSwitchHandler {

    private static final String TAG = TBLInitSyncKillSwitchHandler.class.getSimpleName();

    private static final String VERSION_KEY = "version";
    private static final String STATUS_KEY = "status";

    private final String mSdkVersion;
    private TBLKillSwitchConfiguration mConfiguration;

    /**
     * Create a new handler for the given SDK version.
     * Parses the cached config to extract allStatus and specificVersions.
     * Use {@link #isKillSwitchOn()} to check if the feature is disabled.
     *
     * @param sdkVersion The SDK version to check against
     * @param cachedConfig The cached kill switch configuration JSON
     */
    public TBLInitSyncKillSwitchHandler(@NonNull String sdkVersion, @Nullable JSONObject cachedConfig) {
        mSdkVersion = sdkVersion;

        // A null config leaves mConfiguration null, so isKillSwitchOn always returns false for
        // this handler.
        if (cachedConfig != null) {
            mConfiguration = TBLKillSwitchParser.parse(cachedConfig, TBLKillSwitchFeature.InitSync);
            TBLLogger.d(TAG, "Init sync kill switch configuration updated, isOn: " + isKillSwitchOn());
        } else {
            TBLLogger.d(TAG, "No cached config available, kill switch defaults to off");
        }
    }

    /**
     * Check if the init sync kill switch is on (feature disabled) for the current SDK version.
     * Defaults to false (off) if unable to evaluate.
     * Evaluation order:
     * 1. If ALL status is "on" (0), returns true (kill switch is on for all versions)
     * 2. Otherwise, searches specificVersions array for matching sdkVersion with "on" (0) status
     * 3. Returns false (off) otherwise
     *
     * @return true if kill switch is on (feature disabled), false if otherwise
     */
    public boolean isKillSwitchOn() {
        // Null covers three cases: no cached config, no section for this feature, or a parse
        // failure. All three mean the switch is off.
        if (mConfiguration == null) {
            return false;
        }

        // An "all" status of On wins regardless of the specific entries. An Off or null "all"
        // status does not force off; the version list is still checked.
        if (mConfiguration.getAllStatus() == TBLKillSwitchStatus.On) {
            return true;
        }

        JSONArray specificVersions = mConfiguration.getSpecificVersions();
        if (specificVersions != null) {
            for (int i = 0; i < specificVersions.length(); i++) {
                try {
                    JSONObject versionObj = specificVersions.getJSONObject(i);
                    // A missing key or an unconvertible value throws here. Only that entry is
                    // skipped, and the loop goes on to the next one.
                    String version = versionObj.getString(VERSION_KEY);
                    int statusInt = versionObj.getInt(STATUS_KEY);
                    TBLKillSwitchStatus status = TBLKillSwitchStatus.fromInt(statusInt);

                    // The version must match exactly. For example, "4.0.1" does not match "4.0".
                    // An invalid status maps to null, which never counts as On.
                    if (version.equals(mSdkVersion) && status == TBLKillSwitchStatus.On) {
                        return true;
                    }
                } catch (Exception e) {
                    TBLLogger.e(TAG, "Error parsing specific version entry at index " + i + ": " + e.getMessage());
                }
            }
        }

        return false;
    }
}
