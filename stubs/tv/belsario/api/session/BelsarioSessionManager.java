// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api.session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The session with a screen: with no device found there is none, and the state stays "no devices available". */
public class BelsarioSessionManager {
    public static final int STATE_NO_DEVICES_AVAILABLE = 1;

    private final List<SessionStateListener> listeners = new CopyOnWriteArrayList<>();

    public boolean isConnected() { return false; }
    public BelsarioSession getCurrentSession() { return null; }
    public int getSessionState() { return STATE_NO_DEVICES_AVAILABLE; }

    public void addSessionStateListener(SessionStateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionStateListener(SessionStateListener listener) {
        listeners.remove(listener);
    }

    public void disconnectSession() { }
}
