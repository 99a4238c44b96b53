/*
 * Feeds player events into the Nielsen AppSdk for live streams. initialize stores the application
 * context and player id, then creates the SDK only when session metadata holds a live
 * PlayVideoConfig whose NielsenTrackingParams exist and do not force DCR tracking. Otherwise
 * appSdk stays null and the SDK-facing methods do nothing. send passes live snapshots to sendDTVR,
 * which maps event types and subtypes onto SDK calls: ID3 forwarding, play and loadMetadata
 * through initDTVRConfig, background and foreground notices, and stop. The static flags isFirstAD
 * and isFirstPlay, shared by every instance, decide when play and loadMetadata repeat, and start
 * and onAppSdkEvent fill in the opt-out URL.
 */
package com.cydevia.uvpvideowrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galsavio.android.uvp.player.core.VideoPlayer;
import com.galsavio.android.uvp.player.dao.ApplicationData;
import com.galsavio.android.uvp.player.dao.ID3Metadata;
import com.galsavio.android.uvp.player.dao.SessionData;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.track.dao.TrackerInterface;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;
import com.nielsen.app.sdk.AppSdk;
import com.nielsen.app.sdk.IAppNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class responsible for running DTVR Nielsen tracking.
 * This is triggered only for Live and non HQ videos.
 */
public class NielsenDTVRTracking implements TrackerInterface, IAppNotifier {

    /**
     * Fully qualified class name, used as the tag for every log line.
     */
    private static final String TAG = NielsenDTVRTracking.class.getName();

    private static final String CHANNEL_NAME = "channelName";
    private static final String AD_MODEL = "adModel";
    private static final String DTVR_TRACKING_CONSTANT = "us";
    private static final String NIELSEN_APP = "nielsen_app";

    // Configuration keys
    private static final String CLIENT_ID = "cliendid";
    private static final String APPID = "appid";
    private static final String APPNAME = "appname";
    private static final String SFCODE = "sfcode";

    /**
     * Static, so these survive across instances; isFirstAD is cleared after the first ad play and
     * nothing here sets it back, while isFirstPlay returns to true on a subtype 4 or 6 stop.
     */
    private static boolean isFirstAD = true;
    private static boolean isFirstPlay = true;

    private Context appContext;
    private AppSdk appSdk;
    /**
     * Empty until start or onAppSdkEvent reads the URL from the SDK; onAppSdkEvent only fills it
     * while it is still empty.
     */
    private String optOutUrl = "";
    private String playerId;
    /**
     * Set only by initializeSdk; initDTVRConfig and getAdModelType both handle it being null.
     */
    private NielsenTrackingParams nielsenTrackingParams = null;

    /**
     * Must run before send or start, since appSdk is only created here.
     */
    public void initialize(String playerId, Context context) {
        this.appContext = context.getApplicationContext();
        this.playerId = playerId;
        this.initializeSdk();
    }

    /**
     * Each early return, and any exception caught below, leaves appSdk null so later events are
     * dropped.
     */
    private void initializeSdk() {
        try {
            ApplicationData applicationData = UVPAPI.getInstance().getApplicationData();
            final Object cfg = UVPAPI.getInstance().getSessionData().getCustomMetadata("metadataKeyVideoConfig");
            // With no stored config these checks are skipped, and on a first call
            // nielsenTrackingParams is still null, so the test below ends initialization.
            if (null != cfg) {
                if (!(cfg instanceof PlayVideoConfig)) {
                    if(UVPAPI.getInstance().isDebugMode()) {
                        Log.w(TAG, "Skipping Nielsen Tracker DTVR Initialization - missing PlayVideoConfig!");
                    }
                    return;
                }

                final PlayVideoConfig config = (PlayVideoConfig) cfg;
                if(!config.isLive()) {
                    if(UVPAPI.getInstance().isDebugMode()) {
                        Log.w(TAG, "Skipping Nielsen Tracker DTVR Initialization - it's a non-live video!");
                    }
                    return;
                }

                nielsenTrackingParams = config.getNielsenTrackingParams();
                if (nielsenTrackingParams == null || nielsenTrackingParams.isForceDCRTracking()) {
                    if(UVPAPI.getInstance().isDebugMode()) {
                        Log.w(TAG, "Skipping Nielsen Tracker DTVR Initialization - it's disabled or its a HQ video!");
                    }
                    return;
                } else if(UVPAPI.getInstance().isDebugMode()) {
                    Log.d(TAG, "Nielsen Tracker DTVR Initialization - it's enabled!");
                }
            }

            if(null == nielsenTrackingParams) {
                if(UVPAPI.getInstance().isDebugMode()) {
                    Log.w(TAG, "Skipping Nielsen Tracker DTVR Initialization - it's disabled!");
                }
                return;
            }

            // JSONObject.put can throw JSONException, which the outer catch logs; the app name
            // comes from application metadata entry 116 and sfcode is always the fixed constant.
            JSONObject jsonObjConfigDtvr = new JSONObject()
                    .put(APPID, nielsenTrackingParams.getAppId())
                    .put(CLIENT_ID, nielsenTrackingParams.getClientId())
                    .put(APPNAME, applicationData.getMetadata(116))
                    .put(SFCODE, DTVR_TRACKING_CONSTANT);

            // Optional custom metadata under nielsen_app is copied into the SDK config under the
            // same key when present.
            final Object nielsenApp = applicationData.getCustomMetadata(NIELSEN_APP);

            if(null != nielsenApp) {
                final Object nielsenAppObj = applicationData.getCustomMetadata(NIELSEN_APP);
                if (nielsenAppObj != null) {
                    jsonObjConfigDtvr.put(NIELSEN_APP, nielsenAppObj);
                }
            }

            // Passing this as the notifier routes SDK callbacks to onAppSdkEvent.
            appSdk = new AppSdk(this.appContext, jsonObjConfigDtvr, this);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public boolean send(UVPEvent event, Map<String, Object> eventInfo) {
       // A null snapshot or a non-live one is acknowledged with true and never reaches the SDK.
       final VideoPlayer.VideoData videoData = event.getSnapshot();
        if (null != videoData && videoData.getLiveFlag()) {
            final ApplicationData applicationData = UVPAPI.getInstance().getApplicationData();
            final SessionData sessionData = UVPAPI.getInstance().getSessionData();
            return sendDTVR(eventInfo, event, applicationData, sessionData, videoData);
        }

        return true;
    }

    /**
     * Always returns true, whether or not the SDK was called.
     */
    private boolean sendDTVR(Map<String, Object> eventInfo, UVPEvent event, ApplicationData applicationData, SessionData sessionData, VideoPlayer.VideoData videoData) {
        if (appSdk == null) {
            return true;
        }

        if(UVPAPI.getInstance().isDebugMode()) {
            Log.v(TAG, "sendDTVR " + event);
        }

        // Only types 3, 10, 12, 20 and 27 act here; the other subscribed types fall through to
        // default.
        int evType = event.getType();
        switch (evType) {
            case 3: {
                // for the ID3 audio it's assumed that the owner is the actual URL to be passed to the Nielsen SDK

                try {
                    String url = null;
                    final Object data = event.getData().value();
                    // Content type 1 yields a TXXX value and type 2 a PRIV owner; any other type
                    // leaves url null, so nothing is sent.
                    if ((data instanceof ID3Metadata)) {
                        final ID3Metadata metadata = (ID3Metadata) data;
                        final int type = metadata.getType();
                        switch (type) {
                            case 1:
                                // A null TXXX content throws here and is caught and logged below.
                                url = ((ID3Metadata.TxxxMetadata) metadata.getContent()).getValue();
                                break;
                            case 2: {
                                final ID3Metadata.PrivMetadata privMetadata = (ID3Metadata.PrivMetadata) metadata.getContent();
                                if (privMetadata != null) {
                                    url = privMetadata.getOwner();
                                }
                            }
                            break;
                        }

                        if (!TextUtils.isEmpty(url) && url.contains("www.nielsen.com")) {
                            if(UVPAPI.getInstance().isDebugMode()) {
                                Log.w(TAG, "Sending ID3 tags!");
                            }
                            appSdk.sendID3(url);
                        }
                    } else {
                        Log.w(TAG, "UVPEvent.EVENT_ID3 received without a valid ID3Metadata object!");
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            break;
            // Types 12 and 27 share subtype handling: 3 starts or resumes through initDTVRConfig,
            // 13 and 12 report background and foreground, and 4 and 6 stop the SDK.
            case 12:
            case 27:
                switch (event.getSubType()) {
                    case 3:
                        initDTVRConfig(eventInfo, videoData);
                        break;
                    case 13:
                        appSdk.appInBackground(appContext);
                        break;
                    case 12:
                        appSdk.appInForeground(appContext);
                        break;
                    case 4:
                    case 6:
                        if(UVPAPI.getInstance().isDebugMode()) {
                            Log.w(TAG, "calling stop!");
                        }

                        appSdk.stop();
                        // Resetting this makes the next non-ad play send loadMetadata again.
                        isFirstPlay = true;
                        break;
                    default:
                        // skip
                        break;
                }
                break;
            // Unlike the subtype 4 and 6 stop, isFirstPlay is left as is, so a later non-ad play
            // skips loadMetadata.
            case 10:
                if(UVPAPI.getInstance().isDebugMode()) {
                    Log.w(TAG, "calling stop!");
                }
                appSdk.stop();
                break;
            // Exceptions here are logged only in debug mode.
            case 20:
                try {
                    initDTVRConfig(eventInfo, videoData);
                } catch (Exception e) {
                    if (UVPAPI.getInstance().isDebugMode()) {
                        Log.w(TAG, e.getMessage());
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * In an ad, play is sent only while isFirstAD is true but loadMetadata every time; outside an
     * ad, play is sent every time and loadMetadata only while isFirstPlay is true. Example: the
     * first content play sends play then loadMetadata and clears isFirstPlay; a second content
     * play sends play alone until a subtype 4 or 6 stop resets the flag.
     */
    private void initDTVRConfig(Map<String, Object> eventInfo, VideoPlayer.VideoData videoData) {
        if (appSdk != null) {
            JSONObject channelName;
            JSONObject adModelType;
            try {
                // With no params the channel name is an empty string; if params exist but hold a
                // null name, JSONObject.put with null leaves the key out.
                channelName = (new JSONObject()).put(CHANNEL_NAME, nielsenTrackingParams != null ? nielsenTrackingParams.getNielsenChannelName(): "");
                adModelType = (new JSONObject()).put(AD_MODEL, getAdModelType());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                return;
            }
            if (UVPAPI.getInstance().isInAd(playerId)) {
                if (isFirstAD) {
                    if (UVPAPI.getInstance().isDebugMode()) {
                        Log.w(TAG, "calling play!");
                    }
                    appSdk.play(channelName);
                    isFirstAD = false;
                }

                if (UVPAPI.getInstance().isDebugMode()) {
                    Log.w(TAG, "calling loadMetaData!");
                }

                appSdk.loadMetadata(adModelType);
                // Clearing the flag after an ad means the following content play sends only play.
                isFirstPlay = false;
            } else {
                appSdk.play(channelName);
                if (isFirstPlay) {
                    if (UVPAPI.getInstance().isDebugMode()) {
                        Log.w(TAG, "calling loadMetaData!");
                    }

                    appSdk.loadMetadata(adModelType);
                    isFirstPlay = false;
                }
            }
        }
    }

    /**
     * Method used to determine type of ad mode.
     * Default value is 1.
     * Value 2 is used when DCR tracking is forced (HQ videos).
     * @return ad mode type
     */
    private String getAdModelType() {
        String adModel = "1";
        if(null == nielsenTrackingParams) {
            return adModel;
        }

        if(nielsenTrackingParams.isForceDCRTracking()) {
            adModel = "2";
        }

        return adModel;
    }

    @Override
    public List<Integer> getEventSubscriptions() {
        // Builds a new list on each call holding eleven event types.
        List<Integer> eventSubscriptions = new ArrayList<>();
        eventSubscriptions.add(3);
        eventSubscriptions.add(12);
        eventSubscriptions.add(1);
        eventSubscriptions.add(2);
        eventSubscriptions.add(7);
        eventSubscriptions.add(4);
        eventSubscriptions.add(10);
        eventSubscriptions.add(15);
        eventSubscriptions.add(14);
        eventSubscriptions.add(20);
        eventSubscriptions.add(27);
        return eventSubscriptions;
    }

    @Override
    public void start() {
        // A null appSdk, because initialization was skipped, makes this a no-op; an invalid SDK
        // logs an error and leaves optOutUrl empty.
        if (appSdk != null) {
            if (!appSdk.isValid()) {
                Log.e(TAG, "Failed to Initialize");
                return;
            } else {
                this.optOutUrl = appSdk.userOptOutURLString();
            }
        }
    }

    @Override
    public void stop() {
        if (appSdk != null) {
            if(UVPAPI.getInstance().isDebugMode()) {
                Log.w(TAG, "calling End!");
            }
            // end() is called here, whereas the SDK's stop() is used by the event handling in
            // sendDTVR.
            appSdk.end();
        }
    }

    @Override
    public void onAppSdkEvent(long timestamp, int eventCode, String eventToAppDescription) {
        // Code 2001 is the point at which a still-empty opt-out URL is read again from the SDK.
        if (appSdk != null && eventCode == 2001 && TextUtils.isEmpty(optOutUrl)) {
            optOutUrl = appSdk.userOptOutURLString();
        }
    }

    @Override
    public void unload() {
        // Only the context is cleared; appSdk, the params and the static flags keep their values.
        appContext = null;
    }

    @Override
    public boolean runInMainThread() {
        return false;
    }
}
