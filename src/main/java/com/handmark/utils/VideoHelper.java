/*
 * Routes a video request, described by a parcelable configuration, to one of four places: a
 * connected cast receiver, an in-app web view, an external browser or the in-app player activity.
 * Callers build a PlayVideoConfig through its create factories and chained setters, then pass it
 * to startVideo. startVideo picks the destination from the two browser flags and the cast
 * connection state. It fills in a default tracking action when none was set and reports it through
 * the config's omnitureData. For the player activity the whole config travels parceled inside the
 * intent, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.handmark.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.webkit.MimeTypeMap;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.handmark.data.Configuration;
import com.handmark.data.LiveVideoItem;
import com.handmark.data.NewsItem;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.VideoActivity;
import com.handmark.sportcaster.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class VideoHelper {

    private static final String TAG = "VideoHelper";

    /**
     * Casting is chosen only when neither browser flag is set and a cast manager exists and is
     * connected. Otherwise the internal browser wins over the external one, and with neither flag
     * the player activity is used. For example, both flags true opens the web view even if a cast
     * device is connected.
     */
    public static void startVideo(PlayVideoConfig config) {
        try {
            if (!config.externalBrowser && !config.internalBrowser && SportCaster.getCastManager() != null
                    && (SportCaster.getCastManager() != null && SportCaster.getCastManager().isConnected())) {

                String subtitle = config.sub_title;
                if (subtitle == null) {
                    // The default subtitle depends only on the live flag, since a null sub_title
                    // is never sent to the receiver.
                    subtitle = (config.isLive ? "Live Video" : "Example Broadcasting");
                }
                if (config.title == null) {
                    // An empty title keeps Html.fromHtml from getting null; the title is then
                    // stripped of markup before it reaches the cast metadata.
                    config.title = "";
                }
                castVideo(config.context,
                        config.content_url, Html.fromHtml(config.title).toString(), subtitle, config.image_url,
                        config.isLive(),
                        config.seek_to_position);
                // A defaulted trackAction is written back into the config, so a later call with
                // the same config reports the same action.
                if (config.omnitureData != null) {
                    if (config.trackAction == null) {
                        config.trackAction = "chromecastStreamStart";
                    }
                    // The second argument is "on" only if the cast manager reports remote media
                    // playing after castVideo returns; otherwise it is null.
                    config.omnitureData.trackAction(config.trackAction, (SportCaster.getCastManager().isRemoteMediaPlaying() ? "on" : null));
                }
            } else {
                Intent intent = null;
                if (config.internalBrowser) {
                    intent = new Intent(config.context, WebViewActivity.class);
                    intent.putExtra("url", config.content_url);
                    intent.putExtra("title", config.title);
                    if (config.omnitureData != null) {
                        if (config.trackAction == null) {
                            config.trackAction = "liveVideoBrowserInternal";
                        }
                        config.omnitureData.trackAction(config.trackAction,
                                config.guid, config.title, config.contentType);
                    }
                } else if (config.externalBrowser) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The raw content URL is handed to whatever app handles a text/html view
                    // intent, with no Activity class named.
                    intent.setDataAndType(Uri.parse(config.content_url), "text/html");
                    if (config.omnitureData != null) {
                        if (config.trackAction == null) {
                            config.trackAction = "liveVideoBrowserExternal";
                        }
                        config.omnitureData.trackAction(config.trackAction,
                                config.guid, config.title, config.contentType);
                    }
                } else {
                    intent = new Intent(config.context, VideoActivity.class);
                    if (config.omnitureData != null) {
                        if (config.trackAction == null) {
                            config.trackAction = "videoPlayStart";
                        }
                        config.omnitureData.trackAction(config.trackAction,
                                config.guid, config.title, config.contentType);
                    }
                    // The config is nested in a Bundle stored under the same key, so the receiving
                    // activity must read the Bundle first and then the parcelable inside it.
                    // Parceling also replaces the config's context with the application context.
                    Bundle b = new Bundle();
                    b.putParcelable("extraPlayConfig", config);
                    intent.putExtra("extraPlayConfig", b);
                }
                // Nothing is started when the context is null or no installed activity can handle
                // the intent; the call then returns silently.
                if ((config.context != null) && (intent.resolveActivity(config.context.getPackageManager()) != null)) {
                    config.context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // All failures, including the cast disconnection exceptions thrown by castVideo, are
            // logged here and never reach the caller.
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Mutable description of one playback request; every setter returns this so calls can be
     * chained. The context field is not parceled, so a copy read back from a Parcel has a null
     * context.
     */
    public static class PlayVideoConfig implements Parcelable {
        public String content_url;
        public String preroll_url;
        public boolean externalBrowser = false;
        public String title;
        public String sub_title;
        public String image_url;
        public String guid;
        public String pid;
        public boolean internalBrowser = false;
        public long duration = 0;
        public OmnitureData omnitureData;
        public Context context;
        public String trackAction;
        public String contentType;
        /**
         * Kept private and reached only through setIsLive and isLive, unlike the other public
         * fields.
         */
        private boolean isLive;
        /**
         * Passed unchanged to the cast controller as the starting position when the video is cast.
         */
        public int seek_to_position = 0;
        /**
         * Parceled as a count followed by key and value pairs; a null map and an empty map both
         * come back as null.
         */
        public Map<String, String> customAdParams;
        public NewsItem newsItem;
        public boolean silentMode = false;

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<PlayVideoConfig> CREATOR = new Parcelable.Creator<PlayVideoConfig>() {
            public PlayVideoConfig createFromParcel(Parcel in) {
                return new PlayVideoConfig(in);
            }

            public PlayVideoConfig[] newArray(int size) {
                return new PlayVideoConfig[size];
            }
        };

        /**
         * Stores only the context; every other field keeps its default until a setter is called.
         */
        public static PlayVideoConfig create(Context context) {
            return new PlayVideoConfig(context);
        }

        /**
         * The pid comes from the nested video item's "pid" property, falling back to the item's
         * own video pid when that property is empty. The "playback" property selects the browser
         * mode: "browser" sets the external flag, "internal_browser" sets the internal flag, and
         * any other value leaves both false, so startVideo casts or opens the player.
         */
        public static PlayVideoConfig create(Context context, LiveVideoItem videoItem) {
            PlayVideoConfig config = PlayVideoConfig.create(context);

            config.setNewsItem(videoItem);
            config.setTitle(videoItem.getTitle());
            String pid = videoItem.getVideoItem().getPropertyValue("pid");
            if (pid.length() == 0) {
                pid = videoItem.getVideoPid();
            }
            config.setContentType("live video").setIsLive(true).setPid(pid).setGuid(videoItem.getPropertyValue("guid"))
                    .setDuration(videoItem.getVideoDurationInMillisecond())
                    .setVideoUrl(videoItem.getVideoItem().getPropertyValue("Href"))
                    .setImageUrl(videoItem.getPropertyValue("large_thumbnail"))
                    .setUseExternalBrowser(videoItem.getPropertyValue("playback").equals("browser"))
                    .setInternalBrowser(videoItem.getPropertyValue("playback").equals("internal_browser"));
            return config;
        }

        /**
         * For a news item the video URL falls back to the article URL when empty, and the
         * thumbnail falls back to the cover URL. isLive stays false and contentType stays null.
         */
        public static PlayVideoConfig create(Context context, NewsItem videoItem) {
            PlayVideoConfig config = PlayVideoConfig.create(context);
            config.setNewsItem(videoItem);
            config.setTitle(videoItem.getTitle()).setPid(videoItem.getVideoPid()).setGuid(videoItem.getPropertyValue("guid"))
                    .setDuration(videoItem.getVideoDurationInMillisecond());
            String videoUrl = videoItem.getVideoUrl();
            if (videoUrl.length() == 0) {
                videoUrl = videoItem.getArticleUrl();
            }
            config.setVideoUrl(videoUrl);
            String imageUrl = videoItem.getVideoThumbnailUrl();
            if (imageUrl.length() == 0) {
                imageUrl = videoItem.getCoverUrl();
            }
            config.setImageUrl(imageUrl);
            return config;
        }

        private PlayVideoConfig(Context context) {
            super();
            this.context = context;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; any change to one must be
         * made to the other. Strings that were null when written come back as empty strings, not
         * null.
         */
        private PlayVideoConfig(Parcel in) {
            content_url = in.readString();
            preroll_url = in.readString();
            externalBrowser = in.readInt() == 1;
            title = in.readString();
            sub_title = in.readString();
            image_url = in.readString();
            guid = in.readString();
            pid = in.readString();
            internalBrowser = in.readInt() == 1;
            duration = in.readLong();
            trackAction = in.readString();
            contentType = in.readString();
            seek_to_position = in.readInt();
            isLive = in.readInt() == 1;
            silentMode = in.readInt() == 1;
            // Always read, because the writer always writes an instance, substituting a new one
            // when the field was null.
            omnitureData = new OmnitureData(in);
            // A 1 or 0 flag written before the news item tells whether one follows.
            if (in.readInt() == 1) {
                newsItem = new NewsItem(in);
            }
            // A size of zero leaves customAdParams null rather than an empty map.
            int customAdParamsSize = in.readInt();
            if (customAdParamsSize > 0) {
                customAdParams = new HashMap<String, String>(customAdParamsSize);
                for (int i=0; i<customAdParamsSize; i++) {
                    customAdParams.put(in.readString(), in.readString());
                }
            }
        }

        public PlayVideoConfig setTitle(String title){
            this.title = title;
            return this;
        }

        public PlayVideoConfig setSubTitle(String subtitle){
            this.sub_title = subtitle;
            return this;
        }

        public PlayVideoConfig setImageUrl(String url){
            this.image_url = url;
            return this;
        }

        public PlayVideoConfig setGuid(String guid){
            this.guid = guid;
            return this;
        }

        public PlayVideoConfig setIsLive(boolean live){
            isLive = live;
            return this;
        }

        public boolean isLive(){
            return isLive;
        }

        public PlayVideoConfig setPid(String pid){
            this.pid = pid;
            return this;
        }

        public PlayVideoConfig setInternalBrowser(boolean internalBrowser) {
            this.internalBrowser = internalBrowser;
            return this;
        }

        public PlayVideoConfig setDuration(long duration){
            this.duration = duration;
            return this;
        }

        public boolean isInternalBrowserPlayback() {
            return internalBrowser;
        }

        public boolean isExternalBrowserPlayback() {
            return externalBrowser;
        }

        public PlayVideoConfig setOmnitureData(OmnitureData omnitureData) {
            this.omnitureData = omnitureData;
            return this;
        }

        public PlayVideoConfig setVideoUrl(String videoUrl) {
            content_url = videoUrl;
            return this;
        }

        public PlayVideoConfig setNewsItem(NewsItem newsItem) {
            this.newsItem = newsItem;
            return this;
        }

        public PlayVideoConfig setUseExternalBrowser(boolean useExternalBrowser) {
            externalBrowser = useExternalBrowser;
            return this;
        }

        public PlayVideoConfig setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public PlayVideoConfig setTrackAction(String trackAction) {
            this.trackAction = trackAction;
            return this;
        }

        public PlayVideoConfig setSeekToPosition(int seek_to_position) {
            this.seek_to_position = seek_to_position;
            return this;
        }

        public PlayVideoConfig setSilentMode(boolean silentMode) {
            this.silentMode = silentMode;
            return this;
        }

        public PlayVideoConfig setCustomAdTrackingParams(Map<String,String> params) {
            customAdParams = params;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Side effect on the object being written: its context is replaced with the
            // application context, not only the parceled copy.
            context = Configuration.getApplicationContext();
            // Null strings are written as empty strings, so after reading these fields are never
            // null, and empty is the only sign of a missing value.
            if (content_url == null) {
                dest.writeString("");
            } else {
                dest.writeString(content_url);
            }
            if (preroll_url == null) {
                dest.writeString("");
            } else {
                dest.writeString(preroll_url);
            }
            dest.writeInt((externalBrowser ? 1 : 0));
            if (title == null) {
                dest.writeString("");
            } else {
                dest.writeString(title);
            }
            if (sub_title == null) {
                dest.writeString("");
            } else {
                dest.writeString(sub_title);
            }
            if (image_url == null) {
                dest.writeString("");
            } else {
                dest.writeString(image_url);
            }
            if (guid == null) {
                dest.writeString("");
            } else {
                dest.writeString(guid);
            }
            if (pid == null) {
                dest.writeString("");
            } else {
                dest.writeString(pid);
            }
            dest.writeInt((internalBrowser ? 1 : 0));
            dest.writeLong(duration);
            if (trackAction == null) {
                dest.writeString("");
            } else {
                dest.writeString(trackAction);
            }
            if (contentType == null) {
                dest.writeString("");
            } else {
                dest.writeString(contentType);
            }
            dest.writeInt(seek_to_position);
            dest.writeInt((isLive ? 1 : 0));
            dest.writeInt((silentMode ? 1 : 0));
            if (omnitureData == null) {
                // Creating an instance here keeps the read order intact, since the Parcel
                // constructor reads omnitureData unconditionally; the new instance also stays in
                // this object.
                omnitureData = OmnitureData.newInstance();
            }
            omnitureData.writeToParcel(dest, flags);
            dest.writeInt((newsItem == null ? 0 : 1));
            if (newsItem != null) {
                newsItem.writeToParcel(dest, flags);
            }
            if (customAdParams == null) {
                dest.writeInt(0);
            } else {
                // The count comes first because the reader loops that many times, reading a key
                // then a value each time.
                dest.writeInt(customAdParams.size());
                for (String key : customAdParams.keySet()) {
                    dest.writeString(key);
                    dest.writeString(customAdParams.get(key));
                }
            }
        }

    }

    /**
     * Does nothing when no cast manager is present, it is not connected, or the URL is null or
     * empty. Otherwise it builds movie-type metadata, derives a MIME type from the URL's file
     * extension and opens the cast controller.
     */
    private static void castVideo(Context context, String url, String title, String subtitle, String iconUrl,
            boolean isLive, int seekTo) throws TransientNetworkDisconnectionException, NoConnectionException {
        if ( (SportCaster.getCastManager() != null) && (SportCaster.getCastManager().isConnected()) && (url != null) && (url.length()!=0)) {
            MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
            // Artwork is attached only when an icon URL is given; a null URL leaves the metadata
            // without images.
            if (iconUrl != null) {
                mediaMetadata.addImage(new WebImage(Uri.parse(iconUrl)));
                mediaMetadata.addImage(new WebImage(Uri.parse(iconUrl)));
            }
            String videoType = "";
            // The MIME type is looked up from the URL's extension. A URL ending in stream.m3u8
            // with no platform mapping becomes application/x-mpegURL. A URL whose extension is
            // unknown or missing falls back to video/mp4.
            String videoExtension = MimeTypeMap.getFileExtensionFromUrl(url);
            videoType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(videoExtension);
            if (videoType == null && "m3u8".equals(videoExtension)) {
                videoType = "application/x-mpegURL";
            }
            if (videoType == null || videoType.length() == 0) {
                videoType = "video/mp4";
            }

            MediaInfo mediaInfo = new MediaInfo.Builder(url)
                    .setContentType(videoType)
                    .setStreamType(isLive ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                    .setMetadata(mediaMetadata)
                    .build();
            // seekTo is the position the cast playback starts from, and true asks the controller
            // to begin playback at once.
            SportCaster.getCastManager().startVideoCastControllerActivity(context, mediaInfo, seekTo, true);
        }
    }
}
