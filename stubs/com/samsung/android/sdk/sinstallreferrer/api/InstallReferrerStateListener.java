// Stand-in for the Samsung Galaxy Store install referrer SDK
// (com.samsung.android.sdk.sinstallreferrer), a vendor download that no registry here serves.
// No Galaxy Store service is reachable, so a connection reports that the service is unavailable.
package com.samsung.android.sdk.sinstallreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
