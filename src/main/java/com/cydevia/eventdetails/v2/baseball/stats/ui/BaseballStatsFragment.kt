/*
 * Shows a baseball game's stats tab as a table with sticky headers in a RecyclerView, switching
 * among an away segment, a team comparison segment and a home segment. In onAttach it gets view
 * models scoped to the parent BaseGameDetailsFragment and observes their LiveData. Changes to the
 * stats payload, the selected segment, the sub-selections, standings or recent form rebuild the
 * adapter's data list through buildSegmentDataList. onViewCreated wires the table layout manager
 * and its decorations to the adapter, and requests stats and standings only when nothing is cached
 * yet. A segment tap writes into the selected-segment LiveData, which drives the rebuild, and the
 * tap is also reported to analytics; an error shows a snackbar whose retry requests everything
 * again.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui

import android.content.Context
import android.os.Bundle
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
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.BaseballStatsAdapter
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.BaseballStatsItemDecoration
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.BaseballStatsTableHelper
import com.cydevia.eventdetails.v2.baseball.stats.ui.model.BaseballStatsDataList
import com.cydevia.eventdetails.v2.baseball.stats.viewmodels.BaseballStatsViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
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
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsStatsBinding

class BaseballStatsFragment : Fragment() {

    /**
     * Holds inline ad views keyed by the AD_POSITION constants. The adapter gets the same
     * instance, and clearPreviousAdForSegment destroys and removes a segment's stored view through
     * it.
     */
    private val adHelper = InlineAdsHelper()

    companion object {
        // Each segment has its own slot key, so each segment's ad view is stored and destroyed
        // separately. Any segment name that is not recognised maps to the home slot.
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300

        fun newInstance(): BaseballStatsFragment =
            BaseballStatsFragment()
    }

    // Views
    private var snackbar: Snackbar? = null

    // View Models
    private var statsViewModel: BaseballStatsViewModel? = null
    /**
     * Assigned in onAttach from the parent fragment's ViewModelProvider. It supplies the game
     * meta, leagueId, eventId and the analytics object that the rest of the fragment reads.
     */
    private var gameDetailsViewModel: BaseballViewModel? = null
    private var standingsViewModel: StandingsViewModel? = null
    private var recentFormViewModel: RecentFormViewModel? = null

    // Views
    private var binding: FragmentGameDetailsStatsBinding? = null // ktlint-disable property-naming

    /**
     * Display names for the teams, set once in setupSegmentViewModel from the game meta present at
     * attach time, and null if no meta was loaded then. A selected segment may equal one of these
     * instead of a SegmentUtils constant, so every segment match checks both forms.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    /**
     * Created when the fragment is constructed, before onAttach. The listeners read context and
     * the view models only when a click happens, so they see values that are set later. The
     * adapter outlives each view, and onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = BaseballStatsAdapter(getOnPlayerClickedListener(), adHelper, getOnGameSelectedListener())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGameDetailsStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager asks the provider, per position, for the table id, the sticky-header
        // flag and horizontal stacking. Both decorations get the same provider so they lay out the
        // same tables.
        val layoutManager = SportsTableLayoutManager(context)
        val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider = getLayoutInfoProvider()
        layoutManager.setLayoutInfoProvider(layoutInfoProvider)
        binding?.apply {
            gameDetailsStatsRecyclerView.layoutManager = layoutManager
            gameDetailsStatsRecyclerView.addItemDecoration(BaseballStatsItemDecoration(layoutInfoProvider))
            gameDetailsStatsRecyclerView.addItemDecoration(TableShadowItemDecoration(gameDetailsStatsRecyclerView.context, layoutInfoProvider))
            gameDetailsStatsRecyclerView.adapter = adapter
        }

        // Requests data only when no payload exists yet. When the view is recreated, data already
        // held by the parent-scoped view models is reused instead of fetched again. refreshStats
        // does nothing while there is no eventId.
        if (statsViewModel?.statsPayloadLiveData?.value == null) {
            refreshStats()
        }
        if (standingsViewModel?.teamStandingsPayloadLiveData?.value == null) {
            refreshStandings()
        }
    }

    private fun getOnPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // Opens the profile only when both the context and leagueId are non-null;
                // otherwise the click is ignored. The numeric player id is passed as a string.
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { ctx, leagueId ->
                    PlayerProfileHelper.launchPlayerProfilePage(ctx, playerId.toString(), playerName, Constants.leagueDescFromId(leagueId))
                }
            }
        }
    }

    private fun getLayoutInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            /**
             * Items that are not ITableLayoutItem get table id -1.
             */
            override fun getTableIdForItem(position: Int): Int {
                val item = adapter.getItem(position)
                return if (item is ITableLayoutItem) {
                    item.getSportsTableLayoutManagerTableId()
                } else {
                    -1
                }
            }

            /**
             * Sticky-header and stacking decisions depend only on the adapter's view type at that
             * position.
             */
            override fun isStickyHeader(position: Int): Boolean {
                return BaseballStatsTableHelper.isStickyHeader(adapter.getItemViewType(position))
            }

            override fun isStackedHorizontally(position: Int): Boolean {
                return BaseballStatsTableHelper.isItemStackedHorizontally(adapter.getItemViewType(position))
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // All view models are taken from the parent fragment's store, so the other tabs of the
        // same game share them. If the parent is not a BaseGameDetailsFragment, none are set up
        // and the table stays empty.
        val parentFragment = parentFragment as? BaseGameDetailsFragment
        val parentGameDetailsFragment = parentFragment
        if (parentGameDetailsFragment != null) {
            // The cast is a safe cast. If the factory yields another AbsSeasonStatsViewModel
            // subclass for this league, statsViewModel stays null and none of the stats observers
            // below are registered.
            statsViewModel = ViewModelProvider(parentGameDetailsFragment, SeasonStatsViewModelFactory(parentGameDetailsFragment.leagueInt)).get(AbsSeasonStatsViewModel::class.java) as? BaseballStatsViewModel
            gameDetailsViewModel = ViewModelProvider(parentGameDetailsFragment, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(parentGameDetailsFragment.leagueInt)).get(GameDetailsViewModel::class.java) as BaseballViewModel
            // Must run after gameDetailsViewModel is assigned, because it reads that model's meta.
            // It also runs before the segment observer is registered, so the default TEAM_SEGMENT
            // reaches that observer as its first value once the fragment starts.
            setupSegmentViewModel()
            gameDetailsViewModel?.apply {
                // Observers use the fragment as lifecycle owner because they are registered in
                // onAttach, before any view exists. omnitureData is set only when the stats tab is
                // the settled active tab, and trackState and trackSelectedSegment depend on it.
                this.tabsSettledLiveData.observe(this@BaseballStatsFragment) {
                    if (isStableActiveTab(context.getString(R.string.stats_tab))) {
                        omnitureData = OmnitureData.newInstance("gametracker stats", Constants.leagueDescFromId(leagueId))
                    }
                }
            }
            statsViewModel?.apply {
                // A new payload rebuilds the current segment, but only once both the game meta and
                // a selected segment exist.
                statsPayloadLiveData.observe(this@BaseballStatsFragment) { _ ->
                    val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                    val selectedSegment = statsSelectedSegmentLiveData.value
                    if (gameMetaModel != null && selectedSegment != null) {
                        buildSegmentDataList(selectedSegment, gameMetaModel)
                    }
                }

                // The error text decides only whether a snackbar appears; the message shown is a
                // fixed string resource.
                statsRequestErrorLiveData.observe(this@BaseballStatsFragment) { error: String? -> showSnackBar(error) }

                // On a segment switch, the stored ad for the new segment's slot is destroyed
                // before the rebuild, so the list gets a fresh ad. For example, switching to the
                // team segment clears slot 200. Nothing happens until the game meta is available.
                statsSelectedSegmentLiveData.observe(this@BaseballStatsFragment) { selectedSegment: String? ->
                    val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                    if (gameMetaModel != null) {
                        clearPreviousAdForSegment(selectedSegment!!)
                        buildSegmentDataList(selectedSegment, gameMetaModel)
                    }
                }

                // Changes to the top performer and league ranking sub-selections rebuild the whole
                // current segment list.
                topPerformerSegmentLiveData.observe(this@BaseballStatsFragment) { _ ->
                    val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                    val selectedSegment = statsSelectedSegmentLiveData.value
                    if (gameMetaModel != null && selectedSegment != null) {
                        buildSegmentDataList(selectedSegment, gameMetaModel)
                    }
                }

                leagueRankingSegmentLiveData.observe(this@BaseballStatsFragment) { _ ->
                    val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                    val selectedSegment = statsSelectedSegmentLiveData.value
                    if (gameMetaModel != null && selectedSegment != null) {
                        buildSegmentDataList(selectedSegment, gameMetaModel)
                    }
                }
            }
            // Read at attach time, so it is null if the game meta has not loaded yet. It is passed
            // to the standings factory as given.
            val startTime = gameDetailsViewModel?.gameMetaLiveData?.value?.startTime
            standingsViewModel = ViewModelProvider(parentGameDetailsFragment, StandingsViewModel.Companion.StandingsViewModelFactory(parentGameDetailsFragment.leagueInt, startTime)).get(StandingsViewModel::class.java)
            standingsViewModel?.apply {
                // Standings appear only in the team segment, so their arrival triggers a rebuild
                // only while TEAM_SEGMENT is selected.
                teamStandingsPayloadLiveData.observe(this@BaseballStatsFragment) { _ ->
                    if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.statsSelectedSegmentLiveData?.value) {
                        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                        val selectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                        if (gameMetaModel != null && selectedSegment != null) {
                            buildSegmentDataList(selectedSegment, gameMetaModel)
                        }
                    }
                }
            }
            val homeTeam = gameDetailsViewModel?.gameMetaLiveData?.value?.homeTeam
            val awayTeam = gameDetailsViewModel?.gameMetaLiveData?.value?.awayTeam
            // All-star teams are treated as having no id. The recent form view model is created
            // only when both teams have ids. Otherwise it stays null, and the team segment is
            // built with a null recent form payload.
            val homeCbsId = if (homeTeam != null && !homeTeam.isAllStarTeam) {
                homeTeam.id
            } else {
                null
            }
            val awayCbsId = if (awayTeam != null && !awayTeam.isAllStarTeam) {
                awayTeam.id
            } else {
                null
            }

            if (homeCbsId != null && awayCbsId != null) {
                recentFormViewModel = ViewModelProvider(parentGameDetailsFragment, RecentFormViewModel.Companion.RecentFormViewModelFactory(homeCbsId, awayCbsId)).get(RecentFormViewModel::class.java)
                recentFormViewModel?.recentFormPayloadLiveData?.observe(this) {
                    if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.statsSelectedSegmentLiveData?.value) {
                        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                        val selectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                        if (gameMetaModel != null && selectedSegment != null) {
                            buildSegmentDataList(selectedSegment, gameMetaModel)
                        }
                    }
                }
            }
            // Choosing a different team within the recent form section rebuilds the team segment,
            // only while TEAM_SEGMENT is selected.
            statsViewModel?.recentFormSelectedSegmentLiveData?.observe(this) { _ ->
                if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.statsSelectedSegmentLiveData?.value) {
                    val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                    val selectedSegment = statsViewModel?.statsSelectedSegmentLiveData?.value
                    if (gameMetaModel != null && selectedSegment != null) {
                        buildSegmentDataList(selectedSegment, gameMetaModel)
                    }
                }
            }
        }
    }

    /**
     * Analytics
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // trackState is skipped while the game details view model reports a configuration change
        // in progress.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    /**
     * Sends nothing until omnitureData exists, that is, until the tabsSettled observer has set it
     * for the stats tab. The view model is marked as tracked before the state is sent.
     */
    private fun trackState() {
        gameDetailsViewModel?.let { vm ->
            vm.omnitureData?.let { omniture ->
                vm.setHasTrackedOnce()
                omniture.trackState("BaseballStatsFragment")
            }
        }
    }

    /**
     * A segment matches either its SegmentUtils constant or the team's display name. An unknown
     * name throws only when Diagnostics is enabled; otherwise it is ignored. Nothing is tracked
     * while omnitureData is null.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.let { vm ->
            val league = Constants.leagueDescFromId(vm.leagueId)
            vm.omnitureData?.let { omnitureData ->
                //Check for OmnitureData object
                when (selectedSegment) {
                    SegmentUtils.AWAY_SEGMENT, awayAbbrev -> omnitureData.trackAction_GameTrackerStatsAwayTeam(league)
                    SegmentUtils.TEAM_SEGMENT -> omnitureData.trackAction_GameTrackerStatsTeamComparison(league)
                    SegmentUtils.HOME_SEGMENT, homeAbbrev -> omnitureData.trackAction_GameTrackerStatsHomeTeam(league)
                    else -> if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unknown segment $selectedSegment")
                    }
                }
            }
        }
    }

    private fun showSnackBar(error: String?) {
        val activity = activity
        // Shows nothing while the fragment is detached or being removed, or while its activity is
        // finishing.
        if (isAdded && !isRemoving && activity != null && !activity.isFinishing) {
            // do not show 2 snackbar at the same time
            hideSnackBar()
            // A null or empty error only dismisses any current snackbar. So resetting the error
            // LiveData to empty also clears what is on screen.
            if (!error.isNullOrEmpty()) {
                binding?.gameDetailsStatsRecyclerView?.let { recyclerView ->
                    snackbar = SnackbarUtils.showSnackbar(recyclerView, R.string.game_details_stats_error, object : SnackbarUtils.SnackbarRetry {
                        override fun retry() {
                            // Retry requests stats, recent form and standings together, not just
                            // the stats that failed.
                            refresh()
                        }
                    })
                }
            }
        }
    }

    private fun hideSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onDestroyView() {
        hideSnackBar()
        // The adapter field outlives the view, so it is detached here to release the old
        // RecyclerView. After binding is cleared, later binding?. calls such as in showSnackBar do
        // nothing.
        binding?.gameDetailsStatsRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // Writing the value fires the selected-segment observer, which clears that
                // segment's ad and rebuilds the list. The tap is then reported to analytics.
                statsViewModel?.statsSelectedSegmentLiveData?.value = title
                trackSelectedSegment(title)
            }
        }
    }

    /**
     * Does nothing unless statsViewModel, its payload and a context are all non-null. Branches are
     * tried in the order away, team, home, and a name that matches none of them leaves the current
     * list unchanged. Each branch creates its ad model with its own path and the slot from
     * getAdPositionForSegmentName.
     */
    private fun buildSegmentDataList(selectedSegment: String, gameMetaModel: GameTrackerMetaModel) {
        val adapter = this.adapter

        SafeLet.safeLet(statsViewModel, statsViewModel?.statsPayloadLiveData?.value, context) { statsViewModel, statsPayload, ctx ->
            when {
                // For example, when selectedSegment equals awayAbbrev, this branch is taken with
                // path "/stats-team1" and ad slot 100.
                selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev -> adapter.dataList = BaseballStatsDataList.buildAwaySegmentList(selectedSegment, getSegmentSelectionListener(), statsPayload, gameMetaModel, AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/stats-team1", getAdPositionForSegmentName(selectedSegment)))
                // The team segment gets the view model instead of the payload, plus recent form
                // and standings payloads. Either of those may be null if not loaded or not
                // requested.
                selectedSegment == SegmentUtils.TEAM_SEGMENT ->
                    adapter.dataList = BaseballStatsDataList.buildTeamSegmentList(selectedSegment,
                            statsViewModel,
                            getSegmentSelectionListener(),
                            gameMetaModel,
                            getDefaultRecentFormSegment(),
                            getRecentFormSegmentSelectionListener(),
                            recentFormViewModel?.recentFormPayloadLiveData?.value,
                            standingsViewModel?.teamStandingsPayloadLiveData?.value,
                            AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/stats-teams", getAdPositionForSegmentName(selectedSegment)),
                            ctx)
                selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev ->
                    adapter.dataList = BaseballStatsDataList.buildHomeSegmentList(selectedSegment, getSegmentSelectionListener(), statsPayload, gameMetaModel, AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/stats-team2", getAdPositionForSegmentName(selectedSegment)))
            }
        }
    }

    /**
     * Keeps a segment that was already selected, for example one restored through the
     * parent-scoped view model. TEAM_SEGMENT is applied only when nothing is selected yet.
     */
    private fun setupSegmentViewModel() {
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        if (statsViewModel?.statsSelectedSegmentLiveData?.value == null) {
            statsViewModel?.statsSelectedSegmentLiveData?.value = SegmentUtils.TEAM_SEGMENT
        }
    }

    private fun refresh() {
        refreshStats()
        // Recent form is requested again only if its view model was created, that is, when both
        // teams have non-all-star ids.
        recentFormViewModel?.requestRecentForm()
        refreshStandings()
    }

    private fun refreshStats() {
        val eventId = gameDetailsViewModel?.eventId
        statsViewModel?.apply {
            if (eventId == null) {
                // This return exits refreshStats itself, so no request is made without an eventId.
                return
            }
            // A missing leagueId throws when Diagnostics is enabled; otherwise the request goes
            // out with SPORT_UNKNOWN.
            val leagueId = gameDetailsViewModel?.leagueId
                    ?: if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Missing leagueID")
                    } else {
                        Constants.SPORT_UNKNOWN
                    }
            requestGameStats(eventId, leagueId)
        }
    }

    private fun refreshStandings() {
        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
        val homeTeam = gameMetaModel?.homeTeam
        val awayTeam = gameMetaModel?.awayTeam
        // Uses the same all-star filtering as onAttach, so standings are requested for the same
        // ids.
        val homeCbsId = if (homeTeam != null && !homeTeam.isAllStarTeam) {
            homeTeam.id
        } else {
            null
        }
        val awayCbsId = if (awayTeam != null && !awayTeam.isAllStarTeam) {
            awayTeam.id
        } else {
            null
        }
        // fetchStandingsData may receive one null id when only one team qualifies.
        if (displayStandings(gameMetaModel, homeCbsId, awayCbsId)) {
            standingsViewModel?.fetchStandingsData(homeCbsId, awayCbsId)
        }
    }

    private fun displayStandings(gameMetaModel: GameTrackerMetaModel?, homeTeamCbsId: Int?, awayTeamCbsId: Int?): Boolean {
        // True when the meta is missing or the game is not preseason, and at least one id is
        // non-null. A null Int turns into a null string here, and a non-null Int never gives an
        // empty string, so the second test only checks for a non-null id. For example, a preseason
        // game gives false, and two all-star teams (both ids null) also give false.
        return (null == gameMetaModel || !gameMetaModel.isPreSeason) && (!homeTeamCbsId?.toString().isNullOrEmpty() || !awayTeamCbsId?.toString().isNullOrEmpty())
    }

    private fun getAdPositionForSegmentName(selectedSegment: String?): Int {
        return when (selectedSegment) {
            SegmentUtils.AWAY_SEGMENT, awayAbbrev ->
                AD_POSITION_AWAY_SEGMENT
            SegmentUtils.TEAM_SEGMENT ->
                AD_POSITION_TEAM_SEGMENT
            SegmentUtils.HOME_SEGMENT, homeAbbrev ->
                AD_POSITION_HOME_SEGMENT
            else ->
                AD_POSITION_HOME_SEGMENT
        }
    }

    /**
     * Clear the previous ad for a segment
     */
    private fun clearPreviousAdForSegment(selectedSegment: String?) {
        // After destroying the view, the slot is cleared so adHelper no longer returns the
        // destroyed view.
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

    private fun getOnGameSelectedListener(): OnGameSelectedListener {
        return object : OnGameSelectedListener {
            /**
             * Opens the details of another game, and only while the fragment is attached to an
             * activity.
             */
            override fun onGameSelected(leagueInt: Int, gameId: String) {
                activity?.let { activity ->
                    GameDetailsActivity.launchActivity(activity, leagueInt, gameId)
                }
            }
        }
    }

    private fun getRecentFormSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // The view model stores the choice; the recentFormSelectedSegmentLiveData observer
                // in onAttach then rebuilds the team segment.
                statsViewModel?.setRecentFormSelectedSegment(title)
            }
        }
    }

    /**
     * Returns the recent form segment to select: the one already selected, else the
     * segment of a favorite team (away team first, then home), else the away team segment.
     */
    private fun getDefaultRecentFormSegment(): String {
        val vm = statsViewModel
        var defaultSegment: String? = null
        if (null != vm) {
            val vmSegmentSelected = vm.recentFormSelectedSegmentLiveData.value
            if (null != vmSegmentSelected) {
                defaultSegment = vmSegmentSelected
            }
        }

        if (null == defaultSegment) {
            val awayTeam = gameDetailsViewModel?.gameMetaLiveData?.value?.awayTeam
            val awayTeamId = awayTeam?.id?.toString()
            // Favorites are checked by team id as a string.
            defaultSegment = if (null != awayTeamId && FavoritesManager.getInstance()
                            .isTeamFavorite(awayTeamId)) {
                // awayAbbrev may be null here; the check below then substitutes AWAY_SEGMENT. For
                // example, with no favorite team and no away meta at attach time, the result is
                // AWAY_SEGMENT.
                awayAbbrev
            } else {
                val homeTeam = gameDetailsViewModel?.gameMetaLiveData?.value?.homeTeam
                val homeTeamId = homeTeam?.id?.toString()
                if (null != homeTeamId && FavoritesManager.getInstance()
                                .isTeamFavorite(homeTeamId)) {
                    homeAbbrev ?: SegmentUtils.HOME_SEGMENT
                } else {
                    awayAbbrev
                }
            }

            // Default for a no segment param is the away team segment
            if (null == defaultSegment) {
                defaultSegment = SegmentUtils.AWAY_SEGMENT // Shouldn't happen but we can at least default to away team
            }
        }
        return defaultSegment
    }
}
