package com.cydevia.leaguesections.home.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.leaguesections.home.common.ui.model.VideoPlayerHighlightGame
import com.cydevia.leaguesections.home.common.ui.views.HomeVideoPlayerGameCard
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.utils.SafeLet
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeVideoPlayerVideoFragment : Fragment() {
    private var viewModel: HomeVideoPlayerVideoViewModel? = null

    internal var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null
    internal var binding: FragmentHomeVideoPlayerVideoBinding? = null

    private var currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
    private var gameCardShowTrigger: MutableIntState? = null
    private var stateListener: SportsVideoView.StateListener? = null
    private var verticalVerticalVideoVideoSwipeSkipTracker: VerticalVideoVideoSwipeSkipTracker? = null
    private var pendingGameCardAnimation = false
    private var lastKnownRelatedTeamFollowed: Boolean? = null
    private var prerollSwipeLockJob: Job? = null
    private var gameCardDismissJob: Job? = null
    private var lastAppliedDimensionCase = 0


    companion object {
        private const val EXTRA_VIDEO = "extraVideo"
        private const val EXTRA_VIDEO_PLAYER_EXTRAS = "extraVideoPlayerExtras"
        /**
         * Both values go into the arguments bundle, so they must be types bundleOf accepts.
         */
        fun newInstance(video: SwipeablePlayerVideo, videoPlayerExtras: VideoPlayerExtras?): HomeVideoPlayerVideoFragment {
            return HomeVideoPlayerVideoFragment().apply {
                arguments = bundleOf(
                    EXTRA_VIDEO to video,
                    EXTRA_VIDEO_PLAYER_EXTRAS to videoPlayerExtras
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()

        adjustDimensionsIfNecessary()

        // The paused state comes from the activity view model, not from this fragment's status.
        val isVideoPaused = videoPlayerActivityViewModel?.isPlayerPaused() == true

        viewModel?.swipeableVideo?.video?.let { video ->
            if (binding?.videoView?.isConfiguredToPlay == true) {
                // video view is already configured, resume it where it is
                val position = binding?.videoView?.currentPosition
                // The duration is in seconds and the slider takes milliseconds, so 90 s becomes
                // 90000 ms.
                SafeLet.safeLet(position, video.duration) { progress, duration ->
                    updateSlider(progress.toLong(), duration * 1000L)
                }

                if (isVideoPaused) {
                    applyPausedStateUI()
                } else {
                    binding?.videoView?.start()
                    binding?.playIcon?.isVisible = false
                    currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
                }
            } else {
                // set thumbnail and start video from saved position for video
                val savedResumePosition =
                    videoPlayerActivityViewModel?.getResumePosition(video.id) ?: 0
                video.duration?.let { duration ->
                    updateSlider(
                        positionMs = savedResumePosition.toLong(),
                        durationMs = duration * 1000L
                    )
                }

                setUpAndStartVideo(video)

                if (isVideoPaused) {
                    applyPausedStateUI()
                } else {
                    currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
                    binding?.playIcon?.isVisible = false
                }
            }

            if (pendingGameCardAnimation) {
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500.milliseconds)
                    // Checked again after the 500 ms delay because the fragment may have paused
                    // meanwhile. Clearing the flag makes the queued animation run at most once.
                    if (isResumed && pendingGameCardAnimation) {
                        pendingGameCardAnimation = false
                        binding?.homePlayerGameCard?.let { showGameCardThenDismiss(it) }
                    }
                }
            }

            val game = viewModel?.relatedGameLiveData?.value
            game?.let {
                binding?.homePlayerGameCard?.let { card ->
                    val isNewContent = gameCardShowTrigger != null
                    ensureGameCardContent(card, it)
                    if (isNewContent) bumpGameCardTrigger()
                    // postDelayed is not tied to the lifecycle, so isResumed guards against
                    // showing the card after the fragment paused.
                    card.postDelayed({
                        if (isResumed) showGameCardThenDismiss(card)
                    }, 500L)
                }
            }
        }
    }

    private fun applyPausedStateUI() {
        val binding = binding ?: return
        binding.videoView.pause()
        currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PAUSED
        // In landscape the play icon is left as is while paused.
        if (isDevicePortrait()) {
            // keep the play icon visible while paused in portrait
            binding.playIcon.alpha = 1f
            binding.playIcon.isVisible = true
        }
    }

    override fun onPause() {
        super.onPause()

        val activeVideoId = videoPlayerActivityViewModel?.activeVideoIdLiveData?.value
        val myVideoId = viewModel?.swipeableVideo?.video?.id

        // only destroy the player if this fragment isn't the active one
        if (activeVideoId != myVideoId) {
            if (binding?.videoView?.isConfiguredToPlay == true) {
                // save position before destroying so it can be restored on resume
                if (myVideoId != null && binding?.videoView?.isContentStarted == true) {
                    val position = binding?.videoView?.currentPosition ?: 0
                    // A position is saved only after content has started and is above zero, so an
                    // earlier saved position is not overwritten with 0.
                    if (position > 0) {
                        videoPlayerActivityViewModel?.saveResumePosition(myVideoId, position)
                    }
                }
                binding?.videoView?.destroy(true)
            }
        }

        // Hidden on every pause. onResume shows it again after its delay.
        binding?.homePlayerGameCard?.isVisible = false
    }

    override fun onDestroyView() {
        // Pending card and preroll jobs are cancelled before the player and binding go away.
        gameCardDismissJob?.cancel()
        prerollSwipeLockJob?.cancel()
        binding?.videoView?.destroy(true)
        verticalVerticalVideoVideoSwipeSkipTracker = null

        // Clear view-scoped state.
        stateListener = null
        // Cleared with the view so the next ComposeView gets its content set again.
        gameCardShowTrigger = null
        lastAppliedDimensionCase = 0
        lastKnownRelatedTeamFollowed = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns null when there is no related team cbsId.
     */
    private fun relatedTeamFollowedState(): Boolean? {
        val cbsId = viewModel?.swipeableVideo?.relatedContent?.relatedTeam?.dbTeam?.cbsId
            ?: return null
        return FavoritesManager.getInstance().isTeamFavorite(cbsId)
    }

    private fun ensureGameCardContent(card: ComposeView, game: VideoPlayerHighlightGame) {
        // Content is set once per view. Later calls keep the game from the first call and only
        // reuse the existing trigger.
        if (gameCardShowTrigger != null) return
        val state = mutableIntStateOf(0)
        gameCardShowTrigger = state
        card.setContent {
            HomeVideoPlayerGameCard(
                showTrigger = state.intValue,
                game = game,
                onViewRecapOpenedLog = {
                    GameDetailsActivity.launchActivity(
                        requireContext(), Constants.leagueFromCbsId(game.leagueCbsId), game.id, false
                    )
                },
            )
        }
    }

    private fun bumpGameCardTrigger() {
        // Changing the state read in setContent recomposes the card with a new showTrigger value.
        gameCardShowTrigger?.let { it.intValue++ }
    }

    private fun setUpAndStartVideo(video: Video) {
        val binding = binding ?: return
        binding.videoView.setStateListener(getStateListener())
        binding.videoView.setLifecycleOwner(viewLifecycleOwner)

        showThumbnail(video)
        startVideo(video)
    }

}
