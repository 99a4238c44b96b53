/*
 * Shows a football game's plays as one of three switchable lists (scoring, all plays, live) inside
 * a parent game-details fragment, and wires taps on drives, live video, the Fubo banner and inline
 * ads back to shared view models. In onAttach it builds the adapter and takes both view models
 * from the parent, then registers observers. Each observer reads the latest plays payload, game
 * meta, game state and expanded drives, and redraws through showSegment only when all of them are
 * present. onCreate runs after onAttach, so restored sort and live-segment flags override the
 * defaults set there, and analytics tracking happens on resume and on segment selection.
 */
package com.cydevia.eventdetails.v2.football.plays.ui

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

import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.football.plays.ui.model.FootballPlaysList
import com.cydevia.eventdetails.v2.football.plays.ui.model.OnDriveClickedListener
import com.cydevia.eventdetails.v2.football.plays.viewmodels.FootballPlaysViewModel
import com.cydevia.eventdetails.v2.football.ui.model.GameTrackerFootballGameStateModel
import com.cydevia.eventdetails.v2.football.viewmodels.FootballViewModel
import com.cydevia.eventdetails.v2.football.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFootballPlaysBinding

/**
 * The adapter is created once per attach and outlives the view, so it keeps its data across view
 * recreation. The view models are scoped to the parent fragment and are shared with it.
 */
class FootballPlaysFragment : Fragment() {
    private var binding: FragmentFootballPlaysBinding? = null
    private var gameDetailsViewModel: FootballViewModel? = null
    private var playsViewModel: FootballPlaysViewModel? = null
    private val adHelper: InlineAdsHelper = InlineAdsHelper()
    private var adapter: FootballPlaysAdapter? = null

    /**
     * This runs after onAttach, so playsViewModel is already set when the parent is a
     * BaseGameDetailsFragment. When it isn't, nothing is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A missing key reads as false.
            val chronologicalAllPlays = savedInstanceState.getBoolean(STATE_CHRONOLOGICAL_ALL_PLAYS)
            // if there's a value on the viewmodel, and it was changed, restore the value to the viewmodel
            playsViewModel?.displayAllPlaysChronologicalLiveData?.value?.let {
                // Only overwrites a real change, so the chronological observer doesn't redraw
                // needlessly. If the view model holds no value yet, the saved value is dropped.
                if (chronologicalAllPlays != it) {
                    playsViewModel?.setDisplayAllPlaysChronological(chronologicalAllPlays)
                }
            }
            // Without this a rotated screen would lose the fact that the live segment had been
            // shown.
            playsViewModel?.persistLiveSegmentDisplay = savedInstanceState.getBoolean(STATE_PERSIST_LIVE_SEGMENT, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentFootballPlaysBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    /**
     * Attaching the adapter here reconnects it, with any data it already holds, to each newly
     * inflated RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    /**
     * With no view model both flags are saved as false, which onCreate later reads back as "not
     * chronological" and "live not persisted".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val displayChronologicalAllPlays = playsViewModel?.displayAllPlaysChronologicalLiveData?.value ?: false
        outState.putBoolean(STATE_CHRONOLOGICAL_ALL_PLAYS, displayChronologicalAllPlays)
        outState.putBoolean(STATE_PERSIST_LIVE_SEGMENT, playsViewModel?.persistLiveSegmentDisplay ?: false)
        super.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other parent leaves the adapter and both view models null, and every later use of
        // them becomes a no-op through the null-safe calls.
        val gameDetailsFragment = parentFragment as? BaseGameDetailsFragment ?: return

        adapter = FootballPlaysAdapter(
            gameDetailsFragment.leagueInt,
            adHelper,
            onDriveClickedListener,
            fuboSelectionListener,
            liveVideoItemSelectionListener,
            liveVideoItemCloseListener
        )
        // The factory is keyed on the parent's league. The cast throws ClassCastException unless
        // this league yields a FootballViewModel.
        gameDetailsViewModel = ViewModelProvider(
            gameDetailsFragment,
            GameDetailsViewModelFactory(gameDetailsFragment.leagueInt)
        )[GameDetailsViewModel::class.java] as FootballViewModel

        gameDetailsViewModel?.apply {
            tabsSettledLiveData.observe(this@FootballPlaysFragment) {
                // Analytics data is only created once the tabs settle with the game tracker tab
                // active. Until then trackState and the click trackers do nothing.
                if (isStableActiveTab(context.getString(R.string.gametracker_tab))) {
                    omnitureData = OmnitureData.newInstance("gametracker plays", Constants.leagueDescFromId(gameDetailsFragment.leagueInt))
                }
            }

            // set up the viewmodel used for the plays list display
            playsViewModel = ViewModelProvider(gameDetailsFragment)[FootballPlaysViewModel::class.java].apply {
                // Assigned inside apply, so the observers registered below can already reach the
                // view model through the field.
                this@FootballPlaysFragment.playsViewModel = this
                // A missing event id is passed as an empty string.
                init(eventId ?: "")
                var showScoring = false
                // default to chronological sort when the game status is 2
                gameMetaLiveData.value?.let { showScoring = it.gameStatus == 2 }
                setDisplayAllPlaysChronological(showScoring)

                // Changing the sort order rebuilds the current segment. Nothing happens until
                // payload, meta, expanded drives and game state all have values.
                displayAllPlaysChronologicalLiveData.observe(this@FootballPlaysFragment) {
                    gameMetaLiveData.value?.let { gameMetaModel ->
                        footballPlaysLiveData.value?.let { footballPlaysPayload ->
                            expandedDrivesLiveData.value?.let { list ->
                                footballGameStateLiveData.value?.let { gameState ->
                                    showSegment(
                                        getDefaultSegment(gameMetaModel.gameStatus),
                                        footballPlaysPayload,
                                        list,
                                        gameMetaModel,
                                        gameState
                                    )
                                }
                            }
                        }
                    }
                }

                // A non-null, non-zero timestamp means the live video was closed, so the list is
                // rebuilt without it. A zero or null value is ignored.
                liveVideoClosedTimestampLiveData.observe(this@FootballPlaysFragment) { timestamp ->
                    if (timestamp != null && timestamp != 0L) {
                        gameMetaLiveData.value?.let { gameMetaModel ->
                            footballPlaysLiveData.value?.let { footballPlaysPayload ->
                                expandedDrivesLiveData.value?.let { list ->
                                    footballGameStateLiveData.value?.let { gameState ->
                                        showSegment(
                                            getDefaultSegment(gameMetaModel.gameStatus),
                                            footballPlaysPayload,
                                            list,
                                            gameMetaModel,
                                            gameState
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // observe relevant events that need to force updates to the UI
            footballPlaysLiveData.observe(this@FootballPlaysFragment) {
                // Fires on each new plays payload. The payload comes from the observer argument,
                // and the other three values are read from their LiveData.
                playsViewModel?.let { viewModel ->
                    gameMetaLiveData.value?.let { gameTrackerMetaModel ->
                        footballGameStateLiveData.value?.let { footballGameStateModel ->
                            viewModel.expandedDrivesLiveData.value?.let { segmentStates ->
                                showSegment(
                                    getDefaultSegment(gameTrackerMetaModel.gameStatus),
                                    it,
                                    segmentStates,
                                    gameTrackerMetaModel,
                                    footballGameStateModel
                                )
                            }
                        }
                    }
                }
            }
            // A segment tap goes through segmentSelectionListener into this LiveData. The
            // segment's ad slot is emptied before the rebuild, so switching segments doesn't show
            // the previous ad view.
            playsViewModel?.playsSelectedSegmentLiveData?.observe(this@FootballPlaysFragment) { selectedSegment ->
                footballPlaysLiveData.value?.let { footballPlaysPayload ->
                    gameMetaLiveData.value?.let { gameTrackerMetaModel ->
                        footballGameStateLiveData.value?.let { footballGameStateModel ->
                            playsViewModel?.expandedDrivesLiveData?.value?.let { expandedDrives ->
                                clearPreviousAdForSegment(selectedSegment)
                                // Unlike the other observers, this one passes the chosen segment
                                // directly instead of resolving it through getDefaultSegment.
                                showSegment(
                                    selectedSegment,
                                    footballPlaysPayload,
                                    expandedDrives,
                                    gameTrackerMetaModel,
                                    footballGameStateModel
                                )
                            }
                        }
                    }
                }
            }
            // Fires when a drive is expanded or collapsed, so the all-plays list shows or hides
            // that drive's plays.
            playsViewModel?.expandedDrivesLiveData?.observe(this@FootballPlaysFragment) { expandedDrives ->
                footballPlaysLiveData.value?.let { footballPlaysPayload ->
                    gameMetaLiveData.value?.let { gameTrackerMetaModel ->
                        footballGameStateLiveData.value?.let { footballGameStateModel ->
                            showSegment(
                                getDefaultSegment(gameTrackerMetaModel.gameStatus),
                                footballPlaysPayload,
                                expandedDrives,
                                gameTrackerMetaModel,
                                footballGameStateModel
                            )
                        }
                    }
                }
            }
            // Game state changes mainly feed the live segment, but the rebuild is done for
            // whichever segment is current.
            footballGameStateLiveData.observe(this@FootballPlaysFragment) { footballGameStateModel ->
                footballPlaysLiveData.value?.let { footballPlaysPayload ->
                    gameMetaLiveData.value?.let { gameTrackerMetaModel ->
                        playsViewModel?.expandedDrivesLiveData?.value?.let { expandedDrives ->
                            showSegment(
                                getDefaultSegment(gameTrackerMetaModel.gameStatus),
                                footballPlaysPayload,
                                expandedDrives,
                                gameTrackerMetaModel,
                                footballGameStateModel
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracking is skipped entirely until omnitureData exists. When it does, the view model is
     * first marked as having tracked once.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Skips tracking during a configuration change, so a rotation isn't counted as a new
        // screen view. A null view model still falls through to trackState, which then does
        // nothing.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onDestroyView() {
        // the binding has to be cleared here; do NOT lateinit this.
        binding?.footballPlaysRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding?.footballPlaysRecyclerView?.adapter = adapter
    }

    /**
     * Replaces the adapter's whole list with the one built for the chosen segment, then swaps the
     * RecyclerView decoration to match. An unrecognised segment leaves the list unchanged but
     * still removes all decorations.
     */
    private fun showSegment(
        selectedSegment: String,
        playsPayload: PlaysPayload,
        expandedDrives: ArrayList<String>,
        gameMetaModel: GameTrackerMetaModel,
        gameStateModel: GameTrackerFootballGameStateModel
    ) {
        var itemListItemDecoration: RecyclerView.ItemDecoration? = null
        // Each branch asks AdUtils for an inline ad model with its own ad unit suffix and its own
        // slot, taken from getAdPositionForSegmentName.
        if (selectedSegment == FootballPlaysList.SCORING_SEGMENT) {
            adapter?.dataList = (
                FootballPlaysList.buildScoringSegmentList(
                    getDefaultSegment(gameStatus),
                    segmentSelectionListener,
                    playsPayload,
                    gameMetaModel,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/scoring", getAdPositionForSegmentName(selectedSegment)),
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false
                )
            )
            itemListItemDecoration = ScoringPlayListItemDecoration()
        } else if (selectedSegment == FootballPlaysList.ALL_PLAYS_SEGMENT) {
            adapter?.dataList = (
                FootballPlaysList.buildAllSegmentList(
                    getDefaultSegment(gameStatus),
                    segmentSelectionListener,
                    playsPayload,
                    expandedDrives,
                    gameMetaModel,
                    playsViewModel?.displayAllPlaysChronologicalLiveData?.value ?: false,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/plays", getAdPositionForSegmentName(selectedSegment)),
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false
                )
            )
            itemListItemDecoration = AllPlaysListItemDecoration()
        } else if (selectedSegment == FootballPlaysList.LIVE_SEGMENT) {
            // Set before the list is built, so the live builder already receives true, and from
            // then on the other segments do too.
            playsViewModel?.persistLiveSegmentDisplay = true
            adapter?.dataList = (
                FootballPlaysList.buildLiveSegmentList(
                    getDefaultSegment(gameStatus),
                    segmentSelectionListener,
                    playsPayload,
                    gameMetaModel,
                    gameStateModel,
                    gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    AdUtils.createInlineAdModel(gameDetailsViewModel, this, "/live", getAdPositionForSegmentName(selectedSegment)),
                    playsViewModel?.persistLiveSegmentDisplay ?: false,
                    playsViewModel?.shouldSuppressLiveVideo() ?: false
                )
            )
            itemListItemDecoration = LivePlaysListItemDecoration()
        }
        binding?.footballPlaysRecyclerView?.let {
            // Posted so the decoration swap runs on a later pass of the view's message queue
            // rather than during the current update.
            it.post {
                // remove existing item decorations from the recycler view
                while (it.itemDecorationCount > 0) {
                    it.removeItemDecorationAt(0)
                }
                // add item decoration if needed
                itemListItemDecoration?.let { iDecoration -> it.addItemDecoration(iDecoration) }
            }
        }
    }

    /**
     * A segment the user picked always wins. Otherwise gameStatus 1 gives LIVE, and any other
     * value, including -1 for no meta, gives SCORING.
     */
    private fun getDefaultSegment(gameStatus: Int): String {
        return playsViewModel?.playsSelectedSegmentLiveData?.value ?: if (gameStatus == 1) FootballPlaysList.LIVE_SEGMENT else FootballPlaysList.SCORING_SEGMENT
    }

    private val gameStatus: Int
        get() = gameDetailsViewModel?.gameMetaLiveData?.value?.gameStatus ?: -1

    private val segmentSelectionListener: OnSegmentSelectedListener
        get() = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                playsViewModel?.playsSelectedSegmentLiveData?.value = title
                trackSelectedSegment(title)
            }
        }

    private fun trackSelectedSegment(selectedSegment: String) {
        // Returns without tracking when there is no view model or league id. A segment outside the
        // three known ones isn't tracked.
        val leagueDesc = Constants.leagueDescFromId(gameDetailsViewModel?.leagueId ?: return)
        gameDetailsViewModel?.omnitureData?.let {
            when (selectedSegment) {
                FootballPlaysList.SCORING_SEGMENT -> it.trackAction_GameTrackerPlaysScoring(leagueDesc)
                FootballPlaysList.ALL_PLAYS_SEGMENT -> it.trackAction_GameTrackerPlaysAll(leagueDesc)
                FootballPlaysList.LIVE_SEGMENT -> it.trackAction_GameTrackerPlaysLive(leagueDesc)
            }
        }
    }

    private val onDriveClickedListener: OnDriveClickedListener
        get() = object : OnDriveClickedListener {
            override fun onDriveClicked(driveId: String) {
                // Only the view model is told. The redraw comes from the expanded-drives observer
                // if the toggle changes that list.
                playsViewModel?.driveToggled(driveId)
            }
        }

    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener
        get() = object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                // With no context, for example after detach, the tap is ignored.
                context?.let { ctx ->
                    val omniture = gameDetailsViewModel?.omnitureData
                    if (omniture == null) {
                        // With no analytics data, this throws only in diagnostics builds.
                        // Otherwise the tap silently does nothing.
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("No omniture data")
                        }
                    } else if (eventData.isVideo) {
                        // A false result from the launcher is only logged and the user sees
                        // nothing. Non-video items fall through to the deeplink branch.
                        if (!VideoPlayerLaunchHelper.playLiveVideoInterface(ctx, eventData.video!!, omniture, null, true)) {
                            Diagnostics.e(TAG, "Unable to play video item " + eventData.title)
                        }
                    } else {
                        // Items with neither a video nor a deeplink URL do nothing.
                        eventData.deeplink?.url?.let { EventsManager.launchDeeplink(ctx, it) }
                    }
                }
            }
        }

    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
        get() = object : LiveVideoItemCloseListener {
            override fun onCloseLiveVideo() {
                // Without an event id the close tap is ignored.
                gameDetailsViewModel?.eventId?.let {
                    playsViewModel?.liveVideoCloseClicked(it)
                }
            }
        }

    private val fuboSelectionListener: FuboItemListener
        get() = object : FuboItemListener {
            override fun fuboStreamSelected(fuboUrl: String) {
                openFuboUrl(fuboUrl)
            }

            override fun fuboItemViewed() {
                // The impression counts only while the fragment is resumed. Otherwise it is
                // deferred.
                if (isResumed) {
                    // track the view
                    gameDetailsViewModel?.let { viewModel ->
                        if (!viewModel.hasTrackedFuboBannerView) {
                            viewModel.hasTrackedFuboBannerView = true
                            viewModel.omnitureData?.trackActionFuboPlacementGametrackerPlaysImpression(viewModel.leagueId)
                        }
                        FuboUtils.setFuboBannerRecentlyViewedForLeaguePlaysTab(Constants.leagueDescFromId(viewModel.leagueId))
                    }
                } else {
                    // Deferral happens only in the Redzone container. Elsewhere a view while not
                    // resumed is dropped.
                    if (gameDetailsViewModel?.isRedzoneContained == true) {
                        // One-shot observer on the view lifecycle: it replays the view on the next
                        // resume, then removes itself.
                        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                            fun trackNow() {
                                fuboItemViewed()
                                viewLifecycleOwner.lifecycle.removeObserver(this)
                            }

                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            fun cleanup() {
                                // On view destruction the observer is removed only if the view
                                // still exists.
                                if (view != null) {
                                    viewLifecycleOwner.lifecycle.removeObserver(this)
                                }
                            }
                        })
                    }
                }
            }
        }

    private fun openFuboUrl(stringUrl: String) {
        context?.let {
            try {
                // The click is tracked only after startActivity succeeds and only when both the
                // view model and the event id are present.
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl)))
                SafeLet.safeLet(gameDetailsViewModel, gameDetailsViewModel?.eventId) { vm, eventId ->
                    vm.omnitureData?.trackActionFuboPlacementGametrackerPlaysClick(vm.leagueId, eventId)
                }
            } catch (e: ActivityNotFoundException) {
                // No app can handle the URL, so it is logged and the user is told by a long toast.
                Diagnostics.w(TAG, "Unable to handle url $stringUrl")
                Toast.makeText(it, it.getString(R.string.unable_to_open_url), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Each segment has its own ad slot in the shared helper, so their ads don't overwrite each
     * other. Unknown names share the scoring slot.
     */
    private fun getAdPositionForSegmentName(segmentName: String): Int {
        return when (segmentName) {
            FootballPlaysList.LIVE_SEGMENT -> AD_POSITION_LIVE_SEGMENT
            FootballPlaysList.SCORING_SEGMENT -> AD_POSITION_SCORING_SEGMENT
            FootballPlaysList.ALL_PLAYS_SEGMENT -> AD_POSITION_ALL_SEGMENT
            else -> AD_POSITION_SCORING_SEGMENT // default
        }
    }

    private fun clearPreviousAdForSegment(segmentName: String) {
        // Destroys whatever ad view the slot holds and leaves the slot empty for the next build.
        // An empty slot is skipped.
        val adView: SportsAdView? = adHelper.getAdView(getAdPositionForSegmentName(segmentName))
        adView?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(segmentName), null)
    }

    companion object {
        /**
         * Slot keys passed to InlineAdsHelper: live 100, scoring 200, all plays 300.
         */
        private const val AD_POSITION_SCORING_SEGMENT: Int = 200
        private const val AD_POSITION_ALL_SEGMENT: Int = 300
        private const val AD_POSITION_LIVE_SEGMENT: Int = 100
        /**
         * Bundle keys used by onSaveInstanceState and onCreate.
         */
        private const val STATE_CHRONOLOGICAL_ALL_PLAYS = "footballAllPlaysDisplayChronological"
        private const val STATE_PERSIST_LIVE_SEGMENT = "footballPlaysPersistLiveSegment"

        private val TAG: String = "FootballPlaysFragment"

        /**
         * Takes no arguments. The fragment gets its league and event from the parent fragment's
         * view models instead.
         */
        fun newInstance(): FootballPlaysFragment = FootballPlaysFragment()
    }
}
