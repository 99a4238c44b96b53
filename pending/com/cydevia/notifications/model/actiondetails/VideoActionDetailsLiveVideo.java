/*
 * Adapts a notification's live video action to the LiveVideoInterface player contract and lets it
 * travel through an Android Parcel. The stream URL and DAI ad parameters come from the Video
 * source, and the title and thumbnail come from the NotificationModel. The guid serves as both the
 * id and the video guid. Most other interface members return fixed values: isLive is always true,
 * and the autoplay, DVR, league and description getters return null.
 */
package com.cydevia.notifications.model.actiondetails;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cydevia.common.video.LiveVideoInterface;
import com.cydevia.data.livevideo.LiveVideoManager;
import com.cydevia.notifications.model.NotificationModel;
import com.cydevia.notifications.model.Video;

public final class VideoActionDetailsLiveVideo implements LiveVideoInterface {

    private boolean suppress_ads;
    private Video videoSource;
    private boolean daiEnabled;
    private NotificationModel notificationModel;
    private String guid;

    public VideoActionDetailsLiveVideo(boolean suppress_ads, Video videoSource, boolean daiEnabled, NotificationModel notificationModel, String guid) {
        super();
        this.suppress_ads = suppress_ads;
        this.videoSource = videoSource;
        this.daiEnabled = daiEnabled;
        this.notificationModel = notificationModel;
        this.guid = guid;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (flag byte, video, flag
     * byte, model, string); changing one side without the other misaligns every later read.
     */
    protected VideoActionDetailsLiveVideo(Parcel in) {
        suppress_ads = in.readByte() != 0;
        videoSource = in.readParcelable(Video.class.getClassLoader());
        daiEnabled = in.readByte() != 0;
        notificationModel = in.readParcelable(NotificationModel.class.getClassLoader());
        guid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false, and the Parcel
        // constructor treats any nonzero byte as true.
        dest.writeByte((byte) (suppress_ads ? 1 : 0));
        dest.writeParcelable(videoSource, flags);
        dest.writeByte((byte) (daiEnabled ? 1 : 0));
        dest.writeParcelable(notificationModel, flags);
        dest.writeString(guid);
    }

    @Override
    public int describeContents() {
        // Zero means the written contents hold no special objects such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<VideoActionDetailsLiveVideo> CREATOR = new Parcelable.Creator<VideoActionDetailsLiveVideo>() {
        @Override
        public VideoActionDetailsLiveVideo createFromParcel(Parcel in) {
            return new VideoActionDetailsLiveVideo(in);
        }

        @Override
        public VideoActionDetailsLiveVideo[] newArray(int size) {
            return new VideoActionDetailsLiveVideo[size];
        }
    };

    @Override
    public String getAutoplayUrl() {
        return null;
    }

    @Override
    public String getDvrUrl() {
        return null;
    }

    @Override
    public long getDvrUrlTTL() {
        return 0;
    }

    @Override
    public String getHighQualityUrl() {
        // No separate high-quality stream is kept, so this reuses the regular video URL, which is
        // null when there is no video source.
        return getVideoUrl();
    }

    @Override
    public String getId() {
        return guid;
    }

    @Override
    public String getLeague() {
        return null;
    }

    public String getMiniStreamUrl() {
        return null;
    }

    @Override
    public String getNetworkAbbreviation() {
        return "";
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public Long getStartTimeInSeconds() {
        return null;
    }

    @Override
    public String getTitle() {
        return notificationModel.getVideoTitle();
    }

    @Override
    public String getTitleWithPrefix() { return getTitle(); }

    @Override
    public String getVideoDescription() {
        return null;
    }

    @Override
    public String getVideoGuid() {
        return guid;
    }

    @Override
    public String getVideoThumbnailUrl() {
        return notificationModel.getThumbnail();
    }

    @Override
    public String getVideoUrl() {
        // A missing video source yields null instead of throwing; the DAI getters below use the
        // same guard.
        if (videoSource == null) return null;
        return videoSource.url;
    }

    @Override
    public boolean isHq() {
        // True only when this guid matches the one LiveVideoManager last recorded as high quality;
        // guid is the receiver of the call, so it must be non-null here.
        return guid.equals(LiveVideoManager.getLastHqGuid());
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public boolean isSuppressPreroll() { return suppress_ads; }

    @Override
    public String getDaiAssetKey() {
        return videoSource != null ? videoSource.getDaiAssetKey() : null;
    }

    @Override
    public String getDaiIU() {
        return videoSource != null ? videoSource.getDaiIu() : null;
    }

    @Override
    public String getDaiOT() {
        return videoSource != null ? videoSource.getDaiOt() : null;
    }

    @Override
    public String getDaiOV() {
        return videoSource != null ? videoSource.getDaiOv() : null;
    }

    @Override
    public boolean isDaiEnabled() {
        // Needs both the flag and a non-empty asset key: with daiEnabled true but no video source,
        // the key is null and the result is false.
        return daiEnabled && !TextUtils.isEmpty(getDaiAssetKey());
    }

    public boolean useExternalBrowser() {
        return false;
    }

    @Override
    public String getDaiApto() {
        return null;
    }

    @Override
    public boolean isGolazo() {
        return false;
    }

    @Override
    public String getSlug() {
        return null;
    }

}
