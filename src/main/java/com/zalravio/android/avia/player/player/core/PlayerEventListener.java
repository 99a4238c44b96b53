/*
 * Turns Media3 player callbacks into events and bookkeeping on the owning AviaPlayer. Each
 * callback fetches shared state objects from aviaPlayer, namely the PlaybackStates flags, the
 * PlaybackTimes timestamps and the AviaPlayerInfo statistics. It updates them and then posts the
 * matching event through one of the player's post methods. Some state links callbacks to each
 * other. The buffering start time stamped on STATE_BUFFERING is read by onRenderedFirstFrame to
 * measure time to first frame, and READY or ENDED reset it to -1. The seekStarted flag is consumed
 * by the first seek discontinuity. The trackChanges map is drained in onTracksChanged. Errors are
 * sorted by error code and passed to processPlayerException or _sendException with flags that
 * depend on the category.
 */
package com.zalravio.android.avia.player.player.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import com.zalravio.android.avia.common.dao.AviaID3;
import com.zalravio.android.avia.common.dao.AviaID3Type;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaFrameSize;
import com.zalravio.android.avia.player.dao.AviaPlaybackParameters;
import com.zalravio.android.avia.player.dao.AviaPlaybackTimeline;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.AviaPositionDiscontinuity;
import com.zalravio.android.avia.player.dao.AviaTrackSelection;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.thumbnail.AviaThumbnailHandler;
import com.zalravio.android.avia.player.player.exception.AviaDrmException;
import com.zalravio.android.avia.player.player.exception.AviaInternalException;
import com.zalravio.android.avia.player.player.exception.AviaTimeoutException;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * A listener implementation for handling player events and state changes.
 *
 * This class implements the {@link Player.Listener} interface to capture and manage
 * various player events, such as timeline changes, playback state changes, track updates,
 * metadata, and errors. It delegates the handling of these events to the corresponding
 * {@link AbstractAviaPlayer} instance.
 */
public class PlayerEventListener extends AbstractPlayerEventListener implements Player.Listener {

    /**
     * Constructs a {@code PlayerEventListener} associated with the given {@link AviaPlayer} instance.
     *
     * @param aviaPlayer the player instance to which this listener is attached
     */
    PlayerEventListener(AviaPlayer aviaPlayer) {
        super(aviaPlayer);
    }

    /**
     * Handles changes to the player's timeline (such as when manifests are loaded).
     *
     * @param timeline   the new timeline
     * @param reason_int the reason for the timeline change, as an integer constant
     */
    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, int reason_int) {
        AviaLog.d("Timeline Change: Periods=" + timeline.getPeriodCount() + ", Windows=" + timeline.getWindowCount());

        // Fetched up front, but only the source-update branch below writes to it.
        AbstractAviaPlayer.PlaybackTimes mPlaybackTimes = aviaPlayer.getPlaybackTimes();

        // Only SOURCE_UPDATE, which covers a manifest load or refresh, posts a manifest update and
        // stamps the load time. This stamp is wall-clock System.currentTimeMillis, while the other
        // timestamps in this listener come from AviaTime.now. A playlist-change reason skips this
        // branch but still refreshes the duration and posts the timeline below.
        if (reason_int == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            aviaPlayer.postManifestUpdate();
            mPlaybackTimes.manifestLoadTime = System.currentTimeMillis();
        }

        // Recomputed on every timeline change of any reason. The result is -1 when the timeline is
        // empty or no period has a known duration.
        aviaPlayer.getPlayerInfo().setManifestDuration(getManifestDuration(timeline));

        aviaPlayer.postTimelineChanged(new AviaPlaybackTimeline(timeline, Integer.valueOf(reason_int)));
    }

    /**
     * Handles playback suppression reason changes (e.g., transient audio focus loss).
     *
     * @param playbackSuppressionReason the reason for suppression
     */
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        // Transient focus loss pauses and NONE resumes. Any other suppression reason is ignored
        // and leaves the play state as it is. NONE calls postPlay whatever reason the suppression
        // had before.
        if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS) {
            aviaPlayer.postPause();
        } else if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
            aviaPlayer.postPlay();
        }
    }

    /**
     * Handles changes to the playing state.
     *
     * @param isPlaying true if the player is currently playing, false otherwise
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        AviaLog.d("onIsPlayingChanged(" + isPlaying + ") (" + aviaPlayer.hashCode() + ")");
        // Played time builds up across play/pause cycles in the inherited playbackDuration. For
        // example, a start at 10000 and a stop at 14500 add 4500. Each start also refills the
        // retry budget to 3. The playbackStartTime > 0 guard skips a false with no matching start.
        // Resetting the start to 0 stops a second false from adding the same span twice.
        if (isPlaying) {
            playbackStartTime = AviaTime.now();
            // Reset retry try counter
            aviaPlayer.playbackCounts.retriesRemaining = 3;
        } else if (playbackStartTime > 0) {
            long currentTime = AviaTime.now();
            playbackDuration += (currentTime - playbackStartTime);
            playbackStartTime = 0;
        }
        aviaPlayer.postIsPlaying(isPlaying);
    }

    /**
     * Called when the first frame is rendered.
     */
    @Override
    public void onRenderedFirstFrame() {
        AviaThumbnailHandler mThumbnailHandler = aviaPlayer._getThumbnailHandler();
        AbstractAviaPlayer.PlaybackStates mPlaybackStates = aviaPlayer._getPlaybackStates();
        AbstractAviaPlayer.PlaybackTimes mPlaybackTimes = aviaPlayer.getPlaybackTimes();
        AviaPlayerInfo mPlayerInfo = aviaPlayer.getPlayerInfo();

        // Stays -1, and -1 is still posted, when no buffering start time is recorded.
        long timeToFirstFrame = -1;

        // Tells the thumbnail handler, when there is one, that a real frame is now on screen.
        if (mThumbnailHandler != null) {
            mThumbnailHandler.setFirstFrameRendered(true);
        }

        mPlaybackStates.firstFrameRendered = true;
        // The buffering start is set on STATE_BUFFERING and reset to -1 on READY or ENDED. A value
        // is recorded only if this callback comes while that stamp is still live. For example,
        // buffering at 2000 and a frame at 2750 give 750. If READY has already cleared it, nothing
        // is stored and -1 is posted.
        if (mPlaybackTimes.bufferingStartTime > -1) {
            timeToFirstFrame = AviaTime.now() - mPlaybackTimes.bufferingStartTime;
            mPlayerInfo.setTimeToFirstFrame(timeToFirstFrame);
        }
        aviaPlayer.postLoadFirstFrame(timeToFirstFrame);
    }

    /**
     * Called when the volume changes.
     *
     * @param volume the new volume (0.0 to 1.0)
     */
    @Override
    public void onVolumeChanged(float volume) {
        AviaLog.d("AviaPlayer:: Volume changed: " + volume);
        // Scales the 0.0–1.0 volume to a whole percentage, and the cast truncates. For example,
        // 0.555 becomes 55.5 and then 55.
        aviaPlayer.postVolume((long) (volume * 100L));
    }

    /**
     * Called when a position discontinuity occurs.
     *
     * @param oldPosition_PI the previous position info
     * @param newPosition_PI the new position info
     * @param reason_int     the reason for the discontinuity
     */
    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition_PI, @NonNull Player.PositionInfo newPosition_PI, int reason_int) {
        AbstractAviaPlayer.PlaybackStates mPlaybackStates = aviaPlayer._getPlaybackStates();

        // A seek end is posted only for a seek discontinuity while seekStarted is set. Clearing
        // the flag makes later seek discontinuities skip this event. The posted position is
        // newPosition's positionMs, where the player actually landed, which may differ from the
        // position requested.
        if (reason_int == Player.DISCONTINUITY_REASON_SEEK && mPlaybackStates.seekStarted) {
            mPlaybackStates.seekStarted = false;
            long userSeekTo = newPosition_PI.positionMs;
            aviaPlayer.postSeekEnd(userSeekTo);
        }
        // Every discontinuity, including automatic transitions and seeks without the flag,
        // restarts the media asset start time and marks processTrackChange.
        aviaPlayer.getPlayerInfo().setMediaAssetStartTime(AviaTime.now());
        mPlaybackStates.processTrackChange = true;
        aviaPlayer.postPositionDiscontinuity(new AviaPositionDiscontinuity(reason_int, oldPosition_PI, newPosition_PI));
    }

    /**
     * Called when the video size changes.
     *
     * @param videoSize the new video size
     */
    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        // Media3 reports 0x0 while the size is unknown, and that is passed through unchanged.
        AviaFrameSize frameSize = new AviaFrameSize(videoSize.width, videoSize.height);
        aviaPlayer.postVideoSizeData(frameSize);
        aviaPlayer.getPlayerInfo().setFrameSize(frameSize);
    }

    /**
     * Called when the surface size changes.
     *
     * @param width  the new width
     * @param height the new height
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Surface size is the view's size, kept apart from the video frame size that
        // onVideoSizeChanged stores.
        AviaFrameSize frameSize = new AviaFrameSize(width, height);
        aviaPlayer.getPlayerInfo().setPlayerSize(frameSize);
        aviaPlayer.postSurfaceSizeChanged(frameSize);
    }

    /**
     * Handles metadata events (such as ID3 tags).
     *
     * @param metadata the metadata object containing the entries
     */
    @Override
    public void onMetadata(@NonNull Metadata metadata) {
        // Generic
        aviaPlayer.postId3Metadata(metadata);

        // Specific Metadata
        AviaPlayerInfo mPlayerInfo = aviaPlayer.getPlayerInfo();
        // After the generic post above, each entry of a known type also posts one typed AviaID3
        // and adds exactly one to id3Count. Entries of other types get only the generic post and
        // are not counted.
        for (int i = 0; i < metadata.length(); i++) {
            final Metadata.Entry entry = metadata.get(i);

            // TXXX - Text information frames
            if (entry instanceof TextInformationFrame) {
                // In Media3, TextInformationFrame carries every text frame, not only TXXX. The
                // frame's own id is passed on so receivers can tell them apart, while the type is
                // always set to TXXX.
                final TextInformationFrame txxx = (TextInformationFrame) entry;
                AviaID3<List<String>> aviaTXXX = new AviaID3<>(AviaID3Type.TXXX, txxx.values, txxx.id, null, txxx.description);
                aviaPlayer.postId3Data(aviaTXXX);
                mPlayerInfo.getStatistics().setId3Count(mPlayerInfo.getStatistics().getId3Count() + 1);
            } else if (entry instanceof PrivFrame) { // PRIV - Private frames
                final PrivFrame priv = (PrivFrame) entry;
                // The owner goes in the fourth slot and the fifth, the description slot, is null.
                // This is the reverse of the TXXX layout.
                AviaID3<byte[]> aviaPRIV = new AviaID3<>(AviaID3Type.PRIV, priv.privateData, priv.id, priv.owner, null);
                aviaPlayer.postId3Data(aviaPRIV);
                mPlayerInfo.getStatistics().setId3Count(mPlayerInfo.getStatistics().getId3Count() + 1);
            } else if (entry instanceof EventMessage) { // EMSG - Event message
                final EventMessage emsg = (EventMessage) entry;
                // The numeric emsg id is turned into a String to fit the id slot. schemeIdUri and
                // value fill the fourth and fifth slots.
                AviaID3<byte[]> aviaEMSG = new AviaID3<>(AviaID3Type.EMSG, emsg.messageData, String.valueOf(emsg.id), emsg.schemeIdUri, emsg.value);
                aviaPlayer.postId3Data(aviaEMSG);
                mPlayerInfo.getStatistics().setId3Count(mPlayerInfo.getStatistics().getId3Count() + 1);
            } else if (entry instanceof GeobFrame) { // GEOB - General encapsulated object
                final GeobFrame geob = (GeobFrame) entry;
                // Uses the longer constructor, which also carries the GEOB mimeType and filename.
                AviaID3<byte[]> aviaGEOB = new AviaID3<>(AviaID3Type.GEOB, geob.data, geob.id, null, geob.description, geob.mimeType, geob.filename);
                aviaPlayer.postId3Data(aviaGEOB);
                mPlayerInfo.getStatistics().setId3Count(mPlayerInfo.getStatistics().getId3Count() + 1);
            }
        }
    }

    /**
     * Called when playback parameters change (such as playback speed).
     *
     * @param playbackParameters the new playback parameters
     */
    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
        // Speed and pitch changes that arrive while the player is not active are dropped without
        // an event.
        if (!aviaPlayer.isActive()) return;
        aviaPlayer.postPlaybackParametersChangedEvent(new AviaPlaybackParameters(playbackParameters.speed, playbackParameters.pitch));
    }

    /**
     * Called when the playback state changes.
     *
     * @param playbackState the new playback state
     */
    @Override
    public void onPlaybackStateChanged(@Player.State int playbackState) {
        // A filtered state changes neither the stored state nor any flag, and no event is posted
        // for it.
        if (shouldIgnorePlaybackStateChange(playbackState)) return;

        AbstractAviaPlayer.PlaybackStates mPlaybackStates = aviaPlayer._getPlaybackStates();
        AbstractAviaPlayer.PlaybackTimes mPlaybackTimes = aviaPlayer.getPlaybackTimes();
        AviaPlayerInfo mPlayerInfo = aviaPlayer.getPlayerInfo();

        int playerHash = aviaPlayer.getBasePlayer().hashCode();
        // Stored before the switch, so the raw state is kept even for values that no case matches.
        mPlaybackStates.playbackState = playbackState;
        switch (playbackState) {
            case Player.STATE_IDLE: {
                AviaLog.d("Player.STATE_IDLE (" + playerHash + ")");
                mPlayerInfo.setPlayerState(PlayerState.IDLE);
                break;
            }

            case Player.STATE_BUFFERING: {
                AviaLog.d("Player.STATE_BUFFERING (" + playerHash + ")");
                mPlayerInfo.setPlayerState(PlayerState.BUFFERING);
                // The buffering flag limits loadStart to one per buffering episode. The start
                // time, though, is stamped again on every BUFFERING callback, so time to first
                // frame counts from the latest one.
                if (!mPlaybackStates.buffering) {
                    aviaPlayer.postLoadStart();
                    mPlaybackStates.buffering = true;
                }
                mPlaybackTimes.bufferingStartTime = AviaTime.now();
                break;
            }

            case Player.STATE_READY: {
                AviaLog.d("Player.STATE_READY (" + playerHash + ")");
                mPlayerInfo.setPlayerState(PlayerState.PLAYING);
                // loadEnd is posted only if a matching loadStart was posted, so READY with no
                // buffering before it posts no load end.
                if (mPlaybackStates.buffering) {
                    aviaPlayer.postLoadEnd();
                    mPlaybackStates.buffering = false;
                }
                // -1 is the sentinel that tells onRenderedFirstFrame that no buffering span is
                // open.
                if (mPlaybackTimes.bufferingStartTime > -1) {
                    mPlaybackTimes.bufferingStartTime = -1L;
                }
                break;
            }

            case Player.STATE_ENDED: {
                AviaLog.d("Player.STATE_ENDED (" + playerHash + ")");
                mPlayerInfo.setPlayerState(PlayerState.ENDED);
                // Same load-end pairing as READY. The flag and timer are then cleared whatever
                // their values.
                if (mPlaybackStates.buffering) {
                    aviaPlayer.postLoadEnd();
                }
                mPlaybackStates.buffering = false;
                mPlaybackTimes.bufferingStartTime = -1L;
                aviaPlayer.postInternalPlayerEnd();
                // The player is released here, before the generic state event at the end of the
                // method. Any handler of that event runs after release.
                aviaPlayer.release();
                break;
            }
        }
        aviaPlayer.postPlaybackStateChangedEvent(playbackState);
    }

    /**
     * Calculates the total duration of the manifest from the timeline.
     *
     * @param timeline the timeline to calculate duration from
     * @return the total manifest duration in milliseconds, or -1 if not available
     */
    private long getManifestDuration(@NonNull Timeline timeline) {
        // The sum starts at -1 and turns into 0 only when the first period with a known duration
        // is found. Periods whose duration is unset are skipped. For example, 30000, unset and
        // 15000 give 45000. All unset, or an empty timeline, gives -1.
        long duration = -1;
        try {
            if (!timeline.isEmpty()) {
                for (int i = 0; i < timeline.getPeriodCount(); i++) {
                    // A fresh Period is filled on each pass, so no period data is reused from one
                    // iteration to the next.
                    Timeline.Period period = timeline.getPeriod(i, new Timeline.Period());
                    if (period.getDurationMs() != C.TIME_UNSET) {
                        if (duration < 0) {
                            duration = 0;
                        }
                        duration += period.getDurationMs();
                    }
                }
            }
        } catch (Exception e) {
            // On an exception the sum built so far is returned, not -1, unless no known period had
            // been added yet.
            AviaLog.w("Error calculating manifest duration: " + e.getMessage());
        }
        return duration;
    }

    /**
     * Handles changes to the available tracks and selections.
     *
     * @param tracks the new track groups
     */
    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        AviaLog.d("OnTracksChanged " + tracks);

        // The track group map is refreshed before processTracks and before the selection map is
        // read. Both steps below depend on the current Tracks.
        aviaPlayer.updateTrackGroupMap(tracks);

        aviaPlayer.processTracks();

        AbstractAviaPlayer.PlaybackStates mPlaybackStates = aviaPlayer._getPlaybackStates();

        HashMap<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelectionMap = aviaPlayer.getTrackSelectionMap();
        AviaTrackSelection audioTrackSelection = trackSelectionMap.get(AviaTrackSelection.TrackSelectionTypeEnum.AUDIO);
        AviaTrackSelection captionTrackSelection = trackSelectionMap.get(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);

        // A caption selection that holds a format is applied again against the new tracks. Without
        // one, the caption track is deselected only when an audio selection exists. With neither,
        // captions are left alone.
        if (captionTrackSelection != null && captionTrackSelection.getCaptionFormat() != null) {
            aviaPlayer.reapplyCaptionTrackSelectionFromMap();
        } else {
            if (audioTrackSelection != null) {
                aviaPlayer.selectCaptionTrack(false);
            }
        }

        // Locks the map object itself, so code that also locks on it cannot change it while it is
        // drained.
        synchronized (mPlaybackStates.trackChanges) {
            if (!mPlaybackStates.trackChanges.isEmpty()) {
                Set<AviaTrackSelection.TrackSelectionTypeEnum> keys = mPlaybackStates.trackChanges.keySet();
                for (AviaTrackSelection.TrackSelectionTypeEnum key : keys) {
                    AviaFormat aviaFormat = mPlaybackStates.trackChanges.get(key);
                    // Entries whose format is a forced selection are not posted but are still
                    // cleared below. A null format is posted as null.
                    boolean isForcedCaptionSelected = aviaFormat != null && aviaFormat.isSelectionForced();
                    if (!isForcedCaptionSelected) {
                        aviaPlayer.postTracksChanged(key, aviaFormat);
                    }
                }
                mPlaybackStates.trackChanges.clear();
            }
        }
    }

    /**
     * Called when the player transitions to a new media item.
     *
     * @param mediaItem the new media item
     * @param reason    the reason for the transition
     */
    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        // Only REPEAT transitions post a content end followed by a content start. Automatic, seek
        // and playlist transitions are ignored here.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            aviaPlayer.postContentEnd();
            aviaPlayer.postContentStart();
        }
    }

    /**
     * Called when a playback error occurs.
     *
     * @param error the playback exception
     */
    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        AbstractAviaPlayer.Config mConfig = aviaPlayer.getConfig();
        // Fixed at true. It is the first argument to _sendException for the policy codes and the
        // default case.
        boolean isFatal = true;
        switch (error.errorCode) {
            // Policy Errors
            case -100:
            case -6:
            case -4:
            case -3:
            case -2:
            case -110:
            case -109:
            case -108:
            case -107:
            case -106:
            case -105:
            case -104:
            case -103:
            case -102:
                aviaPlayer._sendException(isFatal, new AviaError.PolicyError(error.getErrorCodeName(), new AviaInternalException(error)));
                break;

            // Unspecified Internal Errors
            case PlaybackException.ERROR_CODE_UNSPECIFIED:
                // Unspecified, video processing, most decoder and all DRM errors pass the flags
                // true, false to processPlayerException. Audio track, IO, parsing, manifest,
                // reclaimed-resource and behind-live-window errors pass false, true.
                processPlayerException(new AviaError.InternalPlayerError(error.getErrorCodeName(), new AviaInternalException(error)), true, false);
                break;

            // Audio Track Exceptions
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED:
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED:
                // The config change is made before the error is processed, so premium audio is
                // turned off from then on in that config.
                mConfig.setDisablePremiumAudio(true);
                processPlayerException(new AviaError.AudioTrackError(error.getErrorCodeName(), new AviaInternalException(error)), false, true);
                break;

            // Video Processing Exceptions
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED:
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED:
                processPlayerException(new AviaError.VideoFrameProcessingError(error.getErrorCodeName(), new AviaInternalException(error)), true, false);
                break;
            // IO Exceptions
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                processPlayerException(new AviaError.IoError(error.getErrorCodeName(), new AviaInternalException(error)), false, true);
                break;
            // Parsing and Container Exceptions
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                processPlayerException(new AviaError.ParsingError(error.getErrorCodeName(), new AviaInternalException(error)), false, true);
                break;

            // Manifest Exceptions
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                processPlayerException(new AviaError.ManifestError(error.getErrorCodeName(), new AviaInternalException(error)), false, true);
                break;

            // Decoder Exceptions
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                processPlayerException(new AviaError.DecoderError(error.getErrorCodeName(), new AviaInternalException(error)), true, false);
                break;
            // Reclaimed decoder resources use the same flags as IO errors, unlike the other
            // decoder errors above.
            case PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED:
                processPlayerException(new AviaError.DecoderError(error.getErrorCodeName(), new AviaInternalException(error)), false, true);
                break;
            // Drm Exceptions
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                // DRM errors wrap the cause in AviaDrmException rather than AviaInternalException.
                processPlayerException(new AviaError.DrmError(error.getErrorCodeName(), new AviaDrmException(error)), true, false);
                break;
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                processPlayerException(new AviaError.DrmUnsupportedError(error.getErrorCodeName(), new AviaDrmException(error)), true, false);
                break;
            // Timeout
            case PlaybackException.ERROR_CODE_TIMEOUT:
                // The first argument is true unless the cause is an ExoTimeoutException. The
                // message is fixed text, not the error code name.
                boolean playWhenReady = !(error.getCause() instanceof ExoTimeoutException);
                aviaPlayer._sendException(playWhenReady, new AviaError.InternalPlayerTimeoutError("Player Timeout", new AviaTimeoutException(error)));
                break;
            // Runtime Checks
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                ExoPlayer mExoPlayer = aviaPlayer.getBasePlayer();
                // True only when the base player exists and is in STATE_IDLE. A null base player
                // gives false.
                playWhenReady = (mExoPlayer != null) && (mExoPlayer.getPlaybackState() == Player.STATE_IDLE);
                aviaPlayer._sendException(playWhenReady, new AviaError.InternalPlayerError("Runtime Check Failed", new AviaInternalException(error)));
                break;
            // Behind Live Window
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                processPlayerException(new AviaError.BehindLiveWindowError(error.getErrorCodeName(), new AviaInternalException(error)), false, true);
                break;
            // All Other Errors
            default:
                // Codes not listed above fall through to a fatal GeneralError.
                aviaPlayer._sendException(isFatal, new AviaError.GeneralError(error.getErrorCodeName(), new AviaInternalException(error)));
        }
    }

    /**
     * Called when new cues are available (e.g., captions).
     *
     * @param cueGroup the group of cues to display
     */
    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        AbstractAviaPlayer.PlaybackStates mPlaybackStates = aviaPlayer._getPlaybackStates();
        // The flag is reset before posting and set only after posting when the group is empty.
        // Handlers of the post therefore see false even for an empty group.
        mPlaybackStates.captionsCleared = false;
        aviaPlayer.postCaptionData(cueGroup);
        // An empty cue list means the player has removed the captions on screen.
        if (cueGroup.cues.isEmpty()) {
            mPlaybackStates.captionsCleared = true;
        }
    }
}
