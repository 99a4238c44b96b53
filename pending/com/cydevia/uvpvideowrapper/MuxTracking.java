/*
 * Feeds ExoPlayer quality-of-service data to the Mux SDK as a player tracker. initialize registers
 * a player callback and also reads the Mux property key from the MuxQOSPlugin module config. When
 * the callback runs, it builds Mux customer video and player data from the PlayVideoConfig in
 * session metadata. It then wraps the player's SimpleExoPlayer in a MuxStatsExoPlayer, or sets
 * disableTracker if the internal player is of another type. send attaches the video view and
 * screen size on subtype 1 of event types 1 and 2 and forwards class 100 errors. On type 10 it
 * calls stop, which releases the Mux monitor and removes the player's chained event listeners.
 */
package com.cydevia.uvpvideowrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.galsavio.android.uvp.player.config.ConfigManager;
import com.galsavio.android.uvp.player.config.dao.Module;
import com.galsavio.android.uvp.player.config.dao.Value;
import com.galsavio.android.uvp.player.dao.Callback;
import com.galsavio.android.uvp.player.dao.UVPError;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.track.dao.TrackerInterface;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxErrorException;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MuxTracking implements TrackerInterface {
    private static final String TAG = "com.cydevia.uvpvideowrapper.MuxTracking";

    public static final String MODULE_NAME = "MuxQOSPlugin";
    public static final String PROPERTY_KEY = "propertyKey";

    /**
     * Code given to each MuxErrorException sent from send.
     */
    private static final int MUX_CRITICAL_ERROR_CODE = 1000;

    /**
     * Stays null unless initialize finds an enabled MuxQOSPlugin module whose propertyKey value
     * has type 100.
     */
    private String propertyKey;

    private String playerId;
    private SimpleExoPlayer exoPlayer;
    private MuxStatsExoPlayer muxStats;
    private CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;
    /**
     * Set in the player callback when no SimpleExoPlayer is found; while true, send only logs and
     * returns.
     */
    private boolean disableTracker;


    @Override
    public void initialize(String playerId, Context context) {

        disableTracker = false;

        this.playerId = playerId;
        // The callback reads propertyKey and the session config when it runs, not when it is
        // registered.
        UVPAPI.getInstance().setPlayerCallback(playerId, new Callback(1, this.getClass().getName()) {
            @Override
            public void run(Map<String, Object> params) {
                customerVideoData = new CustomerVideoData();

                String playerName = "UVP Android Player";
                Object configSource = UVPAPI.getInstance().getSessionData().getCustomMetadata("metadataKeyVideoConfig");
                if (configSource instanceof PlayVideoConfig) {
                    PlayVideoConfig config = (PlayVideoConfig) configSource;

                    // Title order: Mux-specific title, then config title, then "Empty Title"; only
                    // null moves to the next choice, so an empty string is kept.
                    String videoTitle = config.getVideoTitleForMuxTracking();
                    if (null == videoTitle) {
                        videoTitle = config.getTitle(); // default
                    }
                    if (videoTitle == null) {
                        videoTitle = "Empty Title";
                    }
                    customerVideoData.setVideoTitle(videoTitle);
                    customerVideoData.setVideoId(config.getGuid());
                    customerVideoData.setVideoStreamType(config.isLive() ? "live" : "on-demand");
                    customerVideoData.setVideoSourceUrl(config.getVideoUrl());
                    customerVideoData.setVideoContentType(config.isLive() ? "live" : "on-demand");
                    customerVideoData.setVideoIsLive(config.isLive());
                    customerVideoData.setVideoDuration(config.getDuration());
                    // Falls back to "UVP Android Player" when the config is absent or its Mux
                    // player name is null or empty.
                    playerName = !TextUtils.isEmpty(config.getPlayerNameForMuxTracking()) ? config.getPlayerNameForMuxTracking() : playerName;
                }

                customerPlayerData = new CustomerPlayerData();
                customerPlayerData.setPropertyKey(propertyKey);
                customerPlayerData.setPlayerName(playerName);
                customerPlayerData.setPlayerVersion(UVPAPI.getVersion());
                // Session metadata 100 holds the viewer's user id
                customerPlayerData.setViewerUserId(UVPAPI.getInstance().getSessionData().getMetadata(100) != null ?
                        "" + UVPAPI.getInstance().getSessionData().getMetadata(100) : "");

                customerPlayerData.setPlayerInitTime(UVPAPI.getInstance().getResourceProviderLoadTime(playerId));
                Object playerSource = UVPAPI.getInstance().getInternalPlayer(playerId);
                // Mux monitoring needs a SimpleExoPlayer; any other type or null disables the
                // tracker for later events.
                if (playerSource instanceof SimpleExoPlayer) {
                    exoPlayer = (SimpleExoPlayer) playerSource;
                    muxStats = new MuxStatsExoPlayer(context, exoPlayer, playerName, customerPlayerData, customerVideoData);
                    // Mux core debug output follows the player's debug mode.
                    muxStats.enableMuxCoreDebug(UVPAPI.getInstance().isDebugMode(), UVPAPI.getInstance().isDebugMode());
                    // With automatic error tracking off, errors reach Mux in this class only
                    // through event type 9 in send.
                    muxStats.setAutomaticErrorTracking(false);
                } else {
                    Log.w(TAG, "Mux Tracker - SimpleExoPlayer is null!");
                    disableTracker = true;
                }
            }
        });

        Module mod = ConfigManager.getInstance().getModuleByName("", MODULE_NAME);
        if (null != mod && mod.isEnabledFlag()) {
            Value propertyKeyVal = mod.getParameter(PROPERTY_KEY);
            // 100 is the string value type
            if (propertyKeyVal.getType() == 100) {
                propertyKey = (String)propertyKeyVal.getValue();
            }
        }
    }

    @Override
    public void start() {
        // nothing
    }

    @Override
    public void stop() {
        // muxStats is still null if the player callback has not run or found no SimpleExoPlayer.
        if (null != muxStats) {
            muxStats.release();
        }
        UVPAPI.getInstance().removeChainedEventListeners(playerId);
    }

    @Override
    public boolean send(UVPEvent e, Map<String, Object> params) {
        if (UVPAPI.getInstance().isDebugMode()) {
            Log.d(TAG, "Tracking for Event (Mux): " + e);
        }

        if (disableTracker) {
            Log.w(TAG, "ExoPlayer is Null - Skipping Tracking for Event (Mux): " + e);
            return true;
        }

        switch (e.getType()) {
            case 2:
                // fall-through
            case 1: {
                // Only subtype 1 of types 1 and 2 attaches the view; a null muxStats or a view
                // that is not a SurfaceView leaves Mux without view data.
                if (null != muxStats &&
                        e.getSubType() == 1) {

                    View player = UVPAPI.getInstance().getVideoView(playerId);
                    if (player instanceof SurfaceView) {
                        SurfaceView videoView = (SurfaceView) player;
                        muxStats.setPlayerView(videoView);
                        // Prefer the dimensions from metadata, fall back to the view size
                        String dimensionsMeta = UVPAPI.getInstance().getApplicationData().getMetadata(110);
                        // Metadata 110 is read as WIDTHxHEIGHT: "1280x720" splits into two parts
                        // and sets 1280 by 720, while "1280x" gives one part and "1280xabc" fails
                        // parsing, both falling back to the view's current size.
                        String[] dimensions = null != dimensionsMeta ? dimensionsMeta.split("x") : new String[0];
                        if (dimensions.length == 2 && !TextUtils.isEmpty(dimensions[0]) && !TextUtils.isEmpty(dimensions[1])) {
                            try {
                                muxStats.setScreenSize(Integer.parseInt(dimensions[0]), Integer.parseInt(dimensions[1]));
                            } catch (NumberFormatException ex) {
                                muxStats.setScreenSize(videoView.getWidth(), videoView.getHeight());
                            }
                        } else {
                            muxStats.setScreenSize(videoView.getWidth(), videoView.getHeight());
                        }
                    }
                }
                break;
            }
            case 10: {
                // Releases Mux and removes chained listeners as an explicit stop would.
                this.stop();
                break;
            }
            case 9: {
                if (null != muxStats && null != e.getError()) {
                    UVPError uvpErr = e.getError();
                    // Only errors of class 100 are reported, wrapped with code 1000 and the UVP
                    // message; other classes are ignored.
                    if (100 == uvpErr.getErrorClass()) {
                        MuxErrorException err = new MuxErrorException(MUX_CRITICAL_ERROR_CODE,
                                uvpErr.getMessage());
                        muxStats.error(err);
                    }
                }
                break;
            }
        }
        return true;
    }

    @Override
    public boolean runInMainThread() {
        return false;
    }

    @Override
    public void unload() {
        // nothing
    }

    @Override
    public List<Integer> getEventSubscriptions() {

        // These four types match the cases handled in send.
        List<Integer> eventSubscriptions = new ArrayList<Integer>();
        eventSubscriptions.add(1);
        eventSubscriptions.add(2);
        eventSubscriptions.add(10);
        eventSubscriptions.add(9);

        return eventSubscriptions;
    }
}
