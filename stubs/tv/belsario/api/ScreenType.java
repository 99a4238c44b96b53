// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

/** A kind of screen the SDK can play on, and the streaming protocols it takes. */
public class ScreenType {
    public enum Protocol { HLS, DASH, MP4 }

    private final String typeName;

    public ScreenType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() { return typeName; }
}
