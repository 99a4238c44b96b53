/*
 * Reports video playback to the Nielsen AppSdk, acting both as a player tracker and as the SDK's
 * notifier. initialize builds the SDK from the session's PlayVideoConfig and the application data.
 * send filters each player event, and sendDCR switches on its type and subtype to call the SDK's
 * play, loadMetadata, setPlayheadPosition, stop, end and foreground/background methods. The
 * sdkInitialized flag sets the order: a type 20 subtype 8 event starts play and loads content
 * metadata, and only then do the loads gated on the flag run, until a type 10 event clears it. A
 * Timer thread counts buffering seconds in m_bufferTime, which the event path also reads and
 * resets, and it stops the SDK on long stalls.
 */
package com.cydevia.uvpvideowrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galsavio.android.uvp.player.core.VideoPlayer;
import com.galsavio.android.uvp.player.dao.ApplicationData;
import com.galsavio.android.uvp.player.dao.SessionData;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.dao.VideoAd;
import com.galsavio.android.uvp.player.track.dao.TrackerInterface;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;
import com.galsavio.android.uvp.player.uvp_api.UVPAPIException;
import com.nielsen.app.sdk.AppSdk;
import com.nielsen.app.sdk.IAppNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class NielsenDCRTracking implements TrackerInterface, IAppNotifier {

    private static final String TAG = NielsenDCRTracking.class.getName();

    /**
     * Value placed under the SDK debug key when the player runs in debug mode.
     */
    public static final String DEBUG_FLAG_VALUE = "DEBUG";

    /**
     * Keys and values of the settings object passed to the AppSdk constructor in initializeSdk;
     * sfcode is always set to DCR_TRACKING_CONSTANT.
     */
    private static final String DCR_TRACKING_CONSTANT = "DCR";
    private static final String APPID = "appid";
    private static final String CLIENT_ID = "cliendid";
    private static final String APPNAME = "appname";
    private static final String VC_ID = "vcid";
    private static final String VC_ID_VALUE = "c12";
    private static final String SFCODE = "sfcode";
    private static final String NIELSEN_DEBUG_FLAG = "nol_devDebug";
    private static final String NIELSEN_APP = "nielsen_app";

    private static final String TYPE = "type"; // Asset Type: This field identifies the type of asset that is being played. Content: content Advertisement: ad
    /**
     * Compared case-insensitively with the mediaContentType metadata value; a match sets
     * isfullepisode to y.
     */
    private static final String VOD_FULLEPISODES = "vod:fullepisodes";
    /**
     * Keys of the JSON objects passed to loadMetadata and play.
     */
    private static final String ASSET_ID = "assetid";
    private static final String TITLE = "title";
    private static final String LENGTH = "length";

    /**
     * Key read from the send metadata map to fill airdate; when it is missing, an empty string is
     * sent.
     */
    private static final String TV_AIRDATE_LABEL = "ns_st_tdt";
    private static final String AIR_DATE = "airdate";
    private static final String PROGRAM = "program";
    private static final String SHOW_TITLE = "showTitle";
    private static final String CHANNEL_NAME = "channelName";
    private static final String MEDIA_URL= "mediaURL";
    private static final String MEDIA_CONTENT_TYPE = "mediaContentType";
    private static final String IS_FULL_EPISODE = "isfullepisode";
    private static final String SEGB = "segB";
    private static final String SEGC = "segC";
    private static final String CROSS_ID2 = "crossId2";
    private static final String AD_LOAD_TYPE = "adloadtype";

    /**
     * Fallback for crossId2 when the video has no content id.
     */
    private static final String DEFAULT_CROSS_ID_2_DATA = "CBS";
    /**
     * Fallback asset id used when neither the config guid nor the content external id is set.
     */
    private static final String DEFAULT_DATA_VALUE = "na";

    /**
     * Buffer watchdog state: the Timer, its one-second task and the number of ticks since
     * buffering began. The task runs on the Timer's thread and writes m_bufferTime, which the
     * event path reads and resets.
     */
    protected Timer monitorBufferTimer = null;
    protected TimerTask monitorBuffer;
    protected int m_bufferTime = 0;

    /**
     * Counts sendProgress calls so that only every second call reports a playhead.
     */
    private long progressTimeCounter;

    private Context appContext;
    /**
     * Stays null when initialization is skipped or throws; event handling goes through sendDCR,
     * which returns early while it is null.
     */
    private AppSdk appSdk;

    private String playerId;

    /**
     * Set once content metadata has been loaded. It gates the ad and content loads, and type 10
     * events clear it so that the next type 20 subtype 8 event starts play again.
     */
    private boolean sdkInitialized = false;
    /**
     * Treated as milliseconds and divided by 1000 for the length field; stays 0 until
     * initDCRConfig reads it.
     */
    private long contentMaxTime = 0;

    /**
     * Both come from the session's video config in initializeSdk and stay null when that config is
     * absent.
     */
    private PlayVideoConfig playVideoConfig;
    private NielsenTrackingParams nielsenTrackingParams;

    @Override
    public boolean runInMainThread() {
        return false;
    }

    @Override
    public void initialize(String playerId, Context appContext) {
        // Keeps the application context rather than the caller's; the SDK constructor and the
        // foreground/background calls use it.
        this.appContext = appContext.getApplicationContext();
        this.playerId = playerId;

        // The SDK is created only here, so a config missing at this point leaves appSdk null and
        // sendDCR ignoring every event.
        initializeSdk();
    }

    private void initializeSdk() {
        try {
            ApplicationData appData = UVPAPI.getInstance().getApplicationData();
            // When the session carries a video config, it must be a PlayVideoConfig with tracking
            // params, and a live video also needs isForceDCRTracking; any other case returns
            // without an SDK.
            if (UVPAPI.getInstance().getSessionData().getCustomMetadata("metadataKeyVideoConfig") != null) {
                Object videoConfig = UVPAPI.getInstance().getSessionData().getCustomMetadata("metadataKeyVideoConfig");

                if (videoConfig instanceof PlayVideoConfig) {
                    playVideoConfig = (PlayVideoConfig) videoConfig;
                    nielsenTrackingParams = playVideoConfig.getNielsenTrackingParams();

                    if (nielsenTrackingParams == null) {
                        if (UVPAPI.getInstance().isDebugMode()) {
                            Log.w(TAG, "Skipping Nielsen Tracker DCR Initialization - it's disabled!");
                        }
                        return;
                    }

                    if (playVideoConfig.isLive() && !nielsenTrackingParams.isForceDCRTracking()) {
                        if (UVPAPI.getInstance().isDebugMode()) {
                            Log.w(TAG, "Skipping Nielsen Tracker DCR Initialization - it's a live video that is also not HQ!");
                        }
                        return;
                    }
                    if (UVPAPI.getInstance().isDebugMode()) {
                        Log.d(TAG, "Nielsen Tracker DCR Initialization - it's enabled!");
                    }
                } else {
                    if (UVPAPI.getInstance().isDebugMode()) {
                        Log.w(TAG, "Skipping Nielsen Tracker DCR Initialization - missing PlayVideoConfig!");
                    }
                    return;
                }
            }

            // Also stops when the session has no config metadata at all, since the params were
            // never set.
            if (nielsenTrackingParams == null) {
                if (UVPAPI.getInstance().isDebugMode()) {
                    Log.w(TAG, "Skipping Nielsen Tracker DCR Initialization - it's disabled!");
                }
                return;
            }

            JSONObject settings = new JSONObject();
            settings.put(APPID, nielsenTrackingParams.getAppId());
            settings.put(CLIENT_ID, nielsenTrackingParams.getClientId());
            settings.put(APPNAME, appData.getMetadata(116));
            settings.put(VC_ID, VC_ID_VALUE); // default vcid value
            settings.put(SFCODE, DCR_TRACKING_CONSTANT);

            // Debug mode adds the SDK's developer debug flag to the settings.
            if (UVPAPI.getInstance().isDebugMode()) {
                settings.put(NIELSEN_DEBUG_FLAG, DEBUG_FLAG_VALUE);
            }

            // An optional nielsen_app custom value from the application data is forwarded as is.
            if (appData.getCustomMetadata("nielsen_app") != null) { // Optional
                Object customMeta = appData.getCustomMetadata("nielsen_app");
                if (customMeta != null) {
                    settings.put(NIELSEN_APP, customMeta);
                }
            }

            // Passing this registers onAppSdkEvent as the SDK callback.
            appSdk = new AppSdk(appContext, settings, this);

        } catch (Exception ex) {
            // Any failure, JSON errors included, is only logged; appSdk stays null and later
            // events are ignored.
            Log.e(TAG, ex.getMessage());
        }
    }

    @Override
    public List<Integer> getEventSubscriptions() {
        // Event type codes this tracker asks to receive; sendDCR's switch handles some of them and
        // returns true for the others.
        List<Integer> list = new ArrayList<>();
        list.add(3);
        list.add(12);
        list.add(1);
        list.add(2);
        list.add(7);
        list.add(4);
        list.add(10);
        list.add(15);
        list.add(14);
        list.add(20);
        list.add(27);
        return list;
    }

    @Override
    public boolean send(UVPEvent snapshot, Map<String, Object> metadata) {
        VideoPlayer.VideoData video = snapshot.getSnapshot();
        ApplicationData appData = UVPAPI.getInstance().getApplicationData();
        SessionData sessionData = UVPAPI.getInstance().getSessionData();

        // Ignore null VideoData
        if (video == null) {
            return true;
        }

        // skip Nielsen tracking for a live video, if not forced
        if (!(nielsenTrackingParams != null && nielsenTrackingParams.isForceDCRTracking()) && video.getLiveFlag()) {
            // Live snapshots are dropped unless the tracking params force DCR; with null params
            // nothing is forced, so every live snapshot is dropped.
            return true;
        }

        return sendDCR(metadata, snapshot, appData, sessionData, video);
    }

    /**
     * Sends the event to the Nielsen Tracking
     * @param metadata contains Date info
     * @param snapshot Contains state update info
     * @param appData (not currently used) Application info
     * @param sessionData (not currently used) Content Specific info
     * @param videoData Video Metadata
     * @return True on Success
     */
    private boolean sendDCR(Map<String, Object> metadata, UVPEvent snapshot, ApplicationData appData, SessionData sessionData, VideoPlayer.VideoData videoData) {

        // No SDK means initialization was skipped or failed; the event is reported as handled and
        // nothing is sent.
        if (appSdk == null) {
            return true;
        }

        if (UVPAPI.getInstance().isDebugMode()) {
            Log.v(TAG, "sendDCR " + snapshot);
        }

        // Dispatches on event type, then on subtype; codes not listed fall through to return true.
        switch (snapshot.getType()) {

            case 1:
                switch (snapshot.getSubType()) {
                    // Ad metadata is loaded only after content metadata has been loaded.
                    case 1:
                        if (sdkInitialized) {
                            loadDCRAdsMetadata(metadata, videoData);
                        }
                        break;

                    case 2:
                        appSdk.stop();
                        break;
                }
                break;

            case 2:
                switch (snapshot.getSubType()) {
                    case 1:
                        if (sdkInitialized) {
                            appDCRSdkLoadMetadata(metadata, videoData);
                        }
                        break;

                    case 2:
                        // When the player position reaches the start second of the last ad, the
                        // SDK session is ended; otherwise it is only stopped.
                        if (isLastContent(videoData)) {
                            appSdk.end();
                        } else {
                            appSdk.stop();
                        }
                        break;
                }

                break;

            case 4:
                // Playhead reports are throttled inside sendProgress.
                sendProgress(metadata, videoData);
                break;

            case 6:
                switch (snapshot.getSubType()) {
                    case 1:
                        // Buffering start arms the one-second watchdog.
                        startBufferTimer();
                        break;
                    case 2:
                        // A stall that ended before 30 ticks only resets the watchdog. At 30 or
                        // more the task may already have stopped the SDK, so play restarts and
                        // metadata is reloaded; for example, a 45-tick stall was stopped at tick
                        // 31 and is resumed here.
                        if (m_bufferTime < 30) {
                            closeBufferTimer();
                        } else {
                            appDCRSdkPlay(metadata, videoData);
                            checkAndloadMetadata(metadata, videoData);
                        }
                        // The reset runs on both branches so the next stall counts from zero.
                        closeBufferTimer();
                        break;
                }
                break;

            case 10:
                // Clear States here
                sdkInitialized = false;
                break;

            case 12:
            case 27:
                switch (snapshot.getSubType()) {
                    case 3:
                        if (sdkInitialized) {
                            checkAndloadMetadata(metadata, videoData);
                        }
                        break;
                    case 4:
                    case 6:
                        appSdk.stop();
                        break;
                    case 12:
                        appSdk.appInForeground(appContext);
                        break;
                    case 13:
                        appSdk.appInBackground(appContext);
                        break;
                }
                break;

            case 20:
                // Runs once per cycle: later type 20 subtype 8 events are ignored until a type 10
                // event clears sdkInitialized.
                if (snapshot.getSubType() == 8 && !sdkInitialized) {
                    initDCRConfig(metadata, videoData);
                    checkAndloadMetadata(metadata, videoData);
                }
                break;
        }
        return true;
    }

    /**
     * Closes timer shuts down bufferTimerTask
     */
    private void closeBufferTimer() {
        // Cancels the Timer and its task before dropping them, so the old task is not scheduled
        // again.
        if (monitorBufferTimer != null) {
            monitorBufferTimer.cancel();
        }
        monitorBufferTimer = null;

        if (monitorBuffer != null) {
            monitorBuffer.cancel();
        }
        monitorBuffer = null;

        m_bufferTime = 0;
    }

    /**
     * Starts a timer that monitors buffering. If buffer is longer than 30 seconds, stops the AppSdk
     */
    private void startBufferTimer() {
        // Clears any earlier watchdog so that an old task is not left counting alongside the new
        // one.
        closeBufferTimer();

        monitorBuffer = new TimerTask() {
            public void run() {
                // The first run has no delay and later runs come each second, so the 31st tick,
                // about 30 seconds in, passes 30; the task then cancels itself and stops the SDK.
                m_bufferTime++;
                if (m_bufferTime > 30) {
                    monitorBuffer.cancel();
                    appSdk.stop();
                }
            }
        };

        // set up timer
        if (monitorBufferTimer == null) {
            monitorBufferTimer = new Timer();
        }
        // set initial buffer time to zero of course we have  not buffered yet
        m_bufferTime = 0;
        // run every second
        monitorBufferTimer.schedule(monitorBuffer, 0, 1000);
    }

    /**
     * Reads the content duration and starts the AppSdk play session
     * @param metadata Data to send to Nielsen
     * @param videoData VideoPlayer Video Data for give video
     */
    private void initDCRConfig(Map<String, Object> metadata, VideoPlayer.VideoData videoData) {

        try {
            // Prefers the config duration and otherwise asks the player; on a player error the
            // previous value stays, 0 at first, so a non-live length becomes 0.
            contentMaxTime = (playVideoConfig != null) ? playVideoConfig.getDuration() : UVPAPI.getInstance().getContentDuration(playerId);
        } catch (UVPAPIException e) {
            Log.e(TAG, "Exception: " +  e.getMessage());
        }

        // Play is started even if the duration lookup failed.
        appDCRSdkPlay(metadata, videoData);
    }

    private void checkAndloadMetadata(Map<String, Object> metadata, VideoPlayer.VideoData videoData) {

        // Content metadata always loads; ad metadata follows only while the player is in an ad.
        appDCRSdkLoadMetadata(metadata, videoData);

        if (UVPAPI.getInstance().isInAd(playerId)) {
            loadDCRAdsMetadata(metadata, videoData);
        }
    }

    private void appDCRSdkPlay(Map<String, Object> metadata, VideoPlayer.VideoData videoData) {

        // Nothing is sent without an SDK or video data.
        if ((appSdk == null) || (videoData == null)) {
            return;
        }

        JSONObject self = null;

        try {
            self = new JSONObject();
            self.put(CHANNEL_NAME, CHANNEL_NAME); // Optional
            // The player's content URI is the media URL that the play call reports.
            self.put(MEDIA_URL, videoData.getContentUri());

        } catch (Exception e) {
            Log.e(TAG, "Exception: " +  e.getMessage());
            return;
        }

        appSdk.play(self);
    }

    private void sendProgress(Map<String, Object> metadata, VideoPlayer.VideoData videoData) {
        // Only even-numbered calls report: calls 1 and 3 return here, while calls 2 and 4 go on.
        this.progressTimeCounter += 1L;
        if (this.progressTimeCounter % 2 != 0) {
            return;
        }

        try {
            // Nothing is reported unless the video has metadata entry 602.
            if (videoData.getMetadata(Integer.valueOf(602)) != null) {

                // Ad Position
                if (UVPAPI.getInstance().isInAd(this.playerId)) {
                    VideoAd ad = UVPAPI.getInstance().getCurrentAd(this.playerId);
                    if (ad != null) {
                        // Convert to seconds
                        long adDuration = (ad.getDuration() - UVPAPI.getInstance().getTimer(this.playerId)) / 1000L;
                        this.appSdk.setPlayheadPosition(adDuration);
                    }
                } else {
                    // POS, Convert to seconds
                    if (videoData.getLiveFlag()) {
                        // Live video reports wall-clock seconds since the epoch as the playhead.
                        appSdk.setPlayheadPosition(System.currentTimeMillis() / 1000L);
                    } else {
                        long pos = UVPAPI.getInstance().getContentPosition(this.playerId);
                        // Example: a content position of 95400 ms reports 95, because the division
                        // truncates.
                        appSdk.setPlayheadPosition(pos / 1000L);
                    }
                }
            }

        } catch (Exception e) {
            // A player lookup that throws is only logged; the next even call tries again.
            Log.e(TAG, "Exception: " +  e.getMessage());
        }
    }

    /**
     * Builds the common content metadata sent to Nielsen
     * @param metadata contains media content type
     * @param videoData video meta data
     * @return the content metadata, or null on failure
     */
    private JSONObject getCommonMetaData(Map<String, Object> metadata, VideoPlayer.VideoData videoData) {

        if (appSdk == null) {
            return null;
        }

        JSONObject self;
        try {
            String assetId = getVideoAssetId(videoData);
            // crossId2 uses the content id, or the fallback when the id is empty.
            String contentId = !TextUtils.isEmpty(videoData.getContentId()) ? videoData.getContentId() : DEFAULT_CROSS_ID_2_DATA;
            // Live configs send a fixed 86400; otherwise the duration goes in whole seconds, so
            // 1320500 ms becomes 1320.
            long length = (playVideoConfig != null && playVideoConfig.isLive()) ? 86400L : contentMaxTime/1000;

            // With tracking params, the program key gets the params' program name and the title
            // key gets the params' video title. Without params, program is empty and title is the
            // player's video title.
            String program = nielsenTrackingParams != null ? nielsenTrackingParams.getVideoTitle() : videoData.getTitle();
            String title = nielsenTrackingParams != null ? nielsenTrackingParams.getProgramName() : "";

            String fullEpisode = "n";
            // Example: a mediaContentType of VOD:FullEpisodes matches case-insensitively and gives
            // y, while a missing or different value leaves n. A non-string value throws, and the
            // method returns null.
            if (metadata != null && !metadata.isEmpty() && metadata.containsKey(MEDIA_CONTENT_TYPE)) {
                String type = (String)metadata.get(MEDIA_CONTENT_TYPE);
                if (VOD_FULLEPISODES.equalsIgnoreCase(type)) {
                    fullEpisode = "y";
                }
            }

            self = new JSONObject();

            self.put(TYPE, "content"); // if Content: set to content, If Ad set to ad

            self.put(ASSET_ID, assetId); // - Unique identifier for each program. If two assets have same ID they are the same asset.

            self.put(PROGRAM, title);
            self.put(TITLE, program); // Show Title
            self.put(LENGTH, Long.toString(length));

            self.put(SEGB, "");
            self.put(SEGC, "");
            self.put(VC_ID, "c01");

            // Custom Anaytics data
            self.put(CROSS_ID2, contentId); // derived
            self.put(IS_FULL_EPISODE, fullEpisode); // derived

            self.put(AD_LOAD_TYPE, "2");

        } catch (Exception e) {
            Log.e(TAG, "Exception: " +  e.getMessage());
            // Null tells callers to skip loadMetadata.
            return null;
        }

        return self;
    }

    /**
     * Gets the videoAssetId from the video config, falling back to the content external id
     * @param videoData Source for video data
     * @return video Asset Id
     */
    private String getVideoAssetId(VideoPlayer.VideoData videoData) {
        // Guid of the video config
        if (playVideoConfig != null && !TextUtils.isEmpty(playVideoConfig.getGuid())) {
            return playVideoConfig.getGuid();
        }

        // Otherwise, Content External Id
        if (videoData != null && !TextUtils.isEmpty(videoData.getContentExternalId())) {
            return videoData.getContentExternalId();
        }

        return DEFAULT_DATA_VALUE;
    }

    /**
     * Load Nielsen Meta Data
     * @param metadata contains airdate
     * @param videoData video meta data
     */
    private void appDCRSdkLoadMetadata(Map<String, Object> metadata, VideoPlayer.VideoData videoData) {

        if (appSdk == null) {
            return;
        }
        // A missing airdate key sends an empty airdate.
        String airDate = "";
        if (metadata != null && !metadata.isEmpty() && metadata.containsKey(TV_AIRDATE_LABEL)) {
            airDate = (String) metadata.get(TV_AIRDATE_LABEL);
        }

        JSONObject self;
        try {

            self = getCommonMetaData(metadata, videoData);

            if (self != null) {
                self.put(AIR_DATE, airDate);
                appSdk.loadMetadata(self);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " +  e.getMessage());
        }

        // The flag is set even when building or loading the metadata failed, so the gated ad loads
        // and the type 20 restart path treat the content as loaded.
        sdkInitialized = true;
    }

    private boolean isDAIEngine(VideoPlayer.VideoData vp) {
        boolean isDai = false;
        // True only when metadata entry 903 is the Integer 5; a non-Integer value throws
        // ClassCastException, which the catch in loadDCRAdsMetadata absorbs.
        if (vp != null && vp.getMetadata(Integer.valueOf(903)) != null
                && ((Integer) vp.getMetadata(Integer.valueOf(903))).intValue() == 5) {
            isDai = true;
        }
        return isDai;
    }

    /**
     * Load Ads
     * @param videoData video meta data
     */
    private void loadDCRAdsMetadata(Map<String, Object> metadata, VideoPlayer.VideoData videoData) {

        try {
            VideoAd ad = UVPAPI.getInstance().getCurrentAd(playerId);

            if (videoData != null && ad != null) {

                // Pod 0 is preroll. A pod equal to the last index of the player's ad list is
                // postroll unless it is also pod 0, and every other pod is midroll. Example: with
                // three ads, pods 0, 1 and 2 give preroll, midroll and postroll; with one ad, pod
                // 0 is preroll.
                boolean isFirstAd = (ad.getPod() == 0);
                boolean isLastAd = !isFirstAd && (ad.getPod() == UVPAPI.getInstance().getAds(playerId).size() - 1);

                // Post roll, mid roll group
                String type = isFirstAd ? "preroll" : (isLastAd ? "postroll" : "midroll");

                String assetId;
                String adTitle = videoData.getTitle();
                // When isDAIEngine holds, the ad's own id and title are sent; otherwise the
                // content external id, or the fallback, is sent with the video title.
                if (isDAIEngine(videoData)) {
                    assetId = ad.getAdId();
                    adTitle = ad.getTitle();
                } else {
                    assetId = !TextUtils.isEmpty(videoData.getContentExternalId())
                            ? videoData.getContentExternalId() : DEFAULT_DATA_VALUE;
                }

                JSONObject self = new JSONObject();
                self.put(TYPE, type);
                self.put(ASSET_ID, assetId); // Unique Id of the current asset.
                self.put(TITLE, adTitle); // Title of current asset.

                appSdk.loadMetadata(self);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " +  e.getMessage());
        }
    }

    /**
     * Adjust metadata to have correct time points if we have ads
     * @param time position in milliseconds
     * @param ads ads of the video
     * @return the position without the durations of the ads before it
     */
    private long currentAdsAdjustedTime(long time, List<VideoAd> ads) {
        long adDuration = 0;
        if ((ads != null) && (ads.size() > 0)) {
            for (VideoAd ad : ads) {
                if ((ad.getStartTime() / 1000L) < (time / 1000L)) {
                    adDuration += ad.getDuration();
                }
            }
            time -= adDuration;
        }
        return time;
    }

    /**
     * Last Content Checker
     * @param videoData video meta data
     * @return true for last content
     */
    private boolean isLastContent(VideoPlayer.VideoData videoData) {

        List<VideoAd> ads = null;
        try {
            if (videoData != null) {
                // Ads are fetched only when video data exists; with no ads the content is not
                // treated as last.
                ads = UVPAPI.getInstance().getAds(playerId);
            }

            if (ads != null && !ads.isEmpty()) {

                List<VideoAd> finalAds = ads;
                try {

                    long contentPosition = UVPAPI.getInstance().getPosition(playerId);

                    // Compares whole seconds: a position of 1805400 ms and a last-ad start of
                    // 1805000 ms both give 1805, so sendDCR ends the session rather than stopping
                    // it.
                    return ((contentPosition / 1000L) == (finalAds.get(finalAds.size() - 1).getStartTime() / 1000L));

                } catch (Exception e) {
                    // Errors from the position lookup fall through to false.
                    Log.e(TAG, "Exception: " +  e.getMessage());
                }
            }

        } catch (UVPAPIException e) {
            Log.e(TAG, "Exception: " +  e.getMessage());
            return false;
        }

        return false;
    }

    @Override
    public void onAppSdkEvent(long arg0, int arg1, String arg2) {
        // The SDK's event arguments are ignored; only the call itself is logged.
        Log.d(TAG, "onAppSdkEvent");
    }

    @Override
    public void start() {
        // Only checks that the SDK built in initialize is valid and logs when it is not; no
        // tracking call is made here.
        if(appSdk != null) {
            if (!appSdk.isValid()) {
                Log.e(TAG, "Failed to Initialize");
            }
        }
    }

    @Override
    public void stop() {
        if(appSdk != null) {
            if (UVPAPI.getInstance().isDebugMode()) {
                Log.w(TAG, "calling End!");
            }
            // Ends the SDK session for the tracker's stop, unlike the appSdk.stop() calls inside
            // sendDCR.
            appSdk.end();
        }
    }

    @Override
    public void unload() {
        // Drops the context and cancels the buffer watchdog so its Timer thread ends; appSdk
        // itself is not ended here.
        this.appContext = null;
        closeBufferTimer();
    }
}
