/*
 * Shows a baseball game's plays in one RecyclerView, split into scoring, all-plays and live
 * segments, with the whole list rebuilt on every change. The data comes from two view models
 * scoped to the parent game-details fragment. LiveData observers registered in onAttach and
 * onViewCreated all funnel into showSegment. showSegment asks a BaseballPlaysList builder for the
 * chosen segment's rows, hands them to the one adapter and swaps the item decoration. The segment
 * is the user's last choice, or else one picked from the game status. Adapter callbacks send row
 * clicks to the view models, analytics, external URLs, player profiles and video playback.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui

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
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Constants
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.BaseballPlaysList
import com.cydevia.eventdetails.v2.baseball.plays.viewmodels.BaseballPlaysViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.AdUtils
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBaseballPlaysBinding

class BaseballPlaysFragment : Fragment() {
    /**
     * Set only in onAttach, and only when the parent is a BaseGameDetailsFragment; it stays null
     * otherwise and every use goes through safe calls.
     */
    internal var gameDetailsViewModel: BaseballViewModel? = null
    private var playsViewModel: BaseballPlaysViewModel? = null

    /**
     * Created in onCreateView and cleared in onDestroyView, so any code that runs while there is
     * no view skips its view work.
     */
    private var binding: FragmentBaseballPlaysBinding? = null

    /**
     * Holds ad views keyed by the AD_POSITION_* values, so each segment keeps its own stored ad
     * view.
     */
    private val adHelper = InlineAdsHelper()
    /**
     * The listener properties are getters without backing fields, so reading them here, before
     * their declarations, works and builds a new object each time. The adapter lives as long as
     * the fragment and is reused when the view is recreated.
     */
    private val adapter = BaseballPlaysAdapter(
        adHelper,
        onPlaysAtBatExpandedListener,
        onPlayerClickedListener,
        fuboSelectionListener,
        liveVideoItemSelectionListener,
        liveVideoItemCloseListener
    )

    companion object {
        fun newInstance(): BaseballPlaysFragment = BaseballPlaysFragment()
        private const val TAG = "BaseballPlaysFragment"
        // Each segment has its own ad position. That position is passed to createInlineAdModel and
        // used as the key in adHelper.
        private const val AD_POSITION_LIVE_SEGMENT = 100
        private const val AD_POSITION_SCORING_SEGMENT = 200
        private const val AD_POSITION_ALL_SEGMENT = 300
        private const val STATE_PERSIST_LIVE_SEGMENT = "baseballPlaysPersistLiveSegment"
    }

    /**
     * onAttach runs before onCreate, so on recreation the saved flag replaces the status-based
     * value set there. On a first creation the bundle is null and the onAttach value stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { bundle ->
            playsViewModel?.persistLiveSegment = bundle.getBoolean(STATE_PERSIST_LIVE_SEGMENT, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when the plays view model is absent, and the restore in onCreate then
        // falls back to false.
        playsViewModel?.persistLiveSegment?.let {
            outState.putBoolean(STATE_PERSIST_LIVE_SEGMENT, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseballPlaysBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the first render so the rows built below have a
        // RecyclerView to show in.
        setupRecyclerView()

        // The onAttach observers use the fragment lifecycle and may have fired before this view
        // existed. This draws the current data as soon as the view is ready, but only when both
        // the payload and the game meta are present.
        gameDetailsViewModel?.baseballPlaysLiveData?.value?.let { payload ->
            gameDetailsViewModel?.gameMetaLiveData?.value?.let { meta ->
                showSegment(getDefaultSegment(meta.gameStatus), payload, meta)
            }
        }

        gameDetailsViewModel?.baseballGameStateModelLiveData?.observe(viewLifecycleOwner) {
            // persistLiveSegment is only ever set to true here, never reset. gameStatus reads the
            // current meta value, not the observed state object.
            if(EventStatus.hasStartedButNotFinished(gameStatus)) {
                playsViewModel?.persistLiveSegment = true
            }

            // The state only affects the live list, so the list is rebuilt only when the effective
            // segment is live.
            gameDetailsViewModel?.gameMetaLiveData?.value?.let { meta ->
                if(getDefaultSegment(meta.gameStatus) == BaseballPlaysList.LIVE_SEGMENT) {
                    val payload = gameDetailsViewModel?.baseballPlaysLiveData?.value
                    payload?.let {
                        showSegment(getDefaultSegment(meta.gameStatus), it, meta)
                    }
                }
            }
        }

        // The box score is also only shown in the live list, so it uses the same live-only guard
        // as the game-state observer.
        gameDetailsViewModel?.baseballBoxScoreLiveData?.observe(viewLifecycleOwner) {
            gameDetailsViewModel?.gameMetaLiveData?.value?.let { meta ->
                if(getDefaultSegment(meta.gameStatus) == BaseballPlaysList.LIVE_SEGMENT) {
                    val payload = gameDetailsViewModel?.baseballPlaysLiveData?.value
                    payload?.let {
                        showSegment(getDefaultSegment(meta.gameStatus), it, meta)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Both view models come from the parent fragment's ViewModelProvider, so they are shared
        // with it and outlive this fragment's recreation. The cast requires the factory to return
        // a BaseballViewModel for the parent's league, or it throws.
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.let { baseGameDetailsFragment ->
            gameDetailsViewModel = ViewModelProvider(
                baseGameDetailsFragment,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(baseGameDetailsFragment.leagueInt)
            )[GameDetailsViewModel::class.java] as BaseballViewModel
            baseGameDetailsFragment.leagueInt

            gameDetailsViewModel?.let { viewModel ->
                viewModel.tabsSettledLiveData.observe(this) {
                    if (viewModel.isStableActiveTab(context.getString(R.string.gametracker_tab))) {
                        viewModel.omnitureData = OmnitureData.newInstance("gametracker plays", Constants.leagueDescFromId(baseGameDetailsFragment.leagueInt))
                    }
                }

                playsViewModel = ViewModelProvider(baseGameDetailsFragment)[BaseballPlaysViewModel::class.java]
                // This initial value may be overwritten right after by the saved-state restore in
                // onCreate.
                playsViewModel?.persistLiveSegment = EventStatus.hasStartedButNotFinished(gameStatus)

                playsViewModel?.let { pvm ->
                    pvm.init(viewModel.eventId ?: "")

                    // Every new plays payload redraws the effective segment. Payloads that arrive
                    // before the game meta are skipped.
                    viewModel.baseballPlaysLiveData.observe(this) { payload ->
                        viewModel.gameMetaLiveData.value?.let { meta ->
                            val defaultSegment = getDefaultSegment(meta.gameStatus)
                            showSegment(defaultSegment, payload, meta)
                        }
                    }
                    // When the user changes segment, the ad view stored under that segment's
                    // position is released before the list is rebuilt. This happens in the
                    // observer, not in the listener, because the write to
                    // playsSelectedSegmentLiveData is what drives it.
                    pvm.playsSelectedSegmentLiveData.observe(this) { selectedSegment ->
                        viewModel.baseballPlaysLiveData.value?.let { payload ->
                            viewModel.gameMetaLiveData.value?.let { meta ->
                                clearPreviousAdForSegment(selectedSegment)
                                showSegment(selectedSegment, payload, meta)
                            }
                        }
                    }
                    // The expanded-play sets change through atBatToggled, and a redraw is what
                    // shows the at-bat as expanded or collapsed.
                    pvm.allPlaysExpandedPlaysLiveData.observe(this) {
                        viewModel.baseballPlaysLiveData.value?.let { payload ->
                            viewModel.gameMetaLiveData.value?.let { meta ->
                                showSegment(getDefaultSegment(meta.gameStatus), payload, meta)
                            }
                        }
                    }
                    // Same redraw as for all-plays expansions, here for at-bats expanded in the
                    // live segment.
                    pvm.livePlaysExpandedPlaysLiveData.observe(this) {
                        viewModel.baseballPlaysLiveData.value?.let { payload ->
                            viewModel.gameMetaLiveData.value?.let { meta ->
                                showSegment(getDefaultSegment(meta.gameStatus), payload, meta)
                            }
                        }
                    }
                    // Null or zero timestamps are ignored. Any other value redraws the list, so it
                    // reflects shouldSuppressLiveVideo after the video is closed.
                    pvm.liveVideoClosedTimestampLiveData.observe(this) { timestamp ->
                        if (timestamp != null && timestamp != 0L) {
                            viewModel.gameMetaLiveData.value?.let { meta ->
                                viewModel.baseballPlaysLiveData.value?.let { payload ->
                                    showSegment(getDefaultSegment(meta.gameStatus), payload, meta)
                                }
                            }
                        }
                    }
                    // Live-view sub-segments exist only in the live list, so other segments and
                    // empty selections are ignored.
                    pvm.liveViewSelectedSegmentLiveData.observe(this) { selectedSegment ->
                        if (!selectedSegment.isNullOrEmpty()) {
                            viewModel.gameMetaLiveData.value?.let { meta ->
                                val segment = getDefaultSegment(meta.gameStatus)
                                if (segment == BaseballPlaysList.LIVE_SEGMENT) {
                                    viewModel.baseballPlaysLiveData.value?.let { payload ->
                                        showSegment(segment, payload, meta)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.baseballPlaysRecyclerView?.adapter = adapter
    }

    /**
     * The view model is marked as tracked before the state call, and both are skipped while
     * omnitureData is null.
     */
    private fun trackState() {
        gameDetailsViewModel?.omnitureData?.let {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }

    /**
     * Segment names that match none of the three constants send no action.
     */
    private fun trackSelectedSegment(selectedSegment: String) {
        gameDetailsViewModel?.let { viewModel ->
            val leagueDesc = Constants.leagueDescFromId(viewModel.leagueId)
            gameDetailsViewModel?.omnitureData?.let { omniture ->
                if (selectedSegment == BaseballPlaysList.SCORING_SEGMENT) {
                    omniture.trackAction_GameTrackerPlaysScoring(leagueDesc)
                } else if (selectedSegment == BaseballPlaysList.ALL_PLAYS_SEGMENT) {
                    omniture.trackAction_GameTrackerPlaysAll(leagueDesc)
                } else if (selectedSegment == BaseballPlaysList.LIVE_SEGMENT) {
                    omniture.trackAction_GameTrackerPlaysLive(leagueDesc)
                }
            }
        }
    }

    /**
     * The item decoration is chosen together with the list so the spacing matches the rows. For
     * example, SCORING_SEGMENT builds the scoring list with ad prefix "/scoring" at position 200
     * and uses ScoringPlayListItemDecoration.
     */
    private fun showSegment(selectedSegment: String, playsPayload: PlaysPayload, gameMetaModel: GameTrackerMetaModel) {
        val itemDecoration: RecyclerView.ItemDecoration? = when {
            selectedSegment == BaseballPlaysList.SCORING_SEGMENT -> {
                // segmentToSelect and status come from the current game meta through gameStatus,
                // not from the gameMetaModel argument. When the user has chosen a segment,
                // segmentToSelect equals that choice.
                adapter.setList(BaseballPlaysList.buildScoringSegmentList(
                    segmentToSelect = getDefaultSegment(gameStatus),
                    segmentSelectionListener = segmentSelectionListener,
                    playsPayload = playsPayload,
                    gameMetaModel = gameMetaModel,
                    status = gameStatus,
                    inlineAdModel = createInlineAdModel(
                        "/scoring",
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    persistLiveSegment = playsViewModel?.persistLiveSegment ?: false,
                    shouldShowFuboBannerIfAvailable = gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    suppressLiveVideo = playsViewModel?.shouldSuppressLiveVideo() ?: false
                ))
                ScoringPlayListItemDecoration()
            }
            selectedSegment == BaseballPlaysList.ALL_PLAYS_SEGMENT -> {
                // The expanded plays come from the all-plays set only, or an empty list before any
                // toggle.
                adapter.setList(BaseballPlaysList.buildAllSegmentList(
                    segmentToSelect = getDefaultSegment(gameStatus),
                    segmentSelectionListener = segmentSelectionListener,
                    playsPayload = playsPayload,
                    expandedPlays = playsViewModel?.allPlaysExpandedPlaysLiveData?.value ?: arrayListOf(),
                    gameMetaModel = gameMetaModel,
                    status = gameStatus,
                    inlineAdModel = createInlineAdModel(
                        "/plays",
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    persistLiveSegment = playsViewModel?.persistLiveSegment ?: false,
                    shouldShowFuboBannerIfAvailable = gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    suppressLiveVideo = playsViewModel?.shouldSuppressLiveVideo() ?: false
                ))
                AllPlaysListItemDecoration()
            }
            selectedSegment == BaseballPlaysList.LIVE_SEGMENT -> {
                // The live sub-segment defaults to PITCHES_SEGMENT until one is chosen. The box
                // score and game state are passed as they are and may be null.
                adapter.setList(BaseballPlaysList.buildLiveSegmentList(
                    segmentToSelect = getDefaultSegment(gameStatus),
                    segmentSelectionListener = segmentSelectionListener,
                    selectedLiveViewSegment = playsViewModel?.liveViewSelectedSegmentLiveData?.value ?: BaseballPlaysList.PITCHES_SEGMENT,
                    liveViewSegmentSelectionListener = liveViewSegmentSelectionListener,
                    playsPayload = playsPayload,
                    expandedPlays = playsViewModel?.livePlaysExpandedPlaysLiveData?.value ?: arrayListOf(),
                    boxscorePayload = gameDetailsViewModel?.baseballBoxScoreLiveData?.value,
                    baseballGameStateModel = gameDetailsViewModel?.baseballGameStateModelLiveData?.value,
                    shouldShowFuboBannerIfAvailable = gameDetailsViewModel?.shouldShowFuboBannerInPlays ?: false,
                    suppressLiveVideo = playsViewModel?.shouldSuppressLiveVideo() ?: false,
                    gameMetaModel = gameMetaModel,
                    status = gameStatus,
                    inlineAdModel = createInlineAdModel(
                        "/live",
                        getAdPositionForSegmentName(selectedSegment)
                    ),
                    persistLiveSegment = playsViewModel?.persistLiveSegment ?: false
                ))
                LiveItemDecoration()
            }
            else -> {
                // For an unknown segment the adapter list is left unchanged, but the posted block
                // below still removes every decoration.
                null
            }
        }

        // The decoration change is posted to the RecyclerView's message queue, so it runs after
        // the current call returns. Index 0 is removed until none remain, so decorations from
        // earlier renders never stack.
        binding?.baseballPlaysRecyclerView?.let { recyclerView ->
            recyclerView.post {
                // remove ALL item decorators (from potential previous segment selections)
                while (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }

                itemDecoration?.let { recyclerView.addItemDecoration(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The section is started on every resume, including during configuration changes.
        ViewGuidProvider.getInstance().startSection(this)
        // A null view model or a null flag both count as "not in a configuration change", so the
        // state is tracked.
        if(gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the binding is dropped and the
        // old RecyclerView stops holding it.
        binding?.baseballPlaysRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The value is -1 when no game meta has arrived yet.
     */
    private val gameStatus: Int
        get() = gameDetailsViewModel?.gameMetaLiveData?.value?.gameStatus
            ?: -1

    /**
     * The user's stored choice always wins. Without one, a status of 1 gives LIVE_SEGMENT and
     * anything else, including -1, gives SCORING_SEGMENT.
     */
    private fun getDefaultSegment(gameStatus: Int): String {
        playsViewModel?.playsSelectedSegmentLiveData?.value?.let { return it }

        return if (gameStatus == 1) BaseballPlaysList.LIVE_SEGMENT else BaseballPlaysList.SCORING_SEGMENT
    }

    /**
     * The value is written with setValue, which LiveData allows only on the main thread. The
     * playsSelectedSegmentLiveData observer then clears that segment's ad and redraws.
     */
    private val segmentSelectionListener: OnSegmentSelectedListener
        get() = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                playsViewModel?.playsSelectedSegmentLiveData?.value = title
                trackSelectedSegment(title)
            }
        }

    /**
     * Unknown names fall back to 200, so they share the scoring segment's ad key.
     */
    private fun getAdPositionForSegmentName(selectedSegment: String) : Int {
        return when {
            selectedSegment == BaseballPlaysList.LIVE_SEGMENT -> AD_POSITION_LIVE_SEGMENT
            selectedSegment == BaseballPlaysList.SCORING_SEGMENT -> AD_POSITION_SCORING_SEGMENT
            selectedSegment == BaseballPlaysList.ALL_PLAYS_SEGMENT -> AD_POSITION_ALL_SEGMENT
            else -> AD_POSITION_SCORING_SEGMENT
        }
    }

    /**
     * The stored view is destroyed and its slot set to null, so the ad at this position is not
     * shown again after the rebuild.
     */
    private fun clearPreviousAdForSegment(selectedSegment: String) {
        adHelper.getAdView(getAdPositionForSegmentName(selectedSegment))?.destroy()
        adHelper.storeAdView(getAdPositionForSegmentName(selectedSegment), null)
    }

    /**
     * The fragment and the game view model are passed along with the segment's prefix and
     * position.
     */
    private fun createInlineAdModel(
        prefixForAd: String,
        position: Int
    ): InlineAdModel {
        return AdUtils.createInlineAdModel(
            gameDetailsViewModel, this@BaseballPlaysFragment, prefixForAd, position
        )
    }

    private val liveViewSegmentSelectionListener: OnSegmentSelectedListener
        get() = object : OnSegmentSelectedListener {
            override fun segmentSelected(title: String) {
                // The choice is only stored in the view model. Its observer in onAttach redraws
                // when the live segment is active.
                playsViewModel?.setLiveViewSelectedSegment(title)
            }
        }

    private val onPlaysAtBatExpandedListener: OnPlaysAtBatExpandedListener
        get() = object : OnPlaysAtBatExpandedListener {
            // Only the live and all-plays segments keep expansion state, so toggles in the scoring
            // segment are dropped. Nothing happens before the game meta exists.
            override fun atBatToggled(playId: String) {
                gameDetailsViewModel?.gameMetaLiveData?.value?.let { gameMeta ->
                    when (getDefaultSegment(gameMeta.gameStatus)) {
                        BaseballPlaysList.LIVE_SEGMENT -> {
                            playsViewModel?.livePlaysPlayToggled(playId)
                        }
                        BaseballPlaysList.ALL_PLAYS_SEGMENT -> {
                            playsViewModel?.allPlaysPlayToggled(playId)
                        }
                        else -> {}
                    }
                }
            }
        }

    private val fuboSelectionListener: FuboItemListener
        get() = object : FuboItemListener {
            override fun fuboStreamSelected(fuboUrl: String) {
                openFuboUrl(fuboUrl)
            }

            // Impressions count only while the fragment is resumed. Otherwise they are deferred in
            // the redzone case and dropped in any other case.
            override fun fuboItemViewed() {
                if (isResumed) {
                    gameDetailsViewModel?.let {
                        // The impression is sent at most once per shared view model, because the
                        // flag lives there and not in this fragment.
                        if(it.hasTrackedFuboBannerView.not()) {
                            it.hasTrackedFuboBannerView = true
                            it.omnitureData?.trackActionFuboPlacementGametrackerPlaysImpression(it.leagueId)
                        }
                        // Unlike the impression, the recently-viewed mark is refreshed on every
                        // resumed view.
                        FuboUtils.setFuboBannerRecentlyViewedForLeaguePlaysTab(Constants.leagueDescFromId(it.leagueId))
                    }
                } else {
                    if(gameDetailsViewModel?.isRedzoneContained == true) {
                        // Defer tracking until the view lifecycle resumes.
                        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                            fun trackNow() {
                                // The call is repeated at resume so the resumed branch can track,
                                // and the observer then removes itself so it fires only once.
                                fuboItemViewed()

                                viewLifecycleOwner.lifecycle.removeObserver(this)
                            }

                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            fun cleanup() {
                                // The view check guards the viewLifecycleOwner read, which would
                                // throw once the view is gone.
                                if (this@BaseballPlaysFragment.view != null) {
                                    viewLifecycleOwner.lifecycle.removeObserver(this)
                                }
                            }
                        })
                    }
                }
            }
        }

    internal fun openFuboUrl(url: String) {
        context?.let {
            try {
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                // The click is tracked only after startActivity returns without throwing. A
                // missing handler reaches the catch below instead.
                SafeLet.safeLet(gameDetailsViewModel, gameDetailsViewModel?.eventId) { vm, eventId ->
                    vm.omnitureData?.trackActionFuboPlacementGametrackerPlaysClick(vm.leagueId, eventId)
                }
            } catch (e: ActivityNotFoundException) {
                // When no app can open the URL, the user sees a toast and no click is tracked.
                Diagnostics.w(TAG, "Unable to handle url $url")
                Toast.makeText(it, it.getString(R.string.unable_to_open_url), Toast.LENGTH_LONG).show()
            }
        }
    }

    private val onPlayerClickedListener: OnPlayerClickedListener
        get() = object : OnPlayerClickedListener {
            override fun onPlayerClicked(playerId: Int, playerName: String?) {
                // The launch runs inside SafeLet.safeLet with the context and league ID, and the
                // numeric player ID is sent as a string.
                SafeLet.safeLet(context, gameDetailsViewModel?.leagueId) { context, leagueId ->
                    PlayerProfileHelper.launchPlayerProfilePage(context, playerId.toString(), playerName, Constants.leagueDescFromId(leagueId))
                }
            }
        }

    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener
        get() = object : LiveVideoItemSelectionListener {
            override fun onVideoClicked(eventData: EventData) {
                context?.let { context ->
                    val omnitureData = gameDetailsViewModel?.omnitureData
                    // Without analytics data, the click throws only when diagnostics are enabled.
                    // Otherwise it is ignored.
                    if (omnitureData == null) {
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("No omniture data")
                        }
                    } else if(eventData.isVideo) {
                        // Video item clicked, trigger play
                        eventData.video?.let {
                            // A false result is only logged. The user is not told that the video
                            // did not start.
                            val result = VideoPlayerLaunchHelper.playLiveVideoInterface(context, it, omnitureData, null, true)
                            if (!result) {
                                Diagnostics.e(TAG, "Unable to play video item ${it.title}")
                            }
                        }
                    } else {
                        // Items that are not videos open their deeplink URL, if one is present.
                        eventData.deeplink?.url?.let { url -> EventsManager.launchDeeplink(context, url) }
                    }
                }
            }
        }

    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
        get() = object : LiveVideoItemCloseListener {
            override fun onCloseLiveVideo() {
                // Requires an event ID. The closed-timestamp observer in onAttach redraws once
                // that LiveData holds a non-zero value.
                gameDetailsViewModel?.eventId?.let { eventId ->
                    playsViewModel?.liveVideoCloseClicked(eventId)
                }
            }
        }

    /**
     * The adapter calls this with the play ID when an at-bat row is expanded or collapsed.
     */
    interface OnPlaysAtBatExpandedListener {
        fun atBatToggled(playId: String)
    }
}
