/*
 * Plays one video as a single pager page. onAttach builds a per-page view model from the video
 * argument and the shared activity view model, and onViewCreated binds the metadata, description,
 * slider and controls. onResume starts or resumes the player; onPause destroys it unless this page
 * holds the active video. A cached SportsVideoView.StateListener then drives slider progress, the
 * preroll lock, the 16:9 ad layout, captions, the game card and restarting on completion.
 * Cross-page state lives in the activity view model, while currentHomeVideoPlayerStatus records
 * this page's own play or pause state.
 */
package com.cydevia.leaguesections.home.player.ui

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableIntState
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.player.ui.model.SwipeablePlayerVideo
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsetsWithMargin
import com.cydevia.utils.setTextOrGone
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding
import kotlinx.coroutines.Job
import tv.belsario.api.RemoteButton
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cydevia.cast.CastUtils
import com.cydevia.leaguesections.home.common.viewmodel.model.SocialType
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.belsario.SmartPlayAdapter
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.leaguesections.home.common.ui.model.VideoPlayerHighlightGame
import com.cydevia.leaguesections.home.common.ui.views.HomeVideoPlayerGameCard
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.withResumed
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.common.utils.isOpenFoldingDevice
import androidx.media3.common.text.CueGroup
import com.cydevia.common.video.TrackingUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.uvpvideowrapper.IPlayVideoConfig
import com.cydevia.uvpvideowrapper.IVideoPlayer
import android.content.res.ColorStateList
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.slider.Slider
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.database.teams.Team
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForOverflow
import com.cydevia.leaguesections.home.common.ui.checkIfShouldPromptUserToEnableNotificationsForTeamFollow
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.common.viewmodel.trackAlertsToggled
import com.cydevia.leaguesections.home.common.viewmodel.trackMetaDataClicked
import com.cydevia.leaguesections.home.common.viewmodel.trackPersonalizationFollowUnfollow
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.setVisibleOrGone
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnNextLayout
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// 30% of a viewport or screen
private const val TABLET_LANDSCAPE_VIDEO_MARGIN_FRACTION = 0.3f

private const val DIMENSION_CASE_NONE = 0

private const val DIMENSION_CASE_PORTRAIT_VIDEO = 1

private const val DIMENSION_CASE_LANDSCAPE_VIDEO_PORTRAIT_DEVICE = 2 // landscape video container with portrait devices

private const val DIMENSION_CASE_LANDSCAPE_VIDEO_LANDSCAPE_DEVICE = 3 // landscape video container with landscape devices

private const val DIMENSION_CASE_FALLBACK = 4

private const val DESCRIPTION_EXPAND_COLLAPSE_DURATION_MS = 100L // millis used as animation duration from collapsed state to expanded state and vice-versa

private const val PREROLL_SWIPE_LOCK_DURATION_MS = 3_000L // millis during which swiping is locked for a preroll

private const val BACKWARD_JUMP = -15_000

private const val FORWARD_JUMP = 15_000

/**
 * Fixed subtitle size for the portrait subtitle view, applied on every start.
 */
private const val SUBTITLE_TEXT_SIZE_SP = 24f

/**
 * Time after which a preroll stops blocking pager swipes; the player controls stay disabled until
 * the ad ends or content starts.
 */
private const val PREROLL_SWIPE_LOCK_MS = 3_000L

class HomeVideoPlayerVideoFragment : Fragment() {
    companion object {
        private val TAG: String = HomeVideoPlayerVideoFragment::class.java.simpleName

        /**
         * Argument keys. newInstance writes both values and onAttach reads them back with
         * BundleCompat.
         */
        private const val EXTRA_VIDEO = "extraVideo"

        private const val EXTRA_VIDEO_PLAYER_EXTRAS = "extraVideoPlayerExtras"

        /**
         * Packs the video and the optional player extras into arguments so they survive fragment
         * recreation; a null extras value is stored as null and read back as null.
         */
        @JvmStatic
        fun newInstance(
            video: SwipeablePlayerVideo,
            videoPlayerExtras: VideoPlayerExtras?
        ): HomeVideoPlayerVideoFragment =
            HomeVideoPlayerVideoFragment().apply {
                arguments = bundleOf(
                    EXTRA_VIDEO to video,
                    EXTRA_VIDEO_PLAYER_EXTRAS to videoPlayerExtras
                )
            }

        /**
         * Duration of fadeInView and fadeOutView.
         */
        private const val FADE_DURATION = 150L

        // Animation constants
        private const val GAME_CARD_ANIMATION_DURATION_MS = 300L

        /**
         * How long a shown game card stays before dismissGameCard runs.
         */
        private const val GAME_CARD_AUTO_DISMISS_DELAY_MS = 5000L
    }

    /**
     * Per-page view model. It stays null if the video argument or the activity's tracking data was
     * missing in onAttach, and then the null-guarded calls throughout do nothing.
     */
    internal var viewModel: HomeVideoPlayerVideoViewModel? = null

    /**
     * Activity-scoped and shared by every page; it is internal so the captions and mute helpers in
     * this package can read it.
     */
    internal var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null

    /**
     * View binding, non-null only between onCreateView and onDestroyView; it is internal so the
     * collectors in this package can reach the video view.
     */
    internal var binding: FragmentHomeVideoPlayerVideoBinding? = null

    /**
     * Cached so every setStateListener call passes the same instance; cleared together with the
     * view.
     */
    private var stateListener: SportsVideoView.StateListener? = null

    /**
     * True while the user drags the slider. updateSlider ignores player progress meanwhile, so the
     * thumb follows the finger.
     */
    private var isUserSeeking: Boolean = false

    /**
     * The previous active-or-not result, used to detect the transitions that arm and fire the skip
     * tracker.
     */
    private var wasActiveVideo = false

    /**
     * Set when the related game arrives before the fragment is resumed; onResume clears it and
     * shows the card 500 ms later.
     */
    private var pendingGameCardAnimation = false

    /** When set, show the game card once the video content has started playing. */
    private var pendingGameCardForContentStart: Boolean = false

    /**
     * Auto-dismiss timer. It is cancelled and replaced on every show, so the card stays a full 5
     * seconds after the latest show.
     */
    private var gameCardDismissJob: Job? = null

    /**
     * Timer that re-enables swiping 3 seconds into a preroll; it is cancelled when the lock
     * restarts and in onDestroyView.
     */
    private var prerollSwipeLockJob: Job? = null

    /**
     * Compose state read by the game card. Null means the card content has not been set for this
     * view; non-null means it has, and incrementing it re-triggers the card.
     */
    private var gameCardShowTrigger: MutableIntState? = null

    /**
     * Created only for portrait videos. For landscape videos it stays null, so every ?. call on it
     * does nothing.
     */
    private var verticalVerticalVideoVideoSwipeSkipTracker: VerticalVideoVideoSwipeSkipTracker? = null

    /**
     * Thumb and halo sizes shown only while the user touches the slider. setupSlider loads them
     * from resources, and they stay 0 otherwise.
     */
    private var activeHaloRadius: Int = 0

    private var activeThumbRadius: Int = 0

    /**
     * Tracks the last video wrapper size case applied so we can avoid calling update if
     * dimensions haven't changed since we last updated dimensions.
     */
    private var lastAppliedDimensionCase = 0

    // Last related-team follow state applied to the metadata.
    private var lastKnownRelatedTeamFollowed: Boolean? = null

    // Current playback status
    private var currentHomeVideoPlayerStatus: HomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING

    /**
     * Menu provider for the toolbar menu.
     */
    private val menuProvider = object : MenuProvider {
        // Runs once per menu creation. The cast item's button is wired only for non-portrait
        // videos, but the item itself is hidden either way.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_home_video_player_video, menu)

            // Set up casting on the RemoteButton unless the video is portrait
            val menuItem = menu.findItem(R.id.home_video_player_cast)
            if (viewModel?.swipeableVideo?.video?.isPortrait != true) {
                val remoteButton = menuItem.actionView as RemoteButton
                setupCasting(remoteButton)
            }
            menuItem?.isVisible = false
        }

        // Re-runs on every invalidateMenu, which lockControlsForPreroll and ensureControlsEnabled
        // call, so the captions item hides during a preroll and comes back afterward.
        override fun onPrepareMenu(menu: Menu) {
            val isPreroll = videoPlayerActivityViewModel?.isPrerollPlaying() ?: false

            // Casting stays hidden
            menu.findItem(R.id.home_video_player_cast)?.isVisible = false

            val captionsItem = menu.findItem(R.id.home_video_player_menu_cc)
            // Visible only for caption-eligible videos and never during a preroll.
            captionsItem?.isVisible = viewModel?.isCurrentVideoEligibleForCaptions() == true && !isPreroll
        }

        // Returns false so the selection falls through to other handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return false
        }
    }

    /**
     * Runs before any view exists, so both view models are ready by the time onViewCreated binds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No factory is passed. This resolves the activity-scoped instance that
        // HomeVideoPlayerFragment obtains with the activity's factory.
        videoPlayerActivityViewModel = ViewModelProvider(requireActivity())
            .get(HomeVideoPlayerViewModel::class.java)
        val arguments = arguments
        // The video is read as a Parcelable; a missing bundle or key yields null.
        val video = arguments?.let { BundleCompat.getParcelable(arguments, EXTRA_VIDEO, SwipeablePlayerVideo::class.java) }
        // The per-page view model is created only when the video, the activity's tracking data and
        // the activity view model are all present. It is keyed to this fragment and built with the
        // activity's game cache.
        SafeLet.safeLet(video, videoPlayerActivityViewModel?.omnitureData, videoPlayerActivityViewModel) { videoToPlay: SwipeablePlayerVideo, omnitureData: OmnitureData, activityViewModel: HomeVideoPlayerViewModel ->
            val factory = HomeVideoPlayerVideoViewModel.HomeVideoPlayerVideoViewModelFactory(videoToPlay, omnitureData, activityViewModel.getGameCache())
            viewModel = ViewModelProvider(this, factory).get(HomeVideoPlayerVideoViewModel::class.java)
            viewModel?.let {
                // Player extras are optional, and null is passed through when they are absent.
                it.setVideoPlayerExtras(arguments?.let { BundleCompat.getParcelable(arguments, EXTRA_VIDEO_PLAYER_EXTRAS, VideoPlayerExtras::class.java) })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeVideoPlayerVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Insets and wrapper dimensions are set before the first layout. The bindings below run
        // only when both the view model and its video exist.
        super.onViewCreated(view, savedInstanceState)

        // Apply edge-to-edge insets for slider to avoid overlapping with navigation bar
        binding?.homePlayerVideoSlider?.applyEdgeToEdgeInsetsWithMargin(hasBottomInset = true, consumeInsetsForAllChildViews = false)

        // Apply edge-to-edge insets for metadata and description
        binding?.let { b ->
            applySystemBarInsets(b.videoMetadata, false)
            // With applyBottom false, only the left and right margins follow the system bars; the
            // bottom margin is left to the layout.
            applySystemBarInsets(b.videoDescription, false)
        }

        // First sizing of the video wrapper. lastAppliedDimensionCase is still 0 here, so a case
        // is always applied.
        adjustDimensionsIfNecessary()
        viewModel?.swipeableVideo?.video?.let { video ->
            showThumbnail(video)
        }
        viewModel?.let { vm ->
            vm.swipeableVideo?.let { swipeableVideo ->
                updateGradients(swipeableVideo.shouldShowGradients())
                binding?.let { bindings ->
                    bindings.videoMetadata.setOnContentMetaDataClickedListener(getOnContentMetaDataClickedListener())
                    // Binds the related content plus publish date; the last argument tells the
                    // view whether the video is external.
                    bindings.videoMetadata.bind(
                        ContentMetaDataPayload.build(
                            relatedContent = swipeableVideo.relatedContent,
                            contentDate = swipeableVideo.video.videoPublishedDate,
                            isTrending = false,
                        ),
                        getModuleLocationForVideo(swipeableVideo),
                        viewModel?.swipeableVideo?.isExternalVideo() == true,
                    )

                    // The overflow menu is shown without its show-more option.
                    bindings.videoOverflowMenu.suppressShowMore()
                    bindings.videoOverflowMenu.setOnContentOverflowMenuClickedListener(
                        getOnContentOverflowMenuClickedListener(),
                    )
                    bindings.videoOverflowMenu.bind(
                        payload = swipeableVideo.relatedContent,
                        infoModel = swipeableVideo.info,
                        homeTrackingModuleLocation = getModuleLocationForVideo(swipeableVideo),
                        hiddenState = 4,
                    )

                    // Hidden on phones in landscape, where shouldShowMetadata is false.
                    if (shouldShowMetadata()) {
                        bindings.videoMetadata.visibility = View.VISIBLE
                    } else {
                        bindings.videoMetadata.visibility = View.GONE
                    }

                    // Shows the title, or sets the view to GONE when there is none.
                    bindings.videoDescription.setTextOrGone(swipeableVideo.getVideoTitle())

                    // Expansion is remembered per video id in the activity view model, so swiping
                    // away and back keeps the description as the user left it.
                    val savedExpanded = videoPlayerActivityViewModel?.isDescriptionExpanded(swipeableVideo.video.id) ?: false
                    if (savedExpanded) {
                        bindings.videoDescription.maxLines = Int.MAX_VALUE
                        // An expanded description needs the trailing less marker; a collapsed one
                        // keeps the plain text set above.
                        applyDescriptionExpandedAffordance(swipeableVideo.getVideoTitle())
                    }
                    // Decides the more label after layout, because ellipsis is only known then.
                    updateDescriptionMoreVisibility()

                    // Toggle the description between one line and fully expanded
                    val descriptionClickListener =
                        View.OnClickListener {
                            // Animates the bounds change of the meta block over 100 ms.
                            TransitionManager.beginDelayedTransition(
                                bindings.metaWrapper as ViewGroup,
                                ChangeBounds().setDuration(100),
                            )
                            // The toggle is read from the view itself. maxLines 1 means collapsed,
                            // so a tap expands; Int.MAX_VALUE means expanded, so a tap collapses
                            // back to one line.
                            val expand = bindings.videoDescription.maxLines != Int.MAX_VALUE
                            // Saved before the view changes, so the stored state matches what is
                            // shown.
                            videoPlayerActivityViewModel?.setDescriptionExpanded(swipeableVideo.video.id, expand)
                            bindings.videoDescription.maxLines =
                                if (expand) Int.MAX_VALUE else 1
                            // Adds or removes the less marker to match the new maxLines.
                            applyDescriptionExpandedAffordance(swipeableVideo.getVideoTitle())
                            if (expand) {
                                // INVISIBLE rather than GONE, so the label keeps its layout space
                                // while the description is expanded.
                                bindings.videoDescriptionMore.visibility = View.INVISIBLE
                            } else {
                                // Collapsing re-checks after layout whether the single line is
                                // ellipsized.
                                updateDescriptionMoreVisibility()
                            }
                        }
                    // Tapping either the text or the more label toggles the description.
                    bindings.videoDescription.setOnClickListener(descriptionClickListener)
                    bindings.videoDescriptionMore.setOnClickListener(descriptionClickListener)

                    // Initialize slider background based on orientation
                    updateBottomSliderBackground(isDeviceLandscape())

                    // Set up the share button
                    setupShareButton()
                }
            }
        }

        // Add menu provider for toolbar menu
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Observe metadata updates from the view model
        viewModel?.contentMetaDataUpdateLiveData?.observe(viewLifecycleOwner) { event ->
            if (!event.isConsumed()) {
                // Consumed before rebinding, so a re-delivered event does not rebind again.
                event.consume()
                rebindContentMetaDataAndOverflowMenu()
            }
        }
        // Observe global followed-team changes so metadata paywall status refreshes immediately.
        lastKnownRelatedTeamFollowed = relatedTeamFollowedState()
        // The snapshot is taken right before observing, so the LiveData's first delivery with an
        // unchanged follow state causes no rebind.
        FavoritesManager.favoriteTeamsLiveData.observe(viewLifecycleOwner) {
            // No related team means nothing on screen depends on follows.
            val newFollowState = relatedTeamFollowedState() ?: return@observe
            // Only a real change in this video's team follow state rebinds; changes to other teams
            // are ignored.
            if (newFollowState == lastKnownRelatedTeamFollowed) return@observe

            lastKnownRelatedTeamFollowed = newFollowState
            rebindContentMetaDataAndOverflowMenu()
        }

        // Observe related game LiveData from ViewModel
        viewModel?.relatedGameLiveData?.observeOnce(viewLifecycleOwner) { game ->
            val bindings = binding ?: return@observeOnce
            // The game card view is nullable in the binding, so a layout without it stops here.
            val gameCard = bindings.homePlayerGameCard ?: return@observeOnce

            // A null game ends the block. The card content is set only once per view.
            ensureGameCardContent(gameCard, game ?: return@observeOnce)

            // Show the game card now if resumed, otherwise defer it
            if (isResumed) {
                // Even when resumed, showGameCardThenDismiss still defers the card until content
                // has started.
                showGameCardThenDismiss(gameCard)
            } else {
                // Fragment not resumed yet - mark pending
                pendingGameCardAnimation = true
                // Hide card until we can show it properly
                gameCard.alpha = 0f
                gameCard.visibility = View.INVISIBLE
            }
        }

        // Registers the active-video, play/pause, repeat, error and cast observers. The player
        // itself is started later, in onResume.
        setUpPlayerStateObservers()

        // Slider and tap controls are wired last, once the binding is fully set up.
        setupSlider()
        setupVideoControls()
    }

    private fun setUpPlayerStateObservers() {
        // Reset per view, so the first active-id delivery to a new view counts as a transition.
        wasActiveVideo = false

        verticalVerticalVideoVideoSwipeSkipTracker = if (viewModel?.swipeableVideo?.video?.isPortrait == true) {
            VerticalVideoVideoSwipeSkipTracker(
                onSkip = { trackVerticalVideoSkip() },
                onSwipe = { trackVerticalVideoSwipe() })
        } else {
            null
        }

        // Edge detection on the shared active id. For a page showing video A, a change from B to A
        // arms the tracker, and a later change away from A fires skip or swipe. Repeated values
        // change nothing.
        videoPlayerActivityViewModel?.getActiveVideoIdLiveData()?.observe(viewLifecycleOwner) { videoId ->
            val id = viewModel?.swipeableVideo?.video?.id
            val isActiveVideo = id != null && videoId == id
            if (isActiveVideo && !wasActiveVideo) {
                verticalVerticalVideoVideoSwipeSkipTracker?.onSwipedTo()
            } else if (!isActiveVideo && wasActiveVideo) {
                verticalVerticalVideoVideoSwipeSkipTracker?.onSwipedAway()
            }
            wasActiveVideo = isActiveVideo
        }

        // Collected only while the view is resumed. repeatOnLifecycle stops the collection on
        // pause, so only the resumed page reacts to play/pause requests.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                videoPlayerActivityViewModel?.playPauseEventFlow?.collect { playPauseEvent ->
                    videoPlayer().handlePlayPauseEvent(playPauseEvent)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Repeat requests use the same lifecycle gating, so only the resumed page
                // restarts.
                videoPlayerActivityViewModel?.repeatVideoFlow?.collect { repeatVideoEvent ->
                    videoPlayer().handleRepeatVideoEvent(repeatVideoEvent)
                }
            }
        }

        // The error code is shared static LiveData. Only the resumed page restarts its video, and
        // it then posts 0 back so the code reads as no error again.
        SmartPlayAdapter.errorCodeLiveData.observe(viewLifecycleOwner, { error ->
            if (!isResumed) return@observe

            // Zero means no error.
            if (error != 0) {
                viewModel?.swipeableVideo?.let {
                    setUpAndStartVideo(it.video)
                }

                // Reset the SmartPlay error code
                SmartPlayAdapter.errorCodeLiveData.postValue(0)
            }
        })

        // Only the resumed page reacts to cast state; a null state is ignored.
        CastUtils.liveState.observe(viewLifecycleOwner) { casting ->
            if (!isResumed) return@observe //Only monitor casting if this Fragment is visible.
            if (casting == null) return@observe

            // Casting ended, so playback resumes locally. If the player is still configured it
            // plays from the extras' stored seek position, or 0 when that is unknown; otherwise
            // the video is rebuilt and restarted.
            if (!casting) {
                // Resume playback if the player is still configured to play.
                if (binding?.videoView?.isConfiguredToPlay() == true) {
                    // Copies playerSeekPos into the play config before play, so local playback
                    // starts at the position stored in the extras.
                    viewModel?.getVideoPlayerExtras()?.playVideoConfig?.seekToPosition =
                        viewModel?.getVideoPlayerExtras()?.playerSeekPos ?: 0
                    binding?.videoView?.play(viewModel?.getVideoPlayerExtras()?.playVideoConfig)
                } else {
                    // The player isn't configured to play, so set up the video again.
                    viewModel?.swipeableVideo?.let {
                        setUpAndStartVideo(it.video)
                    }
                }
            } else {
                // Casting started: local playback is paused.
                binding?.videoView?.pause()
            }
        }
    }

    /**
     * Rebinds after a follow or metadata change. The overflow menu is rebound only where metadata
     * shows, while the metadata view is always rebound with a freshly built payload.
     */
    private fun rebindContentMetaDataAndOverflowMenu() {
        viewModel?.swipeableVideo?.let { swipeableVideo ->
            if (shouldShowMetadata()) {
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
                isTrending = false
            )

            binding?.videoMetadata?.bind(
                contentMetaDataPayload,
                getModuleLocationForVideo(swipeableVideo),
                viewModel?.swipeableVideo?.isExternalVideo() == true,
            )
        }
    }

    /**
     * Maps the related social content type to a tracking module location. Any other type, or no
     * social content at all, counts as inline video.
     */
    private fun getModuleLocationForVideo(swipeableVideo: SwipeablePlayerVideo): HomeTrackingModuleLocation {
        return when (swipeableVideo.relatedContent.relatedSocial?.socialType) {
            SocialType.TWITTER -> HomeTrackingModuleLocation.TWITTER
            SocialType.SPRINKLR -> HomeTrackingModuleLocation.SPRINKLR_VIDEO
            else -> {
                HomeTrackingModuleLocation.INLINE_VIDEO
            }
        }
    }

    /**
     * Tracking data for clicks and follows; a new instance is used when the view model is null.
     */
    private fun omniture(): OmnitureData {
        return viewModel?.omnitureData ?: OmnitureData.newInstance()
    }

    /**
     * Reports that the user left this portrait video before it counted as watched. Nothing is sent
     * when the title is null. The related game, if loaded, supplies the event id, and the ad flag
     * reflects whether an ad was playing at that moment.
     */
    private fun trackVerticalVideoSkip() {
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
                    isSwipe = false,
                    isAdInProgress = showingAd,
                    videoTitle = videoTitle,
                    eventId = gameId,
                    teamId = teamId,
                    relatedScoreboardGame = game
                )
            }
        }
    }

    /**
     * The same report as trackVerticalVideoSkip but with isSwipe = true, sent when the video
     * passed the threshold or looped.
     */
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
                    isSwipe = true,
                    isAdInProgress = showingAd,
                    videoTitle = videoTitle,
                    eventId = gameId,
                    teamId = teamId,
                    relatedScoreboardGame = game
                )
            }
        }
    }

    override fun onResume() {
        // Starts or resumes playback for the page that becomes visible, restores the slider and
        // paused UI, and schedules the game card.
        super.onResume()

        // Orientation or tablet state may have changed while the page was paused; the cached case
        // skips the work when nothing changed.
        adjustDimensionsIfNecessary()

        // The paused flag is shared across pages, so a pause set by the user is respected on the
        // page that resumes.
        val isVideoPaused = videoPlayerActivityViewModel?.isPlayerPaused() == true

        // There are two paths. A player that is still configured, because this page stayed active
        // through onPause, resumes in place; otherwise a new player is set up from any saved
        // resume position.
        viewModel?.swipeableVideo?.video?.let { video ->
            if (binding?.videoView?.isConfiguredToPlay() == true) {
                // video view is already configured, resume it where it is
                val position = binding?.videoView?.currentPosition
                // video.duration is in seconds while the slider works in milliseconds: a 90-second
                // video gives 90000 ms, and a position of 45000 puts the slider in the middle.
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
                // Pre-positions the slider at the saved position before playback reports progress;
                // a null duration skips this.
                video.duration?.let { duration ->
                    updateSlider(
                        positionMs = savedResumePosition.toLong(),
                        durationMs = duration * 1000L
                    )
                }

                // startVideo reads the saved position again and consumes it.
                setUpAndStartVideo(video)

                if (isVideoPaused) {
                    applyPausedStateUI()
                } else {
                    currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
                    binding?.playIcon?.isVisible = false
                }
            }

            // Card deferred by the relatedGameLiveData observer. It shows half a second after
            // resume, if the page is still resumed and the card still pending.
            if (pendingGameCardAnimation) {
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500.milliseconds)
                    if (isResumed && pendingGameCardAnimation) {
                        pendingGameCardAnimation = false
                        binding?.homePlayerGameCard?.let { showGameCardThenDismiss(it) }
                    }
                }
            }

            // Shows a known game again on every resume. isNewContent is read before
            // ensureGameCardContent: it is true when the card content already existed, and then
            // the trigger is bumped. On the first occasion the content is set with trigger 0.
            val game = viewModel?.relatedGameLiveData?.value
            game?.let {
                binding?.homePlayerGameCard?.let { card ->
                    val isNewContent = gameCardShowTrigger != null
                    ensureGameCardContent(card, it)
                    if (isNewContent) bumpGameCardTrigger()
                    // Delayed 500 ms and re-checked, so a page paused again within that time does
                    // not show the card.
                    card.postDelayed({
                        if (isResumed) showGameCardThenDismiss(card)
                    }, 500L)
                }
            }
        }
    }

    /**
     * Pauses the player and records PAUSED. The play icon is forced fully visible only in
     * portrait.
     */
    private fun applyPausedStateUI() {
        val binding = binding ?: return
        binding.videoView.pause()
        currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PAUSED
        if (isDevicePortrait()) {
            // keep the play icon visible while paused in portrait
            binding.playIcon.alpha = 1f
            binding.playIcon.isVisible = true
        }
    }

    override fun onPause() {
        super.onPause()

        // The active id belongs to the activity view model and reflects the page currently
        // selected in the pager.
        val activeVideoId = videoPlayerActivityViewModel?.getActiveVideoIdLiveData()?.value
        val myVideoId = viewModel?.swipeableVideo?.video?.id

        // only destroy the player if this fragment isn't the active one
        if (activeVideoId != myVideoId) {
            // Only a page whose video is not the active one destroys its player. The active page
            // keeps its configured player and resumes in place on the next onResume.
            if (binding?.videoView?.isConfiguredToPlay() == true) {
                // save position before destroying so it can be restored on resume
                if (myVideoId != null && binding?.videoView?.isContentStarted() == true) {
                    val position = binding?.videoView?.currentPosition ?: 0
                    if (position > 0) {
                        videoPlayerActivityViewModel?.saveResumePosition(myVideoId, position)
                    }
                }
                // Destroyed after the position is saved, because reading the position needs the
                // live player.
                binding?.videoView?.destroy(true)
            }
        }

        // The card is hidden on every pause; onResume shows it again when a game is known.
        binding?.homePlayerGameCard?.isVisible = false
    }

    override fun onDestroyView() {
        // Both timers are cancelled and the player destroyed before the binding they use is
        // dropped.
        gameCardDismissJob?.cancel()
        prerollSwipeLockJob?.cancel()
        binding?.videoView?.destroy(true)
        verticalVerticalVideoVideoSwipeSkipTracker = null

        // Clear view-scoped state.
        stateListener = null
        gameCardShowTrigger = null
        // Reset so the next view applies its wrapper layout even if the case has not changed.
        lastAppliedDimensionCase = 0
        // Cleared so the next view takes a fresh follow snapshot.
        lastKnownRelatedTeamFollowed = null
        binding = null
        super.onDestroyView()
    }

    private fun relatedTeamFollowedState(): Boolean? {
        // Follow state of the video's related team, or null when the video has no related team.
        val cbsId = viewModel?.swipeableVideo?.relatedContent?.relatedTeam?.dbTeam?.cbsId
            ?: return null
        return FavoritesManager.getInstance().isTeamFavorite(cbsId)
    }

    private fun ensureGameCardContent(card: ComposeView, game: VideoPlayerHighlightGame) {
        // Sets the Compose content once per view. The composable reads state.intValue, so
        // bumpGameCardTrigger changes showTrigger and recomposes it. A later game value is not
        // shown, because the content keeps the first game.
        if (gameCardShowTrigger != null) return
        val state = mutableIntStateOf(0)
        gameCardShowTrigger = state
        card.setContent {
            // A tap on the card opens the game's details, with the league derived from the game's
            // league id.
            HomeVideoPlayerGameCard(
                showTrigger = state.intValue,
                game = game,
                onCardClick = {
                    GameDetailsActivity.launchActivity(
                        requireContext(), Constants.leagueFromCbsId(game.leagueCbsId), game.id, false
                    )
                },
            )
        }
    }

    private fun bumpGameCardTrigger() {
        // Increments the show trigger, e.g. from 0 to 1, so the card sees a new showTrigger; it
        // does nothing before the content is set.
        gameCardShowTrigger?.let { it.intValue++ }
    }

    private fun setUpAndStartVideo(video: Video) {
        val binding = binding ?: return
        // The listener and lifecycle owner are attached before play, so the new session reports to
        // this page's listener.
        binding.videoView.setStateListener(getStateListener())
        binding.videoView.setLifecycleOwner(viewLifecycleOwner)

        // Shows the thumbnail until buffering ends, unless playback has already started once.
        showThumbnail(video)
        startVideo(video)
    }

    /**
     * Starts playback of the given video.
     */
    private fun startVideo(video: Video) {
        val binding = this.binding ?: return
        val videoView = binding.videoView
        // A new player instance is created for every start, including restarts after completion.
        val videoPlayer = videoView.createPlayerInstance()
        // The cast throws unless the Video implements VideoOnDemandInterface.
        val vod = video as VideoOnDemandInterface

        val videoOmnitureData = omniture()
        // The mute state comes from the shared flow, so every page starts with the same mute
        // setting.
        val muted = videoPlayerActivityViewModel?.getVideoPlayerMuteFlow()?.value == true
        val videoConfig = VideoUtil.createVodConfig(vod, videoOmnitureData, muted, true)
        val viewModel = this.viewModel
        // Preroll eligibility is decided only on this view model's first start. Later starts, such
        // as a loop restart, repeat, return from casting or an error restart, get
        // isPreRollAdAllowed = false.
        if (viewModel != null && !viewModel.hasUserStartedPlayback) {
            viewModel.hasUserStartedPlayback = true
            val swipeableVideo = viewModel.swipeableVideo
            // Only non-external videos are considered for a preroll ad
            if (swipeableVideo != null && !swipeableVideo.isExternalVideo()) {
                // Incremented before shouldShowPreroll is asked, so this video is already included
                // in the count that call can read. External videos are neither counted nor given a
                // preroll.
                videoPlayerActivityViewModel?.let { model ->
                    model.homeVideosWatched += 1
                }
                videoConfig.isPreRollAdAllowed = videoPlayerActivityViewModel?.shouldShowPreroll() == true
                if (videoConfig.isPreRollAdAllowed) {
                    // Locks swiping and controls right away; the ad state callback locks again
                    // once the ad actually plays.
                    lockControlsForPreroll()
                }
            } else {
                videoConfig.isPreRollAdAllowed = false
            }
        } else {
            // Subsequent playbacks are never preroll
            videoConfig.isPreRollAdAllowed = false
        }
        // A saved position is consumed once, and only values above 0 seek. The tracker also
        // receives it, so resuming at 5000 ms already passes the 2000 ms threshold.
        videoPlayerActivityViewModel
            ?.consumeResumePosition(video.id)
            ?.takeIf { it > 0 }
            ?.let { resumeMs ->
                videoConfig.seekToPosition = resumeMs
                verticalVerticalVideoVideoSwipeSkipTracker?.onProgress(resumeMs)
            }
        binding.verticalSubtitles.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, SUBTITLE_TEXT_SIZE_SP)
        // Captions need both an eligible video and the user's captions setting; see
        // shouldUseCaptionsForVideo.
        binding.videoView.setClosedCaptionsEnabled(shouldUseCaptionsForVideo())
        videoView.setIsMuted(videoPlayerActivityViewModel?.getVideoPlayerMuteFlow()?.value == true)
        // Plays with the config built above and the fresh player instance.
        videoView.play(videoConfig, videoPlayer)
    }

    /**
     * Sets up the dimensions of the [videoWrapper] based on device and video properties.
     */
    private fun adjustDimensionsIfNecessary() {
        // Sizes the video wrapper and the blocks around it from three inputs: video orientation,
        // whether metadata shows, and device orientation.
        val binding = binding ?: return
        val videoWrapper = binding.videoWrapper ?: return
        val viewModel = viewModel ?: return
        val video = viewModel.swipeableVideo ?: return

        // Case choice: 1 for a portrait video, 2 for a landscape video where metadata shows (any
        // portrait device, or any tablet), 3 for a landscape video on a phone in landscape. A
        // landscape video on a tablet in landscape gives 2, because tablets always show metadata.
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

        // Layout params are rewritten only when the case changes, e.g. after rotation. The toolbar
        // sync and the ad check below run on every call.
        if (dimensionCase != lastAppliedDimensionCase) {
            when (dimensionCase) {
                // Video orientation is portrait. If device is tablet, keep the ratio constrained
                // on all sides.
                1 -> {
                    // Tablets center a portrait video on all four sides using
                    // getAspectRatio(true); phones fill the width from the top using
                    // getAspectRatio().
                    val isTabletLayout = Configuration.isTabletLayout(requireContext())

                    (videoWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        if (isTabletLayout) {
                            width = 0
                            height = 0
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            dimensionRatio = video.getAspectRatio( true)
                        } else {
                            width = ConstraintLayout.LayoutParams.MATCH_PARENT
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
                    // An anchor of 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the metadata
                    // and the slider span the parent again.
                    applyMetaWrapperHorizontalConstraints(0, 0)
                    applySliderWrapperHorizontalConstraints(0)
                }

                // video orientation is landscape and metadata should display, either in portrait
                // or landscape mode, so we constrain the height by width
                2 -> {
                    (videoWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // The width fills, the height follows the ratio, and the wrapper is
                        // centered between top and bottom.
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
                    // Clears any tablet side margin left over from case 3.
                    applyVideoWrapperHorizontalMargin(0.0f)
                }

                // video orientation is landscape, device is in landscape, metadata is not displaying,
                // so we constrain the width by height
                3 -> {
                    videoWrapper.let { vw ->
                        (videoWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            // The height fills, the width follows the ratio, and the wrapper is
                            // centered horizontally.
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

                        // The metadata and the slider span only the video's width, and the
                        // metadata gets spacing_100 margins.
                        applyMetaWrapperHorizontalConstraints(
                            R.id.video_wrapper,
                            vw.resources.getDimensionPixelSize(R.dimen.spacing_100)
                        )
                        applySliderWrapperHorizontalConstraints(R.id.video_wrapper)
                        // Tablets inset the video by 30% of the screen width on each side: 768 px
                        // per side on a 2560 px wide screen.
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
            // Remembered so the same case is not applied again.
            lastAppliedDimensionCase = dimensionCase
        }

        // Ensure the toolbar width matches whatever we did to the video dimensions
        syncActivityToolbarWidth(dimensionCase == 3)

        // Apply 16x9 while in an ad, unless the main content has already started
        this.binding?.videoView?.let { videoView ->
            if (videoView.isInAd()) {
                // During an ad that precedes content, the wrapper switches to 16:9. Once content
                // has started, the content layout stays.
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
        // Chooses the landscape fill-height or the portrait fill-width 16:9 ratio from the current
        // device orientation.
        binding?.videoWrapper?.let { vw ->
            (vw.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                val ratio169 =
                    if (isDeviceLandscape()) {
                        vw.context.getString(R.string.home_video_player_ratio_169_fill_height)
                    } else {
                        vw.context.getString(R.string.home_video_player_ratio_169)
                    }
                // Nothing changes when the ratio is already applied, so repeated calls cause no
                // relayout.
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

        // Gradients stay hidden while the ad layout is in use; onContentStarted restores them from
        // the video.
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
            // A page that is not resumed, such as an offscreen neighbour, never locks the shared
            // pager or menu.
            return
        }
        // Shared flag read by onPrepareMenu; invalidateMenu then hides the captions item.
        videoPlayerActivityViewModel?.setPrerollPlaying(true)
        activity?.invalidateMenu()

        // Disable swipes in parent fragment
        (parentFragment as? HomeVideoPlayerFragment)?.setUserSwipeEnabled(false)
        // Disable UI/touch interaction on the player controls
        binding?.root?.isEnabled = false
        binding?.homePlayerVideoSlider?.isEnabled = false

        // Each preroll lock restarts the 3-second timer.
        prerollSwipeLockJob?.cancel()
        val lifecycleOwner = viewLifecycleOwner
        prerollSwipeLockJob = lifecycleOwner.lifecycleScope.launch {
            // After 3 seconds swiping comes back, but the controls stay disabled until
            // ensureControlsEnabled runs.
            delay(PREROLL_SWIPE_LOCK_MS.milliseconds)
            // withResumed waits until the view's lifecycle is RESUMED before re-enabling; if the
            // view is destroyed first, lifecycleScope cancels the job.
            viewLifecycleOwner.lifecycle.withResumed {
                // Re-enable swipes in parent fragment
                (parentFragment as? HomeVideoPlayerFragment)?.setUserSwipeEnabled(true)
            }
        }
    }

    /** Clears the preroll-playing state and re-enables the player controls. */
    private fun ensureControlsEnabled() {
        // Only the resumed page changes the shared pager, menu and preroll flag.
        if (!isResumed) return
        videoPlayerActivityViewModel?.setPrerollPlaying(false)
        activity?.invalidateMenu()
        (parentFragment as? HomeVideoPlayerFragment)?.setUserSwipeEnabled(true)
        binding?.root?.isEnabled = true
        binding?.homePlayerVideoSlider?.isEnabled = true
    }

    /** When true, the activity toolbar takes the video wrapper's width after its next layout. When false, full width. */
    private fun syncActivityToolbarWidth(matchVideoWrapperWidth: Boolean) {
        // Only the resumed page sizes the activity's toolbar.
        if (!isResumed) return
        val playerActivity = activity as? HomeVideoPlayerActivity ?: return
        // Every case other than 3 uses the full width.
        if (!matchVideoWrapperWidth) {
            playerActivity.setToolbarWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            return
        }
        val vw = binding?.videoWrapper ?: return
        // Fires once: the listener removes itself on the first layout and copies the wrapper's
        // measured width, e.g. 1200 px, to the toolbar.
        vw.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                if (isResumed) playerActivity.setToolbarWidth(v.width)
            }
        })
    }

    private fun applyMetaWrapperHorizontalConstraints(anchorId: Int, horizontalMarginPx: Int) {
        // A width of 0 means match constraint, so the meta block stretches between its start and
        // end anchors, with the margin applied on both sides.
        binding?.metaWrapper?.let { meta ->
            val params = (meta.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = 0
                startToStart = anchorId
                endToEnd = anchorId
                marginStart = horizontalMarginPx
                marginEnd = horizontalMarginPx
            }
            meta.layoutParams = params
        }
    }

    private fun applySliderWrapperHorizontalConstraints(anchorId: Int) {
        // Same as the meta block, without margins.
        binding?.bottomSliderLayout?.let { slider ->
            val params = (slider.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = 0
                startToStart = anchorId
                endToEnd = anchorId
            }
            slider.layoutParams = params
        }
    }

    private fun applyVideoWrapperHorizontalMargin(horizontalMarginFraction: Float) {
        val vw = binding?.videoWrapper ?: return
        // A fraction of the full display width: 0.3 on a 2000 px display gives 600 px on each
        // side, and 0 clears the margins.
        val marginPx = if (horizontalMarginFraction > 0f) {
            (vw.resources.displayMetrics.widthPixels * horizontalMarginFraction).toInt()
        } else {
            0
        }
        (vw.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = marginPx
            rightMargin = marginPx
            marginStart = marginPx
            marginEnd = marginPx
        }?.also { vw.layoutParams = it }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        // Re-lays out the page after a rotation handled without recreation. It then shows or hides
        // each overlay by orientation, tablet layout and play state.
        super.onConfigurationChanged(newConfig)
        // Open folding devices are treated like portrait
        val isPortrait = newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT || isOpenFoldingDevice(requireContext())
        adjustDimensionsIfNecessary()
        
        // Update bottom slider background based on orientation
        updateBottomSliderBackground(isLandscape = !isPortrait)

        // Phones in landscape hide the metadata, overflow, description and more label while
        // keeping their space, and drop the up-next tag.
        if (!isPortrait && !Configuration.isTabletLayout(requireContext())) {
            binding?.videoMetadata?.visibility = View.INVISIBLE
            binding?.videoOverflowMenu?.visibility = View.INVISIBLE
            binding?.videoDescription?.visibility = View.INVISIBLE
            binding?.videoDescriptionMore?.visibility = View.INVISIBLE

            binding?.homeVideoPlayerUpNextTag?.visibility = View.GONE
        } else {
            // Otherwise the views are restored at once, and the title text, less marker and
            // more-label check are reapplied.
            restoreView(binding?.videoMetadata)
            binding?.videoOverflowMenu?.let {
                // The overflow menu comes back only when it has options.
                if (it.hasOverflowOptions()) restoreView(binding?.videoOverflowMenu)
            }
            restoreView(binding?.videoDescription)
            binding?.videoDescription?.setTextOrGone(viewModel?.swipeableVideo?.getVideoTitle())
            
            // Apply the expanded-description affordance to the title
            applyDescriptionExpandedAffordance(viewModel?.swipeableVideo?.getVideoTitle())
            
            updateDescriptionMoreVisibility()

            // The up-next tag comes back only while an ad plays.
            if (binding?.videoView?.isAdPlaying() == true) {
                binding?.homeVideoPlayerUpNextTag?.visibility = View.VISIBLE
            }
        }

        // In portrait, the meta block, slider and toolbar always show and the play icon shows only
        // when paused. The jump buttons and the landscape duration stay hidden.
        if (isPortrait) {
            restoreView(binding?.metaWrapper)
            restoreView(binding?.bottomSliderLayout)
            restoreView(getToolbar())
            if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PLAYING) {
                hideView(binding?.playIcon)
            } else {
                restoreView(binding?.playIcon)
            }
            hideView(binding?.jumpForwardIcon)
            hideView(binding?.jumpBackIcon)
            binding?.homeVideoPlayerLandscapeDuration?.visibility = View.GONE
            if (canShowShareButton()) {
                restoreView(binding?.shareButton)
            }
        } else {
            // Landscape while paused gets the same overlay as showControls, applied instantly.
            if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
                restoreView(binding?.jumpBackIcon)
                restoreView(binding?.jumpForwardIcon)
                restoreView(binding?.metaWrapper)
                restoreView(binding?.bottomSliderLayout)
                val isTablet = Configuration.isTabletLayout(requireContext())
                // Phones show the separate landscape duration; tablets hide it.
                if (!isTablet) {
                    restoreView(binding?.homeVideoPlayerLandscapeDuration)
                } else {
                    binding?.homeVideoPlayerLandscapeDuration?.visibility = View.GONE
                }
                val canShowShare = canShowShareButtonInLandscape()
                if (canShowShare) {
                    restoreView(binding?.shareButton)
                } else {
                    hideView(binding?.shareButton)
                }
                // Only the resumed page changes the activity's toolbar.
                if (isResumed) restoreView(getToolbar())
            } else {
                // Landscape while playing hides every overlay instantly.
                hideView(binding?.metaWrapper)
                hideView(binding?.bottomSliderLayout)
                hideView(binding?.homeVideoPlayerLandscapeDuration)
                hideView(binding?.jumpBackIcon)
                hideView(binding?.jumpForwardIcon)
                hideView(binding?.playIcon)
                hideView(binding?.videoOverflowMenu)
                hideView(binding?.shareButton)
                if (isResumed) hideView(getToolbar())
            }
        }

        // Apply padding to metaWrapper based on orientation
        binding?.metaWrapper?.let { metaWrapper ->
            val isTablet = Configuration.isTabletLayout(requireContext())
            // Phones in landscape add spacing_50 of bottom padding to the meta block; every other
            // case resets it to 0.
            val shouldApplyPadding = !isPortrait && !isTablet
            if (shouldApplyPadding) {
                val spacing50 = metaWrapper.context.resources.getDimensionPixelSize(com.cysario.sclib.R.dimen.spacing_50)
                metaWrapper.setPaddingRelative(
                    metaWrapper.paddingStart,
                    metaWrapper.paddingTop,
                    metaWrapper.paddingEnd,
                    spacing50
                )
            } else {
                metaWrapper.setPaddingRelative(
                    metaWrapper.paddingStart,
                    metaWrapper.paddingTop,
                    metaWrapper.paddingEnd,
                    0
                )
            }

            // Landscape tablets show a bottom gradient behind the metadata of portrait videos
            val isPortraitVideo = viewModel?.swipeableVideo?.video?.isPortrait == true
            // A tablet in landscape showing a portrait video gets the gradient; any other
            // combination gets no background.
            val useBottomGradient = isTablet && !isPortrait && isPortraitVideo
            if (useBottomGradient) {
                metaWrapper.setBackgroundResource(com.cysario.sclib.R.drawable.home_player_bottom_gradient)
            } else {
                metaWrapper.background = null
            }
        }
    }

    /**
     * Created lazily and cached in stateListener, so repeated setUpAndStartVideo calls register
     * the same object, and every callback reads the current fields.
     */
    private fun getStateListener(): SportsVideoView.StateListener =
        stateListener ?: object : SportsVideoView.StateListener {
            override fun onContentStarted() {
                // Content start ends any preroll lock.
                ensureControlsEnabled()
                updateSliderColor(isAdPlaying = false)
                // If the ad layout was applied, it reset lastAppliedDimensionCase to 0, so this
                // call restores the content layout.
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
                // Pauses through togglePlayPause, so the status, shared paused flag and controls
                // follow; nothing happens if the page is already paused.
                if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PLAYING) {
                    binding?.let { vb ->
                        togglePlayPause(vb)
                    }
                }
            }

            // True at ad start locks the controls, switches to 16:9 and shows the up-next tag.
            // False at ad end unlocks them and resets the slider, so content progress starts from
            // 0.
            override fun onVideoAdStateChanged(isAdPlaying: Boolean) {
                updateSliderColor(isAdPlaying)
                if (isAdPlaying) {
                    // Runs for every ad, not only the first, but lockControlsForPreroll still
                    // requires the page to be resumed.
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
                // The thumbnail is hidden once buffering ends.
                if (!isBuffering) {
                    binding?.thumbnail?.visibility = View.GONE
                }
            }

            override fun onAdTimeUpdated(adLengthInMilli: Long, adCurrentTimeInMilli: Long, formattedTimeRemaining: String?) {
                // During ads the slider shows ad progress in ad time.
                updateSlider(adCurrentTimeInMilli, adLengthInMilli)
            }

            override fun onContentProgress(currentPositionMs: Int, durationMs: Long) {
                // Content progress feeds both the tracker's threshold and the slider.
                verticalVerticalVideoVideoSwipeSkipTracker?.onProgress(currentPositionMs)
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

            // Builds the tracker context: a copy of the tracking context data, plus
            // videoOrientation for portrait videos and the loop count as a string, using 0 when
            // the count is absent.
            override fun getTrackingContextMap(config: IPlayVideoConfig): Map<String, Any?>? {
                val contextData = viewModel?.omnitureData?.getContextData() ?: OmnitureData.newInstance().contextData
                // Copied into a new map, so these additions leave the source map untouched.
                val map: MutableMap<String, String> = HashMap(contextData)

// check if video is portrait
                if (viewModel?.swipeableVideo?.video?.isPortrait == true) {
                    map["videoOrientation"] = "portrait"
                }

                viewModel?.swipeableVideo?.video?.id?.let { videoId ->
                    val loopCount = videoPlayerActivityViewModel?.getLoopCount(videoId) ?: 0
                    map["loopCount"] = loopCount.toString()
                }

                return TrackingUtils.loadTrackers(config, map)
            }

            // Lists the views drawn over the player during ads, together with the player's own
            // obstruction list; without a binding, only the player's list is returned.
            override fun getObstructions(view: SportsVideoView?): List<View?> {
                val adObscuringViews = view?.getCoreAdObstructionList()?.filterNotNull()?.toMutableList() ?: mutableListOf()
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

            // On completion the slider is reset, the tracker marks a loop, and the activity view
            // model counts the loop and the play-through; then playback starts again. startVideo
            // is called directly, which keeps the listener and, because hasUserStartedPlayback is
            // set, allows no preroll.
            override fun onPlaybackComplete() {
                resetSeekBar()
                verticalVerticalVideoVideoSwipeSkipTracker?.onVideoLooped()
                videoPlayerActivityViewModel?.let { activityVm ->
                    viewModel?.swipeableVideo?.video?.id?.let { videoId ->
                        activityVm.incrementLoopCount(videoId)
                        activityVm.updatePlayThroughFlag()
                    }
                }
                viewModel?.swipeableVideo?.video?.let { startVideo(it) }
            }

            // Resets the slider and logs the message.
            override fun onError(errorMsg: String?) {
                // Reset seek bar on playback error
                resetSeekBar()
                Diagnostics.e(TAG, "Video error: $errorMsg")
            }

            // Portrait videos draw their captions in the portrait subtitle view and return true.
            // For other videos that view is cleared and false is returned.
            override fun onHandleCaptionCue(cue: CueGroup?): Boolean {
                val isPortrait = viewModel?.swipeableVideo?.video?.isPortrait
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
        // Once this page's view model has started playback, later restarts never show the
        // thumbnail again.
        if (hasUserStarted) {
            hideThumbnail()
            return
        }

        // A null URL clears the image. A URL makes the view visible and loads it with Glide.
        val url = video.videoThumbnailUrl
        binding?.thumbnail?.let {
            url?.also { u ->
                it.visibility = View.VISIBLE
                GlideWrapper.loadWith(it.context, u).into(it)
            } ?: run {
                it.setImageDrawable(null)
            }
        } ?: hideThumbnail()
    }

    private fun hideThumbnail() {
        binding?.thumbnail?.visibility = View.GONE
    }

    private fun setupSlider() {
        binding?.apply {
            homePlayerVideoSlider?.apply {

                // Load custom dimension values from resources
                activeThumbRadius = requireContext().resources.getDimensionPixelSize(R.dimen.home_video_player_scrubbing_slider_thumb_radius)
                activeHaloRadius = requireContext().resources.getDimensionPixelSize(R.dimen.home_video_player_scrubbing_slider_halo_radius)
                setThumbRadius(0)
                setHaloRadius(0)

                // Only user drags update the time label; value changes made by updateSlider are
                // ignored.
                addOnChangeListener { _, value, fromUser ->
                    if (!fromUser) return@addOnChangeListener

                    val duration = binding?.videoView?.duration?.toLong() ?: 0L
                    val safeDuration = duration.coerceAtLeast(0L)
                    // The slider value maps linearly to time: with valueTo 100, a value of 25 and
                    // a duration of 120000 ms give 30000 ms, shown as "00:30 / 02:00".
                    val seekTimeMs = ((value / valueTo) * safeDuration).toLong().coerceIn(0L, safeDuration)
                    updateSliderLabel(seekTimeMs, safeDuration)
                    positionSliderLabel()
                }

                addOnSliderTouchListener(
                    object : Slider.OnSliderTouchListener {
                        // Starting a drag freezes progress updates, enlarges the thumb, fades out
                        // the text overlays and shows the time label.
                        override fun onStartTrackingTouch(slider: Slider) {
                            isUserSeeking = true

                            slider.setThumbRadius(activeThumbRadius)
                            slider.setHaloRadius(activeHaloRadius)

                            fadeOutView(binding?.videoMetadata)
                            fadeOutView(binding?.videoOverflowMenu)
                            fadeOutView(binding?.videoDescription)
                            fadeOutView(binding?.shareButton)
                            fadeOutView(binding?.verticalSubtitles)

                            val duration = binding?.videoView?.duration?.toLong() ?: 0L
                            val safeDuration = duration.coerceAtLeast(0L)
                            val seekTimeMs = ((slider.value / slider.valueTo) * safeDuration).toLong().coerceIn(0L, safeDuration)

                            showSliderLabel(seekTimeMs, safeDuration)
                        }

                        // The seek happens only on release; a duration of 0 or less seeks nowhere.
                        override fun onStopTrackingTouch(slider: Slider) {
                            // Check if videoView exists and has a valid duration
                            val videoView = binding?.videoView
                            val totalDuration = videoView?.duration ?: 0
                            if (totalDuration > 0) {
                                // A value of 50 out of a valueTo of 100, with a duration of 90000,
                                // seeks to 45000 ms.
                                val targetPosition = ((slider.value / slider.valueTo) * totalDuration)
                                    .toInt()
                                    .coerceIn(0, totalDuration)
                                binding?.videoView?.seekTo(targetPosition)
                            }

                            isUserSeeking = false

                            slider.setThumbRadius(0)
                            slider.setHaloRadius(0)

                            hideSliderLabel()

                            // Restore visibility of controls based on current state
                            binding?.let { vb ->
                                if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
                                    // A seek made while paused switches the recorded status to
                                    // PLAYING and clears the shared paused flag, so updateSlider
                                    // stops re-pausing the player.
                                    currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
                                    videoPlayerActivityViewModel?.setPlayerPaused(false)
                                    hideControls(vb)  // Hide controls/metadata when unpausing
                                }

                                // Only show metadata/overflow/share if it should be shown based on current state
                                if (shouldShowMetadata()) {
                                    // Always show metadata section if it should be shown
                                    fadeInView(binding?.videoMetadata)
                                    // The overflow menu fades back only when it has options.
                                    if (binding?.videoOverflowMenu?.hasOverflowOptions() == true) {
                                        fadeInView(binding?.videoOverflowMenu)
                                    }

                                    // Show description and share button if we have video data
                                    val videoData = viewModel?.swipeableVideo?.getVideoTitle()
                                    if (videoData != null) {
                                        fadeInView(binding?.videoDescription)

                                        // The share button returns only in portrait and only for
                                        // non-external videos.
                                        if (isDevicePortrait() && canShowShareButton()) {
                                            fadeInView(binding?.shareButton)
                                        }
                                    }

                                    fadeInView(binding?.verticalSubtitles)
                                }
                            }
                        }
                    },
                )
            }
        }
    }

    private fun updateSlider(
        positionMs: Long,
        durationMs: Long,
    ) {
        binding?.apply {
            // Moves the slider to match player progress and refreshes the landscape duration text
            // on phones.
            val slider = homePlayerVideoSlider ?: return

            // User drags take priority over player progress.
            if (isUserSeeking) return

            // An unknown or zero duration resets the slider to 0 instead of dividing by zero.
            if (durationMs <= 0L) {
                slider.value = 0f
                return
            }

            // Fraction of the duration scaled to the slider's range and clamped: 45000 of 90000 ms
            // with valueTo 100 gives 50.
            val newSliderValue =
                ((positionMs.toFloat() / durationMs) * slider.valueTo)
                    .coerceIn(slider.valueFrom, slider.valueTo)

            slider.value = newSliderValue

            // Phones in landscape also show the position and the duration as text.
            if (!Configuration.isTabletLayout(requireContext()) && !Configuration.isPortrait(requireContext())) {
                val showHours = TimeUnit.HOURS.convert(durationMs, TimeUnit.MILLISECONDS) >= 1
                binding?.homeVideoPlayerLandscapeDuration?.text =
                    formatTime(positionMs, showHours) + " / " + formatTime(durationMs, showHours)
            }

            // While the status is PAUSED, every progress update issues pause again, which keeps
            // the player paused.
            if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
                binding?.videoView?.pause()
            }
        }
    }

    private fun resetSeekBar() {
        binding?.homePlayerVideoSlider?.apply {
            // Back to the start of the track, used at ad end, on completion and on errors.
            value = 0f
        }
    }

    private fun showSliderLabel(
        positionMs: Long,
        durationMs: Long,
    ) {
        // Fills and positions the label before making it visible, so it does not flash at a stale
        // place.
        binding?.videoSliderLabel?.let { label ->
            updateSliderLabel(positionMs, durationMs)

            positionSliderLabel()
            label.visibility = View.VISIBLE
        }
    }

    private fun hideSliderLabel() {
        binding?.videoSliderLabel?.visibility = View.INVISIBLE
    }

    private fun updateSliderLabel(
        positionMs: Long,
        durationMs: Long,
    ) {
        // Both values share one format, chosen from the duration. 3599999 ms truncates to 0 hours
        // and gives MM:SS, while 3600000 ms gives HH:MM:SS.
        val showHours = TimeUnit.HOURS.convert(durationMs, TimeUnit.MILLISECONDS) >= 1

        val positionText = formatTime(positionMs, showHours)
        val durationText = formatTime(durationMs, showHours)
        val formattedText = "$positionText / $durationText"

        binding?.videoSliderLabel?.apply { text = formattedText }

        // Set text for landscape duration text view
        if (!Configuration.isTabletLayout(requireContext())) {
            // On phones the landscape duration view mirrors the label.
            binding?.homeVideoPlayerLandscapeDuration?.text = formattedText
        }
    }

    private fun updateSliderColor(isAdPlaying: Boolean) {
        // Ads and content use different track colors; the ad state and content start callbacks
        // switch between them.
        context?.let { ctx ->
            val sliderTrackColor =
                ContextCompat.getColor(
                    ctx,
                    if (isAdPlaying) R.color.graphic_info_dark else R.color.primary_surface_light,
                )

            binding?.homePlayerVideoSlider?.apply {
                trackActiveTintList = ColorStateList.valueOf(sliderTrackColor)
            }
        }
    }

    /**
     * Formats time in milliseconds to HH:MM:SS or MM:SS string.
     */
    private fun formatTime(
        timeMs: Long,
        showHours: Boolean,
    ): String {
        // Truncates to whole seconds: 3725000 ms gives 3725 s, shown as 01:02:05 with hours or
        // 02:05 without, since minutes wrap at 60.
        val totalSeconds = (timeMs / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        return if (showHours) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            // Use just "%02d:%02d" for MM:SS
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    private fun positionSliderLabel() {
        binding?.let { binding ->
            binding.homePlayerVideoSlider?.let { slider ->
                binding.bottomSliderLayout?.let { bottomSliderLayout ->
                    binding.videoSliderLabel?.let { label ->
                        if (slider.width == 0 || label.width == 0 || label.height == 0) return

                        // Nothing is placed before the views are measured or when the range is
                        // empty.
                        val range = slider.valueTo - slider.valueFrom
                        if (range <= 0f) return

                        val sliderValue = slider.value
                        // Fraction of the track covered by the thumb; a value of 30 in 0..100
                        // gives 0.3.
                        val trackFraction = (sliderValue - slider.valueFrom) / range

                        val sliderStartX = slider.left.toFloat()
                        val sliderEndX = slider.right.toFloat()
                        // Thumb center in the slider parent's coordinates: left 40, right 1040 and
                        // a fraction of 0.3 give 340.
                        val thumbCenterX = sliderStartX + (sliderEndX - sliderStartX) * trackFraction

                        val labelTargetAbsoluteCenterX = bottomSliderLayout.x + thumbCenterX
                        // The label is centered on the thumb, so a 200 px wide label starts 100 px
                        // left of the thumb center.
                        val labelTargetAbsoluteStartX = labelTargetAbsoluteCenterX - label.width / 2f

                        val maxHorizontalInset = requireContext().resources.getDimension(R.dimen.home_video_player_scrubbing_slider_max_inset)
                        val layoutAbsoluteStartXBound = bottomSliderLayout.x + maxHorizontalInset
                        val layoutAbsoluteEndXBound = bottomSliderLayout.x + bottomSliderLayout.width - label.width - maxHorizontalInset

                        // Clamped so the label stays inside the layout, at least the maximum inset
                        // away from either edge.
                        val clampedAbsoluteX =
                            labelTargetAbsoluteStartX.coerceIn(
                                layoutAbsoluteStartXBound,
                                layoutAbsoluteEndXBound,
                            )

                        label.x = clampedAbsoluteX
                        // Placed directly above the slider layout.
                        label.y = bottomSliderLayout.y - label.height
                    }
                }
            }
        }
    }

    private fun setupVideoControls() {
        binding?.apply {
            val vb = this
            // Center controls on click for both portrait and landscape
            root.setOnClickListener {
                // A tap anywhere on the page toggles play and pause in either orientation.
                togglePlayPause(vb)
            }
            jumpBackIcon.setOnClickListener {
                // The jump buttons seek 15 seconds back or forward.
                seekVideo(vb, -15000)
            }
            jumpForwardIcon.setOnClickListener {
                seekVideo(vb, 15000)
            }
        }
    }

    /**
     * This page's player as the activity view model's play/pause and repeat requests reach it.
     */
    private fun videoPlayer() = PagePlayer()

    /**
     * Routes the activity's play/pause and repeat events to this page. A new one is made for each
     * event, and it holds no state of its own.
     */
    private inner class PagePlayer {
        fun handlePlayPauseEvent(play: Boolean) {
            // Toggles only when the requested state differs: play = true while PAUSED toggles,
            // while play = true during PLAYING does nothing.
            val vb = binding ?: return
            // Only a request that differs from the current state toggles the player.
            if (play != (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PLAYING)) {
                togglePlayPause(vb)
            }
        }

        fun handleRepeatVideoEvent(event: Unit) {
            // A repeat rebuilds and restarts the video through setUpAndStartVideo; the event
            // carries no data.
            viewModel?.swipeableVideo?.let {
                setUpAndStartVideo(it.video)
            }
        }
    }

    private fun togglePlayPause(vb: FragmentHomeVideoPlayerVideoBinding) {
        // Flips the player and the status, copies the result into the shared paused flag that
        // other pages and onResume read, and fades the controls in or out.
        if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PLAYING) {
            vb.videoView.pause()
            currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PAUSED
            videoPlayerActivityViewModel?.setPlayerPaused(true)
            // Fade in bottom controls
            showControls(vb)
        } else {
            vb.videoView.start()
            currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
            videoPlayerActivityViewModel?.setPlayerPaused(false)
            // Fade out bottom controls
            hideControls(vb)
        }
    }

    /**
     * Portrait shows only the play icon. Landscape adds the jumps, meta block, slider, phone
     * duration, overflow menu where metadata shows, share button on tablets, and the toolbar.
     */
    private fun showControls(vb: FragmentHomeVideoPlayerVideoBinding) {
        // Show play icon
        fadeInView(vb.playIcon)
        // Only show the remaining controls in landscape mode
        if (!isDevicePortrait()) {
            // Fade in left/right jump controls
            fadeInView(vb.jumpBackIcon)
            fadeInView(vb.jumpForwardIcon)
            // Fade in ONLY bottom controls metadata in landscape mode
            fadeInView(vb.metaWrapper)

            fadeInView(vb.bottomSliderLayout)

            if (!Configuration.isTabletLayout(requireContext())) {
                fadeInView(vb.homeVideoPlayerLandscapeDuration)
            } else {
                vb.homeVideoPlayerLandscapeDuration.visibility = View.GONE
            }

            if (shouldShowMetadata() && vb.videoOverflowMenu.hasOverflowOptions()) {
                fadeInView(vb.videoOverflowMenu)
            }

            if (canShowShareButtonInLandscape()) {
                fadeInView(vb.shareButton)
            }

            fadeInView(getToolbar())
        }
    }

    /**
     * Counterpart of showControls; in landscape it fades out the same views without checking
     * conditions.
     */
    private fun hideControls(vb: FragmentHomeVideoPlayerVideoBinding) {
        // Hide play icon
        fadeOutView(vb.playIcon)
        // The remaining controls are only shown in landscape mode
        if (!isDevicePortrait()) {
            // Fade out left/right jump controls
            fadeOutView(vb.jumpBackIcon)
            fadeOutView(vb.jumpForwardIcon)

            // Fade out bottom controls metadata in landscape mode
            fadeOutView(vb.metaWrapper)
            fadeOutView(vb.bottomSliderLayout)
            fadeOutView(vb.homeVideoPlayerLandscapeDuration)

            // Still fade out overflow and share button
            fadeOutView(vb.videoOverflowMenu)
            fadeOutView(vb.shareButton)

            fadeOutView(getToolbar())
        }
    }

    /**
     * Null when the host is another activity, so the fade helpers skip it.
     */
    private fun getToolbar(): Toolbar? {
        // If activity is HomeVideoPlayerActivity, get toolbar
        return (activity as? HomeVideoPlayerActivity)?.getToolbar()
    }

    /**
     * Seek the video by a given offset in milliseconds.
     */
    private fun seekVideo(
        vb: FragmentHomeVideoPlayerVideoBinding,
        offsetMs: Int,
    ) {
        val currentPosition = vb.videoView.currentPosition.toLong()
        val duration = vb.videoView.duration.toLong()

        // Nothing happens before the duration is known.
        if (duration <= 0) return // Video not ready or duration unknown

        // Clamped to the video: at 8000 ms a jump of -15000 lands on 0, and at 110000 of 120000 ms
        // a jump of +15000 lands on 120000.
        val newPosition = (currentPosition + offsetMs).coerceIn(0, duration)
        vb.videoView.seekTo(newPosition.toInt())

        // Seeking while paused switches the recorded status to PLAYING and fades the controls, as
        // a slider seek does.
        if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
            currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
            videoPlayerActivityViewModel?.setPlayerPaused(false)
            // Fade out bottom controls
            hideControls(vb)
        }

        // update slider immediately
        updateSlider(newPosition, duration)
    }

    private fun setupCasting(remoteButton: RemoteButton) {
        // The binding is captured when the menu is created, and the click handler reads its video
        // position later.
        val localBinding = binding ?: return
        CastUtils.setupCasting()
        remoteButton.setOnClickListener {
            // When already connected, the plain click runs; otherwise the click carries the player
            // extras and the current position.
            if (CastUtils.isConnected) {
                remoteButton.click()
            } else {
                remoteButton.click(
                    viewModel?.getVideoPlayerExtras(),
                    localBinding.videoView.currentPosition.toLong()
                )
            }
        }
    }

    /**
     * Skips views that are already hidden or transparent, so repeated calls do not restart the
     * fade; the end action hides the view once alpha reaches 0.
     */
    private fun fadeOutView(view: View?) {
        if (view?.visibility != View.VISIBLE || view.alpha == 0f) return
        view.animate()?.apply {
            alpha(0f)
            ?.setDuration(FADE_DURATION)
            ?.withEndAction {
                view.visibility = View.INVISIBLE
            }
            ?.start()
        }
    }

    /**
     * A hidden view starts from alpha 0; a view that is already visible fades from its current
     * alpha.
     */
    private fun fadeInView(view: View?) {
        view?.apply {
            if (visibility != View.VISIBLE) {
                alpha = 0f
                visibility = View.VISIBLE
            }
            animate()
                .alpha(1f)
                .setDuration(FADE_DURATION)
                .withEndAction(null)
                .start()
        }
    }

    /**
     * Instant version of fadeInView: it cancels any running fade, and ViewPropertyAnimator skips
     * end actions on cancel, so a pending fade-out can no longer hide the view. A 0 ms animation
     * then sets alpha to 1.
     */
    private fun restoreView(view: View?) {
        view?.apply {
            animate().cancel()
            if (visibility != View.VISIBLE) {
                alpha = 0f
                visibility = View.VISIBLE
            }
            animate()
                .alpha(1f)
                .setDuration(0)
                .withEndAction(null)
                .start()
        }
    }

    /**
     * Instant hide that also cancels any running fade, so a fade-in cannot bring the view back
     * afterward.
     */
    private fun hideView(view: View?) {
        view?.apply {
            animate().cancel()
            alpha = 0f
            visibility = View.INVISIBLE
        }
    }

    /**
     * Handles overflow menu actions for this video's related team or league; each action is
     * tracked before favorites or alerts change.
     */
    private fun getOnContentOverflowMenuClickedListener() = object : OnContentOverflowMenuClickedListener {

        override fun onTeamUnfollowed(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
            val favoritesManager = FavoritesManager.getInstance()
            // Unfollowing acts only when the team is a favorite; the view model is notified either
            // way.
            if (favoritesManager.isTeamFavorite(dbTeam.cbsId)) {
                moduleLocation?.let {
                    trackPersonalizationFollowUnfollow(
                        omniture(),
                        it,
                        dbTeam.cbsId,
                        dbTeam.fullName,
                        dbTeam.league,
                        "unfollow"
                    )
                }
                favoritesManager.removeTeamFavorite(
                    dbTeam.cbsId,
                    RemoveFavoritesActionProvider(
                        dbTeam.cbsId,
                        dbTeam.fullName,
                        dbTeam.league,
                        true,
                        omniture()
                    )
                )
            }
            viewModel?.setMetaDataUpdated(true)
        }

        override fun toggleOnSystemNotifications() {
            checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
        }

        override fun toggleOnNotificationsForTeam(
            relatedTeam: RelatedTeam,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        ) {
            // Tracks the action, enables every alert returned for the team across its leagues and
            // saves each one, then may prompt for system notifications.
            trackAlertsToggled(
                omniture(),
                true,
                homeTrackingModuleLocation,
                relatedTeam.dbTeam.leagueInt,
                relatedTeam.dbTeam.mediumName,
                relatedTeam.dbTeam.cbsId
            )
            val alerts = AlertsManager.getAlertsForTeamId(
                relatedTeam.dbTeam.cbsId,
                relatedTeam.dbTeam.leagueInt,
                true,
                relatedTeam.teamAllLeagueInts
            )
            alerts.forEach {
                AlertsManager.setAlertForId(it)
            }
            checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
        }

        override fun toggleOffNotificationsForTeam(
            relatedTeam: RelatedTeam,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        ) {
            trackAlertsToggled(
                omniture(),
                false,
                homeTrackingModuleLocation,
                relatedTeam.dbTeam.leagueInt,
                relatedTeam.dbTeam.mediumName,
                relatedTeam.dbTeam.cbsId
            )
            val alerts = AlertsManager.getAlertsForTeamId(
                relatedTeam.dbTeam.cbsId,
                relatedTeam.dbTeam.leagueInt,
                false,
                relatedTeam.teamAllLeagueInts
            )
            alerts.forEach {
                // Alerts are disabled explicitly before saving; the enable path saves them as
                // returned.
                it.isEnabled = false
                AlertsManager.setAlertForId(it)
            }
        }

        override fun toggleOnNotificationsForLeague(
            relatedLeague: RelatedLeague,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        ) {
            // An unknown league int falls back to SPORT_UNKNOWN for tracking; the alert switch
            // itself is keyed by arena id.
            trackAlertsToggled(
                omniture(),
                true,
                homeTrackingModuleLocation,
                relatedLeague.leagueInt?.toInt() ?: Constants.SPORT_UNKNOWN,
                null,
                null
            )
            AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, true)
            checkIfShouldPromptUserToEnableNotificationsForOverflow(requireActivity())
        }

        override fun toggleOffNotificationsForLeague(
            relatedLeague: RelatedLeague,
            homeTrackingModuleLocation: HomeTrackingModuleLocation
        )  {
            trackAlertsToggled(
                omniture(),
                false,
                homeTrackingModuleLocation,
                relatedLeague.leagueInt?.toInt() ?: Constants.SPORT_UNKNOWN,
                null,
                null
            )
            AlertsManager.setLeagueNewsEnabledForArenaId(relatedLeague.arenaId, false)
        }

        override fun onShowMeMoreClicked(
            infoModel: HomeFeedContentInfoModel?,
            homeTrackingModuleLocation: HomeTrackingModuleLocation,
            team: Team?
        ) = Unit // No-op

        override fun onShowMeLessClicked(
            infoModel: HomeFeedContentInfoModel?,
            homeTrackingModuleLocation: HomeTrackingModuleLocation,
            team: Team?
        ) = Unit // No-op
    }

    /**
     * Navigation and follow actions from the metadata row; a click is tracked only when a module
     * location is given.
     */
    private fun getOnContentMetaDataClickedListener() = object : OnContentMetaDataClickedListener {
        override fun onArenaClicked(
            arenaId: String,
            metaTitle: String,
            moduleLocation: HomeTrackingModuleLocation?
        ) {
            moduleLocation?.let {
                trackMetaDataClicked(omniture(), metaTitle, it)
            }
            navigateToArenaNews(arenaId)
        }

        override fun onTeamClicked(
            teamId: String,
            leagueInt: Int,
            metaTitle: String,
            moduleLocation: HomeTrackingModuleLocation?
        ) {
            moduleLocation?.let {
                trackMetaDataClicked(omniture(), metaTitle, it)
            }
            // Opens the team page on its news tab; nothing happens without a context.
            context?.let { context ->
                TeamActivity.launchActivity(
                    context,
                    teamId,
                    Constants.leagueDescFromId(leagueInt),
                    null,
                    context.getString(R.string.team_tab_news)
                )
            }
        }

        override fun onFollowTeamCtaClicked(dbTeam: Team, moduleLocation: HomeTrackingModuleLocation?) {
            // The follow button toggles. A favorite is unfollowed; otherwise the team is followed
            // and the user may be prompted for notifications. Both branches set isUpdated, so the
            // view model is always told.
            var isUpdated = false
            val favoritesManager = FavoritesManager.getInstance()
            when (favoritesManager.isTeamFavorite(dbTeam.cbsId)) {
                true -> {
                    moduleLocation?.let {
                        trackPersonalizationFollowUnfollow(
                            omniture(),
                            it,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            "unfollow"
                        )
                    }
                    favoritesManager.removeTeamFavorite(
                        dbTeam.cbsId,
                        RemoveFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            viewModel?.omnitureData
                        )
                    )
                    isUpdated = true
                }
                false -> {
                    moduleLocation?.let {
                        trackPersonalizationFollowUnfollow(
                            omniture(),
                            it,
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            "follow"
                        )
                    }
                    favoritesManager.addTeamFavorite(
                        dbTeam.cbsId,
                        AddFavoritesActionProvider(
                            dbTeam.cbsId,
                            dbTeam.fullName,
                            dbTeam.league,
                            true,
                            viewModel?.omnitureData
                        )
                    )
                    checkIfShouldPromptUserToEnableNotificationsForTeamFollow(requireActivity())
                    isUpdated = true
                }
            }
            viewModel?.setMetaDataUpdated(isUpdated)
        }
    }

    private fun navigateToArenaNews(arenaId: String) {
        // Opens the league's news section only when a context exists, the league lookup succeeds
        // and a navigation spec can be built.
        SafeLet.safeLet(context, NavigationManager.getLeagueById(arenaId)) { context, arena ->
            NavigationSpec2.build(arena.id, "news")?.let {
                ArenaActivity.launchActivity(context, it)
            }
        }
    }

    private fun applySystemBarInsets(
        view: View?,
        applyBottom: Boolean = true,
        applyBaseMargin: Boolean = true,
        extraBottomMargin: Int = 0,
    ) {
        // Sets insets-driven margins on the view, and does nothing for a null view.
        val targetView = view ?: return
        val baseMargin = targetView.resources.getDimensionPixelSize(R.dimen.spacing_100)

        // Margins are recomputed from scratch on each dispatch, so repeated dispatches do not pile
        // up. With a 48 px right bar and a base of 16 px, the left margin becomes 16 and the right
        // 64.
        ViewCompat.setOnApplyWindowInsetsListener(targetView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = if (applyBaseMargin) systemBars.left + baseMargin else systemBars.left
            lp.rightMargin = if (applyBaseMargin) baseMargin + systemBars.right else systemBars.right
            if (applyBottom) {
                lp.bottomMargin = systemBars.bottom + extraBottomMargin
            }
            v.layoutParams = lp
            // Insets are returned unconsumed, so other views still receive them.
            insets
        }
        // Requests a dispatch now instead of waiting for the next one.
        ViewCompat.requestApplyInsets(targetView)
    }

    private fun updateGradients(showGradients: Boolean) {
        // Shows or removes the top and bottom gradients together.
        binding?.videoTopGradient?.setVisibleOrGone(showGradients)
        binding?.videoBottomGradient?.setVisibleOrGone(showGradients)
    }

    /**
     * Open folding devices count as portrait throughout this fragment.
     */
    private fun isDevicePortrait(): Boolean = Configuration.isPortrait(requireContext()) || isOpenFoldingDevice(requireContext())

    private fun isDeviceLandscape(): Boolean = !isDevicePortrait()

    /**
     * Only landscape videos on phones in landscape get the slider background; every other case
     * gets none.
     */
    private fun updateBottomSliderBackground(isLandscape: Boolean) {
        binding?.bottomSliderLayout?.let { bottomSliderLayout ->
            bottomSliderLayout.background = if (isLandscape && !Configuration.isTabletLayout(requireContext())) {
                // Portrait videos get no slider background
                if (viewModel?.swipeableVideo?.video?.isPortrait == true) {
                    null
                } else {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.home_video_player_slider_background
                    )
                }
            } else null
        }
    }

    /**
     * True in portrait, including open folding devices, and on any tablet.
     */
    private fun shouldShowMetadata(): Boolean =
        isDevicePortrait() ||
                Configuration.isTabletLayout(requireContext())

    /**
     * False when the view model is null, because null == false is false, and also false for
     * external videos.
     */
    private fun canShowShareButton() = viewModel?.swipeableVideo?.isExternalVideo() == false

    /**
     * In landscape, share is limited to tablets.
     */
    private fun canShowShareButtonInLandscape() = canShowShareButton() && Configuration.isTabletLayout(requireContext())

    /**
     * Whether the current video should load captions: the video must be eligible and captions must be turned on.
     */
    internal fun shouldUseCaptionsForVideo(): Boolean =
        viewModel?.isCurrentVideoEligibleForCaptions() == true &&
                videoPlayerActivityViewModel?.getVideoPlayerCaptionsFlow()?.value == true

    /**
     * Shows the game card and schedules automatic dismissal after [GAME_CARD_AUTO_DISMISS_DELAY_MS].
     * If the video content is not started yet, the game card is kept hidden and marked as pending until content starts.
     */
    private fun showGameCardThenDismiss(card: ComposeView) {
        // The card shows only once content has started: it fades in from alpha 0 if it was not
        // visible, then the 5-second dismiss timer restarts. Before content starts, the card is
        // hidden and marked pending for onContentStarted.
        if (binding?.videoView?.isContentStarted() == true) {
            pendingGameCardForContentStart = false
            gameCardDismissJob?.cancel()
            if (card.visibility != View.VISIBLE) {
                card.visibility = View.VISIBLE
                card.alpha = 0f
                // Posted to the view's message queue, so the fade starts after the visibility
                // change has been handled.
                card.post {
                    card.animate()
                        .alpha(1f)
                        .setDuration(GAME_CARD_ANIMATION_DURATION_MS)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
            gameCardDismissJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(GAME_CARD_AUTO_DISMISS_DELAY_MS.toDuration(DurationUnit.MILLISECONDS))
                dismissGameCard(card)
            }
        } else {
            pendingGameCardForContentStart = true
            card.apply {
                alpha = 0f
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hides the game card with a slide-down animation and then sets visibility to GONE.
     */
    private fun dismissGameCard(card: ComposeView) {
        // Only dismiss when this fragment is resumed
        if (!isResumed) return
        // Slides down by its own height while fading, then resets the translation and sets GONE,
        // so the next show starts from the rest position. On a fragment that is not resumed, the
        // card is left as it is.
        card.animate()
            .translationY(card.height.toFloat())
            .alpha(0f)
            .setDuration(GAME_CARD_ANIMATION_DURATION_MS)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                card.apply {
                    translationY = 0f
                    visibility = View.GONE
                }
            }
            .start()
    }

    /**
     * Opens the system share sheet with the share smartlink for the current swipeable video.
     */
    private fun handleShareClicked(swipeableVideo: SwipeablePlayerVideo) {
        // Builds the link through the view model and stops with a log line when there is none. The
        // title goes into the chooser's title, subject and body, and tracking runs after the
        // chooser is started.
        val context = context ?: return
        val viewModel = viewModel ?: return
        val shareUrl = viewModel.buildShareUrl()
        if (shareUrl == null) {
            Diagnostics.w(TAG) { "Cannot build Reels share smartlink for video ${swipeableVideo.video.id}" }
            return
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_video_title, swipeableVideo.getVideoTitle()))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_video_title, swipeableVideo.getVideoTitle()))
            putExtra(
                Intent.EXTRA_TEXT,
                context.getString(
                    R.string.share_video_body, swipeableVideo.getVideoTitle(), shareUrl,
                ),
            )
        }
        val chooser =
            Intent.createChooser(intent, context.getString(R.string.share_video_share_sheet_title))
        context.startActivity(chooser)
        viewModel.trackActionShare()
    }

    /**
     * Waits for the next layout of [binding.videoDescription] to evaluate if the "more" button should be displayed.
     */
    private fun updateDescriptionMoreVisibility() {
        // Every view must be present; otherwise the label is left as it is.
        val binding = binding ?: return
        val tvContent = binding.videoDescription ?: return
        val tvMore = binding.videoDescriptionMore ?: return

        // Without metadata, the label is hidden at once.
        if (!shouldShowMetadata()) {
            tvMore.visibility = View.INVISIBLE
        } else {
            // The text layout is only ready after the next layout pass
            tvContent.doOnNextLayout {
                // Checks the ellipsis count of the last visible line: with maxLines 1 and a long
                // title the count is above 0, so the label shows.
                val layout = tvContent.layout
                val isEllipsized = layout != null && layout.lineCount > 0 &&
                        layout.getEllipsisCount(layout.lineCount - 1) > 0
                tvMore.visibility = if (isEllipsized) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Appends a trailing "Less" when expanded (`maxLines != 1`); otherwise sets the plain text.
     */
    private fun applyDescriptionExpandedAffordance(baseText: CharSequence?) {
        val binding = binding ?: return
        val tv = binding.videoDescription ?: return
        // A collapsed description (maxLines 1) or blank text gets the plain text; otherwise the
        // marker is appended.
        if (baseText.isNullOrBlank() || tv.maxLines == 1) {
            tv.text = baseText
            return
        }
        // Two spaces and then the less string. The span covers exactly those characters, from the
        // length minus the marker length up to the length.
        val lessMarker = "  " + getString(R.string.home_video_player_description_less)
        val withSuffix = SpannableStringBuilder(baseText).append(lessMarker)
        withSuffix.setSpan(
            TextAppearanceSpan(
                requireContext(),
                R.style.TextAppearance_ArrowHead_Title3_dp
            ),
            withSuffix.length - lessMarker.length,
            withSuffix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        tv.text = withSuffix
    }

    private fun setupShareButton() {
        val binding = binding ?: return
        val button = binding.shareButton ?: return
        // Read once at setup; taps on external videos do nothing.
        val externalVideo = viewModel?.isExternalVideo() == true
        // Visible only in portrait for non-external videos; INVISIBLE keeps its space.
        button.visibility = if (isDevicePortrait() && canShowShareButton()) View.VISIBLE else View.INVISIBLE
        button.setOnClickListener {
            if (!externalVideo) {
                viewModel?.swipeableVideo?.let { handleShareClicked(it) }
            }
        }
    }
}
