/*
 * Converts between Belsario video objects and Google Cast media types in both directions.
 * toMediaInfo builds a MediaInfo from a VideoItem. It chooses stream type and MIME type, fills
 * metadata, packs guid, DRM, deeplink, cue points and tracks into customData, and converts each
 * track through toMediaTrack. toVideoStatus reads a Cast MediaStatus back into a
 * VideoStatusMessage. It recovers guid and deeplink from the same customData keys and maps player
 * state and idle reason to status strings.
 */
package tv.belsario.repackaged;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.api.ScreenType;
import tv.belsario.api.VideoTrackInfo;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.Logger;

/**
 * Static utility class for converting between Belsario video objects and Google Cast media objects.
 */
public class CastConverter {

    private static final String logTag = "GCConverter";

    /**
     * Supplies the type argument that toMediaTrack passes to the MediaTrack.Builder constructor.
     */
    private static int toTypeCode(VideoTrackInfo track) {
        int type = track.getType();
        // types 1-3 keep their code, anything else maps to 0
        switch (type) {
            case 1:
            case 2:
            case 3:
                return type;
            default:
                return 0;
        }
    }

    /**
     * Supplies the value that toMediaTrack passes to setSubtype.
     */
    private static int toSubtypeCode(VideoTrackInfo track) {
        int subtype = track.getSubtype();
        // subtypes 0-5 keep their code, anything else maps to -1
        switch (subtype) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return subtype;
            default:
                return -1;
        }
    }

    public static MediaInfo toMediaInfo(VideoItem videoItem) {
        // Live videos use STREAM_TYPE_LIVE; everything else is sent as buffered.
        int streamType = (videoItem.getVideoInfo().isLive()) ?
                MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED;

        ScreenType.Protocol protocol = videoItem.getStreamInfo().getScreenProtocol();
        // Any protocol other than HLS, Smooth Streaming or DASH, including null, falls back to
        // video/mp4.
        String contentType =
                (ScreenType.Protocol.HLS == protocol) ? "application/x-mpegurl" :
                        (ScreenType.Protocol.SMOOTH_STREAMING == protocol) ? "application/vnd.ms-sstr+xml" :
                                (ScreenType.Protocol.DASH == protocol) ? "application/dash+xml" :
                                        "video/mp4";

        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, videoItem.getVideoInfo().getTitle());
        metadata.putString(MediaMetadata.KEY_SUBTITLE, videoItem.getVideoInfo().getSubtitle());
        // The image is added with width and height both passed as 0.
        metadata.addImage(new WebImage(Uri.parse(videoItem.getVideoInfo().getImageURL()), 0, 0));

        // A JSONException stops filling at the failing key and keeps the keys already put; the
        // media info is still built with that partial customData.
        JSONObject customData = new JSONObject();
        try {
            customData.put("vzbVersion", "6.9.5");
            customData.put("vzbSenderOS", "android");
            customData.put("guid", videoItem.getGuid());
            customData.put("cuepoints", videoItem.getCuePoints());
            JSONObject drmJson = new JSONObject();
            drmJson.put("drmType", videoItem.getStreamInfo().getDRM().getValue());
            drmJson.put("drmLicenseURL", videoItem.getStreamInfo().getDrmLicenseURL());
            drmJson.put("drmCustomData", videoItem.getStreamInfo().getDrmCustomData());
            customData.put("drmInfo", drmJson);
            customData.put("deeplink", videoItem.getVideoInfo().getDeeplink());
            customData.put("customStreamInfo", videoItem.getStreamInfo().getCustomStreamInfo());
            customData.put("customMetadata", videoItem.getVideoInfo().getCustomMetadata());
            customData.put("tracks", VideoTrackJsonMapper.toJson(videoItem.getStreamInfo().getCurrentTracks()));
        } catch (JSONException ex) {
            Logger.w(logTag, ex.getLocalizedMessage());
        }

        // A track the Cast builder rejects with IllegalArgumentException is logged and skipped, so
        // one bad track does not drop the whole media info.
        List<MediaTrack> mediaTracks = new ArrayList<>();
        List<VideoTrackInfo> trackInfos = videoItem.getStreamInfo().getTracks();
        if (null != trackInfos) {
            for (VideoTrackInfo trackInfo : trackInfos) {
                try {
                    mediaTracks.add(toMediaTrack(trackInfo));
                } catch (IllegalArgumentException ex) {
                    Logger.w(logTag, ex.getLocalizedMessage());
                }
            }
        }

        // The content ID falls back from URL to guid to "UNKNOWN"; for example, an empty URL with
        // guid "abc" gives "abc".
        String contentUri = videoItem.getStreamInfo().getVideoURL();
        if (TextUtils.isEmpty(contentUri)) {
            Logger.w(logTag, "Using guid as contentID because URL is empty");
            contentUri = videoItem.getGuid();
            if (TextUtils.isEmpty(contentUri)) {
                Logger.w(logTag, "Using UNKNOWN as content ID because URL and GUID are empty");
                contentUri = "UNKNOWN";
            }
        }

        return new MediaInfo.Builder(contentUri)
                .setStreamType(streamType)
                .setContentType(contentType)
                .setMetadata(metadata)
                .setCustomData(customData)
                .setMediaTracks(mediaTracks)
                .build();
    }

    /**
     * Returns null when the status, its media info or its content ID is missing, so callers must
     * handle a null message.
     */
    public static VideoStatusMessage toVideoStatus(MediaStatus mediaStatus) {
        VideoStatusMessage message = new VideoStatusMessage();

        if (null == mediaStatus ||
                null == mediaStatus.getMediaInfo() ||
                null == mediaStatus.getMediaInfo().getContentId()) {
            return null;
        }

        // guid and deeplink each default to an empty string; getString throws on a missing key,
        // and that is printed and leaves the default in place.
        String guid = "";
        JSONObject customData = mediaStatus.getMediaInfo().getCustomData();
        try {
            if (null != customData) {
                guid = customData.getString("guid");
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }

        String deeplink = "";
        try {
            if (null != customData) {
                deeplink = customData.getString("deeplink");
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }

        message.setGUID(guid);
        message.setDeeplink(deeplink);
        // For media built by toMediaInfo, this may be the guid or the "UNKNOWN" fallback instead
        // of a URL.
        message.setVideoURL(mediaStatus.getMediaInfo().getContentId());

        // isLive is only ever set to true here; for other streams it keeps the message's default.
        if (MediaInfo.STREAM_TYPE_LIVE == mediaStatus.getMediaInfo().getStreamType()) {
            message.setIsLive(true);
        }

        message.setVideoPosition(mediaStatus.getStreamPosition());
        message.setVideoDuration(mediaStatus.getMediaInfo().getStreamDuration());

        // Idle is split by reason: NONE gives UNKNOWN, FINISHED gives FINISHED, and any other
        // reason, such as canceled or error, gives INTERRUPTED.
        switch (mediaStatus.getPlayerState()) {
            case MediaStatus.PLAYER_STATE_IDLE: {
                switch (mediaStatus.getIdleReason()) {
                    case MediaStatus.IDLE_REASON_NONE: {
                        message.setVideoStatus("UNKNOWN");
                        break;
                    }
                    case MediaStatus.IDLE_REASON_FINISHED: {
                        message.setVideoStatus("FINISHED");
                        break;
                    }
                    default: {
                        message.setVideoStatus("INTERRUPTED");
                        break;
                    }
                }
                break;
            }
            case MediaStatus.PLAYER_STATE_BUFFERING: {
                message.setVideoStatus("BUFFERING");
                break;
            }
            case MediaStatus.PLAYER_STATE_PAUSED: {
                message.setVideoStatus("PAUSED_BY_USER");
                break;
            }
            case MediaStatus.PLAYER_STATE_PLAYING: {
                message.setVideoStatus("PLAYING");
                break;
            }

            // Any other player state is reported as UNKNOWN.
            default:
                message.setVideoStatus("UNKNOWN");
        }

        return message;
    }

    /**
     * The IllegalArgumentException the builder may throw is caught per track in toMediaInfo.
     */
    private static MediaTrack toMediaTrack(VideoTrackInfo trackInfo) throws IllegalArgumentException {
        return new MediaTrack.Builder(trackInfo.getId(), toTypeCode(trackInfo))
                .setContentId(trackInfo.getContentId())
                .setContentType(trackInfo.getContentType())
                .setCustomData(trackInfo.getCustomData())
                .setLanguage(trackInfo.getLanguage())
                .setName(trackInfo.getName())
                .setSubtype(toSubtypeCode(trackInfo))
                .build();
    }
}
