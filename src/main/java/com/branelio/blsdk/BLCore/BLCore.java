/*
 * Coordinates companion ads for a host video player: it takes JSON ad definitions, preloads their
 * web views through BLWebView, decides from reported playback time when each ad is shown or
 * hidden, and passes web-view events on to the host's listener. initFramework must run first,
 * because it stores the context and listener, creates coreAdState and starts configuration through
 * BLConfig and BLAnalytics. setAds sorts the definitions and splits them into timed ads (at most
 * two preloaded, the rest pending) and pod ads (a separate preload queue). The host then drives
 * timed ads through updateAdTime, which calls updatePlayerPosition, and drives pod ads through
 * updatePodProgress. Both paths end in showAdWithDefinition and hideAd, and they share
 * isAdRunning, coreAdState and the queue lists.
 */
package com.branelio.blsdk.BLCore;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branelio.blsdk.BLAnalytics.BLAnalyticNames;
import com.branelio.blsdk.BLAnalytics.BLAnalytics;
import com.branelio.blsdk.BLAnalytics.BLNotification;
import com.branelio.blsdk.BLAnalytics.BLNotificationCenter;
import com.branelio.blsdk.BLConfig.BLConfig;
import com.branelio.blsdk.BLUtil.BLUtil;
import com.branelio.blsdk.BLUtil.Connectivity;
import com.branelio.blsdk.UI.BLWebView;
import com.branelio.blsdk.UI.BLWebViewEventListener;
import com.branelio.blsdk.Vast.BLCustomVastModel;
import com.branelio.blsdk.Vast.BLVast;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton ad coordinator that also acts as BLWebView's event listener. Most callbacks forward to
 * the host listener only while its weak reference is still alive. Many methods reach state through
 * sharedManager() rather than this, so those paths always use the singleton's fields.
 */
public class BLCore implements BLWebViewEventListener {
    /**
     * Weakly held host context, passed to the connectivity checks and to BLWebView.setContextView.
     */
    private WeakReference<Context> appContext;
    /**
     * Held weakly, so every forward checks get() for null first. The host must keep its own strong
     * reference or callbacks silently stop.
     */
    public WeakReference<BLCoreEventListener> coreEventListener;
    /**
     * Created fresh by every initFramework overload and null before that. clearPods, hideAd,
     * setAds and showAdWithDefinition dereference it, so they need initialization first.
     */
    public BLCoreAdState coreAdState;
    /**
     * Created eagerly when the class loads, so sharedManager() never returns null.
     */
    private static BLCore sharedManager = new BLCore();
    private final String AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv";
    private static final String TAG = "BLCore";

    int currentAdTime = 0;
    int startTime = -1;

    /**
     * Set only by the initFramework overload that takes the flag, and read through
     * isOverrideKeyEvent.
     */
    private boolean overrideKeyEvent = false;
    /**
     * When true, showAdWithDefinition appends enableAnalytics=false to the companion URL before
     * loading it.
     */
    private boolean disableAnalytics = false;

    /**
     * Player view given by setPlayerView and handed to BLWebView on each showAdWithDefinition.
     * While it is null, the code logs that squeezeback is unavailable.
     */
    private View explicitPlayerView = null;

    /**
     * Holds the model of the ad currently shown. The overlay, selector and microsite callbacks
     * read tracking arrays from its companion.
     */
    private BLVast vast = new BLVast();

    //adManager properties
    private boolean isAdRunning = false;
    /**
     * Content time at which the running timed ad was anchored. -1 means not anchored, which is the
     * only state in which updatePlayerPosition looks for the next ad.
     */
    private float playerStartTime = -1;
    /**
     * Previous time passed to updatePlayerPosition, used for seek detection. It is -1 until the
     * first report and again after clearPods.
     */
    private float lastReportedTime = -1;
    /**
     * Report time plus duration of the last timed ad shown. Queued ads starting before it are
     * discarded as overlapping.
     */
    private float currentAdEndTime = -1;
    /**
     * How late an ad may still start after its startTime. With startTime 30, reports from 30 to 35
     * show it, and any report above 35 drops it.
     */
    private static final float AD_DISPLAY_WINDOW = 5.0f;
    /**
     * A jump between consecutive reports larger than this counts as a seek. For example, 10 to 16
     * is a seek, but 10 to 14 is not.
     */
    private static final float SEEK_THRESHOLD = 5.0f;
    /**
     * Up to two timed ads whose web views have been requested, earliest first. Index 0 is always
     * the next ad considered.
     */
    private ArrayList<HashMap<String, Object>> preloadedAds = new ArrayList<>();
    /**
     * Timed ads beyond the two preload slots, in startTime order. checkPendingAds promotes them
     * one at a time.
     */
    private ArrayList<HashMap<String, Object>> pendingAds = new ArrayList<>();
    /**
     * Every ad from the last setAds that had a companion with startTime, both pod and timed. Seek
     * rebuilds and pod activation read from it.
     */
    private ArrayList<HashMap<String, Object>> originalAds = new ArrayList<>();

    //podManager properties
    private String activePodId = null;
    /**
     * Previous podTime for seek and stall detection. It is reset to -1 on every pod change.
     */
    private float lastPodTime = -1;
    /**
     * podTime at which the current pod ad was started. -1 allows the next pod ad to start once no
     * ad is running.
     */
    private float podPlayerStartTime = -1;
    /**
     * podStartTime plus adDuration of the running pod ad, compared against podTime. -1 means no
     * pod ad is being timed.
     */
    private float podAdEndTime = -1;
    /**
     * Number of consecutive updatePodProgress calls whose podTime equalled the previous one.
     */
    private int podTimeStallCount = 0;
    /**
     * Five identical podTime reports in a row while an ad runs force that ad to hide.
     */
    private static final int POD_STALL_MAX_COUNT = 5;
    /**
     * Ads of the active pod, sorted by podStartTime and consumed from index 0 as they are shown or
     * skipped.
     */
    private ArrayList<HashMap<String, Object>> podAds = new ArrayList<>();
    /**
     * Definitions of pod ads whose web views are not yet requested, sorted by podStartTime.
     * preloadNextPodAds drains it while BLWebView reports fewer than two web views.
     */
    private ArrayList<String> pendingPodPreloads = new ArrayList<>();

    /**
     * synchronized only guards the read, because the instance already exists from class load.
     */
    public static synchronized BLCore sharedManager() {
        return sharedManager;
    }

    /**
     * Accepts any string java.net.URL can parse, meaning one with a protocol URL knows.
     * processTrackers uses it to split tracker lists into kept and dropped URLs.
     */
    private boolean validUrl(String url) {
        try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }
    
    //WebViewEventListener interface methods
    public WebView BLBridgeWebViewReference() {
        // Delegates to the BLWebView singleton, which owns the bridge web view.
        return BLWebView.sharedManager().BLBridgeWebViewReference();
    }

    /**
     * Forwards the raw event string unchanged to the host listener.
     */
    public void BLRaiseEvent(String event) {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLRaiseEvent(event);
        }
    }

    public void BLSelectorCompleted() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLSelectorCompleted();
        }
    }

    /**
     * Besides notifying the host, sends the current ad's acceptInvitation tracking pixels.
     */
    public void BLSelectorOpen() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLSelectorOpen();
        }

        // Any missing link (model, companion, trackingEvents or the array) throws here and is
        // swallowed, so no pixel is sent and nothing is reported.
        try {
            BLCustomVastModel customVastModel = vast.getCustomVastModel();
            JSONObject companion = customVastModel.getCompanion();
            JSONObject trackingEvents = companion.getJSONObject("trackingEvents");
            JSONArray acceptInvitation = trackingEvents.getJSONArray("acceptInvitation");
            vast.sendTrackingPixel(acceptInvitation);
        } catch (Exception e) {

        }
    }

    public void BLSqueezebackEnded() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLSqueezebackEnded();
        }
    }

    public void BLSqueezebackStarted() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLSqueezebackStarted();
        }
    }

    /**
     * Web view load completion is reported to the host as BLAdLoaded.
     */
    public void BLWebViewDidLoad() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLAdLoaded();
        }
    }

    public void BLWebViewMicrositeDidClose() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLMicrositeDidClose();
        }
    }

    /**
     * Sends the same acceptInvitation list as BLSelectorOpen, so each microsite or selector open
     * sends it again.
     */
    public void BLWebViewMicrositeDidOpen() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLMicrositeDidOpen();
        }

        try {
            BLCustomVastModel customVastModel = vast.getCustomVastModel();
            JSONObject companion = customVastModel.getCompanion();
            JSONObject trackingEvents = companion.getJSONObject("trackingEvents");
            JSONArray acceptInvitation = trackingEvents.getJSONArray("acceptInvitation");
            vast.sendTrackingPixel(acceptInvitation);
        } catch (Exception e) {

        }
    }

    public void BLWebViewOverlayDidClose() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLOverlayDidClose();
        }
    }

    /**
     * Opening the overlay sends the companion's impression tracking pixels, with the same silent
     * skip when any part is missing.
     */
    public void BLWebViewOverlayDidOpen() {
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLOverlayDidOpen();
        }

        try {
            BLCustomVastModel customVastModel = vast.getCustomVastModel();
            JSONObject companion = customVastModel.getCompanion();
            JSONObject trackingEvents = companion.getJSONObject("trackingEvents");
            JSONArray impression = trackingEvents.getJSONArray("impression");
            vast.sendTrackingPixel(impression);
        } catch (Exception e) {

        }
    }

    public void BLWebviewError(String error) {

    }

    /**
     * Handled exactly like an unavailable ad: the render flag is cleared and the host is notified.
     */
    public void BLWebViewUnAvailable() {
        blAdUnAvailable();
    }



    /**
     * The background notification is posted only once BLConfig reports its configuration
     * available; before that the call does nothing.
     */
    public void appDidEnterBackground() {
        if (BLConfig.sharedManager().configurationAvailability()) {
            BLNotification blNotification = new BLNotification(BLAnalyticNames.BLOnBackgroundNotification, null);
            BLNotificationCenter.defaultCenter().postNotification(blNotification);
        }
    }

    /**
     * Mirrors appDidEnterBackground with the foreground notification and the same configuration
     * check.
     */
    public void appDidEnterForeground() {
        if (BLConfig.sharedManager().configurationAvailability()) {
            BLNotification blNotification = new BLNotification(BLAnalyticNames.BLOnForegroundNotification, null);
            BLNotificationCenter.defaultCenter().postNotification(blNotification);
        }
    }

    /**
     * When the listener has been collected, nothing happens at all: the render flag stays set and
     * no notification is posted.
     */
    public void blAdUnAvailable() {
        if (sharedManager().coreEventListener.get() != null) {
            // Clearing the flag first lets a later showAdWithDefinition call proceed.
            sharedManager().coreAdState.setAdRenderRequested(false);
            sharedManager().coreEventListener.get().BLAdUnavailable();
            BLNotification blNotification = new BLNotification(BLAnalyticNames.BLOnAdUnavailableNotification, null);
            BLNotificationCenter.defaultCenter().postNotification(blNotification);
        }
    }

    /**
     * Promotes at most one pending ad per call, and only while fewer than two are preloaded. For
     * example, with 1 preloaded and 3 pending, a call leaves 2 preloaded and 2 pending.
     */
    public void checkPendingAds() {
        if (preloadedAds.size() < 2 && pendingAds.size() > 0) {
            HashMap<String, Object> nextAd = pendingAds.remove(0);
            // Removed from pending before preloading, so a definition preloadAd cannot parse is
            // still counted as preloaded.
            String nextAdDefinition = (String) nextAd.get("adDefinition");
            preloadAd(nextAdDefinition);
            preloadedAds.add(nextAd);
        }
    }

    /**
     * Resets every queue, both timing anchors, the UI flags of coreAdState and BLWebView's web
     * views, leaving no scheduled or running ad. It requires coreAdState, so it needs
     * initFramework first.
     */
    public void clearPods() {
        if (preloadedAds.size() > 0) {
            preloadedAds.clear();
        }
        if (pendingAds.size() > 0) {
            pendingAds.clear();
        }
        // originalAds is cleared too, so after this even a seek or pod change has nothing to
        // rebuild from until the next setAds.
        originalAds.clear();
        pendingPodPreloads.clear();
        podAds.clear();
        activePodId = null;
        lastPodTime = -1;
        podPlayerStartTime = -1;
        podAdEndTime = -1;
        lastReportedTime = -1;
        playerStartTime = -1;
        currentAdEndTime = -1;
        isAdRunning = false;
        coreAdState.setAdRenderRequested(false);
        coreAdState.setOverlayOpen(false);
        coreAdState.setMicrositeOpen(false);
        coreAdState.setSelectorOpen(false);
        // Drops all web views and the preloading flag so stale preloads cannot be matched to a new
        // schedule.
        BLWebView.sharedManager().clearWebviewList();
        BLWebView.sharedManager().setAdPreloading(false);
    }

    public void didUpdateState(String state) {
        sharedManager().coreEventListener.get();
    }

    public WeakReference<BLCoreEventListener> getApplicationListener() {
        return coreEventListener;
    }

    /**
     * When no ad is running, the call also wipes every queue through clearPods, so hiding while
     * idle discards all scheduled ads. When an ad is running, only that ad is torn down and the
     * schedule survives.
     */
    public void hideAd() {
        // This check must come before isAdRunning is cleared below, or clearPods would run on
        // every call.
        if (!sharedManager().isAdRunning) {
            clearPods();
        }
        sharedManager().isAdRunning = false;
        sharedManager().playerStartTime = -1;
        sharedManager().currentAdEndTime = -1;
        // The destroy notification and squeezeback revert happen whether or not an ad was running.
        BLNotification blNotification = new BLNotification(BLAnalyticNames.BLOnDestroyNotification, null);
        BLNotificationCenter.defaultCenter().postNotification(blNotification);

        BLWebView.sharedManager().revertSqueezeback(true);

        // The open flag is read before it is cleared below, so the host gets a microsite close
        // only when one was open.
        if (coreAdState.isMicrositeOpen()) {
            if (sharedManager().coreEventListener.get() != null) {
                sharedManager().coreEventListener.get().BLMicrositeDidClose();
            }
        }

        sharedManager().coreAdState.setAdRenderRequested(false);
        sharedManager().coreAdState.setMicrositeOpen(false);
        sharedManager().coreAdState.setOverlayOpen(false);
        sharedManager().coreAdState.setSelectorOpen(false);

        // The host's destroyed callback comes last, after all state flags are cleared.
        if (sharedManager().coreEventListener.get() != null) {
            sharedManager().coreEventListener.get().BLAdDestroyed();
        }
    }

    /**
     * Wraps the given listener in a new WeakReference, so the host must keep the listener alive
     * itself. Outcomes are starting the manifest process, calling BLInitializeFailed with the
     * library version and a message, or returning silently when the listener is already gone.
     */
    public void initFramework(String manifestUrl, String analyticsUrl, BLCoreEventListener listener, WeakReference<Context> context) {
        appContext = context;
        coreEventListener = new WeakReference<>(listener);
        disableAnalytics = false;

        // A fresh state object is created before validation, so even a failed initialization
        // discards the previous ad flags.
        coreAdState = new BLCoreAdState();

        String errorMessage = "";

        WeakReference<Context> mActivity = appContext;
        // Any null among context reference, URLs and listener takes the generic error message
        // below.
        if (mActivity != null && manifestUrl != null && analyticsUrl != null && listener != null) {
            // With no connection, the failure is reported here and the URL checks never run.
            if (Connectivity.isConnected(mActivity) == false) {
                if (coreEventListener.get() != null) {
                    coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), "No Network Connection");
                }
                return;
            }
            // Both URLs are validated by BLUtil. The URLs are stored before initManifestProcess,
            // which starts last.
            if ((BLUtil.sharedManager().isValidURL(manifestUrl)) && BLUtil.sharedManager().isValidURL(analyticsUrl)) {
                BLAnalytics.sharedManager().setupNotificationReceivers();
                BLConfig.sharedManager().setManifestURL(manifestUrl);
                BLAnalytics.sharedManager().setAnalyticsURL(analyticsUrl);
                BLConfig.sharedManager().initManifestProcess();
                return;
            } else {
                errorMessage = "Error: The configuration and/or analytics url is not valid";
                // With a collected listener there is nobody to tell, so the method returns;
                // otherwise it falls through to the shared BLInitializeFailed call.
                if (coreEventListener.get() == null) {
                    return;
                }
            }
        } else {
            errorMessage = "Error: Check if the appContext,configuration url, or analytics url, BLCoreEventListener is valid";
            if (coreEventListener.get() == null) {
                return;
            }
        }
        coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), errorMessage);
        return;
    }

    /**
     * Same flow as the other overloads, but it takes the caller's WeakReference as is and sets
     * disableAnalytics from the argument.
     */
    public void initFramework(String manifestUrl, String analyticsUrl, boolean disableAnalytics, WeakReference<BLCoreEventListener> listener, WeakReference<Context> context) {
        appContext = context;
        coreEventListener = listener;
        this.disableAnalytics = disableAnalytics;

        coreAdState = new BLCoreAdState();

        String errorMessage = "";

        WeakReference<Context> mActivity = appContext;
        if (mActivity != null && manifestUrl != null && analyticsUrl != null && listener != null) {
            if (Connectivity.isConnected(mActivity) == false) {
                if (coreEventListener.get() != null) {
                    coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), "No Network Connection");
                }
                return;
            }
            if ((BLUtil.sharedManager().isValidURL(manifestUrl)) && BLUtil.sharedManager().isValidURL(analyticsUrl)) {
                BLAnalytics.sharedManager().setupNotificationReceivers();
                BLConfig.sharedManager().setManifestURL(manifestUrl);
                BLAnalytics.sharedManager().setAnalyticsURL(analyticsUrl);
                BLConfig.sharedManager().initManifestProcess();
                return;
            } else {
                errorMessage = "Error: The configuration and/or analytics url is not valid";
                if (coreEventListener.get() == null) {
                    return;
                }
            }
        } else {
            errorMessage = "Error: Check if the appContext,configuration url, or analytics url, BLCoreEventListener is valid";
            if (coreEventListener.get() == null) {
                return;
            }
        }
        coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), errorMessage);
        return;
    }

    /**
     * Same flow, taking the caller's WeakReference and leaving analytics enabled.
     */
    public void initFramework(String manifestUrl, String analyticsUrl, WeakReference<BLCoreEventListener> listener, WeakReference<Context> context) {
        appContext = context;
        coreEventListener = listener;
        disableAnalytics = false;

        coreAdState = new BLCoreAdState();

        String errorMessage = "";

        WeakReference<Context> activity = appContext;
        if (activity != null && manifestUrl != null && analyticsUrl != null && listener != null) {
            if (Connectivity.isConnected(activity) == false) {
                if (coreEventListener.get() != null) {
                    coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), "No Network Connection");
                }
                return;
            }
            if ((BLUtil.sharedManager().isValidURL(manifestUrl)) && BLUtil.sharedManager().isValidURL(analyticsUrl)) {
                BLAnalytics.sharedManager().setupNotificationReceivers();
                BLConfig.sharedManager().setManifestURL(manifestUrl);
                BLAnalytics.sharedManager().setAnalyticsURL(analyticsUrl);
                BLConfig.sharedManager().initManifestProcess();
                return;
            } else {
                errorMessage = "Error: The configuration and/or analytics url is not valid";
                if (coreEventListener.get() == null) {
                    return;
                }
            }
        } else {
            errorMessage = "Error: Check if the appContext,configuration url, or analytics url, BLCoreEventListener is valid";
            if (coreEventListener.get() == null) {
                return;
            }
        }
        coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), errorMessage);
        return;
    }

    /**
     * Same flow, additionally storing overrideKeyEvent.
     */
    public void initFramework(String manifestUrl, String analyticsUrl, WeakReference<BLCoreEventListener> listener, WeakReference<Context> context, boolean overrideKeyEvent) {
        this.overrideKeyEvent = overrideKeyEvent;
        this.disableAnalytics = false;
        appContext = context;
        coreEventListener = listener;

        coreAdState = new BLCoreAdState();

        String errorMessage = "";

        WeakReference<Context> activity = appContext;
        if (activity != null && manifestUrl != null && analyticsUrl != null && listener != null) {
            if (Connectivity.isConnected(activity) == false) {
                if (coreEventListener.get() != null) {
                    coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), "No Network Connection");
                }
                return;
            }
            // Unlike the other overloads, the manifest URL is only checked to be non-empty here,
            // while the analytics URL is still validated.
            if (!manifestUrl.equals("") && BLUtil.sharedManager().isValidURL(analyticsUrl)) {
                BLAnalytics.sharedManager().setupNotificationReceivers();
                BLConfig.sharedManager().setManifestURL(manifestUrl);
                BLAnalytics.sharedManager().setAnalyticsURL(analyticsUrl);
                BLConfig.sharedManager().initManifestProcess();
                return;
            } else {
                errorMessage = "Error: The configuration and/or analytics url is not valid";
                if (coreEventListener.get() == null) {
                    return;
                }
            }
        } else {
            errorMessage = "Error: Check if the appContext,configuration url, or analytics url, BLCoreEventListener is valid";
            if (coreEventListener.get() == null) {
                return;
            }
        }
        coreEventListener.get().BLInitializeFailed(BLUtil.sharedManager().libraryVersion(), errorMessage);
        return;
    }

    public boolean isDisableAnalytics() {
        return disableAnalytics;
    }
    public boolean isOverrideKeyEvent() {
        return overrideKeyEvent;
    }

    /**
     * Refills the pod preload queue, since a released web view may leave room under the two-view
     * limit.
     */
    public void onAdWebViewReleased() {
        preloadNextPodAds();
    }

    /**
     * Parses the definition and, when the companion has a url, asks BLWebView to create a web view
     * under the key from webViewKeyFor. A missing companion or url does nothing, and malformed
     * JSON is only logged.
     */
    public void preloadAd(String adDefinition) {
        try {
            JSONObject adJson = new JSONObject(adDefinition);
            JSONObject companion = adJson.optJSONObject("companion");

            if (companion != null) {
                // optString with a null fallback yields null when url is absent, which skips
                // creation below.
                String url = companion.optString("url", null);
                String key = BLWebView.webViewKeyFor(companion);
                // The context is only set while no ad render is requested, so preloading during a
                // shown ad leaves BLWebView's context as it is.
                if (!sharedManager().coreAdState.isAdRenderRequested()) {
                    BLWebView.sharedManager().setContextView(appContext);
                }
                if (url != null) {
                    Log.d("BLCore ads-preloading", "Preloading ad key=" + key);
                    BLWebView.sharedManager().setAdPreloading(true);
                    BLWebView.sharedManager().createWebView(url, key);
                }
            }
        } catch (JSONException e) {
            Log.d("BLCore", "JSON Parser Exception on custom ad definition");
        }
    }

    public WeakReference<Context> retrieveApplicationContext() {
        return appContext;
    }

    /**
     * Replaces the whole schedule. Null or empty input returns before anything is cleared, so the
     * previous schedule stays in place.
     */
    public void setAds(HashMap<String, WeakReference<ViewGroup>> clientViewGroups, ArrayList<String> adDefinitions) {
        if (clientViewGroups == null || adDefinitions == null || adDefinitions.isEmpty()) {
            Log.d("BLCore ads-preloading", "Invalid input to setAds");
            return;
        }

        Log.d("BLCore ads-preloading", "setAds received " + adDefinitions.size() + " ads");

        // Clean up any leftover state from previous session
        if (isAdRunning || coreAdState.isAdRenderRequested()) {
            Log.d("BLCore ads-preloading", "Cleaning up stale ad state before new setAds");
        }
        // Existing web views are released and all queues reset before the new ads are parsed.
        BLWebView.sharedManager().onWebViewRelease();

        clearPods();

        // Sort ads by startTime for chronological ordering
        Collections.sort(adDefinitions, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                try {
                    JSONObject companionA = new JSONObject(a).optJSONObject("companion");
                    JSONObject companionB = new JSONObject(b).optJSONObject("companion");
                    float timeA = companionA != null ? (float) companionA.optDouble("startTime", 0) : 0;
                    float timeB = companionB != null ? (float) companionB.optDouble("startTime", 0) : 0;
                    return Float.compare(timeA, timeB);
                } catch (JSONException e) {
                    return 0;
                }
            }
        });

        originalAds.clear();

        for (String adDef : adDefinitions) {
            try {
                JSONObject adJson = new JSONObject(adDef);
                JSONObject companion = adJson.optJSONObject("companion");

                // Definitions without startTime are dropped entirely, so pod ads also need
                // startTime to reach originalAds.
                if (companion == null || !companion.has("startTime")) {
                    Log.d("BLCore ads-preloading", "Ad missing required fields, skipping");
                    continue;
                }

                // Every entry stores the definition string and a reference to the same
                // clientViewGroups map.
                HashMap<String, Object> adEntry = new HashMap<>();
                adEntry.put("adDefinition", adDef);
                adEntry.put("clientViewGroups", clientViewGroups);

                originalAds.add(adEntry);

                // Non pod ads
                if (!companion.has("pod")) {
                    // The first two timed ads in time order are preloaded and the rest wait. For
                    // example, five timed ads give 2 preloaded and 3 pending.
                    if (preloadedAds.size() < 2) {
                        preloadedAds.add(adEntry);
                        preloadAd(adDef);
                    } else {
                        pendingAds.add(adEntry);
                    }
                }

            } catch (JSONException e) {
                Log.d("BLCore ads-preloading", "Invalid ad JSON, skipping");
            }
        }

        // Pod ads are collected from originalAds and re-sorted by podStartTime alone, across all
        // pods. Ads from different pods therefore interleave by their offset within the pod.
        pendingPodPreloads.clear();
        for (HashMap<String, Object> adEntry : originalAds) {
            try {
                String adDef = (String) adEntry.get("adDefinition");
                JSONObject companion = new JSONObject(adDef).optJSONObject("companion");
                if (companion != null && companion.has("pod")) {
                    pendingPodPreloads.add(adDef);
                }
            } catch (JSONException e) { /* skip malformed JSON */ }
        }
        Collections.sort(pendingPodPreloads, (a, b) -> {
            try {
                // optJSONObject cannot be null here, because only definitions whose companion has
                // a pod entry were added above.
                float ta = (float) new JSONObject(a).optJSONObject("companion").optDouble("podStartTime", 0);
                float tb = (float) new JSONObject(b).optJSONObject("companion").optDouble("podStartTime", 0);
                return Float.compare(ta, tb);
            } catch (JSONException e) { return 0; }
        });
        Log.d("BLCore ads-preloading", "Pod preload queue: " + pendingPodPreloads.size() + " ads total");
        // Starts filling free web view slots with pod ads, earliest podStartTime first.
        preloadNextPodAds();
    }

    public void setDisableAnalytics(boolean disableAnalytics) {
        this.disableAnalytics = disableAnalytics;
    }

    /**
     * Stored for the next showAdWithDefinition call. It must be set before an ad is shown to take
     * effect for that ad.
     */
    public void setPlayerView(View playerView) {
        this.explicitPlayerView = playerView;
        if (playerView != null) {
            Log.d("BLCore", "setPlayerView called with: " + playerView.getClass().getName() + " (id: " + playerView.getId() + ")");
        } else {
            Log.w("BLCore", "setPlayerView called with null");
        }
    }

    /**
     * Wraps the single container under "clientViewGroup", the only key the rest of this class
     * reads from the map.
     */
    public void showAdWithDefinition(WeakReference<ViewGroup> clientViewGroup, String xmlResponse) {
        HashMap<String, WeakReference<ViewGroup>> clientViewGroups = new HashMap<>();
        clientViewGroups.put("clientViewGroup", clientViewGroup);
        showAdWithDefinition(clientViewGroups, xmlResponse);
    }

    /**
     * Loads one ad definition into BLWebView. Calls made while a render is already requested
     * return silently. When offline, blAdUnAvailable runs. Invalid inputs return with no callback,
     * and parse or load failures reset isAdRunning and report the ad unavailable.
     */
    public void showAdWithDefinition(HashMap<String, WeakReference<ViewGroup>> clientViewGroups, String xmlResponse) {
        Log.d("BLCore", String.valueOf(xmlResponse));
        currentAdTime = 0;
        startTime = -1;

        // Because of this early return, the same check in the condition below is always true
        // there, and that else branch only runs when there is no connection.
        if (sharedManager().coreAdState.isAdRenderRequested()) {
            Log.d("BLCore", "Client tried calling showAd when ad was already requested");
            return;
        }

        WeakReference<ViewGroup> clientViewGroup = clientViewGroups.get("clientViewGroup");
        if (!sharedManager().coreAdState.isAdRenderRequested() && Connectivity.isConnected(appContext)) {

            // Set once inputs are checked. Invalid inputs below return without a callback.
            if (clientViewGroup != null && xmlResponse != null && xmlResponse.length() > 0 && BLWebView.sharedManager() != null) {
                // The flag is set before parsing so overlapping calls are rejected. The failure
                // paths clear it again through blAdUnAvailable.
                sharedManager().coreAdState.setAdRenderRequested(true);
                if (!sharedManager().isAdRunning) {
                    try {
                        // A definition that cannot be parsed throws into the catch below, which
                        // resets isAdRunning and reports the ad unavailable.
                        vast.setCustomVastModel(xmlResponse);
                        sharedManager().isAdRunning = true;

                        // Log what hosting app passed
                        if (explicitPlayerView != null) {
                            Log.d("BLCore", "Using player view set via setPlayerView(): " + explicitPlayerView.getClass().getName());
                        } else {
                            Log.w("BLCore", "No player view set — call setPlayerView() before showing ads. Squeezeback will be unavailable.");
                        }

                        Log.d("earlyTeardown", String.valueOf(BLConfig.sharedManager().getEarlyTeardown()));

                        BLCustomVastModel customVastModel = vast.getCustomVastModel();
                        JSONObject companion = customVastModel.getCompanion();
                        // With no adDuration the duration stays 0, and updateAdTime never closes
                        // the ad by elapsed time.
                        float adDuration = 0;

                        if (companion.has("adDuration")) {
                            adDuration = (float) companion.getDouble("adDuration");
                        }

                        Log.d("AdDuration", String.valueOf(adDuration));

                        // BLWebView gets its listener, context, container, player view and
                        // duration before loadWebView runs further down.
                        BLWebView.sharedManager().setListener(this);
                        BLWebView.sharedManager().setContextView(appContext);
                        BLWebView.sharedManager().setClientViewGroup(clientViewGroup);
                        BLWebView.sharedManager().setHostingAppPV(explicitPlayerView);
                        BLWebView.sharedManager().setAdDuration(adDuration);

                        // getString throws when url is missing, which takes the catch path, so the
                        // null check below never fails and only the length matters.
                        String url = companion.getString("url");
                        String trackingObject = companion.optString("trackingObject", null);
                        String vastVideoXML = companion.optString("vastVideo", null);

                        if (url != null && url.length() > 0) {
                            if (sharedManager().isDisableAnalytics()) {
                                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                                uriBuilder.appendQueryParameter("enableAnalytics", "false");
                                url = uriBuilder.build().toString();
                            }
                            // The vastVideo value is wrapped in double quotes, then encoded as a
                            // query parameter by Uri.Builder.
                            if (vastVideoXML != null) {
                                Log.d("vastVideo", vastVideoXML);
                                String vastVideoStr = "\"" + vastVideoXML + "\"";
                                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                                uriBuilder.appendQueryParameter("vastVideo", vastVideoStr);
                                url = uriBuilder.build().toString();
                            }

                            // Tracker URLs that URL cannot parse are removed, the cleaned object
                            // is mirrored into the ad model, and the host gets a warning.
                            if (trackingObject != null && trackingObject.length() > 0) {
                                try {
                                    JSONObject trackingObj = new JSONObject(trackingObject);
                                    JSONObject invalidTrackers = new JSONObject();
                                    processTrackers(trackingObj, invalidTrackers);
                                    handleInvalidTrackers(trackingObj, invalidTrackers);
                                    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                                    uriBuilder.appendQueryParameter("trackingObject", trackingObj.toString());
                                    url = uriBuilder.build().toString();
                                } catch (JSONException e) {
                                    Log.e("TrackingObjectError", "Invalid tracking object JSON: " + trackingObject, e);
                                }
                            }

                            Log.e("CompanionURL", url);
                            // The key comes from the same webViewKeyFor derivation used when
                            // preloading and when removing web views.
                            String key = BLWebView.webViewKeyFor(companion);
                            BLWebView.sharedManager().loadWebView(url, key);
                            // The requested notification and the host callback follow the load
                            // call, and only for a non-empty url.
                            BLNotification adRequestedNotification = new BLNotification(BLAnalyticNames.BLOnAdRequestedNotification, null);
                            BLNotificationCenter.defaultCenter().postNotification(adRequestedNotification);
                            if (sharedManager().coreEventListener.get() != null) {
                                sharedManager().coreEventListener.get().BLAdRequested();
                            }
                        } else {
                            // An empty url is treated as an unavailable ad.
                            blAdUnAvailable();
                        }
                    } catch (Exception exception) {
                        Log.d("BLCore", "Error showing ad: " + exception.getMessage());
                        sharedManager().isAdRunning = false;
                        blAdUnAvailable();
                    }
                }
            }
        } else {
            blAdUnAvailable();
        }
    }

    /**
     * Acts only when processTrackers dropped something. It replaces the model companion's
     * trackingEvents with the cleaned object, re-serializes the model through String.valueOf,
     * parses it back into vast, and sends the host a warning listing the dropped URLs per key.
     */
    private void handleInvalidTrackers(JSONObject trackingEventsJSON, JSONObject invalidTrackers) throws JSONException {
        if (invalidTrackers.length() > 0) {
            BLCustomVastModel customVastModel = vast.getCustomVastModel();
            JSONObject companion = customVastModel.getCompanion();

            if (companion != null) {
                companion.remove("trackingEvents");
                companion.put("trackingEvents", trackingEventsJSON);
            }

            // Re-serializing depends on the model's toString giving a definition that
            // setCustomVastModel can parse again, and a JSONException here propagates to the
            // caller.
            String newVastModel = String.valueOf(customVastModel);
            vast.setCustomVastModel(newVastModel);

            String warning = "Invalid trackers were found: " + invalidTrackers;
            BLCoreEventListener listener = sharedManager().coreEventListener.get();
            if (listener != null) {
                listener.BLTrackersWarning(warning);
            }
        }
    }

    private void processTrackers(JSONObject tracker, JSONObject invalidTrackers) throws JSONException {
        Iterator<String> keys = tracker.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = tracker.get(key);
            if (value instanceof JSONArray) {
                JSONArray urlArray = (JSONArray) value;
                if (urlArray.length() > 0) {
                    JSONArray validUrls = new JSONArray();
                    JSONArray invalidUrls = new JSONArray();
                    for (int i = 0; i < urlArray.length(); i++) {
                        String urlString = urlArray.getString(i);
                        if (validUrl(urlString)) {
                            validUrls.put(urlString);
                        } else {
                            invalidUrls.put(urlString);
                        }
                    }
                    // Replacing the value of an existing key while iterating keys changes no key
                    // set, so the iteration continues normally.
                    tracker.put(key, validUrls);
                    if (invalidUrls.length() > 0) {
                        invalidTrackers.put(key, invalidUrls);
                    }
                }
            }
        }
    }

    /**
     * Receives the content playhead. It first runs timed-ad scheduling, then closes a pod ad that
     * is still running, then closes a timed ad whose duration has elapsed. Any exception,
     * including the JSONException from updatePlayerPosition, is only logged.
     */
    public void updateAdTime(float time) {
        try {
            updatePlayerPosition(time);

            // A pod ad still running while content time is reported: tear it down
            if (sharedManager().isAdRunning && activePodId != null) {
                Log.d("BLCore ads-preloading", "Pod ad still running during content phase, forcing hideAd");
                sharedManager().hideAd();
                activePodId = null;
                podAdEndTime = -1;
            }

            // Close a non-squeezeback ad once its duration minus the early teardown has elapsed
            if (sharedManager().isAdRunning) {
                // For example, with adDuration 15 and earlyTeardown 2, an ad anchored at 100
                // closes on the first report at or above 113. Squeezeback ads and ads without a
                // duration are never closed here.
                float darAdDuration = BLWebView.sharedManager().getAdDuration();
                if (darAdDuration > 0 && !BLWebView.sharedManager().isSqueezeBackAd()) {
                    float earlyTeardown = BLConfig.sharedManager().getEarlyTeardown();
                    float calculatedAdDuration = darAdDuration - earlyTeardown;
                    // playerStartTime was anchored by updatePlayerPosition earlier in this same
                    // call when the ad had just started, so the elapsed time starts at 0.
                    float currentTime = time - playerStartTime;
                    if (sharedManager().isAdRunning && (currentTime >= calculatedAdDuration)) {
                        Log.d("BLCore", "Close ad with ad duration: " + String.valueOf(calculatedAdDuration) + " currentTime: " + String.valueOf(currentTime));
                        sharedManager().hideAd();
                    }
                }
            }

        } catch (Exception e) {
            Log.d("Exception", "Something went wrong : " + e.getMessage());
        }
    }

    /**
     * Moves the ad web view to another container by removing it from the current one before adding
     * it to the new one.
     */
    public void updateAdView(WeakReference<ViewGroup> clientViewGroup) {
        BLWebView.sharedManager().removeWebViewFromClientViewGroup();
        BLWebView.sharedManager().addViewToClientViewGroup(clientViewGroup);
    }

    /**
     * Passes new layout parameters straight to BLWebView.
     */
    public void updateAdViewFrame(ViewGroup.LayoutParams layoutParams) {
        BLWebView.sharedManager().updateAdViewFrame(layoutParams);
    }

    /**
     * Looks for the next timed ad only while no ad is anchored, meaning none is running or a seek
     * just reset the anchor. For example, next ad startTime 30 and adDuration 10 with a report of
     * 31 shows it, sets currentAdEndTime to 41 and discards queued ads starting before 41. Parse
     * errors propagate to the caller.
     */
    public void updatePlayerPosition(float currentTime) throws JSONException {
        // The first report after clearPods never counts as a seek, because lastReportedTime is
        // then -1.
        if (lastReportedTime >= 0 && Math.abs(currentTime - lastReportedTime) > SEEK_THRESHOLD) {
            Log.d("BLCore ads-preloading", "Seek detected: " + lastReportedTime + " -> " + currentTime);
            // After a seek the queues are rebuilt around the new time, and a running ad re-anchors
            // to it below, restarting its duration countdown. For example, an ad anchored at 100
            // followed by a seek to 200 re-anchors at 200.
            playerStartTime = -1; // Force re anchor
            reorderAdsForCurrentTime(currentTime);
        }
        lastReportedTime = currentTime;

        if (playerStartTime < 0) {
            // Only check for next ad if no ad is currently running
            if (!sharedManager().isAdRunning && preloadedAds.size() > 0) {
                HashMap<String, Object> nextAd = preloadedAds.get(0);
                BLCustomVastModel customVastModel = new BLCustomVastModel();
                customVastModel.setCustomVastModel(new JSONObject(String.valueOf(nextAd.get("adDefinition"))));

                // Skip pod ads
                if (customVastModel.getCompanion().has("pod")) {
                    return;
                }

                // Only one ad, the head, is examined per call, so several stale ads are dropped
                // one per report.
                Float nextAdStartTime = customVastModel.getCompanion().has("startTime") ? (float) customVastModel.getCompanion().getDouble("startTime") : null;
                if (nextAdStartTime == null) {
                    Log.d("BLCore ads-preloading", "Ad missing startTime, skipping");
                    preloadedAds.remove(0);
                    checkPendingAds();
                    return;
                }

                // An ad without adDuration is assumed to last 15 seconds for the overlap window.
                Float adDurationVal = customVastModel.getCompanion().has("adDuration") ? (float) customVastModel.getCompanion().getDouble("adDuration") : 15.0f;
                Log.d("BLCore ads-preloading", "next ad at " + nextAdStartTime);

                // In display window — show the ad
                if (currentTime >= nextAdStartTime && currentTime <= nextAdStartTime + AD_DISPLAY_WINDOW) {
                    HashMap<String, WeakReference<ViewGroup>> clientViewGroups = (HashMap<String, WeakReference<ViewGroup>>) nextAd.get("clientViewGroups");
                    WeakReference<ViewGroup> clientViewGroup = clientViewGroups.get("clientViewGroup");

                    // Double-check ViewGroup isn't gone
                    if (clientViewGroup == null || clientViewGroup.get() == null) {
                        Log.d("BLCore ads-preloading", "ViewGroup gone, skipping ad");
                        preloadedAds.remove(0);
                        checkPendingAds();
                        return;
                    }

                    Log.d("BLCore ads-preloading", "showing ad");
                    // The end time counts from the report time, not from startTime, so a late
                    // start pushes the overlap window later.
                    currentAdEndTime = adDurationVal + currentTime;
                    String adDefinition = (String) nextAd.get("adDefinition");
                    // showAdWithDefinition may refuse, for example when a render is already
                    // requested, but the entry is removed below either way.
                    showAdWithDefinition(clientViewGroups, adDefinition);
                    preloadedAds.remove(0);
                    removeOverlappingAds(currentAdEndTime);
                    checkPendingAds();
                } else if (currentTime > nextAdStartTime + AD_DISPLAY_WINDOW) {
                    Log.d("BLCore ads-preloading", "ad window passed, removing");
                    BLWebView.sharedManager().removeWebviewByKey(BLWebView.webViewKeyFor(customVastModel.getCompanion()));
                    preloadedAds.remove(0);
                    checkPendingAds();
                }
            }

            // Anchor the start time while an ad is running
            if (sharedManager().isAdRunning) {
                Log.d("BLCore", "setting startTime " + currentTime);
                playerStartTime = currentTime;
            }
        }
    }

    /**
     * Drops every queued timed ad starting before endTime from both lists. Only preloaded ones
     * have web views to remove. A missing startTime reads as 0 and is therefore always dropped.
     * Refilling the preload slots is left to the caller's checkPendingAds, which promotes one ad.
     */
    private void removeOverlappingAds(float endTime) {
        ArrayList<HashMap<String, Object>> adsToRemove = new ArrayList<>();
        for (HashMap<String, Object> ad : preloadedAds) {
            try {
                String adDef = (String) ad.get("adDefinition");
                JSONObject companion = new JSONObject(adDef).optJSONObject("companion");
                if (companion != null) {
                    float adStart = (float) companion.optDouble("startTime", 0);
                    if (adStart < endTime) {
                        adsToRemove.add(ad);
                        // Clean up the WebView for this skipped ad
                        BLWebView.sharedManager().removeWebviewByKey(BLWebView.webViewKeyFor(companion));
                        Log.d("BLCore ads-preloading", "Removing overlapping ad at " + adStart);
                    }
                }
            } catch (JSONException e) { Log.d("BLCore", "Error checking overlap"); }
        }
        // Removal happens after the loop, because removing while iterating preloadedAds would
        // throw ConcurrentModificationException.
        preloadedAds.removeAll(adsToRemove);

        // Also remove from pending queue
        adsToRemove.clear();
        for (HashMap<String, Object> ad : pendingAds) {
            try {
                String adDef = (String) ad.get("adDefinition");
                JSONObject companion = new JSONObject(adDef).optJSONObject("companion");
                if (companion != null) {
                    float adStart = (float) companion.optDouble("startTime", 0);
                    if (adStart < endTime) {
                        adsToRemove.add(ad);
                        Log.d("BLCore ads-preloading", "Removing overlapping pending ad at " + adStart);
                    }
                }
            } catch (JSONException e) { Log.d("BLCore", "Error checking pending overlap"); }
        }
        pendingAds.removeAll(adsToRemove);
    }

    /**
     * Discards the preloaded web views and rebuilds both timed queues from originalAds, keeping
     * non-pod ads whose display window has not passed. For example, with ads at 10, 40, 70 and
     * 100, a seek to 50 keeps 70 and 100 as preloaded, while a seek to 43 also keeps 40, since 43
     * is at most 45.
     */
    private void reorderAdsForCurrentTime(float currentTime) {
        // Clean up WebViews for all old preloaded ads
        for (HashMap<String, Object> ad : preloadedAds) {
            try {
                String adDef = (String) ad.get("adDefinition");
                JSONObject companion = new JSONObject(adDef).optJSONObject("companion");
                if (companion != null) {
                    BLWebView.sharedManager().removeWebviewByKey(BLWebView.webViewKeyFor(companion));
                }
            } catch (JSONException e) { Log.d("BLCore", "Error cleaning up WebView during reorder"); }
        }
        preloadedAds.clear();
        pendingAds.clear();

        for (HashMap<String, Object> ad : originalAds) {
            try {
                String adDef = (String) ad.get("adDefinition");
                JSONObject companion = new JSONObject(adDef).optJSONObject("companion");
                if (companion == null || companion.has("pod")) continue;
                float adStart = (float) companion.optDouble("startTime", 0);
                if (currentTime <= adStart + AD_DISPLAY_WINDOW) {
                    if (preloadedAds.size() < 2) {
                        preloadedAds.add(ad);
                        preloadAd(adDef);
                    } else {
                        pendingAds.add(ad);
                    }
                }
            } catch (JSONException e) { Log.d("BLCore", "Error parsing ad for reorder"); }
        }
        Log.d("BLCore ads-preloading", "Reordered: " + preloadedAds.size() + " preloaded, " + pendingAds.size() + " pending");
    }

    /**
     * Drives pod ads from the host's pod id and time within the pod. In order it handles a pod
     * change, a seek, stall counting, starting the next ad, hiding at the end time and hiding on a
     * stall. A null podId is ignored, and exceptions are only logged.
     */
    public void updatePodProgress(String podId, float podTime) {
        if (podId == null) return;
        try {
            // Pod change detected
            if (!podId.equals(activePodId)) {
                if (sharedManager().isAdRunning) {
                    Log.d("BLCore ads-preloading", "Previous pod ad still running on pod change, forcing hideAd");
                    sharedManager().hideAd();
                }
                activePodId = podId;
                lastPodTime = -1;
                podPlayerStartTime = -1;
                podAdEndTime = -1;
                podTimeStallCount = 0;
                podAds.clear();

                // The pod's ads are rebuilt from originalAds, so re-entering a pod schedules its
                // ads again, including ones already shown.
                for(HashMap<String, Object> entry : originalAds){
                    String entryDefinition = (String) entry.get("adDefinition");
                    JSONObject podCompanion = new JSONObject(entryDefinition).optJSONObject("companion");
                    if (podCompanion != null && podId.equals(podCompanion.optString("pod", null))) {
                        podAds.add(entry);
                    }
                }
                 // Ads are ordered by podStartTime within the pod, with a missing value counting
                 // as 0.
                 Collections.sort(podAds, new Comparator<HashMap<String, Object>>() {
                    @Override
                    public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
                        try {
                            float timeA = (float) new JSONObject((String) a.get("adDefinition")).optJSONObject("companion").optDouble("podStartTime", 0);
                            float timeB = (float) new JSONObject((String) b.get("adDefinition")).optJSONObject("companion").optDouble("podStartTime", 0);
                            return Float.compare(timeA, timeB);
                        } catch (JSONException e) {
                            return 0;
                        }
                    }
                });
                Log.d("BLCore ads-preloading", "Pod '" + podId + "' activated with " + podAds.size() + " ads");
            }

            // Seek detection
            if (lastPodTime >= 0 && Math.abs(podTime - lastPodTime) > SEEK_THRESHOLD) {
                Log.d("BLCore ads-preloading", "Pod seek detected: " + lastPodTime + " -> " + podTime);
                if (sharedManager().isAdRunning && podAdEndTime >= 0 && podTime < podPlayerStartTime) {
                    Log.d("BLCore ads-preloading", "Backward seek while ad running, hiding ad");
                    sharedManager().hideAd();
                    podAdEndTime = -1;
                }
                podPlayerStartTime = -1; // Force re-anchor
            }
            // podTime progression
            if (podTime != lastPodTime) {
                podTimeStallCount = 0;
            } else {
                podTimeStallCount++;
            }
            lastPodTime = podTime;

            // start the next ad
            if (podPlayerStartTime < 0 && !sharedManager().isAdRunning && podAds.size() > 0) {
                HashMap<String, Object> entry = podAds.get(0);
                String adDef = (String) entry.get("adDefinition");
                JSONObject companion = new JSONObject(adDef).optJSONObject("companion");
                if (companion != null) {
                    float adPodStartTime = (float) companion.optDouble("podStartTime", 0);
                    float adDuration = (float) companion.optDouble("adDuration", 15.0);
                    if (podTime >= adPodStartTime && podTime <= adPodStartTime + AD_DISPLAY_WINDOW) {
                        HashMap<String, WeakReference<ViewGroup>> vgMap = (HashMap<String, WeakReference<ViewGroup>>) entry.get("clientViewGroups");
                        WeakReference<ViewGroup> vg = vgMap.get("clientViewGroup");

                        // ViewGroup check
                        if (vg == null || vg.get() == null) {
                            Log.d("BLCore ads-preloading", "Pod ad ViewGroup gone, skipping");
                            podAds.remove(0);
                            return;
                        }

                        float adEndTime = adPodStartTime + adDuration;
                        Log.d("BLCore ads-preloading", "Showing pod ad at podTime " + adPodStartTime + ", ends at " + adEndTime);
                        // The entry is removed and the anchor set even when showAdWithDefinition
                        // refuses to show it.
                        showAdWithDefinition(vgMap, adDef); // to BLWebView
                        podAds.remove(0);
                        // The anchor is the report time, while the end time comes from
                        // podStartTime, so a late start shortens the time shown.
                        podPlayerStartTime = podTime;
                        podAdEndTime = adEndTime;
                    } else if (podTime > adPodStartTime + AD_DISPLAY_WINDOW) {
                        // Missed the window skip it
                        Log.d("BLCore ads-preloading", "Pod ad window passed at " + adPodStartTime);
                        BLWebView.sharedManager().removeWebviewByKey(BLWebView.webViewKeyFor(companion));
                        podAds.remove(0);
                        preloadNextPodAds();
                    }
                } else {
                    // An entry without a companion can never be scheduled, so it is discarded.
                    podAds.remove(0);
                    return;
                }
            }

            // Video ad early teardown
            if (sharedManager().isAdRunning && podAdEndTime >= 0) {
                float earlyTeardown = BLConfig.sharedManager().getEarlyTeardown();
                // For example, with podAdEndTime 30 and earlyTeardown 2, the ad hides at podTime
                // 28 or later.
                if (podTime >= podAdEndTime - earlyTeardown) {
                    Log.d("BLCore ads-preloading", "Pod ad end reached (podTime=" + podTime + " >= endTime=" + podAdEndTime + "), hiding");
                    sharedManager().hideAd();
                    podPlayerStartTime = -1;
                    podAdEndTime = -1;
                }
            }

            // Stall detection i.e. no ad end event received
            if (sharedManager().isAdRunning && podTimeStallCount >= POD_STALL_MAX_COUNT) {
                Log.d("BLCore ads-preloading", "Pod timeline stalled for " + podTimeStallCount + " updates at podTime=" + podTime + ", hiding ad");
                sharedManager().hideAd();
                podPlayerStartTime = -1;
                podAdEndTime = -1;
                podTimeStallCount = 0;
            }

        } catch (Exception e) {
            Log.d("BLCore", "Error in updatePodProgress: " + e.getMessage());
        }
    }

    /**
     * Creates preloads from the pod queue while BLWebView's getWebViewCount is below two, earliest
     * podStartTime first. Timed ads preload through the same preloadAd path. A definition
     * preloadAd cannot use adds no web view, so the loop moves on to the next one, and it ends
     * because every pass shortens the queue.
     */
    private void preloadNextPodAds() {
        Log.d("BLCore ads-preloading", "preloadNextPodAds called — queue=" + pendingPodPreloads.size() + " webViews=" + BLWebView.sharedManager().getWebViewCount());
        while (!pendingPodPreloads.isEmpty() && BLWebView.sharedManager().getWebViewCount() < 2) {
            String adDef = pendingPodPreloads.remove(0);
            try {
                JSONObject companion = new JSONObject(adDef).optJSONObject("companion");
                // Used only for logging, as pod id and podStartTime truncated to an int. For
                // example, pod A at 12.7 logs as "A:12".
                String podKey = "?";
                if (companion != null) {
                    String podId = companion.optString("pod", "?");
                    int startTime = (int) companion.optDouble("podStartTime", 0);
                    podKey = podId + ":" + startTime;
                }
                Log.d("BLCore ads-preloading", "Preloading key=" + podKey + " (" + pendingPodPreloads.size() + " remaining in queue)");
            } catch (JSONException e) {
                Log.d("BLCore ads-preloading", "Preloading next from queue (" + pendingPodPreloads.size() + " remaining)");
            }
            preloadAd(adDef);
        }
        // An empty queue means every pod ad has been requested; otherwise the loop stopped at the
        // web view limit and waits for onAdWebViewReleased.
        Log.d("BLCore ads-preloading", pendingPodPreloads.isEmpty() ? "Queue exhausted" : "Paused — webView limit reached (count=" + BLWebView.sharedManager().getWebViewCount() + ")");
    }

}
