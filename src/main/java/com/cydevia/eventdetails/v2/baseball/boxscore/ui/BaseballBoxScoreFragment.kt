/*
 * Shows a baseball box score in one RecyclerView whose rows are rebuilt whenever the selected
 * segment (away, team comparison or home) or the box score payload changes. onAttach takes the
 * parent BaseGameDetailsFragment's view models, creates the adapter and wires the observers before
 * any view exists. The selected-segment LiveData in BaseballBoxScoreViewModel is the shared state:
 * observers, table layout callbacks and the segment listener all read or write it. For a
 * recognised segment, each rebuild swaps item decorations, asks BaseballBoxScoreList for that
 * segment's rows plus an inline ad model, and hands them to the adapter. A single cached
 * LayoutInfoProvider tells SportsTableLayoutManager and the decorations how rows group into
 * tables, and analytics fire on resume and on segment taps.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BaseballBoxScoreList
import com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels.BaseballBoxScoreViewModel
import com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamHeaderModel
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBaseballBoxscoreBinding

/**
 * Class to hold baseball boxscore data for away, home and team comparison segments. The recycler
 * list this view uses is all in one container and the segment switching results in the list
 * data changing.
 */
class BaseballBoxScoreFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so every view access goes through safe
     * calls and quietly does nothing while there is no view.
     */
    private var binding: FragmentBaseballBoxscoreBinding? = null

    // View model set up in onAttach() so it can get the league from the parent
    private var gameDetailsViewModel: BaseballViewModel? = null
    /**
     * Scoped to the parent fragment, so the selected segment it holds outlives this fragment's
     * view and is still there when the view is recreated.
     */
    private var boxScoreViewModel: BaseballBoxScoreViewModel? = null

    /**
     * Team display names read once in onAttach from the game meta available then and never
     * refreshed; segment titles are compared against these as well as the fixed segment constants.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    /**
     * Decoration for the current segment, kept across view recreation so onViewCreated can add it
     * to the new RecyclerView.
     */
    private var segmentItemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Built in setupRecyclerView and re-added after the segment decoration on every rebuild, so it
     * always comes last in the decoration order.
     */
    private var tableVerticalShadowItemDecor: RecyclerView.ItemDecoration? = null
    private var adapter: BaseballBoxScoreAdapter? = null
    /**
     * Filled by the first getInfoProvider call so the layout manager, the shadow decoration and
     * the segment decorations all share one instance.
     */
    private var layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider? = null
    /**
     * Shared with the adapter; ad views are stored in it under the per-segment position keys
     * below.
     */
    private val adHelper: InlineAdsHelper = InlineAdsHelper()

    @Suppress("KotlinConstantConditions")
    companion object {
        fun newInstance(): BaseballBoxScoreFragment = BaseballBoxScoreFragment()

        // Distinct keys give each segment its own ad view slot, so clearing one segment's ad
        // leaves the others alone.
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300
    }

    /**
     * Runs before any view exists, so everything built here (adapter, observers) outlives view
     * recreation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a BaseGameDetailsFragment parent the view models and adapter stay null, and
        // every later step becomes a no-op.
        val fragment = parentFragment as? BaseGameDetailsFragment ?: return
        // The cast assumes the parent's factory yields a BaseballViewModel for this league; any
        // other type throws ClassCastException here.
        gameDetailsViewModel = ViewModelProvider(
                fragment,
                GameDetailsViewModelFactory(
                        fragment.leagueInt
                )
        ).get(
                GameDetailsViewModel::class.java
        ) as BaseballViewModel
        boxScoreViewModel = ViewModelProvider(fragment).get(BaseballBoxScoreViewModel::class.java)

        awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)

        // Created here rather than in onCreateView so the adapter and its current list survive the
        // view being destroyed and rebuilt.
        adapter = BaseballBoxScoreAdapter(
                this,
                getPlayerClickedListener(),
                adHelper,
                fragment.teamSelectedListener
        )
        
        gameDetailsViewModel?.let {
            // Analytics data is set only once tabs settle with the box score as the stable active
            // tab; trackState sends nothing until this has happened.
            it.tabsSettledLiveData.observe(this) {
                if (gameDetailsViewModel?.isStableActiveTab(context.getString(R.string.boxscore_tab)) == true) {
                    val data: OmnitureData = OmnitureData.newInstance("gametracker boxscore", Constants.leagueDescFromId(fragment.leagueInt))
                    gameDetailsViewModel?.omnitureData = data
                }
            }

            boxScoreViewModel?.let { boxScoreVm ->
                boxScoreVm.boxScoreSelectedSegmentLiveData.observe(this) { selectedSegment ->
                    val gameMetaModel = it.gameMetaLiveData.value ?: return@observe
                    val boxScorePayload = it.baseballBoxScoreLiveData.value
                            ?: return@observe
                    // The ad for the newly selected segment is cleared only on segment changes,
                    // not on payload updates, so a refresh keeps the ad already shown.
                    clearPreviousAdForSegment(selectedSegment)
                    buildSegmentDataList(selectedSegment, gameMetaModel, it.lineScoreLiveData, boxScorePayload)
                }
                // First payload with no segment chosen: the rebuild is skipped,
                // setupSegmentViewModel stores a default, and that write fires the segment
                // observer above, which builds the list.
                it.baseballBoxScoreLiveData.observe(this) { boxScorePayload ->
                    boxScoreVm.boxScoreSelectedSegmentLiveData.value?.let { selectedSegment ->
                        it.gameMetaLiveData.value?.let { gameMetaModel ->
                            buildSegmentDataList(selectedSegment, gameMetaModel, it.lineScoreLiveData, boxScorePayload)
                            // Leaves the observer so the default-segment step is skipped once a
                            // segment is in use.
                            return@observe
                        }
                    }
                    setupSegmentViewModel()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The return inside also exits onCreateView with the root after the binding is stored.
        FragmentBaseballBoxscoreBinding.inflate(inflater, container, false).also {
            binding = it
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before re-adding decorations because it creates the shadow decoration for this
        // view.
        setupRecyclerView()
        // A recreated view gets the current segment decoration again, with the shadow after it.
        segmentItemDecoration?.let {
            binding?.baseballBoxscoreRecyclerView?.addItemDecoration(it)
            tableVerticalShadowItemDecor?.let { shadow -> binding?.baseballBoxscoreRecyclerView?.addItemDecoration(shadow) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a section on every resume, including those after configuration changes.
        ViewGuidProvider.getInstance().startSection(this)
        //If this fragment is being displayed again due to config change (orientation change), we should not track state
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first to drop its link to the destroyed
        // RecyclerView.
        binding?.baseballBoxscoreRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Sends nothing until omnitureData has been set by the tabs-settled observer; the view model
     * is marked as tracked before the state is sent.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let { data ->
            gameDetailsViewModel?.setHasTrackedOnce()
            data.trackState("BaseballBoxScoreFragment")
        }
    }

    /**
     * Writes a default only when no segment is chosen, so the user's choice survives payload
     * updates and view recreation.
     */
    private fun setupSegmentViewModel() {
        if (boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value == null) {
            boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value = SegmentUtils.getDefaultSegment(gameDetailsViewModel)
        }
    }

    /**
     * Both decorations are removed before any branch runs so the RecyclerView never holds two
     * segment decorations. If the segment matches no branch, the list is left as it was and no
     * segment decoration remains.
     */
    private fun buildSegmentDataList(selectedSegment: String, gameMetaModel: GameTrackerMetaModel, lineScoreLiveData: LiveData<LineScorePayload>, boxScorePayload: BoxScorePayload) {
        segmentItemDecoration?.let {
            binding?.baseballBoxscoreRecyclerView?.removeItemDecoration(it)
            segmentItemDecoration = null
        }
        tableVerticalShadowItemDecor?.let {
            binding?.baseballBoxscoreRecyclerView?.removeItemDecoration(it)
        }

        // Titles may be the fixed constant or the team display name coming back from the segment
        // control, so both count as a match.
        if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) {
            adapter?.setList(
                    BaseballBoxScoreList.buildAwaySegmentList(
                        selectedSegment,
                        getSegmentSelectionListener(),
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this@BaseballBoxScoreFragment, "/boxscore-team1", getAdPositionForSegmentName(selectedSegment))
                    )
            )
            segmentItemDecoration = BoxScoreItemDecoration(getInfoProvider()).also { binding?.baseballBoxscoreRecyclerView?.addItemDecoration(it) }
        }
        else if (selectedSegment == SegmentUtils.TEAM_SEGMENT) {
            adapter?.setList(
                    BaseballBoxScoreList.buildTeamSegmentList(
                        selectedSegment,
                        getSegmentSelectionListener(),
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this@BaseballBoxScoreFragment, "/boxscore-teams", getAdPositionForSegmentName(selectedSegment))
                    )
            )
            // The team comparison segment uses its own decoration class; the away and home
            // segments share BoxScoreItemDecoration.
            segmentItemDecoration = BoxScoreTeamSegmentItemDecoration(getInfoProvider()).also { binding?.baseballBoxscoreRecyclerView?.addItemDecoration(it) }
        }
        else if (selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev) {
            adapter?.setList(
                    BaseballBoxScoreList.buildHomeSegmentList(
                        selectedSegment,
                        getSegmentSelectionListener(),
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this@BaseballBoxScoreFragment, "/boxscore-team2", getAdPositionForSegmentName(selectedSegment))
                    )
            )
            segmentItemDecoration = BoxScoreItemDecoration(getInfoProvider()).also { binding?.baseballBoxscoreRecyclerView?.addItemDecoration(it) }
       }

        // Re-added last so the shadow comes after whichever segment decoration was just added.
        tableVerticalShadowItemDecor?.let {
            binding?.baseballBoxscoreRecyclerView?.addItemDecoration(it)
        }
    }

    /**
     * Uses the same matching as buildSegmentDataList; an unmatched title, missing view model or
     * missing analytics data sends nothing.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        val viewModel = gameDetailsViewModel ?: return
        val league = Constants.leagueDescFromId(viewModel.leagueId)
        gameDetailsViewModel?.omnitureData?.let { data ->
            if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) {
                data.trackAction_GameTrackerBoxscoreAwayTeam(league)
            }
            else if (selectedSegment == SegmentUtils.TEAM_SEGMENT) {
                data.trackAction_GameTrackerBoxscoreTeamComparison(league)
            } else if (selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev) {
                data.trackAction_GameTrackerBoxscoreHomeTeam(league)
            }
        }
    }

    /**
     * Runs on every new view: the shared provider is reused, but the shadow decoration is rebuilt
     * against the new RecyclerView's context.
     */
    private fun setupRecyclerView() {
        binding?.let { ui ->
            ui.baseballBoxscoreRecyclerView.setHasFixedSize(true)
            ui.baseballBoxscoreRecyclerView.adapter = adapter
            ui.baseballBoxscoreRecyclerView.layoutManager = SportsTableLayoutManager(ui.baseballBoxscoreRecyclerView.context).apply {
                setLayoutInfoProvider(getInfoProvider())
            }
            tableVerticalShadowItemDecor = TableShadowItemDecoration(ui.baseballBoxscoreRecyclerView.context, getInfoProvider())
        }
    }

    /**
     * Built lazily once and cached. It reads the adapter and selected segment at call time, so it
     * follows list and segment changes without being rebuilt.
     */
    private fun getInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        return layoutInfoProvider ?: object : SportsTableLayoutManager.LayoutInfoProvider {
            override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                return true
            }

            // Header rows carry their own tableId, or -1 if the model is of another type. Section
            // rows map by side: away hitters, pitchers and bullpen are 1, 2 and 3; home ones are
            // 5, 6 and 7. Unlisted types get -1.
            override fun getTableIdForItem(position: Int): Int {
                return when (adapter?.getItemViewType(position)) {
                    R.layout.baseball_boxscore_table_row_header_item -> (adapter?.getItem(position) as? TableHeaderModel)?.tableId
                            ?: -1
                    R.layout.baseball_boxscore_team_row_header_item -> (adapter?.getItem(position) as? TeamHeaderModel)?.tableId
                            ?: -1
                    R.layout.baseball_boxscore_hitters_header_item,
                    R.layout.baseball_boxscore_hitter_item,
                    R.layout.baseball_boxscore_hitters_stat_item,
                    R.layout.baseball_boxscore_hitters_team_stat_item ->
                        determineCurrentSegment { awaySelected -> if (awaySelected) 1 else 5 }
                    R.layout.baseball_boxscore_pitchers_header_item,
                    R.layout.baseball_boxscore_pitcher_item,
                    R.layout.baseball_boxscore_pitcher_of_record_item,
                    R.layout.baseball_boxscore_pitchers_stat_item,
                    R.layout.baseball_boxscore_pitchers_of_record_stat_item,
                    R.layout.baseball_boxscore_pitchers_team_stat_item ->
                        determineCurrentSegment { awaySelected -> if (awaySelected) 2 else 6 }
                    R.layout.baseball_boxscore_bullpen_header_item,
                    R.layout.baseball_boxscore_bullpen_item,
                    R.layout.baseball_boxscore_bullpen_stat_item ->
                        determineCurrentSegment { awaySelected -> if (awaySelected) 3 else 7 }
                    // Bench rows are table 4 for either side, but determineCurrentSegment still
                    // runs, so it still returns 0 or throws when neither team segment is selected.
                    R.layout.baseball_boxscore_bench_header_item,
                    R.layout.baseball_boxscore_bench_item,
                    R.layout.baseball_boxscore_bench_stat_item ->
                        determineCurrentSegment { 4 }
                    else -> {
                        -1
                    }
                }
            }

            @SuppressLint("SwitchIntDef")
            override fun isStackedHorizontally(position: Int): Boolean {
                return when (adapter?.getItemViewType(position)) {
                    // Section headers and stat cells stack horizontally; player name rows and row
                    // headers do not.
                    R.layout.baseball_boxscore_hitters_header_item,
                    R.layout.baseball_boxscore_hitters_stat_item,
                    R.layout.baseball_boxscore_hitters_team_stat_item,
                    R.layout.baseball_boxscore_pitchers_header_item,
                    R.layout.baseball_boxscore_pitchers_stat_item,
                    R.layout.baseball_boxscore_pitchers_of_record_stat_item,
                    R.layout.baseball_boxscore_pitchers_team_stat_item,
                    R.layout.baseball_boxscore_bullpen_header_item,
                    R.layout.baseball_boxscore_bullpen_stat_item,
                    R.layout.baseball_boxscore_bench_header_item,
                    R.layout.baseball_boxscore_bench_stat_item -> true
                    else -> false
                }
            }

            @SuppressLint("SwitchIntDef")
            override fun isStickyHeader(position: Int): Boolean {
                return when (adapter?.getItemViewType(position)) {
                    // Table and team row headers plus each section header stick while their
                    // section scrolls.
                    R.layout.baseball_boxscore_table_row_header_item,
                    R.layout.baseball_boxscore_hitters_header_item,
                    R.layout.baseball_boxscore_non_table_header_item,
                    R.layout.baseball_boxscore_team_header_item,
                    R.layout.baseball_boxscore_pitchers_header_item,
                    R.layout.baseball_boxscore_bullpen_header_item,
                    R.layout.baseball_boxscore_bench_header_item -> true
                    else -> false
                }
            }

            override fun enableStickyHeaderSupport(): Boolean {
                return true
            }
        }.also {
            layoutInfoProvider = it
        }
    }

    /**
     * Compares the selected segment with team display names computed afresh, checking home first.
     * For example, if the home name is selected, hitter rows get body(false) and return 5. Any
     * other value returns 0, or throws when diagnostics are enabled.
     */
    private fun determineCurrentSegment(body: (awaySelected: Boolean) -> Int): Int {
        val currentBoxScoreSelectedSegment = boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value
        val homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
        if (currentBoxScoreSelectedSegment == homeAbbrev) {
            return body.invoke(false)
        } else if (currentBoxScoreSelectedSegment == SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)) {
            return body.invoke(true)
        }
        //Neither the home nor the away team segment is selected
        if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Unable to determine table id")
        }
        else
            return 0
    }

    /**
     * Writing the title to the LiveData triggers the onAttach observer, which clears the segment's
     * ad and rebuilds the list; the tap is then tracked.
     */
    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value = title
                trackSelectedSegment(title)
            }
        }
    }

    private fun getPlayerClickedListener(): OnPlayerClickedListener {
        return object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // Opens the profile only while a context is attached and the league id is known.
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { ctx, leagueId ->
                    PlayerProfileHelper.launchPlayerProfilePage(ctx, playerId.toString(), playerName, Constants.leagueDescFromId(leagueId))
                }
            }
        }
    }

    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        if (selectedSegment == SegmentUtils.AWAY_SEGMENT || selectedSegment == awayAbbrev) return AD_POSITION_AWAY_SEGMENT
        if (selectedSegment == SegmentUtils.TEAM_SEGMENT) return AD_POSITION_TEAM_SEGMENT
        if (selectedSegment == SegmentUtils.HOME_SEGMENT || selectedSegment == homeAbbrev) return AD_POSITION_HOME_SEGMENT

        // Any unrecognised segment falls back to the home slot.
        return AD_POSITION_HOME_SEGMENT
    }

    /**
     * Destroys any ad view stored for the segment's position and empties the slot, so the next
     * inline ad model for that segment starts without an old view.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        val adPosition = getAdPositionForSegmentName(selectedSegment)
        val adView = adHelper.getAdView(adPosition)
        @Suppress("SENSELESS_COMPARISON")
        if (adView != null) {
            adView.destroy()
        }
        adHelper.storeAdView(adPosition, null)
    }
}
