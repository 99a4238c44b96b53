/*
 * Shows a game's basketball plays as one RecyclerView list that can switch between a scoring, an
 * all-plays and a live segment. The parent BaseGameDetailsFragment supplies the league and the
 * shared BasketballViewModel, and BasketballPlaysViewModel, also scoped to that parent, holds the
 * segment choices and display flags. In onAttach the fragment registers LiveData observers, and
 * every one of them feeds the current plays payload, game meta and game state into showSegment.
 * showSegment rebuilds the adapter's list and swaps the item decoration. Listeners handed to the
 * adapter write user choices back into the view models, open the shot-chart filter screen, play
 * video, or launch outside links.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.BasketballPlaysList
import com.cydevia.eventdetails.v2.basketball.plays.viewmodels.BasketballPlaysViewModel
import com.cydevia.eventdetails.v2.basketball.ui.model.GameTrackerBasketballGameStateModel
import com.cydevia.eventdetails.v2.basketball.viewmodels.BasketballViewModel
import com.cydevia.eventdetails.v2.basketball.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.shotchartfilter.ui.ShotChartFiltersActivity
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.OnLaunchShotChartFiltersClickedListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cydevia.widget.OnTabSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBasketballPlaysBinding

/**
 * All wiring happens in onAttach and only when the parent fragment is a BaseGameDetailsFragment.
 * Under any other parent the adapter and both view models stay null, so the list is never filled.
 */
class BasketballPlaysFragment : Fragment() {

    companion object {
        /**
         * These ad positions serve two purposes. They key the ad views stored in adHelper, and
         * they are passed to AdUtils.createInlineAdModel, so each segment keeps its own inline ad
         * slot.
         */
        private const val AD_POSITION_LIVE_SEGMENT = 100
        private const val AD_POSITION_SCORING_SEGMENT = 200
        private const val AD_POSITION_ALL_SEGMENT = 300
        private const val TAG = "BasketballPlaysFragment"
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val STATE_CHRONOLOGICAL_ALL_PLAYS = "basketballAllPlaysDisplayChronological"
        private const val STATE_PERSIST_LIVE_SEGMENT = "playsPersistLiveSegment"
        fun newInstance() = BasketballPlaysFragment()

        /**
         * The two request codes tell onActivityResult which filter LiveData the returned
         * ShotChartFilters belongs to: the live one or the all-plays one.
         */
        private const val REQUEST_CODE_LIVE_SHOTCHARTFILTERS = 348
        private const val REQUEST_CODE_PLAYS_SHOTCHARTFILTERS = 350
    }

    /**
     * This view model is obtained with the parent fragment as owner, so sibling tabs under the
     * same parent share it. It stays null until onAttach runs.
     */
    internal var gameDetailsViewModel: BasketballViewModel? = null
    /**
     * Also scoped to the parent fragment, because ViewModelProvider(this) runs inside the parent's
     * apply block. Selected segments and flags therefore survive this fragment being recreated
     * under the same parent.
     */
    private var playsViewModel: BasketballPlaysViewModel? = null
    /**
     * Created once per attach and kept across view recreation. setupRecyclerView attaches it to
     * each new RecyclerView, and onDestroyView detaches it again.
     */
    private var adapter: BasketballPlaysAdapter? = null
    /**
     * Holds inline ad views keyed by the AD_POSITION_* values. The same instance is given to the
     * adapter and used by clearPreviousAdForSegment.
     */
    private val adHelper = InlineAdsHelper()
    /**
     * Stays SPORT_UNKNOWN until onAttach copies the parent's leagueInt.
     */
    private var leagueId: Int = Constants.SPORT_UNKNOWN
    /**
     * Non-null only between onCreateView and onDestroyView. Code that touches the RecyclerView
     * goes through it with safe calls.
     */
    private var binding: FragmentBasketballPlaysBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.apply {
            leagueId = this.leagueInt
            // The listener properties are getters that build a new object on each access. The
            // adapter keeps the instances made here.
            adapter = BasketballPlaysAdapter(
                leagueId,
                getSegmentSelectionListener(), getTabSelectionListener(),
                onLaunchShotChartFiltersClickedListener,
                adHelper,
                fuboSelectionListener,
                liveVideoItemSelectionListener, liveVideoItemCloseListener,
                playerClickedListener
            )
            // The factory is keyed on leagueId, and the result is cast to BasketballViewModel. A
            // different GameDetailsViewModel subtype would make the cast throw ClassCastException.
            gameDetailsViewModel =
                ViewModelProvider(this, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueId))
                    .get(GameDetailsViewModel::class.java) as BasketballViewModel

            gameDetailsViewModel?.let { vm ->
                //only do this when we are the active tab though.
                vm.tabsSettledLiveData.observe(this@BasketballPlaysFragment) {
                    // omnitureData is set only once the gametracker tab is the stable active tab.
                    // trackState and all the other tracking calls read this value and do nothing
                    // while it is null.
                    if (vm.isStableActiveTab(context.getString(R.string.gametracker_tab))) {
                            vm.omnitureData =
                                OmnitureData.newInstance(
                                    "gametracker plays",
                                    Constants.leagueDescFromId(
                                        leagueId
                                    )
                                )
                    }
                }

                // This observer rebuilds only when the current segment is live, because only the
                // live list reads basketballLiveShotChartFiltersLiveData. The plays, meta and game
                // state values must all be present, or nothing is shown.
                vm.basketballLiveShotChartFiltersLiveData.observe(this@BasketballPlaysFragment) {
                    vm.gameMetaLiveData.value?.let { gameMetaModel ->
                        val selectedSegment = getDefaultSegment(gameMetaModel.gameStatus)
                        if (selectedSegment == BasketballPlaysList.LIVE_SEGMENT) {
                            vm.basketballPlaysLiveData.value?.let { playsPayload ->
                                vm.gameStateLiveData.value?.let { gameStateModel ->
                                    showSegment(selectedSegment, playsPayload, gameMetaModel, gameStateModel)
                                }
                            }
                        }
                    }
                }

                // This observer rebuilds only when the current segment is all plays, because only
                // buildAllSegmentList reads basketballPlaysShotChartFiltersLiveData.
                vm.basketballPlaysShotChartFiltersLiveData.observe(this@BasketballPlaysFragment) {
                    vm.gameMetaLiveData.value?.let { gameMetaModel ->
                        //only respond if selection is on all plays
                        val selectedSegment = getDefaultSegment(gameMetaModel.gameStatus)
                        if (selectedSegment == BasketballPlaysList.ALL_PLAYS_SEGMENT) {
                            vm.basketballPlaysLiveData.value?.let { playsPayload ->
                                vm.gameStateLiveData.value?.let { gameStateModel ->
                                    showSegment(selectedSegment, playsPayload, gameMetaModel, gameStateModel)
                                }
                            }
                        }
                    }
                }

                // The box-score value is not used directly here. showSegment reads
                // basketballBoxScoreLiveData.value itself for the live list, so only the live
                // segment is rebuilt.
                vm.basketballBoxScoreLiveData.observe(this@BasketballPlaysFragment) { boxScorePayload ->
                    vm.gameMetaLiveData.value?.let { gameMetaModel ->
                        val selectedSegment = getDefaultSegment(gameMetaModel.gameStatus)
                        //only respond if the selection is on the live tab
                        if (selectedSegment == BasketballPlaysList.LIVE_SEGMENT) {
                            vm.basketballPlaysLiveData.value?.let { playsPayload ->
                                vm.gameStateLiveData.value?.let { gameStateModel ->
                                    showSegment(selectedSegment, playsPayload, gameMetaModel, gameStateModel)
                                }
                            }
                        }
                    }
                }

                playsViewModel =
                    ViewModelProvider(this).get(BasketballPlaysViewModel::class.java)
                // Seeds the selection before any observer is registered. getDefaultSegment returns
                // any existing selection first, so a segment chosen earlier in the parent-scoped
                // view model is kept. With no earlier choice and gameStatus 1, LIVE_SEGMENT is
                // stored.
                vm.gameMetaLiveData.value?.let { gameMetaModel ->
                    val gameStatus: Int = gameMetaModel.gameStatus
                    playsViewModel?.playsSelectedSegmentLiveData?.value =
                        getDefaultSegment(gameStatus)
                }

                playsViewModel?.let { playsViewModel ->
                    playsViewModel.init(vm.eventId ?: "")

                    // When gameStatus equals 2, all plays start in chronological order. Any other
                    // status, or missing meta, starts them not chronological.
                    val isPregame = vm.gameMetaLiveData.value?.gameStatus == 2
                    playsViewModel.setDisplayAllPlaysChronological(isPregame)

                    // LiveData delivers its current value to each new observer once the lifecycle
                    // is started. Each of these observers can therefore call showSegment once on
                    // start, besides firing on later changes.
                    playsViewModel.displayAllPlaysChronologicalLiveData.observe(this@BasketballPlaysFragment) {
                        vm.gameMetaLiveData.value?.let { gameMetaModel ->
                            vm.basketballPlaysLiveData.value?.let { playsPayload ->
                                vm.gameStateLiveData.value?.let { gameStateModel ->
                                    val selectedSegment =
                                        getDefaultSegment(gameMetaModel.gameStatus)
                                    showSegment(
                                        selectedSegment,
                                        playsPayload,
                                        gameMetaModel,
                                        gameStateModel
                                    )
                                }
                            }
                        }
                    }

                    playsViewModel.liveVideoClosedTimestampLiveData.observe(this@BasketballPlaysFragment) { newTimestamp ->
                        newTimestamp?.let { timestamp: Long ->
                            if (timestamp != 0L) {
                                vm.gameMetaLiveData.value?.let { gameMetaModel ->
                                    vm.basketballPlaysLiveData.value?.let { playsPayload ->
                                        vm.gameStateLiveData.value?.let { gameStateModel ->
                                            val selectedSegment =
                                                getDefaultSegment(gameMetaModel.gameStatus)
                                            showSegment(
                                                selectedSegment,
                                                playsPayload,
                                                gameMetaModel,
                                                gameStateModel
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // This is the main data path. Each new plays payload rebuilds the current
                    // segment, but only when meta and game state have already arrived.
                    vm.basketballPlaysLiveData.observe(this@BasketballPlaysFragment) { playsPayload ->
                        vm.gameMetaLiveData.value?.let { gameMetaModel ->
                            vm.gameStateLiveData.value?.let { gameStateModel ->
                                val selectedSegment = getDefaultSegment(gameMetaModel.gameStatus)
                                showSegment(
                                    selectedSegment,
                                    playsPayload,
                                    gameMetaModel,
                                    gameStateModel
                                )
                            }
                        }
                    }

                    playsViewModel.playsSelectedSegmentLiveData.observe(this@BasketballPlaysFragment) { selectedSegment ->
                        vm.basketballPlaysLiveData.value?.let { playsPayload ->
                            vm.gameMetaLiveData.value?.let { gameMetaModel ->
                                vm.gameStateLiveData.value?.let { gameStateModel ->
                                    clearPreviousAdForSegment(selectedSegment)
                                    showSegment(
                                        selectedSegment,
                                        playsPayload,
                                        gameMetaModel,
                                        gameStateModel
                                    )
                                }
                            }
                        }
                    }

                    // The chosen on-the-court team only affects the live list. showSegment reads
                    // that choice from the LiveData, so the observed value itself is unused here.
                    playsViewModel.onTheCourtSelectedSegmentLiveData.observe(this@BasketballPlaysFragment) {
                        vm.basketballPlaysLiveData.value?.let { playsPayload ->
                            vm.gameMetaLiveData.value?.let { gameMetaModel ->
                                vm.gameStateLiveData.value?.let { gameStateModel ->
                                    val selectedSegment =
                                        getDefaultSegment(gameMetaModel.gameStatus)
                                    showSegment(
                                        selectedSegment,
                                        playsPayload,
                                        gameMetaModel,
                                        gameStateModel
                                    )
                                }
                            }
                        }
                    }

                    // A game state change rebuilds whatever segment is selected. The new state is
                    // passed on directly, not read back from the LiveData.
                    vm.gameStateLiveData.observe(this@BasketballPlaysFragment) { gameStateModel ->
                        vm.basketballPlaysLiveData.value?.let { playsPayload ->
                            vm.gameMetaLiveData.value?.let { gameMetaModel ->
                                val selectedSegment = getDefaultSegment(gameMetaModel.gameStatus)
                                showSegment(
                                    selectedSegment,
                                    playsPayload,
                                    gameMetaModel,
                                    gameStateModel
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so playsViewModel is already set here whenever the parent
        // matched. The saved values are applied only after the view model's own init step.
        if (savedInstanceState != null) {
            val wasChronological: Boolean = savedInstanceState.getBoolean(STATE_CHRONOLOGICAL_ALL_PLAYS)
            // The saved order is restored only if the LiveData already holds a value and that
            // value differs. A null current value leaves the order unchanged.
            playsViewModel?.displayAllPlaysChronologicalLiveData?.value?.let { isChronological ->
                if (wasChronological != isChronological) {
                    playsViewModel?.setDisplayAllPlaysChronological(wasChronological)
                }
            }
            // A missing key reads as false.
            playsViewModel?.persistLiveSegmentDisplay =
                savedInstanceState.getBoolean(STATE_PERSIST_LIVE_SEGMENT, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the FragmentManager adds the returned root itself.
        binding = FragmentBasketballPlaysBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, so a recreated view gets the existing adapter and its
        // current data list.
        setupRecyclerView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // False is saved when the view model or its value is missing. onCreate then restores
        // false.
        val displayAllPlaysChronologicalLiveDataValue: Boolean =
            playsViewModel?.displayAllPlaysChronologicalLiveData?.value ?: false
        outState.putBoolean(STATE_CHRONOLOGICAL_ALL_PLAYS, displayAllPlaysChronologicalLiveDataValue)
        outState.putBoolean(STATE_PERSIST_LIVE_SEGMENT, playsViewModel?.persistLiveSegmentDisplay ?: false)
        super.onSaveInstanceState(outState)
    }

    /**
     * Tracks only after omnitureData has been set by the tab-settled observer. Each tracked resume
     * also marks the shared view model as having tracked once.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let { omnitureData: OmnitureData ->
            gameDetailsViewModel?.setHasTrackedOnce()
            omnitureData.trackState(TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        // A view section is started on every resume, including during configuration changes.
        ViewGuidProvider.getInstance().startSection(this)
        // When the shared view model reports a configuration change, the resume is not tracked, so
        // rotation does not count as a new state view.
        if (gameDetailsViewModel?.inConfigurationChange == true) {
            // Skip trackState() during a configuration change
        } else {
            trackState()
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view. Clearing it here stops the old RecyclerView from keeping
        // a reference after the view is gone.
        binding?.basketballPlaysRecyclerView?.adapter = null
        binding = null;
        super.onDestroyView()
    }

    /**
     * Builds the data list for one segment from the current payloads, hands it to the adapter, and
     * schedules that segment's item decoration. Unknown segment names leave the data list
     * unchanged and only strip existing decorations.
     */
    private fun showSegment(
        selectedSegment: String,
        playsPayload: PlaysPayload,
        gameMetaModel: GameTrackerMetaModel,
        gameStateModel: GameStateModel
    ) {
        // Each branch assigns the adapter's list and then returns the decoration for that segment.
        // The decoration is applied after the chain.
        val listDecoration: RecyclerView.ItemDecoration? = if (selectedSegment == BasketballPlaysList.SCORING_SEGMENT) {
            adapter?.dataList = (
                BasketballPlaysList.buildScoringSegmentList(
                    getDefaultSegment(getGameStatus()),
                    getSegmentSelectionListener(),
                    playsPayload,
                    gameMetaModel,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    AdUtils.createInlineAdModel(
                        gameDetailsViewModel,
                        this,
                        "/scoring",
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false
                )
            )
            ScoringPlaysItemDecoration()
        } else if (selectedSegment == BasketballPlaysList.ALL_PLAYS_SEGMENT) {
            adapter?.dataList = (
                BasketballPlaysList.buildAllSegmentList(
                    getDefaultSegment(getGameStatus()),
                    getSegmentSelectionListener(),
                    playsPayload,
                    gameMetaModel,
                    gameDetailsViewModel?.basketballPlaysShotChartFiltersLiveData?.value ?: ShotChartFilters(-2, -2),
                    gameStateModel as GameTrackerBasketballGameStateModel,
                    playsViewModel?.displayAllPlaysChronologicalLiveData?.value ?: false,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    AdUtils.createInlineAdModel(
                        gameDetailsViewModel,
                        this,
                        "/plays",
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false
                )
            )
            AllPlaysItemDecoration()
        } else if (selectedSegment == BasketballPlaysList.LIVE_SEGMENT) {
            // Showing the live segment sets persistLiveSegmentDisplay to true before building. The
            // live list always receives true, and later scoring or all-plays builds also see true,
            // as does the saved state.
            playsViewModel?.let {
                it.persistLiveSegmentDisplay = true
            }
            adapter?.dataList = (
                BasketballPlaysList.buildLiveSegmentList(
                    getDefaultSegment(getGameStatus()),
                    getSegmentSelectionListener(),
                    playsViewModel?.onTheCourtSelectedSegmentLiveData?.value ?: getDefaultOnTheCourtSegment(),
                    getOnTheCourtSegmentSelectionListener(),
                    playsPayload,
                    gameDetailsViewModel?.basketballBoxScoreLiveData?.value,
                    gameMetaModel,
                    gameDetailsViewModel?.basketballLiveShotChartFiltersLiveData?.value ?: ShotChartFilters(),
                    gameStateModel as GameTrackerBasketballGameStateModel,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    AdUtils.createInlineAdModel(
                        gameDetailsViewModel,
                        this,
                        "/live",
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false
                )
            )
            LivePlaysListItemDecoration()
        } else {
            null
        }
        // When no view exists, the data list is still updated but no decoration is applied.
        binding?.basketballPlaysRecyclerView?.let { recyclerView ->
            // Replace any existing item decoration on the next frame
            recyclerView.post {
                while (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }
                if (listDecoration != null) {
                    recyclerView.addItemDecoration(listDecoration)
                }
            }
        }
    }

    /**
     * A stored selection always wins over gameStatus. For example, with ALL_PLAYS_SEGMENT
     * selected, status 1 still returns ALL_PLAYS_SEGMENT. Without a selection, status 1 gives
     * LIVE_SEGMENT and every other value gives SCORING_SEGMENT.
     */
    private fun getDefaultSegment(gameStatus: Int): String {
        playsViewModel?.playsSelectedSegmentLiveData?.value?.let {
            return it
        }
        return if (gameStatus == 1) {
            BasketballPlaysList.LIVE_SEGMENT
        } else {
            BasketballPlaysList.SCORING_SEGMENT
        }
    }

    /**
     * Returns -1 when the view model, meta or status is missing. getDefaultSegment maps -1 to the
     * scoring segment.
     */
    private fun getGameStatus(): Int {
        gameDetailsViewModel?.gameMetaLiveData?.value?.gameStatus?.let {
            return it
        }
        return -1
    }

    /**
     * Writing the title triggers the playsSelectedSegmentLiveData observer, which clears that
     * segment's ad and rebuilds the list. The selection is then tracked.
     */
    private fun getSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                playsViewModel?.playsSelectedSegmentLiveData?.value = title
                trackSelectedSegment(title)
            }
        }
    }

    private fun getTabSelectionListener(): OnTabSelectedListener {
        return object : OnTabSelectedListener {
            /**
             * Tab requests from list items are forwarded to the parent. They are dropped when the
             * parent is not a BaseGameDetailsFragment.
             */
            override fun onTabSelected(tabName: String) {
                (parentFragment as? BaseGameDetailsFragment)?.selectTab(tabName)
            }
        }
    }

    /**
     * Sends one tracking action per known segment, using the league description of the view
     * model's leagueId. Other titles, or a null omnitureData, track nothing.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.let {
            val leagueDesc = Constants.leagueDescFromId(it.leagueId)
            it.omnitureData?.let { omnitureData: OmnitureData ->
                when(selectedSegment) {
                    BasketballPlaysList.SCORING_SEGMENT -> omnitureData.trackAction_GameTrackerPlaysScoring(leagueDesc)
                    BasketballPlaysList.ALL_PLAYS_SEGMENT -> omnitureData.trackAction_GameTrackerPlaysAll(leagueDesc)
                    BasketballPlaysList.LIVE_SEGMENT -> omnitureData.trackAction_GameTrackerPlaysLive(leagueDesc)
                }
            }
        }
    }

    /**
     * Unrecognised segment names share the scoring position.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        return when (selectedSegment) {
            BasketballPlaysList.LIVE_SEGMENT -> AD_POSITION_LIVE_SEGMENT
            BasketballPlaysList.SCORING_SEGMENT -> AD_POSITION_SCORING_SEGMENT
            BasketballPlaysList.ALL_PLAYS_SEGMENT -> AD_POSITION_ALL_SEGMENT
            else -> AD_POSITION_SCORING_SEGMENT
        }
    }

    /**
     * The stored view is destroyed first and then replaced with null in adHelper, so no destroyed
     * view stays reachable under that position.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

    /**
     * Safe calls make this a no-op when the binding or adapter is null.
     */
    private fun setupRecyclerView() {
        binding?.basketballPlaysRecyclerView?.adapter = adapter
    }

    private val onLaunchShotChartFiltersClickedListener: OnLaunchShotChartFiltersClickedListener
        get() = object : OnLaunchShotChartFiltersClickedListener {
            override fun onLaunchShotChartFiltersClicked() {
                activity?.let { activity: FragmentActivity ->
                    val currentTab: String? = playsViewModel?.playsSelectedSegmentLiveData?.value
                    // lateinit lets both matching branches assign the filters. The else branch
                    // returns before the value is read.
                    lateinit var currentFilters: ShotChartFilters
                    val shotChartFiltersActivityResultRequestCode: Int
                    when (currentTab) {
                        BasketballPlaysList.LIVE_SEGMENT -> {
                            currentFilters = gameDetailsViewModel?.basketballLiveShotChartFiltersLiveData?.value ?: ShotChartFilters()
                            shotChartFiltersActivityResultRequestCode = REQUEST_CODE_LIVE_SHOTCHARTFILTERS
                        }
                        BasketballPlaysList.ALL_PLAYS_SEGMENT -> {
                            currentFilters = gameDetailsViewModel?.basketballPlaysShotChartFiltersLiveData?.value ?: ShotChartFilters()
                            shotChartFiltersActivityResultRequestCode = REQUEST_CODE_PLAYS_SHOTCHARTFILTERS
                        }
                        else -> {
                            // Launching from any other segment throws when diagnostics are
                            // enabled. Otherwise it returns silently.
                            if (Diagnostics.getInstance().isEnabled()) {
                                throw IllegalStateException("Trying to launch shot filters from the wrong tab!")
                            }
                            return
                        }
                    }
                    // The period falls back to 1 when the game state is missing or not the
                    // basketball tracker model.
                    val currentPeriod: Int = (gameDetailsViewModel?.gameStateLiveData?.value as? GameTrackerBasketballGameStateModel)?.periodOrQuarter ?: 1
                    val subTabPath = playsViewModel?.getSubtabPath(BasketballPlaysList.ALL_PLAYS_SEGMENT)
                    val leagueDesc: String = Constants.leagueDescFromId(leagueId)
                    // The filter action is tracked before the launch check, so it is recorded even
                    // when safeLet skips the launch.
                    gameDetailsViewModel?.omnitureData?.trackAction_GameTrackersFilterShots(leagueDesc, subTabPath, null)
                    // The filter screen opens only when game meta and both teams' shot-chart
                    // player lists are non-null. Its result comes back through onActivityResult
                    // under the request code chosen above.
                    SafeLet.safeLet(gameDetailsViewModel?.gameMetaLiveData?.value,
                        gameDetailsViewModel?.basketballBoxScoreLiveData?.value?.awayTeamBoxScore?.allShotChartPlayers,
                        gameDetailsViewModel?.basketballBoxScoreLiveData?.value?.homeTeamBoxScore?.allShotChartPlayers) { gameMetaModel, awayPlayerList, homePlayerList ->
                            ShotChartFiltersActivity.launchActivityForResult(
                                activity,
                                this@BasketballPlaysFragment,
                                gameMetaModel,
                                homePlayerList,
                                awayPlayerList,
                                currentFilters,
                                currentPeriod,
                                leagueId,
                                gameDetailsViewModel?.omnitureData,
                                subTabPath,
                                shotChartFiltersActivityResultRequestCode)
                        }
                }
            }
        }

    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener
        get() = object : LiveVideoItemSelectionListener {
            // Does nothing without a context. A missing omnitureData throws when diagnostics are
            // enabled; otherwise the click is ignored.
            override fun onVideoClicked(videoItem: EventData) {
                context?.let { context ->
                    val omnitureData = gameDetailsViewModel?.omnitureData
                    if (omnitureData == null) {
                        if (Diagnostics.getInstance().isEnabled()) {
                            throw IllegalStateException("No omniture data")
                        }
                    } else if (videoItem.isVideo) {
                        // A failed live-video launch is only logged; the user is not told.
                        if (!VideoPlayerLaunchHelper.playLiveVideoInterface(context, videoItem.video!!, omnitureData, null, true)) {
                            Diagnostics.e(TAG, "Unable to play video item ${videoItem.title}")
                        }
                    } else {
                        // Items that are not video open their deeplink URL. Items without one are
                        // ignored.
                        videoItem.deeplink?.url?.let { url: String ->
                            EventsManager.launchDeeplink(context, url);
                        }
                    }
                }
            }
        }

    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
        get() = object : LiveVideoItemCloseListener {
            override fun onCloseLiveVideo() {
                // Nothing happens when the event id is null.
                gameDetailsViewModel?.eventId?.let { eventId: String ->
                    playsViewModel?.liveVideoCloseClicked(eventId);
                }
            }
        }

    private val playerClickedListener: OnPlayerClickedListener
        get() = object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // Needs both a context and the view model's leagueId. The numeric player id is
                // passed on as a string.
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { context: Context, leagueId: Int ->
                    PlayerProfileHelper.launchPlayerProfilePage(
                            context,
                            playerId.toString(),
                            playerName,
                            Constants.leagueDescFromId(leagueId))
                }
            }
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for both filter request codes are handled here and not passed to super. Every
        // other request code is forwarded.
        if (requestCode == REQUEST_CODE_LIVE_SHOTCHARTFILTERS || requestCode == REQUEST_CODE_PLAYS_SHOTCHARTFILTERS) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled result, or one without the extra, leaves the filters unchanged. A
                // stored value makes the matching LiveData observer rebuild the live or all-plays
                // list.
                data?.getParcelableExtra<ShotChartFilters>("shotChartFiltersActivityResultUpdatedFilter")?.let { updatedShotChartFilters: ShotChartFilters ->
                    val gameDetailsViewModel = this.gameDetailsViewModel
                    if (requestCode == REQUEST_CODE_LIVE_SHOTCHARTFILTERS) {
                        gameDetailsViewModel?.setBasketballLiveShotChartFilters(updatedShotChartFilters)
                    } else {
                        gameDetailsViewModel?.setBasketballPlaysShotChartFilters(updatedShotChartFilters)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each access builds a new listener. The adapter keeps the one made in onAttach.
     */
    private val fuboSelectionListener: FuboItemListener
        get() {
            return object : FuboItemListener {
            override fun fuboStreamSelected(url: String) {
                openFuboUrl(url)
            }

            /**
             * While resumed, the impression is tracked once per shared view model through
             * hasTrackedFuboBannerView. The recently-viewed mark for the league is set on every
             * call.
             */
            override fun fuboItemViewed() {
                if (isResumed) {
                    gameDetailsViewModel?.let { vm ->
                        if (!vm.hasTrackedFuboBannerView) {
                            vm.hasTrackedFuboBannerView = true
                            vm.omnitureData?.trackActionFuboPlacementGametrackerPlaysImpression(vm.leagueId)
                        }
                        FuboUtils.setFuboBannerRecentlyViewedForLeaguePlaysTab(Constants.leagueDescFromId(vm.leagueId))
                    }
                } else {
                    // Contained in RedZone: defer tracking the view until resumed.
                    gameDetailsViewModel?.let { vm ->
                        if (vm.isRedzoneContained) {
                            // When the view is not resumed and isRedzoneContained is set, a
                            // one-shot observer replays this call on the next resume. If the flag
                            // is not set, the view is neither tracked nor marked.
                            viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                                fun trackNow() {
                                    // By now the lifecycle is resumed, so the replayed call takes
                                    // the tracking branch. The observer then removes itself so it
                                    // fires once.
                                    fuboItemViewed()
                                    viewLifecycleOwner.lifecycle.removeObserver(this)
                                }

                                // Checks that the view is non-null before removing the observer,
                                // because viewLifecycleOwner throws IllegalStateException when no
                                // view exists.
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                fun cleanup() {
                                    // Can be called without invoking trackNow()
                                    if (view != null) {
                                        viewLifecycleOwner.lifecycle.removeObserver(this)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. Does nothing without a context.
     */
    internal fun openFuboUrl(url: String) {
        context?.let { context: Context ->
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                // The click is tracked only after startActivity returns. It needs both the view
                // model and its event id.
                SafeLet.safeLet(gameDetailsViewModel, gameDetailsViewModel?.eventId) { vm, eventId ->
                    vm.omnitureData?.trackActionFuboPlacementGametrackerPlaysClick(vm.leagueId, eventId)
                }
            } catch (e: ActivityNotFoundException) {
                // When no app can handle the URL, the failure is logged, a toast is shown, and no
                // click is tracked.
                Diagnostics.w(TAG, "Unable to handle url $url")
                Toast.makeText(context, context.getString(R.string.unable_to_open_url), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns the display name of the team to show first in the on-the-court selector. For
     * example, with both teams favorited the away team wins; with only the home team favorited the
     * home team wins.
     */
    private fun getDefaultOnTheCourtSegment(): String {
        //check favorites on awayTeam then on homeTeam
        val vm = gameDetailsViewModel
        val awayTeamId: Int? = vm?.gameMetaLiveData?.value?.awayTeam?.id
        val homeTeamId: Int? = vm?.gameMetaLiveData?.value?.homeTeam?.id
        if (awayTeamId != null && FavoritesManager.getInstance().isTeamFavorite("$awayTeamId")) {
            return SegmentUtils.getAwayTeamNameForDisplay(vm?.gameMetaLiveData?.value)
        }
        if (homeTeamId != null && FavoritesManager.getInstance().isTeamFavorite("$homeTeamId")) {
            return SegmentUtils.getHomeTeamNameForDisplay(vm?.gameMetaLiveData?.value)
        }
        //if neither is a favorite, default to the away team
        return SegmentUtils.getAwayTeamNameForDisplay(vm?.gameMetaLiveData?.value)
    }

    /**
     * Writing the title triggers the onTheCourtSelectedSegmentLiveData observer. That observer
     * rebuilds the current segment, and the live list then shows the chosen team.
     */
    private fun getOnTheCourtSegmentSelectionListener(): OnSegmentSelectedListener {
        return object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                playsViewModel?.onTheCourtSelectedSegmentLiveData?.value = title
            }
        }
    }
}
