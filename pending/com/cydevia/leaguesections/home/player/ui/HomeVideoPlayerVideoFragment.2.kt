package com.cydevia.leaguesections.home.player.ui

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
import androidx.lifecycle.ViewModelStoreOwner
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

class HomeVideoPlayerVideoFragment : Fragment() {

    companion object {
        private val TAG = "HomeVideoPlayerVideoFragment"
        private const val EXTRA_VIDEO = "extraVideo"
        private const val EXTRA_VIDEO_PLAYER_EXTRAS = "extraVideoPlayerExtras"

        fun newInstance(
            video: SwipeablePlayerVideo,
            videoPlayerExtras: VideoPlayerExtras?
        ): HomeVideoPlayerVideoFragment {
            val fragment = HomeVideoPlayerVideoFragment()
            val args = bundleOf(
                EXTRA_VIDEO to video,
                EXTRA_VIDEO_PLAYER_EXTRAS to videoPlayerExtras
            )
            fragment.arguments = args
            return fragment
        }
    }

    private var viewModel: HomeVideoPlayerVideoViewModel? = null
    var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null
    var binding: FragmentHomeVideoPlayerVideoBinding? = null
    private var stateListener: SportsVideoView.StateListener? = null
    private var isUserSeeking = false
    private var wasActiveVideo = false
    private var pendingGameCardAnimation = false
    private var pendingGameCardForContentStart = false
    private var gameCardDismissJob: Job? = null
    private var prerollSwipeLockJob: Job? = null
    private var gameCardShowTrigger: MutableIntState? = null
    private var verticalVerticalVideoVideoSwipeSkipTracker: VerticalVideoVideoSwipeSkipTracker? = null
    private var activeHaloRadius = 0
    private var activeThumbRadius = 0
    private var lastAppliedDimensionCase = 0

    // Last related-team follow state applied to the metadata.
    private var lastKnownRelatedTeamFollowed: Boolean? = null

    // Current playback status
    private var currentHomeVideoPlayerStatus: HomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING

    /**
     * Menu provider for the toolbar menu.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_home_video_player_video, menu)

            // Set up casting on the RemoteButton unless the video is portrait
            val menuItem = menu.findItem(R.id.home_video_player_cast)
            // Casting is set up whenever the video is not known to be portrait, so a null view
            // model or video still gets a cast button.
            if (viewModel?.swipeableVideo?.video?.isPortrait != true) {
                val remoteButton = menuItem.actionView as RemoteButton
                setupCasting(remoteButton)
            }
            // The cast item is always hidden here and again in onPrepareMenu, even after
            // setupCasting runs.
            menuItem?.isVisible = false
        }

        override fun onPrepareMenu(menu: Menu) {
            val isPreroll = videoPlayerActivityViewModel?.isPrerollPlaying ?: false

            // Casting stays hidden
            menu.findItem(R.id.home_video_player_cast)?.isVisible = false

            val captionsItem = menu.findItem(R.id.home_video_player_menu_cc)
            // Captions show only for an eligible video with no preroll playing; a null view model
            // hides them.
            captionsItem?.isVisible = viewModel?.isCurrentVideoEligibleForCaptions == true && !isPreroll
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false leaves every menu item to other handlers.
            return false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity-scoped, so all video pages in the same activity share this instance and its
        // state, such as description expansion.
        videoPlayerActivityViewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner)
            .get(HomeVideoPlayerViewModel::class.java)
        // A local copy is read once so both parcelable lookups use the same bundle.
        val arguments = arguments
        val video = arguments?.let { BundleCompat.getParcelable(arguments, EXTRA_VIDEO, SwipeablePlayerVideo::class.java) }
        // The per-video view model is created only when the video argument, the omniture data and
        // the activity view model are all non-null. Otherwise viewModel stays null and the view
        // setup below skips everything that depends on it.
        SafeLet.safeLet(video, videoPlayerActivityViewModel?.omnitureData, videoPlayerActivityViewModel) { videoToPlay: SwipeablePlayerVideo, omnitureData: OmnitureData, activityViewModel: HomeVideoPlayerViewModel ->
            val factory = HomeVideoPlayerVideoViewModel.HomeVideoPlayerVideoViewModelFactory(videoToPlay, omnitureData, activityViewModel.gameCache)
            // Scoped to this fragment, so the factory only runs when no view model exists yet;
            // later calls return the retained instance.
            viewModel = ViewModelProvider(this, factory).get(HomeVideoPlayerVideoViewModel::class.java)
            viewModel?.let {
                it.videoPlayerExtras = arguments?.let { BundleCompat.getParcelable(arguments, EXTRA_VIDEO_PLAYER_EXTRAS, VideoPlayerExtras::class.java) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentHomeVideoPlayerVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply edge-to-edge insets for slider to avoid overlapping with navigation bar
        binding?.homePlayerVideoSlider?.applyEdgeToEdgeInsetsWithMargin(bottom = true)

        // Apply edge-to-edge insets for metadata and description
        binding?.let { b ->
            applySystemBarInsets(b.videoMetadata, false)
            applySystemBarInsets(b.videoDescription, false)
        }

        adjustDimensionsIfNecessary()
        viewModel?.swipeableVideo?.video?.let { video ->
            showThumbnail(video)
        }
        viewModel?.let { vm ->
            vm.swipeableVideo?.let { swipeableVideo ->
                updateGradients(swipeableVideo.shouldShowGradients())
                binding?.let { bindings ->
                    bindings.videoMetadata.setOnContentMetaDataClickedListener(getOnContentMetaDataClickedListener())
                    bindings.videoMetadata.bind(
                        ContentMetaDataPayload.build(
                            relatedContent = swipeableVideo.relatedContent,
                            publishedDate = swipeableVideo.video.videoPublishedDate,
                            isLinear = false,
                        ),
                        getModuleLocationForVideo(swipeableVideo),
                        viewModel?.swipeableVideo?.isExternalVideo == true,
                    )

                    bindings.videoOverflowMenu.suppressShowMore()
                    bindings.videoOverflowMenu.setOnContentOverflowMenuClickedListener(
                        getOnContentOverflowMenuClickedListener(),
                    )
                    bindings.videoOverflowMenu.bind(
                        relatedContent = swipeableVideo.relatedContent,
                        info = swipeableVideo.info,
                        moduleLocation = getModuleLocationForVideo(swipeableVideo),
                        4,
                    )

                    if (shouldShowMetadata()) {
                        bindings.videoMetadata.visibility = View.VISIBLE
                    } else {
                        bindings.videoMetadata.visibility = View.GONE
                    }

                    bindings.videoDescription.setTextOrGone(swipeableVideo.videoTitle)

                    // Expansion is kept in the activity view model by video id, so a page that is
                    // recreated reopens in its previous state. It is applied before the "more"
                    // visibility check so that check sees the restored maxLines.
                    val savedExpanded = videoPlayerActivityViewModel?.isDescriptionExpanded(swipeableVideo.video.id) ?: false
                    if (savedExpanded) {
                        bindings.videoDescription.maxLines = Int.MAX_VALUE
                        applyDescriptionExpandedAffordance(swipeableVideo.videoTitle)
                    }
                    updateDescriptionMoreVisibility()

                    // Toggle the description between one line and fully expanded
                    val descriptionClickListener =
                        View.OnClickListener {
                            // This must run before maxLines changes so ChangeBounds records the
                            // starting bounds and animates to the new ones.
                            TransitionManager.beginDelayedTransition(
                                bindings.metaWrapper as ViewGroup,
                                ChangeBounds().setDuration(100),
                            )
                            // Expanded means maxLines is Int.MAX_VALUE; any other value counts as
                            // collapsed and toggles to expanded.
                            val expand = bindings.videoDescription.maxLines != Int.MAX_VALUE
                            videoPlayerActivityViewModel?.setDescriptionExpanded(swipeableVideo.video.id, expand)
                            bindings.videoDescription.maxLines =
                                if (expand) Int.MAX_VALUE else 1
                            applyDescriptionExpandedAffordance(swipeableVideo.videoTitle)
                            if (expand) {
                                // INVISIBLE rather than GONE keeps the space of the "more"
                                // affordance, so the layout does not shift while expanded.
                                bindings.videoDescriptionMore.visibility = View.INVISIBLE
                            } else {
                                updateDescriptionMoreVisibility()
                            }
                        }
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
            if (!event.isConsumed) {
                // Consuming the event stops a redelivery to a new view observer from rebinding a
                // second time.
                event.consume()
                rebindContentMetaDataAndOverflowMenu()
            }
        }
        // Observe global followed-team changes so metadata paywall status refreshes immediately.
        lastKnownRelatedTeamFollowed = relatedTeamFollowedState()
        FavoritesManager.favoriteTeamsLiveData.observe(viewLifecycleOwner) {
            // A null state is ignored and does not overwrite the last known value.
            val newFollowState = relatedTeamFollowedState() ?: return@observe
            if (newFollowState == lastKnownRelatedTeamFollowed) return@observe

            lastKnownRelatedTeamFollowed = newFollowState
            rebindContentMetaDataAndOverflowMenu()
        }

        // Observe related game LiveData from ViewModel
        viewModel?.relatedGameLiveData?.observeOnce(viewLifecycleOwner) { game ->
            val bindings = binding ?: return@observeOnce
            val gameCard = bindings.homePlayerGameCard ?: return@observeOnce

            // Content is bound first so that both the immediate and the deferred paths have a
            // filled card.
            ensureGameCardContent(gameCard, game)

            // Show the game card now if resumed, otherwise defer it
            if (isResumed) {
                showGameCardThenDismiss(gameCard)
            } else {
                // Fragment not resumed yet - mark pending
                pendingGameCardAnimation = true
                // Hide card until we can show it properly
                gameCard.alpha = 0f
                // Starting fully transparent and invisible keeps the card hidden until the
                // deferred show runs.
                gameCard.visibility = View.INVISIBLE
            }
        }

        setUpPlayerStateObservers()

        setupSlider()
        setupVideoControls()
    }

}
