/*
 * Shows football team and player stats in a table-style RecyclerView, split into away,
 * team-comparison and home segments. onAttach takes the shared view models from the parent
 * BaseGameDetailsFragment, creates the adapter and registers observers. Each observer calls
 * buildSegmentDataList once game meta and a selected segment exist, and that call replaces the
 * adapter's whole list. onViewCreated connects the layout manager and decorations to that adapter
 * and requests only data not yet loaded, so it depends on onAttach having run first. A request
 * error shows a snackbar whose retry reissues every request; page tracking is armed when the tab
 * settles and sent in onResume.
 */
package com.cydevia.eventdetails.v2.football.stats.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.stats.model.FootballStatsDataList
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.FootballStatsAdapter
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.FootballStatsItemDecoration
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.FootballStatsTableHelper
import com.cydevia.eventdetails.v2.football.stats.viewmodels.FootballStatsViewModel
import com.cydevia.eventdetails.v2.football.viewmodels.FootballViewModel
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormViewModel
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormViewModel.Companion.RecentFormViewModelFactory
import com.cydevia.eventdetails.v2.game.standings.viewmodels.StandingsViewModel
import com.cydevia.eventdetails.v2.game.standings.viewmodels.StandingsViewModel.Companion.StandingsViewModelFactory
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.stats.SeasonStatsViewModelFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsStatsBinding

/**
 * Displays team and player stats
 */
class FootballStatsFragment : Fragment() {

    companion object {
        /**
         * Each segment gets its own ad position key, so InlineAdsHelper keeps a separate ad view
         * per segment and clearing one segment's ad leaves the others alone.
         */
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300

        /**
         * Takes no arguments, because all state comes from view models scoped to the parent
         * fragment.
         */
        fun newInstance(): FootballStatsFragment {
            return FootballStatsFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a null-safe
     * call.
     */
    private var binding: FragmentGameDetailsStatsBinding? = null
    /**
     * Created in onAttach, so it outlives the view; onDestroyView only detaches it from the
     * RecyclerView.
     */
    private var adapter: FootballStatsAdapter? = null

    /**
     * These view models come from ViewModelProvider(parentFragment), so they are shared with the
     * parent and keep their data when this fragment's view is recreated.
     */
    private var statsViewModel: FootballStatsViewModel? = null
    private var gameDetailsViewModel: FootballViewModel? = null
    /**
     * Stays null unless both team ids are known and neither team is an all-star team; the team
     * segment is then built with a null recent form payload.
     */
    private var recentFormViewModel: RecentFormViewModel? = null
    private var standingsViewModel: StandingsViewModel? = null
    private var snackbar: Snackbar? = null

    // The ad helper manages ad views created by the adapter.
    private val adHelper = InlineAdsHelper()

    // abbreviations for away and home teams
    private var awayAbbrev: String? = null
    /**
     * Set in setupSegmentViewModel; a selected segment title is matched against both these display
     * names and the SegmentUtils constants.
     */
    private var homeAbbrev: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentGameDetailsStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize table layout stuff
        val layoutManager = SportsTableLayoutManager(context)
        // The provider reads the adapter at call time, so it always sees the adapter's current
        // list.
        val layoutInfoProvider = getLayoutInfoProvider()
        layoutManager.setLayoutInfoProvider(layoutInfoProvider)

        binding?.let {
            // Add item decorations
            it.gameDetailsStatsRecyclerView.addItemDecoration(FootballStatsItemDecoration(layoutInfoProvider))
            // The shadow decoration and the stats decoration share the same provider, so both
            // agree on table ids and sticky headers.
            it.gameDetailsStatsRecyclerView.addItemDecoration(TableShadowItemDecoration(it.gameDetailsStatsRecyclerView.context, layoutInfoProvider))
            it.gameDetailsStatsRecyclerView.layoutManager = layoutManager
            // This is null if onAttach found no BaseGameDetailsFragment parent; the list then
            // stays empty.
            it.gameDetailsStatsRecyclerView.adapter = adapter
        }

        // Kick off requests
        if (statsViewModel?.statsPayloadLiveData?.value == null) {
            refreshStats()
        }
        // Checking to avoid multiple requests if standings data is available.
        if (standingsViewModel?.teamStandingsPayloadLiveData?.value == null) {
            refreshStandings()
        }
    }

    private fun getOnPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            /**
             * Handles user clicks on a player item in the stats list. Prompts a transition to the Player Profile page when an item is clicked.
             */
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // The league id is turned into a league description for the profile page, and the
                // player id is passed as a string.
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { context, leagueId ->
                    PlayerProfileHelper.launchPlayerProfilePage(context, playerId.toString(), playerName,
                            Constants.leagueDescFromId(leagueId))
                }
            }
        }
    }

    private fun getOnGameSelectedListener(): OnGameSelectedListener {
        return object : OnGameSelectedListener {
            /**
             * Handles user clicks on a game item in the stats list. Prompts a transition to the Game Details page when an item is clicked.
             */
            override fun onGameSelected(leagueInt: Int, gameId: String) {
                // A click that arrives while the fragment is detached has no activity and does
                // nothing.
                activity?.let { activity ->
                    GameDetailsActivity.launchActivity(activity, leagueInt, gameId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as? BaseGameDetailsFragment)?.let { parentFragment ->
            statsViewModel = ViewModelProvider(parentFragment, SeasonStatsViewModelFactory(parentFragment.leagueInt)).get(AbsSeasonStatsViewModel::class.java) as? FootballStatsViewModel
            gameDetailsViewModel = ViewModelProvider(parentFragment, GameDetailsViewModelFactory(parentFragment.leagueInt)).get(GameDetailsViewModel::class.java) as FootballViewModel

            // These observers use the fragment as lifecycle owner, not the view, so they stay
            // registered across view recreation until the fragment is destroyed.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this, Observer {
                val viewModel = gameDetailsViewModel
                // Tracking data is only prepared when the stats tab is the settled active tab;
                // trackState later sends it and skips when it is null.
                if (viewModel != null && viewModel.isStableActiveTab(context.getString(R.string.stats_tab))) {
                    // Create the omniture data to track the stats page and mark to be tracked. The actual tracking will be done in onResume
                    viewModel.omnitureData = OmnitureData.newInstance("gametracker stats", Constants.leagueDescFromId(viewModel.leagueId))
                }
            })

            // Initialize the adapter
            adapter = FootballStatsAdapter(getOnPlayerClickedListener(), parentFragment.leagueInt, adHelper, getOnGameSelectedListener())

            // Determine home and away segment labels, and set default segment value if needed.
            setupSegmentViewModel()

            // Observe "stats" data changes
            statsViewModel?.statsPayloadLiveData?.observe(this, Observer {
                // The emitted value is ignored; buildSegmentDataList reads the payload back from
                // the LiveData itself.
                val gameMetaValue = gameDetailsViewModel?.gameMetaLiveData?.value
                val segment = statsViewModel?.statsSelectedSegmentLiveData?.value
                if (gameMetaValue != null && segment != null) {
                    buildSegmentDataList(segment, gameMetaValue)
                }
            })

            // Observe "stats" error changes
            statsViewModel?.statsRequestErrorLiveData?.observe(this, Observer { resultMessage ->
                showSnackBar(resultMessage)
            })

            // Observe changes to the selected "stats" segment
            statsViewModel?.statsSelectedSegmentLiveData?.observe(this, Observer { selectedSegment ->
                val gameMetaValue = gameDetailsViewModel?.gameMetaLiveData?.value
                // Without game meta there is nothing to build, so the old ad is left in place as
                // well.
                if (gameMetaValue != null) {
                    // The ad for the newly selected segment is destroyed first, so the rebuilt
                    // list does not show a stale ad view.
                    clearPreviousAdForSegment(selectedSegment)

                    buildSegmentDataList(selectedSegment, gameMetaValue)
                }
            })

            // Observe changes to the selected top performers segment
            statsViewModel?.topPerformersSelectedSegmentLiveData?.observe(this, Observer {
                // Changing the top performers sub-segment rebuilds the whole list for the current
                // main segment.
                val gameMetaValue = gameDetailsViewModel?.gameMetaLiveData?.value
                val segment = statsViewModel?.statsSelectedSegmentLiveData?.value
                if (gameMetaValue != null && segment != null) {
                    buildSegmentDataList(segment, gameMetaValue)
                }
            })

            // Observe changes to the selected league rankings segment
            statsViewModel?.leagueRankingsSelectedSegmentLiveData?.observe(this, Observer {
                // Same rebuild as above, triggered by the league rankings sub-segment.
                val gameMetaValue = gameDetailsViewModel?.gameMetaLiveData?.value
                val segment = statsViewModel?.statsSelectedSegmentLiveData?.value
                if (gameMetaValue != null && segment != null) {
                    buildSegmentDataList(segment, gameMetaValue)
                }
            })

            // Get home and away team CBS IDs for the recent form segment.
            val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
            // Game meta is read only once here; if it is still null at attach time, recent form is
            // never set up for this fragment instance.
            val homeTeam = gameMeta?.homeTeam
            val awayTeam = gameMeta?.awayTeam
            // An all-star team maps to a null id, which skips recent form because the check below
            // needs both ids.
            val homeTeamCbsId = homeTeam?.let {
                if (homeTeam.isAllStarTeam) {
                    null
                } else {
                    homeTeam.id
                }
            }
            val awayTeamCbsId = awayTeam?.let {
                if (awayTeam.isAllStarTeam) {
                    null
                } else {
                    awayTeam.id
                }
            }

            // Observe "recent form" data changes
            if (homeTeamCbsId != null && awayTeamCbsId != null) {
                // The factory receives both team ids, and the view model is scoped to the parent
                // fragment.
                recentFormViewModel = ViewModelProvider(parentFragment, RecentFormViewModelFactory(homeTeamCbsId, awayTeamCbsId)).get(RecentFormViewModel::class.java)
                recentFormViewModel?.recentFormPayloadLiveData?.observe(this, Observer {
                    // Recent form appears only in the team segment, so new payloads are ignored
                    // while the away or home segment is shown.
                    if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.statsSelectedSegmentLiveData?.value) {
                        val gameMetaValue = gameDetailsViewModel?.gameMetaLiveData?.value
                        val segment = statsViewModel?.statsSelectedSegmentLiveData?.value
                        if (gameMetaValue != null && segment != null) {
                            buildSegmentDataList(segment, gameMetaValue)
                        }
                    }
                })
            }

            // Created regardless of the team ids; refreshStandings decides whether a fetch
            // actually happens.
            standingsViewModel = ViewModelProvider(parentFragment, StandingsViewModelFactory(parentFragment.leagueInt)).get(StandingsViewModel::class.java)
            standingsViewModel?.teamStandingsPayloadLiveData?.observe(this, Observer {
                if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.statsSelectedSegmentLiveData?.value) {
                    val gameMetaValue = gameDetailsViewModel?.gameMetaLiveData?.value
                    val segment = statsViewModel?.statsSelectedSegmentLiveData?.value
                    if (gameMetaValue != null && segment != null) {
                        buildSegmentDataList(segment, gameMetaValue)
                    }
                }
            })

            // Observe changes in selected Recent Form segment
            statsViewModel?.recentFormSelectedSegmentLiveData?.observe(this, Observer {
                // Rebuilding picks up the new choice through getDefaultRecentFormSegment, which
                // returns the stored selection first.
                if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.statsSelectedSegmentLiveData?.value) {
                    val gameMetaValue = gameDetailsViewModel?.gameMetaLiveData?.value
                    val segment = statsViewModel?.statsSelectedSegmentLiveData?.value
                    if (gameMetaValue != null && segment != null) {
                        buildSegmentDataList(segment, gameMetaValue)
                    }
                }
            })
        }
    }

    /**
     * If necessary, tracks for state.
     */
    private fun trackState() {
        // Both the view model and prepared tracking data are needed; without them nothing is sent
        // or marked.
        val viewModel = gameDetailsViewModel ?: return
        val data = viewModel.omnitureData ?: return

        // The view model is marked as having tracked before the state is sent.
        viewModel.setHasTrackedOnce()
        data.trackState("FootballStatsFragment")
    }

    override fun onResume() {
        super.onResume()

        // Starts a new section in ViewGuidProvider on every resume, including resumes after a
        // configuration change.
        ViewGuidProvider.getInstance().startSection(this)

        // Only track if not in configuration change
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            // Skipped during a configuration change, so rotating the screen does not count a
            // second page view.
            trackState()
        }
    }

    /**
     * Runs only when the stats view model, its payload and a context are all available. The away
     * check comes first, so if both teams shared one display name, the away list would be built. A
     * title matching no branch leaves the adapter's list unchanged. For example, with awayAbbrev
     * "BUF", a selection of "BUF" builds the away list and uses ad position 100.
     */
    private fun buildSegmentDataList(selectedSegment: String, gameMetaModel: GameTrackerMetaModel) {
        SafeLet.safeLet(statsViewModel, statsViewModel?.statsPayloadLiveData?.value, context) { viewModel, payload, context ->
            if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) {
                // The away and home lists are built from the stats payload plus an inline ad model
                // with a segment-specific path and position.
                adapter?.dataList = FootballStatsDataList.buildAwaySegmentList(
                        selectedSegment, getSegmentSelectionListener(), payload, gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this,
                                "/stats-team1",
                                getAdPositionForSegmentName(selectedSegment)))
            } else if (selectedSegment == SegmentUtils.TEAM_SEGMENT) {
                // Build the TEAM segment
                adapter?.dataList = FootballStatsDataList.buildTeamSegmentList(
                        selectedSegment, getSegmentSelectionListener(),
                        getDefaultRecentFormSegment(), getRecentFormSegmentSelectionListener(),
                        recentFormViewModel?.recentFormPayloadLiveData?.value, viewModel,
                        gameMetaModel, standingsViewModel?.teamStandingsPayloadLiveData?.value,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this,
                                "/stats-teams",
                                getAdPositionForSegmentName(selectedSegment)), context)
            } else if (selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev) {
                // Mirrors the away branch with the home builder and its own ad path; the team
                // branch above uses the view model, the recent form and standings payloads (either
                // may be null) and the context.
                adapter?.dataList = FootballStatsDataList.buildHomeSegmentList(
                        selectedSegment, getSegmentSelectionListener(), payload, gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this,
                                "/stats-team2",
                                getAdPositionForSegmentName(selectedSegment)))
            }
        }
    }

    private fun showSnackBar(resultMessage: String?) {
        // Make sure its ok to do some UI.
        val activity = activity
        // UI work happens only while the fragment is added, not being removed, and its activity is
        // not finishing.
        if (isAdded && !isRemoving && activity != null && !activity.isFinishing) {
            // Any earlier snackbar is always dismissed, so a null or empty message just clears the
            // error.
            hideSnackBar()
            if (resultMessage != null && !resultMessage.isEmpty()) {
                binding?.let {
                    // The text shown is a fixed string resource, not resultMessage; retry reissues
                    // the stats, recent form and standings requests.
                    snackbar = SnackbarUtils.showSnackbar(
                            it.gameDetailsStatsRecyclerView,
                            R.string.game_details_stats_error, object : SnackbarUtils.SnackbarRetry {
                        override fun retry() {
                            refresh()
                        }
                    })
                }
            }
        }
    }

    private fun getLayoutInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {

            override fun getTableIdForItem(position: Int): Int {
                // Items that are not ITableLayoutItem, or a null adapter, get table id -1.
                val item = adapter?.getItem(position)
                return if (item is ITableLayoutItem) {
                    item.getSportsTableLayoutManagerTableId()
                } else -1
            }

            override fun isStickyHeader(position: Int): Boolean {
                // A null adapter maps to view type -1, which FootballStatsTableHelper receives
                // unchanged.
                return FootballStatsTableHelper.isStickyHeader(adapter?.getItemViewType(position)
                        ?: -1)
            }

            override fun isStackedHorizontally(position: Int): Boolean {
                return FootballStatsTableHelper.isItemStackedHorizontally(adapter?.getItemViewType(position)
                        ?: -1)
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

            /**
             * Every table id gets extra width added to its row header.
             */
            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return true
            }

        }
    }

    private fun hideSnackBar() {
        if (snackbar != null) {
            snackbar?.dismiss()
            // Clearing the reference keeps showSnackBar from dismissing a snackbar that is already
            // gone.
            snackbar = null
        }
    }

    override fun onDestroyView() {
        hideSnackBar()

        // The adapter outlives the view, so detaching it here stops the adapter from holding the
        // old RecyclerView; binding is cleared before calling super.
        binding?.gameDetailsStatsRecyclerView?.adapter = null
        binding = null

        super.onDestroyView()
    }

    private fun setupSegmentViewModel() {
        // Determine the labels for the away and home segments
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        // Both names are derived from game meta at attach time; if game meta is still null, the
        // helper receives null.
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        if (statsViewModel?.statsSelectedSegmentLiveData?.value == null) {
            // TEAM is set as the default only when nothing is selected yet, so a selection made
            // earlier survives view recreation.
            statsViewModel?.statsSelectedSegmentLiveData?.value = SegmentUtils.TEAM_SEGMENT
        }
    }

    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // Setting the value fires the selected-segment observer in onAttach, which clears
                // that segment's ad and rebuilds the list.
                statsViewModel?.statsSelectedSegmentLiveData?.value = title
                trackSelectedSegment(title)
            }
        }
    }

    private fun trackSelectedSegment(selectedSegment: String?) {
        // Segment tracking needs the tracking data prepared when the tab settled; before that,
        // selections are not tracked.
        val viewModel = gameDetailsViewModel ?: return
        val leagueStr = Constants.leagueDescFromId(viewModel.leagueId)
        val omnitureData = viewModel.omnitureData ?: return

        // Branch order matches buildSegmentDataList, and a title matching none of them sends no
        // action.
        when {
            selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev -> {
                omnitureData.trackAction_GameTrackerStatsAwayTeam(leagueStr)
            }
            selectedSegment == SegmentUtils.TEAM_SEGMENT -> {
                omnitureData.trackAction_GameTrackerStatsTeamComparison(leagueStr)
            }
            selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev -> {
                omnitureData.trackAction_GameTrackerStatsHomeTeam(leagueStr)
            }
        }
    }

    private fun refresh() {
        // Kick off requests
        refreshStats()
        // Recent form is re-requested only if its view model was created in onAttach.
        recentFormViewModel?.requestRecentForm()
        refreshStandings()
    }

    private fun refreshStats() {
        val viewModel = gameDetailsViewModel ?: return
        // No request is made without an event id. If leagueId is missing, the call throws when
        // Diagnostics is enabled and otherwise falls back to Constants.SPORT_UNKNOWN.
        val eventId = viewModel.eventId ?: return
        statsViewModel?.requestGameStats(eventId, gameDetailsViewModel?.leagueId
                ?: if (Diagnostics.getInstance().isEnabled) throw IllegalStateException("Missing leagueID") else Constants.SPORT_UNKNOWN)
    }

    /**
     * Refreshes team standings for away and home team.
     */
    private fun refreshStandings() {
        // Uses current game meta, so a missing game meta leaves both ids null and displayStandings
        // returns false.
        val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
        val homeTeam = gameMeta?.homeTeam
        val awayTeam = gameMeta?.awayTeam

        // Standings not available for all star teams.
        val homeTeamId = homeTeam?.let {
            // All-star teams are sent as a null id, in the same way as in onAttach.
            if (homeTeam.isAllStarTeam) {
                null
            } else {
                homeTeam.id
            }
        }
        val awayTeamId = awayTeam?.let {
            if (awayTeam.isAllStarTeam) {
                null
            } else {
                awayTeam.id
            }
        }

        if (displayStandings(gameMeta, homeTeamId, awayTeamId)) {
            // Both ids are passed even when only one is non-null.
            standingsViewModel?.fetchStandingsData(homeTeamId, awayTeamId)
        }
    }

    private fun displayStandings(gameMetaModel: GameTrackerMetaModel?, homeTeamCbsId: Int?,
                                 awayTeamCbsId: Int?): Boolean {
        // Standings not available for pre season games
        if (gameMetaModel?.isPreSeason == true) {
            // A null game meta or a null isPreSeason counts as not preseason.
            return false
        }

        // Make sure at least one team ID is available before we request
        val homeTeamIdStr = homeTeamCbsId?.toString()
        // For example, home id 12 and away id null gives "12", so the result is true; both null
        // gives false.
        val awayTeamIdStr = awayTeamCbsId?.toString()

        return when {
            !homeTeamIdStr.isNullOrEmpty() -> true
            !awayTeamIdStr.isNullOrEmpty() -> true
            else -> false
        }
    }

    /**
     * Determines a unique ad position for the inline ad for a given segment.
     * @param selectedSegment The segment the user selected
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        // A title matching no segment falls back to the home position, so "XYZ" maps to 300, the
        // same key as the home segment.
        return when {
            selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev -> AD_POSITION_AWAY_SEGMENT
            selectedSegment == SegmentUtils.TEAM_SEGMENT -> AD_POSITION_TEAM_SEGMENT
            selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev -> AD_POSITION_HOME_SEGMENT
            else -> AD_POSITION_HOME_SEGMENT
        }
    }

    private fun clearPreviousAdForSegment(selectedSegment: String) {
        // Both calls recompute the same position, so the destroyed view and the cleared slot refer
        // to the same key.
        val adView = adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))
        adView?.destroy()
        // Storing null makes the helper create a fresh ad view the next time this segment's list
        // is built.
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

    private fun getRecentFormSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // The view model's setter updates the recent form LiveData, whose observer in
                // onAttach rebuilds the team list.
                statsViewModel?.setRecentFormSelectedSegment(title)
            }
        }
    }

    /**
     * Determine the best default for the recent form segment.
     */
    private fun getDefaultRecentFormSegment(): String {
        // Priority is: stored selection, then a favorited away team, then a favorited home team,
        // then the away team.
        statsViewModel?.recentFormSelectedSegmentLiveData?.value?.let {
            return it
        }

        // Team ids are turned into strings for FavoritesManager; when both teams are favorites,
        // the away team wins.
        if (gameDetailsViewModel?.gameMetaLiveData?.value?.awayTeam?.id
                        ?.let { FavoritesManager.getInstance().isTeamFavorite(it.toString()) } == true) {
            return awayAbbrev ?: SegmentUtils.AWAY_SEGMENT
        }
        if (gameDetailsViewModel?.gameMetaLiveData?.value?.homeTeam?.id
                        ?.let { FavoritesManager.getInstance().isTeamFavorite(it.toString()) } == true) {
            return homeAbbrev ?: SegmentUtils.HOME_SEGMENT
        }

        // With no favorites and no display name, the default is AWAY_SEGMENT.
        return awayAbbrev ?: SegmentUtils.AWAY_SEGMENT
    }
}
