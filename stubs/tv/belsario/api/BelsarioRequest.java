// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

/** A video to play on the connected screen: the app's video object, its guid and the start position (ms). */
public class BelsarioRequest {
    private final Object video;
    private final String guid;
    private final long position;

    public BelsarioRequest(Object video, String guid, long position) {
        this.video = video;
        this.guid = guid;
        this.position = position;
    }

    public Object getVideo() { return video; }
    public String getGuid() { return guid; }
    public long getPosition() { return position; }
}
