// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api.session;

/** A connection to one screen (never made here). */
public class BelsarioSession {
    private final BelsarioScreen belsarioScreen;
    private final VideoClient videoClient = new VideoClient();

    public BelsarioSession(BelsarioScreen belsarioScreen) {
        this.belsarioScreen = belsarioScreen;
    }

    public BelsarioScreen getBelsarioScreen() { return belsarioScreen; }
    public VideoClient getVideoClient() { return videoClient; }
}
