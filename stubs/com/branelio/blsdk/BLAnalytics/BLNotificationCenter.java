// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Analytics stand-in: the only receivers of these notifications are the SDK's analytics, which record nothing
// here, so posted notifications are dropped.
package com.branelio.blsdk.BLAnalytics;

public class BLNotificationCenter {
    private static final BLNotificationCenter defaultCenter = new BLNotificationCenter();

    public static BLNotificationCenter defaultCenter() {
        return defaultCenter;
    }

    public void postNotification(BLNotification notification) { }
}
