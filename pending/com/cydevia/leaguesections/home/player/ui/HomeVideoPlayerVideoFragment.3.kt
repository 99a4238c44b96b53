package com.cydevia.leaguesections.home.player.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cydevia.cast.CastUtils
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.SocialType
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cydevia.belsario.SmartPlayAdapter
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding
import kotlinx.coroutines.launch

class HomeVideoPlayerVideoFragment : Fragment() {

    private var binding: FragmentHomeVideoPlayerVideoBinding? = null
    private var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null
    private var viewModel: HomeVideoPlayerVideoViewModel? = null
    private var wasActiveVideo = false
    private var verticalVerticalVideoVideoSwipeSkipTracker: VerticalVideoVideoSwipeSkipTracker? = null

    companion object {
        fun newInstance(
            video: SwipeablePlayerVideo,
            videoPlayerExtras: VideoPlayerExtras?
        ): HomeVideoPlayerVideoFragment {
            val videoPlayerVideoFragment = HomeVideoPlayerVideoFragment()
            // bundleOf throws for value types a Bundle cannot hold, so both arguments must be
            // Bundle-compatible.
            videoPlayerVideoFragment.arguments = bundleOf(
                "extraVideo" to video,
                "extraVideoPlayerExtras" to videoPlayerExtras
            )

            return videoPlayerVideoFragment
        }
    }

    private fun setUpPlayerStateObservers() {
        // Reset so that the first active-video id seen by a recreated view counts as a fresh
        // swipe-to, not as carried-over state.
        wasActiveVideo = false

        // Swipe and skip tracking applies only to portrait videos; with a null tracker the
        // transitions below do nothing.
        verticalVerticalVideoVideoSwipeSkipTracker = if (viewModel?.swipeableVideo?.video?.isPortrait() == true) {
            VerticalVideoVideoSwipeSkipTracker(
                onSkip = { trackVerticalVideoSkip() },
                onSwipe = { trackVerticalVideoSwipe() })
        } else {
            null
        }

        videoPlayerActivityViewModel?.activeVideoIdLiveData?.observe(viewLifecycleOwner) { videoId ->
            val id = viewModel?.swipeableVideo?.video?.id
            // A video with a null id is never treated as active.
            val isActiveVideo = id != null && videoId == id
            // Only the change between inactive and active is reported, so repeated emissions of
            // the same id never fire onSwipedTo or onSwipedAway twice.
            if (isActiveVideo && !wasActiveVideo) {
                verticalVerticalVideoVideoSwipeSkipTracker?.onSwipedTo()
            } else if (!isActiveVideo && wasActiveVideo) {
                verticalVerticalVideoVideoSwipeSkipTracker?.onSwipedAway()
            }
            wasActiveVideo = isActiveVideo
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on resume, so only the
            // resumed page's player acts on play/pause events.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                videoPlayerActivityViewModel?.playPauseEventFlow?.collect { playPauseEvent ->
                    videoPlayer().handlePlayPauseEvent(playPauseEvent)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                videoPlayerActivityViewModel?.repeatVideoFlow?.collect { repeatVideoEvent ->
                    videoPlayer().handleRepeatVideoEvent(repeatVideoEvent)
                }
            }
        }

        // This LiveData is shared by every page; the isResumed check keeps hidden pages from
        // restarting their videos.
        SmartPlayAdapter.errorCodeLiveData.observe(viewLifecycleOwner, { error ->
            if (!isResumed) return@observe

            // Posting 0 below re-triggers this observer, and the zero check keeps that from
            // restarting the video again.
            if (error != 0) {
                viewModel?.swipeableVideo?.let {
                    setUpAndStartVideo(it.video)
                }

                // Reset the SmartPlay error code
                SmartPlayAdapter.errorCodeLiveData.postValue(0)
            }
        })

        CastUtils.liveState.observe(viewLifecycleOwner) { casting ->
            if (!isResumed) return@observe //Only monitor casting if this Fragment is visible.
            // A null casting state is ignored rather than read as "not casting".
            if (casting == null) return@observe

            if (!casting) {
                // Resume playback if the player is still configured to play.
                if (binding?.videoView?.isConfiguredToPlay == true) {
                    // Without a stored player position, playback resumes from 0.
                    viewModel?.videoPlayerExtras?.playVideoConfig?.seekToPosition =
                        viewModel?.videoPlayerExtras?.playerSeekPos ?: 0
                    binding?.videoView?.play(viewModel?.videoPlayerExtras?.playVideoConfig)
                } else {
                    // The player isn't configured to play, so set up the video again.
                    viewModel?.swipeableVideo?.let {
                        setUpAndStartVideo(it.video)
                    }
                }
            } else {
                binding?.videoView?.pause()
            }
        }
    }

    private fun rebindContentMetaDataAndOverflowMenu() {
        viewModel?.swipeableVideo?.let { swipeableVideo ->
            if (shouldShowMetadata()) {
                // suppressShowMore is called before bind so the bound menu comes up without the
                // show-more option.
                binding?.videoOverflowMenu?.suppressShowMore()

                binding?.videoOverflowMenu?.bind(
                    swipeableVideo.relatedContent,
                    swipeableVideo.info,
                    getModuleLocationForVideo(swipeableVideo),
                    4
                )
            }

            val contentMetaDataPayload = ContentMetaDataPayload.build(
                swipeableVideo.relatedContent,
                swipeableVideo.video.videoPublishedDate,
                shouldHighlightTeamName = false
            )

            binding?.videoMetadata?.bind(
                contentMetaDataPayload,
                getModuleLocationForVideo(swipeableVideo),
                viewModel?.swipeableVideo?.isExternalVideo() == true,
            )
        }
    }

    private fun getModuleLocationForVideo(swipeableVideo: SwipeablePlayerVideo): HomeTrackingModuleLocation {
        // A missing relatedSocial or socialType falls through to INLINE_VIDEO.
        return when (swipeableVideo.relatedContent.relatedSocial?.socialType) {
            SocialType.TWITTER -> HomeTrackingModuleLocation.TWITTER
            SocialType.SPRINKLR -> HomeTrackingModuleLocation.SPRINKLR_VIDEO
            else -> {
                HomeTrackingModuleLocation.INLINE_VIDEO
            }
        }
    }

    private fun omniture(): OmnitureData {
        // Without a view model a new OmnitureData is returned instead of null.
        return viewModel?.omnitureData ?: OmnitureData.newInstance()
    }

    private fun trackVerticalVideoSkip() {
        // Skip and swipe tracking differ only in the swiped flag; nothing is tracked without a
        // view model or a video title.
        viewModel?.let { viewModel ->
            val swipeableVideo = viewModel.swipeableVideo
            val videoTitle = swipeableVideo.video.title
            if (videoTitle != null) {
                // The related game may not be loaded yet, in which case game and gameId are sent
                // as null.
                val game = viewModel.relatedGameLiveData.value
                val showingAd = binding?.videoView?.isAdPlaying() == true
                val gameId = game?.id

                // Send in homeTeamId with the game if available.
                val teamId = swipeableVideo.relatedContent.relatedTeam?.dbTeam?.cbsId

                viewModel.trackVerticalVideoChange(
                    swiped = false,
                    showingAd = showingAd,
                    videoTitle = videoTitle,
                    gameId = gameId,
                    homeTeamId = teamId,
                    game = game
                )
            }
        }
    }

    private fun trackVerticalVideoSwipe() {
        viewModel?.let { viewModel ->
            val swipeableVideo = viewModel.swipeableVideo
            val videoTitle = swipeableVideo.video.title
            if (videoTitle != null) {
                val game = viewModel.relatedGameLiveData.value
                val showingAd = binding?.videoView?.isAdPlaying() == true
                val gameId = game?.id

                // Send in homeTeamId with the game if available.
                val teamId = swipeableVideo.relatedContent.relatedTeam?.dbTeam?.cbsId

                viewModel.trackVerticalVideoChange(
                    swiped = true,
                    showingAd = showingAd,
                    videoTitle = videoTitle,
                    gameId = gameId,
                    homeTeamId = teamId,
                    game = game
                )
            }
        }
    }
}
