/*
 * Shows the red zone as a full-screen dialog: a bottom sheet holding an auto-scrolling strip of
 * live scores above a ViewPager2 of per-game pages. onAttach seeds a RedZoneViewModel from the
 * host fragment's LeagueScoresViewModel. The first list emission builds the pager and the strip,
 * and later emissions refresh the strip and keep live updates running through Torq or polling.
 * Tapping a score cell moves the pager, and swiping the pager highlights the cell; both go through
 * the view model's active event id. The sheet bounces in once, fades as it is dragged down, and
 * dismisses the dialog when hidden.
 */
package com.cydevia.eventdetails.redzone.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.torq.TorqScoreboardConnectionManager
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.common.video.model.VodModel
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.Constants
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.eventdetails.redzone.ui.adapters.RedzoneGameDetailsFragmentPagerAdapter
import com.cydevia.eventdetails.redzone.ui.model.RedZoneLeagueSeparatorUiModel
import com.cydevia.eventdetails.redzone.ui.model.RedZoneScoresDataList
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneViewModel
import com.cydevia.gson.GsonProvider
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.viewmodels.LeagueScoresViewModel
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonSyntaxException
import com.cysario.sclib.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

const val TAG = "RedZoneFragment"
private const val AUTO_SCROLL_PERIOD = 60L

private const val INTRO_ANIMATION_ELASTICITY = 2 * Math.PI / 3
private const val INTRO_ANIMATION_PRIMARY_DURATION = 400L
private const val INTRO_ANIMATION_SECONDARY_DURATION = 300L
private const val INTRO_ANIMATION_DELAY = 0L
private const val INTRO_ANIMATION_ALPHA_START = 0.5f
/**
 * These are the bounds of a color alpha channel. The intro fade animates the background between
 * them, and onSlide scales MAX_ALPHA by the computed fade.
 */
private const val MAX_ALPHA = 255
private const val MIN_ALPHA = 0

/**
 * Create it through newInstance so that the arguments carry the opening event, league code and
 * favorites flag. Show it with a target fragment whose LeagueScoresViewModel supplies the scores;
 * without one, the dialog dismisses itself.
 */
class RedZoneFragment : DialogFragment() {
    /**
     * Restored in onCreate from the saved state; it records whether the activity was changing
     * configuration when that state was saved.
     */
    private var inConfigChange = false

    /**
     * Set only in onDismiss, so outside callers can check whether this dialog has been closed.
     */
    var hasBeenDismissed = false
        private set

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives a rotation. Flags
     * kept there, such as hasAnimatedIntro and isAlreadyAutoscrolling, persist across recreation.
     */
    private var redZoneViewModel: RedZoneViewModel? = null

    private val omnitureData = OmnitureData.newInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Applied in onAttach, before the dialog is built, so the transparent full-screen style
        // takes effect.
        setStyle(STYLE_NO_TITLE, R.style.ArrowHeadFullScreenTransparentDialog)
        redZoneViewModel = ViewModelProvider(this).get(RedZoneViewModel::class.java)
        // A missing event id argument reads as 0 from the Bundle.
        arguments?.let { redZoneViewModel?.setActiveEventIdLiveData(it.getInt(EXTRA_OPENING_EVENT_ID)) }
        redZoneViewModel?.openedFromFavorites = arguments?.getBoolean(EXTRA_OPENED_FROM_FAVORITES_SECTION)
        redZoneViewModel?.openedLeagueCode = arguments?.getInt(EXTRA_OPENING_LEAGUE_CODE)
        // Scores are copied in only once per view model; after a rotation the retained view model
        // already has them. A null result means there was no target fragment, and the dialog has
        // already dismissed itself.
        if (redZoneViewModel?.hasAcquiredScores() == false) {
            val redZoneScores = acquireScores()
            redZoneScores?.let { redZoneViewModel?.initializeRedZoneScores(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            inConfigChange = savedInstanceState.getBoolean(STATE_CONFIG_CHANGE)
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the whole screen on every start, so the sheet is laid out
        // against the full height.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redzone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        omnitureData.setRedZone()

        // Pauses the auto-scroll ticker while a finger is down and restarts it on release.
        // Returning false leaves every touch to the RecyclerView's own scrolling.
        view.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)
                ?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        if (e.action == MotionEvent.ACTION_DOWN) {
                            cancelAutoScroll()
                        } else if (e.action == MotionEvent.ACTION_UP) {
                            startAutoScroll()
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })

        view.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // SETTLING follows a fling, and the ticker's scrollBy calls do not enter
                        // that state, so only user flings are tracked.
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            omnitureData.trackAction_RedzoneScoreboardScrolled()
                        }
                    }
                })

        // The sheet's peek height depends on the measured bounds of the root and the strip. Setup
        // therefore waits for a layout pass with a nonzero root height, then unregisters the
        // listener so it runs once per view.
        view.findViewById<CoordinatorLayout>(R.id.redzone_root)?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view.findViewById<CoordinatorLayout>(R.id.redzone_root)?.let { root ->
                            if (root.measuredHeight > 0) {
                                // Height has been measured.
                                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                setUpAndAnimateBottomSheet()
                            }
                        }
                    }
                })

        redZoneViewModel?.redZoneScoresErrorLiveData?.observe(viewLifecycleOwner) { shouldShowErrorMsg ->
            if (shouldShowErrorMsg) {
                if (redZoneViewModel?.eventsDataListLiveData == null) {
                    view.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.visibility = View.GONE
                }
            }
        }

        // A null pager adapter marks the first emission for this view. The pager and strip are
        // built only then, and later emissions only replace the strip's contents.
        redZoneViewModel?.eventsDataListLiveData?.observe(viewLifecycleOwner) { eventsList: RedZoneScoresDataList ->
            val shouldInitializeViewPager = view.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.adapter == null
            // Because the adapter stays null here, the first emission after the refresh builds the
            // pager instead.
            if (shouldInitializeViewPager && redZoneViewModel?.isRefreshing == true) {
                // do not initialize the viewpager while a refresh is in progress
                return@observe
            }
            if (shouldInitializeViewPager) {
                setUpGametrackerViewPager(eventsList)
                setUpRedzoneScoresList(eventsList)
            }
            // This is true only after setUpRedzoneScoresList has attached the adapter, which it
            // does for more than one score. With one score or none, the strip stays hidden and no
            // live updates start here.
            if (shouldDisplayRedZone(eventsList)) {
                if (redZoneAdapter.itemCount == 0) {
                    // keep the recycler hidden until the posted layout pass below
                    view.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.visibility = View.INVISIBLE
                }
                redZoneAdapter.scoresList = eventsList
                // Posted so that the choice runs after the recycler has laid out the new list,
                // because shouldBeInfiniteScrolling reads the first and last visible positions.
                view.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.post {
                    if (shouldBeInfiniteScrolling()) {
                        startAutoScroll()
                        view.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.visibility = View.VISIBLE
                    } else {
                        // Set as finite list
                        val newScore = eventsList.redZoneItems.toMutableList()
                        val size = newScore.size
                        // A trailing league separator is dropped from the finite list; for
                        // example, [game A, game B, separator] becomes [game A, game B].
                        if (newScore.lastOrNull() is RedZoneLeagueSeparatorUiModel) {
                            newScore.removeAt(size - 1)
                        }
                        removeInfiniteList()
                        redZoneAdapter.scoresList = RedZoneScoresDataList(newScore)
                        view.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.visibility = View.VISIBLE
                        cancelAutoScroll()
                    }
                }
                // Runs on every emission, so games that have just started gain Torq topics. When
                // Torq is not allowed, the view model polls instead.
                if (TorqHelper.isTorqConnectionAllowed()) {
                    Diagnostics.i(TAG, "starting torq from events change (or checking for additional game subscriptions)")
                    startTorqConnection(eventsList)
                } else {
                    Diagnostics.w(TAG, "torq connection not allowed, begin/continue polling")
                    redZoneViewModel?.startPolling()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Copied to a local because the Torq close callback sets the field to null.
        val activeTorqManager = torqScoreboardConnectionManager
        // While Torq is disconnected, stale Torq data triggers a REST refresh. Recent Torq data
        // instead lets the cached list reopen the socket.
        if (activeTorqManager?.isConnected != true) {
            // Before restarting torq if closed, verify if we could update with cache
            if (redZoneViewModel?.hasRecentTorqData() == false) {
                // Update with REST data
                redZoneViewModel?.refreshScores()
            } else {
                // Update with Torq cache
                if (TorqHelper.isTorqConnectionAllowed()) {
                    redZoneViewModel?.eventsDataListLiveData?.value?.let {
                        Diagnostics.i(TAG, "starting torq from resume")
                        // Reapplies the non-infinite mode recorded in the view model to this
                        // fragment's adapters before reconnecting.
                        if (redZoneViewModel?.isInfiniteRedzone == false) {
                            removeInfiniteList()
                        }
                        startTorqConnection(it)
                    }
                }
            }
        }
        redZoneViewModel?.observeLiveScoreboardEvents(this@RedZoneFragment.viewLifecycleOwner)
        // Without server scores there is nothing to show, so the dialog dismisses itself 100 ms
        // later, provided the fragment still has a live context.
        if (redZoneViewModel?.hasScoresFromServer() != true) {
            view?.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.postDelayed({
                if (FragmentExtensions.getContextIfAlive(this@RedZoneFragment) != null) {
                    dismissAllowingStateLoss()
                }
            }, 100L)
        } else {
            startAutoScroll()
        }
    }

    override fun onPause() {
        // Cancelled before super so that no scroll tick runs while paused. Polling stops unless
        // the activity is only being recreated; in that case the retained view model keeps
        // polling.
        cancelAutoScroll()
        super.onPause()
        if (activity?.isChangingConfigurations != true) {
            redZoneViewModel?.stopPolling()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Records whether this save is part of a configuration change; onCreate reads it back.
        super.onSaveInstanceState(outState)
        activity?.let {
            outState.putBoolean(STATE_CONFIG_CHANGE, it.isChangingConfigurations)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports leaving the gametracker only when arguments supplied a league code.
        redZoneViewModel?.openedLeagueCode?.let {
            AirshipScreenTracker.trackGametrackerContentExit(
                    "gametracker",
                    it
            )
        }
        hasBeenDismissed = true
        resumeTargetFragmentOnDismiss()
    }

/* region RedzoneRecyclerView handling */
        private val redZoneAdapter = RedZoneScoresAdapter(getRedZoneCellClickedListener(), getHighlightClickedListener())
/* region Torq support */

    private var torqScoreboardConnectionManager: TorqScoreboardConnectionManager? = null

    /**
     * Builds one topic per eligible game by appending the game abbreviation to its league's
     * scoreboard topic. A game is eligible if it has started and not finished, and every game is
     * eligible off production. The first call that has topics creates and connects a manager,
     * which subscribes once authorized. Later calls add topics only while it is connected. Having
     * any topic stops polling; the close callback restarts polling if Torq gives up.
     */
    private fun startTorqConnection(updatedScoresList: RedZoneScoresDataList) {
        if (TorqHelper.isTorqConnectionAllowed() && shouldDisplayRedZone(updatedScoresList)) {
            val isDevTesting = !TorqHelper.useProd()
            val torqTopics: MutableList<String> = ArrayList()
            updatedScoresList.redZoneItems.forEach { item ->
                if (item is BaseScoreboardEvent) {
                    val hasEventFinished = EventStatus.hasFinished(item.eventStatus)
                    val hasEventStarted = item.startTime?.let {
                        // An event with no start time counts as not started.
                        System.currentTimeMillis() > it.time
                    } ?: false
                    // Outside of dev testing, only subscribe to events that have started and not finished
                    if (isDevTesting || (!hasEventFinished && hasEventStarted)) {
                        // League code -1 is logged and skipped; a league whose scoreboard topic is
                        // empty is skipped silently.
                        if (item.leagueCode != -1) {
                            val scoreboardTopicFromSportCode = TorqHelper.getScoreboardTopicFromSportCode(item.leagueCode)
                            if (!TextUtils.isEmpty(scoreboardTopicFromSportCode)) {
                                torqTopics.add(scoreboardTopicFromSportCode + item.gameAbbr)
                            }
                        } else {
                            Diagnostics.w(TAG, "Unknown or unsupported league int when subscribing to torq topics: " + item.leagueCode)
                        }
                    }
                }
            }
            if (torqTopics.isNotEmpty()) {
                if (torqScoreboardConnectionManager == null) {
                    torqScoreboardConnectionManager = TorqScoreboardConnectionManager(this, 2)
                    torqScoreboardConnectionManager?.connect(
                            getTorqConnectionListener(torqTopics),
                            TorqHelper.getWebSocketEndpoint(),
                            TorqHelper.getTorqScoresAccessToken()
                    )
                } else {
                    // While the manager is still connecting, new topics are not queued. The
                    // listener subscribes only to the list captured when it connected.
                    if (torqScoreboardConnectionManager?.isConnected == true) {
                        torqScoreboardConnectionManager?.subscribeToTopics(torqTopics, true)
                    }
                }
                redZoneViewModel?.stopPolling()
            }
        } else {
            Diagnostics.w(TAG, "torq connection not allowed")
        }
    }

    private fun getTorqConnectionListener(torqTopics: List<String>): TorqScoreboardConnectionManager.TorqConnectionListener {
        return object : TorqScoreboardConnectionManager.TorqConnectionListener {
            /**
             * Clears the one-retry flag on every successful authorization, so a later drop may
             * again reconnect with a fresh manager.
             */
            override fun onConnectionAuthorized() {
                if (torqScoreboardConnectionManager != null) {
                    redZoneViewModel?.hasReconnectedWithNewTorqManager = false
                    redZoneViewModel?.setTorqConnected(true)
                    torqScoreboardConnectionManager?.subscribeToTopics(torqTopics, true)
                } else {
                    Diagnostics.w(TAG, "torqConnectionManager null, connection error?")
                }
            }

            override fun onConnectionClosed(maxNumRetriesExceeded: Boolean) {
                // Cleared so that the next startTorqConnection builds a new manager instead of
                // subscribing on a closed one.
                torqScoreboardConnectionManager = null
                redZoneViewModel?.setTorqConnected(false)
                // Recovery runs only while the fragment is resumed and after the manager has used
                // up its retries. The first time, it reconnects once with a new manager from the
                // current list; if that also fails, it falls back to polling.
                if (isResumed && isAdded && maxNumRetriesExceeded) {
                    // Torq dropped, get one more chance with a new manager
                    if (redZoneViewModel?.hasReconnectedWithNewTorqManager == false) {
                        redZoneViewModel?.eventsDataListLiveData?.value?.let {
                            redZoneViewModel?.hasReconnectedWithNewTorqManager = true
                            // startTorqConnection touches fragment and view state, so it is posted
                            // to the UI thread.
                            activity?.runOnUiThread {
                                startTorqConnection(it)
                            }
                        }
                    } else {
                        if (Diagnostics.getInstance().isEnabled) {
                            Diagnostics.e(TAG, "Torq down! max retries exceeded")
                            FragmentExtensions.runIfViewExists(this@RedZoneFragment) {
                                activity?.runOnUiThread {
                                    Toast.makeText(activity, "Torq down! max retries exceeded", Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                        // Torq is down, go back to polling for updates
                        redZoneViewModel?.startPolling()
                    }
                }
            }

            // setState messages carry a full scoreboard state, update messages carry changes
            override fun onMessage(topic: String, eventType: String?, message: String) {
                try {
                    // Topics without /scoreboard/ and event types other than setState and update
                    // are ignored.
                    if ("setState" == eventType) {
                        if (topic.contains("/scoreboard/")) {
                            val torqSetState: TorqScoreboardTopicSetState? = GsonProvider.getGson().fromJson(message, TorqScoreboardTopicSetState::class.java)
                            if (torqSetState != null) {
                                redZoneViewModel?.onTorqSetState(torqSetState)
                            }
                        }
                    } else if ("update" == eventType) {
                        if (topic.contains("/scoreboard/")) {
                            val torqUpdate: TorqScoreboardTopicUpdate? = GsonProvider.getGson().fromJson(message, TorqScoreboardTopicUpdate::class.java)
                            if (torqUpdate != null) {
                                redZoneViewModel?.onTorqUpdate(torqUpdate)
                            }
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON is logged and dropped, so one bad message does not stop
                    // handling of later ones. Other exception types are not caught here.
                    val customMsg = e.message
                    Diagnostics.d(TAG, if (TextUtils.isEmpty(customMsg)) "Eating up the onMessage Torq parsing exception" else customMsg)
                }
            }

            /**
             * Sends the game body, with a null topic state, to the same setState handler.
             */
            override fun onCustomLooperSetStateHack(setState: TorqScoreboardBodyGame) {
                redZoneViewModel?.onTorqSetState(null, setState)
            }
        }
    }

    /* endregion */

    /* region XML listener & values */

    private fun setUpGametrackerViewPager(eventsList: RedZoneScoresDataList) {
        view?.context?.apply {
            val viewPagerMargin = resources.getDimensionPixelOffset(R.dimen.margin_half)
            view?.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.setPageTransformer(MarginPageTransformer(viewPagerMargin))
        }

        // Keeps one page alive on each side of the current one.
        view?.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.offscreenPageLimit = 1

        // Only BaseScoreboardEvent items become pages and other list rows are skipped, so pager
        // positions can differ from strip positions.
        val baseScoreboardList = mutableListOf<BaseScoreboardEvent>().apply {
            eventsList.redZoneItems.forEach { redzoneItem ->
                if (redzoneItem is BaseScoreboardEvent) add(redzoneItem)
            }
        }
        redzonePagerAdapter = getPagerAdapter(baseScoreboardList)
        view?.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.adapter = redzonePagerAdapter
        // Set before the change callback is registered, so this initial jump causes no selection
        // handling and no tracking.
        view?.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.setCurrentItem(eventsList.gametrackerViewPagerActiveIndex, false)

        view?.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Together with previousScrollState, this lets onPageSelected detect a user
                    // swipe and its direction.
                    private var previousScrollState: Int = 0
                    private var previousPosition: Int = 0

                    override fun onPageSelected(position: Int) {
                        // Counted as a swipe only when the selection arrives while settling and
                        // was not caused by a score cell tap. For example, moving from page 2 to
                        // page 3 reports a move to the right.
                        if (previousScrollState == ViewPager2.SCROLL_STATE_SETTLING && redzonePagerAdapter?.isScoreSelectedFromScoreboard == false) {
                            val didMoveOneToRight = previousPosition < position
                            omnitureData.trackAction_GametrackerSwipe(didMoveOneToRight)
                        }
                        // Cleared after every selection, so only the one selection caused by a tap
                        // is excluded.
                        redzonePagerAdapter?.isScoreSelectedFromScoreboard = false
                        // Sends the new page's event id to the view model, the Torq active ids and
                        // the strip highlight; notifyDataSetChanged then redraws every cell.
                        redzonePagerAdapter?.getEventIdAtPosition(position)?.let { newActiveEventId ->
                            redZoneViewModel?.setActiveEventIdLiveData(newActiveEventId)
                            redZoneViewModel?.updateActiveTorqIds(newActiveEventId, position)
                            redZoneAdapter.scoresList?.setActiveGameId(newActiveEventId)
                            redZoneAdapter.notifyDataSetChanged()
                        }
                        // Remember our position for infinite scrolling
                        redzonePagerAdapter?.currentInfinitePosition = position
                        previousPosition = position
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageScrollStateChanged(state: Int) {
                        previousScrollState = state
                    }
                })
    }

    private fun setUpRedzoneScoresList(eventsList: RedZoneScoresDataList) {
        // The strip needs more than one score. With one score or none it is hidden and never gets
        // an adapter.
        val finiteList = eventsList.redZoneScoresWithoutDividers
        if (finiteList.size > 1) {
            // Maintained for RecyclerView initialization that happens only once.
            redzoneRecyclerLayoutManager = view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.layoutManager as? LinearLayoutManager
            // Attaching this adapter is what lets shouldDisplayRedZone return true.
            view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.adapter = redZoneAdapter
            view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.addItemDecoration(RedZoneItemDecoration())
        } else {
            // Set as finite list
            removeInfiniteList()
            view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.visibility = View.GONE
        }
    }

    /**
     * Clears the view model's league separator and infinite flags and calls setFiniteList(false)
     * on both adapters. The pager adapter is skipped while it has not been built.
     */
    private fun removeInfiniteList() {
        redZoneViewModel?.hasLeagueSeparator = false
        redZoneAdapter.setFiniteList(false)
        redzonePagerAdapter?.setFiniteList(false)
        redZoneViewModel?.isInfiniteRedzone = false
    }

    /**
     * Requires both an attached strip adapter and more than one score without dividers.
     */
    private fun shouldDisplayRedZone(eventsList: RedZoneScoresDataList): Boolean {
        return view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.adapter != null
                && eventsList.redzoneScoresWithoutDividers.size > 1
    }
    /* endregion */

    /* region Redzone specific Scores list or pager stuff & fragment back handling */
    private var redzonePagerAdapter: RedzoneGameDetailsFragmentPagerAdapter? = null

    private fun acquireScores(): LeagueScoresViewModel? {
        // Scoping the provider to the target fragment returns that host's own
        // LeagueScoresViewModel instance.
        val redzoneHost = targetFragment
        redzoneHost?.apply {
            return ViewModelProvider(redzoneHost).get(LeagueScoresViewModel::class.java)
        }
        // Unable to acquire the LeagueScoresViewModel
        Diagnostics.w(TAG, "Unable to acquireScores, closing RedZone")
        // With no target fragment, the dialog dismisses itself and returns null, so onAttach seeds
        // no scores.
        dismiss()
        return null
    }

    private fun getPagerAdapter(eventsList: List<BaseScoreboardEvent>): RedzoneGameDetailsFragmentPagerAdapter {
        return RedzoneGameDetailsFragmentPagerAdapter(childFragmentManager, lifecycle, eventsList)
    }

    /**
     * Acts only if the host is alive and the activity is at least RESUMED. It raises the host's
     * max lifecycle to RESUMED with a commit that tolerates state loss, then sets its
     * LifecycleRegistry state directly.
     */
    private fun resumeTargetFragmentOnDismiss() {
        val fragToResume = targetFragment
        if (fragToResume == null || FragmentExtensions.getContextIfAlive(fragToResume) == null) {
            return
        }
        var lifecycleRegistryTarget: LifecycleRegistry? = null
        val lifecycle = fragToResume.lifecycle
        if (lifecycle is LifecycleRegistry) {
            lifecycleRegistryTarget = lifecycle
        }
        activity?.apply {
            val actual = this.lifecycle.currentState
            if (actual.isAtLeast(Lifecycle.State.RESUMED)) {
                fragToResume.parentFragmentManager
                        .beginTransaction()
                        .setMaxLifecycle(fragToResume, Lifecycle.State.RESUMED)
                        .commitAllowingStateLoss()
                // Update status on registry
                lifecycleRegistryTarget?.currentState = Lifecycle.State.RESUMED
            }
        }
    }
    /* endregion */

    /* region Highlights */

    private fun getHighlightClickedListener() : OnHighlightClickedListener {
        // Puts the clicked highlight first and keeps the rest in order; for example, [A, B, C]
        // with B clicked becomes [B, A, C]. If the view model holds no highlights, the playlist is
        // empty.
        return OnHighlightClickedListener { clickedVideo,_ ->
            context?.let { nonNullContext ->
                val videos = mutableListOf<HighlightModel>()
                redZoneViewModel?.scoresHighlights?.forEach { video ->
                    if (video.id == clickedVideo.id) {
                        videos.add(0, video)
                    } else {
                        videos.add(video)
                    }
                }

                val videoConfig = createHighlightVideoConfig(clickedVideo, omnitureData)

                VideoPlayerLaunchHelper.launchHighlightsPlayer(
                        nonNullContext,
                        videoConfig,
                        ViewGuidProvider.getInstance().get(),
                        omnitureData,
                        videos.map { VodModel.from(it) },
                        videoSlug = clickedVideo.slug
                )
            }
        }
    }

    private fun createHighlightVideoConfig(videoItem: VideoOnDemandInterface, omnitureData: OmnitureData): PlayVideoConfigWrapper {
        val configWrapper = VideoUtil.createVodConfig(videoItem, omnitureData)
        // The context data travels in omnitureData, which goes to the player beside the config.
        return configWrapper
    }
    /* endregion */

    /* region redzone cell score selected listener functions */
    private fun getRedZoneCellClickedListener(): IScoreSelectedListener {
        return object : IScoreSelectedListener {
            /**
             * Syncs a tapped cell to the pager. It sets the active id in the view model and the
             * strip, then moves the pager with the flag set, so onPageSelected does not record a
             * swipe. An event with no pager position leaves the pager where it is.
             */
            override fun onScoreSelected(selectedEventBaseScoreboardEvent: BaseScoreboardEvent) {
                redZoneViewModel?.setActiveEventIdLiveData(selectedEventBaseScoreboardEvent.eventCbsId)
                redZoneAdapter.scoresList?.setActiveGameId(selectedEventBaseScoreboardEvent.eventCbsId)
                redzonePagerAdapter?.getPositionForEventId(selectedEventBaseScoreboardEvent)?.apply {
                    redzonePagerAdapter?.isScoreSelectedFromScoreboard = true
                    view?.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)?.setCurrentItem(this)
                }
                omnitureData.trackAction_ScoreCellClicked()
            }

            override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
                // not impl
            }
        }
    }
    /* endregion */

    /* region BottomSheet Animation & behavior */
    private fun getSheetHeight(): Int {
        // The peek height is the root's bottom minus the scoreboard edge; for example, a bottom of
        // 2000 and a scoreboard bottom of 400 give 1600. Without the root view it is 0.
        return view?.findViewById<CoordinatorLayout>(R.id.redzone_root)?.run { bottom - getRedZoneScoreBoardHeight() } ?: 0
    }

    private fun getRedZoneScoreBoardHeight(): Int {
        val isFullScreen = redZoneViewModel?.isFullScreen ?: false
        val redzoneScoreBoard = view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)
        // In full screen the height is measured to the strip's top, otherwise to its bottom, so
        // the full-screen peek height also covers the strip.
        return if (isFullScreen) redzoneScoreBoard?.top ?: 0 else redzoneScoreBoard?.bottom ?: 0
    }

    /**
     * An elastic ease-out that rises fast, overshoots 1 and settles. For example, x = 0.1 gives
     * about 0.54 and x = 0.5 gives about 1.016. The endpoints are pinned, so the curve starts at
     * exactly 0 and ends at exactly 1.
     */
    private fun easeOutElastic(x: Double): Double {
        return when (x) {
            0.0 -> 0.0
            1.0 -> 1.0
            else -> 2.0.pow(-10.0 * x) * sin((x * 2 - 0.75) * (2.0 * Math.PI / 3.0)) + 1
        }
    }

    private fun setUpAndAnimateBottomSheet() {
        // The callback is added on each call; this method runs once per view, from the global
        // layout listener.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.redzone_sheet))
        bottomSheetBehavior.addBottomSheetCallback(getBottomSheetCallback())
        // The intro plays once per view model, so after a rotation the else branch applies the end
        // state without animating.
        if (redZoneViewModel?.hasAnimatedIntro != true) {
            redZoneViewModel?.hasAnimatedIntro = true
            view?.findViewById<CoordinatorLayout>(R.id.redzone_root)?.postDelayed({
                // Skipped if the fragment is being removed before the post runs.
                if (isRemoving) return@postDelayed

                // Background fade in
                FragmentExtensions.getContextIfAlive(this)?.let {
                    val redZoneBackground = ContextCompat.getColor(it, R.color.redzone_background)
                    ValueAnimator.ofInt(MIN_ALPHA, MAX_ALPHA).apply {
                        duration = 300
                        addUpdateListener {
                            view?.findViewById<CoordinatorLayout>(R.id.redzone_root)?.setBackgroundColor(
                                    ColorUtils.setAlphaComponent(redZoneBackground, it.animatedValue as Int)
                            )
                            // When the fade reaches full opacity, the sheet state and scoreboard
                            // height are reported to the view model.
                            if (it.animatedValue == MAX_ALPHA) {
                                redZoneViewModel?.setRedZoneStateInfo(bottomSheetBehavior.state, getRedZoneScoreBoardHeight().toFloat())
                            }
                        }
                    }.start()
                }

                // Update alpha for the recycler
                view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)
                        ?.animate()
                        ?.alpha(1.0f)
                        ?.setDuration(300)
                        ?.start()

                // Sheet bounce animation
                val peekHeight = getSheetHeight()
                // Grows the peek height from 0 to the measured sheet height over 400 ms along the
                // elastic curve, briefly going past it; a target of 1600 reaches about 1625 at the
                // halfway point.
                ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    duration = 400
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        val eased = easeOutElastic(value.toDouble())
                        bottomSheetBehavior.setPeekHeight((eased * peekHeight).toInt(), false)
                    }
                }.start()
            }, 0)
        } else {
            // Applies the intro's end state at once: opaque background, visible strip, full peek
            // height, and the state reported.
            FragmentExtensions.getContextIfAlive(this)?.let {
                // Redzone background
                val redZoneBackground = ContextCompat.getColor(it, R.color.redzone_background)
                view?.findViewById<CoordinatorLayout>(R.id.redzone_root)?.setBackgroundColor(redZoneBackground)
            }

            // Update alpha for the recycler
            view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.alpha = 1.0f

            bottomSheetBehavior.setPeekHeight(getSheetHeight())

            redZoneViewModel?.setRedZoneStateInfo(bottomSheetBehavior.state, getRedZoneScoreBoardHeight().toFloat())
        }
    }

    private fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            /**
             * Starts at -1, so the first state change cannot count as leaving EXPANDED.
             */
            private var previousBottomSheetState: Int = -1

            /**
             * Reacts only while the fragment has a live context. Once the offset is back above
             * -0.5, the strip and background are restored to opaque once, and later slides there
             * are only logged.
             */
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                FragmentExtensions.getContextIfAlive(this@RedZoneFragment)?.also {
                    // The offset runs from -1 when hidden to 0 when collapsed. Below -0.5, the
                    // fade is 2 × slideOffset + 2, clamped to [0, 1]; for example, -0.75 gives
                    // 0.5, so the strip is half transparent and the background alpha is 127.
                    if (slideOffset < -0.5) {
                        val animBoundariesMin = 0.0f
                        val animBoundariesMax = 1.0f
                        val slideNormalizerValue = 0.5f

                        var alpha = slideOffset + 1 + slideNormalizerValue
                        alpha = max(animBoundariesMin, min(animBoundariesMax, alpha - (1 - alpha)))
                        view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.alpha = alpha

                        // Modify background
                        val redZoneBackground = ContextCompat.getColor(it, R.color.redzone_background)
                        view?.findViewById<CoordinatorLayout>(R.id.redzone_root)?.setBackgroundColor(
                                ColorUtils.setAlphaComponent(redZoneBackground, (alpha * MAX_ALPHA).toInt())
                        )
                    } else if (view?.findViewById<RecyclerView?>(R.id.redzone_tracker_scores_redzone_recycler)?.alpha != 1.0f) {
                        // Background full opacity
                        view?.findViewById<CoordinatorLayout>(R.id.redzone_root)?.setBackgroundResource(R.color.redzone_background)

                        // Update alpha for the recycler
                        view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)?.alpha = 1.0f
                    } else {
                        // Ignore
                        Diagnostics.i(TAG, "Ignoring onSlide Callback!")
                    }
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Diagnostics.i(TAG, "bottom state: $newState")
                // Ignored once the fragment has no live context.
                FragmentExtensions.getContextIfAlive(this@RedZoneFragment) ?: return

                redZoneViewModel?.setRedZoneStateInfo(newState, getRedZoneScoreBoardHeight().toFloat())

                // Start autoScroll upon leaving the expanded state
                if (previousBottomSheetState == BottomSheetBehavior.STATE_EXPANDED && newState != previousBottomSheetState) {
                    // Leaving EXPANDED for any other state restarts auto-scroll, and entering
                    // EXPANDED stops it, so the strip stays still while the sheet is fully open.
                    startAutoScroll()
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    cancelAutoScroll()
                }

                previousBottomSheetState = newState

                // Hiding the sheet, by dragging or through close, tracks the close and dismisses
                // the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    omnitureData.trackAction_GametrackerClose()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Needs the view to exist. Setting HIDDEN makes onStateChanged dismiss the dialog; passing
     * false for trackClose skips the close icon tracking.
     */
    fun close(trackClose: Boolean) {
        if (trackClose) {
            omnitureData.setGametrackerCloseIconClick()
        }
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.redzone_sheet))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun startAutoScroll() {
        // The view model flag keeps a single runnable chain. Each extra call would otherwise start
        // another chain and multiply the scroll speed.
        if (redZoneViewModel?.isAlreadyAutoscrolling == true) {
            return
        }
        // Needs items and an infinite layout; the first tick runs 60 ms later.
        if (redZoneAdapter.itemCount > 0 && shouldBeInfiniteScrolling()) {
            redZoneViewModel?.isAlreadyAutoscrolling = true
            autoscrollHandler.postDelayed(autoScrollRunnable, 60)
        }
    }

    private fun cancelAutoScroll() {
        // Removes every pending callback on this handler, which in this class carries only the
        // auto-scroll runnable.
        autoscrollHandler.removeCallbacksAndMessages(null)
        redZoneViewModel?.isAlreadyAutoscrolling = false
    }

    /**
     * A main-looper handler, so scroll ticks run on the UI thread.
     */
    private var autoscrollHandler = Handler(Looper.getMainLooper())
    private var redzoneRecyclerLayoutManager: LinearLayoutManager? = null

    /**
     * Returns false until setUpRedzoneScoresList has captured the layout manager. After that it is
     * true when the visible positions span fewer items than there are scores without dividers; for
     * example, first 2, last 5 and 6 scores give 3 < 6.
     */
    private fun shouldBeInfiniteScrolling(): Boolean {
        val firstVisibleItemPosition = redzoneRecyclerLayoutManager?.findFirstVisibleItemPosition() ?: return false
        val lastVisibleItemPosition = redzoneRecyclerLayoutManager?.findLastVisibleItemPosition() ?: return false
        val finiteListSize = redZoneAdapter.scoresList?.redZoneScoresWithoutDividers?.size ?: 0

        return lastVisibleItemPosition - firstVisibleItemPosition < finiteListSize
    }

    /**
     * Each tick scrolls right by the autoscroll dimension and reposts itself 60 ms later, about 16
     * times a second, until cancelled. Once the fragment has no live context, the chain stops.
     */
    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            FragmentExtensions.getContextIfAlive(this@RedZoneFragment)?.run {
                try {
                    val redzoneRecycler = view?.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)
                    redzoneRecycler?.scrollBy(resources.getDimensionPixelSize(R.dimen.redzone_autoscroll_distance), 0)
                    autoscrollHandler.postDelayed(this@RedZoneFragment.autoScrollRunnable, 60)
                } catch (ignore: IndexOutOfBoundsException) {
                    Diagnostics.w(TAG, "ScrollBy IndexOutOfBounds; closing redzone to avoid crash")
                    // An IndexOutOfBoundsException from scrollBy closes the sheet without close
                    // tracking.
                    this@RedZoneFragment.close(false)
                }
            } ?: cancelAutoScroll()
        }
    }
    /* endregion */

    companion object {

        private const val EXTRA_OPENING_EVENT_ID = "extraOpeningEventId"
        private const val EXTRA_OPENING_LEAGUE_CODE = "extraOpeningLeagueCode"
        private const val EXTRA_OPENED_FROM_FAVORITES_SECTION = "extraOpenedFromFavorites"
        private const val STATE_CONFIG_CHANGE = "inConfigChanged"

        /**
         * Bundles the favorites flag, league code and event id that onAttach reads back.
         */
        fun newInstance(selectedEvent: BaseScoreboardEvent): RedZoneFragment {
            return RedZoneFragment().apply {
                arguments = bundleOf(
                        EXTRA_OPENED_FROM_FAVORITES_SECTION to selectedEvent.isFavoritesLeague,
                        EXTRA_OPENING_LEAGUE_CODE to selectedEvent.leagueCode,
                        EXTRA_OPENING_EVENT_ID to selectedEvent.eventCbsId)
            }
        }

        /**
         * True only if the league code is in the accepted set or is a soccer league, and the app
         * config explicitly enables red zone; a null config value counts as disabled.
         */
        fun isRedZoneLeagueEnabled(leagueCode: Int): Boolean {
            return isLeagueEnabled(leagueCode) && AppConfigManager.isRedZoneEnabled() == true
        }

        private fun isLeagueEnabled(leagueCode: Int): Boolean {
            return when (leagueCode) {
                0, 1, 2, 3, 4, 5, 6, 34 -> true
                else -> Constants.isSoccerLeague(leagueCode)
            }
        }
    }
}
