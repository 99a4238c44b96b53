// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

import org.json.JSONObject;

/** What a screen shows about a video. */
public class VideoMetadata {
    private String guid;
    private String title;
    private String subtitle;
    private String imageURL;
    private boolean live;
    private boolean authenticationRequired;
    private JSONObject customMetadata;

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getImageURL() { return imageURL; }
    public void setImageURL(String imageURL) { this.imageURL = imageURL; }
    public boolean isLive() { return live; }
    public void setLive(boolean live) { this.live = live; }
    public boolean isAuthenticationRequired() { return authenticationRequired; }
    public void setAuthenticationRequired(boolean authenticationRequired) { this.authenticationRequired = authenticationRequired; }
    public JSONObject getCustomMetadata() { return customMetadata; }
    public void setCustomMetadata(JSONObject customMetadata) { this.customMetadata = customMetadata; }

    @Override
    public String toString() {
        return "VideoMetadata{guid='" + guid + "', title='" + title + "', subtitle='" + subtitle + "', imageURL='"
                + imageURL + "', live=" + live + '}';
    }
}
