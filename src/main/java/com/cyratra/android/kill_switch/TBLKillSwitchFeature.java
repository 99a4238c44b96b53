package com.cyratra.android.kill_switch;

import androidx.annotation.NonNull;

/**
 * Enum containing all features with kill switches.
 * To add a new feature: add an enum entry with unique configKey.
 */
enum TBLKillSwitchFeature {

    /**
     * "initSync" is the top-level key the parser looks up in the config JSON. Renaming it changes
     * which section is read.
     */
    InitSync("initSync");

    private final String mConfigKey;

    /**
     * Create a feature with a unique configuration key.
     *
     * @param configKey The key used in the configuration JSON
     */
    TBLKillSwitchFeature(@NonNull String configKey) {
        mConfigKey = configKey;
    }

    /**
     * Get the configuration key for this feature.
     *
     * @return The feature's configuration key
     */
    @NonNull
    String getConfigKey() {
        return mConfigKey;
    }
}
