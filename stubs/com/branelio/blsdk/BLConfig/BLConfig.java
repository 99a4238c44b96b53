// Stands in for part of the Branelio interactive-ad SDK (com.branelio.blsdk; BLCore and BLUtil are in the sources).
// Stand-in for the manifest (remote configuration) download: the Branelio server can't be reached here, so
// initManifestProcess reports the manifest requested, then unavailable, and initialization failed, to BLCore's
// listener on the main thread. No configuration is ever available.
package com.branelio.blsdk.BLConfig;

import android.os.Handler;
import android.os.Looper;

import com.branelio.blsdk.BLCore.BLCore;
import com.branelio.blsdk.BLCore.BLCoreEventListener;
import com.branelio.blsdk.BLUtil.BLUtil;

import java.lang.ref.WeakReference;

public class BLConfig {
    private static final BLConfig sharedManager = new BLConfig();

    private String manifestURL;

    public static synchronized BLConfig sharedManager() {
        return sharedManager;
    }

    public void setManifestURL(String manifestURL) { this.manifestURL = manifestURL; }
    public String getManifestURL() { return manifestURL; }

    public boolean configurationAvailability() { return false; }

    /** Seconds before an ad's end at which it is torn down; none without a manifest. */
    public float getEarlyTeardown() { return 0f; }

    public void initManifestProcess() {
        new Handler(Looper.getMainLooper()).post(() -> {
            WeakReference<BLCoreEventListener> ref = BLCore.sharedManager().getApplicationListener();
            BLCoreEventListener listener = ref != null ? ref.get() : null;
            if (listener == null) return;
            listener.BLManfiestRequested();
            listener.BLManifestUnavailable();
            listener.BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), "Manifest unavailable: " + manifestURL);
        });
    }
}
