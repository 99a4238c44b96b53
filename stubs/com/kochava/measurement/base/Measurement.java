// Stands in for the Kochava measurement SDK (attribution; not served here; only internals of it are in the sources).
// Attribution stand-in: nothing is measured or sent. With no attribution service a deeplink can't be resolved
// through it: the listener gets the path as given (empty for a deferred request) on the main thread.
package com.kochava.measurement.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kochava.measurement.base.deeplinks.Deeplink;
import com.kochava.measurement.base.deeplinks.ProcessedDeeplinkListener;

public final class Measurement {
    private static final Measurement instance = new Measurement();

    private Measurement() { }

    public static Measurement getInstance() {
        return instance;
    }

    public void startWithAppGuid(Context context, String appGuid) { }

    public void registerIdentityLink(String name, String identifier) { }

    public void sendEventWithString(String eventName, String eventData) { }

    public void processDeeplink(String path, boolean eventAutoSend, double timeoutSeconds, ProcessedDeeplinkListener listener) {
        final Deeplink deeplink = new Deeplink(path == null ? "" : path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onProcessedDeeplink(deeplink));
    }
}
