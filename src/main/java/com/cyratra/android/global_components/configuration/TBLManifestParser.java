/*
 * Resolves the publisher id, the waiting flag and the log level once, when the object is built. It
 * prefers an override kept in private SharedPreferences when that override's enable flag is set,
 * and otherwise reads the app's manifest meta-data. The chosen config sets the logger's level, and
 * the getters only read it. The two sources treat a bad log level differently: the manifest path
 * throws IllegalArgumentException, while the override path falls back to 6 with a warning.
 */
package com.cyratra.android.global_components.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyratra.android.utils.TBLLogger;

public class TBLManifestParser {
    private static final String TAG = TBLManifestParser.class.getSimpleName();
    private static final String MANIFEST_KEY_PUBLISHER_ID = "com.cyratra.sdk.PUBLISHER_ID";
    private static final String MANIFEST_KEY_WAIT_FOR_CONFIG = "com.cyratra.sdk.PUBLISHER_WAIT_FOR_CONFIG";
    private static final String MANIFEST_KEY_LOG_LEVEL = "com.cyratra.sdk.LOG_LEVEL";
    public static final String OVERRIDE_PREF_NAME_KEY = "taboola_manifest_override";
    public static final String MANIFEST_META_DATA_OVERRIDE_ENABLED_KEY = "manifest_meta_data_override_enabled";
    public static final String OVERRIDE_PUBLISHER_ID_KEY = "override_publisher_id";
    public static final String OVERRIDE_WAIT_FOR_CONFIG_KEY = "override_wait_for_config";
    public static final String OVERRIDE_LOG_LEVEL_KEY = "override_log_level";

    private final TBLManifestConfig mConfig;

    /**
     * The override is checked first, so an enabled override fully replaces the manifest values;
     * the two sources are never mixed field by field.
     */
    public TBLManifestParser(Context context) {
        TBLManifestConfig config = getOverrideConfig(context);
        if (config != null) {
            mConfig = config;
            TBLLogger.d(TAG, "Using manifest override config from SharedPreferences");
        } else {
            mConfig = parseManifestConfig(context);
        }
        // The level is applied after the source is chosen, so both the override and the manifest
        // paths change logging before the config is logged.
        TBLLogger.setLogLevel(mConfig.getLogLevel());
        mConfig.log(TAG);
    }

    private TBLManifestConfig parseManifestConfig(Context context) {
        Bundle metaData = getManifestMetaData(context);
        String publisherId = "";
        boolean shouldApplyWaitingLogic;

        if (metaData != null) {
            publisherId = metaData.getString(MANIFEST_KEY_PUBLISHER_ID, "");
        }

        // The default follows the id: "abc" gives true, while a missing id (or no meta-data) gives
        // "" and so false.
        shouldApplyWaitingLogic = !publisherId.isEmpty();

        // The manifest flag, when present, overrides the default derived from the publisher id
        if (metaData != null) {
            // getBoolean falls back to the derived value, so the explicit flag wins only when the
            // key is present in the meta-data.
            shouldApplyWaitingLogic = metaData.getBoolean(MANIFEST_KEY_WAIT_FOR_CONFIG, shouldApplyWaitingLogic);
        }

        int logLevel = parseLogLevel(metaData);

        return new TBLManifestConfig(publisherId, shouldApplyWaitingLogic, logLevel);
    }

    private TBLManifestConfig getOverrideConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OVERRIDE_PREF_NAME_KEY, Context.MODE_PRIVATE);
        // A missing or false enable flag returns null, which makes the constructor read the
        // manifest instead.
        if (!prefs.getBoolean(MANIFEST_META_DATA_OVERRIDE_ENABLED_KEY, false)) {
            return null;
        }

        String overridePublisherId = prefs.getString(OVERRIDE_PUBLISHER_ID_KEY, "");
        boolean defaultShouldApplyWaitingLogic = !overridePublisherId.isEmpty();
        boolean overrideShouldApplyWaitingLogic = prefs.getBoolean(OVERRIDE_WAIT_FOR_CONFIG_KEY, defaultShouldApplyWaitingLogic);

        // A missing key yields 6. A stored 7 (or 1) fails the 2–6 range check, logs a warning and
        // becomes 6 instead of throwing.
        int overrideLogLevel = prefs.getInt(OVERRIDE_LOG_LEVEL_KEY, 6);
        if (overrideLogLevel < 2 || overrideLogLevel > 6) {
            TBLLogger.w(TAG, "Override log level " + overrideLogLevel + " out of range, using ERROR");
            overrideLogLevel = 6;
        }

        return new TBLManifestConfig(overridePublisherId, overrideShouldApplyWaitingLogic, overrideLogLevel);
    }

    private int parseLogLevel(Bundle metaData) {
        if (metaData != null && metaData.containsKey(MANIFEST_KEY_LOG_LEVEL)) {
            Object logLevelValue = metaData.get(MANIFEST_KEY_LOG_LEVEL);
            // A value that is not an Integer, such as a String, throws here. The exception escapes
            // the constructor, so building the parser fails.
            if (!(logLevelValue instanceof Integer)) {
                throw new IllegalArgumentException("Invalid value for " + MANIFEST_KEY_LOG_LEVEL + 
                    ": expected an integer but got '" + logLevelValue + "'. " +
                    "Please ensure the log level is specified as an integer value between 2-6");
            }
            
            int logLevel = (Integer) logLevelValue;
            // Integers outside 2–6 also throw, for example 7 or 0; 2 and 6 themselves are
            // accepted.
            if (logLevel < 2 || logLevel > 6) {
                throw new IllegalArgumentException("Invalid value for " + MANIFEST_KEY_LOG_LEVEL +
                    ": " + logLevel + " is out of range. " +
                    "Please specify a value between 2-6");
            }
            
            return logLevel;
        }
        
        // Default to ERROR level
        return 6;
    }


    public String getPublisherId() {
        return mConfig.getPublisherId();
    }

    public boolean getShouldApplyWaitingLogic() {
        return mConfig.getShouldApplyWaitingLogic();
    }

    /**
     * On NameNotFoundException this returns null, and parsing then uses an empty id, waiting false
     * and level 6.
     */
    private Bundle getManifestMetaData(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            TBLLogger.e(TAG, "Failed to read meta-data from manifest", e);
        }
        return metaData;
    }
}
