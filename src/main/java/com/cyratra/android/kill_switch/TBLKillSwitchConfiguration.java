package com.cyratra.android.kill_switch;

import androidx.annotation.Nullable;

import org.json.JSONArray;

/**
 * Holds the parsed kill switch configuration for a single feature.
 * Contains status that can apply to all SDKs or specific SDK versions.
 */
class TBLKillSwitchConfiguration {

    /**
     * Null when the "ks" array has no "all" entry or when that entry holds a value other than 0 or
     * 1.
     */
    private final TBLKillSwitchStatus mAllStatus;
    /**
     * Kept as the raw JSON array exactly as parsed. Individual entries are validated only when the
     * handler evaluates them.
     */
    private final JSONArray mSpecificVersions;

    /**
     * Create a configuration for a feature.
     *
     * @param allStatus       Kill switch status for all SDK versions (null if not configured)
     * @param specificVersions Array of version-specific kill switch entries (null if not configured)
     */
    TBLKillSwitchConfiguration(
            @Nullable TBLKillSwitchStatus allStatus,
            @Nullable JSONArray specificVersions) {
        mAllStatus = allStatus;
        mSpecificVersions = specificVersions;
    }

    /**
     * Get the "all" kill switch status.
     *
     * @return The status for all SDK versions, or null if not configured
     */
    @Nullable
    TBLKillSwitchStatus getAllStatus() {
        return mAllStatus;
    }

    /**
     * Get the specific versions array.
     *
     * @return JSONArray of version-specific entries, or null if not configured
     */
    @Nullable
    JSONArray getSpecificVersions() {
        return mSpecificVersions;
    }
}
