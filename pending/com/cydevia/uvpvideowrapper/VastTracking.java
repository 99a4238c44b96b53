/*
 * Turns ad-break cues carried in a live stream into ad and pod notifications for the UVP player,
 * and pings the tracking URLs of a fetched VAST ad. The constructor reads the module
 * configuration, initialize creates the shared state and the User-Agent header, start caches the
 * per-play config, and only then does send do useful work. In send, ID3 PRIV metadata with JSON
 * AD_START or POD_END messages opens pods, requests an ad and fires its start pings, while
 * progress events measure wall-clock time since the ad started to fire quartile pings, end the ad,
 * or close a pod that has gone quiet. Flags such as podStartReceived and adStarted, plus the
 * quartilesProcessed list, are shared between these two paths, so their order of updates matters.
 */
package com.cydevia.uvpvideowrapper;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;

import com.galsavio.android.uvp.player.config.dao.Value;
import com.galsavio.android.uvp.player.core.VideoPlayer;
import com.galsavio.android.uvp.player.dao.CustomData;
import com.galsavio.android.uvp.player.dao.ID3Metadata;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.dao.VideoAd;
import com.galsavio.android.uvp.player.dao.VideoAdTracking;
import com.galsavio.android.uvp.player.track.dao.TrackerInterface;
import com.galsavio.android.uvp.player.util.UVPUtil;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;
import com.galsavio.android.uvp.player.uvp_api.UVPAPIException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VastTracking implements TrackerInterface {

    private static final String TAG = VastTracking.class.getName();

    private String playerId;
    private boolean enabled;
    private Map<String, String> headers;

    /**
     * Margin of 2000 ms: the ad is treated as ended this much before its reported duration, so
     * with a duration of 30000 the first progress event after more than 28000 ms of play ends it;
     * with a duration under 2000 the threshold is negative and the first progress event ends it.
     */
    private static final long AD_DURATION_CHECK_ERROR = 1000 * 2;
    /**
     * Filled by start() from the play config and substituted for the [APP_VALUE] token; while null
     * the token is left in the URL as is.
     */
    private String adUrlAppValueValueTag;
    private PlayVideoConfig playConfig;

    private boolean adStarted;
    private boolean podStartReceived;
    /**
     * Tracking types already pinged for the current ad: 0 and 1 at start, 2 to 4 as the quartile
     * bands are reached, and 2 to 5 by the end-of-ad pass. It is cleared only when a new ad is
     * obtained, so each type fires at most once per ad.
     */
    private List<Integer> quartilesProcessed;
    private VideoAd videoAd;
    /**
     * Wall-clock millisecond time at which the ad start was notified; all quartile and end checks
     * subtract it from System.currentTimeMillis().
     */
    private long adStartTime;
    /**
     * Taken from the AD_START JSON and compared with elapsed wall-clock milliseconds, so it is
     * used as a duration in milliseconds.
     */
    private long adDuration;
    /**
     * First module returned for "VastTracking", or null when none is returned or the lookup
     * throws; send reads its "adUrl" parameter.
     */
    private com.galsavio.android.uvp.player.config.dao.Module configModule;
    /**
     * Largest ID3 timestamp accepted so far; it starts at -1 so the first timestamp of zero or
     * more is accepted.
     */
    private long lastId3EventTime;
    /**
     * Counts progress events while a pod is open but no ad is playing; it is reset on each
     * AD_START and ad end, and passing 10 closes the pod.
     */
    private int progressEventsSinceAdEnd;

    private static final String EVENT_TYPE_TAG = "event";
    private static final String TIMESTAMP_TAG = "ts";
    private static final String AD_START_TAG = "AD_START";
    private static final String POD_END_TAG = "POD_END";

    private static final String AD_START_AD_ID_TAG = "id";
    private static final String AD_START_AD_DURATION_TAG = "duration";

    /**
     * Tokens that getMappedAdUrl replaces in the configured ad URL; only the first occurrence of
     * each is replaced.
     */
    private static final String AD_URL_ID_TAG = "[ADID]";
    private static final String AD_URL_APPVALUE_TAG = "[APP_VALUE]";
    private static final String AD_URL_TIMESTAMP_TAG = "[placeholder]";

    public VastTracking() {
        try {
            configModule = null;

            // Get configuration for the VastTracking UVP module
            List<com.galsavio.android.uvp.player.config.dao.Module> moduleList =
                    UVPAPI.getInstance().getConfiguration("VastTracking", null);

            if (moduleList != null && moduleList.size() > 0) {
                // Only the first returned module is used; any others are ignored.
                configModule = moduleList.get(0);
            }
        } catch (UVPAPIException e) {
            configModule = null;
        }
    }

    @Override
    public boolean runInMainThread() {
        return false;
    }

    /**
     * Initialize the tracker.
     *
     * @param playerId Player ID to identify the player instance.
     * @param context  Android context.
     */
    @Override
    public void initialize(String playerId, Context context) {
        this.playerId = playerId;

        // send uses quartilesProcessed and headers unguarded, so this method must run before any
        // event is delivered.
        quartilesProcessed = new ArrayList<>();

        // this flag is cleared by stop() to disable the tracker
        enabled = true;

        podStartReceived = false;
        // Resetting to -1 lets a restarted stream whose timestamps begin again at a low value be
        // accepted.
        lastId3EventTime = -1;
        progressEventsSinceAdEnd = 0;

        String ua = WebSettings.getDefaultUserAgent(context);
        // Characters outside ASCII are removed so the string can go out as an HTTP header value;
        // the same cleaned value is given to UVPAPI.
        ua = ua.replaceAll("[^\\p{ASCII}]", "");

        UVPAPI.getInstance().setUserAgent(ua);

        // Sent with every tracking ping issued by this tracker.
        headers = new HashMap<>();
        headers.put("User-Agent", ua);

        if (UVPAPI.getInstance().isDebugMode()) {
            Log.i(TAG, "UserAgent: '" + ua + "'");
        }
    }

    /**
     * Closes an open pod by sending two notifications in order. The flag is cleared before
     * notifying, so whichever of POD_END or the progress timeout arrives first closes the pod once
     * and the other does nothing; if the first notify throws, the second is skipped and the pod
     * stays closed.
     */
    private void performPodEnd(String playerId)
            throws UVPAPIException {
        if (podStartReceived) {
            podStartReceived = false;

            // pod end
            UVPEvent.CustomEventData customData = new UVPEvent.CustomEventData();
            customData.setUVPEvent(28, 2);
            // The data is wrapped in a lambda implementing CustomData, and notify receives it
            // through that interface.
            UVPAPI.getInstance().notify(playerId, new CustomData[]{() -> customData});

            // ad playhead end
            UVPEvent.CustomEventData playheadData = new UVPEvent.CustomEventData();
            playheadData.setUVPEvent(2, 1);
            UVPAPI.getInstance().notify(playerId, new CustomData[]{() -> playheadData});
        }
    }

    /**
     * This callback is called when the track requires to send a UVPEvent back to the server.
     *
     * @param event      UVPEvent to process
     * @param parameters Event-specific parameters
     * @return Always true.
     */
    @Override
    public boolean send(UVPEvent event, Map<String, Object> parameters) {
        // We will not send analytics if tracker is disabled
        if (enabled == false) {
            // Events that arrive while disabled are dropped, not queued, and still report success.
            return true;
        }

        // if this isn't live video do not continue
        VideoPlayer.VideoData snapshot = event.getSnapshot();
        // Events without a snapshot or from non-live video are ignored, so on-demand playback
        // never triggers ad tracking.
        if (snapshot == null || snapshot.getLiveFlag() == false) {
            return true;
        }

        switch (event.getType()) {
            // ID3
            case 3: {
                // Event type 3 is expected to carry ID3Metadata; the cast relies on that pairing
                // with the subscription list.
                ID3Metadata id3metadata = (ID3Metadata) event.getData().value();
                // only PRIV frames (type 2) are handled
                if (id3metadata.getType() != 2) {
                    return true;
                }

                ID3Metadata.PrivMetadata priv = (ID3Metadata.PrivMetadata) id3metadata.getContent();

                // Only PRIV frames whose owner matches this exact string are processed; any other
                // owner is skipped silently.
                if (priv.getOwner().equals("com.elrito.sbvast") == false) {
                    return true;
                }

                try {
                    // The PRIV payload is read as UTF-8 text holding a JSON object with at least
                    // "ts" and "event" fields.
                    String privContent = new String(priv.getData(), StandardCharsets.UTF_8);

                    // trim to make sure none of the invalid json characters come along
                    privContent = privContent.trim();

                    JSONObject jsonObject = new JSONObject(privContent);
                    // A missing or non-numeric "ts" throws and ends in the catch below, so the
                    // frame is dropped.
                    long timeStamp = jsonObject.getLong(TIMESTAMP_TAG);

                    // check to ensure time of id3 exists and this is a new event - we sometimes get duplicates of the same event
                    if (timeStamp > lastId3EventTime) {
                        lastId3EventTime = timeStamp;
                    } else {
                        return true;
                    }

                    String eventType = jsonObject.getString(EVENT_TYPE_TAG);
                    if (eventType.equals(AD_START_TAG)) {
                        // A new ad restarts the pod-timeout count that progress events use to
                        // close a quiet pod.
                        progressEventsSinceAdEnd = 0;

                        // Pod start is notified only for the first AD_START of a pod; later ads in
                        // the same pod skip this block.
                        if (podStartReceived == false) {
                            podStartReceived = true;

                            // notify pod start
                            UVPEvent.CustomEventData customData = new UVPEvent.CustomEventData();
                            customData.setUVPEvent(2, 2);
                            UVPAPI.getInstance().notify(event.getPlayerId(), new CustomData[]{() -> customData});

                            // notify playhead start
                            UVPEvent.CustomEventData playheadData = new UVPEvent.CustomEventData();
                            playheadData.setUVPEvent(28, 1);
                            UVPAPI.getInstance().notify(event.getPlayerId(), new CustomData[]{() -> playheadData});
                        }

                        // "id" and "duration" are read after the pod start was already notified,
                        // so if either is missing the pod stays open while the ad is dropped by
                        // the catch.
                        String videoId = jsonObject.getString(AD_START_AD_ID_TAG);
                        adDuration = jsonObject.getLong(AD_START_AD_DURATION_TAG);

                        // The ad request URL is the "adUrl" parameter of the module configuration
                        // loaded in the constructor.
                        Value adUrlValue = configModule.getParameter("adUrl");

                        // only proceed if config value exists and is a url type (100)
                        if (adUrlValue != null && adUrlValue.getType() == 100) {
                            String adUrl = (String) adUrlValue.getValue();

                            // final processing on the url
                            adUrl = getMappedAdUrl(adUrl, videoId, timeStamp);

                            if (UVPAPI.getInstance().isDebugMode()) {
                                Log.d(TAG, "Ad URL: " + adUrl);
                            }

                            // When no ad is returned, videoAd becomes null and no ad start is
                            // notified, and adStarted keeps its previous value.
                            videoAd = UVPAPI.getInstance().getVastAd(event.getPlayerId(), adUrl, adDuration);
                            if (videoAd != null) {
                                // Clearing here, only once a new ad exists, lets every tracking
                                // type fire again for the new ad.
                                quartilesProcessed.clear();

                                // disable the ad UI since this is live video
                                videoAd.setEnableUI(false);

                                UVPEvent.CustomEventData customData = new UVPEvent.CustomEventData();
                                customData.setEventData(videoAd);
                                customData.setUVPEvent(1, 1);
                                UVPAPI.getInstance().notify(event.getPlayerId(), new CustomData[]{() -> customData});
                                // adStarted and adStartTime are set only after notify succeeds; if
                                // notify throws, the progress path never starts timing this ad.
                                adStarted = true;
                                adStartTime = System.currentTimeMillis();

                                VideoAdTracking tracking = videoAd.getTracking();
                                if (tracking != null) {
                                    // processing tracking type 0
                                    if (!quartilesProcessed.contains(0)) {
                                        quartilesProcessed.add(0);
                                        List<String> trackingEvents = tracking.getUrls(0);
                                        for (String uri : trackingEvents) {
                                            // Pings use the playerId stored by initialize, not the
                                            // event's player id, along with the shared User-Agent
                                            // header.
                                            UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                        }
                                    }

                                    // processing tracking type 1
                                    if (!quartilesProcessed.contains(1)) {
                                        quartilesProcessed.add(1);
                                        List<String> trackingEvents = tracking.getUrls(1);
                                        for (String uri : trackingEvents) {
                                            UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (eventType.equals(POD_END_TAG)) {
                        // POD_END closes the pod only if one is open; otherwise performPodEnd does
                        // nothing.
                        performPodEnd(event.getPlayerId());
                    }
                } catch (Exception e) {
                    if (UVPAPI.getInstance().isDebugMode()) {
                        Log.e(TAG, "Exception: " + e.getMessage());
                    }
                }

                break;
            }

            // PROGRESS
            case 4: {
                // Ad progress is judged by wall-clock time since adStartTime, not by the player's
                // position.
                if (adStarted == true) {
                    long currentTimeMs = System.currentTimeMillis();
                    long adPlayTimeMs = currentTimeMs - adStartTime;

                    // check if add ended - here we check to NOT just end at the full AD_DURATION time in case there is a
                    // reported error with the actual ad duration so we just end before the full display time if the ad duration
                    // was reported wrong
                    if (adPlayTimeMs > (adDuration - AD_DURATION_CHECK_ERROR)) {
                        // Clearing adStarted first makes sure the end runs once even if the notify
                        // below fails, and resetting the counter starts the pod timeout from the
                        // end of this ad.
                        adStarted = false;
                        progressEventsSinceAdEnd = 0;

                        // ad end
                        UVPEvent.CustomEventData customData = new UVPEvent.CustomEventData();
                        customData.setUVPEvent(1, 2);

                        try {
                            UVPAPI.getInstance().notify(event.getPlayerId(), new CustomData[]{() -> customData});
                        } catch (UVPAPIException e) {
                            if (UVPAPI.getInstance().isDebugMode()) {
                                Log.e(TAG, "Exception: " + e.getMessage());
                            }
                        }

                        // a safety check - if ad ends and we haven't processed all quartile events, go ahead and do it
                        // on the ad completion
                        if (videoAd != null) {
                            VideoAdTracking tracking = videoAd.getTracking();

                            if (tracking != null) {

                                // process any remaining tracking types 2 to 5 not yet in quartilesProcessed

                                // processing tracking type 2
                                if (!quartilesProcessed.contains(2)) {
                                    quartilesProcessed.add(2);
                                    List<String> trackingEvents = videoAd.getTracking().getUrls(2);
                                    for (String uri : trackingEvents) {
                                        UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                    }
                                }

                                // processing tracking type 3
                                if (!quartilesProcessed.contains(3)) {
                                    quartilesProcessed.add(3);
                                    List<String> trackingEvents = videoAd.getTracking().getUrls(3);
                                    for (String uri : trackingEvents) {
                                        UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                    }
                                }

                                // processing tracking type 4
                                if (!quartilesProcessed.contains(4)) {
                                    quartilesProcessed.add(4);
                                    List<String> trackingEvents = videoAd.getTracking().getUrls(4);
                                    for (String uri : trackingEvents) {
                                        UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                    }
                                }

                                // processing tracking type 5
                                if (!quartilesProcessed.contains(5)) {
                                    quartilesProcessed.add(5);
                                    List<String> trackingEvents = videoAd.getTracking().getUrls(5);
                                    for (String uri : trackingEvents) {
                                        UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                    }
                                }
                            }
                        }
                    } else if (videoAd == null) {
                        // this can happen if VastAd creation failed or has not been created
                        return true;
                    } else {

                        // getQuartileType returns 2, 3 or 4 only the first time a band is reached
                        // and -1 otherwise, which matches no case.
                        switch (getQuartileType(currentTimeMs)) {
                            case 2: {
                                // ad playhead q1
                                UVPEvent.CustomEventData playheadData = new UVPEvent.CustomEventData();
                                playheadData.setUVPEvent(1, 16);
                                try {
                                    UVPAPI.getInstance().notify(event.getPlayerId(), new CustomData[]{() -> playheadData});
                                } catch (UVPAPIException e) {
                                    if (UVPAPI.getInstance().isDebugMode()) {
                                        Log.e(TAG, "Exception: " + e.getMessage());
                                    }
                                }

                                if (videoAd.getTracking() != null) {
                                    // processing tracking type 2
                                    List<String> uris = new ArrayList<>();
                                    // The URLs are copied before the returned list is cleared, so
                                    // the pings go to the copy and that list is left empty
                                    // afterwards.
                                    List<String> urls = videoAd.getTracking().getUrls(2);
                                    if (urls != null && !urls.isEmpty())
                                        uris.addAll(urls);
                                    videoAd.getTracking().getUrls(2).clear();
                                    for (String uri : uris) {
                                        UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                    }
                                }

                                break;
                            }

                            case 3: {
                                // ad playhead q2
                                UVPEvent.CustomEventData playheadData = new UVPEvent.CustomEventData();
                                playheadData.setUVPEvent(1, 17);
                                try {
                                    UVPAPI.getInstance().notify(event.getPlayerId(), new CustomData[]{() -> playheadData});
                                } catch (UVPAPIException e) {
                                    if (UVPAPI.getInstance().isDebugMode()) {
                                        Log.e(TAG, "Exception: " + e.getMessage());
                                    }
                                }

                                if (videoAd.getTracking() != null) {
                                    // processing tracking type 3
                                    List<String> uris = new ArrayList<>();
                                    List<String> urls = videoAd.getTracking().getUrls(3);
                                    if (urls != null && !urls.isEmpty())
                                        uris.addAll(urls);
                                    videoAd.getTracking().getUrls(3).clear();
                                    for (String uri : uris) {
                                        UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                    }
                                }
                                break;
                            }

                            case 4: {
                                // ad playhead q3
                                UVPEvent.CustomEventData playheadData = new UVPEvent.CustomEventData();
                                playheadData.setUVPEvent(1, 18);
                                try {
                                    UVPAPI.getInstance().notify(event.getPlayerId(), new CustomData[]{() -> playheadData});
                                } catch (UVPAPIException e) {
                                    if (UVPAPI.getInstance().isDebugMode()) {
                                        Log.e(TAG, "Exception: " + e.getMessage());
                                    }
                                }

                                if (videoAd.getTracking() != null) {
                                    // processing tracking type 4
                                    List<String> uris = new ArrayList<>();
                                    List<String> urls = videoAd.getTracking().getUrls(4);
                                    if (urls != null && !urls.isEmpty())
                                        uris.addAll(urls);
                                    videoAd.getTracking().getUrls(4).clear();
                                    for (String uri : uris) {
                                        UVPUtil.sendPing(playerId, true, false, null, uri, headers);
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else if (podStartReceived == true) {
                    // check to see if podStart was received but no new ad has started within
                    // 10 progress events - if so assume the cue tone is no longer active so send
                    // a podEnd event
                    progressEventsSinceAdEnd++;

                    if (progressEventsSinceAdEnd > 10) {
                        progressEventsSinceAdEnd = 0;

                        // pod end
                        try {
                            // if the ad start is more than 10 progress events away, assume the sbvast cue tone has ended,
                            // so send a pod end to close
                            performPodEnd(event.getPlayerId());
                        } catch (UVPAPIException e) {
                            if (UVPAPI.getInstance().isDebugMode()) {
                                Log.e(TAG, "Exception: " + e.getMessage());
                            }
                        }
                    }
                }
                break;
            }
        }

        // Event sent OK
        return true;
    }

    /**
     * Computes the played fraction as elapsed time divided by adDuration in floating point. With a
     * duration of 20000 and 6000 ms elapsed the ratio is 0.3 and type 2 is returned. The
     * boundaries 0.25, 0.5 and 0.75 fall in no band, so an event landing exactly on one returns
     * -1. A zero duration gives an infinite or NaN ratio, which also returns -1. Each returned
     * type is also marked processed here.
     */
    private int getQuartileType(long currentTimeMs) {
        double ratioTimePlayed = (currentTimeMs - adStartTime) * 1.0 / adDuration;

        if (ratioTimePlayed > 0.25 && ratioTimePlayed < 0.50) {
            if (!quartilesProcessed.contains(2)) {
                quartilesProcessed.add(2);
                return 2;
            }

        } else if (ratioTimePlayed > 0.50 && ratioTimePlayed < 0.75) {
            if (!quartilesProcessed.contains(3)) {
                quartilesProcessed.add(3);
                return 3;
            }

        } else if (ratioTimePlayed > 0.75 && ratioTimePlayed < 1.0) {
            if (!quartilesProcessed.contains(4)) {
                quartilesProcessed.add(4);
                return 4;
            }
        }

        return -1;
    }

    /**
     * Replaces the first [ADID] with videoId, the first [placeholder] with
     * UVPUtil.getRandomNumber(12), and the first [APP_VALUE] with the partner value. For example,
     * "...?v=[ADID]&c=[placeholder]" with id abc becomes "...?v=abc&c=" followed by that number.
     * The timeStamp argument is not used here.
     */
    private String getMappedAdUrl(String adUrl, String videoId, long timeStamp) {
        if (adUrl.contains(AD_URL_ID_TAG)) {
            adUrl = adUrl.substring(0, adUrl.indexOf(AD_URL_ID_TAG)) + videoId + adUrl.substring(adUrl.indexOf(AD_URL_ID_TAG) + AD_URL_ID_TAG.length());
        }

        if (adUrl.contains(AD_URL_TIMESTAMP_TAG)) {
            String adUrlStart = adUrl.substring(0, adUrl.indexOf(AD_URL_TIMESTAMP_TAG));
            String adUrlEnd = adUrl.substring(adUrl.indexOf(AD_URL_TIMESTAMP_TAG) + AD_URL_TIMESTAMP_TAG.length());

            adUrl = adUrlStart + UVPUtil.getRandomNumber(12) + adUrlEnd;
        }

        // Left unreplaced when start() found no play config or the config gave no partner value.
        if (adUrl.contains(AD_URL_APPVALUE_TAG) && adUrlAppValueValueTag != null) {
            String adUrlStart = adUrl.substring(0, adUrl.indexOf(AD_URL_APPVALUE_TAG));
            String adUrlEnd = adUrl.substring(adUrl.indexOf(AD_URL_APPVALUE_TAG) + AD_URL_APPVALUE_TAG.length());

            adUrl = adUrlStart + adUrlAppValueValueTag + adUrlEnd;
        }

        // append advertising ID tracking parameters
        if (playConfig != null && playConfig.getAdvertisingId() != null) {
            String isLimitTrackingEnabled = playConfig.isLimitAdTrackingEnabled() ? "1" : "0";

            // The appended parameters start with '&', so the configured URL is expected to already
            // contain a query string.
            adUrl = adUrl + "&rdid=" + playConfig.getAdvertisingId() + "&is_lat=" + isLimitTrackingEnabled + "&idtype=adid";
        }

        return adUrl;
    }

    @Override
    public List<Integer> getEventSubscriptions() {
        List<Integer> events = new ArrayList<>();
        // metadata (3) and progress (4) events
        events.add(3);
        // These two types must match the cases handled in send; events of other types are never
        // delivered.
        events.add(4);

        return events;
    }

    @Override
    public void start() {
        // Re-enables a tracker turned off by stop() and reloads the per-play configuration.
        enabled = true;

        // Cache VideoConfig (may be null)
        playConfig = (PlayVideoConfig) UVPAPI.getInstance().getSessionData().getCustomMetadata("metadataKeyVideoConfig");
        if (playConfig != null) {
            adUrlAppValueValueTag = playConfig.getAdTagPartnerValue();
        }
    }

    @Override
    public void stop() {
        // Only the flag is cleared; the pod, ad and timestamp state is kept and is used again
        // after start().
        enabled = false;
    }

    @Override
    public void unload() {
        // adStarted is left as is, so later progress events either end the ad by time or return
        // early because videoAd is null.
        videoAd = null;
    }
}
