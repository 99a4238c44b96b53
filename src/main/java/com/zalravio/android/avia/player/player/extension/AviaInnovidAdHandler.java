/*
 * Runs an interactive ad overlay in a WebView added to the ad container view and keeps it in step
 * with ad playback. start creates the WebView, attaches a JavaScript bridge, encodes startup
 * parameters (platform, advertising id, key map, SSAI flag, bridge name) into the URL fragment and
 * loads it, with every WebView step posted to the player's handler. Player progress, pause and
 * play events reach the page as window.postMessage playback updates. The page calls back through
 * the bridge to pause or resume the main content, report expand, collapse, engage, ready and end,
 * or close the overlay. stop and pause send a stop message, then remove and destroy the WebView;
 * startedFlag, stopRequestedFlag and playing keep each of these steps to one run per start.
 */
package com.zalravio.android.avia.player.player.extension;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.common.collect.ImmutableList;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.event.AdPodStartEvent;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.DoneEvent;
import com.zalravio.android.avia.player.event.PauseEvent;
import com.zalravio.android.avia.player.event.PlayEvent;
import com.zalravio.android.avia.player.event.ProgressEvent;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.exception.AviaResourceProviderException;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanionResource;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Innovid interactive ad overlays shown in a WebView.
 */
public class AviaInnovidAdHandler implements EventListener<AviaEvent<?>>, AviaAdOverlay {

    /**
     * Custom key mapping
     */
    public enum KeyMap {
        /**
         * Logical remote keys the ad page can react to; the physical key code for each comes from
         * the map given to the constructor or from the defaults there.
         */
        UP("UP"), DOWN("DOWN"), LEFT("LEFT"), RIGHT("RIGHT"), ENTER("ENTER"), BACK("BACK"), PLAY_PAUSE("PLAY_PAUSE");

        /**
         * Used as the property name in the startup key map object, so {"UP":19} is what the page
         * sees for UP with the default mapping.
         */
        final String alias;

        KeyMap(String alias) {
            this.alias = alias;
        }
    }

    /**
     * Ad URL followed by a fragment holding the URL-encoded startup JSON; a fragment is not sent
     * to the server, so the page reads it on the client.
     */
    private final static String INNOVID_URL_PARAM_TEMPLATE = "%s#params=%s";
    private static final String DURATION_TAG = "duration";
    private static final String PLAYBACK_STATE_TAG = "playbackState";
    private static final String PLAYBACK_PLAYING_VALUE = "playing";
    private static final String PLAYBACK_PAUSED_VALUE = "paused";
    private static final String POSITION_TAG = "position";
    private static final String START_AT_TAG = "startAt";
    private static final String MESSAGE_TYPE_TAG = "type";
    private static final String MESSAGE_DATA_TAG = "data";
    private static final String URL_KEYMAP_TAG = "keyMap";
    private static final String URL_TYPE_TAG = "type";
    private static final String URL_PROPERTY_TAG = "property";
    private static final String URL_PLATFORM_TAG = "platform";
    private static final String URL_ADVERTISERID_TAG = "advertisingId";
    private static final String URL_IFACE_TAG = "iface";
    private static final String URL_SSAI_TAG = "ssai";
    private static final String IFACE_TYPE = "android-native-wrapper";
    private static final String JS_INTERFACE_OBJECT_NAME = "__iface";
    private static final String MSG_TYPE_PLAYBACK_UPDATE = "playback-update";
    private static final String MSG_TYPE_REQUEST_STOP_IROLL = "iroll-request-stop";
    private static final String MSG_REQUEST_PAUSE = "iroll-request-playback-pause";
    private static final String MSG_REQUEST_RESUME = "iroll-request-playback-resume";
    private static final String MSG_REQUEST_ENGAGE = "iroll-engage";
    private static final String MSG_REQUEST_COLLAPSE = "iroll-collapse";
    private static final String MSG_REQUEST_EXPAND = "iroll-expand";
    private static final String MSG_REQUEST_BACK_PRESSED = "iroll-back-pressed";
    private static final String MSG_REQUEST_AD_READY = "iroll-ready";
    private static final String MSG_REQUEST_AD_STARTED = "iroll-started";
    private static final String MSG_REQUEST_AD_IMPRESSION = "iroll-impression";
    private static final String MSG_REQUEST_AD_VIDEO_STARTED = "iroll-video-started";
    private static final String MSG_REQUEST_AD_VIDEO_FIRST_QUARTILE = "iroll-video-first-quartile";
    private static final String MSG_REQUEST_AD_VIDEO_MIDPOINT = "iroll-video-midpoint";
    private static final String MSG_REQUEST_AD_VIDEO_THIRD_QUARTILE = "iroll-video-third-quartile";
    private static final String MSG_REQUEST_AD_VIDEO_COMPLETED = "iroll-video-completed";
    private static final String MSG_REQUEST_AD_ENDED = "iroll-ended";
    /**
     * Wraps a JSON message in a javascript: URL, so loading it in the WebView runs
     * window.postMessage with that object and any origin.
     */
    private static final String MSG_TEMPLATE_JS =
            "javascript:(function() { window.postMessage(%s, '*'); })();";
    /**
     * Transparent, so the video under the overlay stays visible wherever the ad page draws
     * nothing.
     */
    private static final int WEBVIEW_BACKGROUND = Color.TRANSPARENT;

    /**
     * Permitted content types from Ad
     */
    public static final List<AviaVastCompanionResource.CompanionResourceTypeEnum> COMPANION_RESOURCE_TYPES =
            ImmutableList.of(
                    AviaVastCompanionResource.CompanionResourceTypeEnum.HTML,
                    AviaVastCompanionResource.CompanionResourceTypeEnum.IFRAME);
    /**
     * Tokens required in the companion ad URL
     */
    public static final List<String> COMPANION_AD_URL_TOKENS = ImmutableList.of(".innovid.", ".html");
    /**
     * Innovid companion type value defined for an ad
     */
    public static final String INNOVID_COMPANION_TYPE = "innovid";

    /**
     * Base ad URL from the last start call; the parameter fragment is appended to it.
     */
    private String adUrl;
    /**
     * Last ad position sent as a progress update, or -1 when none has been sent since start or
     * pause; used to skip repeated positions.
     */
    private long previousAdProgress = -1;
    /**
     * Last ad position and duration seen in a progress event, in milliseconds; -1 until the first
     * one, and pause and play updates are sent only when both are set.
     */
    private long currentAdPosition = -1;
    private long currentAdDuration = -1;
    private final AbstractAviaPlayer player;
    private final ViewGroup adContainerView;
    private final String advertisingId;
    private final Map<KeyMap, Integer> keyMap;
    private final String deviceType;
    /**
     * True from start until enforceStop; gates progress handling, the stop message and the WebView
     * teardown.
     */
    private boolean startedFlag;
    /**
     * Set once the stop message has been posted, so a second stop or pause does not send it again.
     */
    private boolean stopRequestedFlag;
    /**
     * Set and cleared by the page's expand and collapse messages; keeps isAdOverlayVisible true
     * while expanded.
     */
    private boolean overlayExpanded;
    /**
     * While false, setAdProgress sends nothing; cleared before the stop message so no playback
     * update follows it.
     */
    private boolean playing;
    /**
     * Written only inside a runnable posted by configureWebView, so it is null until that runnable
     * has run.
     */
    private WebView innovidWebView;
    private InnovidAdWrapperJSInterface innovidAdWrapperJSInterface;
    /**
     * Every WebView made by configureWebView, since each start makes a new one; AdPodStartEvent
     * and DoneEvent remove them all from the container.
     */
    private final List<WebView> innovidWebViewList;

    /**
     * Only stores settings; the WebView is built on the first start call.
     */
    public AviaInnovidAdHandler(AbstractAviaPlayer player, ViewGroup adContainerView,
                                String advertisingId, String deviceType, Map<KeyMap, Integer> keyMap) {
        super();
        this.innovidWebViewList = new ArrayList<>();
        this.player = player;
        this.adContainerView = adContainerView;
        this.advertisingId = advertisingId;
        this.deviceType = deviceType;
        this.startedFlag = false;
        this.stopRequestedFlag = false;
        this.overlayExpanded = false;
        this.playing = false;
        this.innovidAdWrapperJSInterface = null;
        // A null or empty map falls back to the D-pad, back and media play/pause codes; a
        // non-empty map is stored by reference, and keys missing from it are left out of the
        // startup parameters.
        if (keyMap == null || keyMap.isEmpty()) {
            Map<KeyMap, Integer> keys = new HashMap<>();
            keys.put(KeyMap.UP, KeyEvent.KEYCODE_DPAD_UP);
            keys.put(KeyMap.DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
            keys.put(KeyMap.LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
            keys.put(KeyMap.RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
            keys.put(KeyMap.BACK, KeyEvent.KEYCODE_BACK);
            keys.put(KeyMap.PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            keys.put(KeyMap.ENTER, KeyEvent.KEYCODE_DPAD_CENTER);
            this.keyMap = keys;
            AviaLog.d("Innovid: Using Default Key Mapping");
        } else {
            this.keyMap = keyMap;
        }
    }

    /**
     * Returns the extension unique Id.
     *
     * @return String
     */
    public String getId() {
        return AviaInnovidAdHandler.class.getSimpleName();
    }

    @Override
    public boolean isAdOverlayVisible() {
        // True from start until the overlay is torn down, and also while the page reports itself
        // expanded.
        return this.startedFlag || this.overlayExpanded;
    }

    @Override
    public boolean isAdOverlayExpanded() {
        return this.overlayExpanded;
    }

    /**
     * Starts the ad experience.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void start(final String url) {

        // A second start while running is ignored; a new overlay needs stop or pause first, which
        // clears startedFlag.
        if (this.startedFlag) {
            return;
        }
        // Resets the stop guard and the progress dedupe so the new overlay gets a stop message and
        // its first position update.
        this.stopRequestedFlag = false;
        this.startedFlag = true;
        this.previousAdProgress = -1;
        this.adUrl = url;
        // Both calls post work to the player's handler, and the posts below use the WebView the
        // first one creates, so this relies on the handler running posts in the order they were
        // queued.
        this.configureWebView();
        this.configureWebViewJSInterface();
        // Built now on the calling thread; the encoded JSON is fixed for this start, so later key
        // map or SSAI changes wait for the next start.
        final String adUri = this.generateInnovidAdUri();
        // Subscribes to the topics listed in topics(); stop removes the subscription only when the
        // overlay was still playing.
        this.player.addEventListener(this);
        // The thread count is raised at the start and lowered in finally, so it stays balanced
        // even when loading fails.
        this.player._getHandler(true).post(() -> {
            try {
                this.player._incrementThreadCount();
                // Post 'Start' Marker events
                this.player.postAdOverlayStart(adUri);
                // Set before loading so progress events arriving while the page starts are
                // forwarded.
                this.playing = true;
                // Load Innovid Ad
                this.innovidWebView.loadUrl(adUri);
                this.innovidWebView.requestFocus();
            } catch (Exception ex) {
                this.player._sendException(false, new AviaError.InnovidAdError("Innovid Ad Start Exception: "
                        + url, new AviaResourceProviderException(ex)));
            } finally {
                this.player._decrementThreadCount();
            }
        });
    }

    /**
     * Request stop.
     */
    private void requestStop() {
        // Runs at most once per start, and only while started, so a stop after teardown sends
        // nothing.
        if (this.startedFlag && !this.stopRequestedFlag) {
            this.playing = false;
            // Sent with no data; org.json drops a key put with a null value, so the page receives
            // {"type":"iroll-request-stop"}.
            this.postMessageToAd(MSG_TYPE_REQUEST_STOP_IROLL, null);
            this.stopRequestedFlag = true;
        }
    }

    /**
     * Pauses the ad execution.
     */
    public void pause() {
        // Clearing the last sent position makes the next progress event send an update even at the
        // same position.
        this.previousAdProgress = -1;
        // The stop message is queued before the teardown that enforceStop posts, so the page gets
        // it while the WebView still exists.
        this.requestStop();
        this.enforceStop();
        // Runs the bridge's resume path directly: its progress update is skipped because playing
        // is already false, then the video view is shown again and play(true) is called on the
        // player.
        if (this.innovidAdWrapperJSInterface != null) {
            this.innovidAdWrapperJSInterface.processAdPlaybackRequest(MSG_REQUEST_RESUME);
        }
    }

    /**
     * Enforce stop.
     */
    private void enforceStop() {

        // The flag is cleared at once, not in the posted runnable, so the overlay counts as gone
        // and a repeated call queues no second teardown.
        if (this.startedFlag) {
            this.startedFlag = false;
            // Unload WebView
            if (this.innovidWebView != null) {
                // Pushed behind the container, removed and destroyed on the handler; errors are
                // only logged because the overlay is being discarded anyway.
                this.player._getHandler(true).post(() -> {
                    try {
                        this.player._incrementThreadCount();
                        this.innovidWebView.setZ(-1);
                        this.adContainerView.removeView(this.innovidWebView);
                        this.innovidWebView.destroy();
                    } catch (Exception ex) {
                        AviaLog.e(ex);
                    } finally {
                        this.player._decrementThreadCount();
                    }
                });
            }
        }
    }

    /**
     * Issue progress.
     *
     * @param isPlaying whether the ad is playing.
     * @param position  ad position in milliseconds.
     * @param duration  ad duration in milliseconds.
     */
    private void setAdProgress(final boolean isPlaying, final long position, final long duration) {
        // Before start and after any stop request this sends nothing.
        if (!this.playing) {
            return;
        }

        final JSONObject message;
        try {
            message = new JSONObject();
            // Positions are in milliseconds and the page gets whole seconds with integer division:
            // position 12500 and duration 30000 are sent as 12 and 30.
            message.put(START_AT_TAG, 0);
            message.put(PLAYBACK_STATE_TAG, isPlaying ? PLAYBACK_PLAYING_VALUE : PLAYBACK_PAUSED_VALUE);
            message.put(POSITION_TAG, position / 1000);
            message.put(DURATION_TAG, duration / 1000);
            this.postMessageToAd(MSG_TYPE_PLAYBACK_UPDATE, message);
        } catch (Exception ex) {
            this.player._sendException(false, new AviaError.InnovidAdError("Innovid Ad Progress Exception: "
                    + position, new AviaResourceProviderException(ex)));
        }
    }

    /**
     * Post message ad.
     *
     * @param type message type.
     * @param data message data.
     */
    private void postMessageToAd(final String type, final JSONObject data) {
        // Before configureWebView's runnable has created the WebView, the message is dropped, not
        // queued.
        if (this.innovidWebView != null) {
            this.player._getHandler(true).post(() -> {
                try {
                    this.player._incrementThreadCount();
                    final JSONObject message = new JSONObject();
                    message.put(MESSAGE_TYPE_TAG, type);
                    // The message object is built inside the posted runnable, so a JSON error
                    // there is reported as an ad error, not thrown to the caller.
                    message.put(MESSAGE_DATA_TAG, data);
                    // Send Message to WebView's JS
                    final String js = String.format(MSG_TEMPLATE_JS, message);
                    AviaLog.d("Innovid: " + js);
                    this.innovidWebView.loadUrl(js);
                } catch (JSONException jex) {
                    this.player._sendException(false, new AviaError.InnovidAdError("Innovid Ad Message Exception: "
                            + data, new AviaResourceProviderException(jex)));
                } finally {
                    this.player._decrementThreadCount();
                }
            });

        }
    }

    /**
     * Instantiate all WebView resources.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void configureWebView() {
        // Runs on the player's handler; the new WebView is also added to innovidWebViewList so an
        // ad pod start or done event can remove it even after the field is replaced.
        this.player._getHandler(true).post(() -> {
            // Create and Add the WebView to cover everything
            this.innovidWebView = new WebView(this.player.getContext());
            this.innovidWebViewList.add(this.innovidWebView);
            this.adContainerView.addView(this.innovidWebView);
            // Match the Z-axis of the ad container
            this.innovidWebView.setZ(this.adContainerView.getZ());
            this.innovidWebView.getSettings().setJavaScriptEnabled(true);
            this.innovidWebView.getSettings().setUseWideViewPort(true);
            this.innovidWebView.getSettings().setDisplayZoomControls(false);
            // A static setting, so it turns off content debugging for every WebView in the app
            // process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false);
            // Lets the ad page start its own media without a tap, since on a remote there is no
            // touch gesture.
            this.innovidWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            this.innovidWebView.setBackgroundColor(WEBVIEW_BACKGROUND);
            this.adContainerView.setVisibility(View.VISIBLE);
            this.innovidWebView.setFocusable(true);
            // Consume all touch events and intercept the back key.
            this.innovidWebView.setOnTouchListener((view, motionEvent) -> true);
            // Back is always consumed, so it never leaves the WebView's view; on key down it steps
            // back through the page history when possible. Other keys go on to the page, which
            // reads them against the startup key map.
            this.innovidWebView.setOnKeyListener((view, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Handle Back Button
                    if (event.getAction() == KeyEvent.ACTION_DOWN && this.innovidWebView.canGoBack()) {
                        this.innovidWebView.goBack();
                    }
                    return true;
                }
                return false;
            });
            // Each console line from the page is forwarded to the player as overlay data on the
            // handler; returning true marks the message handled.
            this.innovidWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onConsoleMessage(ConsoleMessage message) {
                    // Notify that data is being processed
                    final Handler handler = player._getHandler(true);
                    if (handler != null) {
                        handler.post(() -> player.postAdOverlayData(message.message()));
                    }
                    return true;
                }

            });
        });
    }

    /**
     * Generate the Innovid Ad string.
     *
     * @return String.
     */
    private String generateInnovidAdUri() {
        String params = "";
        // Generate Innovid Parameter String
        if( Build.VERSION.SDK_INT >= 33 ) {
            params = URLEncoder.encode(this.getInnovidAdStartupParameters(), StandardCharsets.UTF_8);
        } else {
            try {
                params = URLEncoder.encode(this.getInnovidAdStartupParameters(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                this.player._sendException(false, new AviaError.InnovidAdError(
                        "Innovid Ad Uri Generation Exception", new AviaResourceProviderException(e)));
            }
        }
        // For example {"ssai":false} becomes "#params=%7B%22ssai%22%3Afalse%7D" appended to the ad
        // URL.
        return String.format(INNOVID_URL_PARAM_TEMPLATE, this.adUrl, params);
    }

    /**
     * Instantiate all javascript interface resources.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebViewJSInterface() {
        // Create the Java Script Interface
        this.innovidAdWrapperJSInterface = new InnovidAdWrapperJSInterface();
        // Set the interface to the webView
        this.player._getHandler(true).post(() -> {
            try {
                this.player._incrementThreadCount();
                // Posted after configureWebView's runnable, which sets innovidWebView; the page
                // reaches the bridge as window.__iface, the same name sent as iface.property in
                // the startup parameters.
                this.innovidWebView.addJavascriptInterface(this.innovidAdWrapperJSInterface,
                        JS_INTERFACE_OBJECT_NAME);
            } catch (Exception ex) {
                AviaLog.e(ex);
            } finally {
                this.player._decrementThreadCount();
            }
        });
    }

    /**
     * Generate the Innovid Ad startup json parameters.
     *
     * @return String
     */
    private String getInnovidAdStartupParameters() {
        final JSONObject parameters = new JSONObject();
        try {
            // Define the Interface Reference
            final JSONObject iface = new JSONObject();
            final AviaResourceProvider resourceProvider = this.player._getResourceProvider();
            // Without a resource provider the page is told the stream is not SSAI.
            final boolean isSsai = resourceProvider != null && resourceProvider.isSSAI();
            iface.put(URL_TYPE_TAG, IFACE_TYPE);
            iface.put(URL_PROPERTY_TAG, JS_INTERFACE_OBJECT_NAME);
            // Populate Parameter Values
            parameters.put(URL_PLATFORM_TAG, this.deviceType);
            parameters.put(URL_ADVERTISERID_TAG, this.advertisingId);
            // The ad page reads the key map as an object of key names to key codes.
            final JSONObject keys = new JSONObject();
            // Writes each mapped key under its alias with its Android key code, giving
            // {"UP":19,"ENTER":23,"BACK":4,...} for the defaults.
            for (Map.Entry<KeyMap, Integer> key : this.keyMap.entrySet()) {
                keys.put(key.getKey().alias, key.getValue());
            }
            parameters.put(URL_KEYMAP_TAG, keys);
            parameters.put(URL_SSAI_TAG, isSsai);
            parameters.put(URL_IFACE_TAG, iface);
        } catch (JSONException jex) {
            // On a JSON error the object built so far is still returned, so the page may start
            // with only some parameters.
            this.player._sendException(false, new AviaError.InnovidAdError(
                    "Innovid Ad Parameters Exception", new AviaResourceProviderException(jex)));
        }
        return parameters.toString();
    }

    /**
     * Stops the ad experience, requesting the ad to stop and removing its WebView.
     */
    public void stop() {
        // The end marker and listener removal happen once, only while started and playing; the
        // stop request and teardown below still run on every call and guard themselves.
        if (this.startedFlag && this.playing) {
            this.playing = false;
            // Post 'Complete' Marker events
            this.player._getHandler(true).post(this.player::postAdOverlayEnd);
            this.player.removeEventListener(this);
        }
        // Request first, teardown second: both post to the handler, so the stop message is loaded
        // before the WebView is destroyed.
        this.requestStop();
        this.enforceStop();
    }

    @Override
    public void onEvent(AviaEvent<?> event) {
        // Progress is ignored before start and after teardown; each new position is cached for
        // later pause and play updates.
        if (event instanceof ProgressEvent) {
            if (!this.startedFlag) {
                return;
            }
            final AviaPlayerInfo playerInfo = event.getPlayerInfo();
            // Without player info or a current ad there is no position or duration to forward.
            if (playerInfo == null || playerInfo.getAd() == null || playerInfo.getAd() == null) {
                return;
            }
            this.currentAdPosition = playerInfo.getAdPosition();
            this.currentAdDuration = playerInfo.getAd().getDuration();
            // Only changed positions are sent: progress at 5000, 5000, 6000 ms sends updates for
            // 5000 and 6000.
            if (this.currentAdPosition != this.previousAdProgress) {
                // Issue Progress On Playing
                this.setAdProgress(true, this.currentAdPosition, this.currentAdDuration);
                this.previousAdProgress = this.currentAdPosition;
            }
        } else if (event instanceof PauseEvent) {
            // Reuses the last cached position and duration; before any ad progress both are -1 and
            // nothing is sent.
            if (this.currentAdPosition > -1 && this.currentAdDuration > -1) {
                // Issue Progress On Pause
                this.setAdProgress(false, this.currentAdPosition, this.currentAdDuration);
            }
        } else if (event instanceof PlayEvent) {
            if (this.currentAdPosition > -1 && this.currentAdDuration > -1) {
                // Issue Progress On Play
                this.setAdProgress(true, this.currentAdPosition, this.currentAdDuration);
            }
        } else if (event instanceof AdPodStartEvent || event instanceof DoneEvent) {
            //Remove webviews from player event AdPodStartEvent or DoneEvent
            for (WebView wv : innovidWebViewList) {
                // Takes every WebView made so far out of the container and empties the list; this
                // does not destroy them or change startedFlag.
                this.adContainerView.removeView(wv);
            }
            innovidWebViewList.clear();
        }
    }


    @Override
    public List<String> topics() {
        // The topic names are the event classes' simple names, matching the event types handled in
        // onEvent.
        return ImmutableList.of(PauseEvent.class.getSimpleName(), PlayEvent.class.getSimpleName(), ProgressEvent.class.getSimpleName(),
                AdPodStartEvent.class.getSimpleName(), DoneEvent.class.getSimpleName());
    }

    /**
     * Innovid Ad Wrapper JS Interface Class - Handles Communication between Innovid HTML5 content and Avia Player
     */
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private class InnovidAdWrapperJSInterface {

        public InnovidAdWrapperJSInterface() {
            super();
        }

        @JavascriptInterface
        public void processAdPlaybackRequest(final String key) {
            // key must be non-null; it is lowercased and compared ignoring case, and unknown
            // requests are ignored.
            final String nativeRequest = key.toLowerCase(Locale.US);
            if (nativeRequest.equalsIgnoreCase(MSG_REQUEST_RESUME)) {
                AviaLog.d("Innovid: Playback resume request");
                try {
                    // The updates below are dropped while playing is false, as after a stop
                    // request.
                    if (player.getPlayerInfo().getAd() != null) {
                        setAdProgress(true, player.getPlayerInfo().getAdPosition(), player.getPlayerInfo().getAd().getDuration());
                    }
                    // Set Visible Main Content And Resume Playback
                    player.runInMainThread(() -> {
                        final Object videoView = player.getVideoView();
                        if (videoView instanceof View) {
                            ((View) videoView).setVisibility(View.VISIBLE);
                        }
                    }, 0);
                    // Resumes the main content after the page gives up playback; the video view is
                    // made visible first through the main thread.
                    player.play(true);
                } catch (Exception ex) {
                    player._sendException(false, new AviaError.InnovidAdError(
                            "Innovid Ad Resume Exception: " + nativeRequest, new AviaResourceProviderException(ex)));
                }
            } else if (nativeRequest.equalsIgnoreCase(MSG_REQUEST_PAUSE)) {
                AviaLog.d("Innovid: Playback pause request");
                try {
                    if (player.getPlayerInfo().getAd() != null) {
                        setAdProgress(false, player.getPlayerInfo().getAdPosition(), player.getPlayerInfo().getAd().getDuration());
                    }
                    // If Content Is 'VOD' Pause Main Content, Then Hide It
                    final AviaBaseResourceConfiguration resourceConfig = player.getPlayerInfo().getResourceConfiguration();
                    // Only VOD content is paused; other content types keep playing behind the
                    // hidden video view.
                    if (resourceConfig != null && resourceConfig.getContentType() == ContentType.VOD) {
                        player.pause(true);
                    }
                    player.runInMainThread(() -> {
                        final Object videoView = player.getVideoView();
                        if (videoView instanceof View) {
                            ((View) videoView).setVisibility(View.GONE);
                        }
                    }, 0);
                } catch (Exception ex) {
                    player._sendException(false, new AviaError.InnovidAdError(
                            "Innovid Ad Pause Exception: " + nativeRequest, new AviaResourceProviderException(ex)));
                }
            }
        }

        @JavascriptInterface
        public void processAdPlaybackProgress(final double position, final double duration) {
            // Progress from the page is in its own units, logged to two decimals.
            AviaLog.d(String.format(Locale.ENGLISH,
                    "Innovid: Ad Progress -> %.2f/%.2f ", position, duration));
            // Exact equality: 30.0 of 30.0 stops the overlay, while 29.99 of 30.0 does not.
            if (position == duration) {
                stop();
            }
        }

        @JavascriptInterface
        public void processAdEvent(String request) {
            // request must be non-null; names are matched ignoring case, and unmatched requests
            // are ignored.
            if (request.equalsIgnoreCase(MSG_REQUEST_EXPAND)) {
                AviaLog.d("Innovid: Ad overlay expanded");
                // Pause The Ad Progress
                if (player.getPlayerInfo().getAd() != null) {
                    setAdProgress(false, player.getPlayerInfo().getAdPosition(), player.getPlayerInfo().getAd().getDuration());
                }
                // Keeps isAdOverlayVisible true while expanded; the main content is paused and the
                // expand marker is posted.
                overlayExpanded = true;
                // Request Pause To Player
                player.pause(true);
                player._getHandler(true).post(player::postAdOverlayExpand);
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_VIDEO_COMPLETED)) {
                AviaLog.d("Innovid: Ad overlay video end");
                player.postAdOverlayVideoEnd();
            } else if (request.equalsIgnoreCase(MSG_REQUEST_COLLAPSE)) {
                AviaLog.d("Innovid: Ad overlay collapsed");
                // Resume The Ad Progress
                if (player.getPlayerInfo().getAd() != null) {
                    setAdProgress(true, player.getPlayerInfo().getAdPosition(), player.getPlayerInfo().getAd().getDuration());
                }
                // Clears the expanded state, resumes the main content and posts the collapse
                // marker, reversing the expand branch.
                overlayExpanded = false;
                // Request Resume To Player
                player.play(true);
                // Notify Overlay Collapse
                player._getHandler(true).post(player::postAdOverlayCollapse);
            } else if (request.equalsIgnoreCase(MSG_REQUEST_BACK_PRESSED)) {
                AviaLog.d("Innovid: Back pressed on Ad overlay");
                // Back pressed inside the page closes the overlay as a full stop: end marker, stop
                // message and WebView teardown.
                stop();
            } else if (request.equalsIgnoreCase(MSG_REQUEST_ENGAGE)) {
                AviaLog.d("Innovid: Ad overlay engaged");
                player._getHandler(true).post(player::postAdOverlayEngaged);
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_READY)) {
                // Check that the WebView is shown
                if (innovidWebView.getVisibility() != View.VISIBLE) {
                    // Only logged; the ready marker is still posted.
                    AviaLog.e("Innovid: WebView is not visible");
                }
                // Post 'Ready' Marker events
                player._getHandler(true).post(player::postAdOverlayReady);
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_STARTED)) {
                AviaLog.d("Innovid: Ad Started");
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_IMPRESSION)) {
                AviaLog.d("Innovid: Ad Impression");
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_VIDEO_STARTED)) {
                AviaLog.d("Innovid: Ad Video Started");
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_VIDEO_FIRST_QUARTILE)) {
                AviaLog.d("Innovid: Ad Video - First Quartile");
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_VIDEO_MIDPOINT)) {
                AviaLog.d("Innovid: Ad Video - Second Quartile");
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_VIDEO_THIRD_QUARTILE)) {
                AviaLog.d("Innovid: Ad Video - Third Quartile");
            } else if (request.equalsIgnoreCase(MSG_REQUEST_AD_ENDED)) {
                AviaLog.d("Innovid: Ad Ended");
                // Ends the overlay through the same stop path as back pressed.
                stop();
            }
        }
    }

}
