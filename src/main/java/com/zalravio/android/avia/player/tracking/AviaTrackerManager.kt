/*
 * Turns the player's event stream into calls on an AviaTracking implementation and, when DataHub
 * tracking is enabled, into DataHub events sent through AviaDataHubConnector. For each incoming
 * event, onEvent builds one TrackingPlayerInfo snapshot and a flat data map from the event's
 * player info, publishes the map to tracking as the "data" data source, and then dispatches on the
 * event type. A PlayerState and five ChunkState objects (resource, ad pod, ad, content, content
 * segment) hold the lifecycle shared across events, and their idle/loaded/started/playing checks
 * decide which load, start, end and resume callbacks fire. The nullable timestamps for pause, seek
 * and buffering record what was in progress, so that the resume path of IsPlayingEvent knows which
 * end callbacks to send. Content playback time is summed across play spans opened by
 * contentPlaying and closed by contentStopped, and every snapshot carries the running total.
 */
package com.zalravio.android.avia.player.tracking

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer
import com.zalravio.android.avia.common.dao.AviaID3
import com.zalravio.android.avia.common.event.EventListener
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.util.AviaTime
import com.zalravio.android.avia.player.dao.AviaPlayerInfo
import com.zalravio.android.avia.player.dao.ad.AviaAd
import com.zalravio.android.avia.player.dao.ad.AviaAdPod
import com.zalravio.android.avia.player.dao.ad.AviaAdPodType
import com.zalravio.android.avia.player.dao.ad.AviaAdType
import com.zalravio.android.avia.player.dao.error.AviaError
import com.zalravio.android.avia.player.event.AdClickEvent
import com.zalravio.android.avia.player.event.AdEndEvent
import com.zalravio.android.avia.player.event.AdLoadEvent
import com.zalravio.android.avia.player.event.AdPodCuePointsReadyEvent
import com.zalravio.android.avia.player.event.AdPodEndEvent
import com.zalravio.android.avia.player.event.AdPodStartEvent
import com.zalravio.android.avia.player.event.AdQuartileFirstEvent
import com.zalravio.android.avia.player.event.AdQuartileSecondEvent
import com.zalravio.android.avia.player.event.AdQuartileThirdEvent
import com.zalravio.android.avia.player.event.AdSkipEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackEndEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackPodEndEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackPodStartEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackStartEvent
import com.zalravio.android.avia.player.event.AdStartEvent
import com.zalravio.android.avia.player.event.AdTapEvent
import com.zalravio.android.avia.player.event.AudioTrackSwitchedEvent
import com.zalravio.android.avia.player.event.AviaEvent
import com.zalravio.android.avia.player.event.BackgroundEvent
import com.zalravio.android.avia.player.event.BitrateSwitchAudioEvent
import com.zalravio.android.avia.player.event.BitrateSwitchVideoEvent
import com.zalravio.android.avia.player.event.CdnDataEvent
import com.zalravio.android.avia.player.event.ContentEndEvent
import com.zalravio.android.avia.player.event.ContentStartEvent
import com.zalravio.android.avia.player.event.CustomEvent
import com.zalravio.android.avia.player.event.DoneEvent
import com.zalravio.android.avia.player.event.DurationReadyEvent
import com.zalravio.android.avia.player.event.ErrorCriticalEvent
import com.zalravio.android.avia.player.event.ErrorNonCriticalEvent
import com.zalravio.android.avia.player.event.ForegroundEvent
import com.zalravio.android.avia.player.event.Id3DataEvent
import com.zalravio.android.avia.player.event.InitEvent
import com.zalravio.android.avia.player.event.IsPlayingEvent
import com.zalravio.android.avia.player.event.LiveEdgeChangeEvent
import com.zalravio.android.avia.player.event.LiveToVodEvent
import com.zalravio.android.avia.player.event.LoadEndEvent
import com.zalravio.android.avia.player.event.LoadStartEvent
import com.zalravio.android.avia.player.event.MultiviewTileChangedEvent
import com.zalravio.android.avia.player.event.PauseEvent
import com.zalravio.android.avia.player.event.PlaybackStateChangedEvent
import com.zalravio.android.avia.player.event.ProgressEvent
import com.zalravio.android.avia.player.event.ResumeEvent
import com.zalravio.android.avia.player.event.SeekStartEvent
import com.zalravio.android.avia.player.event.StateChangeEvent
import com.zalravio.android.avia.player.event.TickerEvent
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.tracking.datahub.AviaDataHubConnector
import com.zalravio.android.avia.player.tracking.datahub.payload.toDataHubAdBreakPayloadOrNull
import com.zalravio.android.avia.player.tracking.datahub.payload.toDataHubAdPayloadOrNull
import com.zalravio.android.avia.player.tracking.state.ChunkState
import com.zalravio.android.avia.player.tracking.state.PlayerState
import com.zalravio.android.avia.tracking.AviaTracking
import com.zalravio.android.avia.tracking.datahub.AviaDataHubEvent
import com.zalravio.android.avia.tracking.event.TrackingAdInfo
import com.zalravio.android.avia.tracking.event.TrackingAdPodInfo
import com.zalravio.android.avia.tracking.event.TrackingContentInfo
import com.zalravio.android.avia.tracking.event.TrackingErrorInfo
import com.zalravio.android.avia.tracking.event.TrackingEventHandler
import com.zalravio.android.avia.tracking.event.TrackingPlayerInfo
import com.zalravio.android.avia.tracking.event.VideoViewInfo
import com.zalravio.avia.tracking.data.MapDataSource

/**
 * The Avia Playback Tracker Integration.
 *
 * The tracker analyzes all occurring player events and forwards the required data and
 * information to the integrated [AviaTracking] implementation.
 *
 * @param aviaTracking The [AviaTracking] implementation the events are forwarded to.
 */
class AviaTrackerManager @JvmOverloads internal constructor(
    private val appContext: Context,
    val aviaTracking: AviaTracking,
    internal val aviaDataHubConnector: AviaDataHubConnector? = if (aviaTracking.enableDataHubForVideoTracking) {
        /**
         * The default connector exists only when the tracking implementation enables DataHub for
         * video tracking; otherwise it is null and sendDatahubEvent sends nothing.
         */
        AviaDataHubConnector(aviaTracking.dataHub)
    } else {
        null
    }
) : EventListener<AviaEvent<*>> {
    // Sum of the content play spans already closed by contentStopped. It excludes the span still
    // open, which the public getter below adds; InitEvent sets it back to 0 only when the player
    // is idle.
    private var _contentPlaybackElapsed = 0L

    /**
     * The current content playback elapsed time.
     */
    val contentPlaybackElapsed: Long get() = this.playStart?.let { _contentPlaybackElapsed + (AviaTime.now() - it) } ?: _contentPlaybackElapsed


    // Set when a PauseEvent moves a playing player to paused, and cleared by the resume paths and
    // DoneEvent. Only whether it is null is ever read: non-null means the next resume must report
    // ad or content resume.
    private var pauseStartTime: Long? = null
    // Start of the currently open content play span, or null when content time is not being
    // counted. While it is non-null, contentPlaybackElapsed grows live; for example, with 5000
    // already summed, a start of 1000 and a current time of 3000, the getter returns 7000.
    private var playStart: Long? = null
    // Set by SeekStartEvent before the seek transition. The BUFFERING resume branch reads it to
    // decide whether a seek-end must be reported, and then clears it.
    private var seekStartTime: Long? = null
    // Set only when buffering starts during a started ad or started content. The SEEKING and
    // BUFFERING branches of IsPlayingEvent clear it.
    private var bufferStartTime: Long? = null
    // Frame rate last reported through onFrameRateChanged. Starting as null means the first
    // non-null rate of a playback counts as a change; DoneEvent clears it again for the next
    // playback.
    private var lastFrameRate: Float? = null

    // Opens a content play span. A second call while a span is open keeps the earlier start, so no
    // time is lost, and logs a warning with a fresh Exception so the caller's stack trace is
    // captured.
    private fun contentPlaying() {
        if (playStart != null) {
            AviaLog.w("contentPlaying called when playStart is not null (playerState=${playerState.state})", Exception())
        } else {
            playStart = AviaTime.now()
        }
    }

    // Closes the open span and adds its length to the summed time. With no open span it does
    // nothing, so calling it repeatedly, as DoneEvent and IsPlayingEvent may, adds time only once.
    private fun contentStopped() {
        playStart?.let { start ->
            playStart = null
            _contentPlaybackElapsed += AviaTime.now() - start
        }
    }

    // Overall player phase. The branches below read the phases IDLE, LOADING, PLAYING, PAUSED,
    // BUFFERING and SEEKING, and the transition methods (load, play, pause, buffer, seek, reset)
    // take the callbacks to send as a block.
    private val playerState: PlayerState = PlayerState()
    // One lifecycle tracker per level of playback. The resource state spans the whole playback,
    // the ad pod and ad states cover ad breaks and single ads, and content versus content segment
    // separates the whole programme from each stretch between ad breaks.
    private val resourceState: ChunkState = ChunkState("Resource")
    private val adPodState: ChunkState = ChunkState("AdPod")
    private val adState: ChunkState = ChunkState("Ad")
    private val contentState: ChunkState = ChunkState("Content")
    private val contentSegmentState: ChunkState = ChunkState("ContentSegment")

    // Extra values merged into every generated data map; it is built lazily and is always the same
    // empty map.
    private val extraDataValues by
        lazy {
            emptyMap<String, Any?>()
        }

    // Handles one player event. The snapshot and data map are built first because every branch
    // below, and the local DataHub helper, use them. The branch is then chosen by the event's
    // class.
    override fun onEvent(event: AviaEvent<*>) {
        // Built once per event and shared by all callbacks of that event, so the tracker and
        // DataHub see the same values. Events without player info get a default
        // TrackingPlayerInfo.
        val trackingPlayerInfo: TrackingPlayerInfo = event.playerInfo?.getTrackingPlayerInfo() ?: TrackingPlayerInfo()
        // Stays empty when the event has no player info or the generation below throws. The
        // DataHub events of that dispatch then carry no playback data.
        var eventPlayerData: Map<String, Any?> = emptyMap()
        // A failure while building or publishing the data source is only logged, so the event is
        // still dispatched to tracking below.
        try {
            event.playerInfo?.let {
                eventPlayerData = DataSourceGenerator.generate(
                    appContext,
                    it,
                    error = event.error,
                    additionalValues = extraDataValues
                )
                // Publishing happens before any callback in the when below, so tracking callbacks
                // of this event can read the data that matches it.
                aviaTracking.updateDataSource(
                    name = "data",
                    dataSource = MapDataSource(eventPlayerData)
                )
            }
        } catch (e: Exception) {
            AviaLog.e(e)
        }

        // Local shorthand that binds this event's data map and player info, so the branches only
        // name the DataHub event and its extras.
        fun sendDatahubEvent(
            dataHubEvent: AviaDataHubEvent,
            trackingPlayerInfo: TrackingPlayerInfo,
            aviaEvent: AviaEvent<*>,
            customProps: Map<String, Any?>? = null,
            errorInfo: TrackingErrorInfo? = null
        ) {
            // The explicit receiver resolves to the private member overload that takes a name and
            // category as strings, not to this local function.
            this.sendDatahubEvent(
                dataHubEvent.dataHubEventName,
                dataHubEvent.category,
                eventPlayerData,
                trackingPlayerInfo,
                customProps,
                errorInfo,
                aviaEvent.playerInfo
            )
        }

        // Dispatch by event class. Many branches pair an AviaTracking callback with a DataHub
        // event, and where lifecycle is involved the state objects' checks decide which pair
        // fires.
        when (event) {
            is AdClickEvent -> {
                aviaTracking.onAdClick(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.AD_CLICKED, trackingPlayerInfo, event)
            }

            is AdEndEvent -> adState.reset {
                // Ending an ad always reports the stop. Completion is reported in addition only
                // when the ad's position has reached its duration; see getAdCompleted.
                aviaTracking.onAdEnd(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.AD_STOPPED, trackingPlayerInfo, event)
                // Uses the position and duration in this event's snapshot, so an ad stopped early
                // is reported as stopped but not completed.
                if (trackingPlayerInfo.getAdCompleted()) {
                    sendDatahubEvent(AviaDataHubEvent.AD_COMPLETED, trackingPlayerInfo, event)
                }
            }

            is AdLoadEvent -> {
                // An ad can load without a preceding AdPodStartEvent. In that case the pod is
                // opened here first, so AD_POD_ENTERED always comes before AD_LOADING, and the
                // idle check prevents a second pod entry when the pod is already open.
                if (adPodState.idle) {
                    adPodState.load {
                        aviaTracking.onAdPodLoad(trackingPlayerInfo)
                        sendDatahubEvent(AviaDataHubEvent.AD_POD_ENTERED, trackingPlayerInfo, event)
                    }
                }
                adState.load {
                    aviaTracking.onAdLoad(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_LOADING, trackingPlayerInfo, event)
                }
            }

            is AdPodCuePointsReadyEvent -> {
                // Reports that ad cue points are known. No lifecycle state changes.
                aviaTracking.onAdManifest(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.AD_MANIFEST_LOADED, trackingPlayerInfo, event)
            }

            is AdPodEndEvent -> {
                // The ad is closed before its pod, so AD_STOPPED (and AD_COMPLETED, when the ad
                // finished) are sent before AD_POD_EXITED.
                adState.reset {
                    aviaTracking.onAdEnd(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_STOPPED, trackingPlayerInfo, event)
                    if (trackingPlayerInfo.getAdCompleted()) {
                        sendDatahubEvent(AviaDataHubEvent.AD_COMPLETED, trackingPlayerInfo, event)
                    }
                }
                adPodState.reset {
                    aviaTracking.onAdPodEnd(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_POD_EXITED, trackingPlayerInfo, event)
                }
            }

            is AdPodStartEvent -> {
                // A post-roll pod means the content is over: content end is reported before the
                // pod is entered. A snapshot without pod type only logs a warning, and the pod is
                // still loaded below.
                trackingPlayerInfo.adPodInfo?.type?.let {
                    if (it.postRoll) {
                        contentState.reset {
                            aviaTracking.onContentEnd(trackingPlayerInfo)
                            sendDatahubEvent(AviaDataHubEvent.CONTENT_STOPPED, trackingPlayerInfo, event)
                        }
                    }
                } ?: AviaLog.w("AD_POD_START received without adPodPosition")
                // Unlike AdLoadEvent, this loads the pod without checking that it is idle first.
                adPodState.load {
                    aviaTracking.onAdPodLoad(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_POD_ENTERED, trackingPlayerInfo, event)
                }
            }

            is AdQuartileFirstEvent -> {
                // The quartile events differ only in the quartile passed to onAdQuartile and in
                // the matching DataHub event name.
                aviaTracking.onAdQuartile(trackingPlayerInfo, TrackingEventHandler.AdQuartile.FIRST)
                sendDatahubEvent(AviaDataHubEvent.AD_QUARTILE_FIRST, trackingPlayerInfo, event)
            }

            is AdQuartileSecondEvent -> {
                aviaTracking.onAdQuartile(trackingPlayerInfo, TrackingEventHandler.AdQuartile.SECOND)
                sendDatahubEvent(AviaDataHubEvent.AD_QUARTILE_SECOND, trackingPlayerInfo, event)
            }

            is AdQuartileThirdEvent -> {
                aviaTracking.onAdQuartile(trackingPlayerInfo, TrackingEventHandler.AdQuartile.THIRD)
                sendDatahubEvent(AviaDataHubEvent.AD_QUARTILE_THIRD, trackingPlayerInfo, event)
            }

            is AdSkipEvent -> {
                aviaTracking.onAdSkip(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.AD_SKIP, trackingPlayerInfo, event)
            }

            is AdStartEvent -> {
                // Ads only start while the player is playing. Otherwise the pod and ad stay
                // loaded, and the LOADING or BUFFERING branch of IsPlayingEvent starts them. Pod
                // start has a tracking callback but no DataHub event.
                if (playerState.playing) {
                    adPodState.start {
                        aviaTracking.onAdPodStart(trackingPlayerInfo)
                    }
                    adState.start {
                        aviaTracking.onAdStart(trackingPlayerInfo)
                        sendDatahubEvent(AviaDataHubEvent.AD_STARTED, trackingPlayerInfo, event)
                    }
                }
            }

            is AdTapEvent -> {
                // Tap and click are reported separately, each with its own callback and DataHub
                // event.
                aviaTracking.onAdTap(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.AD_TAPPED, trackingPlayerInfo, event)
            }

            is AdSqueezeBackStartEvent -> aviaTracking.onAdSqueezeBackStart(trackingPlayerInfo)
            is AdSqueezeBackEndEvent -> aviaTracking.onAdSqueezeBackEnd(trackingPlayerInfo)
            is AdSqueezeBackPodStartEvent -> aviaTracking.onAdSqueezeBackPodStart(trackingPlayerInfo)
            is AdSqueezeBackPodEndEvent -> aviaTracking.onAdSqueezeBackPodEnd(trackingPlayerInfo)

            is BackgroundEvent -> {
                // Background and foreground change no state here; they are only forwarded.
                aviaTracking.onAppBackgrounded(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.APP_BACKGROUNDED, trackingPlayerInfo, event)
            }

            is BitrateSwitchAudioEvent -> {
                // Bitrate values come from the audio and video formats captured in the snapshot.
                aviaTracking.onAudioBitRateChanged(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.AUDIO_BIT_RATE_CHANGED, trackingPlayerInfo, event)
            }

            is BitrateSwitchVideoEvent -> {
                aviaTracking.onVideoBitRateChanged(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.VIDEO_BIT_RATE_CHANGED, trackingPlayerInfo, event)
            }

            is StateChangeEvent -> {
                // Forwarded only when the event carries data, using its name and active flag; no
                // DataHub event is sent.
                event.data?.let { data ->
                    aviaTracking.onStateChanged(trackingPlayerInfo, data.name, data.active)
                }
            }

            is CdnDataEvent -> {
                // The CDN name reported is the one in the snapshot.
                aviaTracking.onCdnChanged(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.CDN_CHANGED, trackingPlayerInfo, event)
            }

            is ContentEndEvent -> contentSegmentState.reset {
                // Only the segment ends here, and its play span is closed so ad time is not
                // counted as content. The content state stays started until a post-roll pod or
                // DoneEvent ends it.
                contentStopped()
                aviaTracking.onContentSegmentEnd(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.CONTENT_SEGMENT_EXITED, trackingPlayerInfo, event)
            }

            is ContentStartEvent -> {
                // Content and segment are loaded only from idle. The content is therefore loaded
                // once per playback, while a segment is reloaded after each ContentEndEvent has
                // reset it.
                if (contentState.idle) {
                    contentState.load {
                        aviaTracking.onContentLoad(trackingPlayerInfo)
                        sendDatahubEvent(AviaDataHubEvent.CONTENT_LOADING, trackingPlayerInfo, event)
                    }
                }
                if (contentSegmentState.idle) {
                    contentSegmentState.load {
                        aviaTracking.onContentSegmentLoad(trackingPlayerInfo)
                    }
                }
                // Starting requires the player to be playing. Otherwise both states stay loaded,
                // and the LOADING or BUFFERING branch of IsPlayingEvent starts them.
                if (playerState.playing) {
                    contentState.start {
                        aviaTracking.onContentStart(trackingPlayerInfo)
                        sendDatahubEvent(AviaDataHubEvent.CONTENT_STARTED, trackingPlayerInfo, event)
                    }
                    contentSegmentState.start {
                        aviaTracking.onContentSegmentStart(trackingPlayerInfo)
                        sendDatahubEvent(AviaDataHubEvent.CONTENT_SEGMENT_ENTERED, trackingPlayerInfo, event)
                        // The play span opens inside the segment start block, together with the
                        // segment start report.
                        contentPlaying()
                    }
                }
            }

            is DoneEvent -> {
                // Tear-down runs from the innermost level outward: ad, pod, segment, content, then
                // resource. The stop events therefore arrive nested. The summed content time is
                // kept until the next InitEvent.
                playerState.reset()
                adState.reset {
                    aviaTracking.onAdEnd(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_STOPPED, trackingPlayerInfo, event)
                    if (trackingPlayerInfo.getAdCompleted()) {
                        sendDatahubEvent(AviaDataHubEvent.AD_COMPLETED, trackingPlayerInfo, event)
                    }
                }
                adPodState.reset {
                    aviaTracking.onAdPodEnd(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_POD_EXITED, trackingPlayerInfo, event)
                }
                contentSegmentState.reset {
                    contentStopped()
                    aviaTracking.onContentSegmentEnd(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.CONTENT_SEGMENT_EXITED, trackingPlayerInfo, event)
                }
                contentState.reset {
                    aviaTracking.onContentEnd(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.CONTENT_STOPPED, trackingPlayerInfo, event)
                }
                resourceState.reset {
                    aviaTracking.onResourceEnd(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.PLAYBACK_STOPPED, trackingPlayerInfo, event)
                }
                // The in-progress timestamps are cleared so that a pause, seek or buffering from
                // this playback cannot produce resume or end callbacks in the next one.
                pauseStartTime = null
                bufferStartTime = null
                seekStartTime = null
                lastFrameRate = null
            }

            is DurationReadyEvent -> {
                // Reported as its own event; the duration itself travels in the snapshot's content
                // info.
                aviaTracking.onContentDurationReady(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.CONTENT_DURATION_READY, trackingPlayerInfo, event)
            }

            is ErrorCriticalEvent -> {
                // A null error becomes a generic critical error; see errorInfo.
                val errorInfo = event.error.errorInfo(critical = true)
                AviaLog.e("Critical error: ${errorInfo.code} ${errorInfo.name}")
                // Every critical error is reported once as a resource error, and then once more as
                // either an ad error or a content error, depending on whether the snapshot is
                // inside an ad pod.
                aviaTracking.onResourceError(trackingPlayerInfo, errorInfo)
                sendDatahubEvent(AviaDataHubEvent.PLAYBACK_ERROR, trackingPlayerInfo, event, errorInfo = errorInfo)
                if (trackingPlayerInfo.inAdPod) {
                    aviaTracking.onAdError(trackingPlayerInfo, errorInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_ERROR, trackingPlayerInfo, event, errorInfo = errorInfo)
                } else {
                    aviaTracking.onContentError(trackingPlayerInfo, errorInfo)
                    sendDatahubEvent(AviaDataHubEvent.CONTENT_ERROR, trackingPlayerInfo, event, errorInfo = errorInfo)
                }
            }

            is ErrorNonCriticalEvent -> {
                // Non-critical errors are logged and forwarded to the ad or content callback only;
                // no DataHub event is sent.
                val errorInfo = event.error.errorInfo(critical = false)
                AviaLog.w("Non-critical error: ${errorInfo.code} ${errorInfo.name}")
                if (trackingPlayerInfo.inAdPod) {
                    aviaTracking.onNonCriticalAdError(trackingPlayerInfo, errorInfo)
                } else {
                    aviaTracking.onNonCriticalContentError(trackingPlayerInfo, errorInfo)
                }
            }

            is ForegroundEvent -> {
                aviaTracking.onAppForegrounded(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.APP_FOREGROUNDED, trackingPlayerInfo, event)
            }

            is Id3DataEvent -> {
                (event.data as? AviaID3)?.let {
                    aviaTracking.onId3Data(trackingPlayerInfo, it)
                    sendDatahubEvent(AviaDataHubEvent.ID3_DATA, trackingPlayerInfo, event)
                } ?: AviaLog.w("Id3DataEvent received without data")
            }

            is InitEvent -> {
                // we are ignoring all possible InitEvents that are not triggered while in IDLE state
                if (playerState.idle) {
                    // reset the elapsed content playback time for the new playback
                    _contentPlaybackElapsed = 0L
                    // The player and resource are loaded together, sending PLAYBACK_REQUESTED with
                    // the event's custom props and then PLAYBACK_LOADING.
                    playerState.load {
                        resourceState.load {
                            aviaTracking.onResourceLoad(trackingPlayerInfo)
                            sendDatahubEvent(
                                AviaDataHubEvent.PLAYBACK_REQUESTED,
                                trackingPlayerInfo,
                                event,
                                customProps = event.customProps
                            )
                            sendDatahubEvent(AviaDataHubEvent.PLAYBACK_LOADING, trackingPlayerInfo, event)
                        }
                    }
                } else AviaLog.e("InitEvent received while player is not idle")
            }

            is LiveEdgeChangeEvent -> {
                // Forwarded only when the event carries a live edge value.
                event.data?.let {
                    aviaTracking.onLiveEdgeChanged(trackingPlayerInfo, it)
                    sendDatahubEvent(AviaDataHubEvent.LIVE_EDGE_CHANGED, trackingPlayerInfo, event)
                } ?: AviaLog.w("LiveEdgeChangeEvent received without data")
            }

            is LiveToVodEvent -> {
                // No state changes; the switch from live to VOD is only reported.
                aviaTracking.onLiveToVod(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.LIVE_TO_VOD, trackingPlayerInfo, event)
            }

            is LoadEndEvent -> {
                // PLAYBACK_READY is sent only while the player is still loading, so a load end
                // during later buffering is not reported as readiness. There is no matching
                // tracking callback.
                if (playerState.loading) {
                    sendDatahubEvent(AviaDataHubEvent.PLAYBACK_READY, trackingPlayerInfo, event)
                }
            }

            is LoadStartEvent -> {
                // Buffering is counted only from playing or seeking. Inside the block, ad or
                // content buffering is reported only when that level has already started, and
                // bufferStartTime is set only in those two cases.
                if (playerState.playing || playerState.seeking) {
                    playerState.buffer {
                        sendDatahubEvent(AviaDataHubEvent.PLAYBACK_BUFFERING_STARTED, trackingPlayerInfo, event)
                        if (trackingPlayerInfo.inAdPod && adState.started) {
                            bufferStartTime = AviaTime.now()
                            aviaTracking.onAdBufferingStart(trackingPlayerInfo)
                            sendDatahubEvent(AviaDataHubEvent.AD_BUFFERING_STARTED, trackingPlayerInfo, event)
                        } else if (!trackingPlayerInfo.inAdPod && contentState.started) {
                            bufferStartTime = AviaTime.now()
                            aviaTracking.onContentBufferingStart(trackingPlayerInfo)
                            sendDatahubEvent(AviaDataHubEvent.CONTENT_BUFFERING_STARTED, trackingPlayerInfo, event)
                        }
                    }
                }
            }

            is MultiviewTileChangedEvent -> aviaTracking.onMultiviewTileChanged(trackingPlayerInfo, event.data)

            is PauseEvent -> {
                // A pause counts only from playing. The timestamp is set before the transition,
                // and the resume paths of IsPlayingEvent read it.
                if (playerState.playing) {
                    pauseStartTime = AviaTime.now()
                    playerState.pause {
                        sendDatahubEvent(AviaDataHubEvent.PLAYBACK_PAUSED, trackingPlayerInfo, event)
                        if (trackingPlayerInfo.inAdPod) {
                            aviaTracking.onAdPause(trackingPlayerInfo)
                            sendDatahubEvent(AviaDataHubEvent.AD_PAUSED, trackingPlayerInfo, event)
                        } else {
                            aviaTracking.onContentPause(trackingPlayerInfo)
                            sendDatahubEvent(AviaDataHubEvent.CONTENT_PAUSED, trackingPlayerInfo, event)
                        }
                    }
                }
            }

            is IsPlayingEvent -> {
                // A null payload counts as not playing.
                val isPlaying = event.data == true
                if (isPlaying) {
                    when (playerState.state) {
                        // First play after loading: the resource starts if it is loaded, then
                        // either the loaded ad pod and ad, or the loaded content and segment,
                        // according to whether the snapshot is in an ad pod.
                        PlayerState.State.LOADING -> {
                            playerState.play {
                                if (resourceState.loaded) {
                                    resourceState.start {
                                        aviaTracking.onResourceStart(trackingPlayerInfo)
                                        sendDatahubEvent(
                                            AviaDataHubEvent.PLAYBACK_STARTED,
                                            trackingPlayerInfo,
                                            event
                                        )
                                    }
                                }
                                if (trackingPlayerInfo.inAdPod) {
                                    if (adPodState.loaded) {
                                        adPodState.start {
                                            aviaTracking.onAdPodStart(trackingPlayerInfo)
                                        }
                                    }
                                    if (adState.loaded) {
                                        adState.start {
                                            aviaTracking.onAdStart(trackingPlayerInfo)
                                            sendDatahubEvent(AviaDataHubEvent.AD_STARTED, trackingPlayerInfo, event)
                                        }
                                    }
                                } else {
                                    if (contentState.loaded) {
                                        // On first start this sends both CONTENT_STARTED and
                                        // CONTENT_PLAYING. The content play span is opened by the
                                        // block after this when, not here.
                                        contentState.start {
                                            aviaTracking.onContentStart(trackingPlayerInfo)
                                            sendDatahubEvent(AviaDataHubEvent.CONTENT_STARTED, trackingPlayerInfo, event)
                                            sendDatahubEvent(AviaDataHubEvent.CONTENT_PLAYING, trackingPlayerInfo, event)
                                        }
                                    }
                                    if (contentSegmentState.loaded) {
                                        contentSegmentState.start {
                                            aviaTracking.onContentSegmentStart(trackingPlayerInfo)
                                            sendDatahubEvent(AviaDataHubEvent.CONTENT_SEGMENT_ENTERED, trackingPlayerInfo, event)
                                        }
                                    }
                                }
                            }
                        }

                        // Playing after buffering. Chunks still only loaded are started now; a
                        // chunk already started instead gets a buffering-end report. A seek that
                        // went through buffering (seeking, then LoadStartEvent moves to buffering,
                        // then playing) ends here, as does a pause that preceded that seek.
                        PlayerState.State.BUFFERING -> {
                            playerState.play {
                                val thisSeekStartTime = seekStartTime
                                if (trackingPlayerInfo.inAdPod) {
                                    if (adPodState.loaded) {
                                        adPodState.start {
                                            aviaTracking.onAdPodStart(trackingPlayerInfo)
                                        }
                                    }
                                    if (adState.loaded) {
                                        adState.start {
                                            aviaTracking.onAdStart(trackingPlayerInfo)
                                            sendDatahubEvent(AviaDataHubEvent.AD_STARTED, trackingPlayerInfo, event)
                                        }
                                    } else if (adState.started) {
                                        aviaTracking.onAdBufferingEnd(trackingPlayerInfo)
                                        sendDatahubEvent(AviaDataHubEvent.PLAYBACK_BUFFERING_ENDED, trackingPlayerInfo, event)
                                        sendDatahubEvent(AviaDataHubEvent.AD_BUFFERING_ENDED, trackingPlayerInfo, event)
                                    }
                                } else {
                                    if (contentState.loaded) {
                                        contentState.start {
                                            aviaTracking.onContentStart(trackingPlayerInfo)
                                            sendDatahubEvent(AviaDataHubEvent.CONTENT_STARTED, trackingPlayerInfo, event)
                                            sendDatahubEvent(AviaDataHubEvent.CONTENT_PLAYING, trackingPlayerInfo, event)
                                        }
                                    }
                                    if (contentSegmentState.loaded) {
                                        contentSegmentState.start {
                                            aviaTracking.onContentSegmentStart(trackingPlayerInfo)
                                            sendDatahubEvent(AviaDataHubEvent.CONTENT_SEGMENT_ENTERED, trackingPlayerInfo, event)
                                        }
                                    } else if (contentSegmentState.started) {
                                        aviaTracking.onContentBufferingEnd(trackingPlayerInfo)
                                        sendDatahubEvent(AviaDataHubEvent.PLAYBACK_BUFFERING_ENDED, trackingPlayerInfo, event)
                                        sendDatahubEvent(AviaDataHubEvent.CONTENT_BUFFERING_ENDED, trackingPlayerInfo, event)
                                    }
                                }
                                // Cleared on every resume from buffering, whether or not buffering
                                // was reported as started.
                                bufferStartTime = null
                                // Non-null means a seek began before this buffering, so seek end
                                // is reported once and the timestamp cleared.
                                if (thisSeekStartTime != null) {
                                    sendDatahubEvent(AviaDataHubEvent.PLAYBACK_SEEK_ENDED, trackingPlayerInfo, event)
                                    if (trackingPlayerInfo.inAdPod) {
                                        aviaTracking.onAdSeekEnd(trackingPlayerInfo)
                                        sendDatahubEvent(AviaDataHubEvent.AD_SEEK_ENDED, trackingPlayerInfo, event)
                                    } else {
                                        aviaTracking.onContentSeekEnd(trackingPlayerInfo)
                                        sendDatahubEvent(AviaDataHubEvent.CONTENT_SEEK_ENDED, trackingPlayerInfo, event)
                                    }
                                    seekStartTime = null
                                }
                                // Only reachable after pause, then seek, then buffering, because
                                // PauseEvent needs playing and LoadStartEvent needs playing or
                                // seeking. In that case the resume is reported here.
                                if (pauseStartTime != null) {
                                    if (trackingPlayerInfo.inAdPod) {
                                        aviaTracking.onAdResume(trackingPlayerInfo)
                                        sendDatahubEvent(AviaDataHubEvent.AD_PLAYING, trackingPlayerInfo, event)
                                    } else {
                                        aviaTracking.onContentResume(trackingPlayerInfo)
                                        sendDatahubEvent(AviaDataHubEvent.CONTENT_PLAYING, trackingPlayerInfo, event)
                                    }
                                    sendDatahubEvent(AviaDataHubEvent.PLAYBACK_RESUMED, trackingPlayerInfo, event)
                                    pauseStartTime = null
                                }
                            }
                        }

                        // Plain resume from pause: ad or content resume, then PLAYBACK_RESUMED.
                        // The pause timestamp is cleared.
                        PlayerState.State.PAUSED -> {
                            playerState.play {
                                if (trackingPlayerInfo.inAdPod) {
                                    aviaTracking.onAdResume(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.AD_PLAYING, trackingPlayerInfo, event)
                                } else {
                                    aviaTracking.onContentResume(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.CONTENT_PLAYING, trackingPlayerInfo, event)
                                }
                                sendDatahubEvent(AviaDataHubEvent.PLAYBACK_RESUMED, trackingPlayerInfo, event)
                                pauseStartTime = null
                            }
                        }

                        // Playing again without buffering after a seek. Seek end is reported
                        // inside the transition. The buffering and pause reports below run outside
                        // it, whatever the transition block does.
                        PlayerState.State.SEEKING -> {
                            playerState.play {
                                sendDatahubEvent(AviaDataHubEvent.PLAYBACK_SEEK_ENDED, trackingPlayerInfo, event)
                                if (trackingPlayerInfo.inAdPod) {
                                    aviaTracking.onAdSeekEnd(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.AD_SEEK_ENDED, trackingPlayerInfo, event)
                                } else {
                                    aviaTracking.onContentSeekEnd(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.CONTENT_SEEK_ENDED, trackingPlayerInfo, event)
                                }
                            }
                            // Set when buffering started before the seek (playing, then buffering,
                            // then seeking, then playing). That buffering is closed here, because
                            // the BUFFERING branch never ran.
                            bufferStartTime?.let {
                                sendDatahubEvent(AviaDataHubEvent.PLAYBACK_BUFFERING_ENDED, trackingPlayerInfo, event)
                                if (trackingPlayerInfo.inAdPod) {
                                    aviaTracking.onAdBufferingEnd(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.AD_BUFFERING_ENDED, trackingPlayerInfo, event)
                                } else {
                                    aviaTracking.onContentBufferingEnd(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.CONTENT_BUFFERING_ENDED, trackingPlayerInfo, event)
                                }
                                bufferStartTime = null
                            }
                            // Covers a seek started while paused (paused, then seeking, then
                            // playing): the resume is reported here.
                            pauseStartTime?.let {
                                if (trackingPlayerInfo.inAdPod) {
                                    aviaTracking.onAdResume(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.AD_PLAYING, trackingPlayerInfo, event)
                                } else {
                                    aviaTracking.onContentResume(trackingPlayerInfo)
                                    sendDatahubEvent(AviaDataHubEvent.CONTENT_PLAYING, trackingPlayerInfo, event)
                                }
                                sendDatahubEvent(AviaDataHubEvent.PLAYBACK_RESUMED, trackingPlayerInfo, event)
                                pauseStartTime = null
                            }
                        }

                        else -> AviaLog.w("IS_PLAYING event received in unexpected state: ${playerState.state}")
                    }
                } else {
                    // Not playing in an active phase changes nothing. Pause and buffering have
                    // their own events.
                    when (playerState.state) {
                        PlayerState.State.SEEKING,
                        PlayerState.State.BUFFERING,
                        PlayerState.State.PAUSED,
                        PlayerState.State.PLAYING -> {
                            // ignore
                        }

                        // Playback can begin without an InitEvent. Not playing while idle moves
                        // the player to loading and, if the resource is still idle, loads it and
                        // reports PLAYBACK_REQUESTED and PLAYBACK_LOADING.
                        PlayerState.State.IDLE -> {
                            playerState.load {
                                if (resourceState.idle) {
                                    resourceState.load {
                                        aviaTracking.onResourceLoad(trackingPlayerInfo)
                                        sendDatahubEvent(
                                            AviaDataHubEvent.PLAYBACK_REQUESTED,
                                            trackingPlayerInfo,
                                            event,
                                            customProps = event.customProps
                                        )
                                        sendDatahubEvent(AviaDataHubEvent.PLAYBACK_LOADING, trackingPlayerInfo, event)
                                    }
                                }
                            }
                        }

                        else -> AviaLog.w("Unexpected player state: ${playerState.state} (isPlaying == false)")
                    }
                }
                // Outside ad pods, every IsPlayingEvent updates the content play span. It opens
                // when content has started and the player is playing; in every other case the span
                // is closed. Ad pod events leave the span unchanged.
                if (!trackingPlayerInfo.inAdPod) {
                    if (isPlaying && contentState.started) {
                        contentPlaying()
                    } else {
                        contentStopped()
                    }
                }
            }

            is PlaybackStateChangedEvent -> {
                // Playback state codes from ExoPlayer are tracked only as far as the player phase
                // is concerned; no tracking callback or DataHub event is sent.
                when (event.data) {
                    ExoPlayer.STATE_BUFFERING -> {
                        if (playerState.state == PlayerState.State.IDLE) {
                            // Buffering reported by the player while idle moves the phase to
                            // loading without sending load callbacks.
                            playerState.load()
                        }
                    }
                    ExoPlayer.STATE_READY -> {

                    }
                    ExoPlayer.STATE_ENDED -> {
                        // Ended and idle reset only the player phase. The chunk states stay as
                        // they are until DoneEvent.
                        playerState.reset()
                    }
                    ExoPlayer.STATE_IDLE -> {
                        playerState.reset()
                    }
                }
            }

            is ProgressEvent -> {
                // Progress goes to the ad when the ad has started, and otherwise to content, even
                // when the snapshot is in an ad pod; that case is logged at info level. Only ad
                // progress sends a DataHub event.
                if (adState.started) {
                    aviaTracking.onAdProgress(trackingPlayerInfo)
                    sendDatahubEvent(AviaDataHubEvent.AD_PROGRESS, trackingPlayerInfo, event)
                } else {
                    if (trackingPlayerInfo.inAdPod) {
                        AviaLog.i("ProgressEvent received with adPodInfo but adState is not started")
                    }
                    aviaTracking.onContentProgress(trackingPlayerInfo)
                }
                // Checked on every progress event: a rate of 25.0 after null fires a change,
                // another 25.0 does not, and 50.0 fires again.
                val currentFrameRate = trackingPlayerInfo.frameRate
                if (currentFrameRate != null) {
                    if (lastFrameRate != currentFrameRate) {
                        // frame rate has changed
                        aviaTracking.onFrameRateChanged(trackingPlayerInfo)
                        sendDatahubEvent(AviaDataHubEvent.FRAME_RATE_CHANGED, trackingPlayerInfo, event)
                        lastFrameRate = currentFrameRate
                    }
                }
            }

            is ResumeEvent -> {
                // ignore
            }

            is SeekStartEvent -> {
                // Seeking is accepted from playing, paused or buffering. The timestamp is set
                // first so that the BUFFERING resume branch can report the seek end.
                if (playerState.playing || playerState.paused || playerState.buffering) {
                    seekStartTime = AviaTime.now()
                    playerState.seek {
                        sendDatahubEvent(AviaDataHubEvent.PLAYBACK_SEEK_STARTED, trackingPlayerInfo, event)
                        if (trackingPlayerInfo.inAdPod) {
                            aviaTracking.onAdSeekStart(trackingPlayerInfo)
                            sendDatahubEvent(AviaDataHubEvent.AD_SEEK_STARTED, trackingPlayerInfo, event)
                        } else {
                            aviaTracking.onContentSeekStart(trackingPlayerInfo)
                            sendDatahubEvent(AviaDataHubEvent.CONTENT_SEEK_STARTED, trackingPlayerInfo, event)
                        }
                    }
                }
            }

            is TickerEvent -> {
                // Periodic tick, forwarded with the current snapshot.
                aviaTracking.onTicker(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.TICKER, trackingPlayerInfo, event)
            }

            is AudioTrackSwitchedEvent -> {
                // The newly selected audio track is read by tracking from the snapshot.
                aviaTracking.onAudioTrackChanged(trackingPlayerInfo)
                sendDatahubEvent(AviaDataHubEvent.AUDIO_TRACK_CHANGED, trackingPlayerInfo, event)
            }

            is CustomEvent -> {
                // The DataHub name and category default to fixed values and are replaced by String
                // entries "eventName" and "eventCategory" in the event data. Entries of any other
                // type are ignored.
                aviaTracking.onCustomEvent(trackingPlayerInfo, event.data, event.customProps)
                var eventName = "custom_event"
                var eventCategory  = "playback_content"
                (event.data?.get("eventName") as? String)?.let {
                    eventName = it
                }
                (event.data?.get("eventCategory") as? String)?.let {
                    eventCategory = it
                }
                // Free-form names bypass the enum-based local helper and go straight to the string
                // overload.
                sendDatahubEvent(eventName, eventCategory, eventPlayerData, trackingPlayerInfo, event.customProps, null, event.playerInfo)
            }

            else -> {
                // unhandled event type
                AviaLog.e("this ain't good! ${event.topic}")
            }
        }
    }

    // Topic names are given as the simple class names of the events onEvent handles; keep this
    // list in step with the when above.
    override fun topics(): List<String> {
        return listOf(
            "AdClickEvent",
            "AdEndEvent",
            "AdErrorEvent",
            "AdLoadEvent",
            "AdPodCuePointsReadyEvent",
            "AdPodEndEvent",
            "AdPodStartEvent",
            "AdQuartileFirstEvent",
            "AdQuartileSecondEvent",
            "AdQuartileThirdEvent",
            "AdSkipEvent",
            "AdSqueezeBackEndEvent",
            "AdSqueezeBackPodEndEvent",
            "AdSqueezeBackPodStartEvent",
            "AdSqueezeBackStartEvent",
            "AdStartEvent",
            "AdTapEvent",
            "AudioTrackSwitchedEvent",
            "BackgroundEvent",
            "BitrateSwitchAudioEvent",
            "BitrateSwitchVideoEvent",
            "CdnDataEvent",
            "ContentEndEvent",
            "ContentStartEvent",
            "CustomEvent",
            "DoneEvent",
            "DurationReadyEvent",
            "ErrorCriticalEvent",
            "ErrorNonCriticalEvent",
            "ForegroundEvent",
            "Id3DataEvent",
            "InitEvent",
            "IsPlayingEvent",
            "LiveEdgeChangeEvent",
            "LiveToVodEvent",
            "LoadEndEvent",
            "LoadStartEvent",
            "MultiviewTileChangedEvent",
            "PauseEvent",
            "PlaybackStateChangedEvent",
            "ProgressEvent",
            "ResumeEvent",
            "SeekStartEvent",
            "StateChangeEvent",
            "TickerEvent",
        )
    }

    // A when expression without else: every AviaAdPodType value needs a mapping here, or
    // compilation fails.
    private fun AviaAdPod.getTrackingAdPodType(): TrackingAdPodInfo.Type {
        return when (this.type) {
            AviaAdPodType.PRE -> TrackingAdPodInfo.Type.PRE_ROLL
            AviaAdPodType.MID -> TrackingAdPodInfo.Type.MID_ROLL
            AviaAdPodType.POST -> TrackingAdPodInfo.Type.POST_ROLL
        }
    }

    // Same rule as for pod types: each AviaAdType value, including the HYLDA variants, maps to the
    // type of the same name.
    private fun AviaAd.getTrackingAdType() = when (this.type) {
        AviaAdType.PRE -> TrackingAdInfo.Type.PRE_ROLL
        AviaAdType.MID -> TrackingAdInfo.Type.MID_ROLL
        AviaAdType.POST -> TrackingAdInfo.Type.POST_ROLL
        AviaAdType.HYLDAMIDROLL -> TrackingAdInfo.Type.HYLDAMIDROLL
        AviaAdType.HYLDALBAR -> TrackingAdInfo.Type.HYLDALBAR
        AviaAdType.HYLDADOUBLEBOX -> TrackingAdInfo.Type.HYLDADOUBLEBOX
    }

    // A negative content position is reported as null, so -1 becomes no position, while 0 and
    // above pass through. Title, URI and the other values are taken from the player info as they
    // are.
    private fun AviaPlayerInfo.getTrackingContentInfo(): TrackingContentInfo {
        return TrackingContentInfo(
            position = if (contentPosition < 0L) null else contentPosition,
            duration = contentDuration,
            title = resourceConfiguration?.title,
            uri = resourceConfiguration?.uri,
            bufferSize = bufferSize,
            bufferPosition = bufferedPosition
        )
    }

    // Null when no ad pod is active, which ProgressEvent and AdPodStartEvent treat as not being in
    // an ad pod.
    private fun AviaPlayerInfo.getTrackingAdPodInfo(): TrackingAdPodInfo? {
        return adPod?.let {
            TrackingAdPodInfo(it.index, it.adCount, it.getTrackingAdPodType())
        }
    }

    // Null when no ad is set. A negative ad position becomes null, and the index is narrowed to
    // Int.
    private fun AviaPlayerInfo.getTrackingAdInfo(): TrackingAdInfo? {
        return ad?.let {
            TrackingAdInfo(
                index = it.index.toInt(),
                position = if (adPosition < 0L) null else adPosition,
                duration = it.duration,
                id = it.adId,
                title = it.title,
                clickUrl = it.clickThroughUri,
                system = it.adSystem,
                type = it.getTrackingAdType()
            )
        }
    }

    // Completed means a positive duration that the position has reached. Null or negative values
    // count as 0. For example, position 30000 with duration 30000 is true, position 29000 with
    // duration 30000 is false, and duration 0 is always false because the range starts at 1.
    private fun TrackingPlayerInfo.getAdCompleted(): Boolean {
        adInfo?.let {
            val position = (it.position ?: 0L).coerceAtLeast(0L)
            val duration = (it.duration ?: 0L).coerceAtLeast(0L)
            return duration in 1..position
        }
        return false
    }

    // Flattens the player info into the snapshot passed to every callback. A missing frame size
    // gives 0 by 0, inAdPod is taken from isSsai, and contentPlaybackElapsed includes the span
    // still open.
    private fun AviaPlayerInfo.getTrackingPlayerInfo(): TrackingPlayerInfo {
        val trackingContentInfo = getTrackingContentInfo()
        val trackingAdPodInfo = getTrackingAdPodInfo()
        val trackingAdInfo = getTrackingAdInfo()

        return TrackingPlayerInfo(
            contentInfo = trackingContentInfo,
            adPodInfo = trackingAdPodInfo,
            adInfo = trackingAdInfo,
            viewInfo = VideoViewInfo(frameSize?.width?.toInt() ?: 0, frameSize?.height?.toInt() ?: 0),
            hdr = isHdr,
            adBreakCount = adPods?.size,
            audioBitrate = audioFormat?.bitrate,
            videoBitrate = videoFormat?.bitrate,
            frameRate = frameRate.toFloat(),
            cdnName = cdn,
            drm = resourceConfiguration?.drmType,
            contentType = resourceConfiguration?.contentType,
            playerName = AbstractAviaPlayer.getPlayerName(),
            playerVersion = AbstractAviaPlayer.getPlayerVersion(),
            inAdPod = isSsai,
            isChildProtection = resourceConfiguration?.isChildProtection == true,
            playerSessionId = resourceConfiguration?.playerSessionId,
            contentPlaybackElapsed = contentPlaybackElapsed,
        )
    }

    // A present error keeps its code, name and description and gets a new Exception when it has
    // none. A null error is replaced by a GeneralError and always marked critical, whatever flag
    // is passed.
    private fun AviaError?.errorInfo(critical: Boolean = false) = this?.let {
        TrackingErrorInfo(
            code = code,
            name = name,
            description = description,
            exception = exception ?: Exception(),
            critical = critical
        )
    } ?: run {
        val it = AviaError.GeneralError("")
        TrackingErrorInfo(
            code = it.code,
            name = it.name,
            critical = true
        )
    }
    // Sends one DataHub event. Null values are dropped from the playback data, because the map
    // handed on holds only non-null values. The ad break and ad payloads are derived from the
    // player info and are null when there is no player info.
    private fun sendDatahubEvent(
        eventName: String,
        eventCategory: String,
        eventPlayerData: Map<String, Any?>,
        trackingPlayerInfo: TrackingPlayerInfo,
        customProps: Map<String, Any?>? = null,
        errorInfo: TrackingErrorInfo? = null,
        aviaPlayerInfo: AviaPlayerInfo? = null
    ) {
        // Both the flag and the connector are checked, because the connector is a constructor
        // parameter and can be passed in independently of the flag.
        if (aviaTracking.enableDataHubForVideoTracking && aviaDataHubConnector != null) {
            val dataMap = mutableMapOf<String, Any>()
            eventPlayerData.forEach { (key, value) ->
                value?.let { notNullValue ->
                    dataMap[key] = notNullValue
                }
            }
            aviaDataHubConnector.handleEvent(
                eventType = eventName,
                eventCategory = eventCategory,
                playbackData = dataMap,
                trackingPlayerInfo = trackingPlayerInfo,
                trackingErrorInfo = errorInfo,
                customProps = customProps,
                dataHubAdBreak = aviaPlayerInfo?.toDataHubAdBreakPayloadOrNull(),
                dataHubAd = aviaPlayerInfo?.toDataHubAdPayloadOrNull()
            )
        }
    }


}
