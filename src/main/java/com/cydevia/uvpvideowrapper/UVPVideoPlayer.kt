/*
 * Wraps the Avia player behind IVideoPlayer. play first makes sure the shared UVP config and a
 * tracking instance exist, then builds one of three resource-configuration shapes (DAI, IMA
 * pre-roll or plain URI) and starts a new AviaPlayer. A single event listener turns player events
 * into VideoPlayerListener callbacks. play can run up to three times for one request, because the
 * config load and the Tealium load each call it again from their callbacks once their data is
 * ready. Pause and suspend requests made before the player's InitEvent are kept in flags and
 * replayed by onPlayerInitialized. The companion holds the config and Freewheel ad-tag overrides,
 * which every instance shares.
 */
package com.cydevia.uvpvideowrapper

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import com.cydevia.retrofit.video.UVPConfigLoaderServiceProvider
import com.cydevia.uvpvideowrapper.config.model.UVPConfig
import com.zalravio.android.avia.common.ContentType
import com.zalravio.android.avia.common.DrmType
import com.zalravio.android.avia.common.event.EventListener
import com.zalravio.android.avia.player.dao.AviaFormat
import com.zalravio.android.avia.player.dao.AviaTrackSelection
import com.zalravio.android.avia.player.event.AdEndEvent
import com.zalravio.android.avia.player.event.AdPodEndEvent
import com.zalravio.android.avia.player.event.AdStartEvent
import com.zalravio.android.avia.player.event.AviaEvent
import com.zalravio.android.avia.player.event.CaptionDataEvent
import com.zalravio.android.avia.player.event.ContentStartEvent
import com.zalravio.android.avia.player.event.DoneEvent
import com.zalravio.android.avia.player.event.ErrorCriticalEvent
import com.zalravio.android.avia.player.event.ErrorNonCriticalEvent
import com.zalravio.android.avia.player.event.Id3DataEvent
import com.zalravio.android.avia.player.event.InitEvent
import com.zalravio.android.avia.player.event.LoadEndEvent
import com.zalravio.android.avia.player.event.LoadStartEvent
import com.zalravio.android.avia.player.event.ProgressEvent
import com.zalravio.android.avia.player.event.TracksReadyEvent
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.player.core.AviaPlayer
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration
import com.zalravio.android.avia.player.resource.ima.IMAResourceConfiguration
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration
import com.zalravio.android.avia.tracking.AppInfo
import com.zalravio.android.avia.tracking.AviaTracking
import com.zalravio.android.avia.tracking.adobe.AdobeTracker
import com.zalravio.android.avia.tracking.config.Config
import com.zalravio.avia.tracking.data.MapDataSource

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * UVP Player implementation of IVideoPlayer
 * @property context Context to construct the player on
 * @property aviaConfig Config for Avia player instance maintained by parent
 * @constructor Create new instance of UVP player
 */
class UVPVideoPlayer(
    val context: Context,
    val aviaConfig: AbstractAviaPlayer.Config = getAviaConfig(),
) : IVideoPlayer {
    /**
     * Created anew by each pass of play that gets past config and tracking setup, and set to null
     * by destroy, so every use goes through a null-safe call.
     */
    private var aviaPlayer: AviaPlayer? = null
    /**
     * Set once a caption track has been selected, which stops TracksReadyEvent and ProgressEvent
     * from selecting again. play and the disable path of setupCaptions reset it.
     */
    private var captionLanguageSet: Boolean = false

    /**
     * Appends the instance's hash code in hex so log lines from several players can be told apart.
     */
    private val lifecycleTag = "UVPVideoPlayer-lc:@" + Integer.toHexString(hashCode())
    /**
     * One listener object is kept so that destroy removes exactly the instance that play
     * registered.
     */
    private val eventListener: EventListener<AviaEvent<*>> = getEventListener()
    private var listener: VideoPlayerListener? = null

    private var config: IPlayVideoConfig? = null
    private var tracking: AviaTracking? = null
    /**
     * True between suspendPlayer and resumePlayer. While it is set, isPlaying and isAdPlaying
     * report false whatever the player says.
     */
    private var playerSuspended: Boolean = false
    private var playerResumeAutoPlayWaitingForInitialization: Boolean = false
    /**
     * Records a suspend requested before InitEvent. onPlayerInitialized replays it and
     * resumePlayer cancels it.
     */
    private var playerSuspendWaitingForInitialization: Boolean = false
    /**
     * Records a pause requested before InitEvent. resumeVideo cancels it and onPlayerInitialized
     * replays it.
     */
    private var playerPauseWaitingForInitialization: Boolean = false
    private var isContentStarted: Boolean = false
    private var reloadCount: Int = 0
    /**
     * Holds the target of the last seekTo until the next ProgressEvent sets it to -1. While it is
     * not -1, getCurrentPosition returns it instead of the player's position, so seekTo(30000)
     * reads back as 30000 straight away. Starts at 0.
     */
    private var pendingSeekPosition: Int = 0
    private var enableCaptions: Boolean = false

    /**
     * Read only when play creates the player, so setCrop takes effect on the next play.
     */
    private var cropVideo: Boolean = false
    /**
     * Set by destroy and never cleared. After that, play returns at once and DoneEvent is ignored.
     */
    private var isDestroyed: Boolean = false
    /**
     * Reset by each play so that playerReady fires once per playback, on whichever comes first of
     * AdStartEvent and ContentStartEvent.
     */
    private var hasReportedPlayerReady: Boolean = false
    /**
     * Set on the first InitEvent and cleared by destroy or by a DoneEvent with an empty playlist.
     * It decides whether pause, suspend, seek, caption setup and position reads act now or are
     * queued or skipped.
     */
    private var isPlayerInstanceInitialized: Boolean = false
    private var isUserPaused: Boolean = false
    /**
     * Per-instance guard that lets play start the shared config load at most once. A later pass
     * that still finds no config carries on with a warning.
     */
    private var hasTriedOneTimeConfig = false

    override fun getConfig() = config

    override fun isContentStarted(): Boolean {
        return isContentStarted
    }

    override fun isUserPaused(): Boolean {
        return isUserPaused
    }

    override fun init(listener: VideoPlayerListener) {
        this.listener = listener
    }

    override fun play(
        view: SurfaceView,
        config: IPlayVideoConfig,
        adContainer: FrameLayout?,
        previousPlayerTracking: AviaTracking?
        ) {

        // A destroyed instance never starts again, so a fresh UVPVideoPlayer is needed.
        if (isDestroyed) return
        this.config = config

        // On the first pass without a shared config, the config is loaded and play is entered
        // again from the callback. loadUvpConfig runs that callback after an asynchronous fetch,
        // or straight away when a config already exists or the URL is null.
        if (uvpConfig == null
            && hasTriedOneTimeConfig == false) {
            Logger.v(lifecycleTag, "play loading uvp config: " + config.urlToLoadUvpConfigJson)
            hasTriedOneTimeConfig = true
            loadUvpConfig(view.context, config.urlToLoadUvpConfigJson) {
                play(view, config, adContainer)
            }
            return
        } else if (uvpConfig == null) {
            listener?.onWarning("Not able to configure")
            Logger.e(Companion.TAG, "Not able to configure")
            if (Logger.enabled) throw RuntimeException("Not able to configure")
        }

        // Tracking handed over from an earlier player wins. Otherwise, when tracking is wanted and
        // none exists, it is created asynchronously and play is entered again from the Tealium
        // callback. That call finds this.tracking already set and skips this branch.
        if (previousPlayerTracking != null) {
            this.tracking = previousPlayerTracking
        }
        else if (this.tracking == null
            && config.isAllTrackingDisabled == false
        ) {
            initTrackingBeforePlayback(view, config, adContainer)
            return
        }

        // With tracking, the player is built to report through it. Without it, a bare player is
        // built, and a warning is logged only when the config did not disable tracking.
        this.aviaPlayer = tracking?.let { AviaPlayer(context, aviaConfig, it) } ?: run {
            if (config.isAllTrackingDisabled == false) {
                Logger.w(TAG, "Tracking not setup but desired")
            }
            AviaPlayer(context, aviaConfig)
        }

        // Both flags belong to a single playback, so they are reset before the new player is
        // started.
        hasReportedPlayerReady = false
        captionLanguageSet = false
        try{
            if (cropVideo) {
                aviaPlayer?.setScalingMode(AbstractAviaPlayer.Config.VideoScalingMode.CROP)
            }

            // Silent autoplay mutes the player here, which is why isMuted falls back to
            // isSilentAutoPlay before InitEvent.
            if (config.isSilentAutoPlay) {
                aviaPlayer?.mute(true)
            }

            aviaPlayer?.addEventListener(eventListener)

            // DAI params take precedence over the pre-roll flag, and with neither set the plain
            // URI configuration carries the stream alone. For example, daiParams set with
            // isPreRollAdAllowed true gives the DAI list, whose first entry is an IMA pre-roll
            // configuration.
            getConfig()?.let { playConfig ->
                if (config.daiParams != null) {

                    val adTagResourceConfigs = buildDaiResourceConfiguration(playConfig, adContainer)
                    if (Logger.enabled) Logger.d(lifecycleTag, "play $adTagResourceConfigs")

                    aviaPlayer?.start(view, adTagResourceConfigs)
                } else if (config.isPreRollAdAllowed) {
                    val adTagResourceConfigs = buildImaResourceConfiguration(playConfig, adContainer)
                    if (Logger.enabled) Logger.d(lifecycleTag, "play $adTagResourceConfigs")

                    aviaPlayer?.start(view, adTagResourceConfigs)
                } else {
                    val adTagResourceConfigs = buildNoAdResourceConfiguration(playConfig)
                    if (Logger.enabled) Logger.d(lifecycleTag, "play $adTagResourceConfigs")

                    aviaPlayer?.start(view, adTagResourceConfigs)
                }
            }

            // A new playback clears any earlier user pause.
            isUserPaused = false
        } catch (e: Exception) {
            // Anything thrown while configuring or starting, including the IllegalStateException
            // that error() raises in logging builds, reaches the listener as onError with the
            // exception message.
            Logger.e(e)
            listener?.onError(e.message)
        }
    }

    /**
     * Must be read before destroy, which clears it; passing it to the next play as
     * previousPlayerTracking lets the next player reuse it.
     */
    override fun getAviaTracking(): AviaTracking? {
        return tracking
    }

    /**
     * Stores the new tracking before the asynchronous load so that the re-entered play finds it.
     * It attaches the listener's tracking params under the "context" prefix and loads the Tealium
     * config from the URL, using an empty string when the URL is null. Success and failure both
     * call play again, so playback goes ahead either way.
     */
    private fun initTrackingBeforePlayback(
        view: SurfaceView,
        config: IPlayVideoConfig,
        adContainer: FrameLayout?
    )
    {
        Logger.v(lifecycleTag, "loading tracking config: " + config.tealiumTrackingConfigUrl)
        AviaTracking(
            view.context.applicationContext,
            buildAppInfo(config.appName, config.appVersion)
        ).also { tracking ->
            this.tracking = tracking
            if (listener != null) {
                tracking.addDataSource(TRACKING_CONTEXT_PREFIX, MapDataSource(listener!!.getTrackingParams(config)))
            }
            tracking.loadTealiumFromUrl(
                url = config.tealiumTrackingConfigUrl.orEmpty()
                , listener = object : Config.ConfigLoadListener {
                    override fun onAviaConfigLoadSuccess(enabledConfigs: List<String>) {
                        Logger.d(lifecycleTag, "tealium config loaded")
                        play(view, config, adContainer)
                    }

                    override fun onAviaConfigLoadError(error: Throwable?) {
                        Logger.w(lifecycleTag, "tealium load error: " + error?.message)
                        play(view, config, adContainer)
                    }
                }
            )
        }
    }

    /**
     * The listener hears of every pause, including one queued before InitEvent. The queued pause
     * is replayed later with isUserPaused as userRequested, which notifies the listener a second
     * time.
     */
    override fun pauseVideo(userRequested: Boolean) {
        if (userRequested) {
            isUserPaused = true
        }

        listener?.onPauseVideo(userRequested)

        if (isPlayerInstanceInitialized) {
            val c = getConfig()
            Logger.v(lifecycleTag, "pauseVideo(" + c?.title + ") ")

            aviaPlayer?.pause(true)
        } else {
            playerPauseWaitingForInitialization = true
        }
    }

    /**
     * Works whether or not the player is initialized. It cancels a queued pause and calls
     * play(true) only when a player exists and reports that it is not playing. A non-user resume
     * leaves isUserPaused as it was.
     */
    override fun resumeVideo(userRequested: Boolean) {
        val c = getConfig()
        Logger.v(lifecycleTag, "resumeVideo (" + c?.title + ") ")

        if (userRequested) {
            isUserPaused = false
        }

        listener?.onResumeVideo(userRequested)
        playerPauseWaitingForInitialization = false

        if (aviaPlayer?.isPlaying == false) {
            aviaPlayer?.play(true)
        }
    }

    override fun suspendPlayer() {
        // A repeat call while suspended is ignored. Before InitEvent the request is queued rather
        // than sent.
        if (playerSuspended == false) {
            if (isPlayerInstanceInitialized) {
                val c = getConfig()
                Logger.v(lifecycleTag, "suspendPlayer (" + c?.title + ")")

                playerSuspended = true
                aviaPlayer?.setBackground(true)
            } else {
                playerSuspendWaitingForInitialization = true
            }
        }
    }

    /**
     * Always cancels a queued suspend. The player is returned to the foreground only if it was
     * actually suspended.
     */
    override fun resumePlayer(surfaceView: SurfaceView?) {
        playerSuspendWaitingForInitialization = false
        if (playerSuspended) {
            val c = getConfig()
            Logger.v(lifecycleTag, "resumePlayer (" + c?.title + ")")

            playerSuspended = false
            aviaPlayer?.setForeground(false)
        }
    }

    override fun seekToLive() {
        aviaPlayer?.seekToLive()
    }

    /**
     * Applies the caption choice, then replays the queued requests in the order pause, suspend,
     * resume, clearing each flag after its replay.
     */
    private fun onPlayerInitialized() {
        isPlayerInstanceInitialized = true
        setupCaptions()

        if (playerPauseWaitingForInitialization) {
            pauseVideo(isUserPaused)
            playerPauseWaitingForInitialization = false
        }

        if (playerSuspendWaitingForInitialization) {
            suspendPlayer()
            playerSuspendWaitingForInitialization = false
        }

        if (playerResumeAutoPlayWaitingForInitialization) {
            resumeVideo(userRequested = false)
            playerResumeAutoPlayWaitingForInitialization = false
        }
    }

    /**
     * Only events that carry an error are reported, formatted as code and description joined by
     * "/"; an event without an error is dropped.
     */
    private fun onPlayerError(criticalError: ErrorCriticalEvent) {
        listener?.run{
            criticalError.error?.let {
                Logger.e(lifecycleTag, "Avia error: " + it)
                this.onError("${it.code}/${it.description}")
            }
        }
    }

    /**
     * After InitEvent the player's mute state is used. Before it, the config's isSilentAutoPlay is
     * used, matching the mute that play applies. With neither a player nor a config the result is
     * false.
     */
    override fun isMuted(): Boolean {
        return if (isPlayerInstanceInitialized) {
            aviaPlayer?.run {
                return this.isMuted
            } ?: run {
                false
            }
        } else {
            config?.run {
                return this.isSilentAutoPlay
            } ?: run {
                false
            }
        }
    }

    override fun sendStateChange(state: String, enabled: Boolean) {
        aviaPlayer?.postStateChange(state, enabled)
    }

    override fun setMute(muted: Boolean) {
        aviaPlayer?.mute(muted)
    }

    /**
     * Cleanup runs only while a config is present, that is after play and before any earlier
     * destroy. isDestroyed is set in every case.
     */
    override fun destroy(endSession: Boolean) {
        getConfig()?.let {
            Logger.v(lifecycleTag, "destroy endSession=$endSession")

            // To keep the session, the Adobe tracker is told to retain it, and tracking is dropped
            // from this instance without being unloaded.
            if (endSession == false) {
                val t = tracking?.getTracker("Adobe")
                if (t is AdobeTracker) {
                    t.retainSession = true
                }
            }

            // tracking is only unloaded when the session ends
            val trackingLocal = if (endSession) tracking else null

            aviaPlayer?.stop()
            aviaPlayer?.clearAviaPlaylist()
            aviaPlayer?.removeEventListener(eventListener)

            aviaPlayer = null

            if (trackingLocal != null) {
                // runBlocking holds the calling thread until unload finishes, so tracking is fully
                // unloaded by the time destroy returns.
                runBlocking {
                    trackingLocal.unload()
                }
            }

            tracking = null
            config = null
            playerSuspended = false
            isPlayerInstanceInitialized = false
        }

        isDestroyed = true
    }

    /**
     * True only when the player reports a non-null, non-empty caption map; false when there is no
     * player.
     */
    override fun hasClosedCaption(): Boolean {
        val ccTracks = aviaPlayer?.playerInfo?.captionTracks
        return ccTracks != null && ccTracks.isEmpty() == false
    }

    /**
     * Stores the setting. Before InitEvent it is applied later by onPlayerInitialized,
     * TracksReadyEvent or ProgressEvent.
     */
    override fun setClosedCaptionsEnabled(enabled: Boolean) {
        enableCaptions = enabled
        if (isPlayerInstanceInitialized) {
            setupCaptions()
        }
    }

    /**
     * Prefers any track whose language equals "en" or "eng", ignoring case. Each match issues its
     * own selection, so with several English tracks the last one in map order is selected last.
     * Disabling selects a caption format whose fields are all null and clears captionLanguageSet.
     */
    private fun setupCaptions() {

        if (enableCaptions) {
            aviaPlayer?.playerInfo?.captionTracks?.forEach { trackFormat ->
                if (listOf(EN_LANG_CAPTIONS, ENG_LANG_CAPTIONS).any { it.equals(trackFormat.key.language, true) })
                {
                    aviaPlayer?.setTrackSelections(mapOf(
                        AviaTrackSelection.TrackSelectionTypeEnum.CAPTION to AviaTrackSelection().apply {
                            captionFormat = trackFormat.key.run {
                                AviaFormat(null, mimeType, language)
                            }
                        }
                    ))
                    Logger.v(TAG, "captions set `${trackFormat.key}`")
                    captionLanguageSet = true
                }
            }

            // No English track was found, so the first key of the caption map is used, whatever
            // its language.
            if (captionLanguageSet == false) {
                aviaPlayer?.playerInfo?.captionTracks?.keys?.firstOrNull()?.let { format ->
                        Logger.v(TAG, "caption set to first available `$format`")

                        aviaPlayer?.setTrackSelections(mapOf(
                            AviaTrackSelection.TrackSelectionTypeEnum.CAPTION to AviaTrackSelection().apply {
                                captionFormat = format.run {
                                    AviaFormat(null, mimeType, language)
                                }
                            }
                        ))
                    captionLanguageSet = true
                }
            }

            // Nothing could be chosen, for example when the tracks are not ready yet.
            // TracksReadyEvent, and ProgressEvent once captions exist, retry while
            // captionLanguageSet stays false.
            if (captionLanguageSet == false) {
                val captionTracks = aviaPlayer?.playerInfo?.captionTracks
                Logger.v(TAG, "unable to set captions, captionTracks available ${captionTracks?.size ?: 0}")
            }
        } else {
            val tracks = AviaTrackSelection().apply {
                captionFormat = AviaFormat(null, null, null)
            }

            aviaPlayer?.setTrackSelections(
                mapOf(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION to tracks)
            )

            captionLanguageSet = false
        }
    }

    /**
     * Returns -1 when there is no player or no player info. ProgressEvent skips content progress
     * only when the duration is exactly 0.
     */
    override fun getDuration(): Long {
        if (aviaPlayer != null) {
            aviaPlayer?.playerInfo?.run {
                return absoluteDuration
            } ?: run {
                return -1
            }
        }

        return -1
    }

    /**
     * Returns 0 before InitEvent or when there is no info. After a seek, the pending target is
     * returned until the next ProgressEvent.
     */
    override fun getCurrentPosition(): Int {
        if (isPlayerInstanceInitialized) {
            if (pendingSeekPosition != -1) {
                return pendingSeekPosition
            }

            aviaPlayer?.run {
                return playerInfo?.contentPosition?.toInt() ?: 0
            } ?: run {
                return 0
            }
        }

        return 0
    }

    /**
     * Has no effect before InitEvent. A start offset is instead passed through seekToPosition in
     * the resource configuration.
     */
    override fun seekTo(pos: Int) {
        if (isPlayerInstanceInitialized) {
            pendingSeekPosition = pos
            aviaPlayer?.seek(pos.toLong(), true)
        }
    }

    /**
     * isInAd reports an ad even while suspended; this one reports false while suspended.
     */
    override fun isAdPlaying(): Boolean {
        return playerSuspended == false && isInAd()
    }

    override fun isInAd(): Boolean {
        return aviaPlayer?.ad != null
    }

    override fun isPlaying(): Boolean {
        return playerSuspended == false && aviaPlayer?.isPlaying == true
    }

    /**
     * False while an onBuffer(true) is outstanding, so ProgressEvent can end buffering when
     * progress resumes without a LoadEndEvent.
     */
    private var bufferEnded = true

    override fun setCrop(cropToFit: Boolean) {
        cropVideo = cropToFit
    }

    /**
     * Fills the fields shared by the URI, IMA and DAI configurations. A non-empty Widevine URL
     * requires a token: any non-null token, even an empty one, sets the license URI, the Widevine
     * type and a Bearer header. A null token reports onError, but the configuration is still
     * returned without DRM. Without a Widevine URL, a non-empty token becomes the content headers
     * for encrypted HLS.
     */
    private fun setCommonResourceConfigItems(playConfig: IPlayVideoConfig, resourceConfiguration: AviaBaseResourceConfiguration) {
        // Start position; -1 when none is set
        resourceConfiguration.run {
            // A seekToPosition of 0 becomes -1 and 45 stays 45.
            startPosition = playConfig.seekToPosition.toLong().takeIf { it != 0L } ?: -1
        }

        if (playConfig.wideVineLicenseUrl?.isEmpty() == false) {
            playConfig.jwtToken?.let {
                Logger.d(TAG, "Widevine license: ${playConfig.wideVineLicenseUrl}")

                resourceConfiguration.run {
                    drmLicenseUri = playConfig.wideVineLicenseUrl
                    drmType = DrmType.WIDEVINE
                    drmHeaders = buildJwtHeaderMap(playConfig.jwtToken!!)
                }
            } ?: run {
                listener?.onError("Widevine DRM requires JWT token set")
            }
        } else if (playConfig.jwtToken?.isEmpty() == false) {

            Logger.d(TAG, "HLS Encrypted content : setting jwt token")

            resourceConfiguration.run {
                contentHeaders = buildJwtHeaderMap(playConfig.jwtToken!!)
            }
        }

        resourceConfiguration.run {
            this.title = playConfig.title
            this.uri = playConfig.videoUrl

            this.advertisingId = playConfig.advertisingId
            this.isLimitAdTracking = playConfig.isLimitAdTrackingEnabled
            this.contentType = if (playConfig.isLive) ContentType.LIVE else ContentType.VOD
        }
    }

    /**
     * Returns an optional IMA pre-roll entry followed by the DAI entry. The DAI entry's ad
     * parameters are built in a fixed order, so a later write wins when keys clash: global params,
     * rdp, key-values, partner, live asset id, custom params and finally imafw_sz.
     */
    private fun buildDaiResourceConfiguration(playConfig: IPlayVideoConfig, adContainer: FrameLayout?): List<AviaBaseResourceConfiguration> {
        return mutableListOf<AviaBaseResourceConfiguration>().apply {
            if (playConfig.isPreRollAdAllowed) {
                // Its uri is blanked so the stream URL is carried only by the DAI entry that
                // follows.
                val daiImaDummyConfig = buildImaResourceConfiguration(playConfig, adContainer).apply {
                    uri = "" // replaces the videoUrl set by setCommonResourceConfigItems
                }

                this.add(daiImaDummyConfig)
            }

            val daiResourceConfig = DAIResourceConfiguration().apply {
                setCommonResourceConfigItems(playConfig, this)
                this.adContainer = adContainer
                friendlyViews = listener?.adObstructions?.filterNotNull() ?: emptyList<View>()
            }

            playConfig.daiParams?.let { daiParamsLocal ->
                daiResourceConfig.apply {
                    daiApiKey = "X"
                    daiId = daiParamsLocal.daiAssetKey
                    val daiAdditionalAdParams = hashMapOf(
                        DAI_PARAMS_OT to daiParamsLocal.daiOT
                        , DAI_PARAMS_OV to daiParamsLocal.daiOV)

                    daiParamsLocal.daiApto?.let { daiApto ->
                        daiAdditionalAdParams[DAI_PARAMS_APTO] = daiApto
                    }

                    val daiFreewheelParamList = playConfig.freewheelParams

                    daiFreewheelParamList?.globalParams?.let { globalParams ->
                        val fwParamsStoredInMap = mutableMapOf<String, String>()

                        // "vdur" is dropped from the global params, and the remaining keys get the
                        // imafw_ prefix.
                        globalParams.forEach { globalParam ->
                            if (globalParam.key != "vdur") {
                                fwParamsStoredInMap[globalParam.key] = globalParam.value
                            }
                        }

                        addParamsWithDaiFreewheelPrefixIfNeeded(fwParamsStoredInMap, daiAdditionalAdParams)
                    }

                    if (playConfig.isLimitAdTrackingEnabled) {
                        // Added without the imafw_ prefix, unlike the Freewheel params around it.
                        daiAdditionalAdParams["rdp"] = "1"
                    }

                    playConfig.freewheelParams?.keyValuesAndCustomParams?.let {
                        addParamsWithDaiFreewheelPrefixIfNeeded(it, daiAdditionalAdParams)
                    }

                    playConfig.adTagPartnerValue?.let {
                        daiAdditionalAdParams["imafw_partner"] = it
                    }

                    if (playConfig.isLive) {
                        daiAdditionalAdParams["imafw_live_asset_id"] = daiParamsLocal.daiAssetKey
                    }

                    val customAdParams = playConfig.customAdParams
                    if (!customAdParams.isNullOrEmpty()) {
                        addParamsWithDaiFreewheelPrefixIfNeeded(customAdParams, daiAdditionalAdParams)
                    }

                    // Uses the sz query value of the muted override template for silent autoplay,
                    // otherwise of the normal one. A missing template or sz value gives "640x480".
                    daiAdditionalAdParams["imafw_sz"] = getSizeParam(when (playConfig.isSilentAutoPlay) {
                        true -> fwAdTagOverrideMuted
                        else -> fwAdTagOverride
                    })

                    if (Logger.enabled) {
                        Logger.v(Companion.TAG, "DAI FW params set for play: $daiAdditionalAdParams")
                    }
                    // The listener sees the finished map just before it is attached to the
                    // configuration.
                    listener?.onDaiAdRequested(daiAdditionalAdParams)
                    adParameters = daiAdditionalAdParams
                }

                daiResourceConfig.isEnableNonce = true
                this.add(daiResourceConfig)
            } ?: run {
                // Without daiParams the list holds at most the IMA pre-roll entry, and logging
                // builds throw.
                if (Logger.enabled) error("Missing DAI params")
            }
        }
    }

    private fun buildNoAdResourceConfiguration(playConfig: IPlayVideoConfig): UriResourceConfiguration {
        return UriResourceConfiguration().apply {
            setCommonResourceConfigItems(playConfig, this)
        }
    }

    /**
     * Sets an ad URI only when the Freewheel module is enabled, pre-roll is allowed,
     * seekToPosition is 0 or below and the chosen URL is non-empty. A start at 120 therefore gets
     * no pre-roll.
     */
    private fun buildImaResourceConfiguration(playConfig: IPlayVideoConfig, adContainer: FrameLayout?): IMAResourceConfiguration {
        return IMAResourceConfiguration().apply {
            setCommonResourceConfigItems(playConfig, this)

            // A null container is left unset; logging builds throw.
            adContainer?.let { this.adContainer = it } ?: run { if (Logger.enabled) error("Null ad container!") }

            // An explicit ad tag wins. Otherwise silent autoplay uses the muted override unless it
            // is null or empty, falling back to the normal override.
            val adUrl: String? = if (playConfig.hasAdTagUrl()) {
                playConfig.adTagUrl
            } else {
                if (playConfig.isSilentAutoPlay) fwAdTagOverrideMuted.takeUnless { it.isNullOrEmpty() } ?: fwAdTagOverride
                else fwAdTagOverride
            }

            if (isFreewheelModuleEnabled
                && playConfig.isPreRollAdAllowed
                && playConfig.seekToPosition <= 0
            ) {
                adUrl.takeUnless { it.isNullOrEmpty() }?.let { adUrlToUse ->
                    val adTagUrlBuilt = buildAdTagUrlFw(playConfig, adUrlToUse)
                    listener?.onPrerollAdRequested(adTagUrlBuilt)
                    this.adUri = adTagUrlBuilt
                }
            }

            this.friendlyViews = listener?.adObstructions?.filterNotNull() ?: emptyList<View>()
        }
    }

    /**
     * Copies entries with non-null values, adding the imafw_ prefix where it is missing. For
     * example, "ptgt" becomes "imafw_ptgt" and "imafw_csid" stays as it is.
     */
    private fun addParamsWithDaiFreewheelPrefixIfNeeded(sourceMap: Map<String, String>, targetParamMap: HashMap<String, String>) {
        sourceMap.forEach { entryMap ->
            val key: String = entryMap.key
            val value: String? = entryMap.value
            if (value != null) {
                val newKey = when (key.startsWith("imafw_")) {
                    true -> key
                    else -> "imafw_$key"
                }
                targetParamMap[newKey] = value
            }
        }
    }

    /**
     * Produces a single header, Authorization, with the token after "Bearer ".
     */
    private fun buildJwtHeaderMap(jwtTokenForHlsStream: String): Map<String, String> {
        return hashMapOf(
            "Authorization" to "Bearer " + jwtTokenForHlsStream
        )
    }

    /**
     * A template containing sz=300x250 gives "300x250". A null template, or one without sz, gives
     * "640x480".
     */
    private fun getSizeParam(adUrlTemplate: String?): String {
        adUrlTemplate?.let {
            Uri.parse(it)?.getQueryParameter("sz")
                ?.let {
                    return it
                }
        }
        return "640x480"
    }

    /**
     * Fills the placeholders of the override template in turn: global params, the encoded mpxRefId
     * for "{mediaReferenceId}", then the custom params followed by the key-values. A fixed givn
     * macro is appended after all replacements.
     */
    private fun buildAdTagUrlFw(config: IPlayVideoConfig, adOverrideUrl: String): String {
        val globalParams = config.freewheelParams?.getFormattedGlobalParams()
        val adTagUrlTemp = globalParams?.let {
            adOverrideUrl.replace(GLOBAL_PARAMS_TEMPLATE, it)
        } ?: adOverrideUrl

        // Build custom params query string
        val paramList = mutableListOf<Pair<String, String?>>()
        if (config.isLimitAdTrackingEnabled) {
            paramList.add(Pair("rdp", "1"))
        }
        if (config.isLive) {
            config.daiParams?.daiAssetKey?.let {
                // Only live content adds the DAI asset key as live_asset_id, and only when
                // daiParams carry one.
                paramList.add(Pair("live_asset_id", "$it"))
            }
        }

        config.customAdParams?.forEach {
            if (it.value != null) {
                paramList.add(Pair(it.key, it.value))
            }
        }

        val customParamsObjKV = getPairsFormattedAsQueryString(paramList)

        // The key-values bring their own leading "&", so with no custom params the replacement
        // text starts with "&".
        val keyValues = if (config.freewheelParams != null) "&${config.freewheelParams?.getFormattedKeyValueAndCustomParams()}" else ""
        var adTagUrlFinal: String = config.mpxRefId?.let { mpxRefId ->
            adTagUrlTemp.replace("{mediaReferenceId}", superUrlEncodeString(mpxRefId))
        } ?: adTagUrlTemp

        adTagUrlFinal = adTagUrlFinal.replace(CUST_PARAMS_TEMPLATE, (customParamsObjKV + keyValues))
        adTagUrlFinal += "&givn=[GOOGLE_INSTREAM_VIDEO_NONCE];"
        Logger.v(TAG, "freewheel adTagUrl: $adTagUrlFinal")

        return adTagUrlFinal
    }

    /**
     * Joins the pairs as key=value separated by "&", passing each value through
     * superUrlEncodeString, with a null value treated as empty. [("rdp","1"),("k","v")] gives
     * "rdp=1&k=" plus the encoded v.
     */
    private fun getPairsFormattedAsQueryString(pairsList: List<Pair<String, String?>>): String {
        return buildString {
            pairsList.forEach {
                if (this@buildString.isNotEmpty()) append('&')

                append(it.first)
                append('=')
                append(superUrlEncodeString(it.second.orEmpty()))
            }
        }
    }

    /**
     * Subscribes to the topics listed below and maps each event to state changes and listener
     * calls. Any other event type reaches the else branch, which throws in logging builds.
     */
    private fun getEventListener(): EventListener<AviaEvent<*>> {
        return object : EventListener<AviaEvent<*>> {
            override fun topics(): List<String> {
                return listOf(
                    "InitEvent"
                    , "TracksReadyEvent"
                    , "Id3DataEvent"
                    , "CaptionDataEvent"
                    , "ErrorNonCriticalEvent"
                    , "ErrorCriticalEvent"
                    , "LoadStartEvent"
                    , "LoadEndEvent"
                    , "AdStartEvent"
                    , "AdEndEvent"
                    , "AdPodEndEvent"
                    , "ContentStartEvent"
                    , "ProgressEvent"
                    , "DoneEvent"
                )
            }

            override fun onEvent(event: AviaEvent<*>) {
                when (event) {
                    is InitEvent -> {
                        // Only the first InitEvent of a playback runs the replay of queued
                        // requests.
                        if (isPlayerInstanceInitialized == false) {
                            onPlayerInitialized()
                            isContentStarted = false
                        }
                    }

                    is Id3DataEvent -> {
                        listener?.run {
                            val data = event.data
                            // An ID3 value is decoded as UTF-8 only when it is a ByteArray; any
                            // other value is passed as null.
                            onId3Event(data?.type?.toString(), data?.owner, data?.value?.run{
                                if (this is ByteArray) {
                                    this.decodeToString()
                                } else {
                                    null
                                }
                            })
                        }
                    }

                    is TracksReadyEvent -> {

                        // Caption selection is retried here while the user wants captions and none
                        // has been chosen yet.
                        if (captionLanguageSet == false
                            && enableCaptions) {
                            setupCaptions()
                        }
                    }

                    is CaptionDataEvent -> {
                        // Cues are forwarded only while captions are enabled.
                        if (enableCaptions) {
                            listener?.run {
                                onClosedCaptionCues(event.data)
                            }
                        }
                    }

                    is ErrorNonCriticalEvent -> {
                        event.error?.let{
                            Logger.w(lifecycleTag, "Avia warning: " + event.error)
                            listener?.onWarning(it.description)
                        }
                    }

                    is ErrorCriticalEvent -> {
                        onPlayerError(event)
                    }

                    is LoadStartEvent -> {
                        // Starts a buffering period that ends with LoadEndEvent or with the next
                        // ProgressEvent.
                        reloadCount = 0
                        listener?.onBuffer(true)
                        bufferEnded = false
                    }

                    is LoadEndEvent -> {
                        listener?.onBuffer(false)
                        bufferEnded = true
                    }

                    is AdStartEvent -> {
                        // only report the ad state when the ad shows UI
                        if (event.data?.disableUI != true) {
                            listener?.adStateChanged(true)
                        }

                        // report ready when the first ad starts
                        if (hasReportedPlayerReady == false) {
                            hasReportedPlayerReady = true
                            listener?.playerReady()
                        }
                    }

                    is AdPodEndEvent -> {
                        listener?.adStateChanged(false)
                    }

                    is AdEndEvent -> {
                        // An ad with disableUI ends without any report. Otherwise the ad state is
                        // cleared only when no ad pod remains, and AdPodEndEvent clears it at the
                        // end of a pod.
                        event.data?.takeIf {
                            it.disableUI
                        }?.run {
                            return
                        }

                        if (aviaPlayer?.playerInfo?.adPod == null) {
                            listener?.adStateChanged(false)
                        }
                    }

                    is ContentStartEvent -> {
                        isContentStarted = true
                        // isContentStarted() is always true here because it was just set.
                        // playerReady fires only if an earlier AdStartEvent did not already report
                        // it.
                        if (hasReportedPlayerReady == false
                            && isContentStarted()) {
                            hasReportedPlayerReady = true
                            listener?.playerReady()
                        }
                        listener?.onContentStarted()
                    }

                    is ProgressEvent -> {
                        reloadCount = 0
                        pendingSeekPosition = -1

                        var ad = aviaPlayer?.ad

                        // The countdown goes out only for ads with a visible UI and a position
                        // above 0. A UI-less ad sends no progress at all.
                        if (ad != null
                            && (aviaPlayer?.playerInfo?.adPosition ?: 0L) > 0L) {

                            if (ad.disableUI == false) {
                                val adPosition = aviaPlayer?.playerInfo?.adPosition ?: 0L

                                val duration = ad.duration

                                val adPositionTimeLeft = Math.max(0L, duration - adPosition)
                                // Example: a duration of 95000 at position 20000 leaves 75000,
                                // which is 1 minute and 75 - 60 = 15 seconds, shown as "1:15".
                                // Nothing left shows "-".
                                val minutes = adPositionTimeLeft / 60000
                                val seconds = adPositionTimeLeft / 1000 - TimeUnit.MINUTES.toSeconds(minutes)
                                val minutesLeft = if (adPositionTimeLeft == 0L) "-" else String.format(Locale.US, "%d:%02d", minutes, seconds)

                                listener?.adTimeUpdated(duration, adPosition, minutesLeft)
                            }
                        } else if (getDuration() != 0L) {
                            listener?.contentProgress(getCurrentPosition(), getDuration())
                        }

                        // A further caption retry for tracks that appear only after playback has
                        // started.
                        if (enableCaptions
                            && captionLanguageSet == false
                            && hasClosedCaption() == true)
                        {
                            setupCaptions()
                        }

                        // if ProgressEvent is firing, then we are done buffering
                        if (bufferEnded == false) {
                            listener?.onBuffer(false)
                            bufferEnded = true
                        }
                    }

                    is DoneEvent -> {
                        // Nothing is reported after destroy.
                        if (isDestroyed)
                        {
                            return
                        }

                        // Completion is reported only once the playlist is empty. The init flag is
                        // cleared so that later pause and suspend requests queue until a new
                        // InitEvent.
                        if (aviaPlayer?.aviaPlaylistSize == 0) {
                            isContentStarted = false
                            isPlayerInstanceInitialized = false

                            listener?.onPlaybackComplete()
                        }
                    }

                    else -> {
                        if (Logger.enabled) error("unhandled event! $event")
                    }
                }
            }
        }
    }

    /**
     * State here is process-wide: one UVP config and one pair of Freewheel overrides serve every
     * player instance.
     */
    companion object {
        private const val UVP_CONFIG_MODULE_FREEWHEEL_MODULE_NAME = "Freewheel"
        private const val UVP_CONFIG_MODULE_FREEWHEEL_MUTED_MODULE_NAME = "FreewheelMuted"
        private const val GLOBAL_PARAMS_TEMPLATE = "[GLOBAL_PARAMS]"
        private const val CUST_PARAMS_TEMPLATE = "[CUST_PARAMS]"
        private const val EN_LANG_CAPTIONS = "en"
        private const val ENG_LANG_CAPTIONS = "eng"

        private const val TRACKING_CONTEXT_PREFIX = "context"
        private const val FREEWHEEL_AD_TAG_PARAM = "adCallOverride"

        private const val DAI_PARAMS_APTO = "dai-apto"
        private const val DAI_PARAMS_OT = "dai_ot"
        private const val DAI_PARAMS_OV = "dai_ov"

        /**
         * Comes only from the Freewheel module's enabled flag; a null flag counts as false.
         */
        private var isFreewheelModuleEnabled = false

        /**
         * Ad call override from the Freewheel config module
         */
        private var fwAdTagOverride: String? = null

        /**
         * Ad call override from the FreewheelMuted config module
         */
        private var fwAdTagOverrideMuted: String? = null

        /**
         * Scope used to load the UVP config; a default IO scope is used when none is set
         */
        var coroutineScope: CoroutineScope? = null

        /**
         * Created only when no scope has been set. SupervisorJob keeps one failed load from
         * cancelling the scope for later loads.
         */
        private val defaultCoroutineScope by lazy { return@lazy CoroutineScope(Dispatchers.IO + SupervisorJob()) }

        private var uvpConfig: UVPConfig? = null

        /**
         * Also true after a failed fetch or a missing URL, since both install an empty config.
         */
        fun isUvpConfigConfigured(): Boolean = uvpConfig != null

        private val TAG = "UVPVideoPlayer"

        private fun getOrCreateAScope(): CoroutineScope {
            return this.coroutineScope ?: defaultCoroutineScope
        }

        /**
         * Default for the constructor: the player is told not to handle audio focus.
         */
        private fun getAviaConfig(): AbstractAviaPlayer.Config {
            return AbstractAviaPlayer.Config().apply {
                this.handleAudioFocus = false
            }
        }

        /**
         * Fetches the config on the caller's scope, then applies it and runs action on the main
         * thread. A failed fetch installs an empty config, as a missing URL does.
         */
        private suspend fun fetchUvpConfig(context: Context, url: String, action: (() -> Unit)?) {
            val loaded = try {
                UVPConfigLoaderServiceProvider.getUVPConfigLoaderService(context).loadUvpConfig(url)
            } catch (e: Exception) {
                Logger.w(TAG, e)
                UVPConfig(emptyList())
            }
            withContext(Dispatchers.Main) {
                postUVPConfigInit(loaded)
                action?.invoke()
            }
        }

        /**
         * Stores the config and reads the Freewheel modules again. The overrides are replaced only
         * when a module supplies a value, so values from an earlier config otherwise remain.
         */
        internal fun postUVPConfigInit(uvpConfig: UVPConfig) {
            this.uvpConfig = uvpConfig

            // Set global settings or settings that we want to run without instantiating classes
            UVPVideoPlayer.initFreewheelModule(uvpConfig)
        }

        /**
         * Loads [uvpConfig] from [uvpConfigUrl] and runs [action] once it is available
         */
        private fun loadUvpConfig(context: Context, uvpConfigUrl: String?, action: (() -> Unit)?) {
            // Three outcomes: fetch asynchronously when no config exists, re-apply an existing
            // config and run the action at once, or with a null URL install an empty config and
            // run the action at once.
            uvpConfigUrl?.let{
                if (UVPVideoPlayer.uvpConfig == null) {
                    Logger.d(TAG, "Loading UVP Config url now - $uvpConfigUrl")
                    getOrCreateAScope().launch {
                        fetchUvpConfig(context, it, action)
                    }
                } else {
                    Logger.d(TAG, "UVP Config modules already loaded and available!")
                    postUVPConfigInit(UVPVideoPlayer.uvpConfig ?: UVPConfig(emptyList()))
                    action?.invoke()
                }
            } ?: run {
                Logger.w(TAG, "UVP Config URL missing, not initializing ad url!")
                UVPVideoPlayer.run {
                    // An empty config stops play from trying to load again.
                    if (uvpConfig == null) {
                        uvpConfig = UVPConfig(emptyList())
                    }
                }
                action?.invoke()
            }
        }

        private fun buildAppInfo(appName: String?, appVersion: String?): AppInfo {
            // Missing names get fixed placeholder text. The screen size comes from the system
            // display metrics rather than from an app context.
            return AppInfo(
                name = appName ?: "app name not provided"
                , version = appVersion ?: "app version not provided"
                , playerName = AviaPlayer.getPlayerName()
                , playerVersion = AviaPlayer.getPlayerVersion()
                , screenWidth = Resources.getSystem().displayMetrics.widthPixels
                , screenHeight = Resources.getSystem().displayMetrics.heightPixels)
        }

        private fun initFreewheelModule(uvpConfig: UVPConfig) {
            try {
                // A missing module only logs, and a NullPointerException raised while reading the
                // module is caught and logged.
                uvpConfig.getModuleByName(UVP_CONFIG_MODULE_FREEWHEEL_MODULE_NAME)?.let { fwLiveModule ->
                    isFreewheelModuleEnabled = fwLiveModule.enabled ?: false

                    (fwLiveModule.getParam(FREEWHEEL_AD_TAG_PARAM) as? String)?.let {
                        fwAdTagOverride = it
                    }

                    if (Logger.enabled) Logger.v(TAG, "Freewheel module enabled: $isFreewheelModuleEnabled")

                } ?: run {
                    if (Logger.enabled) Logger.e(TAG, "Freewheel module wasn't found!")
                }
            } catch (e: NullPointerException) {
                if (Logger.enabled) {
                    Logger.e(TAG, "Freewheel module wasn't found!")
                    Logger.w(TAG, e)
                }
            }

            try {
                uvpConfig.getModuleByName(UVP_CONFIG_MODULE_FREEWHEEL_MUTED_MODULE_NAME)?.let {
                    // The muted override is taken only from an enabled FreewheelMuted module;
                    // otherwise its previous value stays.
                    if (it.enabled == true) {
                        (it.getParam(FREEWHEEL_AD_TAG_PARAM) as? String)?.let { adCall ->
                            fwAdTagOverrideMuted = adCall
                        }

                        if (Logger.enabled) Logger.v(TAG, "Freewheel Muted override: $fwAdTagOverrideMuted")
                    }
                }
            } catch (e: NullPointerException) {
                if (Logger.enabled) {
                    Logger.e(TAG, "Freewheel Muted module wasn't found!")
                    Logger.w(TAG, e)
                }
            }
        }

        /**
         * Lets the app load the shared config ahead of any play call, with no completion callback.
         */
        fun initUVPPlayer(context: Context, uvpConfigUrl: String) {
            loadUvpConfig(context, uvpConfigUrl, null)
        }
    }
}
