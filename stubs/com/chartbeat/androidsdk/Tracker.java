// Stand-in for the Chartbeat Android SDK (com.chartbeat.androidsdk), a vendor jar that no registry
// here serves. Tracking records nothing.
package com.chartbeat.androidsdk;

import android.content.Context;

public final class Tracker {
    public static boolean DEBUG_MODE = false;

    private Tracker() {
    }

    public static void setupTracker(String accountId, String domain, Context context) {
    }

    public static void trackView(Context context, String viewId, String viewTitle) {
    }

    public static void userLeftView(String viewId) {
    }

    public static void userInteracted() {
    }

    public static void pauseTracker() {
    }

    public static void setPushReferrer(String pushReferrer) {
    }
}
