// Stand-in for the Amazon Publisher Services ads SDK (com.amazon.device.ads, com.amazon.aps.ads),
// which no registry here serves. Ads load nothing: every bid request fails with no fill.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;

    private AdRegistration() {
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }
}
