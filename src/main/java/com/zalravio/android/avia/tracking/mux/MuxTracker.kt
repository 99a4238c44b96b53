/*
 * Turns the player's tracking callbacks into Mux Data SDK events and keeps the view's metadata
 * current. onResourceLoad builds one MuxStats instance from Snapshot values and starts the view.
 * Later ad, content, seek, buffering, pause and error callbacks each build a Mux event and hand it
 * to playerListener. Every event shares the one playerData object, and customerData is changed in
 * place and then assigned back to muxStats. The cached adPlayingEvent and contentPlayingEvent are
 * sent again when playback continues, and initTime is used up by the first startup or load
 * callback. onResourceEnd sets muxStats to null, so the next load builds a new instance.
 */
package com.zalravio.android.avia.tracking.mux

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.CallSuper
import com.mux.stats.sdk.core.events.InternalErrorEvent
import com.mux.stats.sdk.core.events.playback.AdBreakEndEvent
import com.mux.stats.sdk.core.events.playback.AdBreakStartEvent
import com.mux.stats.sdk.core.events.playback.AdEndedEvent
import com.mux.stats.sdk.core.events.playback.AdFirstQuartileEvent
import com.mux.stats.sdk.core.events.playback.AdMidpointEvent
import com.mux.stats.sdk.core.events.playback.AdPlayEvent
import com.mux.stats.sdk.core.events.playback.AdPlayingEvent
import com.mux.stats.sdk.core.events.playback.AdThirdQuartileEvent
import com.mux.stats.sdk.core.events.playback.EndedEvent
import com.mux.stats.sdk.core.events.playback.ErrorEvent
import com.mux.stats.sdk.core.events.playback.PauseEvent
import com.mux.stats.sdk.core.events.playback.PlayEvent
import com.mux.stats.sdk.core.events.playback.PlayerReadyEvent
import com.mux.stats.sdk.core.events.playback.PlayingEvent
import com.mux.stats.sdk.core.events.playback.RebufferEndEvent
import com.mux.stats.sdk.core.events.playback.RebufferStartEvent
import com.mux.stats.sdk.core.events.playback.RenditionChangeEvent
import com.mux.stats.sdk.core.events.playback.SeekedEvent
import com.mux.stats.sdk.core.events.playback.SeekingEvent
import com.mux.stats.sdk.core.events.playback.ViewInitEvent
import com.mux.stats.sdk.core.model.AdData
import com.mux.stats.sdk.core.model.BandwidthMetricData
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.model.CustomerViewerData
import com.mux.stats.sdk.core.model.PlayerData
import com.mux.stats.sdk.core.model.VideoData
import com.mux.stats.sdk.core.model.ViewerData
import com.mux.stats.sdk.muxstats.MuxStats
import com.zalravio.android.avia.common.util.AviaTime
import com.zalravio.android.avia.tracking.AppInfo
import com.zalravio.android.avia.tracking.Tracker
import com.zalravio.android.avia.tracking.config.Snapshot
import com.zalravio.android.avia.tracking.event.TrackingErrorInfo
import com.zalravio.android.avia.tracking.event.TrackingEventHandler
import com.zalravio.android.avia.tracking.event.TrackingPlayerInfo

import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MuxTracker(
    appContext: Context,
    appInfo: AppInfo,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Tracker(appContext, appInfo, ioDispatcher) {
    /**
     * The same PlayerData instance is passed to every event constructor in this class; pageUrl,
     * playerStartupTime, playerLoadTime and the software fields are written on it in place by the
     * callbacks.
     */
    private val playerData: PlayerData = PlayerData()
    private val viewerData: ViewerData = ViewerData()
    /**
     * Assembled in createMuxStats and then edited by the callbacks; after most edits it is
     * assigned to muxStats.customerData again so the SDK gets the new values.
     */
    private val customerData: CustomerData = CustomerData()
    /**
     * Null until onResourceLoad and null again after onResourceEnd; createMuxStats builds only
     * while it is null, so each loaded resource gets one instance.
     */
    private var muxStats: MuxStats? = null
    private val playerListener = PlayerListener()
    /**
     * Set on resource load and cleared by whichever of onAdStart, onContentStart or onContentLoad
     * runs first, so only that callback records a time. Example: load at 1000 and ad start at 1800
     * gives playerStartupTime 800, and a later content start finds null and does nothing.
     */
    private var initTime: Long? = null
    /**
     * Built in onAdStart and cleared in onAdEnd; while set, it is sent again after an ad seek, on
     * ad resume and on a CDN change.
     */
    private var adPlayingEvent: AdPlayingEvent? = null
    /**
     * Built at each content segment start and sent again on content resume, after a content seek
     * and on a CDN change when no ad event is cached.
     */
    private var contentPlayingEvent: PlayingEvent? = null
    /**
     * Read back from muxStats right after load; stays null if muxStats is null at that point.
     */
    var lastSessionId: String? = null

    /**
     * Unregisters the current instance from playerListener and releases it before the base pause;
     * the muxStats field still holds the released instance afterwards.
     */
    @CallSuper
    override fun pause(snapshot: Snapshot) {
        playerListener.removeListener(muxStats)
        muxStats?.release()

        super.pause(snapshot)
    }

    /**
     * A new MuxStats is built only when the field already holds one, reusing the current
     * customerData and player name; it is registered with playerListener before the base resume
     * runs.
     */
    @CallSuper
    override fun resume(snapshot: Snapshot) {
        if (muxStats != null) {
            muxStats = MuxStats(
                /* player = */ playerListener,
                /* externalPlayerName = */ customerData.customerPlayerData.playerName ?: "",
                /* customData = */ customerData
            )
            playerListener.addListener(muxStats)
        }

        super.resume(snapshot)
    }

    /**
     * initTime must be set before createMuxStats, because createCustomerPlayerData copies it into
     * playerInitTime; muxStats must exist before the three start events are sent.
     */
    override fun onResourceLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        initTime = AviaTime.now()
        createMuxStats(trackingPlayerInfo, snapshot)
        // start
        playerListener.dispatch(ViewInitEvent(playerData))
        playerListener.dispatch(PlayerReadyEvent(playerData))
        playerListener.dispatch(PlayEvent(playerData))

        lastSessionId = muxStats?.customerData?.customerViewData?.viewSessionId
    }

    /**
     * EndedEvent goes out while the instance is still registered; then it is released, removed and
     * nulled so the next onResourceLoad builds a fresh one.
     */
    override fun onResourceEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.dispatch(EndedEvent(playerData))
        muxStats?.release()
        playerListener.removeListener(muxStats)
        muxStats = null
    }

    /**
     * Ad buffering and content buffering use the same rebuffer helpers.
     */
    override fun onAdBufferingStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendBufferStart()
    }

    override fun onAdBufferingEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendBufferEnd()
    }

    /**
     * Refreshes bitrate, frame rate, size and codec fields, then pushes customerData. It switches
     * pageUrl back to the content URL (ads set it to the ad URL) and sets the duration. Finally it
     * builds and caches the PlayingEvent that resume, seek end and CDN change send again.
     */
    override fun onContentSegmentStart(
        trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot
    ) {
        setPlaybackMetrics(trackingPlayerInfo)
        setVideoMetrics(snapshot)
        muxStats?.customerData = customerData
        playerData.pageUrl = trackingPlayerInfo.contentInfo?.resourceUrl
        playerListener.setDuration(trackingPlayerInfo.contentInfo?.duration)
        contentPlayingEvent = PlayingEvent(playerData)
        playerListener.dispatch(contentPlayingEvent)
    }

    override fun onContentBufferingStart(
        trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot
    ) {
        sendBufferStart()
    }

    override fun onContentBufferingEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendBufferEnd()
    }

    override fun onAdPodStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // An ad pod maps to a Mux ad break; onAdPodEnd closes it.
        playerListener.dispatch(AdBreakStartEvent(playerData))
    }

    override fun onAdSeekStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.dispatch(SeekingEvent(playerData))
    }

    override fun onAdSeekEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.dispatch(SeekedEvent(playerData))
        // Sends the cached AdPlayingEvent after the seek, so the same instance from onAdStart goes
        // out again.
        playerListener.dispatch(adPlayingEvent)
    }

    override fun onContentSeekStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.dispatch(SeekingEvent(playerData))
    }

    override fun onContentSeekEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.dispatch(SeekedEvent(playerData))
        // Sends the cached content PlayingEvent to mark that playback continues after the seek.
        playerListener.dispatch(contentPlayingEvent)
    }

    /**
     * Metrics are refreshed before the rendition event is built, so the listener already reports
     * the new bitrate and size.
     */
    override fun onVideoBitRateChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        setPlaybackMetrics(trackingPlayerInfo)
        setVideoMetrics(snapshot)
        sendRenditionChange(trackingPlayerInfo, snapshot)
    }

    /**
     * Builds a RenditionChangeEvent with an empty BandwidthMetricData and a VideoData carrying the
     * codec and the view's width and height. updateVideoData runs before dispatch; it only changes
     * customerData and does not assign it to muxStats.
     */
    private fun sendRenditionChange(
        trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot
    ) {
        val rce = RenditionChangeEvent(playerData)
        rce.bandwidthMetricData = BandwidthMetricData()
        rce.videoData = VideoData()
        rce.videoData.videoSourceCodec = snapshot.getString(VIDEO_CODEC, "")
        rce.videoData.videoSourceWidth = trackingPlayerInfo.videoViewInfo?.width
        rce.videoData.videoSourceHeight = trackingPlayerInfo.videoViewInfo?.height

        updateVideoData(snapshot)
        playerListener.dispatch(rce)
    }

    /**
     * Copies the DRM level and six video fields from the snapshot; a missing key becomes "".
     * Called from createMuxStats, on each rendition change and on every content progress tick.
     */
    private fun updateVideoData(snapshot: Snapshot) {
        customerData.customerViewData.viewDrmLevel = snapshot.getString(DRM_LEVEL, "")
        customerData.customerVideoData.let {
            it.videoCodec = snapshot.getString(VIDEO_CODEC, "")
            it.videoAudioCodec = snapshot.getString(VIDEO_AUDIO_CODEC, "")
            it.videoDynamicRangeType = snapshot.getString(VIDEO_DYNAMIC_RANGE_TYPE, "")
            it.videoEncodingVariant = snapshot.getString(VIDEO_ENCODING_VARIANT, "")
            it.videoVariantId = snapshot.getString(VIDEO_VARIANT_ID, "")
            it.videoVariantName = snapshot.getString(VIDEO_VARIANT_NAME, "")
        }
    }

    /**
     * Passes bitrate, frame rate and view size to playerListener; null values pass through, and
     * the bitrate is narrowed with toInt.
     */
    private fun setPlaybackMetrics(trackingPlayerInfo: TrackingPlayerInfo) {
        playerListener.setSourceBitrate(trackingPlayerInfo.videoBitrate?.toInt())
        playerListener.setSourceFrameRate(trackingPlayerInfo.frameRate)
        playerListener.setVideoSourceWidth(trackingPlayerInfo.videoViewInfo?.width)
        playerListener.setVideoSourceHeight(trackingPlayerInfo.videoViewInfo?.height)
    }

    /**
     * Handles only the "pipMode" type, matched case-sensitively. A null or missing type compares
     * unequal through Kotlin's nullable equals, so nothing happens.
     */
    override fun onCustomEvent(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        data: Map<String, Any?>?,
        customProps: Map<String, Any?>?
    ) {
        val eventType: String? = data?.let {
            if (it.containsKey(CUSTOM_EVENT_TYPE_FIELD)) {
                // The stored value must be a String or null for this cast.
                it.getOrDefault(CUSTOM_EVENT_TYPE_FIELD, null) as String?
            } else null
        }

        if (eventType.equals(CUSTOM_EVENT_TYPE_VALUE_PIP_MODE, false)) {
            val eventValue: Any? = data?.let {
                if (it.containsKey(CUSTOM_EVENT_VALUE_FIELD)) {
                    it.getOrDefault(CUSTOM_EVENT_VALUE_FIELD, null)
                } else null
            }

            // Only a Boolean true is acted on, and only while PiP is still off, so the flag
            // latches. Example: {type: "pipMode", value: true} sets it and pushes customerData; a
            // later value false is ignored.
            if (eventValue is Boolean && eventValue && !customerData.customerPlayerData.playerPipEnabled) {
                customerData.customerPlayerData.playerPipEnabled = eventValue
                muxStats?.customerData = customerData
            }
        }
    }

    override fun onAdPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // The paused flag is set before the PauseEvent is sent; content pause does the same.
        playerListener.setPaused(true)
        playerListener.dispatch(PauseEvent(playerData))
    }

    override fun onContentPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.setPaused(true)
        playerListener.dispatch(PauseEvent(playerData))
    }

    /**
     * Sends nothing if no ad has started or the last one has ended.
     */
    override fun onAdResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.setPaused(false)
        adPlayingEvent?.let {
            playerListener.dispatch(it)
        }
    }

    /**
     * Clears the paused flag and sends the cached content PlayingEvent again.
     */
    override fun onContentResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.setPaused(false)
        playerListener.dispatch(contentPlayingEvent)
    }

    override fun onAdPodEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.dispatch(AdBreakEndEvent(playerData))
    }

    /**
     * Records startup time if this is the first start after load. It switches pageUrl to the ad
     * URL and clears buffering. It sends AdPlayEvent with the ad's URL and id, then builds and
     * caches an AdPlayingEvent that carries the labeled bitrate and the ad URL as its source.
     */
    override fun onAdStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        initTime?.let {
            playerData.playerStartupTime = AviaTime.now() - it
            initTime = null
        }
        setPlaybackMetrics(trackingPlayerInfo)
        setVideoMetrics(snapshot)
        playerData.pageUrl = trackingPlayerInfo.adInfo?.resourceUrl

        playerListener.setBuffering(false)
        val bandwidthMetricData = BandwidthMetricData()
        // The labeled bitrate is the player's current video bitrate narrowed to Int; null if the
        // player reports none.
        bandwidthMetricData.requestLabeledBitrate = trackingPlayerInfo.videoBitrate?.toInt()

        val adPlayEvent = AdPlayEvent(playerData)
        adPlayEvent.adData = AdData()
        adPlayEvent.adData.adAssetUrl = trackingPlayerInfo.adInfo?.resourceUrl
        adPlayEvent.adData.adId = trackingPlayerInfo.adInfo?.id
        playerListener.dispatch(adPlayEvent)

        adPlayingEvent = AdPlayingEvent(playerData)
        adPlayingEvent?.bandwidthMetricData = bandwidthMetricData
        adPlayingEvent?.videoData = VideoData()
        adPlayingEvent?.videoData?.videoSourceUrl = trackingPlayerInfo.adInfo?.resourceUrl
        playerListener.dispatch(adPlayingEvent)
    }

    /**
     * Overlaps with updateVideoData but also sets the language code, and leaves out DRM level,
     * dynamic range and encoding variant.
     */
    private fun setVideoMetrics(snapshot: Snapshot) {
        customerData.customerVideoData.let {
            it.videoLanguageCode = snapshot.getString(VIDEO_LANGUAGE_CODE, "")
            it.videoCodec = snapshot.getString(VIDEO_CODEC, "")
            it.videoAudioCodec = snapshot.getString(VIDEO_AUDIO_CODEC, "")
            it.videoVariantId = snapshot.getString(VIDEO_VARIANT_ID, "")
            it.videoVariantName = snapshot.getString(VIDEO_VARIANT_NAME, "")
        }
    }

    override fun onAdEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.dispatch(AdEndedEvent(playerData))
        // Clearing this makes onCdnChanged fall back to the content event and makes onAdResume a
        // no-op.
        adPlayingEvent = null
    }

    override fun onContentStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Only records startup time if no ad start or content load has already used initTime.
        initTime?.let {
            playerData.playerStartupTime = AviaTime.now() - it
            initTime = null
        }
    }

    override fun onAdQuartile(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        adQuartile: TrackingEventHandler.AdQuartile
    ) {
        // FIRST, SECOND and THIRD map to Mux's first-quartile, midpoint and third-quartile events.
        when (adQuartile) {
            TrackingEventHandler.AdQuartile.FIRST -> {
                playerListener.dispatch(AdFirstQuartileEvent(playerData))
            }

            TrackingEventHandler.AdQuartile.SECOND -> {
                playerListener.dispatch(AdMidpointEvent(playerData))
            }

            TrackingEventHandler.AdQuartile.THIRD -> {
                playerListener.dispatch(AdThirdQuartileEvent(playerData))
            }
        }
    }

    override fun onContentLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Writes playerLoadTime rather than startup time, and also clears initTime; for example, a
        // content load 500 after resource load records 500, and a later content or ad start then
        // records no startup time.
        initTime?.let {
            playerData.playerLoadTime = AviaTime.now() - it
            initTime = null
        }
    }

    /**
     * Refreshes language and audio codec from the snapshot and pushes customerData.
     */
    override fun onAudioTrackChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        customerData.customerVideoData.videoLanguageCode =
            snapshot.getString(VIDEO_LANGUAGE_CODE, "")
        customerData.customerVideoData.videoAudioCodec = snapshot.getString(VIDEO_AUDIO_CODEC, "")
        muxStats?.customerData = customerData
    }

    /**
     * Runs on each progress tick: it updates the position and the video fields. The captions flag
     * latches: the snapshot is read, and customerData pushed, only while it is still false.
     */
    override fun onContentProgress(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        playerListener.setPosition(trackingPlayerInfo.contentInfo?.position)
        updateVideoData(snapshot)
        if (!customerData.customerPlayerData.playerCaptionsEnabled) {
            customerData.customerPlayerData.playerCaptionsEnabled =
                snapshot.getBoolean(CAPTIONS_ENABLED, false)
            muxStats?.customerData = customerData
        }
    }

    override fun onResourceError(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        trackingErrorInfo: TrackingErrorInfo
    ) {
        sendError(trackingErrorInfo)
    }

    /**
     * Reduces the exception to its top stack frame, such as "[Player.kt:42]", or null if the trace
     * is empty. Sends InternalErrorEvent with the code and name, then a plain ErrorEvent.
     */
    private fun sendError(trackingErrorInfo: TrackingErrorInfo) {
        val stackTrace: String? = trackingErrorInfo.exception.stackTrace.firstOrNull()?.let {
            "[${it.fileName}:${it.lineNumber}]"
        }
        val internalErrorEvent =
            InternalErrorEvent(trackingErrorInfo.code, trackingErrorInfo.name, stackTrace)
        playerListener.dispatch(internalErrorEvent)
        playerListener.dispatch(ErrorEvent(playerData))
    }

    /**
     * Stores the new CDN and pushes customerData, then sends the cached ad playing event if an ad
     * is active, else the content one.
     */
    override fun onCdnChanged(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        customerData.customerVideoData?.videoCdn = snapshot.getString(VIDEO_CDN, "")
        muxStats?.customerData = customerData
        val event = adPlayingEvent ?: contentPlayingEvent
        event?.let {
            playerListener.dispatch(it)
        }
    }

    /**
     * Player name and version come from the snapshot, falling back to the AppInfo values.
     */
    private fun createDeviceInfo(snapshot: Snapshot): DeviceInfo {
        val playerName: String = snapshot.getString(PLAYER_NAME, appInfo.playerName)
        val playerVersion: String = snapshot.getString(PLAYER_VERSION, appInfo.playerVersion)
        return DeviceInfo(appContext, playerName, playerVersion)
    }

    /**
     * Device fields come from DeviceInfo; plan fields come from the snapshot and default to "".
     */
    private fun createCustomerViewerData(
        deviceInfo: DeviceInfo, snapshot: Snapshot
    ): CustomerViewerData = CustomerViewerData().apply {
        muxViewerOsFamily = deviceInfo.oSFamily
        muxViewerDeviceCategory = deviceInfo.deviceCategory
        muxViewerOsVersion = deviceInfo.oSVersion
        muxViewerDeviceModel = deviceInfo.modelName
        muxViewerDeviceManufacturer = deviceInfo.manufacturer
        muxViewerDeviceName = deviceInfo.deviceName

        this.viewerPlan = snapshot.getString(VIEWER_PLAN, "")
        this.viewerPlanCategory = snapshot.getString(VIEWER_PLAN_CATEGORY, "")
        this.viewerPlanStatus = snapshot.getString(VIEWER_PLAN_STATUS, "")
    }

    /**
     * DRM type falls back to the player's drmType name in lower case, or "" when that is null.
     * Session id and app name and version default to "".
     */
    private fun createCustomerViewData(
        trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot
    ): CustomerViewData = CustomerViewData().apply {
        this.viewDrmType =
            snapshot.getString(DRM_TYPE, trackingPlayerInfo.drmType?.name?.lowercase() ?: "")
        this.viewDrmLevel = snapshot.getString(DRM_LEVEL, "")
        this.viewSessionId = snapshot.getString(SESSION_ID, "")
        this.viewDrmLevel = snapshot.getString(DRM_LEVEL, "")
        this.viewClientApplicationName = snapshot.getString(CLIENT_APPLICATION_NAME, "")
        this.viewClientApplicationVersion = snapshot.getString(CLIENT_APPLICATION_VERSION, "")
        this.viewTimeShiftEnabled = snapshot.getBoolean(DVR_ENABLED, false)
    }

    /**
     * Autoplay defaults to true and the other flags to false. playerInitTime is the initTime set
     * by onResourceLoad just before this runs. Player version falls back to the player's own
     * version, then "".
     */
    private fun createCustomerPlayerData(
        trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot
    ): CustomerPlayerData = CustomerPlayerData().apply {
        this.environmentKey = snapshot.getString(ENVIRONMENT)
        this.playerName = snapshot.getString(PLAYER_NAME, appInfo.playerName)
        this.viewerUserId = snapshot.getString(VIEW_USER_ID, "")
        this.autoPlayOn = snapshot.getBoolean(AUTO_PLAY, true)
        this.playerInitTime = initTime
        this.playerVersion = snapshot.getString(PLAYER_VERSION, trackingPlayerInfo.playerVersion ?: "")
        this.adConfigVariant = snapshot.getString(AD_CONFIG_VARIANT, "")
        this.experimentName = snapshot.getString(EXPERIMENT_NAME, "")
        this.pageType = snapshot.getString(PAGE_TYPE, "")
        this.subPropertyId = snapshot.getString(SUB_PROPERTY_ID, "")
        this.playerPipEnabled = snapshot.getBoolean(PIP_ENABLED, false)
        this.playerCaptionsEnabled = snapshot.getBoolean(CAPTIONS_ENABLED, false)
    }

    /**
     * Title and source URL fall back to the content info, then "".
     */
    @SuppressLint("VisibleForTests")
    private fun createCustomerVideoData(
        trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot
    ): CustomerVideoData = CustomerVideoData().apply {
        val title: String = trackingPlayerInfo.contentInfo?.title ?: ""
        this.videoTitle = snapshot.getString(VIDEO_TITLE, title)
        this.videoId = snapshot.getString(VIDEO_ID, "")
        this.videoLanguageCode = snapshot.getString(VIDEO_LANGUAGE_CODE, "")
        val resourceUrl: String = trackingPlayerInfo.contentInfo?.resourceUrl ?: ""
        this.videoSourceUrl = snapshot.getString(VIDEO_SOURCE_URL, resourceUrl)
        this.videoAffiliate = snapshot.getString(VIDEO_AFFILIATE, "")
        this.videoBrand = snapshot.getString(VIDEO_BRAND, "")
        this.videoContentType = snapshot.getString(VIDEO_CONTENT_TYPE, "")
        this.videoCreatorId = snapshot.getString(VIDEO_CREATOR_ID, "")
        this.videoProducer = snapshot.getString(VIDEO_PRODUCER, "")
        this.videoSeries = snapshot.getString(VIDEO_SERIES, "")
        this.videoExperiments = snapshot.getString(VIDEO_EXPERIMENTS, "")

        // dvr is checked before live, so a stream flagged as both gets "live:dvr". Both live types
        // report -1 as duration; on-demand reads the snapshot duration, which also defaults to -1.
        when {
            trackingPlayerInfo.dvr -> {
                this.videoStreamType = MUX_STREAM_TYPE_DVR
                this.videoIsLive = true
                this.videoDuration = -1L
            }

            trackingPlayerInfo.live -> {
                this.videoStreamType = MUX_STREAM_TYPE_LIVE
                this.videoIsLive = true
                this.videoDuration = -1L
            }

            else -> {
                this.videoStreamType = MUX_STREAM_TYPE_VOD
                this.videoIsLive = false
                this.videoDuration = snapshot.getLong(VIDEO_DURATION, -1L)
            }
        }
    }

    /**
     * Runs only while muxStats is null. All customerData parts, the host device, the network
     * handler and the custom data are set before the MuxStats constructor.
     */
    private fun createMuxStats(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        if (muxStats == null) {
            val deviceInfo: DeviceInfo = createDeviceInfo(snapshot)

            playerData.playerSoftwareName = snapshot.getString(PLAYER_SOFTWARE_NAME, "")
            playerData.playerSoftwareVersion = snapshot.getString(PLAYER_SOFTWARE_VERSION, "")
            viewerData.viewerApplicationName = snapshot.getString(VIEWER_APPLICATION_NAME, "")
            viewerData.viewerApplicationVersion = snapshot.getString(VIEWER_APPLICATION_VERSION, "")

            customerData.customerViewerData = createCustomerViewerData(deviceInfo, snapshot)
            customerData.customerViewData = createCustomerViewData(trackingPlayerInfo, snapshot)
            customerData.customerPlayerData = createCustomerPlayerData(trackingPlayerInfo, snapshot)
            customerData.customerVideoData = createCustomerVideoData(trackingPlayerInfo, snapshot)
            // Runs after the video data is created so that DRM level, codec and variant fields are
            // added to it.
            updateVideoData(snapshot)

            // Static setters on MuxStats, called before the constructor.
            MuxStats.setHostDevice(deviceInfo)
            MuxStats.setHostNetworkApi(NetworkRequestHandler())

            setCustomData(snapshot)

            muxStats = MuxStats(
                /* player = */ playerListener,
                /* externalPlayerName = */ customerData.customerPlayerData.playerName ?: "",
                /* customData = */ customerData
            )
            // The listener gets the duration chosen in createCustomerVideoData, which is -1 for
            // live and DVR.
            playerListener.setDuration(customerData.customerVideoData.videoDuration)
            playerListener.addListener(muxStats)
        }
    }

    /**
     * An empty map leaves customData as it was. Otherwise a new CustomData is created, and each
     * entry is applied through a public method whose name equals "set" plus the key, ignoring
     * case.
     */
    private fun setCustomData(snapshot: Snapshot) {
        val cdef = snapshot.getMap(CONFIG_BUCKET_CUSTOM_TAG)
        if (cdef.isNotEmpty()) {
            customerData.customData = CustomData()
            cdef.forEach { (key, value) ->
                // CustomData setters are matched by name, case-insensitively
                val methodName = "set$key"
                // Example: key "customData1" gives "setcustomData1", which matches setCustomData1.
                // A key with no matching method is skipped by the safe call below.
                val setMethod: Method? =
                    customerData.customData.javaClass.methods.find { method ->
                        method.name.toString().equals(methodName, true)
                    }
                // Null values are skipped. Other values are passed as they are, so their type must
                // fit the setter's parameter.
                value?.let { setMethod?.invoke(customerData.customData, it) }
            }
        }
    }

    /**
     * The buffering flag is set before the event so the listener reports buffering when the event
     * is handled.
     */
    private fun sendBufferStart() {
        playerListener.setBuffering(true)
        playerListener.dispatch(RebufferStartEvent(playerData))
    }

    private fun sendBufferEnd() {
        playerListener.setBuffering(false)
        playerListener.dispatch(RebufferEndEvent(playerData))
    }

    companion object {
        /**
         * Stream type strings written to videoStreamType for on-demand, live and DVR streams.
         */
        const val MUX_STREAM_TYPE_VOD = "on-demand"
        const val MUX_STREAM_TYPE_LIVE = "live"
        const val MUX_STREAM_TYPE_DVR = "live:dvr"

        /**
         * Snapshot map key whose entries feed setCustomData, and the data keys read by
         * onCustomEvent.
         */
        const val CONFIG_BUCKET_CUSTOM_TAG = "customInfo"
        const val CUSTOM_EVENT_TYPE_FIELD = "type"
        const val CUSTOM_EVENT_VALUE_FIELD = "value"
        const val CUSTOM_EVENT_TYPE_VALUE_PIP_MODE = "pipMode"

        /**
         * Snapshot keys, each prefixed with the Mux data group whose field it fills.
         */
        const val ENVIRONMENT = "playerData.environmentKey"
        const val AD_CONFIG_VARIANT = "playerData.adConfigVariant"
        const val VIEW_USER_ID = "playerData.viewerUserId"
        const val AUTO_PLAY = "playerData.playerAutoplayOn"
        const val PLAYER_NAME = "playerData.playerName"
        const val PLAYER_VERSION = "playerData.playerVersion"
        const val EXPERIMENT_NAME = "playerData.experimentName"
        const val PAGE_TYPE = "playerData.pageType"
        const val SUB_PROPERTY_ID = "playerData.subPropertyId"
        const val PIP_ENABLED = "playerData.playerPipEnabled"
        const val CAPTIONS_ENABLED = "playerData.playerCaptionsEnabled"

        const val PLAYER_SOFTWARE_NAME = "playerData.playerSoftwareName"
        const val PLAYER_SOFTWARE_VERSION = "playerData.playerSoftwareVersion"

        const val VIEWER_APPLICATION_NAME = "viewerData.viewerApplicationName"
        const val VIEWER_APPLICATION_VERSION = "viewerData.viewerApplicationVersion"

        const val DRM_TYPE = "viewData.viewDrmType"
        const val DRM_LEVEL = "viewData.viewDrmLevel"
        const val SESSION_ID = "viewData.viewSessionId"
        const val CLIENT_APPLICATION_NAME = "viewData.viewClientApplicationName"
        const val CLIENT_APPLICATION_VERSION = "viewData.viewClientApplicationVersion"
        const val DVR_ENABLED = "viewData.viewTimeShiftEnabled"

        const val VIEWER_PLAN = "viewerData.viewerPlan"
        const val VIEWER_PLAN_CATEGORY = "viewerData.viewerPlanCategory"
        const val VIEWER_PLAN_STATUS = "viewerData.viewerPlanStatus"

        const val VIDEO_TITLE = "videoData.videoTitle"
        const val VIDEO_ID = "videoData.videoId"
        const val VIDEO_LANGUAGE_CODE = "videoData.videoLanguageCode"
        const val VIDEO_SOURCE_URL = "videoData.videoSourceUrl"
        const val VIDEO_AFFILIATE = "videoData.videoAffiliate"
        const val VIDEO_BRAND = "videoData.videoBrand"
        const val VIDEO_CONTENT_TYPE = "videoData.videoContentType"
        const val VIDEO_CREATOR_ID = "videoData.videoCreatorId"
        const val VIDEO_PRODUCER = "videoData.videoProducer"
        const val VIDEO_SERIES = "videoData.videoSeries"
        const val VIDEO_EXPERIMENTS = "videoData.videoExperiments"
        const val VIDEO_DURATION = "videoData.videoDuration"
        const val VIDEO_CODEC = "videoData.videoCodec"
        const val VIDEO_AUDIO_CODEC = "videoData.videoAudioCodec"
        const val VIDEO_DYNAMIC_RANGE_TYPE = "videoData.videoDynamicRangeType"
        const val VIDEO_ENCODING_VARIANT = "videoData.videoEncodingVariant"
        const val VIDEO_VARIANT_ID = "videoData.videoVariantId"
        const val VIDEO_VARIANT_NAME = "videoData.videoVariantName"
        const val VIDEO_CDN = "videoData.videoCdn"
    }
}
