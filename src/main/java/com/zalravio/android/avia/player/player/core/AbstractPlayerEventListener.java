/*
 * Base for listeners bound to one AviaPlayer. It keeps a playback time counter, turns a player
 * error into an ad-error report, an optional reload and a final exception report, and filters
 * playback state changes. A state change is filtered out when it is a duplicate, when the player
 * is inactive, or when it is IDLE while retries are running. The two protected time fields are
 * read by getPlaybackDuration and cleared together by resetPlaybackDuration.
 */
package com.zalravio.android.avia.player.player.core;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.common.Player;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;

abstract class AbstractPlayerEventListener {

    protected final AviaPlayer aviaPlayer;
    /**
     * Time already accumulated; playbackStartTime, when above zero, marks the start of a running
     * span not yet added here.
     */
    protected long playbackDuration = 0L;
    protected long playbackStartTime = 0L;

    AbstractPlayerEventListener(AviaPlayer aviaPlayer) {
        this.aviaPlayer = aviaPlayer;
    }

    public long getPlaybackDuration() {
        // The running span is added on read without being folded in, e.g. duration 5000, start
        // 10000 and now 12000 give 7000; a start of zero means nothing is running.
        return playbackStartTime > 0L ? playbackDuration + (AviaTime.now() - playbackStartTime) : playbackDuration;
    }

    public void resetPlaybackDuration() {
        playbackDuration = 0L;
        playbackStartTime = 0L;
    }

    protected void processPlayerException(AviaError aviaError, boolean canApplyDecoderWorkaround, boolean canRecoverWithReload) {
        final AviaPlayerInfo playerInfo = aviaPlayer.getPlayerInfo();
        // report the failure of the ad that is currently playing
        if (playerInfo.getAd() != null) {
            aviaPlayer.postAdError(playerInfo.getAd());
        }
        AviaMediaAsset mediaAsset = aviaPlayer._getMediaAsset();
        // An error starts out forced unless the asset is a child, so with no asset at all it
        // starts forced.
        boolean forcePlayerError = mediaAsset == null || !mediaAsset.isChild();
        boolean autoReload = canRecoverWithReload;
        // Child assets never auto-reload, even when the caller allowed it, and the decoder
        // workaround is not tried for them.
        if (mediaAsset != null && mediaAsset.isChild()){
            autoReload = false;
        }else if (canApplyDecoderWorkaround && aviaPlayer.applyDecoderWorkaroundIfNeeded(aviaError.getException())) {
            // A decoder workaround was applied; reload with it in place.
            forcePlayerError = true;

            autoReload = true;
        }
        // Only a successful prepare turns the error into a non-forced one; if preparing fails, the
        // flag chosen above is kept.
        if (autoReload && aviaPlayer.preparePlayer(true)) {
            aviaPlayer.postAutoReload();
            forcePlayerError = false;
        }
        // Reached on every path, so the error is reported whether or not a reload started.
        aviaPlayer._sendException(forcePlayerError, aviaError);
    }

    protected boolean shouldIgnorePlaybackStateChange(int playbackState) {
        final AbstractAviaPlayer.PlaybackStates states = aviaPlayer._getPlaybackStates();
        final AbstractAviaPlayer.PlaybackCounts counts = aviaPlayer.getPlaybackCounts();
        final boolean isStateConfirm = states.playbackState == playbackState;
        final boolean isActive = aviaPlayer.isActive();
        // state 1 is IDLE
        final boolean retriesAreLimited = !states.stopping && playbackState == 1 && counts.retriesRemaining < 3;
        // A new state on an active player passes through unless it is the IDLE-during-retry case;
        // every other combination is ignored.
        if (isActive && !isStateConfirm) {
            if (retriesAreLimited) {
                // a change to IDLE while retries are in progress is not passed on
                AviaLog.d("Ignoring playback state change to IDLE as player is retrying.");
                return true;
            }
            return false;
        } else {
            AviaLog.d("Ignoring playback state (" + Player.INSTANCE.getStateString(playbackState) + ") change as player is not active or state is duplicate.");
            return true;
        }
    }

}
