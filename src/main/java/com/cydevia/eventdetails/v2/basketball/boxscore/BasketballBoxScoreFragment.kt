/*
 * Shows a basketball game's box score as a list with sticky rows and two-way scrolling, split into
 * away, team-comparison and home segments. In onAttach it binds to view models scoped to the
 * parent BaseGameDetailsFragment, builds the adapter with its click listeners and subscribes to
 * game meta, box score, segment selection and live-video-closed updates. Segment, box score and
 * live-video-closed updates rebuild the list through buildSegmentDataList, which picks a list
 * builder by segment name, attaches a per-segment inline ad and re-applies the recycler view's
 * item decorations. The table layout manager asks the cached LayoutInfoProvider which rows are
 * sticky, which are stacked horizontally and which table each row belongs to. Analytics tracking
 * and video launches go through the shared view model's omnitureData.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.decorations.BasketballBoxscoreTableItemDecoration
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballBoxScoreDataList
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.BasketballBoxScoreViewModel
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.basketball.viewmodels.BasketballViewModel
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.common.ui.decoration.MaterialSegmentControlItemDecoration
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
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
import com.cysario.sclib.databinding.FragmentBasketballBoxscoreBinding

/**
 * Basketball box score fragment.
 */
class BasketballBoxScoreFragment : Fragment() {

    /**
     * View binding for the layout. It is set in onCreateView and cleared in onDestroyView, so
     * every use goes through a safe call and is skipped while no view exists.
     */
    private var binding: FragmentBasketballBoxscoreBinding? = null

    /**
     * Created in onAttach, before the view exists, and set on the recycler view in
     * setupRecyclerView. The layout info provider also reads view types and items from it.
     */
    private var adapter: BasketballBoxScoreAdapter? = null
    /**
     * Both view models are scoped to the parent fragment in onAttach, so their state is shared
     * with the parent. They stay null when the parent is not a BaseGameDetailsFragment.
     */
    private var gameDetailsViewModel: BasketballViewModel? = null
    private var boxScoreViewModel: BasketballBoxScoreViewModel? = null

    /**
     * Team display names taken from game meta. A segment name matches the away or home side if it
     * equals either the SegmentUtils constant or the matching value here.
     */
    private var awayAbbrev: String? = null
    private var homeAbbrev: String? = null

    /**
     * Cache for infoProvider, filled on first read so the layout manager and the shadow decoration
     * get the same instance.
     */
    private var layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider? = null
    /**
     * Decorations are created in setupRecyclerView. Until then they are null and the remove and
     * add helpers do nothing.
     */
    private var materialSegmentControlItemDecoration: MaterialSegmentControlItemDecoration? = null
    private var awayTeamHomeStatTableItemDecoration: BasketballBoxscoreTableItemDecoration? = null
    private var tableShadowItemDecoration: TableShadowItemDecoration? = null

    /**
     * Holds inline ad views keyed by the AD_POSITION constants. It is shared with the adapter and
     * cleared per position in clearPreviousAdForSegment.
     */
    private val adHelper = InlineAdsHelper()

    companion object {
        private val TAG = BasketballBoxScoreFragment::class.java.simpleName
        // Ad slot keys, one per segment: away 100, team comparison 200, home 300.
        private const val AD_POSITION_AWAY_SEGMENT = 100
        private const val AD_POSITION_TEAM_SEGMENT = 200
        private const val AD_POSITION_HOME_SEGMENT = 300

        /**
         * Creates a fresh instance of the fragment.
         *
         * @return The new BasketballBoxScoreFragment instance
         */
        fun newInstance(): BasketballBoxScoreFragment {
            return BasketballBoxScoreFragment()
        }
    }

    /**
     * Creates the adapter and view model.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // All setup depends on the parent being a BaseGameDetailsFragment. With any other parent
        // the adapter and view models remain null, and every later safe call on them skips.
        parentFragment?.let { parent ->
            if (parent is BaseGameDetailsFragment) {
                // The adapter gets the parent's league and team selection listener plus this
                // fragment's player and video listeners. Each listener property builds a new
                // object on every read.
                adapter = BasketballBoxScoreAdapter(
                    this,
                    playerClickedListener,
                    parent.leagueInt,
                    adHelper,
                    liveVideoItemSelectionListener,
                    liveVideoItemCloseListener,
                    videoItemSelectionListener,
                    parent.teamSelectedListener
                )

                // Scoped to the parent and built by a factory keyed on the league id; the result
                // is cast to BasketballViewModel.
                gameDetailsViewModel = ViewModelProvider(
                    parent,
                    GameDetailsViewModel.Companion.GameDetailsViewModelFactory(parent.leagueInt)
                )[GameDetailsViewModel::class.java] as BasketballViewModel
                // When tabs settle and the box score tab is the stable active one, a new
                // omnitureData for the box score page replaces the shared one that trackState and
                // trackSelectedSegment read.
                gameDetailsViewModel?.tabsSettledLiveData?.observe(
                    this,
                    Observer {
                        gameDetailsViewModel?.let { vm ->
                            if (vm.isStableActiveTab(context.getString(R.string.boxscore_tab))) {
                                gameDetailsViewModel?.omnitureData = OmnitureData.newInstance(
                                    "gametracker boxscore",
                                    Constants.leagueDescFromId(parent.leagueInt)
                                )
                            }
                        }
                    }
                )

                // Scoped to the parent, so the selected segment lasts as long as the parent's view
                // model store does.
                boxScoreViewModel = ViewModelProvider(parent)[BasketballBoxScoreViewModel::class.java]
                boxScoreViewModel?.init(gameDetailsViewModel?.eventId ?: "")

                // The abbreviations are read at attach time and refreshed whenever game meta
                // changes.
                awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
                homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value)
                // Keeps the abbreviations current so later segment comparisons use the latest game
                // meta. This observer does not rebuild the list.
                gameDetailsViewModel?.gameMetaLiveData?.observe(this, Observer { gameMeta ->
                    awayAbbrev = SegmentUtils.getAwayTeamNameForDisplay(gameMeta)
                    homeAbbrev = SegmentUtils.getHomeTeamNameForDisplay(gameMeta)
                })
                // Any new segment value rebuilds the list, but only once game meta, the line score
                // LiveData and the box score value are all present. Otherwise nothing is built
                // here, and the box score observer builds the list when data arrives with a
                // segment already selected.
                boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.observe(
                    this,
                    Observer { segmentName ->
                        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value ?: return@Observer
                        // The line score is passed on as the LiveData itself, not its current
                        // value, so only the LiveData needs to exist here.
                        val basketballLineScore = gameDetailsViewModel?.basketballLineScoreLiveData ?: return@Observer
                        val basketballBoxScore = gameDetailsViewModel?.basketballBoxScoreLiveData?.value ?: return@Observer

                        // Every time a new segment is selected, drop the previous ad for that segment's
                        // position before rebuilding the list
                        clearPreviousAdForSegment(segmentName)
                        // Clearing happens only on segment changes. Rebuilds from box score
                        // updates or live video closing keep the stored ad view for the position.
                        buildSegmentDataList(segmentName, gameMetaModel, basketballLineScore, basketballBoxScore)
                    }
                )

                // Rebuilds the current segment after a live video is closed, reusing the stored
                // segment and the latest game data.
                boxScoreViewModel?.liveVideoClosedTimestampLiveData?.observe(
                    this,
                    Observer {
                        // ignore a missing or zero timestamp
                        if (it == null || it == 0L) return@Observer
                        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value ?: return@Observer
                        val basketballLineScore = gameDetailsViewModel?.basketballLineScoreLiveData ?: return@Observer
                        val selectedSegment = boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value ?: return@Observer
                        val basketballBoxScore = gameDetailsViewModel?.basketballBoxScoreLiveData?.value ?: return@Observer
                        buildSegmentDataList(selectedSegment, gameMetaModel, basketballLineScore, basketballBoxScore)
                    }
                )

                // Runs on each box score update. With a segment selected, the list is rebuilt with
                // the new model; with none selected, setupSegmentViewModel stores the default
                // segment.
                gameDetailsViewModel?.basketballBoxScoreLiveData?.observe(
                    this,
                    Observer { model ->
                        // if no segment has been selected yet, set the default selection
                        val segment = boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value
                        segment?.let {
                            val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
                            val lineScoreLiveData = gameDetailsViewModel?.basketballLineScoreLiveData

                            // A segment is already selected here, so setupSegmentViewModel leaves
                            // it unchanged and no list is built for this update.
                            if (gameMetaModel == null || lineScoreLiveData == null) {
                                setupSegmentViewModel()
                                return@Observer
                            }

                            buildSegmentDataList(it, gameMetaModel, lineScoreLiveData, model)
                        } ?: setupSegmentViewModel()
                    }
                )
            }
        }
    }

    /**
     * Setup binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentBasketballBoxscoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter was created in onAttach, so it exists here unless the parent was of another
        // type.
        setupRecyclerView()
    }

    /**
     * Setup the recycler view.
     */
    private fun setupRecyclerView() {
        binding?.let { bind ->
            bind.basketballBoxscoreRecyclerView.apply {
                setHasFixedSize(true)
                this.adapter = this@BasketballBoxScoreFragment.adapter

                // table layout manager that supports stacked horizontal/vertical scrolls
                val linearLayoutManager = SportsTableLayoutManager(context)
                // The layout manager and the shadow decoration both use infoProvider, which
                // decides sticky rows, horizontal stacking and table ids.
                linearLayoutManager.setLayoutInfoProvider(infoProvider)
                layoutManager = linearLayoutManager
            }

            materialSegmentControlItemDecoration = MaterialSegmentControlItemDecoration()
            awayTeamHomeStatTableItemDecoration = BasketballBoxscoreTableItemDecoration()
            tableShadowItemDecoration = TableShadowItemDecoration(bind.basketballBoxscoreRecyclerView.context, infoProvider)
            // The order here is segment-control decoration, team stat table decoration, then the
            // shadow. buildSegmentDataList removes and re-adds them in the same order, and
            // RecyclerView draws decorations in the order they were added.
            addAwayTeamHomeSegmentItemDecorations()
            tableShadowItemDecoration?.let { bind.basketballBoxscoreRecyclerView.addItemDecoration(it) }
        }
    }

    /**
     * Sets the default segment if no segment has been selected yet.
     */
    private fun setupSegmentViewModel() {
        // Sets a default only when nothing is selected, so a choice kept in the parent-scoped view
        // model is not overwritten.
        val selectedSegment = boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value
        if (selectedSegment == null) {
            val gameDetailsViewModel = gameDetailsViewModel
            // The local copy of gameDetailsViewModel is handed to SegmentUtils, which picks the
            // default segment.
            boxScoreViewModel?.setBoxScoreSelectedSegment(SegmentUtils.getDefaultSegment(gameDetailsViewModel))
        }
    }

    /**
     * Build list for adapter.
     */
    private fun buildSegmentDataList(selectedSegmentName: String,
                                     gameMetaModel: GameTrackerMetaModel,
                                     basketballLineScore: LiveData<LineScorePayload>,
                                     basketballBoxScore: BoxScorePayload) {
        // Decorations are removed before the list changes and re-added after it, so none is
        // applied twice. A name that matches no branch leaves the adapter's list as it was but
        // still removes and re-adds the decorations.
        removeAllItemDecorations()
        // The away branch matches either AWAY_SEGMENT or awayAbbrev. The ad path and position come
        // from the same segment name; for example, the away side uses /boxscore-team1 and slot
        // 100.
        if (selectedSegmentName == SegmentUtils.AWAY_SEGMENT || selectedSegmentName == awayAbbrev) {

            adapter?.let { adapter ->
                adapter.setList(
                    BasketballBoxScoreDataList.buildAwaySegmentList(
                        selectedSegmentName,
                        segmentSelectionListener,
                        basketballLineScore,
                        basketballBoxScore,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-team1", getAdPositionForSegmentName(selectedSegmentName)),
                        boxScoreViewModel?.shouldSuppressLiveVideo() ?: false
                    )
                )
            }

        } else if (selectedSegmentName == SegmentUtils.TEAM_SEGMENT) {

            // Team comparison matches only TEAM_SEGMENT and places its ad at slot 200.
            adapter?.let { adapter ->
                adapter.setList(
                    BasketballBoxScoreDataList.buildTeamSegmentList(
                        selectedSegmentName,
                        segmentSelectionListener,
                        basketballLineScore,
                        basketballBoxScore,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-teams", getAdPositionForSegmentName(selectedSegmentName)),
                        boxScoreViewModel?.shouldSuppressLiveVideo() ?: false
                    )
                )
            }

        } else if (selectedSegmentName == SegmentUtils.HOME_SEGMENT || selectedSegmentName == homeAbbrev) {

            // The home branch matches HOME_SEGMENT or homeAbbrev, and its ad uses /boxscore-team2
            // and slot 300. Every branch passes the box score view model's live-video suppression
            // flag, which is false when that view model is null.
            adapter?.let { adapter ->
                adapter.setList(
                    BasketballBoxScoreDataList.buildHomeSegmentList(
                        selectedSegmentName,
                        segmentSelectionListener,
                        basketballLineScore,
                        basketballBoxScore,
                        gameMetaModel,
                        AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/boxscore-team2", getAdPositionForSegmentName(selectedSegmentName)),
                        boxScoreViewModel?.shouldSuppressLiveVideo() ?: false
                    )
                )
            }

        }
        addAwayTeamHomeSegmentItemDecorations()
        // The shadow goes on last so it keeps its place after the other two decorations.
        tableShadowItemDecoration?.let { binding?.basketballBoxscoreRecyclerView?.addItemDecoration(it) }
    }

    /**
     * Can be called before the view or the decorations exist; each null value just skips its
     * removal.
     */
    private fun removeAllItemDecorations() {
        materialSegmentControlItemDecoration?.let { binding?.basketballBoxscoreRecyclerView?.removeItemDecoration(it) }
        awayTeamHomeStatTableItemDecoration?.let { binding?.basketballBoxscoreRecyclerView?.removeItemDecoration(it) }
        tableShadowItemDecoration?.let { binding?.basketballBoxscoreRecyclerView?.removeItemDecoration(it) }
    }

    private fun addAwayTeamHomeSegmentItemDecorations() {
        materialSegmentControlItemDecoration?.let { binding?.basketballBoxscoreRecyclerView?.addItemDecoration(it) }
        awayTeamHomeStatTableItemDecoration?.let { binding?.basketballBoxscoreRecyclerView?.addItemDecoration(it) }
    }

    /**
     * Tracks the page state only when omnitureData is set. It marks the view model as tracked
     * once, then sends the state with this fragment's TAG.
     */
    private fun trackState() {
        val omnitureData = gameDetailsViewModel?.omnitureData
        omnitureData?.let {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the view GUID section for this fragment every time it resumes, before state
        // tracking.
        ViewGuidProvider.getInstance().startSection(this)
        // avoid tracking a state in the configuration change case
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            // A null view model also reaches this call, and trackState then finds no omnitureData
            // and does nothing.
            trackState()
        }
    }

    override fun onDestroyView() {
        // The binding is dropped when the view goes away, while the fragment, adapter and
        // observers stay. Every later view access therefore goes through the null-checked binding.
        binding = null
        super.onDestroyView()
    }

    /**
     * Built anew on each read. Choosing a segment stores it through setBoxScoreSelectedSegment and
     * then sends the tracking action for that segment.
     */
    private val segmentSelectionListener: OnSegmentSelectedListener
        get() = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                boxScoreViewModel?.setBoxScoreSelectedSegment(title)

                trackSelectedSegment(title)
            }
        }

    /**
     * Track selected segment view action.
     */
    private fun trackSelectedSegment(segmentName: String) {
        // When leagueId is null, the fallback string is passed instead of a league description.
        val leagueDesc = gameDetailsViewModel?.leagueId?.let { Constants.leagueDescFromId(it)  } ?: ""
        val omnitureData = gameDetailsViewModel?.omnitureData
        omnitureData?.let {
            // Uses the same name matching as buildSegmentDataList; a name that matches no segment
            // sends no action.
            if (segmentName == SegmentUtils.AWAY_SEGMENT || segmentName == awayAbbrev) {
                omnitureData.trackAction_GameTrackerBoxscoreAwayTeam(leagueDesc)
            } else if (segmentName == SegmentUtils.TEAM_SEGMENT) {
                omnitureData.trackAction_GameTrackerBoxscoreTeamComparison(leagueDesc)
            } else if (segmentName == SegmentUtils.HOME_SEGMENT || segmentName == homeAbbrev) {
                omnitureData.trackAction_GameTrackerBoxscoreHomeTeam(leagueDesc)
            }
        }
    }

    /**
     * Provides the table layout info for the box score rows; created once and reused.
     */
    private val infoProvider: SportsTableLayoutManager.LayoutInfoProvider
        get() {
            // Created on first access and stored in layoutInfoProvider, so later reads return the
            // same object.
            var provider = layoutInfoProvider
            if (provider == null) {
                provider = object : SportsTableLayoutManager.LayoutInfoProvider {
                    // each table should be decorated with a corresponding identifier
                    override fun getTableIdForItem(position: Int): Int {
                        // Header rows return the table id stored in their TableHeaderModel, or -1
                        // if the item is another model type.
                        val viewType = adapter?.getItemViewType(position)
                        if (viewType != null && viewType == R.layout.baseball_boxscore_table_row_header_item) {
                            val model = adapter?.getItem(position)
                            return (model as? TableHeaderModel)?.tableId ?: -1
                        }
                        else if (viewType != null &&
                                listOf(
                                    R.layout.basketball_boxscore_player_stats_columns_item,
                                    R.layout.basketball_boxscore_player_header_item,
                                    R.layout.basketball_boxscore_player_header_empty_item,
                                    R.layout.basketball_boxscore_total_stats_values_item,
                                    R.layout.basketball_boxscore_total_header_item,
                                    R.layout.basketball_boxscore_player_stats_values_item
                                ).contains(viewType)
                            ) {

                            // Player and total rows belong to the selected team's table: 2 when
                            // the selection equals the home display name, 1 when it equals the
                            // away display name.
                            return determineCurrentSegment(
                                onFalse = { return@determineCurrentSegment 2 },
                                onTrue = { return@determineCurrentSegment 1 }
                            )
                        }
                        // Any other view type, or a position the adapter cannot report, gets -1.
                        return -1
                    }

                    // indicate whether this item represents a sticky row
                    override fun isStickyHeader(position: Int): Boolean {
                        // Sticky rows are the table row headers, the player stat column rows and
                        // the team header rows.
                        val viewType = adapter?.getItemViewType(position)
                        return viewType == R.layout.baseball_boxscore_table_row_header_item ||
                            viewType == R.layout.basketball_boxscore_player_stats_columns_item ||
                            viewType == R.layout.baseball_boxscore_team_header_item
                    }

                    // indicate whether this item's cells are stacked horizontally
                    override fun isStackedHorizontally(position: Int): Boolean {
                        val viewType = adapter?.getItemViewType(position)
                        // Only the column header, total values and player values rows lay their
                        // cells side by side.
                        return viewType == R.layout.basketball_boxscore_player_stats_columns_item ||
                                viewType == R.layout.basketball_boxscore_total_stats_values_item ||
                                viewType == R.layout.basketball_boxscore_player_stats_values_item
                    }

                    // Sticky headers are turned on for the whole list.
                    override fun enableStickyHeaderSupport(): Boolean {
                        return true
                    }

                    // Extra table width goes to the row header for every table id.
                    override fun isTableExtraWidthAddedToRowHeader(tableId: Int): Boolean {
                        return true
                    }
                }

                layoutInfoProvider = provider
            }
            return provider
        }

    /**
     * Compares the stored selection with the display names built from the current game meta,
     * checking home first. A selection equal to neither name throws when Diagnostics is enabled
     * and otherwise yields 0.
     */
    private fun determineCurrentSegment(onFalse: () -> Int, onTrue : () -> Int): Int {
        return when {
            boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value ==
                    SegmentUtils.getHomeTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value) -> {
                onFalse()
            }
            boxScoreViewModel?.boxScoreSelectedSegmentLiveData?.value ==
                    SegmentUtils.getAwayTeamNameForDisplay(gameDetailsViewModel?.gameMetaLiveData?.value) -> {
                onTrue()
            }
            Diagnostics.getInstance().isEnabled -> {
                throw IllegalStateException("Unable to determine table id")
            }
            else -> 0
        }
    }

    private val playerClickedListener: OnPlayerClickedListener
        get() = object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // Runs through SafeLet.safeLet with the view model's leagueId and the fragment's
                // context. It opens the player profile with the id as a string and the league
                // description.
                SafeLet.safeLet(gameDetailsViewModel?.leagueId, context) { leagueId, context ->
                    PlayerProfileHelper.launchPlayerProfilePage(context, playerId.toString(), playerName,
                            Constants.leagueDescFromId(leagueId))
                }
            }
        }

    /**
     * For example, awayAbbrev or AWAY_SEGMENT gives 100, TEAM_SEGMENT gives 200, and any other
     * name, whether home or unknown, gives 300.
     */
    private fun getAdPositionForSegmentName(selectedSegmentName: String): Int {
        if ((selectedSegmentName == SegmentUtils.AWAY_SEGMENT || selectedSegmentName == awayAbbrev)) {
            return AD_POSITION_AWAY_SEGMENT
        } else if (selectedSegmentName == SegmentUtils.TEAM_SEGMENT) {
            return AD_POSITION_TEAM_SEGMENT
        }

        // home segment and any other segment
        return AD_POSITION_HOME_SEGMENT
    }

    /**
     * Destroys the ad view stored for the segment's slot and stores null there, so the next list
     * build starts without the old ad view for that slot.
     */
    private fun clearPreviousAdForSegment(selectedSegmentName: String) {
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegmentName))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegmentName), null)
    }

    /**
     * Handles clicks on live video items.
     */
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener
        get() = object : LiveVideoItemSelectionListener {
            // Needs an attached context and omnitureData. Without omnitureData it throws when
            // Diagnostics is enabled and otherwise returns.
            override fun onVideoClicked(video: EventData) {
                context?.let { context ->
                    val omnitureData = gameDetailsViewModel?.omnitureData
                    if (omnitureData == null) {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("No omniture data")
                        }
                        return
                    }
                    // Video items play as live video, and a false result is only logged. Other
                    // items open their deep link, and a missing URL returns without launching.
                    if (video.isVideo) {
                        if (!VideoPlayerLaunchHelper.playLiveVideoInterface(context, video.video!! as LiveVideoInterface, omnitureData,
                                null, true)) {
                            Diagnostics.e(TAG, "Unable to play video item " + video.title)
                        }
                    } else {
                        val deeplink = video.deeplink
                        EventsManager.launchDeeplink(context, deeplink?.url ?: return)
                    }
                }
            }
        }

    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
        get() = object : LiveVideoItemCloseListener {
            override fun onCloseLiveVideo() {
                // Forwards the event id to the box score view model only when both the view model
                // and its eventId exist.
                gameDetailsViewModel?.let {
                    it.eventId?.let { eventId ->
                        boxScoreViewModel?.liveVideoCloseClicked(eventId)
                    }
                }
            }
        }

    private val videoItemSelectionListener: VideoItemSelectionListener
        get() = object : VideoItemSelectionListener {
            override fun onVideoClicked(video: VideoOnDemandInterface) {
                context?.let { context ->
                    gameDetailsViewModel?.let {
                        // Without omnitureData nothing is launched, because the VOD config is
                        // built from it.
                        val omnitureData = it.omnitureData ?: return
                        val configWrapper = VideoUtil.createVodConfig(video, omnitureData)

                        val isRelatableVideo = video is RelatableVideo
                        // A RelatableVideo tagged for HQ DVR that has a slug opens the HQ DVR
                        // player with that slug.
                        if ((video as? RelatableVideo)?.run { isHqDvrTagged() && slug != null } == true) {
                            VideoPlayerLaunchHelper.launchHQDVRPlayer(context, configWrapper, (video as? RelatableVideo)?.slug ?: return, omnitureData)
                        } else {
                            // Otherwise relatable videos get a playlist built from them and other
                            // videos get none. The VOD player then starts with the current view
                            // GUID and the video's slug.
                            val videoList = if (isRelatableVideo) VideoPlayerUtils.buildVideoPlayerPlaylistForRelatableVideo((video as? RelatableVideo) ?: return) else null
                            VideoPlayerLaunchHelper.launchVODPlayer(context, configWrapper, ViewGuidProvider.getInstance().get(), omnitureData,
                                    null, videoList, null, 0, video.slug)
                        }
                    }
                }
            }
        }
}
