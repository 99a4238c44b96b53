/*
 * Caches the device advertising identifier and the limit-ad-tracking value, both starting as
 * "UNKNOWN", and hands them out through the interface getters. After registration with the app
 * state monitor, each foreground event starts a background fetch from the app session model that
 * overwrites the cached fields. The getters return whatever the most recent completed fetch left
 * there.
 */
package tv.belsario.utils.ads;

import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;
import tv.belsario.utils.model.session.app.AppSessionModel;

public class MobileCacheAdvertisingIdClient implements AdvertisingIdClientInterface, AppStateListener {

    private static final String LOG_TAG = "MobileCacheAdvertisingIdClient";

    /**
     * Lazily created by getInstance; it is also the object that listenForAppStateChanges registers
     * with the monitor.
     */
    private static MobileCacheAdvertisingIdClient mobileCacheAdvertisingIdClient;

    private String limitAdTracking = "UNKNOWN";
    private String idfa = "UNKNOWN";

    public static MobileCacheAdvertisingIdClient getInstance() {
        if (mobileCacheAdvertisingIdClient == null) {
            mobileCacheAdvertisingIdClient = new MobileCacheAdvertisingIdClient();
        }
        return mobileCacheAdvertisingIdClient;
    }

    /**
     * Registers the static instance, so getInstance must have run before this call.
     */
    public void listenForAppStateChanges() {
        AppStateMonitor.getInstance().addListener(mobileCacheAdvertisingIdClient);
    }

    @Override
    public void onForeground() {
        Logger.v(LOG_TAG, "App is in foreground!");
        fetchAndCacheAdId();
    }

    @Override
    public void onBackground() {
        Logger.v(LOG_TAG, "App is in background!");
    }

    /**
     * Returns at once; the fetch runs on another thread, so getters called before it completes
     * still see the previous values.
     */
    public void fetchAndCacheAdId() {
        AsyncManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                limitAdTracking = AppSessionModel.getInstance().getLimitAdTracking("android");
                if (limitAdTracking != "UNKNOWN") {
                    idfa = AppSessionModel.getInstance().getDeviceIDFAWithUpperCase("android");
                    Logger.v(LOG_TAG, "Updated idfa: " + idfa);
                }
            }
        });
    }

    @Override
    public String getDeviceIDFA() {
        return idfa;
    }

    @Override
    public String getLimitAdTracking() {
        return limitAdTracking;
    }
}
