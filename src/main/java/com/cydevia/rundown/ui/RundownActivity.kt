/*
 * Shows a portrait-only rundown screen. A horizontal tab strip sits above a ViewPager that holds
 * one page per team and then one HQ Live page. The team list comes from saved state, from a single
 * launch team, or from the RundownManager payload. When none of these exists but favorites do, the
 * screen waits for one favorites emission and then one payload emission before it builds. The view
 * model's rundownTabLiveData is the shared record of the selected tab: tab clicks, pager swipes,
 * previousTeam/nextTeam and changes to the playing URL or watched video ids rebuild it through
 * RundownTabsDataList.buildDataList, and its observer feeds the tab adapter and scrolls the strip.
 * The companion builds launch intents, and when a promo view comes from an Activity it adds a
 * shared-element transition, after which an entry cover is animated away.
 */
package com.cydevia.rundown.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.MainActivity
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.model.RundownHQLivePage
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.ui.adapter.RundownFragmentStatePagerAdapter
import com.cydevia.rundown.ui.decoration.RundownTeamItemDecoration
import com.cydevia.rundown.ui.teamnav.adapter.RundownTabsDataList
import com.cydevia.rundown.ui.teamnav.adapter.RundownTabsRecyclerAdapter
import com.cydevia.rundown.ui.teamnav.model.OnRundownTabSelectedListener
import com.cydevia.rundown.viewmodel.RundownViewModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ObserverExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.view.animation.SimpleAnimatorListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityRundownBinding

class RundownActivity : CommonBaseActivity() {

    /**
     * Set once in onCreate before any other step reads it; later reads use safe calls.
     */
    private var binding: ActivityRundownBinding? = null

    /**
     * Assigned in initUi and null until then, so everything in onCreate that uses it must come
     * after initUi.
     */
    private var rundownViewModel: RundownViewModel? = null
    /**
     * Built during construction, before onCreate. The listener reads rundownViewModel and binding
     * only when a tab is selected, and the adapter is attached only after initUi has set them.
     */
    private val rundownTabsAdapter = RundownTabsRecyclerAdapter(getOnRundownTabSelectedListener())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Unless the debug setting allows recording, FLAG_SECURE keeps the window out of
        // screenshots and screen recordings.
        if (!DebugSettingsRepository.isVideoRecordingAllowed()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Keeps the display awake while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityRundownBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The entry animation runs only on a fresh start, not on recreation, and only when the
        // launcher flagged that a shared-element transition was attached.
        val shouldPerformEntryAnimation = savedInstanceState == null &&
                intent.getBooleanExtra(EXTRA_PROMO_VIEW_PROVIDED, false)

        setUpTransitionAnimations(shouldPerformEntryAnimation)
        setUpToolbar()
        setupInsets()
        // initUi must run before the observer below, because initUi is what assigns
        // rundownViewModel; before that, the safe call would skip the observation entirely.
        initUi(savedInstanceState)

        // A notification-opened event finishes the screen once; an event that was already
        // consumed, for example one redelivered to this observer, is ignored.
        rundownViewModel?.notificationOpenedLiveData?.observe(this) { event ->
            if (event.isConsumed()) return@observe
            event.consume()
            finish()
        }

        // Runs only on first creation, so a recreated activity does not record the tracking title
        // again.
        if (savedInstanceState == null) {
            intent.getStringExtra(EXTRA_TRACKING_TITLE)?.let { tileTitle ->
                rundownViewModel?.setUnreadNotificationTrackingData(tileTitle)
            }
        }

        // Back behaves like the toolbar close button and goes through closeRundown.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeRundown()
            }
        })
    }

    private fun setupInsets() {
        binding?.rundownAppBarLayout?.applyEdgeToEdgeInsets(false, true, false, false, 0, 0, 0, 0, true)
        binding?.rundownViewpager?.applyEdgeToEdgeInsets(false, false, false, true, 0, 0, 0, 0, true)

        // Setting these to false requests the bar icon style meant for dark bar backgrounds.
        val wic = WindowCompat.getInsetsController(window, window.decorView)
        wic.isAppearanceLightStatusBars = false
        wic.isAppearanceLightNavigationBars = false
    }

    /**
     * Handles the toolbar close (home-as-up) button the same way as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        closeRundown()
        return true
    }

    /**
     * Saves the ordered team list and, if some tab is selected, its index; the index is never
     * saved without the list. initUi prefers this list on recreation, and postTeamsInit reads the
     * index, falling back to 0 when it is missing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val orderedTeamListToSave = rundownViewModel?.orderedRundownTeams
        if (orderedTeamListToSave != null) {
            outState.putParcelableArrayList(STATE_RUNDOWN_ORDERED_TEAMS, orderedTeamListToSave)
            val selectedTabIndex = rundownViewModel?.rundownTabLiveData
                ?.value
                ?.items
                ?.indexOfFirst { it.isTabSelected() }
                ?: -1
            if (selectedTabIndex >= 0) {
                outState.putInt(STATE_SAVED_TAB, selectedTabIndex)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Marks the rundown active only between onStart and onStop, that is, while the activity is
        // visible.
        RundownManager.setRunDownActive(true)
    }

    override fun onStop() {
        super.onStop()
        RundownManager.setRunDownActive(false)
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding?.rundownToolbar)
        supportActionBar?.apply {
            // Uses the close icon as the up indicator; pressing it lands in onSupportNavigateUp.
            this.setHomeAsUpIndicator(R.drawable.ic_rundown_close)
            this.setHomeButtonEnabled(true)
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowTitleEnabled(true)
            this.title = getString(R.string.rundown_title)
        }
    }

    private fun initUi(state: Bundle?) {
        // The view model is activity-scoped, so it and its orderedRundownTeams can outlive a
        // recreation. That is why the list below is filled only while it is still empty.
        val rundownViewModel = ViewModelProvider(this).get(RundownViewModel::class.java)
        this.rundownViewModel = rundownViewModel

        rundownViewModel.setOmnitureData(intent?.extras?.getParcelable(EXTRA_OMNITURE_DATA))

        // Source priority: first the saved list on recreation, then a single launch team from the
        // intent (an empty list if that extra is present but null), then the manager's payload,
        // which may be null.
        val teamListToCreate: List<RundownTeamPage>? = when {
            state != null && state.containsKey(STATE_RUNDOWN_ORDERED_TEAMS) -> {
                state.getParcelableArrayList<RundownTeamPage>(STATE_RUNDOWN_ORDERED_TEAMS)
            }
            intent?.extras?.containsKey(EXTRA_LAUNCH_TEAM) == true -> {
                intent?.getParcelableExtra<RundownTeamPage?>(EXTRA_LAUNCH_TEAM)?.let { listOf(it) } ?: emptyList()
            }
            else -> RundownManager.rundownPayload?.orderedTeams
        }

        // Observe data in the event that some is not available
        if (teamListToCreate == null && !FavoritesManager.getInstance().teamIds.isEmpty()) {
            // Nothing to show yet but favorites exist, so it waits for one favorites emission,
            // then one payload emission. It builds the screen from that payload only if the
            // payload has videos and the view model list is still empty.
            ObserverExtensions.observeOnce(FavoritesManager.favoriteTeamsLiveData, this) { _ ->
                ObserverExtensions.observeOnce(RundownManager.rundownPayloadLiveData, this) { currentState ->
                    if (!currentState.hasVideos()) {
                        // A payload without videos ends the screen.
                        Diagnostics.w(TAG, "Rundown screen requires videos. A")
                        finish()
                        return@observeOnce
                    }
                    // If orderedRundownTeams is null, nothing is filled and the screen is never
                    // built.
                    rundownViewModel.orderedRundownTeams?.let { orderedTeamList ->
                        if (orderedTeamList.isEmpty()) {
                            orderedTeamList.addAll(currentState.orderedTeams)
                            postTeamsInit(state)
                        }
                    }
                }
            }
        } else if (teamListToCreate != null) {
            // An empty list, such as the one a null launch team produces, cannot be shown, so the
            // screen closes.
            if (teamListToCreate.isEmpty()) {
                Diagnostics.w(TAG, "Rundown screen requires videos. C")
                finish()
                return
            } else {
                // Filled only when empty, so a list the view model kept across recreation is not
                // duplicated; postTeamsInit runs either way.
                rundownViewModel.orderedRundownTeams?.let { orderedTeamList ->
                    if (orderedTeamList.isEmpty()) {
                        orderedTeamList.addAll(teamListToCreate)
                    }
                }
                postTeamsInit(state)
            }
        } else {
            // There is no list and no favorite teams to wait for, so there is nothing to show.
            Diagnostics.w(TAG, "Rundown screen requires videos. B")
            finish()
        }
    }

    private fun postTeamsInit(state: Bundle?) {
        // The same index drives both the tab strip and the pager so they start in step; for
        // example, a restored index 2 selects the third tab and the third page.
        val launchIndex: Int = if (state != null) {
            // The ordered list and tab will have been saved already in onSaveInstanceState
            state.getInt(STATE_SAVED_TAB, 0)
        } else {
            // Get the index of the desired tab to launch to
            getLaunchTeamIndex()
        }
        setUpRundownTabsRecyclerView(launchIndex)
        setUpViewPager(launchIndex)
    }

    private fun setUpRundownTabsRecyclerView(launchingTabIndex: Int) {
        binding?.rundownTeamRecyclerview?.apply {
            addItemDecoration(RundownTeamItemDecoration())
            adapter = rundownTabsAdapter
        }
        rundownViewModel?.let { rundownViewModel ->
            var isInitialDataListForWatchedVideoIdChanges = true
            // This is the single consumer of the tab state, handing each non-null list to the
            // adapter.
            rundownViewModel.rundownTabLiveData.observe(this)  { rundownTabsDataList ->
                rundownTabsDataList?.let { rundownTabsDataList ->
                    rundownTabsAdapter.dataList = rundownTabsDataList
                    // Data lists created for watched video id changes don't scroll to the selected tab
                    if (!rundownTabsDataList.createdForWatchedVideoIdChange) {
                        scrollToSelectedTab(rundownTabsDataList)
                    }
                }
            }

            // Rebuild the tabs whenever a new video url is set as currently playing
            rundownViewModel.currentlyPlayingVideoUrlLiveData.observe(this) { url ->
                url?.let {
                    // Keeps the current selection (0 if there is no list yet) and only swaps in
                    // the new URL. postValue delivers later on the main thread, where the
                    // rundownTabLiveData observer above applies it.
                    rundownViewModel.rundownTabLiveData.postValue(
                        RundownTabsDataList.buildDataList(
                            rundownViewModel.orderedRundownTeams,
                            rundownViewModel.rundownTabLiveData.value?.getSelectedTabIndex() ?: 0,
                            false,
                            url
                        )
                    )
                }
            }

            // The first emission is skipped; the initial tabs are posted below
            RundownManager.watchedVideoIdsLiveData.observe(this) {
                // LiveData hands a new observer its current value straight away, so this flag
                // absorbs that first call and only later changes rebuild the tabs. The flag is a
                // local of the enclosing function and belongs to this one observer.
                if (isInitialDataListForWatchedVideoIdChanges) {
                    isInitialDataListForWatchedVideoIdChanges = false
                } else {
                    rundownViewModel.rundownTabLiveData.postValue(
                        RundownTabsDataList.buildDataList(
                            rundownViewModel.orderedRundownTeams,
                            rundownViewModel.rundownTabLiveData.value?.getSelectedTabIndex() ?: 0,
                            false,
                            rundownViewModel.currentlyPlayingVideoUrlLiveData.value
                        )
                    )
                }
            }

            // The initial tab list selects launchingTabIndex and whatever URL is already playing.
            // It is posted after all three observers are registered, so the rundownTabLiveData
            // observer receives it.
            rundownViewModel.rundownTabLiveData.postValue(
                RundownTabsDataList.buildDataList(
                    rundownViewModel.orderedRundownTeams,
                    launchingTabIndex,
                    false,
                    rundownViewModel.currentlyPlayingVideoUrlLiveData.value
                )
            )
        }
    }

    private fun scrollToSelectedTab(tabsDataList: RundownTabsDataList) {
        // NO_POSITION means no tab is selected; the strip is then left where it is.
        val selectedIndex = tabsDataList.getSelectedTabIndex()
        if (selectedIndex != RecyclerView.NO_POSITION) {
            // Posted so the scroll starts after the current message, once the adapter holds the
            // new data.
            binding?.rundownTeamRecyclerview?.post {
                val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(this@RundownActivity) {
                    override fun getHorizontalSnapPreference(): Int {
                        // Aligns the target tab with the start of the strip.
                        return SNAP_TO_START
                    }

                    override fun calculateTimeForScrolling(dx: Int): Int {
                        // The duration is fixed at 90% of one tab width, in milliseconds, whatever
                        // the distance, because speed is tileWidth/dx and so dx*speed equals
                        // tileWidth. With a 200 px tab and dx 1000, speed is 0.2, 1000*0.2 is 200,
                        // and 0.9*200 gives about 180 ms. A dx of 0 gives 0.
                        val tileWidth = resources.getDimensionPixelSize(R.dimen.rundown_tab_size)
                        val speed: Double = if (dx > 0) tileWidth.toDouble() / dx else 1.0
                        return ((dx * speed) * 0.9).toInt()
                    }
                }
                smoothScroller.targetPosition = selectedIndex
                binding?.rundownTeamRecyclerview?.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Returns a new stateless listener on each call, so the adapter's instance and the ones made
     * in previousTeam/nextTeam behave the same.
     */
    private fun getOnRundownTabSelectedListener(): OnRundownTabSelectedListener {
        return object : OnRundownTabSelectedListener {
            override fun onHQLiveSelected(isTabClick: Boolean) {
                // Only real tab clicks close out tracking for the current video, log the click and
                // mark the video watched; previousTeam and nextTeam pass false and skip this.
                if (isTabClick) {
                    rundownViewModel?.onVideoCompleteUpdateTracking(isContinuous = true)
                    rundownViewModel?.getOmnitureData()?.trackAction_Click("rundown|my team select")
                    markCurrentVideoWatched()
                }
                // The selected index should be HQ Live's index
                rundownViewModel?.rundownTabLiveData?.value?.let { tabsList ->
                    val index: Int = tabsList.getHQLiveTabIndex()
                    val url: String? = rundownViewModel?.currentlyPlayingVideoUrlLiveData?.value
                    // Rebuilt from the current list with HQ Live selected and the playing URL
                    // kept, then set synchronously. When the pager then moves, the page change
                    // listener already sees the matching index and does not track a second time.
                    val newTabsList: RundownTabsDataList = RundownTabsDataList.buildDataList(
                        tabsList, index, url
                    )
                    rundownViewModel?.rundownTabLiveData?.value = newTabsList
                    binding?.rundownViewpager?.currentItem = newTabsList.getSelectedTabIndex()
                }
            }

            override fun onTeamTabSelected(cbsId: String, isTabClick: Boolean) {
                if (isTabClick) {
                    rundownViewModel?.onVideoCompleteUpdateTracking(isContinuous = true)
                    rundownViewModel?.getOmnitureData()?.trackAction_Click("rundown|my team select")
                    markCurrentVideoWatched()
                }
                // The selected index should be an index of a tab for a team
                rundownViewModel?.rundownTabLiveData?.value?.let { tabsList ->
                    val index: Int = tabsList.getTeamTabIndex(cbsId)
                    val url: String? = rundownViewModel?.currentlyPlayingVideoUrlLiveData?.value
                    val newTabsList: RundownTabsDataList = RundownTabsDataList.buildDataList(tabsList, index, url)
                    rundownViewModel?.rundownTabLiveData?.value = newTabsList
                    binding?.rundownViewpager?.currentItem = newTabsList.getSelectedTabIndex()
                }
            }
        }
    }

    private fun setUpViewPager(launchTabIndex: Int) {
        binding?.rundownViewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Fires both for swipes and for code that sets currentItem. A position equal to the
            // selected tab means the selection already changed elsewhere, so tracking runs only
            // when the pager gets ahead of the tab state, as on a swipe.
            override fun onPageSelected(position: Int) {
                rundownViewModel?.rundownTabLiveData
                    ?.value
                    ?.let { dataList ->
                        if (position != dataList.getSelectedTabIndex()) {
                            rundownViewModel?.onVideoCompleteUpdateTracking(isContinuous = true)
                            rundownViewModel?.getOmnitureData()?.trackAction_Click("rundown|swipe")
                            markCurrentVideoWatched()

                            // Update the currently selected tab based on the viewpager position
                            val rundownUrl = rundownViewModel?.currentlyPlayingVideoUrlLiveData?.value
                            val newDataList = RundownTabsDataList.buildDataList(dataList, position, rundownUrl)
                            // Posted rather than set, so the new selection reaches observers on a
                            // later main-thread pass.
                            rundownViewModel?.rundownTabLiveData?.postValue(newDataList)
                        }
                    }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        // The pages are the ordered teams followed by one HQ Live page. With 3 teams, pages 0 to 2
        // are teams and page 3 is HQ Live, which is why nextTeam falls through to HQ Live after
        // the last team.
        val orderedTeamPages: MutableList<RundownTeamPage> = rundownViewModel?.orderedRundownTeams ?: mutableListOf()
        val pages: MutableList<RundownFragmentStatePagerAdapter.IRundownPage> = ArrayList(orderedTeamPages)
        pages.add(RundownHQLivePage())

        binding?.rundownViewpager?.let { viewpager: ViewPager ->
            val adapter = RundownFragmentStatePagerAdapter(supportFragmentManager, pages)
            viewpager.adapter = adapter

            // Posted so the jump happens after the pager has taken the new adapter; it is skipped
            // when the pager already sits on launchTabIndex, such as 0.
            if (viewpager.currentItem != launchTabIndex) {
                viewpager.post {
                    viewpager.currentItem = launchTabIndex
                }
            }
        }
    }

    /**
     * Selects the team before the selected index in orderedRundownTeams. It does nothing when the
     * first team is selected (0) or nothing is selected (-1). Passing false skips click tracking.
     */
    fun previousTeam() {
        val selectedIndex = rundownViewModel?.rundownTabLiveData?.value?.getSelectedTabIndex() ?: -1
        if (selectedIndex <= 0) return
        rundownViewModel?.orderedRundownTeams?.get(selectedIndex - 1)?.let { team ->
            getOnRundownTabSelectedListener().onTeamTabSelected(team.team.cbsId, false)
        }
    }

    /**
     * Moves to the team after the selected one, or to HQ Live when nothing is selected or the
     * selection is at or past the last team. With 3 teams, index 1 goes to the third team, while
     * 2, 3 or -1 go to HQ Live.
     */
    fun nextTeam() {
        val selectedIndex = rundownViewModel?.rundownTabLiveData?.value?.getSelectedTabIndex() ?: -1
        val rundownTeamsList = rundownViewModel?.orderedRundownTeams
        val rundownTeamsListSize = rundownTeamsList?.size ?: 0
        if (selectedIndex < 0 || selectedIndex >= (rundownTeamsListSize - 1)) {
            getOnRundownTabSelectedListener().onHQLiveSelected(false)
        } else {
            rundownTeamsList?.get(selectedIndex + 1)?.let { team ->
                getOnRundownTabSelectedListener().onTeamTabSelected(team.team.cbsId, false)
            }
        }
    }

    private fun closeRundown() {
        // When this activity is the root of its task, the main screen is started before this one
        // finishes.
        if (isTaskRoot) {
            MainActivity.launchActivity(this)
        }
        finish()
    }

    /**
     * Returns the position of the team whose cbsId matches the launch id, or 0 when there is no
     * id, no list or no match.
     */
    private fun getLaunchTeamIndex(): Int {
        val launchTeamId: String? = intent?.extras?.getString(EXTRA_LAUNCH_TEAM_ID, null) ?: return 0
        val orderedTeams: MutableList<RundownTeamPage> = rundownViewModel?.orderedRundownTeams ?: return 0
        orderedTeams.forEachIndexed { index, team ->
            if (team.team.cbsId == launchTeamId) {
                return index
            }
        }
        return 0
    }

    private fun setUpTransitionAnimations(addEntryAnimation: Boolean) {
        // With an entry animation, the content waits for the shared-element enter transition to
        // end. The listener removes itself so animateEntry runs only once.
        if (addEntryAnimation) {
            val transitionListener = object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                    window.sharedElementEnterTransition.removeListener(this)
                    animateEntry()
                }

                override fun onTransitionStart(transition: Transition?) {
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionResume(transition: Transition?) {
                }
            }
            window.sharedElementEnterTransition.addListener(transitionListener)
        } else {
            // Without an entry animation, the cover is hidden and the content is shown straight
            // away.
            binding?.apply {
                rundownEntryCover.visibility = View.GONE
                rundownToolbar.visibility = View.VISIBLE
                rundownViewpager.visibility = View.VISIBLE
                rundownTeamRecyclerview.visibility = View.VISIBLE
            }
        }
    }

    private fun animateEntry() {
        binding?.rundownEntryCover?.let { cover ->

            // Hold the cover color before fading the cover out
            val colorAnimation = ObjectAnimator.ofObject(
                cover,
                "backgroundColor",
                ArgbEvaluator(),
                ContextCompat.getColor(this, R.color.secondary_surface_dark),
                ContextCompat.getColor(this, R.color.secondary_surface_dark)
            ).apply {
                // A repeatCount of 0 means a single run, so repeatMode has no effect. Because the
                // start and end colors are the same, this step is a 250 ms pause.
                repeatCount = 0
                repeatMode = ValueAnimator.REVERSE
                duration = 250
                addListener(object : SimpleAnimatorListener() {
                    // The content becomes visible beneath the still opaque cover, so the fade that
                    // follows uncovers it.
                    override fun onAnimationEnd(animation: Animator) {
                        binding?.let {
                            it.rundownToolbar.visibility = View.VISIBLE
                            it.rundownViewpager.visibility = View.VISIBLE
                            it.rundownTeamRecyclerview.visibility = View.VISIBLE
                        }
                    }
                })
            }

            // The second step fades the cover out over 250 ms and then removes it from layout, for
            // about 500 ms in all.
            val alphaAnimation = ObjectAnimator.ofFloat(cover, "alpha", 1f, 0f).apply {
                repeatCount = 0
                duration = 250
                addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        cover.visibility = View.GONE
                    }
                })
            }

            AnimatorSet().apply {
                // Playing the two steps in sequence keeps the content reveal ahead of the fade.
                this.playSequentially(colorAnimation, alphaAnimation)
                start()
            }
        }
    }

    /**
     * Marks the current video watched in each TeamRundownFragment that is resumed; every other
     * fragment held by the fragment manager is skipped.
     */
    private fun markCurrentVideoWatched() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isResumed && fragment is TeamRundownFragment) {
                fragment.markCurrentVideoWatched()
            }
        }
    }

    companion object {

        private const val TAG = "RundownActivity"

        /**
         * EXTRA_LAUNCH_TEAM carries a whole team page, while EXTRA_LAUNCH_TEAM_ID carries only a
         * cbsId that is looked up in the ordered list.
         */
        private const val EXTRA_LAUNCH_TEAM = "rundownLaunchTeam"
        private const val EXTRA_LAUNCH_TEAM_ID = "rundownLaunchTeamId"
        private const val EXTRA_OMNITURE_DATA = "rundownOmnitureData"
        private const val EXTRA_PROMO_VIEW_PROVIDED = "rundownpromoViewProvided"

        /**
         * Bundle keys written in onSaveInstanceState and read back in initUi and postTeamsInit.
         */
        private const val STATE_RUNDOWN_ORDERED_TEAMS = "rundownOrderedTeams"
        private const val STATE_SAVED_TAB = "rundownSavedTab"

        private const val EXTRA_TRACKING_TITLE = "title"

        fun launchActivity(context: Context, omnitureData: OmnitureData, promoView: View?) {
            // A scene transition needs both an Activity and a promo view. Otherwise the screen
            // opens without a transition and without the entry animation.
            val activityOptionsCompat: ActivityOptionsCompat? = if (
                promoView != null &&
                context is Activity
            ) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    promoView,
                    context.getString(R.string.rundown_shared_element)
                )
            } else {
                null
            }

            // The same options decide both EXTRA_PROMO_VIEW_PROVIDED in the intent and the
            // transition bundle, so the entry animation is requested only when a transition is
            // attached.
            context.startActivity(
                getLaunchIntent(context, omnitureData, activityOptionsCompat),
                activityOptionsCompat?.toBundle()
            )
        }

        /**
         * Builds an intent with neither launch team extra, so the team list comes from saved state
         * or the manager payload, and the first tab is selected.
         */
        fun getLaunchIntent(
            context: Context,
            omnitureData: OmnitureData,
            activityOptions: ActivityOptionsCompat?,
            trackingTitle: String? = null
        ): Intent {
            return Intent(context, RundownActivity::class.java).apply {
                this.putExtra(EXTRA_OMNITURE_DATA, omnitureData)
                this.putExtra(EXTRA_PROMO_VIEW_PROVIDED, activityOptions != null)
                trackingTitle?.let {
                    this.putExtra(EXTRA_TRACKING_TITLE, it)
                }

                // Starting an activity from an Application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context is Application) {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

        /**
         * Opens on the team with this cbsId. The list still comes from the payload, and an id that
         * is not found falls back to the first tab.
         */
        fun launchActivityForFavoriteTeam(
            activity: Activity,
            teamCbsId: String,
            omnitureData: OmnitureData,
            promoView: View?
        ) {
            val activityOptions = if (promoView != null) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    promoView,
                    activity.getString(R.string.rundown_shared_element)
                )
            } else {
                null
            }
            activity.startActivity(
                Intent(activity, RundownActivity::class.java).apply {
                    putExtra(EXTRA_LAUNCH_TEAM_ID, teamCbsId)
                    putExtra(EXTRA_OMNITURE_DATA, omnitureData)
                    putExtra(EXTRA_PROMO_VIEW_PROVIDED, activityOptions != null)
                },
                activityOptions?.toBundle()
            )
        }

        /**
         * Opens a rundown that holds just this one team, followed by the HQ Live page.
         */
        fun launchActivityForTeam(
            activity: Activity,
            team: RundownTeamPage,
            omnitureData: OmnitureData,
            promoView: View?
        ) {
            val activityOptions = if (promoView != null) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    promoView,
                    activity.getString(R.string.rundown_shared_element)
                )
            } else {
                null
            }
            activity.startActivity(
                Intent(activity, RundownActivity::class.java).apply {
                    putExtra(EXTRA_LAUNCH_TEAM, team)
                    putExtra(EXTRA_OMNITURE_DATA, omnitureData)
                    putExtra(EXTRA_PROMO_VIEW_PROVIDED, activityOptions != null)
                },
                activityOptions?.toBundle()
            )
        }
    }
}
