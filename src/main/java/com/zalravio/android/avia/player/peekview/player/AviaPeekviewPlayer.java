/*
 * Plays short preview clips on one ExoPlayer, either driving it directly or through a resource
 * provider that the factory picks for each resource configuration. preload bumps a generation
 * counter, drops the previous provider, binds a new one with a sink tagged with that generation,
 * and asks it to prepare. Provider replies are posted to the main thread and discarded if a newer
 * preload has happened since. play, pause, seek and stop go to the bound provider when there is
 * one and to the ExoPlayer otherwise. The inner listener turns ExoPlayer callbacks into base-class
 * events, including closing and reopening a clip each time playback loops.
 */
package com.zalravio.android.avia.player.peekview.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.dao.AviaFrameSize;
import com.zalravio.android.avia.player.peekview.CommandSink;
import com.zalravio.android.avia.player.peekview.PeekviewPositionSource;
import com.zalravio.android.avia.player.peekview.ProviderCommand;
import com.zalravio.android.avia.player.peekview.command.PlayerCommand;
import com.zalravio.android.avia.player.peekview.provider.AviaPeekviewResourceProvider;
import com.zalravio.android.avia.player.peekview.provider.DefaultPeekviewResourceProviderFactory;
import com.zalravio.android.avia.player.peekview.provider.PeekviewResourceProviderFactory;
import com.zalravio.android.avia.player.player.core.dao.AviaSurfaceView;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;

/**
 * ExoPlayer-based peekview player. Playback commands are routed to an
 * {@link AviaPeekviewResourceProvider} resolved through the
 * {@link PeekviewResourceProviderFactory}, which answers with
 * {@link PlayerCommand}s applied to the underlying ExoPlayer.
 */
public class AviaPeekviewPlayer extends AbstractAviaPeekviewPlayer implements PeekviewPositionSource {

    /**
     * Fixed at construction and consulted on every preload to pick the provider for that
     * configuration.
     */
    private final PeekviewResourceProviderFactory providerFactory;

    /**
     * Set to null by release; every method checks for null, so later calls do nothing or report 0.
     */
    private ExoPlayer player;
    /**
     * Remembered so a player created after the view was set can still be attached to it; cleared
     * when a plain surface or texture view takes over rendering.
     */
    private PlayerView playerView;

    /**
     * At most one provider is bound at a time; while it is non-null, the public playback calls go
     * to it instead of the ExoPlayer.
     */
    private AviaPeekviewResourceProvider activeProvider;

    /**
     * PlayerCommand queue processed on the main thread.
     * Provider commands are posted here so all state mutations are single-threaded.
     */
    private final Handler playerCommandHandler = new Handler(Looper.getMainLooper());

    /**
     * Generation of the current preload; for example, a first preload gets 1 and a second gets 2,
     * and any command still carrying 1 is dropped when it runs.
     */
    private long currentPreloadId = 0L;

    public AviaPeekviewPlayer(Context context) {
        this(context, new DefaultPeekviewResourceProviderFactory(), true);
    }

    public AviaPeekviewPlayer(Context context, boolean handleAudioFocus) {
        this(context, new DefaultPeekviewResourceProviderFactory(), handleAudioFocus);
    }

    public AviaPeekviewPlayer(Context context, PeekviewResourceProviderFactory providerFactory) {
        this(context, providerFactory, true);
    }

    /**
     * The ExoPlayer is built right away, so direct playback control works before any preload.
     */
    public AviaPeekviewPlayer(Context context,
                              PeekviewResourceProviderFactory providerFactory,
                              boolean handleAudioFocus) {
        super(context, handleAudioFocus);
        this.providerFactory = providerFactory;
        initializePlayer();
    }

    @Override
    public void preload(AviaBaseResourceConfiguration resourceConfiguration) {
        // Bumped before the old provider is stopped, so anything that provider posts from now on,
        // including its reaction to Stop, is treated as stale.
        long gen = ++currentPreloadId;

        // The handler queue is shared across generations, so commands already queued by the
        // previous provider are discarded here.
        playerCommandHandler.removeCallbacksAndMessages(null);
        if (activeProvider != null) {
            // Stop is submitted while the provider is still bound, and only then is it unbound.
            activeProvider.submit(ProviderCommand.Stop.INSTANCE);
            activeProvider.unbind();
            activeProvider = null;
        }

        activeProvider = providerFactory.create(resourceConfiguration);
        // No provider for this configuration: an error is posted and activeProvider stays null, so
        // later playback calls fall back to the ExoPlayer.
        if (activeProvider == null) {
            postCriticalError("No peekview resource provider for "
                    + resourceConfiguration.getClass().getSimpleName(), null);
            return;
        }
        // Clip state is reset before binding so the new clip's start can be reported afresh.
        resetClipState();
        activeProvider.bind(createPlayerCommandSink(gen), this, this, getPlayerContext());
        // Prepare is sent only after bind, so the provider already has a sink for its replies.
        activeProvider.submit(new ProviderCommand.Prepare(resourceConfiguration));
    }

    @Override
    public void play() {
        // routeToProvider returns false only when no provider is bound; only then is the ExoPlayer
        // driven directly.
        if (!routeToProvider(new ProviderCommand.Play(true))) {
            if (player != null) player.play();
        }
    }

    @Override
    public void pause() {
        if (!routeToProvider(new ProviderCommand.Pause(true))) {
            if (player != null) player.pause();
        }
    }

    @Override
    public void seekTo(long position) {
        if (!routeToProvider(new ProviderCommand.Seek(position, true))) {
            if (player != null) {
                // The matching seek end is reported later from onPositionDiscontinuity with reason
                // SEEK.
                postSeekStart(position);
                player.seekTo(position);
            }
        }
    }

    @Override
    public void stop() {
        if (!routeToProvider(ProviderCommand.Stop.INSTANCE)) {
            if (player != null) player.stop();
        }
    }

    @Override
    public void release() {
        // unbindActiveProvider also empties the command queue, so no queued provider command runs
        // against the released player.
        if (activeProvider != null) {
            activeProvider.submit(ProviderCommand.Stop.INSTANCE);
            unbindActiveProvider();
        }
        cleanup();
        if (player != null) {
            // The video surface is detached before the ExoPlayer is released and the field
            // cleared.
            player.setVideoSurfaceView(null);
            player.release();
            player = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        // 0 once released; while the player exists, ExoPlayer reports its own value, and its
        // duration is C.TIME_UNSET while unknown.
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0L;
    }

    @Override
    public void clearMediaItems() {
        if (player != null) {
            player.clearMediaItems();
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
    }

    @Override
    public long currentPositionMs() {
        // The PeekviewPositionSource view of the player reuses the public getters, so providers
        // see the same values, including 0 after release.
        return getCurrentPosition();
    }

    @Override
    public long durationMs() {
        return getDuration();
    }

    @Override
    public void initializePlayer() {
        // Small buffers for quick starts: playback begins once 500 ms is buffered, the buffer is
        // kept between 1.5 and 3 seconds, and time limits take precedence over size limits.
        // ExoPlayer handles audio focus itself only when the flag is true.
        player = new ExoPlayer.Builder(getPlayerContext())
                .setLoadControl(new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                                1500,                                                  // min buffer
                                3000,                                                  // max buffer
                                500,                                                   // buffer for playback
                                500)                                                   // buffer for playback after rebuffer
                        .setPrioritizeTimeOverSizeThresholds(true)
                        .build())
            .setAudioAttributes(buildMediaAudioAttributes(), isHandleAudioFocus())
                .build();

        player.addListener(new ExoEventListener());

        // Reattaches a PlayerView that was set while no ExoPlayer existed.
        if (playerView != null) {
            playerView.setPlayer(player);
        }

        // Defaults until a provider supplies a media item; applyMediaItemReady overrides both per
        // clip.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
    }

        private static AudioAttributes buildMediaAudioAttributes() {
                return new AudioAttributes.Builder()
                                .setUsage(C.USAGE_MEDIA)
                                .build();
        }

    @Override
    public void onPlayerIdSet(int playerId) {
        if (player != null) {
            // Only logs; the ID itself is not used here.
            AviaLog.d(logPrefix() + "Player ID set");
        }
    }

    @Override
    public void setPlayerView(Object view) {
        // A PlayerView is stored even if there is no ExoPlayer yet; surface and texture views are
        // applied only to an existing ExoPlayer and are otherwise ignored; any other object,
        // including null, detaches the video surface.
        if (view instanceof PlayerView) {
            this.playerView = (PlayerView) view;
            if (player != null) {
                playerView.setPlayer(player);
            }
        } else if (view instanceof AviaSurfaceView) {
            if (player != null) {
                player.setVideoSurfaceView((AviaSurfaceView) view);
                playerView = null;
            }
        } else if (view instanceof TextureView) {
            if (player != null) {
                player.setVideoTextureView((TextureView) view);
                playerView = null;
            }
        } else {
            if (player != null) {
                player.setVideoSurfaceView(null);
            }
        }
    }

    // ---------- Provider routing ----------

    private boolean routeToProvider(ProviderCommand cmd) {
        if (activeProvider == null) return false;
        activeProvider.submit(cmd);
        return true;
    }

    private CommandSink<PlayerCommand> createPlayerCommandSink(long generation) {
        // The generation check runs when the posted task executes on the main thread, not when the
        // command is sent, so commands queued just before a newer preload are still dropped.
        return command -> playerCommandHandler.post(() -> {
            if (generation != currentPreloadId) {
                AviaLog.d(logPrefix() + "Dropping stale PlayerCommand from gen " + generation);
                return;
            }
            handlePlayerCommand(command);
        });
    }

    // ---------- PlayerCommand handlers ----------

    private void handlePlayerCommand(PlayerCommand command) {
        // Command types not listed here are ignored.
        if (command instanceof PlayerCommand.MediaItemReady) {
            applyMediaItemReady((PlayerCommand.MediaItemReady) command);
        } else if (command instanceof PlayerCommand.Play) {
            if (player != null) player.play();
        } else if (command instanceof PlayerCommand.Pause) {
            if (player != null) player.pause();
        } else if (command instanceof PlayerCommand.Seek) {
            PlayerCommand.Seek seek = (PlayerCommand.Seek) command;
            if (player != null) player.seekTo(seek.getPositionMs());
        } else if (command instanceof PlayerCommand.Stop) {
            // A provider-initiated stop also unbinds the provider, so later playback calls drive
            // the ExoPlayer directly.
            if (player != null) {
                player.stop();
                player.clearMediaItems();
            }
            unbindActiveProvider();
        } else if (command instanceof PlayerCommand.SendError) {
            postErrorCritical(((PlayerCommand.SendError) command).getError());
        }
    }

    private void applyMediaItemReady(PlayerCommand.MediaItemReady cmd) {
        if (player == null) return;
        // Repeat mode, play-when-ready and the item are set before prepare, and the init event is
        // posted before prepare is called.
        player.setRepeatMode(cmd.getRepeatMode());
        player.setPlayWhenReady(cmd.getAutoPlay());
        player.setMediaItem(cmd.getMediaItem());
        postInit(activeProvider != null ? activeProvider.getResourceConfiguration() : null);
        player.prepare();
        // A start position of -1 or below means no initial seek; 0 or more seeks there after
        // prepare.
        if (cmd.getStartPositionMs() > -1L) {
            player.seekTo(cmd.getStartPositionMs());
        }
    }

    private void unbindActiveProvider() {
        if (activeProvider != null) {
            activeProvider.unbind();
            activeProvider = null;
        }
        // This empties the whole shared queue, not just commands from the provider being unbound.
        playerCommandHandler.removeCallbacksAndMessages(null);
    }

    // ---------- ExoPlayer listener ----------

    final class ExoEventListener implements Player.Listener {
        @Override
        public void onRenderedFirstFrame() {
            postLoadFirstFrame(-1L);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Without an exception message, one is built from the numeric error code and its
            // ExoPlayer name.
            String errorMsg = error.getMessage() != null
                    ? error.getMessage()
                    : "Playback error (code " + error.errorCode + ": "
                    + PlaybackException.getErrorCodeName(error.errorCode) + ")";
            logPlayerError(errorMsg, error);
            postCriticalError(errorMsg, error);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            String stateName;
            switch (state) {
                case Player.STATE_IDLE:
                    stateName = "STATE_IDLE";
                    break;
                case Player.STATE_BUFFERING:
                    stateName = "STATE_BUFFERING";
                    break;
                case Player.STATE_READY:
                    stateName = "STATE_READY";
                    break;
                case Player.STATE_ENDED:
                    stateName = "STATE_ENDED";
                    break;
                default:
                    stateName = "STATE_UNKNOWN";
                    break;
            }
            // Reports play-when-ready, which can be true while the player is still buffering.
            boolean isPlaying = player != null && player.getPlayWhenReady();
            postStateChangeEvent(stateName, isPlaying);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            postIsPlayingEvent(isPlaying);
            if (isPlaying) {
                // The base class decides whether a clip start is due each time playback begins.
                emitClipStartIfNeeded();
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            String modeName;
            switch (repeatMode) {
                case Player.REPEAT_MODE_OFF:
                    modeName = "REPEAT_MODE_OFF";
                    break;
                case Player.REPEAT_MODE_ONE:
                    modeName = "REPEAT_MODE_ONE";
                    break;
                case Player.REPEAT_MODE_ALL:
                    modeName = "REPEAT_MODE_ALL";
                    break;
                default:
                    modeName = "UNKNOWN_MODE";
                    break;
            }
            logRepeatModeChange(modeName);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            logVideoSizeChange(videoSize.width, videoSize.height);
            postVideoSizeData(new AviaFrameSize(videoSize.width, videoSize.height));
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                            Player.PositionInfo newPosition,
                                            int reason) {
            // Only seeks close a seek started by postSeekStart; automatic discontinuities such as
            // looping are ignored here.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                postSeekEnd(newPosition.positionMs);
            }
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            if (mediaItem != null) {
                AviaLog.d(logPrefix() + "Media item transitioned: " + mediaItem.mediaId
                        + " (reason: " + reason + ")");
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                    // Repeat rollover: the current clip reached its end and playback
                    // restarts, so close this playthrough and start the next one.
                    if (canEmitClipEnd()) {
                        postClipEnd();
                        // Resetting between end and start lets the next playthrough's start be
                        // emitted.
                        resetClipState();
                        emitClipStartIfNeeded();
                    }
                }
            } else {
                AviaLog.d(logPrefix() + "Media item transitioned: null (reason: " + reason + ")");
            }
        }
    }
}
