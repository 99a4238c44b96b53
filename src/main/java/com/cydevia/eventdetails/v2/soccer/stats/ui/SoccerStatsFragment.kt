/*
 * Shows soccer game stats as a table-style list inside a parent game-details fragment, switching
 * between away, team-comparison and home segments. onAttach takes both view models from the
 * parent's ViewModelProvider and registers observers. When stats arrive or the selected segment
 * changes, buildSegmentDataList rebuilds the adapter's list, but only if game meta and the other
 * of those two values are already present. onViewCreated wires the table layout manager and
 * decorations to one layout info provider that reads the adapter, and requests stats only when
 * none are cached. Request errors show a snackbar whose retry requests stats again, and segment
 * taps update the view model and send tracking actions.
 */
package com.cydevia.eventdetails.v2.soccer.stats.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.stats.SeasonStatsViewModelFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.soccer.stats.model.SoccerStatsDataList
import com.cydevia.eventdetails.v2.soccer.stats.ui.adapter.SoccerStatsAdapter
import com.cydevia.eventdetails.v2.soccer.stats.ui.adapter.SoccerStatsItemDecoration
import com.cydevia.eventdetails.v2.soccer.stats.ui.adapter.SoccerStatsTableHelper
import com.cydevia.eventdetails.v2.soccer.stats.viewmodel.SoccerStatsPayload
import com.cydevia.eventdetails.v2.soccer.stats.viewmodel.SoccerStatsViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.widget.OnSegmentSelectedListener
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R

class SoccerStatsFragment : Fragment() {
    /**
     * Stays null when the parent is not a BaseGameDetailsFragment or the shared stats view model
     * is not a SoccerStatsViewModel; every use goes through a null-safe call, so nothing happens
     * then.
     */
    private var statsViewModel: SoccerStatsViewModel? = null
    private var gameDetailsViewModel: SoccerViewModel? = null

    /**
     * The same helper is handed to the adapter and used by clearPreviousAdForSegment to look up
     * and destroy the ad view stored under a segment's slot key.
     */
    private val adHelper = InlineAdsHelper()
    private var adapter = SoccerStatsAdapter(adHelper)

    /**
     * Stays -1 until onAttach copies the game-details view model's leagueId; refreshStats sends
     * this value with each stats request.
     */
    private var leagueId = -1
    private var snackbar: Snackbar? = null

    /**
     * Display names from the game meta; a segment title equal to one of them counts as the away or
     * home segment, just like the AWAY_SEGMENT and HOME_SEGMENT constants.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    companion object {
        /**
         * Three distinct slot keys, one per segment; they are passed to createInlineAdModel and
         * used as adHelper keys so each segment keeps its own stored ad view.
         */
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300
        fun newInstance() = SoccerStatsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_game_details_stats, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One provider instance is shared by the layout manager and both decorations, so sticky
        // headers, shadows and table grouping are computed from the same adapter answers.
        val layoutManager = SportsTableLayoutManager(context)
        val layoutInfoProvider = getLayoutInfoProvider()
        layoutManager.setLayoutInfoProvider(layoutInfoProvider)
        requireView().findViewById<RecyclerView>(R.id.game_details_stats_recycler_view).addItemDecoration(SoccerStatsItemDecoration(layoutInfoProvider))
        requireView().findViewById<RecyclerView>(R.id.game_details_stats_recycler_view)
                .addItemDecoration(TableShadowItemDecoration(requireView()
                        .findViewById<RecyclerView>(R.id.game_details_stats_recycler_view)
                        .context, layoutInfoProvider))
        requireView().findViewById<RecyclerView>(R.id.game_details_stats_recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.game_details_stats_recycler_view).adapter = adapter

        // The stats view model is scoped to the parent and was set in onAttach, which runs before
        // this; a cached payload means the view was only recreated, so no new request is made.
        if (statsViewModel?.statsLiveData?.value == null) {
            refreshStats()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the parent is not a BaseGameDetailsFragment, onAttach returns before creating any
        // view model or observer, and the fragment stays empty.
        val trackerFrag = parentFragment
        val baseFrag = if (trackerFrag is BaseGameDetailsFragment) trackerFrag else null
        if (baseFrag == null) {
            return
        }

        statsViewModel = ViewModelProvider(baseFrag, SeasonStatsViewModelFactory(baseFrag.leagueInt))
                .get(AbsSeasonStatsViewModel::class.java) as? SoccerStatsViewModel

        gameDetailsViewModel = ViewModelProvider(baseFrag, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(baseFrag.leagueInt))[GameDetailsViewModel::class.java] as SoccerViewModel

        gameDetailsViewModel?.let { leagueId = it.leagueId }

        // Once tabs settle with stats as the stable active tab, the view model's omnitureData is
        // replaced by a stats-specific object, which trackState later reports.
        gameDetailsViewModel?.tabsSettledLiveData?.observe(this, Observer { n ->
            if (gameDetailsViewModel?.isStableActiveTab(BaseGameDetailsFragment.STATS_TAB) == true) {
                gameDetailsViewModel?.let {
                    val data = OmnitureData.newInstance("gametracker stats", Constants.leagueDescFromId(it.leagueId))
                    gameDetailsViewModel?.omnitureData = data
                }
            }
        })

        // Runs before the observers so a missing segment defaults to TEAM_SEGMENT; the
        // selected-segment observer then gets that default.
        setupSegmentViewModel()

        // This observer and the selected-segment observer below can fire in either order, and each
        // builds only when game meta and the other value exist. Game meta itself is not observed
        // here.
        statsViewModel?.statsLiveData?.observe(this, Observer { statsPayload ->
            gameDetailsViewModel?.gameMetaLiveData?.value?.let { gameMeta ->
                statsViewModel?.selectedSegmentLiveData?.value?.let { segment ->
                        buildSegmentDataList(segment, statsPayload, gameMeta)
                }
            }
        })

        statsViewModel?.requestErrorLiveData?.observe(this, Observer { n ->
            showSnackBar(n)
        })

        // Before rebuilding for a newly chosen segment, the ad view stored under that segment's
        // slot is destroyed and cleared; a stats update through the observer above does not clear
        // it.
        statsViewModel?.selectedSegmentLiveData?.observe(this, Observer { selectedSegment ->
            gameDetailsViewModel?.gameMetaLiveData?.value?.let { gameMeta ->
                statsViewModel?.statsLiveData?.value?.let { rs ->
                    clearPreviousAdForSegment(selectedSegment)
                    buildSegmentDataList(selectedSegment, rs, gameMeta)
                }
            }
        } )
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // State is tracked on resume only when the game-details view model reports no
        // configuration change in progress.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    /**
     * Abbreviations are recomputed from this meta first, so name matching below uses current team
     * names. A title matching away gets the away list with "/stats-team1" and slot 100; a title
     * matching no branch leaves dataList unchanged.
     */
    private fun buildSegmentDataList(selectedSegment: String, rs: SoccerStatsPayload, gameMetaModel: GameTrackerMetaModel) {
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel)
        if (statsViewModel != null) {
            if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) {
                adapter.dataList = SoccerStatsDataList.buildAwaySegmentList(selectedSegment, getSegmentSelectionListener(), rs, gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this@SoccerStatsFragment,
                            "/stats-team1", getAdPositionForSegmentName(selectedSegment)))
            } else if (selectedSegment == SegmentUtils.TEAM_SEGMENT) {
                adapter.dataList = SoccerStatsDataList.buildTeamSegmentList(selectedSegment, getSegmentSelectionListener(), rs, gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this@SoccerStatsFragment,
                            "/stats-teams", getAdPositionForSegmentName(selectedSegment)))
            } else if (selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev) {
                adapter.dataList = SoccerStatsDataList.buildHomeSegmentList(selectedSegment, getSegmentSelectionListener(), rs, gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this@SoccerStatsFragment,
                            "/stats-team2", getAdPositionForSegmentName(selectedSegment)))
            }
        }
    }

    private fun showSnackBar(string: String?) {
        val adding = activity
        // Acts only while attached, not being removed and with a live activity, because
        // requireView is called below. Any current snackbar is dismissed first; a null or empty
        // message only dismisses it, and the shown text is a fixed string resource, not the
        // message.
        if (isAdded && !isRemoving && adding != null && !adding.isFinishing) {
            hideSnackBar()
            if (!string.isNullOrEmpty()) {
                snackbar = SnackbarUtils.showSnackbar(requireView().findViewById<RecyclerView>(R.id.game_details_stats_recycler_view), R.string.game_details_stats_error,
                        object : SnackbarUtils.SnackbarRetry {
                            override fun retry() {
                                this@SoccerStatsFragment.refresh()
                            }
                        })
            }
        }
    }

    private fun getLayoutInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun getTableIdForItem(position: Int): Int {
                // Rows that do not implement ITableLayoutItem report -1 instead of a table id.
                return if (adapter.getItem(position) is ITableLayoutItem) {
                    (adapter.getItem(position) as ITableLayoutItem).getSportsTableLayoutManagerTableId()
                } else {
                    -1
                }
            }

            override fun isStickyHeader(position: Int): Boolean {
                val viewType = adapter.getItemViewType(position)
                return SoccerStatsTableHelper.isStickyHeader(viewType)
            }

            override fun isStackedHorizontally(position: Int): Boolean {
                val viewType = adapter.getItemViewType(position)
                return SoccerStatsTableHelper.isItemStackedHorizontally(viewType)
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }

            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return false
            }


        }
    }

    private fun hideSnackBar() {
        snackbar?.dismiss()
        snackbar = null

    }

    /**
     * The adapter is a field kept across view recreation, so it is detached from the old
     * RecyclerView while requireView still works, before super runs.
     */
    override fun onDestroyView() {
        hideSnackBar()
        requireView().findViewById<RecyclerView>(R.id.game_details_stats_recycler_view).adapter = null
        super.onDestroyView()
    }

    private fun setupSegmentViewModel () {
        // Meta may not have arrived yet, so these can be null here; buildSegmentDataList sets them
        // again from real meta.
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        if (statsViewModel?.selectedSegmentLiveData?.value == null) {
            statsViewModel?.setSelectedSegment(SegmentUtils.TEAM_SEGMENT)
        }
    }

    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // Setting the segment triggers the selected-segment observer, which clears that
                // segment's old ad and rebuilds the list; tracking uses the tapped title.
                statsViewModel?.setSelectedSegment(title)
                trackSelectedSegment(title)
            }
        }
    }

    private fun trackState() {
        // With no omnitureData yet, nothing is tracked and the tracked-once flag is not set.
        gameDetailsViewModel?.omnitureData?.let {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState("SoccerStatsFragment")
        }
    }

    private fun trackSelectedSegment(selectedSegment: String) {
        // Returns with no action when the league id or omnitureData is missing; a title matching
        // no branch also sends nothing. Matching follows the same rules as buildSegmentDataList.
        val leagueId = gameDetailsViewModel?.leagueId ?: return
        val leagueString: String = Constants.leagueDescFromId(leagueId)

        val data = gameDetailsViewModel?.omnitureData ?: return

        if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) {
            data.trackAction_GameTrackerStatsAwayTeam(leagueString)
        } else if (selectedSegment == SegmentUtils.TEAM_SEGMENT) {
            data.trackAction_GameTrackerStatsTeamComparison(leagueString)
        } else if (selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev) {
            data.trackAction_GameTrackerStatsHomeTeam(leagueString)
        }
    }

    private fun refresh() {
        refreshStats()
    }

    private fun refreshStats() {
        // Requires both an event id and the stats view model; the result comes back through
        // statsLiveData or requestErrorLiveData, not as a return value.
        gameDetailsViewModel?.eventId?.let {
            statsViewModel?.let{ vm ->
                vm.requestGameStats(it, leagueId)
            }
        }
    }

    /**
     * For example, AWAY_SEGMENT or the away display name gives 100, TEAM_SEGMENT gives 200, and
     * the home name gives 300.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        return if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) {
            AD_POSITION_AWAY_SEGMENT
        } else if (selectedSegment == SegmentUtils.TEAM_SEGMENT) {
            AD_POSITION_TEAM_SEGMENT
        } else {
            // Home segment and any unrecognized segment share the home ad slot
            AD_POSITION_HOME_SEGMENT
        }
    }

    private fun clearPreviousAdForSegment(selectedSegment: String) {
        val adview = adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))
        // Null is stored after destroying, so the helper no longer holds the destroyed view for
        // that slot.
        adview?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

}
