package com.cyratra.android.kill_switch;

import com.cyratra.android.utils.TBLLogger;

/**
 * Kill switch status values from the configuration API.
 * 0 = on (feature disabled), 1 = off (feature enabled).
 */
enum TBLKillSwitchStatus {
    /**
     * 0 means On, i.e. the feature is disabled. 1 means Off, i.e. the feature is enabled. The
     * numbers come straight from the configuration JSON.
     */
    On(0),
    Off(1);

    private static final String TAG = TBLKillSwitchStatus.class.getSimpleName();

    private final int mValue;

    TBLKillSwitchStatus(int value) {
        mValue = value;
    }

    int getValue() {
        return mValue;
    }

    /**
     * Convert an int value to TBLKillSwitchStatus. Returns null if the value is invalid.
     */
    static TBLKillSwitchStatus fromInt(int value) {
        // Any value other than 0 or 1, such as 2 or -1, is logged and returns null. Callers treat
        // null as not On.
        for (TBLKillSwitchStatus status : values()) {
            if (status.mValue == value) {
                return status;
            }
        }
        TBLLogger.e(TAG, "Invalid kill switch status value: " + value);
        return null;
    }
}
