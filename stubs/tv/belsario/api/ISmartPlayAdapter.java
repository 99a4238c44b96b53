// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

import android.content.Context;

import tv.belsario.utils.ICommandCallback;

/** The app's side of SmartPlay: video data for the SDK, and local playback when no screen takes the video. */
public interface ISmartPlayAdapter {
    void getVideoInfoByGUID(String guid, ICommandCallback<Object> callback);

    void getMetadataFromVideo(Object appVideoObject, ICommandCallback<VideoMetadata> callback);

    void getStreamingInfoFromVideo(Object appVideoObject, ScreenType screenType, ICommandCallback<VideoStreamInfo> callback);

    void playOnLocalDevice(Context context, Object appVideoObject, long position, boolean autoPlay);
}
