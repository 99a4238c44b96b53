/*
 * Shows a soccer game's box score as a table in a RecyclerView, split into three segments (away
 * team, team comparison, home team), each with its own inline ad slot. In onAttach the view models
 * are taken from the parent BaseGameDetailsFragment. The game-wide SoccerViewModel supplies game
 * meta, line score and box score payload, and SoccerBoxScoreViewModel holds the selected segment
 * title. A segment change or a new payload rebuilds the adapter list through buildSegmentDataList,
 * which also removes and re-adds the three item decorations. The segment control inside the list
 * writes its choice back to the segment view model through a listener and sends an analytics
 * action.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore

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
import com.cydevia.eventdetails.v2.common.ui.decoration.ThemedSegmentControlItemDecoration
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.SoccerBoxScoreAdapter
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.decorations.SoccerBoxScoreTableItemDecoration
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerBoxScoreDataList
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.BoxScorePayload
import com.cydevia.eventdetails.v2.soccer.common.ui.model.LineScorePayload
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodels.SoccerBoxScoreViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import androidx.recyclerview.widget.RecyclerView

class SoccerBoxScoreFragment : Fragment() {

    /**
     * Ad views are stored by the position constants below, so each segment's ad is destroyed and
     * cleared on its own key.
     */
    private val adHelper = InlineAdsHelper()

    /**
     * Set only when the parent is a BaseGameDetailsFragment; otherwise it stays null, no observers
     * are registered and the tracking calls do nothing.
     */
    private var gameDetailsViewModel: SoccerViewModel? = null
    /**
     * Scoped to the parent fragment's ViewModelStore, so the selected segment outlives this
     * fragment's view.
     */
    private var boxScoreViewModel: SoccerBoxScoreViewModel? = null

    /**
     * Created in setupRecyclerView and null before it, so add and remove calls made earlier skip
     * them.
     */
    private var themedSegmentControlItemDecoration: ThemedSegmentControlItemDecoration? = null
    private var awayTeamHomeStatTableItemDecoration: SoccerBoxScoreTableItemDecoration? = null
    private var tableShadowItemDecoration: TableShadowItemDecoration? = null

    /**
     * Owned by the fragment rather than the view, so the same instance is reattached when the view
     * is recreated.
     */
    private var adapter = SoccerBoxScoreAdapter()

    /**
     * Cached by getInfoProvider so the layout manager and the shadow decoration query one shared
     * instance.
     */
    private var layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider? = null

    /**
     * Looked up on every access through requireView, which throws if there is no view yet or it
     * has been destroyed.
     */
    private val soccer_boxscore_recycler_view: RecyclerView
        get() = requireView().findViewById(R.id.soccer_boxscore_recycler_view)

    /**
     * Display names of the teams; a segment title may equal one of these instead of the AWAY/HOME
     * constants, so all segment matching checks both.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    companion object {

        /**
         * Keys for adHelper, one per segment: away 100, team 200, home 300.
         */
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300

        fun newInstance() : SoccerBoxScoreFragment {
            return SoccerBoxScoreFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.let {
            // Gets the parent's GameDetailsViewModel and casts it; the cast throws
            // ClassCastException if the stored instance is not a SoccerViewModel.
            gameDetailsViewModel = ViewModelProvider(it, GameDetailsViewModelFactory(it.leagueInt)).get(GameDetailsViewModel::class.java) as SoccerViewModel
            // Runs on every tab settle but sets the page's analytics data only while the box score
            // tab is the stable active tab.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) { _ ->
                if (gameDetailsViewModel?.isStableActiveTab(BaseGameDetailsFragment.BOXSCORE_TAB) == true) {
                    // `it` still refers to the parent fragment here because the observer names its
                    // own parameter `_`.
                    val omnitureData = OmnitureData.newInstance("gametracker boxscore", Constants.leagueDescFromId(it.leagueInt))
                    gameDetailsViewModel?.omnitureData = omnitureData
                }
            }
            // Uses whatever meta value is cached at attach time; buildSegmentDataList overwrites
            // both names on each rebuild.
            awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
            homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
            boxScoreViewModel = ViewModelProvider(it).get(SoccerBoxScoreViewModel::class.java)
            //setup data changes only when selected Segment changes
            boxScoreViewModel?.selectedSegmentLiveData?.observe(this) {  selectedSegment ->
                val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value ?: return@observe
                // If meta, line score or payload is missing, the selection change is ignored and
                // the payload observer below builds the list once a payload arrives.
                val lineScoreLiveData = gameDetailsViewModel?.lineScorePayloadLiveData ?: return@observe
                val boxScorePayload = gameDetailsViewModel?.boxScorePayloadLiveData?.value ?: return@observe
                //clear old ad for refresh & auto refresh
                clearPreviousAdForSegment(selectedSegment)
                //setup data for segment
                buildSegmentDataList(selectedSegment, gameMetaModel, lineScoreLiveData, boxScorePayload)
            }

            // Builds the list for the current segment without clearing the ad, unlike a segment
            // change. If nothing is selected yet, a default segment is chosen instead. If a
            // segment exists but meta or line score is missing, nothing happens, because
            // setupSegmentViewModel only acts on a null selection.
            gameDetailsViewModel?.boxScorePayloadLiveData?.observe(this) {
                val selectedSegment = boxScoreViewModel?.selectedSegmentLiveData?.value
                val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                val lineScoreLiveData = gameDetailsViewModel?.lineScorePayloadLiveData
                if (selectedSegment != null && gameMetaModel != null && lineScoreLiveData != null) {
                    //setup data for segment
                    buildSegmentDataList(selectedSegment, gameMetaModel, lineScoreLiveData, it)
                } else {
                    //setup new segment if null
                    setupSegmentViewModel()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Tracking is skipped while the parent view model reports a configuration change, so
        // recreation does not track the page again.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    /**
     * Does nothing until the tab-settled observer has set omnitureData; it marks the page as
     * tracked before sending the state.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState("SoccerBoxScoreFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_soccer_boxscore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decorations can only be added after setupRecyclerView creates them; called earlier, they
        // would still be null and skipped.
        setupRecyclerView()
        addAwayTeamHomeSegmentItemDecorations()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old view hierarchy go while the fragment keeps the
        // adapter for the next view.
        soccer_boxscore_recycler_view.adapter = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        soccer_boxscore_recycler_view.apply {
            setHasFixedSize(true)
            adapter = this@SoccerBoxScoreFragment.adapter

            // Set custom layout manager to support sticky table column header on horizontal scroll
            this.layoutManager = SportsTableLayoutManager(this.context).also{
                // The same provider instance is also passed to TableShadowItemDecoration below.
                it.setLayoutInfoProvider(getInfoProvider())
            }
        }

        themedSegmentControlItemDecoration = ThemedSegmentControlItemDecoration()
        awayTeamHomeStatTableItemDecoration = SoccerBoxScoreTableItemDecoration()
        tableShadowItemDecoration = TableShadowItemDecoration(soccer_boxscore_recycler_view.context, getInfoProvider())
    }

    private fun getInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        if (layoutInfoProvider == null) {
            layoutInfoProvider = object : SportsTableLayoutManager.LayoutInfoProvider {
                // Rows holding a TableHeaderModel report its tableId; every other row returns -1.
                override fun getTableIdForItem(position: Int): Int {
                    val adapterItem = adapter?.getItem(position)
                    return when (adapterItem) {
                        is TableHeaderModel -> {
                            adapterItem.tableId
                        }
                        else -> {
                            -1
                        }
                    }
                }

                override fun isStickyHeader(position: Int): Boolean {
                    // Sticky category header and column header item to avoid mixed layout
                    return adapter.getItemViewType(position) == R.layout.baseball_boxscore_table_row_header_item
                }

                // Always returns false, so no row is laid out as horizontally stacked.
                override fun isStackedHorizontally(position: Int): Boolean {
                    adapter.getItemViewType(position)
                    return false
                }

                override fun enableStickyHeaderSupport(): Boolean {
                    return true
                }

                // Returns true for every table id.
                override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                    return true
                }
            }
        }
        // The assertion holds because the branch above assigns the field whenever it is null.
        return layoutInfoProvider!!
    }

    /**
     * Only fills an empty selection, so a payload refresh never replaces a segment the user
     * already picked.
     */
    private fun setupSegmentViewModel() {
        if (boxScoreViewModel?.selectedSegmentLiveData?.value == null) {
            boxScoreViewModel?.setSelectedSegment(SegmentUtils.getDefaultSegment(gameDetailsViewModel))
        }
    }

    /**
     * Picks the list builder by title: away matches AWAY_SEGMENT or the away name, comparison
     * matches only TEAM_SEGMENT, and home matches HOME_SEGMENT or the home name. For example, a
     * title equal to the away name builds the away list with ad unit "/boxscore-team1" at position
     * 100. A title matching none leaves the adapter list as it was, though the decorations are
     * still removed and re-added.
     */
    private fun buildSegmentDataList(selectedSegment: String,
                                     gameMetaModel: GameTrackerMetaModel,
                                     lineScoreLiveData: LiveData<LineScorePayload>,
                                     boxScorePayload: BoxScorePayload) {
        // Refreshed before matching so the title is compared against the current team names.
        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel)

        // RecyclerView keeps a list of decorations, so adding the same instance again without
        // removing it would draw it twice.
        removeAllItemDecorations()

        if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) {
            adapter.setList(SoccerBoxScoreDataList.buildAwaySegmentList(selectedSegment,
                                                                        getSegmentSelectionListener(),
                                                                        lineScoreLiveData,
                                                                        boxScorePayload,
                                                                        gameMetaModel,
                                                                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-team1", getAdPositionForSegmentName(selectedSegment))
                            ))
        } else if (selectedSegment == SegmentUtils.TEAM_SEGMENT) {
            adapter.setList(SoccerBoxScoreDataList.buildTeamSegmentList(selectedSegment,
                                                                        getSegmentSelectionListener(),
                                                                        lineScoreLiveData,
                                                                        boxScorePayload,
                                                                        gameMetaModel,
                                                                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-teams", getAdPositionForSegmentName(selectedSegment))
                            ))
        } else if (selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev) {
            adapter.setList(SoccerBoxScoreDataList.buildHomeSegmentList(selectedSegment,
                                                                        getSegmentSelectionListener(),
                                                                        lineScoreLiveData,
                                                                        boxScorePayload,
                                                                        gameMetaModel,
                                                                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-team2", getAdPositionForSegmentName(selectedSegment))
                            ))
        }

        addAwayTeamHomeSegmentItemDecorations()
    }

    private fun removeAllItemDecorations() {

        themedSegmentControlItemDecoration?.let {
            soccer_boxscore_recycler_view.removeItemDecoration(it)
        }

        awayTeamHomeStatTableItemDecoration?.let {
            soccer_boxscore_recycler_view.removeItemDecoration(it)
        }

        tableShadowItemDecoration?.let {
            soccer_boxscore_recycler_view.removeItemDecoration(it)
        }
    }

    /**
     * RecyclerView draws decorations in the order they are added: segment control first, then
     * table, then shadow.
     */
    private fun addAwayTeamHomeSegmentItemDecorations() {

        themedSegmentControlItemDecoration?.let {
            soccer_boxscore_recycler_view.addItemDecoration(it)
        }

        awayTeamHomeStatTableItemDecoration?.let {
            soccer_boxscore_recycler_view.addItemDecoration(it)
        }

        tableShadowItemDecoration?.let {
            soccer_boxscore_recycler_view.addItemDecoration(it)
        }
    }

    /**
     * A new listener is made on every rebuild. A selection updates the segment view model, which
     * rebuilds the list through its observer, and then tracks the action.
     */
    private fun getSegmentSelectionListener() : OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {

            override fun segmentSelected(title: String) {
                boxScoreViewModel?.setSelectedSegment(title)
                trackSelectedSegment(title)
            }
        }
    }

    /**
     * Sends nothing unless both leagueId and omnitureData are set, and nothing for a title that
     * matches no segment.
     */
    private fun trackSelectedSegment(selectedSegment: String) {

        gameDetailsViewModel?.leagueId?.let {
            val leagueAbbrev = Constants.leagueDescFromId(it)

            gameDetailsViewModel?.omnitureData?.let { omniture ->
                when {
                    selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev -> {
                        omniture.trackAction_GameTrackerBoxscoreAwayTeam(leagueAbbrev)
                    }
                    selectedSegment == SegmentUtils.TEAM_SEGMENT -> {
                        omniture.trackAction_GameTrackerBoxscoreTeamComparison(leagueAbbrev)
                    }
                    selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev -> {
                        omniture.trackAction_GameTrackerBoxscoreHomeTeam(leagueAbbrev)
                    }
                }
            }
        }
    }

    /**
     * Matches titles the same way as buildSegmentDataList. A null or unmatched name falls back to
     * the home position, so "TEAM_SEGMENT" gives 200 and an unknown title gives 300.
     */
    private fun getAdPositionForSegmentName(name: String?) : Int {
        return when {
            name == SegmentUtils.AWAY_SEGMENT || name == awayAbbrev -> {
                AD_POSITION_AWAY_SEGMENT
            }
            name == SegmentUtils.TEAM_SEGMENT -> {
                AD_POSITION_TEAM_SEGMENT
            }
            name == SegmentUtils.HOME_SEGMENT || name == homeAbbrev -> {
                AD_POSITION_HOME_SEGMENT
            }
            else -> {
                AD_POSITION_HOME_SEGMENT
            }
        }
    }

    /**
     * Destroys the stored ad view for the segment's position, then stores null so adHelper no
     * longer returns the destroyed view.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

}
