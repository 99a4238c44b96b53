/*
 * Plays one video stream at a time in a SurfaceView through a Telvinex CPlayer, with or without
 * server-driven ads, and exposes it to an Android MediaController. A play request stores its
 * config and waits until the surface exists. It then builds the player, an ad tracking manager and
 * an ad open parameter set (VMAP template URL, optional SMIL URL and decoder type), and loads the
 * video asynchronously. Player callbacks arrive in one listener that starts playback once opening
 * finishes, switches between ad and content state, updates the ad countdown and tears everything
 * down on completion. Surface, window attach/detach and pause/resume calls suspend and resume the
 * same player, and a static reference makes a new play request stop any other instance.
 */
package com.handmark.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.MediaController;

import com.cydevia.api.Api;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.NewsVideoItemBase;
import com.handmark.sportcaster.adapters.VideoViewHolderBase;
import com.handmark.utils.ComscoreTracking;
import com.handmark.utils.Preferences;
import com.handmark.utils.VideoHelper;
import com.cydevia.adlib.Utils;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPAdInfo;
import com.telvinex.OSMPPlayer.VOOSMPAdOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPAdPeriod;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.osmpsampleplayer.AdTrackingManager;
import com.telvinex.osmpsampleplayer.CPlayer;
import com.telvinex.osmpsampleplayer.CommonFunc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Implements MediaPlayerControl so a MediaController can drive it. The MediaPlayer listeners it
 * accepts are always invoked with a null MediaPlayer, because there is no MediaPlayer behind this
 * view.
 */
public class TelviNexView extends SurfaceView implements MediaController.MediaPlayerControl {
    private static final String TAG = "TelviNexView";

    /**
     * Timeout in milliseconds passed to MediaController.show when the surface is created.
     */
    private static final int MEDIA_DURATION = 3000;

    /**
     * Fixed aspect ratio handed to the player in setUpPlayer and again on every size change.
     */
    private VOOSMPType.VO_OSMP_ASPECT_RATIO ASPECT_RATIO = VOOSMPType.VO_OSMP_ASPECT_RATIO.VO_OSMP_RATIO_169;
    /**
     * Last size from onSizeChanged. setUpPlayer passes it to the player when a new player is set
     * up.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * When false, play opens a raw or live URI instead of a pid, the plain content_url replaces
     * the tracking URL, and PLAY_COMPLETE alone ends playback.
     */
    private boolean allowAd = true;

    private CPlayer voPlayer;
    private MediaController mediaController;
    /**
     * True between surfaceCreated and surfaceDestroyed. play does nothing beyond storing the
     * config until this is set.
     */
    private boolean surfaceCreated = false;
    
    /**
     * Set by onResume when the player is suspended but no surface exists yet, so surfaceCreated
     * resumes instead of starting a new play.
     */
    private boolean m_resumeAfterSurfaceCreated = false;
    /**
     * Config of the current or pending video. surfaceCreated, onResume and start replay it while
     * it is non-null, and uninitPlayer and reset clear it.
     */
    private VideoHelper.PlayVideoConfig configToPlay;
    /**
     * Set by stopPlayer and cleared in setUpPlayer, so uninitPlayer stops the player only once and
     * surfaceCreated does not replay a stopped video.
     */
    private boolean m_bStopped;
    /**
     * Id reported by the last ad or content start/end event. showAdsTime matches it against ad
     * period ids.
     */
    private int m_currPid;
    /**
     * Latest position from the ad progress event. showAdsTime subtracts a period's start time from
     * it.
     */
    private int m_adsPlayingTime;
    private AdTrackingManager m_trackingManager;

    /**
     * Once true, play opens with software decoders. It is set after the first codec failure, and a
     * second failure is reported as an error instead of retried.
     */
    private boolean mIsHWCodecNotSupport;
    /**
     * At most one view is treated as the active player. play stops the previous holder, and
     * uninitPlayer clears it when it points at this view.
     */
    private static TelviNexView currentPlayingView;
    
    private boolean isLive = false;
    /**
     * Pending start position for when async open finishes. seekTo stores it when content has not
     * started, and it is reset to 0 after use and in uninitPlayer.
     */
    private long seekPos = 0;

    /**
     * Kept so a player created later starts with the caption setting last requested.
     */
    private boolean shouldStartWithSubtitles = false;
    
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private VoStateListener voStateListener;
    private VOOSMPAdInfo mPlaybackInfo;
    /**
     * Analytics session for the current video. play creates it lazily, and onPlaybackComplete or
     * uninitPlayer end it and set it to null.
     */
    private ComscoreTracking comscoreTracking;

    /**
     * Single entry point for the player's asynchronous events. Each handled event is also
     * forwarded to CPlayer.afterVOEvent, and any exception is logged and swallowed so the player
     * always gets ERR_NONE back.
     */
    private VOCommonPlayerListener voEventListener =  new VOCommonPlayerListener()
    {
        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object obj)
        {
            try
            {
                // Ad progress and customer tag events are left out of the verbose log.
                if(Diagnostics.getInstance().isEnabled()
                        && nID != VO_OSMP_CB_EVENT_ID.VO_OSMP_AD_CB_VIDEO_PROGRESS
                        && nID != VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CUSTOMER_TAG)
                {
                    Diagnostics.v(TAG, "onVOEvent: " + nID.name());
                }

                // Events arriving after uninitPlayer nulled the player are dropped before reaching
                // the switch or afterVOEvent.
                if (null == voPlayer)
                {
                    Diagnostics.w("@@@VOCommonPlayerListener", "player is null in onVOEvent, dump event");
                    return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
                }
                
                switch (nID)
                {
                    case VO_OSMP_SRC_CB_OPEN_FINISHED:
                    {
                        Diagnostics.v("@@@VOCommonPlayerListener", "Async Open Finished...");
                        if (nParam1 == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue())
                        {
                            Diagnostics.v("@@@VOCommonPlayerListener", "MediaPlayer is opened (async open).");
                            // A position from seekTo before opening completed is applied here,
                            // before start, and then cleared so a later open starts from zero.
                            if (seekPos!=0)
                                voPlayer.setPosition(seekPos);
                            seekPos = 0;
                            VOOSMPType.VO_OSMP_RETURN_CODE nRet = voPlayer.start();
                            if (nRet != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                                // A start failure is reported but does not skip the buffering-off
                                // notice or setOpenFinished below.
                                onError(voPlayer, nRet.getValue(), 0);
                            }
                            Diagnostics.v("@@@VOCommonPlayerListener", "MediaPlayer run." );
                            if (voStateListener != null) voStateListener.onBuffer(false);
                        }
                        else
                        {
                            onError(voPlayer, nParam1, 0);
                        }
                        // Called on both success and failure of the open.
                        voPlayer.setOpenFinished();
                        break;
                    }
                    case VO_OSMP_CB_ERROR:
                    case VO_OSMP_SRC_CB_CONNECTION_FAIL:
                    case VO_OSMP_SRC_CB_DOWNLOAD_FAIL:
                    case VO_OSMP_SRC_CB_DRM_FAIL:
                    case VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR:
                    case VO_OSMP_SRC_CB_CONNECTION_REJECTED:
                    case VO_OSMP_SRC_CB_DRM_NOT_SECURE:
                    case VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL:
                    case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR:
                    case VO_OSMP_CB_LICENSE_FAIL:
                    {
                        // The event id itself, not a player return code, is passed to onError as
                        // the error number.
                        onError(voPlayer, nID.getValue(), 0);
                        break;
                    }
                    case VO_OSMP_CB_CODEC_NOT_SUPPORT:
                    {
                        // First codec failure: the player is rebuilt and the same config is played
                        // again with software decoders.
                        if (!mIsHWCodecNotSupport)
                        {
                            Diagnostics.w("@@@VOCommonPlayerListener", "VOCommonPlayerListener() --- HW Codec fail ");
                            // uninitPlayer clears configToPlay, so keep it for the retry
                            VideoHelper.PlayVideoConfig retryConfig = configToPlay;
                            uninitPlayer();
                            initPlayer();

                            // Set only after initPlayer, because initPlayer resets this flag to
                            // false.
                            mIsHWCodecNotSupport = true;
                            play(retryConfig);
                        } else
                        {
                            Diagnostics.w("@@@VOCommonPlayerListener", "VOCommonPlayerListener() --- SW Codec fail ");
                            onError(voPlayer, nID.getValue(), 0);
                        }
                        break;
                    }

                    case VO_OSMP_CB_PLAY_COMPLETE: {
                        // With ads allowed, PLAY_COMPLETE can fire for a single period, so
                        // completion waits for PLAY_WHOLE_COMPLETE.
                        if(!allowAd) { // only item
                            Diagnostics.v(TAG, "Only item completed");
                            onPlaybackComplete();
                        }
                        break;
                    }
                    case VO_OSMP_CB_PLAY_WHOLE_COMPLETE : {
                        Diagnostics.v(TAG, "Everything completed");
                        onPlaybackComplete();
                        break;
                    }
                    case VO_OSMP_CB_VIDEO_START_BUFFER:
                    case VO_OSMP_CB_AUDIO_START_BUFFER: {
                        if (voStateListener != null) voStateListener.onBuffer(true);
                        break;
                    }
                    case VO_OSMP_CB_VIDEO_STOP_BUFFER:
                    case VO_OSMP_CB_AUDIO_STOP_BUFFER: {
                        if (voStateListener != null) voStateListener.onBuffer(false);
                        break;
                    }
                    case VO_OSMP_AD_CB_VIDEO_PROGRESS: {
                        // During an ad the countdown is refreshed. Otherwise progress counts as
                        // proof that content is playing, which enables seekTo and touch toggling
                        // of the controls.
                        m_adsPlayingTime = nParam1;
                        if(isAdStarted) {
                            showAdsTime();
                        } else {
                            isVideoContentStarted = true;
                        }
                        break;
                    }
                    case VO_OSMP_AD_CB_PLAYBACKINFO: {
                        Diagnostics.v("@@@VOCommonPlayerListener", "VO_OSMP_AD_CB_PLAYBACKINFO"+obj);
                        // Stores the period list showAdsTime reads, then refreshes the countdown
                        // right away.
                        mPlaybackInfo = (VOOSMPAdInfo)obj;
                        showAdsTime();
                        break;
                    }
                    case VO_OSMP_AD_CB_AD_START:
                    {
                        isAdStarted = true;
                        isVideoContentStarted = false;
                        // The ad's id, which showAdsTime uses to pick the matching period.
                        m_currPid = nParam1;
                        DEBUG_TAG_PRINT("Ad started!");
                        if(comscoreTracking != null) {
                            comscoreTracking.playAdvert();
                        }
                        if (voStateListener != null) {
                            voStateListener.onBuffer(false);
                            voStateListener.onVideoAdStateChanged(true);
                        }
                        break;
                    }
                    case VO_OSMP_AD_CB_AD_LOAD_ERROR:
                    {
                        Diagnostics.v("@@@VOCommonPlayerListener", "OnVOEvent VO_OSMP_AD_CB_AD_LOAD_ERROR");
                        onError(voPlayer, nID.getValue(), 0);
                        break;
                    }
                    case VO_OSMP_AD_CB_VIDEO_NOT_AVAILABLE:
                    {
                        Diagnostics.i("@@@VOCommonPlayerListener", "OnVOEvent VO_OSMP_AD_CB_VIDEO_NOT_AVAILABLE");
                        onError(voPlayer, nID.getValue(), 0);
                        break;
                    }
                    case VO_OSMP_AD_CB_AD_END:
                    {
                        Diagnostics.v("@@@VOCommonPlayerListener", "OnVOEvent VO_OSMP_AD_CB_AD_END, param is "+nParam1);
                        m_currPid = nParam1;
                        break;
                    }
                    case VO_OSMP_AD_CB_CONTENT_START:
                    {
                        // The analytics ad segment is closed only if an ad was actually running
                        // before this content.
                        if (isAdStarted) {
                            if (comscoreTracking != null) {
                                comscoreTracking.advertComplete();
                            }
                        }

                        isAdStarted = false;
                        isVideoContentStarted = true;

                        // Posted so it runs on the UI thread after this callback. It hides the
                        // first WebView sibling in the parent.
                        post(killImaWebview);

                        m_currPid = nParam1;
                        DEBUG_TAG_PRINT("Content started!");
                        // Analytics only record content while a config is still set.
                        if(configToPlay != null && comscoreTracking != null) {
                            comscoreTracking.playVideoContent();
                        }
                        if (voStateListener != null) {
                            voStateListener.onBuffer(false);
                            voStateListener.onVideoAdStateChanged(false);
                        }
                        break;
                    }
                    case VO_OSMP_AD_CB_CONTENT_END:
                    {
                        Diagnostics.v("@@@VOCommonPlayerListener", "OnVOEvent VO_OSMP_AD_CB_CONTENT_END, param is "+nParam1);
                        m_currPid = nParam1;
                    }
                }
                
                // Runs after the local handling for every event that reaches the switch, including
                // unhandled ids.
                CPlayer.afterVOEvent(nID, nParam1, nParam2, obj);
            }
            catch(Exception e)
            {
                Diagnostics.e("@@@VOCommonPlayerListener", e);
            }
            
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        
        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID syncID, int nParam1, int nParam2, Object obj)
        {
            // Synchronous events are acknowledged and otherwise ignored.
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE; 
        }
    };

    
    public TelviNexView(Context context) {
        super(context);
        init();
    }

    public TelviNexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TelviNexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(value = 21)
    public TelviNexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Read at the next play call, so changing it does not affect a video that is already open.
     */
    public void setAllowAd(boolean shouldAllowAd) {
        allowAd = shouldAllowAd;
    }
    
    /**
     * Registers the surface callbacks that tie the player's lifetime to the surface. No player is
     * created here.
     */
    private void init() {
        mIsHWCodecNotSupport = false;
        
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                DEBUG_TAG_PRINT("surfaceCreated");
                
                // Only an Activity context yields a window. Without one the surface is never
                // marked created, so play stays deferred.
                if (getWindow_2() != null) {
                        surfaceCreated = true;
                        if (preparedListener != null) preparedListener.onPrepared(null);
                        if (mediaController != null) mediaController.show(MEDIA_DURATION);

                        // A suspended player is resumed, and it is restarted explicitly if an ad
                        // was showing. Otherwise a stored config that was neither stopped nor
                        // suspended is played from the start.
                        if (m_resumeAfterSurfaceCreated) {
                            resumePlayer();
                            if (isAdStarted && voPlayer != null) voPlayer.start();
                            m_resumeAfterSurfaceCreated = false;
                        } else if (configToPlay != null && !m_bStopped && !isSuspended) {
                            play(configToPlay);
                        }
                } else {
                    DEBUG_TAG_PRINT("window is null");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (voPlayer != null) voPlayer.setSurfaceChangeFinished();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                DEBUG_TAG_PRINT("Surface Destroyed");
                surfaceCreated = false;
                // The player is suspended and detached from the view, not destroyed, so a later
                // surfaceCreated can resume it.
                if (voPlayer != null) {
                    onPause();
                    voPlayer.setView(null);
                }
            }
        });
    }
    
    /**
     * TRANSPARENT when hiding, OPAQUE otherwise. play sets OPAQUE before opening.
     */
    public void clearSurface(boolean hideSurface) {
        try {
            getHolder().setFormat(hideSurface ? PixelFormat.TRANSPARENT : PixelFormat.OPAQUE);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }
    
    /**
     * The config is cleared first so that surface or resume callbacks cannot replay it. Listeners
     * are dropped only if a player existed.
     */
    public void reset() {
        configToPlay = null;
        if (voPlayer != null) {
            uninitPlayer();

            completionListener = null;
            errorListener = null;
            voStateListener = null;
            preparedListener = null;
        }
    }

    /**
     * True only when some other view holds the active slot and reports playing. isPlaying also
     * counts the initializing and loading states.
     */
    public static boolean isAnotherInstancePlaying(TelviNexView view) {
        return (currentPlayingView != null && currentPlayingView.isPlaying() && !view.equals(currentPlayingView));
    }
    
    public static TelviNexView getCurrentPlayingView() {
        return currentPlayingView;
    }
    
    /**
     * A null config is reported as error -1/-1. Without a surface, the config is stored and
     * surfaceCreated plays it later.
     */
    public void play(VideoHelper.PlayVideoConfig config) {
        if(config == null) {
            onError(null, -1, -1);
            return;
        }
        
        DEBUG_TAG_PRINT("play: " + config.pid);

        // Destroys the other view's player before this one claims the static slot.
        if (currentPlayingView != null && !equals(currentPlayingView)) {
            DEBUG_TAG_PRINT("stopping other playing instance from new play request");
            currentPlayingView.uninitPlayer();
        }

        if (voStateListener != null) voStateListener.onBuffer(true);
        currentPlayingView = this;
        configToPlay = config;
        isLive = configToPlay.isLive();

        if (surfaceCreated) {
            if (comscoreTracking == null) {
                comscoreTracking = new ComscoreTracking(configToPlay.guid, configToPlay.duration, configToPlay.title);
            }

            // Marks the list item bound to this view as playing, which onCheckFullScreen checks
            // later.
            Object tag = getTag();
            if(tag instanceof VideoViewHolderBase) {
                VideoViewHolderBase viewHolderBase = ((VideoViewHolderBase) tag);
                if(!viewHolderBase.baseItem.isVideoPlaying)
                    viewHolderBase.baseItem.isVideoPlaying = true;
            }

            // An existing player is reused, for example a replay of the same view.
            if (voPlayer == null) {
                initPlayer();
            }

            clearSurface(false);

            setUpPlayer();
            voPlayer.enableSubtitle(shouldStartWithSubtitles);

            VOOSMPType.VO_OSMP_AD_OPEN_FLAG initFlag;
            boolean havePid = false;
            // With ads disallowed or no pid, the stream is opened as a live or raw URI. Otherwise
            // it is opened by pid, and a SMIL URL is added below.
            if (!allowAd || (configToPlay.pid == null || configToPlay.pid.length() == 0)) { // ads not allowed or no pid
                if (isLive) {
                    initFlag = VOOSMPType.VO_OSMP_AD_OPEN_FLAG.VO_ADSMANAGER_OPENFLAG_URI_LIVE;
                } else {
                    initFlag = VOOSMPType.VO_OSMP_AD_OPEN_FLAG.VO_ADSMANAGER_OPENFLAG_URI_RAW;
                }
            } else {
                initFlag = VOOSMPType.VO_OSMP_AD_OPEN_FLAG.VO_ADSMANAGER_OPENFLAG_PID;
                havePid = true;
            }

            VOOSMPType.VO_OSMP_LAYOUT_TYPE type;
            if (Configuration.isTabletLayout()) {
                type = VOOSMPType.VO_OSMP_LAYOUT_TYPE.VO_OSMP_LAYOUT_TABLET;
            } else {
                type = VOOSMPType.VO_OSMP_LAYOUT_TYPE.VO_OSMP_LAYOUT_PHONE;
            }

            m_trackingManager.setType(type);
            m_trackingManager.setInitFlag(initFlag);

            VOOSMPType.VO_OSMP_AD_ENGINE_TYPE nEngType = VOOSMPType.VO_OSMP_AD_ENGINE_TYPE.VO_OSMP_AD_ENGINE_GIMA;
            VOOSMPAdOpenParam adOpenParam = new VOOSMPAdOpenParam();
            adOpenParam.setType(type);
            adOpenParam.setAdEngineType(nEngType);
            adOpenParam.setFlag(initFlag);
            adOpenParam.setDebug(Diagnostics.getInstance().isEnabled());
            adOpenParam.setAdStreamType(isLive ? VOOSMPType.VO_OSMP_AD_STREAM_TYPE.VO_ADS_STREAM_TYPE_LIVE : VOOSMPType.VO_OSMP_AD_STREAM_TYPE.VO_ADS_STREAM_TYPE_VOD);

            // A stored preference overrides the built-in ad tag template. PARTNER placeholders are
            // replaced further down.
            String strVmapTemplateURL = Preferences.getSimplePref("uvp_adTagOverride", Api.getHost() + "/gampad/ads?sz=640x480&iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT/mobile_app/PARTNER&ciu_szs=300x250,300x60&impl=s&gdfp_req=1&env=vp&output=xml_vmap1&unviewed_position_start=1&url=[referrer_url]&correlator=[timestamp]&cust_params=vid%3D{mediaReferenceId}%26partner%3DPARTNER&vid={mediaReferenceId}&cmsid=YOUR_CMS_ID");
            if(config.customAdParams != null) {
                final int PARAM_LENGTH = "cust_params=".length();
                int custParamsValueStartIndex;
                String customParamsToAdd;

                // When absent, indexOf gives -1. The adjusted index is then discarded and
                // recomputed below after appending the parameter.
                boolean originallyContainedCustParams = (custParamsValueStartIndex = strVmapTemplateURL.indexOf("cust_params=")) != -1;
                custParamsValueStartIndex += PARAM_LENGTH;

                customParamsToAdd = "";

                // Builds "k=v&" pairs in the map's iteration order. For example, {a=1, b=2} gives
                // "a=1&b=2&".
                for(String key : config.customAdParams.keySet()) {
                    customParamsToAdd += key + '=' + config.customAdParams.get(key) + '&';
                }

                // For a new parameter the trailing '&' is dropped, leaving "a=1&b=2". For an
                // existing one it stays, so after encoding it joins the inserted pairs to the
                // value already there.
                if(!originallyContainedCustParams) {
                    custParamsValueStartIndex = (strVmapTemplateURL += "&cust_params=").length();
                    customParamsToAdd = customParamsToAdd.substring(0, Math.max(0, customParamsToAdd.length()-1));
                }

                try {
                    // The pairs are URL-encoded as one value, so "a=1&b=2&" becomes
                    // "a%3D1%26b%3D2%26". It is inserted right after "cust_params=" and ahead of
                    // any existing value.
                    String encodedCustomParam = URLEncoder.encode(customParamsToAdd, "UTF-8");
                    StringBuilder sb = new StringBuilder(strVmapTemplateURL);
                    strVmapTemplateURL = sb.insert(custParamsValueStartIndex, encodedCustomParam).toString();
                } catch (UnsupportedEncodingException e) {
                    Diagnostics.w(TAG, e);
                }

                DEBUG_TAG_PRINT("added custom ad params:" + strVmapTemplateURL);
            }

            String strType = "";
            if (VOOSMPType.VO_OSMP_LAYOUT_TYPE.VO_OSMP_LAYOUT_PHONE == type) {
                strType = "exampleapp_android_phone_app";
            } else if (VOOSMPType.VO_OSMP_LAYOUT_TYPE.VO_OSMP_LAYOUT_TABLET == type) {
                strType = "exampleapp_android_tablet_app";

            }
            // replaceAll swaps every PARTNER in the URL, including the one inside cust_params, for
            // the phone or tablet name chosen from the layout.
            strVmapTemplateURL = strVmapTemplateURL.replaceAll("PARTNER", strType);
            adOpenParam.setVmapTemplateURL(strVmapTemplateURL);
            if(Diagnostics.getInstance().isEnabled())
                Diagnostics.i("TelviNexView", "param.getVmapTemplateURL():" + adOpenParam.getVmapTemplateURL());

            if (havePid) {
                String smilUrl = Preferences.getSimplePref("uvp_classSmilUrl", Api.getHost() + "/s/YOUR_ACCOUNT_ID/$PID$?format=SMIL&tracking=true");
                // The pid replaces each $PID$ token. The dollar signs are escaped because
                // replaceAll takes a regular expression.
                adOpenParam.setSmilURL(smilUrl.replaceAll("\\$PID\\$", configToPlay.pid));
                Diagnostics.i("TelviNexView", "param.getSmilURL():" + adOpenParam.getSmilURL());
            }

            // The tracking manager turns the config into the URL to load. With ads disallowed, the
            // plain content URL is used instead whenever it is present.
            String strTrackAdded = m_trackingManager.AddTrackings(configToPlay);
            if (!allowAd && configToPlay.content_url != null)
            {
                strTrackAdded = config.content_url;
            }

            VOOSMPType.VO_OSMP_RETURN_CODE nRet = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            // When the resulting string is empty, no load is issued.
            if (strTrackAdded.length() > 0)
            {
                adOpenParam.setAdvertisingID(Utils.getAdvertisingId());

                int decoderType;

                if (!mIsHWCodecNotSupport) 	//HW Decoder
                {
                    // Below API 16, IOMX is used for both tracks. From 16, where MediaCodec
                    // exists, MediaCodec is used for both.
                    if (Build.VERSION.SDK_INT < 16) {
                        decoderType = VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_IOMX.getValue()|VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_IOMX.getValue();
                        Diagnostics.i("TelviNexView", "---HW Decoder, API level < 16---Video:AUTO_SELECTED, Audio:IOMX");
                    }
                    else {
                        decoderType = VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_MEDIACODEC.getValue()|VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_MEDIACODEC.getValue();
                        Diagnostics.i("TelviNexView", "---HW Decoder, API level >= 16---Video:AUTO_SELECTED, Audio:MEDIACODEC");
                    }
                }
                else                                        //SW Decoder
                {
                    mIsHWCodecNotSupport = true;

                    decoderType = VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue()|VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
                    Diagnostics.w("TelviNexView", "--- Hardware decode failed! Switch to SW! ");
                }

                VOOSMPType.VO_OSMP_RETURN_CODE tmp_rt = adOpenParam.setDecoderType(decoderType);
                if(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != tmp_rt)
                {
                    Diagnostics.e("TelviNexView", "VOOSMPAdOpenParam --- set decoder type Fail !");
                    // A rejected decoder type aborts the play before loadVideo, and the player
                    // stays created.
                    onError(voPlayer, tmp_rt.getValue(), 0);
                    return;
                }
                else
                {
                    if(Diagnostics.getInstance().isEnabled()) {
                        Diagnostics.i("TelviNexView", "VOOSMPAdOpenParam --- set decoder type OK.");
                        Diagnostics.i("TelviNexView", "---playVideo(...)--- param.setDecoderType:" + adOpenParam.getDecoderType() + ", HWCodecNotSupport:" + mIsHWCodecNotSupport);
                    }
                }

                voPlayer.setDecodeType(decoderType);
                DEBUG_TAG_PRINT("voPlayer.loadVideo=" + strTrackAdded);

                // The load is asynchronous. Playback actually starts in the OPEN_FINISHED event
                // handler.
                voPlayer.loadVideo(strTrackAdded, adOpenParam);
                m_trackingManager.getTracking().notifyPlayNewVideo();
                // The same tracking object is reset for the new video and then handed to the
                // player.
                voPlayer.setAdTrackingAPI(m_trackingManager.getTracking());
            }

            if (nRet != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE)
            {
                onError(voPlayer, nRet.getValue(), 0);
                return;
            }
            else
            {
                Diagnostics.i("TelviNexView", "MediaPlayer is Opened.");
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                    mediaController.show();
                }
                // A muted start is undone only by disableSilentMode.
                if (configToPlay.silentMode) {
                    voPlayer.mute();
                    Diagnostics.i("TelviNexView", "Silent mode is enabled");
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        DEBUG_TAG_PRINT("onAttachedToWindow");
        super.onAttachedToWindow();
        // Re-attaching resumes a suspended player or replays a stored config.
        onResume();
    }

    @Override
    public void onDetachedFromWindow() {
        DEBUG_TAG_PRINT("onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Detaching only suspends. Destroying the player is left to stopPlayback, reset or
        // completion.
        onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While an ad plays on VOD with ads allowed, touches do not show the controls.
        if (surfaceCreated && mediaController != null && (isVideoContentStarted || isLive || !allowAd)) {
            toggleMediaControlsVisiblity();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (surfaceCreated && mediaController != null) {
            toggleMediaControlsVisiblity();
        }
        // Always reports the trackball event as not consumed.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // System keys such as back, volume, menu and call keys are passed straight to the
        // superclass.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
                keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                keyCode != KeyEvent.KEYCODE_VOLUME_MUTE &&
                keyCode != KeyEvent.KEYCODE_MENU &&
                keyCode != KeyEvent.KEYCODE_CALL &&
                keyCode != KeyEvent.KEYCODE_ENDCALL;

        if (surfaceCreated && isKeyCodeSupported && mediaController != null) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!isPlaying()) {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (isPlaying()) {
                    pause();
                    mediaController.show();
                }
                return true;
            } else {
                // Any other supported key toggles the controls and then still reaches the
                // superclass.
                toggleMediaControlsVisiblity();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void toggleMediaControlsVisiblity() {
        if (mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * If the surface already exists, the listener fires at once, because surfaceCreated has
     * already run.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
        if (surfaceCreated)
            preparedListener.onPrepared(null);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setVoStateListener(VoStateListener l) {
        voStateListener = l;
    }
    
    /**
     * The controller starts hidden. It becomes enabled once the surface exists and play opens a
     * video.
     */
    public void setMediaController(MediaController controller) {
        mediaController = controller;
        if (mediaController != null)
            mediaController.hide();
        
        attachMediaController();
    }

    private void attachMediaController() {
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            // The controller is anchored to the parent when the parent is a View, or to this view
            // otherwise.
            View view = (getParent() instanceof View) ? (View) getParent() : this;

            mediaController.setAnchorView(view);
            mediaController.setEnabled(surfaceCreated);
        }
    }

    /**
     * Runs once, from the static initializer, copying two files through CommonFunc before any
     * instance exists. initPlayer reads cap.xml from the user path.
     */
    private static void initTelviNex() {
        Context context = SportcasterApp.getAppContext();

        CommonFunc.copyfile(context, "voviddec.dat", "voVidDec.dat");
        CommonFunc.copyfile(context, "cap.xml", "cap.xml");
    }

    /**
     * Returns null for non-Activity contexts, which both the surface callback and uninitPlayer
     * check for.
     */
    private Window getWindow_2() {
        return (getContext() instanceof Activity) ? ((Activity)getContext()).getWindow() : null;
    }

    /**
     * Analytics are closed, the completion listener runs while configToPlay is still set, and then
     * the player is destroyed.
     */
    private void onPlaybackComplete() {
        if(comscoreTracking != null) {
            comscoreTracking.contentComplete();
            comscoreTracking.endSession();
            comscoreTracking = null;
        }
        isAdStarted = false;
        isVideoContentStarted = false;

        if (completionListener != null) completionListener.onCompletion(null);
        uninitPlayer();
    }

    /**
     * Shows the countdown for the ad period whose id equals m_currPid and whose type is 1. It
     * returns early when there is no listener, no playback info, or an empty list.
     */
    private void showAdsTime() {
        try {
            if(voStateListener == null || mPlaybackInfo == null) {
                return;
            }

            int count = mPlaybackInfo.getCount();

            ArrayList<VOOSMPAdPeriod> cList = mPlaybackInfo.getPeriodList();

            if (cList == null || count <= 0) {
                return;
            }

            int size = cList.size();

            for (int i = 0; i <count && i < size; i++) {

                VOOSMPAdPeriod period = cList.get(i);

                if(period == null || m_currPid != period.getID() || 1 != period.getPeriodType())
                {
                    continue;
                }

                // Example: a period from 10000 to 40000 at progress 25000 gives current
                // round(15.0)=15 and total 30, so diff 15. The call passes "0:30.0", "0:15.0" and
                // "0:15".
                long adTotalTime = period.getEndTime() - period.getStartTime();

                double adCurrTimeTemp;
                adCurrTimeTemp = Math.round((m_adsPlayingTime - period.getStartTime()) / 1000.0 );

                double adTotalTimeTemp;
                adTotalTimeTemp = Math.round(adTotalTime / 1000.0);

                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(0);
                // Two integer digits, so a remaining 5 is shown as "05". The total and current
                // values go through String.valueOf and keep their ".0".
                nf.setMinimumIntegerDigits(2);

                double diff = adTotalTimeTemp - adCurrTimeTemp;
                // Both terms are whole numbers, so this fires once the current second reaches or
                // passes the total. The ad is then reported as finished and no time update is
                // sent.
                if(diff <= 0.25) {
                    voStateListener.onVideoAdStateChanged(false);
                    return;
                }

                // The third argument is the remaining time, diff.
                voStateListener.onAdTimeUpdated("0:" + String.valueOf(adTotalTimeTemp), "0:" + String.valueOf(adCurrTimeTemp), "0:" + nf.format((diff)));
                break;
            }
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    /**
     * Hides only the first WebView found among the parent's direct children, and leaves it in the
     * layout as INVISIBLE.
     */
    Runnable killImaWebview = new Runnable() {
        @Override
        public void run() {
            try {
                ViewParent parent = ((View) TelviNexView.this).getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup vgParent = (ViewGroup) parent;
                    for (int i = 0; i < vgParent.getChildCount(); i++) {
                        View v = vgParent.getChildAt(i);
                        if (v instanceof WebView) {
                            v.setVisibility(View.INVISIBLE);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Diagnostics.e(TAG, e);
            }
        }
    };

    /**
     * Idempotent: everything is skipped when there is no player. This suspend state is reset so a
     * later onResume plays afresh rather than resuming.
     */
    private void uninitPlayer() {
        
        if (voPlayer != null) {
            Diagnostics.v(TAG, "uninitPlayer");
        
            isSuspended = false;
            
            // -- Window could be null if the view already detached from window
            Window w = getWindow_2();
            if (w != null)
                w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);            
            
            // The player is stopped only if setUpPlayer ran after the last stop.
            if(!m_bStopped) {
                stopPlayer();
            }

            if(comscoreTracking != null) {
                // Closes whichever analytics segment was open, content first, then ends the
                // session.
                if(isVideoContentStarted) {
                    comscoreTracking.contentComplete();
                } else if(isAdStarted) {
                    comscoreTracking.advertComplete();
                }
                comscoreTracking.endSession();
                comscoreTracking = null;
            }
            isAdStarted = false;
            isVideoContentStarted = false;
            seekPos = 0;

            // The view and listener are detached before destroy so that no further events reach
            // this view.
            voPlayer.setView(null);
            voPlayer.setOnEventListener(null);
            voPlayer.destroy();
            voPlayer = null;

            configToPlay = null;

            DEBUG_TAG_PRINT("VO player destroyed.");
            
            // The static slot is cleared only if this view holds it, so destroying a stale view
            // leaves the active one registered.
            if(equals(currentPlayingView)) {
                currentPlayingView = null;
            }
        }
    }
    
    /**
     * The flag is set even when there is no player, so uninitPlayer will skip stopping until
     * setUpPlayer runs again.
     */
    private void stopPlayer() {
        m_bStopped = true;
        if (voPlayer != null) {
            voPlayer.stop();
            voPlayer.close();
            DEBUG_TAG_PRINT("MediaPlayer stopped.");
            
            voPlayer.onPlayerClose();
        }
    }
     
    /**
     * Logs a readable message for the code and forwards it to the error listener with a null
     * MediaPlayer. It always returns true.
     */
    private boolean onError(VOCommonPlayer mp, int what, int extra) {
        Diagnostics.e(TAG, "onError: " + CPlayer.getErrorString(what, getContext()) +  " (" + what + ") extra is " + extra);
        if (errorListener != null) errorListener.onError(null, what, extra);
        return true;
    }

    /**
     * True from AD_START until CONTENT_START, completion or uninitPlayer.
     */
    private boolean isAdStarted;
    /**
     * True from content start or non-ad progress until completion or uninitPlayer. seekTo and
     * onTouchEvent depend on it.
     */
    private boolean isVideoContentStarted;
    /**
     * Set by suspendPlayer and cleared by resumePlayer or uninitPlayer. It decides whether
     * onResume resumes or replays.
     */
    private boolean isSuspended = false;

    public void onPause()
    {
        Diagnostics.e(TAG, "onPause");
        suspendPlayer();
        if(comscoreTracking != null) {
            comscoreTracking.pauseSession();
        }
    }
    
    public void onResume()
    {
        Diagnostics.e(TAG, "onResume");
        // Without a surface the resume is deferred to surfaceCreated. When nothing is suspended, a
        // stored config is played again.
        if (isSuspended) {
            if (surfaceCreated && voPlayer != null) {
                resumePlayer();
                voPlayer.start();
            } else {
                m_resumeAfterSurfaceCreated = true;
            }
        } else if (configToPlay != null){
            play(configToPlay);
        }        
    }
    
    private void resumePlayer()
    {
        DEBUG_TAG_PRINT("resumePlayer");
        // -- avoid multiple resumes
        if (voPlayer != null && isSuspended) {
            // Cleared before resuming, so a second call becomes a no-op.
            isSuspended = false;
            voPlayer.resume(this);

            if (configToPlay != null && comscoreTracking != null) {
                if(isVideoContentStarted) {
                    comscoreTracking.resumeContent();
                } else {
                    comscoreTracking.resumeAd();
                }
            }
            
            if(getHolder() != null) {
                getHolder().setKeepScreenOn(true);
            }
        }
    }
    
    private void suspendPlayer()
    {
        // Suspends only once. Repeated pauses from detach and surface loss do not suspend twice.
        if (voPlayer != null && !isSuspended) {
            voPlayer.suspend(false);
            isSuspended = true;
        }
    }

    /**
     * Requires voPlayer and configToPlay to be set. Each call builds a fresh tracking manager with
     * site settings read from preferences.
     */
    private void setUpPlayer() {
        getHolder().setKeepScreenOn(true);

        voPlayer.setView(this);
        voPlayer.setViewSize(videoWidth, videoHeight);
        voPlayer.setVideoAspectRatio(ASPECT_RATIO);
        voPlayer.setOnEventListener(voEventListener);

        m_trackingManager = new AdTrackingManager();
        m_trackingManager.CreateTracking(getContext());
        m_trackingManager.setPId(configToPlay.pid);
        m_trackingManager.setPartner(Preferences.getSimplePref("uvp_sitePartnerId", "YOUR_PARTNER_ID"));
        m_trackingManager.setRsid(Preferences.getSimplePref("uvp_siteAccount", "YOUR_REPORT_SUITE_ID"));
        m_trackingManager.setServer(Preferences.getSimplePref("uvp_siteServer", "tracking.example"));
        m_trackingManager.setSdkPlayer(voPlayer);
        m_trackingManager.setDebug(Diagnostics.getInstance().isEnabled());

        // Re-arms stopPlayer for the new video.
        m_bStopped = false;
    }

    public void setClosedCaptionsEnabled(boolean enabled) {
        Log.d(TAG, "Setting Subtitles " + (enabled ? "On" : "Off"));
        // Stored so that the next play applies it, and applied at once if a player exists.
        shouldStartWithSubtitles = enabled;
        if (voPlayer != null) {
            voPlayer.enableSubtitle(enabled);
        }
    }

    /**
     * Rebuilds a player with hardware decoding re-enabled. A create failure is only reported, and
     * the non-null player is kept.
     */
    private void initPlayer() {
        mIsHWCodecNotSupport = false;
        
        VOOSMPType.VO_OSMP_PLAYER_ENGINE eEngineType = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
        
        voPlayer = new CPlayer();
        VOOSMPType.VO_OSMP_RETURN_CODE nRet = voPlayer.createPlayer(eEngineType, Configuration.getApplicationContext());

        String strModel = android.os.Build.MODEL;

        // This one device model is switched to native surface rendering before anything else is
        // configured.
        if(strModel.toLowerCase().equals("nexus 9")){
            voPlayer.setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE.VO_OSMP_RENDER_TYPE_NATIVE_SURFACE);
        }

        if (nRet != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE){
            onError(voPlayer, nRet.getValue(), 0);
        }
        else {
            // DRM, capabilities and license paths are applied only after a successful create.
            voPlayer.setDRMAdapter("libvoDRMCommonAES128.so", true);

            String cfgPath = CommonFunc.getUserPath(getContext());
            cfgPath += "/";
            String capFile = cfgPath + "cap.xml";

            voPlayer.setDeviceCapabilityByFile(capFile);
            voPlayer.setLicenseFilePath(cfgPath);
            voPlayer.enableVOAdaptivePlayback(true);
        }
    }

    /**
     * With no player, it replays the stored config. Otherwise it restarts the existing player and
     * resumes content analytics only during content.
     */
    @Override
    public void start() {
        if (voPlayer != null) {

            voPlayer.start();

            if(comscoreTracking != null && isVideoContentStarted) {
                comscoreTracking.resumeContent();
            }
        } else if (configToPlay != null) {
            play(configToPlay);
        }
    }

    public void stopPlayback() {
        uninitPlayer();
    }

    @Override
    public void pause() {
        if (voPlayer != null) {
            // Players that cannot pause are left running, but the keep-screen-on flag is still
            // cleared.
            if (voPlayer.canBePaused()) {
                voPlayer.pause();

                if(comscoreTracking != null) {
                    comscoreTracking.pauseSession();
                }
            }
        }

        if(getHolder() != null) {
            getHolder().setKeepScreenOn(false);
        }
    }

    @Override
    public int getDuration() {
        int duration = 0;
        if (voPlayer != null) {
            duration = (int) voPlayer.getDuration();
        }

        // When the player reports 0, for example before opening, the duration from the config is
        // used.
        if(duration==0 && configToPlay!=null)
            duration = (int) configToPlay.duration;
        DEBUG_TAG_PRINT("duration is "+duration);
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 whenever the surface is gone, even if a player exists.
        if (surfaceCreated && voPlayer != null)
            return (int) voPlayer.getPosition();
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        // Negative positions are clamped to 0. Before content has started, the position is kept in
        // seekPos and applied when the open finishes.
        pos = Math.max(0,pos);
        if(voPlayer!=null && isVideoContentStarted) {
            boolean originalAdMode = voPlayer.getIsAdMode();
            // Ad mode is set from the current ad state only for this seek, then restored.
            voPlayer.setIsAdMode(isAdStarted);
            voPlayer.setPosition(pos);
            voPlayer.setIsAdMode(originalAdMode);
        } else
            seekPos = pos;

    }

    @Override
    public boolean isPlaying() {
        boolean result = false;

        if (voPlayer != null) {
            VOOSMPType.VO_OSMP_STATUS status = voPlayer.getPlayerStatus();

            // Initializing and loading count as playing, which affects key handling and
            // isAnotherInstancePlaying.
            result = (status == VOOSMPType.VO_OSMP_STATUS.VO_OSMP_STATUS_INITIALIZING ||
                    status == VOOSMPType.VO_OSMP_STATUS.VO_OSMP_STATUS_LOADING ||
                    status == VOOSMPType.VO_OSMP_STATUS.VO_OSMP_STATUS_PLAYING);
        }

        return result;
    }

    public VideoHelper.PlayVideoConfig getCurrentConfig() {
        return configToPlay;
    }

    public boolean isPlayingAd() {
        return isAdStarted;
    }

    public boolean isPlayingContent() {
        return isVideoContentStarted;
    }
    
    @Override
    public int getBufferPercentage() {
        // No buffer progress is reported, so the controller shows none.
        return 0;
    }

    @Override
    public boolean canPause() {
        if (voPlayer != null) {
            return voPlayer.canBePaused();
        }
        
        // Without a player, pausing is offered only for non-live streams.
        return !isLive;
    }

    public boolean hasClosedCaption() {
        return isLive;
    }

    @Override
    public boolean canSeekBackward() {
        return !isLive;
    }

    @Override
    public boolean canSeekForward() {
        return !isLive;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
    
    /**
     * Verbose log under this class's tag.
     */
    private static void DEBUG_TAG_PRINT(String strTag) {
        Diagnostics.v(TAG, strTag);
    }

    /**
     * Switches to fullscreen only if the bound list item is marked playing and the device is in
     * landscape.
     */
    public void onCheckFullScreen() {
        Object tag = getTag();
        if(tag instanceof VideoViewHolderBase) {
            VideoViewHolderBase viewHolderBase = (VideoViewHolderBase) tag;
            if(viewHolderBase.baseItem.isVideoPlaying && Configuration.isLandscape()) {
                viewHolderBase.onPlayFullScreen();
            }
        }
    }

    static {
        // Runs once when the class loads, before any view is built.
        initTelviNex();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for setUpPlayer. It is pushed to the player now only when a player and surface
        // both exist.
        videoWidth = w;
        videoHeight = h;
        
        if (voPlayer != null && surfaceCreated) {
            voPlayer.setViewSize(videoWidth, videoHeight);
            voPlayer.setVideoAspectRatio(ASPECT_RATIO);
        }
    }

    /**
     * Also clears the config flag, so a replay of the same config is not muted again.
     */
    public void disableSilentMode() {
        if (voPlayer != null) {
            voPlayer.unmute();
        }
        if (configToPlay != null) {
            configToPlay.silentMode = false;
        }
    }

    /**
     * Callbacks for the hosting UI. onAdTimeUpdated receives total, current and remaining time,
     * each as a "0:"-prefixed string.
     */
    public interface VoStateListener {
        void onVideoAdStateChanged(boolean started);
        void onBuffer(boolean bufferStart);
        void onAdTimeUpdated(String totalTime, String startTime, String elapsedTime);
    }
}
