/*
 * Shows a hockey game's plays tab as one RecyclerView that switches between live, scoring and
 * all-plays segments, each with its own list builder, item decoration and inline ad slot. In
 * onAttach the fragment takes a game view model and a plays view model scoped to the parent
 * BaseGameDetailsFragment, so both outlive this fragment's view, and wires observers that each
 * call showSegment once plays, game meta and game state are all present. Segment choice, shot
 * chart filters and live-video closing go through the view models and return as LiveData emissions
 * that rebuild the adapter's list. Shot chart filters are edited in a separate activity whose
 * result comes back by request code, and the display order and persisted-live flag survive
 * recreation through the saved instance state.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.shotchartfilter.ui.ShotChartFiltersActivity
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.OnLaunchShotChartFiltersClickedListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.hockey.plays.ui.adapters.HockeyPlaysAdapter
import com.cydevia.eventdetails.v2.hockey.plays.ui.decorations.HockeyAllPlaysItemDecoration
import com.cydevia.eventdetails.v2.hockey.plays.ui.decorations.HockeyLiveItemDecoration
import com.cydevia.eventdetails.v2.hockey.plays.ui.decorations.HockeyScoringItemDecoration
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPlaysDataList
import com.cydevia.eventdetails.v2.hockey.plays.viewmodel.HockeyPlaysPayload
import com.cydevia.eventdetails.v2.hockey.plays.viewmodel.HockeyPlaysViewModel
import com.cydevia.eventdetails.v2.hockey.ui.model.GameTrackerHockeyGameStateModel
import com.cydevia.eventdetails.v2.hockey.viewmodel.HockeyViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHockeyPlaysBinding

/**
 * Everything here depends on the parent being a BaseGameDetailsFragment; under any other parent no
 * adapter or view models are created and every null-safe call below does nothing.
 */
class HockeyPlaysFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; code that may run outside that window, such
     * as the posted decoration swap, reaches the view through this nullable field.
     */
    private var binding: FragmentHockeyPlaysBinding? = null
    /**
     * Same instance the parent fragment holds, because it comes from a ViewModelProvider scoped to
     * the parent.
     */
    internal var gameDetailsViewModel: HockeyViewModel? = null
    /**
     * Also scoped to the parent, so the selected segment and display order outlive this fragment's
     * view.
     */
    private var playsViewModel: HockeyPlaysViewModel? = null
    /**
     * Built once in onAttach and reattached to each new RecyclerView in setupRecyclerView.
     */
    private var adapter: HockeyPlaysAdapter? = null

    /**
     * Shared with the adapter; it stores ad views keyed by the per-segment ad positions, which
     * clearPreviousAdForSegment uses to destroy a stale ad.
     */
    private val adHelper = InlineAdsHelper()

    /**
     * Creates the adapter and view models and registers all observers with this fragment as
     * lifecycle owner, so they are removed when the fragment is destroyed. Running this before
     * onCreate is what lets onCreate restore state into playsViewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set up the viewModel variables and observers and adapter
        (parentFragment as? BaseGameDetailsFragment)?.let { baseGameDetailsFragment ->
            val leagueId = baseGameDetailsFragment.leagueInt

            // Set up the adapter
            adapter = HockeyPlaysAdapter(
                leagueId,
                getOnLaunchShotChartFiltersClickedListener(),
                adHelper,
                getSegmentSelectionListener(),
                getFuboSelectionListener(),
                getLiveVideoItemSelectionListener(),
                getLiveVideoItemCloseListener())

            // Set up the gameDetailsViewModel, observers, and omnitureData
            val gameDetailsFactory = GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueId)
            // Same GameDetailsViewModelFactory object will return the same viewModel if it has been created in the context of the parent fragment
            val gameDetailsViewModel = ViewModelProvider(baseGameDetailsFragment, gameDetailsFactory).get(GameDetailsViewModel::class.java) as HockeyViewModel
            // Kept in the field so listeners and lifecycle callbacks can reach the same view model
            // later.
            this.gameDetailsViewModel = gameDetailsViewModel
            gameDetailsViewModel.tabsSettledLiveData.observe(this) {
                // If this is the active tab set up the omniture data!
                if (gameDetailsViewModel.isStableActiveTab(context.getString(R.string.gametracker_tab))) {
                    // Tracking data is only replaced when the game tracker tab is the stable
                    // active tab; trackState and the listeners do nothing while it is null.
                    gameDetailsViewModel.omnitureData = OmnitureData.newInstance("gametracker plays", Constants.leagueDescFromId(leagueId))
                }
            }

            // A new live filter set only redraws when the current segment is LIVE, so changing
            // live filters never rebuilds the scoring or all-plays list.
            gameDetailsViewModel.hockeyLiveShotChartFiltersLiveData.observe(this) {
                gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                    val gameStatus = gameMetaModel.gameStatus
                    // Resolves to the selected segment if there is one, otherwise to the
                    // status-based default.
                    val selectedSegment = getDefaultSegment(gameStatus)
                    if (selectedSegment == HockeyPlaysDataList.LIVE_SEGMENT) gameDetailsViewModel.playsLiveData.value?.let { playsPayload ->
                        gameDetailsViewModel.gameStateLiveData.value?.let { gameState ->
                            showSegment(selectedSegment, playsPayload, gameMetaModel, gameState)
                        }
                    }
                }
            }
            // Mirror of the live filter observer for the all-plays filters: it redraws only when
            // ALL_PLAYS is the current segment.
            gameDetailsViewModel.hockeyPlaysShotChartFiltersLiveData.observe(this) {
                gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                    val gameStatus = gameMetaModel.gameStatus
                    val selectedSegment = getDefaultSegment(gameStatus)
                    // Plays and game state must both be present; if either is null the change
                    // waits for a later emission to be shown.
                    if (selectedSegment == HockeyPlaysDataList.ALL_PLAYS_SEGMENT) gameDetailsViewModel.playsLiveData.value?.let { playsPayload ->
                        gameDetailsViewModel.gameStateLiveData.value?.let { gameState ->
                            showSegment(selectedSegment, playsPayload, gameMetaModel, gameState)
                        }
                    }
                }
            }
            // Get default tab selection
            // This selects Live or Scoring
            playsViewModel = ViewModelProvider(baseGameDetailsFragment).get(HockeyPlaysViewModel::class.java)
            // Seeds the selection. If the parent-scoped view model already holds a segment,
            // getDefaultSegment returns it and the same value is set again, so a user's earlier
            // choice is kept.
            gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                val gameStatus = gameMetaModel.gameStatus
                playsViewModel?.setSelectedSegment(getDefaultSegment(gameStatus))
            }

            playsViewModel?.let {
                // Initialize VM and set the chronological display
                it.init(gameDetailsViewModel.eventId ?: "")
                // All plays are shown in chronological order only when the game status is 2; any
                // other status, or no meta yet, gives false.
                it.setDisplayAllPlaysChronological(gameDetailsViewModel.gameMetaLiveData.value?.gameStatus == 2)

                // Observe display order change (chronological vs. reverse chronological)
                it.displayAllPlaysChronologicalLiveData.observe(this) {displayAllPlaysChronological ->
                    gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                        gameDetailsViewModel.playsLiveData.value?.let { playsPayload ->
                            gameDetailsViewModel.gameStateLiveData.value?.let { gameState ->
                                val gameStatus = gameMetaModel.gameStatus
                                // Order changes only affect the all-plays list, but the current
                                // segment is redrawn whichever it is.
                                showSegment(getDefaultSegment(gameStatus), playsPayload, gameMetaModel, gameState)
                            }
                        }
                    }
                }

                // Observe liveVideo closed
                it.liveVideoClosedTimestampLiveData.observe(this) { liveVideoClosedTimestamp ->
                    if (liveVideoClosedTimestamp == null || liveVideoClosedTimestamp == 0L) {
                        // A null or zero timestamp means no close event, so nothing is redrawn.
                        return@observe
                    }

                    // Call showSegment with the call to shouldSuppressLiveVideo
                    // to check if we can allow live video display again
                    gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                        gameDetailsViewModel.playsLiveData.value?.let { playsPayload ->
                            gameDetailsViewModel.gameStateLiveData.value?.let { gameState ->
                                val gameStatus = gameMetaModel.gameStatus
                                // Redrawing makes the builder call shouldSuppressLiveVideo again,
                                // so the suppression decision follows the latest close time.
                                showSegment(getDefaultSegment(gameStatus), playsPayload, gameMetaModel, gameState)
                            }
                        }
                    }
                }

                // Observer for the plays payload
                // This observer will show plays data on the appropriate tab
                gameDetailsViewModel.playsLiveData.observe(this) { playsPayload ->
                    gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                        gameDetailsViewModel.gameStateLiveData.value?.let { gameState ->
                            val gameStatus = gameMetaModel.gameStatus
                            // The main data path: each new plays payload redraws the current
                            // segment, provided meta and game state already exist.
                            showSegment(getDefaultSegment(gameStatus), playsPayload, gameMetaModel, gameState)
                        }
                    }
                }

                // Observer for when selectedTab changes
                it.selectedSegmentLiveData.observe(this) {selectedSegment ->
                    gameDetailsViewModel.playsLiveData.value?.let{ playsPayload ->
                        gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                            gameDetailsViewModel.gameStateLiveData.value?.let { gameState ->
                                // Clear any previous ads if they exist
                                // Make sure they don't get tracked
                                clearPreviousAdForSegment(selectedSegment)

                                // Show the selected segment
                                showSegment(selectedSegment, playsPayload, gameMetaModel, gameState)
                            }
                        }
                    }
                }

                // Observer for gameState changes
                gameDetailsViewModel.gameStateLiveData.observe(this) { gameState ->
                    gameDetailsViewModel.playsLiveData.value?.let{ playsPayload ->
                        gameDetailsViewModel.gameMetaLiveData.value?.let { gameMetaModel ->
                            showSegment(getDefaultSegment(gameMetaModel.gameStatus), playsPayload, gameMetaModel, gameState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after onAttach, so playsViewModel is already set here and the saved flags can be
     * written into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            // Defaults to false when the key is missing.
            val displayAllPlaysChronological = it.getBoolean(STATE_CHRONOLOGICAL_ALL_PLAYS)
            // If the state for displayAllPlaysChronological is not equal to the value we have in the viewModel
            // then we need to flip it to match
            playsViewModel?.displayAllPlaysChronologicalLiveData?.let { liveData ->
                liveData.value?.let { valueInVM ->
                    if (displayAllPlaysChronological != valueInVM) {
                        // flip the value
                        playsViewModel?.setDisplayAllPlaysChronological(displayAllPlaysChronological)
                    }
                }
            }

            // Restore whether the live segment display is persisted
            playsViewModel?.persistLiveSegmentDisplay = it.getBoolean(STATE_PERSIST_LIVE_SEGMENT, false)
        }
    }

    /**
     * Inflates without attaching; the view is returned to the framework, which attaches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bindings = FragmentHockeyPlaysBinding.inflate(inflater, container, false)
        binding = bindings
        return bindings.root
    }

    /**
     * Attaching the adapter here covers every view recreation, since the adapter itself outlives
     * the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    /**
     * Starts the view section each time the tab resumes; page tracking is skipped during a
     * configuration change so rotating does not report the page twice.
     */
    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // A null view model also passes this check, but trackState then finds no tracking data and
        // does nothing.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    /**
     * The adapter outlives the view, so it is detached from the old RecyclerView before the
     * binding is dropped.
     */
    override fun onDestroyView() {
        binding?.hockeyPlaysRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Stores false for either flag when playsViewModel or its value is missing, matching the
     * defaults read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val bool = playsViewModel?.displayAllPlaysChronologicalLiveData?.value ?: false
        outState.putBoolean(STATE_CHRONOLOGICAL_ALL_PLAYS, bool)

        // Save whether the live segment display is persisted
        outState.putBoolean(STATE_PERSIST_LIVE_SEGMENT, playsViewModel?.persistLiveSegmentDisplay ?: false)
        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing until tracking data exists; marks the view model as tracked before sending the
     * page state under this fragment's tag.
     */
    private fun trackState() {
        val omnitureData = gameDetailsViewModel?.omnitureData
        omnitureData?.let {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }

    /**
     * A null adapter (non-matching parent) leaves the RecyclerView empty.
     */
    private fun setupRecyclerView() {
        binding?.hockeyPlaysRecyclerView?.let {
            it.adapter = adapter
        }
    }

    /**
     * Rebuilds the adapter list for one segment and swaps in its decoration. Every builder gets
     * the current default segment, the segment listener, the banner, persisted-live and
     * suppress-video flags, and an inline ad model with a segment path and ad position. ALL_PLAYS
     * and LIVE cast gameState to GameTrackerHockeyGameStateModel, so they require that type. An
     * unknown segment leaves the list unchanged but still removes all decorations.
     */
    private fun showSegment(selectedSegment: String, playsPayload: HockeyPlaysPayload, gameMetaModel: GameTrackerMetaModel, gameState: GameStateModel) {
        val decorator: RecyclerView.ItemDecoration?
        if (selectedSegment == HockeyPlaysDataList.SCORING_SEGMENT) {
            // Scoring needs no game state or shot chart filters, only the payload and meta.
            adapter?.dataList = (
                HockeyPlaysDataList.buildScoringSegmentList(getDefaultSegment(getGameStatus()), getSegmentSelectionListener(), playsPayload, gameMetaModel,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false,
                    AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/scoring", getAdPositionForSegmentName(selectedSegment))
                )
            )
            // Each segment has its own decoration type, so the one from the previous segment must
            // be replaced, never stacked.
            decorator = HockeyScoringItemDecoration()
        } else if (selectedSegment == HockeyPlaysDataList.ALL_PLAYS_SEGMENT) {
            // Uses the current order flag from the view model; a missing value draws reverse
            // chronological, and missing filters fall back to a default ShotChartFilters.
            adapter?.dataList = (
                HockeyPlaysDataList.buildAllSegmentList(
                    getDefaultSegment(getGameStatus()),
                    getSegmentSelectionListener(),
                    playsPayload, gameMetaModel, gameState as GameTrackerHockeyGameStateModel,
                    playsViewModel?.displayAllPlaysChronologicalLiveData?.value ?: false,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false,
                    AdUtils.createInlineAdModel(
                        gameDetailsViewModel,
                        this,
                        "/plays",
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    gameDetailsViewModel?.hockeyPlaysShotChartFiltersLiveData?.value ?: ShotChartFilters()
                )
            )
            // Chosen here but only applied in the posted block below.
            decorator = HockeyAllPlaysItemDecoration()
        } else if (selectedSegment == HockeyPlaysDataList.LIVE_SEGMENT) {
            // We want to set the persistLiveSegmentDisplay to true
            playsViewModel?.persistLiveSegmentDisplay = true

            // Same inputs as all plays except the display order, and it reads the live filter set,
            // not the all-plays one.
            adapter?.dataList = HockeyPlaysDataList.buildLiveSegmentList(
                getDefaultSegment(getGameStatus()),
                getSegmentSelectionListener(),
                playsPayload, gameMetaModel, gameState as GameTrackerHockeyGameStateModel,
                gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false, // show fuboBanner
                playsViewModel?.persistLiveSegmentDisplay ?: false, // persist the last selection if it was live
                playsViewModel?.shouldSuppressLiveVideo() ?: false, // suppress video
                AdUtils.createInlineAdModel(
                    gameDetailsViewModel,
                    this,
                    "/live",
                    getAdPositionForSegmentName(selectedSegment)
                ),
                gameDetailsViewModel?.hockeyLiveShotChartFiltersLiveData?.value ?: ShotChartFilters()
            )
            // Chosen here, applied later in the posted swap.
            decorator = HockeyLiveItemDecoration()
        } else {
            decorator = null
        }

        // Swap the item decoration for the shown segment
        binding?.hockeyPlaysRecyclerView?.let { recyclerView ->
            recyclerView.post {
                // Always removing index 0 until none remain clears every decoration whatever the
                // count, leaving exactly the new one.
                while (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }

                decorator?.let {
                    recyclerView.addItemDecoration(it)
                }
            }
        }
    }

    /**
     * Opens the shot chart filter screen for the current segment, passing that segment's filters
     * and request code so onActivityResult can store the result in the matching LiveData.
     */
    private fun getOnLaunchShotChartFiltersClickedListener(): OnLaunchShotChartFiltersClickedListener {
        return object: OnLaunchShotChartFiltersClickedListener {
            override fun onLaunchShotChartFiltersClicked() {
                activity?.let { fragmentActivity ->
                    val boxScorePayload: BoxScorePayload? = gameDetailsViewModel?.boxScoreLiveData?.value
                    val gameState: GameTrackerHockeyGameStateModel? = gameDetailsViewModel?.gameStateLiveData?.value as? GameTrackerHockeyGameStateModel
                    // Falls back to period 1 when there is no game state or it is not the hockey
                    // state type.
                    val period: Int = gameState?.period?: 1

                    // The leagueId is required; the run branch below only runs when it is null,
                    // because the let body always leaves the method through its return.
                    gameDetailsViewModel?.gameMetaLiveData?.value?.leagueId?.let { leagueId ->
                        val currentFilters: ShotChartFilters?
                        val requestCode: Int
                        // Only the LIVE and ALL_PLAYS segments have filters; each maps to its own
                        // LiveData and request code.
                        if (playsViewModel?.selectedSegmentLiveData?.value == HockeyPlaysDataList.LIVE_SEGMENT) {
                            currentFilters = gameDetailsViewModel?.hockeyLiveShotChartFiltersLiveData?.value?: ShotChartFilters()
                            requestCode = REQUEST_CODE_HOCKEY_LIVE_SHOTCHARTFILTERS
                        } else if (playsViewModel?.selectedSegmentLiveData?.value == HockeyPlaysDataList.ALL_PLAYS_SEGMENT) {
                            currentFilters = gameDetailsViewModel?.hockeyPlaysShotChartFiltersLiveData?.value?: ShotChartFilters()
                            requestCode = REQUEST_CODE_HOCKEY_ALL_PLAYS_SHOTCHARTFILTERS
                        } else {
                            // Any other segment is treated as a state error: it throws when
                            // diagnostics are on and silently returns otherwise.
                            if (Diagnostics.getInstance().isEnabled) {
                                throw IllegalStateException("Trying to launch shot filters from the wrong tab!")
                            } else {
                                // Just return right now
                                return
                            }
                        }

                        val omnitureData = gameDetailsViewModel?.omnitureData
                        val leagueDesc = Constants.leagueDescFromId(leagueId)
                        // The tracked sub-tab path is always the all-plays one, even when launched
                        // from the live segment.
                        val subTab = playsViewModel?.getSubtabPath(HockeyPlaysDataList.ALL_PLAYS_SEGMENT)
                        // The filter action is tracked before the launch, so it is sent even when
                        // missing player lists stop the launch below.
                        omnitureData?.trackAction_GameTrackersFilterShots(leagueDesc, subTab, null)

                        // Launches only when game meta and both teams' shot chart player lists
                        // exist; with any of them null, nothing opens.
                        SafeLet.safeLet(gameDetailsViewModel?.gameMetaLiveData?.value, boxScorePayload?.awayTeamBoxScore?.allShotChartPlayers, boxScorePayload?.homeTeamBoxScore?.allShotChartPlayers) {
                            gameMeta, awayTeamAllPlayers, homeTeamAllPlayers ->
                            ShotChartFiltersActivity.launchActivityForResult(
                                fragmentActivity,
                                this@HockeyPlaysFragment,
                                gameMeta,
                                homeTeamAllPlayers,
                                awayTeamAllPlayers,
                                currentFilters,
                                period,
                                leagueId,
                                omnitureData,
                                subTab,
                                requestCode,
                                gameDetailsViewModel?.gameMetaLiveData?.value?.isPostSeason ?: false)
                        }
                        // Leaves the listener here so the null-league branch is never reached once
                        // a league id was found.
                        return
                    }?: run {
                        // Reached only when leagueId is null; it throws under diagnostics and is
                        // otherwise ignored.
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("LeagueId is null when trying to create ShotChartFiltersClick action")
                        }
                    }
                }
            }
        }
    }

    // Returns the selected segment, or LIVE for in-progress games and SCORING otherwise
    private fun getDefaultSegment(gameStatus: Int) : String {
        // A choice already stored always wins over the status. With nothing stored, status 1 gives
        // LIVE, and any other value, including the -1 from getGameStatus, gives SCORING.
        return playsViewModel?.selectedSegmentLiveData?.value ?: if (gameStatus == 1) HockeyPlaysDataList.LIVE_SEGMENT else HockeyPlaysDataList.SCORING_SEGMENT
    }

    /**
     * -1 stands in for missing meta, which getDefaultSegment treats like any non-live status.
     */
    private fun getGameStatus(): Int {
        return gameDetailsViewModel?.gameMetaLiveData?.value?.gameStatus ?: -1
    }

    /**
     * Each segment gets its own ad slot key so ads for different segments are stored apart in
     * adHelper. Example: LIVE gives 100, ALL_PLAYS 300, and an unknown name shares SCORING's 200.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String): Int {
        return if (selectedSegment == HockeyPlaysDataList.LIVE_SEGMENT) {
            AD_POSITION_LIVE_SEGMENT
        } else if (selectedSegment == HockeyPlaysDataList.SCORING_SEGMENT) {
            AD_POSITION_SCORING_SEGMENT
        } else if (selectedSegment == HockeyPlaysDataList.ALL_PLAYS_SEGMENT) {
            AD_POSITION_ALL_SEGMENT
        } else {
            AD_POSITION_SCORING_SEGMENT
        }
    }

    /**
     * Destroys the stored ad view for the target segment's position, then clears that slot so the
     * helper no longer hands it out.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        // We're selecting a new tab, clear out the currently stored ad so no tracks will be done on it
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

    /**
     * Sends one tracking action per segment tap; it needs the view model and tracking data, and an
     * unknown segment sends nothing.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.let { gameDetailsViewModel ->
            val leagueDesc = Constants.leagueDescFromId(gameDetailsViewModel.leagueId)
            gameDetailsViewModel.omnitureData?.let {

                if (selectedSegment == HockeyPlaysDataList.SCORING_SEGMENT) {
                    it.trackAction_GameTrackerPlaysScoring(leagueDesc)
                } else if (selectedSegment == HockeyPlaysDataList.ALL_PLAYS_SEGMENT) {
                    it.trackAction_GameTrackerPlaysAll(leagueDesc)
                } else if (selectedSegment == HockeyPlaysDataList.LIVE_SEGMENT) {
                    it.trackAction_GameTrackerPlaysLive(leagueDesc)
                }
            }
        }
    }

    /**
     * Listener for when a shotChartFilter change is selected
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the two shot chart codes are handled here; any other code goes to the superclass.
        if (requestCode in arrayOf(REQUEST_CODE_HOCKEY_LIVE_SHOTCHARTFILTERS, REQUEST_CODE_HOCKEY_ALL_PLAYS_SHOTCHARTFILTERS)) {
            // A cancelled result, or one without the filter extra, leaves the current filters
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<ShotChartFilters?>("shotChartFiltersActivityResultUpdatedFilter")?.let {
                    // Writing the filters into the view model triggers the matching filter
                    // observer from onAttach, which redraws the segment if it is still current.
                    if (requestCode == REQUEST_CODE_HOCKEY_LIVE_SHOTCHARTFILTERS) {
                        gameDetailsViewModel?.setHockeyLiveShotChartFilters(it)
                    } else {
                        gameDetailsViewModel?.setHockeyPlaysShotChartFilters(it)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A tap does not draw directly: it updates the selected segment, whose observer clears that
     * segment's ad and redraws, and then the choice is tracked.
     */
    private fun getSegmentSelectionListener() : OnSegmentSelectedListener {
        return object: OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                playsViewModel?.setSelectedSegment(title)
                trackSelectedSegment(title)
            }
        }
    }

    /**
     * Handles taps on the live video row: with no tracking data it only throws under diagnostics;
     * video items open the player with casting allowed, and other items open their deeplink if
     * they have a URL.
     */
    private fun getLiveVideoItemSelectionListener() : LiveVideoItemSelectionListener {
        return object: LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                context?.let { ctx ->
                    val omnitureData = gameDetailsViewModel?.omnitureData
                    if (omnitureData == null) {
                        if (Diagnostics.getInstance().isEnabled) { throw IllegalStateException("No omniture data") }
                    } else if (eventData.isVideo) {
                        // isVideo is taken to mean the video is present, so it is asserted
                        // non-null; a false return from the launch helper is only logged.
                        if(!VideoPlayerLaunchHelper.playLiveVideoInterface(ctx, eventData.video!!, omnitureData, shouldAttemptCasting = true)) {
                            Diagnostics.e(TAG, "Unable to play video item ${eventData.title}")
                        }
                    } else {
                        eventData.deeplink?.url?.let {
                            EventsManager.launchDeeplink(ctx, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Closing needs an event id; without one the tap is ignored.
     */
    private fun getLiveVideoItemCloseListener(): LiveVideoItemCloseListener {
        return object: LiveVideoItemCloseListener {
            override fun onCloseLiveVideo() {
                gameDetailsViewModel?.let { vm ->
                    vm.eventId?.let { eventId ->
                        playsViewModel?.liveVideoCloseClicked(eventId)
                    }
                }
            }
        }
    }

    /**
     * Handles the banner: a tap opens its URL, and a view is tracked only while the fragment is
     * resumed.
     */
    private fun getFuboSelectionListener(): FuboItemListener {
        return object: FuboItemListener {
            override fun fuboStreamSelected(fuboUrl: String) {
                openFuboUrl(fuboUrl)
            }

            override fun fuboItemViewed() {
                // The impression is sent at most once per view model, while the recently-viewed
                // mark for the league is set on every resumed view.
                if (isResumed) {
                    // Track now
                    gameDetailsViewModel?.let { vm ->
                        if (!vm.hasTrackedFuboBannerView) {
                            vm.hasTrackedFuboBannerView = true
                            vm.omnitureData?.trackActionFuboPlacementGametrackerPlaysImpression(vm.leagueId)
                        }
                        FuboUtils.setFuboBannerRecentlyViewedForLeaguePlaysTab(Constants.leagueDescFromId(vm.leagueId))
                    }
                } else {
                    // Make sure we defer this tracking until we're resumed again
                    gameDetailsViewModel?.let { vm ->
                        if (vm.isRedzoneContained) {
                            // When not resumed, tracking waits for the next resume of the view
                            // lifecycle, but only when the view model's isRedzoneContained flag is
                            // set; otherwise this view is not tracked at all.
                            viewLifecycleOwner.lifecycle.addObserver(object: LifecycleObserver {

                                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                                fun trackNow() {
                                    // Calls back into fuboItemViewed, which now tracks if the
                                    // fragment counts as resumed, and then unregisters so it fires
                                    // at most once.
                                    fuboItemViewed()
                                    viewLifecycleOwner.lifecycle.removeObserver(this)
                                }

                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                fun cleanup() {
                                    // Removes the observer when the view is destroyed; the view
                                    // check avoids reading viewLifecycleOwner when no view exists.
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
     * Opens the URL in whatever activity handles ACTION_VIEW. A click is tracked only after
     * startActivity returns and only when an event id exists; with no handling activity it logs a
     * warning and shows a long toast.
     */
    internal fun openFuboUrl(fuboUrl: String) {
        context?.let {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fuboUrl))
                it.startActivity(intent)

                // Track a click
                SafeLet.safeLet(gameDetailsViewModel, gameDetailsViewModel?.eventId) { vm, eventId ->
                    vm.omnitureData?.trackActionFuboPlacementGametrackerPlaysClick(vm.leagueId, eventId)
                }
            } catch (e: ActivityNotFoundException) {
                Diagnostics.w(TAG, "Unable to handle url $fuboUrl")
                Toast.makeText(it, it.getString(R.string.unable_to_open_url), Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {

        /**
         * Distinct keys for the per-segment ad slots in adHelper; they must stay different or
         * segments would share and destroy each other's ads.
         */
        private const val AD_POSITION_LIVE_SEGMENT = 100
        private const val AD_POSITION_SCORING_SEGMENT = 200
        private const val AD_POSITION_ALL_SEGMENT = 300

        private const val TAG = "HockeyPlaysFragment"
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must
         * use the same names.
         */
        private const val STATE_CHRONOLOGICAL_ALL_PLAYS = "hockeyAllPlaysDisplayChronological"
        private const val STATE_PERSIST_LIVE_SEGMENT = "playsPersistLiveSegment"

        /**
         * Must differ from each other so onActivityResult can tell which filter set to update.
         */
        private const val REQUEST_CODE_HOCKEY_LIVE_SHOTCHARTFILTERS = 351
        private const val REQUEST_CODE_HOCKEY_ALL_PLAYS_SHOTCHARTFILTERS = 352
        /**
         * Takes no arguments, since everything the fragment needs comes from the parent's view
         * models.
         */
        fun newInstance(): HockeyPlaysFragment  = HockeyPlaysFragment()
    }

}
