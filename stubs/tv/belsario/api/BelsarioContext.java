// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

import android.app.Application;
import android.content.Context;

import tv.belsario.api.session.BelsarioSessionManager;

/**
 * The SDK's entry point. init keeps the app id, adapter and options and makes the session manager. SmartPlay finds
 * no screen to offer, so smartPlay shows no card and returns false (the app plays the video itself); a request
 * for a connected screen goes back to the adapter to play on the phone.
 */
public class BelsarioContext {
    private static final BelsarioContext instance = new BelsarioContext();

    private String appId;
    private ISmartPlayAdapter smartPlayAdapter;
    private BelsarioOptions options;
    private BelsarioSessionManager sessionManager;

    public static BelsarioContext getInstance() {
        return instance;
    }

    public synchronized void init(Application application, String appId, ISmartPlayAdapter smartPlayAdapter, BelsarioOptions options) {
        this.appId = appId;
        this.smartPlayAdapter = smartPlayAdapter;
        this.options = options;
        if (sessionManager == null) sessionManager = new BelsarioSessionManager();
    }

    /** Null until init. */
    public BelsarioSessionManager getSessionManager() {
        return sessionManager;
    }

    /** Whether the SmartPlay card was shown: never, as no screen is found. */
    public boolean smartPlay(Context context, Object appVideoObject, long position) {
        return false;
    }

    public void smartPlay(Context context, BelsarioRequest request) {
        if (smartPlayAdapter != null) {
            smartPlayAdapter.playOnLocalDevice(context, request.getVideo(), request.getPosition(), true);
        }
    }
}
