/*
 * Holds the three settings as final fields; log writes them at debug level through TBLLogger, so
 * they appear only when its level is DEBUG or lower.
 */
package com.cyratra.android.global_components.configuration;

import com.cyratra.android.utils.TBLLogger;

/**
 * Stands in for the com.cyratra content-recommendation (ad) SDK's settings read from the app manifest: publisher id, waiting logic, log level.
 */
public class TBLManifestConfig {
    private static final String TAG = "TBLManifestConfig";

    private final String publisherId;
    private final boolean shouldApplyWaitingLogic;
    private final int logLevel;

    public TBLManifestConfig(String publisherId, boolean shouldApplyWaitingLogic, int logLevel) {
        this.publisherId = publisherId;
        this.shouldApplyWaitingLogic = shouldApplyWaitingLogic;
        this.logLevel = logLevel;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public boolean getShouldApplyWaitingLogic() {
        return shouldApplyWaitingLogic;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void log(String tag) {
        TBLLogger.d(tag, "publisherId=" + publisherId + ", waitForConfig=" + shouldApplyWaitingLogic + ", logLevel=" + logLevel);
    }
}
