// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api.session;

/** Controls the video playing on a session's screen. */
public class VideoClient {
    public void stop() { }
}
