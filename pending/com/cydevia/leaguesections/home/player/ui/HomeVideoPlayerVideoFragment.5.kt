package com.cydevia.leaguesections.home.player.ui

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.utils.applyEdgeToEdgeInsetsWithMargin
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

private const val SUBTITLE_TEXT_SIZE_SP = 24f

/**
 * The delayed job only re-enables parent swiping after this long. The root and slider disabled by
 * lockControlsForPreroll are not re-enabled by that job.
 */
private const val PREROLL_SWIPE_LOCK_MS = 3_000L

/**
 * Fragment responsible for loading/playing a single swipeable video.
 */
class HomeVideoPlayerVideoFragment : Fragment() {
    private var verticalVerticalVideoVideoSwipeSkipTracker: VerticalVideoVideoSwipeSkipTracker? = null
    internal var binding: FragmentHomeVideoPlayerVideoBinding? = null

    private var viewModel: HomeVideoPlayerVideoViewModel? = null
    internal var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null
    /**
     * Tracks the last video wrapper size case applied so we can avoid calling update if
     * dimensions haven't changed since we last updated dimensions.
     */
    private var lastAppliedDimensionCase = 0

    private var prerollSwipeLockJob: Job? = null

    /**
     * Starts playback of the given video.
     */
    private fun startVideo(video: Video) {
        // Without a view binding, nothing plays and no preroll state is touched.
        val binding = this.binding ?: return
        val videoView = binding.videoView
        val videoPlayer = videoView.createPlayerInstance()
        // Video must implement VideoOnDemandInterface, or this cast throws ClassCastException.
        val vod = video as VideoOnDemandInterface

        val videoOmnitureData = omniture()
        val muted = videoPlayerActivityViewModel?.videoPlayerMuteFlow?.value == true
        val videoConfig = VideoUtil.createVodConfig(vod, videoOmnitureData, muted, true)
        val viewModel = this.viewModel
        // The flag is set before the preroll decision, so only the first startVideo per view model
        // can get a preroll. Later calls, such as replays, always go to the else branch.
        if (viewModel != null && !viewModel.hasUserStartedPlayback) {
            viewModel.hasUserStartedPlayback = true
            val swipeableVideo = viewModel.swipeableVideo
            // Only non-external videos are considered for a preroll ad
            if (swipeableVideo != null && !swipeableVideo.isExternalVideo) {
                videoPlayerActivityViewModel?.let { model ->
                    model.homeVideosWatched += 1
                }
                // This runs after homeVideosWatched is incremented, so shouldShowPreroll sees a
                // count that includes this video.
                videoConfig.isPreRollAdAllowed = videoPlayerActivityViewModel?.shouldShowPreroll() == true
                if (videoConfig.isPreRollAdAllowed) {
                    lockControlsForPreroll()
                }
            } else {
                videoConfig.isPreRollAdAllowed = false
            }
        } else {
            // Subsequent playbacks are never preroll
            videoConfig.isPreRollAdAllowed = false
        }
        // Positions of zero or less are dropped, so playback starts from the beginning. The skip
        // tracker is given the same offset so its progress starts at the resume point.
        videoPlayerActivityViewModel
            ?.consumeResumePosition(video.id)
            ?.takeIf { it > 0 }
            ?.let { resumeMs ->
                videoConfig.seekToPosition = resumeMs
                verticalVerticalVideoVideoSwipeSkipTracker?.onProgress(resumeMs)
            }
        binding.verticalSubtitles.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, SUBTITLE_TEXT_SIZE_SP)
        binding.videoView.setClosedCaptionsEnabled(shouldUseCaptionsForVideo())
        videoView.setIsMuted(videoPlayerActivityViewModel?.videoPlayerMuteFlow?.value == true)
        videoView.play(videoConfig, videoPlayer)
    }

    /**
     * Sets up the dimensions of the [videoWrapper] based on device and video properties.
     */
    private fun adjustDimensionsIfNecessary() {
        val binding = binding ?: return
        val videoWrapper = binding.videoWrapper ?: return
        val viewModel = viewModel ?: return
        val video = viewModel.swipeableVideo ?: return

        // The order sets precedence: a portrait video wins over metadata, and metadata wins over
        // device orientation.
        val dimensionCase = when {
            // Video orientation is portrait
            video.video.isPortrait -> 1
            // Video orientation is landscape but metadata should be showing
            shouldShowMetadata() -> 2
            // Video orientation is landscape and device is in landscape mode (and metadata not showing)
            isDeviceLandscape() -> 3
            // Video orientation is landscape and device is in portrait mode (and metadata not showing)
            else -> 4
        }

        // Layout params are only rewritten when the case changes. The toolbar sync and ad check
        // below still run on every call.
        if (dimensionCase != lastAppliedDimensionCase) {
            when (dimensionCase) {
                // Video orientation is portrait. If device is tablet, keep the ratio constrained
                // on all sides.
                1 -> {
                    val isTabletLayout = Configuration.isTabletLayout(requireContext())

                    (videoWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        if (isTabletLayout) {
                            // In ConstraintLayout, 0 means MATCH_CONSTRAINT. With all four sides
                            // pinned, the ratio fits the box inside the parent.
                            width = 0
                            height = 0
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            dimensionRatio = video.getAspectRatio( true)
                        } else {
                            width = ConstraintLayout.LayoutParams.MATCH_PARENT
                            // Width fills the parent and height comes from the ratio. For example,
                            // "16:9" at 1080 px wide gives about 608 px high.
                            height = 0
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.UNSET
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                            dimensionRatio = video.getAspectRatio()
                        }
                    }.also { params ->
                        videoWrapper.layoutParams = params
                    }

                    videoWrapper.applyEdgeToEdgeInsetsWithMargin(true, true, true, false, 0, 0, 0, 0, false)
                    // Clears the video_wrapper anchoring that case 3 may have left on the metadata
                    // and slider wrappers.
                    applyMetaWrapperHorizontalConstraints(0, 0)
                    applySliderWrapperHorizontalConstraints(0)
                }

                // video orientation is landscape and metadata should display, either in portrait
                // or landscape mode, so we constrain the height by width
                2 -> {
                    (videoWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        height = 0
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        dimensionRatio = video.getAspectRatio()
                    }.let { params ->
                        videoWrapper.layoutParams = params
                    }

                    applyMetaWrapperHorizontalConstraints(0, 0)
                    applySliderWrapperHorizontalConstraints(0)
                    applyVideoWrapperHorizontalMargin(0.0f)
                }

                // video orientation is landscape, device is in landscape, metadata is not displaying,
                // so we constrain the width by height
                3 -> {
                    videoWrapper.let { vw ->
                        (videoWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            // Height fills the parent and width comes from the ratio. Metadata and
                            // slider are then anchored to video_wrapper's edges.
                            width = 0
                            height = ConstraintLayout.LayoutParams.MATCH_PARENT
                            topToTop = ConstraintLayout.LayoutParams.UNSET
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            dimensionRatio = video.getAspectRatio( true)
                        }.let { params ->
                            vw.layoutParams = params
                        }

                        applyMetaWrapperHorizontalConstraints(
                            R.id.video_wrapper,
                            vw.resources.getDimensionPixelSize(R.dimen.spacing_100)
                        )
                        applySliderWrapperHorizontalConstraints(R.id.video_wrapper)
                        // Tablets get 0.3 here while phones get 0. The other cases always pass 0
                        // so that leaving case 3 resets it.
                        applyVideoWrapperHorizontalMargin(
                            if (Configuration.isTabletLayout(requireContext())) 0.3f else 0.0f
                        )
                    }
                }

                // Video orientation is landscape. Fill the width of the screen with a 16:9 ratio.
                else -> {
                    (videoWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        height = 0
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        dimensionRatio =
                            videoWrapper.context.getString(R.string.home_video_player_ratio_169)
                    }.also { params ->
                        videoWrapper.layoutParams = params
                    }
                    applyMetaWrapperHorizontalConstraints(0, 0)
                    applySliderWrapperHorizontalConstraints(0)
                    applyVideoWrapperHorizontalMargin(0.0f)
                }
            }
            lastAppliedDimensionCase = dimensionCase
        }

        // Ensure the toolbar width matches whatever we did to the video dimensions
        syncActivityToolbarWidth(dimensionCase == 3)

        // Apply 16x9 while in an ad, unless the main content has already started
        this.binding?.videoView?.let { videoView ->
            if (videoView.isInAd()) {
                if (this.binding?.videoView?.isContentStarted() != true) {
                    applySixteenNineForAd()
                }
            }
        }
    }

    /**
     * Applies a 16:9 ratio to the video wrapper for ad content. This method handles both
     * portrait and landscape device orientations by adjusting the dimensions accordingly.
     */
    private fun applySixteenNineForAd() {
        binding?.videoWrapper?.let { vw ->
            (vw.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                val ratio169 =
                    if (isDeviceLandscape()) {
                        // Landscape sizes width from height, so it uses a separate ratio string
                        // from the portrait one.
                        vw.context.getString(R.string.home_video_player_ratio_169_fill_height)
                    } else {
                        vw.context.getString(R.string.home_video_player_ratio_169)
                    }
                // This skips relayout when the ad ratio is already set. Because these params
                // bypass the case switch, lastAppliedDimensionCase is reset so content layout is
                // re-applied after the ad.
                if (params.dimensionRatio != ratio169) {
                    if (isDeviceLandscape()) {
                        // Landscape mode: Fill height, constrain width
                        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    } else {
                        // Portrait mode: Fill width, constrain height
                        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        params.startToStart = ConstraintLayout.LayoutParams.UNSET
                        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    }
                    params.dimensionRatio = ratio169
                    vw.layoutParams = params
                    // Force a dimension adjustment next time
                    lastAppliedDimensionCase = 0
                }
            }
        }

        // Gradients are hidden on every call, even when the ratio was already in place.
        updateGradients(showGradients = false)
    }

    /**
     * Disables user interaction with the video player and controls by disabling
     * - video player and controls UI elements
     * - disabling user swipe of the video player
     * to ensure a non-skippable experience for the user.
     */
    private fun lockControlsForPreroll() {
        // Only lock UI/controls while the video fragment is resumed
        if (!isResumed) {
            return
        }
        videoPlayerActivityViewModel?.let { it.prerollPlaying = true }
        // Rebuilds the menu so it reflects the prerollPlaying flag set just above.
        activity?.invalidateMenu()

        // Disable swipes in parent fragment
        (parentFragment as? HomeVideoPlayerFragment)?.setUserSwipeEnabled(false)
        // Disable UI/touch interaction on the player controls
        binding?.root?.isEnabled = false
        binding?.homePlayerVideoSlider?.isEnabled = false

        // Cancelling first means a repeat lock restarts the full 3-second window, rather than
        // letting an older job re-enable swipes early.
        prerollSwipeLockJob?.cancel()
        // The job is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        // The isResumed check above ensures a view exists here.
        val lifecycleOwner = viewLifecycleOwner
        prerollSwipeLockJob = lifecycleOwner.lifecycleScope.launch {
            delay(PREROLL_SWIPE_LOCK_MS.milliseconds)
            // The re-enable waits until the view is resumed again. If the view is destroyed first,
            // swipes are not restored by this job.
            viewLifecycleOwner.lifecycle.withResumed {
                // Re-enable swipes in parent fragment
                (parentFragment as? HomeVideoPlayerFragment)?.setUserSwipeEnabled(true)
            }
        }
    }

    companion object {
        /**
         * These keys must match whatever reads the arguments back.
         */
        private const val EXTRA_VIDEO = "extraVideo"
        private const val EXTRA_VIDEO_PLAYER_EXTRAS = "extraVideoPlayerExtras"

        @JvmStatic
        fun newInstance(
            video: SwipeablePlayerVideo,
            videoPlayerExtras: VideoPlayerExtras?
        ): HomeVideoPlayerVideoFragment =
            HomeVideoPlayerVideoFragment().apply {
                // bundleOf throws IllegalArgumentException for unsupported value types, so the
                // video must be Parcelable or Serializable. Null extras are allowed.
                arguments = bundleOf(
                    EXTRA_VIDEO to video,
                    EXTRA_VIDEO_PLAYER_EXTRAS to videoPlayerExtras
                )
            }
    }
}
