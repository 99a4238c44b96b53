// Stand-in for the Samsung Galaxy Store install referrer SDK
// (com.samsung.android.sdk.sinstallreferrer), a vendor download that no registry here serves.
// No Galaxy Store service is reachable, so a connection reports that the service is unavailable.
package com.samsung.android.sdk.sinstallreferrer.api;

/** What the store knows of how the app was installed. */
public class ReferrerDetails {
    private final String installReferrer;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;

    ReferrerDetails(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }
}
