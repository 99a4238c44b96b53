// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

/** The stream a screen plays for a video. */
public class VideoStreamInfo {
    private String guid;
    private String videoURL;
    private ScreenType.Protocol screenProtocol;

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getVideoURL() { return videoURL; }
    public void setVideoURL(String videoURL) { this.videoURL = videoURL; }
    public ScreenType.Protocol getScreenProtocol() { return screenProtocol; }
    public void setScreenProtocol(ScreenType.Protocol screenProtocol) { this.screenProtocol = screenProtocol; }
}
