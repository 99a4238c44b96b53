// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api.session;

/** Told of each session state: 1 no devices available, 2 disconnected, 3 connecting, 4 connected. */
public interface SessionStateListener {
    void onSessionStateChanged(int state);
}
