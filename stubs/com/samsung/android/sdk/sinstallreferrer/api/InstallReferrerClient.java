// Stand-in for the Samsung Galaxy Store install referrer SDK
// (com.samsung.android.sdk.sinstallreferrer), a vendor download that no registry here serves.
// No Galaxy Store service is reachable, so a connection reports that the service is unavailable.
package com.samsung.android.sdk.sinstallreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    /** Response code of a setup that found no store service. */
    private static final int SERVICE_UNAVAILABLE = 1;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    /** Never connected, so there are no details to read. */
    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to the Galaxy Store install referrer service");
    }

    public void endConnection() {
    }

    public static class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
