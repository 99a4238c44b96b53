/*
 * Runs a header video that autoplays either a featured live event or a queue of VOD videos. When
 * autoplay is not allowed it shows a thumbnail with a play button instead. It switches between
 * expanded and collapsed layouts as the page scrolls. init must supply the lifecycle, open/close
 * listener and tracking data before payloads arrive through setPayload; each payload chooses the
 * mode, and resumePlayback sends control down the live or VOD path. Player callbacks move
 * currentHeaderVideoState, which decides the controls, tags and timers shown. A settings object,
 * replaceable through setSettings, keeps resume position, watched ids, collapse state and whether
 * the user closed the component.
 */
package com.cydevia.news.collapsingvideo

import com.cydevia.common.video.model.VodModel
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.AnimationDrawable
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cydevia.cast.CastUtils
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HQSegment
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VideoModel
import com.cydevia.data.Configuration
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventHelper
import com.cydevia.leaguesections.watch.ui.viewholders.getLeagueDisplayName
import com.cydevia.news.article.ui.MutedAutoPlayStateEnum
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.utils.setTextOrInvisible
import com.cydevia.utils.url.ImageHelper
import com.cydevia.uvpvideowrapper.AdContainer
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.ui.VideoPlayerFragment
import com.cydevia.view.animation.SimpleAnimationListener
import com.chartbeat.androidsdk.Tracker
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CollapsingVideoViewBinding
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val PLAYER_CONTROL_COLLAPSED_MARGIN = 16f
private const val PLAYER_CONTROL_EXPANDED_MARGIN = 40f
private const val PLAYER_CONTROL_SMALL_SIZE = 35f
private const val PLAYER_CONTROL_LARGE_SIZE = 40f
private const val PLAYER_CONTROL_EXPANDED_MUTE_SIZE = 60f
private const val TAG = "CollapsingVideoView"

/**
 * Video header that plays either a featured live event or a list of on demand videos, and collapses
 * to a mini view after some scrolling.
 *
 * Call init() with the hosting lifecycle before passing a [CollapsingVideoViewPayload]; the view stays
 * hidden until a payload can be played or displayed.
 *
 * Needs an instance of [OmnitureData] for tracking purposes.
 */
class CollapsingVideoView : FrameLayout {

    companion object {

        /**
         * Width-to-height ratio. updateScroll divides the screen width by it to get the expanded
         * header height.
         */
        const val VIEW_ASPECT_RATIO: Float = 1.778F /* 16 by 9 */
        /**
         * Ad playback time in millis after which the close icon is revealed, so the first 3000 ms
         * of each ad show no close button.
         */
        const val X_VISIBLE_TIME_LIMIT: Long = 3000L

        /**
         * Module locations reported by trackDismiss. The choice depends first on whether an ad is
         * playing and then on whether the header is collapsed.
         */
        const val MODULE_LOCATION_AD_PINNED = "ad pinned"
        const val MODULE_LOCATION_AD_EXPANDED = "ad"
        const val MODULE_LOCATION_CONTENT_PINNED = "content pinned"
        const val MODULE_LOCATION_CONTENT_EXPANDED = "content"

        const val MODULE_CLICK_TEXT_CLOSE = "close"

        const val MODULE_NAME_ARTICLE_VIDEO = "article video"

        /**
         * Checks for tablet and feature flags, as to determine if we should show the view at all.
         */
        fun isSupportedByDevice(): Boolean {
            // Hidden on tablets and when a debug setting forces it off. Both setPayload and the
            // manager's requestVideos check this.
            return !Configuration.isTabletDevice() && !DebugSettingsRepository.shouldForceHomeNewsCollapsingVideoHide()
        }

    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeset: AttributeSet?) : this(context, attributeset, 0)
    /**
     * Inflates the layout into this view and keeps it gone until open() shows it.
     */
    constructor(context: Context, attributeSet: AttributeSet?, styleInt: Int) : super(context, attributeSet, styleInt) {
        val inflater = LayoutInflater.from(context)
        binding = CollapsingVideoViewBinding.inflate(inflater, this, true)
        binding.root.visibility = View.GONE
    }

    /**
     * Set by init and cleared by terminate. Together with openCloseListener it decides
     * isInitialized.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Created on demand for HQ live videos and restarted when reused. destroySegmentRequestor
     * removes its observer and drops it.
     */
    private var segmentRequestor: HQSegmentRequestor? = null
    /**
     * In live mode, takes the first segment marked live and writes its trimmed headline into both
     * the expanded title and the description; a commercial segment writes the commercial break
     * string instead. A null list, or a list with no live segment, changes nothing.
     */
    private val segmentObserver = Observer<List<HQSegment>?> { output ->

        when (mode) {
            CollapsingVideoMode.LIVE -> {
                output?.let { hqSegments ->
                    hqSegments.firstOrNull {
                        it.isLive
                    }?.let { hqSegment ->
                        val headline = when (hqSegment.isCommercial) {
                            true -> context.getString(R.string.watch_scores_commercial_break_text)
                            false -> hqSegment.headline?.trim()?.toString()
                        }
                        binding.collapsibleVideoViewTitleExpanded.text = headline
                        binding.collapsibleVideoViewVideoDescription.text = headline
                    }
                }
            }
            /**
             * Segments are only used in live mode, stop listening to them.
             */
            CollapsingVideoMode.VOD -> {
                destroySegmentRequestor()
            }
        }
    }

    /**
     * On resume, VOD starts a pending next video only when picture in picture is known to be off
     * (a null value also blocks it) and none was requested. Live reloads only when it can both
     * autoplay and display. On destroy, mute is forced so the next session starts muted.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->

        if (event.targetState == Lifecycle.State.RESUMED) {

            when (mode) {

                CollapsingVideoMode.VOD -> if (PictureInPictureManager.getInstance().getIsPipLiveData().value == false
                    && !pipRequested) {

                    // nextVideoIsPending is set by launchVideoPlayerForVod when the full player
                    // opens with autoplay on. Coming back then plays the first unwatched video.
                    val canResume = settings.nextVideoIsPending

                    if (canResume) {
                        val nextVideoGuid = firstUnwatchedVideo?.videoGuid
                        startPendingVodVideo(nextVideoGuid)
                    }
                }

                CollapsingVideoMode.LIVE -> {
                    val canLoad = canAutoplay() && canDisplay()
                    if (canLoad) {
                        resumeLivePlayback()
                    }
                }
            }
        } else if (event.targetState == Lifecycle.State.DESTROYED) {
            /** Release the lifecycle, listener and tracking references. */

            settings.shouldMuteVideo = true

            terminate()
        }
    }

    /**
     * Turns player callbacks into changes to this view's layout and state. It is attached in
     * onFinishInflate.
     */
    private val videoStateListener = object : SportsVideoView.StateListener {

        override fun getObstructions(view: SportsVideoView?): List<View> {
            // The player's own obstruction list is reused only when the cast to ArrayList
            // succeeds; otherwise a new list starts. Every control view is added, and the status
            // tag and station flag are added only while the header is expanded.
            val baseObstructions = view?.getCoreAdObstructionList()?.filterNotNull() as? ArrayList<View> ?: arrayListOf()
            baseObstructions.addAll(
                listOf<View>(
                    binding.collapsibleVideoViewVideoProgress,
                    binding.mute,
                    binding.headerVideoPlayPause,
                    binding.controls,
                    binding.controlsOverlay,
                    binding.collapsibleVideoViewCaptions,
                    binding.collapsibleVideoViewTimestamp,
                    binding.autoplayThumbnail,
                    binding.headerVideoExpand
                )
            )
            if (!settings.headerCollapsed) {
                baseObstructions.add(binding.videoStatusTag)
                baseObstructions.add(binding.liveStationFlag)
            }
            return baseObstructions
        }

        override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {

            // A missing tracking object throws only when a lifecycle owner is set, the view is
            // attached and diagnostics are on. In every other case an empty instance is used so
            // playback goes on.
            val omni = omnitureData ?: if (lifecycleOwner != null && isAttachedToWindow && Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Omniture Data cannot be null when loading Tracking Params!")
            } else {
                OmnitureData.newInstance()
            }
            // A new map is built from the context data, so adding the playlist position does not
            // change the tracking object's own data.
            val prop = HashMap(omni.getContextData())

            // Adds the one-based position of this video in the VOD list. Nothing is added when the
            // config has no id or the id is not in the list.
            config.mpxRefId?.let {
                getMediaPlaylistPositionOfVideo(guid = it)
            }?.let {
                prop["mediaPlaylistPosition"] = it.toString()
            }

            return TrackingUtils.loadTrackers(config, prop)
        }

        // The duration arrives as a Long and is cut to Int for the seekbar.
        override fun onContentProgress(contentCurrentProgress: Int, contentDuration: Long) {
            updateSeekbarAndTimerForContent(contentCurrentProgress, contentDuration.toInt())
        }

        // The close icons are revealed once an ad passes 3000 ms. Before that the close button is
        // hidden and the shown flag reset, so each new ad restarts the wait.
        override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
            updateSeekbarAndTimerForAd(adCurrentTimeInMilli = adCurrentTimeInMilli.toInt(), adLengthInMilli = adLengthInMilli.toInt())

            if (adCurrentTimeInMilli > X_VISIBLE_TIME_LIMIT) {
                if (!settings.headerCloseShown) {
                    showHeaderCloseIcons()
                }
            } else {
                settings.headerCloseShown = false
                binding.collapsibleVideoViewVideoClose.visibility = View.GONE
            }

            // Any ad time update means the player is drawing, so the thumbnail is removed.
            binding.autoplayThumbnail.visibility = View.GONE

            // A collapsed header in either mode shows the status tag and call letters. An expanded
            // live header hides both during ads. An expanded VOD header leaves them unchanged.
            if (mode != CollapsingVideoMode.LIVE || settings.headerCollapsed) {

                if (settings.headerCollapsed) {
                    binding.videoStatusTag.visibility = View.VISIBLE
                    val callLetters = payload?.featuredEventData?.callSignId
                    binding.liveStationFlag.setTextOrInvisible(callLetters)
                }
            } else {
                binding.videoStatusTag.visibility = View.INVISIBLE
                binding.liveStationFlag.visibility = View.INVISIBLE
            }
        }

        override fun onVideoAdStateChanged(playingAd: Boolean) {

            // Only the first ad-start signal is acted on. The tag changes to the up next text and
            // the controls hide until the video is tapped.
            if (playingAd && currentHeaderVideoState != MutedAutoPlayStateEnum.AD_PLAYING) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.AD_PLAYING
                binding.videoStatusTag.text = context.getString(R.string.up_next)
                enableDisableHeaderClickArea(true)
            }
        }

        // The prior state is kept because the UI changes below run only when content follows
        // loading or an ad.
        override fun onContentStarted() {
            val lastState = currentHeaderVideoState

            currentHeaderVideoState = MutedAutoPlayStateEnum.CONTENT_PLAYING

            when (mode) {
                CollapsingVideoMode.VOD -> {
                    // Without autoplay the view stays in its thumbnail layout even after content
                    // starts.
                    if (!canAutoplay()) {
                        displayStaticUiElements()
                        return
                    }

                    binding.noAutoplayPlay.isGone = true

                    when (lastState) {
                        MutedAutoPlayStateEnum.VIDEO_LOADING, MutedAutoPlayStateEnum.AD_PLAYING -> {

                            // When collapsed, content start reveals the close icons if they are
                            // not yet shown. When expanded, the close button is hidden.
                            if (!settings.headerCloseShown && settings.headerCollapsed) {
                                showHeaderCloseIcons()
                            } else if (!settings.headerCollapsed) {
                                binding.collapsibleVideoViewVideoClose.visibility = View.GONE
                            }

                            transitionVideoStateTag()
                            enableDisableHeaderClickArea(true)

                            binding.autoplayThumbnail.visibility = View.GONE
                        }
                        else -> {

                        }
                    }
                }
                CollapsingVideoMode.LIVE -> {

                    // After live content has started once, later live loads skip the preroll.
                    // setPayload clears this only when the featured event id changes.
                    settings.shouldOmitPrerollOnLive = true
                    settings.headerCloseShown = true

                    // Live content shows the animated live tag, and has no seekbar or timestamp.
                    showTagForLiveMode(nonAutoPlay = false)
                    binding.autoplaySeekbar.isGone = true
                    binding.collapsibleVideoViewTimestamp.isGone = true

                    when (lastState) {
                        MutedAutoPlayStateEnum.VIDEO_LOADING, MutedAutoPlayStateEnum.AD_PLAYING -> enableDisableHeaderClickArea(true)
                        else -> {

                        }
                    }
                    binding.autoplayThumbnail.visibility = View.GONE

                    val callLetters = payload?.featuredEventData?.callSignId
                    binding.liveStationFlag.setTextOrInvisible(callLetters)
                }
            }
        }

        // Applies the captions checkbox state to the new player and reports that it is not
        // fullscreen.
        override fun onPlayerReady() {
            binding.collapsibleVideoViewVideo.setClosedCaptionsEnabled(binding.collapsibleVideoViewCaptions.isChecked)
            binding.collapsibleVideoViewVideo.sendStateChange("fullscreen", false)
        }

        // Clears the current VOD so resumeVodPlayback falls back to the first unwatched video.
        override fun onPlayerDestroyed() {
            currentVod = null
        }

        // When playerPaused is false and the player is configured with a config, the video is
        // muted. In VOD mode it also stores the video id and, if content had started, the
        // position, so resumeVodPlayback can seek back.
        override fun onPauseVideo(playerPaused: Boolean) {

            val lastConfig = binding.collapsibleVideoViewVideo.getCurrentConfig()

            if (lastConfig != null
                && binding.collapsibleVideoViewVideo.isConfiguredToPlay()
                && !playerPaused) {
                updateMute(true)

                when (mode) {
                    CollapsingVideoMode.VOD -> {
                        settings.videoGuidToResume = lastConfig.mpxRefId
                        if (binding.collapsibleVideoViewVideo.isContentStarted()) {
                            settings.videoPositionToResume = binding.collapsibleVideoViewVideo.getCurrentPosition()
                        }
                    }
                    else -> {

                    }
                }
            }

            // In live mode the animated audio indicator, the tag's right compound drawable, is
            // stopped in every case.
            if (mode == CollapsingVideoMode.LIVE) {
                (binding.videoStatusTag.compoundDrawables.getOrNull(2) as? AnimationDrawable)?.stop()
            }
        }

        // Resuming clears the stored resume id and position, because the player continues on its
        // own. Live mode restarts the audio indicator if it is not running.
        override fun onResumeVideo(playerPaused: Boolean) {

            if (!canAutoplay()) {
                displayStaticUiElements()
                return
            }

            handlePlayPauseButton(false, false)
            settings.videoGuidToResume = null
            settings.videoPositionToResume = null
            binding.noAutoplayPlay.isGone = true

            if (mode == CollapsingVideoMode.LIVE) {
                (binding.videoStatusTag.compoundDrawables.getOrNull(2) as? AnimationDrawable)?.let {
                    if (!it.isRunning) {
                        it.start()
                    }
                }
            }

        }

        // When buffering ends, the spinner hides unless the state is still loading, and the
        // duration marker shows when expanded and not in an ad. After that, a loading state
        // becomes AD_PLAYING or CONTENT_PLAYING once the player reports an ad or playback. This
        // hides the thumbnail and play button and reveals the player.
        override fun onBuffer(buffering: Boolean) {
            if (!canAutoplay()) {
                displayStaticUiElements()
                return
            }

            binding.noAutoplayPlay.isGone = true

            if (!buffering) {
                /** Reset UI */
                if (currentHeaderVideoState != MutedAutoPlayStateEnum.VIDEO_LOADING) {
                    binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE
                    if (!settings.headerCollapsed
                        && !binding.collapsibleVideoViewVideo.isAdPlaying()
                    ) {
                        binding.autoplayTimerDurationMarker.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.collapsibleVideoViewVideoProgress.visibility = View.VISIBLE

            }
            if (currentHeaderVideoState == MutedAutoPlayStateEnum.VIDEO_LOADING && binding.collapsibleVideoViewVideo.isAdPlaying()) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.AD_PLAYING
                binding.autoplayThumbnail.isGone = true
                binding.noAutoplayPlay.isGone = true
                binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
                binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE

            } else if (currentHeaderVideoState == MutedAutoPlayStateEnum.VIDEO_LOADING && binding.collapsibleVideoViewVideo.isPlaying()) {
                currentHeaderVideoState = MutedAutoPlayStateEnum.CONTENT_PLAYING
                binding.autoplayThumbnail.isGone = true
                binding.noAutoplayPlay.isGone = true
                binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
                binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE
                transitionVideoStateTag()
                enableDisableHeaderClickArea(true)
            }
        }

        // Losing audio focus shows the play icon, mutes and pauses.
        override fun onAudioFocusLost() {
            handlePlayPauseButton(true)
            updateMute(true, audioFocusLost = true)
            binding.collapsibleVideoViewVideo.pause()
        }

        override fun onPrerollAdRequested(adUrlToAvia: String) {}

        override fun onDaiAdRequested(paramMap: MutableMap<String, String>) {}

        override fun onPlayerRecreated(player: IVideoPlayer) {}

        // A live error falls back to VOD when an unwatched video exists. Otherwise the header
        // hides without animation, resume state is cleared and the state becomes unavailable.
        override fun onError(errorMsg: String?) {
            Diagnostics.i(TAG, "error: $errorMsg")
            if (mode == CollapsingVideoMode.LIVE) {
                firstUnwatchedVideo?.let {
                    mode = CollapsingVideoMode.VOD
                    resumeVodPlayback()
                    return
                }
            }
            dismissVideoHeader(shouldClose = false, animated = false)
            settings.videoGuidToResume = null
            currentVod = null
            currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
        }

        // When playback ends, the next unwatched video plays in VOD mode, even after a live event
        // ended. With no video left, the header hides with animation.
        override fun onPlaybackComplete() {

            settings.videoGuidToResume = null
            settings.videoPositionToResume = null
            firstUnwatchedVideo?.let {
                mode = CollapsingVideoMode.VOD
                playVodVideo(it)
                return
            }

            currentVod = null
            dismissVideoHeader(shouldClose = false)
            currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
        }
    }

    /**
     * The default instance is used until setSettings replaces it.
     */
    private var settings = CollapsingVideoViewSettings()

    /**
     * Settings that say collapsed and not user-closed snap straight to the collapsed layout with
     * no transition.
     */
    fun setSettings(settings: CollapsingVideoViewSettings) {
        this.settings = settings

        if (!settings.isComponentClosedByUser && settings.headerCollapsed) {
            transitionHeader(R.layout.collapsing_video_view_collapsed, transition = null, context = context, isCollapsing = true)
        }
    }

    /**
     * Created in the constructor before any other code touches the views.
     */
    private val binding: CollapsingVideoViewBinding
    private val isInitialized: Boolean
        get() = lifecycleOwner != null && openCloseListener != null
    private var payload: CollapsingVideoViewPayload? = null
    private var omnitureData: OmnitureData? = null
    /**
     * Every assignment, even of the same value, re-applies the live or VOD colors before the value
     * is stored.
     */
    private var mode: CollapsingVideoMode = CollapsingVideoMode.VOD
        set(value) {
            when (value) {
                CollapsingVideoMode.LIVE -> skinForLive()
                CollapsingVideoMode.VOD -> skinForVod()
            }
            field = value
        }

    /**
     * The VOD last started or shown as a thumbnail. Resume paths prefer it over the first
     * unwatched video.
     */
    private var currentVod: VideoOnDemandInterface? = null
    /**
     * The first payload video whose id is not marked watched. playVodVideo marks each video as it
     * starts, so this moves down the list.
     */
    val firstUnwatchedVideo: VideoOnDemandInterface?
        get() = payload?.vodVideos?.firstOrNull {
            !settings.hasUserWatchedVideoGuid(it.videoGuid)
        }

    private var openCloseListener: OnOpenCloseListener? = null

    /**
     * Changed only through setShouldSuppressBasedOnUiConstraints. While true, canDisplay is false
     * and the resume paths return early.
     */
    private var shouldSuppressBasedOnUiConstraints = false

    /**
     * Holds the last picture in picture request. While true, canAutoplay is false in both modes.
     */
    private var pipRequested: Boolean = false

    /**
     * Becomes VIDEO_LOADING when a play starts, then AD_PLAYING or CONTENT_PLAYING from player
     * callbacks. It becomes PLAYER_UNAVAILABLE after an error, after completion with no next
     * video, or on dismissal.
     */
    private var currentHeaderVideoState: MutedAutoPlayStateEnum = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The player listener can only be attached once the child views exist.
        binding.collapsibleVideoViewVideo.setStateListener(videoStateListener)
    }

    /**
     * Forces the expanded layout and resets the close icon state without looking at the scroll
     * offset.
     */
    fun resetCollapse() {
        settings.headerCollapsed = false
        settings.headerCloseShown = false
        val headerLayout = R.layout.collapsing_video_view
        transitionHeader(headerLayout, null, context, false)
    }

    /**
     * Initialize this view with the lifecycle to observe, a listener for open and close events and tracking data.
     *
     * @param lifecycleOwner the fragment or activities lifecycle to use for observation.
     * @param openCloseListener a callback for when the view is opened or closed
     * @param omnitureData an instance of Omniture Data used for tracking.
     */
    fun init(lifecycleOwner: LifecycleOwner, openCloseListener: OnOpenCloseListener, omnitureData: OmnitureData?) {
        this.lifecycleOwner = lifecycleOwner
        this.openCloseListener = openCloseListener
        this.omnitureData = omnitureData

        // From here on, lifecycle resume and destroy events drive playback.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        binding.collapsibleVideoViewVideo.setLifecycleOwner(lifecycleOwner)

        val pipRequestedLiveData = PictureInPictureManager.getInstance().getIsPipRequestedLiveData()
        // A picture in picture request is read once and consumed under this view's tag. The header
        // drops back to its thumbnail layout for the current mode, and a configured player is
        // destroyed.
        pipRequestedLiveData.observe(lifecycleOwner, Observer { pipRequest ->
            pipRequested = pipRequest.consumable
            pipRequest.consume(TAG)
            if (pipRequested) {

                when (mode) {
                    CollapsingVideoMode.LIVE -> {
                        val featuredEvent: EventData? = payload?.featuredEventData
                        if (featuredEvent != null) displayLiveNonAutoplay(featuredEvent)
                    }
                    CollapsingVideoMode.VOD -> displayVodNonAutoplay(
                        settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid
                    )
                }
                if (binding.collapsibleVideoViewVideo.isConfiguredToPlay()) {
                    binding.collapsibleVideoViewVideo.destroy(true)
                }
            }
        })
        val pipLiveData = PictureInPictureManager.getInstance().getIsPipLiveData()
        // Ignored until init and a payload exist. Leaving picture in picture restores the static
        // UI and then does one of three things: shows the thumbnail when autoplay is off, starts a
        // pending or configured VOD, or resumes live. Entering picture in picture clears the
        // request flag, shows the thumbnail and destroys a configured player.
        pipLiveData.observe(lifecycleOwner, Observer {
            if (isInitialized && payload != null) {
                if (!it) {
                    displayStaticUiElements()
                    /** Respect non auto play */
                    if (!canAutoplay())
                    {
                        when (mode) {
                            CollapsingVideoMode.LIVE -> {
                                val featuredEvent: EventData? = payload?.featuredEventData
                                if (featuredEvent != null) displayLiveNonAutoplay(featuredEvent)
                            }
                            CollapsingVideoMode.VOD -> displayVodNonAutoplay(
                                settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid
                            )
                        }
                    } else if (mode == CollapsingVideoMode.VOD) {
                        // A pending next video comes before restarting the configured player. With
                        // no config at all, playback is rebuilt from the payload.
                        if (!pipRequested && settings.nextVideoIsPending) {
                            val nextVideoGuid = firstUnwatchedVideo?.videoGuid
                            startPendingVodVideo(nextVideoGuid)
                        } else if (binding.collapsibleVideoViewVideo.isConfiguredToPlay() && canDisplay()) {
                            if (settings.headerCollapsed && settings.headerCloseShown) {
                                binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
                            }
                            binding.autoplayThumbnail.visibility = View.GONE
                            binding.noAutoplayPlay.isGone = true
                            binding.collapsibleVideoViewVideo.start()
                        } else if (payload != null && !binding.collapsibleVideoViewVideo.isConfiguredToPlay()) {
                            resumeVodPlayback()
                        }
                    } else if (mode == CollapsingVideoMode.LIVE) {
                        binding.autoplayThumbnail.visibility = View.GONE
                        binding.noAutoplayPlay.isGone = true
                        if (binding.collapsibleVideoViewVideo.isConfiguredToPlay() && canDisplay()) {
                            binding.collapsibleVideoViewVideo.start()
                        } else if (payload != null && !binding.collapsibleVideoViewVideo.isConfiguredToPlay()) {
                            resumePlayback()
                        }
                    }
                } else {
                    pipRequested = false
                    when (mode) {
                        CollapsingVideoMode.LIVE -> {
                            val featuredEvent: EventData? = payload?.featuredEventData
                            if (featuredEvent != null) displayLiveNonAutoplay(featuredEvent)
                        }
                        CollapsingVideoMode.VOD -> displayVodNonAutoplay(
                            settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid
                        )
                    }
                    if (binding.collapsibleVideoViewVideo.isConfiguredToPlay()) {
                        binding.collapsibleVideoViewVideo.destroy(true)
                    }
                }
            }
        })
    }

    /**
     * Detaches from the lifecycle and drops the listener and tracking references.
     */
    fun terminate() {
        binding.collapsibleVideoViewVideo.setLifecycleOwner(null)
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        // Clearing these makes isInitialized false, so resumeVodPlayback and the play methods stop
        // until init runs again.
        lifecycleOwner = null
        openCloseListener = null
        omnitureData = null
    }

    /**
     * Refreshes the static controls first. It then stops for unsupported devices, or for a
     * user-closed component, which also drops the lifecycle references. A payload that is not
     * finalized is stored but not played, so playback starts only with a later finalized payload.
     */
    fun setPayload(payload: CollapsingVideoViewPayload) {
        displayStaticUiElements()

        if (!isSupportedByDevice()) {
            Diagnostics.e(TAG, "tablet not supported!")
            binding.root.visibility = View.GONE
            return
        }

        if (settings.isComponentClosedByUser) {
            terminate()
            binding.root.visibility = View.GONE
            return
        }

        // A different featured event gets its preroll back.
        if (this.payload?.featuredEventData != null && this.payload?.featuredEventData?.id != payload.featuredEventData?.id) {
            settings.shouldOmitPrerollOnLive = false
        }

        this.payload = payload
        if (!payload.isPayloadFinalized) {
            return
        }

        // Live is chosen whenever an event exists, unless a debug setting suppresses live video.
        mode = if (payload.featuredEventData != null && !DebugSettingsRepository.isLiveVideoOnCollapsingComponentSuppressed()) {
            CollapsingVideoMode.LIVE
        } else {
            CollapsingVideoMode.VOD
        }

        if (mode == CollapsingVideoMode.VOD) {

            // A new VOD payload, with a different id from the last one and no next video pending,
            // resets the resume state and destroys a configured player. Example: payload ids 100
            // then 200 with nothing pending start again from the first unwatched video. The first
            // payload after creation has no last id and skips this.
            if (settings.lastPayloadId != null && (settings.lastPayloadId
                    != payload.payloadId && !settings.nextVideoIsPending)
            ) {
                // Without autoplay, the video that would have been shown is marked watched, so the
                // new list starts at the next one.
                if (!Preferences.canAutoplay(true)) {
                    (settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid)?.let {
                        settings.setVideoGuidWatched(it)
                    }
                }

                if (binding.collapsibleVideoViewVideo.isConfiguredToPlay()) {
                    binding.collapsibleVideoViewVideo.destroy(true)
                }
                currentVod = null
                settings.videoGuidToResume = null
                settings.videoPositionToResume = null
            }
        }
        // Stored before playback so the next payload is compared against this one.
        settings.lastPayloadId = payload.payloadId

        resumePlayback()
    }

    private fun resumePlayback() {

        when (mode) {
            CollapsingVideoMode.LIVE -> resumeLivePlayback()
            CollapsingVideoMode.VOD -> resumeVodPlayback()
        }
    }

    /**
     * Returns early when user-closed, suppressed or no longer live. An event without a video, or
     * one that cannot autoplay, gets the thumbnail layout. With autoplay, a different video id
     * starts fresh playback. The same id only reopens and restarts the player while the lifecycle
     * is resumed.
     */
    private fun resumeLivePlayback() {

        /** Validation against not displaying views, etc. */
        if (settings.isComponentClosedByUser || shouldSuppressBasedOnUiConstraints || mode != CollapsingVideoMode.LIVE) {
            return
        }

        val featuredEvent: EventData = payload?.featuredEventData ?: return
        val liveVideo = featuredEvent.getVideo()
        if (liveVideo == null) {
            displayLiveNonAutoplay(featuredEvent)
            return
        }

        if (canAutoplay()) {
            binding.autoplayThumbnail.setOnClickListener(null)
            binding.noAutoplayPlay.isGone = true

            val vidGuid = liveVideo.videoGuid
            val vidConfig = binding.collapsibleVideoViewVideo.getCurrentConfig()

            if (vidGuid != vidConfig?.mpxRefId) {
                playLiveVideo(featuredEvent)
            } else if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                open()
                binding.collapsibleVideoViewVideo.start()
            }
        } else {
            displayLiveNonAutoplay(featuredEvent)
        }

        // An HQ video always gets the fixed HQ title, replacing whatever title the play path set.
        if (liveVideo.isHq) {
            binding.collapsibleVideoViewLiveTitle.text = liveVideoHqTitle
        }
    }

    /**
     * Picks what to play in this order: keep a playing video that matches the stored resume id;
     * resume the stored id, seeking to the stored position unless the player already holds that
     * video; restart a configured player whose video is still in the list; play the current or
     * first unwatched video; otherwise hide the header.
     */
    private fun resumeVodPlayback() {

        /** Validation against not displaying views, etc. */
        if (settings.isComponentClosedByUser || shouldSuppressBasedOnUiConstraints || mode != CollapsingVideoMode.VOD) {
            return
        }

        if (!isInitialized) {
            return
        }

        val payload: CollapsingVideoViewPayload = payload ?: return

        // An empty list hides the header. A null list passes this check and falls through to the
        // later ones.
        if (payload.vodVideos?.isEmpty() == true || !canDisplay()) {
            dismissVideoHeader(shouldClose = false, animated = false)
            return
        }

        val autoplay: Boolean = canAutoplay()

        if (!autoplay) {
            displayVodNonAutoplay(guid = settings.videoGuidToResume ?: currentVod?.videoGuid ?: firstUnwatchedVideo?.videoGuid)
            return
        }

        binding.autoplayThumbnail.setOnClickListener(null)
        binding.noAutoplayPlay.isGone = true

        val vidConfig = binding.collapsibleVideoViewVideo.getCurrentConfig()
        val vidGuidToResume = settings.videoGuidToResume

        if (binding.collapsibleVideoViewVideo.isPlaying()
            && vidGuidToResume != null && vidConfig?.mpxRefId == vidGuidToResume
        ) {
            // Already playing the resume id and still in the list, so the header only needs to be
            // visible.
            val foundVideoToKeepPlaying =
                payload.vodVideos?.firstOrNull { it.videoGuid == vidGuidToResume }
            if (foundVideoToKeepPlaying != null) {
                open()
                return
            }
        }

        if (vidGuidToResume != null) {
            val videoToResume: VideoOnDemandInterface? =
                payload.vodVideos?.firstOrNull { it.videoGuid == vidGuidToResume }
            if (videoToResume != null) {
                open()

                // The player already holds this video, so it restarts instead of building a new
                // config.
                if (binding.collapsibleVideoViewVideo.getCurrentConfig()?.mpxRefId == vidGuidToResume) {
                    binding.collapsibleVideoViewVideo.start()
                    return
                }

                playVodVideo(
                    videoToResume,
                    seekToPosition = settings.videoPositionToResume
                )
                // The position is used once. A later resume of the same id starts from the
                // beginning unless onPauseVideo stores a new position.
                settings.videoPositionToResume = null
                return
            }
        }

        // The player keeps its config after a pause, so the same video continues if it is still in
        // the new list.
        if (binding.collapsibleVideoViewVideo.isConfiguredToPlay() && vidConfig != null) {
            val foundConfigToContinuePlaying =
                payload.vodVideos?.firstOrNull { it.videoGuid == vidConfig.mpxRefId }
            if (foundConfigToContinuePlaying != null) {
                open()
                binding.collapsibleVideoViewVideo.start()
                return
            }
        }

        // currentVod comes before the first unwatched video, so a video the view was showing is
        // played again before moving on.
        val veryNextVideo = currentVod ?: firstUnwatchedVideo
        if (veryNextVideo != null) {
            open()
            playVodVideo(veryNextVideo)
            return
        }

        // Reached when the list is null or every video has been watched.
        dismissVideoHeader(shouldClose = false, animated = false)
    }

    /** --------------------
     * PLAY BACK HANDLING
     * -------------------- */

    private fun displayLiveNonAutoplay(featuredEvent: EventData) {

        // Stops header playback and builds the live thumbnail layout. HQ videos keep polling
        // segments so the title tracks the current segment.
        binding.collapsibleVideoViewVideo.pause()

        /** Populate the thumbnail and icons */
        featuredEvent.videoThumbnailUrl?.let {
            GlideWrapper.loadInto(context, ImageHelper.getImageUrlLimitingSize(context, it), binding.autoplayThumbnail)
        }
        binding.autoplayThumbnail.visibility = View.VISIBLE
        hideShowNonAutoplayPlayButton()

        /** Interaction */
        binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
        binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
        binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
        binding.autoplaySeekbar.isGone = true
        binding.controlsOverlay.visibility = View.GONE
        binding.collapsibleVideoViewTimestamp.isGone = true

        // The tap reads the event from the current payload at tap time, not the event passed in.
        binding.autoplayThumbnail.setOnClickListener {
            payload?.featuredEventData?.let {
                launchVideoPlayerForLive(it)
            }
        }
        // Close is a full dismiss: the component stays closed and the dismissal is tracked with
        // the live video id.
        binding.collapsibleVideoViewVideoClose.setOnClickListener {
            dismissVideoHeader(shouldClose = true)
            trackDismiss(featuredEvent.getVideo()?.videoGuid)
        }

        setLiveVideoTitles(featuredEvent)

        showTagForLiveMode(nonAutoPlay = true)
        binding.liveStationFlag.setTextOrInvisible(payload?.featuredEventData?.callSignId)

        val hqVidData = featuredEvent.getVideo()
        if (hqVidData?.isHq == true) {
            startSegmentRequestor(hqVidData)
        }

        // The layout is prepared in every case, but the header becomes visible only when display
        // is not suppressed.
        if (canDisplay()) {
            open()
        }
    }

    /**
     * Hides the header when no id is given, there is no payload, or the id is not in the list.
     * Otherwise it shows that video's thumbnail and titles.
     */
    private fun displayVodNonAutoplay(guid: String?) {

        binding.collapsibleVideoViewVideo.pause()

        if (guid == null) {
            dismissVideoHeader(shouldClose = false, animated = false)
            return
        }

        val payload = payload
        if (payload == null) {
            dismissVideoHeader(shouldClose = false, animated = false)
            return
        }

        val featuredVideo = payload.vodVideos?.firstOrNull {
            it.videoGuid == guid
        }

        if (featuredVideo == null) {
            dismissVideoHeader(shouldClose = false, animated = false)
            return
        }

        /** Populate the thumbnail and icons */
        featuredVideo.videoThumbnailUrl?.let {
            GlideWrapper.loadInto(context, ImageHelper.getImageUrlLimitingSize(context, it), binding.autoplayThumbnail)
        }
        binding.autoplayThumbnail.visibility = View.VISIBLE
        hideShowNonAutoplayPlayButton()

        /** Interaction */
        binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
        binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
        binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
        binding.autoplaySeekbar.isGone = true
        binding.controlsOverlay.visibility = View.GONE
        binding.collapsibleVideoViewTimestamp.isGone = true
        binding.collapsibleVideoViewVideoDescription.text = featuredVideo.title
        binding.collapsibleVideoViewTitleExpanded.text = featuredVideo.title

        binding.autoplayThumbnail.setOnClickListener {
            // Reports a user interaction to the tracker before the full player opens.
            Tracker.userInteracted()

            val vodVideo = featuredVideo
            val videoUrl = vodVideo.videoUrl
            if (!videoUrl.isNullOrEmpty()) {
                binding.collapsibleVideoViewVideo.sendStateChange("expanded", true)
                // A thumbnail tap asks for a preroll in the full player. The expand button in
                // playVodVideo keeps the default of false.
                launchVideoPlayerForVod(vodVideo as? VideoModel.Video, buildConfigFromVodVideo(vodVideo), requirePreroll = true)
            }
        }
        binding.collapsibleVideoViewVideoClose.setOnClickListener {
            dismissVideoHeader(shouldClose = true)
            trackDismiss(featuredVideo.videoGuid)
        }
        // Stored as current, so later resume and picture in picture paths show the same video.
        currentVod = featuredVideo

        if (canDisplay()) {
            open()
        }
    }

    private fun displayStaticUiElements() {

        when (mode) {
            CollapsingVideoMode.LIVE -> displayStaticLiveUiElements()
            CollapsingVideoMode.VOD -> displayStaticVodUiElements()
        }
    }

    /**
     * Adjust any in-view icons and their state, given the cast has changed, or is in lifecycle.
     */
    private fun displayStaticLiveUiElements() {

        binding.collapsibleVideoViewLiveTitle.visibility = View.VISIBLE

        // Without autoplay: thumbnail and close are shown, and the player, progress, seekbar and
        // timestamp are hidden. With autoplay: the player is shown, and the close icon appears
        // only after it was revealed and while collapsed or while the overlay is up.
        if (!canAutoplay()) {
            binding.autoplayThumbnail.visibility = View.VISIBLE
            hideShowNonAutoplayPlayButton()
            binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
            binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
            binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
            binding.autoplaySeekbar.isGone = true
            binding.controlsOverlay.visibility = View.GONE
            binding.collapsibleVideoViewTimestamp.isGone = true

            binding.collapsibleVideoViewVideoClose.isVisible = true

            showTagForLiveMode(nonAutoPlay = true)
            binding.liveStationFlag.setTextOrInvisible(payload?.featuredEventData?.callSignId)
        } else {
            binding.noAutoplayPlay.isGone = true
            binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
            binding.collapsibleVideoViewVideoClose.setColorFilter(
                ContextCompat.getColor(context, R.color.icon_primary_dark),
                PorterDuff.Mode.MULTIPLY
            )
            binding.collapsibleVideoViewVideoClose.isVisible =
                settings.headerCloseShown && (settings.headerCollapsed || binding.controlsOverlay.visibility == View.VISIBLE)

            // The tag hides only during an ad in the expanded header.
            binding.videoStatusTag.visibility =
                if (!settings.headerCollapsed && binding.collapsibleVideoViewVideo.isAdPlaying()) View.INVISIBLE else View.VISIBLE
            showTagForLiveMode(nonAutoPlay = false)

            val callLetters = payload?.featuredEventData?.callSignId
            // Call letters show when collapsed or not in an ad, and only when they are not blank.
            if ((settings.headerCollapsed || !binding.collapsibleVideoViewVideo.isAdPlaying()) && !callLetters.isNullOrBlank()) {
                binding.liveStationFlag.text = callLetters
                binding.liveStationFlag.visibility = View.VISIBLE
            } else {
                binding.liveStationFlag.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * VOD form of the static layout. With autoplay, close shows only when it has been revealed and
     * the header is collapsed. It is tinted with the theme color in that case and with the dark
     * icon color otherwise. The status tag is a plain rounded tag shown only when collapsed, with
     * any audio indicator removed.
     */
    private fun displayStaticVodUiElements() {

        binding.collapsibleVideoViewLiveTitle.isGone = true

        if (!canAutoplay()) {
            binding.autoplayThumbnail.visibility = View.VISIBLE
            hideShowNonAutoplayPlayButton()
            binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
            binding.collapsibleVideoViewVideo.visibility = View.INVISIBLE
            binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
            binding.autoplaySeekbar.isGone = true
            binding.controlsOverlay.visibility = View.GONE
            binding.collapsibleVideoViewTimestamp.isGone = true
        } else {
            binding.noAutoplayPlay.isGone = true
            binding.collapsibleVideoViewVideo.visibility = View.VISIBLE
            binding.autoplaySeekbar.visibility = View.VISIBLE
            // Same as headerCloseShown && headerCollapsed.
            binding.collapsibleVideoViewVideoClose.isVisible =
                !(!settings.headerCloseShown || !settings.headerCollapsed)

            if (settings.headerCloseShown && settings.headerCollapsed) {
                binding.collapsibleVideoViewVideoClose.setColorFilter(
                    ArrowheadThemeUtils.getColor(context, R.attr.app_icon_primary),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                binding.collapsibleVideoViewVideoClose.setColorFilter(
                    ContextCompat.getColor(context, R.color.icon_primary_dark),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }

        binding.videoStatusTag.visibility = if (settings.headerCollapsed) View.VISIBLE else View.INVISIBLE
        binding.videoStatusTag.setBackgroundResource(R.drawable.article_video_header_tag_bg_rounded)
        binding.videoStatusTag.setCompoundDrawables(null, null, null, null)
        setVideoStatusTagText()
    }

    /**
     * VOD text changes only once the player is configured and past loading. Until then the earlier
     * text stays.
     */
    private fun setVideoStatusTagText() {
        when (mode) {
            CollapsingVideoMode.LIVE -> binding.videoStatusTag.text = context.getString(R.string.live)
            else -> {
                if (binding.collapsibleVideoViewVideo.isConfiguredToPlay()
                    && currentHeaderVideoState != MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
                    && currentHeaderVideoState != MutedAutoPlayStateEnum.VIDEO_LOADING
                ) {
                    binding.videoStatusTag.text =
                        when (binding.collapsibleVideoViewVideo.isAdPlaying()) {
                            true -> context.getString(R.string.up_next)
                            else -> context.getString(R.string.on_now)
                        }
                }
            }
        }
    }

    /**
     * The static live layout is applied before the init check, so the header looks right even when
     * playback is refused. HQ videos start segment polling and other videos stop it.
     */
    private fun playLiveVideo(featureEvent: EventData) {

        displayStaticLiveUiElements()

        if (!isInitialized) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("$TAG not initialized")
            }
            return
        }

        // An event without a video plays nothing, but the static layout has already been applied.
        val liveVideo = featureEvent.getVideo() ?: return

        open()
        adjustControls(true)
        handlePlayPauseButton(false, false)

        val config = buildConfigFromLiveVideo(liveVideo)

        // A preroll is allowed only until live content has started once for this event.
        config.isPreRollAdAllowed = !settings.shouldOmitPrerollOnLive

        currentHeaderVideoState = MutedAutoPlayStateEnum.VIDEO_LOADING
        binding.collapsibleVideoViewVideo.play(config)
        // Close stays hidden while loading, until later callbacks and layout passes reveal it.
        binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE

        // The expand button reads the event from the current payload when tapped.
        binding.headerVideoExpand.setOnClickListener {
            payload?.featuredEventData?.let {
                launchVideoPlayerForLive(it)
            }
        }

        setLiveVideoTitles(featureEvent)

        setUiClickListeners(liveVideo.videoGuid)

        showTagForLiveMode(nonAutoPlay = false)

        if (liveVideo.isHq) {
            startSegmentRequestor(liveVideo)
        } else {
            destroySegmentRequestor()
        }
    }

    /**
     * HQ events use the fixed HQ title. Other events show league and network in the live title,
     * hidden when empty, and the trimmed event title in both text views.
     */
    private fun setLiveVideoTitles(featureEvent: EventData) {
        when (featureEvent.isHq) {
            true -> {
                binding.collapsibleVideoViewLiveTitle.text = liveVideoHqTitle
                binding.collapsibleVideoViewLiveTitle.visibility = View.VISIBLE
            }
            false -> {

                buildNonHqLiveVideoExpandedTitle(featureEvent).let {
                    binding.collapsibleVideoViewLiveTitle.text = it
                    binding.collapsibleVideoViewLiveTitle.isGone = it.isNullOrEmpty()
                }

                binding.collapsibleVideoViewTitleExpanded.text = featureEvent.title?.trim()?.toString()
                binding.collapsibleVideoViewVideoDescription.text = featureEvent.title?.trim()?.toString()
            }
        }
    }

    private val liveVideoHqTitle: String
        get() = context.getString(R.string.collapsing_video_view_title_hq)

    /**
     * Both league and network give the formatted pair, one of them gives that one alone, and
     * neither gives null. Example: a league with an empty network returns the league.
     */
    private fun buildNonHqLiveVideoExpandedTitle(eventData: EventData): String? {
        val league = getLeagueDisplayName(eventData)
        val network = eventData.networkName
        return when {
            !league.isNullOrEmpty() -> when {
                !network.isNullOrEmpty() -> context.getString(
                    R.string.collapsing_video_view_title_league_and_network,
                    league,
                    network
                )
                else -> league
            }
            !network.isNullOrEmpty() -> network
            else -> null
        }
    }

    /**
     * Plays the given video item inside the VOD mode, interacts with the view to
     * set player for display.
     *
     * @param video the vod object for binding / playing
     * @param seekToPosition position to resume from, no preroll is requested when set
     */
    private fun playVodVideo(video: VideoOnDemandInterface, seekToPosition: Int? = null) {

        // Segment polling is stopped because VOD never uses it. The static VOD layout is applied
        // before the init check.
        destroySegmentRequestor()
        displayStaticVodUiElements()

        if (!isInitialized) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("$TAG not initialized")
            }
            return
        }

        open()
        // The stored resume id is cleared here. The position travels in the config, and the caller
        // clears the stored position afterwards.
        settings.videoGuidToResume = null

        video.videoThumbnailUrl?.let {
            // Loaded from the plain url, while the non-autoplay layouts load a size-limited url.
            GlideWrapper.loadInto(context, it, binding.autoplayThumbnail)
        }
        binding.autoplayThumbnail.visibility = View.VISIBLE
        binding.collapsibleVideoViewTimestamp.visibility = View.GONE
        binding.autoplaySeekbar.visibility = View.VISIBLE
        // The seekbar starts at zero until the first progress callback arrives.
        binding.autoplaySeekbar.setProgress(0, false)
        binding.videoStatusTag.text = SportCaster.getInstance().getString(R.string.up_next)
        binding.collapsibleVideoViewVideoProgress.visibility = View.VISIBLE
        adjustControls(true)
        handlePlayPauseButton(false, false)

        // Built once and shared with the expand button, so the full player gets the same config,
        // including any seek, that the header starts with.
        val config = buildConfigFromVodVideo(video, seekToPosition)

        binding.headerVideoExpand.setOnClickListener {
            Tracker.userInteracted()

            val videoUrl = video.videoUrl
            if (!videoUrl.isNullOrEmpty()) {
                binding.collapsibleVideoViewVideo.sendStateChange("expanded", true)
                launchVideoPlayerForVod(video as? VideoModel.Video, config)
            }
        }

        binding.collapsibleVideoViewVideoDescription.text = video.title
        binding.collapsibleVideoViewTitleExpanded.text = video.title

        // Captions follow the stored preference, and onPlayerReady passes the same state to the
        // player.
        binding.collapsibleVideoViewCaptions.isChecked = settings.shouldClosedCaption
        currentVod = video
        // Marked watched as it starts, so firstUnwatchedVideo already points at the next video
        // while this one plays.
        settings.setVideoGuidWatched(video.videoGuid)
        currentHeaderVideoState = MutedAutoPlayStateEnum.VIDEO_LOADING
        binding.collapsibleVideoViewVideo.play(config)
        // A resumed video keeps its close icon. A fresh start hides it until the ad timer or
        // content start reveals it.
        if (seekToPosition == null) {
            binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
        }

        setUiClickListeners(videoGuid = video.videoGuid)
    }

    /**
     * Replaces every control listener each time a video starts, so the close button tracks the id
     * of the video now playing.
     */
    private fun setUiClickListeners(videoGuid: String?) {
        binding.collapsibleVideoViewVideo.setOnAdContainerClickedListener(object : AdContainer.OnAdContainerClickListener {
            override fun onAdContainerClicked() {
                // Tapping the ad container brings up the controls overlay.
                enableDisableHeaderClickArea(false)
            }
        })
        binding.collapsibleVideoViewVideoClose.setOnClickListener {
            dismissVideoHeader(shouldClose = true)
            trackDismiss(videoGuid)
        }
        // Pausing shows the controls and keeps them up with no auto hide. Playing lets them hide
        // again.
        binding.headerVideoPlayPause.setOnClickListener {
            if (binding.collapsibleVideoViewVideo.isPlaying()) {
                enableDisableHeaderClickArea(false, true)
                handlePlayPauseButton(true)
                binding.collapsibleVideoViewVideo.pause()
            } else {
                enableDisableHeaderClickArea(true)
                handlePlayPauseButton(false)
                binding.collapsibleVideoViewVideo.start()
            }
        }

        // This listener is replaced by enableDisableHeaderClickArea(true), whose listener brings
        // the controls back on a tap.
        binding.collapsibleVideoViewVideo.setOnClickListener {
            updateHeaderVideoControls()
        }
        // The captions choice is stored in settings so later videos use it.
        binding.collapsibleVideoViewCaptions.setOnCheckedChangeListener { _, isChecked ->
            settings.shouldClosedCaption = isChecked
            binding.collapsibleVideoViewVideo.setClosedCaptionsEnabled(isChecked)
        }

        // If the user had paused during an ad, toggling mute also restarts playback.
        binding.mute.setOnClickListener {
            updateMute(!binding.collapsibleVideoViewVideo.isMuted())

            if (binding.collapsibleVideoViewVideo.isUserPaused()) {
                if (binding.collapsibleVideoViewVideo.isAdPlaying()) {
                    handlePlayPauseButton(false, binding.collapsibleVideoViewVideo.isContentStarted())
                    binding.collapsibleVideoViewVideo.start()
                }
            }

            updateHeaderVideoControls()
        }
    }

    /**
     * Clears the pending flag first, so the next video is tried only once. While display is
     * suppressed, the id is kept as the resume id if it is in the list. Otherwise, with autoplay,
     * the old player is destroyed and the video starts muted. Without autoplay nothing plays.
     */
    private fun startPendingVodVideo(nextVideoUrl: String?) {

        settings.nextVideoIsPending = false

        if (nextVideoUrl.isNullOrEmpty() || settings.isComponentClosedByUser) {
            return
        }

        if (!canDisplay()) {
            if (payload?.vodVideos?.any { it.videoGuid == nextVideoUrl } == true) { settings.videoGuidToResume = nextVideoUrl }
            return
        }

        val nextVideo = payload?.vodVideos?.firstOrNull { it.videoGuid == nextVideoUrl } ?: return

        if (canAutoplay()) {
            binding.collapsibleVideoViewVideo.destroy(true)
            updateMute(true)
            playVodVideo(nextVideo)
        }
    }

    /**
     * Sets the close tint and sizes the controls for the current state. Content uses 40 dp buttons
     * with 40 dp padding when maximized, and 35 dp buttons with 16 dp padding otherwise. An ad
     * sizes the mute button 60 dp or 40 dp square with no end margin. Loading changes no sizes.
     * Unavailable shows the thumbnail layout. The tint is the dark icon color when maximized or
     * live, and the theme color otherwise.
     */
    private fun adjustControls(maximized: Boolean) {

        context?.let { context ->
            if (maximized || mode == CollapsingVideoMode.LIVE) {
                binding.collapsibleVideoViewVideoClose.setColorFilter(
                    ContextCompat.getColor(context, R.color.icon_primary_dark), PorterDuff.Mode.MULTIPLY
                )
            } else {
                binding.collapsibleVideoViewVideoClose.setColorFilter(
                    ArrowheadThemeUtils.getColor(context, R.attr.app_icon_primary), PorterDuff.Mode.MULTIPLY
                )
            }

            /** Size and margins of the controls depend on whether the header is maximized. */
            val playPauseButtonSize: Float
            val screenPadding: Float

            when (currentHeaderVideoState) {
                MutedAutoPlayStateEnum.VIDEO_LOADING -> {
                }
                MutedAutoPlayStateEnum.CONTENT_PLAYING -> {
                    //35 : 40
                    // 16 : 40
                    playPauseButtonSize = if (maximized) 40F else 35F
                    screenPadding = if (maximized) 40F else 16F

                    val playPauseParams = LinearLayout.LayoutParams(Utils.dpToPx(playPauseButtonSize), Utils.dpToPx(playPauseButtonSize))
                    binding.headerVideoPlayPause.layoutParams = playPauseParams

                    val expandParams = LinearLayout.LayoutParams(Utils.dpToPx(playPauseButtonSize), Utils.dpToPx(playPauseButtonSize))
                    context?.let { ctx -> expandParams.marginStart = Utils.dpToPx(screenPadding) }
                    binding.headerVideoExpand.layoutParams = expandParams

                    val muteParams = LinearLayout.LayoutParams(Utils.dpToPx(playPauseButtonSize), Utils.dpToPx(playPauseButtonSize))
                    context?.let { ctx -> muteParams.marginEnd = Utils.dpToPx(screenPadding) }
                    binding.mute.layoutParams = muteParams
                }
                MutedAutoPlayStateEnum.AD_PLAYING -> {
                    // 60 (maximized) 40 (collapsed)
                    screenPadding = if (maximized) 60F else 40F

                    val muteParams = LinearLayout.LayoutParams(Utils.dpToPx(screenPadding), Utils.dpToPx(screenPadding))
                    context?.let { ctx -> muteParams.marginEnd = Utils.dpToPx(0F) }
                    binding.mute.layoutParams = muteParams
                }
                MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE -> {
                    if (!canAutoplay()) {
                        binding.autoplayThumbnail.visibility = View.VISIBLE
                        hideShowNonAutoplayPlayButton()
                    }
                    binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
                    binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
                    binding.autoplaySeekbar.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The play button shows only when autoplay is off, except for an upcoming live event, which
     * gets no play button.
     */
    private fun hideShowNonAutoplayPlayButton() {
        val noAutoPlayShow = !canAutoplay() && (mode != CollapsingVideoMode.LIVE || payload?.featuredEventData?.isUpcoming != true)
        binding.noAutoplayPlay.isGone = !noAutoPlayShow
    }

    /**
     * Shows and animates the play/pause drawable for the toggle button, optionally refreshing the seekbar and timer.
     */
    private fun handlePlayPauseButton(isPausing: Boolean, showGuide: Boolean = true) {

        // When a drawable is missing, the static play icon is used. With showGuide true and a play
        // action, the seekbar and timer are refreshed from the player.
        val stateDrawable = context?.let {
            if (isPausing) {
                ContextCompat.getDrawable(it, R.drawable.avd_pause_to_play) as AnimatedVectorDrawable?
            } else {
                ContextCompat.getDrawable(it, R.drawable.avd_play_to_pause) as AnimatedVectorDrawable?
            }
        }
        if (stateDrawable != null) {
            binding.headerVideoPlayPause.setImageDrawable(stateDrawable)
            stateDrawable.start()
        } else {
            binding.headerVideoPlayPause.setImageResource(R.drawable.ic_video_player_play)
        }
        if (showGuide && !isPausing) {
            updateSeekbarAndTimerForContent(binding.collapsibleVideoViewVideo.getCurrentPosition(), binding.collapsibleVideoViewVideo.getDuration())
        }
    }

    /**
     * Show the close buttons within the header.
     */
    private fun showHeaderCloseIcons() {
        // The flag is set before the layout pass, so later static layout passes keep the close
        // icon visible.
        settings.headerCloseShown = true
        adjustControls(maximized = !settings.headerCollapsed)

        val views = listOf<View>(binding.collapsibleVideoViewVideoClose)
        animateHeaderElementsAlpha(views, show = true)
    }

    /**
     * Mutes or un-mutes the volume, and pushes the correct image.
     *
     * @param setMuted true to mute, false to un-mute, depending on use case
     */
    private fun updateMute(setMuted: Boolean, audioFocusLost: Boolean = false) {
        // Stored in settings, so the next VOD config starts with the same mute state.
        settings.shouldMuteVideo = setMuted
        binding.collapsibleVideoViewVideo.setIsMuted(setMuted)
        binding.mute.setImageResource(if (setMuted) R.drawable.ic_muted_icon else R.drawable.ic_unmuted_icon)
    }

    /**
     * Shows or hides the controls overlay of the header video.
     * Shown controls auto hide after a time unless the player was paused.
     *
     * @param enableManually true hides the controls and lets a tap on the video show them again,
     * false shows the controls.
     */
    private fun enableDisableHeaderClickArea(enableManually: Boolean, playerPaused: Boolean = false) {

        if (enableManually) {

            // A visible overlay fades out, and the next tap on the video brings it back.
            if (binding.controlsOverlay.visibility == View.VISIBLE) {
                transitionVideoPlayerControlsAlpha()
            }

            binding.collapsibleVideoViewVideo.setOnClickListener {
                enableDisableHeaderClickArea(false)
            }
        } else {
            // The overlay is forced fully opaque before fading in, because transitionHeader may
            // have set its alpha to zero.
            if (binding.controlsOverlay.visibility != View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
                animation.duration = 300L
                binding.controlsOverlay.alpha = 1.0f
                binding.controlsOverlay.visibility = View.VISIBLE
                binding.controlsOverlay.startAnimation(animation)
            }

            updateHeaderVideoControls()

            // Controls shown while playing fade out after 2000 ms. A paused player clears the
            // overlay handler's callbacks, which also cancels an earlier auto hide.
            if (!playerPaused) {
                binding.controlsOverlay.postDelayed({
                    enableDisableHeaderClickArea(true)
                    transitionVideoPlayerControlsAlpha()
                }, 2000)
            } else {
                binding.controlsOverlay.handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Update the seekbar and progress for returning ad state.
     */
    private fun updateSeekbarAndTimerForAd(adCurrentTimeInMilli: Int, adLengthInMilli: Int) {

        // Shows the time left in the ad. Example: a 30000 ms ad at 12000 ms formats 18000 ms in
        // the start label and puts the seekbar at 12000 of 30000, tinted with the ad color.
        // Nothing changes without autoplay.
        if (!canAutoplay()) {
            return
        }

        val head = context ?: return

        binding.noAutoplayPlay.isGone = true

        binding.collapsibleVideoViewTimestamp.isVisible = true
        binding.collapsibleVideoViewVideoDurationStart.text =
            SportCaster.getInstance().getString(R.string.ad_timer_text, getFormattedTime(currentTime = (adLengthInMilli - adCurrentTimeInMilli).toLong()))
        binding.collapsibleVideoViewVideoDurationEnd.text = ""
        binding.autoplayTimerDurationMarker.visibility = View.INVISIBLE

        binding.autoplaySeekbar.visibility = View.VISIBLE
        binding.autoplaySeekbar.progressDrawable.colorFilter =
            PorterDuffColorFilter(ResourcesCompat.getColor(head.resources, R.color.video_player_ad_seekbar_color, null), PorterDuff.Mode.MULTIPLY)

        binding.autoplaySeekbar.setProgress(adCurrentTimeInMilli)
        binding.autoplaySeekbar.setMax(adLengthInMilli)
    }

    /**
     * Update the seekbar and progress for returning content state.
     */
    private fun updateSeekbarAndTimerForContent(contentCurrentProgress: Int, contentDuration: Int) {

        // Skipped without autoplay or display. Live mode hides the timer and seekbar instead of
        // updating them.
        if (!canAutoplay() || !canDisplay()) {
            return
        }

        if (mode == CollapsingVideoMode.LIVE) {
            binding.collapsibleVideoViewTimestamp.isGone = true
            binding.autoplaySeekbar.isGone = true
            return
        }

        val head = context ?: return

        binding.noAutoplayPlay.isGone = true

        binding.collapsibleVideoViewTimestamp.visibility = View.VISIBLE
        // Reset to zero before the new progress and max are set.
        binding.autoplaySeekbar.setProgress(0)
        binding.autoplaySeekbar.visibility = View.VISIBLE
        binding.autoplaySeekbar.progressDrawable.colorFilter =
            PorterDuffColorFilter(ResourcesCompat.getColor(head.resources, R.color.ui_element_active_dark, null), PorterDuff.Mode.MULTIPLY)

        binding.collapsibleVideoViewVideoDurationStart.text = getFormattedTime(contentCurrentProgress.toLong())
        binding.collapsibleVideoViewVideoDurationEnd.text = getFormattedTime(contentDuration.toLong())
        binding.autoplaySeekbar.setProgress(contentCurrentProgress)
        binding.autoplaySeekbar.setMax(contentDuration)
        // The duration marker and timestamp show only while content plays in the expanded header.
        if (currentHeaderVideoState == MutedAutoPlayStateEnum.CONTENT_PLAYING && !settings.headerCollapsed) {
            binding.autoplayTimerDurationMarker.visibility = View.VISIBLE
        } else {
            binding.autoplayTimerDurationMarker.visibility = View.INVISIBLE
            binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
        }
    }

    /**
     * Converts millis to whole seconds. The ad format is used whenever the state is AD_PLAYING, so
     * the state must be set before formatting. Example: 18500 ms becomes 18 seconds.
     */
    private fun getFormattedTime(currentTime: Long): String {
        val duration = StringBuilder()
        val formatter = Formatter(duration, Locale.getDefault())
        return if (currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING) {
            VideoUtil.videoDurationStringForAd(TimeUnit.MILLISECONDS.toSeconds(currentTime), formatter)
        } else {
            VideoUtil.videoDurationStringForTime(
                TimeUnit.MILLISECONDS.toSeconds(currentTime), duration, formatter
            )
        }
    }

    /**
     * Picks the visible controls from the state. Content shows mute, play/pause, expand and close;
     * captions show only when expanded and available, and the timestamp only in expanded VOD. Ads
     * show mute and timestamp only. Loading and unavailable hide them all.
     */
    private fun updateHeaderVideoControls() {

        // The mute icon is refreshed from the player in every state, so it matches changes made
        // outside updateMute.
        binding.mute.setImageResource(if (binding.collapsibleVideoViewVideo.isMuted()) R.drawable.ic_muted_icon else R.drawable.ic_unmuted_icon)

        when (currentHeaderVideoState) {
            MutedAutoPlayStateEnum.CONTENT_PLAYING -> {
                binding.mute.isVisible = true
                binding.headerVideoPlayPause.isVisible = true
                binding.headerVideoExpand.isVisible = true

                binding.collapsibleVideoViewVideoClose.isVisible = true

                if (settings.headerCollapsed) {
                    adjustControls(maximized = false)
                    binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
                    binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
                } else {
                    adjustControls(maximized = true)
                    if (binding.collapsibleVideoViewVideo.hasClosedCaption()) {
                        binding.collapsibleVideoViewCaptions.visibility = View.VISIBLE
                    } else {
                        binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
                    }

                    binding.collapsibleVideoViewTimestamp.isVisible = mode == CollapsingVideoMode.VOD
                }
            }
            MutedAutoPlayStateEnum.AD_PLAYING -> {
                binding.mute.isVisible = true
                binding.collapsibleVideoViewTimestamp.visibility = View.VISIBLE
                binding.headerVideoPlayPause.visibility = View.GONE
                binding.headerVideoExpand.visibility = View.GONE
                binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
            }
            else -> {
                binding.mute.visibility = View.GONE
                binding.headerVideoPlayPause.visibility = View.GONE
                binding.headerVideoExpand.visibility = View.GONE
                binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE
                binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Fades out the controls overlay and hides the controls on it.
     */
    private fun transitionVideoPlayerControlsAlpha() {
        // The close icon fades too, but only while expanded with content playing.
        if (binding.collapsibleVideoViewVideoClose.visibility == View.VISIBLE && !settings.headerCollapsed && currentHeaderVideoState == MutedAutoPlayStateEnum.CONTENT_PLAYING) {
            val views = listOf<View>(binding.collapsibleVideoViewVideoClose)
            animateHeaderElementsAlpha(views, show = false)
        }

        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        animation.duration = 300L
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                binding.controlsOverlay.visibility = View.GONE
                binding.headerVideoPlayPause.visibility = View.INVISIBLE
                binding.headerVideoExpand.visibility = View.INVISIBLE
                binding.mute.visibility = View.INVISIBLE
                binding.collapsibleVideoViewCaptions.visibility = View.INVISIBLE

                // During a VOD ad the timestamp is left visible.
                if (mode == CollapsingVideoMode.LIVE || currentHeaderVideoState != MutedAutoPlayStateEnum.AD_PLAYING) {
                    binding.collapsibleVideoViewTimestamp.visibility = View.INVISIBLE
                }
            }
        })
        binding.controlsOverlay.startAnimation(animation)
    }

    /**
     * Fades each view in or out over 500 ms. A view being shown becomes visible when the animation
     * starts. At the end it stays visible when showing and becomes invisible when hiding.
     */
    private fun animateHeaderElementsAlpha(views: List<View?>?, show: Boolean) {
        if (views != null) {
            for (view in views) {
                val animation: Animation = if (show) {
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.fade_out)
                }
                animation.duration = 500L
                animation.setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationStart(animation: Animation?) {
                        if (show) {
                            view?.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        view?.visibility = if (show) View.VISIBLE else View.INVISIBLE
                    }
                })
                view?.startAnimation(animation)
            }
        }
    }

    /**
     * Dismisses the header, hiding it and undoing some of the updates from before.
     *
     * @param shouldClose whether the user closed the header; the player is then destroyed and the component
     * stays closed, as opposed to a visibility change.
     * @param animated whether to slide the header out before closing it.
     */
    private fun dismissVideoHeader(shouldClose: Boolean, animated: Boolean = true) {

        Diagnostics.v(TAG, "dismissVideoHeader userClosed:$shouldClose")

        // A pending next video keeps the player from a full destroy, even when the user closed the
        // header.
        val destroyPlayer = shouldClose && !settings.nextVideoIsPending
        binding.collapsibleVideoViewVideo.destroy(destroyPlayer)

        // This flag lets shouldDisregardOtherFeaturedLiveComponentsForUser keep returning true
        // after the live header is gone.
        if (shouldClose && mode == CollapsingVideoMode.LIVE) {
            settings.wasClosedWhileLive = true
        }

        if (animated) {
            val dismissAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top)
            dismissAnim.duration = 150L
            dismissAnim.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation?) {
                    // The video surface leaves the media overlay layer when the slide begins;
                    // close() does the same when it hides the view.
                    val surfaceView = binding.collapsibleVideoViewVideo.findViewById<SurfaceView>(R.id.surface_view)
                    surfaceView?.setZOrderMediaOverlay(false)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    close(fullDismiss = shouldClose)
                }
            })
            binding.root.startAnimation(dismissAnim)
        } else {
            close(fullDismiss = shouldClose)
        }
        // These resets run at once, before any slide animation ends.
        binding.controlsOverlay.visibility = View.GONE
        binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
        settings.headerCloseShown = false
        currentHeaderVideoState = MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE
    }

    /**
     * Updates the tag text. When collapsed during an ad, it also slides the tag out over 300 ms
     * and back in over 300 ms, keeping the final position.
     */
    private fun transitionVideoStateTag() {
        setVideoStatusTagText()
        if (settings.headerCollapsed && currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING) {
            val animationOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top)
            animationOut.duration = 300L
            animationOut.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
                    animation.duration = 300L
                    animation.fillAfter = true
                    binding.videoStatusTag.startAnimation(animation)
                }
            })
            binding.videoStatusTag.startAnimation(animationOut)
        }
    }

    /**
     * Transition the video header to the constraints of another layout using the transition manager.
     *
     * @param headerLayout the layout whose constraints are applied
     * @param transition the transitionManager scene transition to use
     * @param context nothing is done when null.
     * @param isCollapsing whether the header is collapsing, fading in the status tag and description.
     */
    private fun transitionHeader(headerLayout: Int, transition: AutoTransition?, context: Context?, isCollapsing: Boolean) {
        context?.let {

            ConstraintSet().clone(binding.root)

            val newSet = ConstraintSet()
            newSet.clone(context, headerLayout)

            /** 1. apply the new constraints */
            TransitionManager.beginDelayedTransition(binding.root, transition)
            // The delayed transition has to begin before the new constraints are applied, or the
            // change jumps instead of animating.
            newSet.applyTo(binding.root)

            /** 2. adjust the icons */
            animateHeaderElementsAlpha(listOf(binding.videoStatusTag, binding.collapsibleVideoViewVideoDescription), isCollapsing)
            // This reads settings.headerCollapsed, so callers set it before calling; updateScroll
            // does so.
            adjustControls(maximized = !settings.headerCollapsed)

            displayStaticUiElements()
            // With autoplay, the overlay is made transparent and then restored per state. Paused
            // content shows its controls again, and an ad shows the close icons only if they were
            // already revealed.
            if (canAutoplay()) {
                binding.controlsOverlay.alpha = 0.0f
                when (currentHeaderVideoState) {
                    MutedAutoPlayStateEnum.VIDEO_LOADING -> {
                        binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
                    }
                    MutedAutoPlayStateEnum.CONTENT_PLAYING -> {
                        binding.autoplayThumbnail.visibility = View.GONE
                        binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE
                        if (settings.headerCollapsed && settings.headerCloseShown) {
                            showHeaderCloseIcons()
                        }

                        if (binding.collapsibleVideoViewVideo.isUserPaused()) {
                            updateHeaderVideoControls()
                            binding.controlsOverlay.alpha = 1.0f
                            binding.controlsOverlay.visibility = View.VISIBLE
                        }
                    }
                    MutedAutoPlayStateEnum.AD_PLAYING -> {
                        binding.autoplayThumbnail.visibility = View.GONE
                        binding.collapsibleVideoViewVideoProgress.visibility = View.INVISIBLE
                        if (settings.headerCloseShown) {
                            showHeaderCloseIcons()
                        } else {
                            binding.collapsibleVideoViewVideoClose.visibility = View.INVISIBLE
                        }
                    }
                    MutedAutoPlayStateEnum.PLAYER_UNAVAILABLE -> {
                        if (!canAutoplay()) {
                            binding.autoplayThumbnail.visibility = View.VISIBLE
                            hideShowNonAutoplayPlayButton()
                        }
                        binding.collapsibleVideoViewVideoClose.visibility = View.VISIBLE
                        binding.collapsibleVideoViewVideoProgress.visibility = View.GONE
                        binding.autoplaySeekbar.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Collapses or expands the header depending on the scroll offset.
     *
     * @param offsetY the scrollY offset that is expected to be received
     * @param forceExpandPlayer expands a collapsed header regardless of the offset
     */
    fun updateScroll(offsetY: Int, forceExpandPlayer: Boolean) {

        // Ignored while the header is not visible. The threshold is the expanded height minus the
        // collapsed height. Example: on a 1080 px wide screen, 1080 / 1.778 gives 607 px; with a
        // 200 px collapsed height the header collapses once offsetY passes 407 and expands again
        // below it. An offset exactly at the threshold changes nothing.
        if (binding.root.visibility != View.VISIBLE) return

        val head = context ?: return

        val widthToHeightRatio = (resources.displayMetrics.widthPixels / VIEW_ASPECT_RATIO).toInt()
        val thresholdToSwitchVideoHeader = widthToHeightRatio - head.resources.getDimension(R.dimen.collapsing_video_view_collapsed_height)
        val transitionTime = 100L

        /** Scrolled back above the threshold, or expansion is forced */
        if ((offsetY < thresholdToSwitchVideoHeader && settings.headerCollapsed) || (forceExpandPlayer && settings.headerCollapsed)) {
            // The flag changes before transitionHeader runs, because the control sizing and static
            // layout read it.
            settings.headerCollapsed = false

            // Expanding uses a 100 ms accelerating transition. Collapsing uses the default
            // AutoTransition timing.
            val expandTransition = AutoTransition()
            expandTransition.duration = transitionTime
            expandTransition.interpolator = AccelerateInterpolator()
            expandTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition?) {
                    // no op
                }

                override fun onTransitionEnd(transition: Transition?) {
                    // The static layout is applied again once the constraints settle.
                    displayStaticUiElements()
                }

                override fun onTransitionCancel(transition: Transition?) {
                    // no op
                }

                override fun onTransitionPause(transition: Transition?) {
                    // no op
                }

                override fun onTransitionResume(transition: Transition?) {
                    // no op
                }
            })

            transitionHeader(headerLayout = R.layout.collapsing_video_view, transition = expandTransition, context = context, isCollapsing = false)
        } else if (offsetY > thresholdToSwitchVideoHeader && !settings.headerCollapsed) {
            settings.headerCollapsed = true
            val transition = AutoTransition()
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition?) {
                    // no op
                }

                override fun onTransitionEnd(transition: Transition?) {
                    displayStaticUiElements()
                }

                override fun onTransitionCancel(transition: Transition?) {
                    // no op
                }

                override fun onTransitionPause(transition: Transition?) {
                    // no op
                }

                override fun onTransitionResume(transition: Transition?) {
                    // no op
                }
            })
            transitionHeader(headerLayout = R.layout.collapsing_video_view_collapsed, transition = transition, context = context, isCollapsing = true)
        }
    }

    /**
     * Does something only when the view is not yet visible. It raises the video surface for
     * autoplay, notifies the listener, and tells a configured player that its container resumed.
     */
    private fun open() {
        if (binding.root.visibility != View.VISIBLE) {
            if (canAutoplay()) {
                binding.collapsibleVideoViewVideo.findViewById<SurfaceView>(R.id.surface_view)?.setZOrderMediaOverlay(true)
            }
            binding.root.visibility = View.VISIBLE
            openCloseListener?.opened()
            if (binding.collapsibleVideoViewVideo.isConfiguredToPlay() && canAutoplay()) {
                binding.collapsibleVideoViewVideo.onContainerResumed()
            }
        }
    }

    /**
     * Does something only when the view is not already gone. A full dismiss destroys the player
     * and marks the component user-closed, which setPayload and the resume paths then respect.
     * Otherwise a configured player is told its container paused.
     */
    private fun close(fullDismiss: Boolean = true) {
        if (binding.root.visibility != View.GONE) {

            binding.collapsibleVideoViewVideo.findViewById<SurfaceView>(R.id.surface_view)?.setZOrderMediaOverlay(false)
            binding.root.visibility = View.GONE

            if (fullDismiss) {
                binding.collapsibleVideoViewVideo.destroy(true)
                settings.isComponentClosedByUser = true
            } else {
                if (binding.collapsibleVideoViewVideo.isConfiguredToPlay()) {
                    binding.collapsibleVideoViewVideo.onContainerPaused()
                }
            }
            openCloseListener?.closed()
        }
    }

    fun isUserClosed(): Boolean {
        return settings.isComponentClosedByUser
    }

    /**
     * Builds the autoplaying config for the given live video, playing its autoplay url.
     *
     * @return playable config
     */
    private fun buildConfigFromLiveVideo(liveVideo: LiveVideoData): PlayVideoConfigWrapper {

        // A missing tracking object throws when diagnostics are on; otherwise an empty instance is
        // used.
        val myOmniture = omnitureData
            ?: if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Omniture Data cannot be null when building live video config")
            } else {
                OmnitureData.newInstance()
            }

        // The config plays the live video's autoplay url.
        return VideoUtil.createAutoPlayingLiveVideoConfig(liveVideo, myOmniture).apply {
            videoUrl = liveVideo.autoplayUrl
        }
    }

    private fun buildConfigFromVodVideo(
        video: VideoOnDemandInterface,
        seekToPosition: Int? = null
    ): PlayVideoConfigWrapper {
        val myOmniture = omnitureData
            ?: if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Omniture Data cannot be null when building vod video config")
            } else {
                OmnitureData.newInstance()
            }

        // Mute and silent autoplay follow the stored mute state. A non-null seek position is
        // copied into the config.
        return VideoUtil.createVodConfig(video, myOmniture, settings.shouldMuteVideo).apply {
            isSilentAutoPlay = settings.shouldMuteVideo
            isPreRollAdAllowed = seekToPosition == null /** No preroll when resuming from a position */
            seekToPosition?.let {
                this.seekToPosition = it
            }
        }
    }

    /**
     * One-based index in the VOD list, or null when there is no list or no match. Example: a guid
     * at index 2 gives 3.
     */
    private fun getMediaPlaylistPositionOfVideo(guid: String?): Int? {

        val videos = payload?.vodVideos ?: return null
        val index = videos.indexOfFirst { it.videoGuid == guid }
        return if (index >= 0) index + 1 else null
    }

    /**
     * Launch the given live event within the full player and destroy the header player.
     *
     * @param first the event to play in full
     */
    private fun launchVideoPlayerForLive(first: EventData) {

        val myOmniture = omnitureData
            ?: if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Omniture Data cannot be null when playing live video")
            } else {
                OmnitureData.newInstance()
            }
        VideoPlayerLaunchHelper.handleEventData(context, first, false, myOmniture)

        // The header player is destroyed after the event is handed to the full player.
        binding.collapsibleVideoViewVideo.destroy(true)
    }

    /**
     * Launches the full screen player for the given video, remembering which video to resume in the header.
     *
     * @param video the video to launch, if it is a [VideoModel.Video].
     */
    private fun launchVideoPlayerForVod(video: VideoModel.Video?, config: PlayVideoConfigWrapper, requirePreroll: Boolean = false) {

        val player = binding.collapsibleVideoViewVideo.player
        // The header player's tracking is handed to the full player fragment through a static
        // field before launch.
        VideoPlayerFragment.retainedTracking = player?.getAviaTracking()

        // Read before any destroy below, so the full player starts where the header was.
        val progressPosition: Int = binding.collapsibleVideoViewVideo.getCurrentPosition()

        // Needs both the launched id and a next unwatched id; if either is null, the header is
        // hidden instead. Without autoplay, the launched video is marked watched and the next one
        // becomes the resume target. With autoplay, the launched id is kept for resume and a next
        // video is flagged as pending.
        SafeLet.safeLet(config.mpxRefId, firstUnwatchedVideo?.videoGuid) { refId, nextRefId ->
            if (!canAutoplay()) {
                settings.setVideoGuidWatched(refId)
                settings.nextVideoIsPending = false
                settings.videoGuidToResume = nextRefId
            } else {
                settings.nextVideoIsPending = true
                settings.videoGuidToResume = refId
            }
            binding.collapsibleVideoViewVideo.destroy(false)
        } ?: dismissVideoHeader(shouldClose = false, animated = false)

        val myOmniture = omnitureData ?: if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Omniture Data cannot be null when playing video")
        } else {
            OmnitureData.newInstance()
        }

        // These values replace the header config's preroll and silent settings for the full
        // player.
        config.isPreRollAdAllowed = requirePreroll

        config.isSilentAutoPlay = false

        // The whole VOD list is passed as the playlist, converted item by item.
        VideoPlayerLaunchHelper.launchVODPlayer(
            context,
            config,
            ViewGuidProvider.getInstance().get(),
            myOmniture,
            null,
            playlist = (payload?.vodVideos ?: emptyList()).map { VodModel.from(it) },
            seekPos = progressPosition,
            videoSlug = video?.slug
        )
    }

    /**
     * Nothing is tracked without tracking data. The location is ad pinned, ad, content pinned or
     * content, decided first by ad state and then by collapse state. VOD dismissals also carry the
     * one-based playlist position when the id is found.
     */
    private fun trackDismiss(videoGuid: String?) {
        omnitureData?.let { omni ->
            omni.trackAction("article interactions") {
                val moduleLocation = when {
                    currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING && settings.headerCollapsed -> MODULE_LOCATION_AD_PINNED
                    currentHeaderVideoState == MutedAutoPlayStateEnum.AD_PLAYING -> MODULE_LOCATION_AD_EXPANDED
                    settings.headerCollapsed -> MODULE_LOCATION_CONTENT_PINNED
                    else -> MODULE_LOCATION_CONTENT_EXPANDED
                }

                omni.setModuleName(MODULE_NAME_ARTICLE_VIDEO)
                omni.setModuleLocation(moduleLocation)
                omni.setModuleAction("click")
                omni.setModuleCampaign("articles")

                if (mode == CollapsingVideoMode.VOD) {
                    if (!videoGuid.isNullOrEmpty()) {
                        val position = getMediaPlaylistPositionOfVideo(guid = videoGuid)
                        if (position != null) {
                            omni.putRawValue("mediaPlaylistPosition", position.toString())
                        }
                    }
                }

                omni.setClickText(MODULE_CLICK_TEXT_CLOSE)
            }
        }
    }

    /**
     * Live needs an event with a video that is live, not upcoming, not restricted and has a
     * non-empty autoplay url, plus the shared checks. The shared checks are: not casting, no
     * picture in picture request, and autoplay enabled in preferences. VOD uses only the shared
     * checks.
     */
    private fun canAutoplay(): Boolean {
        return when (mode) {
            CollapsingVideoMode.LIVE -> {
                val featureEvent = payload?.featuredEventData
                val featureVideo = featureEvent?.getVideo()

                featureEvent != null
                    && featureVideo != null
                    && !CastUtils.isConnected()
                    && !pipRequested
                    && Preferences.canAutoplay()
                    && !featureVideo.isRestricted
                    && featureEvent.isLive
                    && featureVideo.autoplayUrl.isNotEmpty()
                    && !featureEvent.isUpcoming
            }
            CollapsingVideoMode.VOD -> {
                !CastUtils.isConnected()
                    && !pipRequested
                    && Preferences.canAutoplay()
            }
        }
    }

    /**
     * False while suppressed by UI constraints or on a tablet.
     */
    private fun canDisplay(): Boolean {
        return !shouldSuppressBasedOnUiConstraints && !Configuration.isTabletDevice()
    }

    /**
     * Acts only when the value changes. Suppression mutes, hides without a full dismiss and
     * forgets the resume position. Lifting it resumes playback and fades out any visible controls.
     * For a user-closed component only the flag is recorded.
     */
    fun setShouldSuppressBasedOnUiConstraints(shouldSuppress: Boolean) {

        if (shouldSuppressBasedOnUiConstraints != shouldSuppress) {

            shouldSuppressBasedOnUiConstraints = shouldSuppress

            if (!settings.isComponentClosedByUser) {

                if (shouldSuppress) {
                    updateMute(true)
                    close(fullDismiss = false)
                    settings.videoPositionToResume = null
                } else {
                    resumePlayback()
                    if (binding.controlsOverlay.visibility == View.VISIBLE) {
                        transitionVideoPlayerControlsAlpha()
                    }
                }

                displayStaticUiElements()
            }
        }
    }

    /**
     * Returns false only when the header is not showing a live event (wrong mode, no event, or
     * user-closed) and was never closed while live. Otherwise it returns true, except when
     * diagnostics are on and the debug live suppression is set.
     */
    fun shouldDisregardOtherFeaturedLiveComponentsForUser(): Boolean {
        if (mode != CollapsingVideoMode.LIVE
            || payload?.featuredEventData == null
            || settings.isComponentClosedByUser
        ) {
            if (!settings.wasClosedWhileLive) {
                return false
            }
        }

        return !Diagnostics.getInstance().isEnabled || !DebugSettingsRepository.isLiveVideoOnCollapsingComponentSuppressed()
    }

    private fun showTagForLiveMode(nonAutoPlay: Boolean = false) {
        val featureEvent = payload?.featuredEventData
        val featureVideo = featureEvent?.getVideo()
        // An upcoming video gets a start time tag. Any other case gets the live tag, with the
        // animated audio indicator only during autoplay.
        if (featureVideo != null && featureVideo.isUpcoming) {
            showUpcomingTag(liveVideo = featureVideo)
        } else {
            showLiveTag(withAudioIndicator = !nonAutoPlay)
        }
    }

    private fun showLiveTag(withAudioIndicator: Boolean) {
        binding.videoStatusTag.setBackgroundResource(R.drawable.rounded_corners_video_live)
        binding.videoStatusTag.isVisible = true
        binding.videoStatusTag.text = context.getString(R.string.live)
        if (withAudioIndicator) {
            addAudioIndicatorDrawable()
        } else {
            binding.videoStatusTag.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun showUpcomingTag(liveVideo: LiveVideoData) {
        binding.videoStatusTag.setBackgroundResource(R.drawable.rounded_corners_video_upcoming_unthemed)

        // The text is the start time converted to millis and formatted. A missing start time
        // leaves the tag empty and invisible.
        binding.videoStatusTag.text = liveVideo.startTimeInSeconds?.let {
            UpcomingEventHelper.buildDateString(TimeUnit.SECONDS.toMillis(it))
        }
        binding.videoStatusTag.visibility = if (binding.videoStatusTag.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.videoStatusTag.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Adds the animated audio indicator as the right drawable, sized from dimension resources,
     * only when the tag's first compound drawable is null. The animation starts unless the user
     * paused playback.
     */
    private fun addAudioIndicatorDrawable() {
        if (binding.videoStatusTag.compoundDrawables.firstOrNull() == null) {
            val audioAnimation = ResourcesCompat.getDrawable(resources, R.drawable.audio_animation, null) as? AnimationDrawable
            audioAnimation?.setBounds(
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.collapsing_video_view_audio_indicator_width),
                resources.getDimensionPixelSize(R.dimen.collapsing_video_view_audio_indicator_height)
            )
            binding.videoStatusTag.setCompoundDrawables(null, null, audioAnimation, null)
            if (!binding.collapsibleVideoViewVideo.isUserPaused()) {
                audioAnimation?.start()
            }
        }
    }

    /**
     * Live uses fixed dark colors whatever the theme.
     */
    private fun skinForLive() {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_surface_dark))
        binding.collapsibleVideoViewTitleExpanded.setTextColor(ContextCompat.getColor(context, R.color.primary_text_dark))
        binding.collapsibleVideoViewVideoDescription.setTextColor(ContextCompat.getColor(context, R.color.primary_text_dark))
        binding.collapsibleVideoViewVideoClose.setColorFilter(
            ContextCompat.getColor(context, R.color.icon_primary_dark),
            PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * VOD follows the app theme. The close tint depends on collapse state, as in adjustControls.
     */
    private fun skinForVod() {

        binding.root.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(context))
        binding.collapsibleVideoViewTitleExpanded.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        binding.collapsibleVideoViewVideoDescription.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))

        if (settings.headerCollapsed) {
            binding.collapsibleVideoViewVideoClose.setColorFilter(
                ArrowheadThemeUtils.getColor(context, R.attr.app_icon_primary),
                PorterDuff.Mode.MULTIPLY
            )
        } else {
            binding.collapsibleVideoViewVideoClose.setColorFilter(
                ContextCompat.getColor(context, R.color.icon_primary_dark),
                PorterDuff.Mode.MULTIPLY
            )
        }
    }

    /**
     * A non-HQ video is ignored. An existing requestor is restarted. Otherwise one is created only
     * when a lifecycle owner and a non-empty dvrUrl exist; its segments are observed on that
     * lifecycle and it is started.
     */
    private fun startSegmentRequestor(hqVideo: LiveVideoData) {

        if (!hqVideo.isHq) {
            return
        }

        if (segmentRequestor != null) {
            segmentRequestor?.startRequests()
        } else {
            SafeLet.safeLet(
                lifecycleOwner, hqVideo.dvrUrl
            ) { lifecycle, url ->
                if (url.isNotEmpty()) {

                    val requestor = HQSegmentRequestor(hqVideo.dvrUrlTTL, url, lifecycle)
                    segmentRequestor = requestor
                    requestor.segmentsLiveData.observe(lifecycle, segmentObserver)
                    requestor.startRequests()
                }
            }
        }
    }

    private fun destroySegmentRequestor() {

        // The lifecycle owner is needed to destroy the requestor; without one, nothing is removed.
        lifecycleOwner?.let {
            segmentRequestor?.segmentsLiveData?.removeObserver(segmentObserver)
            segmentRequestor?.destroy(it)
            segmentRequestor = null
        }
    }
}
