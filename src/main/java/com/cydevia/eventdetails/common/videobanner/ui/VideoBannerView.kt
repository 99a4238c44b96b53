/*
 * Plays a list of videos in a small banner view, starting muted, and slides the banner in and out
 * as there is something to play. The host calls init with a lifecycle owner and listener, then
 * setVideos with the list and tracking data. setVideos, screen resume, playback completion and the
 * end of an overlay all lead into resumePlayback. It restarts the loaded player, replays the
 * current video at its saved position, or starts the first unwatched one, and hides the banner
 * when none is left. Flags for user close, picture-in-picture close, pending next video and
 * overlay pause gate those paths, and most of them are kept in SavedState.
 */
package com.cydevia.eventdetails.common.videobanner.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.text.CueGroup
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.TrackingUtils
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.toPlayerVodPlaylist
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.ui.VideoPlayerFragment
import com.cydevia.view.animation.AnimationUtils
import com.cydevia.view.animation.SimpleAnimationListener
import com.cydevia.view.animation.SimpleAnimatorListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoBannerViewBinding

const val MODULE_NAME_GAME_TRACKER_VIDEO = "game tracker video"

const val MODULE_LOCATION_AD = "ad pinned"
const val MODULE_LOCATION_CONTENT = "content pinned"

const val MEDIA_PLAY_POSITION = "mediaPlaylistPosition"
const val CLICK_TEXT_CLOSE = "close"

/**
 * Video Banner that auto-plays a playlist of videos muted, until the user
 * dismisses the banner or expands it to the full screen video player.
 */
class VideoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "VideoBannerView"

        /**
         * Returns false on tablets. Otherwise the answer comes from Preferences.canAutoplay, which
         * setVideos calls with ignorePip false.
         */
        fun isSupportedByDevice(ignorePip: Boolean): Boolean {
            return !Configuration.isTabletDevice() &&
                Preferences.canAutoplay(ignorePip)
        }
    }

    /**
     * Inflated with attachToParent true, so the child views exist as soon as the property
     * initialisers run and the init block below can wire them.
     */
    private val binding = VideoBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The current playlist, replaced only by setVideos. Its order decides which video is first
     * unwatched and the 1-based playlist position sent with tracking.
     */
    private val videos = mutableListOf<VideoOnDemandInterface>()
    private var onVideoBannerHideShowListener: OnVideoBannerHideShowListener? = null
    private var omnitureData: OmnitureData? = null
    /**
     * Guids that playVideo has started, in start order. getFirstUnwatchedVideo skips them, and
     * only resetView or a state restore replaces the contents.
     */
    private var watchedVideoGuids: ArrayList<String> = arrayListOf()
    /**
     * Player position saved when content pauses. resumePlayback passes it to playVideo so the
     * video reopens at that point without a preroll. It is cleared on resume, on completion and by
     * resetView.
     */
    private var pausedVideoSeekPosition: Int? = null
    /**
     * Guid of the video loaded, or last loaded, in the player. playVideo sets it and a completed
     * video clears it.
     */
    private var currentVideoGuid: String? = null
    /**
     * The close button sets it, and canResumePlayback and pausePlaybackForOverlay check it. Apart
     * from the close button, only onRestoreInstanceState writes it.
     */
    private var isClosedByUser = false
    /**
     * Read only by buildConfigFromVideo, to mark configs as silent autoplay. It starts true and a
     * restore sets it true again.
     */
    private var isMuted = true
    /**
     * Set by closeForPip so canResumePlayback refuses to play. It is cleared when the pip state
     * changes without closing the banner while no video is loaded, or by resetView while pip is
     * off. It is not saved with the instance state.
     */
    private var isClosedByPip = false
    /**
     * Keeps animatePlayerSize from starting a second width animation while one runs.
     */
    private var isAnimatingVideoSize = false
    /**
     * True while a slide-in or slide-out runs. This lets displayVideoBanner and dismissVideoBanner
     * proceed and replace the slide even when the visibility check alone would skip.
     */
    private var isAnimatingBanner = false
    /**
     * Last value from onVideoAdStateChanged. It chooses the module location reported when the
     * close button is clicked.
     */
    private var isInAdMode = false
    /**
     * Set when the user expands to the full screen player. The next resumePlayback then skips
     * straight to the next unwatched video, because the expanded one is already counted as
     * watched.
     */
    private var nextVideoPending = false
    /**
     * True between pausePlaybackForOverlay and resumePlaybackFromOverlay. While it is set,
     * resumePlayback does nothing and onResume only re-applies the pause.
     */
    private var pausedForOverlay = false
    /**
     * Whether the banner was playing when the overlay appeared, so only that case is paused and
     * later restarted.
     */
    private var resumeAfterOverlay = false

    /**
     * The player state listener is attached here, and Android calls this when the view is inflated
     * from XML. Until then no player callbacks reach this view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.videoBannerVideo.setStateListener(videoStateListener)
    }

    init {
        binding.videoBannerSeekBar.setPadding(0, 0, 0, 0)

        // Acts only when the current guid is in the list. The full screen player then takes over
        // this video and the next one is marked pending.
        binding.videoBannerExpand.setOnClickListener {
            currentVideoGuid?.let { guid ->
                videos.find { it.videoGuid == guid }?.let {
                    binding.videoBannerVideo.sendStateChange("expanded", true)
                    launchVideoPlayer(it)
                }
            }
        }

        // Tracking runs first so it still sees the current guid and ad mode. From here on
        // canResumePlayback returns false, which keeps displayVideoBanner and setVideos from
        // bringing the banner back.
        binding.videoBannerClose.setOnClickListener {
            trackVideoCloseButtonClickAction()
            isClosedByUser = true
            binding.videoBannerVideo.destroy(true)
            dismissVideoBanner()
        }
    }

    /**
     * @param lifecycleOwner - auto-observes to get system pip events & get ondestroy calls
     */
    fun init(lifecycleOwner: LifecycleOwner, onVideoBannerHideShowListener: OnVideoBannerHideShowListener) {
        // Registering the observer means a screen resume mutes and resumes playback, and screen
        // destruction releases the player.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        this.onVideoBannerHideShowListener = onVideoBannerHideShowListener

        binding.videoBannerVideo.setLifecycleOwner(lifecycleOwner)

        PictureInPictureManager.getInstance().apply {
            // The request is consumed under this view's tag whether or not the banner closes. It
            // closes the banner only while the screen is resumed.
            isPipRequestedLiveData.observe(lifecycleOwner) {
                // Close the banner when pip is requested while the screen is resumed
                if (it.consumable &&
                    lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
                ) {
                    closeForPip()
                }
                it.consume(TAG)
            }

            // Entering picture-in-picture while resumed closes the banner. Any other value clears
            // the pip flag when no video is loaded, so a later setVideos or resume may play again.
            isPipLiveData.observe(lifecycleOwner) {
                if (it && lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    closeForPip()
                } else if (!binding.videoBannerVideo.isConfiguredToPlay) {
                    // pip ended without a video loaded, allow the banner to play again
                    isClosedByPip = false
                }
            }
        }

        // Taps are ignored while the controls show and before content has started. After the
        // fade-in, the controls fade out 2000 ms later unless the user has paused or the screen is
        // destroyed.
        binding.videoBannerVideo.setOnClickListener {
            if (binding.videoBannerControls.isVisible) {
                return@setOnClickListener
            }
            if (binding.videoBannerVideo.isConfiguredToPlay && binding.videoBannerVideo.isContentStarted) {
                updateControlsIcons()
                AnimationUtils.quickFadeIn(
                    binding.videoBannerControls,
                    object : SimpleAnimationListener() {
                        override fun onAnimationEnd(animation: Animation) {
                            binding.videoBannerControls.postDelayed(
                                {
                                    if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED &&
                                        !binding.videoBannerVideo.isUserPaused
                                    ) {
                                        AnimationUtils.quickFadeOut(binding.videoBannerControls, null, 0L)
                                    }
                                },
                                2000,
                            )
                        }
                    },
                    0L,
                )
            }
        }

        binding.videoBannerMute.setOnClickListener {
            // Toggles the player's own mute state and leaves the isMuted field used for new
            // configs as it is.
            binding.videoBannerVideo.setIsMuted(!binding.videoBannerVideo.isMuted, true)
            updateControlsIcons()
        }

        binding.videoBannerPlayPause.setOnClickListener {
            // The state is read before acting. A paused player is started and the controls hide
            // after 2000 ms, while pausing leaves them on screen. The icons are then refreshed to
            // the new state.
            val isPaused = binding.videoBannerVideo.isUserPaused
            if (isPaused) {
                binding.videoBannerVideo.start()
                binding.videoBannerControls.postDelayed(
                    {
                        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED &&
                            !binding.videoBannerVideo.isUserPaused
                        ) {
                            AnimationUtils.quickFadeOut(binding.videoBannerControls, null, 0L)
                        }
                    },
                    2000,
                )
            } else {
                binding.videoBannerVideo.pause()
            }
            updateControlsIcons()
        }
    }

    /**
     * The icons mirror the player's mute and user-paused state, so this must run after any change
     * to either.
     */
    private fun updateControlsIcons() {
        if (binding.videoBannerVideo.isMuted) {
            binding.videoBannerMute.setImageResource(R.drawable.ic_muted_icon)
        } else {
            binding.videoBannerMute.setImageResource(R.drawable.ic_unmuted_icon)
        }
        if (binding.videoBannerVideo.isUserPaused) {
            binding.videoBannerPlayPause.setImageResource(R.drawable.ic_video_banner_play)
        } else {
            binding.videoBannerPlayPause.setImageResource(R.drawable.ic_video_banner_pause)
        }
    }

    /**
     * Only onResume and onDestroy do any work; the other overrides just call through.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            // The banner is always muted when the screen resumes
            binding.videoBannerVideo.setIsMuted(true, true)
            // Handle overlay pause separately, regardless of nextVideoPending state
            if (pausedForOverlay) {
                ensurePausedForOverlay()
                return
            }
            // Playback resumes when a next video is pending, or when no player is loaded, a
            // current guid is known and the user has not paused. Example: after expanding to the
            // full screen player and coming back, nextVideoPending is true and the next unwatched
            // video starts.
            if (nextVideoPending ||
                (
                    !(
                        binding.videoBannerVideo.isConfiguredToPlay ||
                            currentVideoGuid == null ||
                            binding.videoBannerVideo.isUserPaused
                        )
                    )
            ) {
                resumePlayback()
            }
        }

        // Drops the listener and tracking data so they are not held past the screen, then releases
        // the player.
        override fun onDestroy(owner: LifecycleOwner) {
            omnitureData = null
            onVideoBannerHideShowListener = null
            binding.videoBannerVideo.destroy(true)
        }
    }

    private val videoStateListener = object : SportsVideoView.StateListener {
        // Every call gives the seek bar the ad tint and ad progress, with milliseconds narrowed to
        // Int. The rest runs only until the ad title is showing, so expand is hidden and the close
        // button scheduled once per ad.
        override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, timeRemainingFormatted: String?) {
            binding.videoBannerSeekBar.apply {
                progressDrawable.setColorFilter(
                    PorterDuffColorFilter(ResourcesCompat.getColor(resources, R.color.video_player_ad_seekbar_color, null), PorterDuff.Mode.MULTIPLY),
                )
                progress = adCurrentTimeInMilli.toInt()
                max = adLengthInMilli.toInt()
            }

            if (binding.videoBannerTitle.text.toString() == resources.getString(R.string.video_banner_ad_title) && binding.videoBannerTitle.isVisible) {
                return
            }

            binding.videoBannerExpand.isVisible = false
            if (!binding.videoBannerClose.isVisible) {
                // The close button appears 3000 ms later rather than at once.
                binding.videoBannerClose.postDelayed(
                    {
                        binding.videoBannerClose.isVisible = true
                    },
                    3000,
                )
            }
            binding.videoBannerTitle.setText(R.string.video_banner_ad_title)
            binding.videoBannerTitle.isVisible = true
        }

        override fun onBuffer(isBuffering: Boolean) {
            binding.videoBannerBuffering.isVisible = isBuffering
        }

        override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
            isInAdMode = isAdPlaying

            // On ad start this swaps in the ad title and hides expand and close. Close was just
            // hidden, so the 3000 ms reveal is always scheduled here.
            if (isAdPlaying && (
                    binding.videoBannerTitle.text.toString() != resources.getString(R.string.video_banner_ad_title) ||
                        !binding.videoBannerTitle.isVisible
                    )
            ) {
                binding.videoBannerExpand.isVisible = false
                binding.videoBannerClose.isVisible = false
                if (!binding.videoBannerClose.isVisible) {
                    binding.videoBannerClose.postDelayed(
                        {
                            binding.videoBannerClose.isVisible = true
                        },
                        3000,
                    )
                }
                binding.videoBannerTitle.setText(R.string.video_banner_ad_title)
                binding.videoBannerTitle.isVisible = true
            }

            // The player narrows to the ad width unless it already has it; onContentStarted widens
            // it again.
            if (isAdPlaying &&
                !this@VideoBannerView.isVideoViewAdSized()
            ) {
                shrinkVideoPlayer()
            }
        }

        // Saves the position only once content has started, so resumePlayback can reopen the video
        // there.
        override fun onPauseVideo(userRequested: Boolean) {
            if (binding.videoBannerVideo.isContentStarted) {
                pausedVideoSeekPosition = binding.videoBannerVideo.currentPosition
            }
        }

        override fun onResumeVideo(userRequested: Boolean) {
            // Handle overlay pause separately
            if (pausedForOverlay && resumeAfterOverlay && !userRequested) {
                ensurePausedForOverlay()
                return
            }
            pausedVideoSeekPosition = null
            if (PictureInPictureManager.getInstance().isPipLiveData.value == true) {
                closeForPip()
            }
        }

        // The finished video is already in the watched list, so this moves to the next unwatched
        // one, or hides the banner when none is left.
        override fun onPlaybackComplete() {
            pausedVideoSeekPosition = null
            currentVideoGuid = null
            getFirstUnwatchedVideo()?.let {
                playVideo(it)
            } ?: run {
                dismissVideoBanner()
            }
        }

        // Only hides the banner; the current guid and the watched list stay as they were.
        override fun onError(errorMsg: String?) {
            Diagnostics.w(TAG, "Playback error: $errorMsg")
            dismissVideoBanner()
        }

        // Both values are read back from the player rather than taken from the arguments.
        override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
            binding.videoBannerSeekBar.progress = binding.videoBannerVideo.currentPosition
            binding.videoBannerSeekBar.max = binding.videoBannerVideo.duration
        }

        // Pauses at once if an overlay hold began while the video was loading. A title change
        // resets the seek bar and shows expand. An ad-sized player grows back to content width,
        // the seek bar gets the content tint, and a hidden close button appears after 3000 ms.
        override fun onContentStarted() {
            if (pausedForOverlay && resumeAfterOverlay) {
                binding.videoBannerVideo.pause()
            }
            val content = videos.firstOrNull { vid ->
                vid.videoGuid == currentVideoGuid
            }

            val title = content?.title
            if (binding.videoBannerTitle.text.toString() != title || !binding.videoBannerTitle.isVisible) {
                binding.videoBannerTitle.text = title
                binding.videoBannerTitle.isVisible = true
                binding.videoBannerExpand.isVisible = true
                binding.videoBannerSeekBar.progress = 0
            }

            if (isVideoViewAdSized()) {
                growVideoPlayer()
            }

            binding.videoBannerSeekBar.apply {
                progressDrawable.setColorFilter(
                    PorterDuffColorFilter(
                        ResourcesCompat.getColor(
                            this@VideoBannerView.resources,
                            R.color.ui_element_active_dark,
                            null,
                        ),
                        PorterDuff.Mode.MULTIPLY,
                    ),
                )
            }

            if (!binding.videoBannerClose.isVisible) {
                binding.videoBannerClose.postDelayed(
                    {
                        binding.videoBannerClose.isVisible = true
                    },
                    3000,
                )
            }
        }

        override fun onPlayerReady() {
            // Tells the player it is not full screen once it is ready.
            binding.videoBannerVideo.sendStateChange("fullscreen", false)
        }

        override fun onAudioFocusLost() {
            binding.videoBannerVideo.pause()
        }

        override fun onPlayerRecreated(newPlayer: IVideoPlayer) {
        }

        override fun onPlayerDestroyed() {
        }

        override fun onId3DataEvent(scheme: String?, value: String?, id: String?) {
            super.onId3DataEvent(scheme, value, id)
        }

        // filterNotNull yields a new list, so adding the buffering view does not change the
        // player's own list. A null core list becomes an empty one.
        override fun getObstructions(sportsVideoView: SportsVideoView?): List<View> {
            val obstructions = sportsVideoView?.coreAdObstructionList?.filterNotNull() as? ArrayList ?: arrayListOf()
            obstructions.addAll(listOf(binding.videoBannerBuffering))
            return obstructions
        }

        override fun onDaiAdRequested(paramMap: MutableMap<String, String>) {
        }

        // Throws when tracking data is missing and Diagnostics is enabled, otherwise falls back to
        // a new OmnitureData. The context data is copied into a new map. When the config's
        // mpxRefId matches a video guid, the 1-based playlist position is added; for example, the
        // second video gives "2".
        override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
            var omnitureData = omnitureData
            if (omnitureData == null) {
                if (Diagnostics.getInstance().isEnabled) {
                    error("Omniture Data cannot be null when loading tracking params!")
                }
                omnitureData = OmnitureData.newInstance()
            }
            val avia = HashMap(omnitureData.contextData)
            config.mpxRefId?.let { mpxRefId ->
                getMediaPlaylistPositionOfVideo(mpxRefId)?.let {
                    avia["mediaPlaylistPosition"] = it.toString()
                }
            }
            return TrackingUtils.loadTrackers(config, avia)
        }

        override fun onHandleCaptionCue(caption: CueGroup?): Boolean {
            return super.onHandleCaptionCue(caption)
        }

        override fun onPrerollAdRequested(adUrlToAvia: String) {
        }
    }

    /**
     * Sets the pip flag first so canResumePlayback refuses. The player is paused rather than
     * destroyed, and the banner slides out.
     */
    private fun closeForPip() {
        Diagnostics.w(TAG, "pip closing banner for $currentVideoGuid")

        isClosedByPip = true
        if (binding.videoBannerVideo.isConfiguredToPlay) {
            binding.videoBannerVideo.pause()
        }
        dismissVideoBanner()
    }

    /**
     * Restarts the sequence from the first video. It releases the player and clears the watched
     * list, so the first list entry becomes current, and it resets the seek position and pending
     * flag. The pip flag clears only when pip is known to be off; a null value keeps it. Playback
     * does not start, the banner is not shown, and the user close and overlay flags stay as they
     * are.
     */
    fun resetView() {
        if (binding.videoBannerVideo.isConfiguredToPlay) {
            binding.videoBannerVideo.destroy(true)
        }

        // A banner closed for PIP may only play again once PIP has been turned off
        if (PictureInPictureManager.getInstance().isPipLiveData.value == false) {
            isClosedByPip = false
        }

        watchedVideoGuids.clear()
        currentVideoGuid = getFirstUnwatchedVideo()?.videoGuid
        pausedVideoSeekPosition = null
        nextVideoPending = false
    }

    /**
     * Set the videos for this banner, and resume playback if any of them
     * are new.
     */
    fun setVideos(videos: List<VideoOnDemandInterface>, omnitureData: OmnitureData) {
        // we need the latest reference, even if we don't update the video list!
        this.omnitureData = omnitureData
        // The stored list is replaced only when areAnyVideosNew is true or the new list is empty.
        // A reordered list, or a subset of known guids, leaves the old list and playback untouched.
        if (isSupportedByDevice(false) &&
            (areAnyVideosNew(videos) || videos.isEmpty())
        ) {
            // Example: stored [a, b] and incoming [b, c] replaces the list with [b, c] because c
            // is new. An empty incoming list clears the list and hides the banner unless it is
            // already gone. When the device check fails, only the tracking data changes.
            this.videos.clear()
            this.videos.addAll(videos)

            if (videos.isEmpty()) {
                if (isGone) {
                    return
                }
                dismissVideoBanner()
            } else if (canResumePlayback() &&
                !(isVisible && binding.videoBannerVideo.isConfiguredToPlay)
            ) {
                // A non-empty update restarts playback unless canResumePlayback refuses or the
                // banner is visible with a loaded player.
                resumePlayback()
            }
        }
    }

    /**
     * False after a user or pip close. Otherwise it is true when an unwatched video exists or a
     * current guid is set, so a banner whose videos have all been watched can still resume the
     * current one.
     */
    fun canResumePlayback(): Boolean {
        return if (isClosedByPip || isClosedByUser) {
            false
        } else {
            val videosToPlay = getFirstUnwatchedVideo()
            (!this.videos.isNullOrEmpty() && videosToPlay != null) ||
                !currentVideoGuid.isNullOrEmpty()
        }
    }

    /**
     * Acts only when the banner was playing as the overlay appeared. It pauses now and checks
     * again on the next message loop pass, catching a start the player applies after this call.
     */
    private fun ensurePausedForOverlay() {
        if (pausedForOverlay && resumeAfterOverlay && binding.videoBannerVideo.isConfiguredToPlay) {
            if (binding.videoBannerVideo.isPlaying) {
                binding.videoBannerVideo.pause()
            }
            binding.videoBannerVideo.post {
                if (pausedForOverlay && resumeAfterOverlay && binding.videoBannerVideo.isPlaying) {
                    binding.videoBannerVideo.pause()
                }
            }
        }
    }

    /**
     * Repeated calls are ignored until resumePlaybackFromOverlay. It records whether playback
     * should come back, which is true only when the user has not paused and the banner was not
     * closed, and it pauses only in that case.
     */
    fun pausePlaybackForOverlay() {
        if (pausedForOverlay) {
            return
        }
        pausedForOverlay = true
        resumeAfterOverlay = !binding.videoBannerVideo.isUserPaused && !isClosedByUser && !isClosedByPip
        if (binding.videoBannerVideo.isConfiguredToPlay && resumeAfterOverlay) {
            binding.videoBannerVideo.pause()
        }
    }

    /**
     * Both flags are cleared before resuming, because resumePlayback returns early while
     * pausedForOverlay is set. A loaded player restarts and the seek bar catches up; otherwise the
     * full resumePlayback path picks a video.
     */
    fun resumePlaybackFromOverlay() {
        if (!pausedForOverlay) {
            return
        }
        val shouldResume = resumeAfterOverlay
        pausedForOverlay = false
        resumeAfterOverlay = false
        if (!shouldResume) {
            return
        }
        if (binding.videoBannerVideo.isConfiguredToPlay) {
            binding.videoBannerVideo.start()
            syncSeekBarWithPlayer()
        } else {
            resumePlayback()
        }
    }

    /**
     * Does nothing without a loaded player.
     */
    private fun syncSeekBarWithPlayer() {
        if (!binding.videoBannerVideo.isConfiguredToPlay) {
            return
        }
        binding.videoBannerSeekBar.progress = binding.videoBannerVideo.currentPosition
        binding.videoBannerSeekBar.max = binding.videoBannerVideo.duration
    }

    /**
     * Stops any running view animation and clears the flag so the next slide starts clean.
     */
    private fun cancelBannerAnimation() {
        clearAnimation()
        isAnimatingBanner = false
    }

    /**
     * Skips when nothing can play, or when the banner is visible with no slide running. A running
     * slide is cancelled and replaced by a slide-in, and the listener hears about the show before
     * the animation starts.
     */
    private fun displayVideoBanner() {
        if (!canResumePlayback() ||
            (isVisible && !isAnimatingBanner)
        ) {
            return
        }

        onVideoBannerHideShowListener?.onViewShown()

        cancelBannerAnimation()
        isAnimatingBanner = true
        AnimationUtils.slideInUp(
            this,
            object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    isAnimatingBanner = false
                }
            },
            0L,
        )
    }

    /**
     * The listener is told on every call, even when the banner is already gone. The slide-out is
     * skipped only when the banner is gone and no slide is running.
     */
    private fun dismissVideoBanner() {
        onVideoBannerHideShowListener?.onViewHidden()
        if (isGone && !isAnimatingBanner) {
            return
        }

        cancelBannerAnimation()
        isAnimatingBanner = true
        AnimationUtils.slideOutDown(
            this,
            object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    isAnimatingBanner = false
                }
            },
            0L,
        )
    }

    /**
     * Nothing happens during an overlay hold or a user pause. Otherwise the branches run in order:
     * a pending next video advances the list, a loaded idle player restarts, a known current guid
     * replays at the saved position, and failing those the first unwatched video plays. Any branch
     * with nothing to play hides the banner. A hidden banner is then shown, and displayVideoBanner
     * still gates that with canResumePlayback.
     */
    private fun resumePlayback() {
        if (pausedForOverlay ||
            binding.videoBannerVideo.isUserPaused
        ) {
            return
        }

        if (nextVideoPending) {
            nextVideoPending = false
            // The last video was expanded to the full screen player, continue with the next unwatched one
            getFirstUnwatchedVideo()?.let {
                playVideo(it)
            } ?: run {
                dismissVideoBanner()
            }
        } else if (binding.videoBannerVideo.isConfiguredToPlay &&
            !binding.videoBannerVideo.isAdPlaying &&
            !binding.videoBannerVideo.isPlaying
        ) {
            binding.videoBannerVideo.start()
        } else if (currentVideoGuid != null) {
            videos.find { vid ->
                vid.videoGuid == currentVideoGuid
            }?.let {
                // Replaying with the saved position makes buildConfigFromVideo seek there and skip
                // the preroll.
                playVideo(it, pausedVideoSeekPosition)
            } ?: run {
                getFirstUnwatchedVideo()?.let {
                    playVideo(it)
                } ?: run {
                    dismissVideoBanner()
                }
            }
        } else {
            getFirstUnwatchedVideo()?.let {
                playVideo(it)
            } ?: run {
                dismissVideoBanner()
            }
        }

        if (!isVisible) {
            displayVideoBanner()
        }
    }

    /**
     * Any loaded player is released first. The guid is recorded as current and watched before
     * play, so the next getFirstUnwatchedVideo moves past it. A fresh start clears the title and
     * progress so onContentStarted fills them, and visible controls fade out.
     */
    private fun playVideo(video: VideoOnDemandInterface, seekToPosition: Int? = null) {
        if (binding.videoBannerVideo.isConfiguredToPlay) {
            binding.videoBannerVideo.destroy(true)
        }

        val config = buildConfigFromVideo(video, seekToPosition)
        currentVideoGuid = video.videoGuid
        video.videoGuid?.let(watchedVideoGuids::add)
        nextVideoPending = false
        binding.videoBannerVideo.play(config)
        if (seekToPosition == null) {
            binding.videoBannerTitle.text = null
            binding.videoBannerSeekBar.progress = 0
        }
        if (binding.videoBannerControls.isVisible) {
            AnimationUtils.quickFadeOut(binding.videoBannerControls, null, 0L)
        }
    }

    private fun buildConfigFromVideo(
        video: VideoOnDemandInterface,
        seekToPosition: Int? = null,
    ): PlayVideoConfigWrapper {
        // Throws when tracking data is missing and Diagnostics is enabled, otherwise uses a new
        // OmnitureData. Example: seekToPosition 42000 gives a config that seeks to 42000 with no
        // preroll, while null leaves the seek unset and allows a preroll.
        var omnitureData = omnitureData
        if (omnitureData == null) {
            if (Diagnostics.getInstance().isEnabled) {
                error("Omniture Data cannot be null when building config!")
            }
            omnitureData = OmnitureData.newInstance()
        }

        val config = VideoUtil.createVodConfig(video, omnitureData, this@VideoBannerView.isMuted)
        // If muted, this is silent!
        config.isSilentAutoPlay = isMuted

        // If we have a seek position, we just paused / resumed a video.  This is
        // one of our cases where we do not want a preroll ad!
        config.isPreRollAdAllowed = seekToPosition == null

        // video was paused, re-seek!
        if (seekToPosition != null) {
            config.seekToPosition = seekToPosition
        }

        return config
    }

    /**
     * False until the view has layout params; only an exact match with the ad width counts.
     */
    private fun isVideoViewAdSized(): Boolean {
        val videoParams = binding.videoBannerVideo.layoutParams
        return videoParams != null &&
            videoParams.width ==
            resources.getDimensionPixelSize(R.dimen.video_banner_video_width_ad)
    }

    private fun growVideoPlayer() {
        val width = resources.getDimensionPixelSize(R.dimen.video_banner_video_width_content)
        animatePlayerSize(width)
    }

    private fun shrinkVideoPlayer() {
        val width = resources.getDimensionPixelSize(R.dimen.video_banner_video_width_ad)
        animatePlayerSize(width)
    }

    /**
     * A request made while an animation runs is dropped, such as a grow asked for mid-shrink.
     * Otherwise the width goes from the current measured width to newSize over 500 ms with
     * accelerate-decelerate easing and is written into the layout params each frame. The flag
     * clears on end or cancel.
     */
    private fun animatePlayerSize(newSize: Int) {
        if (isAnimatingVideoSize) {
            return
        }
        isAnimatingVideoSize = true

        ValueAnimator.ofInt(binding.videoBannerVideo.width, newSize)
            .setDuration(500)
            .apply {
                addUpdateListener {
                    val layoutParams = binding.videoBannerVideo.layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    layoutParams.width = it.animatedValue as? Int ?: newSize
                    binding.videoBannerVideo.layoutParams = layoutParams
                }
                addListener(
                    object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator) {
                            isAnimatingVideoSize = false
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            isAnimatingVideoSize = false
                        }
                    },
                )
            }.let { animator ->
                AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    play(animator)
                    start()
                }
            }
    }

    /**
     * The seek position is saved only while a player is loaded. The pip flag and isMuted are not
     * saved.
     */
    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.watchedVideoGuids = watchedVideoGuids
        if (binding.videoBannerVideo.isConfiguredToPlay) {
            savedState.pausedVideoSeekPosition = pausedVideoSeekPosition
        }
        savedState.currentVideoGuid = currentVideoGuid
        savedState.isClosedByUser = isClosedByUser
        savedState.nextVideoPending = nextVideoPending
        savedState.pausedForOverlay = pausedForOverlay
        savedState.resumeAfterOverlay = resumeAfterOverlay
        return savedState
    }

    /**
     * Expects the SavedState this view wrote. Playback is not restarted here; the restored flags
     * and guids take effect on the next resume or setVideos, with muting forced back on.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as SavedState
        watchedVideoGuids = savedState.watchedVideoGuids
        pausedVideoSeekPosition = savedState.pausedVideoSeekPosition
        currentVideoGuid = savedState.currentVideoGuid
        isClosedByUser = savedState.isClosedByUser

        // Video banner must always be inited as silent mode
        isMuted = true

        nextVideoPending = savedState.nextVideoPending
        pausedForOverlay = savedState.pausedForOverlay
        resumeAfterOverlay = savedState.resumeAfterOverlay
        super.onRestoreInstanceState(savedState.superState)
    }

    /**
     * True when any incoming guid is missing from the stored list; order and count do not matter,
     * and an empty list gives false. Example: with [a, b] stored, incoming [b, a] gives false and
     * incoming [c] gives true.
     */
    fun areAnyVideosNew(videos: List<VideoOnDemandInterface>): Boolean {
        val existingVids = this.videos.map { vid ->
            vid.videoGuid
        }

        if (videos.isEmpty()) {
            return false
        } else {
            videos.forEach { vid ->
                if (!existingVids.contains(vid.videoGuid)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The first video in list order whose guid has not been watched, or null when the list is
     * empty or every video has played.
     */
    private fun getFirstUnwatchedVideo(): VideoOnDemandInterface? {
        return videos.firstOrNull {
            !watchedVideoGuids.contains(it.videoGuid)
        }
    }

    private fun launchVideoPlayer(video: VideoOnDemandInterface) {
        // The banner continues with the next unwatched video once it resumes
        nextVideoPending = true

        var omnitureData = omnitureData
        if (omnitureData == null) {
            if (Diagnostics.getInstance().isEnabled) {
                error("Omniture Data cannot be null when launching video player!")
            }
            omnitureData = OmnitureData.newInstance()
        }

        val config = buildConfigFromVideo(video)

        // The full screen player plays with sound and without a preroll
        config.isPreRollAdAllowed = false
        config.isSilentAutoPlay = false

        // The banner player's tracking object is handed to the full screen fragment through a
        // static field before launch.
        VideoPlayerFragment.retainedTracking = binding.videoBannerVideo.player?.getAviaTracking()

        binding.videoBannerVideo.sendStateChange("expanded", true)

        // The full screen player gets the whole list and the banner's current position, which is
        // read before the banner player is released on the next line.
        VideoPlayerLaunchHelper.launchVODPlayer(
            context,
            config,
            ViewGuidProvider.getInstance().get(),
            omnitureData,
            playlist = videos.toPlayerVodPlaylist(),
            seekPos = binding.videoBannerVideo.currentPosition,
            videoSlug = (video as? RelatableVideo)?.slug,
        )
        binding.videoBannerVideo.destroy(false)
    }

    /**
     * Does nothing without tracking data. The location reports ad or content according to
     * isInAdMode, and the 1-based playlist position is added when the current guid is in the list.
     */
    private fun trackVideoCloseButtonClickAction() {
        omnitureData?.apply {
            trackAction(
                "brackets interaction",
            ) {
                setModuleName("game tracker video")
                setModuleLocation(
                    if (isInAdMode) {
                        "ad pinned"
                    } else {
                        "content pinned"
                    },
                )
                setModuleAction("click")
                setModuleCampaign("game tracker")
                setClickText("close")
                currentVideoGuid?.let { currentVideoGuid ->
                    getMediaPlaylistPositionOfVideo(currentVideoGuid)?.let {
                        putRawValue("mediaPlaylistPosition", it.toString())
                    }
                }
            }
        }
    }

    /**
     * Example: for the list [a, b, c], guid b gives 2, and an unknown guid gives null.
     */
    private fun getMediaPlaylistPositionOfVideo(guid: String): Int? {
        val position = videos.indexOfFirst { it.videoGuid == guid }
        return if (position >= 0) {
            position + 1
        } else {
            null
        }
    }

    /**
     * Simple [BaseSavedState] implementation
     */
    class SavedState : BaseSavedState {
        var watchedVideoGuids: ArrayList<String> = arrayListOf()
        var currentVideoGuid: String? = null
        var pausedVideoSeekPosition: Int? = null
        var isClosedByUser = false
        var nextVideoPending = false
        var pausedForOverlay = false
        var resumeAfterOverlay = false

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads fields in exactly the order writeToParcel writes them. Any negative seek value
         * leaves the position null, and each flag is true only for byte 1.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            parcel.readStringList(watchedVideoGuids)
            currentVideoGuid = parcel.readString()
            val seekPos = parcel.readInt()
            if (seekPos >= 0) {
                pausedVideoSeekPosition = seekPos
            }
            isClosedByUser = parcel.readByte() == 1.toByte()
            nextVideoPending = parcel.readByte() == 1.toByte()
            pausedForOverlay = parcel.readByte() == 1.toByte()
            resumeAfterOverlay = parcel.readByte() == 1.toByte()
        }

        /**
         * The field order here must match the parcel constructor, and each flag is written as one
         * byte.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeStringList(watchedVideoGuids)
            dest.writeString(currentVideoGuid)

            // A missing seek position is written as -1
            dest.writeInt(pausedVideoSeekPosition ?: -1)
            dest.writeByte(if (isClosedByUser) 1 else 0)
            dest.writeByte(if (nextVideoPending) 1 else 0)
            dest.writeByte(if (pausedForOverlay) 1 else 0)
            dest.writeByte(if (resumeAfterOverlay) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
