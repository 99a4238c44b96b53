/*
 * Shows a soccer match recap as one scrolling list inside a game details screen, rebuilt whenever
 * any of its data sources change. onAttach takes the shared view models from the parent game
 * details fragment and, when the screen sits inside a red zone fragment, from that outer fragment
 * as well. onViewCreated builds the adapter with a click listener for each card type and then
 * registers observers. Every observer calls rebuildSoccerRecapList, which reads the current value
 * of every source and submits a full new list. Login, subscription and expert profile results come
 * back through launchers that refresh the expert picks.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.appwidgets.model.PlacementHelper
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.expertpicks.ui.model.OnExpertPickClickListener
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.common.sportsline.handleLoginResult
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.data.Constants
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.ui.ScoresRedZoneFragment
import com.cydevia.eventdetails.redzone.viewmodel.ScoresRedZoneViewModel
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleActivity
import com.cydevia.eventdetails.v2.common.eventmedia.SimpleGameArticleFragment
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.model.SportsLineLinkCardClickListener
import com.cydevia.eventdetails.v2.common.viewmodels.EventMediaViewModel
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.ArticleItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnExpertPickSubscribeClickedListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.OnSeeAllPicksListener
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.MatchStatsDataList
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.MatchStatsViewModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.KeyMomentsWatchedManager
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.KeyMomentsUiHelper
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentsVideoImpressionListener
import com.cydevia.eventdetails.v2.soccer.common.keymoments.viewmodel.KeyMomentsViewModel
import com.cydevia.eventdetails.v2.soccer.common.ui.SoccerHelper
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.SoccerRecapAdapter
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.SoccerRecapDataList
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.decoration.SoccerRecapItemDecoration
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.viewmodel.SoccerRecapViewModel
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsTeamClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnViewLiveTableClickListener
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsViewModel
import com.cydevia.eventdetails.v2.soccer.ui.model.GameTrackerSoccerGameStateModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.expertprofile.ui.ExpertProfileActivity
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.ui.LoginActivity
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSoccerRecapBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Has to sit under a BaseGameDetailsFragment parent. Without one, no view models are resolved, the
 * observers have nothing to watch and the list is never built.
 */
class SoccerRecapFragment : Fragment() {

    companion object {
        private const val TAG = "SoccerRecapFragment"

        fun newInstance() = SoccerRecapFragment()
    }


    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call, so
     * code that runs after the view is gone does nothing.
     */
    private var binding: FragmentSoccerRecapBinding? = null

    /**
     * Built in setupRecyclerView and cleared in onDestroyView. rebuildSoccerRecapList submits to
     * it, so submissions made while there is no view are dropped.
     */
    private var adapter: SoccerRecapAdapter? = null
    /**
     * Cached by getInlineAdModel so every rebuild passes the same ad model to the data list. It is
     * cleared together with the ads in onDestroyView.
     */
    private var inlineSquareAdModel: InlineAdModel? = null
    private var adHandler = InlineAdsHelper()

    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var recapViewModel: SoccerRecapViewModel? = null
    private var eventMediaViewModel: EventMediaViewModel? = null
    private var standingsViewModel: SoccerStandingsViewModel? = null
    private var keyMomentsViewModel: KeyMomentsViewModel? = null
    private var expertPicksViewModel: ExpertPicksViewModel? = null
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null
    /**
     * Allows one key moment impression per resume. onKeyMomentListBound sets it and onPause clears
     * it.
     */
    private var hasTrackedKeyMomentImpression = false
    /**
     * Becomes true on the first vertical scroll and is never reset for this fragment instance.
     * Once set, data changes no longer snap the list back to the top.
     */
    private var hasManuallyScrolled = false

    /**
     * Resolves all view models in onAttach, before any view exists, so they are ready when
     * onViewCreated registers observers.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Every view model except the red zone one is scoped to this parent. That lets the recap
        // share state with the sibling tabs that use the same parent.
        val parent = parentFragment as? BaseGameDetailsFragment

        parent?.run {
            val viewModelOwner = this
            val provider = ViewModelProvider(viewModelOwner)

            val awayTeamId = gameDetailsViewModel?.gameMetaLiveData
                ?.value?.awayTeam?.takeIf { !it.isAllStarTeam }?.id
            val homeTeamId = gameDetailsViewModel?.gameMetaLiveData
                ?.value?.homeTeam?.takeIf { !it.isAllStarTeam }?.id

            recapViewModel =
                provider[SoccerRecapViewModel::class.java]
            eventMediaViewModel = provider[EventMediaViewModel::class.java]

            // The game details view model comes from the parent's own league factory and is stored
            // before the expert picks and standings checks. Those checks read its game metadata.
            val gameDetailsVM = ViewModelProvider(
                viewModelOwner,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueInt)
            )[GameDetailsViewModel::class.java]
            gameDetailsViewModel = gameDetailsVM

            // Expert picks are attached only when the game metadata is already loaded and its
            // league has expert picks enabled. Otherwise expertPicksViewModel stays null and every
            // expert picks path in this class is skipped.
            gameDetailsVM?.gameMetaLiveData?.value?.run {
                val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueId)
                if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(
                        primpyLeague
                    )
                ) {
                    this@SoccerRecapFragment.expertPicksViewModel = viewModelOwner.expertPicksViewModel
                }
            }

            // The block receives non-null values, so it runs only when the view model, season year
            // and season type are all present. Inside it, standings are created only for a known
            // league that has a standings placement. Team ids for all-star teams were turned into
            // null above.
            SafeLet.safeLet(
                gameDetailsViewModel,
                gameDetailsViewModel?.gameMetaLiveData?.value?.seasonYear,
                gameDetailsViewModel?.gameMetaLiveData?.value?.seasonType
            ) { detailsViewModel, year, type ->
                if (detailsViewModel.leagueId != Constants.SPORT_UNKNOWN && PlacementHelper.hasStandingsPlacement(
                        detailsViewModel.leagueId
                    )
                ) {
                    standingsViewModel = ViewModelProvider(
                        viewModelOwner,
                        SoccerStandingsViewModel.Companion.SoccerStandingsViewModelFactory(
                            detailsViewModel.leagueId,
                            homeTeamId,
                            awayTeamId,
                            year,
                            type
                        )
                    )[SoccerStandingsViewModel::class.java]
                }
            }

            // Key moments use the default factory and are always resolved when a parent exists.
            keyMomentsViewModel =
                ViewModelProvider(viewModelOwner)[KeyMomentsViewModel::class.java]
        }

        // Observed with the fragment as owner, because no view lifecycle exists yet during
        // onAttach. The recap analytics context and the expert picks request are set up only once
        // the tabs settle and the recap tab is the stable active one.
        gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
            gameDetailsViewModel?.run {
                if (isStableActiveTab(context.getString(R.string.recap_tab))) {
                    gameDetailsViewModel?.run {
                        val omnitureData =
                            OmnitureData.newInstance("gametracker recap", Constants.leagueDescFromId(leagueId))
                        this.omnitureData = omnitureData
                    }
                    expertPicksViewModel?.requestExpertPicks()
                }
            }
        }

        // The red zone view model is owned by the parent of our parent fragment.
        (parentFragment?.parentFragment as? ScoresRedZoneFragment)?.run {
            // Stays null unless this fragment is nested two levels below a ScoresRedZoneFragment.
            // requireExpertPicksUpdate and the refresh observer depend on whether it is set.
            scoresRedZoneViewModel =
                ViewModelProvider(this)[ScoresRedZoneViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoccerRecapBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    /**
     * The adapter must exist before observers run, because a LiveData that already has a value
     * delivers it at once and triggers a rebuild.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Starts a view section for this fragment on every resume.
        ViewGuidProvider.getInstance().startSection(this)
        // Page state is tracked on each resume except while the game details view model reports a
        // configuration change.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onPause() {
        super.onPause()

        // Session variables survive a rotation and are reset only on a real pause. The key moment
        // impression flag is always cleared, so the next resume can count a new impression.
        if (activity?.isChangingConfigurations != true) {
            recapViewModel?.resetSessionVariables()
        }
        hasTrackedKeyMomentImpression = false
    }

    /**
     * Each source triggers a full rebuild rather than updating a single card. Most observers
     * ignore null values, so an empty emission does not rebuild with missing data. Standings need
     * matchup standings and key moments need a non-empty list.
     */
    private fun setupObservers(owner: LifecycleOwner) {
        (gameDetailsViewModel as? SoccerViewModel)?.run {
            gameStateLiveData.observe(owner) {
                rebuildSoccerRecapList()
            }

            lineScorePayloadLiveData.observe(owner) {
                if (it != null) {  // Wait for payload to not be null
                    rebuildSoccerRecapList()
                }
            }

            playsPayloadLiveData.observe(owner) {
                if (it != null) {
                    rebuildSoccerRecapList()
                }
            }

            showKeyMomentGoalsOnlyLiveData.observe(owner) {
                if (it != null) {
                    rebuildSoccerRecapList()
                }
            }

            boxScorePayloadLiveData.observe(owner) {
                if (it != null) {
                    rebuildSoccerRecapList()
                }
            }
        }

        expertPicksViewModel?.expertPicksPayloadLiveData?.observe(owner) {
            rebuildSoccerRecapList()
        }

        // The consumable is marked consumed before launching. A value delivered again to a later
        // observer then cannot open the subscription flow a second time.
        expertPicksViewModel?.launchSportsLineMarketingPageConsumableLiveData?.observe(viewLifecycleOwner) {
            if (it.data && !it.isConsumed()) {
                it.consume()
                launchSubscriptionFlow()
            }
        }

        eventMediaViewModel?.mediaLiveData?.observe(owner) {
            rebuildSoccerRecapList()
        }

        standingsViewModel?.standingsPayloadLiveData?.observe(owner) {
            if (it?.matchupStandings != null) {
                rebuildSoccerRecapList()
            }
        }

        keyMomentsViewModel?.keyMomentsLiveData?.observe(owner, Observer {
            if (it?.keyMoments?.isNotEmpty() == true) {
                rebuildSoccerRecapList()
            }
        })

        KeyMomentsWatchedManager.watchedMomentsLiveData.observe(owner, Observer {
            if (it != null) {
                rebuildSoccerRecapList()
            }
        })

        // The refresh signal is consumed per game id. Each game's recap that observes the shared
        // red zone view model refetches its picks once, even though the same event reaches all of
        // them.
        scoresRedZoneViewModel?.requiresExpertPicksRefreshLiveData?.observe(
            owner
        ) {
            gameDetailsViewModel?.run {
                gameMetaLiveData?.value?.gameId?.let { gameId ->
                    if (it != null) {
                        if (!it.isConsumed(gameId)) {
                            it.consume(gameId)
                            expertPicksViewModel?.requestExpertPicks(true)
                        }
                    }
                }
            }
        }
        // Collection runs only while the view lifecycle is at least started, and collectLatest
        // drops an older emission if a newer one arrives. Every change to favorite experts
        // rebuilds the list.
        viewLifecycleOwner.lifecycleScope.launch {
            FavoriteExpertsManager.expertsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    rebuildSoccerRecapList()
                }
        }
    }

    /**
     * The adapter is given one listener per card type. The item decoration is added only when a
     * context is available, before the adapter and scroll listener are attached.
     */
    private fun setupRecyclerView() {
        adapter = SoccerRecapAdapter(
            adHandler,
            getOnPlayerClickedListener(),
            getVideoSelectionListener(),
            getArticleSelectionListener(),
            getOnStandingsTeamClickedListener(),
            getOnViewLiveTableClickedListener(),
            getKeyMomentClickedListener(),
            getKeyMomentsVideoImpressionListener(),
            getExploreStatsClickListener(),
            getOnExpertPicksSubscribeClickedListener(),
            getExpertPickClickListener(),
            getOnSeeAllPicksClickListener(),
            getSportsLineLinkCardClickListener()
        )
        context?.let {
            binding?.recyclerView?.addItemDecoration(
                SoccerRecapItemDecoration(it)
            )
        }

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Any vertical movement counts as a manual scroll, including upward. This is what
                // stops later rebuilds from jumping back to the top.
                if (dy != 0) {
                    hasManuallyScrolled = true
                }
                // Only downward scrolls can reach the end of the list. The 100 percent scroll is
                // tracked once per session, through hasTrackedScroll100 in the recap view model.
                if (dy > 0) {
                    val rosterPayloadLiveData =
                        (gameDetailsViewModel as? SoccerViewModel)?.rosterPayloadLiveData
                    // Tracking waits while the roster reports that lineups are unavailable. A null
                    // roster value does not block it.
                    if (rosterPayloadLiveData?.value?.hasAvailableLineups() == false) {
                        // We will have to wait to track scrolls until lineups have been loaded
                        return
                    }
                    recapViewModel?.run {
                        if (!hasTrackedScroll100) {
                            adapter?.run {
                                // The list counts as fully scrolled when the last visible position
                                // is the last index. For example, with 12 items the action fires
                                // when findLastVisibleItemPosition returns 11. Other layout
                                // managers give null and nothing is tracked.
                                val lastItemPosition = itemCount - 1
                                val lastVisibleItemPosition = when (val layoutManager =
                                    recyclerView.layoutManager) {
                                    is LinearLayoutManager -> {
                                        layoutManager.findLastVisibleItemPosition()
                                    }
                                    is GridLayoutManager -> {
                                        layoutManager.findLastVisibleItemPosition()
                                    }
                                    else -> {
                                        null
                                    }
                                }

                                lastVisibleItemPosition?.let {
                                    if (lastItemPosition == lastVisibleItemPosition) {
                                        hasTrackedScroll100 = true
                                        gameDetailsViewModel?.omnitureData?.trackAction_soccerGameTrackerScroll(
                                            "recap",
                                            "scroll 100 percent"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the ad model lazily the first time and reuses it on every rebuild until onDestroyView
     * clears it. The next view then gets a fresh model tied to the current game metadata and ad
     * content URL.
     */
    private fun getInlineAdModel(): InlineAdModel {
        if (inlineSquareAdModel != null) {
            return inlineSquareAdModel!!
        }
        val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
        inlineSquareAdModel = AdUtils.createInlineAdModel(
            gameDetailsViewModel,
            this,
            "/recap",
            1,
            gameDetailsViewModel?.getAdContentUrl(gameMeta)
        )
        return inlineSquareAdModel!!
    }

    /**
     * Does nothing unless the game details view model is a SoccerViewModel holding a
     * GameTrackerSoccerGameStateModel and loaded game metadata. Every other source may still be
     * null and is passed as it is, so the data list builder decides which cards to show with what
     * is available.
     */
    fun rebuildSoccerRecapList() {
        (gameDetailsViewModel as? SoccerViewModel)?.run {
            val gameState = gameStateLiveData.value as? GameTrackerSoccerGameStateModel
            if (gameState != null) {
                val gameMeta = gameMetaLiveData?.value
                if (gameMeta != null) {
                    val dataBuilder = SoccerRecapDataList.build(
                        gameState,
                        lineScorePayloadLiveData.value,
                        playsPayloadLiveData.value,
                        standingsViewModel?.standingsPayloadLiveData?.value,
                        standingsViewModel?.standingsColorLegend,
                        eventMediaViewModel?.mediaLiveData?.value,
                        getInlineAdModel(),
                        gameMeta,
                        keyMomentsViewModel?.keyMomentsLiveData?.value,
                        getKeyMomentsOnSegmentSelectedListener(),
                        (gameDetailsViewModel as? SoccerViewModel)?.showKeyMomentGoalsOnlyLiveData?.value
                            ?: false,
                        (gameDetailsViewModel as? SoccerViewModel)?.boxScorePayloadLiveData?.value,
                        expertPicksViewModel?.expertPicksPayloadLiveData?.value
                    )
                    // The built list replaces the adapter contents as a whole on each call.
                    val dataItems = dataBuilder.dataItems

                    // Only the first item is compared. On the first submission the current list is
                    // empty, oldRecapItem is null, and no scroll happens.
                    val newRecapItem = dataItems.getOrNull(0)
                    val oldRecapItem = adapter?.currentList?.getOrNull(0)
                    // Scroll back to the top when the first item changed and the user hasn't scrolled yet
                    val shouldValidateScrollPosition =
                        oldRecapItem != null && newRecapItem != null && !oldRecapItem.areItemsSame(
                            newRecapItem
                        ) && !hasManuallyScrolled
                    // The scroll is done in the commit callback, so it happens after the new list
                    // has been applied rather than against the old one.
                    adapter?.submitList(dataItems) {
                        if (shouldValidateScrollPosition) {
                            binding?.recyclerView?.scrollToPosition(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * The selected segment is recognised by comparing its title with the goals string resource.
     * Any other title means all key moments. The choice is tracked and stored in the soccer view
     * model, and each rebuild reads it from showKeyMomentGoalsOnlyLiveData.
     */
    private fun getKeyMomentsOnSegmentSelectedListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                SafeLet.safeLet(
                    context,
                    gameDetailsViewModel as? SoccerViewModel
                ) { context, viewModel ->
                    viewModel.run {
                        val isGoalsOnlyTabSelected =
                            title == context.getString(R.string.key_moments_segment_selection_goals)
                        trackKeyMomentsSegmentClick("gt recap - key moments", isGoalsOnlyTabSelected)
                        setShowKeyMomentGoalsOnly(isGoalsOnlyTabSelected)
                    }
                }
            }

        }
    }

    /**
     * Tracks the team row click with league, team id and name. It then opens the team page, using
     * the league description from the league id.
     */
    private fun getOnStandingsTeamClickedListener(): OnStandingsTeamClickListener {
        return object : OnStandingsTeamClickListener {
            override fun onStandingsTeamClicked(leagueId: Int, teamId: String, team: String) {
                gameDetailsViewModel?.run {
                    omnitureData?.trackAction_GameTrackerTableTeamClick("standings", "team row", leagueId, teamId, team)
                }
                TeamActivity.launchActivity(
                    requireContext(),
                    teamId,
                    Constants.leagueDescFromId(leagueId)
                )
            }
        }
    }

    /**
     * Switches the parent to the league's standings tab instead of opening a new screen. It uses
     * the name of the first StandingsPlacement of the league. Nothing happens if the league, the
     * placement or its name is missing.
     */
    private fun getOnViewLiveTableClickedListener(): OnViewLiveTableClickListener {
        return object : OnViewLiveTableClickListener {
            override fun onViewLiveTableClicked() {
                gameDetailsViewModel?.run {
                    omnitureData?.trackAction_GameTrackerViewTableClick("standings")
                }
                gameDetailsViewModel?.run {
                    val league = NavigationManager.getLeagueBySportCode(leagueId)
                    val placement =
                        league?.placements?.firstOrNull { it is StandingsPlacement }
                    placement?.name?.let {
                        (parentFragment as? BaseGameDetailsFragment)?.selectTab(it)
                    }
                }
            }
        }
    }

    /**
     * All three call-to-action callbacks track in the same way and then go through the same login
     * or subscribe step.
     */
    private fun getOnExpertPicksSubscribeClickedListener(): OnExpertPickSubscribeClickedListener {
        return object : OnExpertPickSubscribeClickedListener {
            override fun onScribeButtonClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            override fun onHottestCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            override fun onGenericUnauthorizedCTAClicked(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
                gameDetailsViewModel?.trackExpertPicksLockedCardUnlockOrSubscribeAction(
                    trackingInfo
                )
                loginOrSubscribe()
            }

            /**
             * A user who is not logged in is sent through the short login flow first, and its
             * result comes back to loginForSubscribeResult. A logged-in user goes straight to the
             * subscription flow. Nothing happens without a context.
             */
            private fun loginOrSubscribe() {
                context?.let { safeContext ->
                    if (!FantasyHelper.isLoggedIn()) {
                        loginForSubscribeResult.launch(
                            LoginActivity.getIntentForShortFlow(
                                safeContext,
                                "settings login",
                                AppConfigManager.getSettingsRegistrationUrl()
                            )
                        )
                    } else {
                        launchSubscriptionFlow()
                    }
                }
            }
        }
    }

    /**
     * Locked picks lead to login or subscription, and unlocked picks lead to the expert picks tab.
     * Nothing happens while expertPicksViewModel is null.
     */
    private fun getExpertPickClickListener(): OnExpertPickClickListener {
        return object : OnExpertPickClickListener {
            override fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel) {
                expertPicksViewModel?.run {
                    if (pick.isLocked) {
                        // The click is tracked only if the pick id resolves to a pick in the
                        // loaded payload. The login or subscribe step runs either way.
                        val expertPick = getExpertPickById(pick.pickId)
                        expertPick?.let {
                            gameDetailsViewModel?.trackExpertPicksCardClickAction(
                                ExpertPicksCardClickTrackingInfo.buildForLockedCard(it)
                            )
                        }

                        if (FantasyHelper.isLoggedIn()) {
                            launchSubscriptionFlow()
                        } else {
                            context?.let {
                                loginForSubscribeResult.launch(
                                    LoginActivity.getIntentForShortFlow(
                                        it,
                                        "settings login",
                                        AppConfigManager.getSettingsRegistrationUrl()
                                    )
                                )
                            }
                        }
                    } else {
                        // Stored before the tab switch so the expert picks tab can scroll to this
                        // pick when it opens.
                        expertPicksTabAutoScrollId = pick.pickId
                        (parentFragment as? BaseGameDetailsFragment)?.selectTab(getString(R.string.expert_picks_tab))
                    }
                }
            }

            /**
             * The profile is opened for a result. A RESULT_OK return refreshes the picks through
             * launchProfileForResult. Experts without an id are ignored.
             */
            override fun onExpertHeaderClicked(expert: ExpertModel) {
                expert.expertCbsId?.let {
                    launchProfileForResult.launch(
                        ExpertProfileActivity.buildIntent(
                            requireContext(),
                            it.toInt(),
                            expert.expertHeadshotUrl,
                            expert.expertDisplayName,
                            expert.expertNickName
                        )
                    )
                }
            }
        }
    }

    private fun getOnSeeAllPicksClickListener(): OnSeeAllPicksListener {
        return object : OnSeeAllPicksListener {
            override fun onSeeAllPicksClicked() {
                (parentFragment as? BaseGameDetailsFragment)?.selectTab(getString(R.string.expert_picks_tab))
            }
        }
    }

    /**
     * The URL is opened with an ACTION_VIEW intent. When no app can handle it, a warning is logged
     * instead of the exception propagating.
     */
    private fun getSportsLineLinkCardClickListener(): SportsLineLinkCardClickListener {
        return object : SportsLineLinkCardClickListener {
            override fun launchSportsLineWebView(url: String) {
                try {
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }
    }

    /**
     * Needs both a context and a league id. The player id is tracked and passed on as a string.
     */
    private fun getOnPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                SafeLet.safeLet(
                    context,
                    gameDetailsViewModel?.leagueId
                ) { context, leagueId ->
                    gameDetailsViewModel?.run {
                        omnitureData?.trackAction_KeyEventClicked("key events", playerId.toString())
                    }

                    PlayerProfileHelper.launchPlayerProfilePage(
                        context,
                        playerId.toString(),
                        playerName,
                        Constants.leagueDescFromId(leagueId)
                    )
                }
            }
        }
    }

    /**
     * Nothing happens unless the context, the game details view model and its analytics data are
     * all present, because the player config is built from that analytics data.
     */
    private fun getVideoSelectionListener(): VideoItemSelectionListener {
        return object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                context?.let { context ->
                    gameDetailsViewModel?.let { viewModel ->
                        viewModel.omnitureData?.let { omnitureData ->
                            val config =
                                VideoUtil.createVodConfig(
                                    video,
                                    omnitureData
                                )
                            // Only a relatable video with the HQ DVR tag and a slug uses the HQ
                            // DVR player. The slug was checked for null in this condition before
                            // being unwrapped below.
                            if (video is RelatableVideo && video.isHqDvrTagged() && video.slug != null) {
                                video.run {
                                    VideoPlayerLaunchHelper.launchHQDVRPlayer(
                                        context,
                                        config,
                                        slug!!,
                                        omnitureData
                                    )
                                }
                            } else {
                                // Any other video uses the regular on-demand player. A playlist is
                                // built only for relatable videos; others get null.
                                VideoPlayerLaunchHelper.launchVODPlayer(
                                    context,
                                    config,
                                    ViewGuidProvider.getInstance().get(),
                                    omnitureData,
                                    videoSlug = video.slug,
                                    playlistSpec = if (video is RelatableVideo) VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(
                                        video
                                    ) else null
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The article screen is opened only while the activity is neither finishing nor destroyed. The
     * game details view model is passed along for the recap content mode.
     */
    private fun getArticleSelectionListener(): ArticleItemSelectionListener {
        return object : ArticleItemSelectionListener {
            override fun onArticleBlurbClicked() {
                SafeLet.safeLet(
                    activity,
                    gameDetailsViewModel
                ) { activity, viewModel ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        gameDetailsViewModel?.run {
                            omnitureData?.trackAction_gameTrackerArticleBlurbClick("match recap")
                        }
                        SimpleGameArticleActivity.showArticleDetails(
                            activity,
                            SimpleGameArticleFragment.ContentMode.PREVIEWRECAP,
                            viewModel
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the key moments player with the clicked video and the whole recap key moment list, so
     * the player can move between moments.
     */
    private fun getKeyMomentClickedListener(): OnVodClickedListener {
        return object : OnVodClickedListener {
            override fun onVodClicked(vod: VideoOnDemandInterface) {
                val omnitureData =
                    gameDetailsViewModel?.omnitureData ?: run {
                        // When analytics data is missing, check throws if diagnostics are enabled.
                        // Otherwise a new empty OmnitureData is used so playback still starts.
                        check(!Diagnostics.getInstance().isEnabled) { "OmnitureData is null!" }
                        OmnitureData.newInstance()
                    }

                context?.let { context ->
                    val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
                    val keyMomentsPayload = keyMomentsViewModel?.keyMomentsLiveData?.value
                    val listOfKeyMomentVideos = mutableListOf<KeyMomentListVideoModel>()

                    // Without game metadata the list stays empty. Key moments that
                    // KeyMomentListVideoModel.build cannot turn into a video are left out.
                    keyMomentsPayload?.keyMomentsForRecapDisplay?.forEach { keyMoment ->
                        gameMeta?.let {
                            KeyMomentListVideoModel.build(keyMoment, gameMeta)?.let { vod ->
                                listOfKeyMomentVideos.add(vod)
                            }
                        }
                    }

                    trackKeyMomentClicked(listOfKeyMomentVideos, omnitureData, vod)
                    // The player gets the same goals-only filter the user chose in the recap,
                    // defaulting to false.
                    val shouldShowGoalsOnly =
                        (gameDetailsViewModel as? SoccerViewModel)?.showKeyMomentGoalsOnlyLiveData?.value
                            ?: false
                    VideoPlayerLaunchHelper.launchKeyMomentsPlayer(
                        context,
                        VideoUtil.createKeyMomentVodConfig(
                            vod,
                            omnitureData,
                            SoccerHelper.buildSoccerPrefixTitleWithNetwork(
                                gameMeta?.let {
                                    NavigationManager.getLeagueBySportCode(it.leagueId)
                                }?.displayName,
                                KeyMomentsUiHelper.getKeyMomentNetwork(gameMeta)
                            )
                        ),
                        ViewGuidProvider.getInstance().get(),
                        omnitureData,
                        listOfKeyMomentVideos,
                        shouldShowGoalsOnly
                    )
                }
            }
        }
    }

    /**
     * The impression is reported on the first bind only. Later rebinds are ignored until onPause
     * resets the flag.
     */
    private fun getKeyMomentsVideoImpressionListener(): KeyMomentsVideoImpressionListener {
        return object : KeyMomentsVideoImpressionListener {
            override fun onKeyMomentListBound() {
                if (!hasTrackedKeyMomentImpression) {
                    hasTrackedKeyMomentImpression = true
                    gameDetailsViewModel?.run {
                        omnitureData?.trackAction_keyMomentImpression("gt recap - key moments")
                    }
                }
            }
        }
    }

    /**
     * The segment is set on the match stats view model scoped to the parent before switching tabs.
     * The stats tab therefore opens on the team segment.
     */
    private fun getExploreStatsClickListener(): View.OnClickListener {
        return View.OnClickListener {
            (parentFragment as? BaseGameDetailsFragment)?.run {
                gameDetailsViewModel?.run {
                    omnitureData?.trackActionExploreStatsClicked("team stats")
                }
                val viewModel: MatchStatsViewModel = ViewModelProvider(this)[MatchStatsViewModel::class.java]
                viewModel.setSelectedSegment(MatchStatsDataList.SEGMENT_TEAM)
                selectTab(getString(R.string.match_stats_tab))
            }
        }
    }

    /**
     * Finds the clicked video in the list by id and reports its zero-based position. For example,
     * a match at the third entry is reported as index 2. The action text is the video title, a
     * dash and the text for the moment's action type. Nothing is tracked if the video is not in
     * the list.
     */
    private fun trackKeyMomentClicked(
        keyMoments: List<KeyMomentListVideoModel>,
        omnitureData: OmnitureData,
        videoOnDemandInterface: VideoOnDemandInterface
    ) {
        SafeLet.safeLet(
            keyMoments,
            context
        ) { keyMoments, context ->
            val keyMoment =
                keyMoments.find { it.video.id == videoOnDemandInterface.id }
            keyMoment?.run {
                val action = videoOnDemandInterface.title + "-" +
                    KeyMomentsUiHelper.getStringForActionType(actionType, context)
                omnitureData.trackAction_zeroBasedKeyMomentClicked(
                    keyMoments.indexOf(this), action, "key moments - recap"
                )
            }
        }
    }

    /**
     * Releases everything tied to the view: the adapter, the rendered ads, the cached ad model and
     * the binding. The view models and flags remain for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        adHandler.destroyAds()
        inlineSquareAdModel = null
        binding = null
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * activity result API requires.
     */
    private val loginForSubscribeResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        // The result can arrive after the view was destroyed. viewLifecycleOwner would then be
        // unavailable, so the handler returns early.
        if (view == null) { // It's possible that the view is destroyed and we're processing a result
            return@registerForActivityResult
        }
        // The flag is set on the expert picks view model before the login result is handled, ahead
        // of any refresh that requireExpertPicksUpdate starts.
        expertPicksViewModel?.launchSportsLineMarketingPageOnRequestPayloadUpdate = true
        handleLoginResult(viewLifecycleOwner, it) {
            requireExpertPicksUpdate()
        }
    }

    /**
     * Only a RESULT_OK return from the subscription flow refreshes the picks.
     */
    private val subscribeForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            requireExpertPicksUpdate()
        }
    }

    private val launchProfileForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            requireExpertPicksUpdate()
        }
    }

    /**
     * Inside a red zone screen, the refresh is raised on the shared red zone view model. Every
     * recap observing it then refreshes through the per-game consumable. Otherwise the picks are
     * requested directly with the same argument.
     */
    private fun requireExpertPicksUpdate() {
        scoresRedZoneViewModel?.run{
            requireExpertPicksRefresh()
        }
            ?: expertPicksViewModel?.requestExpertPicks(true)
    }

    /**
     * Runs on the UI thread through the activity and does nothing when the fragment is detached.
     * It passes the league description, the subscriber flag from the picks payload and
     * subscribeForResult for the result.
     */
    private fun launchSubscriptionFlow() {
        activity?.runOnUiThread {
            launchSportsLineSubscriptionFlow(
                context,
                gameDetailsViewModel?.gameMetaLiveData?.value?.leagueDesc,
                expertPicksViewModel?.expertPicksPayloadLiveData?.value?.viewerIsSportsLineSubscriber,
                subscribeForResult
            )
        }
    }

    /**
     * Tracks only when analytics data exists, which the tabs-settled observer sets for the recap
     * tab. The view model is marked as tracked once before the state is sent under TAG.
     */
    private fun trackState() {
        gameDetailsViewModel?.run {
            omnitureData?.run{
                gameDetailsViewModel?.setHasTrackedOnce()
                trackState(TAG)
            }
        }
    }
}
