package com.cydevia.leaguesections.home.player.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.common.text.CueGroup
import com.cydevia.common.video.TrackingUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding

private const val EXTRA_VIDEO = "extraVideo"
private const val EXTRA_VIDEO_PLAYER_EXTRAS = "extraVideoPlayerExtras"

class HomeVideoPlayerVideoFragment : Fragment() {
    private var binding: FragmentHomeVideoPlayerVideoBinding? = null
    private var viewModel: HomeVideoPlayerVideoViewModel? = null
    private var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null
    private var currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
    private var stateListener: SportsVideoView.StateListener? = null
    private var verticalVerticalVideoVideoSwipeSkipTracker: VerticalVideoVideoSwipeSkipTracker? = null
    
    /** When set, show the game card once the video content has started playing. */
    private var pendingGameCardForContentStart: Boolean = false
    
    /**
     * Builds the listener once and caches it, so every call returns the same instance and
     * registering or removing it always refers to one object.
     */
    private fun getStateListener(): SportsVideoView.StateListener =
        stateListener ?: object : SportsVideoView.StateListener {
            override fun onContentStarted() {
                ensureControlsEnabled()
                updateSliderColor(isAdPlaying = false)
                adjustDimensionsIfNecessary()
                viewModel?.swipeableVideo?.let {
                    updateGradients(it.shouldShowGradients())
                }
                // Show game card when video has started playing (not when loaded/buffered)
                if (pendingGameCardForContentStart && isResumed()) {
                    binding?.homePlayerGameCard?.let { showGameCardThenDismiss(it) }
                }
                binding?.let {
                    val upNextTag = it.homeVideoPlayerUpNextTag
                    if (upNextTag != null && upNextTag.visibility == View.VISIBLE) {
                        binding?.homeVideoPlayerUpNextTag?.visibility = View.GONE
                    }
                }
            }

            override fun onAudioFocusLost() {
                // togglePlayPause flips the state, so it runs only while playing; toggling from a
                // paused state would resume playback after focus was lost.
                if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PLAYING) {
                    binding?.let { vb ->
                        togglePlayPause(vb)
                    }
                }
            }

            // An ad locks the controls and forces a 16:9 layout; its end re-enables the controls
            // and resets the seek bar so content progress starts from zero.
            override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
                updateSliderColor(isAdPlaying)
                if (isAdPlaying) {
                    lockControlsForPreroll()
                    applySixteenNineForAd()
                    // Show the Up Next tag during ad playback; it is hidden again once content starts.
                    binding?.let {
                        val upNextTag = it.homeVideoPlayerUpNextTag
                        if (upNextTag != null && upNextTag.visibility == View.GONE) {
                            binding?.homeVideoPlayerUpNextTag?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    ensureControlsEnabled()
                    resetSeekBar()
                    // Also ensure Up Next tag is hidden as soon as the ad ends and content begins.
                    binding?.let {
                        val upNextTag = it.homeVideoPlayerUpNextTag
                        if (upNextTag != null && upNextTag.visibility == View.VISIBLE) {
                            binding?.homeVideoPlayerUpNextTag?.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onBuffer(isBuffering: Boolean) {
                // The thumbnail is removed once buffering ends; nothing in this listener shows it
                // again.
                if (!isBuffering) {
                    binding?.thumbnail?.visibility = View.GONE
                }
            }

            override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
                updateSlider(adCurrentTimeInMilli, adLengthInMilli)
            }

            override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
                // The swipe-skip tracker sees the content position before the slider redraws; ad
                // progress goes only to the slider.
                verticalVerticalVideoVideoSwipeSkipTracker?.onProgress(currentPositionMs.toLong())
                updateSlider(currentPositionMs.toLong(), durationMs)
            }

            override fun onPauseVideo(userRequested: Boolean) {
            }

            override fun onResumeVideo(userRequested: Boolean) {
            }

            override fun onPlayerReady() {
                binding?.videoView?.sendStateChange("fullscreen", false)
            }

            override fun onPlayerDestroyed() {
            }

            override fun onPlayerRecreated(player: IVideoPlayer) {
            }

            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String?, Any?> {
                // Without a view model a fresh OmnitureData supplies the base context; copying it
                // into a new HashMap keeps the added keys out of the source map.
                val contextData = viewModel?.omnitureData?.contextData ?: OmnitureData.newInstance().contextData
                val map: MutableMap<String, String> = HashMap(contextData)

// check if video is portrait
                if (viewModel?.swipeableVideo?.video?.isPortrait == true) {
                    map["videoOrientation"] = "portrait"
                }

                // loopCount is only added when the video has an id, and is "0" when the activity
                // view model is absent.
                viewModel?.swipeableVideo?.video?.id?.let { videoId ->
                    val loopCount = videoPlayerActivityViewModel?.getLoopCount(videoId) ?: 0
                    map["loopCount"] = loopCount.toString()
                }

                return TrackingUtils.loadTrackers(config, map)
            }

            override fun getObstructions(view: SportsVideoView?): List<View?> {
                // Null entries from the core list are dropped; without a binding only those core
                // views are reported.
                val adObscuringViews = view?.coreAdObstructionList?.filterNotNull()?.toMutableList() ?: mutableListOf()
                binding?.let {
                    return adObscuringViews + listOf(
                        it.homePlayerVideoSlider,
                        it.verticalSubtitles,
                        it.playIcon,
                        it.jumpBackIcon,
                        it.jumpForwardIcon,
                        it.shareButton,
                        it.videoMetadata,
                        it.videoDescription,
                        it.videoDescriptionMore,
                        it.videoTopGradient,
                        it.videoBottomGradient,
                        it.videoOverflowMenu,
                        it.homeVideoPlayerUpNextTag,
                        it.metaWrapper,
                        it.bottomSliderLayout,
                        it.homeVideoPlayerLandscapeDuration,
                        it.videoSliderLabel,
                    )
                }
                return adObscuringViews
            }

            override fun onPlaybackComplete() {
                // The order matters: the seek bar resets, the tracker records the loop, the loop
                // count and play-through flag update, then the same video restarts, so playback
                // loops.
                resetSeekBar()
                verticalVerticalVideoVideoSwipeSkipTracker?.onVideoLooped()
                videoPlayerActivityViewModel?.let { activityVm ->
                    viewModel?.swipeableVideo?.video?.id?.let { videoId ->
                        activityVm.incrementLoopCount(videoId)
                        // The count and flag change only when both the activity view model and a
                        // video id exist.
                        activityVm.updatePlayThroughFlag()
                    }
                }
                viewModel?.swipeableVideo?.video?.let { startVideo(it) }
            }

            override fun onError(errorMsg: String?) {
                // Reset seek bar on playback error
                resetSeekBar()
                Diagnostics.e(TAG, "Video error: $errorMsg")
            }

            override fun onHandleCaptionCue(cue: CueGroup?): Boolean {
                val isPortrait = viewModel?.swipeableVideo?.video?.isPortrait
                // Portrait videos draw cues in verticalSubtitles and report them handled;
                // otherwise the view is cleared and false leaves the cues unhandled here.
                if (isPortrait == true) {
                    binding?.verticalSubtitles?.setCues(cue?.cues ?: emptyList())
                    return true
                }
                binding?.verticalSubtitles?.setCues(emptyList())
                return false
            }
        }.also { stateListener = it }

    private fun showThumbnail(video: Video) {
        // If the user has started playback, never show the thumbnail again.
        val hasUserStarted = viewModel?.hasUserStartedPlayback == true
        // Once the user has started playback, the thumbnail stays hidden even when a new video is
        // shown.
        if (hasUserStarted) {
            hideThumbnail()
            return
        }

        val url = video.videoThumbnailUrl
        binding?.thumbnail?.let {
            url?.also { u ->
                it.visibility = View.VISIBLE
                GlideWrapper.loadWith(it.context, u).into(it)
            } ?: run {
                // With no URL the image is cleared, but the view's visibility is left unchanged.
                it.setImageDrawable(null)
            }
        } ?: hideThumbnail()
    }

    private fun hideThumbnail() {
        binding?.thumbnail?.visibility = View.GONE
    }

    companion object {
        private val TAG = HomeVideoPlayerVideoFragment::class.java.simpleName

        /**
         * Both values go into the arguments bundle under these keys, so they must be types
         * bundleOf accepts; the extras may be null.
         */
        fun newInstance(video: SwipeablePlayerVideo, videoPlayerExtras: VideoPlayerExtras?) = HomeVideoPlayerVideoFragment().apply {
            arguments = bundleOf(
                EXTRA_VIDEO to video,
                EXTRA_VIDEO_PLAYER_EXTRAS to videoPlayerExtras,
            )
        }
    }
}
