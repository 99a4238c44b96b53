// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Names of the SDK's analytics notifications.
package com.branelio.blsdk.BLAnalytics;

public final class BLAnalyticNames {
    public static final String BLOnAdRequestedNotification = "BLOnAdRequestedNotification";
    public static final String BLOnAdUnavailableNotification = "BLOnAdUnavailableNotification";
    public static final String BLOnBackgroundNotification = "BLOnBackgroundNotification";
    public static final String BLOnForegroundNotification = "BLOnForegroundNotification";
    public static final String BLOnDestroyNotification = "BLOnDestroyNotification";

    private BLAnalyticNames() { }
}
