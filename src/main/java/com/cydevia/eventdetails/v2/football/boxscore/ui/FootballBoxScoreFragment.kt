/*
 * Shows a football box score inside a parent game-details fragment. The user can switch between
 * away, team comparison and home segments. At attach it takes view models scoped to the parent,
 * builds the adapter and observes game meta, the selected segment, the live-video close timestamp
 * and the box score payload. The last three of these rebuild the list through buildSegmentDataList
 * once every input is present. A SportsTableLayoutManager lays out the rows, and its info provider
 * maps each row layout to a table id, a sticky-header flag and horizontal stacking. The selected
 * segment also picks the ad position that is cleared, the ad path and the analytics action that
 * fires.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui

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
import com.cydevia.common.news.IRelatableVideo
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.ui.decoration.MaterialSegmentControlItemDecoration
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.boxscore.ui.decorations.FootballBoxscoreTableItemDecoration
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FootballBoxScoreDataList
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.FootballBoxScoreViewModel
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.football.viewmodels.FootballViewModel
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.EmptyPlayerModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cydevia.tablelayout.TableShadowItemDecoration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.util.VideoPlayerUtils
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFootballBoxscoreBinding

/**
 * The parent must be a BaseGameDetailsFragment; with any other parent, onAttach leaves the adapter
 * and both view models null, and every later step quietly does nothing.
 */
class FootballBoxScoreFragment : Fragment() {
    /**
     * Holds the view only between onCreateView and onDestroyView; every use goes through binding?.
     * so observer callbacks that arrive while the view is gone change nothing on screen.
     */
    private var binding: FragmentFootballBoxscoreBinding? = null
    /**
     * Created once in onAttach and kept across view recreation, which is why onDestroyView
     * detaches it from the RecyclerView rather than discarding it.
     */
    private var adapter: FootballBoxScoreAdapter? = null
    /**
     * The three decorations are created in setupRecyclerView but only added in
     * buildSegmentDataList, after a list has been set.
     */
    private var materialSegmentControlItemDecoration: MaterialSegmentControlItemDecoration? = null
    private var awayTeamHomeStatTableItemDecoration: FootballBoxscoreTableItemDecoration? = null
    private var tableShadowItemDecoration: TableShadowItemDecoration? = null
    /**
     * Both view models come from the parent fragment's store, so they outlive this fragment's view
     * and are shared with whatever else the parent hosts.
     */
    private var boxScoreViewModel: FootballBoxScoreViewModel? = null
    private var gameDetailsViewModel: FootballViewModel? = null
    /**
     * Built lazily by getInfoProvider and reused, so the layout manager and the shadow decoration
     * consult the same provider instance.
     */
    private var layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider? = null
    /**
     * Caches ad views keyed by the AD_POSITION constants, one slot per segment.
     */
    private val adHelper = InlineAdsHelper()
    /**
     * Team display names; a segment title may be one of these instead of the fixed segment
     * constants, so every segment when checks both.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    /**
     * Wires everything to the parent's shared state; observers use this fragment as lifecycle
     * owner, so they only deliver while it is at least started.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a missing or different parent yields null and the whole setup block is
        // skipped.
        val fragment = parentFragment as? BaseGameDetailsFragment
        fragment?.let { gameDetailsFragment ->
            adapter = FootballBoxScoreAdapter(
                this,
                playerClickedListener,
                gameDetailsFragment.leagueInt,
                adHelper,
                videoSelectionListener,
                liveVideoItemSelectionListener,
                liveVideoItemCloseListener,
                gameDetailsFragment.teamSelectedListener
            )
            // The factory takes the league id; the result is cast to FootballViewModel, and this
            // cast throws ClassCastException if the store already holds a different
            // GameDetailsViewModel subclass.
            gameDetailsViewModel = ViewModelProvider(
                    gameDetailsFragment,
                    GameDetailsViewModel.Companion.GameDetailsViewModelFactory(gameDetailsFragment.leagueInt)
            ).get(
                    GameDetailsViewModel::class.java
            ) as FootballViewModel
            // Once tabs settle and the box score tab is the stable active one, omnitureData is
            // replaced with box score tracking data; trackState, trackSelectedSegment and both
            // video listeners read it later and do nothing (or throw in diagnostics builds) while
            // it is null.
            gameDetailsViewModel?.let { viewModel ->
                viewModel.tabsSettledLiveData?.observe(this) { isTabSettled: Boolean ->
                    gameDetailsViewModel?.let {
                        if (it.isStableActiveTab(context.getString(R.string.boxscore_tab))) {
                            it.apply { omnitureData =
                                OmnitureData.newInstance(
                                    "gametracker boxscore",
                                    Constants.leagueDescFromId(gameDetailsFragment.leagueInt)
                                )
                            }
                        }
                    }
                }
            }
            // Uses the default factory on the parent's store; init receives an empty string when
            // the game view model has no event id yet.
            boxScoreViewModel = ViewModelProvider(gameDetailsFragment).get(FootballBoxScoreViewModel::class.java)
            boxScoreViewModel?.init(gameDetailsViewModel?.eventId ?: "")
            // The abbreviations are read at attach and refreshed whenever game meta changes, like
            // determineCurrentSegment, which reads the names on each call.
            awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
            homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
            gameDetailsViewModel?.gameMetaLiveData?.observe(this) { gameMeta ->
                awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameMeta)
                homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameMeta)
            }
            // Observers registered inside run, where this is the view model, so the owner must be
            // named explicitly as the fragment.
            boxScoreViewModel?.run {
                // Fires on every segment change, including the default seeded by
                // setupSegmentViewModel. If the box score payload has not arrived, nothing is
                // built here; the payload observer below builds it later.
                boxScoreSelectedSegmentLiveData?.observe(this@FootballBoxScoreFragment) { segment ->
                    val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                    val lineScoreLiveData = gameDetailsViewModel?.lineScoreLiveData
                    val boxScorePayload = gameDetailsViewModel?.footballBoxScoreLiveData?.value
                    if (gameMetaModel != null && lineScoreLiveData != null && boxScorePayload != null) {
                        // The cached ad view for this segment's position is destroyed before
                        // rebuilding, so the new inline ad model starts with an empty slot instead
                        // of reusing a stale view.
                        clearPreviousAdForSegment(segment)
                        buildSegmentDataList(segment, gameMetaModel, lineScoreLiveData, boxScorePayload)
                    }
                }
                // A null or zero timestamp is ignored, so only a real close event rebuilds the
                // list; the rebuild asks shouldSuppressLiveVideo again and can drop the live video
                // row.
                liveVideoClosedTimestampLiveData?.observe(this@FootballBoxScoreFragment) { liveVideoClosedTimestamp ->
                    if (liveVideoClosedTimestamp != null && liveVideoClosedTimestamp != 0L) {
                        // Video was closed, rebuild the list for the selected segment
                        val segment = boxScoreSelectedSegmentLiveData?.value
                        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                        val lineScoreLiveData = gameDetailsViewModel?.lineScoreLiveData
                        val boxScorePayload = gameDetailsViewModel?.footballBoxScoreLiveData?.value
                        // Unlike the segment observer, this path does not clear the ad slot, so
                        // the ad for the current segment is reused across the rebuild.
                        if (segment != null && gameMetaModel != null && lineScoreLiveData != null && boxScorePayload != null) {
                            buildSegmentDataList(segment, gameMetaModel, lineScoreLiveData, boxScorePayload)
                        }
                    }
                }
            }
            // Runs on each new box score payload and is the usual first trigger, since the segment
            // is normally still unset at attach.
            gameDetailsViewModel?.footballBoxScoreLiveData?.observe(this) {
                val segment = boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value
                val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                val lineScoreLiveData = gameDetailsViewModel?.lineScoreLiveData
                // Example: on the first payload the segment is null, so the else branch seeds the
                // default segment; that assignment fires the segment observer, which finds this
                // payload in footballBoxScoreLiveData and builds the list. If the segment is set
                // but the meta is still missing, no build happens until the segment changes.
                if (segment != null && gameMetaModel != null && lineScoreLiveData != null) {
                    buildSegmentDataList(segment, gameMetaModel, lineScoreLiveData, it)
                } else {
                    // We don't have all of the data we need yet so we'll need to call this method
                    // later when the data comes in
                    setupSegmentViewModel()
                }
            }
        }
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFootballBoxscoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter was already created in onAttach, so the RecyclerView can be wired before any
        // data arrives.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding?.apply {
            // Declares that adapter changes do not resize the RecyclerView itself, so RecyclerView
            // can skip a full relayout on item updates.
            footballBoxscoreRecyclerView.setHasFixedSize(true)
            footballBoxscoreRecyclerView.adapter = adapter
            val layoutManager = SportsTableLayoutManager(footballBoxscoreRecyclerView.context)
            layoutManager.setLayoutInfoProvider(getInfoProvider())
            footballBoxscoreRecyclerView.layoutManager = layoutManager
            // Fresh decoration instances are created each time the view is created; the old
            // references are overwritten, which is fine because they belonged to the destroyed
            // RecyclerView.
            materialSegmentControlItemDecoration = MaterialSegmentControlItemDecoration()
            awayTeamHomeStatTableItemDecoration = FootballBoxscoreTableItemDecoration()
            tableShadowItemDecoration = TableShadowItemDecoration(footballBoxscoreRecyclerView.context, getInfoProvider())
        }
    }

    /**
     * Replaces the adapter list for the chosen segment and reattaches decorations. Removing them
     * first means each rebuild ends with exactly one copy of each. The shadow decoration is added
     * last, and RecyclerView runs decorations in the order they were added.
     */
    private fun buildSegmentDataList(
        selectedSegment: String,
        gameMetaModel: GameTrackerMetaModel,
        lineScoreLiveData: LiveData<LineScorePayload>,
        boxScorePayload: BoxScorePayload
    ) {
        removeAllItemDecorations()
        // Kotlin when takes the first matching branch. Example: if awayAbbrev is "ABC" and the
        // user picks "ABC", the away list is built with ad path "/boxscore-team1" and position
        // 100. A null abbreviation never matches the non-null title. If no branch matches, the old
        // list stays while the decorations are still re-added.
        when (selectedSegment) {
            // Each builder receives the segment listener, so the segment control row in the list
            // can push a new selection back into the view model.
            SegmentUtils.AWAY_SEGMENT, awayAbbrev -> {
                adapter?.setList(
                    FootballBoxScoreDataList.buildAwaySegmentList(
                        selectedSegment,
                        segmentSelectionListener,
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-team1", getAdPositionForSegmentName(selectedSegment)),
                        boxScoreViewModel?.shouldSuppressLiveVideo() ?: false
                    )
                )
            }
            SegmentUtils.TEAM_SEGMENT -> {
                adapter?.setList(
                    FootballBoxScoreDataList.buildTeamSegmentList(
                        selectedSegment,
                        segmentSelectionListener,
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-teams", getAdPositionForSegmentName(selectedSegment)),
                        boxScoreViewModel?.shouldSuppressLiveVideo() ?: false
                    )
                )
            }
            SegmentUtils.HOME_SEGMENT, homeAbbrev -> {
                adapter?.setList(
                    FootballBoxScoreDataList.buildHomeSegmentList(
                        selectedSegment,
                        segmentSelectionListener,
                        lineScoreLiveData,
                        boxScorePayload,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-team2", getAdPositionForSegmentName(selectedSegment)),
                        boxScoreViewModel?.shouldSuppressLiveVideo() ?: false
                    )
                )
            }
        }
        addAwayTeamHomeSegmentItemDecorations()
        tableShadowItemDecoration?.let {
            binding?.footballBoxscoreRecyclerView?.addItemDecoration(it)
        }
    }

    /**
     * Tracking happens only when omnitureData has been set; setHasTrackedOnce is recorded on the
     * shared view model before the state call.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.run {
            gameDetailsViewModel?.setHasTrackedOnce()
            trackState(TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a view section for this fragment on every resume, even when tracking is skipped.
        ViewGuidProvider.getInstance().startSection(this)
        // A resume caused by a configuration change such as rotation is not tracked again; a null
        // view model also counts as not in a change, but then omnitureData is null and trackState
        // does nothing.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the old RecyclerView and
        // its views be released; onViewCreated attaches it again.
        binding?.footballBoxscoreRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The getter builds a new listener object on each access, so each list build gets its own
     * instance. Selecting a title writes it to the view model, which fires the segment observer to
     * rebuild, then records the analytics action.
     */
    private val segmentSelectionListener: OnSegmentSelectedListener
        get() = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value = title
                trackSelectedSegment(title)
            }
        }

    /**
     * Seeds the default segment only when none is chosen, so a user's earlier choice survives new
     * payloads and view recreation.
     */
    private fun setupSegmentViewModel() {
        if (boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value == null) {
            boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value = SegmentUtils.getDefaultSegment(gameDetailsViewModel)
        }
    }

    /**
     * The !! cannot fail here because the field is assigned just above whenever it was null.
     */
    private fun getInfoProvider(): SportsTableLayoutManager.LayoutInfoProvider {
        if (layoutInfoProvider == null) {
            layoutInfoProvider = object : SportsTableLayoutManager.LayoutInfoProvider {
                // Table ids group rows that share column widths. Shared header, team and empty
                // models carry their own ids. Each football category has fixed ids: 1 to 10 in the
                // away segment and 11 to 20 in the home segment, so the same category for each
                // team forms a separate table. For example, a rushing player row in the home
                // segment gets 12. Unknown layouts, or a null adapter, give -1.
                override fun getTableIdForItem(position: Int): Int {
                    return when (adapter?.getItemViewType(position)) {
                        R.layout.baseball_boxscore_table_row_header_item -> (adapter?.getItem(position) as? TableHeaderModel)?.tableId ?: -1
                        R.layout.baseball_boxscore_team_row_header_item -> (adapter?.getItem(position) as? TeamHeaderModel)?.tableId ?: -1
                        R.layout.boxscore_empty_player_item -> (adapter?.getItem(position) as? EmptyPlayerModel)?.tableId ?: -1

                        R.layout.football_boxscore_passing_header_item,
                        R.layout.football_boxscore_passing_player_item,
                        R.layout.football_boxscore_passing_stats_item,
                        R.layout.football_boxscore_passing_empty_item,
                        R.layout.football_boxscore_passing_team_stat_item -> {
                            // Outside the two team segments, determineCurrentSegment returns 0
                            // instead of calling the lambda, or throws when diagnostics are
                            // enabled.
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    1
                                else
                                    11
                            }
                        }

                        R.layout.football_boxscore_rushing_header_item,
                        R.layout.football_boxscore_rushing_player_item,
                        R.layout.football_boxscore_rushing_stats_item,
                        R.layout.football_boxscore_rushing_empty_item,
                        R.layout.football_boxscore_rushing_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    2
                                else
                                    12
                            }
                        }

                        R.layout.football_boxscore_receiving_header_item,
                        R.layout.football_boxscore_receiving_player_item,
                        R.layout.football_boxscore_receiving_stats_item,
                        R.layout.football_boxscore_receiving_empty_item,
                        R.layout.football_boxscore_receiving_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    3
                                else
                                    13
                            }
                        }

                        R.layout.football_boxscore_fumbles_header_item,
                        R.layout.football_boxscore_fumbles_player_item,
                        R.layout.football_boxscore_fumbles_stats_item,
                        R.layout.football_boxscore_fumbles_empty_item,
                        R.layout.football_boxscore_fumbles_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    4
                                else
                                    14
                            }
                        }

                        R.layout.football_boxscore_interceptions_header_item,
                        R.layout.football_boxscore_interceptions_player_item,
                        R.layout.football_boxscore_interceptions_stats_item,
                        R.layout.football_boxscore_interceptions_empty_item,
                        R.layout.football_boxscore_interceptions_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    5
                                else
                                    15
                            }
                        }

                        R.layout.football_boxscore_defense_header_item,
                        R.layout.football_boxscore_defense_player_item,
                        R.layout.football_boxscore_defense_stats_item,
                        R.layout.football_boxscore_defense_empty_item,
                        R.layout.football_boxscore_defense_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    6
                                else
                                    16
                            }
                        }

                        R.layout.football_boxscore_kicking_header_item,
                        R.layout.football_boxscore_kicking_player_item,
                        R.layout.football_boxscore_kicking_stats_item,
                        R.layout.football_boxscore_kicking_empty_item,
                        R.layout.football_boxscore_kicking_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    7
                                else
                                    17
                            }
                        }

                        R.layout.football_boxscore_punting_header_item,
                        R.layout.football_boxscore_punting_player_item,
                        R.layout.football_boxscore_punting_stats_item,
                        R.layout.football_boxscore_punting_empty_item,
                        R.layout.football_boxscore_punting_team_stats_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    8
                                else
                                    18
                            }
                        }

                        R.layout.football_boxscore_kickoffreturns_header_item,
                        R.layout.football_boxscore_kickoffreturns_player_item,
                        R.layout.football_boxscore_kickoffreturns_stats_item,
                        R.layout.football_boxscore_kickoffreturns_empty_item,
                        R.layout.football_boxscore_kickoffreturns_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    9
                                else
                                    19
                            }
                        }

                        R.layout.football_boxscore_puntreturns_header_item,
                        R.layout.football_boxscore_puntreturns_player_item,
                        R.layout.football_boxscore_puntreturns_stats_item,
                        R.layout.football_boxscore_puntreturns_empty_item,
                        R.layout.football_boxscore_puntreturns_team_stat_item -> {
                            determineCurrentSegment { isAwaySegment ->
                                if (isAwaySegment)
                                    10
                                else
                                    20
                            }
                        }

                        else -> -1
                    }
                }

                // Only header rows stick while scrolling: the shared baseball header layouts and
                // one header per football category.
                override fun isStickyHeader(position: Int): Boolean {
                    return when (adapter?.getItemViewType(position)) {
                        R.layout.baseball_boxscore_table_row_header_item, R.layout.baseball_boxscore_team_header_item,
                        R.layout.football_boxscore_passing_header_item,
                        R.layout.football_boxscore_rushing_header_item,
                        R.layout.football_boxscore_receiving_header_item,
                        R.layout.football_boxscore_fumbles_header_item,
                        R.layout.football_boxscore_interceptions_header_item,
                        R.layout.football_boxscore_defense_header_item,
                        R.layout.football_boxscore_kicking_header_item,
                        R.layout.football_boxscore_punting_header_item,
                        R.layout.football_boxscore_kickoffreturns_header_item,
                        R.layout.football_boxscore_puntreturns_header_item -> {
                            true
                        }
                        else -> false
                    }
                }

                // Header, stats, empty and team-stat rows of each category are stacked
                // horizontally; player rows are absent from the list and fall to false, so they
                // act as the fixed row header beside the stacked cells.
                override fun isStackedHorizontally(position: Int): Boolean {
                    return when (adapter?.getItemViewType(position)) {

                        R.layout.football_boxscore_passing_header_item,
                        R.layout.football_boxscore_passing_stats_item,
                        R.layout.football_boxscore_passing_empty_item,
                        R.layout.football_boxscore_passing_team_stat_item,
                        R.layout.football_boxscore_rushing_header_item,
                        R.layout.football_boxscore_rushing_stats_item,
                        R.layout.football_boxscore_rushing_empty_item,
                        R.layout.football_boxscore_rushing_team_stat_item,
                        R.layout.football_boxscore_receiving_header_item,
                        R.layout.football_boxscore_receiving_stats_item,
                        R.layout.football_boxscore_receiving_empty_item,
                        R.layout.football_boxscore_receiving_team_stat_item,
                        R.layout.football_boxscore_fumbles_header_item,
                        R.layout.football_boxscore_fumbles_stats_item,
                        R.layout.football_boxscore_fumbles_empty_item,
                        R.layout.football_boxscore_fumbles_team_stat_item,
                        R.layout.football_boxscore_interceptions_header_item,
                        R.layout.football_boxscore_interceptions_stats_item,
                        R.layout.football_boxscore_interceptions_empty_item,
                        R.layout.football_boxscore_interceptions_team_stat_item,
                        R.layout.football_boxscore_defense_header_item,
                        R.layout.football_boxscore_defense_stats_item,
                        R.layout.football_boxscore_defense_empty_item,
                        R.layout.football_boxscore_defense_team_stat_item,
                        R.layout.football_boxscore_kicking_header_item,
                        R.layout.football_boxscore_kicking_stats_item,
                        R.layout.football_boxscore_kicking_empty_item,
                        R.layout.football_boxscore_kicking_team_stat_item,
                        R.layout.football_boxscore_punting_header_item,
                        R.layout.football_boxscore_punting_stats_item,
                        R.layout.football_boxscore_punting_empty_item,
                        R.layout.football_boxscore_punting_team_stats_item,
                        R.layout.football_boxscore_kickoffreturns_header_item,
                        R.layout.football_boxscore_kickoffreturns_stats_item,
                        R.layout.football_boxscore_kickoffreturns_empty_item,
                        R.layout.football_boxscore_kickoffreturns_team_stat_item,
                        R.layout.football_boxscore_puntreturns_header_item,
                        R.layout.football_boxscore_puntreturns_stats_item,
                        R.layout.football_boxscore_puntreturns_empty_item,
                        R.layout.football_boxscore_puntreturns_team_stat_item-> {
                            true
                        }
                        else -> false
                    }
                }

                // Sticky headers are always on for this list; isStickyHeader decides which rows
                // use them.
                override fun enableStickyHeaderSupport(): Boolean {
                    return true
                }

                // Extra table width goes to the row header for every table id, ignoring the id
                // passed in.
                override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                    return true
                }
            }
        }
        return layoutInfoProvider!!
    }

    /**
     * Like the other listener getters, this returns a new object on each access. A click opens the
     * profile only when both the context and the league id are non-null, so clicks after detach
     * are ignored.
     */
    private val playerClickedListener: OnPlayerClickedListener
        get() = object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { context, leagueId ->
                    PlayerProfileHelper.launchPlayerProfilePage(context, playerId.toString(), playerName, Constants.leagueDescFromId(leagueId))
                }
            }
        }

    /**
     * Removing every decoration before a rebuild lets the caller re-add them without stacking
     * duplicates on the RecyclerView.
     */
    private fun removeAllItemDecorations() {
        materialSegmentControlItemDecoration?.let {
            binding?.footballBoxscoreRecyclerView?.removeItemDecoration(it)
        }
        awayTeamHomeStatTableItemDecoration?.let {
            binding?.footballBoxscoreRecyclerView?.removeItemDecoration(it)
        }
        tableShadowItemDecoration?.let {
            binding?.footballBoxscoreRecyclerView?.removeItemDecoration(it)
        }
    }

    /**
     * Adds the segment control and table decorations; buildSegmentDataList adds the shadow
     * decoration separately, after these.
     */
    private fun addAwayTeamHomeSegmentItemDecorations() {
        materialSegmentControlItemDecoration?.let {
            binding?.footballBoxscoreRecyclerView?.addItemDecoration(it)
        }
        awayTeamHomeStatTableItemDecoration?.let {
            binding?.footballBoxscoreRecyclerView?.addItemDecoration(it)
        }
    }

    /**
     * Called only from the segment listener, so user selections are tracked but the default
     * segment seeded by setupSegmentViewModel is not. The home abbreviation has its own branch
     * with the same action as HOME_SEGMENT. A title matching no branch tracks nothing, as does a
     * null omnitureData.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.let {
            val leagueString = Constants.leagueDescFromId(it.leagueId)
            it.omnitureData?.run {
                when (selectedSegment) {
                    SegmentUtils.AWAY_SEGMENT, awayAbbrev -> {
                        trackAction_GameTrackerBoxscoreAwayTeam(leagueString)
                    }
                    SegmentUtils.TEAM_SEGMENT -> {
                        trackAction_GameTrackerBoxscoreTeamComparison(leagueString)
                    }
                    SegmentUtils.HOME_SEGMENT -> {
                        trackAction_GameTrackerBoxscoreHomeTeam(leagueString)
                    }
                    homeAbbrev -> {
                        trackAction_GameTrackerBoxscoreHomeTeam(leagueString)
                    }
                }
            }
        }
    }

    /**
     * Maps a segment title to its ad slot key. Unlike buildSegmentDataList, any unrecognised title
     * falls back to the home position 300.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        return when (selectedSegment) {
            SegmentUtils.AWAY_SEGMENT, awayAbbrev -> AD_POSITION_AWAY_SEGMENT
            SegmentUtils.TEAM_SEGMENT -> AD_POSITION_TEAM_SEGMENT
            SegmentUtils.HOME_SEGMENT -> AD_POSITION_HOME_SEGMENT
            homeAbbrev -> AD_POSITION_HOME_SEGMENT
            else -> AD_POSITION_HOME_SEGMENT
        }
    }

    /**
     * Destroys the cached view for the slot and stores null, so the next inline ad for that
     * position must create a fresh view; the position is computed twice but both calls give the
     * same key.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

    /**
     * With no omnitureData the click is dropped, and in diagnostics builds it throws instead.
     * isVideo == true treats null as false, so such events take the deeplink path. When isVideo is
     * true, video is force-unwrapped, and a failed launch is only logged.
     */
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener
        get() = object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                context?.let { context ->
                    val omnitureData = gameDetailsViewModel?.omnitureData
                    if (omnitureData == null) {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("No omniture data")
                        }
                    } else if (eventData.isVideo == true) {
                        if (!VideoPlayerLaunchHelper.playLiveVideoInterface(context, eventData.video!!, omnitureData, null, true)) {
                            Diagnostics.e(TAG, "Unable to play video item " + eventData.title)
                        }
                    } else {
                        // An event with neither a video flag nor a deeplink url does nothing.
                        eventData.deeplink?.url?.let {
                            EventsManager.launchDeeplink(context, it)
                        }
                    }
                }
            }
        }

    /**
     * Only forwards the event id, and does nothing when it is null; the list changes only when
     * liveVideoClosedTimestampLiveData later emits a non-zero value.
     */
    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
        get() = object : LiveVideoItemCloseListener {
            override fun onCloseLiveVideo() {
                gameDetailsViewModel?.let { viewModel ->
                    viewModel.eventId?.let {
                        boxScoreViewModel?.liveVideoCloseClicked(it)
                    }
                }
            }
        }

    /**
     * Compares the selected segment with display names computed fresh from the current game meta,
     * not with the cached abbreviations or the segment constants. Home is checked first, so if
     * both names are equal the home id is used. When neither matches, the result stays 0, unless
     * diagnostics are enabled, in which case it throws.
     */
    private fun determineCurrentSegment(body: (isAwaySegment: Boolean) -> Int): Int {
        var tableId = 0
        if (boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value == SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)) {
            tableId = body(false)
        } else if (boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value == SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)) {
            tableId = body(true)
        } else {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Unable to determine table id")
            }
        }
        return tableId
    }

    /**
     * Needs both a context and omnitureData, otherwise the click is ignored.
     */
    private val videoSelectionListener: VideoItemSelectionListener
        get() = object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                context?.let { context ->
                    gameDetailsViewModel?.omnitureData?.run {
                        val config = VideoUtil.createVodConfig(video, this)
                        // A RelatableVideo tagged for HQ DVR with a non-null slug opens the DVR
                        // player; the slug is read again with !! after the null check.
                        if (video is RelatableVideo && video.isHqDvrTagged() && video.slug != null) {
                            VideoPlayerLaunchHelper.launchHQDVRPlayer(context, config, video.slug!!, this)
                        } else{
                            // Only a RelatableVideo gets a playlist; any other
                            // VideoOnDemandInterface launches with a null playlist.
                            val playlistId = if (video is RelatableVideo) {
                                VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo(video as IRelatableVideo)
                            } else {
                                null
                            }
                            VideoPlayerLaunchHelper.launchVODPlayer(
                                    context,
                                    config,
                                    ViewGuidProvider.getInstance().get(),
                                    this,
                                    null,
                                    playlistId,
                                    null,
                                    0,
                                    video.slug
                            )
                        }
                    }
                }
            }
        }

    /**
     * The three ad positions must stay distinct, because they key separate slots in adHelper and
     * each segment destroys only its own cached ad view. TAG names the tracked state and the log
     * entries.
     */
    companion object {
        private const val TAG = "FootballBoxScoreFragment"
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300
        /**
         * Takes no arguments; everything the fragment needs comes from its parent's view models in
         * onAttach.
         */
        fun newInstance(): FootballBoxScoreFragment {
            return FootballBoxScoreFragment()
        }
    }
}
