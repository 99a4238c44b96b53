package com.cydevia.eventdetails.v2.mma.fight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.commentsv2.data.CommentsBoardHost
import com.cydevia.common.commentsv2.data.ResizableCommentsBoardConfig
import com.cydevia.common.commentsv2.ui.CommentsOverlayListener
import com.cydevia.common.commentsv2.ui.CommentsV2BottomSheetFragment
import com.cydevia.common.commentsv2.viewmodel.CommentScreenTrackingData
import com.cydevia.common.events.EventStatus
import com.cydevia.common.utils.NumberUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.videobanner.server.VideoBannerManager
import com.cydevia.eventdetails.common.videobanner.ui.OnVideoBannerHideShowListener
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView
import com.cydevia.eventdetails.v2.game.liveblog.ui.LiveBlogFragment
import com.cydevia.eventdetails.v2.game.ui.TabSpec
import com.cydevia.eventdetails.v2.game.viewmodels.LiveBlogViewModel
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.FightPreviewRecapFragment
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.OnFighterSelectedListener
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewmodel.PreviewRecapState
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.FightStatsFragment
import com.cydevia.eventdetails.v2.mma.fight.ui.fightview.CollapsingFightCardState
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightTrackerViewModel
import com.cydevia.leaguesections.scores.server.FightSubscription
import com.cydevia.leaguesections.scores.ui.model.mma.MMADiffPayload
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.livelikecomments.MelmeTixCommentsAvailability
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ObserverExtensions
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.bottomInWindowPx
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommentMenuSectionBinding
import com.cysario.sclib.databinding.FragmentMmaFightTrackerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The 'root' fragment for the MMA Fight Tracker.
 *
 * This has fragments for 'Stats', 'Preview', 'Recap' and 'Live Blog'.
 */
class MMAFightTrackerFragment : Fragment(), CommentsOverlayListener {

    // Holds the previous fight card info for finding a change payload
    private var previousFightCard: MMAFightCard? = null

    private var binding: FragmentMmaFightTrackerBinding? = null
    private var commentsMenuBinding: CommentMenuSectionBinding? = null

    private var restoreTabName: String? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var lastAppBarState: CollapsingFightCardState = CollapsingFightCardState.UNKNOWN

    // Comments entry point in the toolbar
    private val menuProvider: MenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            val isMelmeTixEnabled = AppConfigManager.isMelmeTixCommentsEnabled() == true
            val commentBoardId = viewModel.commentBoardId
            val isFightStatusAllowed = viewModel.fightStatus != 5
            // The comments entry point needs both a fight status other than 5 and a loaded
            // payload. The payload observer calls invalidateMenu so this check runs again once
            // data arrives.
            val isReady = isFightStatusAllowed && viewModel.fightTrackerPayloadLiveData.value != null

            if (MelmeTixCommentsAvailability.isEntryPointVisible(isMelmeTixEnabled, commentBoardId, isReady)) {
                buildCommentsToolbarUi()
                menuInflater.inflate(R.menu.menu_fight_tracker, menu)
                // Taps reach the custom action view's click listener, not onMenuItemSelected,
                // which is why that method returns false.
                menu.findItem(R.id.fight_tracker_comments)?.actionView = commentsMenuBinding?.root
                commentsMenuBinding?.commentMenuLayout?.setOnClickListener {
                    openMelmeTixComments()
                }
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return false
        }
    }

    private val viewModel: MMAFightTrackerViewModel by viewModels()
    private val liveBlogViewModel: LiveBlogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            restoreTabName = it.getString(STATE_TAB_NAME_SELECTED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the tab data so that this is remember across activity restore.
        binding?.fightTrackerTabLayout?.let { tabLayout ->
            val selectedPosition = tabLayout.selectedTabPosition
            // The tab is saved by its displayed name rather than its position, because the tab set
            // can change between saving and restoring. buildTabs looks the name up again in the
            // new spec.
            val tab = tabLayout.getTabAt(selectedPosition)
            tab?.let {
                it.text?.let { name ->
                    outState.putString(STATE_TAB_NAME_SELECTED, name.toString())
                }
            }
        }
        // Save when this fragment is in config change
        activity?.let {
            // Recorded here so that onResume can skip the refetch after a configuration change.
            viewModel.isConfigChange = it.isChangingConfigurations
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMmaFightTrackerBinding.inflate(inflater, container, false)
        // This is inflated without a parent because it becomes the action view of a menu item.
        commentsMenuBinding = CommentMenuSectionBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A result under this key from the comments sheet triggers onCreateMenu again, so the
        // entry point's visibility is recomputed.
        parentFragmentManager.setFragmentResultListener(
            "comments_v2_u18_blocked",
            viewLifecycleOwner
        ) { _, _ ->
            requireActivity().invalidateOptionsMenu()
        }
        MelmeTixCommentsAvailability.observeEligibilityChanges(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        setupInsets()
        setupAppBar()
        if (VideoBannerView.isSupportedByDevice(true)) {
            binding?.fightTrackerVideoBannerView?.init(viewLifecycleOwner, getVideoBannerOpenCloseListener())
        }
        setupObservers()
        setupTabs()

        // The start-up info is given only on first creation. On recreation the view model already
        // holds it.
        if (savedInstanceState == null) {
            val initialFightData =
                arguments?.getParcelable<FightTrackerStartupInfo>(EXTRA_INITIAL_FIGHT_DATA)
            initialFightData?.let { info ->
                viewModel.setInitialInfo(info)
            }
        }

        // Add the fight card height listener only if view is in layout otherwise add it when its in layout.
        binding?.root?.let { view ->
            if (view.isLaidOut && !view.isLayoutRequested) {
                //already laid out - do immediately
                if (offsetChangedListener == null) {
                    offsetChangedListener = getOffsetChangedListener()
                    binding?.mmaFightTrackerAppbar?.addOnOffsetChangedListener(offsetChangedListener)
                }
            } else {
                //wait for layout
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself before doing anything, so it runs only on
                        // the first layout.
                        v?.removeOnLayoutChangeListener(this)
                        // The null check keeps the offset listener from being added twice if
                        // layout runs again or the immediate path already added it.
                        if (offsetChangedListener == null) {
                            offsetChangedListener = getOffsetChangedListener()
                            binding?.mmaFightTrackerAppbar?.addOnOffsetChangedListener(
                                offsetChangedListener
                            )
                        }
                    }
                })
            }
        }

        // The provider is active only while the fragment is resumed and is tied to the view
        // lifecycle. onDestroyView also removes it explicitly.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    private fun getOffsetChangedListener(): AppBarLayout.OnOffsetChangedListener {
        return AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val newAppBarState: CollapsingFightCardState = when {
                verticalOffset == 0 -> CollapsingFightCardState.EXPANDED
                // This branch runs only after the zero-offset case. A bar with a scroll range of 0
                // therefore reports EXPANDED and never COLLAPSED.
                appBarLayout.totalScrollRange != 0 && abs(verticalOffset) == appBarLayout.totalScrollRange -> CollapsingFightCardState.COLLAPSED
                else -> CollapsingFightCardState.INTERMEDIATE
            }

            // Work happens only on a change of state. INTERMEDIATE changes nothing, so while the
            // bar is scrolling the view model keeps the last height it was given.
            if (newAppBarState != lastAppBarState) {

                lastAppBarState = newAppBarState
                when (lastAppBarState) {
                    CollapsingFightCardState.COLLAPSED -> {
                        viewModel.setFightCardHeight(0)
                        return@OnOffsetChangedListener
                    }

                    CollapsingFightCardState.EXPANDED -> {
                        val fightCardHeight = binding?.mmaFightCard?.measuredHeight ?: 0
                        val toolbarHeight = binding?.mmaFightTrackerToolbar?.measuredHeight ?: 0
                        // The toolbar overlaps the card, so only the part below it counts. For
                        // example, a 400px card with a 56px toolbar gives 344.
                        viewModel.setFightCardHeight(fightCardHeight - toolbarHeight)
                    }

                    else -> {
                        // Do Nothing
                    }
                }
            }
        }
    }

    private fun getVideoBannerOpenCloseListener(): OnVideoBannerHideShowListener {
        return object : OnVideoBannerHideShowListener {
            override fun onViewShown() {
                // The ad and the video banner are never shown together. Showing the banner
                // destroys the ad, and hiding it sets the ad up again.
                binding?.fightTrackerAdview?.destroy()
            }

            override fun onViewHidden() {
                binding?.fightTrackerAdview?.let(::setupAdView)
            }
        }
    }

    private fun setupAdView(adView: SportsAdView) {
        // A non-null listener is taken to mean the ad view is already set up. Both the
        // banner-hidden callback and the first tracking pass can reach this point.
        if (adView.listener != null) return // already wired up
        adView.setSportsAdConfig(SportsAdConfig.Builder(viewModel.adSiteId).build())
        adView.setLifecycleOwner(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.removeMenuProvider(menuProvider)
        binding?.fightTrackerAdview?.destroy()
        commentsMenuBinding = null
        // The listener has to be removed while binding and offsetChangedListener are still set.
        // Removing it after they are cleared would detach nothing.
        binding?.mmaFightTrackerAppbar?.removeOnOffsetChangedListener(offsetChangedListener)
        viewModel.onSubscriptionEnded()
        offsetChangedListener = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refetch the fight data in case any updates were made. Skip this if we are in config change because
        // at this point we already know they are there.
        if (viewModel.isConfigChange.not()) {
            viewModel.refreshFightInfo()
        }
        viewModel.isConfigChange = false
        binding?.mmaFightCard?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Live updates keep running across a rotation and stop only when the pause is not a
        // configuration change.
        val isConfigChange = activity?.isChangingConfigurations ?: false
        if (isConfigChange.not()) {
            // Stop the live updates if we aren't configuration changing.
            viewModel.stopLiveUpdates()
        }
        binding?.mmaFightCard?.onPause()
        // Save the screen state for configuration changes
        viewModel.isConfigChange = isConfigChange
    }

    /**
     * Sets up the insets for the coordinator layout, ad view & video banner
     */
    private fun setupInsets() {
        binding?.mmaFightTrackerCoordinatorLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.fightTrackerAdview?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        binding?.fightTrackerVideoBannerView?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
    }

    /**
     * Sets up the appbar with the toolbar so that we can have back navigation.
     */
    private fun setupAppBar() {
        // The host must be an AppCompatActivity. Any other host makes this cast throw.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding?.mmaFightTrackerToolbar)
        activity.supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            setHomeButtonEnabled(true)
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Sets up the observers for this fragment
     */
    @Suppress("SENSELESS_COMPARISON")
    private fun setupObservers() {
        // Set the title of the tool bar.
        viewModel.titleLiveData.observe(viewLifecycleOwner) { title ->
            binding?.mmaFightTrackerToolbar?.title = title
        }

        // The observer ignores false and unregisters itself on the first true, so this one-time
        // choice between banner and ad runs once per view.
        viewModel.trackedStateOnce.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(flip: Boolean) {
                if (flip) {
                    viewModel.trackedStateOnce.removeObserver(this)
                    // Highlight videos come first, then the others. If both are empty the general
                    // banner videos are used. A missing payload gives an empty list, which leads
                    // to the ad.
                    val videoList = viewModel.fightTrackerPayloadLiveData.value
                        ?.fight
                        ?.let { fight ->
                            fight.hightlightVods.orEmpty() + fight.nonHighlightVods.orEmpty()
                        }
                        ?.ifEmpty {
                            // Fall back to the general video banner videos
                            VideoBannerManager.getVideoBannerVods().orEmpty()
                        }
                        ?.toList()
                        .orEmpty()

                    // The banner replaces the ad only when the device supports it and the list has
                    // new videos or playback that can resume. Otherwise the ad is set up.
                    if (VideoBannerView.isSupportedByDevice(false) && videoList.isNotEmpty() &&
                        (binding?.fightTrackerVideoBannerView?.areAnyVideosNew(videoList) == true ||
                                binding?.fightTrackerVideoBannerView?.canResumePlayback() == true)
                    ) {
                        binding?.fightTrackerAdview?.destroy()
                        binding?.fightTrackerVideoBannerView?.setVideos(
                            videoList,
                            viewModel.omnitureData
                        )
                    } else {
                        binding?.fightTrackerAdview?.let(::setupAdView)
                    }
                }
            }
        })

        // Observer for displaying the loading progress bar. This will be enabled when a request is in
        // progress.
        viewModel.requestInProgressLiveData.observe(
            viewLifecycleOwner,
            Observer { requestInProgress ->
                binding?.loadingProgress?.visibility =
                    if (requestInProgress == true) View.VISIBLE else View.GONE
            })

        // Displays the result of a successful fight data request
        viewModel.fightTrackerPayloadLiveData.observe(viewLifecycleOwner, Observer { payload ->
            activity?.invalidateMenu()

            // set up video banner
            val videos = payload
                .fight
                .let { fight ->
                    fight.hightlightVods.orEmpty() + fight.nonHighlightVods.orEmpty()
                }
                .ifEmpty {
                    // Fall back to the general video banner videos
                    VideoBannerManager.getVideoBannerVods().orEmpty()
                }
                .toList()
            if (VideoBannerView.isSupportedByDevice(false) && videos.isNotEmpty()) {
                // Later payloads replace the banner only after the one-time tracking pass has run.
                // Before that, the trackedStateOnce observer makes the choice.
                if (binding?.fightTrackerVideoBannerView?.areAnyVideosNew(videos) == true &&
                    viewModel.trackedStateOnce.value == true
                ) {
                    binding?.fightTrackerAdview?.destroy()
                    binding?.fightTrackerVideoBannerView?.setVideos(
                        videos,
                        viewModel.omnitureData
                    )
                }
            }

            binding?.apply {
                // Show the fight card if it is valid
                if (MMAFightCard.hasValidFighters(payload.fight)) {
                    val fight = payload.fight
                    val fightCard = MMAFightCard(
                        leagueInt = 2093367,
                        fight = fight,
                        eventName = payload.event?.name.orEmpty()
                    )

                    // Get the change payload for this fight card. If this is null this is the first time it is displayed
                    val changePayload = previousFightCard?.let { card ->
                        listOfNotNull(fightCard.getChangePayload(card))
                    } ?: emptyList()

                    // Setup the fight card view now that we have the data payload
                    mmaFightCard.bind(fightCard, changePayload, getOnFighterClickedListener())
                    mmaFightCard.visibility = View.VISIBLE
                    fightTrackerDivider2.visibility = View.VISIBLE
                    fightTrackerDivider3.visibility = View.VISIBLE

                    // Update the fight card data to be used for the next change payload
                    previousFightCard = fightCard

                    // Update the tabs if the fight should no longer be shown (i.e. canceled, postponed)
                    val shouldUpdateTab = changePayload.any { change ->
                        change is MMADiffPayload && change.isEventStatusChanged
                    }
                    // On the first display the change list is empty, so tabs are never rebuilt
                    // here. The first build comes from the one-time observer below, and this path
                    // handles status changes after that.
                    if (shouldUpdateTab) {
                        buildTabs()
                    }
                } else {
                    mmaFightCard.visibility = View.GONE
                    fightTrackerDivider2.visibility = View.GONE
                    fightTrackerDivider3.visibility = View.GONE
                }

                // Rebuild the tabs when the error screen is showing so a tab fragment replaces it.
                if (childFragmentManager.findFragmentByTag(FightTrackerErrorFragment.TAG) != null) {
                    buildTabs()
                }

                payload
                    .event
                    ?.liveBlogUrl
                    ?.let {
                        liveBlogViewModel.persistentLiveBlogUrl = it + "?c=sc&view=embed&app=android"
                    }

                if (viewModel.shouldStartSubscription(payload)) {
                    startLiveFightSubscription(payload.fight.id)
                }
            }
        })

        // Builds the tabs once the first fight data arrives.
        ObserverExtensions.observeOnce(
            viewModel.fightTrackerPayloadLiveData, viewLifecycleOwner
        ) {
            // This fires only for the first payload. Later rebuilds happen through a status
            // change or an error screen in the payload observer.
            buildTabs()
        }
        // Shows the error screen when a request fails.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { exception ->
            if (exception != null) {
                showErrorFragment()
            }
        })
    }

    /**
     * This registers a listener for when we can determine if the whole fight card can be
     * shown on screen. This needs to be called after the tabs have been setup
     */
    private fun addFightCardGlobalLayoutListener() {
        binding?.root
            ?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The collapsible fight card implementation requires specific offsets since in this
                    // case the fight card will need to be fully expanded before collapsing occurs. This accounts
                    // for this by subtracting the toolbar height so that it is accounting for
                    // just the fight card, excluding the tool bar
                    val fightCardHeight = binding?.mmaFightCard?.measuredHeight ?: 0
                    val toolbarHeight = binding?.mmaFightTrackerToolbar?.measuredHeight ?: 0
                    // Same subtraction as the offset listener, with a 400px card and 56px toolbar
                    // giving 344. Here the result is floored at 0 when the toolbar is taller.
                    val height = (fightCardHeight - toolbarHeight)

                    // Before the first offset callback the state is UNKNOWN, so this pass leaves
                    // the height untouched.
                    when (lastAppBarState) {
                        CollapsingFightCardState.EXPANDED -> viewModel.setFightCardHeight(
                            height.coerceAtLeast(
                                0
                            )
                        )

                        CollapsingFightCardState.COLLAPSED -> viewModel.setFightCardHeight(0)
                        else -> {
                            // Do Nothing
                        }
                    }

                    binding?.root?.let {
                        // The listener removes itself after one pass. Each buildTabs call
                        // registers a new one, so the height is measured again after every tab
                        // rebuild.
                        it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            })
    }

    private fun startLiveFightSubscription(fightId: String) {
        // Collection pauses below RESUMED and is cancelled when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // The subscription object lives in the view model, so it is reused across view
            // recreation instead of being created again.
            if (viewModel.fightStatusSubscription == null) {
                viewModel.fightStatusSubscription = FightSubscription()
            }

            // Without a refetchCall nothing is subscribed. The collected values are discarded
            // because the subscription acts through that call.
            viewModel.refetchCall?.let { refetchCall ->
                viewModel.fightStatusSubscription?.subscribeToExtendedFightDetails(
                    fightId,
                    refetchCall
                )
                    ?.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.RESUMED)
                    ?.flowOn(Dispatchers.Default)
                    ?.collect { }
            }
        }
    }

    /**
     * This builds the tabs based on the tab spec for the given event type.
     */
    private fun buildTabs() {

        // Determine the tab spec for this type of fight. We will need to check if the tab spec of displayed tabs have
        // changed. Tabs will be re-shown when the tab spec has changed or when the screen hasn't been touched yet.
        val currentTabNames = getCurrentTabs()
        val tabSpec = getTabSpec(currentTabNames)
        // Until the root view has been touched, every call rebuilds the tabs and reselects the
        // default. After a touch, tabs are rebuilt only when the set of names changes.
        val shouldUpdateTabs = (tabSpec.tabNames != currentTabNames || binding?.root?.hasBeenTouched != true)

        if (shouldUpdateTabs.not()) {
            // The tab spec is the same as current displayed tabs and the screen was touched, so don't change anything.
            return
        }

        // Determine the selected tab position from the currently selected tab, a restored tab name or the tab spec's default.
        val selectedTab = binding?.fightTrackerTabLayout
            ?.takeIf { tabLayout ->
                currentTabNames.isNotEmpty() &&
                        tabLayout.selectedTabPosition != TabLayout.Tab.INVALID_POSITION &&
                        binding?.root?.hasBeenTouched == true
            }
            ?.let { tabLayout ->
                currentTabNames[tabLayout.selectedTabPosition]
            }
            ?: restoreTabName.takeIf { !it.isNullOrEmpty() }

        // The selection comes first from the currently selected tab, but only after a touch. Next
        // comes the restored tab name, and last the spec default. indexOf gives -1 when the name
        // is not in the new spec.
        var selectedPosition = when {
            selectedTab != null -> tabSpec.tabNames.indexOf(selectedTab)
            else -> tabSpec.defaultTabPosition
        }
        // Both indexOf here and getDefaultTabIndex can return -1, for example when the default tab
        // was removed. Either way the first tab is selected instead.
        if (selectedPosition < 0) {
            selectedPosition = 0
        }

        binding?.fightTrackerTabLayout?.apply {
            // Re-adding the tab with selected set to true fires onTabSelected. That listener skips
            // names equal to lastSelectedTabName, so a rebuild that keeps the same tab does not
            // replace the child fragment.
            removeAllTabs()
            tabSpec.tabNames.forEachIndexed { index, tabName ->
                val tab = this.newTab().apply { text = tabName }
                this.addTab(tab, index, index == selectedPosition)
            }
            this.isVisible = true
        }
        // This must run after the tabs are added so that the layout pass it waits for includes the
        // new tab row.
        addFightCardGlobalLayoutListener()
    }

    /**
     * Gets the current tabs as a list of strings
     */
    private fun getCurrentTabs(): List<String> {
        val previousTabNames = mutableListOf<String>()
        binding?.fightTrackerTabLayout?.let { tabLayout ->
            for (index in 0 until tabLayout.tabCount) {
                val name = binding?.fightTrackerTabLayout?.getTabAt(index)?.text?.toString() ?: ""
                previousTabNames.add(name)
            }
        }
        return previousTabNames
    }

    private fun setupTabs() {
        binding?.fightTrackerTabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The name is compared without regard to case against the last one shown, so
                // rebuilding the tabs or restoring them does not swap in a fresh copy of the
                // fragment already displayed.
                if (tab == null || tab.text.toString().equals(viewModel.lastSelectedTabName, true)) {
                    return
                }

                tabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Do nothing on unselected
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing when reselected

            }
        })
    }

    /**
     * This handles when a tab is selected by switching the fragment by the tab selected.
     */
    fun tabSelected(tab: TabLayout.Tab) {
        context?.let { context ->
            var fragment: Fragment? = null
            val tabName = tab.text.toString()

            when {
                tabName == context.getString(R.string.preview_tab) -> {
                    fragment = FightPreviewRecapFragment.newInstance(PreviewRecapState.PREVIEW)
                }

                tabName == context.getString(R.string.recap_tab) -> {
                    fragment = FightPreviewRecapFragment.newInstance(PreviewRecapState.RECAP)
                }

                tabName == context.getString(R.string.stats_tab) -> {
                    fragment = FightStatsFragment.newInstance()
                }

                tabName == context.getString(R.string.mma_live_blog) -> {
                    fragment = LiveBlogFragment.newInstance(false)
                }

                else -> Diagnostics.w(TAG, "Tab ${tab.text} selected but not handled")
            }


            fragment?.let {
                // commitAllowingStateLoss means a replacement made after onSaveInstanceState is
                // not kept across a restore.
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fight_tracker_fragment_container, it)
                    .commitAllowingStateLoss()
                // This is updated only when a fragment was created. An unrecognized tab name is
                // logged and leaves the last name unchanged.
                viewModel.lastSelectedTabName = tab.text.toString()
            }
        }
    }

    /**
     * Builds the tab spec for the current fight status.
     */
    fun getTabSpec(currentTabs: List<String>): TabSpec {
        val tabNames = mutableListOf<String>()
        // With no fight status the spec is empty with position 0.
        viewModel.fightStatus?.let { eventStatus ->

            // Add all the tab names
            context?.resources?.getStringArray(R.array.fight_tracker_mma_tabs)?.forEach {
                tabNames.add(it)
            }

            // If context is null, no names were added above, so this returns an empty spec.
            val context = context ?: return TabSpec(tabNames, getDefaultTabIndex(eventStatus, tabNames))

            // A tab that is already on screen is kept even when the status no longer calls for it,
            // so Preview, Recap and Live Blog never disappear on a rebuild. Stats has no such rule
            // and is dropped as soon as its status check fails.
            if (!(currentTabs.contains(context.getString(R.string.preview_tab)) ||
                        showPreviewTab(eventStatus))
            ) {
                tabNames.remove(context.getString(R.string.preview_tab))
            }

            if (!showStatsTab(eventStatus))
                tabNames.remove(context.getString(R.string.stats_tab))

            if (!(currentTabs.contains(context.getString(R.string.recap_tab)) ||
                        showRecapTab(eventStatus))
            ) {
                tabNames.remove(context.getString(R.string.recap_tab))
            }

            val showLiveBlog = showLiveBlogTab(eventStatus)
            if (!(currentTabs.contains(context.getString(R.string.mma_live_blog)) ||
                        showLiveBlog)
            ) {
                tabNames.remove(context.getString(R.string.mma_live_blog))
            }

            // This may be -1 if the default tab was removed. buildTabs clamps it to 0.
            val defaultPosition = getDefaultTabIndex(eventStatus, tabNames)
            return TabSpec(tabNames, defaultPosition)
        }

        return TabSpec(tabNames, 0)
    }

    fun showPreviewTab(fightStatus: Int): Boolean {
        // Preview shows before the fight finishes unless the status is 6. The debug setting forces
        // it on regardless.
        return (!EventStatus.hasFinished(fightStatus) && fightStatus != 6) ||
                DebugSettingsRepository.isGameDetailsPreEventTabsEnabled()
    }

    fun showRecapTab(fightStatus: Int): Boolean {
        return EventStatus.hasFinished(fightStatus)
    }

    fun showStatsTab(fightStatus: Int): Boolean {
        // Stats shows once the fight has started, and also for statuses 2 and 4.
        return EventStatus.hasStarted(fightStatus) ||
                fightStatus == 2 ||
                fightStatus == 4
    }

    fun showLiveBlogTab(fightStatus: Int): Boolean {
        return liveBlogViewModel.isLiveBlogAvailable() && (fightStatus != 5)
    }

    fun getDefaultTabIndex(gameStatus: Int, tabNames: List<String>): Int {
        val context = context ?: return 0

        return when {
            // Finished is checked before started-but-not-finished, so a finished fight defaults to
            // Recap.
            EventStatus.hasFinished(gameStatus) -> tabNames.indexOf(context.resources.getString(R.string.recap_tab))
            EventStatus.hasStartedButNotFinished(gameStatus) -> tabNames.indexOf(
                context.resources.getString(R.string.stats_tab)
            )

            else -> tabNames.indexOf(context.resources.getString(R.string.preview_tab))
        }
    }

    /**
     * This determines what happens when a fighter is selected in the fight card
     * of the UFC Fight tracker. This view model will be hooked up to the
     * listener to manage button clicks.
     */
    private fun getOnFighterClickedListener(): OnFighterSelectedListener {
        return object : OnFighterSelectedListener {
            override fun onFighterSelected(profileUrl: String) {
                if (profileUrl.isNullOrEmpty()) return
                activity?.let { activity ->
                    WebViewActivity.launchActivity(activity, profileUrl)
                }
            }
        }
    }

    fun buildCommentsToolbarUi() {
        viewModel.getCommentCount().let {
            showFormattedCommentCountString(it)
        }
    }

    private fun showFormattedCommentCountString(commentCount: Int?) {
        // The count is shown only when it is above 4. A null count or one of 4 or less hides the
        // label.
        if (commentCount != null && commentCount > 4) {
            commentsMenuBinding?.commentCount?.text = NumberUtils.formatCount(commentCount)
            commentsMenuBinding?.commentCount?.visibility = View.VISIBLE
        } else {
            commentsMenuBinding?.commentCount?.visibility = View.GONE
        }
    }

    /**
     * Hides the fight card and all tabs and shows a full screen error message.
     */
    private fun showErrorFragment() {
        binding?.apply {
            // A later payload shows the card again, and buildTabs makes the tab layout visible
            // again.
            mmaFightCard.visibility = View.GONE
            fightTrackerDivider2.visibility = View.GONE
            fightTrackerTabLayout.visibility = View.GONE
            fightTrackerTabLayout.removeAllTabs()
            fightTrackerDivider3.visibility = View.GONE
        }
        viewModel.lastSelectedTabName = ""
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fight_tracker_fragment_container,
                FightTrackerErrorFragment.newInstance(),
                FightTrackerErrorFragment.TAG
            )
            .commitAllowingStateLoss()

        // This runs onCreateMenu again so the comments entry point reflects the error state.
        activity?.invalidateMenu()
    }

    /**
     * Starts retrying the fight info using the saved view models data.
     */
    fun retryFightInfo() {
        viewModel.refreshFightInfo()
    }

    private fun openMelmeTixComments() {
        CommentsV2BottomSheetFragment.show(
            fragmentManager = parentFragmentManager,
            hostFragment = this,
            title = viewModel.commentsSheetTitle,
            leagueId = 2093367,
            commentBoardId = viewModel.commentBoardId,
            trackingData = CommentScreenTrackingData(
                leagueId = 2093367,
                eventId = viewModel.fightId,
                eventName = viewModel.trackingTitle
            ),
            resizableBoard = ResizableCommentsBoardConfig.create(
                host = CommentsBoardHost.MMA_FIGHT,
                topOffsetPx = commentsBoardTopOffsetPx() ?: 0
            )
        )
    }


    private fun commentsBoardTopOffsetPx(): Int? {
        // The sheet is anchored below whichever of the fight card and toolbar reaches lower in the
        // window. If both are 0, for example before layout, it returns null and the caller uses 0.
        val boardAnchorBottom = maxOf(
            binding?.mmaFightCard?.bottomInWindowPx() ?: 0,
            binding?.mmaFightTrackerToolbar?.bottomInWindowPx() ?: 0
        )
        return boardAnchorBottom.takeIf { it > 0 }
    }

    override fun onCommentsOverlayShown() {
        // Playback is paused for as long as the comments overlay covers the screen.
        binding?.fightTrackerVideoBannerView?.pausePlaybackForOverlay()
    }

    override fun onCommentsOverlayHidden() {
        binding?.fightTrackerVideoBannerView?.resumePlaybackFromOverlay()
    }

    companion object {
        private const val TAG = "MMAFightTrackerFragment"
        private const val STATE_TAB_NAME_SELECTED = "stateTabSelected"
        const val EXTRA_INITIAL_FIGHT_DATA = "initialFightData"

        /**
         * Creates a new instance of MMAFightTrackerFragment
         */
        fun newInstance(fightTrackerStartupInfo: FightTrackerStartupInfo): MMAFightTrackerFragment {
            return MMAFightTrackerFragment().apply {
                // The start-up info travels in the arguments bundle, so a fragment the system
                // recreates still has it.
                arguments = bundleOf(EXTRA_INITIAL_FIGHT_DATA to fightTrackerStartupInfo)
            }
        }
    }
}
