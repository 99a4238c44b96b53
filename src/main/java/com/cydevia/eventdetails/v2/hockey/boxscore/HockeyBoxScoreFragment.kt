/*
 * Shows a hockey box score as a table-style list split into away, team and home segments, and
 * rebuilds that list whenever the selected segment or the box score payload changes. In onAttach
 * it takes the shared game details view model and a box score view model (which holds the selected
 * segment), both from the parent BaseGameDetailsFragment, and wires observers to them. When a box
 * score first arrives and no segment is selected yet, a default segment is set, and the segment
 * observer then builds the list. Team abbreviations come from game meta so that segments named by
 * abbreviation map to away or home. A cached LayoutInfoProvider tells the table layout manager and
 * shadow decoration which rows are sticky, stacked horizontally, and which table they belong to.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.ui.decoration.MaterialSegmentControlItemDecoration
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.decorations.HockeyBoxScoreTableItemDecoration
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyBoxScoreDataList
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyGoalieModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyGoalieStatsHeaderModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyGoalieStatsModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeySkaterModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeySkaterStatsHeaderModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeySkaterStatsModel
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.HockeyBoxScoreViewModel
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.hockey.viewmodel.HockeyViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHockeyBoxscoreBinding

/**
 * All view model, adapter and abbreviation state is assigned in onAttach only when the parent is a
 * BaseGameDetailsFragment; otherwise it stays null, and every later use goes through safe calls
 * that then do nothing.
 */
class HockeyBoxScoreFragment : Fragment() {

    private var gameDetailsViewModel: HockeyViewModel? = null
    /**
     * Scoped to the parent fragment, so the selected segment outlives this fragment's view and
     * instance as long as the parent stays alive.
     */
    private var boxScoreViewModel: HockeyBoxScoreViewModel? = null
    /**
     * Shared with the adapter; ad views are stored in it under the AD_POSITION_* keys, one slot
     * per segment.
     */
    private val adHelper = InlineAdsHelper()

    /**
     * Non-null only between onCreateView and onDestroyView, so observers firing outside that
     * window leave the list view and decorations untouched.
     */
    private var binding: FragmentHockeyBoxscoreBinding? = null

    private var adapter: HockeyBoxScoreAdapter? = null

    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    /**
     * Created in setupRecyclerView but added to the list only by buildSegmentDataList, so the
     * remove and add helpers are no-ops before the first view exists.
     */
    private var materialSegmentControlItemDecoration: MaterialSegmentControlItemDecoration? = null
    private var tableShadowItemDecoration: TableShadowItemDecoration? = null
    private var awayTeamHomeStatTableItemDecoration: HockeyBoxScoreTableItemDecoration? = null

    /**
     * Cached so the layout manager and the shadow decoration query the same provider instance.
     */
    private var layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider? = null

    /**
     * Observers here use the fragment itself as lifecycle owner, not the view lifecycle, so they
     * keep firing across view recreation; the adapter is likewise created once and reattached to
     * each new view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.let { fragment ->
            adapter = HockeyBoxScoreAdapter(
                this,
                getPlayerClickedListener(),
                adHelper,
                fragment.teamSelectedListener
            )

            // Obtained from the parent's store with a league-specific factory, so this fragment
            // shares game data with its siblings; the cast expects that factory to yield a
            // HockeyViewModel.
            gameDetailsViewModel = ViewModelProvider(
                fragment,
                GameDetailsViewModelFactory(fragment.leagueInt)
            )[GameDetailsViewModel::class.java] as HockeyViewModel

            // omnitureData is set only when the box score tab is the settled active tab;
            // trackState and trackSelectedSegment do nothing while it is unset.
            gameDetailsViewModel?.tabsSettledLiveData
                ?.observe(this) {
                    gameDetailsViewModel?.apply {
                        if (isStableActiveTab(context.getString(R.string.boxscore_tab))) {
                            omnitureData = OmnitureData.newInstance(
                                "gametracker boxscore",
                                Constants.leagueDescFromId(fragment.leagueInt)
                            )
                        }
                    }
                }

            // Read at attach and refreshed whenever game meta changes. Until game meta has a value,
            // these are null, and segments then match only the SegmentUtils constants.
            awayAbbrev =
                SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
            homeAbbrev =
                SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
            // Keeps the abbreviations current so later segment matching in buildSegmentDataList,
            // trackSelectedSegment and getAdPositionForSegmentName uses the latest game meta.
            gameDetailsViewModel?.gameMetaLiveData?.observe(this) { gameMeta ->
                awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameMeta)
                homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameMeta)
            }

            boxScoreViewModel = ViewModelProvider(
                fragment
            )[HockeyBoxScoreViewModel::class.java].apply {
                // The list is rebuilt only if game meta and box score values both exist. The
                // stored ad for the new segment's position is destroyed first, so the freshly
                // created inline ad model does not sit beside a stale view.
                selectedSegmentLiveData.observe(this@HockeyBoxScoreFragment) { selectedSegment ->
                    gameDetailsViewModel?.gameMetaLiveData?.value?.let { gameMeta ->
                        gameDetailsViewModel?.lineScoreLiveData?.let { lineScoreLiveData ->
                            gameDetailsViewModel?.boxScoreLiveData?.value?.let { boxScore ->
                                clearPreviousAdForSegment(selectedSegment)
                                buildSegmentDataList(
                                    selectedSegment,
                                    gameMeta,
                                    lineScoreLiveData,
                                    boxScore
                                )
                            }
                        }
                    }
                }
            }

            // A payload update rebuilds the current segment without clearing its ad. The elvis
            // branch also runs when a segment exists but game meta is missing (the inner lets
            // yield null); setupSegmentViewModel then does nothing because it acts only on a null
            // segment.
            gameDetailsViewModel?.boxScoreLiveData?.let { liveData ->
                liveData.observe(this) { boxScore ->
                    boxScoreViewModel?.selectedSegmentLiveData?.value?.let { selectedSegment ->
                        gameDetailsViewModel?.gameMetaLiveData?.value?.let { gameMeta ->
                            gameDetailsViewModel?.lineScoreLiveData?.let { lineScoreLiveData ->
                                buildSegmentDataList(
                                    selectedSegment,
                                    gameMeta,
                                    lineScoreLiveData,
                                    boxScore
                                )
                            }
                        }
                    } ?: setupSegmentViewModel()
                }
            }
        }
    }

    /**
     * Tracking is skipped during a configuration change so a rotation does not report the page
     * view again.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    /**
     * Only the binding is dropped; the adapter and decoration objects survive and are reused by
     * the next view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Marks the view model as having tracked once before sending the state, and only when the
     * tab-settled observer has already created omnitureData.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let { omnitureData ->
            gameDetailsViewModel?.setHasTrackedOnce()

            omnitureData.trackState("HockeyBoxScoreFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHockeyBoxscoreBinding.inflate(inflater, container, false)
        // The binding was just assigned, so the cast only covers the nullable property type.
        return binding?.root as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    /**
     * The adapter keeps its current list, so a recreated view shows the last built segment at
     * once. Decorations are only created here; they appear on the next buildSegmentDataList call.
     */
    private fun setupRecyclerView() {
        binding?.apply {
            hockeyBoxscoreRecyclerView.setHasFixedSize(true)
            hockeyBoxscoreRecyclerView.adapter = adapter

            val tableLayoutManager =
                SportsTableLayoutManager(hockeyBoxscoreRecyclerView.context).apply {
                    setLayoutInfoProvider(getInfoProvider())
                }

            hockeyBoxscoreRecyclerView.layoutManager = tableLayoutManager

            materialSegmentControlItemDecoration = MaterialSegmentControlItemDecoration()
            awayTeamHomeStatTableItemDecoration = HockeyBoxScoreTableItemDecoration()
            tableShadowItemDecoration =
                TableShadowItemDecoration(hockeyBoxscoreRecyclerView.context, getInfoProvider())
        }
    }

    private fun getInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return layoutInfoProvider ?: createInfoProvider().also {
            layoutInfoProvider = it
        }
    }

    /**
     * Every callback reads the adapter at call time, so answers follow whatever list was last set;
     * a null adapter makes the boolean callbacks return false.
     */
    private fun createInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return object : SportsTableLayoutManager.LayoutInfoProvider {
            /**
             * Every table gets its extra width added to the row header, whatever its id.
             */
            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return true
            }

            override fun enableStickyHeaderSupport() = true

            /**
             * Only the four player and skater stat header and row layouts lay out side by side;
             * every other row type, including goalie rows, is stacked normally.
             */
            override fun isStackedHorizontally(position: Int): Boolean {
                return when (adapter?.getItemViewType(position)) {
                    R.layout.hockey_boxscore_player_stats_header_item,
                    R.layout.hockey_boxscore_player_stats_item,
                    R.layout.hockey_boxscore_skater_stats_header_item,
                    R.layout.hockey_boxscore_skater_stats_item -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            /**
             * Baseball table and team header layouts are included, so those shared row types stick
             * as headers here too.
             */
            override fun isStickyHeader(position: Int): Boolean {
                return when (adapter?.getItemViewType(position)) {
                    R.layout.baseball_boxscore_table_row_header_item,
                    R.layout.hockey_boxscore_player_stats_header_item,
                    R.layout.hockey_boxscore_skater_stats_header_item,
                    R.layout.baseball_boxscore_team_header_item -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            /**
             * Header and skater models carry their own table id, goalie rows take theirs from the
             * selected segment, and any other item returns -1.
             */
            override fun getTableIdForItem(position: Int): Int {
                return when (val item = adapter?.getItem(position)) {
                    is TableHeaderModel -> {
                        item.tableId
                    }

                    // Goalie rows belong to the table of the currently selected team segment
                    is HockeyGoalieStatsHeaderModel,
                    is HockeyGoalieModel,
                    is HockeyGoalieStatsModel -> {
                        // Example: when the selected segment equals the away display name,
                        // body(true) returns TEAM_AWAY_TABLE_ID, which is 1; the home name gives
                        // 2.
                        determineCurrentSegment {
                            if (it) {
                                TEAM_AWAY_TABLE_ID
                            } else {
                                TEAM_HOME_TABLE_ID
                            }
                        }
                    }

                    is HockeySkaterModel -> {
                        item.tableId
                    }

                    is HockeySkaterStatsModel -> {
                        item.tableId
                    }

                    is HockeySkaterStatsHeaderModel -> {
                        item.tableId
                    }

                    else -> {
                        -1
                    }
                }
            }
        }
    }

    /**
     * Compares the selected segment with display names computed from the current game meta, not
     * with the SegmentUtils constants that buildSegmentDataList also accepts. Home is checked
     * first, so if both names are equal the home result wins.
     */
    private fun determineCurrentSegment(body: (Boolean) -> Int): Int {
        val isAwayTeam =
            when (boxScoreViewModel?.selectedSegmentLiveData?.value) {
                SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value) -> {
                    body(false)
                }

                SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value) -> {
                    body(true)
                }

                else -> null
            }

        // With no match, diagnostics builds throw; otherwise 0 is returned, which equals neither
        // table id.
        return isAwayTeam ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Unable to determine table id")
            } else {
                0
            }
        }
    }

    /**
     * The profile page gets the player id as a string and the league as its description from
     * Constants.leagueDescFromId; context is null once the fragment is detached.
     */
    private fun getPlayerClickedListener() =
        object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { context, leagueId ->
                    PlayerProfileHelper.launchPlayerProfilePage(
                        context, playerId.toString(), playerName,
                        Constants.leagueDescFromId(leagueId)
                    )
                }
            }
        }

    /**
     * Sets the default only when nothing is selected, so a user's choice survives later payload
     * updates; the segment observer then builds the list.
     */
    private fun setupSegmentViewModel() {
        if (boxScoreViewModel?.selectedSegmentLiveData?.value == null) {
            boxScoreViewModel?.setSelectedSegment(SegmentUtils.getDefaultSegment(gameDetailsViewModel))
        }
    }

    /**
     * Decorations are removed before the list is replaced and added back after it, so each one is
     * attached exactly once. A segment matching no branch leaves the list unchanged, but the
     * decorations are still re-added.
     */
    private fun buildSegmentDataList(
        selectedSegment: String,
        gameMetaModel: GameTrackerMetaModel,
        lineScoreLiveData: LiveData<LineScorePayload>,
        boxScorePayload: BoxScorePayload,
    ) {
        removeAllItemDecorations()

        when (selectedSegment) {
            // Matches either the constant or the away abbreviation; because this branch is first,
            // an away abbreviation equal to the home one selects the away list. Example: the away
            // abbreviation gives the away list with ad path /boxscore-team1 at position 100.
            SegmentUtils.AWAY_SEGMENT, awayAbbrev -> {
                adapter?.setList(
                    HockeyBoxScoreDataList.buildAwaySegmentList(
                        selectedSegment,
                        getSegmentSelectionListener(),
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(
                            gameDetailsViewModel,
                            this,
                            "/boxscore-team1",
                            getAdPositionForSegmentName(selectedSegment)
                        )
                    )
                )
            }

            SegmentUtils.TEAM_SEGMENT -> {
                adapter?.setList(
                    HockeyBoxScoreDataList.buildTeamSegmentList(
                        selectedSegment,
                        getSegmentSelectionListener(),
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(
                            gameDetailsViewModel,
                            this,
                            "/boxscore-teams",
                            getAdPositionForSegmentName(selectedSegment)
                        )
                    )
                )
            }

            SegmentUtils.HOME_SEGMENT, homeAbbrev -> {
                adapter?.setList(
                    HockeyBoxScoreDataList.buildHomeSegmentList(
                        selectedSegment,
                        getSegmentSelectionListener(),
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(
                            gameDetailsViewModel,
                            this,
                            "/boxscore-team2",
                            getAdPositionForSegmentName(selectedSegment)
                        )
                    )
                )
            }
        }

        addAwayTeamHomeSegmentItemDecorations()
    }

    /**
     * Each removal is skipped when the binding or decoration is null, so this is safe to call
     * before the view exists.
     */
    private fun removeAllItemDecorations() {
        materialSegmentControlItemDecoration?.let {
            binding?.hockeyBoxscoreRecyclerView?.removeItemDecoration(it)
        }

        awayTeamHomeStatTableItemDecoration?.let {
            binding?.hockeyBoxscoreRecyclerView?.removeItemDecoration(it)
        }

        tableShadowItemDecoration?.let {
            binding?.hockeyBoxscoreRecyclerView?.removeItemDecoration(it)
        }
    }

    private fun addAwayTeamHomeSegmentItemDecorations() {
        materialSegmentControlItemDecoration?.let {
            binding?.hockeyBoxscoreRecyclerView?.addItemDecoration(it)
        }

        awayTeamHomeStatTableItemDecoration?.let {
            binding?.hockeyBoxscoreRecyclerView?.addItemDecoration(it)
        }

        tableShadowItemDecoration?.let {
            binding?.hockeyBoxscoreRecyclerView?.addItemDecoration(it)
        }
    }

    /**
     * A new listener is made for each rebuild. Writing the segment to the view model triggers the
     * segment observer, which rebuilds the list; the selection is then tracked.
     */
    private fun getSegmentSelectionListener() = object : OnSegmentSelectedListener {
        override fun segmentSelected(title: String) {
            boxScoreViewModel?.setSelectedSegment(title)
            trackSelectedSegment(title)
        }
    }

    /**
     * Uses the same segment matching order as buildSegmentDataList, so the tracked action matches
     * the list shown; nothing is sent until omnitureData exists.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.apply {
            val abbreviatedLeagueDesc = Constants.leagueDescFromId(leagueId)
            omnitureData?.let {
                when (selectedSegment) {
                    SegmentUtils.AWAY_SEGMENT, awayAbbrev -> {
                        omnitureData?.trackAction_GameTrackerBoxscoreAwayTeam(abbreviatedLeagueDesc)
                    }

                    SegmentUtils.TEAM_SEGMENT -> {
                        omnitureData?.trackAction_GameTrackerBoxscoreTeamComparison(
                            abbreviatedLeagueDesc
                        )
                    }

                    SegmentUtils.HOME_SEGMENT, homeAbbrev -> {
                        omnitureData?.trackAction_GameTrackerBoxscoreHomeTeam(abbreviatedLeagueDesc)
                    }
                }
            }
        }
    }

    /**
     * Example: TEAM_SEGMENT maps to 200. Any segment matching no branch, including a null
     * abbreviation case, falls back to the home position 300.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        return when (selectedSegment) {
            SegmentUtils.AWAY_SEGMENT, awayAbbrev -> AD_POSITION_AWAY_SEGMENT
            SegmentUtils.TEAM_SEGMENT -> AD_POSITION_TEAM_SEGMENT
            SegmentUtils.HOME_SEGMENT,
            homeAbbrev -> AD_POSITION_HOME_SEGMENT

            else -> AD_POSITION_HOME_SEGMENT
        }
    }

    /**
     * Destroys the ad view stored at the segment's position, then empties that slot so the adapter
     * cannot reuse the destroyed view.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        adHelper.getAdView(getAdPositionForSegmentName((selectedSegment)))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName((selectedSegment)), null)
    }

    companion object {

        /**
         * Keys into adHelper and positions passed to AdUtils.createInlineAdModel; one per segment.
         */
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300

        /**
         * Returned by getTableIdForItem for goalie rows, depending on the selected team segment.
         */
        private const val TEAM_AWAY_TABLE_ID = 1
        private const val TEAM_HOME_TABLE_ID = 2

        fun newInstance() =
            HockeyBoxScoreFragment()
    }
}
