// Stand-in for the Adobe Primetime video heartbeat SDK (com.adobe.primetime), a manual jar download
// that no registry here serves. Tracking records nothing.
package com.adobe.primetime.va.simple;

import java.util.HashMap;
import java.util.Map;

public class MediaHeartbeat {
    public interface MediaHeartbeatDelegate {
        Double getCurrentPlaybackTime();

        MediaObject getQoSObject();
    }

    public static final class StreamType {
        public static final String VOD = "vod";
        public static final String LIVE = "live";

        private StreamType() {
        }
    }

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip,
        SeekStart, SeekComplete, BufferStart, BufferComplete
    }

    /**
     * The delegate and config are ignored here, so getCurrentPlaybackTime and getQoSObject are
     * never called, unlike the SDK, which asks the delegate for the playhead while tracking.
     */
    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
    }

    public static MediaObject createMediaObject(String name, String mediaId, double length, String streamType) {
        Map<String, Object> values = new HashMap<>();
        values.put("name", name);
        values.put("id", mediaId);
        values.put("length", length);
        values.put("streamType", streamType);
        return new MediaObject(values);
    }

    public static MediaObject createAdBreakObject(String name, long position, double startTime) {
        Map<String, Object> values = new HashMap<>();
        values.put("name", name);
        values.put("position", position);
        values.put("startTime", startTime);
        return new MediaObject(values);
    }

    public static MediaObject createAdObject(String name, String adId, long position, double length) {
        Map<String, Object> values = new HashMap<>();
        values.put("name", name);
        values.put("id", adId);
        values.put("position", position);
        values.put("length", length);
        return new MediaObject(values);
    }

    public void trackSessionStart(MediaObject mediaObject, Map<String, String> contextData) {
    }

    public void trackPlay() {
    }

    public void trackPause() {
    }

    public void trackComplete() {
    }

    public void trackSessionEnd() {
    }

    public void trackError(String errorId) {
    }

    public void trackEvent(Event event, MediaObject info, Map<String, String> contextData) {
    }
}
