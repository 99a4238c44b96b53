/*
 * Shows a horizontal list of other live events under the video player, plus a game-tracker button
 * and a follow-teams panel for the event now playing. onCreateView inflates the bindings.
 * onViewCreated takes the activity-scoped VideoPlayerViewModel, attaches the adapter, shows the
 * tombstone placeholder and subscribes to PiP and player-state updates. The EventsManager listener
 * registered in onStart calls loadData. loadData rebuilds the list without the playing event,
 * swaps the tombstone for the list, and then sets up or hides the tracker button and follow panel.
 * Tapping an item plays it and reloads the list. The view model's followTeamsShown keeps the
 * follow panel's visibility across configuration changes.
 */
package com.cydevia.videoplayer.playlists.live

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.live.adapter.LiveVideoListAdapter
import com.cydevia.common.video.live.adapter.LiveVideoListDataList
import com.cydevia.common.video.live.model.LiveVideoUiModel
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.data.video.transforms.LiveVideoShelfEventsTransform
import com.cydevia.data.video.transforms.applyTransform
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.LaunchSource
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventPageActivity
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.player.util.PipUtils
import com.cydevia.videoplayer.playlists.common.strategy.StrategyImpl
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHorizontalVideoPlaylistBinding
import com.cysario.sclib.databinding.FragmentLiveHorizontalVideoPlaylistBinding
import com.cysario.sclib.databinding.VideoPlayerHorizontalListTombstoneBinding
import java.util.Locale

/**
 * Fragment hosted by the player activity. It reads its playing video and analytics data from the
 * activity's VideoPlayerViewModel and sends player transitions back to it through moveToState.
 */
class LivePlaylistFragment : Fragment() {

    /**
     * Created in onViewCreated. Until then, every ?. update in loadData and the player-state
     * observer leaves the list unchanged.
     */
    private var adapter: LiveVideoListAdapter? = null
    /**
     * Inner playlist binding taken from binding in onCreateView; it holds the recycler, header
     * label and list container.
     */
    private var horizontalPlaylistBinding: FragmentHorizontalVideoPlaylistBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so the player and this fragment share one
     * instance. It stays null if the fragment has no activity.
     */
    private var videoPlayerViewModel: VideoPlayerViewModel? = null
    /**
     * Tombstone placeholder. It is shown in onViewCreated and hidden by the first loadData.
     */
    private var tombstoneBinding: VideoPlayerHorizontalListTombstoneBinding? = null
    /**
     * Assigned in onCreateView. onConfigurationChanged, the PiP observer and the hide helpers all
     * read it, so they must not run before the view exists.
     */
    private lateinit var binding: FragmentLiveHorizontalVideoPlaylistBinding
    /**
     * The first value the PiP LiveData sends to a new observer only sets this flag. Only later
     * true values hide the follow-teams panel.
     */
    private var ignoredFirstPipManagerFire = false
    /**
     * Keeps the follow-teams impression to one report per fragment instance, even though loadData
     * can rebuild the panel many times.
     */
    private var hasTrackedFollowTeams = false
    /**
     * Set to true just before a follow/unfollow tap changes favorites. The favoriteTeamsLiveData
     * update that follows then keeps the panel showing instead of hiding it. onResume and a new
     * team-info request reset it to false.
     */
    private var ignoreFavoriteTeamUpdates = false
    /**
     * The video whose tracker button is waiting to appear. A delayed block for any other video
     * does nothing.
     */
    private var pendingTrackerVideo: LiveVideoData? = null

    companion object {
        /**
         * Argument key under which newInstance stores the playlist mode.
         */
        private const val TAG = "LivePlaylistFragment"
        private const val PLAYLIST_MODE = "PLAYLIST_MODE"
        /**
         * Mode value compared in onViewCreated and playSelectedItem. In this mode the divider is
         * hidden, player-state updates are not observed, and taps play through
         * VideoPlayerLaunchHelper.
         */
        const val MODE_AUXILARY = 0

        /**
         * A null mode is stored as a null argument, and null never equals MODE_AUXILARY.
         * newInstance() with no mode therefore takes the regular path, which observes player state
         * and shows the divider.
         */
        fun newInstance(playListMode: Int? = null): LivePlaylistFragment = LivePlaylistFragment().apply {
            arguments = bundleOf(
                    PLAYLIST_MODE to playListMode
            )
        }
    }

    /**
     * Only inflates the view and caches the nested bindings. All wiring waits for onViewCreated,
     * where the view model is available.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveHorizontalVideoPlaylistBinding.inflate(inflater, container, false)
        horizontalPlaylistBinding = binding.horizontalVideoPlaylist
        tombstoneBinding = horizontalPlaylistBinding?.fragmentVideoHorizontalPlaylistTombstoneContainer
        return binding.root
    }

    /**
     * Runs on every start. Each update callback calls loadData with the event whose id matches the
     * player's current videoId. If the extras or videoId are null, loadData gets null: nothing is
     * filtered out, and the tracker button and follow panel are hidden.
     */
    override fun onStart() {
        Diagnostics.i(TAG, "onStart ")
        EventsManager.listenForVideoUpdates(this) {
            loadData(videoPlayerViewModel?.videoPlayerExtras?.playVideoConfig?.videoId?.let { EventsManager.getLiveEventById(it, false) })
        }
        super.onStart()
    }

    /**
     * The list container stays GONE and the tombstone VISIBLE until the first loadData. Missing
     * extras end in an exception with diagnostics on, or in the default error state without them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoPlayerViewModel = activity?.let { ViewModelProvider(it).get(VideoPlayerViewModel::class.java) }
        adapter = LiveVideoListAdapter(
            listener
        )
        horizontalPlaylistBinding?.videoPlaylistRecycler?.adapter = adapter
        horizontalPlaylistBinding?.videoPlaylistHeaderLabel?.text = getString(R.string.watch20_label_more_live_events)
        horizontalPlaylistBinding?.videoPlaylistRecycler?.addItemDecoration(HorizontalVideoListItemDecoration())
        horizontalPlaylistBinding?.videoPlaylistContainer?.visibility = View.GONE

        tombstoneBinding?.fragmentVideoHorizontalPlaylistTombstone?.visibility = View.VISIBLE


        // The return inside this block leaves onViewCreated, so the run branch below only executes
        // when videoPlayerExtras is null.
        videoPlayerViewModel?.videoPlayerExtras?.let { extras ->

            if (extras.launchedPlayerFromNotification) {
                // Because the user is coming from a notification, we want to make sure EventManager has your latest data
                EventsManager.fetchAllEvents()
            }

            // Hides the follow-teams panel when the player enters PiP. The first value is skipped
            // through ignoredFirstPipManagerFire.
            PictureInPictureManager.getInstance().isPipLiveData.observe(viewLifecycleOwner) {
                if (it && ignoredFirstPipManagerFire && binding.videoFragmentFollowTeamsContainer.root.visibility == View.VISIBLE) {
                    binding.videoFragmentFollowTeamsContainer.root.visibility = View.GONE
                }
                ignoredFirstPipManagerFire = true
            }

            // In MODE_AUXILARY the player-state observer is never attached, so errors, completion
            // and play-next are not handled here.
            if (arguments?.get(PLAYLIST_MODE) == MODE_AUXILARY) {
                binding.videoFragmentPlaylistDivider.visibility = View.GONE
            } else {
                videoPlayerViewModel?.playerStateLiveData?.observe(viewLifecycleOwner, getPlayerStateObserver())
                binding.videoFragmentPlaylistDivider.visibility = View.VISIBLE
            }

            // Landscape always hides the follow panel. In portrait it is shown unless the view
            // model records followTeamsShown as false. onConfigurationChanged repeats the same
            // rule.
            val visibility = if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else (if (videoPlayerViewModel?.followTeamsShown != false) View.VISIBLE else View.GONE)

            binding.videoFragmentFollowTeamsContainer.root.visibility = visibility

            return
        } ?: run {
            // With diagnostics enabled, missing extras fail loudly. Otherwise the player is sent
            // to its default error state.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing VideoPlayerExtras! ")
            } else {
                closeOnError()
            }
        }
    }

    /**
     * Handles player states only while the fragment is attached and has a view; all other cases
     * are just logged. Error closes the player, completion moves to PLAYER_EXIT, and play-next
     * removes the upcoming mid-event video from the list.
     */
    private fun getPlayerStateObserver(): Observer<VideoPlayerState?> = Observer { playerState ->
        if (activity != null && isAdded && view != null) {
            when (playerState) {
                VideoPlayerState.PLAYER_PLAYBACK_ERROR -> {
                    closeOnError()
                }
                VideoPlayerState.PLAYER_PLAYBACK_COMPLETE -> {
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_EXIT)
                }
                VideoPlayerState.PLAYER_PLAY_NEXT -> {
                    val nextVideo = videoPlayerViewModel?.videoPlayerExtras?.midEventVideoData
                    val currentItems = adapter?.dataList?.items

                    if (nextVideo != null
                        && currentItems != null
                        && currentItems.isNotEmpty()
                    ) {
                        // Looks for a list entry with the same id as midEventVideoData. For
                        // example, with events [A, B, C] and next video B, the list is rebuilt
                        // from A and C. If B is not in the list, the list is left unchanged.
                        val removedItem = currentItems.find { item ->
                            item is LiveVideoUiModel && item.eventData.id == nextVideo.id
                        }

                        if (removedItem != null) {

                            // remove next video playlist from recycler view
                            adapter?.dataList =
                                LiveVideoListDataList.build(currentItems.filterIsInstance<LiveVideoUiModel>().filterNot { it.eventData.id == nextVideo.id }
                                    .map { it.eventData })
                        }
                    }
                }
                else -> {
                    Diagnostics.d(TAG, "ignoring state $playerState")
                }
            }
        } else {
            Diagnostics.d(TAG, "ignoring state $playerState")
        }
    }

    /**
     * A fresh resume clears any favorite-update suppression left over from a tap before the
     * fragment paused.
     */
    override fun onResume() {
        super.onResume()
        ignoreFavoriteTeamUpdates = false
    }

    /**
     * Leaves the error UI to the player by sending it to PLAYER_HANDLE_DEFAULT_ERROR.
     */
    private fun closeOnError() {
        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_HANDLE_DEFAULT_ERROR)
    }

    /**
     * Only the follow-teams visibility is recomputed. followTeamsShown in the view model carries
     * the last shown/hidden decision across orientation changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding.videoFragmentFollowTeamsContainer.root.visibility = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else (if (videoPlayerViewModel?.followTeamsShown != false) View.VISIBLE else View.GONE)
    }

    /**
     * The getter builds a new listener object on every read. onViewCreated reads it once, when it
     * creates the adapter.
     */
    private val listener: OnLiveVideoClickedListener
        get() = object : OnLiveVideoClickedListener {
            override fun onLiveVideoClicked(eventData: EventData) {

                // Video events are played, and loadData then runs with the tapped event, so that
                // event drops out of the list. Other events open their deeplink, but only when
                // both a context and a URL are present.
                if (eventData.isVideo) {
                    // Here isVideo is taken to mean getVideo() is non-null; if it is null, the !!
                    // throws.
                    playSelectedItem(eventData.getVideo()!!)
                    loadData(eventData)
                } else {
                    SafeLet.safeLet(context, eventData.getDeeplink()?.url) { nonNullcontext, url ->
                        EventsManager.launchDeeplink(nonNullcontext, url)
                    }
                }
            }
        }

    /**
     * First scrolls the tapped item into view and clears the live-event tracking. Then it plays
     * through VideoPlayerLaunchHelper in MODE_AUXILARY, or through StrategyImpl otherwise.
     */
    private fun playSelectedItem(video: LiveVideoInterface) {
        showSelectedItem(video)
        videoPlayerViewModel?.clearLiveEventTracking()

        activity?.let {
            // Missing arguments count as the regular mode.
            val playlistModeAuxiliary = arguments?.let { args ->
                args[PLAYLIST_MODE] == MODE_AUXILARY
            } ?: false
            if (playlistModeAuxiliary) {
                VideoPlayerLaunchHelper.playLiveVideoInterface(
                    it,
                    video,
                    videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: run {
                        // Same missing-analytics handling as buildPlayVideoConfig: throw with
                        // diagnostics on, otherwise use a new empty OmnitureData.
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Missing Omniture Data!")
                        } else {
                            OmnitureData.newInstance()
                        }
                    },
                    videoPlayerViewModel?.videoPlayerExtras?.previousViewGuid,
                    false,
                    videoPlayerViewModel?.videoPlayerExtras?.fromEventTracker
                )
            } else {
                // When StrategyImpl reports that it started the video elsewhere, the activity
                // transition animation is turned off and the current player exits.
                if (StrategyImpl.playVideo(it, video, videoPlayerViewModel, buildPlayVideoConfig(video))) {
                    it.overridePendingTransition(0, 0)
                    videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_EXIT)
                }
            }
        }
    }

    /**
     * Show item if not visible
     */
    private fun showSelectedItem(video: LiveVideoInterface) {
        (horizontalPlaylistBinding?.videoPlaylistRecycler?.layoutManager as? LinearLayoutManager)?.let { manager ->
            adapter?.dataList?.items?.find { (it as? LiveVideoUiModel)?.eventData?.getVideo() == video }
                ?.let {
                    // The item is matched by equality of its event's video with the given video.
                    // If its index is outside the fully visible range, the list scrolls to it. For
                    // example, with items 2..4 fully visible, index 6 scrolls and index 3 does
                    // not. When no item is fully visible, LinearLayoutManager returns -1 for both
                    // positions, so any index of 0 or more scrolls.
                    adapter?.dataList?.items?.indexOf(it)
                        ?.takeIf { index -> index >= 0 }
                        ?.let { index ->
                            val firstCompletlyVisibleItemPosition =
                                manager.findFirstCompletelyVisibleItemPosition()
                            val lastCompletlyVisibleItemPosition =
                                manager.findLastCompletelyVisibleItemPosition()
                            if (index < firstCompletlyVisibleItemPosition || index > lastCompletlyVisibleItemPosition) {
                                horizontalPlaylistBinding?.videoPlaylistRecycler?.smoothScrollToPosition(
                                    index
                                )
                            }
                        }
                }
        }
    }

    /**
     * Restricted streams need a non-empty event id and get an authenticated config with the
     * network's default channel name. A null or empty id returns a default PlayVideoConfigWrapper
     * right away. Other streams get a plain live config.
     */
    private fun buildPlayVideoConfig(liveVideo: LiveVideoInterface): PlayVideoConfigWrapper {
        val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing omnitureData")
            } else {
                OmnitureData.newInstance()
            }
        }

        return if (liveVideo.isRestricted) {
            val eventId = liveVideo.id
            if (null == eventId || eventId.isEmpty()) {
                return PlayVideoConfigWrapper()
            }
            VideoUtil.createConfigForAuthenticatedStreams(liveVideo.videoUrl,
                    eventId,
                    EventsManager.getDefaultChannelName(liveVideo.networkAbbreviation),
                    omnitureData)
        } else {
            VideoUtil.createLiveVideoConfig(liveVideo, omnitureData)
        }.apply {
            // Marks the playlist selection in the analytics context data. The early return above
            // skips this step.
            omnitureData.contextData.put("mediaPlaylistState", "selected")
        }
    }

    /**
     * Load Data into adapter
     *
     * @param currentPlayedLiveVideoItem currently playing live video item
     */
    private fun loadData(currentPlayedLiveVideoItem: EventData?) {
        // Filter out currently playing
        val preEventMidPointObserver =
            videoPlayerViewModel?.videoPlayerExtras?.midEventVideoData.let { liveVideoData ->
                liveVideoData
            }
        // Candidates are every known event after the live-shelf transform, with nulls dropped.
        val liveVideos =
            EventsManager.getAllEvents().applyTransform(LiveVideoShelfEventsTransform).filterNotNull()

        val currentEventId = currentPlayedLiveVideoItem?.ID
        // Pre- and post-event cases only count when the mid-event video belongs to a different
        // event than the one passed in.
        val isPreEventVideo =
            preEventMidPointObserver != null
                    && preEventMidPointObserver.isPreEventPlaying()
                    && preEventMidPointObserver.id != currentEventId
        val isPostEventVideo =
            preEventMidPointObserver != null
                    && preEventMidPointObserver.isPostEventPlaying()
                    && preEventMidPointObserver.id != currentEventId

        // Example: playing event X while the mid-event video Y is in its pre-event part gives ids
        // [X, Y], so neither appears in the list. Without a pre- or post-event match, only X is
        // removed.
        val idsToFilter = mutableListOf<String>()
        currentPlayedLiveVideoItem?.ID?.let { idsToFilter.add(it) }

        if (isPreEventVideo || isPostEventVideo) {
            videoPlayerViewModel?.videoPlayerExtras?.midEventVideoData?.id?.let { idsToFilter.add(it) }
        }

        val listFilteredCurrentlPlayingItems = liveVideos.filter { it.ID !in idsToFilter }

        // The whole data list is replaced on each call rather than patched.
        adapter?.dataList = LiveVideoListDataList.build(listFilteredCurrentlPlayingItems)

        val items = adapter?.dataList?.items

        // The header only shows when at least one item remains. The container below becomes
        // visible even when the list is empty.
        horizontalPlaylistBinding?.videoPlaylistHeaderLabel?.visibility =
            if (items != null && items.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        horizontalPlaylistBinding?.videoPlaylistContainer?.visibility = View.VISIBLE
        tombstoneBinding?.fragmentVideoHorizontalPlaylistTombstone?.visibility = View.GONE

        // During a pre-event video, the tracker and follow panel describe the mid-event video. In
        // every other case, including post-event, they describe the event passed in.
        val liveVideoData: LiveVideoData? = when {
            isPreEventVideo -> videoPlayerViewModel?.videoPlayerExtras?.midEventVideoData
            else            -> currentPlayedLiveVideoItem?.getVideo()
        }

        // Clears observers from earlier calls before setUpFollowTeamsLayout subscribes again.
        // Without this, repeated loadData calls would stack favorite and team-info observers.
        FavoritesManager.favoriteTeamsLiveData.removeObservers(viewLifecycleOwner)
        videoPlayerViewModel?.eventTeamsInfoLiveData?.removeObservers(viewLifecycleOwner)
        if (liveVideoData != null) {
            setUpGameTrackerButton(liveVideoData)
            setUpFollowTeamsLayout(liveVideoData)
        } else {
            hideGametrackerButton()
            hideFollowTeams()
        }

        // Runs after every list rebuild, not only the first.
        runLayoutAnimations()
    }

    /**
     * Replays the item layout animation only when the view model's animatePlayListOnLaunch is
     * true.
     */
    private fun runLayoutAnimations() {
        if (videoPlayerViewModel != null && videoPlayerViewModel?.animatePlayListOnLaunch == true) {
            val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.recyclerview_reload_horizontal_items_layout_anim)
            horizontalPlaylistBinding?.videoPlaylistRecycler?.layoutAnimation = controller
            horizontalPlaylistBinding?.videoPlaylistRecycler?.scheduleLayoutAnimation()
        }
    }

    /**
     * The league code comes from the video's league through NavigationManager and falls back to
     * SPORT_UNKNOWN. The button needs four things: a game, a natively supported league, the "more"
     * button not suppressed in app config, and a player not opened from the event tracker. Any
     * other case hides it. Nothing happens without a context.
     */
    private fun setUpGameTrackerButton(videoItem: LiveVideoData) {
        if (context != null) {
            val leagueInt =
                videoItem.league?.let { NavigationManager.getLeagueSupportingVideoLeagueId(it)?.sportCode }
                    ?: Constants.SPORT_UNKNOWN

            if (videoItem.isGame
                    && Constants.isNativelySupportedLeague(leagueInt)
                    && !AppConfigManager.isMoreSuppressedInLivePlaylist()
                    && videoPlayerViewModel?.videoPlayerExtras?.fromEventTracker != true
            ) {

                // The button appears one second later, and fromEventTracker and the current video
                // are checked again when the delayed block runs.
                pendingTrackerVideo = videoItem
                FragmentExtensions.safePostDelayed(this, 1000) {
                    // The identity check drops the delayed block if another loadData picked a
                    // different video object. It also drops it if hideGametrackerButton cleared
                    // pendingTrackerVideo in the meantime.
                    if (pendingTrackerVideo === videoItem && videoPlayerViewModel?.videoPlayerExtras?.fromEventTracker != true) {
                        val isGolf = Constants.SPORT_PGA == leagueInt
                        // MMA is checked before golf, so an MMA league always gets the event-page
                        // label.
                        val buttonText: Int = when {
                            Constants.isNativelySupportedMMALeague(leagueInt) -> R.string.view_event_page
                            isGolf -> R.string.view_leaderboard
                            else -> R.string.view_game_stats
                        }
                        binding.gameInfoButton.setText(buttonText)

                        binding.gameInfoButton.visibility = View.VISIBLE

                        // The button grows from scale 0 to 1 over 500 ms, and the overshoot
                        // interpolator makes it briefly exceed full size.
                        binding.gameInfoButton.let { button ->
                            button.scaleX = 0f
                            button.scaleY = 0f

                            button.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(500)
                                .setInterpolator(OvershootInterpolator())
                                .start()
                        }

                        // The lowercase title is tracked only when non-empty. On PiP-capable
                        // devices the player is first asked to enter PiP, and the tracker opens 50
                        // ms later with PiP enabled. Otherwise it opens right away without PiP.
                        binding.gameInfoButton.setOnClickListener {
                            val teamStr = videoItem.title?.lowercase(Locale.ROOT)
                            if ((null != teamStr && teamStr.isNotEmpty()))
                                videoPlayerViewModel?.videoPlayerExtras?.omnitureData?.trackAction_ViewGameStats(teamStr)
                            if (PipUtils.isPipCapable()) {
                                videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_START_PIP)
                                FragmentExtensions.safePostDelayed(this, 50) {
                                    launchTracker(videoItem, true)
                                }
                            } else {
                                launchTracker(videoItem, false)
                            }
                        }
                    }
                }
            } else {
                hideGametrackerButton()
            }
        }
    }

    /**
     * Picks the tracker screen in a fixed order: golf leaderboard, then MMA event page, then game
     * details for supported leagues. Each launch needs a non-null gameId, and a null id launches
     * nothing. An unsupported league throws with diagnostics on and is ignored otherwise.
     */
    private fun launchTracker(videoItem: LiveVideoData, isPipEnabled: Boolean) {
        if (context != null) {
            val leagueInt =
                videoItem.league?.let { NavigationManager.getLeagueSupportingVideoLeagueId(it)?.sportCode }
                    ?: Constants.SPORT_UNKNOWN

            val isGolf = Constants.SPORT_PGA == leagueInt
            val isMMA = Constants.isNativelySupportedMMALeague(leagueInt)

            when {
                isGolf        -> videoItem.gameId?.let {
                    GolfEventDetailsActivity.launchActivity(
                        SportCaster.getInstance(),
                        it,
                        isPipEnabled
                    )
                }
                isMMA         -> videoItem.gameId?.let {
                    MMAEventPageActivity.launchActivity(
                        SportCaster.getInstance(),
                        EventPageStartupInfo(
                            it,
                            videoItem.title,
                            LaunchSource.LIVE_VIDEO_PLAYER
                        ),
                        isPipEnabled
                    )
                }
                BaseGameDetailsFragment.isSupportedLeague(
                    leagueInt
                )              -> videoItem.gameId?.let {
                    GameDetailsActivity.launchActivity(
                        SportCaster.getInstance(),
                        leagueInt,
                        it,
                        false,
                        isPipEnabled
                    )
                }
                else          -> if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("No gametracker support for ${videoItem.league}")
                }
            }
        }
    }

    /**
     * Only games in a known league get the panel. The panel is driven by two chained observers:
     * favorite-team changes trigger a request for the event's teams, and the teams reply binds the
     * away and home slots.
     */
    private fun setUpFollowTeamsLayout(videoItem: LiveVideoData) {
        val leagueInt =
            videoItem.league?.let { NavigationManager.getLeagueSupportingVideoLeagueId(it)?.sportCode }
                ?: Constants.SPORT_UNKNOWN

        if (videoItem.isGame && Constants.SPORT_UNKNOWN != leagueInt) {
            FavoritesManager.favoriteTeamsLiveData.observe(viewLifecycleOwner) { _ ->
                if (FavoritesManager.getInstance().getFavoriteTeamsByLeague(leagueInt).isNotEmpty()
                        && !ignoreFavoriteTeamUpdates) {
                    videoPlayerViewModel?.followTeamsShown = false
                    binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeam.visibility = View.GONE
                } else {
                    videoItem.gameId?.let { gameId ->
                        if (gameId.isNotEmpty()) {
                            // Because the flag is reset here, the next favorites update after this
                            // re-request is judged normally again.
                            ignoreFavoriteTeamUpdates = false

                            // The request is made before the team-info observer is replaced, so
                            // the new observer receives the result for this gameId. Replacing the
                            // observer keeps one per favorites update.
                            videoPlayerViewModel?.requestEventRelatedInfo(gameId, viewLifecycleOwner)
                            videoPlayerViewModel?.eventTeamsInfoLiveData?.removeObservers(viewLifecycleOwner)
                            videoPlayerViewModel?.eventTeamsInfoLiveData?.observe(viewLifecycleOwner) { eventRelatedTeamsInfo ->
                                if (null != eventRelatedTeamsInfo) {
                                    // Both teams are looked up in the local database by CBS id,
                                    // turned into a string.
                                    val awayTeam = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(eventRelatedTeamsInfo.awayTeamCbsId.toString())
                                    val homeTeam = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(eventRelatedTeamsInfo.homeTeamCbsId.toString())

                                    // Both teams must be found, or the panel is hidden. Missing
                                    // medium names become empty strings.
                                    if (awayTeam != null && homeTeam != null) {
                                        val awayTeamMediumName = awayTeam.mediumName ?: ""
                                        val homeTeamMediumName = homeTeam.mediumName ?: ""

                                        // Both slots receive both team names and the game id, so
                                        // each tap is tracked with the full matchup.
                                        bindFollowTeam(awayTeam, awayTeamMediumName, homeTeamMediumName, eventRelatedTeamsInfo.gameId.toString(), leagueInt,
                                                binding.videoFragmentFollowTeamsContainer.videoPlayerAwayTeamFollowUnfollowButton, binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamAwayLogo,
                                                binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamNameAway, binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamAwayTeamMainContainer,
                                                binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamAwayBg)

                                        bindFollowTeam(homeTeam, awayTeamMediumName, homeTeamMediumName, eventRelatedTeamsInfo.gameId.toString(), leagueInt,
                                                binding.videoFragmentFollowTeamsContainer.videoPlayerHomeTeamFollowUnfollowButton, binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamHomeLogo,
                                                binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamNameHome, binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamHomeTeamMainContainer,
                                                binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeamHomeBg)

                                        videoPlayerViewModel?.followTeamsShown = true
                                        binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeam.visibility = View.VISIBLE

                                        // Reports the impression the first time the panel shows in
                                        // this fragment instance.
                                        if (!hasTrackedFollowTeams) {
                                            hasTrackedFollowTeams = true
                                            trackFollowTeamsImpression(awayTeamMediumName, homeTeamMediumName, eventRelatedTeamsInfo.gameId.toString())
                                        }
                                    } else {
                                        hideFollowTeams()
                                    }
                                } else {
                                    hideFollowTeams()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            hideFollowTeams()
        }
    }

    /**
     * Sets one team slot's follow icon and background tint from the current favorite state, loads
     * the logo, and installs the follow/unfollow click handler. Favorites get the team's primary
     * color, and others get the neutral surface color.
     */
    private fun bindFollowTeam(team: Team, awayTeamMediumName: String, homeTeamMediumName: String, gameId: String, leagueInt: Int, followUnfollowView: ImageView,
                               teamlogoImageView: ImageView, teamNameTextView: TextView, mainContainer: ViewGroup, teamBgView: ImageView) {

        val color = ContextCompat.getColor(SportCaster.getInstance(), R.color.tertiary_surface_dark)
        // The name text starts hidden. onTeamLogoFinish or onTeamLogoFallback decide whether it
        // shows.
        teamNameTextView.visibility = View.GONE

        if (!FavoritesManager.getInstance().isTeamFavorite(team.cbsId)) {
            // Not already favorited
            followUnfollowView.setImageResource(R.drawable.ic_follow_teams_video_player)
            teamBgView.background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        } else {
            // Favorited
            followUnfollowView.setImageResource(R.drawable.ic_unfollow_teams_video_player)
            teamBgView.background.setColorFilter(PorterDuffColorFilter(getTeamColorInt(team.primaryColor), PorterDuff.Mode.SRC_IN))
        }

        // The generic-logos debug setting forces the sport-icon fallback even when a logo URL
        // exists.
        val url = if (DebugSettingsRepository.isHudGenericLogos) null else team.logoUrl

        if (!url.isNullOrEmpty()) {
            val logoSizePx = teamlogoImageView.context.resources.getDimension(R.dimen.video_player_follow_teams_logo_size).toInt()

            teamlogoImageView.layoutParams.width = logoSizePx
            teamlogoImageView.layoutParams.height = logoSizePx

            // Clears any tint from an earlier fallback so the team logo keeps its own colors.
            teamlogoImageView.imageTintList = null

            val options = RequestOptions().override(logoSizePx)
            // The logo loads at the follow-teams logo size. Success shows it with a college league
            // label where one applies, and failure switches to the sport-icon fallback.
            GlideLogoWrapper.loadBitmapWith(teamlogoImageView.context, VersionLeagueSignature(team.league), url, options).into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    teamlogoImageView.setImageBitmap(resource)
                    onTeamLogoFinish(teamNameTextView, leagueInt)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // No-op.
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onTeamLogoFallback(team, teamlogoImageView, teamNameTextView, leagueInt)
                }
            })
        } else {
            onTeamLogoFallback(team, teamlogoImageView, teamNameTextView, leagueInt)
        }

        // The tap sets ignoreFavoriteTeamUpdates before changing favorites, so the resulting
        // favorites update does not hide this panel. The icon and tint flip right away, then the
        // favorite is removed or added and the action is tracked. Nothing happens while
        // omnitureData is null.
        mainContainer.setOnClickListener {
            val omnitureData = videoPlayerViewModel?.videoPlayerExtras?.omnitureData

            SafeLet.safeLet(team, omnitureData) { team, omnitureData ->
                ignoreFavoriteTeamUpdates = true

                if (FavoritesManager.getInstance().isTeamFavorite(team.cbsId)) {
                    // Remove favorite.
                    followUnfollowView.setImageResource(R.drawable.ic_follow_teams_video_player)
                    teamBgView.background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                    val actionProvider = RemoveFavoritesActionProvider(team.cbsId, team.fullName, team.league, true, omnitureData)
                    FavoritesManager.getInstance().removeTeamFavorite(team.cbsId, actionProvider)
                    omnitureData.trackAction_VideoRemoveTeam(awayTeamMediumName, homeTeamMediumName, gameId, team.cbsId)
                } else {
                    // Add favorite.
                    followUnfollowView.setImageResource(R.drawable.ic_unfollow_teams_video_player)
                    teamBgView.background.setColorFilter(PorterDuffColorFilter(getTeamColorInt(team.primaryColor), PorterDuff.Mode.SRC_IN))
                    val actionProvider = AddFavoritesActionProvider(team.cbsId, team.fullName, team.league, true, omnitureData)
                    FavoritesManager.getInstance().addTeamFavorite(team.cbsId, actionProvider)
                    omnitureData.trackAction_VideoAddTeam(awayTeamMediumName, homeTeamMediumName, gameId, team.cbsId)
                }
            }
        }
    }

    /**
     * After a logo loads, the three college leagues show a short league abbreviation under it. All
     * other leagues hide the text.
     */
    fun onTeamLogoFinish(teamNameTextView: TextView, leagueInt: Int) {
        when (leagueInt) {
            Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                teamNameTextView.text = teamNameTextView.context.getString(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
                teamNameTextView.visibility = View.VISIBLE
            }
            Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                teamNameTextView.text = teamNameTextView.context.getString(R.string.team_ncaa_football_short_league_abbreviation)
                teamNameTextView.visibility = View.VISIBLE
            }
            Constants.SPORT_BASKETBALL_COLLEGE_M -> {
                teamNameTextView.text = teamNameTextView.context.getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
                teamNameTextView.visibility = View.VISIBLE
            }
            else -> {
                teamNameTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Used when there is no logo URL, the load fails, or generic logos are forced. It shows the
     * team's short name, or the CBS abbreviation when that is null, and appends a men's or women's
     * suffix for college basketball. The logo becomes the league's sport icon at the sport size,
     * tinted with the primary icon color.
     */
    fun onTeamLogoFallback(team: Team, teamlogoImageView: ImageView, teamNameTextView: TextView, leagueInt: Int) {
        val shortName: String?

        var team_name = team.shortName ?: team.cbsAbbrev

        team_name = when (leagueInt) {
            Constants.SPORT_BASKETBALL_COLLEGE_M -> {
                teamNameTextView.context.getString(R.string.team_name_suffix_men, team_name)
            }
            Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                teamNameTextView.context.getString(R.string.team_name_suffix_women, team_name)
            }
            else -> {
                team_name
            }
        }
        shortName = team_name

        teamNameTextView.text = shortName
        teamNameTextView.visibility = View.VISIBLE

        val sportLogoLogoSizeInPx: Int = teamlogoImageView.context.resources.getDimension(R.dimen.video_player_follow_teams_sport_size).toInt()

        teamlogoImageView.layoutParams.width = sportLogoLogoSizeInPx
        teamlogoImageView.layoutParams.height = sportLogoLogoSizeInPx

        teamlogoImageView.setImageResource(Constants.getSportDrawableResIdByLeagueInt(leagueInt))

        teamlogoImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(teamlogoImageView.context, R.color.dynamic_icon_primary))
    }

    /**
     * Returns the parsed team color. A null hex string, or one that does not parse, falls back to
     * the active UI element color.
     */
    private fun getTeamColorInt(colorHex: String?): Int {
        colorHex?.let {
            val color = Utils.getNullableColorFromHexString(colorHex)
            color?.let {
                return color
            } ?: run {
                return ContextCompat.getColor(SportCaster.getInstance(), R.color.ui_element_active_dark)
            }
        } ?: run {
            return ContextCompat.getColor(SportCaster.getInstance(), R.color.ui_element_active_dark)
        }
    }

    /**
     * Does nothing when the extras or their analytics data are missing.
     */
    private fun trackFollowTeamsImpression(awayTeamMediumName: String, homeTeamMediumName: String, gameId: String) {
        videoPlayerViewModel?.videoPlayerExtras?.omnitureData?.trackAction_VideoFollowTeamsImpression(awayTeamMediumName, homeTeamMediumName, gameId)
    }

    /**
     * Clearing pendingTrackerVideo also stops a pending delayed block from showing the button
     * later.
     */
    private fun hideGametrackerButton() {
        pendingTrackerVideo = null
        binding.gameInfoButton.visibility = View.GONE
        binding.gameInfoButton.setOnClickListener(null)
    }

    /**
     * Stores false in the view model so that onConfigurationChanged keeps the panel hidden after
     * rotation.
     */
    private fun hideFollowTeams() {
        videoPlayerViewModel?.followTeamsShown = false
        binding.videoFragmentFollowTeamsContainer.videoPlayerFollowTeam.visibility = View.GONE
    }
}
