/*
 * Shows one scrolling screen of live and on-demand video by turning each WatchViewModel payload
 * into a WatchDataList and handing it to WatchRecyclerAdapter. The fragment feeds the view model
 * from several LiveData sources: live events, rundown data, favorite teams, picture-in-picture
 * state, cast state and shorts. It also routes clicks from the adapter into player launches,
 * navigation or deeplinks through listener objects built in onViewCreated. Inline video and short
 * players are cached per player id in two provider objects whose maps are emptied in
 * onDestroyView, together with the binding and adapter. One-time tracking flags live on the view
 * model and are also written to the saved state, so recreating the fragment does not repeat that
 * tracking.
 */
package com.cydevia.leaguesections.watch.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydevia.cast.CastUtils
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.video.HQSegmentRequestor
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.live.model.OnWatchPromoClickedListener
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.toPlayerVodPlaylist
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.watch.eventdetails.ui.UpcomingEventDetailsFragment
import com.cydevia.leaguesections.watch.ui.adapters.WatchRecyclerAdapter
import com.cydevia.leaguesections.watch.ui.model.AutoplayingLiveVideoListUiModel
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.leaguesections.watch.ui.model.OnUpcomingEventClickedListener
import com.cydevia.leaguesections.watch.ui.model.OnWatchVideoFilterClickedListener
import com.cydevia.leaguesections.watch.ui.model.SendFeedbackDataModel
import com.cydevia.leaguesections.watch.ui.model.WatchDataList
import com.cydevia.leaguesections.watch.ui.model.WatchLiveFilterUiModel
import com.cydevia.leaguesections.watch.ui.model.WatchPromoUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.WatchVerticalListItemDecoration
import com.cydevia.leaguesections.watch.viewmodel.WatchViewModel
import com.cydevia.mainscreen.MainActivityViewModel
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.ui.RundownActivity
import com.cydevia.rundown.ui.model.OnRundownPromoClickedListener
import com.cydevia.rundown.ui.model.RundownPromoModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.shorts.player.ShortsActivity
import com.cydevia.shorts.player.ShortsPlayerConfiguration
import com.cydevia.shorts.ui.OnShortClickedListener
import com.cydevia.shorts.ui.model.ShortAutoplayConfig
import com.cydevia.shorts.ui.model.ShortPlayerProvider
import com.cydevia.shorts.ui.model.ShortsListModel
import com.cydevia.shorts.viewmodel.ShortsViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.videoplayer.player.PictureInPictureManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentWatchBinding

/**
 * The purpose of this fragment is to display all live and on-demand video content in one place.
 */
class WatchFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; every view access uses safe calls, so
     * callbacks that arrive without a view do nothing.
     */
    private var binding: FragmentWatchBinding? = null
    /**
     * A new adapter is built in each onViewCreated and dropped in onDestroyView; the short player
     * provider reads its currentList to pick the next short to autoplay.
     */
    private var adapter: WatchRecyclerAdapter? = null

    // Used for refreshing live segments
    private var hqSegmentRequestor: HQSegmentRequestor? = null
    /**
     * Assigned by the adapter through the hqTitleUpdater object; getDescription returns whatever
     * text this view shows at call time.
     */
    private var videoDescriptionTextView: TextView? = null
    /**
     * Built once in onAttach from the spacing_150 dimension and added to the recycler view each
     * time a view is created.
     */
    private var watchVerticalListItemDecoration: WatchVerticalListItemDecoration? = null
    /**
     * Cached so getOnRundownPromoClickedListener returns the same instance for every adapter this
     * fragment creates.
     */
    private var onRundownPromoClickedListener: OnRundownPromoClickedListener? = null
    /**
     * Maps player id to player for videoPlayerProvider; a player requested with a null id is
     * created but never stored here.
     */
    private val videoPlayerMap = HashMap<String, IVideoPlayer>()
    /**
     * Activity-scoped, so alert tracking details placed on it by the host can be moved into this
     * fragment's view model.
     */
    private var mainActivityViewModel: MainActivityViewModel? = null
    private var shortsViewModel: ShortsViewModel? = null
    /**
     * Read from the arguments in onCreate, used by the first live-event payload, then set to null
     * whether or not an event matched.
     */
    private var deeplinkToLiveId: String? = null

    /**
     * Fragment-scoped, so it outlives view recreation and configuration changes; the tracking
     * flags kept on it rely on that.
     */
    private val watchViewModel: WatchViewModel by viewModels()
    /**
     * One provider per fragment instance, shared by every adapter built over view recreations; its
     * map is emptied in onDestroyView.
     */
    private val videoPlayerProvider = getVideoPlayerProvider()
    /**
     * Adds no menu items and handles no selections; onViewCreated registers it on the activity for
     * the view lifecycle while RESUMED.
     */
    private val menuProvider =
        object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }
    /**
     * Holds its own player map and autoplay LiveData for shorts; the LiveData persists across view
     * recreation, while the players are destroyed in onDestroyView.
     */
    private val shortPlayerProvider = getShortVideoPlayerProvider()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Resolved against the activity, so it is the same instance the host activity and its
            // other fragments get.
            mainActivityViewModel = ViewModelProvider(it).get(MainActivityViewModel::class.java)
        }
        watchVerticalListItemDecoration =
            WatchVerticalListItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.spacing_150),
            )
        // Scoped to this fragment and built through the factory with these arguments, so the
        // shorts data survives view recreation.
        shortsViewModel =
            ViewModelProvider(
                this,
                ShortsViewModel.Companion.ShortsViewModelFactory(
                    97,
                    "watch",
                ),
            ).get(ShortsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument bundle or an empty id counts as no deeplink; only a non-empty id is
        // taken.
        if (!arguments?.getString(EXTRA_LIVE_VIDEO_DEEPLINK_ID).isNullOrEmpty()) {
            deeplinkToLiveId = arguments?.getString(EXTRA_LIVE_VIDEO_DEEPLINK_ID)
            // The key is removed because fragment arguments are kept on recreation, and a
            // recreated fragment would otherwise replay the deeplink.
            arguments?.remove(EXTRA_LIVE_VIDEO_DEEPLINK_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (savedInstanceState != null) {
            // True only if the previous instance saved its state during a configuration change;
            // onResume uses it to skip screen tracking once.
            watchViewModel.configChange = savedInstanceState.getBoolean(STATE_IN_CONFIGURATION_CHANGE, false)
            watchViewModel.hasTrackedRundownPromoView = savedInstanceState.getBoolean(STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW, false)
            watchViewModel.hasTrackedAlertDetails = savedInstanceState.getBoolean(STATE_HAS_TRACKED_ALERT_DETAILS, false)
        }

        // Moves the activity's pending alert details into this view model a single time, clears
        // them on the activity side, and records a reminder click when they come from a video
        // reminder notification.
        SafeLet.safeLet(watchViewModel, mainActivityViewModel) { watchViewModel, mainActivityViewModel ->
            if (!watchViewModel.hasTrackedAlertDetails) {
                watchViewModel.alertTrackingDetails = mainActivityViewModel.alertTrackingDetails
                mainActivityViewModel.alertTrackingDetails = null
                if (watchViewModel.alertTrackingDetails?.isVideoReminderNotification == true) {
                    this.watchViewModel.omnitureData.trackAction_WatchVideoReminderClick()
                }
                // This flag is saved in onSaveInstanceState, so a restored instance does not
                // record the reminder click again.
                watchViewModel.hasTrackedAlertDetails = true
            }
        }

        // Details still held by the activity replace the stored ones; the activity copy is cleared
        // in either case, so they are consumed only here.
        watchViewModel.alertTrackingDetails = mainActivityViewModel?.alertTrackingDetails ?: watchViewModel.alertTrackingDetails
        mainActivityViewModel?.alertTrackingDetails = null

        // The inflater is wrapped in the ArrowHeadThemeDark theme, so the screen stays dark
        // whatever the app theme is; onStart sets dark-style system bars to match.
        binding = FragmentWatchBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDark)), container, false)

        // Applies the top inset to the app bar so the toolbar sits below the status bar when
        // drawing edge to edge.
        binding?.watchAppBarLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.let {
            // The toolbar in this binding becomes the activity's action bar every time a view is
            // created, with the watch string as its title.
            it.setSupportActionBar(binding?.watchToolbar)
            it.supportActionBar?.title = view.context.getString(R.string.watch)
        }

        // Passing viewLifecycleOwner removes the provider automatically when the view is
        // destroyed.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        @Suppress("kotlin:S6518") val onLiveVideoClickedListener = getOnLiveVideoClickedListener()

        @Suppress("kotlin:S6518") val onVodClickedListener = getOnVodClickedListener()

        @Suppress("kotlin:S6518") val hqTitleUpdater = getHqTitleUpdater()

        @Suppress("kotlin:S6518") val upcomingEventClickedListener = getUpcomingEventClickedListener()

        @Suppress("kotlin:S6518") val onRundownPromoClickedListener = getOnRundownPromoClickedListener()

        @Suppress("kotlin:S6518") val onWatchPromoClickedListener = getOnWatchPromoClickedListener()

        // Every click listener and both player providers are wired in here; the adapter calls back
        // into this fragment for all user actions.
        adapter =
            WatchRecyclerAdapter(
                onLiveVideoClickedListener = onLiveVideoClickedListener,
                onVodClickedListener = onVodClickedListener,
                lifecycleOwner = viewLifecycleOwner,
                hqTitleUpdater = hqTitleUpdater,
                onUpcomingEventClickedListener = upcomingEventClickedListener,
                rundownPromoClickedListener = onRundownPromoClickedListener,
                onWatchPromoClickedListener = onWatchPromoClickedListener,
                videoPlayerProvider = videoPlayerProvider,
                onWatchVideoFilterClickedListener = getOnWatchVideoFilterClickedListener(),
                onShortClickedListener = getShortsClickedListener(),
                watchTrendingClickListener = getWatchTrendingClickListener(),
                shortPlayerProvider = shortPlayerProvider,
                omnitureData = watchViewModel.omnitureData,
            )
        binding?.apply {
            // Item change animations are turned off, so list updates apply without the recycler's
            // default animations.
            watchRecyclerView.itemAnimator = null
            watchRecyclerView.adapter = adapter

            // The decoration is created once in onAttach and added to each newly created recycler
            // view.
            watchVerticalListItemDecoration?.let {
                watchRecyclerView.addItemDecoration(
                    it,
                )
            }
        }

        // Each payload is rebuilt into a list; a null payload is ignored and leaves the current
        // list on screen.
        watchViewModel.watchPayloadLiveData.observe(viewLifecycleOwner) { payload ->
            if (payload != null) {
                // Reads the shorts "new" flag as it stands now; a later change to it only shows up
                // on the next payload.
                val shouldShowShortGrid = shortsViewModel?.getIsNewLiveData()?.value ?: false
                val watchDataList =
                    WatchDataList.build(
                        watchPayload = payload,
                        isShortsComponentNew = shouldShowShortGrid,
                        scoresProvider = watchViewModel.scoreProvider,
                    )
                // The list counts as ready only if it holds some item other than
                // SendFeedbackDataModel and RundownPromoModel. For example, a list with just a
                // feedback row and a rundown promo keeps the refresh spinner running and keeps the
                // old list.
                val isDataReady =
                    watchDataList.items.any {
                        it !is SendFeedbackDataModel &&
                            it !is RundownPromoModel
                    }
                if (isDataReady) {
                    binding?.watchRefreshLayout?.isRefreshing = false
                    val layoutManager = binding?.watchRecyclerView?.layoutManager as? LinearLayoutManager
                    // The first fully visible position is captured before the new list is applied.
                    // If it was 0, the view scrolls back to 0 once the update completes, so items
                    // inserted above the top stay in view instead of pushing the user down.
                    val firstVisiblePosition = layoutManager?.findFirstCompletelyVisibleItemPosition()

                    adapter?.setDataList(watchDataList) {
                        if (firstVisiblePosition == 0) {
                            binding?.watchRecyclerView?.scrollToPosition(0)
                        }
                    }
                }
            }
        }

        // Any change to favorite teams makes the view model rebuild the payload, which then flows
        // back through the observer above.
        FavoritesManager.getInstance().favoriteTeamsLiveData.observe(viewLifecycleOwner) {
            watchViewModel.rebuildPayload()
        }

        // Every subscription uses viewLifecycleOwner, so each view creation registers fresh
        // observers and the old ones end with the old view.
        subscribeToLiveVideo()
        subscribeToRundown()
        subscribeToPipUpdates()
        subscribeToCastUpdates()
        subscribeToShorts()

        // A pull to refresh reloads both the watch data and the shorts data; the spinner is turned
        // off only when a ready payload arrives.
        binding?.watchRefreshLayout?.setOnRefreshListener { refresh() }

        // Starts the first load; its result arrives through watchPayloadLiveData above.
        watchViewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // videoPlayerProvider.clear only drops the map entries, while shortPlayerProvider.clear
        // also destroys each short player.
        videoPlayerProvider.clear()
        hqSegmentRequestor = null
        binding = null
        shortPlayerProvider.clear()
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // While this screen is started, the status and navigation bars use light icons to match
        // the dark theme forced in onCreateView.
        activity?.window?.let { window ->
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = false
            windowInsetsController.isAppearanceLightNavigationBars = false
        }
    }

    override fun onStop() {
        activity?.window?.let { window ->
            val wic = WindowCompat.getInsetsController(window, window.decorView)
            // On stop, the bar icon style is set back to follow the app theme: light bars when the
            // app is not in dark theme.
            wic.isAppearanceLightStatusBars = !Configuration.isDarkTheme()
            wic.isAppearanceLightNavigationBars = !Configuration.isDarkTheme()
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Starts a new view section for each resume, tied to the view lifecycle.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // A resume that follows a configuration change skips screen tracking, so rotating the
        // device does not count as a new screen view.
        if (!watchViewModel.configChange) {
            // When we're NOT in a config change (AKA new fragment instance, activity recreated, or
            // a new watchfragment instance):
            watchViewModel.omnitureData.setAlertTrackingDetails(watchViewModel.alertTrackingDetails)
            // Alert details are attached only for this one state call, then cleared on the tracker
            // and on the view model so later views are tracked without them.
            watchViewModel.omnitureData.trackState(TAG)
            watchViewModel.omnitureData.setAlertTrackingDetails(null)
            AirshipScreenTracker.trackScreen("watch")
            watchViewModel.alertTrackingDetails = null

            // Track live filters impressions
            watchViewModel.liveEventLiveData.observe(
                viewLifecycleOwner,
                object : Observer<AutoplayingLiveVideoListUiModel> {
                    override fun onChanged(liveEventVideoUiModel: AutoplayingLiveVideoListUiModel) {
                        if (liveEventVideoUiModel.liveVideosFilters.isEmpty()) {
                            return
                        }
                        watchViewModel.liveEventLiveData.removeObserver(this)
                        watchViewModel.trackLiveFiltersImpression(liveEventVideoUiModel)
                    }
                },
            )
        }
        // Reset after every resume, so later resumes of the same instance, such as coming back
        // from a player, are tracked again.
        watchViewModel.configChange = false
        checkAndUpdateShortsConfig()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // Saves whether the activity is being recreated for a configuration change; the next
            // onCreateView restores it into configChange.
            outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, it.isChangingConfigurations)
            // The rundown promo flag is kept only across configuration changes; otherwise false is
            // saved, and a promo view is tracked again on the new instance.
            outState.putBoolean(STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW, watchViewModel.hasTrackedRundownPromoView && it.isChangingConfigurations)
        }
        // The alert flag is always saved, so alert details are handed over and tracked at most
        // once per saved-state chain.
        outState.putBoolean(STATE_HAS_TRACKED_ALERT_DETAILS, watchViewModel.hasTrackedAlertDetails)
        super.onSaveInstanceState(outState)
    }

    /**
     * Reuses one player per id across rebinding of the list, so scrolling an item out of view and
     * back does not create a new player.
     */
    private fun getVideoPlayerProvider(): VideoPlayerProvider {
        return object : VideoPlayerProvider {
            override fun getVideoPlayer(
                videoView: SportsVideoView,
                playerId: String?,
            ): IVideoPlayer {
                // A null playerId always misses the lookup, so it gets a fresh player each call
                // that is never cached.
                var player: IVideoPlayer? = videoPlayerMap[playerId]
                if (player == null) {
                    // Logged as a warning so player creation can be seen in diagnostics; creation
                    // should be rare after the first bind.
                    Diagnostics.w(TAG, "Creating new player instance! $playerId")
                    player = videoView.createPlayerInstance()
                    playerId?.let { videoPlayerMap[it] = player }
                }
                return player
            }

            override fun setVideoPlayer(
                player: IVideoPlayer,
                playerId: String?,
            ) {
                playerId?.let { videoPlayerMap[it] = player }
            }

            override fun clear() {
                videoPlayerMap.clear()
            }
        }
    }

    private fun subscribeToLiveVideo() {
        // Without live video rights, neither HQ segment polling nor the live deeplink launch is
        // set up.
        if (VideoUtil.hasLiveVideoRights()) {
            // True until the first payload with an HQ DVR stream, which forces a requestor to be
            // created; after that, one is created only when none exists. Trace: payload 1 has HQ,
            // so create; payload 2 has HQ, so keep; payload 3 has no HQ, so destroy and null;
            // payload 4 has HQ, so create again.
            var isHqDvrEnabled = true
            EventsManager.listenForVideoUpdates(viewLifecycleOwner) { payload ->
                val hqStream = getHqStream(payload.events)
                val dvrUrl = hqStream?.dvrUrl
                if (hqStream != null && !dvrUrl.isNullOrEmpty()) {
                    if (hqSegmentRequestor == null || isHqDvrEnabled) {
                        isHqDvrEnabled = false
                        val dvrUrlTTL = hqStream.dvrUrlTTL
                        hqSegmentRequestor = HQSegmentRequestor(dvrUrlTTL, dvrUrl, viewLifecycleOwner)
                        hqSegmentRequestor?.let {
                            // For every live segment in a batch, the view model's HQ title is set;
                            // when several are live, the last one in the list is the title that
                            // remains.
                            it.segmentsLiveData?.observe(viewLifecycleOwner) { segments ->
                                if (segments != null) {
                                    for (segment in segments) {
                                        if (segment.isLive) {
                                            val title =
                                                if (segment.isCommercial) {
                                                    // Commercial segments show the commercial break
                                                    // string instead of a headline.
                                                    getString(R.string.watch_scores_commercial_break_text)
                                                } else {
                                                    // A live segment with no headline sets an empty
                                                    // title.
                                                    segment.headline ?: ""
                                                }

                                            Diagnostics.i(TAG, "Polling current HQ title: \"$title\"")
                                            watchViewModel.setCurrentHqSegmentTitle(title)
                                        }
                                    }
                                }
                            }
                        }
                        // Polling starts only after the segments observer is attached, so the
                        // first result is not missed.
                        hqSegmentRequestor?.startRequests()
                    }
                } else {
                    // No HQ event, or an empty DVR URL, stops polling and drops the requestor,
                    // which lets a later HQ payload create a new one.
                    hqSegmentRequestor?.destroy(viewLifecycleOwner)
                    hqSegmentRequestor = null
                }

                // The deeplink id matches an event by trackingId, id or networkAbbreviation; the
                // first matching event in the list is launched.
                deeplinkToLiveId?.let { eventId ->
                    payload.events.find {
                        it.trackingId == eventId || it.id == eventId || it.networkAbbreviation == eventId
                    }?.let {
                        VideoPlayerLaunchHelper.handleEventData(requireContext(), it, true)
                    }
                }
                // Cleared after the first payload whether or not it matched, so a deeplink to an
                // event that is not live is dropped silently.
                deeplinkToLiveId = null
            }
        }
    }

    private fun subscribeToPipUpdates() {
        // Whenever picture-in-picture state changes, the live section is rebuilt and shorts
        // autoplay is checked again.
        PictureInPictureManager.getInstance().isPipLiveData?.observe(
            viewLifecycleOwner,
        ) {
            watchViewModel.rebuildLiveSection()
            checkAndUpdateShortsConfig()
        }
    }

    private fun subscribeToCastUpdates() {
        CastUtils.liveState.observe(
            viewLifecycleOwner,
        ) {
            // A null cast state skips the live-section rebuild, but the shorts autoplay check
            // still runs.
            if (it != null) {
                watchViewModel.rebuildLiveSection()
            }
            checkAndUpdateShortsConfig()
        }
    }

    private fun subscribeToShorts() {
        shortsViewModel?.shortsLiveData?.observe(viewLifecycleOwner) { payload ->
            if (payload != null) {
                watchViewModel.setShorts(payload.shorts)
                // Autoplay is seeded only once, when shorts first arrive and no config exists yet:
                // the first short, with count 1 and no previous video.
                if (payload.shorts.isNotEmpty() && shortPlayerProvider.shortAutoplayConfigLiveData?.value == null) {
                    shortPlayerProvider.shortAutoplayConfigLiveData?.postValue(
                        ShortAutoplayConfig(
                            autoplayVideoId = payload.shorts.first().id,
                            autoplayCount = 1,
                            previousAutoplayVideoId = null,
                        ),
                    )
                }
            }
        }
    }

    private fun subscribeToRundown() {
        RundownManager.rundownPayloadLiveData.observe(viewLifecycleOwner) { payload ->
            if (payload != null) {
                watchViewModel.setRundownPayload(payload)
            }
        }
        // LiveData delivers its current value as soon as an observer is added. This flag swallows
        // that first callback, so only later changes to watched ids rebuild the payload.
        var hasObserved = true
        RundownManager.watchedVideoIdsLiveData.observe(viewLifecycleOwner) {
            if (hasObserved) {
                hasObserved = false
                return@observe
            }

            watchViewModel.rebuildPayload()
        }
    }

    private fun refresh() {
        // The spinner is shown right away; the payload observer hides it when a ready list
        // arrives.
        binding?.watchRefreshLayout?.isRefreshing = true
        watchViewModel.refresh()
        shortsViewModel?.refresh()
    }

    /**
     * Builds one listener per view; its clicks launch players with row name and positions used as
     * tracking data.
     */
    private fun getOnVodClickedListener(): VodInNamedRowClickListener {
        return object : VodInNamedRowClickListener {
            override fun onVodClicked(
                vod: VideoOnDemandInterface,
                rowName: String,
                rowIndex: Int,
                indexOfVodInRow: Int,
            ) {
                val watchOmnitureData =
                    watchViewModel.omnitureData
                val config =
                    VideoUtil.createVodConfig(
                        vod,
                        watchOmnitureData,
                    )
                // A RelatableVideo tagged for HQ DVR that has a slug opens the HQ DVR player;
                // every other video opens the VOD player, with a playlist built only for
                // RelatableVideo.
                if (vod is RelatableVideo && vod.isHqDvrTagged() && vod.slug != null) {
                    VideoPlayerLaunchHelper.launchHQDVRPlayer(
                        /* context = */ requireContext(),
                        /* vodConfig = */ config,
                        /* slug = */ vod.slug!!,
                        /* eventSourceOmniture = */ watchOmnitureData,
                        /* trackingData = */
                        OmnitureData.buildVideoClickTrackingData(
                            rowName,
                            rowIndex,
                            indexOfVodInRow,
                        ),
                    )
                } else {
                    VideoPlayerLaunchHelper.launchVODPlayer(
                        /* context = */ requireContext(),
                        /* vodConfig = */
                        VideoUtil.createVodConfig(
                            vod,
                            watchOmnitureData,
                        ),
                        /* viewGuid = */
                        ViewGuidProvider
                            .getInstance()
                            .get(),
                        /* eventSourceOmniture = */
                        watchOmnitureData,
                        /* trackingData = */
                        OmnitureData.buildVideoClickTrackingData(
                            rowName,
                            rowIndex,
                            indexOfVodInRow,
                        ),
                        /* videoPlaylist = */
                        if (vod is RelatableVideo) VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(vod) else null,
                        videoSlug = vod.slug,
                    )
                }
            }
        }
    }

    /**
     * Launches the VOD player with the whole trending channel as its playlist; with no payload,
     * the playlist is empty.
     */
    private fun getWatchTrendingClickListener(): WatchTrendingClickListener {
        return object : WatchTrendingClickListener {
            override fun onTrendingRowInteraction(
                vod: VideoOnDemandInterface,
                rowName: String,
                rowIndex: Int,
                vodPosition: Int?,
            ) {
                val watchOmnitureData =
                    watchViewModel.omnitureData
                // A null position means Play All: it is tracked as such and reported as position 0
                // in the click data.
                val indexOfVodInRow = vodPosition ?: 0
                if (vodPosition == null /*Indicates the Play All Click*/) {
                    watchViewModel.trackTrendingRowPlayAllClick()
                }
                VideoPlayerLaunchHelper.launchVODPlayer(
                    /* context = */ requireContext(),
                    /* vodConfig = */
                    VideoUtil.createVodConfig(
                        vod,
                        watchOmnitureData,
                    ),
                    /* viewGuid = */
                    ViewGuidProvider
                        .getInstance()
                        .get(),
                    /* eventSourceOmniture = */
                    watchOmnitureData,
                    /* trackingData = */
                    OmnitureData.buildVideoClickTrackingData(
                        rowName,
                        rowIndex,
                        indexOfVodInRow,
                    ),
                    playlist =
                        (watchViewModel.watchPayloadLiveData.value?.getTrendingChannelVods() ?: emptyList()).toPlayerVodPlaylist(),
                    videoSlug = vod.slug,
                )
            }
        }
    }

    private fun getOnLiveVideoClickedListener(): OnLiveVideoClickedListener {
        return object : OnLiveVideoClickedListener {
            override fun onLiveVideoClicked(eventData: EventData) {
                launchLiveVideo(eventData)
            }
        }
    }

    /**
     * Upcoming events that are already live play directly, unless the debug setting forces the
     * details screen.
     */
    private fun getUpcomingEventClickedListener(): OnUpcomingEventClickedListener {
        return object : OnUpcomingEventClickedListener {
            override fun onUpcomingEventClicked(eventData: EventData) {
                if (!DebugSettingsRepository.shouldAlwaysLaunchUpcomingGameDetails()
                    && eventData.isLive
                ) {
                    launchLiveVideo(eventData)
                } else {
                    // Opens the upcoming event details from the watch destination; a missing id or
                    // title is passed as an empty string.
                    findNavController().safeNavigate(
                        R.id.action_watch_to_upcoming_event,
                        R.id.home_watch_dest,
                        UpcomingEventDetailsFragment.buildArgs(
                            eventData.id ?: "",
                            eventData.title ?: "",
                            true,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Does nothing without a context. Video events play through the live player; any other event
     * opens its deeplink URL when one exists.
     */
    private fun launchLiveVideo(eventData: EventData) {
        this.context?.let {
            if (eventData.isVideo) {
                // The non-null assertion and cast assume every event flagged isVideo returns a
                // LiveVideoInterface.
                val video = eventData.getVideo()!!
                VideoPlayerLaunchHelper.playLiveVideoInterface(
                    context = it,
                    liveVideoInterface = video as LiveVideoInterface,
                    omnitureData = watchViewModel.omnitureData,
                    vguid = ViewGuidProvider.getInstance().get(),
                )
            } else {
                eventData.getDeeplink()?.url?.let { deeplink ->
                    EventsManager.launchDeeplink(it, deeplink)
                    // The video start is tracked only when a deeplink URL existed and was
                    // launched.
                    watchViewModel.omnitureData.trackAction_VideoStart(eventData, "liveVideoNewsExternal")
                }
            }
        }
    }

    private fun getOnWatchPromoClickedListener(): OnWatchPromoClickedListener =
        object : OnWatchPromoClickedListener {
            override fun onWatchPromoClicked(watchPromoUiModel: WatchPromoUiModel) {
                val deeplink = watchPromoUiModel.action

                // A promo without an action only logs a warning, and nothing is opened.
                if (deeplink == null) {
                    Diagnostics.w(TAG, "watchPromoUiModel has no action to perform.")
                    return
                }

                val normalizedLink = InternalLinkHandler.normalizeScheme(deeplink)
                // The link's scheme is normalized before the internal handler opens it, with
                // "home" as the source; without a context the click is ignored.
                InternalLinkHandler.go(context ?: return, "home", normalizedLink, false)
            }
        }

    /**
     * Lets the adapter register the view that shows the HQ title and read its text back; the view
     * reference is kept in videoDescriptionTextView.
     */
    private fun getHqTitleUpdater(): IVideoDescriptionViewUpdater {
        return object : IVideoDescriptionViewUpdater {
            override fun setVideoDescriptionTextView(textView: TextView?) {
                videoDescriptionTextView = textView
            }

            override fun getDescription(): String? {
                return videoDescriptionTextView?.text?.toString()
            }
        }
    }

    private fun getOnRundownPromoClickedListener(): OnRundownPromoClickedListener {
        // Created once per fragment instance and reused across view recreations. The view flag
        // is kept on the view model, so the promo view is tracked at most once across recreation.
        if (onRundownPromoClickedListener == null) {
            onRundownPromoClickedListener =
                object : OnRundownPromoClickedListener {
                    override fun onRundownPromoTeamClicked(
                        cbsId: String,
                        clickedView: View,
                    ) {
                        activity?.let {
                            watchViewModel.omnitureData.trackAction_Click("rundown|watch click")
                            RundownActivity.launchActivityForFavoriteTeam(
                                /*activity = */
                                it,
                                /*favoriteTeamCbsId = */
                                cbsId,
                                /*eventSourceOmniture = */
                                watchViewModel.omnitureData,
                                /*clickedView = */
                                clickedView,
                            )
                        }
                    }

                    override fun onRundownPromoClicked(clickedView: View) {
                        activity?.let {
                            watchViewModel.omnitureData.trackAction_Click("rundown|watch click")
                            RundownActivity.launchActivity(
                                /*activity = */
                                it,
                                /*eventSourceOmniture = */
                                watchViewModel.omnitureData,
                                /*clickedView = */
                                clickedView,
                            )
                        }
                    }

                    // The view is tracked only while the view-model flag is false, so repeated
                    // binds and view recreations record it once per view model.
                    override fun onRundownPromoBound() {
                        if (!watchViewModel.hasTrackedRundownPromoView) {
                            watchViewModel.hasTrackedRundownPromoView = true
                            watchViewModel.omnitureData.trackAction_RundownPromoView()
                        }
                    }
                }
        }

        // The field was assigned just above when empty, so this throw exists only to satisfy the
        // nullable field type.
        return onRundownPromoClickedListener ?: throw IllegalStateException("No listener found. This should never happen.")
    }

    private fun getOnWatchVideoFilterClickedListener(): OnWatchVideoFilterClickedListener {
        return object : OnWatchVideoFilterClickedListener {
            /**
             * Applies the filter on the view model first, then tracks the click with the filter's
             * name.
             */
            override fun onFilterClicked(watchLiveFilterUiModel: WatchLiveFilterUiModel) {
                watchViewModel.clickedFilter(watchLiveFilterUiModel)
                watchViewModel.trackLiveFilterClick(watchLiveFilterUiModel.name)
            }
        }
    }

    private fun getShortsClickedListener(): OnShortClickedListener {
        return object : OnShortClickedListener {
            override fun onShortClicked(
                videoId: String,
                videoTitle: String,
                locationInList: Int,
                isAutoplaying: Boolean,
            ) {
                // Tracks the click with the video, its position and whether it was autoplaying,
                // then opens the shorts player on that video with the current shorts list.
                watchViewModel.omnitureData.trackActionShortVideoClicked(
                    videoId,
                    videoTitle,
                    locationInList,
                    isAutoplaying,
                )
                ShortsActivity.launchActivity(
                    requireContext(),
                    ShortsPlayerConfiguration(
                        videoId,
                        shortsViewModel?.shortsLiveData?.value?.shorts,
                        isAutoplaying,
                        watchViewModel.omnitureData,
                        OmnitureData.buildShortVideoClickedModuleParams(locationInList),
                    ),
                )
                // Marks the shorts component as viewed after a short is opened.
                shortsViewModel?.setComponentViewed()
            }
        }
    }

    /**
     * Uses the first event flagged isHq; null if there is none or its video is not a
     * LiveVideoInterface.
     */
    private fun getHqStream(events: List<EventData>): LiveVideoInterface? {
        val hqEvent = events.find { it.isHq }
        return hqEvent?.getVideo() as? LiveVideoInterface
    }

    private fun getShortVideoPlayerProvider(): ShortPlayerProvider {
        return object : ShortPlayerProvider {
            private val shortPlayerMap: HashMap<String, IVideoPlayer> = HashMap()

            override val shortAutoplayConfigLiveData = MutableLiveData<ShortAutoplayConfig>()

            override fun getVideoPlayer(
                videoView: SportsVideoView,
                playerId: String,
            ): IVideoPlayer {
                // playerId is non-null here, so every created short player is cached.
                var player = shortPlayerMap[playerId]
                if (player == null) {
                    player = videoView.createPlayerInstance()
                    shortPlayerMap[playerId] = player!!
                }
                return player
            }

            override fun setVideoPlayer(
                player: IVideoPlayer,
                playerId: String?,
            ) {
                playerId?.let { shortPlayerMap[it] = player }
            }

            /**
             * Destroys all short players, then picks the next autoplay target, stopping at a count
             * of 3. Example with shorts A, B, C and config {A, 1}: A completes, giving {B, 2}; B
             * completes, giving {C, 3}; C completes, giving {null, 3}. An unknown videoId gives
             * index -1 + 1 = 0, so the first short is next.
             */
            override fun videoCompleted(videoId: String) {
                clear()
                val shortConfig = shortAutoplayConfigLiveData.value
                if (shortConfig != null) {
                    if (shortConfig.autoplayCount == 3) {
                        shortAutoplayConfigLiveData
                            .postValue(
                                ShortAutoplayConfig(
                                    autoplayVideoId = null,
                                    // Increment Count to MAX
                                    autoplayCount = 3,
                                    previousAutoplayVideoId = shortConfig.autoplayVideoId,
                                ),
                            )
                        return
                    }
                    // If there is no adapter or no shorts row in its current list, no new config
                    // is posted and autoplay stays on the last one.
                    val currentShortList = adapter?.currentList?.find { it is ShortsListModel }
                    if (currentShortList != null && currentShortList is ShortsListModel) {
                        val shorts = currentShortList.videos
                        val nextItemIndex =
                            (
                                shorts.indexOfFirst { short ->
                                    short.id == videoId
                                } + 1
                            )
                        // Running past the end of the list before the count reaches 3 also ends
                        // autoplay, by posting a null video with the count at 3.
                        if (shorts.size > nextItemIndex) {
                            shortAutoplayConfigLiveData
                                .postValue(
                                    ShortAutoplayConfig(
                                        autoplayVideoId = shorts[nextItemIndex].id,
                                        autoplayCount = shortConfig.autoplayCount + 1,
                                        previousAutoplayVideoId = shortConfig.autoplayVideoId,
                                    ),
                                )
                        } else {
                            shortAutoplayConfigLiveData
                                .postValue(
                                    ShortAutoplayConfig(
                                        autoplayVideoId = null,
                                        autoplayCount = 3,
                                        previousAutoplayVideoId = shortConfig.autoplayVideoId,
                                    ),
                                )
                        }
                    }
                }
            }

            override fun clear() {
                // Every cached short player is destroyed before the map is emptied, so none keeps
                // playing after a completion or after the view is destroyed.
                shortPlayerMap.values.forEach {
                    it.destroy(true)
                }
                shortPlayerMap.clear()
            }
        }
    }

    private fun checkAndUpdateShortsConfig() {
        // Does nothing until a config has been seeded. When the config's isAutoplayingEnabled
        // disagrees with ShortAutoplayConfig.canAutoplay(), a new config with the same video and
        // count is posted, so observers get an update.
        shortPlayerProvider.shortAutoplayConfigLiveData?.value?.let {
            val shouldAutoPlay = ShortAutoplayConfig.canAutoplay()
            if (it.isAutoplayingEnabled != shouldAutoPlay) {
                shortPlayerProvider.shortAutoplayConfigLiveData?.postValue(
                    ShortAutoplayConfig(
                        autoplayVideoId = it.autoplayVideoId,
                        autoplayCount = it.autoplayCount,
                        previousAutoplayVideoId = it.autoplayVideoId,
                    ),
                )
            }
        }
    }

    companion object {
        private const val TAG = "WatchFragment"
        /**
         * Keys for the flags written in onSaveInstanceState and read back in onCreateView.
         */
        private const val STATE_IN_CONFIGURATION_CHANGE = "inConfigChanged"
        private const val STATE_HAS_TRACKED_RUNDOWN_PROMO_VIEW = "hasTrackedRundownPromoView"
        private const val STATE_HAS_TRACKED_ALERT_DETAILS = "hasOmnitureTrackedAlertDetails"

        /**
         * The argument key is read from a string resource through the SportCaster instance when
         * the companion object is first used.
         */
        private val EXTRA_LIVE_VIDEO_DEEPLINK_ID =
            SportCaster.getInstance().getString(
                R.string.extra_deeplink_videoId,
            )
    }
}
