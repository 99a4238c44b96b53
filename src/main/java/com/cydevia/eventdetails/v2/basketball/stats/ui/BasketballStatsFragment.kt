/*
 * Shows a basketball game's stats as a table in a RecyclerView, with an away segment, a
 * team-comparison segment and a home segment. The view models are scoped to the parent
 * BaseGameDetailsFragment, so they outlive this fragment and keep payloads and the chosen segment.
 * In onAttach the fragment builds the adapter and registers observers on stats, the selected
 * segment, recent form, the recent-form segment and standings. Each observer funnels into
 * buildSegmentDataList, which replaces the adapter's data list once game meta, a payload and a
 * segment are all known. onViewCreated attaches the adapter and layout manager, then requests
 * stats and standings only when the parent-scoped view models hold none. A segment tap only
 * updates the view model; the selected-segment observer then clears that segment's ad and rebuilds
 * the list.
 */
package com.cydevia.eventdetails.v2.basketball.stats.ui

import android.annotation.SuppressLint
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
import com.cydevia.eventdetails.v2.basketball.stats.model.BasketballStatsDataList
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.BasketballStatsAdapter
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.BasketballStatsItemDecoration
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.BasketballStatsTableHelper
import com.cydevia.eventdetails.v2.basketball.stats.viewmodels.BasketballStatsPayload
import com.cydevia.eventdetails.v2.basketball.stats.viewmodels.BasketballStatsViewModel
import com.cydevia.eventdetails.v2.basketball.viewmodels.BasketballViewModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils.AWAY_SEGMENT
import com.cydevia.eventdetails.v2.game.SegmentUtils.HOME_SEGMENT
import com.cydevia.eventdetails.v2.game.SegmentUtils.TEAM_SEGMENT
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

class BasketballStatsFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so a fetched standings payload survives this fragment's view
     * being recreated.
     */
    private var standingsViewModel: StandingsViewModel? = null
    /**
     * Holds ad views keyed by the AD_POSITION_* constants, so each segment keeps its own stored
     * ad.
     */
    private val adHelper = InlineAdsHelper()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentGameDetailsStatsBinding? = null
    private var statsViewModel: BasketballStatsViewModel? = null
    private var gameDetailsViewModel: BasketballViewModel? = null
    private var adapter: BasketballStatsAdapter? = null
    /**
     * Display names for the away and home teams, set in setupSegmentViewModel; a segment title
     * equal to one of them is treated like AWAY_SEGMENT or HOME_SEGMENT.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null
    private var snackbar: Snackbar? = null
    /**
     * Stays SPORT_UNKNOWN until onAttach copies it from the game details view model; it is passed
     * to the adapter and to requestGameStats.
     */
    private var leagueId: Int = Constants.SPORT_UNKNOWN

    /**
     * Observers use the fragment, not the view lifecycle, as owner, so they run from attach until
     * the fragment is destroyed and keep feeding the adapter across view recreations.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun onAttach(context: Context) {
        // When the parent is not a BaseGameDetailsFragment, nothing below runs: the view models
        // and the adapter stay null and the screen shows no data.
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.let { parentFrag ->
            statsViewModel =
                ViewModelProvider(
                    parentFrag,
                    SeasonStatsViewModelFactory(parentFrag.leagueInt)
                ).get(
                    AbsSeasonStatsViewModel::class.java
                ) as? BasketballStatsViewModel

            // Hard cast: the factory must yield a BasketballViewModel for this league, or a
            // ClassCastException is thrown here.
            gameDetailsViewModel =
                ViewModelProvider(
                    parentFrag,
                    GameDetailsViewModel.Companion.GameDetailsViewModelFactory(parentFrag.leagueInt)
                ).get(GameDetailsViewModel::class.java) as BasketballViewModel

            // Read before the adapter is built, so the adapter receives the real league instead of
            // SPORT_UNKNOWN.
            gameDetailsViewModel?.let { leagueId = it.leagueId }

            // When the stats tab settles as the active tab, stores analytics data on the shared
            // view model; trackState in onResume reads it back.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this, {
                if (gameDetailsViewModel?.isStableActiveTab(context.getString(R.string.stats_tab)) == true) {
                    gameDetailsViewModel?.leagueId?.let { league ->
                        val omnitureData = OmnitureData.newInstance(
                            "gametracker stats",
                            Constants.leagueDescFromId(league)
                        )
                        gameDetailsViewModel?.omnitureData = omnitureData
                    }
                }
            })

            // Built in onAttach rather than onCreateView, so one adapter and its data list survive
            // view destruction and are reattached in onViewCreated.
            adapter = BasketballStatsAdapter(
                playerClickedListener,
                adHelper, leagueId, gameSelectedListener
            )

            // Must run before the observers fire, so the team display names are known when
            // segments are matched and a default segment exists.
            setupSegmentViewModel()

            // New stats rebuild the current segment, but only once game meta and a selected
            // segment are both present.
            statsViewModel?.statsPayloadLiveData?.observe(this, { updatedData ->
                val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
                val segment = statsViewModel?.selectedSegmentLiveData?.value
                if (gameMeta != null && segment != null) {
                    buildSegmentDataList(segment, updatedData!!, gameMeta, context)
                }
            })

            // Any error value goes to showSnackBar, which ignores null or empty strings.
            statsViewModel?.requestErrorLiveData?.observe(this, { updatedData ->
                showSnackBar(updatedData)
            })

            // On a segment change, the ad at the new segment's position is destroyed first, then
            // the list is rebuilt. Switching to HOME_SEGMENT, for example, clears position 300
            // before the home list gets a new ad model.
            statsViewModel?.selectedSegmentLiveData?.observe(this, { updatedData ->
                val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
                val statsPayload = statsViewModel?.statsPayloadLiveData?.value

                if (gameMeta != null && statsPayload != null) {
                    clearPreviousAdForSegment(updatedData!!)
                    buildSegmentDataList(updatedData, statsPayload, gameMeta, context)
                }
            })

            // Game meta is read once here; if it is null then, no recent-form view model is
            // created for this attach.
            val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
            val awayTeam = gameMeta?.awayTeam
            val homeTeam = gameMeta?.homeTeam
            // An all-star team yields a null id. Either null id skips recent form entirely, and
            // the team segment is then built with a null recent-form payload.
            val homeTeamId = if (homeTeam?.isAllStarTeam == true) null else homeTeam?.id
            val awayTeamId = if (awayTeam?.isAllStarTeam == true) null else awayTeam?.id
            if (homeTeamId != null && awayTeamId != null) {
                recentFormViewModel =
                    ViewModelProvider(
                        parentFrag,
                        RecentFormViewModel.Companion.RecentFormViewModelFactory(homeTeamId, awayTeamId)
                    ).get(RecentFormViewModel::class.java)

                // Recent form appears only in the team segment, so the list is rebuilt only while
                // TEAM_SEGMENT is selected.
                recentFormViewModel?.recentFormPayloadLiveData?.observe(this, {
                    if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.selectedSegmentLiveData?.value) {
                        val gameMet = gameDetailsViewModel?.gameMetaLiveData?.value
                        val statsProvider = statsViewModel?.statsPayloadLiveData?.value
                        val segment = statsViewModel?.selectedSegmentLiveData?.value
                        if (gameMet != null && statsProvider != null && !segment.isNullOrEmpty()) {
                            buildSegmentDataList(segment, statsProvider, gameMet, context)
                        }
                    }
                })
            }

            // Fires when the user picks a recent-form sub-segment through
            // getRecentFormSegmentSelectionListener; only the team segment shows it.
            statsViewModel?.recentFormSelectedSegmentLiveData?.observe(this) {
                if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.selectedSegmentLiveData?.value) {
                    val gameMet = gameDetailsViewModel?.gameMetaLiveData?.value
                    val statsProvider = statsViewModel?.statsPayloadLiveData?.value
                    val segment = statsViewModel?.selectedSegmentLiveData?.value
                    if (gameMet != null && statsProvider != null && !segment.isNullOrEmpty()) {
                        buildSegmentDataList(segment, statsProvider, gameMet, context)
                    }
                }
            }

            // Always created; whether standings are actually fetched is decided in
            // refreshStandings.
            standingsViewModel = ViewModelProvider(
                parentFrag,
                StandingsViewModel.Companion.StandingsViewModelFactory(parentFrag.leagueInt)
            )[StandingsViewModel::class.java]
            standingsViewModel?.teamStandingsPayloadLiveData?.observe(this) {
                if (SegmentUtils.TEAM_SEGMENT == statsViewModel?.selectedSegmentLiveData?.value) {
                    val gameMet = gameDetailsViewModel?.gameMetaLiveData?.value
                    val statsProv = statsViewModel?.statsPayloadLiveData?.value
                    val segment = statsViewModel?.selectedSegmentLiveData?.value
                    if (gameMet != null && statsProv != null && !segment.isNullOrEmpty()) {
                        buildSegmentDataList(segment, statsProv, gameMet, context)
                    }
                }
            }
        }
    }

    /**
     * Picks the list builder for a segment, matching both the segment constants and the team
     * display names. A segment matching no branch leaves the adapter's list unchanged. Each branch
     * uses its own ad unit suffix and an ad position from getAdPositionForSegmentName.
     */
    private fun buildSegmentDataList(
        segment: String,
        statsProvider: BasketballStatsPayload,
        gameMeta: GameTrackerMetaModel,
        context: Context
    ) {
        when (segment) {
            SegmentUtils.AWAY_SEGMENT,
            awayAbbrev -> {

                adapter?.dataList = (
                    BasketballStatsDataList.buildAwaySegmentList(
                        segment, getSegmentSelectionListener(), statsProvider, gameMeta,
                        AdUtils.createInlineAdModel(
                            gameDetailsViewModel,
                            this,
                            "/stats-team1",
                            getAdPositionForSegmentName(segment)
                        )
                    )
                )
            }

            // The team segment also combines recent form, standings and the recent-form
            // sub-segment, any payload of which may still be null.
            SegmentUtils.TEAM_SEGMENT -> {
                adapter?.dataList = (
                    BasketballStatsDataList.buildTeamSegmentList(
                        segment,
                        getSegmentSelectionListener(),
                        getDefaultRecentFormSegment(),
                        getRecentFormSegmentSelectionListener(),
                        recentFormViewModel?.recentFormPayloadLiveData?.value,
                        statsProvider,
                        gameMeta,
                        AdUtils.createInlineAdModel(
                            gameDetailsViewModel,
                            this,
                            "/stats-teams",
                            getAdPositionForSegmentName(segment)
                        ), statsViewModel,
                        standingsViewModel?.teamStandingsPayloadLiveData?.value,
                        context
                    )
                )
            }

            SegmentUtils.HOME_SEGMENT,
            homeAbbrev -> {
                adapter?.dataList = (
                    BasketballStatsDataList.buildHomeSegmentList(
                        segment, getSegmentSelectionListener(), statsProvider, gameMeta,
                        AdUtils.createInlineAdModel(
                            gameDetailsViewModel,
                            this,
                            "/stats-team2",
                            getAdPositionForSegmentName(segment)
                        )
                    )
                )
            }
        }
    }

    /**
     * Does nothing when the fragment is detached, being removed or its activity is finishing. The
     * previous snackbar is dismissed first, so only one is tracked. A new one appears only for a
     * non-empty error while a view exists.
     */
    private fun showSnackBar(error: String?) {
        val act = activity
        if (!isAdded || isRemoving || act == null || act.isFinishing) return
        hideSnackBar()
        if (!error.isNullOrEmpty() && binding != null) {
            snackbar = SnackbarUtils.showSnackbar(
                binding!!.gameDetailsStatsRecyclerView,
                R.string.game_details_stats_error,
                object : SnackbarUtils.SnackbarRetry {
                    override fun retry() {
                        // Retry re-requests stats, recent form and standings together.
                        refresh()
                    }
                }
            )
        }
    }

    /**
     * Clears the reference too, so a later hide does not dismiss an already gone snackbar.
     */
    private fun hideSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * The snackbar is anchored to the recycler view, so it is dismissed before the binding is
     * released.
     */
    override fun onDestroyView() {
        hideSnackBar()
        binding = null
        super.onDestroyView()
    }

    /**
     * Display names come from the game meta present at attach time and can be null.
     */
    private fun setupSegmentViewModel() {
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)

        val selectedSegment = statsViewModel?.selectedSegmentLiveData?.value
        // TEAM_SEGMENT becomes the default only when no segment is stored yet, so a choice kept in
        // the parent-scoped view model survives re-attachment.
        if (selectedSegment == null) {
            statsViewModel?.setSelectedSegment(TEAM_SEGMENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // A section starts on every resume. A state is not tracked again during a configuration
        // change, so rotation records no extra view.
        ViewGuidProvider.getInstance().startSection(this)
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    private fun trackState() {
        // Returns without tracking until the tabsSettled observer has stored analytics data.
        val omnitureData = gameDetailsViewModel?.omnitureData ?: return
        gameDetailsViewModel?.setHasTrackedOnce()
        omnitureData.trackState("BasketballStatsFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = FragmentGameDetailsStatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context
        val tableLayoutManager =
            SportsTableLayoutManager(context)
        // The getter builds a new provider on every access, so one instance is kept and shared by
        // the layout manager and both decorations.
        val infoProvider = layoutInfoProvider
        tableLayoutManager.setLayoutInfoProvider(infoProvider)

        binding?.gameDetailsStatsRecyclerView?.let {
            it.addItemDecoration(BasketballStatsItemDecoration(infoProvider))
            it.addItemDecoration(
                TableShadowItemDecoration(
                    it.context, infoProvider
                )
            )
            it.layoutManager = tableLayoutManager
            it.adapter = adapter
            binding?.gameDetailsStatsRecyclerView?.adapter = adapter
        }
        // Fetches only when the parent-scoped view model has no payload, so a recreated view
        // reuses cached data.
        if (statsViewModel?.statsPayloadLiveData?.value == null) {
            refreshStats()
        }

        if (standingsViewModel?.teamStandingsPayloadLiveData?.value == null) {
            refreshStandings()
        }
    }

    /**
     * A new listener is created on each access; the adapter keeps the one it got at construction.
     * The profile opens only when both the context and the league id are non-null.
     */
    private val playerClickedListener: OnPlayerClickedListener
        get() = object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                SafeLet.safeLet(
                    context,
                    gameDetailsViewModel?.leagueId
                ) { safeContext: Context, league: Int ->
                    PlayerProfileHelper.launchPlayerProfilePage(
                        safeContext,
                        playerId.toString(),
                        playerName,
                        Constants.leagueDescFromId(league)
                    )
                }
            }
        }

    private val gameSelectedListener: OnGameSelectedListener
        get() = object : OnGameSelectedListener {
            // Opens another game's details screen, and only while the fragment has an activity.
            override fun onGameSelected(leagueInt: Int, gameId: String) {
                activity?.let { activity ->
                    GameDetailsActivity.launchActivity(
                        activity,
                        leagueInt,
                        gameId
                    )
                }
            }
        }

    /**
     * Records one analytics action per segment. Nothing is recorded when analytics data is unset
     * or the segment matches none of the three.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.let {
            val leagueDesc = Constants.leagueDescFromId(it.leagueId)
            val omnitureData: OmnitureData = it.omnitureData ?: return@let
            when {
                selectedSegment == AWAY_SEGMENT
                        || selectedSegment == awayAbbrev -> {
                    omnitureData.trackAction_GameTrackerStatsAwayTeam(leagueDesc)
                }
                selectedSegment == TEAM_SEGMENT -> {
                    omnitureData.trackAction_GameTrackerStatsTeamComparison(leagueDesc)
                }
                selectedSegment == HOME_SEGMENT
                        || selectedSegment == homeAbbrev -> {
                    omnitureData.trackAction_GameTrackerStatsHomeTeam(leagueDesc)
                }
            }
        }
    }

    /**
     * The selection only updates the view model; the selectedSegment observer in onAttach performs
     * the rebuild.
     */
    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                statsViewModel?.setSelectedSegment(title)
                trackSelectedSegment(title)
            }
        }
    }

    /**
     * Stays null when either team is missing or is an all-star team at attach time.
     */
    private var recentFormViewModel: RecentFormViewModel? = null

    companion object {

        /**
         * Distinct keys so each segment's ad is stored and cleared separately in adHelper.
         */
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300
        fun newInstance(): BasketballStatsFragment {
            return BasketballStatsFragment()
        }
    }

    /**
     * Recent form is requested only when its view model was created in onAttach.
     */
    private fun refresh() {
        refreshStats()
        recentFormViewModel?.requestRecentForm()
        refreshStandings()
    }

    private fun refreshStats() {
        // No request is made without an event id.
        gameDetailsViewModel?.eventId?.let { statsViewModel?.requestGameStats(it, this.leagueId) }
    }

    private fun refreshStandings() {
        val gameMeta = gameDetailsViewModel?.gameMetaLiveData?.value
        val awayTeam = gameMeta?.awayTeam
        val homeTeam = gameMeta?.homeTeam
        // All-star teams give a null id here, as in onAttach.
        val homeTeamCbsId = homeTeam?.takeIf { !it.isAllStarTeam }?.id
        val awayTeamCbsId = awayTeam?.takeIf { !it.isAllStarTeam }?.id
        if (displayStandings(gameMeta, homeTeamCbsId, awayTeamCbsId)) {
            standingsViewModel?.fetchStandingsData(homeTeamCbsId, awayTeamCbsId)
        }
    }

    /**
     * Standings are fetched unless the game is preseason, and a null game meta counts as not
     * preseason; at least one id is required. Example: home id 12 and an all-star away team (null)
     * give true, so the fetch gets (12, null). Preseason gives false whatever the ids.
     */
    private fun displayStandings(
        gameMetaModel: GameTrackerMetaModel?,
        homeTeamCbsId: Int?,
        awayTeamCbsId: Int?
    ): Boolean {
        return if (gameMetaModel == null || !gameMetaModel.isPreSeason) {
            !(homeTeamCbsId == null && awayTeamCbsId == null)
        } else {
            false
        }
    }

    /**
     * An unrecognised segment falls back to the home position, 300.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        return when {
            (selectedSegment == AWAY_SEGMENT || selectedSegment == awayAbbrev) -> {
                AD_POSITION_AWAY_SEGMENT
            }
            selectedSegment == TEAM_SEGMENT -> {
                AD_POSITION_TEAM_SEGMENT
            }
            (selectedSegment == HOME_SEGMENT || selectedSegment == homeAbbrev) -> {
                AD_POSITION_HOME_SEGMENT
            }
            else -> {
                AD_POSITION_HOME_SEGMENT
            }
        }
    }

    /*
     * Destroys any ad stored for the segment's ad position so that the segment
     * starts with a clean slate.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        // Destroys the stored ad and stores null at the same position, so the rebuilt list starts
        // without it.
        val previousAd =
            adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))
        previousAd?.destroy()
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
     * Order: a sub-segment already chosen, then a favorite away team, then a favorite home team,
     * then away. Away is checked first, so when both teams are favorites, away wins. Null display
     * names fall back to the segment constants.
     */
    private fun getDefaultRecentFormSegment(): String {
        val recentFormSegment = statsViewModel?.recentFormSelectedSegmentLiveData?.value
        if (recentFormSegment != null) {
            return recentFormSegment
        }

        val awayTeamId = gameDetailsViewModel?.gameMetaLiveData?.value?.awayTeam?.id
        if (awayTeamId != null && FavoritesManager.getInstance()
                .isTeamFavorite(awayTeamId.toString())
        ) {
            return awayAbbrev ?: AWAY_SEGMENT

        }

        val homeTeamId = gameDetailsViewModel?.gameMetaLiveData?.value?.homeTeam?.id
        return if (homeTeamId != null && FavoritesManager.getInstance()
                .isTeamFavorite(homeTeamId.toString())
        ) {
            homeAbbrev ?: HOME_SEGMENT
        } else {
            awayAbbrev ?: AWAY_SEGMENT
        }
    }

    /**
     * A new provider is created on each access; it queries the adapter live, so it follows the
     * current data list.
     */
    private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider
        get() {
            return object : SportsTableLayoutManager.LayoutInfoProvider {
                /**
                 * Items that are not table rows, including the case of a null adapter, get -1.
                 */
                override fun getTableIdForItem(position: Int): Int {
                    val basketballStatsItem = adapter?.getItem(position)
                    return if (basketballStatsItem is ITableLayoutItem) {
                        basketballStatsItem.getSportsTableLayoutManagerTableId()
                    } else -1
                }

                /**
                 * The header check uses the item's view type; a null adapter gives false.
                 */
                override fun isStickyHeader(position: Int): Boolean {
                    return adapter?.getItemViewType(position)?.let {
                        BasketballStatsTableHelper.isStickyHeader(
                            it
                        )
                    } ?: false
                }

                /**
                 * No row header in these tables gets the table's extra width.
                 */
                override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                    return false
                }

                /**
                 * Sticky headers are always on; isStickyHeader decides which rows use them.
                 */
                override fun enableStickyHeaderSupport(): Boolean {
                    return true
                }

                /**
                 * Horizontal stacking is decided per view type; a null adapter gives false.
                 */
                override fun isStackedHorizontally(position: Int): Boolean {
                    return adapter?.getItemViewType(position)?.let {
                        BasketballStatsTableHelper.isItemStackedHorizontally(
                            it
                        )
                    } ?: false
                }
            }
        }
}
