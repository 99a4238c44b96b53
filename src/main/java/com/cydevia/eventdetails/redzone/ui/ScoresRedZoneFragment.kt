/*
 * Shows a full-screen transparent dialog that pairs a horizontal scores strip with a pager of game
 * detail pages, both fed by the events list in ScoresRedZoneViewModel. onAttach seeds the view
 * model from the arguments built by newInstance and from the parent's scores provider.
 * onViewCreated observes the list, builds the pager and strip once, then keeps the strip current
 * and either subscribes to Torq topics over a socket or falls back to polling. Tapping a score
 * cell moves the pager, and paging marks the new event active in both the view model and the
 * strip. A main-thread handler autoscrolls the strip while the list is infinite and the sheet is
 * not expanded, and hiding the bottom sheet dismisses the dialog.
 */
package com.cydevia.eventdetails.redzone.ui

import android.animation.ValueAnimator
import android.app.Dialog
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
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.ResizableCommentsBoardConfig
import com.cydevia.common.commentsv2.ui.CommentsOverlayListener
import com.cydevia.common.commentsv2.ui.CommentsV2BottomSheetFragment
import com.cydevia.common.commentsv2.viewmodel.CommentScreenTrackingData
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.redzone.BottomSheetBehavior
import com.cydevia.common.redzone.RedZoneBottomSheetBehavior
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.torq.TorqConnectionListenerBase
import com.cydevia.common.torq.TorqConnectionManager
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.HighlightModel
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.Constants
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.redzone.ui.adapters.RedZoneScoresAdapter
import com.cydevia.eventdetails.redzone.ui.adapters.RedzoneGameDetailsFragmentPagerAdapter
import com.cydevia.eventdetails.redzone.ui.model.RedZoneLeagueSeparatorUiModel
import com.cydevia.eventdetails.redzone.ui.model.RedZoneScoresDataList
import com.cydevia.eventdetails.redzone.viewmodel.RedZoneScoresHostContainer
import com.cydevia.eventdetails.redzone.viewmodel.ScoresRedZoneViewModel
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.livelikecomments.MelmeTixCommentsAvailability
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.FragmentExtensions.runIfViewExists
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentScoresRedzoneBinding

class ScoresRedZoneFragment : DialogFragment(),
    CommentsOverlayListener {
    companion object {
        private val TAG = ScoresRedZoneFragment::class.java.simpleName
        /**
         * Argument keys written by newInstance and read back in onAttach. The event id and league
         * code are read with getInt and the favorites flag with getBoolean, so an absent key reads
         * as 0 or false rather than null.
         */
        private const val EXTRA_OPENING_EVENT_ID = "extraOpeningEventId"
        private const val EXTRA_OPENING_LEAGUE_CODE = "extraOpeningLeagueCode"
        /**
         * This key is passed to CommentsV2BottomSheetFragment in openMelmeTixComments and listened
         * for on the parent fragment manager in onViewCreated, so both sides depend on this exact
         * string.
         */
        private const val REQUEST_KEY_U18_BLOCKED = "redzone_comments_v2_u18_blocked"
        private const val EXTRA_OPENED_FROM_FAVORITES_SECTION = "extraOpenedFromFavorites"
        /**
         * Saved-state key holding whether the activity was changing configurations when the state
         * was saved; onCreate reads it back.
         */
        private const val STATE_CONFIG_CHANGE = "inConfigChanged"

        /**
         * The fragment arguments come from the tapped event and are read back in onAttach.
         * Arguments survive recreation, so a recreated dialog opens on the same event and league.
         */
        fun newInstance(selectedEvent: BaseScoreboardEvent): ScoresRedZoneFragment {
            return ScoresRedZoneFragment().apply {
                arguments = bundleOf(
                    EXTRA_OPENED_FROM_FAVORITES_SECTION to selectedEvent.isFavoritesLeague,
                    EXTRA_OPENING_LEAGUE_CODE to selectedEvent.leagueCode,
                    EXTRA_OPENING_EVENT_ID to selectedEvent.eventCbsId
                )
            }
        }

        /**
         * Both checks must pass. Comparing the config flag with true makes a null flag count as
         * disabled.
         */
        fun isRedZoneLeagueEnabled(leagueCode: Int): Boolean {
            return isLeagueEnabled(leagueCode) && AppConfigManager.isRedZoneEnabled() == true
        }

        /**
         * Returns true for the listed codes and defers every other code to
         * Constants.isSoccerLeague, so a code that is neither listed nor soccer is rejected.
         */
        private fun isLeagueEnabled(leagueCode: Int): Boolean {
            return when (leagueCode) {
                0,
                1,
                2,
                3,
                4,
                5,
                6,
                34 -> true
                else -> Constants.isSoccerLeague(leagueCode)
            }
        }
    }

    /**
     * The adapter is built when the fragment is constructed, before any view or view model exists.
     * Its click listeners therefore read binding and the view model only when a click happens, and
     * every such read tolerates null.
     */
    private val redZoneAdapter = RedZoneScoresAdapter(
        getRedZoneCellClickedListener(),
        getHighlightClickedListener()
    )
    private var inConfigChange = false
    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses ?. so that handler
     * posts and callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentScoresRedzoneBinding? = null
    /**
     * Set in onAttach and scoped to this fragment through ViewModelProvider(this). It therefore
     * keeps its polling, autoscroll, intro and infinite-mode flags across configuration changes,
     * while the views are rebuilt.
     */
    private var scoresRedZoneViewModel: ScoresRedZoneViewModel? = null
    private val omnitureData: OmnitureData = OmnitureData.newInstance()
    /**
     * Null until startTorqConnection creates a manager, and set back to null when the connection
     * closes. startTorqConnection uses null to choose between subscribing on the existing manager
     * and connecting a new one.
     */
    private var torqConnectionManager: TorqConnectionManager? = null
    /**
     * Built once by setUpGametrackerViewPager and cleared in onDestroyView. The page callback and
     * the cell click listener use it to map between pager positions and event ids.
     */
    private var redzonePagerAdapter: RedzoneGameDetailsFragmentPagerAdapter? = null
    /**
     * This main-looper handler carries only autoScrollRunnable, which lets cancelAutoScroll clear
     * it with removeCallbacksAndMessages(null).
     */
    private val autoscrollHandler = Handler(Looper.getMainLooper())
    /**
     * Captured in setUpRedzoneScoresList only when the strip has more than one score.
     * shouldBeInfiniteScrolling returns false while it is null.
     */
    private var redzoneRecyclerLayoutManager: LinearLayoutManager? = null

    /**
     * Each run scrolls the strip sideways by the autoscroll dimension and reposts itself 60 ms
     * later. The resulting loop ends only through cancelAutoScroll, a fragment with no live
     * context, or the exception branch.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            getContextIfAlive()?.let {
                try {
                    binding?.redzoneTrackerScoresRedzoneRecycler?.scrollBy(
                        it.resources.getDimensionPixelSize(R.dimen.redzone_autoscroll_distance),
                        0
                    )
                    autoscrollHandler.postDelayed(this, 60L)
                } catch (e: IndexOutOfBoundsException) {
                    Diagnostics.w(
                        TAG,
                        "ScrollBy IndexOutOfBounds; closing redzone to avoid crash"
                    )
                    close(false)
                }
            } ?: run {
                // With no live context, cancelling clears pending posts and resets the view
                // model's autoscroll flag, so a later startAutoScroll can begin a new loop.
                cancelAutoScroll()
                return
            }

        }
    }

    /**
     * Set in onDismiss. Outside code can read it but not write it, to learn whether this dialog
     * has already been closed.
     */
    var hasBeenDismissed = false
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style has to be set before the dialog is built. onCreateDialog reads the chosen
        // style back through theme.
        setStyle(STYLE_NO_TITLE, R.style.ArrowHeadFullScreenTransparentDialog)
        // Without arguments, the active event id is never set and openedFromFavorites and
        // openedLeagueCode stay null. The scores provider comes from a parent that implements
        // RedZoneScoresHostContainer; any other parent, or a null provider, skips
        // initializeRedZoneScores.
        scoresRedZoneViewModel =
            ViewModelProvider(this)[ScoresRedZoneViewModel::class.java].apply {
                arguments?.let { setActiveEventIdLiveData(it.getInt(EXTRA_OPENING_EVENT_ID)) }
                openedFromFavorites = arguments?.getBoolean(EXTRA_OPENED_FROM_FAVORITES_SECTION)
                openedLeagueCode = arguments?.getInt(EXTRA_OPENING_LEAGUE_CODE)
                (parentFragment as? RedZoneScoresHostContainer)?.getRedZoneScoresProvider()?.let { redZoneScoresProvider ->
                    initializeRedZoneScores(redZoneScoresProvider)
                } ?: run {
                    // The missing-provider case throws only when diagnostics are enabled.
                    // Otherwise the fragment carries on with an uninitialized scores source.
                    if (Diagnostics.isEnabled()) {
                        throw IllegalStateException("Parent fragment $parentFragment returned a null RedzoneScoresProvider!")
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Restores the configuration-change flag written by onSaveInstanceState.
            inConfigChange = it.getBoolean(STATE_CONFIG_CHANGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is inflated without being attached, and the returned root becomes the dialog's
        // content.
        binding = FragmentScoresRedzoneBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the shared analytics data as red zone before any tracking call in this fragment
        // uses it.
        omnitureData.setRedZone()

        // Register U18 blocked listener
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY_U18_BLOCKED, viewLifecycleOwner) { _, _ ->
            // Refresh the red zone options of all game detail fragments
            childFragmentManager.fragments
                .filterIsInstance<BaseGameDetailsFragment>()
                .forEach { it.invalidateRedZoneOptions() }
        }

        // React to changes in eligibility for Live-Like comments
        MelmeTixCommentsAvailability.observeEligibilityChanges(viewLifecycleOwner) {
            childFragmentManager.fragments
                .filterIsInstance<BaseGameDetailsFragment>()
                .forEach { it.invalidateRedZoneOptions() }
        }

        // The listener only watches touches and never takes them over, because it returns false. A
        // finger down pauses autoscroll and lifting it resumes, while the RecyclerView still
        // handles the gesture. startAutoScroll ignores the lift when the list is finite or a loop
        // is already running.
        binding?.redzoneTrackerScoresRedzoneRecycler?.addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    cancelAutoScroll()
                } else if (e.action == MotionEvent.ACTION_UP) {
                    startAutoScroll()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
        binding?.redzoneTrackerScoresRedzoneRecycler?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Only the settling state is tracked. A fling therefore reports one scroll action, and
            // a drag that stops without settling reports none.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    omnitureData.trackAction_RedzoneScoreboardScrolled()
                }
            }
        })

        // Wait until the root has been measured before setting up the bottom sheet
        binding?.redzoneRoot?.let { redzoneRoot ->
            redzoneRoot.viewTreeObserver.apply {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // A layout pass can happen before the root has any height. The listener
                        // waits for a positive measured height, then removes itself so the sheet
                        // setup runs only once for this view.
                        if (redzoneRoot.measuredHeight > 0) {
                            redzoneRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            setUpAndAnimateBottomSheet()
                        }
                    }
                })
            }
        }
        // The live events are bound to the view lifecycle, so observation stops with onDestroyView
        // and starts again on a new view.
        scoresRedZoneViewModel?.observeLiveScoreboardEvents(viewLifecycleOwner)
        scoresRedZoneViewModel?.redZoneScoresErrorLiveData?.observe(viewLifecycleOwner) { isError ->
            if (isError) {
                if (scoresRedZoneViewModel?.eventsDataListLiveData == null) {
                    binding?.redzoneTrackerScoresRedzoneRecycler?.visibility = View.GONE
                }
            }
        }
        // The first list that arrives while the view model is not refreshing builds the pager and
        // the strip. After that, every list updates the strip whether or not a refresh is running.
        // A list that arrives during a refresh before setup is ignored.
        scoresRedZoneViewModel?.eventsDataListLiveData?.observe(viewLifecycleOwner) { updatedScoresList ->
            val alreadyInitialized = binding?.redzoneTrackerViewpager?.adapter != null
            // Cases: no pager adapter and isRefreshing true means skip. No pager adapter and
            // isRefreshing false means build, then update. Pager adapter already set means update.
            // A null view model counts as not refreshing.
            if (alreadyInitialized || scoresRedZoneViewModel?.isRefreshing != true) {
                if (!alreadyInitialized) {
                    setUpGametrackerViewPager(updatedScoresList)
                    setUpRedzoneScoresList(updatedScoresList)
                }
                // shouldDisplayRedZone needs the strip adapter, which setUpRedzoneScoresList sets
                // only for more than one score. A single-game list therefore never reaches the
                // strip update, the Torq connection or polling below.
                if (shouldDisplayRedZone(updatedScoresList)) {
                    // The strip is hidden only on its first fill, so the list is not seen before
                    // the posted block below chooses between finite and infinite form.
                    if (redZoneAdapter.itemCount == 0) {
                        // Keep the recycler invisible until the new list has been laid out
                        binding?.redzoneTrackerScoresRedzoneRecycler?.visibility = View.INVISIBLE
                    }

                    redZoneAdapter.scoresList = updatedScoresList

                    // Posted so it runs after the strip has laid out the new list.
                    // shouldBeInfiniteScrolling reads the first and last visible positions, which
                    // only hold real values once layout has happened.
                    binding?.redzoneTrackerScoresRedzoneRecycler?.post {
                        // If every score fits, the trailing separator is removed, infinite mode is
                        // turned off in both adapters and the view model, and autoscroll stops.
                        // Otherwise autoscroll starts. The strip becomes visible in both branches.
                        if (!shouldBeInfiniteScrolling()) {
                            applyFiniteList(updatedScoresList)
                            binding?.redzoneTrackerScoresRedzoneRecycler?.visibility = View.VISIBLE
                            cancelAutoScroll()
                        } else {
                            startAutoScroll()
                            binding?.redzoneTrackerScoresRedzoneRecycler?.visibility = View.VISIBLE
                        }
                    }

                    // Every update runs startTorqConnection again, which subscribes the current
                    // topics on a connected manager. When sockets are not allowed, polling starts
                    // or keeps running instead.
                    if (TorqHelper.isTorqConnectionAllowed()) {
                        Diagnostics.i(
                            TAG,
                            "starting torq from events change (or checking for additional game subscriptions)"
                        )
                        startTorqConnection(updatedScoresList)
                    } else {
                        Diagnostics.w(TAG, "torq connection not allowed, begin/continue polling")
                        scoresRedZoneViewModel?.startPolling()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reconnection is tried only without a live socket. Stale Torq data leads to a fresh fetch
        // instead of a reconnect. A null view model skips the refresh but can still reach the
        // reconnect branch.
        if (torqConnectionManager?.isConnected != true) {
            if (scoresRedZoneViewModel?.hasRecentTorqData() == false) {
                scoresRedZoneViewModel?.refreshScores()
            } else if (TorqHelper.isTorqConnectionAllowed()) {
                scoresRedZoneViewModel?.eventsDataListLiveData?.value?.let {
                    Diagnostics.i(TAG, "starting torq from resume")
                    // Brings the strip back in line when the view model says finite but the
                    // adapter still holds the infinite list, before topics are rebuilt from that
                    // list.
                    if (scoresRedZoneViewModel?.isInfiniteRedzone == false && redZoneAdapter.isInfinite) {
                        applyFiniteList(it)
                    }
                    startTorqConnection(it)
                }
            }

        }

        // Each event is applied to the sheet only while unconsumed and is then marked consumed, so
        // the same value delivered again does not set the state again.
        scoresRedZoneViewModel?.forceRedzoneStateLiveData?.observe(viewLifecycleOwner) { event ->
            if (!event.isConsumed()) {
                binding?.redzoneSheet?.let { redzoneSheet ->
                    BottomSheetBehavior.from(redzoneSheet).setState(event.data)
                }
                event.consume()
            }
        }

        // Autoscroll once scores have arrived from the server, otherwise dismiss shortly after resuming
        if (scoresRedZoneViewModel?.hasScoresFromServer() == true) {
            // Scores from the server allow autoscroll, and startAutoScroll still requires an
            // infinite, non-empty list.
            startAutoScroll()
        } else {
            // Without server scores, the dialog dismisses itself 100 ms after resuming.
            // getContextIfAlive skips this if the fragment is already gone.
            // dismissAllowingStateLoss lets the dismissal go through even after state has been
            // saved.
            binding?.redzoneTrackerViewpager?.postDelayed({
                getContextIfAlive()?.let {
                    dismissAllowingStateLoss()
                }
            }, 100)
        }
    }

    /**
     * The dialog turns off system-window fitting so its content draws behind the system bars. It
     * then pads only the top of the root by the system-bar inset and leaves the bottom to the
     * sheet. This work happens when the window attaches, not when the dialog is built, and binding
     * is read at that point.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        object : Dialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                window?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }

                // Installs compat inset dispatch on the root, so the listener below receives
                // insets the same way on older API levels.
                binding?.redzoneRoot?.let { layout ->
                    ViewGroupCompat.installCompatInsetsDispatch(layout)
                }
                binding?.redzoneRoot?.let { root ->
                    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // Example: a 24 px status bar gives a top padding of 24 and 0 on the other
                        // sides. The insets are returned unconsumed, so children still receive
                        // them.
                        view.setPadding(0, systemBars.top, 0, 0)
                        insets
                    }
                }
            }
        }

    override fun onPause() {
        // Autoscroll stops as the fragment leaves the foreground, and onResume starts it again.
        cancelAutoScroll()
        super.onPause()
        // Keep polling across configuration changes
        if (activity?.isChangingConfigurations != true) {
            scoresRedZoneViewModel?.stopPolling()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records whether this save is part of a configuration change. No activity means nothing
        // is written, and onCreate then reads false.
        activity?.let { outState.putBoolean(STATE_CONFIG_CHANGE, it.isChangingConfigurations) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The exit is reported only when a league code was stored from the arguments. The
        // dismissed flag and the view model notification follow in every case.
        scoresRedZoneViewModel?.openedLeagueCode?.let {
            AirshipScreenTracker.trackGametrackerContentExit(
                "gametracker",
                it
            )
        }
        hasBeenDismissed = true
        scoresRedZoneViewModel?.onRedzoneDismissed()
    }

    override fun onDestroyView() {
        // Autoscroll is cancelled first so the runnable cannot touch views being torn down. The
        // pager adapter, which was built on the view lifecycle, is detached. Binding is cleared
        // last so the earlier steps can still reach the views.
        cancelAutoScroll()
        binding?.redzoneTrackerViewpager?.adapter = null
        redzonePagerAdapter = null
        redzoneRecyclerLayoutManager = null
        binding = null
        super.onDestroyView()
    }

    private fun startTorqConnection(updatedScoresList: RedZoneScoresDataList) {
        // The same socket check also appears in the callers. It is repeated here because
        // onConnectionClosed calls this method directly.
        if (TorqHelper.isTorqConnectionAllowed() && shouldDisplayRedZone(updatedScoresList)) {
            val isProduction = TorqHelper.useProd()
            val topics: MutableList<String> =
                ArrayList<String>()
            for (item in updatedScoresList.redZoneItems) {
                (item as? BaseScoreboardEvent)?.let {
                    val hasFinished = EventStatus.hasFinished(it.eventStatus)
                    val isGameScheduledForTodayOrEarlierStillLive =
                        it.startTime?.let { startTime ->
                            System.currentTimeMillis() > startTime.time
                        } == true
                    // In production, a game is subscribed only if it has not finished and its
                    // start time has passed. Outside production, every game is subscribed.
                    // Example: started an hour ago and unfinished means subscribed; starting
                    // tomorrow, or a null start time, means skipped.
                    if (!isProduction || (!hasFinished && isGameScheduledForTodayOrEarlierStillLive)) {
                        if (it.leagueCode != Constants.SPORT_UNKNOWN) {
                            val scoreboardTopic =
                                TorqHelper.getScoreboardTopicFromSportCode(it.leagueCode)
                            if (!TextUtils.isEmpty(scoreboardTopic)) {
                                // The league's scoreboard topic and the game abbreviation are
                                // joined with no separator. A league with no topic adds nothing.
                                topics.add(scoreboardTopic + it.gameAbbr)
                            }
                        } else {
                            Diagnostics.w(
                                TAG,
                                "Unknown or unsupported league int when subscribing to torq topics: "
                                        + it.leagueCode
                            )
                        }
                    }
                }
            }
            // With no topics, nothing changes and polling keeps running. A connected manager gets
            // the new topics. A manager that exists but is not yet connected gets nothing here;
            // its listener subscribes the topic list it was created with. No manager means a new
            // connection. Polling stops in every non-empty case, even before authorization.
            if (topics.isNotEmpty()) {
                torqConnectionManager?.let {
                    if (it.isConnected) {
                        torqConnectionManager?.subscribeToTopics(topics, true)
                    }
                } ?: run {
                    val manager = TorqConnectionManager(this, 2)
                    torqConnectionManager = manager
                    manager.connect(
                        listener = getTorqConnectionListener(topics),
                        webSocketUrl = TorqHelper.getWebSocketEndpoint(),
                        torqAccessToken = TorqHelper.getTorqScoresAccessToken()
                    )
                }
                scoresRedZoneViewModel?.stopPolling()
            }
        } else {
            Diagnostics.w(TAG, "torq connection not allowed")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setUpGametrackerViewPager(eventsList: RedZoneScoresDataList) {
        // Add margins between page views
        view?.context?.resources?.getDimensionPixelOffset(R.dimen.margin_half)
            ?.let { pageMargin ->
                binding?.redzoneTrackerViewpager?.setPageTransformer(
                    MarginPageTransformer(
                        pageMargin
                    )
                )
            }

        // Keep 1 page on each side of the current page
        binding?.redzoneTrackerViewpager?.offscreenPageLimit = 1

        // Only scoreboard events become pages; league separators are filtered out, so pager
        // positions do not line up with strip positions.
        redzonePagerAdapter = getPagerAdapter(eventsList.redZoneItems.filterIsInstance<BaseScoreboardEvent>())

        binding?.redzoneTrackerViewpager?.adapter = redzonePagerAdapter
        // Opens on the active index computed in the list, jumping there without a smooth scroll.
        binding?.redzoneTrackerViewpager?.setCurrentItem(eventsList.gametrackerViewPagerActiveIndex, false)
        binding?.redzoneTrackerViewpager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Remembers the last scroll state and page, used to tell a user swipe and its
            // direction from other page changes.
            var previousScrollState = 0
            var previousPosition = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe is tracked only when the pager was settling and the change did not come from
            // tapping a score cell. The direction is true when moving to a higher position. The
            // flag is then reset, so it covers exactly one page change.
            override fun onPageSelected(position: Int) {
                // Only track swipes that were not triggered by selecting a score cell
                if (previousScrollState == ViewPager2.SCROLL_STATE_SETTLING && redzonePagerAdapter?.isScoreSelectedFromScoreboard == false) {
                    omnitureData.trackAction_GametrackerSwipe(previousPosition < position)
                }
                redzonePagerAdapter?.isScoreSelectedFromScoreboard = false
                // The new page's event becomes active in the view model, in the Torq id tracking
                // and in the strip. notifyDataSetChanged is posted to redraw the highlighted cell
                // after the current pass.
                redzonePagerAdapter?.getEventIdAtPosition(position)?.let { scoreId ->
                    scoresRedZoneViewModel?.setActiveEventIdLiveData(scoreId)
                    scoresRedZoneViewModel?.updateActiveTorqIds(scoreId, position)
                    redZoneAdapter.scoresList?.setActiveGameId(scoreId)
                    binding?.redzoneTrackerScoresRedzoneRecycler?.post{
                        redZoneAdapter.notifyDataSetChanged()
                    }
                }
                // The pager adapter keeps the selected position even when no event id is found for
                // it.
                redzonePagerAdapter?.currentInfinitePosition = position
                previousPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                previousScrollState = state
            }
        })
    }

    /**
     * The strip is wired only when it has more than one score. Otherwise infinite mode is turned
     * off and the strip is hidden. Because its adapter is never set, shouldDisplayRedZone stays
     * false for this view.
     */
    private fun setUpRedzoneScoresList(eventsList: RedZoneScoresDataList) {
        //Only set these up if there is multiple items.
        if (eventsList.redZoneScoresWithoutDividers.size > 1) {
            redzoneRecyclerLayoutManager = binding?.redzoneTrackerScoresRedzoneRecycler?.layoutManager as? LinearLayoutManager
            binding?.redzoneTrackerScoresRedzoneRecycler?.adapter = redZoneAdapter
            binding?.redzoneTrackerScoresRedzoneRecycler?.addItemDecoration(RedZoneItemDecoration())
        } else {
            removeInfiniteList()
            binding?.redzoneTrackerScoresRedzoneRecycler?.visibility = View.GONE
        }
    }

    /**
     * Turns infinite mode off in both adapters and in the view model and clears the separator
     * flag. startAutoScroll refuses to start from then on.
     */
    private fun removeInfiniteList() {
        scoresRedZoneViewModel?.hasLeagueSeparator = false
        redZoneAdapter.setFiniteList(false)
        redzonePagerAdapter?.setFiniteList(false)
        scoresRedZoneViewModel?.isInfiniteRedzone = false
    }

    /**
     * Only the last item is checked. Example: [A, separator, B, C, separator] becomes [A,
     * separator, B, C]. A list that does not end in a separator is kept as it is.
     */
    private fun applyFiniteList(eventsList: RedZoneScoresDataList) {
        val finiteList = eventsList.redZoneItems.toMutableList()
        (finiteList.lastOrNull() as? RedZoneLeagueSeparatorUiModel)?.let {
            finiteList.removeAt(finiteList.lastIndex)
        }
        removeInfiniteList()
        redZoneAdapter.scoresList = RedZoneScoresDataList(finiteList)
    }

    private fun shouldDisplayRedZone(eventsList: RedZoneScoresDataList): Boolean {
        // Requires the strip adapter set by setUpRedzoneScoresList and more than one score without
        // dividers.
        return binding?.redzoneTrackerScoresRedzoneRecycler?.adapter != null && eventsList.redzoneScoresWithoutDividers.size > 1
    }

    /**
     * The listener keeps the topic list from when the connection was started, and subscribes
     * exactly that list once authorized.
     */
    private fun getTorqConnectionListener(torqTopics: MutableList<String>): TorqConnectionListenerBase {
        return object : TorqConnectionListenerBase {
            /**
             * Authorization resets the reconnect flag, so a later failure can reconnect once more.
             * It then marks the view model connected and subscribes the stored topics. If the
             * manager was already cleared, it only logs.
             */
            override fun onConnectionAuthorized() {
                if (torqConnectionManager != null) {
                    scoresRedZoneViewModel?.hasReconnectedWithNewTorqManager = false
                    scoresRedZoneViewModel?.setTorqConnected(true)
                    torqConnectionManager?.subscribeToTopics(torqTopics, true)
                } else {
                    Diagnostics.w(TAG, "torqConnectionManager null, connection error?")
                }
            }

            override fun onConnectionClosed(maxRetriesExceeded: Boolean) {
                // Dropping the manager lets the next startTorqConnection create a new one. A close
                // while paused, or before retries run out, does nothing further; onResume can
                // reconnect later.
                torqConnectionManager = null
                scoresRedZoneViewModel?.setTorqConnected(false)
                // Only react while the fragment is resumed and added
                if (isResumed && isAdded && maxRetriesExceeded) {
                    // If we have already reconnected with another new torq manager, print this error to the logs and don't try to reconnect again
                    if (scoresRedZoneViewModel?.hasReconnectedWithNewTorqManager == false) {
                        // The first exhausted close reconnects once with a new manager on the UI
                        // thread, using the current list. A second close before any authorization
                        // only logs, shows a toast when diagnostics are enabled, and falls back to
                        // polling.
                        scoresRedZoneViewModel?.eventsDataListLiveData?.value?.let {
                            // Reconnect again with a new torq manager
                            scoresRedZoneViewModel?.hasReconnectedWithNewTorqManager = true
                            activity?.runOnUiThread {
                                startTorqConnection(it)
                            }
                        }
                    } else {
                        if (Diagnostics.getInstance().isEnabled) {
                            Diagnostics.e(TAG, "Torq down! max retries exceeded")
                            runIfViewExists {
                                activity?.runOnUiThread {
                                    Toast.makeText(
                                        activity,
                                        "Torq down! max retries exceeded",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                        // Fall back to polling
                        scoresRedZoneViewModel?.startPolling()
                    }
                }
            }

            override fun onMessage(topic: String, eventType: String?, message: String) {
                // Every message is passed to the view model with its topic and event type
                // unchanged.
                scoresRedZoneViewModel?.handleTorqMessage(topic, eventType, message)
            }
        }
    }

    private fun getPagerAdapter(eventsList: List<BaseScoreboardEvent>): RedzoneGameDetailsFragmentPagerAdapter {
        // Built on childFragmentManager and the view lifecycle, so the pages follow this
        // fragment's view and not the fragment itself.
        return RedzoneGameDetailsFragmentPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, eventsList)
    }

    private fun getHighlightClickedListener(): OnHighlightClickedListener {
        // The clicked highlight moves to the front and the others keep their order. Example: [H1,
        // H2, H3] with H2 clicked becomes [H2, H1, H3]. A clicked video not in the list leaves it
        // without the clicked item. With no context nothing launches.
        return OnHighlightClickedListener { clickedVideo, _ ->
            context?.let { context ->
                val relatedHighlightsForScoresGame: MutableList<HighlightModel> = ArrayList()
                val scoresHighlights = scoresRedZoneViewModel?.scoresHighlights
                scoresHighlights?.forEach { highlightModel ->
                    if (highlightModel.id != clickedVideo.id) {
                        relatedHighlightsForScoresGame.add(highlightModel)
                    } else {
                        // Put the clicked highlight first in the list
                        relatedHighlightsForScoresGame.add(0, highlightModel)
                    }
                }
                val playVideoConfigWrapper = createHighlightVideoConfig(clickedVideo, omnitureData)
                VideoPlayerLaunchHelper.launchHighlightsPlayer(
                    context,
                    playVideoConfigWrapper,
                    ViewGuidProvider.getInstance().get(),
                    omnitureData,
                    relatedHighlightsForScoresGame.map { VodModel.from(it) },
                    videoSlug = clickedVideo.slug
                )
            }
        }
    }

    private fun createHighlightVideoConfig(videoItem: VideoOnDemandInterface, omnitureData: OmnitureData): PlayVideoConfigWrapper {
        // The config is built by VideoUtil from the clicked item and the red zone analytics data.
        return VideoUtil.createVodConfig(videoItem, omnitureData)
    }

    /**
     * Listener for score cell clicks: marks the selected event as active, moves the view pager
     * to it and tracks the click.
     */
    private fun getRedZoneCellClickedListener(): IScoreSelectedListener {
        return object : IScoreSelectedListener {
            override fun onScoreSelected(selectedEvent: BaseScoreboardEvent) {
                // The active id is set in the view model and in the strip list first. Then the
                // pager moves with a smooth scroll, and its flag stops onPageSelected from
                // tracking a swipe. If no position is found, the pager stays put but the click is
                // still tracked.
                val eventId = selectedEvent.eventCbsId
                // tell the view model the event that is now active
                scoresRedZoneViewModel?.setActiveEventIdLiveData(eventId)

                redZoneAdapter.scoresList?.setActiveGameId(eventId)
                // move the viewPager
                redzonePagerAdapter?.getPositionForEventId(selectedEvent)?.let { position ->
                    redzonePagerAdapter?.isScoreSelectedFromScoreboard = true
                    binding?.redzoneTrackerViewpager?.setCurrentItem(position)
                }
                omnitureData.trackAction_ScoreCellClicked()
            }

            override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
                // Not handled here
            }
        }
    }

    /**
     * Called once per view from the global layout listener. The intro animation runs only once per
     * view model, so a recreated view, for example after rotation, shows the sheet directly. The
     * animation is posted to a later turn of the main loop and skipped if the fragment is being
     * removed.
     */
    internal fun setUpAndAnimateBottomSheet() {
        binding?.let {
            val bottomSheetBehavior =
                BottomSheetBehavior.from(it.redzoneSheet) as RedZoneScoresBottomSheetBehavior<ConstraintLayout>
            bottomSheetBehavior.addBottomSheetCallback(
                getBottomSheetCallback(
                    bottomSheetBehavior
                )
            )
            if (scoresRedZoneViewModel?.hasAnimatedIntro == true) {// Intro already played, show the sheet without animating
                bottomSheetBehavior.displayBottomsheetWithoutAnimation(
                    getContextIfAlive(),
                    it.redzoneRoot,
                    it.redzoneTrackerScoresRedzoneRecycler,
                    scoresRedZoneViewModel?.isFullScreen
                )
            } else {
                scoresRedZoneViewModel?.hasAnimatedIntro = true
                it.redzoneRoot.postDelayed({
                    if (!isRemoving) {
                        bottomSheetBehavior.animateBottomsheet(
                            getContextIfAlive(),
                            it.redzoneRoot,
                            it.redzoneTrackerScoresRedzoneRecycler,
                            getBackgroundAlphaUpdateListener(),
                            scoresRedZoneViewModel?.isFullScreen
                        )
                    }
                }, 0)
            }
        }
    }

    /**
     * Bottom sheet callback that forwards slide offsets to [bottomSheetBehavior], reports state
     * changes to the view model, pauses or resumes autoscroll and dismisses once the sheet is hidden.
     * @param bottomSheetBehavior - behavior of the red zone sheet
     */
    private fun getBottomSheetCallback(
        bottomSheetBehavior: RedZoneBottomSheetBehavior<ConstraintLayout>
    ): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            /**
             * Starting at -1 means the first state change can never count as leaving the expanded
             * state.
             */
            private var lastState = -1
            /**
             * Slide offsets are forwarded only while a live context exists; views already gone
             * arrive as null.
             */
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                getContextIfAlive()?.let { context ->
                    bottomSheetBehavior.onSlide(
                        context,
                        binding?.redzoneRoot,
                        binding?.redzoneTrackerScoresRedzoneRecycler,
                        slideOffset
                    )
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Diagnostics.i(TAG, "bottom state: $newState")
                // Each state change reports the state, the scoreboard height and the root's top
                // padding to the view model, using 0 when the root is gone.
                getContextIfAlive()?.let { context ->
                    scoresRedZoneViewModel?.setRedZoneStateInfo(
                        newState,
                        bottomSheetBehavior.getRedZoneScoreBoardHeight(
                            binding?.redzoneTrackerScoresRedzoneRecycler,
                            scoresRedZoneViewModel?.isFullScreen
                        ),
                        binding?.redzoneRoot?.paddingTop ?: 0
                    )

                    // Resume autoscroll when leaving the expanded state, pause it while expanded
                    if (lastState == BottomSheetBehavior.STATE_EXPANDED && (newState != lastState)) {
                        startAutoScroll()
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        cancelAutoScroll()
                    }
                    lastState = newState

                    // Reaching STATE_HIDDEN is the route from close() and from the autoscroll
                    // exception to dismissal, and it tracks the close each time.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        omnitureData.trackAction_GametrackerClose()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * trackClose only sets the close-icon data. Hiding the sheet then makes the sheet callback
     * track the close and dismiss. Without a binding, nothing happens.
     */
    fun close(trackClose: Boolean) {
        if (trackClose) {
            omnitureData.setGametrackerCloseIconClick()
        }

        binding?.let {
            val bottomSheetBehavior =
                BottomSheetBehavior.from<ConstraintLayout>(it.redzoneSheet)
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun openMelmeTixComments(
        title: CharSequence? = null,
        leagueId: Int? = null,
        commentBoardId: String? = null,
        trackingData: CommentScreenTrackingData,
        resizableBoard: ResizableCommentsBoardConfig? = null
    ) {
        // The comments sheet is shown on the parent fragment manager with this fragment as host.
        // Its age-blocked result comes back under REQUEST_KEY_U18_BLOCKED to the listener set in
        // onViewCreated.
        CommentsV2BottomSheetFragment.show(
            fragmentManager = parentFragmentManager,
            hostFragment = this,
            title = title,
            leagueId = leagueId,
            commentBoardId = commentBoardId,
            u18BlockedRequestKey = REQUEST_KEY_U18_BLOCKED,
            trackingData = trackingData,
            resizableBoard = resizableBoard
        )
    }

    /**
     * Forwards the overlay state to every game details child currently held by
     * childFragmentManager.
     */
    override fun onCommentsOverlayShown() {
        childFragmentManager.fragments
            .filterIsInstance<BaseGameDetailsFragment>()
            .forEach { it.onCommentsOverlayShown() }
    }

    override fun onCommentsOverlayHidden() {
        childFragmentManager.fragments
            .filterIsInstance<BaseGameDetailsFragment>()
            .forEach { it.onCommentsOverlayHidden() }
    }

    /**
     * Starts autoscrolling the scores list when it is infinite, has items and isn't already scrolling.
     */
    private fun startAutoScroll() {
        // The view model flag stops a second loop from starting while one is already posted.
        if (scoresRedZoneViewModel?.isAlreadyAutoscrolling == true) return
        // The first scroll step runs 60 ms after starting, and an empty or finite list never
        // starts the loop.
        if (redZoneAdapter.itemCount > 0 && scoresRedZoneViewModel?.isInfiniteRedzone == true) {
            scoresRedZoneViewModel?.isAlreadyAutoscrolling = true
            autoscrollHandler.postDelayed(autoScrollRunnable, 60)
        }
    }

    private fun cancelAutoScroll() {
        // Removes every pending post, since the handler carries only the autoscroll runnable.
        // Calling it with nothing scheduled just clears the flag.
        autoscrollHandler.removeCallbacksAndMessages(null)
        scoresRedZoneViewModel?.isAlreadyAutoscrolling = false
    }

    /*
    Infinite scrolling only when not all scores fit on screen.
     */
    private fun shouldBeInfiniteScrolling(): Boolean {
        redzoneRecyclerLayoutManager?.let { layoutManager ->
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = redzoneRecyclerLayoutManager?.findLastVisibleItemPosition() ?: return false
            val currentDataSetCount = redZoneAdapter.scoresList?.redZoneScoresWithoutDividers?.size ?: 0
            // Compares the visible span with the score count, not counting dividers. E.g.
            // positions 0..3 visible with 5 scores gives 4 < 5, so the list scrolls infinitely.
            // When nothing is laid out, both positions are -1, the span is 1, and any list with
            // more than one score counts as infinite.
            return lastVisiblePosition - firstVisiblePosition + 1 < currentDataSetCount
        }
        // Without a captured layout manager, the strip is treated as finite.
        return false
    }

    /**
     * Fades in the root background during the intro animation. Once fully opaque, the sheet is expanded
     * in full screen mode, otherwise its state is reported to the view model.
     * @return the update listener, or null without a context
     */
    private fun getBackgroundAlphaUpdateListener(): ValueAnimator.AnimatorUpdateListener? {
        // The background colour is resolved once. Each animation frame reapplies it with the
        // animated value as alpha, so the value must be an Int from 0 to 255. Without a context,
        // null is returned and the animation gets no listener.
        return context?.let { context ->
            return@let ArrowheadThemeUtils.getColor(
                context,
                android.R.attr.colorBackground
            ).let { backgroundColorInt ->
                ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                    binding?.redzoneRoot?.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            backgroundColorInt,
                            animation.animatedValue as Int
                        )
                    )
                    // At 255, fully opaque, full-screen mode expands the sheet, and the state
                    // callback then reports the new state. Otherwise the current state is reported
                    // directly.
                    if (animation.animatedValue == 255) {
                        binding?.redzoneSheet?.let {
                            val bottomSheetBehavior =
                                BottomSheetBehavior.from(it) as RedZoneScoresBottomSheetBehavior<ConstraintLayout>
                            if (scoresRedZoneViewModel?.isFullScreen == true) {
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            } else {
                                scoresRedZoneViewModel?.setRedZoneStateInfo(
                                    bottomSheetBehavior.state,
                                    bottomSheetBehavior.getRedZoneScoreBoardHeight(
                                        binding?.redzoneTrackerScoresRedzoneRecycler,
                                        scoresRedZoneViewModel?.isFullScreen
                                    ),
                                    binding?.redzoneRoot?.paddingTop ?: 0
                                )
                            }
                        }

                    }
                }
            }
        }

    }

}
