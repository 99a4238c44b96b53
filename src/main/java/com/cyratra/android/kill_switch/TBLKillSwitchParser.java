package com.cyratra.android.kill_switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratra.android.utils.TBLLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses kill switch configuration JSONObject for all features.
 * Contains a single implementation that works with any TBLKillSwitchFeature enum value.
 */
class TBLKillSwitchParser {

    private static final String TAG = TBLKillSwitchParser.class.getSimpleName();

    private static final String KILL_SWITCH_KEY = "ks";
    private static final String ALL_KEY = "all";
    private static final String SPECIFIC_KEY = "specific";

    // Private constructor - all parsing methods are static
    private TBLKillSwitchParser() {}

    /**
     * Parse kill switch configuration for the specified feature.
     *
     * @param apiResponse The full configuration JSONObject
     * @param feature     The feature to parse configuration for
     * @return Configuration for the specified feature, or null if not found or invalid
     */
    @Nullable
    static TBLKillSwitchConfiguration parse(
            @NonNull JSONObject apiResponse,
            @NonNull TBLKillSwitchFeature feature) {
        
        try {
            // A missing feature object or a missing "ks" array returns null, the same as a parse
            // failure. The handler then treats the switch as off.
            JSONObject featureObject = apiResponse.optJSONObject(feature.getConfigKey());
            if (featureObject == null) {
                return null;
            }

            JSONArray ksArray = featureObject.optJSONArray(KILL_SWITCH_KEY);
            if (ksArray == null) {
                return null;
            }

            TBLKillSwitchStatus allStatus = null;
            JSONArray specificVersions = null;

            // Each element is read as either "all" or "specific"; when both appear in one element,
            // only "all" is taken. Later elements overwrite earlier ones. For example,
            // [{"all":0},{"all":1}] gives Off.
            for (int i = 0; i < ksArray.length(); i++) {
                // A non-object element throws, which makes the whole feature config null.
                JSONObject kill =ksArray.getJSONObject(i);

                if (kill.has(ALL_KEY)) {
                    int allInt = kill.getInt(ALL_KEY);
                    // An unknown integer yields a null status, not an exception.
                    allStatus = TBLKillSwitchStatus.fromInt(allInt);
                } else if (kill.has(SPECIFIC_KEY)) {
                    specificVersions = kill.getJSONArray(SPECIFIC_KEY);
                }
            }

            // An empty "ks" array yields a configuration with both fields null, which evaluates to
            // off.
            return new TBLKillSwitchConfiguration(allStatus, specificVersions);

        } catch (Exception e) {
            TBLLogger.e(TAG, "Failed to parse kill switch config for " + feature.getConfigKey() + ": " + e.getMessage());
            return null;
        }
    }
}
