package com.zalravio.android.avia.player.player.core

import android.net.Uri
import android.view.View

import com.zalravio.android.avia.common.dao.AviaID3
import com.zalravio.android.avia.common.event.EventBus
import com.zalravio.android.avia.common.model.MultiviewTileChange
import com.zalravio.android.avia.player.dao.AviaConnectionState
import com.zalravio.android.avia.player.dao.AviaFormat
import com.zalravio.android.avia.player.dao.AviaFrameSize
import com.zalravio.android.avia.player.dao.AviaPlaybackParameters
import com.zalravio.android.avia.player.dao.AviaPlaybackTimeline
import com.zalravio.android.avia.player.dao.AviaPositionDiscontinuity
import com.zalravio.android.avia.player.dao.AviaThumbnail
import com.zalravio.android.avia.player.dao.AviaTrackSelection
import com.zalravio.android.avia.player.dao.ad.AviaAd
import com.zalravio.android.avia.player.dao.ad.AviaAdPod
import com.zalravio.android.avia.player.dao.ad.AviaAdTracking
import com.zalravio.android.avia.player.dao.error.AviaError
import com.zalravio.android.avia.player.event.AdClickEvent
import com.zalravio.android.avia.player.event.AdEndEvent
import com.zalravio.android.avia.player.event.AdErrorEvent
import com.zalravio.android.avia.player.event.AdFetchDataEvent
import com.zalravio.android.avia.player.event.AdFetchErrorEvent
import com.zalravio.android.avia.player.event.AdLoadEvent
import com.zalravio.android.avia.player.event.AdOverlayCollapseEvent
import com.zalravio.android.avia.player.event.AdOverlayDataEvent
import com.zalravio.android.avia.player.event.AdOverlayEndEvent
import com.zalravio.android.avia.player.event.AdOverlayEngagedEvent
import com.zalravio.android.avia.player.event.AdOverlayExpandEvent
import com.zalravio.android.avia.player.event.AdOverlayReadyEvent
import com.zalravio.android.avia.player.event.AdOverlayStartEvent
import com.zalravio.android.avia.player.event.AdOverlayVideoEndEvent
import com.zalravio.android.avia.player.event.AdPeriodEndEvent
import com.zalravio.android.avia.player.event.AdPeriodStartEvent
import com.zalravio.android.avia.player.event.AdPodCuePointsReadyEvent
import com.zalravio.android.avia.player.event.AdPodEndEvent
import com.zalravio.android.avia.player.event.AdPodStartEvent
import com.zalravio.android.avia.player.event.AdQuartileFirstEvent
import com.zalravio.android.avia.player.event.AdQuartileSecondEvent
import com.zalravio.android.avia.player.event.AdQuartileThirdEvent
import com.zalravio.android.avia.player.event.AdSkipEvent
import com.zalravio.android.avia.player.event.AdSkippableStateChangeEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackEndEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackPodEndEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackPodStartEvent
import com.zalravio.android.avia.player.event.AdSqueezeBackStartEvent
import com.zalravio.android.avia.player.event.AdStartEvent
import com.zalravio.android.avia.player.event.AdTapEvent
import com.zalravio.android.avia.player.event.AdTrackingEvent
import com.zalravio.android.avia.player.event.AudioTrackSwitchedEvent
import com.zalravio.android.avia.player.event.AutoPlayEvent
import com.zalravio.android.avia.player.event.AutoReloadEvent
import com.zalravio.android.avia.player.event.AviaEvent
import com.zalravio.android.avia.player.event.BackgroundEvent
import com.zalravio.android.avia.player.event.BasePlayerEndEvent
import com.zalravio.android.avia.player.event.BasePlayerStartEvent
import com.zalravio.android.avia.player.event.BitrateSwitchAudioEvent
import com.zalravio.android.avia.player.event.BitrateSwitchVideoEvent
import com.zalravio.android.avia.player.event.CdnDataEvent
import com.zalravio.android.avia.player.event.ClipEndEvent
import com.zalravio.android.avia.player.event.ClipStartEvent
import com.zalravio.android.avia.player.event.ConnectionDataEvent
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
import com.zalravio.android.avia.player.event.InternalPlayerEndEvent
import com.zalravio.android.avia.player.event.IsPlayingEvent
import com.zalravio.android.avia.player.event.LiveEdgeChangeEvent
import com.zalravio.android.avia.player.event.LiveToVodEvent
import com.zalravio.android.avia.player.event.LoadEndEvent
import com.zalravio.android.avia.player.event.LoadFirstFrameEvent
import com.zalravio.android.avia.player.event.LoadStartEvent
import com.zalravio.android.avia.player.event.ManifestUpdateEvent
import com.zalravio.android.avia.player.event.MultiviewTileChangedEvent
import com.zalravio.android.avia.player.event.PauseEvent
import com.zalravio.android.avia.player.event.PlayEvent
import com.zalravio.android.avia.player.event.PlaybackParametersChangedEvent
import com.zalravio.android.avia.player.event.PositionDiscontinuityEvent
import com.zalravio.android.avia.player.event.ProgressEvent
import com.zalravio.android.avia.player.event.ResetDrmEvent
import com.zalravio.android.avia.player.event.ResetUriEvent
import com.zalravio.android.avia.player.event.ResourceProviderEndEvent
import com.zalravio.android.avia.player.event.ResourceProviderStartEvent
import com.zalravio.android.avia.player.event.ResumeEvent
import com.zalravio.android.avia.player.event.SeekEndEvent
import com.zalravio.android.avia.player.event.SeekStartEvent
import com.zalravio.android.avia.player.event.StateChangeEvent
import com.zalravio.android.avia.player.event.SurfaceSizeChangedEvent
import com.zalravio.android.avia.player.event.ThumbnailDataEvent
import com.zalravio.android.avia.player.event.ThumbnailEndEvent
import com.zalravio.android.avia.player.event.ThumbnailErrorEvent
import com.zalravio.android.avia.player.event.ThumbnailReadyEvent
import com.zalravio.android.avia.player.event.ThumbnailStartEvent
import com.zalravio.android.avia.player.event.TickerEvent
import com.zalravio.android.avia.player.event.TimelineChangedEvent
import com.zalravio.android.avia.player.event.TracksChangedEvent
import com.zalravio.android.avia.player.event.TracksReadyEvent
import com.zalravio.android.avia.player.event.UriLoadEndEvent
import com.zalravio.android.avia.player.event.UriLoadStartEvent
import com.zalravio.android.avia.player.event.VideoSizeDataEvent
import com.zalravio.android.avia.player.event.VideoViewChangedEvent
import com.zalravio.android.avia.player.event.VolumeEvent
import com.zalravio.android.avia.player.player.extension.dao.AviaVastBaseNode
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

/**
 * Each helper below builds one new event from its arguments and passes it to postEvent exactly
 * once. No helper validates, filters or de-duplicates, so repeated calls with equal arguments post
 * repeated events. The suppression stops the lint hint that these public helpers could be private;
 * making them private would hide them from every caller outside this class.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class AbstractEventPoster {

    /**
     * None of the helpers here read this bus; they post only through postEvent.
     */
    abstract val eventBus: EventBus<AviaEvent<*>>

    /**
     * Every helper below goes through this one method, so overriding it changes threading,
     * ordering and routing for all of them. No helper catches, so anything it throws reaches the
     * helper's caller.
     */
    abstract fun postEvent(event: AviaEvent<*>)

    /**
     * Triggered on an ad tracking event.
     *
     * @param adTrackingData [AviaAdTracking] The tracked data on the current ad.
     * @see [AdTrackingEvent](AdTrackingEvent)
     */
    fun postAdTracking(adTrackingData: AviaAdTracking) {
        // The tracking data is forwarded unchanged; nothing here checks that an ad is currently
        // playing.
        postEvent(AdTrackingEvent(adTrackingData))
    }

    /**
     * Triggers when an updated manifest is available.
     *
     * @see [ManifestUpdateEvent](ManifestUpdateEvent)
     */
    fun postManifestUpdate() {
        postEvent(ManifestUpdateEvent())
    }

    /**
     * Triggers when there is a state change in the player.
     *
     * @param data
     * @see [StateChangeEvent](StateChangeEvent)
     */
    fun postStateChange(data: StateChangeEvent.State) {
        // Posted on every call, even when the state equals the previous one, because no last state
        // is kept here.
        postEvent(StateChangeEvent(data))
    }

    /**
     * Triggers when an ad is clicked
     *
     * @param ad [AviaAd] The current ad.
     * @see [AdClickEvent](AdClickEvent)
     */
    fun postAdClick(ad: AviaAd) {
        postEvent(AdClickEvent(ad))
    }

    /**
     * Triggers when an ad has ended.
     *
     * @param ad [AviaAd]
     * @see [AdEndEvent](AdEndEvent)
     */
    fun postAdEnd(ad: AviaAd) {
        postEvent(AdEndEvent(ad))
    }

    /**
     * Triggered when there is an error in the ad.
     *
     * @param ad [AviaAd]
     * @see [AdErrorEvent](AdErrorEvent)
     */
    fun postAdError(ad: AviaAd) {
        postEvent(AdErrorEvent(ad))
    }

    /**
     * Triggered when VAST document was fetched successfully.
     *
     * @param vastBaseNode
     * @see [AdFetchDataEvent](AdFetchDataEvent)
     */
    fun postAdFetchData(vastBaseNode: AviaVastBaseNode) {
        // This is the success counterpart of postAdFetchError; the payload is the parsed VAST node
        // rather than an exception.
        postEvent(AdFetchDataEvent(vastBaseNode))
    }

    /**
     * Triggered when there is an error while fetching ads.
     *
     * @param exception [Exception] The error that occurred.
     * @see [AdFetchErrorEvent](AdFetchErrorEvent)
     */
    fun postAdFetchError(exception: Exception) {
        // The exception is forwarded as given and is not wrapped in an AviaError, so it does not
        // pass through postErrorCritical or postErrorNonCritical.
        postEvent(AdFetchErrorEvent(exception))
    }

    /**
     * Triggered when an ad is loaded.
     *
     * @param time The ad loading time in milliseconds.
     * @see [AdLoadEvent](AdLoadEvent)
     */
    fun postAdLoad(time: Long) {
        // The time is forwarded without a range check, so zero or negative values are posted too.
        postEvent(AdLoadEvent(time))
    }

    /**
     * Passes data for the rich media overlay.
     *
     * @param data [String] Overlay data.
     * @see [AdOverlayDataEvent](AdOverlayDataEvent)
     */
    fun postAdOverlayData(data: String) {
        // The String is passed through opaquely; it is not parsed or checked here.
        postEvent(AdOverlayDataEvent(data))
    }

    /**
     * Triggered when a rich media overlay has ended.
     *
     * @see [AdOverlayEndEvent](AdOverlayEndEvent)
     */
    fun postAdOverlayEnd() {
        postEvent(AdOverlayEndEvent())
    }

    /**
     * Triggered when the user has engaged the rich media overlay.
     *
     * @see [AdOverlayEngagedEvent](AdOverlayEngagedEvent)
     */
    fun postAdOverlayEngaged() {
        postEvent(AdOverlayEngagedEvent())
    }

    /**
     * Triggered when the rich media overlay is ready.
     *
     * @see [AdOverlayReadyEvent](AdOverlayReadyEvent)
     */
    fun postAdOverlayReady() {
        postEvent(AdOverlayReadyEvent())
    }

    /**
     * Triggered when a rich media overlay has started.
     *
     * @param data [String]
     * @see [AdOverlayStartEvent](AdOverlayStartEvent)
     */
    fun postAdOverlayStart(data: String) {
        // As with postAdOverlayData, the String is passed through without parsing.
        postEvent(AdOverlayStartEvent(data))
    }

    /**
     * Triggered when a rich media overlay has been expanded.
     *
     * @see [AdOverlayExpandEvent](AdOverlayExpandEvent)
     */
    fun postAdOverlayExpand() {
        postEvent(AdOverlayExpandEvent())
    }

    /**
     * Triggered when a rich media overlay has been collapsed.
     *
     * @see [AdOverlayCollapseEvent](AdOverlayCollapseEvent)
     */
    fun postAdOverlayCollapse() {
        postEvent(AdOverlayCollapseEvent())
    }

    /**
     * Triggered when the overlay video playback has reached end.
     *
     * @see [AdOverlayVideoEndEvent](AdOverlayVideoEndEvent)
     */
    fun postAdOverlayVideoEnd() {
        postEvent(AdOverlayVideoEndEvent())
    }

    /**
     * Triggered when the player enters a period of ads.
     *
     * @see [AdPeriodStartEvent](AdPeriodStartEvent)
     */
    fun postAdPeriodStart() {
        postEvent(AdPeriodStartEvent())
    }

    /**
     * Triggered when a player exits a period of ads.
     *
     * @see [AdPeriodEndEvent](AdPeriodEndEvent)
     */
    fun postAdPeriodEnd() {
        postEvent(AdPeriodEndEvent())
    }

    /**
     * Triggered when cue points are ready.
     *
     * @param adPods
     * @see [AdPodCuePointsReadyEvent](AdPodCuePointsReadyEvent)
     */
    fun postAdPodCuePointsReady(adPods: List<AviaAdPod>) {
        // An empty list still produces an event, so subscribers can receive cue points ready with
        // no pods.
        postEvent(AdPodCuePointsReadyEvent(adPods))
    }

    /**
     * Triggered when a player exits a pod of ads.
     *
     * @param adPod [AviaAdPod]
     * @see [AdPodEndEvent](AdPodEndEvent)
     */
    fun postAdPodEnd(adPod: AviaAdPod) {
        // Start and end are independent calls. Nothing here pairs them, so an end without a
        // matching start still posts.
        postEvent(AdPodEndEvent(adPod))
    }

    /**
     * Triggered when a player enters a pod of ads.
     *
     * @param adPod [AviaAdPod]
     * @see [AdPodStartEvent](AdPodStartEvent)
     */
    fun postAdPodStart(adPod: AviaAdPod) {
        postEvent(AdPodStartEvent(adPod))
    }

    /**
     * Triggered when the first quartile is reached in the ad.
     *
     * @param ad [AviaAd]
     * @see [AdQuartileFirstEvent](AdQuartileFirstEvent)
     */
    fun postAdQuartileFirst(ad: AviaAd) {
        // There is one helper per quartile, matching AdQuartile FIRST, SECOND and THIRD. No helper
        // here covers completion.
        postEvent(AdQuartileFirstEvent(ad))
    }

    /**
     * Triggered when the second quartile is reached in the ad.
     *
     * @param ad [AviaAd]
     * @see [AdQuartileSecondEvent](AdQuartileSecondEvent)
     */
    fun postAdQuartileSecond(ad: AviaAd) {
        postEvent(AdQuartileSecondEvent(ad))
    }

    /**
     * Triggered when the third quartile is reached in the ad.
     *
     * @param ad [AviaAd]
     * @see [AdQuartileThirdEvent](AdQuartileThirdEvent)
     */
    fun postAdQuartileThird(ad: AviaAd) {
        postEvent(AdQuartileThirdEvent(ad))
    }

    /**
     * Triggered when the ad has been skipped.
     *
     * @param ad [AviaAd]
     * @see [AdSkipEvent](AdSkipEvent)
     */
    fun postAdSkip(ad: AviaAd) {
        postEvent(AdSkipEvent(ad))
    }

    /**
     * Triggered when the skippable state of an ad changes.
     *
     * @see [AdSkippableStateChangeEvent](AdSkippableStateChangeEvent)
     */
    fun postAdSkippableStateChange() {
        // This event carries no payload; the new skippable state is not attached.
        postEvent(AdSkippableStateChangeEvent())
    }

    /**
     * Triggered when the squeeze-back ad should finish.
     *
     * @param ad [AviaAd]
     * @see [AdSqueezeBackEndEvent](AdSqueezeBackEndEvent)
     */
    fun postAdSqueezeBackEnd(ad: AviaAd) {
        // Squeeze-back ad events are separate from the regular postAdStart and postAdEnd calls;
        // neither pair triggers the other.
        postEvent(AdSqueezeBackEndEvent(ad))
    }

    /**
     * Triggered when the player exits a pod of squeeze-back ads.
     *
     * @param adPod [AviaAdPod]
     * @see [AdSqueezeBackPodEndEvent](AdSqueezeBackPodEndEvent)
     */
    fun postAdSqueezeBackPodEnd(adPod: AviaAdPod) {
        // As with regular pods, start and end are not paired or checked here.
        postEvent(AdSqueezeBackPodEndEvent(adPod))
    }

    /**
     * Triggered when a player enters a pod of squeeze-back ads.
     *
     * @param adPod [AviaAdPod]
     * @see [AdSqueezeBackPodStartEvent](AdSqueezeBackPodStartEvent)
     */
    fun postAdSqueezeBackPodStart(adPod: AviaAdPod) {
        postEvent(AdSqueezeBackPodStartEvent(adPod))
    }

    /**
     * Triggered when the squeeze-back ad should start.
     *
     * @param ad [AviaAd]
     * @see [AdSqueezeBackStartEvent](AdSqueezeBackStartEvent)
     */
    fun postAdSqueezeBackStart(ad: AviaAd) {
        postEvent(AdSqueezeBackStartEvent(ad))
    }

    /**
     * Triggered when a new ad is started.
     *
     * @param ad [AviaAd]
     * @see [AdStartEvent](AdStartEvent)
     */
    fun postAdStart(ad: AviaAd) {
        postEvent(AdStartEvent(ad))
    }

    /**
     * Triggered when the ad has been tapped.
     *
     * @param ad [AviaAd]
     * @see [AdTapEvent](AdTapEvent)
     */
    fun postAdTap(ad: AviaAd) {
        postEvent(AdTapEvent(ad))
    }

    /**
     * Triggered when audio track switch happens.
     *
     * @see [AudioTrackSwitchedEvent](AudioTrackSwitchedEvent)
     */
    fun postAudioSwitched() {
        postEvent(AudioTrackSwitchedEvent())
    }

    /**
     * Triggered when the auto play state of the player is updated.
     *
     * @param value [Boolean]
     * @see [AutoPlayEvent](AutoPlayEvent)
     */
    fun postAutoPlay(value: Boolean) {
        // Posted for both true and false, and again when the value has not changed.
        postEvent(AutoPlayEvent(value))
    }

    /**
     * Triggered when the player reloads automatically.
     *
     * @see [AutoReloadEvent](AutoReloadEvent)
     */
    fun postAutoReload() {
        postEvent(AutoReloadEvent())
    }

    /**
     * Indicates app is no longer in foreground.
     *
     * @see [BackgroundEvent](BackgroundEvent)
     */
    fun postBackground() {
        postEvent(BackgroundEvent())
    }

    /**
     * Indicates that base player has ended.
     *
     * @param player [AbstractAviaPlayer]
     */
    fun postBasePlayerEnd(player: AbstractAviaPlayer) {
        // The player instance itself is given to the event rather than an identifier.
        postEvent(BasePlayerEndEvent(player))
    }

    /**
     *  Indicates that base player has started and can be used.
     *
     * @param player [AbstractAviaPlayer]
     */
    fun postBasePlayerStart(player: AbstractAviaPlayer) {
        postEvent(BasePlayerStartEvent(player))
    }

    /**
     * Indicates bitrate switch happened on audio.
     *
     * @param value Bitrate.
     * @see [BitrateSwitchAudioEvent](BitrateSwitchAudioEvent)
     */
    fun postBitrateSwitchAudio(value: Long) {
        // The bitrate is forwarded as-is, with no unit conversion or range check, so zero is
        // posted too.
        postEvent(BitrateSwitchAudioEvent(value))
    }

    /**
     * Indicates bitrate switch happened on video.
     *
     * @param value Bitrate.
     * @see [BitrateSwitchVideoEvent](BitrateSwitchVideoEvent)
     */
    fun postBitrateSwitchVideo(value: Long) {
        // The same rules apply as for audio: the value is passed through unchanged.
        postEvent(BitrateSwitchVideoEvent(value))
    }

    /**
     * Indicates current CDN has changed.
     *
     * @param data [String] CDN data.
     * @see [CdnDataEvent](CdnDataEvent)
     */
    fun postCdnData(data: String) {
        postEvent(CdnDataEvent(data))
    }

    /**
     * Indicates end of a clip.
     *
     * @see [ClipEndEvent](ClipEndEvent)
     */
    fun postClipEnd() {
        postEvent(ClipEndEvent())
    }

    /**
     * Indicates start of a clip.
     *
     * @param customProps Custom properties.
     */
    fun postClipStart(customProps: Map<String, Any>?) {
        // customProps may be null and is forwarded as null. Unlike postContentStart there is no
        // default, so Kotlin callers must pass it explicitly.
        postEvent(ClipStartEvent(customProps))
    }

    /**
     * Passes connection data.
     *
     * @param connectionState
     * @see [ConnectionDataEvent](ConnectionDataEvent)
     */
    fun postConnectionData(connectionState: AviaConnectionState) {
        postEvent(ConnectionDataEvent(connectionState))
    }

    /**
     * Indicates end of a content.
     *
     * @see [ContentEndEvent](ContentEndEvent)
     */
    fun postContentEnd() {
        postEvent(ContentEndEvent())
    }

    /**
     * Indicates start of a content.
     *
     * @param customProps
     * @see [ContentStartEvent](ContentStartEvent)
     */
    @JvmOverloads
    fun postContentStart(customProps: Map<String, Any>? = null) {
        // @JvmOverloads adds a no-argument overload for Java callers, which posts with customProps
        // set to null.
        postEvent(ContentStartEvent(customProps))
    }

    /**
     * Indicates custom event.
     *
     * @param data Key value pairs to track event.
     * @param customProps Custom properties.
     */
    fun postCustomEvent(data: Map<String, Any>, customProps: Map<String, Any>?) {
        // data is required but may be empty, and customProps may be null. Neither map is inspected
        // here.
        postEvent(CustomEvent(data, customProps))
    }

    /**
     * Triggered when playback is done.
     *
     * @see [DoneEvent](DoneEvent)
     */
    fun postDone() {
        postEvent(DoneEvent())
    }

    /**
     * Triggers when the duration is known and available.
     *
     * @param time The duration in milliseconds.
     * @see [DurationReadyEvent](DurationReadyEvent)
     */
    fun postDurationReady(time: Long) {
        // There is no guard against a zero or negative duration; the given value is posted
        // unchanged.
        postEvent(DurationReadyEvent(time))
    }

    /**
     * Triggered when a critical error occurs.
     *
     * @param error [AviaError]
     * @see [ErrorCriticalEvent](ErrorCriticalEvent)
     */
    fun postErrorCritical(error: AviaError) {
        // Critical and non-critical errors share the AviaError payload. Severity is set only by
        // which of the two methods the caller chooses.
        postEvent(ErrorCriticalEvent(error))
    }

    /**
     * An abstraction for non-critical errors.
     *
     * @param error [AviaError]
     * @see [ErrorNonCriticalEvent](ErrorNonCriticalEvent)
     */
    fun postErrorNonCritical(error: AviaError) {
        postEvent(ErrorNonCriticalEvent(error))
    }

    /**
     * Indicates that app is now in foreground.
     *
     * @see [ForegroundEvent](ForegroundEvent)
     */
    fun postForeground() {
        postEvent(ForegroundEvent())
    }

    /**
     * Indicates that a new metadata has been picked up.
     *
     * @param data
     * @see [Id3DataEvent](Id3DataEvent)
     */
    fun postId3Data(data: AviaID3<*>) {
        // The ID3 payload is forwarded with its type argument unchecked (star-projected).
        postEvent(Id3DataEvent(data))
    }

    /**
     * Indicates that the configuration has been set up.
     *
     * @param configuration [AviaBaseResourceConfiguration]
     * @see [InitEvent](InitEvent)
     */
    fun postInit(configuration: AviaBaseResourceConfiguration?) {
        // configuration is nullable, and a null value still posts an InitEvent.
        postEvent(InitEvent(configuration))
    }

    /**
     * Indicates that the internal player has ended.
     *
     * @see [InternalPlayerEndEvent](InternalPlayerEndEvent)
     */
    fun postInternalPlayerEnd() {
        postEvent(InternalPlayerEndEvent())
    }

    /**
     * Indicates playback state.
     *
     * @param value [Boolean] True if playback is in play state.
     * @see [IsPlayingEvent](IsPlayingEvent)
     */
    fun postIsPlaying(value: Boolean) {
        // There is no de-duplication: equal consecutive values each post an event.
        postEvent(IsPlayingEvent(value))
    }

    /**
     * Posts live edge change status: true if player currently playing near the live edge in live stream mode; false otherwise.
     *
     * @param data Live edge change status.
     * @see [LiveEdgeChangeEvent](LiveEdgeChangeEvent)
     */
    fun postLiveEdgeChange(data: Boolean) {
        // Posted for both true and false on every call, with no comparison to the previous value.
        postEvent(LiveEdgeChangeEvent(data))
    }

    /**
     * Triggered when the current stream transitions from live to VOD.
     *
     * @param data [String]
     * @see [LiveToVodEvent](LiveToVodEvent)
     */
    fun postLiveToVod(data: String) {
        // The String is forwarded unparsed.
        postEvent(LiveToVodEvent(data))
    }

    /**
     * Triggered when content has finished loading.
     *
     * @see [LoadEndEvent](LoadEndEvent)
     */
    fun postLoadEnd() {
        postEvent(LoadEndEvent())
    }

    /**
     * Triggered when the first frame of content is loaded.
     *
     * @param time The time it took for the first frame of content to play in milliseconds.
     * @see [LoadFirstFrameEvent](LoadFirstFrameEvent)
     */
    fun postLoadFirstFrame(time: Long) {
        // The load time is forwarded without a range check.
        postEvent(LoadFirstFrameEvent(time))
    }

    /**
     * Triggered when content starts loading.
     *
     * @see [LoadStartEvent](LoadStartEvent)
     */
    fun postLoadStart() {
        postEvent(LoadStartEvent())
    }

    /**
     * Indicates multi-view tile status.
     *
     * @see [MultiviewTileChangedEvent](MultiviewTileChangedEvent)
     */
    fun postMultiviewTileChanged(data: MultiviewTileChange) {
        // The tile change object is forwarded unchanged.
        postEvent(MultiviewTileChangedEvent(data))
    }

    /**
     * Triggered when the player is paused.
     *
     * @see [PauseEvent](PauseEvent)
     */
    fun postPause() {
        postEvent(PauseEvent())
    }

    /**
     * Triggered when playback starts.
     *
     * @see [PlayEvent](PlayEvent)
     */
    fun postPlay() {
        postEvent(PlayEvent())
    }

    /**
     * Triggered when playback params of current player are updated.
     *
     * @param data [AviaPlaybackParameters]
     * @see [PlaybackParametersChangedEvent](PlaybackParametersChangedEvent)
     */
    fun postPlaybackParametersChangedEvent(data: AviaPlaybackParameters) {
        // The parameters are forwarded as given; no comparison with the previous parameters is
        // made.
        postEvent(PlaybackParametersChangedEvent(data))
    }

    /**
     * Indicates playback progress.
     *
     * @see [ProgressEvent](ProgressEvent)
     */
    fun postProgress() {
        // No position or duration is attached; this helper supplies none.
        postEvent(ProgressEvent())
    }

    /**
     * Passes position discontinuity data.
     *
     * @param data
     * @see [PositionDiscontinuityEvent](PositionDiscontinuityEvent)
     */
    fun postPositionDiscontinuity(data: AviaPositionDiscontinuity) {
        // The discontinuity data is passed through without inspection.
        postEvent(PositionDiscontinuityEvent(data))
    }

    /**
     * Triggered when new DRM license is passed.
     *
     * @param data New DRM license.
     * @see [ResetDrmEvent](ResetDrmEvent)
     */
    fun postResetDrm(data: String) {
        // The license String is forwarded verbatim, with no format check.
        postEvent(ResetDrmEvent(data))
    }

    /**
     * Triggered when new content url is set.
     *
     * @param data [String]
     * @see [ResetUriEvent](ResetUriEvent)
     */
    fun postResetUri(data: String) {
        // Unlike postUriLoadStart and postUriLoadEnd, this takes a plain String rather than a Uri,
        // and it is not parsed here.
        postEvent(ResetUriEvent(data))
    }

    /**
     * Indicates end of a resource loader.
     *
     * @see [ResourceProviderEndEvent](ResourceProviderEndEvent)
     */
    fun postResourceProviderEnd() {
        postEvent(ResourceProviderEndEvent())
    }

    /**
     * Indicates start of a resource loader.
     *
     * @see [ResourceProviderStartEvent](ResourceProviderStartEvent)
     */
    fun postResourceProviderStart() {
        postEvent(ResourceProviderStartEvent())
    }

    /**
     * Triggered when playback is resumed.
     *
     * @param time The position after resume in milliseconds.
     * @see [ResumeEvent](ResumeEvent)
     */
    fun postResume(time: Long) {
        // The position is forwarded unchecked; it is not compared with the seek or progress state.
        postEvent(ResumeEvent(time))
    }

    /**
     * Indicates end of a seek.
     *
     * @param time
     * @see [SeekEndEvent](SeekEndEvent)
     */
    fun postSeekEnd(time: Long) {
        // Seek start and end are not paired here, and their times are not compared.
        postEvent(SeekEndEvent(time))
    }

    /**
     * Triggered when a seek operation is requested.
     *
     * @param time progress time in milliseconds
     * @see [SeekStartEvent](SeekStartEvent)
     */
    fun postSeekStart(time: Long) {
        // The requested time is forwarded as given, even if negative or beyond the duration.
        postEvent(SeekStartEvent(time))
    }

    /**
     * Indicates that surface size has changed.
     *
     * @param frame [AviaFrameSize] New dimensions.
     * @see [SurfaceSizeChangedEvent](SurfaceSizeChangedEvent)
     */
    fun postSurfaceSizeChanged(frame: AviaFrameSize) {
        // This is distinct from postVideoSizeData, although both carry an AviaFrameSize.
        postEvent(SurfaceSizeChangedEvent(frame))
    }

    /**
     * Triggered when there is a change in timeline.
     *
     * @param timeline [AviaPlaybackTimeline]
     * @see [TimelineChangedEvent](TimelineChangedEvent)
     */
    fun postTimelineChanged(timeline: AviaPlaybackTimeline) {
        postEvent(TimelineChangedEvent(timeline))
    }

    /**
     * Triggered when thumbnail data is available.
     *
     * @param thumbnail
     * @see [ThumbnailDataEvent](ThumbnailDataEvent)
     */
    fun postThumbnailData(thumbnail: AviaThumbnail) {
        postEvent(ThumbnailDataEvent(thumbnail))
    }

    /**
     * Triggered when the player stops using thumbnails.
     *
     * @see [ThumbnailEndEvent](ThumbnailEndEvent)
     */
    fun postThumbnailEnd() {
        postEvent(ThumbnailEndEvent())
    }

    /**
     * Triggered when there is a thumbnails error.
     *
     * @see [ThumbnailErrorEvent](ThumbnailErrorEvent)
     */
    fun postThumbnailError() {
        postEvent(ThumbnailErrorEvent())
    }

    /**
     * Triggered when thumbnails are ready.
     *
     * @param time
     * @see [ThumbnailReadyEvent](ThumbnailReadyEvent)
     */
    fun postThumbnailReady(time: Long) {
        // The time is forwarded without validation.
        postEvent(ThumbnailReadyEvent(time))
    }

    /**
     * Triggered when the player begins using thumbnails.
     *
     * @param data
     * @see [ThumbnailStartEvent](ThumbnailStartEvent)
     */
    fun postThumbnailStart(data: String) {
        // The String is passed through unparsed.
        postEvent(ThumbnailStartEvent(data))
    }

    /**
     * Indicates that ticker has been updated.
     *
     * @see [TickerEvent](TickerEvent)
     */
    fun postTicker() {
        // This event carries no payload.
        postEvent(TickerEvent())
    }

    /**
     * Triggered when the active audio or video or text track has been changed.
     *
     * @param trackType
     * @param format
     * @see [TracksChangedEvent](TracksChangedEvent)
     */
    fun postTracksChanged(
        trackType: AviaTrackSelection.TrackSelectionTypeEnum,
        format: AviaFormat?
    ) {
        // format may be null and is then forwarded as null.
        postEvent(TracksChangedEvent(trackType, format))
    }

    /**
     * Triggered when the player has received the available tracks per track type.
     *
     * @param formats [AviaFormat] lists per track type.
     * @see [TracksReadyEvent](TracksReadyEvent)
     */
    fun postTracksReady(formats: Map<AviaTrackSelection.TrackSelectionTypeEnum, List<AviaFormat>>) {
        // The map is forwarded as given. A track type missing from the map is not filled in with
        // an empty list here.
        postEvent(TracksReadyEvent(formats))
    }

    /**
     * Triggered when loading of a uri has ended.
     *
     * @param uri Manifest or segment url.
     * @see [UriLoadEndEvent](UriLoadEndEvent)
     */
    fun postUriLoadEnd(uri: Uri) {
        // The Uri is forwarded unchanged and may be a manifest or segment address.
        postEvent(UriLoadEndEvent(uri))
    }

    /**
     * Triggered when loading of a uri has started.
     *
     * @param uri Manifest or segment url.
     * @see [UriLoadStartEvent](UriLoadStartEvent)
     */
    fun postUriLoadStart(uri: Uri) {
        // Start and end for a Uri are not matched against each other here.
        postEvent(UriLoadStartEvent(uri))
    }

    /**
     * Dispatches video size data that may have changed during playback.
     *
     * @param frameSize [AviaFrameSize]
     * @see [VideoSizeDataEvent](VideoSizeDataEvent)
     */
    fun postVideoSizeData(frameSize: AviaFrameSize) {
        // Posted on every call, even when the size equals the previous one.
        postEvent(VideoSizeDataEvent(frameSize))
    }

    /**
     * Triggered whenever a new video view is provided.
     *
     * @param videoView [View]
     * @see [VideoViewChangedEvent](VideoViewChangedEvent)
     */
    fun postVideoViewChanged(videoView: View) {
        // The View reference is handed to the event constructor as is.
        postEvent(VideoViewChangedEvent(videoView))
    }

    /**
     * Indicates that volume has been changed.
     *
     * @param value New volume value.
     * @see [VolumeEvent](VolumeEvent)
     */
    fun postVolume(value: Long) {
        // The volume is a Long and is forwarded unclamped; this method does not limit it to any
        // range.
        postEvent(VolumeEvent(value))
    }
}
