/*
 * Shows a soccer game's summary tab as one RecyclerView list, built from several view models that
 * belong to the parent BaseGameDetailsFragment and are shared with it. onAttach looks those view
 * models up, onViewCreated attaches the adapter and registers LiveData observers, and every
 * observer funnels into rebuildSummaryDataListList. That method reads the current value of every
 * source and submits a complete new list, so the order in which the sources arrive does not
 * matter. Click and impression listeners are created when the adapter field is built; at call time
 * they read the view model fields to launch players, deep links, other screens or sibling tabs and
 * to send analytics through omnitureData. Scroll, auto-scroll and impression flags held on the
 * fragment decide when tracking and auto-scrolling happen.
 */
package com.cydevia.eventdetails.v2.soccer.summary.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.appwidgets.model.PlacementHelper
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleActivity
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleFragment
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormViewModel
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormViewModel.Companion.RecentFormViewModelFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.MatchStatsDataList
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.MatchStatsViewModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.KeyMomentsWatchedManager
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMoment
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.KeyMomentsUiHelper
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsVideoImpressionListener
import com.cydevia.eventdetails.v2.soccer.common.keymoments.viewmodel.KeyMomentsViewModel
import com.cydevia.eventdetails.v2.soccer.common.ui.SoccerHelper
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnViewLiveTableClickListener
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsViewModel
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsViewModel.Companion.SoccerStandingsViewModelFactory
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.SummaryDataList
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.SummaryListAdapter
import com.cydevia.eventdetails.v2.soccer.summary.ui.decoration.SoccerSummaryItemDecoration
import com.cydevia.eventdetails.v2.soccer.summary.viewmodel.SummaryViewModel
import com.cydevia.eventdetails.v2.soccer.ui.model.GameTrackerSoccerGameStateModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.leaguesections.watch.eventdetails.ui.UpcomingEventDetailsActivity
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSoccerSummaryBinding

/**
 * Works only when hosted inside a BaseGameDetailsFragment; with any other parent every view model
 * stays null and the list is never built.
 */
class SummaryFragment: Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and is
     * skipped while no view exists.
     */
    private var binding: FragmentSoccerSummaryBinding? = null

    /**
     * All view models are resolved in onAttach from the parent fragment's scope; each stays null
     * when the parent is not a BaseGameDetailsFragment.
     */
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var eventMediaViewModel: EventMediaViewModel? = null
    /**
     * Created only when both team ids are known and neither team is an all-star team, so
     * recent-form rows may never appear.
     */
    private var recentFormViewModel: RecentFormViewModel? = null
    /**
     * Created only when the season year, the season type and a standings placement for the league
     * are all available at attach time.
     */
    private var standingsViewModel: SoccerStandingsViewModel? = null
    private var summaryViewModel: SummaryViewModel? = null
    private var keyMomentsViewModel: KeyMomentsViewModel? = null
    /**
     * Cached by getInlineAdModel, so one ad model serves this fragment instance even across view
     * recreation.
     */
    private var inlineSquareAdModel: InlineAdModel? = null

    private val adHandler: InlineAdsHelper = InlineAdsHelper()
    /**
     * The listener getters run during field initialization, before onAttach; they only build
     * objects that read gameDetailsViewModel and the other fields when a click happens, so the
     * null view models at this point are harmless.
     */
    private val adapter: SummaryListAdapter =
        SummaryListAdapter(
            adHandler, getVideoSelectionListener(),
            getLiveVideoSelectionListener(),
            getOnGameSelectedListener(), getOnStandingsTeamClickedListener(),
            getOnViewLiveTableClickedListener(), getOnPlayerClickedListener(),
            getMatchPreviewVideoSelectedListener(), getArticleSelectedListener(),
            getKeyMomentClickedListener(), getKeyMomentsVideoImpressionListener(),
            getFuboSelectionListener(), getExploreStatsClickListener()
        )
    /**
     * Any vertical scroll sets this, including programmatic ones, and it is never cleared; once
     * set, the first key-moments load will not auto-scroll.
     */
    private var hasManuallyScrolled: Boolean = false
    /**
     * Cleared in onPause, so the key-moments impression is sent again the first time the list is
     * bound after returning.
     */
    private var hasTrackedKeyMomentImpression: Boolean = false

    /** True until the first non-empty key moments payload arrives; decides whether to auto-scroll to the top */
    private var isFirstKeyMomentsReceive: Boolean = true

    companion object {
        /**
         * Passed to AdUtils.createInlineAdModel as the ad's relative position.
         */
        private const val RELATIVE_AD_POSITION_INLINE: Int = 1
        /**
         * Used as the analytics state name in trackState and as the prefix of diagnostic
         * exceptions and log messages.
         */
        private const val TAG = "SummaryFragment"
        fun newInstance(): SummaryFragment {
            return SummaryFragment()
        }
    }

    /**
     * Resolves the view models before the view exists, so setUpObservers can find them. The game
     * metadata is read once here; if it has not loaded yet, recent form and standings are never
     * created for this fragment instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        var baseGameDetailsFragment = parentFragment as? BaseGameDetailsFragment
        baseGameDetailsFragment?.let { gameDetailsFragment ->
            gameDetailsViewModel = ViewModelProvider(
                gameDetailsFragment,
                GameDetailsViewModelFactory(gameDetailsFragment.leagueInt)
            )[GameDetailsViewModel::class.java]
            // No factory is needed for these view models; they share the parent's scope, so the
            // parent and its other tabs see the same instances.
            eventMediaViewModel = ViewModelProvider(gameDetailsFragment)[EventMediaViewModel::class.java]
            summaryViewModel = ViewModelProvider(gameDetailsFragment)[SummaryViewModel::class.java]
            val homeTeam = gameDetailsViewModel?.gameMetaLiveData?.value?.homeTeam
            val awayTeam = gameDetailsViewModel?.gameMetaLiveData?.value?.awayTeam
            // An all-star team yields a null id. Example: home id 12 with an all-star away team
            // gives awayId null, so recentFormViewModel stays null.
            val homeId: Int? = if (homeTeam == null || homeTeam.isAllStarTeam) null else homeTeam.id
            val awayId: Int? = if (awayTeam == null || awayTeam.isAllStarTeam) null else awayTeam.id
            if (homeId != null && awayId != null) {
                recentFormViewModel = ViewModelProvider(
                    gameDetailsFragment,
                    RecentFormViewModelFactory(homeId, awayId, 10)
                )[RecentFormViewModel::class.java]
            }

            val seasonYear = gameDetailsViewModel?.gameMetaLiveData?.value?.seasonYear
            val seasonType: String? = gameDetailsViewModel?.gameMetaLiveData?.value?.seasonType
            // The block runs only when all three values are non-null, because its parameters are
            // typed as non-null; homeId and awayId can still be null when handed to the standings
            // factory.
            safeLet(gameDetailsViewModel, seasonYear, seasonType) { vm: GameDetailsViewModel, year: Int, type: String ->
                if (vm.leagueId != Constants.SPORT_UNKNOWN && PlacementHelper.hasStandingsPlacement(vm.leagueId)) {
                    standingsViewModel = ViewModelProvider(
                        gameDetailsFragment,
                        SoccerStandingsViewModelFactory(
                            vm.leagueId,
                            homeId,
                            awayId,
                            year,
                            type
                        )
                    )[SoccerStandingsViewModel::class.java]
                }
            }

            // Setup Omniture
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                gameDetailsViewModel?.let { vm ->
                    val soccer1 = context.getString(R.string.summary_tab)
                    if (vm.isStableActiveTab(soccer1)) {
                        vm.omnitureData = OmnitureData.newInstance(
                            "gametracker summary",
                            Constants.leagueDescFromId(vm.leagueId)
                        )
                    }
                }
            }
            keyMomentsViewModel = ViewModelProvider(gameDetailsFragment)[KeyMomentsViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSoccerSummaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The adapter is attached before the observers are registered, and an explicit rebuild
     * follows. That fills the list straight away from values already cached in the shared view
     * models instead of waiting for the observer dispatch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setUpObservers()
        rebuildSummaryDataListList()
    }

    /**
     * Sends nothing until omnitureData has been set by the tabs-settled observer; the view model
     * is marked as tracked before the state call.
     */
    private fun trackState() {
        gameDetailsViewModel?.let { vm ->
            vm.omnitureData?.let { omnitureData ->
                vm.setHasTrackedOnce()
                omnitureData.trackState(TAG)
            }
        }
    }

    /**
     * Starts a new ViewGuidProvider section on every resume; the later video launches read that
     * value with get(). Tracking is skipped only when inConfigurationChange is exactly true; null
     * counts as not changing.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        val vm = gameDetailsViewModel
        if (vm == null || vm.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Session variables survive a rotation but are reset on a real pause; the view model owns
        // hasTrackedScroll100, which the scroll listener reads.
        if (activity == null || activity?.isChangingConfigurations != true) {
            summaryViewModel?.resetSessionVariables()
        }
        // Reset on every pause, whether or not a configuration change is under way.
        hasTrackedKeyMomentImpression = false
    }

    private fun setupRecyclerView() {
        // The decoration is added on each call, so this must run once per created view, as
        // onViewCreated does.
        binding?.recyclerView?.addItemDecoration(SoccerSummaryItemDecoration(requireContext()))
        binding?.recyclerView?.adapter = adapter
        // Sends the "scroll 100 percent" action once, the first time a downward scroll shows the
        // last adapter item.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both directions count as manual scrolling; programmatic scrolls such as the
                // auto-scroll to the top also reach onScrolled.
                if (dy != 0) {
                    hasManuallyScrolled = true
                }

                // Track once when scrolling down reaches the last item
                if (dy > 0 && summaryViewModel != null) {
                    // Skip tracking while no lineups are available
                    val soccerViewModel = gameDetailsViewModel as? SoccerViewModel
                    // This return leaves onScrolled itself. When the roster payload exists and has
                    // no lineups, nothing is tracked. A missing LiveData or a null value lets
                    // tracking go ahead.
                    val rosterPayloadLiveData = soccerViewModel?.rosterPayloadLiveData
                    if (rosterPayloadLiveData != null) {
                        rosterPayloadLiveData.value?.let { currentRosterPayload ->
                            if (!currentRosterPayload.hasAvailableLineups()) return
                        }
                    }
                    summaryViewModel?.let { vm ->
                        if (!vm.hasTrackedScroll100) {
                            // Example: with 14 items lastIndex is 13, and tracking fires on the
                            // scroll that makes findLastVisibleItemPosition report 13.
                            val lastIndex = adapter.itemCount - 1
                            var lastVisibleItemPosition: Int? = null
                            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                            if (linearLayoutManager != null) {
                                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                            } else {
                                val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
                                if (gridLayoutManager != null) {
                                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                                }
                            }
                            if (lastVisibleItemPosition != null) {
                                if (lastIndex == lastVisibleItemPosition) {
                                    // The flag is set before the action is sent, so later scrolls
                                    // in the same session cannot send it again.
                                    vm.hasTrackedScroll100 = true
                                    gameDetailsViewModel?.omnitureData?.trackAction_soccerGameTrackerScroll(
                                        "summary", "scroll 100 percent"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Every observer uses viewLifecycleOwner, so each is removed when the view is destroyed and
     * registered again on the next onViewCreated. Observers whose view model is null are never
     * registered.
     */
    private fun setUpObservers() {
        eventMediaViewModel?.mediaLiveData?.observe(viewLifecycleOwner, Observer {
            rebuildSummaryDataListList()
        })

        // Payloads without matchupStandings are ignored, so the list does not rebuild for
        // standings that cannot show a head-to-head section.
        standingsViewModel?.standingsPayloadLiveData?.observe(viewLifecycleOwner, Observer {
            val headToHeadSummary = it?.matchupStandings
            if (headToHeadSummary != null) {
                rebuildSummaryDataListList()
            }
        })

        recentFormViewModel?.recentFormPayloadLiveData?.observe(viewLifecycleOwner, Observer {
            it?.let {
                rebuildSummaryDataListList()
            }
        })

        // The soccer-only LiveData exist only when the shared game view model is a
        // SoccerViewModel; rebuildSummaryDataListList needs the same cast and does nothing without
        // it.
        val soccerViewModel: SoccerViewModel? = gameDetailsViewModel as? SoccerViewModel
        // Unlike the other soccer sources, a null game state also triggers a rebuild.
        soccerViewModel?.gameStateLiveData?.observe(viewLifecycleOwner) {
            rebuildSummaryDataListList()
        }
        soccerViewModel?.lineScorePayloadLiveData?.observe(viewLifecycleOwner) {
            it?.let {
                rebuildSummaryDataListList()
            }
        }
        soccerViewModel?.playsPayloadLiveData?.observe(viewLifecycleOwner) {
            it?.let {
                rebuildSummaryDataListList()
            }
        }
        soccerViewModel?.showKeyMomentGoalsOnlyLiveData?.observe(viewLifecycleOwner) {
            it?.let {
                rebuildSummaryDataListList()
            }
        }
        soccerViewModel?.boxScorePayloadLiveData?.observe(viewLifecycleOwner) {
            it?.let {
                rebuildSummaryDataListList()
            }
        }
        // Empty payloads are ignored entirely and leave isFirstKeyMomentsReceive unchanged, so the
        // auto-scroll decision waits for the first load that actually holds key moments.
        keyMomentsViewModel?.keyMomentsLiveData?.observe(viewLifecycleOwner) { payload ->
            payload?.let { p ->
                if (p.keyMoments.isNotEmpty()) {
                    // Auto-scroll only on the first key moments load and only if the user hasn't scrolled yet
                    val shouldAutoScroll: Boolean = isFirstKeyMomentsReceive && !hasManuallyScrolled
                    // Cleared before the rebuild, so only this first non-empty payload can request
                    // a scroll even if later payloads arrive quickly.
                    isFirstKeyMomentsReceive = false
                    rebuildSummaryDataListList(shouldAutoScroll)
                }
            }
        }
        // The watched-moments list is held by a global manager rather than a view model;
        // rebuilding lets the rows reflect which moments have been watched.
        KeyMomentsWatchedManager.watchedMomentsLiveData.observe(viewLifecycleOwner) { list ->
            list?.let {
                rebuildSummaryDataListList()
            }
        }
    }

    /**
     * Creates the ad model on first use and returns the cached one afterwards, so the ad content
     * URL comes from the game metadata current at that first call.
     */
    private fun getInlineAdModel(): InlineAdModel {
        if (inlineSquareAdModel != null) {
            return inlineSquareAdModel!!
        }
        val vm = gameDetailsViewModel
        val displayTeamMetaModel = vm?.gameMetaLiveData?.value
        inlineSquareAdModel = AdUtils.createInlineAdModel(
            vm, this, "/summary", RELATIVE_AD_POSITION_INLINE, vm?.getAdContentUrl(displayTeamMetaModel)
        )
        return inlineSquareAdModel!!
    }

    /**
     * Returns early unless the game view model is a SoccerViewModel with game metadata loaded.
     * Otherwise it reads every source's current value, builds a new SummaryDataList and submits
     * its items. autoscroll is honored only in the submitList commit callback, so the scroll
     * targets the new list.
     */
    private fun rebuildSummaryDataListList(autoscroll: Boolean = false) {
        val vm = gameDetailsViewModel as? SoccerViewModel ?: return
        val displayTeamMetaModel = vm.gameMetaLiveData.value ?: return

        adapter.submitList(
            SummaryDataList.build(
                    eventMediaViewModel?.mediaLiveData?.value,
                    displayTeamMetaModel,
                    this.recentFormViewModel?.recentFormPayloadLiveData?.value,
                    this.standingsViewModel?.standingsPayloadLiveData?.value,
                standingsViewModel?.standingsColorLegend,
                    vm.gameStateLiveData.value as? GameTrackerSoccerGameStateModel,
                    getInlineAdModel(),
                    vm.lineScorePayloadLiveData.value,
                    vm.playsPayloadLiveData.value,
                    keyMomentsViewModel?.keyMomentsLiveData?.value,
                    getKeyMomentsOnSegmentSelectedListener(),
                    vm.showKeyMomentGoalsOnlyLiveData.value ?: false,
                gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    vm.boxScorePayloadLiveData.value
            ).items
        ) {
            // Smooth-scrolls to position 0 after the new items are committed; this only happens
            // for the first non-empty key-moments payload when the user has not scrolled.
            if (autoscroll) {
                binding?.recyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Does nothing without a context or omnitureData. Videos play through playLiveVideoInterface,
     * and anything else must carry a deep link. A failure throws only when Diagnostics is enabled
     * and otherwise passes silently.
     */
    private fun getMatchPreviewVideoSelectedListener(): LiveVideoItemSelectionListener {
        return object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                val ctx = context ?: return
                val omnitureData = gameDetailsViewModel?.omnitureData ?: return
                if (eventData.isVideo) {
                    // isVideo is treated as a guarantee that video is non-null; the !! throws if
                    // it is not.
                    val videoInterface: LiveVideoInterface = eventData.video!!
                    // playLiveVideoInterface returns false for a video it cannot play, so this
                    // flag is true in that case.
                    val isUnsupportedVideoTypeTc2 =
                        !VideoPlayerLaunchHelper.playLiveVideoInterface(
                            ctx, videoInterface, omnitureData, null, true
                        )
                    if (isUnsupportedVideoTypeTc2 && Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException(
                            "${TAG} Unable to play match preview: ${eventData.title}"
                        )
                    }
                } else {
                    eventData.deeplink?.url?.let {
                        EventsManager.launchDeeplink(ctx, it)
                    } ?: run {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException(
                                "${TAG} Unable to handle video item for: ${eventData.title}"
                            )
                        }
                    }
                }
                // The click is tracked after either branch, but only for a non-empty league value.
                eventData.league?.let { league ->
                    if (league.isNotEmpty()) {
                        omnitureData.trackAction_summaryMatchDetailsLiveVideoClick(league)
                    }
                }
            }
        }
    }

    private fun getArticleSelectedListener(): ArticleItemSelectionListener {
        return object : ArticleItemSelectionListener {
            override fun onArticleBlurbClicked() {
                // Returns when the fragment is no longer alive. The article screen opens only when
                // both the view model and its omnitureData exist, and the click is tracked first.
                val ctx: Context? = FragmentExtensions.getContextIfAlive(this@SummaryFragment) ?: return
                safeLet(gameDetailsViewModel, gameDetailsViewModel?.omnitureData) { vm, omnitureData ->
                    ctx?.let { c ->
                        omnitureData.trackAction_gameTrackerArticleBlurbClick(
                            "match preview"
                        )
                        SimpleGameArticleActivity.showArticleDetails(
                            c, SimpleGameArticleFragment.ContentMode.PREVIEWRECAP, vm
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a context or omnitureData. A RelatableVideo tagged for HQ DVR that has
     * a slug opens the HQ DVR player; every other video opens the VOD player.
     */
    private fun getVideoSelectionListener(): VideoItemSelectionListener {
        return object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                val ctx = context ?: return
                val omnitureData = gameDetailsViewModel?.omnitureData ?: return

                val config = VideoUtil.createVodConfig(video, omnitureData)
                val isRelatable = video is RelatableVideo
                if (video is RelatableVideo && video.isHqDvrTagged() && video.slug != null) {
                    VideoPlayerLaunchHelper.launchHQDVRPlayer(
                        ctx, config, video.slug!!, omnitureData
                    )
                } else {
                    // A playlist is built only for relatable videos; other videos launch with a
                    // null playlist and start position 0.
                    val playlist: String? = if (isRelatable) {
                        VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(video as IRelatableVideo)
                    } else {
                        null
                    }
                    VideoPlayerLaunchHelper.launchVODPlayer(
                        ctx,
                        config,
                        ViewGuidProvider.getInstance().get(),
                        omnitureData,
                        null,
                        playlist,
                        null,
                        0,
                        video.slug
                    )
                }
            }
        }
    }

    /**
     * The when branches are checked in order. Example: an upcoming event that also has a deep link
     * opens the upcoming-event screen and never follows the link.
     */
    private fun getLiveVideoSelectionListener(): LiveVideoItemSelectionListener {
        return object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                val ctx = context ?: return
                val omnitureData = gameDetailsViewModel?.omnitureData ?: return

                when {
                    eventData.isUpcoming -> {
                        // Needs both an id and a title; an upcoming event that lacks either does
                        // nothing at all.
                        safeLet(eventData.id, eventData.title) { videoId: String, title: String ->
                            gameDetailsViewModel?.omnitureData?.trackAction_previewUpcomingEventPromoClick(videoId)
                            UpcomingEventDetailsActivity.launchActivity(ctx, videoId, title, false)
                        }
                    }
                    // Any event with a deep-link URL is opened through EventsManager, even when it
                    // is also a video.
                    eventData.deeplink?.url != null -> {
                        eventData.deeplink?.url?.let {
                            EventsManager.launchDeeplink(ctx, it)
                        }
                    }
                    eventData.isVideo -> {
                        val videoInterface: LiveVideoInterface = eventData.video!!
                        val isUnsupportedVideoTypeTc2 =
                            !VideoPlayerLaunchHelper.playLiveVideoInterface(
                                ctx, videoInterface, omnitureData, null, true
                            )
                        if (isUnsupportedVideoTypeTc2 && Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("${TAG} Unable to play ${eventData.title}")
                        }
                    }
                    else -> {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException(
                                "${TAG} Unable to handle video item for: ${eventData.title}"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getOnGameSelectedListener() : OnGameSelectedListener {
        return object : OnGameSelectedListener {
            /**
             * Needs a live activity to launch from; the team-form click is tracked before the new
             * game screen opens.
             */
            override fun onGameSelected(leagueInt: Int, gameId: String) {
                val act = activity ?: return
                gameDetailsViewModel?.omnitureData?.trackAction_TeamFormClicked(
                    "team form", leagueInt, gameId
                )
                GameDetailsActivity.launchActivity(
                    act, leagueInt, gameId
                )
            }
        }
    }

    private fun getOnStandingsTeamClickedListener() : OnStandingsTeamClickListener {
        return object : OnStandingsTeamClickListener {
            /**
             * requireContext throws when the fragment is detached; the click comes from a bound
             * row, so the fragment is expected to be attached.
             */
            override fun onStandingsTeamClicked(leagueInt: Int, teamCbsId: String, teamDisplayName: String) {
                gameDetailsViewModel?.omnitureData?.trackAction_GameTrackerTableTeamClick(
                    "standings", "team name row",leagueInt, teamCbsId, teamDisplayName
                )
                TeamActivity.launchActivity(
                    requireContext(), teamCbsId, Constants.leagueDescFromId(leagueInt)
                )
            }
        }
    }

    private fun getOnViewLiveTableClickedListener() : OnViewLiveTableClickListener {
        return object : OnViewLiveTableClickListener {
            override fun onViewLiveTableClicked() {
                gameDetailsViewModel?.omnitureData?.trackAction_GameTrackerViewTableClick(
                    "standings"
                )

                // Uses the name of the league's first StandingsPlacement as the tab title. If the
                // view model is null or the league has no such placement, the method returns
                // without switching tabs.
                val tabName = gameDetailsViewModel?.let { vm ->
                    val placementName: String? = NavigationManager.getLeagueBySportCode(vm.leagueId)?.placements?.firstOrNull {
                        return@firstOrNull it as? StandingsPlacement != null
                    }?.name
                    placementName
                } ?: return
                (parentFragment as? BaseGameDetailsFragment)?.selectTab(tabName)
            }
        }
    }

    private fun getOnPlayerClickedListener() : OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            /**
             * Runs only when both a context and a league id exist; the player id is sent as a
             * string both to analytics and to the profile page.
             */
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                safeLet(context, gameDetailsViewModel?.leagueId) { ctx, leagueId ->
                    gameDetailsViewModel?.omnitureData?.trackAction_KeyEventClicked(
                        "key events", playerId.toString()
                    )
                    PlayerProfileHelper.launchPlayerProfilePage(ctx,
                        playerId.toString(), playerName, Constants.leagueDescFromId(leagueId))
                }
            }
        }
    }

    /**
     * Rebuilds the player's playlist from the summary key moments, records which moment was tapped
     * and opens the key-moments player with the goals-only setting and the game id.
     */
    private fun getKeyMomentClickedListener(): OnVodClickedListener {
        return object : OnVodClickedListener {
            override fun onVodClicked(vod: VideoOnDemandInterface) {
                // Missing omnitureData throws when Diagnostics is enabled; otherwise an empty
                // OmnitureData instance keeps the launch going.
                val omnitureData: OmnitureData = gameDetailsViewModel?.omnitureData ?: run {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("OmnitureData is null!")
                    }
                    OmnitureData.newInstance()
                }

                val ctx: Context = context ?: return
                val item: GameDetailsViewModel? = gameDetailsViewModel
                val gameMeta: GameTrackerMetaModel? = item?.gameMetaLiveData?.value
                val keyMoments = keyMomentsViewModel?.keyMomentsLiveData?.value
                val keyMomentsForList: MutableList<KeyMomentListVideoModel> = ArrayList()
                // Moments are skipped when there is no game metadata or when
                // KeyMomentListVideoModel.build returns null, so the playlist can be shorter than
                // the summary list.
                keyMoments?.keyMomentsForSummaryDisplay?.forEach { moment: KeyMoment ->
                    gameMeta?.let { meta ->
                        KeyMomentListVideoModel.build(moment, meta)?.let {
                            keyMomentsForList.add(it)
                        }
                    }
                }
                // Must run after the playlist is built, because the tracked index is the tapped
                // moment's position in that list.
                trackKeyMomentClicked(keyMomentsForList, omnitureData, vod)
                val soccerViewModel: SoccerViewModel? = gameDetailsViewModel as? SoccerViewModel
                val showGoalsOnly: Boolean = soccerViewModel?.showKeyMomentGoalsOnlyLiveData?.value ?: false
                val league: League? = gameMeta?.let { NavigationManager.getLeagueBySportCode(it.leagueId) }
                val keyMomentNetwork = KeyMomentsUiHelper.getKeyMomentNetwork(gameMeta)
                // The player title combines the league's display name with the key-moment network
                // taken from the game metadata.
                val title: String? = SoccerHelper.buildSoccerPrefixTitleWithNetwork(
                    league?.displayName, keyMomentNetwork
                )

                val config = VideoUtil.createKeyMomentVodConfig(vod, omnitureData, title)
                VideoPlayerLaunchHelper.launchKeyMomentsPlayer(
                    ctx,
                    config,
                    ViewGuidProvider.getInstance().get(),
                    omnitureData,
                    keyMomentsForList,
                    showGoalsOnly,
                    gameMeta?.gameId
                )
            }
        }
    }

    /**
     * Tracks impression for keyMoments the first time the key moments list is bound.
     */
    private fun getKeyMomentsVideoImpressionListener(): KeyMomentsVideoImpressionListener {
        return object : KeyMomentsVideoImpressionListener {
            override fun onKeyMomentListBound() {
                // Sends the impression once per resumed session; onPause clears the flag.
                if (!hasTrackedKeyMomentImpression) {
                    hasTrackedKeyMomentImpression = true
                    gameDetailsViewModel?.omnitureData?.trackAction_keyMomentImpression(
                        "gt summary - key moments"
                    )
                }
            }
        }
    }

    /**
     * Tracks the tapped key moment by its zero-based position in the launched playlist. If no
     * playlist entry has the tapped video's id, nothing is sent.
     */
    private fun trackKeyMomentClicked(
        keyMoments: List<KeyMomentListVideoModel>,
        omnitureData: OmnitureData,
        videoOnDemandInterface: VideoOnDemandInterface,
    ) {
        safeLet(keyMoments, context) { kmList, ctx ->
            val keyMomentClicked = kmList.find { kmVideoModel -> kmVideoModel.video.id == videoOnDemandInterface.id }
            keyMomentClicked?.let { km ->
                val momentType: String = KeyMomentsUiHelper.getStringForActionType(km.actionType, ctx)
                // Example: a video titled "Late winner" with moment type "Goal" gives the event id
                // "Late winner-Goal".
                val eventId: String = "${videoOnDemandInterface.title}-$momentType"
                omnitureData.trackAction_zeroBasedKeyMomentClicked(
                    kmList.indexOf(km), eventId, "key moments - summary"
                )
            }
        }
    }

    /**
     * Needs both a context and a SoccerViewModel.
     */
    private fun getKeyMomentsOnSegmentSelectedListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                safeLet(context, gameDetailsViewModel as? SoccerViewModel) { ctx, vm ->
                    val selectedGoalsOnly: Boolean = title == ctx.getString(R.string.key_moments_segment_selection_goals)
                    val tabName = "gt summary - key moments"
                    vm.trackKeyMomentsSegmentClick(
                        tabName, selectedGoalsOnly
                    )
                    // The choice is tracked before it is stored in the view model.
                    vm.setShowKeyMomentGoalsOnly(selectedGoalsOnly)
                }
            }
        }
    }

    private fun getExploreStatsClickListener(): View.OnClickListener {
        return View.OnClickListener {
            (parentFragment as? BaseGameDetailsFragment)?.let {fragment: BaseGameDetailsFragment ->
                gameDetailsViewModel?.omnitureData?.trackActionExploreStatsClicked(
                    "team stats"
                )

                // The view model is taken from the parent's scope and its team segment is set
                // before the tab switch, so any fragment that fetches it from the same parent
                // already sees the team segment.
                ViewModelProvider(fragment)[MatchStatsViewModel::class.java].apply {
                    setSelectedSegment(MatchStatsDataList.SEGMENT_TEAM)
                }
                // The tab is chosen by its localized title, which has to match the parent's tab
                // label.
                val title: String = getString(R.string.match_stats_tab)
                fragment.selectTab(title)
            }
        }
    }

    /**
     * The adapter is a field that outlives the view; detaching it releases the RecyclerView, and
     * clearing binding stops later callbacks from touching the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.recyclerView?.adapter = null
        binding = null
    }

    private fun getFuboSelectionListener() : FuboItemListener {
        return object : FuboItemListener {
            /**
             * Opening the stream and its click tracking are done by openFuboUrl.
             */
            override fun fuboStreamSelected(fuboUrl: String) {
                openFuboUrl(fuboUrl)
            }

            /**
             * When the fragment is resumed, it sends the impression once per game view model and
             * marks the banner as recently viewed for the league every time. When the fragment is
             * not resumed but redzone-contained, it waits for the view's next ON_RESUME and runs
             * again. In every other case the view is ignored.
             */
            override fun fuboItemViewed() {
                val vm = gameDetailsViewModel
                // Saves the listener, because inside the lifecycle observer below this refers to
                // the observer.
                val self = this
                when {
                    isResumed -> {
                        vm?.let {
                            if (!it.hasTrackedFuboBannerView) {
                                it.hasTrackedFuboBannerView = true
                                it.omnitureData?.trackActionFuboPlacementGametrackerPlaysImpression(it.leagueId)
                            }
                            // Converts the numeric league id to its description, which is used as
                            // the key for the recently-viewed mark.
                            val leagueId = Constants.leagueDescFromId(it.leagueId)
                            FuboUtils.setFuboBannerRecentlyViewedForLeaguePlaysTab(leagueId)
                        }
                    }
                    vm?.isRedzoneContained == true -> {
                        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                when(event) {
                                    (Lifecycle.Event.ON_RESUME) -> {
                                        // Re-enters fuboItemViewed once the view lifecycle has
                                        // resumed, then removes the observer so it fires only
                                        // once.
                                        self.fuboItemViewed()
                                        viewLifecycleOwner.lifecycle.removeObserver(this)
                                    }
                                    (Lifecycle.Event.ON_DESTROY) -> {
                                        // Removes the observer when the view lifecycle is
                                        // destroyed before a resume ever happens.
                                        view?.let { viewLifecycleOwner.lifecycle.removeObserver(this) }
                                    }
                                    else -> {}
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. The click is tracked only after startActivity
     * succeeds and an event id exists; when no app can handle the URL, a warning is logged and a
     * toast is shown instead.
     */
    internal fun openFuboUrl(url: String) {
        // This local value shadows the fragment's context property, so the rest of the method uses
        // this non-null copy.
        val context = context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            gameDetailsViewModel?.let { vm ->
                safeLet(vm, vm.eventId) { it, eventId ->
                    it.omnitureData?.trackActionFuboPlacementGametrackerPlaysClick(it.leagueId, eventId)
                }
            }
        } catch (ex: ActivityNotFoundException) {
            Diagnostics.w(TAG, "Unable to handle url $url")
            Toast.makeText(
                context,
                context.getString(R.string.unable_to_open_url),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
