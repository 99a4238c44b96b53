/*
 * Caches the device's advertising ID and limit-ad-tracking flag in simple preferences.
 * checkAndroidId queries the advertising ID client on a background task when Play services are
 * available, and it writes only values that changed. The two getters read back the stored values
 * without blocking.
 */
package com.cydevia.adlib;

import android.content.Context;

import com.cydevia.common.ExecutorManager;
import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Preferences;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class Utils {

    private static final String TAG = "Utils";
    private static final String PREF_KEY_ANDROID_AD_ID = "android-adid";
    private static final String PREF_KEY_LIMIT_AD_TRACKING = "limit-ad-tracking";

    public static String getAdvertisingId() {

        // Returns null until a check has stored an ID.
        return Preferences.getSimplePref(PREF_KEY_ANDROID_AD_ID, null);
    }

    public static boolean getAdvertisingLimitTrackingFlag() {

        // Reads false before any check has stored the flag.
        return Preferences.getSimplePref(PREF_KEY_LIMIT_AD_TRACKING, false);
    }

    public static void checkAndroidId(Context context) {
        // getAdvertisingIdInfo blocks and must not run on the main thread, so the lookup goes
        // through ExecutorManager.
        ExecutorManager.run(() -> {
            try {
                AdvertisingIdClient.Info adInfo = null;

                if (Configuration.isGooglePlayServiceAvailable()) {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                }

                if (adInfo != null) {
                    String oldAdId = getAdvertisingId();
                    String newAdId = adInfo.getId();

                    // A null ID from the client leaves the stored one in place, and writing only
                    // on change avoids redundant writes and log lines.
                    if (newAdId != null && !newAdId.equals(oldAdId)) {
                        Preferences.setSimplePref(PREF_KEY_ANDROID_AD_ID, newAdId);
                        Diagnostics.d(TAG, "mAdvertisingId=" + newAdId);
                    }

                    if (Preferences.getSimplePref(PREF_KEY_LIMIT_AD_TRACKING, false) != adInfo.isLimitAdTrackingEnabled()) {
                        Preferences.setSimplePref(PREF_KEY_LIMIT_AD_TRACKING, adInfo.isLimitAdTrackingEnabled());
                    }
                }
            } catch (Exception e) {
                // On any failure the error is logged and the stored values stay as they were.
                Diagnostics.e(TAG, e);
            }
        });
    }
}
