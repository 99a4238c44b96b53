package com.cydevia.uvpvideowrapper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the playback, ad and tracking settings for one video. It is built with chained setters and
 * can be written to and rebuilt from a Parcel.
 */
public class PlayVideoConfig implements Parcelable{
    private String videoUrl;
    private String title;
    private String subTitle;
    private String imageUrl;
    private String guid;
    private String videoSourceId;
    private boolean isLive;
    private long duration = 0;
    private boolean externalBrowser;
    private boolean internalBrowser;   // Show the livestream inside the internal browser
    /**
     * Defaults to true, so a config never passed to setPreRollAdAllowed allows pre-roll ads.
     */
    private boolean isPreRollAdAllowed = true;
    private boolean silentAutoPlay;
    private boolean forceImmediatePauseForSilentAutoPlayUntilManualResume;
    private String adTagPartnerValue;
    private boolean isPrepareAutoPlay;
    private int seekToPosition = 0;
    private boolean allowPlaybackWhenDetached;
    private boolean debugModeOn = false;
    private boolean disableAdobeTracking;
    /**
     * Defaults to true until setNewPlaybackSession(false) is called.
     */
    private boolean isNewPlaybackSession = true;
    
    // Custom Ad parameters
    private Map<String, String> customAdParams;
    
    private AdobeHeartBeatParams adobeHeartBeatParams;
    private ComScoreParams comScoreParams;
    private NielsenTrackingParams nielsenTrackingParams;
    private Map<String,Object> omnitureContextData;
    
    // Ad tag URL
    private String adTagUrl;

    // DAI Params
    private DAIParams daiParams;

    // User information when a user is logged in
    private boolean isCurrentUserLoggedIn;
    private String currentUserName;

    // Advertising id used by Google Ad
    private String advertisingId;
    private boolean limitAdTracking;
    
    // Optional publisher provided id
    private String publisherProvidedId;

    // Optional identifiers
    private String uvpConfigUrl;
    private String appName;
    private String appVersion;

    // Optional playerName if using a player configured with a playerId
    private String playerNameForDefaultTracking;

    // Optional player name and video title for MUX tracking for each video.
    // This is mainly for apps using app level default player that wants to use
    // video level tracking.
    private String playerNameForMuxTracking;
    private String videoTitleForMuxTracking;

    // Optional use an existing player configured by playerId
    private String playUsingPlayerId;

    // Option for Silent Auto Play to use IMA for pre roll ad
    private boolean enableIMAForSilentAutoPlay;

    public PlayVideoConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field must change both methods the same way.
     * Otherwise every later read takes the wrong bytes.
     */
    protected PlayVideoConfig(Parcel in) {
        videoUrl = in.readString();
        title = in.readString();
        guid = in.readString();
        duration = in.readLong();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        silentAutoPlay = in.readByte() != 0;
        isPrepareAutoPlay = in.readByte() != 0;
        allowPlaybackWhenDetached = in.readByte() != 0;
        subTitle = in.readString();
        imageUrl = in.readString();
        externalBrowser = in.readByte() != 0;
        internalBrowser = in.readByte() != 0;
        isLive = in.readByte() != 0;
        isPreRollAdAllowed = in.readByte() != 0;
        seekToPosition = in.readInt();
        debugModeOn = in.readByte() != 0;
        appName = in.readString();
        appVersion = in.readString();
        uvpConfigUrl = in.readString();
        adTagPartnerValue = in.readString();
        limitAdTracking = in.readByte() != 0;
        currentUserName = in.readString();
        advertisingId = in.readString();
        publisherProvidedId = in.readString();
        isCurrentUserLoggedIn = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader so its creator can be found.
        // A null written by writeParcelable reads back as null.
        comScoreParams = in.readParcelable(ComScoreParams.class.getClassLoader());
        adobeHeartBeatParams = in.readParcelable(AdobeHeartBeatParams.class.getClassLoader());
        isNewPlaybackSession = in.readByte() != 0;
        playUsingPlayerId = in.readString();
        // Values come back only as Strings, because parcelMap drops everything else. A map that
        // was null before parcelling comes back as an empty map, not null.
        omnitureContextData = unParcelObjectMap(in);
        customAdParams = unParcelStringMap(in);
        adTagUrl = in.readString();
        daiParams = in.readParcelable(DAIParams.class.getClassLoader());
        playerNameForDefaultTracking = in.readString();
        playerNameForMuxTracking = in.readString();
        disableAdobeTracking = in.readByte() != 0;
        enableIMAForSilentAutoPlay = in.readByte() != 0;
        videoSourceId = in.readString();
        nielsenTrackingParams = in.readParcelable(NielsenTrackingParams.class.getClassLoader());
        videoTitleForMuxTracking = in.readString();
        forceImmediatePauseForSilentAutoPlayUntilManualResume = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(title);
        dest.writeString(guid);
        dest.writeLong(duration);
        dest.writeByte((byte) (silentAutoPlay ? 1 : 0));
        dest.writeByte((byte) (isPrepareAutoPlay ? 1 : 0));
        dest.writeByte((byte) (allowPlaybackWhenDetached ? 1 : 0));
        dest.writeString(subTitle);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (externalBrowser ? 1 : 0));
        dest.writeByte((byte) (internalBrowser ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isPreRollAdAllowed ? 1 : 0));
        dest.writeInt(seekToPosition);
        dest.writeByte((byte) (debugModeOn ? 1 : 0));
        dest.writeString(appName);
        dest.writeString(appVersion);
        dest.writeString(uvpConfigUrl);
        dest.writeString(adTagPartnerValue);
        dest.writeByte((byte) (limitAdTracking ? 1 : 0));
        dest.writeString(currentUserName);
        dest.writeString(advertisingId);
        dest.writeString(publisherProvidedId);
        dest.writeByte((byte) (isCurrentUserLoggedIn ? 1 : 0));
        dest.writeParcelable(comScoreParams, flags);
        dest.writeParcelable(adobeHeartBeatParams, flags);
        dest.writeByte((byte) (isNewPlaybackSession ? 1 : 0));
        dest.writeString(playUsingPlayerId);
        parcelMap(dest, omnitureContextData);
        parcelMap(dest, customAdParams);
        dest.writeString(adTagUrl);
        dest.writeParcelable(daiParams, flags);
        dest.writeString(playerNameForDefaultTracking);
        dest.writeString(playerNameForMuxTracking);
        dest.writeByte((byte) (disableAdobeTracking ? 1 : 0));
        dest.writeByte((byte) (enableIMAForSilentAutoPlay ? 1 : 0));
        dest.writeString(videoSourceId);
        dest.writeParcelable(nielsenTrackingParams, flags);
        dest.writeString(videoTitleForMuxTracking);
        dest.writeByte((byte) (forceImmediatePauseForSilentAutoPlayUntilManualResume ? 1 : 0));
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
    
    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Creator<PlayVideoConfig> CREATOR = new Creator<PlayVideoConfig>() {
        @Override
        public PlayVideoConfig createFromParcel(Parcel in) {
            return new PlayVideoConfig(in);
        }
        
        @Override
        public PlayVideoConfig[] newArray(int size) {
            return new PlayVideoConfig[size];
        }
    };
    
    // Only String values are written; other value types are dropped
    private void parcelMap(Parcel out, Map<String,?> m) {
        // A null map is written as size 0, the same as an empty map, so the reader cannot tell
        // them apart.
        if(m == null) {
            out.writeInt(0);
        } else {
            Set<String> keys = m.keySet();
            Set<String> dataKeys;
            Map<String,String> dataMap;

            dataKeys = keys;
            dataMap = new HashMap<String,String>();

            for(String key : dataKeys){
                Object o = m.get(key);
                // A null value fails instanceof, so keys mapped to null are dropped along with
                // non-String values.
                if(o instanceof String) {
                    dataMap.put(key, (String) o);
                }
            }

            // The count comes from the filtered map, not from m, so it matches the number of
            // key/value pairs written below. For example, a map of 3 entries with one Integer
            // value writes 2 and then two pairs.
            out.writeInt(dataMap.size());
            dataKeys = dataMap.keySet();
            
            for(String key : dataKeys) {
                out.writeString(key);
                out.writeString(dataMap.get(key));
            }
        }
    }
    
    /**
     * Mirrors parcelMap: it reads a count, then that many key and value Strings. It always returns
     * a new map, never null.
     */
    private HashMap<String,Object> unParcelObjectMap(Parcel in) {
        HashMap<String, Object> map = new HashMap<String,Object>();
        
        int size = in.readInt();
        if (size == 0) return map;
        
        for(int i=0; i<size; ++i) {
            String key = in.readString();
            // Read as a String because parcelMap only ever writes String values. The Object type
            // only matches the field's declared type.
            Object val = in.readString();
            map.put(key, val);
        }
        return map;
    }
    
    /**
     * Same layout as unParcelObjectMap, typed for the custom ad params.
     */
    private HashMap<String,String> unParcelStringMap(Parcel in) {
        HashMap<String, String> map = new HashMap<String,String>();
        
        int size = in.readInt();
        if (size == 0) return map;
        
        for(int i=0; i<size; ++i) {
            String key = in.readString();
            String val = in.readString();
            map.put(key, val);
        }
        return map;
    }
    
    
    /**
     * Same as the no-argument constructor, and it reads as the start of a chain, e.g.
     * create().setTitle(t).setVideoUrl(u).
     */
    public static PlayVideoConfig create() {
        return new PlayVideoConfig();
    }
    
    public PlayVideoConfig setTitle(String title) {
        this.title = title;
        return this;
    }
    
    public PlayVideoConfig setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }
    
    public PlayVideoConfig setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
    
    public PlayVideoConfig setGuid(String guid) {
        this.guid = guid;
        return this;
    }
    
    public String getGuid() {
        return this.guid;
    }
    
    public PlayVideoConfig setIsLive(boolean isLive) {
        this.isLive = isLive;
        return this;
    }
    
    public boolean isLive() {
        return this.isLive;
    }
    
    public PlayVideoConfig setInternalBrowser(boolean internalBrowser) {
        this.internalBrowser = internalBrowser;
        return this;
    }
    
    public long getDuration() {
        return this.duration;
    }
    
    public PlayVideoConfig setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Returns void, unlike the fluent setters, so it cannot be chained. The same holds for the
     * other void setters below.
     */
    public void setAdTagPartnerValue(String adTagPartnerValue) {
        this.adTagPartnerValue = adTagPartnerValue;
    }

    public String getAdTagPartnerValue() {
        return adTagPartnerValue;
    }

    public Map<String, String> getCustomAdParams() {
        return customAdParams;
    }

    public PlayVideoConfig setCustomAdParams(Map<String, String> customAdParams) {
        // Keeps the caller's map by reference. setCustomAdTrackingParams writes the same field, so
        // whichever is called last wins.
        this.customAdParams = customAdParams;
        return this;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    
    public PlayVideoConfig setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }
    
    public boolean isIMAEnabledForSilentAutoPlay() {
        return enableIMAForSilentAutoPlay;
    }
    
    public void setIMAForSilentAutoPlay(boolean enable) {
        this.enableIMAForSilentAutoPlay = enable;
    }

    /**
     * Sets the app name.
     * @param appName  A string representing the app name.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Sets the app version
     * @param appVersion  A string representing the app version.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Set to true to play the video in an external browser (external to app).
     * @param externalBrowser
     */
    public PlayVideoConfig setUseExternalBrowser(boolean externalBrowser) {
        this.externalBrowser = externalBrowser;
        return this;
    }

    /**
     * Set true or false that the playback should be treated as new playback session.
     * @param isNewPlaybackSession  A boolean indicating if a video is a new playback session.
     */
    public void setNewPlaybackSession(boolean isNewPlaybackSession) {
        this.isNewPlaybackSession = isNewPlaybackSession;
    }

    public boolean isNewPlaybackSession() {
        return isNewPlaybackSession;
    }

    /**
     * Set the player Id for this playback instead of one provided by the app
     * @param playerId  A string representing the player id to use for this video instead of using the default player
     */
    public void setPlayUsingPlayerId(String playerId) {
        this.playUsingPlayerId = playerId;
    }

    public String getPlayUsingPlayerId() {
        return this.playUsingPlayerId;
    }

    /**
     * Disables adobe tracking for this video.
     */
    public void disableAdobeTracking() { disableAdobeTracking = true; }

    public boolean isAdobeTrackingDisabled() { return disableAdobeTracking; }

    /**
     * Preparing player to load a new video and autoplay when it's ready
     */
    public boolean isPrepareAutoPlay() {
        return isPrepareAutoPlay;
    }
    
    public PlayVideoConfig setPrepareAutoPlay(boolean isPrepareAutoPlay) {
        this.isPrepareAutoPlay = isPrepareAutoPlay;
        return this;
    }
    
    
    public PlayVideoConfig setSeekToPosition(int seekToPosition) {
        this.seekToPosition = seekToPosition;
        return this;
    }
    
    public int getSeekToPosition() {
        return this.seekToPosition;
    }
    
    public PlayVideoConfig setSilentAutoPlay(boolean silentAutoPlay){
        // Also sets the force-pause flag to false, so calling this after the two-argument form
        // clears that flag.
        return setSilentAutoPlay(silentAutoPlay, false);
    }
    
    public PlayVideoConfig setSilentAutoPlay(boolean silentAutoPlay, boolean forceImmediatePauseForSilentAutoPlayUntilManualResume){
        this.silentAutoPlay = silentAutoPlay;
        this.forceImmediatePauseForSilentAutoPlayUntilManualResume = forceImmediatePauseForSilentAutoPlayUntilManualResume;
        return this;
    }
    
    public boolean isSilentAutoPlay() {
        return this.silentAutoPlay;
    }
    
    public boolean isForceImmediatePauseForSilentAutoPlayUntilManualResume() {
        return this.forceImmediatePauseForSilentAutoPlayUntilManualResume;
    }
    
    /**
     * Custom tracking params key-val pair
     */
    public PlayVideoConfig setCustomAdTrackingParams(Map<String, String> params){
        // Writes the same field as setCustomAdParams.
        this.customAdParams = params;
        return this;
    }
    
    /** 
     * set to true to allow Ad Playback to continue when fragment or activity is detached from view
     */
    public PlayVideoConfig setAllowPlaybackWhenDetached(boolean allowPlaybackWhenDetached){
        this.allowPlaybackWhenDetached = allowPlaybackWhenDetached;
        return this;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }
    
    public String getSubTitle() {
        return subTitle;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * Optional.  Contains the value of "Limit Ad Tracking" checkbox located in the
     * Google Advertising Id result of AdvertisingIdClient.Info.
     * @param isLimitAdTracking  A boolean indicating if the user has limited ad tracking
     */
    public void setLimitAdTracking(boolean isLimitAdTracking) {
        limitAdTracking = isLimitAdTracking;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }

    /**
     * Set the name of the currently logged-in user.
     * @param name
     */
    public void setCurrentUserName(String name) {
        currentUserName = name;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    /**
     * Set true if a user is currently logged-in.
     * This is only needed for analytic tracking purposes.
     * @param isLoggedIn
     */
    public void setCurrentUserLoggedIn(boolean isLoggedIn) {
        isCurrentUserLoggedIn = isLoggedIn;
    }

    public boolean isCurrentUserLoggedIn() {
        return isCurrentUserLoggedIn;
    }

    /**
     * Optional publisher provided id
     * @param id
     */
    public void setPublisherProvidedId(String id) {
        publisherProvidedId = id;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    /**
     * Optional debug mode.
     * @param debugModeOn
     */
    public void setDebugModeOn(boolean debugModeOn) { this.debugModeOn = debugModeOn; }

    public boolean isDebugModeOn() {
        return debugModeOn;
    }

    /**
     * Optional video source id.
     * @param videoSourceId
     */
    public void setVideoSourceId(String videoSourceId) { this.videoSourceId = videoSourceId; }

    public String getVideoSourceId() {
        return videoSourceId;
    }

    /**
     * Set url to uvp config endpoint.
     */
    public void setUvpConfigUrl(String url) { this.uvpConfigUrl = url; }

    public String getUvpConfigUrl() { return uvpConfigUrl; }

    /**
     * Get if the playback should show on an external browser.
     */
    public  boolean isExternalBrowserPlayback() {
        return this.externalBrowser;
    }
    
    /**
     * Get if the playback should show on an internal browser.
     */
    public boolean isInternalBrowserPlayback() {
        return this.internalBrowser;
    }
    
    public boolean isPreRollAdAllowed() { return isPreRollAdAllowed; }
    
    public void setPreRollAdAllowed(boolean isPreRollAdAllowed) { this.isPreRollAdAllowed = isPreRollAdAllowed; }
    
    public boolean isAllowPlaybackWhenDetached() { return allowPlaybackWhenDetached; }
    
    public ComScoreParams getComScoreParams() { return comScoreParams; }
    
    public void setComScoreParams(ComScoreParams params) {
        comScoreParams = params;
    }
    
    public NielsenTrackingParams getNielsenTrackingParams() { return nielsenTrackingParams; }
    
    public void setNielsenTrackingParams(NielsenTrackingParams params) {
        nielsenTrackingParams = params;
    }
    
    public AdobeHeartBeatParams getAdobeHeartBeatParams() { return adobeHeartBeatParams; }
    
    public void setAdobeHeartBeatParams(AdobeHeartBeatParams params) {
        adobeHeartBeatParams = params;
    }
    
    public Map<String,Object> getOmnitureContextData() { return omnitureContextData; }
    
    public void setOmnitureContextData(Map<String,Object> params) {
        // Copies the map, so later changes the caller makes to its own map do not show up here. A
        // null argument throws NullPointerException from the HashMap constructor. The getter hands
        // out this copy itself, not a further copy.
        omnitureContextData = new HashMap<String, Object>(params);
    }
    
    /**
     * Set video adTagUrl
     * @param adTagUrl
     */
    public void setAdTagUrl(String adTagUrl) { this.adTagUrl = adTagUrl; }
    
    /**
     * Get current adTagUrl
     *
     * @return adTagUrl
     */
    public String getAdTagUrl() {
        return this.adTagUrl;
    }

    /**
     * Convenience method to check whether we have an adTagUrl
     * @return Boolean
     */
    public boolean hasAdTagUrl() {
        // False for both null and the empty string.
        return !TextUtils.isEmpty(adTagUrl);
    }

    public DAIParams getDaiParams() { return daiParams; }

    public void setDaiParams(DAIParams daiParams) { this.daiParams = daiParams; }

    public void setPlayerNameForDefaultTracking(String playerName) {
        playerNameForDefaultTracking = playerName;
    }

    public String getPlayerNameForDefaultTracking() {
        return playerNameForDefaultTracking;
    }


    public void setPlayerNameForMuxTracking(String playerName) {
        playerNameForMuxTracking = playerName;
    }

    public String getPlayerNameForMuxTracking() {
        return playerNameForMuxTracking;
    }


    public void setVideoTitleForMuxTracking(String videoTitle) {
        videoTitleForMuxTracking = videoTitle;
    }

    public String getVideoTitleForMuxTracking() {
        return videoTitleForMuxTracking;
    }

}
