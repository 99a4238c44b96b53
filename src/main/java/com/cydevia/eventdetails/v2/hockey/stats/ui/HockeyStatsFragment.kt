/*
 * Shows a hockey game's stats tab as a table-style list that switches between away,
 * team-comparison and home segments. onAttach takes the stats, game, standings and, when both
 * teams have usable ids, recent form view models from the parent BaseGameDetailsFragment's scope.
 * It then creates the adapter and registers observers, before onViewCreated attaches that adapter
 * and a table layout manager. Each data observer re-reads the other view models' current values
 * and, once all are present, calls buildSegmentDataList. That call replaces the adapter's whole
 * list for the selected segment, with an inline ad model keyed by that segment's position.
 */
package com.cydevia.eventdetails.v2.hockey.stats.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormViewModel
import com.cydevia.eventdetails.v2.game.standings.viewmodels.StandingsViewModel
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.stats.SeasonStatsViewModelFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.hockey.stats.model.HockeyStatsDataList
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.HockeyStatsAdapter
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.HockeyStatsItemDecoration
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.HockeyStatsTableHelper
import com.cydevia.eventdetails.v2.hockey.stats.viewmodels.HockeyStatsPayload
import com.cydevia.eventdetails.v2.hockey.stats.viewmodels.HockeyStatsViewModel
import com.cydevia.eventdetails.v2.hockey.viewmodel.HockeyViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsStatsBinding

class HockeyStatsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every use goes through a safe call.
     */
    private var binding: FragmentGameDetailsStatsBinding? = null
    /**
     * These view models come from the parent fragment's ViewModelProvider, so they outlive this
     * fragment's view and are shared with anything else asking that same parent for them.
     */
    private var statsViewModel: HockeyStatsViewModel? = null
    private var recentFormViewModel: RecentFormViewModel? = null
    private var standingsViewModel: StandingsViewModel? = null
    private var gameDetailsViewModel: HockeyViewModel? = null
    /**
     * Created in onAttach, which runs before onCreateView, so it already exists when onViewCreated
     * assigns it to the recycler view.
     */
    private var adapter: HockeyStatsAdapter? = null
    private var snackbar: Snackbar? = null
    /**
     * Display names for the two teams, read once in setupSegmentViewModel; segment titles are
     * matched against these as well as against the SegmentUtils constants.
     */
    private var homeAbbrev: String? = null
    private var awayAbbrev: String? = null
    /**
     * Holds ad views keyed by the AD_POSITION_* constants; the same instance is passed to the
     * adapter and cleared per segment in clearPreviousAdForSegment.
     */
    private val adHelper: InlineAdsHelper = InlineAdsHelper()

    /**
     * Stays at Constants.SPORT_UNKNOWN unless onAttach finds a game details view model with a
     * non-null leagueId.
     */
    private var leagueId = Constants.SPORT_UNKNOWN


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGameDetailsStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and both item decorations share one layout info provider, so table
        // ids, stacking and sticky headers are decided the same way for layout and drawing.
        val layoutManager = SportsTableLayoutManager(context)
        val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider = getLayoutInfoProvider()
        layoutManager.setLayoutInfoProvider(layoutInfoProvider)
        binding?.apply {
            gameDetailsStatsRecyclerView.addItemDecoration(HockeyStatsItemDecoration(layoutInfoProvider))
            gameDetailsStatsRecyclerView.addItemDecoration(TableShadowItemDecoration(gameDetailsStatsRecyclerView.context, layoutInfoProvider))
            gameDetailsStatsRecyclerView.layoutManager = layoutManager
            gameDetailsStatsRecyclerView.adapter = adapter
        }
        // The view models survive view recreation, so a fetch is only started when no payload has
        // arrived yet; a rotated or re-shown view reuses the loaded data.
        if (statsViewModel?.statsPayloadLiveData?.value == null) {
            refreshStats()
        }
        if (standingsViewModel?.teamStandingsPayloadLiveData?.value == null) {
            refreshStandings()
        }
    }

    /**
     * All setup depends on the parent being a BaseGameDetailsFragment; with any other parent the
     * view models, adapter and observers are never created and later calls become no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment as? BaseGameDetailsFragment
        parentFragment?.let { p ->
            statsViewModel = ViewModelProvider(p, SeasonStatsViewModelFactory(p.leagueInt))
                .get(AbsSeasonStatsViewModel::class.java) as? HockeyStatsViewModel
            // Unlike the stats cast, this one is not a safe cast, so the parent's game details
            // view model must be a HockeyViewModel.
            gameDetailsViewModel = ViewModelProvider(p, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(p.leagueInt))
                .get(GameDetailsViewModel::class.java) as HockeyViewModel
            leagueId = gameDetailsViewModel?.leagueId ?: leagueId
            // Observers here use the fragment itself as lifecycle owner and are registered once
            // per attach, so they keep running across view recreation; buildSegmentDataList only
            // touches the adapter, never the binding.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                val tabTitle = context.getString(R.string.stats_tab)
                // Tracking data is set only when the stats tab is the stable active tab; until
                // then trackState finds omnitureData null and sends nothing.
                if (this@HockeyStatsFragment.gameDetailsViewModel?.isStableActiveTab(tabTitle) == true) {
                    gameDetailsViewModel?.let { viewModel ->
                        viewModel.omnitureData = OmnitureData.newInstance("gametracker stats", Constants.leagueDescFromId(viewModel.leagueId))
                    }
                }
            }
            adapter = HockeyStatsAdapter(adHelper, getOnPlayerClickedListener(), getOnGameSelectedListener())
            // Must run before the observers below, so that the default segment and the team
            // display names are in place when the first payload arrives.
            setupSegmentViewModel()
            // A new stats payload is rendered only if game meta and a selected segment both exist;
            // otherwise the later selection or meta-dependent observers do the build.
            statsViewModel?.statsPayloadLiveData?.observe(this) { stats ->
                val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                val statsSelectedSegment = statsViewModel?.selectedSegmentLiveData?.value
                if (gameMetaModel != null && statsSelectedSegment != null) {
                    buildSegmentDataList(statsSelectedSegment, stats, gameMetaModel, context)
                }
            }
            statsViewModel?.topPerformersSelectedSegmentLiveData?.observe(this) {
                val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                val stats = statsViewModel?.statsPayloadLiveData?.value
                val statsSelectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                if (gameMetaModel != null && stats != null && statsSelectedSegment != null) {
                    buildSegmentDataList(statsSelectedSegment, stats, gameMetaModel, context)
                }
            }
            statsViewModel?.requestErrorLiveData?.observe(this) { errorMessage: String? ->
                showSnackBar(
                    errorMessage
                )
            }
            // On a segment switch the ad stored for the newly chosen segment's position is
            // destroyed first, so the rebuilt list starts that segment with a new ad model.
            statsViewModel?.selectedSegmentLiveData?.observe(this) { segmentSelected: String ->
                val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                val stats = statsViewModel?.statsPayloadLiveData?.value
                if (gameMetaModel != null && stats != null) {
                    clearPreviousAdForSegment(segmentSelected)
                    buildSegmentDataList(segmentSelected, stats, gameMetaModel, context)
                }
            }

            val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
            val homeTeam = gameMeta?.homeTeam
            val awayTeam = gameMeta?.awayTeam
            // An all-star team gets a null id here, so both team ids are non-null only when
            // neither side is an all-star team.
            val cbsHomeTeamId = if (homeTeam?.isAllStarTeam != true) homeTeam?.id else null
            val cbsAwayTeamId = if (awayTeam?.isAllStarTeam != true) awayTeam?.id else null

            /**
             * RecentForm-specific code.
             */
            if (cbsHomeTeamId != null && cbsAwayTeamId != null) {
                // Recent form is only set up for two real team ids; for all-star games
                // recentFormViewModel stays null and the team list receives a null recent form
                // payload.
                recentFormViewModel = ViewModelProvider(
                    p, RecentFormViewModel.Companion.RecentFormViewModelFactory(
                        cbsHomeTeamId,
                        cbsAwayTeamId
                    )
                )
                    .get(RecentFormViewModel::class.java)

                // Recent form appears only in the team segment, so new recent form data triggers a
                // rebuild only while that segment is selected.
                recentFormViewModel?.recentFormPayloadLiveData?.observe(this) {
                    val selectedSegment = statsViewModel?.selectedSegmentLiveData?.value
                    if (SegmentUtils.TEAM_SEGMENT == selectedSegment) {
                        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                        val stats = statsViewModel?.statsPayloadLiveData?.value
                        val statsSelectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                        if (gameMetaModel != null && stats != null && statsSelectedSegment != null) {
                            buildSegmentDataList(statsSelectedSegment, stats, gameMetaModel, context)
                        }
                    }
                }
            }
            statsViewModel?.let { statsVM: HockeyStatsViewModel ->
                statsVM.recentFormSelectedSegmentLiveData?.observe(this) {
                    val selectedSegment = statsViewModel?.selectedSegmentLiveData?.value
                    if (SegmentUtils.TEAM_SEGMENT == selectedSegment) {
                        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                        val stats = statsViewModel?.statsPayloadLiveData?.value
                        val statsSelectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                        if (gameMetaModel != null && stats != null && statsSelectedSegment != null) {
                            buildSegmentDataList(statsSelectedSegment, stats, gameMetaModel, context)
                        }
                    }
                }
            }
            /**
             * End of RecentForm-specific code.
             */
            standingsViewModel = ViewModelProvider(p, StandingsViewModel.Companion.StandingsViewModelFactory(p.leagueInt))
                .get(StandingsViewModel::class.java)
            // Standings are also only part of the team list, so a standings result rebuilds the
            // list only when the team segment is the current stats segment.
            standingsViewModel?.teamStandingsPayloadLiveData?.observe(this) {
                val teamSegment = SegmentUtils.TEAM_SEGMENT
                val selectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                if (teamSegment == selectedSegment) {
                    val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                    val stats = statsViewModel?.statsPayloadLiveData?.value
                    val statsSelectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                    if (gameMetaModel != null && stats != null && statsSelectedSegment != null) {
                        buildSegmentDataList(statsSelectedSegment, stats, gameMetaModel, context)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Skipping tracking during a configuration change keeps a rotation from reporting the page
        // state a second time.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    private fun getOnPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // Opens the profile only when both a context and the game's league id are
                // available; the league id is turned into its description for the profile page.
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { ctx, league ->
                    PlayerProfileHelper.launchPlayerProfilePage(
                        ctx,
                        playerId.toString(),
                        playerName,
                        Constants.leagueDescFromId(league)
                    )
                }
            }
        }
    }

    private fun getOnGameSelectedListener(): OnGameSelectedListener {
        return object : OnGameSelectedListener {
            override fun onGameSelected(leagueInt: Int, gameId: String) {
                // Does nothing once the fragment is detached and has no activity to launch from.
                activity?.let {
                    GameDetailsActivity.launchActivity(it, leagueInt, gameId)
                }
            }
        }
    }

    private fun buildSegmentDataList(
        selectedSegment: String,
        stats: HockeyStatsPayload,
        gameMetaModel: GameTrackerMetaModel,
        context: Context
    ) {
        // Does nothing without a stats view model, and leaves the current list untouched when
        // selectedSegment matches no branch below.
        statsViewModel?.let {
            when (selectedSegment) {
                // Matches either the generic away constant or the away team's display name; with a
                // null awayAbbrev that second match never succeeds, because selectedSegment is
                // non-null.
                SegmentUtils.AWAY_SEGMENT, awayAbbrev -> {
                    adapter?.dataList = (
                        HockeyStatsDataList.buildAwaySegmentList(
                            segmentToSelect = selectedSegment,
                            segmentSelectionListener = getSegmentSelectionListener(),
                            statsPayload = stats,
                            gameMetaModel = gameMetaModel,
                            inlineAdModel = AdUtils.createInlineAdModel(
                                gameDetailsViewModel,
                                this,
                                AD_PATH_AWAY_SEGMENT,
                                getAdPositionForSegmentName(selectedSegment)
                            )
                        )
                    )
                }
                // The team list also gets the recent form sub-selection, the top performers
                // selection LiveData and the standings payload, either of which may be null here.
                SegmentUtils.TEAM_SEGMENT -> adapter?.dataList = HockeyStatsDataList.buildTeamSegmentList(
                    segmentToSelect = selectedSegment,
                    segmentSelectionListener = getSegmentSelectionListener(),
                    recentFormSegmentToSelect = getDefaultRecentFormSegment(),
                    recentFormSegmentSelectionListener = getRecentFormSegmentSelectionListener(),
                    recentFormPayload = recentFormViewModel?.recentFormPayloadLiveData?.value,
                    statsPayload = stats,
                    gameMetaModel = gameMetaModel,
                    seasonLeadersSegmentLiveData = it.topPerformersSelectedSegmentLiveData,
                    inlineAdModel = AdUtils.createInlineAdModel(
                        gameDetailsViewModel,
                        this,
                        AD_PATH_TEAM_SEGMENT,
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    hockeyStatsViewModel = it,
                    standingsPayload = standingsViewModel?.teamStandingsPayloadLiveData?.value,
                    context = context
                )
                // Checked after the away branch, so if the two display names were equal a title
                // matching both would build the away list.
                SegmentUtils.HOME_SEGMENT, homeAbbrev -> {
                    adapter?.dataList = (
                        HockeyStatsDataList.buildHomeSegmentList(
                            segmentToSelect = selectedSegment,
                            segmentSelectionListener = getSegmentSelectionListener(),
                            statsPayload = stats,
                            gameMetaModel = gameMetaModel,
                            inlineAdModel = AdUtils.createInlineAdModel(
                                gameDetailsViewModel,
                                this,
                                AD_PATH_HOME_SEGMENT,
                                getAdPositionForSegmentName(selectedSegment)
                            )
                        )
                    )
                }
            }
        }
    }

    private fun showSnackBar(errorMessage: String?) {
        val activity = activity
        // An error that arrives after the fragment is detached, removing or has a finishing
        // activity is dropped without touching the snackbar.
        if (!isAdded || isRemoving || activity == null || activity.isFinishing) {
            return
        }
        // Any earlier snackbar is dismissed first, so at most one is held; a null or empty message
        // therefore only dismisses the current one.
        hideSnackBar()
        if (!TextUtils.isEmpty(errorMessage)) {
            binding?.apply {
                // The shown text is the fixed stats error string, not errorMessage, and the retry
                // reloads stats, recent form and standings together.
                snackbar = SnackbarUtils.showSnackbar(gameDetailsStatsRecyclerView,
                        R.string.game_details_stats_error,
                        object : SnackbarUtils.SnackbarRetry {
                            override fun retry() {
                                refresh()
                            }
                        }
                    )
            }
        }
    }

    private fun getLayoutInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

            /**
             * Items that are not ITableLayoutItem get -1, the id used here for rows outside any
             * table.
             */
            override fun getTableIdForItem(position: Int): Int {
                val item = adapter?.getItem(position)
                return if (item is ITableLayoutItem) {
                    (item as ITableLayoutItem).getSportsTableLayoutManagerTableId()
                } else -1
            }

            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return false
            }

            override fun isStackedHorizontally(position: Int): Boolean {
                // With no adapter every position counts as not stacked; the same default makes
                // isStickyHeader false.
                return adapter?.let { HockeyStatsTableHelper.isItemStackedHorizontally(it.getItemViewType(position)) } ?: false
            }

            override fun isStickyHeader(position: Int): Boolean {
                return adapter?.let { HockeyStatsTableHelper.isStickyHeader(it.getItemViewType(position)) } ?: false
            }
        }
    }


    private fun hideSnackBar() {
        // Clearing the reference lets showSnackBar and onDestroyView call this repeatedly without
        // dismissing a stale instance twice.
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onDestroyView() {
        hideSnackBar()
        // The binding is dropped after the snackbar is dismissed, since the snackbar was shown on
        // this view's recycler view.
        binding = null
        super.onDestroyView()
    }

    private fun setupSegmentViewModel() {
        // The names come from whatever game meta is loaded at attach time and are not recomputed
        // later, so they stay null if the meta is not loaded yet.
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        // The team segment becomes the default only when nothing is selected, so a selection made
        // earlier survives view recreation.
        if (statsViewModel?.selectedSegmentLiveData?.value == null) {
            statsViewModel?.setSelectedSegment(SegmentUtils.TEAM_SEGMENT)
        }
    }

    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // The title goes to the view model, whose selected segment observer rebuilds the
                // list; the tap is then reported as a tracking action.
                statsViewModel?.setSelectedSegment(title)
                trackSelectedSegment(title)
            }
        }
    }

    private fun trackState() {
        // Sends nothing while omnitureData is null; otherwise it marks the view model as tracked
        // once and reports the state under this class's simple name.
        gameDetailsViewModel?.let { viewModel ->
            viewModel.omnitureData?.let { omnitureData ->
                viewModel.setHasTrackedOnce()
                omnitureData.trackState(HockeyStatsFragment::class.java.simpleName)
            }
        }
    }

    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.let { model ->
            val leagueStr = Constants.leagueDescFromId(model.leagueId)
            model.omnitureData?.let { omniData ->
                when (selectedSegment) {
                    SegmentUtils.AWAY_SEGMENT, awayAbbrev -> omniData.trackAction_GameTrackerStatsAwayTeam(leagueStr)
                    SegmentUtils.TEAM_SEGMENT -> omniData.trackAction_GameTrackerStatsTeamComparison(leagueStr)
                    SegmentUtils.HOME_SEGMENT, homeAbbrev -> omniData.trackAction_GameTrackerStatsHomeTeam(leagueStr)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Used by the snackbar retry, which reloads every source feeding the list; recent form reloads
     * only if its view model was created.
     */
    private fun refresh() {
        refreshStats()
        recentFormViewModel?.requestRecentForm()
        refreshStandings()
    }

    private fun refreshStats() {
        // Without an event id no request is made, and the stats observer never fires for this
        // attempt.
        gameDetailsViewModel?.let { gameDetailsViewModel ->
            gameDetailsViewModel.eventId?.let { eventId ->
                statsViewModel?.requestGameStats(eventId, leagueId)
            }
        }
    }

    private fun refreshStandings() {
        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
        val homeTeam = gameMetaModel?.homeTeam
        val awayTeam = gameMetaModel?.awayTeam
        val cbsHomeTeamId = if (homeTeam?.isAllStarTeam != true) homeTeam?.id else null
        val cbsAwayTeamId = if (awayTeam?.isAllStarTeam != true) awayTeam?.id else null
        // Standings are fetched only when displayStandings allows it, using ids that were nulled
        // for all-star teams.
        if (displayStandings(gameMetaModel, cbsHomeTeamId, cbsAwayTeamId)) {
            standingsViewModel?.fetchStandingsData(cbsHomeTeamId, cbsAwayTeamId)
        }
    }

    /**
     * Example: with meta not yet loaded both ids are null, toString on a null id gives null, and
     * isEmpty(null) is true, so the result is false; a regular-season game with one real id
     * returns true.
     */
    private fun displayStandings(gameMetaModel: GameTrackerMetaModel?, homeTeamCbsId: Int?, awayTeamCbsId: Int?): Boolean {
        return (gameMetaModel == null || !gameMetaModel.isPreSeason) && (!TextUtils.isEmpty(homeTeamCbsId?.toString()) ||
                !TextUtils.isEmpty(awayTeamCbsId?.toString()))
    }

    /**
     * Anything that is not away or team, including the home display name and unknown titles, maps
     * to the home position.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        return when (selectedSegment) {
            SegmentUtils.AWAY_SEGMENT, awayAbbrev -> AD_POSITION_AWAY_SEGMENT
            SegmentUtils.TEAM_SEGMENT -> AD_POSITION_TEAM_SEGMENT
            else -> AD_POSITION_HOME_SEGMENT
        }
    }

    private fun clearPreviousAdForSegment(selectedSegment: String) {
        // The position is computed twice from the same title; the destroyed view's slot in the
        // helper is then set to null.
        val adView = adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))
        adView?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

    private fun getRecentFormSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                statsViewModel?.setRecentFormSelectedSegment(title)
            }
        }
    }

    /**
     * Priority: an existing recent form selection, then the away team if it is a favorite, then
     * the home team if it is a favorite, then the away team. Example: no prior choice and only the
     * home team favorited gives homeAbbrev, or the home constant when that name is null.
     */
    private fun getDefaultRecentFormSegment(): String {
        /**
         * If there was already a selection, use that.
         */
        val recentFormSelectedSegment = statsViewModel?.recentFormSelectedSegmentLiveData?.value
        if (recentFormSelectedSegment != null)
            return recentFormSelectedSegment

        /**
         * If the away team is a favorite, default to it.
         */
        if (gameDetailsViewModel?.gameMetaLiveData?.value?.awayTeam?.id?.toString()?.let { FavoritesManager.getInstance().isTeamFavorite(it) } == true) {
            return awayAbbrev ?: SegmentUtils.AWAY_SEGMENT
        }

        /**
         * If the home team is a favorite, default to it.
         */
        if (gameDetailsViewModel?.gameMetaLiveData?.value?.homeTeam?.id?.toString()?.let { FavoritesManager.getInstance().isTeamFavorite(it) } == true) {
            return homeAbbrev ?: SegmentUtils.HOME_SEGMENT
        }

        /**
         * If neither team is a favorite, default to the away team.
         */
        return awayAbbrev ?: SegmentUtils.AWAY_SEGMENT
    }

    companion object {
        /**
         * Each segment has its own position, used both as the ad helper's key and as the position
         * given to AdUtils.createInlineAdModel.
         */
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300

        /**
         * Each segment's path is passed as the path argument to AdUtils.createInlineAdModel in
         * buildSegmentDataList.
         */
        private const val AD_PATH_AWAY_SEGMENT = "/stats-team1"
        private const val AD_PATH_TEAM_SEGMENT = "/stats-teams"
        private const val AD_PATH_HOME_SEGMENT = "/stats-team2"

        /**
         * Takes no arguments; the league and game data come from the parent fragment's view models
         * in onAttach.
         */
        fun newInstance(): HockeyStatsFragment {
            return HockeyStatsFragment()
        }
    }
}
