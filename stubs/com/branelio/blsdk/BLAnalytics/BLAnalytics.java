// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Analytics stand-in: records nothing; the analytics URL is kept.
package com.branelio.blsdk.BLAnalytics;

public class BLAnalytics {
    private static final BLAnalytics sharedManager = new BLAnalytics();

    private String analyticsURL;

    public static synchronized BLAnalytics sharedManager() {
        return sharedManager;
    }

    public void setupNotificationReceivers() { }

    public void setAnalyticsURL(String analyticsURL) { this.analyticsURL = analyticsURL; }
}
