/*
 * Defines the common base for every player event: each subclass supplies its topic string through
 * the Event interface and may carry a typed payload. The base also holds optional custom
 * properties and player context fields that a sender can fill in after creating the event. Because
 * the class is sealed, all subclasses must live in this package and module, so the set of event
 * types is closed. The companion gathers the known topics into one list, so topics can be
 * enumerated without creating any event instance.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.common.event.Event
import com.zalravio.android.avia.player.dao.AviaPlayerInfo
import com.zalravio.android.avia.player.dao.error.AviaError
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

sealed class AviaEvent<T> @JvmOverloads constructor(var data: T? = null, var customProps: Map<String, Any>? = null) : Event {
    /**
     * These context fields are not constructor parameters, so they stay null (and preview stays
     * false) until a sender assigns them after construction.
     */
    var playerInfo: AviaPlayerInfo? = null
    var resourceConfiguration: AviaBaseResourceConfiguration? = null
    var error: AviaError? = null
    var preview: Boolean = false

    /**
     * Reads the subclass's topic, so the printed form names the concrete event; data and
     * customProps print as null when they were never given.
     */
    override fun toString(): String =
        "AviaEvent(topic=$topic, data=$data, playerInfo=$playerInfo, resourceConfiguration=$resourceConfiguration, " +
            "error=$error, preview=$preview, customProps=$customProps)"

    companion object {
        /** Topics of all known events. */
        @JvmField
        val allTopics: List<String> =
            listOf(
                AdClickEvent.TOPIC,
                AdEndEvent.TOPIC,
                AdErrorEvent.TOPIC,
                AdFetchDataEvent.TOPIC,
                AdFetchErrorEvent.TOPIC,
                AdLoadEvent.TOPIC,
                AdOverlayCollapseEvent.TOPIC,
                AdOverlayDataEvent.TOPIC,
                AdOverlayEndEvent.TOPIC,
                AdOverlayEngagedEvent.TOPIC,
                AdOverlayExpandEvent.TOPIC,
                AdOverlayReadyEvent.TOPIC,
                AdOverlayStartEvent.TOPIC,
                AdOverlayVideoEndEvent.TOPIC,
                AdPeriodEndEvent.TOPIC,
                AdPeriodStartEvent.TOPIC,
                AdPodCuePointsReadyEvent.TOPIC,
                AdPodEndEvent.TOPIC,
                AdPodStartEvent.TOPIC,
                AdQuartileFirstEvent.TOPIC,
                AdQuartileSecondEvent.TOPIC,
                AdQuartileThirdEvent.TOPIC,
                AdSkipEvent.TOPIC,
                AdSkippableStateChangeEvent.TOPIC,
                AdSqueezeBackEndEvent.TOPIC,
                AdSqueezeBackPodEndEvent.TOPIC,
                AdSqueezeBackPodStartEvent.TOPIC,
                AdSqueezeBackStartEvent.TOPIC,
                AdStartEvent.TOPIC,
                AdTapEvent.TOPIC,
                AdTrackingEvent.TOPIC,
                AudioTrackSwitchedEvent.TOPIC,
                AutoPlayEvent.TOPIC,
                AutoReloadEvent.TOPIC,
                BackgroundEvent.TOPIC,
                BasePlayerEndEvent.TOPIC,
                BasePlayerStartEvent.TOPIC,
                BitrateSwitchAudioEvent.TOPIC,
                BitrateSwitchCombinedEvent.topic,
                BitrateSwitchVideoEvent.TOPIC,
                CaptionDataEvent.TOPIC,
                CdnDataEvent.TOPIC,
                ClipEndEvent.TOPIC,
                ClipStartEvent.TOPIC,
                ConnectionDataEvent.TOPIC,
                ContentEndEvent.TOPIC,
                ContentStartEvent.TOPIC,
                CustomEvent.TOPIC,
                DoneEvent.TOPIC,
                DurationReadyEvent.TOPIC,
                ErrorCriticalEvent.TOPIC,
                ErrorNonCriticalEvent.TOPIC,
                ForegroundEvent.TOPIC,
                Id3DataEvent.TOPIC,
                Id3MetadataEvent.TOPIC,
                InitEvent.TOPIC,
                InternalPlayerEndEvent.TOPIC,
                IsPlayingEvent.TOPIC,
                LiveEdgeChangeEvent.TOPIC,
                LiveToVodEvent.TOPIC,
                LoadEndEvent.TOPIC,
                LoadFirstFrameEvent.TOPIC,
                LoadStartEvent.TOPIC,
                ManifestUpdateEvent.TOPIC,
                MultiviewTileChangedEvent.TOPIC,
                PauseEvent.TOPIC,
                PlaybackParametersChangedEvent.TOPIC,
                PlaybackStateChangedEvent.TOPIC,
                PlayEvent.TOPIC,
                PositionDiscontinuityEvent.TOPIC,
                ProgressEvent.TOPIC,
                ResetDrmEvent.TOPIC,
                ResetUriEvent.TOPIC,
                ResourceProviderEndEvent.TOPIC,
                ResourceProviderStartEvent.TOPIC,
                ResumeEvent.TOPIC,
                SeekEndEvent.TOPIC,
                SeekStartEvent.TOPIC,
                StateChangeEvent.TOPIC,
                SurfaceSizeChangedEvent.TOPIC,
                ThumbnailDataEvent.TOPIC,
                ThumbnailEndEvent.TOPIC,
                ThumbnailErrorEvent.TOPIC,
                ThumbnailReadyEvent.TOPIC,
                ThumbnailStartEvent.TOPIC,
                TickerEvent.TOPIC,
                TimelineChangedEvent.TOPIC,
                TracksChangedEvent.TOPIC,
                TracksReadyEvent.TOPIC,
                UriLoadEndEvent.TOPIC,
                UriLoadStartEvent.TOPIC,
                VideoSizeDataEvent.TOPIC,
                VideoViewChangedEvent.TOPIC,
                VolumeEvent.TOPIC,
            )
    }
}
