/*
 * Builds VideoPlayerExtras for each kind of playback (HQ, HQ DVR, VOD, highlights, key moments,
 * live, authenticated and all-access streams) and turns them into an Intent for
 * VideoPlayerActivity, or hands them to casting. Public entry points fill a
 * VideoPlayerExtras.Companion.Builder with the play config, tracking data and view guid. Each then
 * takes one of three paths: it starts the activity directly, passes through
 * shouldLaunchVideoPlayer (which may send playback to a cast session or smart card instead), or
 * passes through handlePrePostSupportIfNeeded. That last method looks the event up by id in
 * EventsManager and uses the current time in seconds to choose the pre-event, post-event or main
 * stream. Restricted live videos are first sent to a delegate activity for the "adobe" or
 * "paramountplus" auth provider key. Extras objects handed in by callers can be mutated (casting
 * flag, midEventVideoData) before they are put into the intent.
 */
package com.cydevia.videoplayer.player

import android.app.Application
import android.content.Context
import android.content.Intent

import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.cast.CastUtils
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.secureurl.SyncbakUrlInfo
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.video.DmaDaiOptinMatrixOption
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.EventsRepo
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.watch.eventdetails.ui.UpcomingEventDetailsActivity
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.videoplayer.player.ui.VideoPlayerActivity
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel

import java.util.concurrent.TimeUnit

import tv.belsario.api.BelsarioContext
import tv.belsario.api.BelsarioRequest

/**
 * Log tag for the Diagnostics warnings and debug messages written by the launch helpers below.
 */
private val TAG = "VideoPlayerLaunchHelper"

/**
 * Singleton with no fields; every method works only on its arguments and on shared singletons such
 * as EventsManager, CastUtils and Diagnostics.
 */
object VideoPlayerLaunchHelper {
    /**
     * Either routes you to the upcoming event detail page if it's an upcoming event, if it's a
     * video event it will open the player, and if it's a deeplink, it will pass on that deeplink.
     */
    fun handleEventData(context: Context,
                        eventInterface: EventData,
                        useDarkTheme: Boolean,
                        omnitureData: OmnitureData? = null) {
        // Branches are tested in order, so an event flagged both upcoming and video goes to the
        // details page, not the player.
        when {
            eventInterface.isUpcoming -> {
                val id = eventInterface.id
                if (id != null) {
                    // A missing title becomes an empty string; an upcoming event with a null id
                    // does nothing.
                    UpcomingEventDetailsActivity.launchActivity(context, id, eventInterface.title ?: "", useDarkTheme)
                }
            }
            // getVideo() is forced non-null with !!, so an event with isVideo set must return a
            // video or this throws; without OmnitureData a default instance is created for
            // tracking.
            eventInterface.isVideo -> playLiveVideoInterface(
                    context, eventInterface.getVideo()!!, omnitureData ?: OmnitureData.newInstance("CBS Sports HQ", null))
            else -> {
                // Neither upcoming nor video: only a deeplink with a non-null url is launched,
                // otherwise nothing happens.
                val deeplink = eventInterface.getDeeplink()
                if (deeplink != null) {
                    val deeplinkUrl = deeplink.url
                    if (deeplinkUrl != null) {
                        EventsManager.launchDeeplink(context, deeplinkUrl)
                    }
                }
            }
        }
    }

    /**
     * The cast check is not run here; handlePrePostSupportIfNeeded runs it only on its main-stream
     * and fallback branches. Nothing happens when the config has no videoId.
     */
    fun launchHQPlayer(context: Context, currentVideo: PlayVideoConfigWrapper, previousVguid: String?, omnitureData: OmnitureData) {
        val extras = VideoPlayerExtras.Companion.Builder(VideoType.HQ)
            .setPlayConfig(currentVideo)
            .setPreviousViewGuid(previousVguid)
            .setOmnitureData(omnitureData)
            .build()

        currentVideo.videoId?.let {
            handlePrePostSupportIfNeeded(context, it, extras, VideoType.HQ, omnitureData)
        }
    }

    fun launchPlayerFromBelsarioSmartPlay(
        context: Context,
        extras: VideoPlayerExtras
    ) {
        // Casting is turned off first, so any shouldLaunchVideoPlayer call reached through
        // handlePrePostSupportIfNeeded returns true at once instead of routing this video to a
        // cast session or smart card again.
        extras.shouldAttemptCasting = false
        // When safeLet yields null (a missing videoId, omnitureData or videoType), the ?: branch
        // starts the player directly with the extras as they are.
        SafeLet.safeLet(
            extras.playVideoConfig?.videoId,
            extras.omnitureData,
            extras.videoType
        ) { videoId, omnitureData, videoType ->
            when (videoType) {
                // Types tied to live events are resolved by event id so pre/post windows apply;
                // every other type opens the player directly.
                VideoType.HQ, VideoType.LIVE, VideoType.ALL_ACCESS,
                VideoType.AUTHENTICATED -> {
                    handlePrePostSupportIfNeeded(context, videoId, extras, videoType, omnitureData)
                }
                else -> context.startActivity(
                    getLaunchIntent(context, extras)
                )
            }
        } ?: context.startActivity(
            getLaunchIntent(context, extras)
        )
    }

    /**
     * previousVguid defaults to the view guid current at call time, since Kotlin evaluates default
     * arguments on each call.
     */
    fun launchHQDVRPlayer(
        context: Context,
        currentVideo: PlayVideoConfigWrapper,
        dvrSlug: String,
        omnitureData: OmnitureData,
        extraTrackingData: Map<String, String>? = null,
        seekPos: Int = 0,
        previousVguid: String? = ViewGuidProvider.getInstance().get()) {
        val extras = VideoPlayerExtras.Companion.Builder(VideoType.HQDVR)
                .setPlayConfig(currentVideo)
                .setLaunchHQSlug(dvrSlug)
                .setOmnitureData(omnitureData)
                .setExtraTrackingParams(extraTrackingData)
                .setSeekPosition(seekPos)
                .setPreviousViewGuid(previousVguid)
                .build()
        // False means the video was handed to a cast session or a smart card was shown, so no
        // activity is started here.
        if (shouldLaunchVideoPlayer(context, extras)) {
            context.startActivity(getLaunchIntent(context, extras))
        }
    }

    fun launchHighlightsPlayer(context: Context, currentVideo: PlayVideoConfigWrapper, previousVguid: String?, omnitureData: OmnitureData, playlist: List<VodModel>, playlistSpec: String? = null, videoSlug: String?) {
        // An explicit playlistSpec wins; otherwise a spec is built from the single video only when
        // the playlist has exactly one item. Example: no spec and a one-item list gives
        // buildVideoPlayerPlaylistForRelatableVideo(item), while a three-item or empty list gives
        // null. The list itself is passed only when non-empty.
        launchVODPlayer(context, currentVideo, previousVguid, omnitureData, null, playlistSpec
                ?: playlist.firstOrNull()?.let { if (playlist.size == 1) VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(it) else null }, if (playlist.isNotEmpty()) playlist else null, videoSlug = videoSlug)
    }

    fun launchKeyMomentsPlayer(context: Context, currentVideo: PlayVideoConfigWrapper, previousVguid: String?, omnitureData: OmnitureData, keyMoments: List<KeyMomentListVideoModel>?, goalsOnly: Boolean, gameId: String? = null) {
        // keyMoments may be null; the goals-only flag and optional related game id travel with it
        // for the player to use.
        val extras = VideoPlayerExtras.Companion.Builder(VideoType.KEY_MOMENTS)
            .setPlayConfig(currentVideo)
            .setPreviousViewGuid(previousVguid)
            .setOmnitureData(omnitureData)
            .setKeyMoments(keyMoments)
            .setKeyMomentsGoalsOnly(goalsOnly)
            .setRelatedLiveGameId(gameId)
            .build()
        if (shouldLaunchVideoPlayer(context, extras)) {
            context.startActivity(getLaunchIntent(context, extras))
        }
    }

    fun launchVODPlayer(context: Context, currentVideo: PlayVideoConfigWrapper, previousVguid: String?, omnitureData: OmnitureData, extraTrackingData: Map<String, String>? = null, playlistSpec: String? = null, playlist: List<VodModel>? = null, seekPos: Int = 0, videoSlug: String?) {
        // takeIf turns an empty playlistSpec into null, so "" and null behave alike; the playlist
        // setter is skipped entirely when playlist is null.
        val extras = VideoPlayerExtras.Companion.Builder(VideoType.VOD)
                .setPlayConfig(currentVideo)
                .setPreviousViewGuid(previousVguid)
                .setOmnitureData(omnitureData)
                .setExtraTrackingParams(extraTrackingData)
                .setSeekPosition(seekPos)
                .setVodSlug(videoSlug)
                .setVodPlaylistSpec(playlistSpec.takeIf { !it.isNullOrEmpty() })
                .apply { if (playlist != null) setVodPlaylist(playlist) }
                .build()
        if (shouldLaunchVideoPlayer(context, extras)) {
            context.startActivity(getLaunchIntent(context, extras))
        }
    }

    fun launchLivePlayer(context: Context, currentVideo: PlayVideoConfigWrapper, omnitureData: OmnitureData, previousVguid: String?, fromEventTracker: Boolean? = null, league: String?) {
        val builder = VideoPlayerExtras.Companion.Builder(VideoType.LIVE)
                .setPlayConfig(currentVideo)
                .setPreviousViewGuid(previousVguid)
                .setOmnitureData(omnitureData)
                .setLiveLeague(league)
        // setFromEventTracker runs only for an explicit true; null and false leave it unset.
        if (fromEventTracker == true) builder.setFromEventTracker()
        val extras = builder.build()
        Diagnostics.breadCrumb("Open player for live stream ${currentVideo.title}")
        // The cast check runs before the event lookup, and handlePrePostSupportIfNeeded runs it
        // again on its main-stream branch; a missing videoId launches nothing.
        if (shouldLaunchVideoPlayer(context, extras)) {
            currentVideo.videoId?.let {
                handlePrePostSupportIfNeeded(context, it, extras, VideoType.LIVE, omnitureData)
            }
        }
    }

    // vguid defaults to the current view guid
    // LiveVideoInterface is also used from Adobe and Paramount+ for playing authenticated streams
    fun playLiveVideoInterface(
        context: Context,
        liveVideoInterface: LiveVideoInterface,
        omnitureData: OmnitureData,
        vguid: String? = ViewGuidProvider.getInstance().get(),
        fromEventTracker: Boolean? = null
    ) = playLiveVideoInterface(context, liveVideoInterface, omnitureData, vguid, true, fromEventTracker)

    /**
     * Returns false only for a restricted video that is not LiveVideoData. Every other path
     * returns true, including the unknown-provider case, which launches nothing when diagnostics
     * are disabled and throws when they are enabled.
     */
    fun playLiveVideoInterface(
            context: Context,
            liveVideoInterface: LiveVideoInterface,
            omnitureData: OmnitureData,
            vguid: String? = ViewGuidProvider.getInstance().get(),
            shouldAttemptCasting: Boolean = true,
            fromEventTracker: Boolean? = null
    ): Boolean {
        // Restricted streams need an auth flow. Branches are tested in order, so a "stationOptIn"
        // playback value wins over the provider support flags, and two supported providers win
        // over one.
        if (liveVideoInterface.isRestricted) {
            if (liveVideoInterface !is LiveVideoData) {
                Diagnostics.w("VideoPlayerUtils", "Unable to open restricted video if not LiveVideoData $liveVideoInterface")
                return false
            }
            val isAdobeSupported = liveVideoInterface.isAuthProviderSupported("adobe")
            val isParamountPlusSupported = liveVideoInterface.isAuthProviderSupported("paramountplus")
            when {
                liveVideoInterface.playback == "stationOptIn" -> handleStationOptIn(context, liveVideoInterface, omnitureData, shouldAttemptCasting, fromEventTracker)
                isAdobeSupported && isParamountPlusSupported -> handleDualProviderSupport(context, liveVideoInterface, omnitureData, shouldAttemptCasting, fromEventTracker)
                isAdobeSupported -> startAdobePassFlow(context, liveVideoInterface, omnitureData, shouldAttemptCasting, fromEventTracker)
                isParamountPlusSupported -> startParamountPlusFlow(context, liveVideoInterface, omnitureData, shouldAttemptCasting, fromEventTracker)
                else -> {
                    Diagnostics.w(TAG, "Unknown provider in Authenticated Stream : ${liveVideoInterface.getAuthProviderKeys()}")
                    // check(false) throws IllegalStateException when diagnostics are enabled, so
                    // the unknown provider fails loudly; otherwise only the warning above is
                    // logged.
                    if (Diagnostics.getInstance().isEnabled) check(false) { "Unknown provider in Authenticated Stream : ${liveVideoInterface.getAuthProviderKeys()}" }
                }
            }
        } else if (liveVideoInterface.isHq) {
            // Unrestricted videos go to the HQ player when isHq is set and to the live player with
            // the video's league otherwise; both use a config built from the same interface.
            launchHQPlayer(context, VideoUtil.createLiveVideoConfig(liveVideoInterface, omnitureData), vguid, omnitureData)
        } else {
            launchLivePlayer(context, VideoUtil.createLiveVideoConfig(liveVideoInterface, omnitureData), omnitureData, vguid, fromEventTracker, liveVideoInterface.league)
        }
        return true
    }

    /**
     * With both sessions signed in, the video's preferred provider decides, compared ignoring
     * case, so "Adobe" matches "adobe". With one session signed in, that provider is used, and
     * with none the "adobe" flow starts.
     */
    private fun handleDualProviderSupport(context: Context, liveVideoData: LiveVideoData, omnitureData: OmnitureData, shouldAttemptCasting: Boolean = true, fromEventTracker: Boolean? = null) {
        when {
            ParamountPlusManager.isSignedIn() && AdobeAccessEnablerImpl.isSignedIn() -> {
                when {
                    "paramountplus".equals(liveVideoData.getPreferredAuthProvider(), true) ->
                        startParamountPlusFlow(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
                    "adobe".equals(liveVideoData.getPreferredAuthProvider(), true) ->
                        startAdobePassFlow(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
                    else -> {
                        Diagnostics.w(TAG, "Unsupported auth provider - ${liveVideoData.getPreferredAuthProvider()}")
                        // An unrecognised preferred provider launches nothing; with diagnostics
                        // enabled the check throws.
                        if (Diagnostics.getInstance().isEnabled) check(false) { "Unsupported auth provider - ${liveVideoData.getPreferredAuthProvider()}" }
                    }
                }
            }
            ParamountPlusManager.isSignedIn() -> startParamountPlusFlow(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
            AdobeAccessEnablerImpl.isSignedIn() -> startAdobePassFlow(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
            else -> startAdobePassFlow(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
        }
    }

    private fun handleStationOptIn(context: Context, liveVideoData: LiveVideoData, omnitureData: OmnitureData, shouldAttemptCasting: Boolean = true, fromEventTracker: Boolean? = null) {
        // The provider comes from the option matrix in EventsRepo. The two *_AFTER_PPLUS options
        // start the paramountplus flow; the two *_AFTER_ADOBE options and AUTHENTICATION start the
        // adobe flow.
        when (EventsRepo.authBasedStationOptInPlaybackTypeFromMatrix) {
            DmaDaiOptinMatrixOption.DMADAIOPTIN_AFTER_PPLUS,
            DmaDaiOptinMatrixOption.SYNCBAK_AFTER_PPLUS -> startParamountPlusFlow(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
            DmaDaiOptinMatrixOption.DMADAIOPTIN_AFTER_ADOBE,
            DmaDaiOptinMatrixOption.SYNCBAK_AFTER_ADOBE,
            DmaDaiOptinMatrixOption.AUTHENTICATION -> startAdobePassFlow(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
        }
    }

    private fun startParamountPlusFlow(context: Context, liveVideoData: LiveVideoData, omnitureData: OmnitureData, shouldAttemptCasting: Boolean = true, fromEventTracker: Boolean? = null) {
        // The direct-flow action is tracked only when no session is signed in yet, and before the
        // delegate activity starts.
        if (!ParamountPlusManager.isSignedIn()) {
            omnitureData.trackAction_ParamountPlusFromDirectFlow()
        }
        ParamountPlusDelegateActivity.launchActivityForPlayback(context, liveVideoData, omnitureData, shouldAttemptCasting, fromEventTracker)
    }

    private fun startAdobePassFlow(context: Context, liveVideoData: LiveVideoData, omnitureData: OmnitureData, shouldAttemptCasting: Boolean = true, fromEventTracker: Boolean? = null) {
        // Authenticated playback is handed to AdobePassDelegateActivity, with the casting and
        // event-tracker flags passed through unchanged.
        AdobePassDelegateActivity.launchVideoPlayerForAuthenticatedStream(context, omnitureData, liveVideoData, shouldAttemptCasting, fromEventTracker)
    }

    fun getHQDVRPlayerLaunchIntent(context: Context,
                                   currentVideo: PlayVideoConfigWrapper,
                                   notificationId: String,
                                   dvrSlug: String,
                                   omnitureData: OmnitureData,
                                   alertTrackingDetails: AlertTrackingDetails?): Intent {
        // Builds an intent without starting it, marked as launched from a notification with its
        // id; alert tracking details are added only when non-null.
        val videoPlayerExtrasBuilder = VideoPlayerExtras.Companion.Builder(VideoType.HQDVR)
                .setPlayConfig(currentVideo)
                .setOmnitureData(omnitureData)
                .setNotificationId(notificationId)
                .setLaunchHQSlug(dvrSlug)
                .setLaunchedFromNotification()

        alertTrackingDetails?.let { videoPlayerExtrasBuilder.setAlertTrackingDetails(it) }

        return getLaunchIntent(context, videoPlayerExtrasBuilder.build())
    }

    fun getVODPlayerLaunchIntent(context: Context,
                                 currentVideo: PlayVideoConfigWrapper,
                                 notificationId: String,
                                 playlistSpec: String?,
                                 omnitureData: OmnitureData,
                                 alertTrackingDetails: AlertTrackingDetails?): Intent {
        // Same as the HQ DVR variant but for VOD; playlistSpec is passed as given, so unlike
        // launchVODPlayer an empty string is not turned into null.
        val videoPlayerExtrasBuilder = VideoPlayerExtras.Companion.Builder(VideoType.VOD)
                .setPlayConfig(currentVideo)
                .setOmnitureData(omnitureData)
                .setNotificationId(notificationId)
                .setVodPlaylistSpec(playlistSpec)
                .setLaunchedFromNotification()

        alertTrackingDetails?.let { videoPlayerExtrasBuilder.setAlertTrackingDetails(it) }

        return getLaunchIntent(context, videoPlayerExtrasBuilder.build())
    }

    fun launchVODPlayerFromDeeplink(context: Context, playlistSpec: String, vodId: String?, omnitureData: OmnitureData) {
        // Deeplink launches skip both the cast check and the play config; the player gets only the
        // playlist spec, an optional VOD id and tracking data.
        context.startActivity(getLaunchIntent(context, VideoPlayerExtras.Companion.Builder(VideoType.VOD)
            .setOmnitureData(omnitureData)
            .setVodPlaylistSpec(playlistSpec)
            .setVODId(vodId)
            .build()))
    }

    fun launchCasting(context: Context, videoPlayerExtras: VideoPlayerExtras?) {
        // A null extras does nothing.
        videoPlayerExtras?.let {
            CastUtils.castVideo(context, it)
        }
    }

    private fun getLaunchIntent(context: Context, videoPlayerExtras: VideoPlayerExtras): Intent {
        // The extras travel under the "EXTRA_VIDEO_PLAYER_EXTRAS" key, so putExtra needs
        // VideoPlayerExtras to be Parcelable or Serializable.
        return Intent(context, VideoPlayerActivity::class.java).apply {
            putExtra("EXTRA_VIDEO_PLAYER_EXTRAS", videoPlayerExtras)

            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from an Application
            // context; an Activity context keeps the new screen in its own task.
            if (context is Application) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    private fun shouldLaunchVideoPlayer(context: Context, videoPlayerExtras: VideoPlayerExtras): Boolean {
        // Three outcomes: casting not wanted returns true. A connected cast session with a
        // non-empty mpxRefId hands the extras and seek position to smartPlay and returns false.
        // Otherwise the player opens only when no smart card is shown. Example: casting wanted,
        // not connected, card shown gives false and no activity.
        return if (!videoPlayerExtras.shouldAttemptCasting) {
            true
        } else if (CastUtils.isConnected() && !videoPlayerExtras.playVideoConfig?.mpxRefId.isNullOrEmpty()) {
            // The Int seek position is widened to Long for the request.
            BelsarioContext.getInstance().smartPlay(context, BelsarioRequest(
                videoPlayerExtras,
                videoPlayerExtras.playVideoConfig?.mpxRefId ?: "",
                videoPlayerExtras.playerSeekPos.toLong()
            ))
            false
        } else {
            !CastUtils.showBelsarioSmartCard(context, videoPlayerExtras, videoPlayerExtras.playerSeekPos.toLong())
        }
    }

    /**
     * Both syncbakUrl and videoId must be non-null or nothing happens. The videoId is also the key
     * handlePrePostSupportIfNeeded uses to find the event.
     */
    fun launchAuthenticatedPlayer(
            context: Context,
            omnitureData: OmnitureData,
            syncbakUrlInfo: SyncbakUrlInfo,
            adobeCMUserData: AdobeCMUserData?,
            networkAbbreviation: String,
            shouldAttemptCasting: Boolean = true,
            fromEventTracker: Boolean? = null,
    ) {
        val url = syncbakUrlInfo.syncbakUrl
        if (url != null) {
            val id = syncbakUrlInfo.videoId
            if (id != null) {
                val syncBakChannelName = syncbakUrlInfo.channelName
                val playVideoConfig = VideoUtil.createConfigForAuthenticatedStreams(url, id, syncBakChannelName, omnitureData)
                val builder = VideoPlayerExtras.Companion.Builder(VideoType.AUTHENTICATED)
                        .setPlayConfig(playVideoConfig)
                        .setShouldAttemptCasting(shouldAttemptCasting)
                        .setAdobeCMUserData(adobeCMUserData)
                        .setOmnitureData(omnitureData)
                        .setNetworkAbbreviation(networkAbbreviation)
                if (fromEventTracker == true) builder.setFromEventTracker()
                handlePrePostSupportIfNeeded(context, id, builder.build(), VideoType.AUTHENTICATED, omnitureData)
            }
        }
    }

    /**
     * Same flow as launchAuthenticatedPlayer but typed ALL_ACCESS and without AdobeCMUserData;
     * fromEventTracker is a plain Boolean here.
     */
    fun launchParamountPlusPlayer(
        context: Context,
        omnitureData: OmnitureData,
        syncbakUrlInfo: SyncbakUrlInfo,
        networkAbbreviation: String,
        shouldAttemptCasting: Boolean,
        fromEventTracker: Boolean,
        forceNonDaiPlayback: Boolean
    ) {
        // A null url or video id returns early without launching anything.
        val url = syncbakUrlInfo.syncbakUrl ?: return
        val id = syncbakUrlInfo.videoId ?: return
        val syncBakChannelName = syncbakUrlInfo.channelName
        val playVideoConfig = VideoUtil.createConfigForAuthenticatedStreams(
            url,
            id,
            syncBakChannelName,
            omnitureData
        )
        // When forceNonDaiPlayback is set, the DAI parameters are cleared from this config before
        // it goes into the extras.
        if (forceNonDaiPlayback) playVideoConfig.daiParams = null
        val builder = VideoPlayerExtras.Companion.Builder(VideoType.ALL_ACCESS)
            .setShouldAttemptCasting(shouldAttemptCasting)
            .setPlayConfig(playVideoConfig)
            .setOmnitureData(omnitureData)
            .setNetworkAbbreviation(networkAbbreviation)
        if (fromEventTracker) builder.setFromEventTracker()
        handlePrePostSupportIfNeeded(context, id, builder.build(), VideoType.ALL_ACCESS, omnitureData)
    }

    /**
     * Launches the pre- or post-event stream when the event is currently in that window,
     * otherwise launches the main event stream.
     */
    private fun handlePrePostSupportIfNeeded(
            context: Context,
            id: String,
            extras: VideoPlayerExtras,
            videoType: VideoType,
            omnitureData: OmnitureData) {
        // The event is looked up by the same id the caller launched with.
        val liveVideoData = EventsManager.getLiveEventById(id, false)
        if (liveVideoData == null) {
            // With diagnostics enabled and the forced-viewability debug setting off, a missing
            // event throws. Otherwise the player opens with the extras untouched, skipping both
            // the window logic and the cast check.
            if (Diagnostics.getInstance().isEnabled && !DebugSettingsRepository.isForcedOmViewability) {
                throw RuntimeException("liveVideoData is not found for $id")
            } else {
                Diagnostics.w(TAG, "liveVideoData is not found for $id")
                context.startActivity(getLaunchIntent(context, extras))
                return
            }
        }
        // Whole seconds, truncated: 12,345,999 ms becomes 12,345 s, which is then compared with
        // the event's second-based times.
        val currentTimeInSecs = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

        // The pre window is [preEventStart, startTime), and a null pre start counts as 0, so any
        // time before startTime qualifies. Example: pre start 1000, start 1600, now 1200 gives the
        // pre-event state. A null video or start time skips to the run fallback below.
        SafeLet.safeLet(liveVideoData.getVideo(), liveVideoData.startTimeInSeconds) { video, startTime ->
            val isInPreEventState = video.hasPreEventProgrammed() &&
                    currentTimeInSecs >= (video.getPreEventStartTimeInSeconds() ?: 0L) &&
                    currentTimeInSecs < startTime
            // Post state needs a programmed post event and now >= its start time; a null post
            // start gives false, and the pre state, when true, always wins.
            val isInPostEvent = !isInPreEventState && video.hasPostEventProgrammed() &&
                    video.getPostEventStartTimeInSeconds()?.let { currentTimeInSecs >= it } == true

            if (isInPreEventState) {
                // Get preEventVideo from vod slug
                val vodSlug = video.getPreEventVideoId()
                // The pre-event video id is looked up as another event; if that event or its video
                // is missing, nothing is launched.
                val preEventVideoPayload = vodSlug?.let { EventsManager.getLiveEventById(it, false) }
                val preEventVideoInterface = preEventVideoPayload?.video
                if (preEventVideoInterface != null) {
                    // A restricted pre item is refused: the check throws when diagnostics are
                    // enabled, otherwise the warning is logged and nothing launches.
                    if (preEventVideoInterface.isRestricted) {
                        // Pre item cannot be gated.
                        if (Diagnostics.getInstance().isEnabled) check(false) { "Pre item cannot be an authenticated stream!" }
                        Diagnostics.w(TAG, "Pre item cannot be an authenticated stream!")
                    } else {
                        // The pre stream plays with new extras that keep the type and network
                        // abbreviation and carry the main event as midEventVideoData. The caller's
                        // other extras, such as seek position or the casting flag, are not copied.
                        launchPrePostEventPlayerForStream(
                                context,
                                video,
                                videoType,
                                VideoUtil.createLiveVideoConfig(preEventVideoInterface, omnitureData),
                                omnitureData,
                                extras.networkAbbreviation
                        )
                    }
                }
            } else if (isInPostEvent) {
                // Inside the post window, an event whose status is still active plays the main
                // stream; this branch starts the activity directly, without
                // shouldLaunchVideoPlayer.
                if (video.isEventStatusActive()) {
                    // Event is still active, launch the main stream
                    extras.midEventVideoData = video
                    context.startActivity(getLaunchIntent(context, extras))
                }
                else { // Launch post only if it's not active state
                    // Same lookup and refusal rules as the pre-event branch; a missing post event
                    // or video launches nothing.
                    val vodSlug = video.getPostEventVideoId()
                    val postEventVideoPayload = vodSlug?.let { EventsManager.getLiveEventById(it, false) }
                    val postEventVideoInterface = postEventVideoPayload?.video

                    if (postEventVideoInterface != null) {
                        if (postEventVideoInterface.isRestricted) {
                            if (Diagnostics.getInstance().isEnabled) check(false) { "Post item cannot be an authenticated stream!" }
                            Diagnostics.w(TAG, "Post item cannot be an authenticated stream!")
                        } else {
                            launchPrePostEventPlayerForStream(
                                    context,
                                    video,
                                    videoType,
                                    VideoUtil.createLiveVideoConfig(postEventVideoInterface, omnitureData),
                                    omnitureData,
                                    extras.networkAbbreviation
                            )
                        }
                    }
                }
            } else {
                // Main-event path: the only branch of the window logic that consults
                // shouldLaunchVideoPlayer before starting the activity.
                extras.midEventVideoData = video
                if (shouldLaunchVideoPlayer(context, extras)) {
                    context.startActivity(getLaunchIntent(context, extras))
                } else {
                    // shouldLaunchVideoPlayer returned false, so a cast session or smart card now
                    // owns playback and no activity is started.
                    Diagnostics.d(TAG, "SmartPlayAdapter is handling the flow now for the live event that's currently not in Pre/Post state!")
                }
            }
        } ?: run {
            // Missing video or start time: the check throws when diagnostics are enabled.
            // Otherwise midEventVideoData is set to whatever getVideo() returned, possibly null,
            // and the cast check decides the launch.
            Diagnostics.w(TAG, "Missing video item/start time in handlePrePost?")
            if (Diagnostics.getInstance().isEnabled) check(false) { "Missing video item/start time handlePrePost?" }
            extras.midEventVideoData = liveVideoData.getVideo()
            if (shouldLaunchVideoPlayer(context, extras)) {
                context.startActivity(getLaunchIntent(context, extras))
            }
        }
    }

    /**
     * Starts the player for a pre- or post-event stream, with currentVideo as the play config and
     * the main event's data carried as midEventVideoData; it always starts the activity, with no
     * cast check.
     */
    private fun launchPrePostEventPlayerForStream(
            context: Context,
            midEventVideoData: LiveVideoData,
            videoType: VideoType,
            currentVideo: PlayVideoConfigWrapper,
            omnitureData: OmnitureData,
            networkAbbreviation: String?
    ) {
        val extras = VideoPlayerExtras.Companion.Builder(videoType)
            .setPlayConfig(currentVideo)
            .setOmnitureData(omnitureData)
            .setMidEventVideoData(midEventVideoData)
            .setNetworkAbbreviation(networkAbbreviation)
            .build()

        context.startActivity(getLaunchIntent(context, extras))
    }

}
